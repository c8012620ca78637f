package app.models;

/**
 * One stored favourite. The position is kept as text, and allItem is title, image and position
 * joined together.
 */
public class FavouriteItem {
    public String title;
    public String image;
    public String position;
    public String allItem;
}
