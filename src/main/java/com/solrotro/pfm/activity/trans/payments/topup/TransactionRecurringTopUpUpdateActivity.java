/*
 * Edits a recurring top-up. applySavedData stores an option bean and a detail bean,
 * createContentView builds the form from them, and onSubmit sends the chosen values to the
 * entry-confirm service. Each of the three selectors (amount, period, day) is paired with a
 * ComboPickerDialog: a click listener opens the dialog, and a selection listener copies the chosen
 * ComboOutputData back onto the selector, which shows its displayName and later sends its
 * displayValue. applySavedData has to run first, because the other methods dereference both beans
 * without checks. On success, the confirm output is handed to the transaction-confirm screen.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

import app.core.TurkcellRecurringTopUpEntryConfirmRequest;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.SessionManager;
import app.core.IntValued;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.payments.topup.TurkcellRecurringTopUpConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpEntryConfirmMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;

/**
 * Edit screen for a recurring top-up. read() must run before createContentView() and onSubmit(),
 * because both dereference mobileOutput and detailOutput without null checks.
 */
public class TransactionRecurringTopUpUpdateActivity extends BaseTransactionActivity {
    private PrefilledSimpleViewWithHeader mobilePhonePrefilledSimpleView;
    private AccountSelectorView paymentToolSelectorView;
    /**
     * These three are package-visible, unlike their neighbours, because the selection listeners
     * write the chosen item into them directly.
     */
    SelectorView loadAmountSelectorView;
    SelectorView loadDaySelectorView;
    SelectorView loadPeriodSelectorView;
    private LinearLayout contentLayout;
    private ViewGroup rootView;
    private ComboPickerDialog topUpAdapter;
    /**
     * Package-visible so the period click listener can open it without an accessor; the other two
     * dialogs are reached through static getters.
     */
    ComboPickerDialog paymentTypeAdapter;
    private ComboPickerDialog paymentType2Adapter;
    /**
     * Both beans are set only by applySavedData; mobileOutput supplies the selectable lists and
     * the account/card list, and detailOutput supplies the phone number.
     */
    private TurkcellRecurringTopUpDetailMobileOutput detailOutput;
    private TurkcellRecurringTopUpMobileOutput mobileOutput;
    private String phoneNumber;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Requires mobileOutput to be set. The empty state is driven by whether the bean reports
        // no available payment device, and it offers opening a new account with the
        // account-opening message.
        boolean flag = mobileOutput.isHasNoAvailablePaymentDevice();
        String s = getString(R.string.account_opening_no_data_msg);
        EmptyStateModel performviewcreated = new EmptyStateModel(flag, s, R.drawable.no_data_accounts, true);
        performviewcreated.showAddAccount = true;
        performviewcreated.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        return performviewcreated;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Corporate users get no handler (null); all others get one that logs the click and starts
        // the current-account-opening service.
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            return new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    new AccountDetailNavigator(new WeakReference<>(TransactionRecurringTopUpUpdateActivity.this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
                }
            };
        } else {
            return null;
        }
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup)getLayoutInflater().inflate(R.layout.activity_transaction_recurring_top_up_update, null);
        loadDaySelectorView = (SelectorView)rootView.findViewById(R.id.loadDaySelectorView);
        loadPeriodSelectorView = (SelectorView)rootView.findViewById(R.id.loadFrequenceSelectorView);
        loadAmountSelectorView = (SelectorView)rootView.findViewById(R.id.tlSelectorView);
        paymentToolSelectorView = (AccountSelectorView)rootView.findViewById(R.id.paymentToolSelectorView);
        mobilePhonePrefilledSimpleView = (PrefilledSimpleViewWithHeader)rootView.findViewById(R.id.mobilePhonePrefilledSimpleView);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.contentLayout);
        // phoneNumber was set by applySavedData, and the payment tool selector lists the accounts
        // and cards from mobileOutput with the topUp row type.
        mobilePhonePrefilledSimpleView.setValueText(phoneNumber);
        paymentToolSelectorView.setAccountCardContainer(mobileOutput.getAccountAndCardListOutput(), RowTypeConstants.topUp);
        // Each picker follows the same order: build the dialog over its list, attach the listener
        // that writes a pick back, show whatever index the dialog already holds via bindSelector,
        // give the selector the same list, then make a click open the dialog. Amount uses the
        // top-up list, period uses the payment type list, and day uses the second payment type
        // list.
        topUpAdapter = new ComboPickerDialog(this, mobileOutput.getTopUpList());
        topUpAdapter.setItemSelectListener(new TransactionRecurringTopUpUpdateActivity$1(this));
        bindSelector(loadAmountSelectorView, topUpAdapter);
        loadAmountSelectorView.setDataSource(mobileOutput.getTopUpList());
        loadAmountSelectorView.setOnClickListener(new TransactionRecurringTopUpUpdateActivity$3(this));
        paymentTypeAdapter = new ComboPickerDialog(this, mobileOutput.getPaymentTypeList());
        paymentTypeAdapter.setItemSelectListener(new TransactionRecurringTopUpUpdateActivity$2(this));
        bindSelector(loadPeriodSelectorView, paymentTypeAdapter);
        loadPeriodSelectorView.setDataSource(mobileOutput.getPaymentTypeList());
        loadPeriodSelectorView.setOnClickListener(new TransactionRecurringTopUpUpdateActivity$4(this));
        paymentType2Adapter = new ComboPickerDialog(this, mobileOutput.getPaymentType2List());
        paymentType2Adapter.setItemSelectListener(new TransactionRecurringTopUpUpdateActivity$7(this));
        bindSelector(loadDaySelectorView, paymentType2Adapter);
        loadDaySelectorView.setDataSource(mobileOutput.getPaymentType2List());
        loadDaySelectorView.setOnClickListener(new TransactionRecurringTopUpUpdateActivity$6(this));
        return rootView;
    }

    // Shows the adapter's currently selected item, if any, in the selector.
    private static void bindSelector(SelectorView selectorview, ComboPickerDialog adapter) {
        // An index of -1 means nothing is chosen, so the selector gets a null data object and null
        // text; otherwise the item at selectedIndex supplies both. For example, index 2 shows the
        // displayName of the third item.
        Object obj = null;
        int i = adapter.selectedIndex;
        if (i != -1) {
            obj = adapter.items.get(adapter.selectedIndex);
        }
        selectorview.setDataObject(obj);
        String s = null;
        if (obj != null) {
            s = ((ComboOutputData)obj).displayName;
        }
        selectorview.setValueText(s);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseoutputbean, BaseOutputBean baseoutputbean1) {
        // Both casts are unchecked: the first bean must be the recurring top-up option bean and
        // the second its detail bean, or a ClassCastException is thrown.
        mobileOutput = (TurkcellRecurringTopUpMobileOutput)baseoutputbean;
        detailOutput = (TurkcellRecurringTopUpDetailMobileOutput)baseoutputbean1;
        // phoneNumber is taken from the detail bean only; createContentView() shows it, and onSubmit()
        // reads it again from detailOutput.
        phoneNumber = detailOutput.getCepTelefonu();
    }

    @Override
    public final void onSubmit() {
        // Collects the form into the confirm input; nothing here checks that a selector has a
        // value, so unset fields are sent as null.
        TurkcellRecurringTopUpConfirmMobileInput turkcellrecurringtopupconfirmmobileinput = new TurkcellRecurringTopUpConfirmMobileInput();
        Object obj = paymentToolSelectorView.getDataObject();
        // The payment tool is either an account or a card, and its itemValue goes to the matching
        // setter; with no selection, or an object of another type, neither is set.
        if (obj != null && (obj instanceof TransAccountMobileOutput)) {
            turkcellrecurringtopupconfirmmobileinput.setAccount(((TransAccountMobileOutput)obj).itemValue);
        } else if (obj != null && (obj instanceof TransCardMobileOutput)) {
            turkcellrecurringtopupconfirmmobileinput.setCard(((TransCardMobileOutput)obj).itemValue);
        }
        // The phone number is read from detailOutput rather than from the displayed field, and obj
        // is reused to hold the PhoneNumInput.
        obj = new PhoneNumInput();
        ((PhoneNumInput) (obj)).phoneNum = detailOutput.getCepTelefonu();
        turkcellrecurringtopupconfirmmobileinput.setCepTelefonuNo(((PhoneNumInput) (obj)));
        // Each selector sends the displayValue of its chosen item while the screen shows
        // displayName; with no selection, null is sent.
        obj = (ComboOutputData)loadAmountSelectorView.getDataObject();
        String s;
        if (obj != null) {
            s = ((ComboOutputData) (obj)).displayValue;
        } else {
            s = null;
        }
        turkcellrecurringtopupconfirmmobileinput.setTlYuklemeTutari(s);
        ComboOutputData selected = (ComboOutputData)loadPeriodSelectorView.getDataObject();
        s = selected != null ? selected.displayValue : null;
        turkcellrecurringtopupconfirmmobileinput.setYuklemePeriyodu(s);
        selected = (ComboOutputData)loadDaySelectorView.getDataObject();
        s = selected != null ? selected.displayValue : null;
        turkcellrecurringtopupconfirmmobileinput.setYuklemeGunu(s);
        (new ServiceLauncher(new WeakReference<>(this))).launch(turkcellrecurringtopupconfirmmobileinput, new TurkcellRecurringTopUpEntryConfirmRequest(), new ServiceLauncher.SuccessCallback() {

            @Override
            public final void onSuccess(BaseOutputBean baseoutputbean) {
                // The response is treated as the entry-confirm bean and opens the
                // transaction-confirm screen with the turkcellRecurringTopUpUpdate row type. The
                // launch passes no failure callback and uses default error handling.
                baseoutputbean = (TurkcellRecurringTopUpEntryConfirmMobileOutput)baseoutputbean;
                (new AccountDetailNavigator(new WeakReference<>(TransactionRecurringTopUpUpdateActivity.this))).openTransactionConfirm(RowTypeConstants.turkcellRecurringTopUpUpdate, (BaseTransactionConfirmOutput) baseoutputbean);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * These static accessors let the click listeners reach the private dialog fields.
     */
    static ComboPickerDialog getTopUpAdapter(TransactionRecurringTopUpUpdateActivity transactionrecurringtopupupdateactivity) {
        return transactionrecurringtopupupdateactivity.topUpAdapter;
    }

    static ComboPickerDialog getPaymentType2Adapter(TransactionRecurringTopUpUpdateActivity transactionrecurringtopupupdateactivity) {
        return transactionrecurringtopupupdateactivity.paymentType2Adapter;
    }
}
