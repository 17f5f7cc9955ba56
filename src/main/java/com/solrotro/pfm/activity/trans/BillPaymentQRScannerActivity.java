/*
 * Barcode capture screen for bill payment QR codes. applyParameters copies the scanning rules from
 * the page initialization parameters: the regex, trimmed length bounds, source view tag and how-to
 * type. Once a code is captured, returnResult hands the raw value and those rules back to the
 * calling activity as intent extras, then finishes. The page name used for tracking switches from
 * the entry name to the OK name once a result has been returned.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.BillPaymentQRScannerPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.barcode.BarcodeCaptureActivity;

import common.DataKeys;
import common.DataStore;
import common.HowToTypeItem;

public class BillPaymentQRScannerActivity extends BarcodeCaptureActivity implements LocationListenerImpl.LocationUpdateListener
{

    private int operationType;

    private String qrRegex;

    private int qrTrimmedMinLength;

    private int qrTrimmedMaxLength;

    private String sourceViewTag;

    private HowToTypeItem howToType;

    private String pageTitle = null;

    @Override
    public final void applyParameters(BaseOutputBean previousOutput, BaseOutputBean output)
    {
        // The output must be the QR scanner initialization parameters, or this cast fails.
        BillPaymentQRScannerPageInitializationParameters init = (BillPaymentQRScannerPageInitializationParameters) output;
        operationType = init.operationType;
        howToType = init.howToType;
        qrRegex = init.qrRegex;
        sourceViewTag = init.sourceViewTag;
        qrTrimmedMinLength = init.qrTrimmedMinLength;
        qrTrimmedMaxLength = init.qrTrimmedMaxLength;
    }

    @Override
    public final void onCreateContent(Bundle savedInstanceState)
    {
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public final HowToTypeItem getHowToType()
    {
        return howToType;
    }

    @Override
    public final void returnResult()
    {
        // Set before finishing, so any later getPageName call reports the OK page rather than the
        // entry page.
        pageTitle = getResources().getString(R.string.page_name_ok_pages_omniture);
        String qrData = barcode.rawValue;
        Intent intent = new Intent();
        // The raw value is not checked here against the regex or length bounds; those are only
        // forwarded alongside it.
        intent.putExtra("QR_DATA_KEY", qrData);
        intent.putExtra("QR_REGEX", qrRegex);
        intent.putExtra("QR_SOURCE_VIEW_TAG", sourceViewTag);
        intent.putExtra("QR_TRIMMED_MIN_LENGTH", qrTrimmedMinLength);
        intent.putExtra("QR_TRIMMED_MAX_LENGTH", qrTrimmedMaxLength);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final boolean handleBackPressed()
    {
        return false;
    }

    @Override
    public final String getHelpMessage()
    {
        return getResources().getString(R.string.bill_payment_scanner_help_msg);
    }

    @Override
    public final String getPageName()
    {
        // Title is scanner name, separator, QR name, a space, then the entry page name, or the
        // OK page name once a scan has returned a result.
        if (pageTitle == null)
        {
            // Until a result is returned the title ends with the entry page name, and that name is
            // then kept in the field.
            pageTitle = getString(R.string.page_name_entry_pages_omniture);
        }
        String title = getString(R.string.page_name_bill_payment_scanner);
        title += getResources().getString(R.string.page_name_separator) + getString(R.string.page_name_qr) + " " + pageTitle;
        return title;
    }

    @Override
    public final int getRetryCount()
    {
        // Initializes the shared data store with the application instance before reporting zero
        // retries.
        DataStore.INSTANCE.initialize(GBApplication.getInstance());
        DataKeys.Registry registry = DataKeys.Registry.INSTANCE;
        return 0;
    }

    @Override
    public final String getAnalyticsSubtitle()
    {
        return null;
    }
}
