/*
 * Checks the launcher's first screen with an empty phone-data provider: a three-page ViewPager on
 * page 0, the keypad's one key present and theme 1's layout shown.
 */
package norsanor.callerscreen.phonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import phonedata.PhoneDataProvider;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherShowsTheKeypadPage() {
        PhoneDataProvider.register();
        planetapps_MainActivity main = Robolectric.buildActivity(planetapps_MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(main.findViewById(R.id.imgview_one));
        // "theme11" is theme 1's layout, the one shown when no theme is stored.
        assertNotNull(main.getWindow().getDecorView().findViewWithTag("theme11"));
    }
}
