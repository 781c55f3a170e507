/*
 * Creates the SQLite database behind the Contract tables and seeds it with fixed plant and disease
 * rows on first open. onCreate builds the plant table, then the disease table, whose plantId
 * column references plant rows. It then bulk-inserts values prepared by StaticDataLibrary in the
 * same plant-then-disease order. SQLiteOpenHelper calls onUpgrade when DATABASE_VERSION is raised
 * above the stored version; it drops both tables and reruns onCreate, so rows added at runtime are
 * lost.
 */
package pls.com.plantsexpertsystem.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import pls.com.plantsexpertsystem.Data.Contract.DiseaseTable;
import pls.com.plantsexpertsystem.Data.Contract.PlantTable;

/**
 *
 * Helper class to manage database creation
 * and version management.
 */

public class DbHelper extends SQLiteOpenHelper{
    // Version of database, needs upgrade if schema is modified
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "plants.dp";

    public DbHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Creating the plants table
        final String CREATE_PLANT_TABLE = "CREATE TABLE IF NOT EXISTS " + Contract.PlantTable.TABLE_NAME + " (" +
                PlantTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                PlantTable.PLANT_NAME + " TEXT NOT NULL, " +
                PlantTable.PLANT_PHOTO_URL + " TEXT NOT NULL, " +
                PlantTable.PLANT_SEASON + " TEXT NOT NULL " +
                ");";
        // The plant table must exist before the disease table, whose foreign key refers to it.
        db.execSQL(CREATE_PLANT_TABLE);

        // Creating the diseases table
        final String CREATE_DISEASE_TABLE = "CREATE TABLE " + Contract.DiseaseTable.TABLE_NAME + " (" +
                DiseaseTable._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                DiseaseTable.DISEASE_NAME + " TEXT NOT NULL, " +
                DiseaseTable.DISEASE_PHOTO_URL + " TEXT NOT NULL, " +
                DiseaseTable.DISEASE_SYMPTOMS + " TEXT NOT NULL, " +
                DiseaseTable.DISEASE_TYPE + " TEXT NOT NULL, " +
                DiseaseTable.DISEASE_CAUSE + " TEXT NOT NULL, " +
                DiseaseTable.TREAT_METHOD + " TEXT NOT NULL, " +
                DiseaseTable.PLANT_ID + " INTEGER, FOREIGN KEY (" +
                DiseaseTable.PLANT_ID + ") REFERENCES " + Contract.PlantTable.TABLE_NAME +
                "(" + PlantTable._ID +"));";
        db.execSQL(CREATE_DISEASE_TABLE);

        // Fill the tables with the static plants and diseases data
        ContentValues[] plantValues = StaticDataLibrary.preparePlantsData();
        // Plants are inserted before diseases, so the plant rows already exist when the disease
        // rows that reference them are added.
        StaticDataLibrary.bulkInsert(db, Contract.PlantTable.TABLE_NAME, plantValues);

        ContentValues[] diseaseValues = StaticDataLibrary.prepareDiseasesData();
        StaticDataLibrary.bulkInsert(db, DiseaseTable.TABLE_NAME, diseaseValues);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drops the current tables in the database and rebuilds them
        db.execSQL("DROP TABLE IF EXISTS " + Contract.PlantTable.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + DiseaseTable.TABLE_NAME);
        // Clearing the AUTOINCREMENT counters in SQLITE_SEQUENCE makes the reseeded rows number
        // from 1 again, as on a fresh install.
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = 'plant'");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = 'disease'");
        onCreate(db);
    }
}
