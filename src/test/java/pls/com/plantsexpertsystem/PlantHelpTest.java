/*
 * Robolectric tests that drive the help screens as a user would: the start list of seeded plants,
 * its menu, a plant's disease grid and the disease details with folding sections. They also cover
 * the content provider's URI handling and the database helper's upgrade. Each screen test builds
 * the next activity from the intent the previous one started, so the parcelable extras passed
 * between screens are checked along the way. tapPlant and openDiseases chain these steps, and
 * openDiseases waits through Screens.settle because the grid fills asynchronously.
 */
package pls.com.plantsexpertsystem;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pls.com.plantsexpertsystem.Data.Contract;
import pls.com.plantsexpertsystem.Data.DbHelper;
import pls.com.plantsexpertsystem.Models.HelpDiseaseItem;
import pls.com.plantsexpertsystem.Models.HelpPlantItem;
import pls.com.plantsexpertsystem.UIs.About;
import pls.com.plantsexpertsystem.UIs.HelpPlantDiseases;
import pls.com.plantsexpertsystem.UIs.HelpPlantDiseasesDetails;
import pls.com.plantsexpertsystem.UIs.HelpPlants;
import pls.com.plantsexpertsystem.UIs.LiveChat;
import pls.com.plantsexpertsystem.UIs.UserProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 4: the start screen, the database and provider, a plant's diseases and their details.
 */
@RunWith(RobolectricTestRunner.class)
public class PlantHelpTest {
    /**
     * The Robolectric application; the tests use it to look up the string-resource keys under
     * which the screens pass their extras, and to reach the content resolver.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clicks the row at position on the start list and returns the intent that the click started,
     * or null if nothing started. The shadow hands each started intent out only once, so a second
     * getNextStartedActivity call would not see it again.
     */
    private Intent tapPlant(HelpPlants start, int position) {
        shadowOf((ListView) start.findViewById(R.id.plant_list)).performItemClick(position);
        return shadowOf(start).getNextStartedActivity();
    }

