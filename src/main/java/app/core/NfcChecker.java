package app.core;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * Tells whether the device can read NFC tags.
 */
public final class NfcChecker {

    private NfcChecker() {
    }

    /**
     * True when the device has an NFC adapter, whether or not it is turned on.
     */
    public static boolean isNfcSupported(Context context) {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    /**
     * True when the device has an NFC adapter and it is turned on.
     */
    public static boolean isNfcEnabled(Context context) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }
}
