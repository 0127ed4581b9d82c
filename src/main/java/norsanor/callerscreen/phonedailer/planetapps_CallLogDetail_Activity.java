/*
 * Shows one call-log entry received as Intent extras and lets the user dial its number. onCreate
 * optionally adds an AdMob banner, reads six string extras whose keys match those sent by
 * planetapps_CallLogActivity, applies two asset fonts and fills the text views. The back image
 * finishes the activity, and tapping the number places a call directly.
 */
package norsanor.callerscreen.phonedailer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class planetapps_CallLogDetail_Activity extends Activity {
    TextView txtNavText;
    ImageView imgView_back;
    TextView txt_name, txt_date, txt_time, txt_second, txt_number, txt_calltypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planetapps_calllogdetail);
        // The banner is built in code and added to the adView container only when the constant
        // flag is on; any exception during setup is swallowed so the details still show without an
        // ad.
        if (Norsanor_const.isActive_adMob) {
            try {
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(Norsanor_const.BANNER_AD_PUB_ID);
                RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
                adContainer.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            } catch (Exception e) {

            }
        }


        Intent inIntent = getIntent();
        // getString returns null for a missing key, and a null name, as for a number that matched
        // no contact, leaves the name view empty.
        String Contact_name = inIntent.getExtras().getString("Contact_name");
        String Ph_number = inIntent.getExtras().getString("Ph_number");
        String Call_types = inIntent.getExtras().getString("Call_types");
        String Call_duaration = inIntent.getExtras().getString("Call_duaration");
        String date1 = inIntent.getExtras().getString("Date");
        String time = inIntent.getExtras().getString("Time");


        // Fonts are loaded from the app's assets by file name; createFromAsset throws if the file
        // cannot be found.
        Typeface type = Typeface
                .createFromAsset(getAssets(), "SOURCESANSPRO-REGULAR.OTF");

        Typeface type1 = Typeface
                .createFromAsset(getAssets(), "SOURCESANSPRO-LIGHT.OTF");


        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_second = (TextView) findViewById(R.id.txt_seconds);
        txt_calltypes = (TextView) findViewById(R.id.txt_caltypes);
        txt_number = (TextView) findViewById(R.id.txt_number);
        txtNavText = (TextView) findViewById(R.id.txtNavText);
        imgView_back = (ImageView) findViewById(R.id.imgView_back);

        txt_name.setTypeface(type);
        txt_date.setTypeface(type1);
        txt_time.setTypeface(type1);
        txt_second.setTypeface(type1);
        txt_number.setTypeface(type1);
        txt_calltypes.setTypeface(type1);
        txtNavText.setTypeface(type1);


        txt_name.setText(Contact_name);
        txt_number.setText(Ph_number);
        txt_calltypes.setText(Call_types);
        txt_date.setText(date1);
        txt_time.setText(time);
        // The call log stores DURATION in seconds, so the raw string only gets the unit appended.
        txt_second.setText(Call_duaration + " seconds");

        imgView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txt_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty number shows a toast instead of dialing.
                    if (txt_number.getText().length() == 0) {
                        Toast.makeText(getApplicationContext(), "Plese enter number!", Toast.LENGTH_SHORT).show();
                    } else {
                        // ACTION_CALL dials at once without the dialer's confirm step and needs
                        // the CALL_PHONE permission; a refusal surfaces as an exception that the
                        // catch logs instead of crashing.
                        planetapps_CallLogDetail_Activity.this.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + txt_number.getText())));
                    }
                } catch (Exception e) {
                    Log.e("DialerAppActivity", "error: " + e.getMessage(), e);
                }
            }
        });
    }
}
