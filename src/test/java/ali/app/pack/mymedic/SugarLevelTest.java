/*
 * Drives the Sugar Level page and its form through Robolectric. MyDBHandlerClass is used directly
 * to seed readings and check what is stored. Table rows read as date|level. The page shows only
 * the month picked in its spinner, which starts on the current month.
 */
package ali.app.pack.mymedic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import java.util.Date;
import java.util.List;

/** Adding a sugar reading, the month table and graph, and their data calls. */
@RunWith(RobolectricTestRunner.class)
public class SugarLevelTest {
    MyDBHandlerClass db;
    ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        db = new MyDBHandlerClass(RuntimeEnvironment.getApplication(), null, null, 1);
    }

    List<String> shownRows() {
        return Screens.rows((TableLayout) main.get().findViewById(R.id.sugar_level_table));
    }

    @Test
    public void addADecimalReadingFromTheForm() throws Exception {
        main = Screens.start();
        SugarLevelInsertFormActivity form = Screens.addForm(main, 3);
        String now = form.sugar_level_currdate_field.getText().toString();
        // The date field is filled with the current date and time.
        assertTrue(now, now.matches("\\d\\d-\\w{3}-\\d{4} \\d\\d:\\d\\d [AP]M"));
        // The date field is disabled, so the saved time cannot be edited.
        assertFalse(form.sugar_level_currdate_field.isEnabled());
        // A decimal level must be stored and shown as typed. The row's date must equal the field's
        // text.
        form.sugar_level_field.setText("5.6");
        form.sugar_level_save_button.performClick();
        assertTrue(form.isFinishing());
        Screens.back(main);
        assertEquals(Arrays.asList(now + "|5.6"), shownRows());
    }

    @Test
    public void tableShowsTheChosenMonthOnly() throws Exception {
        db.addItem(new SugarLevelClass("5.6", "a"));
        // Seeded through addItem, which the test expects to date both readings in the current
        // month.
        db.addItem(new SugarLevelClass("7", "b"));
        main = Screens.start();
        Screens.section(main, 3);
        Spinner months = (Spinner) main.get().findViewById(R.id.sugar_level_month_spinner);
        assertEquals(new SimpleDateFormat("MMM").format(new Date()), months.getSelectedItem());
        assertEquals(Arrays.asList("a|5.6", "b|7"), shownRows());
        // Selects the next month, wrapping from index 11 back to 0. No reading falls there, so the
        // table must empty.
        months.setSelection((Calendar.getInstance().get(Calendar.MONTH) + 1) % 12);
        Screens.idle();
        assertEquals(Collections.emptyList(), shownRows());
    }

    @Test
    public void graphDrawsTheMonthsLevels() throws Exception {
        db.addItem(new SugarLevelClass("5.6", "a"));
        db.addItem(new SugarLevelClass("7", "b"));
        main = Screens.start();
        MainActivity activity = Screens.section(main, 3);
        graph_view graph = Screens.<graph_view>open(activity, activity.findViewById(R.id.sugar_level_graph_button)).get();
        List<Series> series = graph.graphView.getSeries();
        assertEquals(1, series.size());
        assertEquals("Sugar Level", series.get(0).getTitle());
        // With two readings the last point sits at x 1. A y range of 5.6 to 7 shows both levels
        // were read as numbers; the decimal is checked with a small tolerance.
        assertEquals(1, series.get(0).getHighestValueX(), 0);
        assertEquals(5.6, series.get(0).getLowestValueY(), 1e-6);
        assertEquals(7, series.get(0).getHighestValueY(), 0);
        assertTrue(graph.graphView.getLegendRenderer().isVisible());
    }

    @Test
    public void emptyLevelDeleteAllAndUnfilteredRead() throws Exception {
        main = Screens.start();
        SugarLevelInsertFormActivity form = Screens.addForm(main, 3);
        // Saving with the level field empty shows the toast and stores nothing.
        form.sugar_level_save_button.performClick();
        assertEquals("Please fill out all the fields!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(db.get_all_from_sugar_level().isEmpty());

        db.addItem(new SugarLevelClass("5.6", "a"));
        // The unfiltered read returns two strings per reading: date, then level.
        assertEquals(Arrays.asList("a", "5.6"), db.get_all_from_sugar_level());
        Screens.back(main);
        main.get().findViewById(R.id.sugar_level_delete_button).performClick();
        // Declining the dialog keeps the reading.
        Screens.answer(false);
        assertEquals(Arrays.asList("a|5.6"), shownRows());
        main.get().findViewById(R.id.sugar_level_delete_button).performClick();
        // Confirming empties both the table and the stored readings.
        Screens.answer(true);
        assertEquals(Collections.emptyList(), shownRows());
        assertTrue(db.get_all_from_sugar_level().isEmpty());
    }
}
