/*
 * Defines the content authority, the base content URI and, for each table, the table name, column
 * names and content URI that the database helper and other data code share. Each table URI appends
 * the table name to the base URI, and the build methods append a row id to that.
 */
package pls.com.plantsexpertsystem.Data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 *
 * Content provider contract that
 * represents library's database.
 * Contract is implemented as a class with
 * nested classes to manage different tables.
 */

public class Contract {

    // Database Table contract fields and data types are defined under these inner classes
    public static final class DiseaseTable implements BaseColumns {

        public static final String TABLE_NAME = "disease";

        public static final String DISEASE_NAME = "name";
        public static final String DISEASE_SYMPTOMS = "symptoms";
        public static final String DISEASE_TYPE = "type";
        public static final String DISEASE_CAUSE = "cause";
        public static final String DISEASE_PHOTO_URL = "photoUrl";
        public static final String TREAT_METHOD = "treatMethod";
        /**
         * Holds the _ID of the plant row this disease belongs to, as declared by the foreign key
         * in the table schema.
         */
        public static final String PLANT_ID = "plantId";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(TABLE_NAME)
                .build();

        public static Uri buildDiseaseUri(long id){
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }

    public static final class PlantTable implements BaseColumns{

        public static final String TABLE_NAME = "plant";

        public static final String PLANT_NAME = "name";
        public static final String PLANT_PHOTO_URL ="photoUrl";
        public static final String PLANT_SEASON = "season";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(TABLE_NAME)
                .build();

        public static Uri buildPlantUri(long id){
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

    }

    public static final String AUTHORITY = "pls.com.plantsexpertsystem";
    /**
     * The nested table classes read this during their own static initialization, which first
     * initializes Contract, so declaring it below them still leaves the URI set when they use it.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
}
