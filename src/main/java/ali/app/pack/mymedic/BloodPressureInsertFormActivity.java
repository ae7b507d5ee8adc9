package ali.app.pack.mymedic;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Form for one blood pressure entry. Each reading has an EditText and a SeekBar kept in step:
 * moving the bar writes its value into the field, and typing moves the bar.
 */
public class BloodPressureInsertFormActivity extends AppCompatActivity {

    Button blood_pressure_save_button;

    EditText upper_reading, lower_reading, heart_beat;
    SeekBar upper_reading_seekbar, lower_reading_seekbar, heart_beat_seekbar;

    MyDBHandlerClass dbHandlerClass;
    BloodPressureClass blood_presure;

    ActionBar actionBar;
    String today;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_insert_form);

        blood_pressure_save_button = (Button) findViewById(R.id.blood_pressure_save_button);


        upper_reading = (EditText) findViewById(R.id.upper_reading_editText);
        lower_reading = (EditText) findViewById(R.id.lower_reading_editText);
        heart_beat = (EditText) findViewById(R.id.heart_beat_editText);


        upper_reading_seekbar = (SeekBar) findViewById(R.id.upper_reading_seekbar);
        lower_reading_seekbar = (SeekBar) findViewById(R.id.lower_reading_seekbar);
        heart_beat_seekbar = (SeekBar) findViewById(R.id.heart_beat_seekbar);




        // upper reading seek bar
        upper_reading_seekbar.setProgress(0);
        // Bar range is 0 to 190. Typed values above that move the bar only as far as 190.
        upper_reading_seekbar.setMax(190);

        upper_reading_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // This setText fires the field's TextWatcher, which sets the bar to the same
                // value. An unchanged progress is not reported again, so the exchange stops after
                // one round. Only a move by the user writes the field, so a typed value above the
                // bar's range stays as typed.
                if(fromUser) upper_reading.setText(Integer.toString(progress)); // set text to upper reading
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        // lower reading seek bar
        lower_reading_seekbar.setProgress(0);
        // Bar range is 0 to 100; typed values above that move the bar only as far as 100.
        lower_reading_seekbar.setMax(100);

        lower_reading_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if(fromUser) lower_reading.setText(Integer.toString(progress)); // set text to lower reading
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // heart beat seek bar
        heart_beat_seekbar.setProgress(0);
        // Bar range is 0 to 200; typed values above that move the bar only as far as 200.
        heart_beat_seekbar.setMax(200);

        heart_beat_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if(fromUser) heart_beat.setText(Integer.toString(progress)); // set text to heart beat
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        // setting seekbar progress according to text entered by editText
        upper_reading.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = upper_reading.getText().toString();
                if(!text.equals("")) // an emptied field has no number to parse
                {
                    upper_reading_seekbar.setProgress(Integer.parseInt(text));
                }
                // Runs on every change, including text written by the bar, so typing always
                // continues at the end.
                upper_reading.setSelection(upper_reading.getText().length()); // keep cursor to the last letter of entry

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // setting seekbar progress according to text entered by editText
        lower_reading.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = lower_reading.getText().toString();
                if(!text.equals("")) // an emptied field has no number to parse
                {
                    lower_reading_seekbar.setProgress(Integer.parseInt(text));
                }
                lower_reading.setSelection(lower_reading.getText().length()); // keep cursor to the last letter of entry

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // setting seekbar progress according to text entered by editText
        heart_beat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = heart_beat.getText().toString();
                if(!text.equals("")) // an emptied field has no number to parse
                {
                    heart_beat_seekbar.setProgress(Integer.parseInt(text));
                }
                heart_beat.setSelection(heart_beat.getText().length()); // keep cursor to the last letter of entry

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });





        blood_pressure_save_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                addToDatabase(v);
            }
        });

    }




    /**
     * Saves the three readings with the current time and closes the form on success. Any empty
     * field blocks the save with a message instead.
     */
    public void addToDatabase(View view)
    {
        getIntent();

        if(upper_reading.getText().toString().equals("") || lower_reading.getText().toString().equals("") || heart_beat.getText().toString().equals("")) // if found empty string, display error message
        {
            Toast.makeText(this, "Please fill out all the fields!!!", Toast.LENGTH_SHORT).show();
        }
        else
        {
            Date date = Calendar.getInstance().getTime();

            // Stored as day, abbreviated month, year and 12-hour time with an AM/PM marker, in the
            // default locale.
            DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
            today = dateFormat.format(date);

            // create a blood pressure class object
            blood_presure = new BloodPressureClass(upper_reading.getText().toString(), lower_reading.getText().toString(), heart_beat.getText().toString(), today);

            // call the method from the database handler class
            // passing object 'blood_presure' as argument
            dbHandlerClass = new MyDBHandlerClass(this, null, null, 1);
            // A negative result is treated as a failed insert. The form then stays open with its
            // values, so the user can retry.
            if(dbHandlerClass.addItem(blood_presure) < 0)
            {
                Toast.makeText(this, "Error!! It didn't get saved. Please try again!!", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // call finish to destroy the current activity
                finish();
            }
        }
    }
}
