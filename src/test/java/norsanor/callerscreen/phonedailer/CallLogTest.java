/*
 * Checks the call log page against a fake provider that holds one contact and five calls placed
 * around the three-day and thirty-day bounds, so each list's cut-off shows in its row count. The
 * tests cover the recent list, the full list loaded behind a progress dialog, a withheld number,
 * and the detail screen's call action.
 */
package norsanor.callerscreen.phonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import phonedata.PhoneDataProvider;

@RunWith(RobolectricTestRunner.class)
public class CallLogTest {
    /**
     * One hour in milliseconds, used to place calls just inside or just outside a bound.
     */
    private static final long HOUR = 3600 * 1000L;
    private planetapps_MainActivity main;
    private PhoneDataProvider phone;
    private long anHourAgo;

    /** Midnight the given number of days back, the bound the call log computes. */
    private static long midnight(int daysBack) {
        // Going back by DAY_OF_YEAR before zeroing the clock fields gives the start of that
        // calendar day, so midnight(0) is today at 00:00.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysBack);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    @Before
    public void setUp() {
        phone = PhoneDataProvider.register();
        phone.addContact("Anna Berg", "5550101", Phone.TYPE_MOBILE, null);
        anHourAgo = System.currentTimeMillis() - HOUR;
        // Against the bounds, 5550202 is an hour inside three days and 5550303 an hour outside
        // them; 5550404 is an hour inside thirty days and 5550505 an hour outside them. So the
        // recent list shows 5550101 and 5550202, and the full list shows those plus 5550303 and
        // 5550404, four rows.
        phone.addCall("5550202", Calls.OUTGOING_TYPE, midnight(3) + HOUR, 7);
        phone.addCall("5550101", Calls.INCOMING_TYPE, anHourAgo, 42);
        phone.addCall("5550303", Calls.MISSED_TYPE, midnight(3) - HOUR, 0);
        phone.addCall("5550404", Calls.INCOMING_TYPE, midnight(30) + HOUR, 5);
        phone.addCall("5550505", Calls.INCOMING_TYPE, midnight(30) - HOUR, 5);
        main = App.launch();
    }

    private static View rowView(RecyclerView list, int position) {
        // Scrolling first makes the list bind a view holder for the position, which may be off
        // screen.
        list.scrollToPosition(position);
        App.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String row(RecyclerView list, int position) {
        View row = rowView(list, position);
        TextView name = row.findViewById(R.id.tvcontname);
        TextView number = row.findViewById(R.id.tvphone);
        // Reads the name when its view is visible, and otherwise the number, which is what a row
        // with no matching contact shows.
        return name.getVisibility() == View.VISIBLE ? name.getText().toString() : number.getText().toString();
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void lastThreeDaysAreListedNewestFirstAndARowOpensItsDetail() {
        RecyclerView today = main.findViewById(R.id.recycler_today);
        // Newest first: the call from an hour ago, then the one from early three days back.
        assertEquals(2, rows(today));
        assertEquals("Anna Berg", row(today, 0));
        assertEquals("5550202", row(today, 1));
        View first = rowView(today, 0);
        // The time column shows the call's clock time, and the date column shows its weekday name.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(anHourAgo)),
                ((TextView) first.findViewById(R.id.tvduration)).getText().toString().trim());
        assertEquals(new SimpleDateFormat("EEEE").format(new Date(anHourAgo)),
                ((TextView) first.findViewById(R.id.tvdate)).getText().toString());

        first.performClick();
        Intent detail = App.started(main);
        assertEquals(planetapps_CallLogDetail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Anna Berg", detail.getStringExtra("Contact_name"));
        assertEquals("5550101", detail.getStringExtra("Ph_number"));
        // The detail extras carry the matched name, a readable call type and the duration in
        // seconds as text, under the key names the screen uses.
        assertEquals("Incoming Call", detail.getStringExtra("Call_types"));
        assertEquals("42", detail.getStringExtra("Call_duaration"));
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date(anHourAgo)), detail.getStringExtra("Date"));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(anHourAgo)), detail.getStringExtra("Time"));
    }

    @Test
    public void allLoadsThirtyDaysBehindAProgressDialogAndTodaySwitchesBack() throws Exception {
        RecyclerView all = main.findViewById(R.id.recycler_list);
        main.findViewById(R.id.rel_allcall_log).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog stays up until the background load finishes and posts its result.
        assertTrue(progress.isShowing());
        App.finishBackgroundWork();
        assertFalse(progress.isShowing());
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(4, rows(all));
        assertEquals("Anna Berg", row(all, 0));
        assertEquals("5550404", row(all, 3));

        // Position 2 of the full list is 5550303, the missed call placed an hour before the
        // three-day bound.
        rowView(all, 2).performClick();
        Intent detail = App.started(main);
        assertEquals("5550303", detail.getStringExtra("Ph_number"));
        assertEquals("Missed Call", detail.getStringExtra("Call_types"));

        App.tap(main, R.id.rel_todaycall_log);
        assertEquals(View.VISIBLE, main.findViewById(R.id.recycler_today).getVisibility());
        assertEquals(View.GONE, all.getVisibility());
    }

    @Test
    public void aWithheldRejectedCallShowsNoNameOrTypeOfTheCallBeforeIt() throws Exception {
        // An empty number rejected two hours ago lands at position 1 of both lists, right after
        // Anna Berg's call, so its extras must carry neither the earlier row's name nor a type.
        phone.addCall("", Calls.REJECTED_TYPE, anHourAgo - HOUR, 0);
        // Relaunched so the list is built again with the added call.
        main = App.launch();
        rowView(main.findViewById(R.id.recycler_today), 1).performClick();
        Intent detail = App.started(main);
        assertEquals("", detail.getStringExtra("Ph_number"));
        assertNull(detail.getStringExtra("Contact_name"));
        assertNull(detail.getStringExtra("Call_types"));

        main.findViewById(R.id.rel_allcall_log).performClick();
        App.finishBackgroundWork();
        rowView(main.findViewById(R.id.recycler_list), 1).performClick();
        detail = App.started(main);
        assertEquals("", detail.getStringExtra("Ph_number"));
        assertNull(detail.getStringExtra("Contact_name"));
    }

    @Test
    public void detailShowsTheCallAndCallsItsNumber() {
        RecyclerView today = main.findViewById(R.id.recycler_today);
        rowView(today, 1).performClick();
        planetapps_CallLogDetail_Activity detail =
                Robolectric.buildActivity(planetapps_CallLogDetail_Activity.class, App.started(main)).setup().get();
        assertEquals("5550202", ((TextView) detail.findViewById(R.id.txt_number)).getText().toString());
        assertEquals("Outgoing Call", ((TextView) detail.findViewById(R.id.txt_caltypes)).getText().toString());
        // The duration is shown with a seconds suffix, so 7 becomes "7 seconds".
        assertEquals("7 seconds", ((TextView) detail.findViewById(R.id.txt_seconds)).getText().toString());
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date(midnight(3) + HOUR)),
                ((TextView) detail.findViewById(R.id.txt_date)).getText().toString());

        App.tap(detail, R.id.txt_number);
        Intent call = App.started(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Tapping the number starts a direct call to it as a tel: address.
        assertEquals("tel:5550202", call.getDataString());
        App.tap(detail, R.id.imgView_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailWithoutANumberToastsInsteadOfCalling() {
        Intent intent = new Intent(main, planetapps_CallLogDetail_Activity.class).putExtra("Ph_number", "");
        planetapps_CallLogDetail_Activity detail =
                Robolectric.buildActivity(planetapps_CallLogDetail_Activity.class, intent).setup().get();
        App.tap(detail, R.id.txt_number);
        assertEquals("Plese enter number!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
