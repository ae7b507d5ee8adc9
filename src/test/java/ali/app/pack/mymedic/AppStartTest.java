/*
 * Starts the app through Robolectric and walks its four pages. For each page it checks the title
 * and that the page's own list or table is visible. It also checks that Add on that page starts
 * the matching form activity.
 */
package ali.app.pack.mymedic;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher shows the four sections, and Add opens the form of the section shown. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherShowsFourSectionsAndAddOpensEachForm() throws Exception {
        ActivityController<MainActivity> main = Screens.start();
        ViewPager pager = main.get().viewPager;
        String[] titles = {"My Medications", "History", "Blood Pressure", "Sugar Level"};
        Class<?>[] forms = {MyMedicationsInsertFormActivity.class, HistoryInsertFormActivity.class,
                BloodPressureInsertFormActivity.class, SugarLevelInsertFormActivity.class};
        int[] shown = {R.id.my_medications_recycler_view, R.id.history_table, R.id.blood_pressure_table,
                R.id.sugar_level_table};
        assertEquals(4, pager.getAdapter().getCount());
        // Each pass shows page i, checks it, opens its form and comes back. The next page is then
        // tested from a resumed main screen.
        for (int i = 0; i < 4; i++) {
            MainActivity activity = Screens.section(main, i);
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            // The page's list or table must be visible on screen. This ties adapter position i to
            // the fragment that getItem makes for it.
            assertEquals(true, activity.findViewById(shown[i]).isShown());
            assertEquals(forms[i], Screens.open(activity, activity.findViewById(R.id.main_add_button)).get().getClass());
            Screens.back(main);
        }
    }
}
