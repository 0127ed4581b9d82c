/*
 * Shows the device call log in two lists and opens a detail screen for a tapped row. When the host
 * activity is ready, calls from local midnight three days back are read synchronously into the
 * three-day list. Tapping the all-calls bar swaps lists and starts a background task that reads
 * calls from midnight thirty days back into the second list. Both loads turn each call-log row
 * into a ContactBean with a call-type label, a contact name looked up by number, and formatted
 * date and time strings, then drop duplicates while keeping order. Tapping a row sends that bean's
 * fields as extras to planetapps_CallLogDetail_Activity.
 */
package norsanor.callerscreen.phonedailer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

public class planetapps_CallLogActivity extends Fragment {

    /**
     * Adapter for the three-day list; the thirty-day list gets its own adapter in onPostExecute.
     */
    CallLog_Adapter adapter;
    Date callDates;
    /**
     * Per-row scratch values shared as fields: the three-day loop writes phNums, callTypeCodes,
     * strcallDates, callDuration, callTypes and contactNames, while the background task writes
     * contactName and callDuration1, so each row overwrites the previous row's values.
     */
    String phNums, contactName, callDuration, callDuration1, callTypeCodes, strcallDates, callTypes = null, contactNames;
    /**
     * cursors serves the three-day contact lookups and cursor the thirty-day ones, so the two
     * loaders never share a lookup cursor.
     */
    Cursor cursor, cursors;
    Dialog calldialog;
    ProgressDialog progressDialog;
    LinearLayoutManager layoutManager;
    protected LayoutManagerType mCurrentLayoutManagerType;
    /**
     * durations and duration1 hold the DURATION column index for the three-day and thirty-day
     * cursors, not a duration value.
     */
    int duration1, i = 0, durations;
    private String mTitle;
    private RecyclerView recyclerview_list, recyclerview_today;


    RelativeLayout rel_allcalllog, rel_today;


    /**
     * Filled by the background task, then copied into the task's own list and cleared, so a later
     * run starts empty.
     */
    private List<ContactBean> list_main = new ArrayList<>();

    /**
     * Creates the fragment and stores the title directly in the field.
     */
    public static planetapps_CallLogActivity getInstance(String title) {
        planetapps_CallLogActivity callLogFragment = new planetapps_CallLogActivity();
        callLogFragment.mTitle = title;
        return callLogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tab_three_fragment, container, false);

        recyclerview_list = (RecyclerView) view.findViewById(R.id.recycler_list);
        recyclerview_today = (RecyclerView) view.findViewById(R.id.recycler_today);
        rel_allcalllog = (RelativeLayout) view.findViewById(R.id.rel_allcall_log);
        rel_today = (RelativeLayout) view.findViewById(R.id.rel_todaycall_log);
        recyclerview_today.setHasFixedSize(false);

        layoutManager = new LinearLayoutManager(getActivity());
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;

