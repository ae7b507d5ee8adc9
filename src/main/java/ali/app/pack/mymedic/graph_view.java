/*
 * Draws line graphs of one month's readings with the GraphView library, choosing the data from the
 * "PAGE" extra. "BP" draws three series, upper reading, lower reading and heart beats, each
 * queried by column for the month in "PASSED_MONTH"; "SL" draws a single sugar level series; any
 * other value leaves the graph empty. In every series the x value is the entry's index in the
 * returned list and the y value is the entry parsed as a number.
 */
package ali.app.pack.mymedic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class graph_view extends AppCompatActivity {
    MyDBHandlerClass dbHandlerClass;
    /**
     * Reused for each query in turn; only the latest result is kept.
     */
    ArrayList list;
    SimpleDateFormat sdf = new SimpleDateFormat("MMM");
    GraphView graphView;
    /**
     * Replaced for each series; a series keeps the array it was built from.
     */
    DataPoint[] dataPointArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_view);
        Intent intent = getIntent();
        String passed_month = intent.getStringExtra("PASSED_MONTH");
        String passed_page = intent.getStringExtra("PAGE");

        LineGraphSeries<DataPoint> series_upper;
        LineGraphSeries<DataPoint> series_lower;
        LineGraphSeries<DataPoint> series_heart;

        graphView = (GraphView) findViewById(R.id.graph_view);
        dbHandlerClass = new MyDBHandlerClass(getApplicationContext(), null, null,1);
        // PAGE is compared as an exact string; SugarLevelFragment sends "SL".
        if (passed_page.equals("BP")) {
            // Drawing Upper reading graph
            list = dbHandlerClass.getBloodPressureByColumn(passed_month, "upper_reading");
            dataPointArray = new DataPoint[list.size()];
            for (int ii = 0; ii < list.size(); ii++) {
                // Index becomes x and the parsed integer y, so for entries "120" and "130" the
                // points are (0,120) and (1,130); entries are evenly spaced regardless of when
                // they were taken.
                dataPointArray[ii] = new DataPoint(ii, Integer.parseInt(list.get(ii).toString()));
            }
            series_upper = new LineGraphSeries<DataPoint>(dataPointArray);
            series_upper.setTitle("Upper Reading");
            series_upper.setColor(Color.RED);

            // Drawing Lower reading graph
            list = dbHandlerClass.getBloodPressureByColumn(passed_month, "lower_reading");
            dataPointArray = new DataPoint[list.size()];
            for (int ii = 0; ii < list.size(); ii++) {
                dataPointArray[ii] = new DataPoint(ii, Integer.parseInt(list.get(ii).toString()));
            }
            // No color is set here, so this series uses the library's default.
            series_lower = new LineGraphSeries<DataPoint>(dataPointArray);
            series_lower.setTitle("Lower Reading");

            // Drawing Heart beat graph
            list = dbHandlerClass.getBloodPressureByColumn(passed_month, "heart_beat");
            dataPointArray = new DataPoint[list.size()];
            for (int ii = 0; ii < list.size(); ii++) {
                dataPointArray[ii] = new DataPoint(ii, Integer.parseInt(list.get(ii).toString()));
            }
            series_heart = new LineGraphSeries<DataPoint>(dataPointArray);
            series_heart.setTitle("Heart Beats");
            series_heart.setColor(Color.CYAN);

            graphView.addSeries(series_upper);
            graphView.addSeries(series_lower);
            graphView.addSeries(series_heart);

            graphView.getLegendRenderer().setVisible(true);
            graphView.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
        } else if (passed_page.equals("SL")) {
            LineGraphSeries<DataPoint> series;
            list = dbHandlerClass.get_sugar_levels_by_column(passed_month, "sugar_lvl");
            dataPointArray = new DataPoint[list.size()];
            for (int ii = 0; ii < list.size(); ii++) {
                // Sugar levels are parsed as floats, so decimal readings keep their fraction.
                dataPointArray[ii] = new DataPoint(ii, Float.parseFloat(list.get(ii).toString()));
            }
            series = new LineGraphSeries<DataPoint>(dataPointArray);
            series.setTitle("Sugar Level");
            series.setColor(Color.RED);

            graphView.addSeries(series);

            graphView.getLegendRenderer().setVisible(true);
            graphView.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
        }
    }

    /**
     * Returns the abbreviated name of the current month in the default locale, the same format
     * SugarLevelFragment uses to pick its spinner month.
     */
    public String getCurrentMonth() {
        Date currentDate = new Date(System.currentTimeMillis());
        return sdf.format(currentDate);
    }
}
