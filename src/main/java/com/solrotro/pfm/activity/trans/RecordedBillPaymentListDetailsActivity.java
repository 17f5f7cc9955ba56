/*
 * Shows the stored details of one recorded bill contract as a fixed label list and offers four
 * actions: pay, update, view history and cancel the contract. The three data objects arrive
 * through SessionStore. applySavedData and onRestoreInstanceState read them, and
 * onSaveInstanceState writes them back, so createContentView needs contractDetailOutput to be
 * loaded before it runs. Each button hands its data to the next screen, either by putting values
 * into SessionStore under that screen's keys or by passing contractMenuInput to
 * AccountDetailNavigator. The cancel action first runs a service call and opens a transaction
 * confirmation only when that call succeeds.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.RecordedBillPaymentPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.recordedbills.BillContractMenuGsonMobileInput;
import com.solrotro.pfm.input.payments.recordedbills.BillContractMenuMobileInput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.BillContractDetailMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.RecordedBillContractUpdateConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AnalyticsTracker;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.RecordedBillContractUpdateConfirmMobileOutputSpec;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class RecordedBillPaymentListDetailsActivity extends BaseTransactionActivity {

    /**
     * Each key is the fully qualified class name plus its own suffix, so the three entries differ
     * from each other and from keys that other classes build the same way.
     */
    public static String CONTRACT_DETAIL_KEY = RecordedBillPaymentListDetailsActivity.class.getName() + "DATA_HOLDER_KEY_CONTRACT_DETAIL_DATA";
    public static String CONTRACT_SELECTED_KEY = RecordedBillPaymentListDetailsActivity.class.getName() + "DATA_HOLDER_KEY_CONTRACT_SELECTED_DATA";
    public static String RECORDED_BILL_KEY = RecordedBillPaymentListDetailsActivity.class.getName() + "DATA_HOLDER_KEY_RECORDED_BILL_DATA";

    /**
     * These three fields are filled from SessionStore and are read later by the button listeners
     * when they are clicked, not when the listeners are created.
     */
    public RecordedBillMobileOutput recordedBillOutput;
    public BillContractDetailMobileOutput contractDetailOutput;
    public BillContractMenuMobileInput contractMenuInput;
    private ViewGroup contentView;

    @Override
    public final View createContentView() {
        // The layout is inflated with a null parent, so layout parameters on the root element are
        // not applied until the base class attaches the view.
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_recorded_bill_payment_list_details, (ViewGroup) null);
        PrefilledLabelListView prefilledLabelListView = (PrefilledLabelListView) contentView.findViewById(R.id.prefiledLabelListControl);

        // The order of the add calls below sets the order in which the seven rows are passed to
        // addItems.
        ArrayList<ComboItem> comboItemArrayList = new ArrayList<ComboItem>();

        ComboItem companyName = new ComboItem();
        // Each label comes from a string resource and each value from a field of
        // contractDetailOutput, which must already be loaded, because a null reference here throws
        // a NullPointerException.
        companyName.displayName = getResources().getString(2131100387);
        companyName.displayValue = contractDetailOutput.kurum;

        ComboItem contractId = new ComboItem();
        contractId.displayName = getResources().getString(2131100392);
        contractId.displayValue = contractDetailOutput.tesisatNoFormat;

        ComboItem fullName = new ComboItem();
        fullName.displayName = getResources().getString(2131100388);
        fullName.displayValue = contractDetailOutput.musteriAdi;

        ComboItem nickName = new ComboItem();
        nickName.displayName = getResources().getString(2131100386);
        nickName.displayValue = contractDetailOutput.rumuz;

        ComboItem billType = new ComboItem();
        billType.displayName = getResources().getString(2131100391);
        billType.displayValue = contractDetailOutput.tahsilatTipi;

        ComboItem paymentType = new ComboItem();
        paymentType.displayName = getResources().getString(2131100390);
        paymentType.displayValue = contractDetailOutput.odemeSekli;

        ComboItem paymentDocument = new ComboItem();
        paymentDocument.displayName = getResources().getString(2131100389);
        paymentDocument.displayValue = contractDetailOutput.birinciOdemeAraci;

        comboItemArrayList.add(companyName);
        comboItemArrayList.add(contractId);
        comboItemArrayList.add(fullName);
        comboItemArrayList.add(nickName);
        comboItemArrayList.add(billType);
        comboItemArrayList.add(paymentType);
        comboItemArrayList.add(paymentDocument);

        prefilledLabelListView.addItems(comboItemArrayList);

        GBButton paybutton = (GBButton) contentView.findViewById(R.id.payButton);
        paybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected bill is stored under the key that
                // MergedBillPaymentTransactionActivity defines before navigating, so the entry is
                // already in place when the next screen starts.
                SessionStore.put(MergedBillPaymentTransactionActivity.selectedBillTagForRecordedPay, recordedBillOutput);

                RecordedBillPaymentPageInitializationParameters pageInitParams = new RecordedBillPaymentPageInitializationParameters();

                // These flags select the recorded bill payment option and not the invoice option
                // on the target page.
                pageInitParams.recordedBillPaymentOptionSelected = true;
                pageInitParams.recordedBillPaymentInvoiceOptionSelected = false;

                RecordedBillPaymentListDetailsActivity thisActivity = RecordedBillPaymentListDetailsActivity.this;
                // The navigator holds the activity only through a WeakReference, so it does not
                // keep a destroyed activity reachable.
                new AccountDetailNavigator(new WeakReference<>(thisActivity)).launchServiceOrNavigate("cs//pymnt/billpayment/mergedentry",
                                                                                                   pageInitParams, true);
            }
        });

        GBButton updateButton = (GBButton) contentView.findViewById(R.id.updateButton);
        // Users who logged in by credit card cannot update the contract; for them the button is
        // removed with GONE, so it also takes no layout space.
        if (!SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordedBillPaymentListDetailsActivity thisActivity = RecordedBillPaymentListDetailsActivity.this;
                    // The current contract selection is sent as the service input with no output
                    // bean, and this screen is finished after the launch.
                    new AccountDetailNavigator(new WeakReference<>(thisActivity)).launchServiceAndFinish("cs//pymnt/billpaymentupdateorder/entry", contractMenuInput,
                                                                                               (BaseOutputBean) null);
                }
            });
        } else {
            updateButton.setVisibility(View.GONE);
        }

        GBButton historyListButton = (GBButton) contentView.findViewById(R.id.historyListButton);
        historyListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both the bill and the contract input are stored before navigation because the
                // history entry screen reads them under its own tags.
                SessionStore.put(BillHistoryListEntryActivity.selectedBillTag, recordedBillOutput);
                SessionStore.put(BillHistoryListEntryActivity.selectedBillInputDataTag, contractMenuInput);

                // The history service gets a separate Gson input that carries only
                // contractItemValue copied from the current selection.
                BillContractMenuGsonMobileInput contractMenuGsonInput = new BillContractMenuGsonMobileInput();
                contractMenuGsonInput.contractItemValue = contractMenuInput.contractItemValue;

                RecordedBillPaymentListDetailsActivity thisActivity = RecordedBillPaymentListDetailsActivity.this;
                new AccountDetailNavigator(new WeakReference<>(thisActivity)).launchServiceAndFinish("cs//pymnt/billhistorylist/entry", contractMenuGsonInput,
                                                                                           (BaseOutputBean) null);
            }
        });

        GBButton cancelButton = (GBButton) contentView.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This local is captured by the nested success callback, which needs the activity
                // to open the confirmation page.
                final RecordedBillPaymentListDetailsActivity thisActivity = RecordedBillPaymentListDetailsActivity.this;

                // The screen name recorded for analytics is set from a string resource before the
                // service call starts.
                AnalyticsTracker.lastTrackedScreen = thisActivity.getResources().getString(2131103286);
                new AccountDetailNavigator(new WeakReference<>(thisActivity)).launch(thisActivity.contractMenuInput,
                                                                                         new RecordedBillContractUpdateConfirmMobileOutputSpec(),
                                                                                         new ServiceLauncher.SuccessCallback() {
                                                                                             @Override
                                                                                             public void onSuccess(BaseOutputBean baseOutputBean) {
                                                                                                 // The cast depends on
                                                                                                 // RecordedBillContractUpdateConfirmMobileOutputSpec
                                                                                                 // producing a
                                                                                                 // RecordedBillContractUpdateConfirmMobileOutput; the
                                                                                                 // confirm page is opened with the delete-contract
                                                                                                 // row type.
                                                                                                 RecordedBillContractUpdateConfirmMobileOutput confirmOutput = (RecordedBillContractUpdateConfirmMobileOutput) baseOutputBean;
                                                                                                 new AccountDetailNavigator(new WeakReference<>(
                                                                                                         thisActivity)).openTransactionConfirm(
                                                                                                         RowTypeConstants.billDeleteContract,
                                                                                                         confirmOutput);
                                                                                             }
                                                                                         }, null,
                                                                                         ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            }
        });

        return contentView;
    }

    @Override
    public final boolean isSubmitButtonHidden() {
        // The base submit button is hidden because each action has its own button in the content
        // view.
        return true;
    }

    @Override
    public final void applySavedData(BaseOutputBean initialData, BaseOutputBean customArgs) {
        // Both parameters are ignored, because the page data comes only from SessionStore under
        // the three class-scoped keys.
        this.contractDetailOutput = (BillContractDetailMobileOutput) SessionStore.get(CONTRACT_DETAIL_KEY);
        this.contractMenuInput = (BillContractMenuMobileInput) SessionStore.get(CONTRACT_SELECTED_KEY);
        this.recordedBillOutput = (RecordedBillMobileOutput) SessionStore.get(RECORDED_BILL_KEY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current fields are written back under the same keys after the superclass saves its
        // state, so a recreated instance can reload them in onRestoreInstanceState.
        SessionStore.put(CONTRACT_DETAIL_KEY, this.contractDetailOutput);
        SessionStore.put(CONTRACT_SELECTED_KEY, this.contractMenuInput);
        SessionStore.put(RECORDED_BILL_KEY, this.recordedBillOutput);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        this.contractDetailOutput = (BillContractDetailMobileOutput) SessionStore.get(CONTRACT_DETAIL_KEY);
        this.contractMenuInput = (BillContractMenuMobileInput) SessionStore.get(CONTRACT_SELECTED_KEY);
        this.recordedBillOutput = (RecordedBillMobileOutput) SessionStore.get(RECORDED_BILL_KEY);

    }

    @Override
    protected final void onPagePause() {
        // On phones only, the page forces the soft keyboard hidden and sets resize mode when it
        // pauses; tablets keep their window mode.
        if (!GBApplication.isTablet()) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public final IntValued getHowToType() {
        // Identifies this page as the recorded bill payment detail page for the how-to help.
        return HowToType.HowToTypeRecordedBillPaymentDetail;
    }

}
