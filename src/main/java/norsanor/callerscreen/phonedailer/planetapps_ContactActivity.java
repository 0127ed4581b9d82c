/*
 * Shows the device's phone numbers as a searchable, letter-indexed list and opens a full-screen
 * call/message card for a tapped entry. onCreateView builds the search box and list layout, then
 * onActivityCreated loads one ContactBean per phone row, sorted by display name, and hands it to
 * RVAdapter together with a map from first letter to first position. Each tap looks up the contact
 * that owns the shown number, then walks that contact's data rows to fill shared fields (name,
 * phones, emails, photo). The dialog and its buttons read those fields. Typing in the search box
 * lowercases the text and passes it to adapter.filter.
 */
package norsanor.callerscreen.phonedailer;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * A fragment that keeps the loaded list, the adapter and the last tapped contact's details in
 * fields, so they are shared between the lifecycle callbacks and the click listeners.
 */
public class planetapps_ContactActivity extends Fragment {
    private String mTitle;

    Dialog calldialog;

    /**
     * Filled by the item-click lookup and read by the dialog and its listeners; they hold only the
     * most recently tapped contact.
     */
    String homePhone, workPhone, mobilePhone, homeEmail, workEmail, contactId, photoPath, displayName, nickName;

    TextView txt_search, txt_name;

    ImageView img_msgmob, img_msgwork, img_msghome, img_callhome, img_callwork, img_callmob;
    ImageView imgview_search = null;

    Context mContext;

    EditText txtNum;

    Bitmap bitmap;

    EditText inputSearch;

    private RecyclerView recyclerview;

    /**
     * Holds one entry per phone row from the provider, so a contact with two numbers appears
     * twice.
     */
    ArrayList<ContactBean> arraylist = new ArrayList<>();

    /**
     * Created in onActivityCreated, which runs after onCreateView; the search watcher calls filter
     * on it, so it must be set before the first edit.
     */
    RVAdapter adapter;

    /**
     * The title is stored straight into a field, not an arguments bundle, so it exists only on
     * this object; setRetainInstance keeps that object across rotation.
     */
    public static planetapps_ContactActivity getInstance(String title) {
        planetapps_ContactActivity contactFragment = new planetapps_ContactActivity();
        contactFragment.mTitle = title;

        return contactFragment;
    }

