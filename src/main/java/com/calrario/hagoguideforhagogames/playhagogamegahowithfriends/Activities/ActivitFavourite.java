/*
 * Lists the stored favourites and opens the detail screen for a tapped one. onCreate reads all
 * rows once through FavouriteDatabase and passes both the helper and the list to FavouriteAdapter.
 * It then registers this activity as the listener the adapter calls on a tap.
 */
package com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FavouriteAdapter;
import app.database.FavouriteDatabase;
import app.models.FavouriteItem;

import com.calrario.hagoguideforhagogames.playhagogamegahowithfriends.R;

import java.util.List;

/**
 * Lists the stored favourites. A tap opens the detail screen at the favourite's stored position.
 */
public class ActivitFavourite extends AppCompatActivity implements FavouriteAdapter.OnFavouriteClickListener {
    /**
     * Tests read the item count through this field after a delete.
     */
    public FavouriteAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        FavouriteDatabase dbHelper = new FavouriteDatabase(getApplicationContext());
        // The list is read only here and no resume hook reloads it, so new favourites appear only
        // when the screen is created again.
        adapter = new FavouriteAdapter(this, dbHelper, dbHelper.getFavourites());
        adapter.listener = this;
        RecyclerView recyclerView = findViewById(R.id.recyclerviewFavourite);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onFavouriteClick(View view, List<FavouriteItem> favourites, int position) {
        Intent intent = new Intent(getApplicationContext(), ActivityDetail.class);
        // The stored position is text, so it is parsed back to an int; for example a stored "2"
        // sends extraPosition 2, and non-numeric text would throw NumberFormatException.
        intent.putExtra("extraPosition", Integer.parseInt(favourites.get(position).position));
        startActivity(intent);
    }
}
