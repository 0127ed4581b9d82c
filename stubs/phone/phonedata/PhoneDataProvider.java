// Stand-in for the phone's own call log and contacts providers, which Robolectric does not have:
// an in-memory SQLite database answering the queries the dialer makes. A run or a test calls
// register() and fills it with addContact and addCall.
package phonedata;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneDataProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Answers for both the call log and the contacts authority. */
    public static PhoneDataProvider register() {
        PhoneDataProvider provider = Robolectric.setupContentProvider(PhoneDataProvider.class, CallLog.AUTHORITY);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, provider);
        return provider;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, date INTEGER, duration INTEGER)");
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, mimetype TEXT,"
                + " data1 TEXT, data2 INTEGER, data15 BLOB)");
        db.execSQL("CREATE VIEW phones AS SELECT * FROM data WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
        db.execSQL("CREATE VIEW phone_lookup AS SELECT contact_id AS _id, display_name, data1 AS number FROM phones");
        return true;
    }

    /** A contact with one number of a Phone.TYPE_* type (none when null) and a photo (or null); returns its id. */
    public long addContact(String name, String number, int type, byte[] photo) {
        ContentValues contact = new ContentValues();
        contact.put("display_name", name);
        contact.put("has_phone_number", number == null ? 0 : 1);
        long id = db.insert("contacts", null, contact);
        if (number != null) {
            addData(id, name, Phone.CONTENT_ITEM_TYPE, number, type, null);
        }
        if (photo != null) {
            addData(id, name, Photo.CONTENT_ITEM_TYPE, null, 0, photo);
        }
        return id;
    }

    /** The contact and its data gone, as when deleted in the contacts app. */
    public void removeContact(long id) {
        String[] args = {String.valueOf(id)};
        db.delete("contacts", "_id = ?", args);
        db.delete("data", "contact_id = ?", args);
    }

    private void addData(long contactId, String name, String mimetype, String data1, int data2, byte[] data15) {
        ContentValues row = new ContentValues();
        row.put("contact_id", contactId);
        row.put("display_name", name);
        row.put("mimetype", mimetype);
        row.put("data1", data1);
        row.put("data2", data2);
        row.put("data15", data15);
        db.insert("data", null, row);
    }

    /** A call of a CallLog.Calls.*_TYPE type at date (epoch milliseconds) lasting duration seconds. */
    public void addCall(String number, int type, long date, int duration) {
        ContentValues row = new ContentValues();
        row.put("number", number);
        row.put("type", type);
        row.put("date", date);
        row.put("duration", duration);
        db.insert("calls", null, row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        String table = path.get(0);
        String where = null;
        String arg = path.size() > 1 ? path.get(1) : "";
        if (table.equals("contacts") && path.size() > 1) {
            where = "_id = ?";
        } else if (table.equals("phone_lookup")) {
            if (path.size() < 2) {
                // As the contacts provider answers a lookup that carries no number.
                throw new IllegalArgumentException("Unknown URL " + uri);
            }
            where = "number = ?";
        } else if (table.equals("data") && arg.equals("phones")) {
            table = "phones";
        }
        List<String> args = new ArrayList<>();
        if (where != null) {
            args.add(arg);
            selection = selection == null ? where : where + " AND (" + selection + ")";
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        Cursor rows = db.query(table, projection, selection, args.toArray(new String[0]), null, null, sortOrder);
        // Handed over as a copy, as across processes: such a cursor finds a column by name in any case.
        MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
        while (rows.moveToNext()) {
            Object[] row = new Object[rows.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rows.getType(i) == Cursor.FIELD_TYPE_BLOB ? rows.getBlob(i) : rows.getString(i);
            }
            copy.addRow(row);
        }
        rows.close();
        return copy;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
