/*
 * Forwards a card tap in ItemAdapter to the adapter's listener, along with the items list and the
 * position captured at bind time.
 */
package app.adapters;

import android.view.View;

import app.listeners.DetailOpener;

public class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;

    public ItemClickListener(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            // The cast throws ClassCastException if the listener is any other implementation.
            DetailOpener owner = (DetailOpener) this.adapter.listener;
            owner.onItemClick(view, this.adapter.items, this.position);
        }

    }
}
