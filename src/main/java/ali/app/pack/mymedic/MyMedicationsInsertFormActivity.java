/*
 * Collects a prescription's name, dosage, description and related condition and either inserts it
 * as a new database row or updates an existing one, then closes. The mode is picked once in
 * onCreate from the "prescription_update" extra: without it the save button calls addToDatabase,
 * with it the fields are prefilled from the other "_edit" extras and the button calls
 * updateToDatabase. Both save paths apply the same all-fields-filled check and stay on screen with
 * a toast when the handler reports a negative result.
 */
package ali.app.pack.mymedic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MyMedicationsInsertFormActivity extends AppCompatActivity {
    /**
     * Both fields offer dropdown suggestions from string-array resources and still accept free
     * text.
     */
    AutoCompleteTextView medication_name, dosage;
    /**
     * Holds the medication name as it was when the edit form opened, so a renamed medication can
     * still be matched to its stored row.
     */
    TextView medication_name_hidden;
    EditText description, condition_related;
    Button addButton;
    MyDBHandlerClass dbHandler;
    PrescriptionClass pres;
    /**
     * Non-null only in edit mode; its value is not read beyond the null check.
     */
    String passedValue = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medications_insert_form);
        addButton = (Button)findViewById(R.id.saveButton);
        medication_name = (AutoCompleteTextView)findViewById(R.id.medication_name_autocomplete_text_view);
        medication_name_hidden = (TextView)findViewById(R.id.medication_name_hidden);
        dosage = (AutoCompleteTextView) findViewById(R.id.dosageText);
        description = (EditText)findViewById(R.id.descriptionText);
        condition_related = (EditText)findViewById(R.id.conditionRelatedText);

        String[] medicationsArray = getResources().getStringArray(R.array.medication_names);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, medicationsArray);
        medication_name.setAdapter(adapter);
        // A threshold of 1 shows suggestions after the first typed character instead of the
        // default two.
        medication_name.setThreshold(1);

        String[] dosageSuggestions = getResources().getStringArray(R.array.dosage_options_array);
        ArrayAdapter<String> dosageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, dosageSuggestions);
        dosage.setAdapter(dosageAdapter);
        dosage.setThreshold(1);

        Intent intent = getIntent();
        passedValue = intent.getStringExtra("prescription_update");

        // The listener is chosen here rather than in one shared handler, so the mode cannot change
        // while the activity is alive.
        if (passedValue == null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToDatabase(v);
                }
            });
        } else {
            medication_name.setText(intent.getStringExtra("medication_name_edit"));
            dosage.setText(intent.getStringExtra("dosage_edit"));
            description.setText(intent.getStringExtra("description_edit"));
            condition_related.setText(intent.getStringExtra("condition_related_edit"));
            // The original name, which updateToDatabase matches the stored row by.
            medication_name_hidden.setText(medication_name.getText().toString());
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateToDatabase(v);
                }
            });
        }

    }

    /**
     * Saves a new prescription built from the four fields; a negative return from addItem is
     * treated as a failed insert and keeps the form open for a retry, otherwise finish() returns
     * to the previous screen.
     */
    public void addToDatabase(View view) {
        getIntent();
        // Each field must be non-empty; whitespace-only text passes this check.
        if (!(medication_name.getText().toString().equals("")) && !(dosage.getText().toString().equals("")) && !(description.getText().toString().equals("")) && !(condition_related.getText().toString().equals(""))) {
            pres = new PrescriptionClass(medication_name.getText().toString(), dosage.getText().toString(), description.getText().toString(), condition_related.getText().toString());
            dbHandler = new MyDBHandlerClass(this, null, null, 1);
            if (dbHandler.addItem(pres) < 0) {
                Toast.makeText(this, "Error!! It didn't get saved. Please try again!!", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        } else {
            Toast.makeText(this, "Please fill out all the fields!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as addToDatabase, but calls updateItem with the original name from
     * medication_name_hidden, so editing the name field changes the stored name instead of
     * creating a second row.
     */
    public void updateToDatabase(View view) {
        getIntent();
        if (!(medication_name.getText().toString().equals("")) && !(dosage.getText().toString().equals("")) && !(description.getText().toString().equals("")) && !(condition_related.getText().toString().equals(""))) {
            pres = new PrescriptionClass(medication_name.getText().toString(), dosage.getText().toString(), description.getText().toString(), condition_related.getText().toString());
            dbHandler = new MyDBHandlerClass(this, null, null, 1);
            if (dbHandler.updateItem(pres, medication_name_hidden.getText().toString()) < 0) {
                Toast.makeText(this, "Error!! It didn't get saved. Please try again!!", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        } else {
            Toast.makeText(this, "Please fill out all the fields!!!", Toast.LENGTH_SHORT).show();
        }
    }
}
