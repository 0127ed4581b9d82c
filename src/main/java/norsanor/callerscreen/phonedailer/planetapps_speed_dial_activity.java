/*
 * Lets the user assign a contact to each of speed-dial slots 2 to 9 and clear it again. Tapping a
 * slot row opens a small dialog with pick, remove and cancel buttons. Pick opens the system
 * contact picker and records the slot number in `id`. When the picker returns, onActivityResult
 * uses that `id` to store the contact's display name and one phone number in the slot's static
 * CommanUtil fields and on its label. Remove clears those fields and resets the label, and the
 * slot names shown on opening come from the same CommanUtil fields.
 */
package norsanor.callerscreen.phonedailer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The screen keeps no list of slots: each of slots 2 to 9 has its own row, label, CommanUtil name
 * and number fields, dialog listener and result branch, so a change to one slot's behaviour has to
 * be repeated in every copy.
 */
public class planetapps_speed_dial_activity extends Activity{
	RelativeLayout rel_one, rel_two, rel_three, rel_four, rel_five, rel_six,
			rel_seven, rel_eight, rel_nine;
	/**
	 * Request code passed to startActivityForResult by every pick button; onActivityResult handles
	 * only results carrying this code.
	 */
	static final int PICK_CONTACT = 1;
	int slide1;
	/**
	 * Dialog of the slot tapped most recently. Each tap builds a new one and overwrites this
	 * reference, and onActivityResult dismisses whatever it points to when a pick returns.
	 */
	Dialog calldialog;
	/**
	 * Slot number (2 to 9) whose pick is pending. It is written by a pick button and read by
	 * onActivityResult to choose the branch; the default 0 matches no branch, so a result then
	 * updates nothing.
	 */
	int id;
	/**
	 * Last display name picked for each slot on this screen instance; each label is set from these
	 * fields after a pick.
	 */
	String one, two, three, four, five, six, seven, eight, nine, zero;
	/**
	 * Last phone number read for each slot; onActivityResult copies it into the matching
	 * CommanUtil number field.
	 */
	String cNumber1, cNumber2, cNumber3, cNumber4, cNumber5, cNumber6,
			cNumber7, cNumber8, cNumber9, cNumber10;
	ImageView imgview_zero,imgview_one, imgview_two, imgview_three, imgview_four,
			imgview_five, imgview_six, imgview_seven, imgview_eight,
			imgview_nine,imgView_back;
	TextView txt_navigation,txt_one, txt_two, txt_three, txt_four, txt_five, txt_six,
			txt_seven, txt_eight, txt_nine, txt_zero;
	GridView grid_keypad;
	  
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or every lookup would return null.
		setContentView(R.layout.speed_dial_activity);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A rotation while the picker is open recreates this screen; the slot of that pick is kept.
		if (savedInstanceState != null) id = savedInstanceState.getInt("id");
		
