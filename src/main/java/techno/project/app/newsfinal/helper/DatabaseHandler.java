/*
 * Keeps a local SQLite list of places in a single table of home.db, with an integer primary key
 * and two text columns for place id and place name. SQLiteOpenHelper runs onCreate on first open,
 * and onUpgrade, when DATABASE_VERSION is raised, drops and rebuilds the table, losing every
 * stored row. addPlace inserts a row, updateData rewrites a row by id, getAllPlace and getData
 * read all rows, and deleteUsers empties the table. Each method opens the database itself through
 * getWritableDatabase, so no call order is required.
 */
package techno.project.app.newsfinal.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import techno.project.app.newsfinal.adapter.SQLPlace;

public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TAG = DatabaseHandler.class.getSimpleName();

    // All Static variables
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "home.db";

    // table name
    private static final String TABLE_PLACE = "place";

    // Place Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_PLACE_ID = "place_id";
    private static final String KEY_PLACE_NAME = "place_name";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the indices 0, 1 and 2 that getAllPlace reads after SELECT *. An
        // INTEGER PRIMARY KEY column is SQLite's rowid alias.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_PLACE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PLACE_ID + " TEXT,"
                 + KEY_PLACE_NAME + " TEXT" + ")";
        db.execSQL(CREATE_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLACE);
        // Create tables again
        onCreate(db);
    }

    public void addPlace(SQLPlace place) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The id is supplied by the caller rather than generated. If that id already exists,
        // insert hits the primary key, returns -1 and logs instead of throwing, so the row is
        // dropped without an error.
        values.put(KEY_ID, place.getId());
        values.put(KEY_PLACE_ID, place.getPlaceid());
        values.put(KEY_PLACE_NAME, place.getPlacename());

        // Inserting Row
        db.insert(TABLE_PLACE, null, values);
        // Closing here makes the next call reopen the database through getWritableDatabase.
        db.close(); // Closing database connection
    }

    public boolean updateData(String id,
                              String placeid, String placename) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID, id);
        contentValues.put(KEY_PLACE_ID, placeid);
        contentValues.put(KEY_PLACE_NAME, placename);
        // The id is both the match condition and one of the written values, so the key stays the
        // same. The method returns true whatever the number of rows db.update reports, including
        // none.
        db.update(TABLE_PLACE, contentValues, KEY_ID + " = ?", new String[]{id});
        return true;
    }

    public List<SQLPlace> getAllPlace() {
        List<SQLPlace> placeList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PLACE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Moving to first row
        if (cursor.moveToFirst()) {
            do {
                SQLPlace place = new SQLPlace();
                // Indices follow the CREATE TABLE column order. On an empty table moveToFirst is
                // false and an empty list is returned.
                place.setId(cursor.getString(0));
                place.setPlaceid(cursor.getString(1));
                place.setPlacename(cursor.getString(2));

                // Adding place to list
                placeList.add(place);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return place list
        return placeList;
    }

    /*Return whole data from database*/
    public Cursor getData() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_PLACE;
        // The returned cursor is left open, so the caller owns it and must close it after reading.
        Cursor data = db.rawQuery(query, null);
        return data;
    }



    /**
     * Delete all rows of the place table
     * */
    public void deleteUsers() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows
        db.delete(TABLE_PLACE, null, null);
        db.close();
        Log.d(TAG, "Deleted all user info from sqlite");
    }

}
