/*
 * Owns the app's SQLite database with four tables: prescription, medication_taken, blood_pressure
 * and sugar_level. The addItem and updateItem overloads map a model object's getters onto columns.
 * The query methods scan a table with a cursor and return an untyped ArrayList that flattens each
 * row into consecutive strings, so callers read it in fixed-size groups. Blood pressure and sugar
 * rows also store their insert time in epoch milliseconds, which the month filters turn into a
 * short month name with sdf and compare with the caller's month. Each data method opens the
 * database itself through getWritableDatabase.
 */
package ali.app.pack.mymedic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyDBHandlerClass extends SQLiteOpenHelper{
    /**
     * Formats a Date as only its abbreviated month name in the default locale. The month filters
     * compare that text with passedMonth, so the year takes no part in the match and rows from the
     * same month of different years all pass.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("MMM");
    private static final String DATABASE_NAME = "mymedic.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
     * and recreates every table.
     */
    private static final int DATABASE_VERSION = 2;
    public static final String TABLE_PRESCRIPTION = "prescription";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_MEDICATIONNAME = "medication_name";
    public static final String COLUMN_DOSAGE = "dosage";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_CONDITIONRELATED = "condition_related";

    /**
     * name and version are ignored; the file name and version always come from the constants
     * above, while factory is passed through.
     */
    public MyDBHandlerClass(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this only when the database file does not yet exist. Each table has
     * its own autoincrement id column. blood_pressure and sugar_level keep both date_time, an
     * integer of epoch milliseconds used for month filtering, and date_time_taken, the text shown
     * to the user.
     */
    @Override
    public void onCreate(SQLiteDatabase db){
        // prescription table
        String CREATE_PRESCRIPTION_TABLE = "CREATE TABLE " + TABLE_PRESCRIPTION + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_MEDICATIONNAME + " TEXT NOT NULL, "
                + COLUMN_DOSAGE + " TEXT NOT NULL, "
                + COLUMN_DESCRIPTION + " TEXT NOT NULL, "
                + COLUMN_CONDITIONRELATED + " TEXT NOT NULL "
                + ");";

        // medication_taken table
        String CREATE_MEDICATIONTAKEN_TABLE = "CREATE TABLE medication_taken ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "medication_name TEXT NOT NULL, "
                + "date_taken TEXT NOT NULL, "
                + "time_taken TEXT NOT NULL "
                + ");";
        // blood pressure table
        String CREATE_BLOODPRESSURE_TABLE = "CREATE TABLE blood_pressure ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "upper_reading TEXT NOT NULL, "
                + "lower_reading TEXT NOT NULL, "
                + "heart_beat TEXT NOT NULL, "
                + "date_time INT NOT NULL, "
                + "date_time_taken TEXT NOT NULL "
                + ");";
        // sugar level table
        String CREATE_SUGARLEVEL_TABLE = "CREATE TABLE sugar_level ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "sugar_lvl TEXT NOT NULL, "
                + "date_time INT NOT NULL, "
                + "date_time_taken TEXT NOT NULL "
                + ");";

        // create table
        db.execSQL(CREATE_PRESCRIPTION_TABLE);
        db.execSQL(CREATE_MEDICATIONTAKEN_TABLE);
        db.execSQL(CREATE_BLOODPRESSURE_TABLE);
        db.execSQL(CREATE_SUGARLEVEL_TABLE);
    }

    /**
     * Discards every stored row in all four tables and rebuilds them through onCreate, whatever
     * the old and new version numbers are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRESCRIPTION);
        db.execSQL("DROP TABLE IF EXISTS medication_taken");
        db.execSQL("DROP TABLE IF EXISTS blood_pressure");
        db.execSQL("DROP TABLE IF EXISTS sugar_level");
        onCreate(db);
    }

    // add a new row to the table
    public long addItem(PrescriptionClass pres) {
        //create ContentValues to add key "column" / value
        ContentValues values = new ContentValues();
        values.put(COLUMN_MEDICATIONNAME, pres.getMedication_name());
        values.put(COLUMN_DOSAGE, pres.getDosage());
        values.put(COLUMN_DESCRIPTION, pres.getDescription());
        // All four prescription columns are NOT NULL, so a null from any getter makes the insert
        // fail.
        values.put(COLUMN_CONDITIONRELATED, pres.getCondition_related());

        // create database instance
        SQLiteDatabase db = getWritableDatabase();

        long returnValue;
        // insert 1 row
        returnValue = db.insert(TABLE_PRESCRIPTION, null, values);

        // close the database
        db.close();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; callers such
        // as the history form test for a negative value.
        return returnValue;
    }

    // add a new row to the table
    public long addItem(MedicationTakenClass med_taken) {
        //create ContentValues to add key "column" / value
        ContentValues values = new ContentValues();
        // These column names are literals that must match the medication_taken schema in onCreate;
        // an unknown key makes insert fail and return -1.
        values.put("medication_name", med_taken.getMedication_name());
        values.put("date_taken", med_taken.getDate_taken());
        values.put("time_taken", med_taken.getTime_taken());

        // create database instance
        SQLiteDatabase db = getWritableDatabase();

        long returnValue;
        // insert 1 row
        returnValue= db.insert("medication_taken", null, values);

        // close the database
        db.close();
        return returnValue;
    }
    // add a new row to the table
    public long addItem(BloodPressureClass bp) {
        //create ContentValues to add key "column" / value
        ContentValues values = new ContentValues();
        values.put("upper_reading", bp.getUpper_reading());
        values.put("lower_reading", bp.getLower_reading());
        values.put("heart_beat", bp.getHeart_beat());
        // date_time is taken from the clock at insert time, not from the model, so the month
        // filters group a reading by when it was saved even if date_time_taken says otherwise.
        values.put("date_time", System.currentTimeMillis());
        // date_time_taken is text supplied by the model, and it is the key updateItem later uses
        // to find this reading.
        values.put("date_time_taken", bp.getDate_time_taken());

        // create database instance
        SQLiteDatabase db = getWritableDatabase();

        long returnValue;
        // insert 1 row
        returnValue= db.insert("blood_pressure", null, values);

        // close the database
        db.close();
        return returnValue;
    }
    // add a new row to the table
    public long addItem(SugarLevelClass sug_lvl) {
        //create ContentValues to add key "column" / value
        ContentValues values = new ContentValues();
        values.put("sugar_lvl", sug_lvl.getSugar_lvl());
        // As for blood pressure, the saved time and not date_time_taken decides which month a
        // sugar reading falls in.
        values.put("date_time", System.currentTimeMillis());
        values.put("date_time_taken", sug_lvl.getDate_time_taken());

        // create database instance
        SQLiteDatabase db = getWritableDatabase();

        // insert 1 row
        long returnValue;
        returnValue = db.insert("sugar_level", null, values);

        // close the database
        db.close();
        return returnValue;
    }

    /**
     * id is bound as a parameter, but table_name is concatenated into the SQL, so it must be one
     * of the four table names. Deleting an id that matches no row changes nothing and raises no
     * error.
     */
    public void removeItem(String id, String table_name){
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM "+ table_name + " WHERE id = ?;", new Object[]{id});
    }

    // delete records with equal names
    public void remove_by_medication_name(String table_name,String passed_name){
        SQLiteDatabase db = getWritableDatabase();
        // Every row whose medication_name equals passed_name exactly is removed, so duplicates go
        // together. String.valueOf turns a null name into the four-letter text null, which is what
        // gets bound.
        db.execSQL("DELETE FROM "+ table_name + " WHERE medication_name = ?;", new Object[]{String.valueOf(passed_name)});
    }
    // delete all from the provided table name
    public void removeAllFromTable(String table_name){
        SQLiteDatabase db = getWritableDatabase();
        // With no WHERE clause every row of table_name is deleted, and the AUTOINCREMENT ids keep
        // counting on from where they were.
        db.execSQL("DELETE FROM "+table_name);
    }

    // get all prescriptions from the provided table name
    public List<PrescriptionClass> get_all_prescriptions(String table_name){
        // Builds one PrescriptionClass per row from the four text columns. The id is read only to
        // skip rows where it is null and is not kept in the object. A table lacking these columns
        // makes getColumnIndex return -1, and the read then fails.
        List<PrescriptionClass> prescriptionClassList = new ArrayList<PrescriptionClass>();

        SQLiteDatabase db = getWritableDatabase();
        // WHERE 1 is always true, so every row is read.
        String query = "SELECT * FROM " + table_name + " WHERE 1";

        Cursor recordSet = db.rawQuery(query, null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        recordSet.moveToFirst();

        while(!recordSet.isAfterLast()){
            if(recordSet.getString(recordSet.getColumnIndex("id")) != null){
                prescriptionClassList.add(new PrescriptionClass(
                        recordSet.getString(recordSet.getColumnIndex("medication_name")),
                        recordSet.getString(recordSet.getColumnIndex("dosage")),
                        recordSet.getString(recordSet.getColumnIndex("description")),
                        recordSet.getString(recordSet.getColumnIndex("condition_related"))
                ));
            }
            recordSet.moveToNext();
        }
        recordSet.close();
        db.close();
        return prescriptionClassList;
    }

    // get the medication names of the provided table name
    public ArrayList databaseToString(String table_name){
        // Returns only the medication_name of each row, which is what fills the history form's
        // spinner; a name stored in several rows appears once per row.
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + table_name + " WHERE 1";

        // referencing a cursor in the db using rawQuery()
        Cursor recordSet = db.rawQuery(query, null);
        // moveToFirst() method moves the record pointer to the first row.
        recordSet.moveToFirst();
        while(!recordSet.isAfterLast()){
            // get row element with specific column index from cursor
            if(recordSet.getString(recordSet.getColumnIndex("id")) != null){
                // Rows are added in cursor order; without ORDER BY SQLite promises no particular
                // order.
                dbList.add(recordSet.getString(recordSet.getColumnIndex("medication_name")));
            }
            recordSet.moveToNext();
        }
        recordSet.close();
        db.close();
        return dbList;
    }

    /**
     * Selects rows by medication_name, and each match adds four entries in the order name, dosage,
     * description, condition_related. Two matching rows give eight entries, with the second row's
     * name at index 4.
     */
    public ArrayList getMedicationById(String table_name, String passedName){
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + table_name + " WHERE medication_name = ?";

        Cursor recordSet = db.rawQuery(query, new String[]{String.valueOf(passedName)});
        recordSet.moveToFirst();
        while(!recordSet.isAfterLast()){
            // get row element with specific column index from cursor
            if(recordSet.getString(recordSet.getColumnIndex("id")) != null){
                dbList.add(recordSet.getString(recordSet.getColumnIndex("medication_name")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("dosage")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("description")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("condition_related")));
            }
            recordSet.moveToNext();
        }
        recordSet.close();
        db.close();
        return dbList;
    }

    /**
     * Same four-entry flattening over the whole prescription table, so entry 4k holds the name of
     * row k counted from zero.
     */
    public ArrayList get_all_from_prescription(){
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM prescription WHERE 1";

        Cursor recordSet = db.rawQuery(query, null);
        recordSet.moveToFirst();
        while(!recordSet.isAfterLast()){
            // get row element with specific column index from cursor
            if(recordSet.getString(recordSet.getColumnIndex("id")) != null){
                dbList.add(recordSet.getString(recordSet.getColumnIndex("medication_name")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("dosage")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("description")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("condition_related")));
            }
            recordSet.moveToNext();
        }
        recordSet.close();
        db.close();
        return dbList;
    }

    // pass a month short-form to get filtered results of a particular column
    public ArrayList getBloodPressureByColumn(String passedMonth, String database_column_name){
        // Scans every blood_pressure row and keeps only the requested column of rows saved in
        // passedMonth. For example, Mar with upper_reading gives the upper readings of all rows
        // saved in any March, in cursor order.
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM blood_pressure WHERE 1";
        Cursor recordSet = db.rawQuery(query, null);
        // The cursor is closed even when a row's date or the column lookup throws.
        try {
            recordSet.moveToFirst();
            while(!recordSet.isAfterLast()){
                String pulled_date_time = recordSet.getString(recordSet.getColumnIndex("date_time"));
                // date_time comes back as decimal text and is parsed to milliseconds; a
                // non-numeric value throws NumberFormatException and ends the scan.
                Date resultDate = new Date(Long.parseLong(pulled_date_time));
                // get row element with specific column index from cursor
                if(recordSet.getString(recordSet.getColumnIndex("id")) != null && sdf.format(resultDate).equals(passedMonth)){
                    //only the needed column in the passed month is returned here.
                    dbList.add(recordSet.getString(recordSet.getColumnIndex(database_column_name)));
                }
                recordSet.moveToNext();
            }
        } finally {
            recordSet.close();
        }
        db.close();
        return dbList;
    }

    /**
     * Month-filtered listing in which each kept row adds four entries: date_time_taken,
     * upper_reading, lower_reading and heart_beat, in that order.
     */
    public ArrayList get_all_from_blood_pressure(String passedMonth){
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM blood_pressure WHERE 1";

        Cursor recordSet = db.rawQuery(query, null);
        recordSet.moveToFirst();

        while(!recordSet.isAfterLast()){
            String pulled_date_time = recordSet.getString(recordSet.getColumnIndex("date_time"));
            Date resultDate = new Date(Long.parseLong(pulled_date_time));
            // get row element with specific column index from cursor
            if(recordSet.getString(recordSet.getColumnIndex("id")) != null && sdf.format(resultDate).equals(passedMonth)){
                dbList.add(recordSet.getString(recordSet.getColumnIndex("date_time_taken")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("upper_reading")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("lower_reading")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("heart_beat")));
            }
            recordSet.moveToNext();
        }

        recordSet.close();
        db.close();
        return dbList;
    }

    /**
     * Unfiltered listing with the same four entries for every row, so a table of three rows yields
     * twelve entries.
     */
    public ArrayList get_all_from_blood_pressure(){
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM blood_pressure WHERE 1";

        Cursor recordSet = db.rawQuery(query, null);
        recordSet.moveToFirst();


        while(!recordSet.isAfterLast()){
            // get row element with specific column index from cursor
            if(recordSet.getString(recordSet.getColumnIndex("id")) != null){
                dbList.add(recordSet.getString(recordSet.getColumnIndex("date_time_taken")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("upper_reading")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("lower_reading")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("heart_beat")));
            }
            recordSet.moveToNext();
        }
        recordSet.close();
        db.close();
        return dbList;
    }

    /**
     * Each row saved in passedMonth adds two entries, date_time_taken then sugar_lvl, so even
     * indexes hold times and odd indexes hold readings.
     */
    public ArrayList get_all_from_sugar_level(String passedMonth){
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM sugar_level WHERE 1";

        Cursor recordSet = db.rawQuery(query, null);
        recordSet.moveToFirst();

        while(!recordSet.isAfterLast()){
            String pulled_date_time = recordSet.getString(recordSet.getColumnIndex("date_time"));
            Date resultDate = new Date(Long.parseLong(pulled_date_time));
            // get row element with specific column index from cursor
            if(recordSet.getString(recordSet.getColumnIndex("id")) != null && sdf.format(resultDate).equals(passedMonth)){
                dbList.add(recordSet.getString(recordSet.getColumnIndex("date_time_taken")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("sugar_lvl")));
            }
            recordSet.moveToNext();
        }

        recordSet.close();
        db.close();
        return dbList;
    }

    /**
     * Same two-entry layout for every sugar row, whatever its month.
     */
    public ArrayList get_all_from_sugar_level(){
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM sugar_level WHERE 1";

        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();

        while(!c.isAfterLast()){
            if(c.getString(c.getColumnIndex("id")) != null){
                dbList.add(c.getString(c.getColumnIndex("date_time_taken")));
                dbList.add(c.getString(c.getColumnIndex("sugar_lvl")));
            }
            c.moveToNext();
        }
        c.close();
        db.close();
        return dbList;
    }

    /**
     * Mirrors getBloodPressureByColumn for sugar_level, returning one value of
     * database_column_name for each row saved in passedMonth.
     */
    public ArrayList get_sugar_levels_by_column(String passedMonth, String database_column_name){
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM sugar_level WHERE 1";
        Cursor recordSet = db.rawQuery(query, null);
        // The cursor is closed even when a row's date or the column lookup throws.
        try {
            recordSet.moveToFirst();
            while(!recordSet.isAfterLast()){
                //get date time of a row
                String pulled_date_time = recordSet.getString(recordSet.getColumnIndex("date_time"));
                Date resultDate = new Date(Long.parseLong(pulled_date_time));
                // if selected month is same as the month from associated systemtime of a single row, return the row value
                if(recordSet.getString(recordSet.getColumnIndex("id")) != null && sdf.format(resultDate).equals(passedMonth)){
                    //only the needed column in the passed month is returned here.
                    dbList.add(recordSet.getString(recordSet.getColumnIndex(database_column_name)));
                }
                recordSet.moveToNext();
            }
        } finally {
            recordSet.close();
        }
        db.close();
        return dbList;
    }


    /**
     * Three entries per row: medication_name, date_taken and time_taken. The dates are the text
     * written by the history form, not timestamps.
     */
    public ArrayList get_all_from_medication_taken(){
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM medication_taken WHERE 1";

        Cursor recordSet = db.rawQuery(query, null);
        recordSet.moveToFirst();
        while(!recordSet.isAfterLast()){
            // get row element with specific column index from cursor
            if(recordSet.getString(recordSet.getColumnIndex("id")) != null){
                dbList.add(recordSet.getString(recordSet.getColumnIndex("medication_name")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("date_taken")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("time_taken")));
            }
            recordSet.moveToNext();
        }
        recordSet.close();
        db.close();
        return dbList;
    }

    /**
     * Scans every row with the given name. When none matches, returnValue keeps its initial value,
     * and the id found is only meaningful to removeItem if table_name has an id column.
     */
    public String get_id_from_medication_name(String table_name, String passedName){
        ArrayList dbList = new ArrayList<>();
        String returnValue ="";
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + table_name + " WHERE medication_name = ?";

        Cursor recordSet = db.rawQuery(query, new String[]{String.valueOf(passedName)});
        recordSet.moveToFirst();
        while(!recordSet.isAfterLast()){
            // get row element with specific column index from cursor
            if(recordSet.getString(recordSet.getColumnIndex("id")) != null){
                // the id of the last matching row is returned because the value is overwritten
                returnValue = recordSet.getString(recordSet.getColumnIndex("id"));
            }
            recordSet.moveToNext();
        }
        recordSet.close();
        db.close();
        return returnValue;
    }

    // updates the prescription rows with the passed medication name
    public long updateItem(PrescriptionClass pres, String passed_name){
        //create ContentValues to add key "column" / value
        ContentValues values = new ContentValues();
        values.put(COLUMN_MEDICATIONNAME, pres.getMedication_name());
        values.put(COLUMN_DOSAGE, pres.getDosage());
        values.put(COLUMN_DESCRIPTION, pres.getDescription());
        values.put(COLUMN_CONDITIONRELATED, pres.getCondition_related());

        // create database instance
        SQLiteDatabase db = getWritableDatabase();

        // update the database
        long returnValue;
        // Every prescription row whose medication_name equals passed_name is overwritten,
        // including its name. The count of changed rows is returned, and zero means nothing
        // matched.
        returnValue = db.update(TABLE_PRESCRIPTION,values,"medication_name=?",new String[]{String.valueOf(passed_name)});
        db.close();
        return returnValue;
    }
    public long updateItem(BloodPressureClass bp, String passed_date_time_taken){
        ContentValues values = new ContentValues();
        values.put("upper_reading", bp.getUpper_reading());
        values.put("lower_reading", bp.getLower_reading());
        values.put("heart_beat", bp.getHeart_beat());
        values.put("date_time_taken",bp.getDate_time_taken());

        SQLiteDatabase db = getWritableDatabase();
        long returnValue;
        // Rows are found by their date_time_taken text, so every reading sharing that text
        // changes. date_time is left alone, so an edited reading stays in the month it was first
        // saved in.
        returnValue = db.update("blood_pressure",values,"date_time_taken = ?",new String[]{String.valueOf(passed_date_time_taken)});
        db.close();
        return returnValue;
    }

    /**
     * Reads the same three columns, in the same order, as get_all_from_medication_taken.
     */
    public ArrayList get_medication_taken_details(){
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM medication_taken WHERE 1";

        Cursor recordSet = db.rawQuery(query, null);
        recordSet.moveToFirst();
        while(!recordSet.isAfterLast()){
            if(recordSet.getString(recordSet.getColumnIndex("id")) != null){
                dbList.add(recordSet.getString(recordSet.getColumnIndex("medication_name")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("date_taken")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("time_taken")));
            }
            recordSet.moveToNext();
        }
        recordSet.close();
        db.close();
        return dbList;
    }

    //get med taken data by date
    public ArrayList get_medication_taken_details_by_date(String passed_date){
        ArrayList dbList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // Matches date_taken exactly as text, so passed_date must use the form's pattern of
        // two-digit day, short month name and four-digit year joined by hyphens.
        String query = "SELECT * FROM medication_taken WHERE date_taken = ?";

        Cursor recordSet = db.rawQuery(query, new String[]{String.valueOf(passed_date)});
        recordSet.moveToFirst();
        while(!recordSet.isAfterLast()){
            if(recordSet.getString(recordSet.getColumnIndex("id")) != null){
                dbList.add(recordSet.getString(recordSet.getColumnIndex("medication_name")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("date_taken")));
                dbList.add(recordSet.getString(recordSet.getColumnIndex("time_taken")));
            }
            recordSet.moveToNext();
        }
        recordSet.close();
        db.close();
        return dbList;
    }

}
