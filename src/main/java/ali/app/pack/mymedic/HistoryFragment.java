/*
 * Shows the history of medication taken in a table and lets the user filter it by one date or
 * delete all of it. onCreateView loads every entry from MyDBHandlerClass into the shared list and
 * draws it. Clicking the date field opens a picker that writes the chosen day into the field as
 * text. The submit button queries again by that text, and the delete button empties the
 * medication_taken table after a confirmation. Each path replaces list, removes the rows below the
 * header with cleanTable and then redraws through setTableData, which reads list in flat groups of
 * three values.
 */
package ali.app.pack.mymedic;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HistoryFragment extends Fragment
{
    private OnFragmentInteractionListener mListener;


    /**
     * A flat list read in groups of three per row; it is a raw type, so values are shown through
     * toString().
     */
    ArrayList list = new ArrayList<>(); // used to hold data from database for display. A list holding arrays of string values

    TableLayout tableLayout;
    TableRow tableRow;

    private MyDBHandlerClass dbHandlerClass;

    EditText history_datepicker_field;
    Button history_date_submit_button;
    ImageButton history_delete_button;


    private DatePickerDialog datePickerDialog; // used for date picker edit text
    private Calendar calendar;
    /**
     * Set to today's date on each click of the date field and used only as the picker's starting
     * date.
     */
    private int year, month, day;
    Date date;
    private String selectedDate;

    /**
     * Produces a two-digit day, the month abbreviation in the default locale and a four-digit
     * year; this text is what the by-date query later receives.
     */
    private SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy");


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_history, container, false);


        dbHandlerClass = new MyDBHandlerClass(this.getContext(), null, null, 1);
        // The first fill is the whole history, with no date filter.
        list = dbHandlerClass.get_medication_taken_details();

        // initializing table
        tableLayout = (TableLayout) view.findViewById(R.id.history_table);

        // holds rows
        tableRow = new TableRow(getContext());
        TableRow.LayoutParams headParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(headParams);

        // Only tableLayout and list must be ready at this point; the date widgets are bound after
        // this because setTableData does not touch them.
        setTableData();



        // initializing the date picker items:
        history_datepicker_field = (EditText) view.findViewById(R.id.history_datepicker_field);
        history_date_submit_button = (Button) view.findViewById(R.id.history_date_submit_button);
        history_delete_button = (ImageButton) view.findViewById(R.id.history_delete_button);


        history_datepicker_field.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        // Starts from the current moment and overrides only the date fields, so
                        // the time of day remains but the formatter drops it. monthOfYear is
                        // zero-based, as Calendar.MONTH expects, so picking day 5 of month 2 gives
                        // "05-Mar-" followed by the year.
                        Calendar newCalendar = Calendar.getInstance();
                        newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        newCalendar.set(Calendar.MONTH, monthOfYear);
                        newCalendar.set(Calendar.YEAR, year);

                        date = newCalendar.getTime(); // ui -> date
                        selectedDate = simpleDateTimeFormat.format(date); // ui -> String

                        // The submit button reads the date back from this field text, not from
                        // selectedDate.
                        history_datepicker_field.setText(selectedDate);        //calls only when date is being set

                    }
                }, year, month, day);
                datePickerDialog.show();        //date picker drop down dialog
            }
        });


        history_date_submit_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An empty field is rejected with a message before any query runs.
                if(history_datepicker_field.getText().toString().equals(""))
                {
                    Toast.makeText(getContext(), "Please enter a date!!!", Toast.LENGTH_SHORT).show();
                }
                else
                {

                    // Queries with the field text exactly as it stands, then replaces the table
                    // rows with the matching entries.
                    list = dbHandlerClass.get_medication_taken_details_by_date(history_datepicker_field.getText().toString());
                    cleanTable(tableLayout); // clear table values
                    setTableData();
                }
            }
        });


        history_delete_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setTitle("DELETE ALL?");
                mBuilder.setMessage("Are you sure you want to delete all entries from the table?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // TRUNCATE THE TABLE
                                dbHandlerClass.removeAllFromTable("medication_taken");

                                // Reloads the unfiltered list after the delete and redraws, so the
                                // table shows what remains in the database.
                                list = dbHandlerClass.get_medication_taken_details();
                                cleanTable(tableLayout); // clear table values
                                setTableData();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.cancel();
                            }
                        });
                AlertDialog dialog = mBuilder.create();
                dialog.show();
            }
        });


        return view;
    }






    /**
     * Adds one row for each three consecutive entries: the first value goes in one cell, and the
     * next two go in a second cell joined by a space. For six entries, i is 0 and then 3, giving
     * two rows. If i is the final index, the row gets only the first cell. Existing rows stay, so
     * callers run cleanTable first.
     */
    public void setTableData()
    {
        for(int i=0; i<list.size(); i+=3)
        {
            tableRow = new TableRow(getContext());
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            tableRow.setLayoutParams(params);



            TextView firstView = new TextView(getContext());
            String temp = list.get(i).toString();
            firstView.setTextSize(14);
            firstView.setText(temp);
            tableRow.addView(firstView);

            if(i < list.size()-1) // if this isn't the last column, print the next 2 columns...
            {
                TextView secondView = new TextView(getContext());
                temp = list.get(i+1).toString();
                temp += " "+list.get(i+2).toString();
                secondView.setTextSize(14);
                secondView.setText(temp);
                tableRow.addView(secondView);
            }

            tableLayout.addView(tableRow);
        }
    }



    /**
     * Keeps row 0, the header, and removes the rest. With four children, removeViews(1, 3) leaves
     * only the header; with one child or none, nothing changes.
     */
    private void cleanTable(TableLayout table)
    {
        int childCount = table.getChildCount();
        if(childCount > 1) // remember to keep the header
        {
            table.removeViews(1, childCount-1);
        }
    }




    /**
     * Replaces any date-filtered results with the full history each time the fragment resumes, so
     * a filter applied before leaving is not kept.
     */
    @Override
    public void onResume()
    {
        list = dbHandlerClass.get_medication_taken_details();
        cleanTable(tableLayout); // clear table values
        setTableData();
        super.onResume();
    }








    /**
     * Passes the URI to the host listener and does nothing while no listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the host reference once the fragment is detached, so onButtonPressed has no
        // listener to call after that.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }
}
