/*
 * Sets up a three-page swiper whose pages come from each screen's getInstance with its title, and
 * wires the settings control to start planetapps_SettingActivity.
 */
package norsanor.callerscreen.phonedailer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The dialer: keypad, call log and contacts pages, and a control that opens the settings screen.
 */
public class planetapps_MainActivity extends FragmentActivity {
    /**
     * Page order follows this array: index 0 keypad, 1 call log, 2 contacts. getCount and
     * getPageTitle read it, but getItem maps any position past 1 to the contacts page, so a new
     * title would need its own branch there.
     */
    static final String[] TITLES = {"Keypad", "Call log", "Contacts"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planetapps_main_activity);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return planetapps_KeypadActivity.getInstance(TITLES[0]);
                } else if (position == 1) {
                    return planetapps_CallLogActivity.getInstance(TITLES[1]);
                }
                return planetapps_ContactActivity.getInstance(TITLES[2]);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen is started on top, so the dialer stays beneath it in the
                // back stack.
                startActivity(new Intent(planetapps_MainActivity.this, planetapps_SettingActivity.class));
            }
        });
    }
}
