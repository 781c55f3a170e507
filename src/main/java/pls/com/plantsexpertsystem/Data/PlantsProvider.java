/*
 * Answers read queries for the plant and disease tables of DbHelper's database. A static
 * UriMatcher maps each registered path to a code. query turns that code into a table name, adds an
 * id condition for single-row paths, and returns the cursor from the readable database. Inserts,
 * deletes and updates change nothing.
 */
package pls.com.plantsexpertsystem.Data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

/**
 * Read-only content provider over DbHelper's plant and disease tables, for whole tables and
 * single rows by id.
 */
public class PlantsProvider extends ContentProvider {

    /**
     * Codes returned by the matcher; the _ID variants match a table path followed by one numeric
     * segment, for example the plant table path plus /3.
     */
    private static final int PLANTS = 100;
    private static final int PLANT_ID = 101;
    private static final int DISEASES = 200;
    private static final int DISEASE_ID = 201;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(Contract.AUTHORITY, Contract.PlantTable.TABLE_NAME, PLANTS);
        uriMatcher.addURI(Contract.AUTHORITY, Contract.PlantTable.TABLE_NAME + "/#", PLANT_ID);
        uriMatcher.addURI(Contract.AUTHORITY, Contract.DiseaseTable.TABLE_NAME, DISEASES);
        uriMatcher.addURI(Contract.AUTHORITY, Contract.DiseaseTable.TABLE_NAME + "/#", DISEASE_ID);
    }

    private DbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Only the helper is built here; the database itself is opened on the first query through
        // getReadableDatabase.
        dbHelper = new DbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table;
        switch (uriMatcher.match(uri)) {
            case PLANT_ID:
            case DISEASE_ID:
                // An id uri narrows the caller's selection to that one row.
                selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[]{String.valueOf(ContentUris.parseId(uri))});
                // falls through to name the table
            case PLANTS:
            case DISEASES:
                // Both paths of each table begin with the table name, so segment 0 names the table
                // whether or not an id follows.
                table = uri.getPathSegments().get(0);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return dbHelper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
