/*
 * Shows sugar level readings for one month in a two-column table, chosen with a month spinner that
 * starts on the current month. Each spinner change, each onResume and a confirmed delete-all
 * reload list from the database handler, clear every table row after the header and rebuild the
 * rows from list. The graph button hands the selected month to graph_view with the "SL" page code.
 * list is the shared state: it is replaced on each reload and read by setTableData.
 */
package ali.app.pack.mymedic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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

public class SugarLevelFragment extends Fragment {
    Button sugar_level_delete_button, sugar_level_graph_button;
    Spinner sugar_level_month_spinner;
    TableLayout tableLayout;
    TableRow tableRow;
    /**
     * Raw list from the database handler; setTableData reads it as consecutive pairs of display
     * values, one pair per table row.
     */
    ArrayList list;
    private MyDBHandlerClass dbHandler;
    /**
     * Yields the locale's abbreviated month name, compared against English three-letter names in
     * changeMonthOnSpinner.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("MMM");

    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sugar_level, container, false);
        tableLayout = (TableLayout)v.findViewById(R.id.sugar_level_table);
        sugar_level_delete_button = (Button)v.findViewById(R.id.sugar_level_delete_button);
        sugar_level_month_spinner = (Spinner)v.findViewById(R.id.sugar_level_month_spinner);
        sugar_level_graph_button = (Button)v.findViewById(R.id.sugar_level_graph_button);

        // Fill the month spinner and select the current month
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.months_array,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sugar_level_month_spinner.setAdapter(adapter);
        Date currentDate = new Date(System.currentTimeMillis());
        // Selection is set before the listener is attached below, while the table itself is filled
        // by the listener and by onResume.
        changeMonthOnSpinner(sugar_level_month_spinner, currentDate);

        // Initializing SQL database class
        dbHandler = new MyDBHandlerClass(getContext(), null, null,1);

        // Add a listener to the drop down to get the selected month from the spinner
        sugar_level_month_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When drop down changes, first clear table then add data back to it based on spinner results
                clearTable(tableLayout);
                // The spinner's displayed month text is the key passed to the database query.
                list = dbHandler.get_all_from_sugar_level(parent.getItemAtPosition(position).toString());
                setTableData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Making table row
        tableRow = new TableRow(getContext());
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(layoutParams);
        // Fill the table if sugar level data is already loaded
        if (list != null) {
            setTableData();
        }

        // If Graph button is clicked start graph_view activity
        sugar_level_graph_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), graph_view.class);
                // graph_view reads PASSED_MONTH as its query month and PAGE to pick the sugar
                // level branch.
                intent.putExtra("PASSED_MONTH", sugar_level_month_spinner.getSelectedItem().toString());
                intent.putExtra("PAGE", "SL");
                startActivity(intent);
            }
        });

        // change listener to delete button
        sugar_level_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // build dialog
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setTitle("DELETE ALL?");
                mBuilder.setMessage("Are you sure you want to delete all entries from the table?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            // Yes button clicked
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Clears the whole sugar_level table, not only the month shown,
                                // before reloading the selected month so the table shows what
                                // remains.
                                dbHandler.removeAllFromTable("sugar_level");
                                list = dbHandler.get_all_from_sugar_level(sugar_level_month_spinner.getSelectedItem().toString());
                                clearTable(tableLayout);
                                setTableData();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            // no button clicked
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                // create alert dialog
                AlertDialog dialog = mBuilder.create();
                // show it
                dialog.show();
            }
        });

        return v;
    }

    // Add data to table
    public void setTableData() {
        String temp;
        for (int ii = 0; ii < list.size(); ii += 2) {
            tableRow = new TableRow(getContext());
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            tableRow.setLayoutParams(layoutParams);
            TableRow.LayoutParams valueLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            // The 20-pixel left margin separates the second cell from the first.
            valueLayoutParams.setMargins(20, 0, 0, 0);
            TextView textView = new TextView(getContext());
            textView.setTextSize(14);
            textView.setText(list.get(ii).toString());
            tableRow.addView(textView);
            if (ii < list.size() - 1) {
                TextView textView1 = new TextView(getContext());
                temp = list.get(ii + 1).toString();
                textView1.setTextSize(14);
                textView1.setText(temp);
                textView1.setLayoutParams(valueLayoutParams);
                tableRow.addView(textView1);
            }
            tableLayout.addView(tableRow);
        }
    }
    // removing data from the table
    private void clearTable(TableLayout table) {
        int itemCount = table.getChildCount();
        // first item is header so let that be there
        if (itemCount > 1)
            table.removeViews(1, itemCount - 1);
    }

    /**
     * Maps the abbreviated month of the given date to a spinner index from 0 to 11, for example a
     * March date formats as "Mar" and selects index 2. The index is right only if months_array
     * lists the months January to December in order, and if the formatter yields a name not in
     * these twelve, for example under a non-English locale, the selection is left unchanged.
     */
    public void changeMonthOnSpinner(Spinner sugar_level_month_drop_down, Date currentDate) {
        if (sdf.format(currentDate).equals("Jan")) {
            sugar_level_month_drop_down.setSelection(0);
        } else if (sdf.format(currentDate).equals("Feb")) {
            sugar_level_month_drop_down.setSelection(1);
        } else if (sdf.format(currentDate).equals("Mar")) {
            sugar_level_month_drop_down.setSelection(2);
        } else if (sdf.format(currentDate).equals("Apr")) {
            sugar_level_month_drop_down.setSelection(3);
        } else if (sdf.format(currentDate).equals("May")) {
            sugar_level_month_drop_down.setSelection(4);
        } else if (sdf.format(currentDate).equals("Jun")) {
            sugar_level_month_drop_down.setSelection(5);
        } else if (sdf.format(currentDate).equals("Jul")) {
            sugar_level_month_drop_down.setSelection(6);
        } else if (sdf.format(currentDate).equals("Aug")) {
            sugar_level_month_drop_down.setSelection(7);
        } else if (sdf.format(currentDate).equals("Sep")) {
            sugar_level_month_drop_down.setSelection(8);
        } else if (sdf.format(currentDate).equals("Oct")) {
            sugar_level_month_drop_down.setSelection(9);
        } else if (sdf.format(currentDate).equals("Nov")) {
            sugar_level_month_drop_down.setSelection(10);
        } else if (sdf.format(currentDate).equals("Dec")) {
            sugar_level_month_drop_down.setSelection(11);
        }
    }

    /**
     * Forwards the uri only when a listener has been set; nothing happens otherwise.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume picks up readings saved elsewhere while this fragment was
        // hidden, for the month currently selected.
        list = dbHandler.get_all_from_sugar_level(sugar_level_month_spinner.getSelectedItem().toString());
        clearTable(tableLayout);
        setTableData();
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
