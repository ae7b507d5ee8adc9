/*
 * Counts every cursor MyDBHandlerClass opens by giving it a CursorFactory that records each new
 * SQLiteCursor. The test seeds one row per table and runs each read once. It then checks that
 * every recorded cursor is closed, including those from the two reads that throw on an unknown
 * column.
 */
package ali.app.pack.mymedic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Every read of MyDBHandlerClass closes its cursor, also when a column lookup throws. */
@RunWith(RobolectricTestRunner.class)
public class DataCallsTest {
    /**
     * Filled by the factory below. A cursor opened without the factory would not be counted.
     */
    final List<Cursor> cursors = new ArrayList<>();

    @Test
    public void everyReadClosesItsCursor() {
        MyDBHandlerClass db = new MyDBHandlerClass(RuntimeEnvironment.getApplication(), null,
                new SQLiteDatabase.CursorFactory() {
                    @Override
                    public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver,
                                            String table, SQLiteQuery query) {
                        Cursor cursor = new SQLiteCursor(driver, table, query);
                        cursors.add(cursor);
                        return cursor;
                    }
                }, 1);
        // Seeds one row in each of the four tables so every read has a row to walk.
        db.addItem(new PrescriptionClass("A", "1", "d", "c"));
        db.addItem(new MedicationTakenClass("A", "1-1-2026", "10:00"));
        db.addItem(new BloodPressureClass("120", "80", "70", "x"));
        db.addItem(new SugarLevelClass("5.5", "x"));
        String month = new SimpleDateFormat("MMM").format(new Date());

        db.get_all_prescriptions("prescription");
        db.databaseToString("prescription");
        db.getMedicationById("prescription", "A");
        db.get_all_from_prescription();
        db.get_id_from_medication_name("prescription", "A");
        db.get_all_from_medication_taken();
        db.get_medication_taken_details();
        db.get_medication_taken_details_by_date("1-1-2026");
        db.getBloodPressureByColumn(month, "upper_reading");
        db.get_all_from_blood_pressure(month);
        db.get_all_from_blood_pressure();
        db.get_all_from_sugar_level(month);
        db.get_all_from_sugar_level();
        // Also checks that the sugar read returns the one reading seeded this month.
        assertEquals(1, db.get_sugar_levels_by_column(month, "sugar_lvl").size());
        // An unknown column name must throw. The cursor opened for that query is still expected to
        // be closed afterwards.
        try {
            db.getBloodPressureByColumn(month, "no_such_column");
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            db.get_sugar_levels_by_column(month, "no_such_column");
            fail();
        } catch (RuntimeException expected) {
        }

        // Sixteen reads in all: thirteen plain calls, the size check and the two failing lookups.
        // A read that opens a second cursor, or none, changes this count.
        assertEquals(16, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }
}
