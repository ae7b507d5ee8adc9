package ali.app.pack.mymedic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Moves through the app as its user does: from the launcher, into the forms it opens, and back. */
final class Screens {
    private Screens() {
    }

    /** Starts the activity that the manifest's launcher entry names, as Android does. */
    static ActivityController<MainActivity> start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ali.app.pack.mymedic");
        return build(launch);
    }

    /** Shows section i, as a swipe or a tap on its title does. */
    static MainActivity section(ActivityController<MainActivity> main, int i) {
        main.get().viewPager.setCurrentItem(i);
        idle();
        return main.get();
    }

    /** Shows section i and opens the insert form behind its Add button. */
    static <T extends Activity> T addForm(ActivityController<MainActivity> main, int i) throws Exception {
        MainActivity activity = section(main, i);
        return Screens.<T>open(activity, activity.findViewById(R.id.main_add_button)).get();
    }

    /** Clicks the view, then opens the activity that the click started, as Android does. */
    static <T extends Activity> ActivityController<T> open(Activity from, View clicked) throws Exception {
        clicked.performClick();
        return build(shadowOf(from).getNextStartedActivity());
    }

    /** Creates the activity that the intent names and brings it to the front. */
    static <T extends Activity> ActivityController<T> build(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Comes back to the main screen from a form, which resumes its sections. */
    static void back(ActivityController<MainActivity> main) {
        main.pause().stop().restart().start().resume();
        idle();
    }

    /** The text of each row of a table below its header, its cells joined by "|". */
    static List<String> rows(TableLayout table) {
        List<String> rows = new ArrayList<>();
        for (int r = 1; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            StringBuilder text = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                text.append(c == 0 ? "" : "|").append(((TextView) row.getChildAt(c)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** Answers the open "DELETE ALL?" dialog. */
    static void answer(boolean yes) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("DELETE ALL?", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
