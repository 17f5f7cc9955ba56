/*
 * Runs the contact phone-number picker and then reads the chosen number from the result.
 * pickContact starts the system picker for phone entries. The caller's onActivityResult is
 * expected to pass the returned Intent to getContactNumber, which queries that row for its number.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public abstract class ContactPicker {
    /**
     * The context must really be an Activity, or the cast throws ClassCastException. The result
     * arrives with request code 200.
     */
    public static void pickContact(Context context) {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
        pickContactIntent.setType("vnd.android.cursor.dir/phone_v2");
        ((Activity) context).startActivityForResult(pickContactIntent, 200);
    }

    /**
     * Returns "" on any failure, such as a null result or URI, an empty cursor or a null number.
     * Only parentheses are removed, so "(555) 123-4567" becomes "555 123-4567".
     */
    public static String getContactNumber(Context context, Intent result) {
        Cursor cursor = null;
        String str = "";
        try {
            Uri uri = result.getData();
            String[] projection = new String[] { Phone.NUMBER };
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            cursor.moveToFirst();

            int column = cursor.getColumnIndex(Phone.NUMBER);
            return cursor.getString(column).replace("(", "").replace(")", "");
        } catch (Throwable th) {
            return str;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