    String contactName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    int i = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.tab_one_fragment, container,
                false);

        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

        // The list's own size does not depend on its contents, so RecyclerView can skip
        // re-measuring itself when items change.
        recyclerview.setHasFixedSize(true);

        final Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "SOURCESANSPRO-LIGHT.OTF");

        inputSearch = (EditText) view.findViewById(R.id.inputSearch);

        imgview_search = (ImageView) view.findViewById(R.id.img_search);

        txt_search = (TextView) view.findViewById(R.id.txt_search);

        inputSearch.setTypeface(type);
        // The box starts non-focusable, so touching it does not take focus by itself; the click
        // listener below turns touch focus on.
        inputSearch.setFocusable(false);

        txt_search.setVisibility(View.VISIBLE);
        imgview_search.setVisibility(View.VISIBLE);

        inputSearch.setGravity(Gravity.CENTER);

        inputSearch.requestFocus();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputSearch, InputMethodManager.SHOW_IMPLICIT);

        // On the first tap, enables touch-mode focus, hides the hint icon and text, then hides and
        // re-shows the keyboard so it opens for the now-focusable box.
        inputSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputSearch.setFocusableInTouchMode(true);
                inputSearch.requestFocus();

                imgview_search.setVisibility(View.GONE);
                txt_search.setVisibility(View.GONE);

                InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                mgr.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                mgr.showSoftInput(inputSearch,InputMethodManager.SHOW_IMPLICIT);
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputSearch.requestFocus(1);
                inputSearch.setFocusable(true);
                imgview_search.setVisibility(View.GONE);
                txt_search.setVisibility(View.GONE);
                // Lowercasing with the default locale gives the adapter one case to compare
                // against.
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }
        });

        // A vertical linear layout; the fast-scroll decoration and index map work against this
        // single-column order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onResume() {
        // The hint icon and text are shown again each time the fragment resumes; the next edit
        // hides them again.
        super.onResume();
        txt_search.setVisibility(View.VISIBLE);
        imgview_search.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance, and its list and adapter, across a configuration change instead of
        // creating a new one.
        this.setRetainInstance(true);
        String strOrders = ContactsContract.Contacts.DISPLAY_NAME;
        Uri contacts = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // Querying the phone table returns one row per number, sorted by display name;
        // calculateIndexesForName depends on this sort to find the first row for each letter.
        Cursor people = getActivity().getContentResolver().query(contacts, null, null, null, strOrders);
        // A retained instance comes back here after a rotation with its list still filled.
        arraylist.clear();

        // Each row yields a bean with the name and number; no deduplication is done.
        while (people.moveToNext()) {
            String name = people.getString(people.getColumnIndex
                    (ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

            String phoneNumber = people.getString(people.getColumnIndex
                    (ContactsContract.CommonDataKinds.Phone.NUMBER));

            ContactBean objContact = new ContactBean();

            objContact.setName(name);
            objContact.setPhoneNo(phoneNumber);
            arraylist.add(objContact);
        }
        people.close();

        // Built only after the list is fully loaded and sorted, so each position matches the
        // adapter's items.
        HashMap<String, Integer> mapIndex = calculateIndexesForName(arraylist);
        adapter = new RVAdapter(getActivity(), arraylist, mapIndex);
        recyclerview.setAdapter(adapter);

        ItemClickSupport.addTo(recyclerview).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView,
                                              int position, View v) {
                        // The number is read from the tapped row's view, not from arraylist by
                        // position, so it matches what is shown even after filtering reorders or
                        // shrinks the list.
                        TextView txtnum = (TextView) v.findViewById(R.id.itemTextNo);

                        String num = txtnum.getText().toString();

                        ContentResolver contentResolver = getActivity().getContentResolver();
                        // PhoneLookup matches the encoded number against stored numbers and
                        // returns the contacts that own it.
                        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                Uri.encode(num));
                        String[] projection = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME,
                                ContactsContract.PhoneLookup._ID};
                        // A number with no match then finds no contact, not the one tapped before.
                        contactId = "";
                        Cursor cursor = contentResolver.query(contactUri, projection, null, null, null);

                        if (cursor != null) {
                            // If several contacts share the number, each match overwrites the
                            // previous one, so the last row's name and id are kept.
                            while (cursor.moveToNext()) {
                                contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract
                                        .PhoneLookup.DISPLAY_NAME));
                                contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract
                                        .PhoneLookup._ID));
                                Log.d("LOGTAG", "contactMatch name: " + contactName);
                                Log.d("LOGTAG", "contactMatch id: " + contactId);
                            }
                            cursor.close();
                        }
                        // These fields are reset for each tap, so the name, numbers, emails and
                        // photo of an earlier tap do not carry into this dialog.
                        displayName = "";
                        nickName = "";
                        homePhone = "";
                        mobilePhone = "";
                        workPhone = "";
                        homeEmail = "";
                        workEmail = "";
                        bitmap = null;
                        // With contactId empty this selection matches no row, so the loop is
                        // skipped and the dialog shows empty fields.
                        final Cursor c = getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
                                ContactsContract.Contacts._ID + " = ?", new String[]{contactId}, null);

                        if (c.moveToFirst()) {
                            do {
                                long id = c.getLong(c.getColumnIndex("_ID"));
                                Uri emailUris = ContactsContract.Data.CONTENT_URI;
                                // Fetches every data row (phones, emails, photo and others) of
                                // this contact; the id is appended as a number, not bound as an
                                // argument.
                                final Cursor cs = getActivity().getContentResolver().query(
                                        emailUris, null, ContactsContract.Data.CONTACT_ID + "=" + id, null, null
                                );

                                try {
                                    if (cs.moveToFirst()) {
                                        // The name comes from the first data row, before the loop
                                        // looks at row kinds.
                                        displayName = cs.getString(cs.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                                        Log.d("LOGTAG", "contactMatch id: " + displayName);

                                        do {
                                            // Each row's MIMETYPE picks its kind. Only home,
                                            // mobile and work phones are kept; other phone types
                                            // are ignored, and a later row of the same type
                                            // overwrites an earlier one.
                                            if (cs.getString(cs.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                                                switch (cs.getInt(cs.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))) {
                                                    case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                                        homePhone = cs.getString(cs.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                                        Log.d("LOGTAG", "contactMatch id: " + homePhone);
                                                        break;
                                                    case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                                        mobilePhone = cs.getString(cs.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                                        Log.d("LOGTAG", "contactMatch id: " + mobilePhone);
                                                        break;
                                                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                                        workPhone = cs.getString(cs.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                                        Log.d("LOGTAG", "contactMatch id: " + workPhone);
                                                        break;
                                                }
                                            }

                                            // Emails follow the same rule: only home and work are
                                            // kept, and the last row of each type wins.
                                            if (cs.getString(cs.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
                                                switch (cs.getInt(cs.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE))) {
                                                    case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                                                        homeEmail = cs.getString(cs.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                                        Log.d("LOGTAG", "contactMatch id: " + homeEmail);
                                                        break;
                                                    case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                                                        workEmail = cs.getString(cs.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                                        Log.d("LOGTAG", "contactMatch id: " + workEmail);
                                                        break;
                                                }
                                            }


                                            if (cs.getString(cs.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)) {

                                                // The photo blob is decoded into the bitmap shown in
                                                // the dialog; a null blob leaves bitmap null from
                                                // the reset above.
                                                byte[] photo_byte = cs.getBlob(cs.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO));

                                                if (photo_byte != null) {

                                                    bitmap = BitmapFactory.decodeByteArray(photo_byte, 0, photo_byte.length);

                                                    File cacheDir = getActivity().getBaseContext().getCacheDir();
                                                    // The file name carries the contact id, so each
                                                    // contact has its own path; for example, id 42 gives
                                                    // wpta_42.png in the cache directory.
                                                    File pictureFile = new File(cacheDir.getPath() + "/wpta_" + id + ".png");
                                                    try {
                                                        FileOutputStream fos = new FileOutputStream(pictureFile);
                                                        fos.flush();
                                                        fos.close();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    photoPath = pictureFile.getPath();
                                                }
                                            }
                                        }
                                        while (cs.moveToNext());
                                    }
                                }

                                catch (Exception e) {
                                }
                                // Each per-contact data cursor is closed before moving to the next
                                // matching contact row.
                                cs.close();
                            }
                            while (c.moveToNext());
                        }
                        c.close();

                        // A new dialog is built on every tap, so its views always reflect the
                        // fields just loaded.
                        calldialog = new Dialog(getActivity());
                        calldialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // A transparent window background lets the custom layout's own shape show
                        // instead of the default dialog frame.
                        calldialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        calldialog.setContentView(R.layout.planetapps_custom_dialog);
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        // Starts from the window's current attributes, then widens to full screen;
                        // assigning flags replaces any flags copied in.
                        lp.copyFrom(calldialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        calldialog.getWindow().setAttributes(lp);
                        ImageView imgView_close = (ImageView) calldialog.findViewById(R.id.imgView_close_dialog);
                        imgView_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                calldialog.dismiss();
                            }
                        });

                        final TextView tv_contact_name = (TextView) calldialog.findViewById(R.id.txt_contact);
                        final TextView tv_mobileno = (TextView) calldialog.findViewById(R.id.txt_phone_number);
                        ImageView imgView_icon_dialog = (ImageView) calldialog.findViewById(R.id.imgView_icon_dialog);
                        ImageView imgView_call_dialog = (ImageView) calldialog.findViewById(R.id.imgView_call_dialog);
                        ImageView imgView_message_dialog = (ImageView) calldialog.findViewById(R.id.imgView_message_dialog);
                        tv_contact_name.setText(displayName);
                        // Only the mobile number is shown; home and work numbers and the emails
                        // are gathered but not put on screen here.
                        tv_mobileno.setText(mobilePhone);

                        // Without a photo, the icon keeps whatever image the layout defines.
                        if (bitmap != null) {
                            imgView_icon_dialog.setImageBitmap(bitmap);
                        }

                        // Tapping the number places a call with a tel: URI, or shows a toast if
                        // the field is empty. ACTION_CALL needs the call permission; any exception
                        // thrown while starting it is caught and logged.
                        tv_mobileno.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (tv_mobileno.getText().length() == 0) {
                                        Toast.makeText(getActivity(),"Plese enter number!",Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        startActivity(new Intent(Intent.ACTION_CALL,
                                                Uri.parse("tel:" + tv_mobileno.getText())));
                                    }
                                }
                                catch (Exception e) {
                                    Log.e("DialerAppActivity", "error: " + e.getMessage(), e);
                                }
                            }
                        });

                        imgView_call_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses the mobilePhone field at click time, not the text view, so
                                // it dials the number loaded for this dialog's lookup.
                                String phoneNumber = "tel:" + mobilePhone;
                                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber));
                                callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(callIntent);
                            }
                        });

                        imgView_message_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The number goes both into the smsto: URI and, as a one-element
                                // array, into the extra.
                                String[] TO = { mobilePhone };

                                String uri = "smsto:" + mobilePhone;

                                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));

                                smsIntent.putExtra(Intent.EXTRA_PHONE_NUMBER, TO);

                                smsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(smsIntent);
                            }
                        });

                        // The dialog is shown only after all fields and listeners are set.
                        calldialog.show();
                    }

                }
        );
        // The fast-scroll decoration and default animator are added once, after the adapter and
        // click support are attached.
        FastScrollRecyclerViewItemDecoration decoration = new FastScrollRecyclerViewItemDecoration(getActivity());
        recyclerview.addItemDecoration(decoration);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Maps each uppercase first letter to the position of the first name starting with it. The
     * list must already be sorted by name. For example, "alice", "Amy", "bob" gives A→0 and B→2.
     * LinkedHashMap keeps the letters in the order they first appear, matching the list order.
     */
    private HashMap<String, Integer> calculateIndexesForName(ArrayList<ContactBean> items) {
        HashMap<String, Integer> mapIndex = new LinkedHashMap<String, Integer>();

        for (int i = 0; i < items.size(); i++) {
            ContactBean block = items.get(i);
            String index = block.getName().substring(0, 1);
            index = index.toUpperCase();

            // Only the first position for a letter is stored; later names with the same letter
            // leave it unchanged.
            if (mapIndex.get(index) == null)
                mapIndex.put(index, i);
        }
        return mapIndex;
    }
}
