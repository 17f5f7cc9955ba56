package support;

import app.core.NfcChecker;

import com.solrotro.android.application.GBApplication;

/**
 * Whether the onboarding may read the identity card's chip: blocked on a phone without NFC, and
 * offered only while the onboarding's NFC flow option is on.
 */
public final class NfcSettings {

    public static final class Options {
        public boolean nfcFlowEnabled;
    }

    private static final NfcSettings instance = new NfcSettings();

    public final Options options = new Options();

    public static NfcSettings getInstance() {
        return instance;
    }

    public static boolean isBlocked() {
        return !NfcChecker.isNfcSupported(GBApplication.getInstance());
    }
}
