/*
 * Shows a receipt as HTML in a WebView and offers to e-mail it. applySavedData supplies both the
 * receipt output and the page parameters, whose input identifiers the send button copies into an
 * e-mail entry request handed to launchServiceAndFinish. createContentView renders the HTML, or
 * finishes at once when no receipt output is present.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ReceiptShowPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementReceiptMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.ActionGuard;

public class ReceiptShowActivity extends BaseAppStepActivity
{
    private WebView receiptWebView;
    private AccountStatementReceiptMobileOutput receiptOutput;
    /**
     * Its input carries the branch, account and transaction reference identifiers forwarded by the
     * send button, so it must be set before any click.
     */
    private ReceiptShowPageInitializationParameters pageParameters;
    
    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        this.receiptOutput = (AccountStatementReceiptMobileOutput)baseOutputBean;
        // The second argument must be the page parameters type or the cast throws
        // ClassCastException.
        this.pageParameters = (ReceiptShowPageInitializationParameters)baseOutputBean2;
    }
    
    @Override
    protected final void onBundleReady(final Bundle bundle) {
        super.addCloseButton = true;
        super.headerBackButtonEnabled = false;
    }
    
    @Override
    public final View createContentView() {
        super.needChangeKey = true;
        final LinearLayout linearLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_receipt_show, linearLayout);
        this.receiptWebView = (WebView)linearLayout.findViewById(R.id.receiptContent);
        ((Button)linearLayout.findViewById(R.id.send_receipt)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                boolean proceed = false;
                Context context;
                // The click proceeds when the context is missing, is not an ActionGuard, or is a
                // guard whose isClickAllowed returns true; only a guard that refuses blocks it.
                if (((context = view.getContext()) == null || !(view.getContext() instanceof ActionGuard)) || ((ActionGuard)context).isClickAllowed()) {
                    proceed = true;
                }
                if (proceed) {
                    final AccountStatementEmailEntryMobileInput accountStatementEmailEntryMobileInput = new AccountStatementEmailEntryMobileInput();
                    // signedEmail is fixed to false and flatDesign to true, and the five
                    // identifiers are copied unchanged from the page parameters' input.
                    accountStatementEmailEntryMobileInput.signedEmail = false;
                    accountStatementEmailEntryMobileInput.flatDesign = true;
                    accountStatementEmailEntryMobileInput.branchNum = ReceiptShowActivity.this.pageParameters.input.branchNum;
                    accountStatementEmailEntryMobileInput.accountNum = ReceiptShowActivity.this.pageParameters.input.accountNum;
                    accountStatementEmailEntryMobileInput.activityBranchNum = ReceiptShowActivity.this.pageParameters.input.activityBranchNum;
                    accountStatementEmailEntryMobileInput.activityAccountNum = ReceiptShowActivity.this.pageParameters.input.activityAccountNum;
                    accountStatementEmailEntryMobileInput.txnRefId = ReceiptShowActivity.this.pageParameters.input.txnRefId;
                    new AccountDetailNavigator(new WeakReference<>(ReceiptShowActivity.this)).launchServiceAndFinish("cs//sendaccountstatement", (BaseInputBean)accountStatementEmailEntryMobileInput, (BaseOutputBean)null);
                }
            }
        });
        if (this.receiptOutput != null) {
            // the remote receipt logo is replaced by the bundled asset
            this.receiptWebView.loadDataWithBaseURL(null, this.receiptOutput.htmlString.replace("https://receipts.example/assets/img/logo-dekont.gif", "file:///android_asset/logo-dekont.gif"), "text/html", "utf-8", null);
        }
        else {
            // Without receipt output the screen closes right away, yet the inflated layout is
            // still returned to the caller.
            this.finish();
        }
        return linearLayout;
    }
    
    @Override
    public final void closeTransaction() {
        this.finish();
    }
}
