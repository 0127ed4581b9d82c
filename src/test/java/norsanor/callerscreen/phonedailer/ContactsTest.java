/*
 * Checks the contacts page against a fake provider with four contacts. The tests cover name order,
 * search filtering, no duplicates after the screen is recreated, the drawn letter index, and the
 * per-contact dialog with its call, message and close controls. Setup switches the pager to
 * position 2, the contacts page, before each test.
 */
package norsanor.callerscreen.phonedailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import phonedata.PhoneDataProvider;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /** A small PNG: the contact's photo. */
    private static final byte[] PHOTO = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
    private planetapps_MainActivity main;
    private RecyclerView list;
    private PhoneDataProvider phone;
    /**
     * Provider id of Bob Ek, kept so a test can delete him after the list is shown.
     */
    private long bob;

    @Before
    public void setUp() {
        phone = PhoneDataProvider.register();
        // Contacts are added out of name order, so only sorting can put the list in order; Carl
        // Dahl gets only a home number, which the last test relies on.
        phone.addContact("Carl Dahl", "5550103", Phone.TYPE_HOME, null);
        // Only Anna Berg has a photo, which the two dialog tests rely on.
        phone.addContact("Anna Berg", "5550101", Phone.TYPE_MOBILE, PHOTO);
        bob = phone.addContact("Bob Ek", "5550102", Phone.TYPE_MOBILE, null);
        phone.addContact("Bert Falk", "5550104", Phone.TYPE_MOBILE, null);
        main = App.launch();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        App.idle();
        list = main.findViewById(R.id.recyclerview);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads laid-out children, which here holds all four rows at once.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.itemTextView)).getText().toString());
        }
        return names;
    }

    private Dialog open(int position) {
        // Positions follow the sorted list: 0 Anna Berg, 1 Bert Falk, 2 Bob Ek, 3 Carl Dahl.
        list.getChildAt(position).performClick();
        App.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void contactsAreSortedByNameAndTheSearchBoxFiltersThem() {
        assertEquals(List.of("Anna Berg", "Bert Falk", "Bob Ek", "Carl Dahl"), names());
        EditText search = main.findViewById(R.id.inputSearch);
        search.setText("B");
        App.idle();
        // "B" keeps Anna Berg through her second word, and lowercase "bo" keeps Bob Ek, so the
        // expected match looks past the first word and ignores case.
        assertEquals(List.of("Anna Berg", "Bert Falk", "Bob Ek"), names());
        search.setText("bo");
        App.idle();
        assertEquals(List.of("Bob Ek"), names());
        search.setText("");
        App.idle();
        assertEquals(4, names().size());
    }

    @Test
    public void theListHoldsEachContactOnceAfterTheScreenTurns() {
        // The page is shown before recreating, so the rebuilt page loads its data again; four rows
        // means no contact was added twice.
        ActivityController<planetapps_MainActivity> screen = Robolectric.buildActivity(planetapps_MainActivity.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        App.idle();
        screen.recreate();
        App.idle();
        assertEquals(4, ((RecyclerView) screen.get().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void theLetterIndexIsDrawnDownTheRightEdge() {
        final List<String> drawn = new ArrayList<>();
        final List<Float> xs = new ArrayList<>();
        // Records every string and x that the decoration draws, and draws nothing itself.
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
                xs.add(x);
            }
        };
        list.getItemDecorationAt(0).onDrawOver(canvas, list, new RecyclerView.State());
        // Four names give three letters, one for each distinct first letter, since the two B names
        // share one.
        assertEquals(List.of("A", "B", "C"), drawn);
        // Checks only that the column falls in the right half, not an exact x.
        assertTrue(xs.get(0) > list.getWidth() / 2);
    }

    @Test
    public void tappingAContactShowsItsDialogWhoseControlsCallAndMessage() {
        Dialog dialog = open(0);
        assertTrue(dialog.isShowing());
        assertEquals("Anna Berg", ((TextView) dialog.findViewById(R.id.txt_contact)).getText().toString());
        assertEquals("5550101", ((TextView) dialog.findViewById(R.id.txt_phone_number)).getText().toString());
        // Anna Berg's photo becomes the dialog icon.
        assertNotNull(((ImageView) dialog.findViewById(R.id.imgView_icon_dialog)).getDrawable());

        dialog.findViewById(R.id.txt_phone_number).performClick();
        Intent call = App.started(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550101", call.getDataString());
        dialog.findViewById(R.id.imgView_call_dialog).performClick();
        assertEquals("tel:5550101", App.started(main).getDataString());
        dialog.findViewById(R.id.imgView_message_dialog).performClick();
        Intent message = App.started(main);
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto:5550101", message.getDataString());
        dialog.findViewById(R.id.imgView_close_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDialogShowsNothingOfTheContactTappedBefore() {
        open(0).dismiss();
        Dialog bert = open(1);
        assertEquals("Bert Falk", ((TextView) bert.findViewById(R.id.txt_contact)).getText().toString());
        // Bert Falk has no photo, so the icon must be empty and not left over from Anna Berg's
        // dialog.
        assertNull(((ImageView) bert.findViewById(R.id.imgView_icon_dialog)).getDrawable());
        bert.dismiss();
        phone.removeContact(bob);
        // Bob Ek is deleted from the provider while still listed, and his dialog is expected to
        // show an empty name and number.
        Dialog gone = open(2);
        assertEquals("", ((TextView) gone.findViewById(R.id.txt_contact)).getText().toString());
        assertEquals("", ((TextView) gone.findViewById(R.id.txt_phone_number)).getText().toString());
    }

    @Test
    public void aContactWithoutAMobileNumberToastsInsteadOfCalling() {
        Dialog dialog = open(3);
        assertEquals("Carl Dahl", ((TextView) dialog.findViewById(R.id.txt_contact)).getText().toString());
        // Carl Dahl's home number is not shown; with an empty number the tap shows a toast and
        // starts no call.
        assertEquals("", ((TextView) dialog.findViewById(R.id.txt_phone_number)).getText().toString());
        dialog.findViewById(R.id.txt_phone_number).performClick();
        assertEquals("Plese enter number!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, App.started(main));
    }
}
