/*
 * Carries out a confirmed favourite delete: it removes the row, reloads the adapter's list,
 * redraws it, updates the app's favourite count and shows a toast.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import app.util.StringHelper;

public class DeleteConfirmListener implements View.OnClickListener {
    public final FavouriteAdapter adapter;
    public final String title;
    public final String image;
    public final int position;

    public DeleteConfirmListener(FavouriteAdapter adapter, String title, String image, int position) {
        this.adapter = adapter;
        this.title = title;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // When the list is empty nothing is deleted, but the dialog is still dismissed below.
        if(this.adapter.favourites.size() > 0) {
            // position is the row's stored list position, not the adapter index.
            this.adapter.dbHelper.removeFavourite(this.title, this.image, this.position);
            this.adapter.favourites = this.adapter.dbHelper.getFavourites();
            this.adapter.notifyDataSetChanged();
            this.adapter.app.updateFavouriteCount();
            Toast.makeText(this.adapter.activity, StringHelper.startStringBuilder("Delete ").append(this.title).append(" from favourite").toString(), Toast.LENGTH_SHORT).show();
        }

        this.adapter.dialog.dismiss();
    }
}
