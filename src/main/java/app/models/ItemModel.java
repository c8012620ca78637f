package app.models;

/**
 * One row of the guide list: its title and image address.
 */
public class ItemModel {
    public String title;
    public String image;

    public ItemModel(String title, String image) {
        this.title = title;
        this.image = image;
    }
}
