/*
 * Drives a form tab that builds an e-time deposit account order, new or edited, from one server
 * output object and passes a filled input to a confirm page. The constructor stores the output,
 * the init parameters and the activity. initViews looks up the views and, unless skipBinding is
 * set, runs the same binding sequence as bindData. The edit flag in initParameters picks the
 * title, the account card key, which amounts are prefilled and shown, and the confirm route. The
 * radio listener writes tutarType, updateAmountVisibility reads it to choose the visible amount
 * views, and submitOrder reads it to choose which input fields to fill.
 */
package com.solrotro.pfm.tabcontent.etimedepositaccount;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountMainOrdersInitParameters;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.etimedepositaccount.orders.ETimeDepositAccountOrdersMainNwActivity;
import com.solrotro.pfm.input.accountsandproducts.etimedepositaccount.orders.EtimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountNewOrEditOrderBaseOutput;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountOrderEditEntryNwMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.AnalyticsTracker;
import app.core.BalanceLimitChecker;
import app.core.CardSelectionKeys;
import app.core.ComboItemMapper;
import app.core.EmptyStateModel;
import app.core.MinAmountValidator;
import app.core.NumberFormatter;
import app.core.SelectedAccountAmountValidator;
import app.core.SessionStore;
import app.core.InvestmentsService;
import shared.TabContent;
import java.util.List;


/**
 * Tab content for creating a new e-time deposit account order or editing an existing one.
 */
public final class ETimeDepositAccountNewOrderOrEditOrderTabContent extends TabContent {



    private AccountSelectorView accountSelectorView;
    private PrefilledSimpleViewWithHeader orderDateInfoView;
    private PrefilledSimpleView orderChangeInfoView;
    private RadioButtonView tutarTypeRadioView;
    private AmountView depositAmountView;
    private AmountView remainAmountView;
    private AmountView sendAmountView;
    private PrefilledSimpleView remainExplanationView;
    private PrefilledSimpleView sendAmountExplanationView;
    private SelectorView occurencySelectorView;
    private GBButton submitButton;

    /**
     * Server output that feeds every setup step. When it is null, hasNoData reports an empty tab.
     * In edit mode it may be the edit-entry subtype, which carries the saved amounts.
     */
    private ETimeDepositAccountNewOrEditOrderBaseOutput orderOutput;
    /**
     * Current amount mode. It starts as TUTAR and changes to SUPURME when the second server option
     * is preselected or the second radio is checked.
     */
    TutarType tutarType = TutarType.TUTAR;


    /**
     * TUTAR uses a single deposit amount. SUPURME uses a remain amount and a send amount together.
     */
    enum TutarType {
        TUTAR, SUPURME
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode) {
        // Canceled results and results with request code 99 are ignored. The selected index is
        // unboxed from the session store before the request code is checked.
        if (resultCode == Activity.RESULT_OK && requestCode != 99) {
            Object customSelectionListItemOutput = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            int customSelectionViewId = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            Object customSelectionListItemAppExtraData = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            // result of the occurrence selection list
            if (requestCode == 1100 && customSelectionListItemOutput != null && customSelectionListItemAppExtraData != null) {
                // The selection is applied only when both the item and its container are present.
                // Otherwise the selector keeps its current value.
                ActivityHelper.applySelection(occurencySelectorView, customSelectionListItemOutput, customSelectionListItemAppExtraData, customSelectionViewId);
            }
        }
    }

    public ETimeDepositAccountNewOrderOrEditOrderTabContent(ViewGroup viewFromInfalter, ETimeDepositAccountOrdersMainNwActivity baseActivity, ETimeDepositAccountNewOrEditOrderBaseOutput orderBaseOutput, ETimeDepositAccountMainOrdersInitParameters initParameters, List<ComboOutputData> occurencyList) {
        // The tab name is always the new-order string. The page name from getTitle
        // changes with the edit flag.
        this.tabName = baseActivity.getString(R.string.tab_name_etime_deposit_account_new_order);
        this.contentView = viewFromInfalter;

        this.activity = baseActivity;
        this.orderOutput = orderBaseOutput;
        this.initParameters = initParameters;
        // The occurrence list passed in is stored as the identity header combo. The occurrence
        // selector itself reads orderOutput.occurencyList.
        this.identityHeaderCombo = occurencyList;
    }


