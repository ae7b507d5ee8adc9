/*
 * Records one sugar level reading stamped with the time the form was opened. The timestamp is
 * formatted once in onCreate and shown in a disabled field, so the user enters only the reading.
 * Saving builds a SugarLevelClass from both fields, inserts it through the database handler and
 * closes the form unless the handler returns a negative result.
 */
package ali.app.pack.mymedic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SugarLevelInsertFormActivity extends AppCompatActivity {
    String today;
    EditText sugar_level_field, sugar_level_currdate_field;
    Button sugar_level_save_button;
    MyDBHandlerClass dbHandlerClass;
    SugarLevelClass sugarLevelClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugar_level_insert_form);
        Date date = Calendar.getInstance().getTime();
        // Day, abbreviated month and year followed by a 12-hour time with an AM/PM marker; this
        // text is what gets stored as the time taken.
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        today = dateFormat.format(date);

        sugar_level_field = (EditText)findViewById(R.id.sugar_level_field);
        sugar_level_currdate_field = (EditText)findViewById(R.id.sugar_level_insert_currdate_field);
        sugar_level_save_button = (Button)findViewById(R.id.sugar_level_form_save_button);

        // Disabled so the stored time is the one computed above and cannot be edited.
        sugar_level_currdate_field.setEnabled(false);
        sugar_level_currdate_field.setText(today);

        sugar_level_save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToDatabase(v);
            }
        });
    }

    /**
     * Only the reading is checked for emptiness; any non-empty text is stored as is.
     */
    public void addToDatabase(View view) {
        getIntent();
        if (sugar_level_field.getText().toString().equals("")) {
            Toast.makeText(this, "Please fill out all the fields!!!", Toast.LENGTH_SHORT).show();
        } else {
            sugarLevelClass = new SugarLevelClass(sugar_level_field.getText().toString(), sugar_level_currdate_field.getText().toString());
            dbHandlerClass = new MyDBHandlerClass(this, null, null, 1);
            // A negative return is treated as a failed insert and keeps the form open; otherwise
            // finish() returns to the caller.
            if (dbHandlerClass.addItem(sugarLevelClass) < 0) {
                Toast.makeText(this, "Error!! It didn't get saved. Please try again!!", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        }
    }
}
