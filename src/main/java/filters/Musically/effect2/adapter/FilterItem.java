/*
 * Holder filled through setters. The category grid reads getImage for the cell's drawable and
 * getId for the text under it.
 */
package filters.Musically.effect2.adapter;

/**
 * One category of a tab: its picture and its position as text.
 */
public class FilterItem {

    private int image;
    private boolean available;
    private String id;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
