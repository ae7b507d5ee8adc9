package ali.app.pack.mymedic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