    /**
     * Builds the diseases screen from a real tap's intent, so the screen gets its plant exactly as
     * in the app. It then waits until every adapter item has an attached child; without that wait
     * getChildAt could return null for rows not yet bound.
     */
    private HelpPlantDiseases openDiseases(int position) throws InterruptedException {
        final HelpPlantDiseases screen = Robolectric.buildActivity(HelpPlantDiseases.class, tapPlant(Screens.start(), position)).setup().get();
        final RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recycler_view);
        Screens.settle(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount());
        return screen;
    }

    @Test
    public void startListsSeededPlantsAndTapOpensThatPlant() {
        HelpPlants start = Screens.start();
        // Three plants are seeded, and getCount reads the size of the list's adapter.
        assertEquals(3, ((ListView) start.findViewById(R.id.plant_list)).getCount());

        // Rows map to ids one above their position: row 1 is plant 2, and row 2 is plant 3.
        Intent intent = tapPlant(start, 1);
        assertEquals(HelpPlantDiseases.class.getName(), intent.getComponent().getClassName());
        // The plant travels as a parcelable under a key kept in string resources, so the test
        // reads the key the same way the screens do.
        HelpPlantItem plant = intent.getParcelableExtra(context.getString(R.string.help_plant_object));
        assertEquals(2, plant.getPlantId());
        assertEquals("Potato", plant.getPlantName());
        assertEquals("android.resource://pls.com.plantsexpertsystem/drawable/plant_potato", plant.getPlantImage());
    }

    @Test
    public void menuOpensChatProfileAndAbout() {
        // items and screens are parallel arrays: index i pairs a menu id with the activity that
        // click must start.
        int[] items = {R.id.live_chat, R.id.user_profile, R.id.about};
        Class<?>[] screens = {LiveChat.class, UserProfile.class, About.class};
        HelpPlants start = Screens.start();
        for (int i = 0; i < items.length; i++) {
            // Each click's intent is taken right away, so the next round of the loop sees only the
            // activity its own click started.
            shadowOf(start).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void diseasesScreenShowsOnlyThatPlantsDiseasesAndTapOpensDetails() throws InterruptedException {
        // Position 2 opens plant 3, Wheat, and the grid must show its two diseases and none from
        // the other plants.
        HelpPlantDiseases screen = openDiseases(2);
        assertEquals("Wheat", ((TextView) screen.findViewById(R.id.plant_name)).getText().toString());
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Stem rust", ((TextView) grid.getChildAt(0).findViewById(R.id.disease_item_name)).getText().toString());

        // Clicking the second card must send that card's own disease, not the first one. plantId 3
        // confirms that the disease belongs to Wheat.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpPlantDiseasesDetails.class.getName(), intent.getComponent().getClassName());
        HelpDiseaseItem disease = intent.getParcelableExtra(context.getString(R.string.help_disease_object));
        assertEquals("Powdery mildew", disease.getDiseaseName());
        assertEquals(3, disease.getPlantId());
    }

    @Test
    public void detailsShowTheDiseaseAndArrowsFoldTheirSection() throws InterruptedException {
        HelpPlantDiseases diseases = openDiseases(0);
        ((RecyclerView) diseases.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // The details screen is built from the intent the first card's click really started, so
        // the disease extra is the one the grid sent.
        HelpPlantDiseasesDetails details = Robolectric.buildActivity(HelpPlantDiseasesDetails.class,
                shadowOf(diseases).getNextStartedActivity()).setup().get();

        assertEquals("Early blight", ((TextView) details.findViewById(R.id.disease_name)).getText().toString());
        assertEquals("Fungal", ((TextView) details.findViewById(R.id.disease_type)).getText().toString());
        TextView causes = (TextView) details.findViewById(R.id.disease_causes);
        // Only the pathogen name is checked within the causes text, so the rest of its wording can
        // change without breaking the test.
        assertEquals(true, causes.getText().toString().contains("Alternaria solani"));

        // Each click on an arrow toggles its section: first the text is hidden and the expand-more
        // icon is shown, then the text comes back with expand-less. getCreatedFromResId tells
        // which drawable was set.
        ImageView arrow = (ImageView) details.findViewById(R.id.causes_arrow);
        arrow.performClick();
        assertEquals(View.GONE, causes.getVisibility());
        assertEquals(R.drawable.ic_expand_more_black_24dp, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        arrow.performClick();
        assertEquals(View.VISIBLE, causes.getVisibility());
        assertEquals(R.drawable.ic_expand_less_black_24dp, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // Symptoms stay visible, which shows that an arrow folds only its own section.
        assertEquals(View.VISIBLE, details.findViewById(R.id.disease_symptoms).getVisibility());
    }

    @Test
    public void providerAnswersIdUrisWithTheCallersSelectionAndRefusesUnknownUris() {
        // Queries go through the resolver, so the provider's registration and URI matching are
        // exercised, not only the database.
        ContentResolver resolver = context.getContentResolver();
        // A disease id URI with no selection returns exactly that row, id 4 here.
        Cursor cursor = resolver.query(Contract.DiseaseTable.buildDiseaseUri(4), null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Common scab", cursor.getString(cursor.getColumnIndex(Contract.DiseaseTable.DISEASE_NAME)));

        // The caller's selection is applied together with the id. Disease 4 does not belong to
        // plant 1, so no rows come back; a provider that dropped the selection would return one
        // row.
        cursor = resolver.query(Contract.DiseaseTable.buildDiseaseUri(4), null, "plantId = ?", new String[]{"1"}, null);
        assertEquals(0, cursor.getCount());
        // The projection and sort order are passed through as well: sorted by name descending,
        // Wheat is first among the three plants.
        cursor = resolver.query(Contract.PlantTable.CONTENT_URI, new String[]{Contract.PlantTable.PLANT_NAME},
                null, null, Contract.PlantTable.PLANT_NAME + " DESC");
        cursor.moveToFirst();
        assertEquals("Wheat", cursor.getString(0));

        // An unknown path under the base URI makes query throw instead of returning null.
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(
                Uri.withAppendedPath(Contract.BASE_CONTENT_URI, "season"), null, null, null, null));
    }

    @Test
    public void upgradeReseedsTablesNumberedFromOne() {
        DbHelper helper = new DbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deleting plant 1 before the upgrade makes the checks meaningful: only a full reseed
        // brings MIN(_id) back to 1 with 3 rows.
        db.delete(Contract.PlantTable.TABLE_NAME, "_id = ?", new String[]{"1"});
        // onUpgrade is called directly with versions 1 and 2, without reopening the database under
        // a new version.
        helper.onUpgrade(db, 1, 2);
        Cursor plants = db.rawQuery("SELECT MIN(_id), COUNT(*) FROM plant", null);
        plants.moveToFirst();
        assertEquals(1, plants.getInt(0));
        assertEquals(3, plants.getInt(1));
        // Ids 1 to 6 show that the disease table is renumbered from one too, not only the plant
        // table.
        Cursor diseases = db.rawQuery("SELECT MIN(_id), MAX(_id) FROM disease", null);
        diseases.moveToFirst();
        assertEquals(1, diseases.getInt(0));
        assertEquals(6, diseases.getInt(1));
    }
}