	    // The banner is added only when the ad flag is on. It is built in code, sized as a smart
	    // banner and placed inside the layout's ad container.
	    if(Norsanor_const.isActive_adMob){
		    // Any failure while building or loading the ad is swallowed, so the screen still opens
		    // without a banner.
		    try {
		    	AdView adView = new AdView(this); 
		        adView.setAdSize(AdSize.SMART_BANNER);
		        adView.setAdUnitId(Norsanor_const.BANNER_AD_PUB_ID);
		        RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);  
		        layout.addView(adView);
			 	final AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			} catch (Exception e) {
			}
	    }
	    
		// Rows for the slots; the rows for 2 to 9 each receive a listener below that opens that
		// slot's dialog.
		rel_one = (RelativeLayout) findViewById(R.id.rel_one);
		rel_two = (RelativeLayout) findViewById(R.id.rel_two);
		rel_three = (RelativeLayout) findViewById(R.id.rel_three);
		rel_four = (RelativeLayout) findViewById(R.id.rel_four);
		rel_five = (RelativeLayout) findViewById(R.id.rel_five);
		rel_six = (RelativeLayout) findViewById(R.id.rel_six);
		rel_seven = (RelativeLayout) findViewById(R.id.rel_seven);
		rel_eight = (RelativeLayout) findViewById(R.id.rel_eight);
		rel_nine = (RelativeLayout) findViewById(R.id.rel_nine);

		
		imgView_back=(ImageView) findViewById(R.id.imgView_back);
		imgview_one = (ImageView) findViewById(R.id.imgview_one);
		imgview_two = (ImageView) findViewById(R.id.imgview_two);
		imgview_three = (ImageView) findViewById(R.id.imgview_three);
		imgview_four = (ImageView) findViewById(R.id.imgview_four);
		imgview_five = (ImageView) findViewById(R.id.imgview_five);
		imgview_six = (ImageView) findViewById(R.id.imgview_six);
		imgview_seven = (ImageView) findViewById(R.id.imgview_seven);
		imgview_eight = (ImageView) findViewById(R.id.imgview_eight);
		imgview_nine = (ImageView) findViewById(R.id.imgview_nine);
		
		txt_navigation=(TextView) findViewById(R.id.txtNavText);
		txt_one = (TextView) findViewById(R.id.txt_one);
		txt_two = (TextView) findViewById(R.id.txt_two);
		txt_three = (TextView) findViewById(R.id.txt_three);
		txt_four = (TextView) findViewById(R.id.txt_four);
		txt_five = (TextView) findViewById(R.id.txt_five);
		txt_six= (TextView) findViewById(R.id.txt_six);
		txt_seven= (TextView) findViewById(R.id.txt_seven);
		txt_eight = (TextView) findViewById(R.id.txt_eight);
		txt_nine = (TextView) findViewById(R.id.txt_nine);
		/* ====== Set Font Style=============*/
		Typeface type = Typeface.createFromAsset(getAssets(),
				"SOURCESANSPRO-REGULAR.OTF");
		txt_navigation.setTypeface(type);
		txt_one.setTypeface(type);
		txt_two.setTypeface(type);
		txt_three.setTypeface(type);
		txt_four.setTypeface(type);
		txt_five.setTypeface(type);
		txt_six.setTypeface(type);
		txt_seven.setTypeface(type);
		txt_eight.setTypeface(type);
		txt_nine.setTypeface(type);
		
		
		// Show the names already assigned to speed dial slots
		if (CommanUtil.strTwo != null) 
		{ 
			// A null name means the slot is empty, so the label keeps the text the layout gives
			// it.
			txt_two.setText(CommanUtil.strTwo);
		}
		if (CommanUtil.strThree != null) {
			txt_three.setText(CommanUtil.strThree);
		}
		if (CommanUtil.strFour != null) {
			txt_four.setText(CommanUtil.strFour);
		}
		if (CommanUtil.strFive != null) {
			txt_five.setText(CommanUtil.strFive);
		}
		if (CommanUtil.strSix != null) {
			txt_six.setText(CommanUtil.strSix);
		}
		if (CommanUtil.strSeven != null) {
			txt_seven.setText(CommanUtil.strSeven);
		}
		if (CommanUtil.strEight != null) {
			txt_eight.setText(CommanUtil.strEight);
		}
		if (CommanUtil.strNine != null) {
			txt_nine.setText(CommanUtil.strNine);
		}
		if (CommanUtil.strZero != null) {
			txt_zero.setText(CommanUtil.strZero);
		}
		
		// The back icon opens the settings screen with CLEAR_TOP. If that screen is already in the
		// task, the activities above it, this one included, are finished, rather than a second
		// copy being stacked.
		imgView_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent back = new Intent(planetapps_speed_dial_activity.this,
						planetapps_SettingActivity.class);
				back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(back);
			}
		});
		
		// Slot 2. Its dialog flow serves as the pattern for slots 3 to 9, which differ only in the
		// number written to `id` and the CommanUtil fields they touch.
		rel_two.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calldialog = new Dialog(planetapps_speed_dial_activity.this);
				// A no-title window must be requested before setContentView, or the platform
				// rejects the request.
				calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The transparent window background lets the custom layout supply its own shape
				// instead of the default dialog frame.
				calldialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				calldialog.setContentView(R.layout.speed_custom_dialog);

				Button btn_pick = (Button) calldialog
						.findViewById(R.id.btn_pick);
				Button btn_remove = (Button) calldialog
						.findViewById(R.id.btn_remove);
				Button btn_cancel = (Button) calldialog
						.findViewById(R.id.btn_cancel);

				// Remove is offered only when the slot already holds a name. INVISIBLE, unlike
				// GONE, keeps the button's space, so the other buttons do not shift.
				if (CommanUtil.strTwo != null) 
				{
					btn_remove.setVisibility(View.VISIBLE);
				} else {
					btn_remove.setVisibility(View.INVISIBLE);
				}

				btn_pick.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent pickContact = new Intent(Intent.ACTION_PICK,
								ContactsContract.Contacts.CONTENT_URI);
						// The slot is remembered after the picker starts. That is enough, because
						// the result is delivered later on the main thread, after this click
						// handler returns.
						startActivityForResult(pickContact, PICK_CONTACT);
						id = 2;
						
					}
				});
				// Removing a slot clears both its name and its number, so no number stays behind
				// for a slot that shows "No Name".
				btn_remove.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (CommanUtil.strTwo != null) 
						{
							CommanUtil.strTwo = null;
							CommanUtil.strNumber2 = null;
						}
						txt_two.setText("No Name");
						calldialog.dismiss();

					}
				});
				// Cancel only closes the dialog; the slot and `id` are left as they were.
				btn_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						calldialog.dismiss();

					}
				});

				// The dialog stays open while the picker runs; onActivityResult closes it when the
				// pick returns.
				calldialog.show();
			}
		});

	 
		// Slot 3, with the same flow as slot 2. Here the remove button's visibility is set after
		// the pick listener, which makes no difference because both run before show().
		rel_three.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calldialog = new Dialog(planetapps_speed_dial_activity.this);
				calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				calldialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				calldialog.setContentView(R.layout.speed_custom_dialog);

				Button btn_pick = (Button) calldialog
						.findViewById(R.id.btn_pick);
				Button btn_remove = (Button) calldialog
						.findViewById(R.id.btn_remove);
				Button btn_cancel = (Button) calldialog
						.findViewById(R.id.btn_cancel);

				btn_pick.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					
						Intent pickContact = new Intent(Intent.ACTION_PICK,
								ContactsContract.Contacts.CONTENT_URI);
						startActivityForResult(pickContact, PICK_CONTACT);
						// Marks slot 3 as the target of the pending pick.
						id = 3;
					
					}
				});
			if (CommanUtil.strThree != null) {
						btn_remove.setVisibility(View.VISIBLE);
					} else {
						btn_remove.setVisibility(View.INVISIBLE);
					}

				btn_remove.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clears slot 3's name and number together.
						if (CommanUtil.strThree != null) {
							CommanUtil.strThree = null;
							CommanUtil.strNumber3 = null;
						}
						txt_three.setText("No Name");
						calldialog.dismiss();

					}
				});
				btn_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						calldialog.dismiss();

					}
				});

				calldialog.show();
			}
		});

		// Slot 4, with the same dialog flow, targeting `id` 4 and the strFour / strNumber4 fields.
		rel_four.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calldialog = new Dialog(planetapps_speed_dial_activity.this);
				calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				calldialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				calldialog.setContentView(R.layout.speed_custom_dialog);

				Button btn_pick = (Button) calldialog
						.findViewById(R.id.btn_pick);
				Button btn_remove = (Button) calldialog
						.findViewById(R.id.btn_remove);
				Button btn_cancel = (Button) calldialog
						.findViewById(R.id.btn_cancel);

				btn_pick.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent pickContact = new Intent(Intent.ACTION_PICK,
								ContactsContract.Contacts.CONTENT_URI);
						startActivityForResult(pickContact, PICK_CONTACT);
						id = 4;
					

					}
				});
				if (CommanUtil.strFour != null) {
							btn_remove.setVisibility(View.VISIBLE);
						} else {
							btn_remove.setVisibility(View.INVISIBLE);
						}

				btn_remove.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clears slot 4's name and number together.
						if (CommanUtil.strFour != null) {
							CommanUtil.strFour = null;
							CommanUtil.strNumber4 = null;
						}
						txt_four.setText("No Name");
						calldialog.dismiss(); 

					}
				});
				btn_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						calldialog.dismiss();

					}
				});

				calldialog.show();  
			}
		});

		// Slot 5, with the same dialog flow, targeting `id` 5 and the strFive / strNumber5 fields.
		rel_five.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calldialog = new Dialog(planetapps_speed_dial_activity.this);
				calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				calldialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				calldialog.setContentView(R.layout.speed_custom_dialog);

				Button btn_pick = (Button) calldialog
						.findViewById(R.id.btn_pick);
				Button btn_remove = (Button) calldialog
						.findViewById(R.id.btn_remove);
				Button btn_cancel = (Button) calldialog
						.findViewById(R.id.btn_cancel);

				btn_pick.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent pickContact = new Intent(Intent.ACTION_PICK,
								ContactsContract.Contacts.CONTENT_URI);
						startActivityForResult(pickContact, PICK_CONTACT);
						id = 5;
						
					

					}
				});
				if (CommanUtil.strFive != null) {
							btn_remove.setVisibility(View.VISIBLE);
						} else {
							btn_remove.setVisibility(View.INVISIBLE);
						}

				btn_remove.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clears slot 5's name and number together.
						if (CommanUtil.strFive != null) {
							CommanUtil.strFive = null;
							CommanUtil.strNumber5 = null;
						}
						txt_five.setText("No Name");
						calldialog.dismiss();

					}
				});
				btn_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						calldialog.dismiss();

					}
				});

				calldialog.show();
			}
		});

		// Slot 6, with the same dialog flow, targeting `id` 6 and the strSix / strNumber6 fields.
		rel_six.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calldialog = new Dialog(planetapps_speed_dial_activity.this);
				calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				calldialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				calldialog.setContentView(R.layout.speed_custom_dialog);

				Button btn_pick = (Button) calldialog
						.findViewById(R.id.btn_pick);
				Button btn_remove = (Button) calldialog
						.findViewById(R.id.btn_remove);
				Button btn_cancel = (Button) calldialog
						.findViewById(R.id.btn_cancel);

				btn_pick.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent pickContact = new Intent(Intent.ACTION_PICK,
								ContactsContract.Contacts.CONTENT_URI);
						startActivityForResult(pickContact, PICK_CONTACT);
						id = 6;
						

					}
				});
				if (CommanUtil.strSix != null) {
							btn_remove.setVisibility(View.VISIBLE);
						} else {
							btn_remove.setVisibility(View.INVISIBLE);
						}

				btn_remove.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clears slot 6's name and number together.
						if (CommanUtil.strSix != null) {
							CommanUtil.strSix = null;
							CommanUtil.strNumber6 = null;
						}
						txt_six.setText("No Name");
						calldialog.dismiss();

					}
				});
				btn_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						calldialog.dismiss();

					}
				});

				calldialog.show();
			}
		});

		// Slot 7, with the same dialog flow, targeting `id` 7 and the strSeven / strNumber7
		// fields.
		rel_seven.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calldialog = new Dialog(planetapps_speed_dial_activity.this);
				calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				calldialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				calldialog.setContentView(R.layout.speed_custom_dialog);

				Button btn_pick = (Button) calldialog
						.findViewById(R.id.btn_pick);
				Button btn_remove = (Button) calldialog
						.findViewById(R.id.btn_remove);
				Button btn_cancel = (Button) calldialog
						.findViewById(R.id.btn_cancel);

				btn_pick.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent pickContact = new Intent(Intent.ACTION_PICK,
								ContactsContract.Contacts.CONTENT_URI);
						startActivityForResult(pickContact, PICK_CONTACT);
						id = 7;
						

					}
				});
				if (CommanUtil.strSeven != null) {
							btn_remove.setVisibility(View.VISIBLE);
						} else {
							btn_remove.setVisibility(View.INVISIBLE);
						}

				btn_remove.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clears slot 7's name and number together.
						if (CommanUtil.strSeven != null) {
							CommanUtil.strSeven = null;
							CommanUtil.strNumber7 = null;
						}
						txt_seven.setText("No Name");
						calldialog.dismiss();

					}
				});
				btn_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						calldialog.dismiss();

					}
				});

				calldialog.show();
			}
		});

		// Slot 8, with the same dialog flow, targeting `id` 8 and the strEight / strNumber8
		// fields.
		rel_eight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calldialog = new Dialog(planetapps_speed_dial_activity.this);
				calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				calldialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				calldialog.setContentView(R.layout.speed_custom_dialog);

				Button btn_pick = (Button) calldialog
						.findViewById(R.id.btn_pick);
				Button btn_remove = (Button) calldialog
						.findViewById(R.id.btn_remove);
				Button btn_cancel = (Button) calldialog
						.findViewById(R.id.btn_cancel);

				btn_pick.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

							Intent pickContact = new Intent(Intent.ACTION_PICK,
									ContactsContract.Contacts.CONTENT_URI);
							startActivityForResult(pickContact, PICK_CONTACT);
							id = 8;
							

						}
			
				});
				if (CommanUtil.strEight != null) {
							btn_remove.setVisibility(View.VISIBLE);
						} else {
							btn_remove.setVisibility(View.INVISIBLE);
						}

				btn_remove.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clears slot 8's name and number together.
						if (CommanUtil.strEight != null) {
							CommanUtil.strEight = null;
							CommanUtil.strNumber8 = null;
						}
						txt_eight.setText("No Name");
						calldialog.dismiss();

					}
				});
				btn_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						calldialog.dismiss();

					}
				});

				calldialog.show();
			}
			
		});
		// Slot 9, with the same dialog flow, targeting `id` 9 and the strNine / strNumber9 fields.
		rel_nine.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calldialog = new Dialog(planetapps_speed_dial_activity.this);
				calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				calldialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				calldialog.setContentView(R.layout.speed_custom_dialog);

				Button btn_pick = (Button) calldialog
						.findViewById(R.id.btn_pick);
				Button btn_remove = (Button) calldialog
						.findViewById(R.id.btn_remove);
				Button btn_cancel = (Button) calldialog
						.findViewById(R.id.btn_cancel);

				btn_pick.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent pickContact = new Intent(Intent.ACTION_PICK,
									ContactsContract.Contacts.CONTENT_URI);
							startActivityForResult(pickContact, PICK_CONTACT);
							id = 9;
							

						}
				});
				if (CommanUtil.strNine != null) {
							btn_remove.setVisibility(View.VISIBLE);
						} else {
							btn_remove.setVisibility(View.INVISIBLE);
						}

				btn_remove.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clears slot 9's name and number together.
						if (CommanUtil.strNine != null) {
							CommanUtil.strNine = null;
							CommanUtil.strNumber9 = null;
						}
						txt_nine.setText("No Name");
						calldialog.dismiss();

					}
				});  
				btn_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						calldialog.dismiss(); 

					}
				});

				calldialog.show();
			}
		});
}
	
 
	/*
	 * 
	 * Overriden methods
	 */

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the pending slot under the key "id", the key onCreate reads back when the screen
		// is rebuilt.
		super.onSaveInstanceState(outState);
		outState.putInt("id", id);
	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes this screen and returns to whatever lies beneath it
		// in the task, unlike the back icon, which opens the settings screen.
		super.onBackPressed();
		finish();
	
	   
	} 

		/*
		 * 
		 * 
		 * Select a contact pick
		 */
		@Override
		public void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Receives the picker's answer. The picked contact's row gives the name and the
		// HAS_PHONE_NUMBER flag, and a second query on the phone table gives one number. Both go
		// into the slot chosen by `id`.
		super.onActivityResult(reqCode, resultCode, data);

		// Results with any other request code fall through untouched, and the dialog stays open.
		switch (reqCode) { 

		case (PICK_CONTACT):
			// A cancelled pick skips all reading, so the slot keeps its previous name and number.
			if (resultCode == Activity.RESULT_OK) {
				// Uri of the single contact row chosen in the picker, which was started on the
				// Contacts table.
				Uri contactData = data.getData();
				// managedQuery hands the cursor to the activity, which closes it with the
				// activity's lifecycle, so it is not closed here.
				Cursor c = managedQuery(contactData, null, null, null, null);
				/*========================= label_two====================*/
				if (id == 2) 
				{
					if (c.moveToFirst()) {
						// The contact's row _id is read under Phone._ID, which names the same
						// "_id" column. This local string shadows the int field `id` for the rest
						// of the block, but the slot test above has already used the field.
						String id = c.getString(c.getColumnIndexOrThrow(Phone._ID));
						String hasPhone = c.getString(c .getColumnIndex(Contacts.HAS_PHONE_NUMBER));
						// The provider returns HAS_PHONE_NUMBER as text, so it is compared with
						// "1" as a string. A contact with no number leaves the slot with none.
						CommanUtil.strNumber2 = null;
						if (hasPhone.equalsIgnoreCase("1")) {
							// Fetches the phone rows of the contact, for example selection
							// "contact_id = ?" with argument "42". No sort order is given, so a
							// contact with several numbers stores whichever row the provider
							// returns first.
							Cursor phones = getContentResolver().query(
									Phone.CONTENT_URI, null, Phone.CONTACT_ID
											+ " = ?", new String[] { id }, null);
							phones.moveToFirst();
							cNumber2 = phones.getString(phones
									.getColumnIndex(Phone.NUMBER)); 
							CommanUtil.strNumber2 = cNumber2;
							phones.close();
						}
						// The name is read whether or not a number was found, so a contact without
						// a phone fills the slot with a name and a null number.
						two = c 
								.getString(c 
										.getColumnIndex(Contacts.DISPLAY_NAME));
						CommanUtil.strTwo = two;
					}
					// The label is set outside the moveToFirst check. If the cursor is empty, it
					// shows whatever `two` held from an earlier pick on this screen, or null.
					txt_two.setText(two);
				}
				/*========================= label_three====================*/
				else if (id == 3) {
					if (c.moveToFirst()) {
						// Same steps as slot 2, writing to strNumber3 and strThree.
						String id = c.getString(c.getColumnIndexOrThrow(Phone._ID));
						String hasPhone = c.getString(c
								.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
						CommanUtil.strNumber3 = null;
						// Only a contact flagged "1" gets a phone lookup; otherwise strNumber3
						// stays null from the line above.
						if (hasPhone.equalsIgnoreCase("1")) {
							Cursor phones = getContentResolver().query(
									Phone.CONTENT_URI, null, Phone.CONTACT_ID
											+ " = ?", new String[] { id }, null); 
							phones.moveToFirst(); 
							cNumber3 = phones.getString(phones
									.getColumnIndex(Phone.NUMBER));
							CommanUtil.strNumber3 = cNumber3;
							phones.close();
						}
						three = c.getString(c
								.getColumnIndex(Contacts.DISPLAY_NAME));
						CommanUtil.strThree = three;

					}
					txt_three.setText(three);
				}
				/*========================= label_four====================*/
				else if (id == 4) {
					if (c.moveToFirst()) {
						// Same steps as slot 2, writing to strNumber4 and strFour.
						String id = c.getString(c.getColumnIndexOrThrow(Phone._ID));
						String hasPhone = c.getString(c
								.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
						CommanUtil.strNumber4 = null;
						// Only a contact flagged "1" gets a phone lookup; otherwise strNumber4
						// stays null.
						if (hasPhone.equalsIgnoreCase("1")) {
							Cursor phones = getContentResolver().query(
									Phone.CONTENT_URI, null, Phone.CONTACT_ID
											+ " = ?", new String[] { id }, null);
							phones.moveToFirst();
							cNumber4 = phones.getString(phones
									.getColumnIndex(Phone.NUMBER));
							CommanUtil.strNumber4 = cNumber4;
							phones.close();

						}
						four = c.getString(c
								.getColumnIndex(Contacts.DISPLAY_NAME));
						CommanUtil.strFour = four;
					}
					txt_four.setText(four);
				}
				/*========================= label_five====================*/
				else if (id == 5) {
					if (c.moveToFirst()) {
						// Same steps as slot 2, writing to strNumber5 and strFive.
						String id = c.getString(c.getColumnIndexOrThrow(Phone._ID));
						String hasPhone = c.getString(c
								.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
						CommanUtil.strNumber5 = null;
						// Only a contact flagged "1" gets a phone lookup; otherwise strNumber5
						// stays null.
						if (hasPhone.equalsIgnoreCase("1")) {
							Cursor phones = getContentResolver().query(
									Phone.CONTENT_URI, null, Phone.CONTACT_ID
											+ " = ?", new String[] { id }, null);
							phones.moveToFirst();
							cNumber5 = phones.getString(phones
									.getColumnIndex(Phone.NUMBER));
							CommanUtil.strNumber5 = cNumber5;
							phones.close();

						}
						five = c.getString(c
								.getColumnIndex(Contacts.DISPLAY_NAME));
						CommanUtil.strFive = five;
					}
					txt_five.setText(five);
				}
				/*========================= label_six====================*/
				else if (id == 6) {
					if (c.moveToFirst()) {
						// Same steps as slot 2, writing to strNumber6 and strSix.
						String id = c.getString(c.getColumnIndexOrThrow(Phone._ID));
						String hasPhone = c.getString(c
								.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
						CommanUtil.strNumber6 = null;
						// Only a contact flagged "1" gets a phone lookup; otherwise strNumber6
						// stays null.
						if (hasPhone.equalsIgnoreCase("1")) {
							Cursor phones = getContentResolver().query(
									Phone.CONTENT_URI, null, Phone.CONTACT_ID
											+ " = ?", new String[] { id }, null);
							phones.moveToFirst();
							cNumber6 = phones.getString(phones
									.getColumnIndex(Phone.NUMBER));
							CommanUtil.strNumber6 = cNumber6;
							phones.close();

						}
						six = c.getString(c
								.getColumnIndex(Contacts.DISPLAY_NAME));
						CommanUtil.strSix = six;
					}
					txt_six.setText(six);
				}
				/*========================= label_seven====================*/
				else if (id == 7) {
					if (c.moveToFirst()) {
						// Same steps as slot 2, writing to strNumber7 and strSeven.
						String id = c.getString(c.getColumnIndexOrThrow(Phone._ID));
						String hasPhone = c.getString(c
								.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
						CommanUtil.strNumber7 = null;
						// Only a contact flagged "1" gets a phone lookup; otherwise strNumber7
						// stays null.
						if (hasPhone.equalsIgnoreCase("1")) {
							Cursor phones = getContentResolver().query(
									Phone.CONTENT_URI, null, Phone.CONTACT_ID
											+ " = ?", new String[] { id }, null);
							phones.moveToFirst();
							cNumber7 = phones.getString(phones
									.getColumnIndex(Phone.NUMBER));
							CommanUtil.strNumber7 = cNumber7;
							phones.close();
						}
						seven = c.getString(c
								.getColumnIndex(Contacts.DISPLAY_NAME));
						CommanUtil.strSeven = seven;
					}
					txt_seven.setText(seven);
				}
				/*========================= label_eight====================*/
				else if (id == 8) {
					if (c.moveToFirst()) {
						// Same steps as slot 2, writing to strNumber8 and strEight.
						String id = c.getString(c.getColumnIndexOrThrow(Phone._ID));
						String hasPhone = c.getString(c
								.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
						CommanUtil.strNumber8 = null;
						// Only a contact flagged "1" gets a phone lookup; otherwise strNumber8
						// stays null.
						if (hasPhone.equalsIgnoreCase("1")) {
							Cursor phones = getContentResolver().query(
									Phone.CONTENT_URI, null, Phone.CONTACT_ID
											+ " = ?", new String[] { id }, null);
							phones.moveToFirst();
							cNumber8 = phones.getString(phones
									.getColumnIndex(Phone.NUMBER));
							CommanUtil.strNumber8 = cNumber8;
							phones.close();

						}
						eight = c.getString(c
								.getColumnIndex(Contacts.DISPLAY_NAME));
						CommanUtil.strEight = eight;
					}
					txt_eight.setText(eight);
				}
				/*========================= label_nine====================*/
				else if (id == 9) { 
					if (c.moveToFirst()) {
						// Same steps as slot 2, writing to strNumber9 and strNine.
						String id = c.getString(c.getColumnIndexOrThrow(Phone._ID));
						String hasPhone = c.getString(c
								.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
						CommanUtil.strNumber9 = null;
						// Only a contact flagged "1" gets a phone lookup; otherwise strNumber9
						// stays null.
						if (hasPhone.equalsIgnoreCase("1")) {
							Cursor phones = getContentResolver().query(
									Phone.CONTENT_URI, null, Phone.CONTACT_ID
											+ " = ?", new String[] { id }, null);
							phones.moveToFirst();
							cNumber9 = phones.getString(phones
									.getColumnIndex(Phone.NUMBER));
							CommanUtil.strNumber9 = cNumber9;
							phones.close();
						}
						nine = c.getString(c
								.getColumnIndex(Contacts.DISPLAY_NAME));
						CommanUtil.strNine = nine;
					  
					}
					txt_nine.setText(nine);
				}
				 
			}
			
			// This runs for every PICK_CONTACT result, whether it is OK or cancelled, and closes
			// the dialog opened for the slot, which a screen recreated meanwhile does not hold.
			if (calldialog != null) calldialog.dismiss();
			// Leaves the switch, so no other request code's handling runs after a pick.
			break;
		}
		  
	}
	/**
	 * The app's default preferences, fetched in onCreate.
	 */
	SharedPreferences sharedPrefs;
}
