/*
 * Drives the ad screen through Robolectric against a local AdServer. The tests cover the fetch and
 * listing, a tap that reports the click and opens the store, the privacy link, back navigation,
 * empty and partial replies, and the banner on three other screens. Each test starts from cleared
 * static state and a fresh server, and waits for the screen's background fetch before reading the
 * grid.
 */
package norsanor.callerscreen.phonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import adserver.AdServer;
import phonedata.PhoneDataProvider;

@RunWith(RobolectricTestRunner.class)
public class AdScreenTest {
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        // Static ad data and CommanUtil fields survive between tests in one process, so they are
        // cleared before each test.
        App.forgetSharedState();
        server = new AdServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The ad screen opened with the given Key_Press, once its fetch has come back. */
    private AdViewInterstitialActivity open(String keyPress) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdViewInterstitialActivity.class)
                .putExtra("Key_Press", keyPress);
        // setup runs create, start and resume, and the fetch starts there, so its AsyncTask has to
        // finish and post its result before the grid is read.
        AdViewInterstitialActivity ads = Robolectric.buildActivity(AdViewInterstitialActivity.class, intent).setup().get();
        App.finishBackgroundWork();
        App.idle();
        return ads;
    }

    private static RecyclerView grid(Activity ads) {
        return ads.findViewById(R.id.ad_inter_recycle_view);
    }

    private static String app(RecyclerView grid, int position) {
        // Reads the grid's laid-out child at this index, so it matches adapter positions only
        // while every row fits on screen.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.appname)).getText().toString();
    }

    @Test
    public void adScreenListsTheServersAppsAndATapReportsItAndOpensTheStore() throws Exception {
        server.addApp("Notes", "example.notes", "http://ads.example/adservice/notes.png")
                .addApp("Clock", "example.clock", "http://ads.example/adservice/clock.png");
        // Registered before launch so the dialer's pages have a phone data provider to read.
        PhoneDataProvider.register();
        planetapps_MainActivity main = App.launch();
        App.tap(main, R.id.btn_setting);
        planetapps_SettingActivity settings = App.follow(main, planetapps_SettingActivity.class);
        App.tap(settings, R.id.btn_more_apps);
        AdViewInterstitialActivity ads = App.follow(settings, AdViewInterstitialActivity.class);
        App.finishBackgroundWork();
        App.idle();
        RecyclerView grid = grid(ads);
        // The two apps show in the order the server sent them.
        assertEquals(2, grid.getChildCount());
        assertEquals("Notes", app(grid, 0));
        assertEquals("Clock", app(grid, 1));

        grid.getChildAt(1).performClick();
        App.finishBackgroundWork();
        Intent store = App.started(ads);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the tapped app's package name.
        assertEquals("market://details?id=example.clock", store.getDataString());
        Map<String, String> click = server.clicks.get(0);
        assertEquals("norsanor.callerscreen.phonedailer", click.get("frompackagename"));
        assertEquals("example.clock", click.get("clickedpackagename"));
        // The click report names this app as the sender and the tapped app as the one clicked;
        // adtype is checked as the exact string the screen sends.
        assertEquals("3", click.get("adtype"));
    }

    @Test
    public void privacyLineOpensThePolicyPage() throws Exception {
        AdViewInterstitialActivity ads = open("Home_Press");
        App.tap(ads, R.id.txt_inter_privacy);
        Privacy_Policy_activity privacy = App.follow(ads, Privacy_Policy_activity.class);
        assertEquals(Norsanor_const.PRIVACY_POLICY2, shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void backReturnsToSettingsOnlyFromTheHomePress() throws Exception {
        AdViewInterstitialActivity ads = open("Home_Press");
        // Both the back key and the on-screen back control go to settings for "Home_Press"; for
        // any other value the control only finishes the screen and starts nothing.
        ads.onBackPressed();
        assertEquals(planetapps_SettingActivity.class.getName(), App.started(ads).getComponent().getClassName());
        App.tap(ads, R.id.lin_ad_back);
        assertEquals(planetapps_SettingActivity.class.getName(), App.started(ads).getComponent().getClassName());

        AdViewInterstitialActivity other = open("Other_Press");
        App.tap(other, R.id.lin_ad_back);
        assertTrue(other.isFinishing());
        assertNull(App.started(other));
    }

    @Test
    public void aServerWithNothingToOfferOrNoServerLeavesTheGridEmpty() throws Exception {
        // No apps on offer and an unreachable server both leave the grid with no adapter at all,
        // rather than an empty one.
        assertNull(grid(open("Home_Press")).getAdapter());
        server.stop();
        assertNull(grid(open("Home_Press")).getAdapter());
    }

    @Test
    public void aReplyBrokenPartwayKeepsTheAppsBeforeTheBreak() throws Exception {
        server.addApp("Notes", "example.notes", "http://ads.example/adservice/notes.png")
                .addApp("Broken", "example.broken", null)
                .addApp("Clock", "example.clock", "http://ads.example/adservice/clock.png");
        RecyclerView grid = grid(open("Home_Press"));
        // The null icon breaks the reply at the second app, so only Notes, which comes before it,
        // reaches the grid.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Notes", app(grid, 0));
    }

    @Test
    public void detailSoundAndSpeedDialScreensCarryABanner() {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), planetapps_CallLogDetail_Activity.class)
                .putExtra("Ph_number", "5550101");
        Activity[] screens = {
                Robolectric.buildActivity(planetapps_CallLogDetail_Activity.class, detail).setup().get(),
                Robolectric.buildActivity(planetapps_sound_activity.class).setup().get(),
                Robolectric.buildActivity(planetapps_speed_dial_activity.class).setup().get()};
        for (Activity screen : screens) {
            // Each screen's adView container holds the banner as its first child, built with the
            // smart banner size and the shared banner unit id.
            AdView banner = (AdView) ((ViewGroup) screen.findViewById(R.id.adView)).getChildAt(0);
            assertSame(AdSize.SMART_BANNER, banner.getAdSize());
            assertEquals(Norsanor_const.BANNER_AD_PUB_ID, banner.getAdUnitId());
        }
    }
}
