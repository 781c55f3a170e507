/*
 * Lists the plants from the content provider in a two-line list showing name and season. The
 * cursor from onCreate backs the adapter and is also read directly in the click listener to build
 * a HelpPlantItem. That item is passed to HelpPlantDiseases as an extra. The options menu opens
 * LiveChat, UserProfile or About.
 */
package pls.com.plantsexpertsystem.UIs;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import pls.com.plantsexpertsystem.Data.Contract.PlantTable;
import pls.com.plantsexpertsystem.Models.HelpPlantItem;
import pls.com.plantsexpertsystem.R;

/**
 * Start screen: the plants of the local database. Tapping one opens its diseases; the menu opens
 * the live chat, the user profile and About.
 */
public class HelpPlants extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_plants);
        setSupportActionBar(findViewById(R.id.toolbar));

        // A null projection returns every column, which keeps the _id column that
        // SimpleCursorAdapter needs to supply row ids.
        final Cursor cursor = getContentResolver().query(PlantTable.CONTENT_URI, null, null, null, null);
        ListView plantList = findViewById(R.id.plant_list);
        // Name goes to text1 and season to text2 by matching array positions. Flags 0 registers no
        // content observer, so the list does not refresh when the data changes.
        plantList.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{PlantTable.PLANT_NAME, PlantTable.PLANT_SEASON},
                new int[]{android.R.id.text1, android.R.id.text2}, 0));
        plantList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shared cursor sits wherever the adapter last moved it, so it must be moved
                // to the tapped row before its columns are read.
                cursor.moveToPosition(position);
                // id is the row's _id supplied by the adapter; the constructor takes id, name,
                // photo url and season in that order.
                HelpPlantItem plant = new HelpPlantItem((int) id,
                        cursor.getString(cursor.getColumnIndex(PlantTable.PLANT_NAME)),
                        cursor.getString(cursor.getColumnIndex(PlantTable.PLANT_PHOTO_URL)),
                        cursor.getString(cursor.getColumnIndex(PlantTable.PLANT_SEASON)));
                startActivity(new Intent(HelpPlants.this, HelpPlantDiseases.class)
                        .putExtra(getString(R.string.help_plant_object), plant));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help_plants, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.live_chat:
                startActivity(new Intent(this, LiveChat.class));
                return true;
            case R.id.user_profile:
                startActivity(new Intent(this, UserProfile.class));
                return true;
            case R.id.about:
                startActivity(new Intent(this, About.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
