/*
 * Lets the user pick one of six sounds, or none, and keeps the choice as an int under
 * "CONNECT_CHK_SOUND" in the default shared preferences. onCreate may add a banner ad, binds the
 * views, loads the six sounds into a SoundPool and shows the check image that matches the stored
 * value. Each row's click handler makes only its own check image visible and saves its value. Rows
 * 1 to 6 also play their sound at the music stream's current relative volume and save 1 to 6,
 * while the none row mutes the system stream and saves 7. The pool is built in onCreate and
 * released in onDestroy, so handlers can only play sounds between those two calls.
 */
package norsanor.callerscreen.phonedailer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The click listeners are anonymous inner classes, so they read and write the fields below
 * directly. sharedPrefs and soundPool must be set in onCreate before any row can be tapped.
 */
public class planetapps_sound_activity extends Activity {

    /**
     * One check image per option. Every row handler sets all seven visibilities, so exactly one is
     * visible after a tap. imgView_back is the back arrow.
     */
    ImageView img_type_none, img_type1, img_type2, img_type3, img_type4, img_type5, img_type6, imgView_back;

    /**
     * Tappable rows, one per option. Each row gets its own listener in onCreate.
     */
    RelativeLayout rel_type_none, rel_type1, rel_type2, rel_type3, rel_type4, rel_type5, rel_type6;
    /**
     * Owned by this activity: created in onCreate and released in onDestroy.
     */
    SoundPool soundPool;
    /**
     * soundID1 to soundID6 hold the IDs returned by soundPool.load. play needs these IDs, not the
     * raw resource IDs.
     */
    int soundID1, soundID2, soundID3, soundID4, soundID5,soundID6, soundIDNone;
    /**
     * Default preferences for this app, shared by the startup display and every click handler.
     */
    SharedPreferences sharedPrefs;

