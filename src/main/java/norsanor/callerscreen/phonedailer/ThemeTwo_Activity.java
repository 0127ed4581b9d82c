/*
 * Shows theme previews four to six in a fragment. Each preview sits over CommanUtil's shared
 * thumbnail or the bg2 drawable, and a done image marks the stored selection when it falls in this
 * range. onCreateView loads the default shared preferences, fills the views and attaches three
 * click listeners. Each listener commits its number (4, 5 or 6) under "CONNECT_THEME" and opens
 * planetapps_Theme_Activity with that number as "theme_count". No bitmap is sent.
 */
package norsanor.callerscreen.phonedailer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ThemeTwo_Activity extends Fragment {

	ImageView theme_four, theme_five, theme_six,imgview_done4,imgview_done5,imgview_done6,
	          theme_four_background, theme_five_background, theme_six_background;
	Bitmap newBit = null;
	/**
	 * Set in onCreateView before the listeners are attached; every listener edits through it.
	 */
	SharedPreferences sharedPreference;
	/**
	 * The result is null when the bytes are not a decodable image.
	 */
	public static Bitmap decodeBase64(String input) {
		// Malformed Base64 makes decode throw IllegalArgumentException; only undecodable image
		// bytes lead to the null result.
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory
				.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
	
		view = inflater.inflate(R.layout.theme_two_activity, container, false);
		theme_four = (ImageView) view.findViewById(R.id.theme_four);
		theme_five = (ImageView) view.findViewById(R.id.theme_five);
		theme_six = (ImageView) view.findViewById(R.id.theme_six);
		
		imgview_done4 = (ImageView) view.findViewById(R.id.imgview_done4);
		imgview_done5 = (ImageView) view.findViewById(R.id.imgview_done5);
		imgview_done6 = (ImageView) view.findViewById(R.id.imgview_done6);
		
		theme_four_background = (ImageView) view.findViewById(R.id.theme_four_background);
		theme_five_background = (ImageView) view.findViewById(R.id.theme_five_background);
		theme_six_background  = (ImageView) view.findViewById(R.id.theme_six_background);

		// The static thumbnail is shared with the first theme page. A null one falls back to bg2
		// as a background resource, otherwise the thumbnail becomes the image content.
		if (CommanUtil.thumbBitmap == null)
		{	
			theme_four_background.setBackgroundResource(R.drawable.bg2);
			theme_five_background.setBackgroundResource(R.drawable.bg2);
			theme_six_background.setBackgroundResource(R.drawable.bg2);
		}
		else
		{
			theme_four_background.setImageBitmap(CommanUtil.thumbBitmap);
			theme_five_background.setImageBitmap(CommanUtil.thumbBitmap);
			theme_six_background.setImageBitmap(CommanUtil.thumbBitmap);
		}
		
		// The default is 1, so with nothing stored no branch here matches and the else hides all
		// three markers. A stored 5, for example, makes marker 5 visible and leaves markers 4 and
		// 6 at their layout visibility.
		if(sharedPreference.getInt("CONNECT_SELECT_THEME",1) == 4)
			imgview_done4.setVisibility(View.VISIBLE);
		else if(sharedPreference.getInt("CONNECT_SELECT_THEME",1) == 5)
			imgview_done5.setVisibility(View.VISIBLE);
		else if(sharedPreference.getInt("CONNECT_SELECT_THEME",1) == 6)
			imgview_done6.setVisibility(View.VISIBLE);
		else
		{
			imgview_done4.setVisibility(View.GONE);
			imgview_done5.setVisibility(View.GONE);
			imgview_done6.setVisibility(View.GONE);
		}

		
		// These listeners write "CONNECT_THEME", a different key from the "CONNECT_SELECT_THEME"
		// value read above.
		theme_four.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// commit writes synchronously, so the choice is saved before the next screen is
				// launched.
				SharedPreferences.Editor editor = sharedPreference.edit();
				editor.putInt("CONNECT_THEME", 4);
				editor.commit();
				
				Intent in = new Intent(getActivity(),
						planetapps_Theme_Activity.class);
				// Only "theme_count" is put in this intent; no "MainBitmap" extra is attached.
				in.putExtra("theme_count", 4);
				startActivity(in);

			}
		});
		
		theme_five.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SharedPreferences.Editor editor = sharedPreference.edit();
				editor.putInt("CONNECT_THEME", 5);
				editor.commit();
				
				Intent in = new Intent(getActivity(),
						planetapps_Theme_Activity.class);
				in.putExtra("theme_count", 5);
				startActivity(in);

			}
		});
		
		theme_six.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				SharedPreferences.Editor editor = sharedPreference.edit();
				editor.putInt("CONNECT_THEME", 6);
				editor.commit();
				
				// Same sequence as the other two listeners, with 6 as both the stored value and
				// the extra.
				Intent in = new Intent(getActivity(),
						planetapps_Theme_Activity.class);
				in.putExtra("theme_count", 6);
				startActivity(in);

			}
		});
		
		return view;
	}
}
