/*
 * Drives the dialer's keypad page, reached through the launcher activity, under Robolectric. It
 * checks how typed keys fill the number field, how a full number is matched to a contact, and
 * which intents the call, message and add-contact buttons start. It also covers the stored theme
 * and sound choices and speed dial on long press. setUp registers the phone-data provider with one
 * contact before each test. Each test launches its own activity into main, which type and field
 * then use.
 */
package norsanor.callerscreen.phonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import phonedata.PhoneDataProvider;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {
    /**
     * Indexed by digit value, so DIGITS[3] is the three key; type relies on this order.
     */
    private static final int[] DIGITS = {R.id.imgview_zero, R.id.imgview_one, R.id.imgview_two, R.id.imgview_three,
            R.id.imgview_four, R.id.imgview_five, R.id.imgview_six, R.id.imgview_seven, R.id.imgview_eight,
            R.id.imgview_nine};
    /**
     * Set by each test before it calls type or field, since both read it.
     */
    private planetapps_MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Called first so each test starts from the state it expects;
        // withNoSoundStoredAKeyPlaysSoundOneAlone expects no stored sound even though
        // keyPressPlaysTheStoredSoundOrMutes stores 3 and then 7.
        App.forgetSharedState();
        // The number 5551 matches only once all four digits are typed, which is why the first test
        // sees no name after "555".
        PhoneDataProvider.register().addContact("Anna Berg", "5551", Phone.TYPE_MOBILE, null);
    }

    private void type(String keys) {
        for (char key : keys.toCharArray()) {
            // keys may hold only digits, '*' and '#': '*' and '#' pick their own keys, and any
            // other character indexes DIGITS by key - '0' ('7' gives 7, the seven key), so a
            // letter such as 'a' (49) would throw ArrayIndexOutOfBoundsException.
            int id = key == '*' ? R.id.imgview_star : key == '#' ? R.id.imgview_hez : DIGITS[key - '0'];
            App.tap(main, id);
        }
    }

    private String field() {
        // Reads the number field's current text as a plain String for assertEquals.
        return ((TextView) main.findViewById(R.id.edt_number)).getText().toString();
    }

    @Test
    public void typingAppendsLooksTheNumberUpAndDeletes() {
        main = App.launch();
        TextView name = main.findViewById(R.id.txt_name);
        View addContact = main.findViewById(R.id.imgView_add_contact);
        // With "555" nothing matches, so the add-contact icon shows; after the 1 the name appears
        // and the icon goes.
        type("555");
        assertEquals("555", field());
        assertEquals(View.VISIBLE, addContact.getVisibility());
        type("1");
        assertEquals("Anna Berg", name.getText().toString());
        assertEquals(View.GONE, addContact.getVisibility());
        type("*#");
        assertEquals("5551*#", field());
        // One tap deletes only the last character; "5551*" no longer matches the contact, so the
        // name is cleared.
        App.tap(main, R.id.imgview_remove);
        assertEquals("5551*", field());
        assertEquals("", name.getText().toString());
        // A long press on the same key clears the whole field.
        main.findViewById(R.id.imgview_remove).performLongClick();
        assertEquals("", field());
    }

    @Test
    public void callMessageAndAddContactStartTheirIntents() {
        main = App.launch();
        // With an empty field, a call shows a toast and starts no activity.
        App.tap(main, R.id.imgview_call);
        assertEquals("Plese enter number!", ShadowToast.getTextOfLatestToast());
        assertNull(App.started(main));
        type("5552");
        App.tap(main, R.id.imgview_call);
        // The typed number is passed as tel: for a call, smsto: for a message and tel: again for
        // the show-or-create contact action.
        Intent call = App.started(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5552", call.getDataString());
        App.tap(main, R.id.imgview_message);
        Intent message = App.started(main);
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto:5552", message.getDataString());
        App.tap(main, R.id.imgView_add_contact);
        Intent add = App.started(main);
        assertEquals("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", add.getAction());
        assertEquals("tel:5552", add.getDataString());
    }

    @Test
    public void storedThemePicksTheKeypadLayout() {
        // Tries each theme 1 to 6; its layout is found by the tag "theme" + n + n, so theme 3
        // looks for "theme33".
        for (int theme = 1; theme <= 6; theme++) {
            // commit writes synchronously, so the activity launched next reads the new value.
            App.prefs().edit().putInt("CONNECT_SELECT_THEME", theme).commit();
            main = App.launch();
            assertNotNull("theme " + theme, main.getWindow().getDecorView().findViewWithTag("theme" + theme + theme));
        }
    }

    @Test
    public void keyPressPlaysTheStoredSoundOrMutes() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        App.prefs().edit().putInt("CONNECT_CHK_SOUND", 3).commit();
        // Built through a controller, not App.launch, so the test can pause the activity at the
        // end.
        ActivityController<planetapps_MainActivity> screen = Robolectric.buildActivity(planetapps_MainActivity.class).setup();
        main = screen.get();
        App.press(main.findViewById(R.id.imgview_five));
        // The sound pool belongs to the keypad page inside the launcher, found through App.page.
        ShadowSoundPool sounds = shadowOf(App.page(main, planetapps_KeypadActivity.class).soundPool);
        // Stored value 3 plays sound3 and not the default sound1, and leaves the system stream
        // unmuted.
        assertTrue(sounds.wasResourcePlayed(R.raw.sound3));
        assertFalse(sounds.wasResourcePlayed(R.raw.sound1));
        assertFalse(audio.isStreamMute(AudioManager.STREAM_SYSTEM));

        // The value is changed while the activity runs and the next press obeys it. 7 mutes
        // STREAM_SYSTEM, and pausing the screen unmutes it again.
        App.prefs().edit().putInt("CONNECT_CHK_SOUND", 7).commit();
        App.press(main.findViewById(R.id.imgview_hez));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
        screen.pause();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
    }

    @Test
    public void withNoSoundStoredAKeyPlaysSoundOneAlone() {
        main = App.launch();
        App.press(main.findViewById(R.id.imgview_zero));
        ShadowSoundPool sounds = shadowOf(App.page(main, planetapps_KeypadActivity.class).soundPool);
        // With no stored value, a key plays sound1 and neither sound2 nor sound6.
        assertTrue(sounds.wasResourcePlayed(R.raw.sound1));
        assertFalse(sounds.wasResourcePlayed(R.raw.sound2));
        assertFalse(sounds.wasResourcePlayed(R.raw.sound6));
    }

    @Test
    public void longPressOnADigitCallsItsSpeedDial() {
        // Slot five's number is put straight into the static field before launch. A long press on
        // five calls it, while six, which has no number, shows a toast and starts nothing.
        CommanUtil.strNumber5 = "5550105";
        main = App.launch();
        main.findViewById(R.id.imgview_five).performLongClick();
        Intent call = App.started(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550105", call.getDataString());
        main.findViewById(R.id.imgview_six).performLongClick();
        assertEquals("No Speed Dial Available!", ShadowToast.getTextOfLatestToast());
        assertNull(App.started(main));
    }
}
