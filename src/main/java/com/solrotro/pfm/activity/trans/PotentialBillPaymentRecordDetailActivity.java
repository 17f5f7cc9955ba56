/*
 * Shows one potential bill in PotentialBillPaymentRecordDetailFragment and acts on its three
 * buttons through the listener callbacks. applySavedData picks the bill and builds the fragment,
 * which createContentView then places in the layout, so applySavedData must run first. Pay now and
 * pay automatically both store the bill in SessionStore and navigate to the merged bill-payment
 * entry, differing only in the auto-payment flag. The combined option first calls a step-one
 * service with the bill's item value and, on success, opens the add-order entry with the returned
 * output.
 */
package com.solrotro.pfm.activity.trans;

import app.core.PotentialBillStep1Request;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.FragmentManager;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.PotentialBillSelectionPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.billpayment.BillPaymentInvoicePotentialMobileInput;
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListItemMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentStep1MobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;

public class PotentialBillPaymentRecordDetailActivity extends BaseTransactionActivity implements PotentialBillPaymentRecordDetailFragment.PotentialBillPaymentRecordDetailListener {
    private PotentialBillPaymentRecordDetailFragment detailFragment;
    /**
     * Starts as true and changes only when a list-item result arrives together with
     * PotentialBillSelectionPageInitializationParameters; both pay buttons pass it on in their
     * entry parameters.
     */
    private boolean notComingFromPayments = true;
    private PotentialBillPaymentListItemMobileOutput selectedBill;

    @Override
    public final void applySavedData(BaseOutputBean result, BaseOutputBean entryParam) {
        // The bill comes from result when it is a list item, and only then is the flag read from
        // entryParam; otherwise entryParam itself is used as the bill. If neither matches,
        // selectedBill keeps its previous value, possibly null, and the fragment is built with
        // that.
        if (result instanceof PotentialBillPaymentListItemMobileOutput) {
            this.selectedBill = (PotentialBillPaymentListItemMobileOutput) result;
            if (entryParam != null && entryParam instanceof PotentialBillSelectionPageInitializationParameters) {
                this.notComingFromPayments = ((PotentialBillSelectionPageInitializationParameters) entryParam).isNotComingFromPayments();
            }
        } else if (entryParam instanceof PotentialBillPaymentListItemMobileOutput) {
            this.selectedBill = (PotentialBillPaymentListItemMobileOutput) entryParam;
        }
        this.detailFragment = PotentialBillPaymentRecordDetailFragment.newInstance(this.selectedBill);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

    public final boolean isTransactionPage() {
        return true;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    public final void onPayNowClicked() {
        // Both pay buttons overwrite the flag on the same bill object before storing it, so the
        // stored bill reflects the last button pressed.
        this.selectedBill.setAutoPayment(false);
        SessionStore.put("selected_bill_record", this.selectedBill);
        // Selects the payment option rather than the invoice option and carries the origin flag
        // forward.
        PotentialBillSelectionPageInitializationParameters entryParams = new PotentialBillSelectionPageInitializationParameters();
        entryParams.setPotentialBillPaymentOptionSelected(true);
        entryParams.setPotentialBillPaymentInvoiceOptionSelected(false);
        entryParams.setNotComingFromPayments(this.notComingFromPayments);
        AccountDetailNavigator navigationHelper = new AccountDetailNavigator(new WeakReference<>(this));
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        navigationHelper.intentFlags = 603979776;
        navigationHelper.launchServiceOrNavigate("cs//pymnt/billpayment/mergedentry", entryParams, true);
    }

    @Override
    public final void onPayAutoClicked() {
        // Same path as onPayNowClicked, except the bill is marked for auto payment.
        this.selectedBill.setAutoPayment(true);
        SessionStore.put("selected_bill_record", this.selectedBill);
        PotentialBillSelectionPageInitializationParameters entryParams = new PotentialBillSelectionPageInitializationParameters();
        entryParams.setPotentialBillPaymentOptionSelected(true);
        entryParams.setPotentialBillPaymentInvoiceOptionSelected(false);
        entryParams.setNotComingFromPayments(this.notComingFromPayments);
        AccountDetailNavigator navigationHelper = new AccountDetailNavigator(new WeakReference<>(this));
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        navigationHelper.intentFlags = 603979776;
        navigationHelper.launchServiceOrNavigate("cs//pymnt/billpayment/mergedentry", entryParams, true);
    }

    @Override
    public final void onPayNowAndAutoPaymentClicked() {
        // Unlike the other two buttons, nothing is written to SessionStore here; the bill's item
        // value travels in the service input instead.
        BillPaymentInvoicePotentialMobileInput params = new BillPaymentInvoicePotentialMobileInput();
        params.setInvocePotentialItem(this.selectedBill.getItemValue());
        new AccountDetailNavigator(new WeakReference<>(this)).launch(params, new PotentialBillStep1Request(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean item) {
                // The cast requires the service output to be a
                // PotentialBillPaymentStep1MobileOutput; a fresh navigator on this activity then
                // opens the add-order entry with it.
                PotentialBillPaymentStep1MobileOutput step1MobileOutput = (PotentialBillPaymentStep1MobileOutput) item;
                PotentialBillPaymentRecordDetailActivity activity = PotentialBillPaymentRecordDetailActivity.this;
                new AccountDetailNavigator(new WeakReference<>(activity)).launchTransactionEntry("cs//pymnt/billpaymentaddorder/entry", step1MobileOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final View createContentView() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Replaces whatever is in fragment_container with detailFragment; commit() schedules the
        // transaction rather than running it at once.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, this.detailFragment).commit();
        return contentView;
    }
}
