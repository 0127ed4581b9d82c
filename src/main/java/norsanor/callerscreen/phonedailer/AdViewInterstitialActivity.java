/*
 * Shows a three-column grid of promoted apps fetched from a remote ad service and opens a store
 * page when one is tapped. onCreate inflates the layout and calls the no-argument setContentView,
 * which wires the back and privacy views and then either shows ads already in the list or starts
 * AdDataInterstitialFetch. That task posts this app's package name on a worker thread, parses the
 * JSON reply into arrAdDataInterstitial and the AdData holder, then calls showAd on the UI thread.
 * A tap starts UpdateCounter to report the click and opens the store through gotoAppStore.
 */
package norsanor.callerscreen.phonedailer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdViewInterstitialActivity extends Activity implements View.OnClickListener {
    /**
     * Set from the "Key_Press" extra; only the value "Home_Press" makes back navigation start
     * planetapps_SettingActivity instead of finishing.
     */
    String press;
    RecyclerView ad_inter_recycle_view;
    LinearLayout lin_ad_back;
    /**
     * Filled by the background fetch and then replaced in showAd by the list held in AdData; the
     * adapter and the click listener read the same list, so a tapped position maps to the item
     * shown there.
     */
    ArrayList<planetapps_SettingActivity.AdData> arrAdDataInterstitial = new ArrayList<>();
    /**
     * Written on the worker thread from the reply's "success" value; only 1 lets the "data" array
     * be parsed.
     */
    int success = 0;
    private Context mContext;
    public static final String HOST_URL = "http://ads.example/adservice/";
    TextView txt_nav,txt_privacyPolicy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras with a "Key_Press" string, since onClick and
        // onBackPressed compare it with "Home_Press".
        press = getIntent().getExtras().getString("Key_Press");
        // Window features must be requested before any content is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_inter);
        mContext = this;
        setContentView();
    }
    private void setContentView() {
        txt_nav=(TextView)findViewById(R.id.txt_nav);
        lin_ad_back = (LinearLayout) findViewById(R.id.lin_ad_back);
        lin_ad_back.setOnClickListener(this);
        txt_privacyPolicy=(TextView)findViewById(R.id.txt_inter_privacy);
        // PRIVACY_POLICY holds an anchor tag, so fromHtml gives link styling; where a tap goes is
        // decided by the click listener below.
        Spanned text = Html.fromHtml(Norsanor_const.PRIVACY_POLICY);
        txt_privacyPolicy.setTextColor(Color.WHITE);
        txt_privacyPolicy.setText(text);
        txt_privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mn = new Intent(mContext, Privacy_Policy_activity.class);
                mn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mn);
            }
        });
        // On a new instance the list starts empty, so the fetch task runs here; showAd is reached
        // directly only if the list was filled before this point.
        if (arrAdDataInterstitial.size() > 0) {
            showAd();
        } else {
            new AdDataInterstitialFetch().execute();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.lin_ad_back:
                if (press.equals("Home_Press")) {
                    Intent mn = new Intent(this, planetapps_SettingActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, an instance of planetapps_SettingActivity
                    // already in the task is brought forward and the activities above it, this one
                    // included, are closed.
                    mn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mn);
                } else {
                    finish();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, as super is not called: "Home_Press" returns to
        // planetapps_SettingActivity, any other value just finishes.
        if (press.equals("Home_Press")) {
            Intent mn = new Intent(this, planetapps_SettingActivity.class);
            mn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mn);
        } else {
            finish();
        }
    }
    private void callWhenAdNotVisible() {

    }
    private void showAd() {

        // The grid shows the list stored in AdData, not the local one; if that list is empty,
        // callWhenAdNotVisible runs and nothing is shown.
        arrAdDataInterstitial = planetapps_SettingActivity.AdData.getArrAdDataInterstitial();
        boolean isAdVisible = arrAdDataInterstitial.size() > 0;
        if (isAdVisible) {
            ad_inter_recycle_view = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);

            ad_inter_recycle_view.setHasFixedSize(true);
            ad_inter_recycle_view.setLayoutFrozen(true);
            // Three equal columns with rows growing downward, so nine ads fill three rows.
            GridLayoutManager llm = new GridLayoutManager(this, 3);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            ad_inter_recycle_view.setLayoutManager(llm);

            AdViewAdapter adViewAdapter = new AdViewAdapter(mContext, arrAdDataInterstitial);
            ad_inter_recycle_view.setAdapter(adViewAdapter);
            ItemClickSupport.addTo(ad_inter_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // position indexes arrAdDataInterstitial, the same list handed to the adapter,
                    // so the package opened is the one in the tapped cell.
                    gotoAppStore(arrAdDataInterstitial.get(
                            position).getApp_name(), arrAdDataInterstitial.get(position).getPackage_name());
                }
            });
        } else {
            callWhenAdNotVisible();
        }

    }
    /**
     * Keeps the network fetch off the UI thread; showAd runs in onPostExecute because that runs on
     * the UI thread and showAd touches views. getAdDataInterstitial catches its own exceptions, so
     * onPostExecute runs after a failed fetch too.
     */
    private class AdDataInterstitialFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            getAdDataInterstitial();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();
        }
    }
    /**
     * Binds each AdData to an inflated adview_listitem_inter row; data is the list passed in, and
     * icons load through Picasso with the outer activity's context.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {
        int layoutResourceId;
        ArrayList<planetapps_SettingActivity.AdData> data = new ArrayList<>();
        Context context;

        public AdViewAdapter() {
        }

        public AdViewAdapter(Context context, ArrayList<planetapps_SettingActivity.AdData> data) {
            this.data = data;
            this.context = context;

        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adview_listitem_inter, viewGroup, false);
            AdViewHolderView viewHolder = new AdViewHolderView(v);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            planetapps_SettingActivity.AdData adData = data.get(position);
            // Picasso fetches the icon URL in the background and sets it on the ImageView when it
            // arrives.
            Picasso.with(mContext).load(adData.getApp_icon())
                    .into(holder.appicon);
            holder.appname.setText(adData.getApp_name());
            // setTextSize(float) takes scaled pixels, so 12 follows the user's font-size setting.
            holder.appname.setTextSize(12f);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
    /**
     * Sends the click report on a worker thread; nothing waits for its result, so the store opens
     * without delay.
     */
    private class UpdateCounter extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... clickedpackagename) {
            updateCounter(clickedpackagename[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
    /**
     * Posts frompackagename (this app), clickedpackagename and adtype "3" as a form body; the
     * reply is only logged, and network errors are caught without any other effect.
     */
    private void updateCounter(String clickedpackagename) {
        String adurl = HOST_URL + "updatecount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedpackagename));
            nameValuePairs.add(new BasicNameValuePair("adtype", "3"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }


    }
    private void gotoAppStore(String appname, String packagename) {
        new UpdateCounter().execute(packagename);
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }
    /**
     * Runs on the worker thread and expects a reply like
     * {"success":1,"data":[{"app_name":…,"package_name":…,"app_icon":…}]}. Each entry becomes an
     * AdData appended to arrAdDataInterstitial, and the list is stored in AdData after every
     * entry, so two entries add two items. An IO or JSON error stops parsing and keeps the entries
     * already added.
     */
    private void getAdDataInterstitial() {
        String adurl = HOST_URL + "getadinterstitial.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(11);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
            // JSONObject throws JSONException when the reply is not a JSON object, and the catch
            // below absorbs it.
            JSONObject jsonObject = new JSONObject(result);
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject2.getString("app_name");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");
                    planetapps_SettingActivity.AdData adData = new planetapps_SettingActivity.AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdDataInterstitial.add(adData);
                    planetapps_SettingActivity.AdData.setArrAdDataInterstitial(arrAdDataInterstitial);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }
}
