// Stand-in for the gallery picker library's picked photo: a() is its path.
package cn.finalteam.galleryfinal.b;

public class b {

    private final String path;

    public b(String path) {
        this.path = path;
    }

    public String a() {
        return path;
    }
}
