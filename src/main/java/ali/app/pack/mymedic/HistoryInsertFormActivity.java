/*
 * Shows a form for recording that a medication was taken. The spinner is filled with medication
 * names read from the prescription table, and the date and time fields are prefilled with the
 * current moment. The save button writes one medication_taken row through MyDBHandlerClass and
 * closes the screen on success. onCreate must run before addToDatabase, because it binds the views
 * the save path reads.
 */
package ali.app.pack.mymedic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HistoryInsertFormActivity extends AppCompatActivity {

    MyDBHandlerClass dbHandlerClass;
    ArrayList list = new ArrayList();
    Spinner history_med_spinner;
    Button history_save_button;
    EditText history_form_date_field,history_form_time_field;
    ArrayAdapter adapter;
    MedicationTakenClass medicationTakenClass;
    String today;
    long success;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_insert_form);

        history_med_spinner = (Spinner)findViewById(R.id.history_med_spinner);
        history_save_button = (Button)findViewById(R.id.history_form_save_button);
        history_form_date_field = (EditText)findViewById(R.id.history_form_date_field);
        history_form_time_field = (EditText)findViewById(R.id.history_form_time_field);
        // The name and version arguments are ignored by the handler's constructor, which always
        // opens its fixed database file at its own version.
        dbHandlerClass= new MyDBHandlerClass(this,null,null,1);
        // databaseToString fn returns the medication names of the given table
        list = dbHandlerClass.databaseToString("prescription");
        // dropdown adapter used in 'history_med_spinner'
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, list);
        history_med_spinner.setAdapter(adapter);
        // get current date and display it
        Date date = Calendar.getInstance().getTime();
        // Two-digit day, abbreviated month name and four-digit year in the default locale; the
        // saved row stores whatever text the field holds, so the user's edits are stored too.
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        today = dateFormat.format(date);
        history_form_date_field.setText(today);
        // display current time
        DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        // today is reused for the time: the 12-hour pattern with an AM/PM marker turns 14:05 into
        // 02:05 PM.
        today = timeFormat.format(date);
        history_form_time_field.setText(today);

        history_save_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {addToDatabase(v);}
        });
    }

    // method is called when the save button is pressed
    public void addToDatabase(View view){
        getIntent();
        // if a medication is selected in the spinner
        if(history_med_spinner != null && history_med_spinner.getSelectedItem()!=null) {
            // The row takes the spinner's label and the current text of the two fields when save
            // is pressed, not the values set in onCreate.
            medicationTakenClass = new MedicationTakenClass(history_med_spinner.getSelectedItem().toString(),
                    history_form_date_field.getText().toString(),
                    history_form_time_field.getText().toString());
            dbHandlerClass = new MyDBHandlerClass(this, null, null, 1);
            // addItem() is called of MyDbHandlerClass with parameter passed of "MedicationTakenClass" type
            if(dbHandlerClass.addItem(medicationTakenClass) < 0){
                // A negative result is the -1 that SQLiteDatabase.insert returns when the row
                // could not be inserted; the form stays open so the user can retry.
                Toast.makeText(this,"Error!! It didn't get saved. Please try again!!",Toast.LENGTH_SHORT).show();
            }else{
                // after successfully saving to db, return to previous screen
                finish();
            }
        }else {
            // Reached when the prescription table is empty, because the spinner then has nothing
            // selected.
            Toast.makeText(getApplicationContext(), "Add Medication first!!!",Toast.LENGTH_SHORT).show();
        }
    }

}
