/*
 * Shows theme previews one to three in a fragment, each over a shared thumbnail or the bg2
 * drawable, and marks the stored selection with a done image. onCreateView does all the setup. It
 * reads the default shared preferences, takes the "BitmapImage" parcelable from the host
 * activity's intent, sizes the first preview to the screen and wires three click listeners. Each
 * listener saves its theme number (1, 2 or 3) under "CONNECT_THEME" with a blocking commit. It
 * then starts planetapps_Theme_Activity, passing that number as "theme_count" and the intent
 * bitmap as "MainBitmap".
 */
package norsanor.callerscreen.phonedailer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ThemeOne_Activity extends Fragment {
	ImageView theme_one, theme_two, theme_three,
			  theme_one_background, theme_two_background, theme_three_background,
			  imgview_done1,imgview_done2,imgview_done3;

	/**
	 * bitmap holds the "BitmapImage" extra read in onCreateView and is forwarded unchanged by
	 * every click listener.
	 */
	Bitmap bitmap, newBit;
	Context context;
	
	/**
	 * Assigned in onCreateView and read later by the click listeners, so no listener can run
	 * before it is set.
	 */
	SharedPreferences sharedPreference;
	
	
	/**
	 * decodeByteArray returns null when the bytes are not a decodable image.
	 */
	public static Bitmap decodeBase64(String input) {
		// Base64.DEFAULT accepts standard Base64 with line breaks; malformed input makes
		// Base64.decode throw IllegalArgumentException rather than return null.
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory
				.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	public static void resizeBitmap(Bitmap bmp, int width, int height) {
		int bmpwidth = bmp.getWidth();
		int bmpheight = bmp.getHeight();
		int newwidth = 0;
		int newheight = 0;
		float ratio = 0;
		if (width < height) {
			ratio = (float) bmpheight / (float) bmpwidth;
			newwidth = width;
			newheight = Math.round(newwidth * ratio);
		} else if (height < width) {
			ratio = (float) bmpwidth / (float) bmpheight;
			newheight = height;
			newwidth = Math.round(newheight * ratio);

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int width, height;
		
		sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
		
		View view;
		view = inflater.inflate(R.layout.theme_one_activity, container, false);
		 
		// This is null when the host intent carries no "BitmapImage" extra, and the null is then
		// passed on as "MainBitmap".
		bitmap = getActivity().getIntent().getParcelableExtra(
				"BitmapImage");

		theme_one = (ImageView) view.findViewById(R.id.theme_one);
		theme_two = (ImageView) view.findViewById(R.id.theme_two);
		theme_three = (ImageView) view.findViewById(R.id.theme_three);
		
		imgview_done1 = (ImageView) view.findViewById(R.id.imgview_done1);
		imgview_done2 = (ImageView) view.findViewById(R.id.imgview_done2);
		imgview_done3 = (ImageView) view.findViewById(R.id.imgview_done3);
		
		
		theme_one_background = (ImageView) view.findViewById(R.id.theme_one_background);
		theme_two_background = (ImageView) view.findViewById(R.id.theme_two_background);
		theme_three_background = (ImageView) view.findViewById(R.id.theme_three_background);
		// The screen size in pixels becomes the minimum size of theme_one only; the other two
		// previews keep their layout sizes.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;

		theme_one.setMinimumWidth(width);
		theme_one.setMinimumHeight(height);
		// CommanUtil.thumbBitmap is static and read by both theme pages. When it is null, bg2 is
		// set as the view background; otherwise the thumbnail is set as the image content.
		if (CommanUtil.thumbBitmap == null)
		{	
			theme_one_background.setBackgroundResource(R.drawable.bg2);
			theme_two_background.setBackgroundResource(R.drawable.bg2);
			theme_three_background.setBackgroundResource(R.drawable.bg2);
		}
		else
		{
			theme_one_background.setImageBitmap(CommanUtil.thumbBitmap);
			theme_two_background.setImageBitmap(CommanUtil.thumbBitmap);
			theme_three_background.setImageBitmap(CommanUtil.thumbBitmap);
		}
		
		// The key is read up to three times with default 1, so with nothing stored marker 1 shows.
		// A stored 4 to 6 matches none of these and hides all three markers. The matching case
		// changes only its own marker, so the other two keep their layout visibility.
		if(sharedPreference.getInt("CONNECT_SELECT_THEME",1) == 1)
			imgview_done1.setVisibility(View.VISIBLE);
		else if(sharedPreference.getInt("CONNECT_SELECT_THEME",1) == 2)
			imgview_done2.setVisibility(View.VISIBLE);
		else if(sharedPreference.getInt("CONNECT_SELECT_THEME",1) == 3)
			imgview_done3.setVisibility(View.VISIBLE);
		else
		{
			imgview_done1.setVisibility(View.GONE);
			imgview_done2.setVisibility(View.GONE);
			imgview_done3.setVisibility(View.GONE);
		}

		
		// Clicks write "CONNECT_THEME", while the markers above are read from
		// "CONNECT_SELECT_THEME".
		theme_one.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// commit blocks until the value is written, so the number is stored before
				// startActivity runs.
				SharedPreferences.Editor editor = sharedPreference.edit();
				editor.putInt("CONNECT_THEME", 1);
				editor.commit();
				
				Intent in = new Intent(getActivity(),
						planetapps_Theme_Activity.class);
				// The bitmap travels as a parcelable extra, so a large image enlarges the intent.
				in.putExtra("MainBitmap", bitmap);
				in.putExtra("theme_count", 1);
				startActivity(in);

			}
		});
		
		theme_two.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SharedPreferences.Editor editor = sharedPreference.edit();
				editor.putInt("CONNECT_THEME", 2);
				editor.commit();
				
				
				Intent in = new Intent(getActivity(),
						planetapps_Theme_Activity.class);
				in.putExtra("theme_count", 2);
				in.putExtra("MainBitmap", bitmap);
				startActivity(in);

			}
		});
		
		theme_three.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SharedPreferences.Editor editor = sharedPreference.edit();
				editor.putInt("CONNECT_THEME", 3);
				editor.commit();
				
				
				Intent in = new Intent(getActivity(),
						planetapps_Theme_Activity.class);
				in.putExtra("theme_count", 3);
				in.putExtra("MainBitmap", bitmap);
				startActivity(in);

			}
		});
		
		return view;
	}
}
