/*
 * Builds the rows that seed the plant and disease tables from two fixed string tables.
 * preparePlantsData and prepareDiseasesData turn each row into a ContentValues and add the
 * drawable uri prefix to the image name. bulkInsert then writes an array of them into a table
 * inside one transaction. Plants must be inserted before diseases, in array order, because each
 * disease row refers to its plant by the id that order gives it.
 */
package pls.com.plantsexpertsystem.Data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import pls.com.plantsexpertsystem.Data.Contract.DiseaseTable;
import pls.com.plantsexpertsystem.Data.Contract.PlantTable;

/**
 * The plants and diseases that DbHelper seeds the database with. Plants are inserted in this
 * order, so the first one gets id 1; each disease names its plant by that id.
 */
public class StaticDataLibrary {

    /**
     * Prefix of an android.resource uri; appending a drawable name such as plant_tomato gives a
     * uri that Glide can load like any other image url.
     */
    private static final String IMAGES = "android.resource://pls.com.plantsexpertsystem/drawable/";

    // name, season, image
    private static final String[][] PLANTS = {
            {"Tomato", "Spring to late summer", "plant_tomato"},
            {"Potato", "Early spring to late summer", "plant_potato"},
            {"Wheat", "Autumn to early summer (winter wheat)", "plant_wheat"},
    };

    // plant id, name, type, cause, symptoms, treatment, image
    private static final String[][] DISEASES = {
            {"1", "Early blight", "Fungal", "The fungus Alternaria solani, which survives on plant debris and spreads in warm, wet weather.",
                    "Brown spots with dark concentric rings on the older leaves, which turn yellow and drop.",
                    "Remove infected leaves, mulch the soil, water at the base, rotate crops and spray a copper or chlorothalonil fungicide.",
                    "disease_early_blight"},
            {"1", "Septoria leaf spot", "Fungal", "The fungus Septoria lycopersici, splashed from the soil onto the lower leaves.",
                    "Many small round spots with grey centres and dark edges on the lower leaves, which then wither.",
                    "Remove the lower infected leaves, avoid overhead watering, space plants for air and use a fungicide.",
                    "disease_septoria_leaf_spot"},
            {"2", "Late blight", "Oomycete (water mould)", "Phytophthora infestans, spread by wind-borne spores in cool, humid weather.",
                    "Dark water-soaked patches on the leaves with white growth beneath, and firm brown rot in the tubers.",
                    "Plant certified seed, destroy infected plants, hill up the rows and spray a protective fungicide such as mancozeb.",
                    "disease_late_blight"},
            {"2", "Common scab", "Bacterial", "Streptomyces scabies in the soil, worst in dry, alkaline soil while the tubers form.",
                    "Rough, corky brown patches on the tuber skin; the leaves look healthy.",
                    "Keep the soil moist while tubers form, avoid liming, rotate crops and grow resistant varieties.",
                    "disease_common_scab"},
            {"3", "Stem rust", "Fungal", "The fungus Puccinia graminis, whose spores travel long distances on the wind.",
                    "Long reddish-brown pustules of powdery spores on the stems and leaves; stems weaken and grain shrivels.",
                    "Grow resistant varieties, remove nearby barberry and spray a triazole fungicide early.",
                    "disease_stem_rust"},
            {"3", "Powdery mildew", "Fungal", "The fungus Blumeria graminis, favoured by dense crops, much nitrogen and mild, humid weather.",
                    "White powdery patches on the upper leaves that turn grey-brown; the leaves yellow early.",
                    "Grow resistant varieties, avoid too much nitrogen and spray a fungicide when it first appears.",
                    "disease_powdery_mildew"},
    };

    public static ContentValues[] preparePlantsData() {
        // One ContentValues per row, in array order; bulkInsert keeps that order, so the plant at
        // index 0 is the one that gets id 1.
        ContentValues[] values = new ContentValues[PLANTS.length];
        for (int i = 0; i < PLANTS.length; i++) {
            values[i] = new ContentValues();
            values[i].put(PlantTable.PLANT_NAME, PLANTS[i][0]);
            values[i].put(PlantTable.PLANT_SEASON, PLANTS[i][1]);
            // Stored as a full uri, for example IMAGES + plant_potato, so readers can hand the
            // column straight to an image loader.
            values[i].put(PlantTable.PLANT_PHOTO_URL, IMAGES + PLANTS[i][2]);
        }
        return values;
    }

    public static ContentValues[] prepareDiseasesData() {
        ContentValues[] values = new ContentValues[DISEASES.length];
        for (int i = 0; i < DISEASES.length; i++) {
            String[] disease = DISEASES[i];
            values[i] = new ContentValues();
            // Parsed so the column gets an integer rather than text; a non-numeric entry would
            // throw NumberFormatException while seeding.
            values[i].put(DiseaseTable.PLANT_ID, Integer.parseInt(disease[0]));
            values[i].put(DiseaseTable.DISEASE_NAME, disease[1]);
            values[i].put(DiseaseTable.DISEASE_TYPE, disease[2]);
            values[i].put(DiseaseTable.DISEASE_CAUSE, disease[3]);
            values[i].put(DiseaseTable.DISEASE_SYMPTOMS, disease[4]);
            values[i].put(DiseaseTable.TREAT_METHOD, disease[5]);
            values[i].put(DiseaseTable.DISEASE_PHOTO_URL, IMAGES + disease[6]);
        }
        return values;
    }

    //inserts all rows in one transaction
    public static void bulkInsert(SQLiteDatabase db, String table, ContentValues[] values) {
        // If an exception escapes the loop, setTransactionSuccessful is skipped and endTransaction
        // in finally rolls back every row inserted so far. db.insert returns -1 for a row it
        // cannot insert instead of throwing, so such a row does not cause that rollback.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                db.insert(table, null, value);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
