/*
 * Builds the main screen from a ViewPager and an Add button. The pager's adapter makes one
 * fragment per page and takes each page's title from SECTIONS. Add starts the form activity at the
 * same index in FORMS as the page shown. SECTIONS, FORMS and the switch in getItem are matched by
 * position, so all three must keep the same order.
 */
package ali.app.pack.mymedic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher screen. It pages between the four sections, and its Add button opens the insert
 * form of the section shown.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The page titles. This array's length sets the page count, so a new section needs a title
     * here, a form at the same index in FORMS and a case in getItem.
     */
    static final String[] SECTIONS = {"My Medications", "History", "Blood Pressure", "Sugar Level"};
    /**
     * Looked up by the current page index, so entry i must be the form for page i. For example,
     * page 2 opens BloodPressureInsertFormActivity.
     */
    static final Class[] FORMS = {MyMedicationsInsertFormActivity.class, HistoryInsertFormActivity.class,
            BloodPressureInsertFormActivity.class, SugarLevelInsertFormActivity.class};
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = (ViewPager) findViewById(R.id.main_view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new MyMedicationsFragment();
                    case 1: return new HistoryFragment();
                    case 2: return new BloodPressureFragment();
                    // Positions from 3 up land here. getCount keeps positions below 4, so in
                    // practice this case is only the Sugar Level page.
                    default: return new SugarLevelFragment();
                }
            }

            @Override
            public int getCount() {
                return SECTIONS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return SECTIONS[position];
            }
        });

        findViewById(R.id.main_add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is read when the button is clicked, so the form opened always matches
                // the page the user has swiped to.
                startActivity(new Intent(MainActivity.this, FORMS[viewPager.getCurrentItem()]));
            }
        });
    }
}
