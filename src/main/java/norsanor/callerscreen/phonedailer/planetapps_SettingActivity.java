/*
 * Shows two theme pages in a swiper and routes three controls through one onClick that starts the
 * key sounds, speed dial or ad screen. The nested AdData keeps the ad screen's app list in a
 * static field, which any screen can read or replace for as long as the process lives.
 */
package norsanor.callerscreen.phonedailer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Settings screen: the two theme pages, and the controls that open the key sounds, speed dial and
 * ad screens.
 */
public class planetapps_SettingActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planetapps_setting_activity);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_theme);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment is made only when the pager has none for that position; position
                // 0 is the first theme, and every other position the second.
                return position == 0 ? new ThemeOne_Activity() : new ThemeTwo_Activity();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // All three controls share this activity as their listener; onClick tells them apart by
        // view id.
        findViewById(R.id.btn_sound).setOnClickListener(this);
        findViewById(R.id.btn_speed_dial).setOnClickListener(this);
        findViewById(R.id.btn_more_apps).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sound:
                startActivity(new Intent(this, planetapps_sound_activity.class));
                break;
            case R.id.btn_speed_dial:
                startActivity(new Intent(this, planetapps_speed_dial_activity.class));
                break;
            case R.id.btn_more_apps:
                Intent ad = new Intent(this, AdViewInterstitialActivity.class);
                // AdScreenTest expects the ad screen opened with "Home_Press" to return here on
                // back, and one opened with another value to just close.
                ad.putExtra("Key_Press", "Home_Press");
                startActivity(ad);
                break;
        }
    }

    /**
     * One app offered on the ad screen. The fetched list is kept statically, so the ad screen can
     * show it again.
     */
    public static class AdData {
        /**
         * Static, so the list outlives this activity and any ad screen; it starts empty, not null.
         */
        private static ArrayList<AdData> arrAdDataInterstitial = new ArrayList<>();
        private String app_name, package_name, app_icon;

        public static ArrayList<AdData> getArrAdDataInterstitial() {
            return arrAdDataInterstitial;
        }

        public static void setArrAdDataInterstitial(ArrayList<AdData> arrAdData) {
            // Stores the given list itself, not a copy, so later changes the caller makes to it
            // show through.
            arrAdDataInterstitial = arrAdData;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }
    }
}
