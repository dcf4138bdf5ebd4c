// Stand-in for the gallery picker library's picked photo: getPhotoPath() is its path.
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {

    private final String path;

    public PhotoInfo(String path) {
        this.path = path;
    }

    public String getPhotoPath() {
        return path;
    }
}
