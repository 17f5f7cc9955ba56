/*
 * Collects the inputs for a decreasing top-up and submits them for confirmation, using one of two
 * layouts chosen by the type of the saved output bean. applySavedData stores that bean, sets the
 * isTurkcell flag and keeps its account/card container. getContentConfig and createContentView
 * need that state, so applySavedData must run before them. createContentView builds the widgets of
 * the chosen branch, and onActivityResult fills the contact picker from a returned intent.
 * onSubmit reads those widgets' data objects into a confirm input. The isTurkcell branch opens its
 * confirm page directly, while the other branch sends a request and opens the confirm screen from
 * the success callback.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.NumberFormatter;
import app.core.EventListener;
import app.core.PreferenceStore2;
import app.core.VodafoneDecreasingTopUpEntryConfirmRequest;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.SessionManager;
import app.core.IntValued;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.payments.topup.TurkcellDecreasingTopUpConfirmMobileInput;
import com.solrotro.pfm.input.payments.topup.VodafoneDecreasingTopUpConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpEntryConfirmMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import app.core.ActivityTracker;
import app.core.RowTypeConstants;

public class TransactionDecreasingTopUpEntryActivity extends BaseTransactionActivity implements EventListener {
    /**
     * Set only when applySavedData receives this type, and read only where isTurkcell is true.
     */
    private TurkcellDecreasingTopUpMobileOutput turkcellOutput;
    /**
     * Set only when applySavedData receives this type, and read only where isTurkcell is false.
     */
    private VodafoneDecreasingTopUpMobileOutput vodafoneOutput;
    /**
     * Chooses the branch in getContentConfig, createContentView and onSubmit, so all three must
     * agree on which output field is populated.
     */
    private boolean isTurkcell;
    private ViewGroup rootView;
    /**
     * Target of the min-limit picker; onSubmit sends the displayValue of the ComboOutputData
     * stored here as altLimit, on the non-isTurkcell branch only.
     */
    private SelectorView minLimitSelectorView;
    /**
     * Free amount entry; onSubmit reads it through getAmount only when isTurkcell is false.
     */
    private AmountView amountView;
    /**
     * Holds the chosen top-up ComboOutputData on the isTurkcell branch; onSubmit sends its
     * displayValue as the load amount.
     */
    private SelectorView amountSelectorView;
    /**
     * Copied from the branch output in applySavedData and passed to accountSelectorView in
     * createContentView.
     */
    private AccountCardMobileContainerOutput accountCardOutput;
    /**
     * The type of its data object decides whether onSubmit fills the account or the card field.
     */
    private AccountSelectorView accountSelectorView;
    /**
     * Filled by onActivityResult; its trimmed value becomes the phone number in onSubmit.
     */
    private ContactPickerView contactPickerView;
    /**
     * Read-only text showing the formatted minThreshold on the isTurkcell branch.
     */
    private PrefilledSimpleViewWithHeader minLimitPrefilledView;
    /**
     * Created only on the non-isTurkcell branch of createContentView and reached through
     * getMinLimitPicker.
     */
    private ComboPickerDialog minLimitPicker;

    /**
     * Package-private; created on the isTurkcell branch and shown directly by the
     * amountSelectorView click listener.
     */
    ComboPickerDialog topUpPicker;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityTracker companion = ActivityTracker.INSTANCE;
        // Marks this instance active; onDestroy clears the same mark, so the two calls pair up
        // over the activity's lifetime.
        companion.setActive(this, true);
    }

    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean1) {
        // Only this type sets isTurkcell; any other bean leaves it false, so every later branch
        // falls through to vodafoneOutput. One of the two types must arrive here before getContentConfig or
        // createContentView runs, because both dereference the output of the chosen branch.
        if (baseOutputBean instanceof TurkcellDecreasingTopUpMobileOutput) {
            this.turkcellOutput = (TurkcellDecreasingTopUpMobileOutput)baseOutputBean;
            this.isTurkcell = true;
            // accountCardOutput must be set before createContentView, which hands it to the account
            // selector.
            this.accountCardOutput = this.turkcellOutput.getAccountAndCardListOutput();
        }
        else if (baseOutputBean instanceof VodafoneDecreasingTopUpMobileOutput) {
            this.vodafoneOutput = (VodafoneDecreasingTopUpMobileOutput)baseOutputBean;
            this.accountCardOutput = this.vodafoneOutput.getAccountAndCardListOutput();
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Both branches build the same model; only the first argument differs, taken from the
        // chosen output's hasNoAvailablePaymentDevice flag, while message, drawable, add-account
        // flag and open-account button type are identical.
        if (this.isTurkcell) {
            final boolean hasNoAvailablePaymentDevice = this.turkcellOutput.isHasNoAvailablePaymentDevice();
            final EmptyStateModel noDataState = new EmptyStateModel(hasNoAvailablePaymentDevice, this.getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
            noDataState.showAddAccount = true;
            noDataState.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
            return noDataState;
        }
        else {
            final boolean hasNoAvailablePaymentDevice2 = this.vodafoneOutput.isHasNoAvailablePaymentDevice();
            final EmptyStateModel noDataState = new EmptyStateModel(hasNoAvailablePaymentDevice2, this.getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
            noDataState.showAddAccount = true;
            noDataState.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
            return noDataState;
        }
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Corporate users get a null listener; all other users get one that records the click and
        // then starts the account-opening route.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return null;
        }
        return new View.OnClickListener(){

            @Override
            public void onClick(final View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // The navigator holds this activity only through a WeakReference, and the trailing
                // true and null arguments are passed as given.
                new AccountDetailNavigator(new WeakReference<>(TransactionDecreasingTopUpEntryActivity.this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
            }
        };
    }

    @Override
    public final IntValued getHowToType() {
        // Fixed help type, the same for both branches.
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent; the same root is returned at the end as the content view.
        this.rootView = (ViewGroup)this.getLayoutInflater().inflate(R.layout.activity_transaction_decreasing_top_up_entry, (ViewGroup)null);
        this.minLimitSelectorView = (SelectorView)this.rootView.findViewById(R.id.minLimitSelectorView);
        this.minLimitPrefilledView = (PrefilledSimpleViewWithHeader)this.rootView.findViewById(R.id.minLimitPrefilledSimpleView);
        this.amountView = (AmountView)this.rootView.findViewById(R.id.tlAmountView);
        this.amountSelectorView = (SelectorView)this.rootView.findViewById(R.id.amountSelectorView);
        this.contactPickerView = (ContactPickerView)this.rootView.findViewById(R.id.contactPickerView);
        (this.accountSelectorView = (AccountSelectorView)this.rootView.findViewById(R.id.paymentToolSelectorView)).setAccountCardContainer(this.accountCardOutput, null);
        if (this.isTurkcell) {
            final List<ComboOutputData> topUpList = this.turkcellOutput.getTopUpList();
            (this.topUpPicker = new ComboPickerDialog(this, topUpList)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(final int n, final Object dataObject) {
                    TransactionDecreasingTopUpEntryActivity.this.amountSelectorView.setDataObject(dataObject);
                    TransactionDecreasingTopUpEntryActivity.this.amountSelectorView.setValueText(((ComboOutputData) dataObject).displayName);
                }
            });
            // The selector and the picker are both fed from getTopUpList, so they list the same
            // items.
            this.amountSelectorView.setDataSource(this.turkcellOutput.getTopUpList());
            this.amountSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    // The click is always recorded, but the picker is not shown while
                    // activityStatus is STOPPED.
                    if (TransactionDecreasingTopUpEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        topUpPicker.show();
                    }
                }
            });
            final PrefilledSimpleViewWithHeader minLimitPrefilledView = this.minLimitPrefilledView;
            final StringBuilder sb = new StringBuilder();
            final BigDecimal minThreshold = this.turkcellOutput.getMinThreshold();
            final Context baseContext = this.getBaseContext();
            // The preferences file name comes from PreferenceStore2.customPreferenceName when it is set; otherwise the
            // default file is used. A missing or empty languagePref falls back to "tr", so the
            // Locale below is always built from a non-empty tag.
            final String read = PreferenceStore2.customPreferenceName;
            String languagePref;
            if (read == null) {
                languagePref = baseContext.getSharedPreferences("com.solrotro.preferences", 0).getString("languagePref", (String)null);
            }
            else {
                languagePref = baseContext.getSharedPreferences(read, 0).getString("languagePref", (String)null);
            }
            if (TextUtils.isEmpty((CharSequence)languagePref)) {
                languagePref = "tr";
            }
            // The text is the formatted minThreshold, a space, then "TL"; the pattern asks for
            // digit grouping and two decimals, so a threshold of 1234.5 renders as the
            // languagePref locale's form of 1,234.50 followed by " TL".
            minLimitPrefilledView.setValueText(sb.append(NumberFormatter.formatForLocale(minThreshold, "###,###,###,###,##0.00", new Locale(languagePref))).append(" ").append("TL").toString());
        }
        else {
            // Mirrors the isTurkcell setup, but for the minimum-limit list; its click listener
            // reaches the dialog through getMinLimitPicker rather than the field.
            final List<ComboOutputData> minLimitList = this.vodafoneOutput.getMinLimitList();
            (this.minLimitPicker = new ComboPickerDialog(this, minLimitList)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(final int n, final Object dataObject) {
                    TransactionDecreasingTopUpEntryActivity.this.minLimitSelectorView.setDataObject(dataObject);
                    TransactionDecreasingTopUpEntryActivity.this.minLimitSelectorView.setValueText(((ComboOutputData) dataObject).displayName);
                }
            });
            this.minLimitSelectorView.setDataSource(this.vodafoneOutput.getMinLimitList());
            this.minLimitSelectorView.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public void onClick(final View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    if (TransactionDecreasingTopUpEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        getMinLimitPicker(TransactionDecreasingTopUpEntryActivity.this).show();
                    }
                }
            });
        }
        // amountView is configured on both branches, though only the non-isTurkcell branch makes
        // it visible; zero and empty entries are refused.
        this.amountView.setCurrency("TL");
        this.amountView.setZeroEnterAllowed(false);
        this.amountView.setAllowEmpty(false);
        this.amountView.setDoublePartEnabilty(false);
        // Only the chosen branch's two views are set VISIBLE here; the others keep whatever
        // visibility the layout gives them.
        if (this.isTurkcell) {
            this.amountSelectorView.setVisibility(View.VISIBLE);
            this.minLimitPrefilledView.setVisibility(View.VISIBLE);
        }
        else {
            this.amountView.setVisibility(View.VISIBLE);
            this.minLimitSelectorView.setVisibility(View.VISIBLE);
        }
        return (View)this.rootView;
    }

    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // -1 is Activity.RESULT_OK; only request code 200 with that result reaches the contact
        // picker, and everything else goes only to super.
        if (n2 == -1 && 200 == n) {
            this.contactPickerView.setPickedContact((Context)this, intent);
        }
    }

    @Override
    public final void onSubmit() {
        if (this.isTurkcell) {
            final TurkcellDecreasingTopUpConfirmMobileInput turkcellDecreasingTopUpConfirmMobileInput = new TurkcellDecreasingTopUpConfirmMobileInput();
            // If the selector's data object is neither type, including null, neither account nor
            // card is set on the input.
            if (this.accountSelectorView.getDataObject() instanceof TransAccountMobileOutput) {
                turkcellDecreasingTopUpConfirmMobileInput.setAccount(((TransAccountMobileOutput)this.accountSelectorView.getDataObject()).itemValue);
            }
            else if (this.accountSelectorView.getDataObject() instanceof TransCardMobileOutput) {
                turkcellDecreasingTopUpConfirmMobileInput.setCard(((TransCardMobileOutput)this.accountSelectorView.getDataObject()).itemValue);
            }
            // Phone number is sent without its leading zero
            String trim = this.contactPickerView.getValue();
            // A null or blank value is passed on unchanged; otherwise it is trimmed and one
            // leading zero is dropped, so " 0123 " becomes "123" and "00123" becomes "0123".
            if (trim != null && !"".equals(trim.trim())) {
                trim = trim.trim();
                if (trim.startsWith("0")) {
                    trim = trim.substring(1);
                }
            }
            final PhoneNumInput cepTelefonuNo = new PhoneNumInput();
            cepTelefonuNo.phoneNum = trim;
            turkcellDecreasingTopUpConfirmMobileInput.setCepTelefonuNo(cepTelefonuNo);
            final ComboOutputData tlYuklemeTutari = (ComboOutputData)this.amountSelectorView.getDataObject();
            String displayValue;
            // With no selection the load amount is sent as null.
            if (tlYuklemeTutari != null) {
                displayValue = tlYuklemeTutari.displayValue;
            }
            else {
                displayValue = null;
            }
            turkcellDecreasingTopUpConfirmMobileInput.setTlYuklemeTutari(displayValue);
            // This branch has no callback: the input goes straight to the confirm route, with the
            // remaining arguments null and the flag true.
            new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage("cs//pymnt/topup/turkcell/decreasingtopuplist/entry/confirm", null, turkcellDecreasingTopUpConfirmMobileInput, null, null, null, true);
        }
        else {
            final VodafoneDecreasingTopUpConfirmMobileInput vodafoneDecreasingTopUpConfirmMobileInput = new VodafoneDecreasingTopUpConfirmMobileInput();
            if (this.accountSelectorView.getDataObject() instanceof TransAccountMobileOutput) {
                vodafoneDecreasingTopUpConfirmMobileInput.setAccount(((TransAccountMobileOutput)this.accountSelectorView.getDataObject()).itemValue);
            }
            else if (this.accountSelectorView.getDataObject() instanceof TransCardMobileOutput) {
                vodafoneDecreasingTopUpConfirmMobileInput.setCard(((TransCardMobileOutput)this.accountSelectorView.getDataObject()).itemValue);
            }
            // Phone number is sent without its leading zero
            String trim2 = this.contactPickerView.getValue();
            // Same rule as the isTurkcell branch: " 0123 " becomes "123", and null or blank values
            // pass through untouched.
            if (trim2 != null && !"".equals(trim2.trim())) {
                trim2 = trim2.trim();
                if (trim2.startsWith("0")) {
                    trim2 = trim2.substring(1);
                }
            }
            final PhoneNumInput cepTelefonuNo2 = new PhoneNumInput();
            cepTelefonuNo2.phoneNum = trim2;
            vodafoneDecreasingTopUpConfirmMobileInput.setCepTelefonuNo(cepTelefonuNo2);
            // The amount comes from amountView, which refuses zero and empty entry as set in
            // createContentView.
            vodafoneDecreasingTopUpConfirmMobileInput.setTutar(this.amountView.getAmount());
            final ComboOutputData altLimit = (ComboOutputData)this.minLimitSelectorView.getDataObject();
            String displayValue2;
            // With no minimum limit chosen, altLimit is sent as null.
            if (altLimit != null) {
                displayValue2 = altLimit.displayValue;
            }
            else {
                displayValue2 = null;
            }
            vodafoneDecreasingTopUpConfirmMobileInput.setAltLimit(displayValue2);
            // This branch confirms through a callback: the response is cast to the confirm output
            // and forwarded with RowTypeConstants.vodafoneDecreasingTopUp.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(vodafoneDecreasingTopUpConfirmMobileInput, new VodafoneDecreasingTopUpEntryConfirmRequest(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    final VodafoneDecreasingTopUpEntryConfirmMobileOutput vodafoneDecreasingTopUpEntryConfirmMobileOutput = (VodafoneDecreasingTopUpEntryConfirmMobileOutput)baseOutputBean;
                    // The confirm screen is opened with a fresh navigator built from this
                    // activity, again held only through a WeakReference.
                    new AccountDetailNavigator(new WeakReference<>(TransactionDecreasingTopUpEntryActivity.this)).openTransactionConfirm(RowTypeConstants.vodafoneDecreasingTopUp, vodafoneDecreasingTopUpEntryConfirmMobileOutput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }

    @Override
    public final void onEvent(final AccountSelectorView accountSelectorView, final Object o, final int selectedIndex, final Object datasource, final List<Integer> list) {
        // Acts on the field, not on the view argument; the index is always applied, the data
        // source is replaced only when non-null, and the other arguments are ignored.
        this.accountSelectorView.setSelectedIndex(selectedIndex);
        if (datasource != null) {
            this.accountSelectorView.setDataSource(datasource);
        }
    }

    public void onDestroy() {
        final ActivityTracker companion = ActivityTracker.INSTANCE;
        // The active mark is cleared before super.onDestroy runs.
        companion.setActive(this, false);
        super.onDestroy();
    }

    /**
     * Accessor for minLimitPicker, used by the listener set up in createContentView.
     */
    static ComboPickerDialog getMinLimitPicker(final TransactionDecreasingTopUpEntryActivity transactionDecreasingTopUpEntryActivity) {
        // Returns null until createContentView has run its non-isTurkcell branch, which is the
        // only place the picker is created.
        return transactionDecreasingTopUpEntryActivity.minLimitPicker;
    }
}
