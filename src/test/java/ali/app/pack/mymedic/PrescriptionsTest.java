/*
 * Tests the My Medications cards and their add and edit form through Robolectric, plus the
 * prescription and dose calls of MyDBHandlerClass. cardText reads a card's four fields as one
 * string. fill types the four form fields and presses the form's add button. One form serves both
 * paths: adding from the main Add button and editing from a tap on a card.
 */
package ali.app.pack.mymedic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Listing, adding, editing and deleting prescriptions, and the prescription data calls. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionsTest {
    MyDBHandlerClass db;
    ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        db = new MyDBHandlerClass(RuntimeEnvironment.getApplication(), null, null, 1);
    }

    RecyclerView list() {
        return (RecyclerView) main.get().findViewById(R.id.my_medications_recycler_view);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not bound, so this
     * helper only works for cards already laid out.
     */
    View card(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fields are read in the order name, dosage, description, condition, each followed by a bar.
     * Aspirin's card reads "Aspirin|100 mg|after meals|heart|", including the trailing bar.
     */
    String cardText(int position) {
        View card = card(position);
        int[] ids = {R.id.myMedicationName, R.id.myMedicationDosageField, R.id.myMedicationDescriptionField,
                R.id.myMedicationConditionRelatedField};
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(((TextView) card.findViewById(id)).getText()).append('|');
        }
        return text.toString();
    }

    /**
     * values must hold four entries in field order. Fewer entries throw
     * ArrayIndexOutOfBoundsException.
     */
    static void fill(MyMedicationsInsertFormActivity form, String... values) {
        form.medication_name.setText(values[0]);
        form.dosage.setText(values[1]);
        form.description.setText(values[2]);
        form.condition_related.setText(values[3]);
        form.addButton.performClick();
    }

    @Test
    public void storedPrescriptionsShowAsCards() throws Exception {
        db.addItem(new PrescriptionClass("Aspirin", "100 mg", "after meals", "heart"));
        db.addItem(new PrescriptionClass("Insulin", "5 ml", "before bed", "diabetes"));
        main = Screens.start();
        // Cards follow insertion order, so Aspirin comes first.
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Aspirin|100 mg|after meals|heart|", cardText(0));
        assertEquals("Insulin|5 ml|before bed|diabetes|", cardText(1));
    }

    @Test
    public void addFromTheFormShowsTheNewCard() throws Exception {
        main = Screens.start();
        MyMedicationsInsertFormActivity form = Screens.addForm(main, 0);
        // The name and dosage fields offer suggestions through their adapters. Item 1 of each is
        // checked.
        assertEquals("Aspirin", form.medication_name.getAdapter().getItem(1));
        assertEquals("2 tablets", form.dosage.getAdapter().getItem(1));
        fill(form, "Aspirin", "100 mg", "after meals", "heart");
        assertTrue(form.isFinishing());
        Screens.back(main);
        assertEquals("Aspirin|100 mg|after meals|heart|", cardText(0));
    }

    @Test
    public void tapOnACardEditsThatPrescriptionOnly() throws Exception {
        db.addItem(new PrescriptionClass("Aspirin", "100 mg", "after meals", "heart"));
        db.addItem(new PrescriptionClass("Insulin", "5 ml", "before bed", "diabetes"));
        main = Screens.start();
        // Opening the form from card 1 fills it with Insulin's stored values, so saving edits that
        // row instead of adding a new one.
        MyMedicationsInsertFormActivity form = Screens.<MyMedicationsInsertFormActivity>open(main.get(), card(1)).get();
        assertEquals("Insulin", form.medication_name.getText().toString());
        assertEquals("before bed", form.description.getText().toString());
        fill(form, "Metformin", "500 mg", "with breakfast", "diabetes");
        assertTrue(form.isFinishing());
        Screens.back(main);
        assertEquals("Aspirin|100 mg|after meals|heart|", cardText(0));
        assertEquals("Metformin|500 mg|with breakfast|diabetes|", cardText(1));
        // Only the tapped row changed. The flat list holds four strings per prescription in
        // storage order, so Aspirin kept its place and no third row was added.
        assertEquals(Arrays.asList("Aspirin", "100 mg", "after meals", "heart",
                "Metformin", "500 mg", "with breakfast", "diabetes"), db.get_all_from_prescription());
    }

    @Test
    public void deleteButtonRemovesTheRowAndTheCard() throws Exception {
        db.addItem(new PrescriptionClass("Aspirin", "100 mg", "after meals", "heart"));
        db.addItem(new PrescriptionClass("Insulin", "5 ml", "before bed", "diabetes"));
        main = Screens.start();
        card(0).findViewById(R.id.myMedicationDeleteButton).performClick();
        // idle lets the adapter update run before the card count is checked.
        Screens.idle();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("Insulin|5 ml|before bed|diabetes|", cardText(0));
        // databaseToString returns only the names of the rows left.
        assertEquals(Arrays.asList("Insulin"), db.databaseToString("prescription"));
    }

    @Test
    public void anEmptyFieldSavesNothing() throws Exception {
        main = Screens.start();
        MyMedicationsInsertFormActivity form = Screens.addForm(main, 0);
        // Description is left empty, so the toast appears, the form stays open and nothing is
        // stored.
        fill(form, "Aspirin", "100 mg", "", "heart");
        assertEquals("Please fill out all the fields!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(db.get_all_prescriptions("prescription").isEmpty());
    }

    @Test
    public void prescriptionAndDoseDataCalls() {
        // addItem returns the new row id, which get_id_from_medication_name later returns as text.
        long first = db.addItem(new PrescriptionClass("Aspirin", "100 mg", "after meals", "heart"));
        db.addItem(new PrescriptionClass("Insulin", "5 ml", "before bed", "diabetes"));
        assertEquals(Arrays.asList("Insulin", "5 ml", "before bed", "diabetes"),
                db.getMedicationById("prescription", "Insulin"));
        assertEquals(String.valueOf(first), db.get_id_from_medication_name("prescription", "Aspirin"));
        // An unknown name yields an empty string rather than null.
        assertEquals("", db.get_id_from_medication_name("prescription", "Ibuprofen"));
        // Updating by an unknown name changes 0 rows.
        assertEquals(0, db.updateItem(new PrescriptionClass("x", "x", "x", "x"), "Ibuprofen"));
        // removeItem takes the row id as text, followed by the table name.
        db.removeItem(String.valueOf(first), "prescription");
        assertEquals(Arrays.asList("Insulin"), db.databaseToString("prescription"));

        db.addItem(new MedicationTakenClass("Insulin", "01-Dec-2026", "08:00 AM"));
        db.addItem(new MedicationTakenClass("Insulin", "02-Dec-2026", "08:30 AM"));
        assertEquals(Arrays.asList("Insulin", "01-Dec-2026", "08:00 AM", "Insulin", "02-Dec-2026", "08:30 AM"),
                db.get_all_from_medication_taken());
        // The date filter keeps only the dose whose date matches.
        assertEquals(Arrays.asList("Insulin", "02-Dec-2026", "08:30 AM"),
                db.get_medication_taken_details_by_date("02-Dec-2026"));
        // Removes every dose with that name in one call, so both rows go.
        db.remove_by_medication_name("medication_taken", "Insulin");
        assertTrue(db.get_medication_taken_details().isEmpty());
    }
}