    TextView txt_type_none,txt_type1,txt_type2,txt_type3,txt_type4,txt_type5,txt_type6;
    /**
     * Builds the whole screen in one pass. The order is: optional ad, view lookups, fonts, sound
     * loading, initial check mark from the stored value, then listeners. Everything happens here,
     * so the screen has no other setup step.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planetapps_sound_activity);

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The ad block only runs when the constant flag is on. Any exception while building or
        // loading the banner is caught and dropped, so a failed ad still lets the rest of onCreate
        // run.
        if (Norsanor_const.isActive_adMob) {
            try {
                final AdView view = new AdView(this);
                view.setAdSize(AdSize.SMART_BANNER);
                view.setAdUnitId(Norsanor_const.BANNER_AD_PUB_ID);
                // The banner is added into the layout's adView container rather than placed by
                // XML, so that container must exist in the layout.
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
                layout.addView(view);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                view.loadAd(adRequest);
            } catch (Exception e) {
            }
        }
        // =================sound options=========================
        img_type_none = (ImageView) findViewById(R.id.img_type_none);
        img_type1 = (ImageView) findViewById(R.id.img_type1);
        img_type2 = (ImageView) findViewById(R.id.img_type2);
        img_type3 = (ImageView) findViewById(R.id.img_type3);
        img_type4 = (ImageView) findViewById(R.id.img_type4);
        img_type5 = (ImageView) findViewById(R.id.img_type5);
        img_type6 = (ImageView) findViewById(R.id.img_type6);

        rel_type_none = (RelativeLayout) findViewById(R.id.rel_type_none);
        rel_type1 = (RelativeLayout) findViewById(R.id.rel_type1);
        rel_type2 = (RelativeLayout) findViewById(R.id.rel_type2);
        rel_type3 = (RelativeLayout) findViewById(R.id.rel_type3);
        rel_type4 = (RelativeLayout) findViewById(R.id.rel_type4);
        rel_type5 = (RelativeLayout) findViewById(R.id.rel_type5);
        rel_type6 = (RelativeLayout) findViewById(R.id.rel_type6);

        txt_type_none = (TextView) findViewById(R.id.txt_type_none);
        txt_type1 = (TextView) findViewById(R.id.txt_type1);
        txt_type2 = (TextView) findViewById(R.id.txt_type2);
        txt_type3 = (TextView) findViewById(R.id.txt_type3);
        txt_type4 =(TextView) findViewById(R.id.txt_type4);
        txt_type5 = (TextView) findViewById(R.id.txt_type5);
        txt_type6 = (TextView) findViewById(R.id.txt_type6);

        imgView_back = (ImageView) findViewById(R.id.imgView_back);

        // A single Typeface loaded from the assets folder is shared by all seven labels.
        Typeface type = Typeface.createFromAsset(getAssets(), "SOURCESANSPRO-REGULAR.OTF");
        txt_type_none.setTypeface(type);
        txt_type1.setTypeface(type);
        txt_type2.setTypeface(type);
        txt_type3.setTypeface(type);
        txt_type4.setTypeface(type);
        txt_type5.setTypeface(type);
        txt_type6.setTypeface(type);

        // The pool plays up to 10 streams at once on the music stream. The last argument is the
        // quality value.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // load works asynchronously and returns an ID right away. The sound is only playable once
        // loading finishes.
        soundID1 = soundPool.load(getApplicationContext(), R.raw.sound1, 1);
        soundID2 = soundPool.load(getApplicationContext(), R.raw.sound2, 2);
        soundID3 = soundPool.load(getApplicationContext(), R.raw.sound3, 3);
        soundID4 = soundPool.load(getApplicationContext(), R.raw.sound4, 4);
        soundID5 = soundPool.load(getApplicationContext(), R.raw.sound5, 5);
        soundID6 = soundPool.load(getApplicationContext(), R.raw.sound6, 6);

        // Missing key gives 0. For example, a fresh install reads 0, no branch from 1 to 6
        // matches, and the else branch shows the none check image. The stored 7 written by the
        // none row takes the same else path.
        int val = sharedPrefs.getInt("CONNECT_CHK_SOUND", 0);
        if (val == 1) {
            img_type1.setVisibility(View.VISIBLE);
            img_type2.setVisibility(View.INVISIBLE);
            img_type3.setVisibility(View.INVISIBLE);
            img_type4.setVisibility(View.INVISIBLE);
            img_type5.setVisibility(View.INVISIBLE);
            img_type6.setVisibility(View.INVISIBLE);
        } else if (val == 2) {
            img_type2.setVisibility(View.VISIBLE);
            img_type1.setVisibility(View.INVISIBLE);
            img_type3.setVisibility(View.INVISIBLE);
            img_type4.setVisibility(View.INVISIBLE);
            img_type5.setVisibility(View.INVISIBLE);
            img_type6.setVisibility(View.INVISIBLE);
        }  else if (val == 3) {
            img_type3.setVisibility(View.VISIBLE);
            img_type2.setVisibility(View.INVISIBLE);
            img_type1.setVisibility(View.INVISIBLE);
            img_type4.setVisibility(View.INVISIBLE);
            img_type5.setVisibility(View.INVISIBLE);
            img_type6.setVisibility(View.INVISIBLE);
        } else if(val == 4) {
            img_type3.setVisibility(View.INVISIBLE);
            img_type2.setVisibility(View.INVISIBLE);
            img_type1.setVisibility(View.INVISIBLE);
            img_type4.setVisibility(View.VISIBLE);
            img_type5.setVisibility(View.INVISIBLE);
            img_type6.setVisibility(View.INVISIBLE);
        }
        else if(val == 5) {
            img_type3.setVisibility(View.INVISIBLE);
            img_type2.setVisibility(View.INVISIBLE);
            img_type1.setVisibility(View.INVISIBLE);
            img_type4.setVisibility(View.INVISIBLE);
            img_type5.setVisibility(View.VISIBLE);
            img_type6.setVisibility(View.INVISIBLE);
        }
        else if(val == 6) {
            img_type_none.setVisibility(View.INVISIBLE);
            img_type5.setVisibility(View.INVISIBLE);
            img_type6.setVisibility(View.VISIBLE);
            img_type4.setVisibility(View.INVISIBLE);
            img_type2.setVisibility(View.INVISIBLE);
            img_type3.setVisibility(View.INVISIBLE);
            img_type1.setVisibility(View.INVISIBLE);
        }
        else {
            img_type_none.setVisibility(View.VISIBLE);
            img_type3.setVisibility(View.INVISIBLE);
            img_type2.setVisibility(View.INVISIBLE);
            img_type1.setVisibility(View.INVISIBLE);
            img_type4.setVisibility(View.INVISIBLE);
            img_type5.setVisibility(View.INVISIBLE);
            img_type6.setVisibility(View.INVISIBLE);
        }
        // ================back btn ====================
        imgView_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(planetapps_sound_activity.this, planetapps_SettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Tapping the none row shows only the none check image, mutes the system stream and stores
        // 7. No sound is played.
        rel_type_none.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                img_type_none.setVisibility(View.VISIBLE);
                img_type1.setVisibility(View.INVISIBLE);
                img_type2.setVisibility(View.INVISIBLE);
                img_type3.setVisibility(View.INVISIBLE);
                img_type4.setVisibility(View.INVISIBLE);
                img_type5.setVisibility(View.INVISIBLE);
                img_type6.setVisibility(View.INVISIBLE);
                AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Choosing "none" mutes the system stream as well as storing the choice. Choosing a
                // sound after it unmutes the stream again.
                audioMgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                SharedPreferences.Editor edit = sharedPrefs.edit();
                // 7, not 0, marks an explicit none choice. The other handlers test for 7 to decide
                // whether to undo the mute, and 0 (never chosen) does not trigger that.
                edit.putInt("CONNECT_CHK_SOUND", 7);
                // commit writes synchronously on the UI thread. The new value is on disk before
                // the handler returns.
                edit.commit();
            }
        });
        // Row 1 handler. Rows 2 to 6 repeat the same steps with their own image, sound ID and
        // stored value.
        rel_type1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                img_type_none.setVisibility(View.INVISIBLE);
                img_type1.setVisibility(View.VISIBLE);
                img_type2.setVisibility(View.INVISIBLE);
                img_type3.setVisibility(View.INVISIBLE);
                img_type4.setVisibility(View.INVISIBLE);
                img_type5.setVisibility(View.INVISIBLE);
                img_type6.setVisibility(View.INVISIBLE);
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The stored value is read before this handler overwrites it. Only a previous none
                // choice (7) unmutes the system stream. Moving this check after the commit below
                // would never see 7, and the stream would stay muted.
                if (sharedPrefs.getInt("CONNECT_CHK_SOUND", 0) == 7) audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Relative volume in the range 0 to 1, computed as float division. For example, a
                // music volume of 7 with a maximum of 15 gives 7 / 15 ≈ 0.47. At volume 0 the
                // sound plays silently.
                float volume = actualVolume / maxVolume;
                // Same volume on left and right, stream priority 1, loop 0 so it plays once, rate
                // 1f for normal speed.
                soundPool.play(soundID1, volume, volume, 1, 0, 1f);
                SharedPreferences.Editor edit = sharedPrefs.edit();
                // Saves 1, which onCreate maps back to img_type1 the next time the screen opens.
                edit.putInt("CONNECT_CHK_SOUND", 1);
                edit.commit();
            }
        });
        // Same as row 1, but plays soundID2 and stores 2.
        rel_type2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                img_type_none.setVisibility(View.INVISIBLE);
                img_type2.setVisibility(View.VISIBLE);
                img_type1.setVisibility(View.INVISIBLE);
                img_type3.setVisibility(View.INVISIBLE);
                img_type4.setVisibility(View.INVISIBLE);
                img_type5.setVisibility(View.INVISIBLE);
                img_type6.setVisibility(View.INVISIBLE);
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (sharedPrefs.getInt("CONNECT_CHK_SOUND", 0) == 7) audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float volume = actualVolume / maxVolume;
                soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                SharedPreferences.Editor edit = sharedPrefs.edit();
                edit.putInt("CONNECT_CHK_SOUND", 2);
                edit.commit();
            }
        });
        // Same as row 1, but plays soundID3 and stores 3.
        rel_type3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                img_type_none.setVisibility(View.INVISIBLE);
                img_type3.setVisibility(View.VISIBLE);
                img_type2.setVisibility(View.INVISIBLE);
                img_type1.setVisibility(View.INVISIBLE);
                img_type4.setVisibility(View.INVISIBLE);
                img_type5.setVisibility(View.INVISIBLE);
                img_type6.setVisibility(View.INVISIBLE);
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (sharedPrefs.getInt("CONNECT_CHK_SOUND", 0) == 7) audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float volume = actualVolume / maxVolume;
                soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                SharedPreferences.Editor edit = sharedPrefs.edit();
                edit.putInt("CONNECT_CHK_SOUND", 3);
                edit.commit();
            }
        });
        // Same as row 1, but plays soundID4 and stores 4.
        rel_type4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                img_type_none.setVisibility(View.INVISIBLE);
                img_type4.setVisibility(View.VISIBLE);
                img_type2.setVisibility(View.INVISIBLE);
                img_type3.setVisibility(View.INVISIBLE);
                img_type1.setVisibility(View.INVISIBLE);
                img_type5.setVisibility(View.INVISIBLE);
                img_type6.setVisibility(View.INVISIBLE);
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (sharedPrefs.getInt("CONNECT_CHK_SOUND", 0) == 7) audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float volume = actualVolume / maxVolume;
                soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                SharedPreferences.Editor edit = sharedPrefs.edit();
                edit.putInt("CONNECT_CHK_SOUND", 4);
                edit.commit();
            }
        });
        // Same as row 1, but plays soundID5 and stores 5.
        rel_type5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                img_type_none.setVisibility(View.INVISIBLE);
                img_type4.setVisibility(View.INVISIBLE);
                img_type2.setVisibility(View.INVISIBLE);
                img_type3.setVisibility(View.INVISIBLE);
                img_type1.setVisibility(View.INVISIBLE);
                img_type5.setVisibility(View.VISIBLE);
                img_type6.setVisibility(View.INVISIBLE);
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (sharedPrefs.getInt("CONNECT_CHK_SOUND", 0) == 7) audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float volume = actualVolume / maxVolume;
                soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                SharedPreferences.Editor edit = sharedPrefs.edit();
                edit.putInt("CONNECT_CHK_SOUND", 5);
                edit.commit();
            }
        });
        // Same as row 1, but plays soundID6 and stores 6.
        rel_type6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                img_type_none.setVisibility(View.INVISIBLE);
                img_type4.setVisibility(View.INVISIBLE);
                img_type2.setVisibility(View.INVISIBLE);
                img_type3.setVisibility(View.INVISIBLE);
                img_type1.setVisibility(View.INVISIBLE);
                img_type5.setVisibility(View.INVISIBLE);
                img_type6.setVisibility(View.VISIBLE);
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (sharedPrefs.getInt("CONNECT_CHK_SOUND", 0) == 7) audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                float volume = actualVolume / maxVolume;
                soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                SharedPreferences.Editor edit = sharedPrefs.edit();
                edit.putInt("CONNECT_CHK_SOUND", 6);
                edit.commit();
            }
        });

    }

    /**
     * Frees the loaded sounds. The pool must not be played after this, and it only exists because
     * onCreate built it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release, soundPool cannot play the loaded sounds again, so a new pool is needed if
        // this activity instance were reused.
        soundPool.release();
    }

    /**
     * The system back key runs the default back handling and then calls finish to close this
     * screen. It does not go through the settings intent that the back arrow uses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
