/*
 * Opens a confirmation dialog for deleting one favourite. The row's title, image and stored
 * position are passed on to the Yes button's DeleteConfirmListener, and No gets a
 * DeleteCancelListener. The dialog is kept in the adapter's shared dialog field so that either
 * button can dismiss it.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;

public class DeleteClickListener implements View.OnClickListener {
    public final FavouriteAdapter adapter;

    public final String title;
    public final String image;
    public final int position;

    public DeleteClickListener(FavouriteAdapter adapter, String title, String image, int position) {
        this.adapter = adapter;
        this.title = title;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        View dialogView = this.adapter.activity.getLayoutInflater().inflate(R.layout.dialogue_delete, null);
        builder.setView(dialogView);
        // the confirmation dialog cannot be cancelled
        builder.setCancelable(false);
        // Assigning here replaces any earlier dialog reference the adapter held.
        this.adapter.dialog = builder.create();
        // A transparent window, so only the inflated layout's own background shows.
        this.adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.adapter.dialog.show();
        // The buttons are found in dialogView, the same view instance the dialog shows, so wiring
        // them after show() still takes effect.
        dialogView.findViewById(R.id.btn_yes).setOnClickListener(new DeleteConfirmListener(this.adapter, this.title, this.image, this.position));
        dialogView.findViewById(R.id.btn_no).setOnClickListener(new DeleteCancelListener(this.adapter));
    }
}
