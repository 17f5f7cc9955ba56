/*
 * Lists the user's credit accounts for a QR payment and acts on the tapped one in one of two ways.
 * The caller's args bean arrives in onInputReceived, which must run before createContentView
 * because the view reads it to build the adapter. When the page was opened from the initial page,
 * a tap fetches installment info for that account and then opens the entry page with both results.
 * Otherwise the tapped index and account are put in SelectionResultStore and the page closes with
 * RESULT_OK for the caller to read.
 */
package com.solrotro.pfm.activity.trans.creditqrpayment.creditselection;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.credit.qrpayment.data.model.CreditQRPaymentCreditSelectionOutput;
import com.solrotro.mobilebanking.credit.qrpayment.data.model.CreditQRPaymentEntryOutput;
import com.solrotro.mobilebanking.credit.qrpayment.data.model.CreditQRPaymentInstallmentInfoInput;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.trans.creditqrpayment.CreditQRPaymentEntryActivity;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsPaymentNwMobileBean;

import java.lang.ref.WeakReference;
import java.util.List;

import common.CreditSelectionAdapter;
import common.CreditSelectionListener;
import common.InstallmentInfoService;
import common.PageNavigator;
import common.SelectionResultStore;

public class CreditQRPaymentCreditSelectionActivity extends BaseTransactionActivity {

    /**
     * Input passed in by the calling page: selectedIndex is the row shown as selected, and output
     * holds the credits list the rows are built from.
     */
    public static class CreditQRPaymentCreditSelectionArgs extends BaseOutputBean {
        public Integer selectedIndex;
        public CreditQRPaymentCreditSelectionOutput output;
        /**
         * Stays false when the two-argument constructor is used, so a tap hands the selection back
         * to the caller instead of continuing to the entry page.
         */
        public boolean fromInitialPage = false;

        public CreditQRPaymentCreditSelectionArgs(Integer index, CreditQRPaymentCreditSelectionOutput out) {
            this.selectedIndex = index;
            this.output = out;
        }

        public CreditQRPaymentCreditSelectionArgs(Integer index, CreditQRPaymentCreditSelectionOutput out, boolean fromInitial) {
            this.selectedIndex = index;
            this.output = out;
            this.fromInitialPage = fromInitial;
        }
    }

    private RecyclerView recyclerView;
    private CreditSelectionAdapter adapter;
    private List<CreditAccountsListNewMobileOutput> creditList;
    /**
     * -1 means no row is selected; it is only replaced when the args carry both a credits list and
     * an index.
     */
    private int selectedPosition = -1;
    private CreditQRPaymentCreditSelectionArgs args;

    @Override
    public final boolean isContentOnly() {
        return true;
    }

    @Override
    public final void onInputReceived(BaseOutputBean b, BaseOutputBean b1) {
        // The second bean is this page's own args; the cast throws if a bean of another type is
        // passed.
        args = (CreditQRPaymentCreditSelectionArgs) b1;
        // All three values must be present, otherwise creditList stays null and selectedPosition
        // stays -1.
        if (args.output != null && args.output.getCredits() != null && args.selectedIndex != null) {
            creditList = args.output.getCredits();
            selectedPosition = args.selectedIndex;
        }
    }

    @Override
    public final View createContentView() {
        View rootView = LayoutInflater.from(this)
                .inflate(R.layout.activity_content_credit_qr_payment_credit_selection, null);

        recyclerView = (RecyclerView) AppConnectInternal.findViewById(rootView, R.id.recyclerView);

        // Same check as in onInputReceived; if it fails, the list gets no adapter or layout
        // manager and shows no rows.
        if (args.output != null && args.output.getCredits() != null && args.selectedIndex != null) {
            adapter = new CreditSelectionAdapter(this,
                    args.output.getCredits(),
                    args.selectedIndex,
                    new AccountSelectionListener());

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }

        return rootView;
    }

    /**
     * Non-static inner class, so the unqualified setResult and finish in the else branch act on
     * the enclosing activity, while the first branch works through the currentActivity argument.
     */
    public final class AccountSelectionListener implements CreditSelectionListener {
        @Override
        public void onCreditSelected(int index, CreditAccountsListNewMobileOutput account,
                CreditQRPaymentCreditSelectionActivity currentActivity) {
            if (currentActivity.args.fromInitialPage) {
                // Opened from the initial page: load installment info, then continue to the entry page
                final CreditQRPaymentEntryOutput entryOutput = new CreditQRPaymentEntryOutput(currentActivity.args.output, account);
                // Both helpers reach the activity only through a WeakReference.
                ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(currentActivity));
                final PageNavigator navigator = new PageNavigator(new WeakReference<>(currentActivity));

                // The installment request is keyed by the tapped account's itemValue and uses the
                // default error handling behaviour.
                serviceLauncher.launch(
                        new CreditQRPaymentInstallmentInfoInput(account.itemValue),
                        new InstallmentInfoService(),
                        new ServiceLauncher.ItemReceiver() {
                            @Override
                            public void onItemReceived(BaseOutputBean b1) {
                                // Navigation happens only inside this callback, after the
                                // installment result has been cast to the payment bean.
                                CreditAccountsPaymentNwMobileBean paymentBean = (CreditAccountsPaymentNwMobileBean) b1;
                                CreditQRPaymentEntryActivity.CreditQRPaymentCreditEntryArgs entryArgs =
                                        new CreditQRPaymentEntryActivity.CreditQRPaymentCreditEntryArgs(entryOutput, paymentBean);

                                navigator.navigate("cs//credit/qrpayment/entry", entryArgs, true);
                                // Finishing right after navigating means this selection page is
                                // not left under the entry page.
                                currentActivity.finish();
                            }
                        },
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else {
                // Otherwise hand the selection back to the calling page
                SelectionResultStore.put("SELECTED_ACCOUNT_OR_CARD_INDEX", index);
                // The caller reads both values from SelectionResultStore under these keys; the
                // intent returned is the one this page was started with.
                SelectionResultStore.put("SELECTED_ACCOUNT_OR_CARD_ITEM", account);

                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }
}
