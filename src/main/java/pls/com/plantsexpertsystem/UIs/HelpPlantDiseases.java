/*
 * Shows one plant received as a parcelable extra in the launching intent, with its image, name and
 * season in a collapsing toolbar header, and lists that plant's diseases in a two-column grid.
 * onCreate reads the plant and starts a loader. The loader's background query selects disease rows
 * whose plantId matches the plant, and onLoadFinished turns each cursor row into a HelpDiseaseItem
 * and hands the list to a new HelpDiseaseAdapter. The plant must be read before the loader starts,
 * because the query uses its id.
 */
package pls.com.plantsexpertsystem.UIs;

import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import pls.com.plantsexpertsystem.Adapters.HelpDiseaseAdapter;
import pls.com.plantsexpertsystem.Data.Contract;
import pls.com.plantsexpertsystem.Models.HelpDiseaseItem;
import pls.com.plantsexpertsystem.Models.HelpPlantItem;
import pls.com.plantsexpertsystem.R;
import pls.com.plantsexpertsystem.Utilities.GridSpacingItemDecoration;
import pls.com.plantsexpertsystem.Utilities.SquareImageView;
import pls.com.plantsexpertsystem.Utilities.Utils;

/**
 * Implements the loader callbacks itself, so the LoaderManager calls back into this activity both
 * to create the loader and to deliver its cursor.
 */
public class HelpPlantDiseases extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, each from the layout view with
     * the given id, and stay null until that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image)
    SquareImageView imageView;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.plant_name)
    TextView plantName;
    @BindView(R.id.plant_season)
    TextView plantSeason;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Identifies this screen's only loader; initLoader with the same id reuses an existing loader
     * instead of creating a second one.
     */
    private static final int LOADER_ID = 191;
    /**
     * Created empty in onCreate before the loader starts, so onLoadFinished can always clear it
     * and refill it.
     */
    private ArrayList<HelpDiseaseItem> list;
    /**
     * Read from the intent in onCreate; its id is the filter value for the disease query in
     * loadInBackground.
     */
    private HelpPlantItem plant;
    private HelpDiseaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_plant_diseases);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the bound toolbar here only because setSupportActionBar was
        // called with it just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //getting the plant item from the previous activity
        plant = getIntent().getParcelableExtra(getString(R.string.help_plant_object));
        //load the image firstly
        Utils.loadPlantImage(this, imageView, plant.getPlantImage());
        //set the toolbar title for the collapsing view
        toolbarLayout.setTitle(plant.getPlantName());
        //change the color of expanded view to be transparent and let the image be visible
        toolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        //set the plant name and season
        plantName.setText(plant.getPlantName());
        plantSeason.setText(plant.getPlantSeason());
        list = new ArrayList<>();
        //init the data loader to load the diseases
        getSupportLoaderManager().initLoader(LOADER_ID, null, this);
        //make the recycler grid view as 2 columns
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        // The grid uses two spans per row, and the decoration is given the same count of 2 plus a
        // 4dp gap converted to pixels, so both counts must change together.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, GridSpacingItemDecoration.dpToPx(this, 4), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //set the the banner ad
        Utils.loadBannerAd(mAdView, getApplicationContext());

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // The loader keeps the last cursor it delivered in retCursor, so a restart can hand back
        // existing data instead of querying again.
        return new AsyncTaskLoader<Cursor>(this) {
            Cursor retCursor = null;

            /**
             * Begin background data load and set this as the
             * placeHolder of the really loaded data
             * in the background as this data is the returned cursor
             * from our data structure
             */

            @Override
            protected void onStartLoading() {
                // A cached cursor means a query has already run, so it is delivered directly;
                // otherwise forceLoad runs loadInBackground on a worker thread.
                if (retCursor != null) {
                    deliverResult(retCursor);
                } else forceLoad();
            }

            @Override
            public Cursor loadInBackground() {

                Cursor cursor = null;
                try {
                    // Selects disease rows whose plantId equals this plant's id, passed as a
                    // string selection argument; for plant id 7 the argument array is {"7"}. The
                    // null projection returns all columns, which onLoadFinished then reads by
                    // name.
                    cursor = getContentResolver().query(Contract.DiseaseTable.CONTENT_URI,
                            null, "plantId= ?"
                            , new String[]{"" + plant.getPlantId()}, null, null);
                } catch (Exception e) {
                    // A failed query is only logged, and the null cursor then reaches
                    // onLoadFinished, which skips it and leaves the grid as it was.
                    e.printStackTrace();
                }

                return cursor;
            }

            @Override
            public void deliverResult(Cursor data) {
                // Recording the cursor before passing it on is what lets onStartLoading redeliver
                // it and onReset close it.
                retCursor = data;
                super.deliverResult(data);
            }

            @Override
            protected void onReset() {
                // The loader is reset when the screen is destroyed, so the cached cursor is closed.
                if (retCursor != null) {
                    retCursor.close();
                    // Clearing the field makes the next onStartLoading run a fresh query instead
                    // of delivering a closed cursor.
                    retCursor = null;
                }
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor, as from a failed query, changes nothing on screen.
        if (data != null) {
            // The list is cleared first so that a redelivered cursor replaces the items instead of
            // adding duplicates.
            list.clear();
            // moveToFirst is false for an empty result; the loop is then skipped and the adapter
            // is set over an empty list.
            if (data.moveToFirst()) {
                do {
                    //get the column information from the disease table
                    int id = data.getInt(data.getColumnIndex("_id"));
                    final String name = data.getString(data.getColumnIndex("name"));
                    String symptoms = data.getString(data.getColumnIndex("symptoms"));
                    String type = data.getString(data.getColumnIndex("type"));
                    String causes = data.getString(data.getColumnIndex("cause"));
                    String photoUrl = data.getString(data.getColumnIndex("photoUrl"));
                    String treatMethod = data.getString(data.getColumnIndex("treatMethod"));
                    int plantId = data.getInt(data.getColumnIndex("plantId"));
                    list.add(new HelpDiseaseItem(id, name, symptoms, type, causes, photoUrl, treatMethod, plantId));
                } while (data.moveToNext());
            }

            // A new adapter is built on each delivery instead of updating the old one, so the grid
            // shows exactly the current list.
            adapter = new HelpDiseaseAdapter(this, list, recyclerView);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Nothing is released here; the cached cursor is closed in the loader's own onReset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
