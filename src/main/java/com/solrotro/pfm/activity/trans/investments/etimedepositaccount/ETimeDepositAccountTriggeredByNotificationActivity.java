/*
 * Shows an offer screen opened from a notification, built from a restored server output that
 * carries account and branch numbers and two label lists, one for the current account and one for
 * the offer. Accept and reject buttons send the same request type, differing only in the answer
 * code, through an AccountDetailNavigator. On success each opens the same fixed ok route with an
 * output from buildOkPageOutput, which offers one button leading to the account balances route.
 * mobileOutput must be set, as applySavedData does, before createContentView runs, because that
 * method reads both label lists directly.
 */
package com.solrotro.pfm.activity.trans.investments.etimedepositaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.investments.etimedepositaccount.triggeredbynotif.EtimeDepositAccountTriggeredByNotificationOkMobileInput;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.investments.etimedepositaccount.triggeredbynotif.EtimeDepositAccountTriggeredByNotificationMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import core.NavigationTarget;
import core.RequestOptions;

public class ETimeDepositAccountTriggeredByNotificationActivity extends BaseAppStepActivity {
    /**
     * Set only by applySavedData; while it is null, getContentConfig reports the empty state.
     */
    public EtimeDepositAccountTriggeredByNotificationMobileOutput mobileOutput;
    private ViewGroup rootView;
    public String branchNumber;
    public String accountNumber;
    private PrefilledLabelListView currentAccountInfoView;
    private PrefilledLabelListView offerInfoView;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void initFromBundle(Bundle savedInstanceState) {
        // Set before the base initialisation so that anything the base class reads from this
        // inherited flag during its own setup already sees true.
        fromNotification = true;
        GBApplication.getInstance();
        super.initFromBundle(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void applySavedData(BaseOutputBean result, BaseOutputBean inputBean) {
        // The cast throws ClassCastException if the restored result is any other output type;
        // inputBean is not used.
        mobileOutput = (EtimeDepositAccountTriggeredByNotificationMobileOutput) result;
        this.accountNumber = mobileOutput.accountNumber;
        this.branchNumber = mobileOutput.branchNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View createContentView() {
        // Inflated with no parent, so the root's own layout parameters are not resolved against a
        // container here; the returned view becomes the screen content.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_etime_depositaccount_triggeredby_notif, null);

        TextView header1 = (GBTextView) rootView.findViewById(R.id.header);
        GBButton rejectButton = (GBButton) rootView.findViewById(R.id.receiptButton);
        GBButton acceptButton = (GBButton) rootView.findViewById(R.id.displayReceiptButton);
        TextView header2 = (GBTextView) rootView.findViewById(R.id.header2);
        currentAccountInfoView = (PrefilledLabelListView) rootView.findViewById(R.id.accountExtensionOfferCurrentInfo);
        // Multi-line, receipt-style display is configured before items are added by
        // populateLabelList.
        currentAccountInfoView.setSingleLine(false);
        currentAccountInfoView.setReceiptAppearence(true);

        offerInfoView = (PrefilledLabelListView) rootView.findViewById(R.id.accountExtensionOfferInfo);
        offerInfoView.setSingleLine(false);
        offerInfoView.setReceiptAppearence(true);

        // Both lists must be non-null, since populateLabelList calls size() on them without a
        // check.
        populateLabelList(currentAccountInfoView, mobileOutput.labelListForCurrentAccount);
        populateLabelList(offerInfoView, mobileOutput.labelListForOffer);

        header1.setText(getResources().getString(R.string.ileri_vadeli_temdit_current_account_info_text));
        header2.setText(getResources().getString(R.string.saving_insurance_offer_pdf_title));

        acceptButton.setText(getResources().getString(R.string.take_the_offer));
        rejectButton.setText(getResources().getString(R.string.reject_the_offer));
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                EtimeDepositAccountTriggeredByNotificationOkMobileInput input = new EtimeDepositAccountTriggeredByNotificationOkMobileInput();
                // The answer code "E" is the only difference from the reject handler, which sends
                // "H" on the same route and ok page.
                input.answer = "E";
                 // The navigator holds the activity through a WeakReference, so a pending request
                 // does not keep a finished activity from being collected.
                 final AccountDetailNavigator mode = new AccountDetailNavigator(new WeakReference<>(ETimeDepositAccountTriggeredByNotificationActivity.this));
                // No error callback is passed (null), so failures fall to the default error
                // handling behaviour.
                mode.launch(input,
                        new RequestOptions(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean result) {
                                TransactionsCompletePageInitializationParameters parameters = new TransactionsCompletePageInitializationParameters();
                                parameters.pageTitle = getString(R.string.activity_title_falcon_transaction_notification);
                                 CustomOkPageOutput output = buildOkPageOutput(ETimeDepositAccountTriggeredByNotificationActivity.this, result);
                                // The same route string is used both as the target page and to
                                // look up its request code; changing one without the other would
                                // mismatch them.
                                mode.navigateToPage("cs//invst/etime/etimedeposittriggeredbyntfctn/ok", null, output, NavigationTarget.findRequestCode("cs//invst/etime/etimedeposittriggeredbyntfctn/ok"));
                             }
                        }, null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });

        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                EtimeDepositAccountTriggeredByNotificationOkMobileInput input = new EtimeDepositAccountTriggeredByNotificationOkMobileInput();
                // "H" is sent here; everything else matches the accept handler.
                input.answer = "H";
                 final AccountDetailNavigator mode = new AccountDetailNavigator(new WeakReference<>(ETimeDepositAccountTriggeredByNotificationActivity.this));
                mode.launch(input,
                        new RequestOptions(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean result) {
                                TransactionsCompletePageInitializationParameters parameters = new TransactionsCompletePageInitializationParameters();
                                parameters.pageTitle = getString(R.string.activity_title_falcon_transaction_notification);
                                CustomOkPageOutput output = buildOkPageOutput(ETimeDepositAccountTriggeredByNotificationActivity.this, result);
                                mode.navigateToPage("cs//invst/etime/etimedeposittriggeredbyntfctn/ok", null, output, NavigationTarget.findRequestCode("cs//invst/etime/etimedeposittriggeredbyntfctn/ok"));
                             }
                        }, null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });

