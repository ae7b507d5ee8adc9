/*
 * Exercises the History page and its dose form through Robolectric. MyDBHandlerClass is used
 * directly to seed prescriptions and doses and to read back what the form saved. Page rows read as
 * name|date time, with the date and time fields joined by a space.
 */
package ali.app.pack.mymedic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TableLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** Logging a dose taken, and the dose history with its date filter. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    MyDBHandlerClass db;
    ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        db = new MyDBHandlerClass(RuntimeEnvironment.getApplication(), null, null, 1);
    }

    TableLayout table() {
        return (TableLayout) main.get().findViewById(R.id.history_table);
    }

    @Test
    public void logADoseOfAStoredPrescription() throws Exception {
        db.addItem(new PrescriptionClass("Aspirin", "100 mg", "after meals", "heart"));
        // The form's medication spinner is expected to hold one entry per stored prescription.
        db.addItem(new PrescriptionClass("Insulin", "5 ml", "before bed", "diabetes"));
        main = Screens.start();
        HistoryInsertFormActivity form = Screens.addForm(main, 1);
        assertEquals(2, form.history_med_spinner.getCount());
        // The date defaults to today as dd-MMM-yyyy, the same pattern the page shows for stored
        // doses. The time defaults to a 12-hour hh:mm with AM or PM.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), form.history_form_date_field.getText().toString());
        assertTrue(form.history_form_time_field.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        // Position 1 is Insulin, the second prescription stored, so the spinner keeps insertion
        // order.
        form.history_med_spinner.setSelection(1);
        form.history_form_date_field.setText("01-Dec-2026");
        form.history_form_time_field.setText("08:00 AM");
        form.history_save_button.performClick();
        assertTrue(form.isFinishing());
        // Each dose comes back as three strings: name, date, time.
        assertEquals(Arrays.asList("Insulin", "01-Dec-2026", "08:00 AM"), db.get_medication_taken_details());
        Screens.back(main);
        assertEquals(Arrays.asList("Insulin|01-Dec-2026 08:00 AM"), Screens.rows(table()));
    }

    @Test
    public void historyFiltersToThePickedDate() throws Exception {
        db.addItem(new MedicationTakenClass("Aspirin", "01-Dec-2026", "08:00 AM"));
        db.addItem(new MedicationTakenClass("Insulin", "03-Dec-2026", "09:00 PM"));
        main = Screens.start();
        MainActivity activity = Screens.section(main, 1);
        // With no date picked, the table shows every dose.
        assertEquals(Arrays.asList("Aspirin|01-Dec-2026 08:00 AM", "Insulin|03-Dec-2026 09:00 PM"), Screens.rows(table()));

        activity.findViewById(R.id.history_datepicker_field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so 11 picks December. The field must then show
        // the date in dd-MMM-yyyy form.
        picker.updateDate(2026, 11, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("03-Dec-2026", ((EditText) activity.findViewById(R.id.history_datepicker_field)).getText().toString());
        // The filter applies only when submit is pressed. It keeps just the dose logged on the
        // picked date.
        activity.findViewById(R.id.history_date_submit_button).performClick();
        assertEquals(Arrays.asList("Insulin|03-Dec-2026 09:00 PM"), Screens.rows(table()));
    }

    @Test
    public void noPrescriptionNoDateAndDeleteAll() throws Exception {
        main = Screens.start();
        HistoryInsertFormActivity form = Screens.addForm(main, 1);
        // With no prescription stored the spinner is empty. Saving then shows this toast and keeps
        // the form open.
        form.history_save_button.performClick();
        assertEquals("Add Medication first!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(db.get_medication_taken_details().isEmpty());
        Screens.back(main);

        // An empty date field is refused with a toast.
        main.get().findViewById(R.id.history_date_submit_button).performClick();
        assertEquals("Please enter a date!!!", ShadowToast.getTextOfLatestToast());

        db.addItem(new MedicationTakenClass("Aspirin", "01-Dec-2026", "08:00 AM"));
        // back resumes the main screen so the page reloads and shows the dose added directly.
        Screens.back(main);
        main.get().findViewById(R.id.history_delete_button).performClick();
        // Declining the dialog keeps the one row.
        Screens.answer(false);
        assertEquals(1, Screens.rows(table()).size());
        main.get().findViewById(R.id.history_delete_button).performClick();
        // Confirming empties both the table and the stored doses.
        Screens.answer(true);
        assertEquals(Collections.emptyList(), Screens.rows(table()));
        assertTrue(db.get_medication_taken_details().isEmpty());
    }
}
