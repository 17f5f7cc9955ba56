/*
 * Reads a passport chip over NFC for an Android app. One shared instance keeps the Context from
 * the first getInstance call. startListening sends IsoDep tag intents to the calling activity
 * through foreground dispatch, and pauseListening turns that off. readPassport checks the
 * delivered intent and the three BAC inputs, then hands an IsoDep connection and readCallback to
 * PassportReadTask. Each case where no task is started is reported at once through readCallback
 * with a status code, a null result and a message.
 */
package com.belvaza.passportreader.ext;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

import tasks.PassportReadTask;

public class PassportReader {

    private static PassportReader instance = null;
    private static String TAG = PassportReader.class.getSimpleName();
    private Context context;
    /**
     * Construct a PassportReader.
     *
     * @param context
     */
    private PassportReader(Context context) {
        this.context = context;
    }

    /**
     * Gets the singleton instance of the PassportReader.
     *
     * @return
     */
    public static PassportReader getInstance(Context context) {

        // The context argument is used only on this first call; later calls return the same
        // instance and ignore theirs.
        if (instance == null) {
            instance = new PassportReader(context);
        }

        return instance;
    }

    /**
     * Start listening for NFC devices.
     *
     * @param activity An instance of the current activity that is performing listening.
     */
    @SuppressWarnings("MissingPermission")
    public boolean startListening(Activity activity) {

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);

        // Dispatch is registered only when an adapter exists and NFC is switched on; otherwise
        // nothing changes and false is returned.
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            // SINGLE_TOP on an intent for the caller's own class lets a tag reach the running
            // instance through onNewIntent.
            Intent intent = new Intent(context, activity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_MUTABLE lets the system add the tag extras to this intent when it dispatches.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_MUTABLE);
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, new String[][]{new String[]{
                    IsoDep.class.getName()}});
            return true;
        }
        return false;
    }

    /**
     * Pause listening for NFC devices.
     *
     * @param activity An instance of the current activity that is pausing listening.
     */
    @SuppressWarnings("MissingPermission")
    public void pauseListening(Activity activity) {

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // Does nothing on a device without NFC.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }


    /**
     * Gets an intent object and mrz info which should be filled by the UI. If user input is valid, go and get passport data.
     *
     * @param intent
     * @param passportNumber
     * @param DOB
     * @param DOE
     * @param readCallback
     */
    public void readPassport(Intent intent, String passportNumber, String DOB, String DOE, String secretKey, final IPassportReadCallback readCallback) {
        // A null action, or any action other than these two, is rejected with INVALID_INPUT before
        // the extras are read.
        if (!NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) && !NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            String errorMessage = "Could not handle the tag: " + intent.getAction();
            Log.e(TAG, errorMessage);
            readCallback.onPassportRead(NFCStatusCode.INVALID_INPUT, null, errorMessage);
            return;
        }
        try {

            final String action = intent.getAction();
            // Inside the try, so missing extras or a missing tag ends in the UNKNOWN_ERROR branch
            // below.
            Tag tag = intent.getExtras().getParcelable(NfcAdapter.EXTRA_TAG);
            if (Arrays.asList(tag.getTechList()).contains("android.nfc.tech.IsoDep")) {

                // secretKey is not checked and goes to the task as given.
                if (passportNumber != null && !passportNumber.isEmpty() && DOB != null && !DOB.isEmpty() && DOE != null && !DOE.isEmpty()) {
                    // The task takes the expiry date before the birth date, the reverse of this
                    // method's parameters.
                    new PassportReadTask(IsoDep.get(tag), passportNumber, DOE, DOB, secretKey, readCallback).execute();
                } else {
                    String errorMessage = "The input values for the BAC key are empty";
                    Log.e(TAG, errorMessage);
                    readCallback.onPassportRead(NFCStatusCode.BAC_KEYINPUTS_INCORRECT, null, errorMessage);
                }
            } else {
                String errorMessage = "The tag is not in the format android.nfc.tech.IsoDep";
                Log.e(TAG, errorMessage);
                readCallback.onPassportRead(NFCStatusCode.INVALID_INPUT, null, errorMessage);

            }

        } catch (Throwable t) {
            StringWriter errors = new StringWriter();
            // The whole stack trace goes into the message, so the callback gets the cause.
            t.printStackTrace(new PrintWriter(errors));
            String error = errors.toString();
            String errorMessage = "Exception caught while reading the tag:" + error;
            Log.e(TAG, errorMessage);
            readCallback.onPassportRead(NFCStatusCode.UNKNOWN_ERROR, null, errorMessage);
        }
    }
}
