/*
 * A phone keypad screen: it inflates one of six themed layouts chosen by a stored preference, then
 * wires every key view inside onCreateView. Digit keys append to the number display and query the
 * contacts provider for a matching name, which decides whether the add-contact button shows; the
 * star, # and delete keys only edit the text. Touch-down on a key plays the key sound picked in
 * preferences, or mutes the system stream, and long-pressing 1 to 9 calls a number held in
 * CommanUtil. The call, message and add-contact buttons hand the typed text to other apps through
 * intents. onPause lifts the mute, and onDestroyView releases the sound pool that onCreateView
 * created, so each new view builds its own.
 */
package norsanor.callerscreen.phonedailer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A support-library Fragment whose fields are filled in onCreateView and then read by the
 * anonymous listeners registered there, so no listener can run before that method has finished.
 */
public class planetapps_KeypadActivity extends Fragment {
    /**
     * One view per keypad button; imgView_hez is the key that appends "#", and imgView_remove
     * deletes characters.
     */
    ImageView imgView_one, imgView_two, imgView_three, imgView_four, imgView_five, imgView_six, imgView_seven, imgView_eight, imgView_nine, imgView_star, imgView_zero,
            imgView_hez, imgView_remove, imgView_message, imgView_call, imgView_add_contact;

    /**
     * contactNameMain holds the name found by the latest digit lookup, and number holds the text
     * passed as the PhoneLookup filter; each digit press resets both to empty first.
     */
    String contactNameMain = "", number = "";
    /**
     * Handles returned by SoundPool.load; at most one of these is set per view, and the rest keep
     * their default of 0.
     */
    int soundID1, soundID2, soundID3, soundID4, soundID5, soundID6;
    /**
     * Created in onCreateView and released in onDestroyView, so it lives exactly as long as one
     * inflated view.
     */
    SoundPool soundPool;
    /**
     * Read only by the call button, where a non-null value is dialled in place of the typed text.
     */
    String mainNumber2;
    /**
     * edt_number is the number display the keys edit; txt_name shows the contact name from the
     * latest digit lookup.
     */
    TextView edt_number, txt_name;
    View view;
    LinearLayout lin_add_contact;
    /**
     * Request code matched in onActivityResult to recognise a result from the contact picker.
     */
    static final int PICK_CONTACT = 1;
    /**
     * Default shared preferences, assigned in onCreateView and read again on every key press and
     * in onPause.
     */
    SharedPreferences sharedPreference;

    /**
     * Builds a new keypad and sets mTitle directly on the instance rather than through fragment
     * arguments.
     */
    public static planetapps_KeypadActivity getInstance(String title) {

        planetapps_KeypadActivity fragmentFirst = new planetapps_KeypadActivity();
        fragmentFirst.mTitle = title;
        return fragmentFirst;
    }

    private String mTitle;
    /**
     * Text of the number display captured before a key press, so the new character can be appended
     * to it.
     */
    String phonenumber;