        return rootView;
    }

    /**
     * Fills the list view with the labels that have a display value.
     */
    private static void populateLabelList(PrefilledLabelListView listView, List<OutputMobileData> labelList) {
        // Only labels with a non-null, non-empty displayValue are kept: for values "100", "" and
        // null, only the first produces a ComboItem.
        ArrayList<ComboItem> comboItemList = new ArrayList<>();
        for (int i=0; i<labelList.size(); i++) {
            OutputMobileData dataItem = labelList.get(i);
            if (dataItem.displayValue != null && !dataItem.displayValue.equals("")) {
                ComboItem comboItem = new ComboItem();
                comboItem.displayName = dataItem.displayName;
                comboItem.displayValue = dataItem.displayValue;
                comboItemList.add(comboItem);
            }
        }
        // The view is made visible even when every label was filtered out and the list is empty.
        listView.addItems(comboItemList);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        // The first argument is true only while mobileOutput is null, which selects the no-result
        // empty state.
        return new EmptyStateModel(mobileOutput == null, R.string.no_search_result, R.drawable.no_data_accounts, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getDefaultTitle() {
        return getResources().getString(R.string.activity_title_account_activity_detail);
    }

    /**
     * Builds the ok page content for both buttons; result must be a BaseTransactionOKMobileOutput,
     * otherwise the cast throws ClassCastException.
     */
    static CustomOkPageOutput buildOkPageOutput(ETimeDepositAccountTriggeredByNotificationActivity activity, BaseOutputBean result) {
        CustomOkPageOutput output = new CustomOkPageOutput();
        output.message = ((BaseTransactionOKMobileOutput) result).message;
        output.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
        CustomOkButton button = new CustomOkButton();
        button.enabled = true;
        button.title = activity.getString(R.string.activity_title_account_balances);
        // A go-activity button whose destination route travels in pdfAction.url, with an empty
        // BaseGsonInput as its request input.
        button.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoActivity;
        CustomOkButton.PdfAction parameters = new CustomOkButton.PdfAction();
        parameters.url = "cs//acandpr/accountbalances";
        parameters.input = new BaseGsonInput();
        button.pdfAction = parameters;
        // The ok page gets exactly one button.
        List<CustomOkButton> buttonList = new ArrayList<>();
        buttonList.add(button);
        output.customOkButtonList = buttonList;
         return output;
    }
}
