/*
 * Drives the blood pressure page and its insert form through Robolectric. MyDBHandlerClass is
 * called directly to seed rows and to check what was stored. shownRows reads the page's table,
 * whose rows run date|upper|lower|heart beat. months returns the month filter spinner.
 */
package ali.app.pack.mymedic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.jjoe64.graphview.series.Series;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Adding a blood pressure reading, the month table and graph, and their data calls. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureTest {
    /**
     * Rows added through this handler are expected to appear on the screens, so it shares their
     * data.
     */
    MyDBHandlerClass db;
    ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        db = new MyDBHandlerClass(RuntimeEnvironment.getApplication(), null, null, 1);
    }

    List<String> shownRows() {
        return Screens.rows((TableLayout) main.get().findViewById(R.id.blood_pressure_table));
    }

    Spinner months() {
        return (Spinner) main.get().findViewById(R.id.bloodpressure_select_spinner);
    }

    @Test
    public void addAReadingFromTheForm() throws Exception {
        main = Screens.start();
        BloodPressureInsertFormActivity form = Screens.addForm(main, 2);
        Bundle move = new Bundle();
        move.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 120);
        // Moves the upper bar to 120 through its accessibility action, the same path a drag takes.
        // The linked text field is expected to follow the bar.
        form.upper_reading_seekbar.performAccessibilityAction(android.R.id.accessibilityActionSetProgress, move);
        assertEquals("120", form.upper_reading.getText().toString());
        // Typed values above a bar's range move the bar to its end and stay as typed.
        form.upper_reading.setText("200");
        // The test treats 190 as the upper bar's end. The next check treats 100 as the lower bar's
        // end.
        assertEquals(190, form.upper_reading_seekbar.getProgress());
        form.lower_reading.setText("110");
        assertEquals(100, form.lower_reading_seekbar.getProgress());
        form.heart_beat.setText("70");
        form.blood_pressure_save_button.performClick();
        // A complete reading finishes the form. back then resumes the main screen so the table
        // reloads.
        assertTrue(form.isFinishing());
        Screens.back(main);
        List<String> rows = shownRows();
        assertEquals(1, rows.size());
        // The first cell is the save time, so it is matched by pattern. The other cells keep the
        // typed 200 and 110, not the capped bar positions.
        assertTrue(rows.get(0), rows.get(0).matches("\\d\\d-\\w{3}-\\d{4} \\d\\d:\\d\\d [AP]M\\|200\\|110\\|70"));
    }

    @Test
    public void tableShowsTheChosenMonthOnly() throws Exception {
        // This row is expected in the current month's table, so addItem must stamp it with the
        // time of the call.
        db.addItem(new BloodPressureClass("120", "80", "70", "now"));
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // A raw insert is used so date_time can be set one month back, which addItem cannot do.
        // The value is in epoch milliseconds, as Calendar.getTimeInMillis returns.
        db.getWritableDatabase().execSQL("INSERT INTO blood_pressure (upper_reading, lower_reading, heart_beat,"
                + " date_time, date_time_taken) VALUES (?, ?, ?, ?, ?)",
                new Object[]{"130", "85", "75", lastMonth.getTimeInMillis(), "then"});
        main = Screens.start();
        Screens.section(main, 2);
        String month = new SimpleDateFormat("MMM").format(Calendar.getInstance().getTime());
        // The spinner starts on the current month's short name, formatted as MMM.
        assertEquals(month, months().getSelectedItem());
        assertEquals(Arrays.asList("now|120|80|70"), shownRows());
        // Calendar.MONTH counts from 0, so the spinner's items must run in calendar order from
        // January. idle lets the selection listener reload the table.
        months().setSelection(lastMonth.get(Calendar.MONTH));
        Screens.idle();
        assertEquals(Arrays.asList("then|130|85|75"), shownRows());
    }

    @Test
    public void graphDrawsThreeSeriesOfTheMonth() throws Exception {
        db.addItem(new BloodPressureClass("120", "80", "70", "a"));
        db.addItem(new BloodPressureClass("125", "82", "72", "b"));
        main = Screens.start();
        MainActivity activity = Screens.section(main, 2);
        graph_view graph = Screens.<graph_view>open(activity, activity.findViewById(R.id.blood_pressure_graph_button)).get();
        List<Series> series = graph.graphView.getSeries();
        // Expects three series: upper, lower and heart beat.
        assertEquals(3, series.size());
        String[] titles = {"Upper Reading", "Lower Reading", "Heart Beats"};
        double[] highest = {125, 82, 72};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], series.get(i).getTitle());
            // With two readings, a highest x of 1 means points are placed by position counted from
            // 0. The highest y of each series is the larger of its two readings.
            assertEquals(1, series.get(i).getHighestValueX(), 0);
            assertEquals(highest[i], series.get(i).getHighestValueY(), 0);
        }
        assertTrue(graph.graphView.getLegendRenderer().isVisible());
    }

    @Test
    public void emptyFieldDeleteAllAndDataCalls() throws Exception {
        main = Screens.start();
        BloodPressureInsertFormActivity form = Screens.addForm(main, 2);
        form.upper_reading.setText("120");
        form.lower_reading.setText("80");
        // Heart beat is left empty, so the form shows the toast, stays open and stores nothing.
        form.blood_pressure_save_button.performClick();
        assertEquals("Please fill out all the fields!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(db.get_all_from_blood_pressure().isEmpty());

        db.addItem(new BloodPressureClass("120", "80", "70", "a"));
        // updateItem finds the row by its fourth field, here "a", and returns how many rows it
        // changed, here 1.
        assertEquals(1, db.updateItem(new BloodPressureClass("140", "90", "75", "b"), "a"));
        // The unfiltered read returns one flat list, four strings per row, in the order date,
        // upper, lower, heart beat.
        assertEquals(Arrays.asList("b", "140", "90", "75"), db.get_all_from_blood_pressure());
        Screens.back(main);
        main.get().findViewById(R.id.blood_pressure_delete_button).performClick();
        // Declining the "DELETE ALL?" dialog must leave the row in place.
        Screens.answer(false);
        assertEquals(Arrays.asList("b|140|90|75"), shownRows());
        main.get().findViewById(R.id.blood_pressure_delete_button).performClick();
        // Confirming must clear both the table and the stored rows.
        Screens.answer(true);
        assertEquals(Collections.emptyList(), shownRows());
        assertTrue(db.get_all_from_blood_pressure().isEmpty());
    }
}
