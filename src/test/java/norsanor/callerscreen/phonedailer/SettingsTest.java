/*
 * Exercises the settings screen and the screens it opens: sound picker, speed dial, theme preview
 * and the ad screen. Each test starts from cleared shared state with an empty phone-data provider
 * kept in phone. This lets speed-dial tests add contacts and hand their ids back as picked-contact
 * results through contact. settings reaches the settings screen as a user would, through the
 * launcher's settings button. Several tests then launch the dialer again to check that a choice
 * stored in preferences or in CommanUtil's static fields takes effect there.
 */
package norsanor.callerscreen.phonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;

import phonedata.PhoneDataProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    /**
     * Registered fresh in setUp; addContact returns the id that contact turns into a pick result.
     */
    private PhoneDataProvider phone;

    @Before
    public void setUp() throws Exception {
        App.forgetSharedState();
        phone = PhoneDataProvider.register();
    }

    /** The settings screen, opened from the launcher. */
    private planetapps_SettingActivity settings() {
        planetapps_MainActivity main = App.launch();
        App.tap(main, R.id.btn_setting);
        // As its return type shows, follow gives back the settings activity that the tap led to.
        return App.follow(main, planetapps_SettingActivity.class);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void settingsOpenTheSoundPickerSpeedDialAndAdScreen() {
        planetapps_SettingActivity settings = settings();
        App.tap(settings, R.id.btn_sound);
        // Each button is checked by the class its intent names; the more-apps button also passes
        // Key_Press as "Home_Press".
        assertEquals(planetapps_sound_activity.class.getName(), App.started(settings).getComponent().getClassName());
        App.tap(settings, R.id.btn_speed_dial);
        assertEquals(planetapps_speed_dial_activity.class.getName(), App.started(settings).getComponent().getClassName());
        App.tap(settings, R.id.btn_more_apps);
        Intent ads = App.started(settings);
        assertEquals(AdViewInterstitialActivity.class.getName(), ads.getComponent().getClassName());
        assertEquals("Home_Press", ads.getStringExtra("Key_Press"));
    }

    @Test
    public void themePagesTickTheSelectedThemeAndATapOpensItsPreview() {
        planetapps_SettingActivity settings = settings();
        // With nothing stored, theme 1's tick shows and those of themes 4 to 6 do not.
        assertEquals(View.VISIBLE, visibility(settings, R.id.imgview_done1));
        for (int tick : new int[]{R.id.imgview_done4, R.id.imgview_done5, R.id.imgview_done6}) {
            assertFalse(visibility(settings, tick) == View.VISIBLE);
        }
        // Tapping a theme page stores it under CONNECT_THEME and opens its preview with
        // theme_count. It leaves CONNECT_SELECT_THEME unset: after tapping two and six, reading it
        // with default 1 still gives 1.
        App.tap(settings, R.id.theme_two);
        assertEquals(2, App.prefs().getInt("CONNECT_THEME", 0));
        Intent preview = App.started(settings);
        assertEquals(planetapps_Theme_Activity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("theme_count", 0));
        App.tap(settings, R.id.theme_six);
        assertEquals(6, App.prefs().getInt("CONNECT_THEME", 0));
        assertEquals(1, App.prefs().getInt("CONNECT_SELECT_THEME", 1));

        // A settings screen started with a BitmapImage extra forwards that bitmap to theme three's
        // preview as MainBitmap. Its width of 3 identifies it.
        Bitmap picture = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        settings = Robolectric.buildActivity(planetapps_SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), planetapps_SettingActivity.class).putExtra("BitmapImage", picture)).setup().get();
        App.tap(settings, R.id.theme_three);
        assertEquals(3, App.started(settings).<Bitmap>getParcelableExtra("MainBitmap").getWidth());

        // After selected theme 5 is stored, a new settings screen ticks only theme 5.
        App.prefs().edit().putInt("CONNECT_SELECT_THEME", 5).commit();
        settings = settings();
        assertEquals(View.VISIBLE, visibility(settings, R.id.imgview_done5));
        for (int tick : new int[]{R.id.imgview_done1, R.id.imgview_done2, R.id.imgview_done3, R.id.imgview_done4,
                R.id.imgview_done6}) {
            assertFalse(visibility(settings, tick) == View.VISIBLE);
        }
    }

    @Test
    public void previewSelectStoresTheThemeThatTheDialerThenShows() {
        planetapps_SettingActivity settings = settings();
        App.tap(settings, R.id.theme_four);
        planetapps_Theme_Activity preview = App.follow(settings, planetapps_Theme_Activity.class);
        // The preview's main image is read back as a bitmap and one pixel compared with a fixed
        // colour.
        Bitmap picture = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.imgView_theme_main)).getDrawable()).getBitmap();
        assertEquals(0xFFB71C1C, picture.getPixel(10, 10));
        // The select button starts hidden and shows, with close, once the main looper has run 2
        // seconds of delayed work.
        assertEquals(View.INVISIBLE, visibility(preview, R.id.imgView_select_theme));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, visibility(preview, R.id.imgView_select_theme));
        assertEquals(View.VISIBLE, visibility(preview, R.id.imgView_close));

        // Close returns to settings without storing anything; select then stores 4, and a fresh
        // dialer shows the "theme44" layout.
        App.tap(preview, R.id.imgView_close);
        assertEquals(planetapps_SettingActivity.class.getName(), App.started(preview).getComponent().getClassName());
        assertEquals(1, App.prefs().getInt("CONNECT_SELECT_THEME", 1));
        App.tap(preview, R.id.imgView_select_theme);
        assertEquals(4, App.prefs().getInt("CONNECT_SELECT_THEME", 1));
        App.follow(preview, planetapps_SettingActivity.class);
        assertTrue(App.launch().getWindow().getDecorView().findViewWithTag("theme44") != null);
    }

    @Test
    public void themeThreeKeepsThePassedBitmapWhereTheOthersKeepTheThumbnail() {
        // Theme three's select puts the passed width-3 bitmap in mainBitmap and its close puts
        // thumbBitmap there. For theme one, close leaves mainBitmap alone and select sets
        // thumbBitmap.
        CommanUtil.thumbBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Bitmap passed = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        App.prefs().edit().putInt("CONNECT_THEME", 3).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), planetapps_Theme_Activity.class).putExtra("MainBitmap", passed);
        planetapps_Theme_Activity three = Robolectric.buildActivity(planetapps_Theme_Activity.class, intent).setup().get();
        three.findViewById(R.id.imgView_select_theme).performClick();
        assertEquals(3, CommanUtil.mainBitmap.getWidth());
        three.findViewById(R.id.imgView_close).performClick();
        assertSame(CommanUtil.thumbBitmap, CommanUtil.mainBitmap);

        // Cleared so the null check below sees only what theme one's close does.
        CommanUtil.mainBitmap = null;
        App.prefs().edit().putInt("CONNECT_THEME", 1).commit();
        planetapps_Theme_Activity one = Robolectric.buildActivity(planetapps_Theme_Activity.class, intent).setup().get();
        one.findViewById(R.id.imgView_close).performClick();
        assertNull(CommanUtil.mainBitmap);
        one.findViewById(R.id.imgView_select_theme).performClick();
        assertSame(CommanUtil.thumbBitmap, CommanUtil.mainBitmap);
    }

    @Test
    public void soundPickerMovesTheTickPlaysAndStoresTheSound() {
        planetapps_SettingActivity settings = settings();
        App.tap(settings, R.id.btn_sound);
        planetapps_sound_activity sounds = App.follow(settings, planetapps_sound_activity.class);
        // With nothing stored, the none row is ticked. Tapping row 2 moves the tick, plays sound2
        // and stores 2.
        assertEquals(View.VISIBLE, visibility(sounds, R.id.img_type_none));
        App.tap(sounds, R.id.rel_type2);
        assertEquals(View.VISIBLE, visibility(sounds, R.id.img_type2));
        assertEquals(View.INVISIBLE, visibility(sounds, R.id.img_type_none));
        assertTrue(shadowOf(sounds.soundPool).wasResourcePlayed(R.raw.sound2));
        assertEquals(2, App.prefs().getInt("CONNECT_CHK_SOUND", 0));
        App.tap(sounds, R.id.imgView_back);
        assertEquals(planetapps_SettingActivity.class.getName(), App.started(sounds).getComponent().getClassName());

        // A dialer launched afterwards plays sound2 on a key press, so the stored choice reaches
        // the keypad.
        planetapps_MainActivity main = App.launch();
        App.press(main.findViewById(R.id.imgview_one));
        ShadowSoundPool keypadSounds = shadowOf(App.page(main, planetapps_KeypadActivity.class).soundPool);
        assertTrue(keypadSounds.wasResourcePlayed(R.raw.sound2));
        assertFalse(keypadSounds.wasResourcePlayed(R.raw.sound1));

        // The picker is still used after the dialer launch. The none row stores 7 and mutes the
        // system stream, and row 1 unmutes it.
        App.tap(sounds, R.id.rel_type_none);
        assertEquals(7, App.prefs().getInt("CONNECT_CHK_SOUND", 0));
        AudioManager audio = (AudioManager) sounds.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
        App.tap(sounds, R.id.rel_type1);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
    }

    @Test
    public void soundPickerTicksFollowTheStoredValue() {
        // Indexed by stored value: 1 to 6 give img_type1 to img_type6, while 0 and 7 both give
        // img_type_none. Rows 0 to 6 cover each view once, so for stored 7 row 0 must be the
        // ticked one.
        int[] ticks = {R.id.img_type_none, R.id.img_type1, R.id.img_type2, R.id.img_type3, R.id.img_type4,
                R.id.img_type5, R.id.img_type6, R.id.img_type_none};
        for (int stored = 1; stored <= 7; stored++) {
            App.prefs().edit().putInt("CONNECT_CHK_SOUND", stored).commit();
            // Stored before the activity is built, and a new activity is built for each value.
            planetapps_sound_activity sounds = Robolectric.buildActivity(planetapps_sound_activity.class).setup().get();
            for (int row = 0; row <= 6; row++) {
                boolean ticked = ticks[row] == ticks[stored];
                assertEquals("stored " + stored + ", row " + row, ticked, visibility(sounds, ticks[row]) == View.VISIBLE);
            }
        }
    }

    /**
     * A pick result naming the contact as Contacts.CONTENT_URI plus its id (id 2 gives
     * .../contacts/2). The provider answers such a path by matching _id.
     */
    private static Intent contact(long id) {
        return new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, String.valueOf(id)));
    }

    @Test
    public void aPickThatComesBackAfterTheScreenTurnedFillsTheTappedSlot() {
        // Slot seven is tapped and the picker opened, then the screen is recreated as on rotation.
        // The result goes to the new instance, which must still know that slot seven was tapped.
        long bob = phone.addContact("Bob Ek", "5550102", Phone.TYPE_MOBILE, null);
        ActivityController<planetapps_speed_dial_activity> screen =
                Robolectric.buildActivity(planetapps_speed_dial_activity.class).setup();
        App.tap(screen.get(), R.id.rel_seven);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick).performClick();
        screen.recreate();
        screen.get().onActivityResult(planetapps_speed_dial_activity.PICK_CONTACT, Activity.RESULT_OK, contact(bob));
        assertEquals("5550102", CommanUtil.strNumber7);
        assertEquals("Bob Ek", ((TextView) screen.get().findViewById(R.id.txt_seven)).getText().toString());
    }

    @Test
    public void speedDialPicksAContactIntoTheTappedSlotAndRemovesIt() {
        long bob = phone.addContact("Bob Ek", "5550102", Phone.TYPE_MOBILE, null);
        // Slot three is filled through the static fields beforehand; slot seven, empty, shows "No
        // Name".
        CommanUtil.strThree = "Carl Dahl";
        CommanUtil.strNumber3 = "5550103";
        planetapps_SettingActivity settings = settings();
        App.tap(settings, R.id.btn_speed_dial);
        planetapps_speed_dial_activity speedDial = App.follow(settings, planetapps_speed_dial_activity.class);
        TextView seven = speedDial.findViewById(R.id.txt_seven);
        assertEquals("No Name", seven.getText().toString());
        assertEquals("Carl Dahl", ((TextView) speedDial.findViewById(R.id.txt_three)).getText().toString());

        App.tap(speedDial, R.id.rel_seven);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Remove is hidden for an empty slot and shown for a filled one, as checked again for slot
        // three.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btn_remove).getVisibility());
        dialog.findViewById(R.id.btn_pick).performClick();
        Intent pick = App.started(speedDial);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(Contacts.CONTENT_URI, pick.getData());
        // The picked contact's name and number land in slot seven's static fields and label, and
        // the dialog closes. Slot three keeps its contact and slot two stays empty.
        shadowOf(speedDial).receiveResult(pick, Activity.RESULT_OK, contact(bob));
        assertEquals("Bob Ek", CommanUtil.strSeven);
        assertEquals("5550102", CommanUtil.strNumber7);
        assertEquals("Bob Ek", seven.getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals("Carl Dahl", CommanUtil.strThree);
        assertNull(CommanUtil.strTwo);

        // A dialer launched afterwards calls the newly picked number on a long press of seven.
        planetapps_MainActivity main = App.launch();
        main.findViewById(R.id.imgview_seven).performLongClick();
        assertEquals("tel:5550102", App.started(main).getDataString());

        // A contact with no number gets no phone row, so picking it shows the name and leaves
        // strNumber7 null.
        long dora = phone.addContact("Dora Gran", null, 0, null);
        App.tap(speedDial, R.id.rel_seven);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick).performClick();
        shadowOf(speedDial).receiveResult(App.started(speedDial), Activity.RESULT_OK, contact(dora));
        assertEquals("Dora Gran", seven.getText().toString());
        assertNull(CommanUtil.strNumber7);

        App.tap(speedDial, R.id.rel_three);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_remove).getVisibility());
        // Remove clears both of slot three's fields, puts "No Name" back and closes the dialog.
        dialog.findViewById(R.id.btn_remove).performClick();
        assertNull(CommanUtil.strThree);
        assertNull(CommanUtil.strNumber3);
        assertEquals("No Name", ((TextView) speedDial.findViewById(R.id.txt_three)).getText().toString());
        assertFalse(dialog.isShowing());

        App.tap(speedDial, R.id.rel_two);
        dialog = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