    @Override
    public void initViews() {
        // Each lookup casts the found view, so every id in the layout must belong to the declared
        // widget type.
        this.identityHeader = (IdentityHeaderView) this.contentView.findViewById(R.id.identityHeader);
        this.accountSelectorView = (AccountSelectorView) this.contentView.findViewById(R.id.accountSelectorView);
        this.orderDateInfoView = (PrefilledSimpleViewWithHeader) this.contentView.findViewById(R.id.orderDateInfoView);
        this.orderChangeInfoView = (PrefilledSimpleView) this.contentView.findViewById(R.id.orderChangeInfoView);
        this.tutarTypeRadioView = (RadioButtonView) this.contentView.findViewById(R.id.tutarTypeRadioView);
        this.depositAmountView = (AmountView) this.contentView.findViewById(R.id.amountToDepositView);
        this.remainAmountView = (AmountView) this.contentView.findViewById(R.id.amountToRemainInNonDepositView);
        this.remainExplanationView = (PrefilledSimpleView) this.contentView.findViewById(R.id.textViewRemainExplanation);
        this.sendAmountView = (AmountView) this.contentView.findViewById(R.id.amountToSendDepositAccountView);
        this.sendAmountExplanationView = (PrefilledSimpleView) this.contentView.findViewById(R.id.amountToSendDepositAccountExplanation);
        this.occurencySelectorView = (SelectorView) this.contentView.findViewById(R.id.occurencySelectorView);
        this.submitButton = (GBButton) this.contentView.findViewById(R.id.submitButton);

        // Setup is skipped when this flag is set. bindData repeats the same steps in the
        // same order. loadAccounts runs first, and the radio mode is set before the amount and
        // occurrence views that depend on it.
        if (!this.skipBinding) {
            super.bindData();
            loadAccounts();
            if (this.orderOutput!= null) {
                this.orderDateInfoView.setValueText(orderOutput.islemTarihi);
            }
            setupTutarTypeRadio();
            setupAmounts();
            setupOccurencySelector();

            // submitOrder runs only when the activity's validateForm returns true.
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    if (ETimeDepositAccountNewOrderOrEditOrderTabContent.this.activity.validateForm()) {
                        submitOrder();
                    }
                }
            });
        }
    }

    /**
     * Runs the same sequence as the initViews branch. It sets the radio and click listeners again.
     */
    @Override
    public void bindData() {
        super.bindData();
        loadAccounts();

        if (orderOutput!= null) {
            this.orderDateInfoView.setValueText(orderOutput.islemTarihi);
        }
        setupTutarTypeRadio();
        setupAmounts();
        setupOccurencySelector();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                if (ETimeDepositAccountNewOrderOrEditOrderTabContent.this.activity.validateForm()) {
                    submitOrder();
                }
            }
        });
    }

    /**
     * No empty-state click action or empty-state config is supplied for this tab.
     */
    @Override
    public View.OnClickListener getNoDataClickListener() {
        return null;
    }

    @Override
    public EmptyStateModel getContentConfig() {
        return null;
    }

    @Override
    public void onItemChecked(int position) {

    }

    /**
     * The tab is empty only when no server output was given. Empty account or option lists still
     * count as data.
     */
    @Override
    public boolean hasNoData() {
        return this.orderOutput == null;
    }

    /**
     * The change notice is shown only when editing in SUPURME mode. For example, edit with TUTAR
     * hides it, and new with SUPURME hides it.
     */
    private void updateOrderChangeInfoVisibility(){
        if(initParameters.isOrderEdit && this.tutarType == TutarType.SUPURME){
            orderChangeInfoView.setVisibility(View.VISIBLE);
        }else{
            orderChangeInfoView.setVisibility(View.GONE);
        }
    }

    private void loadAccounts(){
        if (this.orderOutput!= null && this.orderOutput.accountList != null) {
            // The card key differs between edit and new. When the account list is null, the
            // selector is left untouched.
            this.accountSelectorView.setAccountCardContainer(this.orderOutput.accountList, initParameters.isOrderEdit ? "ETIME_DEPOSIT_ACCOUNT_ORDER_EDIT" : "ETIME_DEPOSIT_ACCOUNT_ORDER_NEW");
        }
    }

    private void setupTutarTypeRadio() {

        // orderOutput and its tutarTypes are used without a null check, so this step needs a
        // non-null output.
        this.tutarTypeRadioView.setDataObject(ComboItemMapper.toComboItems(this.orderOutput.tutarTypes));
        this.tutarTypeRadioView.setVisibility(View.VISIBLE);
        this.tutarTypeRadioView.required = true;

        // Index 1 is read, so the list must hold at least two entries. If the second option is
        // preselected, the mode starts as SUPURME. Otherwise the default TUTAR stays.
        if (this.orderOutput.tutarTypes.get(1).isSelected()) {
            this.tutarType = TutarType.SUPURME;
        }

        this.tutarTypeRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                View checkedView = radioGroup.findViewById(i);
                // The mode is chosen from the checked view's tag, not its id. radio0 maps to TUTAR
                // and radio1 to SUPURME. Any other tag leaves the mode and the views unchanged.
                // The tag is cast to String.
                if (((String)AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio0")) {
                    ETimeDepositAccountNewOrderOrEditOrderTabContent.this.tutarType = TutarType.TUTAR;
                    updateAmountVisibility();
                } else if (((String)AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio1")) {
                    ETimeDepositAccountNewOrderOrEditOrderTabContent.this.tutarType = TutarType.SUPURME;
                    updateAmountVisibility();
                }
            }
        });

        // Applies the starting mode once, because the listener only reacts to checks made after it
        // is set.
        this.updateAmountVisibility();
    }

    /**
     * Each branch first refreshes the change notice and then switches the amount views. In TUTAR
     * only the deposit amount is visible. In SUPURME the deposit amount hides and the remain and
     * send amounts appear.
     */
    private void updateAmountVisibility(){
        if (tutarType == TutarType.TUTAR) {
            this.updateOrderChangeInfoVisibility();
            this.depositAmountView.setVisibility(View.VISIBLE);
            this.remainAmountView.setVisibility(View.GONE);
            this.remainExplanationView.setVisibility(View.GONE);
            this.sendAmountView.setVisibility(View.GONE);
            this.sendAmountExplanationView.setVisibility(View.GONE);
        } else {
            this.updateOrderChangeInfoVisibility();
            this.depositAmountView.setVisibility(View.GONE);
            this.remainAmountView.setVisibility(View.VISIBLE);
            // The two explanations are shown only for new orders. When editing, this branch does
            // not touch them, so they keep whatever visibility they already had.
            if(!initParameters.isOrderEdit){
                this.remainExplanationView.setVisibility(View.VISIBLE);
                this.sendAmountExplanationView.setVisibility(View.VISIBLE);
            }
            this.sendAmountView.setVisibility(View.VISIBLE);
        }
    }

    private void setupAmounts(){
        // Saved amounts are prefilled only when editing and the output is the edit-entry subtype.
        // tutar goes to the deposit view, altTutar to the remain view and ustTutar to the send
        // view. All three are filled in either mode, so switching modes shows the saved values.
        if (initParameters.isOrderEdit && this.orderOutput instanceof ETimeDepositAccountOrderEditEntryNwMobileOutput) {
            this.depositAmountView.setAmount(((ETimeDepositAccountOrderEditEntryNwMobileOutput)this.orderOutput).tutar);
            this.remainAmountView.setAmount(((ETimeDepositAccountOrderEditEntryNwMobileOutput)this.orderOutput).altTutar);
            this.sendAmountView.setAmount(((ETimeDepositAccountOrderEditEntryNwMobileOutput)this.orderOutput).ustTutar);
        }
        // The currency is set on all three views in both flows, so a hidden view already has the
        // right currency if the mode changes.
        this.depositAmountView.setCurrency(this.orderOutput.currency);
        this.remainAmountView.setCurrency(this.orderOutput.currency);
        this.sendAmountView.setCurrency(this.orderOutput.currency);
    }

    private void setupOccurencySelector(){
        if (this.orderOutput != null) {
            this.occurencySelectorView.setDataSource(this.orderOutput.occurencyList);
            // The list container wraps the same occurrence list. onActivityResult applies a result
            // with request code 1100 back to this view.
            BaseRecyclerViewAdapter.ListContainerModel lcm = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.orderOutput.occurencyList, "");
            ActivityHelper.setupSelector(this.activity, this.occurencySelectorView, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.getValue(), lcm, "cs//invst/etimedepositaccount/orders/occurency");
            this.occurencySelectorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title follows the edit flag, unlike the tab name set in the constructor.
     */
    @Override
    public String getTitle() {
        if (this.initParameters.isOrderEdit) {
            return this.activity.getString(R.string.page_name_etime_deposit_account_orders_change);
        }else{
            return this.activity.getString(R.string.page_name_etime_deposit_account_orders);
        }
    }

    @Override
    public void onTabShown() {

    }

    public void submitOrder(){
        // This is set to the page name followed by " : ", for example "<orders page name> : ". The
        // name matches getTitle for the same edit flag.
        AnalyticsTracker.lastTrackedScreen = this.initParameters.isOrderEdit ? this.activity.getString(R.string.page_name_etime_deposit_account_orders_change) + " : " : this.activity.getString(R.string.page_name_etime_deposit_account_orders) + " : ";

        EtimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput input = new EtimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput();

        // The selected account is cast to TransAccountMobileOutput, so an account must be
        // selected. Its itemValue is what gets sent.
        input.vadesizHesapSecimi = ((TransAccountMobileOutput) this.accountSelectorView.getDataObject()).itemValue;
        // Only the fields of the current mode are filled. TUTAR sends tutar alone. SUPURME sends
        // ustTutar from the send view and altTutar from the remain view. Values entered for the
        // other mode are not sent.
        if(this.tutarType == TutarType.TUTAR){
            input.tutar = this.depositAmountView.getValue();
        }else{
            input.ustTutar = this.sendAmountView.getValue();
            input.altTutar = this.remainAmountView.getValue();
        }
        // The occurrence is sent by its displayValue.
        input.occurency = ((ComboOutputData) this.occurencySelectorView.getDataObject()).displayValue;

        AccountDetailNavigator inflater = new AccountDetailNavigator(new WeakReference<>(this.activity));
        // Both confirm pages receive the same input as the third argument. Only the route string
        // differs between a new order and an edit.
        if(!initParameters.isOrderEdit){
            inflater.launchConfirmPage("cs//investments/etimedepositaccount/neworder/confirm", null, input, null, null, null, true);
        }else {
            inflater.launchConfirmPage("cs//investments/etimedepositaccount/editorder/confirm", null, input, null, null, null, true);
        }
    }
}
