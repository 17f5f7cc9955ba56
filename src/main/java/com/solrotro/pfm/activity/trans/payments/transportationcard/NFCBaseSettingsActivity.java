/*
 * Keeps NFC reader mode running while a subclass screen is in front and asks the user to switch
 * NFC on when the adapter is off. onResume turns on reader mode for NFC-A tags and checks the
 * adapter, and onPause closes any warning and turns reader mode off. A broadcast receiver,
 * registered in initFromBundle and removed in onPageDestroy, watches adapter state changes: NFC
 * coming on closes the warning, and NFC going off runs the check again. The single dialog field
 * holds the current warning, and it is closed before a new one is shown. Subclasses set dialogType
 * to pick the warning text and implement equals(), which runs when the user declines to open the
 * NFC settings.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;


import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class NFCBaseSettingsActivity extends BaseAppStepActivity implements NfcAdapter.ReaderCallback {

    /**
     * Passed to requestPermissions. handlePermissionResult() compares against the literal 123, so both must change
     * together.
     */
    private final int NFC_PERMISSION_REQUEST_CODE = 123;
    /**
     * Reader mode reports only NFC-A tags, because this value is passed unchanged to
     * enableReaderMode.
     */
    private static int readerFlags = NfcAdapter.FLAG_READER_NFC_A;
    private NfcManager nfcManager;
    private NfcAdapter nfcAdapter;
    /**
     * Holds the open NFC warning, or null. Each path that may show a warning closes the old one
     * first, so at most one tracked warning is open.
     */
    private GTDialog dialog = null;
    /**
     * Set by subclasses to choose the warning text in getDialogMessage(). Null falls back to the
     * menu text.
     */
    protected NfcControlDialogType dialogType = null;
    /**
     * Becomes true once the user picks the negative button. After that, regaining window focus no
     * longer runs checkNfcState(), and nothing in this class resets it.
     */
    private boolean settingsOpened = false;

    /**
     * Left empty, so the base screen ignores every discovered tag. Subclasses override this to
     * read the card.
     */
    @Override
    public void onTagDiscovered(Tag tag) {
    }

    @Override
    public void applySavedData(BaseOutputBean mobileOutput, BaseOutputBean genericInitServiceOutput) {
    }

    /**
     * Kart okuma işleminin yapılacağı ekran yönetiminin olduğu dialog turlarını belirler.
     */
    public enum NfcControlDialogType {
        /**
         * The numbers 1 to 3 are only exposed through getValue(). The comparisons in this class
         * use the constants themselves.
         */
        ON_IDENTIFICATION_PAGE(1), ON_PAYMENT_PAGE(2), ON_UPLOAD_PAGE(3);
        private final int value;

        NfcControlDialogType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * nfcManager'ı initialize etmek ve hangi işlemin dinleneceğini registerReceiver ile belirlemek.
     */
    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        // The receiver reacts to NFC being switched on or off while the screen is alive. It is
        // unregistered in onPageDestroy(), so each registration needs that matching call.
        nfcManager = (NfcManager) getSystemService(Context.NFC_SERVICE);
        IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        registerReceiver(adapterStateReceiver, filter);
        super.initFromBundle(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reader mode is turned on before the check. checkNfcState() turns it on again once the
        // permission is granted, so one resume can call enableReaderMode twice.
        startReaderMode();
        checkNfcState();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (dialog != null)
            dialog.dismiss();

        // The adapter is fetched again here rather than reused. When there is no manager or no
        // adapter, the not-supported error is shown and there is nothing to turn off.
        if (nfcManager != null) {
            nfcAdapter = nfcManager.getDefaultAdapter();
            if (nfcAdapter == null) {
                showNfcNotSupported();
                nfcAdapter = null;
            }
        } else {
            showNfcNotSupported();
            nfcAdapter = null;
        }

        if (nfcAdapter != null) {
            nfcAdapter.disableReaderMode(this);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back, for example after the settings screen or a dialog closes, so the
        // adapter is checked again unless the user has already declined.
        if (hasFocus && !settingsOpened) {
            checkNfcState();
        }

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, such as from a cancelled request, counts as denied and
        // leads to finish().
        handlePermissionResult(requestCode, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * A grant recreates the activity so the lifecycle runs again with the permission held, and a
     * denial closes the screen. Any other request code is ignored.
     */
    public final void handlePermissionResult(int requestCode, boolean permissionGranted) {
        if ((123 == requestCode)) {
            if (permissionGranted) {
                recreate();
            } else {
                finish();
            }
        }
    }

    /**
     * Kart oku ikonun bulunduğu sayfaya gelindiğinde NFC açık değilse kullanıcıya bu konu ile ilgili
     * bilgilendirme amacıyla çıkan popup mesaj.
     */
    private String getDialogMessage() {
        // A null or unmatched dialogType gets the same menu text as ON_IDENTIFICATION_PAGE.
        if(dialogType == NfcControlDialogType.ON_IDENTIFICATION_PAGE)
            return getResources().getString(R.string.transportation_card_menu_nfc_permission_exp);
        else if(dialogType == NfcControlDialogType.ON_PAYMENT_PAGE)
            return getResources().getString(R.string.transportation_card_payment_nfc_permission_exp);
        else if(dialogType == NfcControlDialogType.ON_UPLOAD_PAGE)
            return getResources().getString(R.string.transportation_card_upload_nfc_permission_exp);
        else
            return getResources().getString(R.string.transportation_card_menu_nfc_permission_exp);
    }

    /**
     * NFC açıldı mı açılmadı mı kontrolü için kullanılan metod.
     */
    private void checkNfcState() {
        if (dialog != null)
            dialog.dismiss();

        // The request is asynchronous, so the check below still fails on this pass. The result
        // arrives later through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.NFC) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.NFC}, NFC_PERMISSION_REQUEST_CODE);

        final Context context = this;
        if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.NFC) == PackageManager.PERMISSION_GRANTED) {
            if (nfcManager != null) {
                nfcAdapter = nfcManager.getDefaultAdapter();
                if (nfcAdapter == null) {
                    showNfcNotSupported();
                    nfcAdapter = null;
                }
            } else {
                showNfcNotSupported();
                nfcAdapter = null;
            }

            if (nfcAdapter != null) {
                if (!nfcAdapter.isEnabled()) {
                    // The warning appears only when an adapter exists but is disabled. A missing
                    // adapter has already shown the not-supported error above.
                    dialog = showWarnOkCancelDialog(getResources().getString(R.string.warning), getDialogMessage());
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                                public final void onButtonClick(int buttonType) {
                                    // Negative closes the warning, records the decline and calls
                                    // the subclass's equals(). Positive opens the system NFC
                                    // settings, and coming back triggers onWindowFocusChanged,
                                    // which checks again.
                                    if (buttonType == Dialog.BUTTON_NEGATIVE) {

                                        if (dialog != null)
                                            dialog.dismiss();

                                        settingsOpened = true;
                                        NFCBaseSettingsActivity.this.equals();
                                    } else {
                                        if (buttonType == Dialog.BUTTON_POSITIVE) {

                                            if (dialog != null)
                                                dialog.dismiss();

                                            Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                                            ((BaseActivity) context).startActivity(intent);
                                    }
                                }
                            }
                        };
                }
            }

            // Reader mode is turned on whether or not NFC is enabled, as long as the permission is
            // held.
            startReaderMode();
        }
    }

    /**
     * Fetches the adapter on every call. With no manager or no adapter it shows the not-supported
     * error and does not turn reader mode on.
     */
    private void startReaderMode() {
        if (nfcManager != null) {
            nfcAdapter = nfcManager.getDefaultAdapter();
            if (nfcAdapter == null) {
                showNfcNotSupported();
                nfcAdapter = null;
            }
        } else {
            showNfcNotSupported();
            nfcAdapter = null;
        }

        if (nfcAdapter != null) {
            Bundle options = new Bundle();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 2000);

            // This activity serves both as the host activity and as the ReaderCallback, so tags
            // arrive in onTagDiscovered().
            nfcAdapter.enableReaderMode(this, this, readerFlags, options);
        }
    }

    private void showNfcNotSupported() {
        String errorMessage = getResources().getString(R.string.transportation_card_nfc_not_supported);
        ErrorOutput errorOutput = new ErrorOutput();
        errorOutput.setExceptionInfo(errorMessage);
        // The error is wrapped in an ErrorOutput with only its exception info set, and it is shown
        // with the DISMISS close type.
        showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
    }



    private BroadcastReceiver adapterStateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
                // If the extra is missing, the default is STATE_OFF, which runs the check again.
                int adapterState = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
                switch (adapterState) {
                    case NfcAdapter.STATE_ON:
                    case NfcAdapter.STATE_TURNING_ON:
                        if (dialog != null)
                            dialog.dismiss();

                        break;
                    case NfcAdapter.STATE_TURNING_OFF:
                    case NfcAdapter.STATE_OFF:
                        checkNfcState();
                        break;
                }
            }
        }
    };


    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        // Pairs with the registerReceiver call in initFromBundle. Without it the receiver would
        // stay registered after the screen is destroyed.
        unregisterReceiver(adapterStateReceiver);
    }

    /**
     * Runs when the user declines to open the NFC settings. It takes no arguments, so it is
     * separate from Object.equals(Object).
     */
    public abstract void equals();
}
