/*
 * Forwards a card tap to the adapter's listener with the current favourites list and the index
 * captured at bind time; nothing happens while no listener is set.
 */
package app.adapters;

import android.view.View;

public class FavouriteItemClickListener implements View.OnClickListener {
    public final FavouriteAdapter adapter;
    public final int position;

    public FavouriteItemClickListener(FavouriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(this.adapter.listener != null) {
            this.adapter.listener.onFavouriteClick(view, this.adapter.favourites, this.position);
        }

    }
}
