/*
 * Holder filled through setters. The grid shows getThumbnail, getImage gives the full drawable for
 * the same item, isAvailable can be read, and the id has a setter only.
 */
package filters.Musically.effect2.adapter;

/**
 * One item of a set: the thumbnail the grid shows and the image a tap applies.
 */
public class StickerItem {

    private String id;
    private boolean available;
    private int thumbnail;
    private int image;

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
