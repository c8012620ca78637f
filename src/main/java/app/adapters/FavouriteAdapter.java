/*
 * Shows the saved favourites in a RecyclerView, with one items_fav card per entry, and wires each
 * card to click listeners in this package. Those listeners reach back into the adapter's public
 * fields. DeleteClickListener stores its confirmation dialog in dialog, DeleteConfirmListener and
 * DeleteCancelListener dismiss it, and the confirm path replaces favourites from dbHelper and
 * notifies the adapter. favourites is reloaded from the database on every bind, so it follows the
 * table rather than the list passed in.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.database.FavouriteDatabase;
import app.models.FavouriteItem;
import app.util.StringHelper;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Applications.MyApplication;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public MyApplication app;
    public AlertDialog dialog;
    public FavouriteDatabase dbHelper;
    public List<FavouriteItem> favourites;
    /**
     * Set by the owning screen after construction; while it is null, card taps do nothing.
     */
    public OnFavouriteClickListener listener;

    public interface OnFavouriteClickListener {
        void onFavouriteClick(View view, List<FavouriteItem> favourites, int position);
    }


    public FavouriteAdapter(Activity activity, FavouriteDatabase dbHelper, List<FavouriteItem> favourites) {
        this.activity = activity;
        this.dbHelper = dbHelper;
        this.favourites = favourites;
        // The application context must be a MyApplication or the cast throws ClassCastException;
        // the confirm path uses it to refresh the favourite count after a delete.
        this.app = (MyApplication)activity.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        // Counts the list as it was last loaded, which bind and delete both refresh.
        return this.favourites.size();
    }

    public class FavouriteViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView image;
        public ImageView deleteButton;
        public TextView countText;
        public TextView titleText;


        public FavouriteViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.items_fav, parent, false));
            this.cardView = this.itemView.findViewById(R.id.cardview_fav);
            this.image = this.itemView.findViewById(R.id.content_img);
            this.deleteButton = this.itemView.findViewById(R.id.delete_favourit);
            this.countText = this.itemView.findViewById(R.id.content_count);
            this.titleText = this.itemView.findViewById(R.id.content_title);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        FavouriteAdapter.FavouriteViewHolder holder = (FavouriteViewHolder)viewHolder;

        // Re-reading the table here keeps index in step with it after deletes.
        this.favourites = this.dbHelper.getFavourites();

        String title = this.favourites.get(index).title;
        String image = this.favourites.get(index).image;
        // The stored position is parsed from its text, so a non-numeric value throws
        // NumberFormatException; it is the item's place in the original list, not index.
        int position = Integer.parseInt(this.favourites.get(index).position);

        Glide.with(this.activity).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
        holder.titleText.setText(String.valueOf(title));
        // Numbering is 1-based: index 0 shows "1".
        holder.countText.setText(StringHelper.startStringBuilder("").append(index + 1).toString());
        // The card gets the adapter index, while the delete button gets the stored title, image
        // and position that identify the database row.
        holder.cardView.setOnClickListener(new FavouriteItemClickListener(this, index));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, title, image, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavouriteAdapter.FavouriteViewHolder(LayoutInflater.from(parent
                .getContext()), parent);
    }
}
