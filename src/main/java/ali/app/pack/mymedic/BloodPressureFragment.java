/*
 * Shows the blood pressure readings for one month, chosen in a spinner, as table rows, and offers
 * a graph screen and a delete-all action. onCreateView binds the views and preselects the current
 * month. It also registers a spinner listener that asks MyDBHandlerClass for that month's
 * readings, clears every row but the header and rebuilds the rows through setTableData. The field
 * list is the shared state: the spinner listener, the delete dialog and onResume each replace it
 * before redrawing. setTableData reads it as a flat sequence of four values per row.
 */
package ali.app.pack.mymedic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link BloodPressureFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class BloodPressureFragment extends Fragment {



    /**
     * Set to null in onDetach; onButtonPressed checks it for null before calling it.
     */
    private OnFragmentInteractionListener mListener;
    Spinner bloodpressure_select_spinner; // the month select spinner
    Button blood_pressure_delete_button, blood_pressure_graph_button;


    private MyDBHandlerClass dbHandler;
    /**
     * A flat list in which each four consecutive entries form one table row; it is a raw type, so
     * values are shown through toString().
     */
    ArrayList list; // used to hold data from database for display. A list holding arrays of string values
    TableLayout tableLayout;
    TableRow tableRow;

    Context context = getContext(); // getting the context. Can be used a parameter if needed

    /**
     * Formats a date as its month abbreviation in the default locale; changeMonthOnSpinner
     * compares that text with fixed English names.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MMM"); // used in the changeMonthOnSpinner function





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_blood_pressure, container, false);

        bloodpressure_select_spinner = (Spinner) view.findViewById(R.id.bloodpressure_select_spinner);

        tableLayout = (TableLayout) view.findViewById(R.id.blood_pressure_table);

        blood_pressure_delete_button = (Button) view.findViewById(R.id.blood_pressure_delete_button);
        blood_pressure_graph_button = (Button) view.findViewById(R.id.blood_pressure_graph_button);


        // Spinner for selecting month
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getContext(), R.array.months_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bloodpressure_select_spinner.setAdapter(adapter);


        Date currentDate = new Date(System.currentTimeMillis()); // also used in changeMonthOnSpin function

        // Selects the current month before the listener below is attached; the listener then loads
        // rows for whichever month is selected.
        changeMonthOnSpinner(bloodpressure_select_spinner, currentDate);

        // onResume queries this handler on every return, so it must be created here; onCreateView
        // runs before onResume in the fragment lifecycle.
        dbHandler = new MyDBHandlerClass(getContext(), null, null, 1);

        bloodpressure_select_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                clearTable(tableLayout); // clear table values
                // The spinner's label text, not its position, is the query key, so the handler
                // receives the month as written in the months array.
                list = dbHandler.get_all_from_blood_pressure(parent.getItemAtPosition(position).toString());
                setTableData();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Log.d("mymedic", bloodpressure_select_spinner.getSelectedItem().toString());

        tableRow = new TableRow(getContext());
        TableRow.LayoutParams headParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(headParams);


        // list is assigned only by the spinner listener, the delete dialog and onResume, so this
        // fills the table only if one of those has already run.
        if(list != null)
        {
            // adding data to table from the array list
            setTableData();
        }


        // function to view graph
        blood_pressure_graph_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent i = new Intent(getActivity(), graph_view.class);
                // The graph screen receives the selected month label along with the page tag "BP".
                i.putExtra("PASSED_MONTH", bloodpressure_select_spinner.getSelectedItem().toString());
                i.putExtra("PAGE", "BP");
                startActivity(i);

            }
        });

        // function to delete entries
        blood_pressure_delete_button.setOnClickListener(new View.OnClickListener()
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
                                dbHandler.removeAllFromTable("blood_pressure");

                                // Re-queries and then redraws so the table matches the emptied
                                // table; clearing first stops the old rows from staying above the
                                // new ones.
                                list = dbHandler.get_all_from_blood_pressure(bloodpressure_select_spinner.getSelectedItem().toString());
                                clearTable(tableLayout); // clear table values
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
     * Appends one TableRow for each group of four consecutive list entries, with each value in its
     * own 14sp TextView. For a list of eight entries, i takes the values 0 and 4, so two rows are
     * added. If i lands on the last element, the row gets only that one cell. Existing rows are
     * not removed, so callers run clearTable first.
     */
    public void setTableData()
    {
        for(int i=0; i<list.size(); i+=4)
        {
            tableRow = new TableRow(getContext());
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            tableRow.setLayoutParams(params);
            TextView firstView = new TextView(getContext());
            String temp = list.get(i).toString();
            firstView.setTextSize(14);
            firstView.setText(temp);
            tableRow.addView(firstView);

            if(i < list.size()-1)
            {
                TextView secondView = new TextView(getContext());
                temp = list.get(i+1).toString();
                secondView.setTextSize(14);
                secondView.setText(temp);
                tableRow.addView(secondView);

                TextView thirdView = new TextView(getContext());
                temp = list.get(i+2).toString();
                thirdView.setTextSize(14);
                thirdView.setText(temp);
                tableRow.addView(thirdView);

                TextView fourthView = new TextView(getContext());
                temp = list.get(i+3).toString();
                fourthView.setTextSize(14);
                fourthView.setText(temp);
                tableRow.addView(fourthView);

            }
            tableLayout.addView(tableRow);
        }
    }


    /**
     * Keeps row 0, the header, and removes every row after it. With five children, removeViews(1,
     * 4) leaves only the header; with one child or none, nothing changes.
     */
    private void clearTable(TableLayout table)
    {
        int childCount = table.getChildCount();
        if(childCount > 1) // remember to keep the header
        {
            table.removeViews(1, childCount-1);
        }
    }




    /**
     * Picks the spinner position from the month abbreviation of currentDate. A date in March
     * formats as "Mar" and selects position 2. If the formatted text matches none of the twelve
     * names, the selection is left as it was.
     */
    public void changeMonthOnSpinner(Spinner spinner, Date currentDate)
    {
        if(sdf.format(currentDate).equals("Jan"))
            spinner.setSelection(0);
        else if(sdf.format(currentDate).equals("Feb"))
            spinner.setSelection(1);
        else if(sdf.format(currentDate).equals("Mar"))
            spinner.setSelection(2);
        else if(sdf.format(currentDate).equals("Apr"))
            spinner.setSelection(3);
        else if(sdf.format(currentDate).equals("May"))
            spinner.setSelection(4);
        else if(sdf.format(currentDate).equals("Jun"))
            spinner.setSelection(5);
        else if(sdf.format(currentDate).equals("Jul"))
            spinner.setSelection(6);
        else if(sdf.format(currentDate).equals("Aug"))
            spinner.setSelection(7);
        else if(sdf.format(currentDate).equals("Sep"))
            spinner.setSelection(8);
        else if(sdf.format(currentDate).equals("Oct"))
            spinner.setSelection(9);
        else if(sdf.format(currentDate).equals("Nov"))
            spinner.setSelection(10);
        else if(sdf.format(currentDate).equals("Dec"))
            spinner.setSelection(11);
    }















    /**
     * Passes the URI to the host listener and does nothing while no listener is set.
     */
    public void onButtonPressed(Uri uri)
    {
        if (mListener != null)
        {
            mListener.onFragmentInteraction(uri);
        }
    }




    /**
     * Reloads the selected month's readings each time the fragment returns to the foreground, so a
     * reading saved by the insert form appears once that screen finishes.
     */
    @Override
    public void onResume()
    {
        list = dbHandler.get_all_from_blood_pressure(bloodpressure_select_spinner.getSelectedItem().toString());
        clearTable(tableLayout);
        setTableData();
        super.onResume();
    }




    @Override
    public void onDetach()
    {
        super.onDetach();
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