    /**
     * Only calls the superclass; all set-up happens in onCreateView because the listeners need the
     * inflated views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates the themed layout, finds the key views, loads the key sound and registers the
     * click, touch and long-click listeners, then returns the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The preferences are fetched here, so onPause depends on this method having run before
        // it.
        sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Each test reads the same key, so the default in each call matters only when the key is
        // missing, and then the first test already matches and picks theme11; a stored value of 4,
        // for example, fails the first three tests and picks theme44.
        if (sharedPreference.getInt("CONNECT_SELECT_THEME", 1) == 1) {
            view = inflater.inflate(R.layout.theme11, container, false);
        } else if (sharedPreference.getInt("CONNECT_SELECT_THEME", 2) == 2) {
            view = inflater.inflate(R.layout.theme22, container, false);
        } else if (sharedPreference.getInt("CONNECT_SELECT_THEME", 3) == 3) {
            view = inflater.inflate(R.layout.theme33, container, false);
        } else if (sharedPreference.getInt("CONNECT_SELECT_THEME", 4) == 4) {
            view = inflater.inflate(R.layout.theme44, container, false);
        } else if (sharedPreference.getInt("CONNECT_SELECT_THEME", 5) == 5) {
            view = inflater.inflate(R.layout.theme55, container, false);
        } else if (sharedPreference.getInt("CONNECT_SELECT_THEME", 6) == 6) {
            view = inflater.inflate(R.layout.theme66, container, false);
        }

        // Every id below is looked up on whichever theme was inflated and used without a null
        // check, so each of the six layouts has to contain all of them.
        imgView_one = (ImageView) view.findViewById(R.id.imgview_one);
        imgView_two = (ImageView) view.findViewById(R.id.imgview_two);
        imgView_three = (ImageView) view.findViewById(R.id.imgview_three);
        imgView_four = (ImageView) view.findViewById(R.id.imgview_four);
        imgView_five = (ImageView) view.findViewById(R.id.imgview_five);
        imgView_six = (ImageView) view.findViewById(R.id.imgview_six);
        imgView_seven = (ImageView) view.findViewById(R.id.imgview_seven);
        imgView_eight = (ImageView) view.findViewById(R.id.imgview_eight);
        imgView_nine = (ImageView) view.findViewById(R.id.imgview_nine);
        imgView_star = (ImageView) view.findViewById(R.id.imgview_star);
        imgView_zero = (ImageView) view.findViewById(R.id.imgview_zero);
        imgView_hez = (ImageView) view.findViewById(R.id.imgview_hez);
        imgView_remove = (ImageView) view.findViewById(R.id.imgview_remove);
        imgView_message = (ImageView) view.findViewById(R.id.imgview_message);
        imgView_call = (ImageView) view.findViewById(R.id.imgview_call);
        lin_add_contact = (LinearLayout) view.findViewById(R.id.lin_add_contact);
        imgView_add_contact = (ImageView) view.findViewById(R.id.imgView_add_contact);
        edt_number = (TextView) view.findViewById(R.id.edt_number);
        txt_name = (TextView) view.findViewById(R.id.txt_name);

        // Up to 10 sounds can play at once on the music stream; the quality argument 0 is the
        // value normally passed.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        // Every test reads a missing key as 1. Only the sound whose number equals the stored
        // CONNECT_CHK_SOUND value is loaded, and a missing key loads sound1. The soundID fields of
        // sounds that were not loaded stay 0.
        if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
            soundID1 = soundPool.load(getActivity(), R.raw.sound1, 1);
        }
        if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {
            soundID2 = soundPool.load(getActivity(), R.raw.sound2, 2);
        }
        if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {
            soundID3 = soundPool.load(getActivity(), R.raw.sound3, 3);
        }
        if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {
            soundID4 = soundPool.load(getActivity(), R.raw.sound4, 4);
        }
        if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
            soundID5 = soundPool.load(getActivity(), R.raw.sound5, 5);
        }
        if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
            soundID6 = soundPool.load(getActivity(), R.raw.sound6, 6);
        }
        // The value 7 loads nothing; a key press then mutes the system stream instead of playing a
        // sound.
        if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
        }


        // Digit 1: appends "1", looks up a contact whose number matches the text, and shows that
        // contact's name or reveals the add-contact button.
        imgView_one.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Clear the previous result first, so an old name is not left showing if the
                // lookup finds nothing or throws.
                contactNameMain = "";
                txt_name.setText("");
                number = "";

                // The text is read before the edit, because setText below replaces it.
                phonenumber = edt_number.getText().toString();
                // An empty display gets just the digit; otherwise the digit is appended, so "55"
                // becomes "551".
                if (edt_number.getText().length() == 0) {

                    edt_number.setText("1");

                } else {
                    contactNameMain = "";
                    txt_name.setText("");
                    edt_number.setText(phonenumber + "1");
                    // The lookup filter is the whole edited text, read back from the display after
                    // the append.
                    number = edt_number.getText().toString();
                }
                try {
                    // Uri.encode percent-escapes the number so that characters such as + arrive as
                    // part of a single path segment of the PhoneLookup filter URI.
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                    ContentResolver cr = getActivity().getContentResolver();

                    // Only the row id and display name are requested; selection, arguments and
                    // sort order are left null.
                    Cursor cur = cr.query(uri, new String[]
                            {
                                    ContactsContract.PhoneLookup._ID,
                                    ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    try {
                        // A null cursor or zero rows counts as no match, and the add-contact
                        // button is shown so the number can be saved.
                        if (cur != null && cur.getCount() > 0) {
                            // A new cursor starts before the first row, so one moveToNext lands on
                            // the first match; when several contacts share the number, only the
                            // first name is used.
                            cur.moveToNext();

                            contactNameMain = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            imgView_add_contact.setVisibility(View.GONE);

                        } else {
                            imgView_add_contact.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                // Shows the matched name, or an empty string when no contact matched.
                txt_name.setText(contactNameMain);

            }
        });

        // Digit 2 follows the same steps as digit 1; with "55" showing, a press leaves "552" in
        // the display and looks up contacts matching "552".
        imgView_two.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                txt_name.setText("");
                contactNameMain = "";
                number = "";

                phonenumber = edt_number.getText().toString();
                // An empty display becomes "2"; otherwise "2" is appended to the text captured
                // just above.
                if (edt_number.getText().length() == 0) {

                    edt_number.setText("2");
                } else {
                    contactNameMain = "";
                    txt_name.setText("");
                    edt_number.setText(phonenumber + "2");

                    number = edt_number.getText().toString();
                }
                try {
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                    ContentResolver cr = getActivity().getContentResolver();

                    Cursor cur = cr.query(uri, new String[]
                            {
                                    ContactsContract.PhoneLookup._ID,
                                    ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    try {
                        // No rows means the number is unknown, so the add-contact button is shown;
                        // a match hides it.
                        if (cur != null && cur.getCount() > 0) {
                            cur.moveToNext();

                            contactNameMain = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            imgView_add_contact.setVisibility(View.GONE);

                        } else {
                            imgView_add_contact.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                txt_name.setText(contactNameMain);

            }
        });

        // Digit 3 follows the same steps; with "12" showing, a press leaves "123" in the display,
        // looks it up and updates the name and the add-contact button.
        imgView_three.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                txt_name.setText("");
                contactNameMain = "";
                number = "";

                phonenumber = edt_number.getText().toString();
                if (edt_number.getText().length() == 0) {
                    edt_number.setText("3");

                } else {
                    contactNameMain = "";
                    txt_name.setText("");
                    edt_number.setText(phonenumber + "3");

                    number = edt_number.getText().toString();
                }

                try {
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                    ContentResolver cr = getActivity().getContentResolver();

                    Cursor cur = cr.query(uri, new String[]
                            {
                                    ContactsContract.PhoneLookup._ID,
                                    ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    try {
                        if (cur != null && cur.getCount() > 0) {
                            cur.moveToNext();

                            contactNameMain = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            imgView_add_contact.setVisibility(View.GONE);

                        } else {
                            imgView_add_contact.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                txt_name.setText(contactNameMain);

            }
        });


        // Digit 4 follows the same steps; with "3" showing, the display becomes "34" and that text
        // is the lookup filter.
        imgView_four.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                txt_name.setText("");
                contactNameMain = "";
                number = "";

                phonenumber = edt_number.getText().toString();
                if (edt_number.getText().length() == 0) {
                    edt_number.setText("4");
                } else {
                    contactNameMain = "";
                    txt_name.setText("");
                    edt_number.setText(phonenumber + "4");
                    number = edt_number.getText().toString();
                }

                try {
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                    ContentResolver cr = getActivity().getContentResolver();

                    Cursor cur = cr.query(uri, new String[]
                            {
                                    ContactsContract.PhoneLookup._ID,
                                    ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    try {
                        if (cur != null && cur.getCount() > 0) {
                            cur.moveToNext();
                            contactNameMain = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            imgView_add_contact.setVisibility(View.GONE);

                        } else {
                            imgView_add_contact.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                txt_name.setText(contactNameMain);

            }
        });

        // Digit 5 follows the same steps; with "44" showing, the display becomes "445" and that
        // text is the lookup filter.
        imgView_five.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                txt_name.setText("");
                contactNameMain = "";
                number = "";

                phonenumber = edt_number.getText().toString();
                if (edt_number.getText().length() == 0) {

                    edt_number.setText("5");
                } else {
                    contactNameMain = "";
                    txt_name.setText("");
                    edt_number.setText(phonenumber + "5");
                    number = edt_number.getText().toString();
                }

                try {
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                    ContentResolver cr = getActivity().getContentResolver();

                    Cursor cur = cr.query(uri, new String[]
                            {
                                    ContactsContract.PhoneLookup._ID,
                                    ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    try {
                        if (cur != null && cur.getCount() > 0) {
                            cur.moveToNext();
                            contactNameMain = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            imgView_add_contact.setVisibility(View.GONE);

                        } else {
                            imgView_add_contact.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                txt_name.setText(contactNameMain);

            }
        });

        // Digit 6 follows the same steps; with "1" showing, the display becomes "16" and that text
        // is the lookup filter.
        imgView_six.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                txt_name.setText("");
                contactNameMain = "";
                number = "";

                phonenumber = edt_number.getText().toString();
                if (edt_number.getText().length() == 0) {

                    edt_number.setText("6");
                } else {
                    contactNameMain = "";
                    txt_name.setText("");
                    edt_number.setText(phonenumber + "6");
                    number = edt_number.getText().toString();
                }
                try {
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                    ContentResolver cr = getActivity().getContentResolver();

                    Cursor cur = cr.query(uri, new String[]
                            {
                                    ContactsContract.PhoneLookup._ID,
                                    ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    try {
                        if (cur != null && cur.getCount() > 0) {
                            cur.moveToNext();

                            contactNameMain = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            imgView_add_contact.setVisibility(View.GONE);

                        } else {
                            imgView_add_contact.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                txt_name.setText(contactNameMain);

            }
        });

        // Digit 7 follows the same steps; with "90" showing, the display becomes "907" and that
        // text is the lookup filter.
        imgView_seven.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                txt_name.setText("");
                contactNameMain = "";
                number = "";

                phonenumber = edt_number.getText().toString();
                if (edt_number.getText().length() == 0) {

                    edt_number.setText("7");
                } else {
                    contactNameMain = "";
                    txt_name.setText("");
                    edt_number.setText(phonenumber + "7");
                    number = edt_number.getText().toString();
                }
                try {
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                    ContentResolver cr = getActivity().getContentResolver();

                    Cursor cur = cr.query(uri, new String[]
                            {
                                    ContactsContract.PhoneLookup._ID,
                                    ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    try {
                        if (cur != null && cur.getCount() > 0) {
                            cur.moveToNext();

                            contactNameMain = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            imgView_add_contact.setVisibility(View.GONE);

                        } else {
                            imgView_add_contact.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                txt_name.setText(contactNameMain);

            }
        });

        // Digit 8 follows the same steps; with "7" showing, the display becomes "78" and that text
        // is the lookup filter.
        imgView_eight.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                txt_name.setText("");
                contactNameMain = "";
                number = "";

                phonenumber = edt_number.getText().toString();
                if (edt_number.getText().length() == 0) {

                    edt_number.setText("8");

                } else {
                    contactNameMain = "";
                    txt_name.setText("");
                    edt_number.setText(phonenumber + "8");
                    number = edt_number.getText().toString();

                }
                try {
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                    ContentResolver cr = getActivity().getContentResolver();

                    Cursor cur = cr.query(uri, new String[]
                            {
                                    ContactsContract.PhoneLookup._ID,
                                    ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    try {
                        if (cur != null && cur.getCount() > 0) {
                            cur.moveToNext();

                            contactNameMain = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            imgView_add_contact.setVisibility(View.GONE);

                        } else {
                            imgView_add_contact.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                txt_name.setText(contactNameMain);

            }
        });

        // Digit 9 follows the same steps; with "8" showing, the display becomes "89" and that text
        // is the lookup filter.
        imgView_nine.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                txt_name.setText("");
                contactNameMain = "";
                number = "";

                phonenumber = edt_number.getText().toString();
                if (edt_number.getText().length() == 0) {

                    edt_number.setText("9");
                } else {
                    contactNameMain = "";
                    txt_name.setText("");
                    edt_number.setText(phonenumber + "9");
                    number = edt_number.getText().toString();

                }
                try {
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                    ContentResolver cr = getActivity().getContentResolver();

                    Cursor cur = cr.query(uri, new String[]
                            {
                                    ContactsContract.PhoneLookup._ID,
                                    ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    try {
                        if (cur != null && cur.getCount() > 0) {
                            cur.moveToNext();
                            contactNameMain = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            imgView_add_contact.setVisibility(View.GONE);

                        } else {
                            imgView_add_contact.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                txt_name.setText(contactNameMain);

            }
        });

        // Digit 0 follows the same steps; with "10" showing, the display becomes "100" and that
        // text is the lookup filter.
        imgView_zero.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                txt_name.setText("");
                contactNameMain = "";
                number = "";

                phonenumber = edt_number.getText().toString();
                if (edt_number.getText().length() == 0) {

                    edt_number.setText("0");
                } else {
                    contactNameMain = "";
                    txt_name.setText("");
                    edt_number.setText(phonenumber + "0");
                    number = edt_number.getText().toString();

                }
                try {
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                    ContentResolver cr = getActivity().getContentResolver();

                    Cursor cur = cr.query(uri, new String[]
                            {
                                    ContactsContract.PhoneLookup._ID,
                                    ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                    try {
                        if (cur != null && cur.getCount() > 0) {
                            cur.moveToNext();

                            contactNameMain = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            imgView_add_contact.setVisibility(View.GONE);

                        } else {
                            imgView_add_contact.setVisibility(View.VISIBLE);
                        }
                    } finally {
                        if (cur != null) {
                            cur.close();
                        }
                    }
                } catch (IllegalArgumentException e) {
                }
                txt_name.setText(contactNameMain);

            }
        });
        // Appends "*" without a contact lookup, so the name and the add-contact button keep
        // whatever the last digit press left.
        imgView_star.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                phonenumber = edt_number.getText().toString();
                // The empty and non-empty branches both leave the display ending in the new
                // character; an empty display simply becomes "*".
                if (edt_number.getText().length() == 0) {

                    edt_number.setText("*");
                } else {
                    edt_number.setText(phonenumber + "*");
                }
            }
        });

        // Appends "#" without a contact lookup; with "12" showing, the display becomes "12#" and
        // the shown name stays as it was.
        imgView_hez.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                phonenumber = edt_number.getText().toString();
                if (edt_number.getText().length() == 0) {
                    edt_number.setText("#");
                } else {
                    edt_number.setText(phonenumber + "#");
                }
            }
        });


        // Long-pressing delete empties the display and name and shows the add-contact button.
        imgView_remove.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                number = "";

                edt_number.setText("");
                txt_name.setText("");
                imgView_add_contact.setVisibility(View.VISIBLE);
                // Returning false leaves the long press unconsumed, so the click listener below
                // also runs on release; on the now empty display it only clears the name again.
                return false;
            }
        });

        // A short press on delete removes the last character and clears the contact name without
        // running a new lookup.
        imgView_remove.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                contactNameMain = "";
                number = "";

                phonenumber = edt_number.getText().toString();
                // The length check keeps substring from being called with an end index of -1 on an
                // empty display, which would throw.
                if (edt_number.getText().length() != 0) {
                    String text = edt_number.getText().toString();
                    // Drops the last character; "5551" becomes "555".
                    text = text.substring(0, edt_number.getText().length() - 1);
                    edt_number.setText(text);
                }

                txt_name.setText("");
                // With the name cleared, the add-contact button is shown again whatever the
                // shortened number is.
                imgView_add_contact.setVisibility(View.VISIBLE);
            }
        });

        // Opens a messaging app addressed to the typed text through an SMS "smsto:" intent.
        imgView_message.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The number is also placed in the EXTRA_PHONE_NUMBER extra as a one-element
                // array, alongside the smsto: URI built next.
                final String[] TO = {edt_number.getText().toString()};
                // With "555" showing, the URI is "smsto:555"; an empty display gives "smsto:" with
                // no recipient.
                String uri = "smsto:" + edt_number.getText().toString();

                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
                smsIntent.putExtra(Intent.EXTRA_PHONE_NUMBER, TO);
                // FLAG_ACTIVITY_CLEAR_TOP asks the system to reuse an existing instance of the
                // target activity, clearing the activities above it.
                smsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(smsIntent);

            }
        });

        // Places a direct call with ACTION_CALL, which needs the call-phone permission rather than
        // opening the dialer.
        imgView_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty display shows a toast and starts no call.
                    if (edt_number.getText().length() == 0) {
                        Toast.makeText(getActivity().getApplicationContext(), "Plese enter number!", Toast.LENGTH_SHORT).show();

                    } else if (mainNumber2 != null) {
                        startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + mainNumber2)));
                    } else {
                        // The CharSequence from getText is turned into text by the string
                        // concatenation, so "555" becomes "tel:555".
                        startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + edt_number.getText())));
                    }
                } catch (Exception e) {
                    Log.e("DialerAppActivity", "error: " + e.getMessage(),
                            e);
                }
            }
        });

        // Hands the typed number to the contacts app so a contact can be created for it.
        imgView_add_contact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The number travels as a tel: URI, the form this contacts action takes for a
                // phone number.
                Intent intent = new Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", Uri.parse("tel:" + edt_number.getText()));
                // FORCE_CREATE set to true asks the contacts app to open contact creation instead
                // of first looking for an existing contact.
                intent.putExtra("com.android.contacts.action.FORCE_CREATE", true);
                startActivity(intent);

            }
        });

        // Plays the key sound for key 1; the touch listener runs before the click listener, so the
        // sound starts on finger down.
        imgView_one.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_DOWN plays, so one press gives one sound however many move or up
                // events follow.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The audio service is fetched on each press; the volume read from it feeds
                    // both the play calls and the mute.
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    // The music stream volume is used because the sound pool plays on that stream,
                    // so the key sound follows the media volume.
                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Both levels are held as float before dividing, otherwise integer division
                    // would give 0 for every level below the maximum. Example: level 7 of a
                    // 15-step maximum gives a volume of 0.467 for both channels.
                    float volume = actualVolume / maxVolume;
                    // The setting is read again on each press, and the branch that matches plays
                    // its sound once (loop 0) at normal rate (1f) with priority 1.
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        // With the value 7 the system stream is muted on every press, until the
                        // keypad pauses.
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false lets the click and long-click listeners of the same key still
                // receive the event.
                return false;
            }
        });
        // Key 2 touch-down: the same sound-or-mute logic as key 1.
        imgView_two.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Nothing happens for move or up events.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // With the stream at its maximum, for example 15 of 15, the volume is 1.0 on
                    // both channels.
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    // The value 7 mutes the system stream on this key too; onPause is where it is
                    // unmuted.
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Not consuming the touch keeps the digit click and the long-press speed dial
                // working.
                return false;
            }
        });
        // Key 3 touch-down: the same sound-or-mute logic as key 1.
        imgView_three.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // A muted music stream, level 0, gives volume 0, so the sound is sent to the
                    // pool but plays silently.
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false keeps the click and long click for this key working.
                return false;
            }
        });
        // Key 4 touch-down: the same sound-or-mute logic as key 1.
        imgView_four.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // The ratio always lies between 0 and 1, the range SoundPool.play accepts for
                    // each channel.
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false keeps the click and long click for this key working.
                return false;
            }
        });
        // Key 5 touch-down: the same sound-or-mute logic as key 1.
        imgView_five.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // With the stream at level 3 of 15, for example, both channels play at 0.2.
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false keeps the click and long click for this key working.
                return false;
            }
        });
        // Key 6 touch-down: the same sound-or-mute logic as key 1.
        imgView_six.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false keeps the click and long click for this key working.
                return false;
            }
        });
        // Key 7 touch-down: the same sound-or-mute logic as key 1.
        imgView_seven.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false keeps the click and long click for this key working.
                return false;
            }
        });
        // Key 8 touch-down: the same sound-or-mute logic as key 1.
        imgView_eight.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false keeps the click and long click for this key working.
                return false;
            }
        });
        // Key 9 touch-down: the same sound-or-mute logic as key 1.
        imgView_nine.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false keeps the click and long click for this key working.
                return false;
            }
        });
        // Star key touch-down: the same sound-or-mute logic, even though the star click itself
        // runs no lookup.
        imgView_star.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false lets the star click listener still append the character.
                return false;
            }
        });
        // Key 0 touch-down: the same sound-or-mute logic as key 1; key 0 has no long-press speed
        // dial.
        imgView_zero.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false lets the digit click still append "0".
                return false;
            }
        });
        // # key touch-down: the same sound-or-mute logic as the digit keys.
        imgView_hez.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false lets the # click listener still append the character.
                return false;
            }
        });
        // Delete key touch-down: the same sound-or-mute logic, so deleting and clearing also give
        // feedback.
        imgView_remove.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AudioManager mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                    float actualVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                    float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    float volume = actualVolume / maxVolume;
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 1) {
                        soundPool.play(soundID1, volume, volume, 1, 0, 1f);


                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 2) {

                        soundPool.play(soundID2, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 3) {

                        soundPool.play(soundID3, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 4) {

                        soundPool.play(soundID4, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 5) {
                        soundPool.play(soundID5, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 6) {
                        soundPool.play(soundID6, volume, volume, 1, 0, 1f);
                    }
                    if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
                        mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                    }


                }
                // Returning false lets both the delete click and the clear-all long press still
                // fire.
                return false;
            }
        });
        // Long-pressing 1 calls the number held in CommanUtil.strNumber1 straight away through
        // ACTION_CALL.
        imgView_one.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {

                // The field is read at press time, so a number stored after the view was built is
                // still used.
                String strTo = CommanUtil.strNumber1;
                try {
                    // A null entry shows a toast and places no call.
                    if (strTo == null) {
                        Toast.makeText(getActivity(), "No voice call available!", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + strTo)));
                    }
                } catch (Exception e) {
                    Log.e("DialerAppActivity", "error: " + e.getMessage(),
                            e);
                }

                // Returning false leaves the long press unconsumed, so the click listener also
                // runs on release and appends "1" to the display.
                return false;
            }
        });
        // Long-pressing 2 calls CommanUtil.strNumber2, using the same null check, call and logging
        // as key 1.
        imgView_two.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {
                String strTo2 = CommanUtil.strNumber2;
                try {
                    if (strTo2 == null) {
                        Toast.makeText(getActivity(), "No Speed Dial Available!", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + strTo2)));
                    }
                } catch (Exception e) {
                    Log.e("DialerAppActivity", "error: " + e.getMessage(),
                            e);
                }

                // As with key 1, the unconsumed long press lets the click append "2" on release.
                return false;
            }
        });
        // Long-pressing 3 calls CommanUtil.strNumber3; a null entry shows the no-speed-dial toast.
        imgView_three.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {
                String strTo3 = CommanUtil.strNumber3;
                try {
                    if (strTo3 == null) {
                        Toast.makeText(getActivity(), "No Speed Dial Available!", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + strTo3)));
                    }
                } catch (Exception e) {
                    Log.e("DialerAppActivity", "error: " + e.getMessage(),
                            e);
                }

                return false;
            }
        });
        // Long-pressing 4 calls CommanUtil.strNumber4; a null entry shows the no-speed-dial toast.
        imgView_four.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                String strTo4 = CommanUtil.strNumber4;
                try {
                    if (strTo4 == null) {
                        Toast.makeText(getActivity(), "No Speed Dial Available!", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + strTo4)));
                    }
                } catch (Exception e) {
                    Log.e("DialerAppActivity", "error: " + e.getMessage(),
                            e);
                }

                return false;
            }
        });
        // Long-pressing 5 calls CommanUtil.strNumber5; a null entry shows the no-speed-dial toast.
        imgView_five.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                String strTo5 = CommanUtil.strNumber5;
                try {
                    if (strTo5 == null) {
                        Toast.makeText(getActivity(), "No Speed Dial Available!", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + strTo5)));
                    }
                } catch (Exception e) {
                    Log.e("DialerAppActivity", "error: " + e.getMessage(),
                            e);
                }
                return false;
            }
        });
        // Long-pressing 6 calls CommanUtil.strNumber6; a null entry shows the no-speed-dial toast.
        imgView_six.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {
                String strTo6 = CommanUtil.strNumber6;
                try {
                    if (strTo6 == null) {
                        Toast.makeText(getActivity(), "No Speed Dial Available!", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + strTo6)));
                    }
                } catch (Exception e) {
                    Log.e("DialerAppActivity", "error: " + e.getMessage(),
                            e);
                }
                return false;
            }
        });
        // Long-pressing 7 calls CommanUtil.strNumber7; a null entry shows the no-speed-dial toast.
        imgView_seven.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                String strTo7 = CommanUtil.strNumber7;
                try {
                    if (strTo7 == null) {
                        Toast.makeText(getActivity(), "No Speed Dial Available!", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + strTo7)));
                    }
                } catch (Exception e) {
                    Log.e("DialerAppActivity", "error: " + e.getMessage(),
                            e);
                }

                return false;
            }
        });
        // Long-pressing 8 calls CommanUtil.strNumber8; a null entry shows the no-speed-dial toast.
        imgView_eight.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                String strTo8 = CommanUtil.strNumber8;
                try {
                    if (strTo8 == null) {
                        Toast.makeText(getActivity(), "No Speed Dial Available!", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + strTo8)));
                    }
                } catch (Exception e) {
                    Log.e("DialerAppActivity", "error: " + e.getMessage(),
                            e);
                }
                return false;
            }
        });
        // Long-pressing 9 calls CommanUtil.strNumber9; a null entry shows the no-speed-dial toast.
        imgView_nine.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {
                String strTo9 = CommanUtil.strNumber9;
                try {
                    if (strTo9 == null) {
                        Toast.makeText(getActivity(), "No Speed Dial Available!", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + strTo9)));
                    }
                } catch (Exception e) {
                    Log.e("DialerAppActivity", "error: " + e.getMessage(),
                            e);
                }
                return false;
            }
        });

        // The returned view holds every listener registered above, and those listeners keep
        // referring to this fragment's fields.
        return view;
    }

    /**
     * Reads sharedPreference, which only onCreateView assigns, so it relies on the view having
     * been created first.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The mute that a key press sets for "none" holds only while the keypad is in use.
        if (sharedPreference.getInt("CONNECT_CHK_SOUND", 1) == 7) {
            ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_SYSTEM, false);
        }
    }

    /**
     * Releases the pool built for this view; a later onCreateView creates a new one, so the stale
     * soundID values are never played.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        soundPool.release();
    }


    /**
     * Handles the result of a contact pick made with PICK_CONTACT by reading the first phone
     * number of the chosen contact.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only PICK_CONTACT is handled; other request codes fall through the switch and do
        // nothing.
        switch (reqCode) {
            case (PICK_CONTACT):
                // A cancelled pick returns a result other than RESULT_OK and is ignored.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // The returned URI names the picked contact; a null projection fetches all of
                    // its columns.
                    Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);

                    // moveToFirst returns false for an empty result, and then only the cursor
                    // close below runs.
                    if (c.moveToFirst()) {

                        // getColumnIndexOrThrow throws if the _ID column is absent, while
                        // HAS_PHONE_NUMBER is read through getColumnIndex.
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        // The provider stores HAS_PHONE_NUMBER as "1" for contacts with at least
                        // one number, so other values skip the phone query.
                        if (hasPhone.equalsIgnoreCase("1")) {

                            // Phone rows are matched by CONTACT_ID through a bound argument, so
                            // the id is never spliced into the selection text.
                            Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            // Only the first phone row is read, so a contact with several numbers
                            // yields just one of them.
                            phones.moveToFirst();
                            // The number is held in a local variable that goes out of scope when
                            // this block ends.
                            String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // The phone cursor is closed here, inside the branch that opened it.
                            phones.close();
                        }

                    }
                    // The contact cursor is closed whether or not it had a row or a phone number.
                    c.close();
                }
                break;
        }
    }


}