        // On recreation the saved type replaces the default, though setRecyclerViewLayoutManager
        // installs a linear manager whichever type it receives.
        if (savedInstanceState != null) {
            mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState.getSerializable(KEY_LAYOUT_MANAGER);
        }
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);

        rel_allcalllog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches to the thirty-day view: hides the three-day list and this bar and shows
                // the bar that leads back; each click starts a new task, so the call log is reread
                // from the provider every time.
                recyclerview_today.setVisibility(View.GONE);
                recyclerview_list.setVisibility(View.VISIBLE);
                rel_today.setVisibility(View.VISIBLE);
                rel_allcalllog.setVisibility(View.GONE);
                new getContactTask().execute();

            }
        });

        rel_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverse of the other bar; it only toggles visibility, since the three-day list
                // was already filled in onActivityCreated.
                recyclerview_today.setVisibility(View.VISIBLE);
                recyclerview_list.setVisibility(View.GONE);
                rel_today.setVisibility(View.GONE);
                rel_allcalllog.setVisibility(View.VISIBLE);
            }
        });


        ItemClickSupport.addTo(recyclerview_list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                // The number is taken from the row's tvphone text view rather than from the
                // backing list.
                TextView txtnum = (TextView) v.findViewById(R.id.tvphone);
                String num = txtnum.getText().toString();
                new Intent(getActivity().getApplicationContext(), planetapps_CallLogDetail_Activity.class).putExtra("Number", num);
            }
        });

        return view;
    }


    /**
     * Installs a fresh LinearLayoutManager on the three-day list and keeps the scroll place: the
     * first fully visible position is read from the old manager before it is replaced and then
     * scrolled to; on the first call there is no manager yet, so the position stays 0.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        if (recyclerview_today.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) recyclerview_today.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }

        layoutManager = new LinearLayoutManager(getActivity());
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;


        recyclerview_today.setLayoutManager(layoutManager);
        recyclerview_today.scrollToPosition(scrollPosition);
    }

    /**
     * Bundle key under which onCreateView looks for a saved layout type.
     */
    private static final String KEY_LAYOUT_MANAGER = "layoutManager";
    private static final int SPAN_COUNT = 2;

    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * Rows from the three-day load; cleared after copying, so a repeated onActivityCreated on the
     * retained instance does not append to old rows.
     */
    private List<ContactBean> list_today = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        List<ContactBean> list1;
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so its fields survive
        // activity recreation.
        setRetainInstance(true);

        // Newest calls first; the cutoff is passed as a selection argument rather than built into
        // the SQL text.
        String strOrder = android.provider.CallLog.Calls.DATE + " DESC";
        String timestamp = String.valueOf(getThreeDaysAgoTimestamp());
        // Selects every column (null projection) for rows whose DATE, in epoch milliseconds, is at
        // or after the cutoff.
        Cursor managedCursors = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, CallLog.Calls.DATE + ">= ?", new String[]{timestamp}, strOrder);

        // Column indexes are looked up once and reused for every row.
        int numbers = managedCursors.getColumnIndex(CallLog.Calls.NUMBER);
        int types = managedCursors.getColumnIndex(CallLog.Calls.TYPE);
        int dates = managedCursors.getColumnIndex(CallLog.Calls.DATE);
        durations = managedCursors.getColumnIndex(CallLog.Calls.DURATION);


        // Reads rows in query order until the cursor is exhausted or the shared counter i equals
        // 10.
        while (managedCursors.moveToNext() && i != 10) {
            phNums = managedCursors.getString(numbers);
            callTypeCodes = managedCursors.getString(types);
            strcallDates = managedCursors.getString(dates);
            // DATE holds milliseconds since the epoch, so it parses straight into a Date.
            callDates = new Date(Long.valueOf(strcallDates));
            callDuration = managedCursors.getString(durations);

            // Both formats use the default locale and time zone; dd MMM yyyy gives day, short
            // month name and four-digit year, and HH:mm is 24-hour time, so a call at 2:05 pm
            // shows 14:05.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm");

            String dateString1 = formatter.format(new Date(Long.parseLong(strcallDates)));
            String timeString = formatter1.format(new Date(Long.parseLong(strcallDates)));


            // Only incoming, outgoing and missed codes get a label; other codes get none.
            callTypes = null;
            int dircode = Integer.parseInt(callTypeCodes);
            switch (dircode) {
                case CallLog.Calls.INCOMING_TYPE:
                    callTypes = "Incoming Call";
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    callTypes = "Outgoing Call";
                    break;
                case CallLog.Calls.MISSED_TYPE:
                    callTypes = "Missed Call";
                    break;

            }

            // Reset for each row so that a number with no contact, or whose lookup fails, does not
            // show the previous row's name.
            contactNames = null;
            try {
                // PhoneLookup matches the number against stored contact numbers; Uri.encode
                // escapes characters such as + and # so the number stays one path segment.
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phNums));
                cursors = getActivity().getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

                // Only the first matching row's name is used when several contacts share the
                // number.
                if (cursors.moveToFirst()) {
                    contactNames = cursors.getString(cursors.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }
                // The close runs only on the normal path; an exception skips it and the empty
                // catch leaves the name null.
                if (cursors != null && !cursors.isClosed())
                    cursors.close();
            } catch (Exception e) {

            }


            // This bean feeds both the adapter row and, through the click handler, the detail
            // screen.
            final ContactBean objContacts = new ContactBean();
            objContacts.setName(contactNames);
            objContacts.setPhoneNo(phNums);
            objContacts.setDate(strcallDates);
            objContacts.setType(callTypes);
            objContacts.setCallDate(callDates);
            objContacts.setFinalCallDate(dateString1);
            objContacts.setFinalCallTime(timeString);
            objContacts.setCallDuration(callDuration);

            list_today.add(objContacts);

        }
        // LinkedHashSet drops beans that ContactBean's equals and hashCode treat as duplicates
        // while keeping first-seen, newest-first order.
        LinkedHashSet<ContactBean> hashSet = new LinkedHashSet<>(list_today);
        list1 = new ArrayList<>();
        list_today.clear();
        list1.addAll(hashSet);

        managedCursors.close();
        // list1 is both the adapter data and the list the click handler reads by position, so a
        // tapped row maps to the same bean.
        adapter = new CallLog_Adapter(list1);
        recyclerview_today.setAdapter(adapter);
        // MyRecyclerScroll decides when show and hide run; show hides the all-calls bar and hide
        // reveals it, each animating translationY back to 0 with a decelerating curve.
        recyclerview_today.setOnScrollListener(new MyRecyclerScroll() {
            @Override
            public void show() {
                rel_allcalllog.setVisibility(View.GONE);
                rel_allcalllog.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();

            }

            @Override
            public void hide() {
                rel_allcalllog.setVisibility(View.VISIBLE);
                rel_allcalllog.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }
        });

        ItemClickSupport.addTo(recyclerview_today).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                String name = list1.get(position).getName();
                String ph_number = list1.get(position).getPhoneNo();
                String calltypes = list1.get(position).getType();
                String duration = list1.get(position).getCallDuration();
                String strDate = list1.get(position).getFinalCallDate();
                String strTime = list1.get(position).getFinalCallTime();


                // These extra keys must match those read in planetapps_CallLogDetail_Activity
                // exactly, spelling of Call_duaration included.
                Intent intent = new Intent(getActivity(), planetapps_CallLogDetail_Activity.class);

                intent.putExtra("Contact_name", name);
                intent.putExtra("Ph_number", ph_number);
                intent.putExtra("Call_types", calltypes);
                intent.putExtra("Call_duaration", duration);
                intent.putExtra("Date", strDate);
                intent.putExtra("Time", strTime);

                startActivity(intent);
            }
        });

    }

    /**
     * Returns local midnight three days back: on day 100 of the year at 14:20, c1 becomes day 97
     * at 14:20 and c2 takes that year, month and day with the clock set to 00:00:00; add rolls
     * across month and year boundaries, and the year is copied too.
     */
    private long getThreeDaysAgoTimestamp() {
        Calendar c1 = Calendar.getInstance(); // today
        c1.setTime(new Date());
        c1.add(Calendar.DAY_OF_YEAR, -3); // go back 3 days

        Calendar c2 = Calendar.getInstance();
        c2.set(Calendar.YEAR, c1.get(Calendar.YEAR));
        c2.set(Calendar.MONTH, c1.get(Calendar.MONTH));
        c2.set(Calendar.DATE, c1.get(Calendar.DATE));
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        return c2.getTimeInMillis();
    }


    /**
     * Loads the thirty-day list off the UI thread: onPreExecute shows a blocking dialog,
     * doInBackground queries the provider and builds list2, and onPostExecute dismisses the dialog
     * and binds list2.
     */
    private class getContactTask extends AsyncTask<Void, Void, Void> {

        /**
         * Owned by this task instance, filled on the worker thread and read on the UI thread only
         * after doInBackground has returned.
         */
        ArrayList<ContactBean> list2 = new ArrayList<ContactBean>();
        @Override
        protected void onPreExecute() {

            // Kept in the fragment field so onPostExecute can dismiss it.
            progressDialog = createProgressDialog(planetapps_CallLogActivity.this);
            progressDialog.show();
        }

        private ProgressDialog createProgressDialog(planetapps_CallLogActivity fragment) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            // Shown inside a try because showing a dialog whose window token is no longer valid
            // throws BadTokenException; onPreExecute shows it again either way.
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {

            }
            // Not cancelable, so it stays up until onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.pearl_progressdialog);
            dialog.setMessage("Please wait to load Call log...");

            return dialog;
        }


        @Override
        protected Void doInBackground(Void... params) {

            String strOrder = android.provider.CallLog.Calls.DATE + " DESC";
            String timestamp = String.valueOf(getThirtyDaysAgoTimestamp());

            // Same query shape as the three-day load but with the thirty-day cutoff and no
            // counter, running on the worker thread.
            Cursor managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, CallLog.Calls.DATE + ">= ?", new String[]{timestamp}, strOrder);

            int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
            int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
            int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
            duration1 = managedCursor.getColumnIndex(CallLog.Calls.DURATION);


            // Every row in range is read, newest first because of the DESC order.
            while (managedCursor.moveToNext()) {
                String phNum = managedCursor.getString(number);
                String callTypeCode = managedCursor.getString(type);
                String strcallDate = managedCursor.getString(date);
                Date callDate = new Date(Long.valueOf(strcallDate));
                callDuration1 = managedCursor.getString(duration1);


                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm");

                String dateString = formatter.format(new Date(Long.parseLong(strcallDate)));
                String timeString = formatter1.format(new Date(Long.parseLong(strcallDate)));

                // Declared per row, so each row starts with no label and codes other than the
                // three handled stay null.
                String callType = null;
                int dircode = Integer.parseInt(callTypeCode);
                switch (dircode) {
                    case CallLog.Calls.INCOMING_TYPE:
                        callType = "Incoming Call";
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        callType = "Outgoing Call";
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        callType = "Missed Call";
                        break;
                }


                // Reset for each row so that an unmatched number, or a failed lookup, keeps a null name.
                contactName = null;
                try {
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phNum));
                    cursor = getActivity().getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
                    if (cursor.moveToFirst()) {
                        contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    }
                    if (cursor != null && !cursor.isClosed())
                        cursor.close();
                } catch (Exception e) {

                }


                final ContactBean objContact = new ContactBean();
                objContact.setName(contactName);
                objContact.setPhoneNo(phNum);
                objContact.setDate(strcallDate);
                objContact.setType(callType);
                objContact.setCallDate(callDate);
                objContact.setFinalCallDate(dateString);
                objContact.setFinalCallTime(timeString);
                objContact.setCallDuration(callDuration1);

                // Added to the shared list_main, which the next step copies and clears.
                list_main.add(objContact);

            }

            // Deduplicates in first-seen order into this task's list2, then clears list_main so
            // the next run starts empty.
            LinkedHashSet<ContactBean> hashSet = new LinkedHashSet<>(list_main);
            list_main.clear();
            list2.addAll(hashSet);
            managedCursor.close();

            return null;
        }

        /**
         * Local midnight thirty days back: on day 100 of the year, c1 lands on day 70 and c2
         * becomes 00:00:00 that day; DAY_OF_YEAR is set after the date fields and names the same
         * day, so it leaves the result unchanged.
         */
        private long getThirtyDaysAgoTimestamp() {
            Calendar c1 = Calendar.getInstance(); // today
            c1.add(Calendar.DAY_OF_YEAR, -30); // go back 30 days

            Calendar c2 = Calendar.getInstance();
            c2.set(Calendar.YEAR, c1.get(Calendar.YEAR));
            c2.set(Calendar.MONTH, c1.get(Calendar.MONTH));
            c2.set(Calendar.DATE, c1.get(Calendar.DATE));
            c2.set(Calendar.DAY_OF_YEAR, c1.get(Calendar.DAY_OF_YEAR));
            c2.set(Calendar.HOUR_OF_DAY, 0);
            c2.set(Calendar.MINUTE, 0);
            c2.set(Calendar.SECOND, 0);
            return c2.getTimeInMillis();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Null-checked because the field is set only in onPreExecute.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            layoutManager = new LinearLayoutManager(getActivity());
            recyclerview_list.setLayoutManager(layoutManager);
            CallLog_Adapter adapter1 = new CallLog_Adapter(list2);
            recyclerview_list.setAdapter(adapter1);
            // Mirrors the three-day listener but acts on the bar that leads back to the three-day
            // list.
            recyclerview_list.setOnScrollListener(new MyRecyclerScroll() {
                @Override
                public void show() {
                    rel_today.setVisibility(View.GONE);
                    rel_today.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
                }

                @Override
                public void hide() {
                    rel_today.setVisibility(View.VISIBLE);
                    rel_today.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();

                }
            });
            // Sorting by getdate ascending and then reversing gives descending order, the
            // direction the query already used; beans with equal keys end up in reverse of their
            // query order.
            if (list2 != null && list2.size() != 0) {
                Collections.sort(list2, new Comparator<ContactBean>() {
                    @Override
                    public int compare(ContactBean lhs, ContactBean rhs) {
                        return lhs.getdate().compareTo(rhs.getdate());
                    }
                });
                Collections.reverse(list2);
            }


            // Reads list2 by position at tap time, so it sees list2 as it stands after the sort.
            ItemClickSupport.addTo(recyclerview_list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    String name = list2.get(position).getName();
                    String ph_number = list2.get(position).getPhoneNo();
                    String calltypes = list2.get(position).getType();
                    String duration = list2.get(position).getCallDuration();
                    String strTime = list2.get(position).getFinalCallTime();
                    String strDate = list2.get(position).getFinalCallDate();


                    Intent intent = new Intent(getActivity(), planetapps_CallLogDetail_Activity.class);

                    intent.putExtra("Contact_name", name);
                    intent.putExtra("Ph_number", ph_number);
                    intent.putExtra("Call_types", calltypes);
                    intent.putExtra("Call_duaration", duration);
                    intent.putExtra("Time", strTime);
                    intent.putExtra("Date", strDate);

                    startActivity(intent);
                }
            });

        }
    }
}
