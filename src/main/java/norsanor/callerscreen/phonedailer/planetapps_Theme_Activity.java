/*
 * Shows a full-screen preview of one of six call-screen themes over a background image and lets
 * the user pick or dismiss it, going back to the settings screen either way. onCreate reads the
 * CONNECT_THEME preference, which defaults to 1, to choose the fulltheme drawable to display, and
 * wires the select and close buttons for that theme. Selecting stores the theme number under
 * CONNECT_SELECT_THEME and assigns the static CommanUtil.mainBitmap, which other screens share.
 * Close leaves the stored selection as it was. Back and both buttons start
 * planetapps_SettingActivity.
 */
package norsanor.callerscreen.phonedailer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class planetapps_Theme_Activity extends Activity {
    LinearLayout lin_select;
    ImageView imgView_select, imgView_close, imgView_background, imgView_theme_main;
    /**
     * Default preference store: onCreate reads CONNECT_THEME from it and the select buttons write
     * CONNECT_SELECT_THEME to it.
     */
    SharedPreferences sharedPreference;
    int theme_id;
    Context context;
    /**
     * bitmap holds the "MainBitmap" intent extra. Only the theme 3 select button copies it into
     * CommanUtil.mainBitmap.
     */
    Bitmap newBit = null, bitmap;

    /**
     * Malformed Base64 makes decode throw IllegalArgumentException.
     * Bytes that are not a decodable image make decodeByteArray return null rather than throw.
     */
    public static Bitmap decodeBase64(String input) {
        // Turns the text into raw bytes. The next line then lets BitmapFactory detect the image
        // format from the whole array, starting at offset 0.
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.planetapps_theme_activity);


        sharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // If the launching intent carries no "MainBitmap" extra this is null, and choosing theme 3
        // then sets CommanUtil.mainBitmap to null.
        bitmap = this.getIntent().getParcelableExtra("MainBitmap");
        lin_select = findViewById(R.id.lin_select);
        imgView_theme_main = findViewById(R.id.imgView_theme_main);
        imgView_select = findViewById(R.id.imgView_select_theme);
        imgView_close = findViewById(R.id.imgView_close);
        imgView_background = findViewById(R.id.imgView_background);

        // Reveal the select and close buttons after two seconds
        final Handler handler = new Handler();
        // The Handler was created on the main thread, so this runnable runs on the UI thread,
        // where view visibility may be changed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imgView_select.setVisibility(View.VISIBLE);
                imgView_close.setVisibility(View.VISIBLE);
            }
        }, 2000);

        // With no stored value the default 1 shows theme 1. A stored value outside 1 to 6 matches
        // no branch, so the layout's own images stay and the two buttons, once shown, have no
        // click listeners.
        if (sharedPreference.getInt("CONNECT_THEME", 1) == 1) {

            // Uses the shared thumbnail if other code has set it, otherwise the bundled bg2
            // drawable. All six branches repeat this choice.
            if (CommanUtil.thumbBitmap != null) {
                imgView_background.setImageBitmap(CommanUtil.thumbBitmap);
            } else {
                imgView_background.setImageResource(R.drawable.bg2);
            }

            imgView_theme_main.setBackgroundResource(R.drawable.bg_black);

            // Decodes the full theme drawable into a new bitmap each time the activity is created.
            Bitmap bmp1 = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.fulltheme1);
            imgView_theme_main.setImageBitmap(bmp1);


            imgView_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    // The chosen theme takes the same image that is shown as the background. Its
                    // order relative to putInt does not matter, because only commit persists the
                    // editor.
                    CommanUtil.mainBitmap = CommanUtil.thumbBitmap;
                    editor2.putInt("CONNECT_SELECT_THEME", 1);
                    // commit writes synchronously, so the settings screen started next already
                    // sees the new CONNECT_SELECT_THEME value.
                    editor2.commit();
                    Intent intent = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    // finish is not called here, so this activity stays in the back stack under
                    // the new settings screen.
                    startActivity(intent);
                }
            });

            imgView_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    // The editor holds no changes, so this commit keeps CONNECT_SELECT_THEME and
                    // the other stored values as they were.
                    editor2.commit();
                    Intent intent1 = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    startActivity(intent1);
                }
            });
        } else if (sharedPreference.getInt("CONNECT_THEME", 1) == 2) {

            if (CommanUtil.thumbBitmap != null) {
                imgView_background.setImageBitmap(CommanUtil.thumbBitmap);
            } else {
                imgView_background.setImageResource(R.drawable.bg2);
            }

            imgView_theme_main.setBackgroundResource(R.drawable.bg_black);

            Bitmap bmp1 = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.fulltheme2);
            imgView_theme_main.setImageBitmap(bmp1);


            imgView_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    // Here putInt comes before the mainBitmap assignment. The outcome matches
                    // theme 1, since both happen before commit.
                    editor2.putInt("CONNECT_SELECT_THEME", 2);
                    CommanUtil.mainBitmap = CommanUtil.thumbBitmap;
                    editor2.commit();
                    Intent intent = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    startActivity(intent);
                }
            });

            imgView_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    editor2.commit();
                    Intent intent1 = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    startActivity(intent1);
                }
            });
        } else if (sharedPreference.getInt("CONNECT_THEME", 1) == 3) {
            if (CommanUtil.thumbBitmap != null) {
                imgView_background.setImageBitmap(CommanUtil.thumbBitmap);
            } else {
                imgView_background.setImageResource(R.drawable.bg2);
            }

            imgView_theme_main.setBackgroundResource(R.drawable.bg_black);
            Bitmap bmp1 = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.fulltheme3);
            imgView_theme_main.setImageBitmap(bmp1);


            imgView_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    editor2.putInt("CONNECT_SELECT_THEME", 3);
                    // For example, with CONNECT_THEME equal to 3 and an intent that carried
                    // "MainBitmap", mainBitmap becomes that extra, while the background still
                    // shows thumbBitmap.
                    CommanUtil.mainBitmap = bitmap;
                    editor2.commit();

                    Intent intent = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    startActivity(intent);
                }
            });

            imgView_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    editor2.commit();
                    // Unlike the other close buttons, this one resets mainBitmap to the thumbnail
                    // even though nothing is stored in preferences.
                    CommanUtil.mainBitmap = CommanUtil.thumbBitmap;
                    Intent intent2 = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    startActivity(intent2);
                }
            });
        } else if (sharedPreference.getInt("CONNECT_THEME", 1) == 4) {
            if (CommanUtil.thumbBitmap != null) {
                imgView_background.setImageBitmap(CommanUtil.thumbBitmap);
            } else {
                imgView_background.setImageResource(R.drawable.bg2);
            }

            imgView_theme_main.setBackgroundResource(R.drawable.bg_black);
            Bitmap bmp1 = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.fulltheme4);
            imgView_theme_main.setImageBitmap(bmp1);


            imgView_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    editor2.putInt("CONNECT_SELECT_THEME", 4);
                    CommanUtil.mainBitmap = CommanUtil.thumbBitmap;
                    editor2.commit();
                    Intent intent = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    startActivity(intent);
                }
            });

            imgView_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    editor2.commit();
                    Intent intent1 = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    startActivity(intent1);
                }
            });
        } else if (sharedPreference.getInt("CONNECT_THEME", 1) == 5) {
            if (CommanUtil.thumbBitmap != null) {
                imgView_background.setImageBitmap(CommanUtil.thumbBitmap);
            } else {
                imgView_background.setImageResource(R.drawable.bg2);
            }

            imgView_theme_main.setBackgroundResource(R.drawable.bg_black);
            Bitmap bmp1 = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.fulltheme5);
            imgView_theme_main.setImageBitmap(bmp1);


            imgView_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    editor2.putInt("CONNECT_SELECT_THEME", 5);
                    CommanUtil.mainBitmap = CommanUtil.thumbBitmap;
                    editor2.commit();
                    Intent intent = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    startActivity(intent);
                }
            });

            imgView_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    editor2.commit();
                    Intent intent1 = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    startActivity(intent1);
                }
            });
        } else if (sharedPreference.getInt("CONNECT_THEME", 1) == 6) {
            if (CommanUtil.thumbBitmap != null) {
                imgView_background.setImageBitmap(CommanUtil.thumbBitmap);
            } else {
                imgView_background.setImageResource(R.drawable.bg2);
            }

            imgView_theme_main.setBackgroundResource(R.drawable.bg_black);
            Bitmap bmp1 = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.fulltheme6);
            imgView_theme_main.setImageBitmap(bmp1);


            imgView_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    editor2.putInt("CONNECT_SELECT_THEME", 6);
                    CommanUtil.mainBitmap = CommanUtil.thumbBitmap;
                    editor2.commit();
                    Intent intent = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    startActivity(intent);
                }
            });

            imgView_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    editor2.commit();
                    Intent intent1 = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
                    startActivity(intent1);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling ends this activity. The next lines then open a fresh settings
        // screen, so back always lands there instead of only returning to the previous screen.
        super.onBackPressed();
        Intent intent = new Intent(planetapps_Theme_Activity.this, planetapps_SettingActivity.class);
        // Starts a new settings instance even if one is already in the back stack, for example one
        // left there by a select or close click.
        startActivity(intent);
        finish();
    }
}
