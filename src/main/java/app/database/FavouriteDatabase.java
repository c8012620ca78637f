/*
 * Stores favourites in one SQLite table and reads them back as FavouriteItem objects. The helper
 * creates the four-column table the first time the database opens. getFavourites copies every row
 * into a list, and removeFavourite deletes by the joined all_item key, so rows must be written
 * with that key built the same way for deletes to match.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.models.FavouriteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites in the table "motya". FavouriteToggleListener inserts the rows itself.
 */
public class FavouriteDatabase extends SQLiteOpenHelper {

    public FavouriteDatabase(Context context) {
        // Database file name and schema version 1; a higher version would run onUpgrade, which
        // leaves the table as it is.
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT with no key or unique constraint, so one favourite can appear in
        // several rows, and the position is held as text.
        db.execSQL("CREATE TABLE motya (tipsName TEXT, tipsImage TEXT, tipsPosition TEXT, all_item TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * All stored favourites, in the order they were added.
     */
    public List<FavouriteItem> getFavourites() {
        List<FavouriteItem> favourites = new ArrayList<>();
        // Null column and filter arguments select every column of every row, and ordering by rowid
        // returns rows in the order they were inserted.
        Cursor cursor = getReadableDatabase().query("motya", null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            FavouriteItem item = new FavouriteItem();
            // Columns are found by name, so their order in the table does not matter; a missing
            // column throws IllegalArgumentException.
            item.title = cursor.getString(cursor.getColumnIndexOrThrow("tipsName"));
            item.image = cursor.getString(cursor.getColumnIndexOrThrow("tipsImage"));
            item.position = cursor.getString(cursor.getColumnIndexOrThrow("tipsPosition"));
            item.allItem = cursor.getString(cursor.getColumnIndexOrThrow("all_item"));
            favourites.add(item);
        }
        cursor.close();
        return favourites;
    }

    /**
     * Deletes the row whose key is title, image and position joined together.
     */
    public void removeFavourite(String title, String image, int position) {
        // Example: title "Winning tips", image "a.png" and position 1 give the key "Winning
        // tipsa.png1"; every row with that key is removed, and no match removes nothing.
        getWritableDatabase().delete("motya", "all_item = ?", new String[]{title + image + position});
    }
}
