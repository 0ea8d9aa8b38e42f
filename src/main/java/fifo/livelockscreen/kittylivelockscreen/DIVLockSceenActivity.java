/*
 * Shows the do-it-yourself screen as a swipeable pager. Its page count and titles come from the
 * diy_tabs string array, and one fragment is made for each position.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * The do-it-yourself wallpaper: the picture-in-picture, shape and alphabet picker tabs.
 */
public class DIVLockSceenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy);
        final String[] titles = getResources().getStringArray(R.array.diy_tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.diy_pager);
        // FragmentPagerAdapter calls getItem only the first time it needs a position and keeps
        // that fragment afterwards.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new PipFragment();
                    case 1:
                        return new ShapeFragment();
                    // Every position past 1 gets an AlphabetFragment, so if diy_tabs ever lists
                    // more than three titles, the extra tabs also show the alphabet picker.
                    default:
                        return new AlphabetFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
