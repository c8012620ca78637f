/*
 * Opens the detail screen for a tapped list item and then asks ActivityList to show an ad.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.adapters.ItemAdapter;
import app.models.ItemModel;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivityDetail;
import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities.ActivityList;

import java.util.List;

public class DetailOpener implements ItemAdapter.OnItemClickListener {
    //持有外部类的引用
    public final ActivityList.GuideLoadTask owner;

    public DetailOpener(ActivityList.GuideLoadTask owner) {
        this.owner = owner;
    }

    public void onItemClick(View view, List<ItemModel> items, int position) {
        Intent intent = new Intent(this.owner.activityList.getApplicationContext(), ActivityDetail.class);
        // Only the item position is passed, under the key "extraPosition"; the items list is not
        // sent.
        intent.putExtra("extraPosition", position);
        // CLEAR_TOP closes any activities that sit above an existing ActivityDetail in the task
        // instead of stacking another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.owner.activityList.startActivity(intent);
        ActivityList.showApplicationAd(this.owner.activityList);
    }
}
