/*
 * Switches one list item between favourite and not when its heart button is tapped. It asks
 * ItemAdapter.isFavourite, which rereads the table, and then either removes the row through
 * dbHelper or inserts one directly. After that it swaps the holder's icon at once, refreshes the
 * adapter's favourites list and shows a toast naming the item.
 */
package app.adapters;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.util.StringHelper;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;

public class FavouriteToggleListener implements View.OnClickListener {
    public final ItemAdapter adapter;

    public final String title;
    public final String image;
    public final int position;
    /**
     * The holder that was bound when this listener was made; the icon change targets it directly
     * instead of rebinding the row.
     */
    public final ItemAdapter.ItemViewHolder holder;

    public FavouriteToggleListener(ItemAdapter adapter, String title, String image, int position, ItemAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.title = title;
        this.image = image;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Context context;
        StringBuilder message;
        String suffix;
        // This decides the branch from the table's current contents, so a stale icon cannot send
        // the click the wrong way.
        if (this.adapter.isFavourite(this.title, this.image, this.position)) {
            this.holder.favButton.setImageResource(R.drawable.unfav_tips);
            this.adapter.dbHelper.removeFavourite(this.title, this.image, this.position);
            this.adapter.favourites = this.adapter.dbHelper.getFavourites();
            context = this.adapter.context;
            message = StringHelper.startStringBuilder("Delete ");
            message.append(this.title);
            suffix = " from favourite";
        } else {
            this.holder.favButton.setImageResource(R.drawable.fav_tips);
            SQLiteDatabase database = this.adapter.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("tipsName", this.title);
            values.put("tipsImage", this.image);
            values.put("tipsPosition", Integer.valueOf(this.position));
            // all_item must be title + image + position in this order, because isFavourite matches
            // on that string: title "A", image "b.png" and position 3 give "Ab.png3".
            values.put("all_item", this.title + this.image + this.position);
            database.insert("motya", null, values);
            // The writable database is opened and closed within this one click.
            database.close();
            this.adapter.favourites = this.adapter.dbHelper.getFavourites();
            context = this.adapter.context;
            message = StringHelper.startStringBuilder("Add ");
            message.append(this.title);
            suffix = " to favourite";
        }

        // Both branches end here: for title "A" the toast reads "Add A to favourite" or "Delete A
        // from favourite".
        Toast.makeText(context, message.append(suffix).toString(), Toast.LENGTH_SHORT).show();
    }
}
