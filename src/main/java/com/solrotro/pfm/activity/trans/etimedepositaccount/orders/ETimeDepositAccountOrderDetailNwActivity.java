/*
 * Shows the details of one e-time deposit order as a label/value list and offers buttons to edit
 * or cancel it. applySavedData must run before onLayoutReady, because the list and both click
 * handlers read the order item that applySavedData stores. Edit passes the order's itemValue to
 * the edit-entry service with an edit flag set. Cancel sends the same value to the confirm service
 * and, on success, opens the transaction confirm screen with the service result.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.orders;

import app.core.ETimeDepositAccountOrderConfirmNwService;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountMainOrdersInitParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.etimedepositaccount.orders.EtimeDepositAccountOrderCancelConfirmNwMobileInput;
import com.solrotro.pfm.input.accountsandproducts.etimedepositaccount.orders.EtimeDepositAccountOrderEditEntryNwMobileInput;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountOrderConfirmNwMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountOrderItemNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AnalyticsTracker;

public class ETimeDepositAccountOrderDetailNwActivity extends BaseAppStepActivity {

    private ETimeDepositAccountMainOrdersInitParameters initParameters;
    /**
     * The order being shown. Both click handlers pass its itemValue on as the order to edit or
     * cancel.
     */
    ETimeDepositAccountOrderItemNwMobileOutput orderItemOutput;
    /**
     * Label/value list that is filled once, in onLayoutReady.
     */
    PrefilledLabelListView orderDetailInfoView;
    // Button layout
    GBButton updateButton;
    GBButton cancelButton;
    ViewGroup rootView;

    @Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean orderItemOutput1) {
        // Both casts throw ClassCastException if the beans are of other types. A null bean is
        // stored as null and makes onLayoutReady fail.
        this.orderItemOutput = (ETimeDepositAccountOrderItemNwMobileOutput) outputBean;
        this.initParameters = (ETimeDepositAccountMainOrdersInitParameters) orderItemOutput1;
    }

    @Override
    public final View createContentView() {
        // The layout is inflated with no parent, so its root layout params are ignored. The view
        // is returned to the base activity to be placed.
        rootView = (ViewGroup) LayoutInflater.from(ETimeDepositAccountOrderDetailNwActivity.this).inflate(R.layout.activity_etime_deposit_account_order_detail, null);
        orderDetailInfoView = (PrefilledLabelListView) rootView.findViewById(R.id.orderDetailInfo);
        updateButton = (GBButton) rootView.findViewById(R.id.orderUpdate);
        cancelButton = (GBButton) rootView.findViewById(R.id.orderCancel);

        return rootView;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        orderDetailInfoView.setVisibility(View.VISIBLE);
        // Multi-line and equal-width settings let long values wrap rather than being cut.
        orderDetailInfoView.setSingleLine(false);
        orderDetailInfoView.setEqualWidth(true);

        ArrayList<ComboItem> iList = new ArrayList<>();

        // Create items for the list view.
        for (int i=0; i < orderItemOutput.orderAllInfoComboData.size(); i++) {
            ComboItem item = new ComboItem();
            item.setLabelText(orderItemOutput.orderAllInfoComboData.get(i).labelText);
            item.setDisplayName(orderItemOutput.orderAllInfoComboData.get(i).displayName);
            item.setDisplayValue(orderItemOutput.orderAllInfoComboData.get(i).displayValue);

            iList.add(item);
        }
        // Set info items onto list view
        orderDetailInfoView.addItems(iList);

        updateButton.setVisibility(View.VISIBLE);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // The edit entry request only needs the order's itemValue.
                EtimeDepositAccountOrderEditEntryNwMobileInput input = new EtimeDepositAccountOrderEditEntryNwMobileInput();
                input.etimeOrder = orderItemOutput.itemValue;

                ETimeDepositAccountMainOrdersInitParameters depositMainParameters = new ETimeDepositAccountMainOrdersInitParameters();
                // In the orders main activity this flag hides the tab bar and the order list, and
                // uses the edit title and how-to type.
                depositMainParameters.isOrderEdit = true;

                // The WeakReference keeps the navigator from holding this activity alive.
                new AccountDetailNavigator(new WeakReference<>(ETimeDepositAccountOrderDetailNwActivity.this)).launchServiceAndFinish("cs//invst/etimedepositaccount/orders/edit/entry", input, depositMainParameters);
            }
        });

        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Cancelling first asks the confirm service, then shows its result on the confirm
                // screen.
                EtimeDepositAccountOrderCancelConfirmNwMobileInput input = new EtimeDepositAccountOrderCancelConfirmNwMobileInput();
                input.etimeOrder = orderItemOutput.itemValue;

                new AccountDetailNavigator(new WeakReference<>(ETimeDepositAccountOrderDetailNwActivity.this)).launch(input, new ETimeDepositAccountOrderConfirmNwService(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean iOutputBean) {
                                // The cast assumes the confirm service returns this output type.
                                ETimeDepositAccountOrderConfirmNwMobileOutput output = (ETimeDepositAccountOrderConfirmNwMobileOutput) iOutputBean;
                                // The static tracker field is set to the cancel page name before
                                // the confirm screen opens, so the next screen is tracked as the
                                // cancel flow rather than this detail page.
                                AnalyticsTracker.lastTrackedScreen = ETimeDepositAccountOrderDetailNwActivity.this.getResources().getString(R.string.page_name_e_time_deposit_account_order_cancel);

                                // The operation key tells the confirm screen which transaction it
                                // is confirming.
                                new AccountDetailNavigator(new WeakReference<>(ETimeDepositAccountOrderDetailNwActivity.this)).openTransactionConfirm("ETIME_DEPOSIT_ACCOUNT_ORDER_CANCEL", output);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            }
        });
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The first argument is the no-data flag, as in the orders main activity, so this screen
        // never shows its empty state.
        return new EmptyStateModel(false, 0, R.drawable.no_data_accounts, false);
    }

    @Override
    public final IntValued getHowToType() {
        // Reuses the new-order how-to type.
        return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_ORDER_NEW;
    }

    @Override
    public final String getCustomTitle() {
        return getString(R.string.page_name_etime_deposit_account_order_detail);
    }
}
