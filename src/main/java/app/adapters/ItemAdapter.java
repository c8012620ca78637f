/*
 * Lists ItemModel entries in a RecyclerView and marks each one as favourite or not against the
 * favourites table. isFavourite reloads the table and compares each row's allItem with title +
 * image + adapter position. FavouriteToggleListener writes that same string on insert, so a
 * favourite matches only while all three are unchanged. Each bind installs an ItemClickListener on
 * the card and a FavouriteToggleListener on the heart button, and those listeners read this
 * adapter's public fields directly.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.database.FavouriteDatabase;
import app.models.FavouriteItem;
import app.models.ItemModel;
import app.util.StringHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ItemModel> items;
    public String category;
    public List<FavouriteItem> favourites;
    /**
     * When set, it must be a DetailOpener, because ItemClickListener casts it; null disables card
     * clicks.
     */
    public OnItemClickListener listener;
    public FavouriteDatabase dbHelper;

    /**
     * Declares no methods, so callers reach onItemClick only through the cast to DetailOpener.
     */
    public interface OnItemClickListener {
    }


    public ItemAdapter(Context context, List<ItemModel> items) {
        this.context = context;
        this.items = items;
        // The adapter opens its own FavouriteDatabase and loads favourites once here; isFavourite
        // refreshes them later.
        this.dbHelper = new FavouriteDatabase(context);
        this.favourites = this.dbHelper.getFavourites();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView image;
        public ImageView favButton;
        public TextView countText;
        public TextView titleText;


        public ItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.items, parent, false));
            this.cardView = this.itemView.findViewById(R.id.countentCardView);
            this.image = this.itemView.findViewById(R.id.content_img);
            this.favButton = this.itemView.findViewById(R.id.content_addfav);
            this.countText = this.itemView.findViewById(R.id.content_count);
            this.titleText = this.itemView.findViewById(R.id.content_title);
        }
    }



    /**
     * Example: tipsName "Tips", tipsImage "a.png" and tipsPosition 2 match a row whose allItem is
     * "Tipsa.png2". A null list returns false, and the loop checks every row even after a match.
     */
    public final boolean isFavourite(String tipsName, String tipsImage, int tipsPosition) {
        boolean isFav = false;

        this.favourites = this.dbHelper.getFavourites();
        if (this.favourites != null) {
            for(int i = 0; i < this.favourites.size(); ++i) {
                String allItem = this.favourites.get(i).allItem;
                String compare = tipsName + tipsImage + tipsPosition;
                if (allItem.equals(compare)) {
                    isFav = true;
                }
            }
        }

        return isFav;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemAdapter.ItemViewHolder holder = (ItemViewHolder)viewHolder;
        ItemModel item = this.items.get(position);
        String title = item.title;
        String image = item.image;

        Glide.with(this.context).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
        holder.titleText.setText(String.valueOf(title));
        // Shows the 1-based number, so position 4 shows "5".
        holder.countText.setText(StringHelper.startStringBuilder("").append(position + 1).toString());
        holder.cardView.setOnClickListener(new ItemClickListener(this, position));
        // The icon is set on every bind because holders are reused across rows and would otherwise
        // keep the previous row's state.
        if (this.isFavourite(title, image, position)) {
            holder.favButton.setImageResource(R.drawable.fav_tips);
        } else {
            holder.favButton.setImageResource(R.drawable.unfav_tips);
        }

        // The holder is passed so that the toggle can change this row's icon right away.
        holder.favButton.setOnClickListener(new FavouriteToggleListener(this, title, image, position, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }
}
