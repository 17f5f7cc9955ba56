/*
 * Shows a document in a web page and ends with an approve result once the page navigates to a URL
 * containing PATTERN_ALIAS. When that happens, onAllowedUrlOpened sets RESULT_OK with ACTION_TYPE
 * set to ACTION_TYPE_APPROVE and finishes. The system back key and the close header button added
 * in onLayoutReady both open one confirmation dialog, and only its yes button closes the page. The
 * activity marks itself active in ActivityTracker in onCreate and inactive in onDestroy. Its title
 * comes from the DigitalConfirmCustomArgs given to applySavedData when present.
 */
package com.solrotro.pfm.activity.documents;

import app.core.IntValued;
import android.content.Intent;
import android.os.Bundle;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseWebActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.documents.DigitalConfirmCustomArgs;

import app.core.ActivityTracker;

public class DigitalConfirmShowDocumentActivity extends BaseWebActivity {
    /**
     * Only URLs containing this marker are reported back through onAllowedUrlOpened;
     * getAllowedUrls hands the same value to the web base class.
     */
    private static final String PATTERN_ALIAS = "redirecttoclienttransactioncomplete://";
    private static String closeTag = "HEADER_BUTTON_CLOSE_TAG";
    private DigitalConfirmCustomArgs customArgs;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityTracker parcelizer = ActivityTracker.INSTANCE;
        parcelizer.setActive(this, true);
    }

    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean extraBean) {
        super.applySavedData(baseOutputBean, extraBean);
        // Any other extra type leaves customArgs unchanged, so getCustomTitle falls back to the default page
        // name.
        if (extraBean != null && (extraBean instanceof DigitalConfirmCustomArgs)) {
            this.customArgs = (DigitalConfirmCustomArgs) extraBean;
        }
    }

    public final void initFromBundle(Bundle bundle) {
        super.initFromBundle(bundle);
        // The header back button is turned off, so closing from the header goes through the close
        // button added in onLayoutReady, which asks for confirmation.
        this.headerBackButtonEnabled = false;
    }

    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        String str = closeTag;
        BaseActivity.HeaderButton closeButton = new BaseActivity.HeaderButton();
        closeButton.tag = str;
        closeButton.iconResId = R.drawable.close_icon;
        // The key must equal closeTag because onHeaderButtonClicked(String) compares against it to decide when the
        // close button opens the confirmation dialog.
        this.headerButtons.put(str, closeButton);
    }

    public final String[] getAllowedUrls() {
        return new String[]{PATTERN_ALIAS};
    }

    public final void onAllowedUrlOpened(String str) {
        // getAllowedUrls only declares the marker, so the URL is checked again here; any other URL
        // passed in is ignored and the page stays open.
        if (str.contains(PATTERN_ALIAS)) {
            Bundle bundle = new Bundle();
            bundle.putString("ACTION_TYPE", "ACTION_TYPE_APPROVE");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // RESULT_OK with this extra is what DocumentConfirmActivity.onActivityResult checks
            // before it calls approveDocuments.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public final void onHeaderButtonClicked(String str) {
        super.onHeaderButtonClicked(str);
        if (closeTag.equals(str)) {
            showCloseConfirmDialog();
        }
    }

    public void onBackPressed() {
        // Does not call super, so the back key never closes the page directly; it only opens the
        // confirmation dialog.
        showCloseConfirmDialog();
    }

    private void showCloseConfirmDialog() {
        String string = getResources().getString(R.string.documents_approve_close_warning_message);
        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning), string, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes), getResources().getString(R.string.no));
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {
            public final void onButtonClick(int i) {
                // -1 (the yes button) closes the page; any other value only dismisses the dialog
                // and keeps the page open.
                if (i != -1) {
                    dialog.dismiss();
                } else {
                    // Calls the base class's onBackPressed rather than this override, which would
                    // only open the dialog again.
                    DigitalConfirmShowDocumentActivity.super.onBackPressed();
                }
            }
        };
        // No dialog is shown while activityStatus is STOPPED, so a close request made then has no
        // effect.
        if (activityStatus != ActivityStatus.STOPPED) {
            dialog.show(getSupportFragmentManager(), "DIALOG_CONFIRM_CLOSE");
        }
    }

    public void onDestroy() {
        ActivityTracker parcelizer = ActivityTracker.INSTANCE;
        parcelizer.setActive(this, false);
        super.onDestroy();
    }

    public final String getCustomTitle() {
        DigitalConfirmCustomArgs customArgs = this.customArgs;
        // A customArgs whose pageName is null also falls back to the page_name_document_approve
        // string.
        if (customArgs != null && customArgs.pageName != null) {
            return this.customArgs.pageName;
        }
        return getResources().getString(R.string.page_name_document_approve);
    }

    public final boolean fromMediaDescription() {
        return false;
    }

    public final boolean k_() {
        return false;
    }
}
