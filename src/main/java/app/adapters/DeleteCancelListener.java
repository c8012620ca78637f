/*
 * Closes the adapter's current delete dialog without touching the favourites when No is tapped.
 */
package app.adapters;

import android.view.View;

public class DeleteCancelListener implements View.OnClickListener {
    public final FavouriteAdapter adapter;

    public DeleteCancelListener(FavouriteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.dialog.dismiss();
    }
}
