package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.NameAndSurnameInputView;
import com.solrotro.android.widget.PickerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccounEFTInputView;
import com.solrotro.android.widget.RecipientsAccountMoneyTransferInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.android.widget.TCKNInputView;
import com.solrotro.android.widget.TaxNoInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$5;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.eft.EftBranchListMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickEFTToNameUpdateConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferToAccountUpdateMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameUpdateConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.retail.QuickMoneyTransferMergedUpdateMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToNameUpdateMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameNewRecordEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.RecordedMoneyTransferContainerOutput;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import o.AdjustEventFailure;
import o.AdjustEventSuccess;
import o.EventAttributeKeyRule;
import o.GooglePlayServicesClient$GooglePlayServicesInfo;
import o.R$dimen;
import o.WakefulBroadcastReceiver;
import o.checkContext;
import o.checkSessionResponseI;
import o.collectSwipeEvent;
import o.collectTouchEvent;
import o.getAllWorkSpecIds;
import o.getAttributionI;
import o.getSignature;
import o.getWorkSpecIds;
import o.performStop;
import o.registerForActivityResult;
import o.setAlignmentMode;
import o.setFocusedView;
import o.setOnEventTrackingSucceededListener;
import o.setPurchaseTime;

public class QuickMoneyTransferRetailNewRecordActivity extends BaseTransactionEntryActivity
{
    private SimpleInputView         recordNameInput;
    private SelectorView            recordTypeSelector;
    /**
     * In-bank account number input, created inline by refreshFields the first time MT_TO_ACCOUNT
     * is shown and reused after that.
     */
    private RecipientsAccountMoneyTransferInputView accountInput;
    private BranchPickerView        branchPicker;
    private DescriptionMessageInputView             descriptionInput;
    /**
     * In-bank payment types from the entry or merged update output; getRentTypes returns this list
     * for the MT and MT_TO_NAME categories.
     */
    private List<RentTypeMobileOutput>              rentTypeList;
    /**
     * Payment types for the two EFT categories, filled from the same outputs as rentTypeList.
     */
    private List<RentTypeMobileOutput>              eftRentTypeList;
    /**
     * The list the current payment selector was built from. createPaymentTypeSelector compares it
     * by reference with getRentTypes to decide whether the selector can be reused.
     */
    private List<RentTypeMobileOutput>              paymentRentTypes;
    private SelectorView            paymentTypeSelector;
    private NameAndSurnameInputView fatherNameInput;
    private SimpleInputView         addressInput;
    private DatePickerView          birthDateInput;
    private IBANInputView           ibanInput;
    private TaxNoInputView          taxNoInput;
    RecipientsAccounEFTInputView    eftAccountInput;
    private SelectorView            branchSelector;
    private EFTTaxNoTCKNInputView   eftTaxInput;
    /**
     * Built by showEftToNameFields before createTaxNoInput runs, and attached by createTaxNoInput
     * only when processType is EFT_TO_NAME.
     */
    AdjustEventFailure              eftTaxValidator;
    SimplePhoneNumberInputView      receiverPhoneInput;
    TCKNInputView                   tcknInput;
    SimplePhoneNumberInputView      senderPhoneInput;
    private ViewGroup               rootView;
    /**
     * Container for every form section. clearContentViews hides its children, addSection appends
     * to it and arrangeFocusOrder links its children in order.
     */
    private ViewGroup               contentLayout;
    /**
     * String form of the record type selector's A_ value after each pick; it is "" until the first
     * pick, including when createRecordTypeSelector runs.
     */
    private String                  recordTypeValue = "";
    private List<ComboOutputData>   transferTypes;
    private RadioButtonView         accountSourceRadio;
    private RadioButtonView         personTypeRadio;
    private NameAndSurnameInputView receiverNameInput;
    private SelectorView            bankSelector;
    private SelectorView            citySelector;
    /**
     * Starts as MT_TO_ACCOUNT and is rewritten by updateProcessType and resolveUpdateProcessType;
     * refreshFields switches on it and getMediaId groups it with getCategory.
     */
    private ProcessType             processType = ProcessType.MT_TO_ACCOUNT;
    private setFocusedView paymentTypePicker;
    private setFocusedView recordTypePicker;
    /**
     * A non-null value means update mode. The prefilling builders compute ProcessMode from this
     * check alone, and each of them reads the four update outputs inside it in a fixed order.
     */
    QuickMoneyTransferMergedUpdateMobileOutput      mergedUpdateData;
    /**
     * Bank, city, branch and center office lists plus the saved selection indices. It is set by
     * copyEftUpdate in update mode or by the EFT show methods after a fetch, and the three EFT
     * selector clicks read it.
     */
    QuickEFTToAccountUpdateMobileOutput             eftUpdateData;
    /**
     * Stored record from the extras of an update; resolveUpdateProcessType reads its iban to tell
     * IBAN records from account records.
     */
    private RecordedMoneyTransferContainerOutput    recordedTransfer;
    /**
     * Cache for the to-name entry data. showPersonalToNameFields and populateTaxNoInput store it,
     * fetchToNameEntry reuses it, and createBirthDateInput takes its year bounds from it.
     */
    QuickMoneyTransferToNameNewRecordEntryMobileOutput toNameEntryData;
    /**
     * Runs when a record type is picked, both from the picker and once programmatically from
     * isPlayable in update mode.
     */
    private setFocusedView.write recordTypeListener = new setFocusedView.write() {
        @Override
        public final void MediaBrowserCompat$CustomActionResultReceiver(int position, Object data) {
            // The picked item is taken by position from the selector's B_ result and cast to
            // ComboOutputData; the data argument is ignored here.
            final ComboOutputData selectedItem = (ComboOutputData) ((List) QuickMoneyTransferRetailNewRecordActivity.this.recordTypeSelector.B_()).get(position);
            QuickMoneyTransferRetailNewRecordActivity.this.recordTypeSelector.setValueText(selectedItem.displayName);
            QuickMoneyTransferRetailNewRecordActivity.this.recordTypeSelector.setDataObject(selectedItem);
            // recordTypeValue is read after setDataObject, so it holds the string form of the A_
            // value for the new pick rather than the display name.
            QuickMoneyTransferRetailNewRecordActivity.this.recordTypeValue = QuickMoneyTransferRetailNewRecordActivity.this.recordTypeSelector.A_().toString();
            QuickMoneyTransferRetailNewRecordActivity.this.recordTypeSelector.setSelectedIndex(position);
            // refreshFields then derives the process type from the selector's containsKey and the
            // radios and rebuilds the form below the selector.
            QuickMoneyTransferRetailNewRecordActivity.this.refreshFields();
        }
    };
    /**
     * Set by isPlayable just before its programmatic record type pick and cleared by the next
     * updateProcessType call, which then keeps processType unchanged.
     */
    boolean                         suppressTypeChange = false;

    /**
     * Static accessor that the click listeners use to reach the branch selector.
     */
    static SelectorView getBranchSelector(final QuickMoneyTransferRetailNewRecordActivity activity) {
        return activity.branchSelector;
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the call in onDestroy that passes false for the same activity.
        registerForActivityResult.RemoteActionCompatParcelizer.write(this, true);
    }
    
    @Override
    public final void read(final BaseOutputBean dData, final BaseOutputBean dExtras) {
        if (dData instanceof QuickMoneyTransferEntryMobileOutput) {
            final QuickMoneyTransferEntryMobileOutput entryData = (QuickMoneyTransferEntryMobileOutput)dData;
            // The entry output supplies the record types for the top selector and the two rent
            // type lists; mergedUpdateData stays null, so every builder treats the screen as a new
            // record.
            this.transferTypes = entryData.transferTypesList;
            this.rentTypeList = entryData.rentTypeList;
            this.eftRentTypeList = entryData.eftRentTypeList;
        }
        else if (dData instanceof QuickMoneyTransferMergedUpdateMobileOutput) {
            this.mergedUpdateData = (QuickMoneyTransferMergedUpdateMobileOutput)dData;
            // The update output supplies the same three lists as the entry output, so the
            // selectors are built the same way in both modes.
            this.transferTypes = this.mergedUpdateData.transferTypesList;
            this.rentTypeList = this.mergedUpdateData.rentTypeList;
            this.eftRentTypeList = this.mergedUpdateData.eftRentTypeList;
            // instanceof is false for null, so the extras are kept only when they are a
            // RecordedMoneyTransferContainerOutput; resolveUpdateProcessType later reads its iban.
            if (dExtras != null && dExtras instanceof RecordedMoneyTransferContainerOutput) {
                this.recordedTransfer = (RecordedMoneyTransferContainerOutput)dExtras;
            }
            // When no record type selector exists yet, this call sets MT_TO_ACCOUNT and then
            // resolves the stored record's type, which isPlayable turns into a selector position.
            this.updateProcessType();
        }
    }
    
    @Override
    public final View isPlayable() {
        this.rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_qmt_retail_new_record, null);
        this.contentLayout = (ViewGroup)this.rootView.findViewById(R.id.contentLayout);
        if (this.transferTypes != null) {
            this.addSection(this.createRecordTypeSelector());
            final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
            if (processMode == ProcessMode.UPDATE) {
                // getSelectedIndex maps the type resolved in read to its record type position: 0
                // for the IBAN types, 1 for the account types, 2 for the name types. For example,
                // an EFT_TO_ACCOUNT record selects position 1. The size check skips the pick when
                // the list is too short for that position.
                final int sel = this.processType.getSelectedIndex();
                if (sel != -1 && this.transferTypes.size() > sel) {
                    // Without the flag, the updateProcessType call inside refreshFields would
                    // recompute the type from radios that do not exist yet; at position 1 with no
                    // account source radio that gives MT_TO_ACCOUNT and would turn an EFT account
                    // record into an in-bank one.
                    this.suppressTypeChange = true;
                    this.recordTypeListener.MediaBrowserCompat$CustomActionResultReceiver(sel, this.transferTypes.get(sel));
                }
            }
        }
        return this.rootView;
    }
    
    /**
     * Children are only set to visibility 8 (View.GONE), not removed, so cached views keep their
     * text and addSection can show them again. The loop runs from the last child to the first.
     */
    final void clearContentViews() {
        for (int i = this.contentLayout.getChildCount() - 1; i >= 0; --i) {
            final View child = this.contentLayout.getChildAt(i);
            if (child != null) {
                child.setVisibility(8);
            }
        }
    }
    
    /**
     * Shows the view (0 is View.VISIBLE) and appends it to contentLayout. Because each shown view
     * is detached and re-appended, after a refresh the visible views form the tail of
     * contentLayout in build order, and the hidden ones stay ahead of them. A null view is
     * ignored.
     */
    private void addSection(final View view) {
        if (view != null) {
            view.setVisibility(0);
            // -1 is View.NO_ID. A generated id is needed because arrangeFocusOrder links views
            // through setNextFocusDownId, which works with ids.
            if (view.getId() == -1) {
                view.setId(setOnEventTrackingSucceededListener.write());
            }
            // ViewGroup.addView throws IllegalStateException for a child that already has a
            // parent, so the view is detached first; a view already in contentLayout is thereby
            // moved to the end.
            if (view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            this.contentLayout.addView(view);
        }
    }
    
    // Links each child's focus-down target to the next child that takes IME options, skipping pickers.
    final void arrangeFocusOrder() {
        // Each child except the last searches forward for the first later child that has
        // setImeOptions and is not a PickerView. For children [A, P, B], where A and B have
        // setImeOptions and P is a PickerView, A's focus-down target skips P and becomes B, and
        // P's target is also B. Hidden children are scanned as well.
        for (int i = 0; i < this.contentLayout.getChildCount() - 1; ++i) {
            final View current = this.contentLayout.getChildAt(i);
            int j = i + 1;
            View next = this.contentLayout.getChildAt(j);
            while (!hasImeOptions(next) || next instanceof PickerView) {
                j++;
                if (j >= this.contentLayout.getChildCount()) {
                    break;
                }
                next = this.contentLayout.getChildAt(j);
            }
            // The search can stop at the last child without a match, so the test is repeated. When
            // no later child qualifies, the current child's focus-down id is left as it was.
            if (hasImeOptions(next)) {
                current.setNextFocusDownId(next.getId());
            }
        }
    }
    
    /**
     * Class.getMethods lists public methods, inherited ones included, so any view whose class or a
     * superclass has a public method named setImeOptions counts, whatever its parameters.
     */
    private static boolean hasImeOptions(final View view) {
        final Method[] methods = view.getClass().getMethods();
        boolean hasImeOption = false;
        for (final Method method : methods) {
            if (method.getName().equals("setImeOptions")) {
                hasImeOption = true;
                break;
            }
        }
        return hasImeOption;
    }
    
    // Derives the process type from the record type selector and the radio choices.
    private void updateProcessType() {
        // This branch runs when the record type selector has not been created, such as when read
        // is called before isPlayable. In update mode the stored record then replaces the
        // MT_TO_ACCOUNT default.
        if (this.recordTypeSelector == null) {
            this.processType = ProcessType.MT_TO_ACCOUNT;
            final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
            if (processMode == ProcessMode.UPDATE) {
                this.resolveUpdateProcessType();
            }
            return;
        }
        // Consumes the flag that isPlayable sets: the flag is cleared and processType stays as it
        // is, so only the first refresh after the programmatic pick skips recomputation.
        if (this.suppressTypeChange) {
            this.suppressTypeChange = false;
            return;
        }
        // containsKey is taken as the record type position: 0 picks between the two IBAN types, 1
        // the account types and 2 the name types, the inverse of ProcessType.getSelectedIndex. Any
        // other value leaves processType unchanged.
        switch (this.recordTypeSelector.containsKey) {
            case 0: {
                // At the IBAN position the type is EFT_TO_IBAN when
                // EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver accepts the
                // IBAN input, and MT_TO_IBAN otherwise; H_ uses the same test for its typology
                // value.
                if (EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(this.ibanInput)) {
                    this.processType = ProcessType.EFT_TO_IBAN;
                }
                else {
                    this.processType = ProcessType.MT_TO_IBAN;
                }
                break;
            }
            case 1: {
                this.resolveAccountProcessType();
                break;
            }
            case 2: {
                this.resolveNameProcessType();
                break;
            }
            default:
                break;
        }
    }
    
    private void resolveUpdateProcessType() {
        // Requires recordedTransfer, which read sets only from matching extras. The stored iban is
        // compared with collectTouchEvent.MediaBrowserCompat$ItemReceiver, and any value that
        // differs, null included, counts as having an IBAN.
        final boolean hasIban = !collectTouchEvent.MediaBrowserCompat$ItemReceiver.equals(this.recordedTransfer.recordedMoneyTransferMobileOutput.iban);
        // The four update outputs are checked in this order and the first non-null one decides. If
        // all four are null, processType keeps the MT_TO_ACCOUNT set by updateProcessType.
        if (this.mergedUpdateData.mtToAccountUpdateMobileOutput != null) {
            if (hasIban) {
                this.processType = ProcessType.MT_TO_IBAN;
            }
            else {
                this.processType = ProcessType.MT_TO_ACCOUNT;
            }
        }
        else if (this.mergedUpdateData.mtToNameUpdateMobileOutput != null) {
            // "T" is the display value of the trade item in createPersonTypeRadio, so a stored "T"
            // record reopens as MT_TO_NAME_CORPORATE and any other value gives the personal type.
            // A null aliciTipi throws NullPointerException here.
            if (this.mergedUpdateData.mtToNameUpdateMobileOutput.aliciTipi.equals("T")) {
                this.processType = ProcessType.MT_TO_NAME_CORPORATE;
            }
            else {
                this.processType = ProcessType.MT_TO_NAME_PERSONAL;
            }
        }
        else if (this.mergedUpdateData.eftToAccountUpdateMobileOutput != null) {
            if (hasIban) {
                this.processType = ProcessType.EFT_TO_IBAN;
            }
            else {
                this.processType = ProcessType.EFT_TO_ACCOUNT;
            }
            // The EFT lists and saved indices are moved into eftUpdateData, so the EFT selectors
            // can preselect them and fetchEftAccountUpdate reuses them without calling the
            // service.
            this.copyEftUpdate(this.mergedUpdateData.eftToAccountUpdateMobileOutput);
        }
        else if (this.mergedUpdateData.eftToNameUpdateMobileOutput != null) {
            this.processType = ProcessType.EFT_TO_NAME;
            this.copyEftUpdate(this.mergedUpdateData.eftToNameUpdateMobileOutput);
        }
    }
    
    /**
     * Both EFT update types are turned into one QuickEFTToAccountUpdateMobileOutput because the
     * selectors and show methods read only that type. The lists are assigned rather than copied,
     * so the new object shares them with the source. An argument of any other type leaves
     * eftUpdateData unchanged.
     */
    private void copyEftUpdate(Object fromData) {
        if (fromData instanceof QuickEFTToAccountUpdateMobileOutput) {
            final QuickEFTToAccountUpdateMobileOutput update = (QuickEFTToAccountUpdateMobileOutput) fromData;
            this.eftUpdateData = new QuickEFTToAccountUpdateMobileOutput();
            this.eftUpdateData.bankList = update.bankList;
            this.eftUpdateData.cityList = update.cityList;
            this.eftUpdateData.branchList = update.branchList;
            this.eftUpdateData.centerOfficeList = update.centerOfficeList;
            this.eftUpdateData.selectedBankIndex = update.selectedBankIndex;
            this.eftUpdateData.selectedCityIndex = update.selectedCityIndex;
            this.eftUpdateData.selectedBranchIndex = update.selectedBranchIndex;
        }
        else if (fromData instanceof QuickEFTToNameUpdateMobileOutput) {
            final QuickEFTToNameUpdateMobileOutput update2 = (QuickEFTToNameUpdateMobileOutput) fromData;
            this.eftUpdateData = new QuickEFTToAccountUpdateMobileOutput();
            this.eftUpdateData.bankList = update2.bankList;
            this.eftUpdateData.cityList = update2.cityList;
            this.eftUpdateData.branchList = update2.branchList;
            this.eftUpdateData.selectedBankIndex = update2.selectedBankIndex;
            this.eftUpdateData.selectedCityIndex = update2.selectedCityIndex;
            this.eftUpdateData.selectedBranchIndex = update2.selectedBranchIndex;
        }
    }
    
    private void resolveAccountProcessType() {
        // At the account position, a MediaBrowserCompat$ItemReceiver of 0 on the account source
        // radio gives the in-bank type and any other value gives EFT_TO_ACCOUNT. With no radio
        // built yet, the result is MT_TO_ACCOUNT.
        this.processType = ProcessType.MT_TO_ACCOUNT;
        if (this.accountSourceRadio != null) {
            if (this.accountSourceRadio.MediaBrowserCompat$ItemReceiver() == 0) {
                this.processType = ProcessType.MT_TO_ACCOUNT;
            }
            else {
                this.processType = ProcessType.EFT_TO_ACCOUNT;
            }
        }
    }
    
    private void resolveNameProcessType() {
        // At the name position, account source 0 hands the choice to the person type radio (0 or
        // not yet built gives personal, anything else corporate), and any other account source
        // gives EFT_TO_NAME. For example, source 0 with person type 1 gives MT_TO_NAME_CORPORATE.
        // Without an account source radio the result is MT_TO_NAME_PERSONAL.
        this.processType = ProcessType.MT_TO_NAME_PERSONAL;
        if (this.accountSourceRadio != null) {
            if (this.accountSourceRadio.MediaBrowserCompat$ItemReceiver() == 0) {
                if (this.personTypeRadio == null) {
                    this.processType = ProcessType.MT_TO_NAME_PERSONAL;
                }
                else if (this.personTypeRadio.MediaBrowserCompat$ItemReceiver() == 0) {
                    this.processType = ProcessType.MT_TO_NAME_PERSONAL;
                }
                else {
                    this.processType = ProcessType.MT_TO_NAME_CORPORATE;
                }
            }
            else {
                this.processType = ProcessType.EFT_TO_NAME;
            }
        }
    }
    
    /**
     * Hands the to-name entry data to the callback, from toNameEntryData when present, otherwise
     * from a service call. This method does not store the result; the show methods store it when
     * they get a non-null value, which fills the cache for later refreshes.
     */
    private void fetchToNameEntry(final Callback<QuickMoneyTransferToNameNewRecordEntryMobileOutput> callback) {
        if (this.toNameEntryData != null) {
            callback.accept(this.toNameEntryData);
            return;
        }
        new setAlignmentMode(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver(null, new getAllWorkSpecIds(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void RemoteActionCompatParcelizer(final BaseOutputBean output) {
                callback.accept((QuickMoneyTransferToNameNewRecordEntryMobileOutput)output);
            }
        }, new ServiceLauncher.write() {
            @Override
            public final void write(final ErrorOutput output) {
                // A failed call passes null, and each consumer answers null with a try-again error
                // popup.
                callback.accept(null);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    
    /**
     * Same pattern for the EFT bank, city and branch data: eftUpdateData is reused when set,
     * either by copyEftUpdate in update mode or by an earlier successful fetch that a show method
     * stored.
     */
    private void fetchEftAccountUpdate(final Callback<QuickEFTToAccountUpdateMobileOutput> callback) {
        if (this.eftUpdateData != null) {
            callback.accept(this.eftUpdateData);
            return;
        }
        new setAlignmentMode(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver(null, new getWorkSpecIds(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void RemoteActionCompatParcelizer(final BaseOutputBean bean) {
                final QuickEFTToAccountUpdateMobileOutput output = (QuickEFTToAccountUpdateMobileOutput)bean;
                // A fresh output gets all three selected indices set to -1, so the apply selection
                // methods, which skip -1, preselect nothing for a new record.
                output.selectedBankIndex = -1;
                output.selectedCityIndex = -1;
                output.selectedBranchIndex = -1;
                callback.accept(output);
            }
        }, new ServiceLauncher.write() {
            @Override
            public final void write(final ErrorOutput output) {
                callback.accept(null);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    
    final View createRecordTypeSelector() {
        // Built once. isPlayable and each form rebuild add this same instance as the first
        // section, and its picker lists transferTypes with recordTypeListener as the callback.
        if (this.recordTypeSelector != null) {
            return this.recordTypeSelector;
        }
        (this.recordTypeSelector = new SelectorView(this)).setLabelText(this.getString(R.string.corpoarate_mt_advance_search_record_type_component_label));
        this.recordTypeSelector.setDataSource(this.transferTypes);
        this.recordTypeSelector.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo(this.recordTypeValue, this.getResources().getString(R.string.validation_error_arbitrage)));
        (this.recordTypePicker = new setFocusedView(this, this.transferTypes)).RemoteActionCompatParcelizer(this.recordTypeListener);
        this.recordTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The picker opens only while getMediaUri is not ActivityStatus.STOPPED, so a
                // click that arrives after the activity has stopped does nothing.
                if (QuickMoneyTransferRetailNewRecordActivity.this.getMediaUri != ActivityStatus.STOPPED) {
                    QuickMoneyTransferRetailNewRecordActivity.this.recordTypePicker.read();
                }
            }
        });
        return this.recordTypeSelector;
    }
    
    final View createAccountSourceRadio() {
        if (this.accountSourceRadio != null) {
            return this.accountSourceRadio;
        }
        // Radio for the receiver's bank, with two items. The first item is preselected for new
        // records, and the two collectTouchEvent constants used as display values are the same
        // ones getMediaId sends as the transfer and record types.
        final ArrayList<ComboItem> formElements = new ArrayList<ComboItem>();
        final ComboItem garantiItem = new ComboItem();
        garantiItem.setDisplayName(this.getResources().getString(R.string.ptuxnew_garanti_account));
        garantiItem.setDisplayValue(collectTouchEvent.MediaBrowserCompat$CustomActionResultReceiver);
        garantiItem.setSelectedItem(Boolean.TRUE);
        formElements.add(garantiItem);
        final ComboItem otherItem = new ComboItem();
        otherItem.setDisplayName(this.getString(R.string.ptuxnew_other_account));
        otherItem.setDisplayValue(collectTouchEvent.read);
        formElements.add(otherItem);
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        // Updating an EFT account or EFT name record preselects the second item, so
        // resolveAccountProcessType and resolveNameProcessType keep the EFT type when the form is
        // next rebuilt.
        if (processMode == ProcessMode.UPDATE && (this.processType == ProcessType.EFT_TO_ACCOUNT || this.processType == ProcessType.EFT_TO_NAME)) {
            garantiItem.setSelectedItem(Boolean.FALSE);
            otherItem.setSelectedItem(Boolean.TRUE);
        }
        (this.accountSourceRadio = new RadioButtonView(this)).setLabelText(this.getString(R.string.ptuxnew_getter_bank));
        this.accountSourceRadio.setDataObject(formElements);
        this.accountSourceRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
                AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
                // Each check change rebuilds the form. The rebuild can switch between the in-bank
                // and EFT types and start a data fetch.
                QuickMoneyTransferRetailNewRecordActivity.this.refreshFields();
            }
        });
        return this.accountSourceRadio;
    }
    
    final View createPersonTypeRadio() {
        if (this.personTypeRadio != null) {
            return this.personTypeRadio;
        }
        // Person type radio, shown only in the in-bank name flows. getMediaId reads back the
        // display values "G" and "T" to choose which identity fields to send.
        final ArrayList<ComboItem> formElements = new ArrayList<ComboItem>();
        final ComboItem personalItem = new ComboItem();
        personalItem.setDisplayName(this.getResources().getString(R.string.personal));
        personalItem.setDisplayValue("G");
        personalItem.setSelectedItem(Boolean.TRUE);
        formElements.add(personalItem);
        final ComboItem tradeItem = new ComboItem();
        tradeItem.setDisplayName(this.getString(R.string.trade));
        tradeItem.setDisplayValue("T");
        formElements.add(tradeItem);
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        // Updating a corporate record preselects the trade item, so resolveNameProcessType keeps
        // MT_TO_NAME_CORPORATE.
        if (processMode == ProcessMode.UPDATE && this.processType == ProcessType.MT_TO_NAME_CORPORATE) {
            personalItem.setSelectedItem(Boolean.FALSE);
            tradeItem.setSelectedItem(Boolean.TRUE);
        }
        (this.personTypeRadio = new RadioButtonView(this)).setLabelText(this.getString(R.string.money_transfer_select_type));
        this.personTypeRadio.setDataObject(formElements);
        this.personTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
                AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
                QuickMoneyTransferRetailNewRecordActivity.this.refreshFields();
            }
        });
        return this.personTypeRadio;
    }
    
    final View createDescriptionInput() {
        if (this.descriptionInput != null) {
            return this.descriptionInput;
        }
        (this.descriptionInput = new DescriptionMessageInputView(this)).setLabelText(this.getResources().getString(R.string.description_for_optional));
        // Optional description, at most 35 characters. In update mode the text comes from the
        // first non-null update output, in the order account, name, EFT account, EFT name.
        this.descriptionInput.setMaxLength(35);
        this.descriptionInput.setImeOptions(5);
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            String description = "";
            if (this.mergedUpdateData.mtToAccountUpdateMobileOutput != null) {
                description = this.mergedUpdateData.mtToAccountUpdateMobileOutput.textfieldAciklama;
            }
            else if (this.mergedUpdateData.mtToNameUpdateMobileOutput != null) {
                description = this.mergedUpdateData.mtToNameUpdateMobileOutput.textfieldAciklama;
            }
            else if (this.mergedUpdateData.eftToAccountUpdateMobileOutput != null) {
                description = this.mergedUpdateData.eftToAccountUpdateMobileOutput.textfieldAciklama;
            }
            else if (this.mergedUpdateData.eftToNameUpdateMobileOutput != null) {
                description = this.mergedUpdateData.eftToNameUpdateMobileOutput.textfieldAciklama;
            }
            // A null or blank stored value leaves the field empty rather than filling it with
            // spaces; the other prefills follow the same rule.
            if (description != null && !description.trim().equals("")) {
                this.descriptionInput.setText(description);
            }
        }
        return this.descriptionInput;
    }
    
    final View createRecordNameInput() {
        if (this.recordNameInput != null) {
            return this.recordNameInput;
        }
        (this.recordNameInput = new SimpleInputView(this)).setLabelText(this.getResources().getString(R.string.quick_money_transfer_new_record_record_name));
        // The record name is checked by two validators, one with the empty-field message and one
        // with the text-format message, and is capped at 20 characters; update prefill uses the
        // same output order as the description.
        this.recordNameInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(this.getResources().getString(R.string.money_transfer_empty_err)));
        this.recordNameInput.RemoteActionCompatParcelizer(new getSignature(this.getResources().getString(R.string.money_transfer_text_error)));
        this.recordNameInput.setMaxLength(20);
        this.recordNameInput.setImeOptions(6);
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            String recordName = "";
            if (this.mergedUpdateData.mtToAccountUpdateMobileOutput != null) {
                recordName = this.mergedUpdateData.mtToAccountUpdateMobileOutput.kayitAdi;
            }
            else if (this.mergedUpdateData.mtToNameUpdateMobileOutput != null) {
                recordName = this.mergedUpdateData.mtToNameUpdateMobileOutput.kayitAdi;
            }
            else if (this.mergedUpdateData.eftToAccountUpdateMobileOutput != null) {
                recordName = this.mergedUpdateData.eftToAccountUpdateMobileOutput.kayitAdi;
            }
            else if (this.mergedUpdateData.eftToNameUpdateMobileOutput != null) {
                recordName = this.mergedUpdateData.eftToNameUpdateMobileOutput.kayitAdi;
            }
            if (recordName != null && !recordName.trim().equals("")) {
                this.recordNameInput.setText(recordName);
            }
        }
        return this.recordNameInput;
    }
    
    final View createPaymentTypeSelector() {
        // The selector is reused only while its list is the same object that getRentTypes returns
        // now. Switching between an in-bank and an EFT type changes the list, which forces a new
        // selector and picker so the choices match the category.
        if (this.paymentTypeSelector != null && this.paymentRentTypes == this.getRentTypes()) {
            return this.paymentTypeSelector;
        }
        (this.paymentTypeSelector = new SelectorView(this)).setLabelText(this.getString(R.string.money_transfer_payment_type));
        final List<RentTypeMobileOutput> rentTypes = this.getRentTypes();
        this.paymentRentTypes = rentTypes;
        // The value text is set for each rent type that reports isSelected, so the last selected
        // one wins; if none is selected, the selector starts without a value.
        for (final RentTypeMobileOutput type : rentTypes) {
            if (type.isSelected()) {
                this.paymentTypeSelector.setValueText(type.explanation);
                this.paymentTypeSelector.setDataObject(type);
            }
        }
        (this.paymentTypePicker = new setFocusedView(this, rentTypes)).RemoteActionCompatParcelizer(new setFocusedView.write() {
            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver(int position, Object data) {
                // Only RentTypeMobileOutput picks are kept. The chosen object becomes the
                // selector's data object, which getSelectedRentType reads at submit time.
                if (data instanceof RentTypeMobileOutput) {
                    QuickMoneyTransferRetailNewRecordActivity.this.getToken();
                    final RentTypeMobileOutput selectedItem = (RentTypeMobileOutput) data;
                    QuickMoneyTransferRetailNewRecordActivity.this.paymentTypeSelector.setDataObject(selectedItem);
                    QuickMoneyTransferRetailNewRecordActivity.this.paymentTypeSelector.setValueText(selectedItem.explanation);
                }
            }
        });
        this.paymentTypePicker.IconCompatParcelizer = false;
        this.paymentTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (QuickMoneyTransferRetailNewRecordActivity.this.getMediaUri != ActivityStatus.STOPPED) {
                    QuickMoneyTransferRetailNewRecordActivity.this.paymentTypePicker.read();
                }
            }
        });
        return this.paymentTypeSelector;
    }
    
    private List<RentTypeMobileOutput> getRentTypes() {
        // Both EFT categories use the EFT rent type list and all others use the in-bank list. The
        // payment selector is built again whenever the list for the current type differs.
        if (this.processType != null && (this.processType.getCategory() == ProcessCategory.EFT || this.processType.getCategory() == ProcessCategory.EFT_TO_NAME)) {
            return this.eftRentTypeList;
        }
        return this.rentTypeList;
    }
    
    final View createReceiverNameInput() {
        (this.receiverNameInput = new NameAndSurnameInputView(this)).setLabelText(this.getString(R.string.receiver_name_surname));
        this.receiverNameInput.setImeOptions(5);
        // The 140-character cap applies to the account and IBAN types only; for the three name
        // types no cap is set here.
        if (this.shouldLimitReceiverName()) {
            this.receiverNameInput.setMaxLength(140);
        }
        // Both EFT categories add a validator with the minimum-length message; the in-bank
        // categories do not.
        if (this.processType != null && (this.processType.getCategory() == ProcessCategory.EFT || this.processType.getCategory() == ProcessCategory.EFT_TO_NAME)) {
            this.receiverNameInput.RemoteActionCompatParcelizer(new setPurchaseTime(this.getResources().getString(R.string.money_transfer_min_character_length)));
        }
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            String receiverName = "";
            // Prefill order is in-bank name, then EFT account, then EFT name; the in-bank account
            // output provides no receiver name.
            if (this.mergedUpdateData.mtToNameUpdateMobileOutput != null) {
                receiverName = this.mergedUpdateData.mtToNameUpdateMobileOutput.ismeHavaleAliciAdSoyad;
            }
            else if (this.mergedUpdateData.eftToAccountUpdateMobileOutput != null) {
                receiverName = this.mergedUpdateData.eftToAccountUpdateMobileOutput.aliciAdSoyad;
            }
            else if (this.mergedUpdateData.eftToNameUpdateMobileOutput != null) {
                receiverName = this.mergedUpdateData.eftToNameUpdateMobileOutput.aliciAdSoyad;
            }
            if (receiverName != null && !receiverName.trim().equals("")) {
                this.receiverNameInput.setText(receiverName);
            }
        }
        return this.receiverNameInput;
    }
    
    final View createFatherNameInput() {
        if (this.fatherNameInput != null) {
            return this.fatherNameInput;
        }
        (this.fatherNameInput = new NameAndSurnameInputView(this)).setLabelText(this.getString(R.string.receiver_father_name_for_optional));
        this.fatherNameInput.C_();
        this.fatherNameInput.setImeOptions(5);
        this.fatherNameInput.setMaxLength(20);
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            String fatherName = "";
            if (this.mergedUpdateData.mtToNameUpdateMobileOutput != null) {
                fatherName = this.mergedUpdateData.mtToNameUpdateMobileOutput.babaAdi;
            }
            else if (this.mergedUpdateData.eftToNameUpdateMobileOutput != null) {
                fatherName = this.mergedUpdateData.eftToNameUpdateMobileOutput.babaAdi;
            }
            if (fatherName != null && !fatherName.trim().equals("")) {
                this.fatherNameInput.setText(fatherName);
            }
        }
        return this.fatherNameInput;
    }
    
    final View createBirthDateInput() {
        if (this.birthDateInput != null) {
            return this.birthDateInput;
        }
        // Requires toNameEntryData, which showPersonalToNameFields stores before calling this.
        // Integer.valueOf throws NumberFormatException when endYear is not a whole number.
        final int yearInt = Integer.valueOf(this.toNameEntryData.endYear);
        // The allowed range runs from 1/1 of startYear to 31/12 of the year before endYear; an
        // endYear of N gives a maximum of "31/12/" followed by N − 1.
        final String maxDate = "31" + "/" + 12 + "/" + (yearInt - 1);
        final String minDate = "1" + "/" + 1 + "/" + this.toNameEntryData.startYear;
        final DatePickerView newRecord = this.birthDateInput = new DatePickerView(this);
        final String prefsName = checkContext.read;
        // The locale comes from the "languagePref" entry, read from the preferences file named by
        // checkContext.read when that is non-null, else from "com.solrotro.preferences". An empty
        // or missing value falls back to "tr".
        final String languagePref = (prefsName == null ? this.getSharedPreferences("com.solrotro.preferences", 0) : this.getSharedPreferences(prefsName, 0)).getString("languagePref", null);
        final String userLocale = TextUtils.isEmpty(languagePref) ? "tr" : languagePref;
        try {
            // For parsing, SimpleDateFormat ignores the number of pattern letters unless adjacent
            // fields need it, so the single-digit "1/1/" minimum still matches dd/MM/yyyy.
            final SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale(userLocale));
            final Date date = inputFormat.parse(minDate);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            newRecord.MediaBrowserCompat$CustomActionResultReceiver(this, calendar, new Locale(userLocale));
        }
        catch (ParseException e) {
            // When parsing fails, the picker gets a Calendar from
            // performStop.write().onReceiveResult(), or null when
            // performStop.MediaBrowserCompat$CustomActionResultReceiver() returns true.
            newRecord.MediaBrowserCompat$CustomActionResultReceiver(this, !performStop.MediaBrowserCompat$CustomActionResultReceiver() ? performStop.write().onReceiveResult() : null, new Locale(userLocale));
        }
        newRecord.setDatePickerTitle(this.getString(R.string.ptuxnew_getter_birth_date));
        // Both limits are passed as the same day/month/year strings built above, the maximum
        // before the dialog is adjusted and the minimum after.
        newRecord.setMaxDate(maxDate);
        final DatePickerDialog newRecordDialog = newRecord.MediaBrowserCompat$CustomActionResultReceiver;
        if (newRecordDialog != null) {
            newRecordDialog.read = null;
            final DayPickerView dayPickerView = newRecordDialog.RemoteActionCompatParcelizer_3;
            if (dayPickerView != null) {
                dayPickerView.RemoteActionCompatParcelizer();
            }
        }
        newRecord.setMinDate(minDate);
        newRecord.setCheckWorkingDay(false);
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            String birthDate = "";
            // Only the in-bank name output carries a birth date, so updating any other record
            // leaves the picker empty.
            if (this.mergedUpdateData.mtToNameUpdateMobileOutput != null) {
                birthDate = this.mergedUpdateData.mtToNameUpdateMobileOutput.birthDate;
            }
            if (birthDate != null && !birthDate.trim().equals("")) {
                newRecord.setText(birthDate);
            }
        }
        return newRecord;
    }
    
    private View createIbanInput() {
        if (this.ibanInput != null) {
            return this.ibanInput;
        }
        // IBAN input used by both IBAN types. The callback rebuilds the form whenever it reports
        // false, so updateProcessType repeats the EventAttributeKeyRule test and can switch
        // between MT_TO_IBAN and EFT_TO_IBAN.
        this.ibanInput = new IBANInputView(this);
        final GBTextView labelView = (GBTextView)this.ibanInput.findViewById(R.id.inputLabelTextView);
        labelView.setText(R.string.ptuxnew_payee_iban);
        this.ibanInput.setImeOptions(5);
        this.ibanInput.setIBANType(false, false);
        this.ibanInput.newThumbRating = new ViewWithErrorView.RemoteActionCompatParcelizer() {
            @Override
            public final void read(final boolean b) {
                if (!b) {
                    QuickMoneyTransferRetailNewRecordActivity.this.refreshFields();
                }
            }
        };
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            String iban = "";
            // Prefilled from the in-bank or EFT account output; neither name output has an IBAN.
            if (this.mergedUpdateData.mtToAccountUpdateMobileOutput != null) {
                iban = this.mergedUpdateData.mtToAccountUpdateMobileOutput.iban;
            }
            else if (this.mergedUpdateData.eftToAccountUpdateMobileOutput != null) {
                iban = this.mergedUpdateData.eftToAccountUpdateMobileOutput.iban;
            }
            if (iban != null && !iban.trim().equals("")) {
                this.ibanInput.setText(iban);
            }
        }
        return this.ibanInput;
    }
    
    final View createAddressInput() {
        if (this.addressInput != null) {
            return this.addressInput;
        }
        (this.addressInput = new SimpleInputView(this)).setLabelText(this.getString(R.string.ptuxnew_getter_address));
        // Required address, at most 50 characters, checked with the same text-format validator as
        // the record name and prefilled from either name output.
        this.addressInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(this.getResources().getString(R.string.money_transfer_adress_empty_err)));
        this.addressInput.setMaxLength(50);
        this.addressInput.RemoteActionCompatParcelizer(new getSignature(this.getResources().getString(R.string.money_transfer_text_error)));
        this.addressInput.setImeOptions(5);
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            String address = "";
            if (this.mergedUpdateData.mtToNameUpdateMobileOutput != null) {
                address = this.mergedUpdateData.mtToNameUpdateMobileOutput.adresBilgisi;
            }
            else if (this.mergedUpdateData.eftToNameUpdateMobileOutput != null) {
                address = this.mergedUpdateData.eftToNameUpdateMobileOutput.adresBilgisi;
            }
            if (address != null && !address.trim().equals("")) {
                this.addressInput.setText(address);
            }
        }
        return this.addressInput;
    }
    
    final View createBranchPicker() {
        if (this.branchPicker != null) {
            return this.branchPicker;
        }
        (this.branchPicker = new BranchPickerView(this)).setLabelText(this.getString(R.string.ptuxnew_getter_branch_code));
        this.branchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$5(this, this, this.branchPicker));
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            String branchCode = "";
            // Prefilled from the in-bank account or in-bank name output's branch code.
            if (this.mergedUpdateData.mtToAccountUpdateMobileOutput != null) {
                branchCode = this.mergedUpdateData.mtToAccountUpdateMobileOutput.subeKodu;
            }
            else if (this.mergedUpdateData.mtToNameUpdateMobileOutput != null) {
                branchCode = this.mergedUpdateData.mtToNameUpdateMobileOutput.subeKodu;
            }
            if (branchCode != null && !branchCode.trim().equals("")) {
                this.branchPicker.setText(branchCode);
            }
        }
        return this.branchPicker;
    }
    
    final View createBankSelector() {
        if (this.bankSelector != null) {
            return this.bankSelector;
        }
        (this.bankSelector = new SelectorView(this)).setLabelText(this.getString(R.string.eft_receiver_bank));
        this.bankSelector.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo(this.bankSelector.MediaBrowserCompat$MediaItem(), this.getResources().getString(R.string.account_select_err)));
        this.bankSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                final EFTBankCitySelectionOpeningPageInitializationParameters params = new EFTBankCitySelectionOpeningPageInitializationParameters();
                // The click reads eftUpdateData and all three EFT selectors, so it depends on the
                // city and branch selectors existing too; the EFT show methods build the three
                // together. The current item values are passed so that the selection screen opens
                // on them.
                params.bankList = QuickMoneyTransferRetailNewRecordActivity.this.eftUpdateData.bankList;
                params.cityList = QuickMoneyTransferRetailNewRecordActivity.this.eftUpdateData.cityList;
                if (QuickMoneyTransferRetailNewRecordActivity.this.bankSelector.A_() != null) {
                    params.selectedBankItem = ((EftBankMobileOutput)QuickMoneyTransferRetailNewRecordActivity.this.bankSelector.A_()).itemValue;
                }
                if (QuickMoneyTransferRetailNewRecordActivity.this.citySelector.A_() != null) {
                    params.selectedCityItem = ((EftCityMobileOutput)QuickMoneyTransferRetailNewRecordActivity.this.citySelector.A_()).itemValue;
                }
                if (QuickMoneyTransferRetailNewRecordActivity.this.branchSelector.A_() != null) {
                    params.selectedBranchItem = ((EftBranchMobileOutput)QuickMoneyTransferRetailNewRecordActivity.this.branchSelector.A_()).itemValue;
                }
                final setAlignmentMode mode = new setAlignmentMode(new WeakReference<>(QuickMoneyTransferRetailNewRecordActivity.this));
                // setAlignmentMode.write gets true as its third argument when
                // WakefulBroadcastReceiver.IconCompatParcelizer returns a value for this path and
                // false otherwise; the city click applies the same test.
                if (WakefulBroadcastReceiver.IconCompatParcelizer("cs//common/eft/bankselection") != null) {
                    mode.write("cs//common/eft/bankselection", params, true);
                    return;
                }
                mode.write("cs//common/eft/bankselection", params, false);
            }
        });
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            this.applyBankSelection();
        }
        return this.bankSelector;
    }
    
    final View createCitySelector() {
        if (this.citySelector != null) {
            return this.citySelector;
        }
        (this.citySelector = new SelectorView(this)).setLabelText(this.getString(R.string.eft_receiver_city));
        this.citySelector.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo(this.citySelector.MediaBrowserCompat$MediaItem(), this.getResources().getString(R.string.account_select_err)));
        final QuickMoneyTransferRetailNewRecordActivity activity = this;
        this.citySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // A city can be chosen only after a bank. With no bank, b_ is called on the bank
                // selector with its own flags and no screen opens.
                if (activity.bankSelector.A_() == null) {
                    activity.bankSelector.b_(activity.bankSelector.getFlags());
                    return;
                }
                final EFTBankCitySelectionOpeningPageInitializationParameters openingPageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
                openingPageInitializationParameters.bankList = activity.eftUpdateData.bankList;
                openingPageInitializationParameters.cityList = activity.eftUpdateData.cityList;
                // Unlike the bank click, the city screen also receives centerOfficeList.
                openingPageInitializationParameters.centerOfficeList = activity.eftUpdateData.centerOfficeList;
                if (activity.bankSelector.A_() != null) {
                    openingPageInitializationParameters.selectedBankItem = ((EftBankMobileOutput)activity.bankSelector.A_()).itemValue;
                }
                if (activity.citySelector.A_() != null) {
                    openingPageInitializationParameters.selectedCityItem = ((EftCityMobileOutput)activity.citySelector.A_()).itemValue;
                }
                if (QuickMoneyTransferRetailNewRecordActivity.getBranchSelector(activity).A_() != null) {
                    openingPageInitializationParameters.selectedBranchItem = ((EftBranchMobileOutput)QuickMoneyTransferRetailNewRecordActivity.getBranchSelector(activity).A_()).itemValue;
                }
                final setAlignmentMode mode = new setAlignmentMode(new WeakReference<>(activity));
                if (WakefulBroadcastReceiver.IconCompatParcelizer("cs//common/eft/cityselection") != null) {
                    mode.write("cs//common/eft/cityselection", openingPageInitializationParameters, true);
                    return;
                }
                mode.write("cs//common/eft/cityselection", openingPageInitializationParameters, false);
            }
        });
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            this.applyCitySelection();
        }
        return this.citySelector;
    }
    
    final View createBranchSelector() {
        if (this.branchSelector != null) {
            return this.branchSelector;
        }
        (this.branchSelector = new SelectorView(this)).setLabelText(this.getString(R.string.eft_receiver_branch));
        this.branchSelector.RemoteActionCompatParcelizer(new GooglePlayServicesClient$GooglePlayServicesInfo(this.branchSelector.MediaBrowserCompat$MediaItem(), this.getResources().getString(R.string.account_select_err)));
        this.branchSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The branch list needs both a bank and a city. With both set, openBranchSelection
                // runs with their item values and the current branch value, or "" when no branch
                // is set; otherwise b_ is called on each selector that is still empty and nothing
                // opens.
                if (QuickMoneyTransferRetailNewRecordActivity.this.bankSelector.A_() != null && QuickMoneyTransferRetailNewRecordActivity.this.citySelector.A_() != null) {
                    String branchSelectedValue = "";
                    if (QuickMoneyTransferRetailNewRecordActivity.getBranchSelector(QuickMoneyTransferRetailNewRecordActivity.this).A_() != null) {
                        branchSelectedValue = ((EftBranchMobileOutput)QuickMoneyTransferRetailNewRecordActivity.getBranchSelector(QuickMoneyTransferRetailNewRecordActivity.this).A_()).itemValue;
                    }
                    final String bankSelectedValue = ((EftBankMobileOutput)QuickMoneyTransferRetailNewRecordActivity.this.bankSelector.A_()).itemValue;
                    final String citySelectedValue = ((EftCityMobileOutput)QuickMoneyTransferRetailNewRecordActivity.this.citySelector.A_()).itemValue;
                    QuickMoneyTransferRetailNewRecordActivity.openBranchSelection(QuickMoneyTransferRetailNewRecordActivity.this, bankSelectedValue, citySelectedValue, branchSelectedValue);
                    return;
                }
                if (QuickMoneyTransferRetailNewRecordActivity.this.bankSelector.A_() == null) {
                    QuickMoneyTransferRetailNewRecordActivity.this.bankSelector.b_(QuickMoneyTransferRetailNewRecordActivity.this.bankSelector.getFlags());
                }
                if (QuickMoneyTransferRetailNewRecordActivity.this.citySelector.A_() == null) {
                    QuickMoneyTransferRetailNewRecordActivity.this.citySelector.b_(QuickMoneyTransferRetailNewRecordActivity.this.citySelector.getFlags());
                }
            }
        });
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            this.applyBranchSelection();
        }
        return this.branchSelector;
    }
    
    final View createTaxNoInput() {
        // Rebuilt on every call. For EFT_TO_NAME the required label is used and eftTaxValidator is
        // attached, so showEftToNameFields must create the validator before this runs; other types
        // get the optional label and no validator.
        this.eftTaxInput = new EFTTaxNoTCKNInputView(this);
        if (this.processType == ProcessType.EFT_TO_NAME) {
            this.eftTaxInput.setLabelText(this.getString(R.string.eft_receiver_tax_tc_no));
        }
        else {
            this.eftTaxInput.setLabelText(this.getString(R.string.eft_receiver_tax_tc_no_for_optional));
        }
        this.eftTaxInput.setImeOptions(5);
        if (this.processType != null && this.processType == ProcessType.EFT_TO_NAME) {
            this.eftTaxInput.RemoteActionCompatParcelizer(this.eftTaxValidator);
        }
        final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
        if (processMode == ProcessMode.UPDATE) {
            String taxNo = "";
            // Prefilled from the EFT account or EFT name output's tax or TCKN number.
            if (this.mergedUpdateData.eftToAccountUpdateMobileOutput != null) {
                taxNo = this.mergedUpdateData.eftToAccountUpdateMobileOutput.eftVergitcknNo;
            }
            else if (this.mergedUpdateData.eftToNameUpdateMobileOutput != null) {
                taxNo = this.mergedUpdateData.eftToNameUpdateMobileOutput.eftVergitcknNo;
            }
            if (taxNo != null && !taxNo.trim().equals("")) {
                this.eftTaxInput.setText(taxNo);
            }
        }
        return this.eftTaxInput;
    }
    
    @Override
    public final void getMediaId() {
        if (this.processType.getCategory() == ProcessCategory.MT) {
            final QuickMoneyTransferToAccountUpdateMobileInput namuinput = new QuickMoneyTransferToAccountUpdateMobileInput();
            // MT_TO_ACCOUNT sends the branch code and account number with the first
            // collectTouchEvent constant as both transfer and record type. MT_TO_IBAN sends the
            // IBAN as both iban and totalIban with the second constant.
            if (this.processType == ProcessType.MT_TO_ACCOUNT) {
                namuinput.transferType = collectTouchEvent.MediaBrowserCompat$CustomActionResultReceiver;
                namuinput.kayitTipi = collectTouchEvent.MediaBrowserCompat$CustomActionResultReceiver;
                namuinput.subeKodu = this.branchPicker.IconCompatParcelizer().toString();
                namuinput.hesapNumarasi = this.accountInput.MediaBrowserCompat$ItemReceiver().toString();
            }
            else if (this.processType == ProcessType.MT_TO_IBAN) {
                namuinput.transferType = collectTouchEvent.read;
                namuinput.kayitTipi = collectTouchEvent.read;
                namuinput.iban = this.ibanInput.write();
                namuinput.totalIban = this.ibanInput.write();
            }
            // Description and record name are copied only when non-null, so a null input leaves
            // the request's own field value in place.
            if (this.descriptionInput.write() != null) {
                namuinput.textfieldAciklama = this.descriptionInput.write();
            }
            // rentTypeStr is null when the payment selector is hidden or holds no
            // RentTypeMobileOutput.
            namuinput.rentTypeStr = this.getSelectedRentType();
            if (this.recordNameInput.write() != null) {
                namuinput.kayitAdi = this.recordNameInput.write();
            }
            final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
            if (processMode == ProcessMode.UPDATE) {
                new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//mntr/qmt/retail/update/record/account/confirm", null, namuinput, null, null, null, true);
            }
            else {
                new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//mntr/qmt/newrecord/confirm", null, namuinput, null, null, null, true);
            }
        }
        else if (this.processType.getCategory() == ProcessCategory.MT_TO_NAME) {
            final QuickMoneyTransferToNameUpdateConfirmMobileInput nameinput = new QuickMoneyTransferToNameUpdateConfirmMobileInput();
            nameinput.subeKodu = this.branchPicker.write();
            nameinput.ismeHavaleAliciAdSoyad = this.receiverNameInput.write();
            // aliciTipi is the display value of the checked person type item, or "" when the index
            // is below 0. That empty value matches neither branch below, so no identity fields are
            // sent.
            final int selectedTypeIndex = this.personTypeRadio.MediaBrowserCompat$ItemReceiver();
            nameinput.aliciTipi = ((selectedTypeIndex >= 0) ? this.personTypeRadio.fromMediaItemList_3.get(selectedTypeIndex).displayValue : "");
            // Personal receivers send TCKN, father name and the birth date both whole and split
            // into parts.
            if (nameinput.aliciTipi.equals("G")) {
                nameinput.tcKimlikNo = this.tcknInput.write();
                nameinput.babaAdi = this.fatherNameInput.write();
                nameinput.birthDate = this.birthDateInput.write();
                // The picker's MediaBrowserCompat$ItemReceiver value is split on "-": part 0 is
                // the year, part 1 the month and part 2 the day. "a-b-c" gives year a, month b,
                // day c; a value with fewer parts yields "" for each missing part, and null yields
                // "" for all three.
                final String birthDayValue = this.birthDateInput.MediaBrowserCompat$ItemReceiver();
                String[] birthDayParts;
                nameinput.birthDay = ((birthDayValue != null && (birthDayParts = birthDayValue.split("-")).length > 2) ? birthDayParts[2] : "");
                final String birthMonthValue = this.birthDateInput.MediaBrowserCompat$ItemReceiver();
                String[] birthMonthParts;
                nameinput.birthMonth = ((birthMonthValue != null && (birthMonthParts = birthMonthValue.split("-")).length > 1) ? birthMonthParts[1] : "");
                final String birthYearValue = this.birthDateInput.MediaBrowserCompat$ItemReceiver();
                String[] birthYearParts;
                nameinput.birthYear = ((birthYearValue != null && (birthYearParts = birthYearValue.split("-")).length > 0) ? birthYearParts[0] : "");
            }
            else if (nameinput.aliciTipi.equals("T")) {
                nameinput.vergiNumarasi = this.taxNoInput.write();
                nameinput.birthDate = "";
                // Corporate receivers send the tax number, and a null or blank one is sent as
                // "-1"; birthDate is sent as "".
                if (nameinput.vergiNumarasi == null || nameinput.vergiNumarasi.trim().equals("")) {
                    nameinput.vergiNumarasi = "-1";
                }
            }
            nameinput.adresBilgisi = this.addressInput.write();
            nameinput.textfieldAciklama = this.descriptionInput.write();
            nameinput.kayitAdi = this.recordNameInput.write();
            final ProcessMode processMode2 = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
            if (processMode2 == ProcessMode.UPDATE) {
                new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//mntr/qmt/retail/update/record/quickefttoname/confirm", null, nameinput, null, null, null, true);
            }
            else {
                new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//mntr/qmt/newrecord/confirm2", null, nameinput, null, null, null, true);
            }
        }
        else if (this.processType.getCategory() == ProcessCategory.EFT) {
            // EFT to account or IBAN. Receiver name, tax or TCKN number, record name, description
            // and rent type are sent for both types.
            final QuickEFTToAccountUpdateConfirmMobileInput einput = new QuickEFTToAccountUpdateConfirmMobileInput();
            einput.receiverNameSurname = this.receiverNameInput.write();
            einput.taxOrTckn = this.eftTaxInput.write();
            einput.recordName = this.recordNameInput.write();
            einput.explanation = this.descriptionInput.write();
            einput.rentType = this.getSelectedRentType();
            if (this.processType == ProcessType.EFT_TO_ACCOUNT) {
                einput.sendType = collectTouchEvent.MediaBrowserCompat$CustomActionResultReceiver;
                einput.recordFlag = collectTouchEvent.MediaBrowserCompat$CustomActionResultReceiver;
                einput.accountNum = this.eftAccountInput.write();
                // These casts read itemValue from the A_ value of each EFT selector, so bank, city
                // and branch must all be set; a null value throws NullPointerException here.
                einput.eftBank = ((EftBankMobileOutput)this.bankSelector.A_()).itemValue;
                einput.eftCity = ((EftCityMobileOutput)this.citySelector.A_()).itemValue;
                einput.eftBranch = ((EftBranchMobileOutput)this.branchSelector.A_()).itemValue;
            }
            else if (this.processType == ProcessType.EFT_TO_IBAN) {
                einput.sendType = collectTouchEvent.read;
                einput.recordFlag = collectTouchEvent.read;
                einput.iban = this.ibanInput.write();
            }
            final ProcessMode processMode2 = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
            if (processMode2 == ProcessMode.UPDATE) {
                new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//mntr/qmt/retail/update/record/quickefttoaccount/confirm", null, einput, null, null, null, true);
            }
            else {
                new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//mntr/qmt/newrecord/confirm3", null, einput, null, null, null, true);
            }
        }
        else if (this.processType.getCategory() == ProcessCategory.EFT_TO_NAME) {
            // EFT to name sends the bank, city and branch item values, both phone numbers, and the
            // name, tax, address, description and record name fields; no rent type is sent for
            // this category.
            final QuickEFTToNameUpdateConfirmMobileInput etnivinput = new QuickEFTToNameUpdateConfirmMobileInput();
            etnivinput.eftAliciBanka = ((EftBankMobileOutput)this.bankSelector.A_()).itemValue;
            etnivinput.eftSehirSecimi = ((EftCityMobileOutput)this.citySelector.A_()).itemValue;
            etnivinput.eftSubeSecimi = ((EftBranchMobileOutput)this.branchSelector.A_()).itemValue;
            etnivinput.babaAdi = this.fatherNameInput.write();
            etnivinput.eftAliciTelefonu = this.receiverPhoneInput.getMediaId();
            etnivinput.gonderenTelNo = this.senderPhoneInput.getMediaId();
            etnivinput.aliciAdSoyad = this.receiverNameInput.write();
            etnivinput.eftVergitcknNo = this.eftTaxInput.write();
            etnivinput.textfieldAciklama = this.descriptionInput.write();
            etnivinput.adresBilgisi = this.addressInput.write();
            etnivinput.kayitAdi = this.recordNameInput.write();
            final ProcessMode processMode2 = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
            if (processMode2 == ProcessMode.UPDATE) {
                new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//mntr/qmt/retail/update/confirm", null, etnivinput, null, null, null, true);
            }
            else {
                new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//mntr/qmt/newrecord/confirm4", null, etnivinput, null, null, null, true);
            }
        }
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) results that carry extras are handled. The branch code extra is read
        // for every request code but used only for 98.
        if (resultCode == -1 && data.getExtras() != null) {
            final Bundle dataExtras = data.getExtras();
            final String branchCode = dataExtras.getString(TransactionBranchCodeSelectActivity.fromMediaItem);
            if (requestCode == 98) {
                this.branchPicker.setText(branchCode);
                // After the returned code is set as the picker's text, fromMediaItemList is called
                // on the picker.
                this.branchPicker.fromMediaItemList();
            }
            else if (requestCode == 96) {
                // 96 carries bank, city and branch. A present bank replaces the bank selection,
                // and a missing city or branch calls MediaBrowserCompat$CustomActionResultReceiver
                // on that selector.
                final EftBankMobileOutput selectedBank = (EftBankMobileOutput)dataExtras.getParcelable("BANK_ITEM");
                final EftCityMobileOutput selectedCity = (EftCityMobileOutput)dataExtras.getParcelable("CITY_ITEM");
                final EftBranchMobileOutput selectedBranch = (EftBranchMobileOutput)dataExtras.getParcelable("BRANCH_ITEM");
                if (selectedBank != null) {
                    this.bankSelector.setDataObject(selectedBank);
                    this.bankSelector.setValueText(selectedBank.bankName.trim());
                }
                if (selectedCity != null) {
                    this.citySelector.setDataObject(selectedCity);
                    this.citySelector.setValueText(selectedCity.cityName);
                }
                else {
                    this.citySelector.MediaBrowserCompat$CustomActionResultReceiver();
                }
                if (selectedBranch != null) {
                    this.branchSelector.setDataObject(selectedBranch);
                    this.branchSelector.setValueText(selectedBranch.branchName);
                }
                else {
                    this.branchSelector.MediaBrowserCompat$CustomActionResultReceiver();
                }
            }
            else if (requestCode == 95) {
                // 95 carries city and branch and leaves the bank as it is; a missing branch is
                // handled as in 96.
                final EftCityMobileOutput selectedCity = (EftCityMobileOutput)dataExtras.getParcelable("CITY_ITEM");
                final EftBranchMobileOutput selectedBranch = (EftBranchMobileOutput)dataExtras.getParcelable("BRANCH_ITEM");
                if (selectedCity != null) {
                    this.citySelector.setDataObject(selectedCity);
                    this.citySelector.setValueText(selectedCity.cityName);
                }
                if (selectedBranch != null) {
                    this.branchSelector.setDataObject(selectedBranch);
                    this.branchSelector.setValueText(selectedBranch.branchName);
                }
                else {
                    this.branchSelector.MediaBrowserCompat$CustomActionResultReceiver();
                }
            }
            else if (requestCode == 94) {
                // 94 carries only a branch, and a missing branch leaves the selector untouched,
                // unlike 95 and 96.
                final EftBranchMobileOutput selectedBranch = (EftBranchMobileOutput)dataExtras.getParcelable("BRANCH_ITEM");
                if (selectedBranch != null) {
                    this.branchSelector.setDataObject(selectedBranch);
                    this.branchSelector.setValueText(selectedBranch.branchName);
                }
            }
            // Runs after any handled result, unknown request codes included.
            this.rootView.clearFocus();
        }
    }
    
    @Override
    public final collectSwipeEvent i_() {
        return HowToType.HOW_TO_TYPE_QUICK_MONEY_TRANSFER;
    }
    
    private void applyBankSelection() {
        // Preselects the saved bank only when the list is non-empty and the index is not -1; any
        // other index goes straight to List.get, so it must lie within bankList. The city and
        // branch methods below follow the same rule.
        if (this.eftUpdateData.bankList != null && !this.eftUpdateData.bankList.isEmpty() && this.eftUpdateData.selectedBankIndex != -1) {
            final EftBankMobileOutput bankOut = this.eftUpdateData.bankList.get(this.eftUpdateData.selectedBankIndex);
            this.bankSelector.setValueText(bankOut.bankName);
            this.bankSelector.setSelected(true);
            this.bankSelector.setSelectedIndex(this.eftUpdateData.selectedBankIndex);
            this.bankSelector.setDataObject(bankOut);
        }
    }
    
    private void applyCitySelection() {
        if (this.eftUpdateData.cityList != null && !this.eftUpdateData.cityList.isEmpty() && this.eftUpdateData.selectedCityIndex != -1) {
            final EftCityMobileOutput cityOut = this.eftUpdateData.cityList.get(this.eftUpdateData.selectedCityIndex);
            this.citySelector.setValueText(cityOut.cityName);
            this.citySelector.setSelected(true);
            this.citySelector.setSelectedIndex(this.eftUpdateData.selectedCityIndex);
            this.citySelector.setDataObject(cityOut);
        }
    }
    
    private void applyBranchSelection() {
        if (this.eftUpdateData.branchList != null && !this.eftUpdateData.branchList.isEmpty() && this.eftUpdateData.selectedBranchIndex != -1) {
            final EftBranchMobileOutput branchOut = this.eftUpdateData.branchList.get(this.eftUpdateData.selectedBranchIndex);
            this.branchSelector.setValueText(branchOut.branchName);
            this.branchSelector.setSelected(true);
            this.branchSelector.setSelectedIndex(this.eftUpdateData.selectedBranchIndex);
            this.branchSelector.setDataObject(branchOut);
        }
    }
    
    private String getSelectedRentType() {
        // 0 is View.VISIBLE. A payment selector that clearContentViews hid and the current flow
        // did not re-add is GONE, so that flow sends no rent type.
        if (this.paymentTypeSelector.getVisibility() == 0) {
            final Object data = this.paymentTypeSelector.A_();
            if (data instanceof RentTypeMobileOutput) {
                return ((RentTypeMobileOutput)data).itemValue;
            }
        }
        return null;
    }
    
    @Override
    public final List<R$dimen> H_() {
        // Builds four R$dimen entries for the four newrecord ok paths. Each gets one entry whose
        // value is the record type selector's z_ and one whose value is "EFT" or "HAVALE".
        final o.R.RemoteActionCompatParcelizer remoteActionCompatParcelizer = new o.R.RemoteActionCompatParcelizer((byte) 0);
        remoteActionCompatParcelizer.RemoteActionCompatParcelizer = Value.Evar.PROCESS.getName();
        remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver = this.recordTypeSelector.z_();
        final o.R transactionType = new o.R(remoteActionCompatParcelizer, (byte) 0);
        // Follows the rule in updateProcessType. At position 0 the EventAttributeKeyRule test on
        // the IBAN input decides; at any other position a non-zero account source means "EFT". For
        // example, position 1 with the second account source gives "EFT". accountSourceRadio must
        // exist whenever the position is not 0.
        final boolean iban = this.recordTypeSelector.containsKey == 0 ? EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(this.ibanInput) : (this.accountSourceRadio.MediaBrowserCompat$ItemReceiver() != 0);
        final String typologyText = iban ? "EFT" : "HAVALE";
        final o.R.RemoteActionCompatParcelizer remoteActionCompatParcelizer2 = new o.R.RemoteActionCompatParcelizer((byte) 0);
        remoteActionCompatParcelizer2.RemoteActionCompatParcelizer = Value.Evar.TYPOLOGY.getName();
        remoteActionCompatParcelizer2.MediaBrowserCompat$ItemReceiver = typologyText;
        final o.R typology = new o.R(remoteActionCompatParcelizer2, (byte) 0);
        // Each result page receives its own process and typology entries. Each entry's key is
        // the page's IconCompatParcelizer followed by the entry's RemoteActionCompatParcelizer.
        final R$dimen recordOkPage = new R$dimen("cs//mntr/qmt/newrecord/ok");
        final R$dimen recordOkPage2 = new R$dimen("cs//mntr/qmttoaccount/newrecord/ok2");
        final R$dimen recordOkPage3 = new R$dimen("cs//mntr/qmttoaccount/newrecord/ok3");
        final R$dimen recordOkPage4 = new R$dimen("cs//mntr/qmt/newrecord/ok4");
        typology.onReceiveResult = new StringBuilder().append(recordOkPage.IconCompatParcelizer).append(typology.RemoteActionCompatParcelizer).toString();
        recordOkPage.RemoteActionCompatParcelizer.add(typology);
        transactionType.onReceiveResult = new StringBuilder().append(recordOkPage.IconCompatParcelizer).append(transactionType.RemoteActionCompatParcelizer).toString();
        recordOkPage.RemoteActionCompatParcelizer.add(transactionType);
        // New objects are made for each page from the same two builders because each one's
        // onReceiveResult starts with its own page's path.
        final o.R typology2 = new o.R(remoteActionCompatParcelizer2, (byte) 0);
        final o.R transactionType2 = new o.R(remoteActionCompatParcelizer, (byte) 0);
        typology2.onReceiveResult = new StringBuilder().append(recordOkPage2.IconCompatParcelizer).append(typology2.RemoteActionCompatParcelizer).toString();
        recordOkPage2.RemoteActionCompatParcelizer.add(typology2);
        transactionType2.onReceiveResult = new StringBuilder().append(recordOkPage2.IconCompatParcelizer).append(transactionType2.RemoteActionCompatParcelizer).toString();
        recordOkPage2.RemoteActionCompatParcelizer.add(transactionType2);
        final o.R typology3 = new o.R(remoteActionCompatParcelizer2, (byte) 0);
        final o.R transactionType3 = new o.R(remoteActionCompatParcelizer, (byte) 0);
        typology3.onReceiveResult = new StringBuilder().append(recordOkPage3.IconCompatParcelizer).append(typology3.RemoteActionCompatParcelizer).toString();
        recordOkPage3.RemoteActionCompatParcelizer.add(typology3);
        transactionType3.onReceiveResult = new StringBuilder().append(recordOkPage3.IconCompatParcelizer).append(transactionType3.RemoteActionCompatParcelizer).toString();
        recordOkPage3.RemoteActionCompatParcelizer.add(transactionType3);
        final o.R typology4 = new o.R(remoteActionCompatParcelizer2, (byte) 0);
        final o.R transactionType4 = new o.R(remoteActionCompatParcelizer, (byte) 0);
        typology4.onReceiveResult = new StringBuilder().append(recordOkPage4.IconCompatParcelizer).append(typology4.RemoteActionCompatParcelizer).toString();
        recordOkPage4.RemoteActionCompatParcelizer.add(typology4);
        transactionType4.onReceiveResult = new StringBuilder().append(recordOkPage4.IconCompatParcelizer).append(transactionType4.RemoteActionCompatParcelizer).toString();
        recordOkPage4.RemoteActionCompatParcelizer.add(transactionType4);
        return Arrays.asList(recordOkPage, recordOkPage2, recordOkPage3, recordOkPage4);
    }
    
    /**
     * True for MT_TO_ACCOUNT, MT_TO_IBAN, EFT_TO_ACCOUNT and EFT_TO_IBAN; false for the three name
     * types and for a null type.
     */
    private boolean shouldLimitReceiverName() {
        return this.processType != null && this.processType != ProcessType.MT_TO_NAME_PERSONAL && this.processType != ProcessType.MT_TO_NAME_CORPORATE && this.processType != ProcessType.EFT_TO_NAME;
    }
    
    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate before super.onDestroy runs.
        registerForActivityResult.RemoteActionCompatParcelizer.write(this, false);
        super.onDestroy();
    }
    
    private static void openBranchSelection(final QuickMoneyTransferRetailNewRecordActivity activity, final String bank, final String city, final String selectedBranchItem) {
        // Passes the bank and city both as the branch list request and as preselected items,
        // together with the current branch value, to the branch selection path through
        // setAlignmentMode.read; it reads eftUpdateData, so that must be set.
        final EftBranchListMobileInput ebranchinput = new EftBranchListMobileInput();
        ebranchinput.bank = bank;
        ebranchinput.city = city;
        final EFTBankCitySelectionOpeningPageInitializationParameters openingPageInitializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
        openingPageInitializationParameters.bankList = activity.eftUpdateData.bankList;
        openingPageInitializationParameters.cityList = activity.eftUpdateData.cityList;
        openingPageInitializationParameters.centerOfficeList = activity.eftUpdateData.centerOfficeList;
        openingPageInitializationParameters.selectedBankItem = bank;
        openingPageInitializationParameters.selectedCityItem = city;
        openingPageInitializationParameters.selectedBranchItem = selectedBranchItem;
        new setAlignmentMode(new WeakReference<>(activity)).read("cs//common/eft/branchselection", (BaseInputBean)ebranchinput, (BaseOutputBean)openingPageInitializationParameters);
    }
    
    // Rebuilds the form for the current process type; name and EFT account flows load their data first.
    private void refreshFields() {
        // updateProcessType runs first, so the switch sees the type implied by the selector and
        // radios, or the unchanged type when the suppress flag was set.
        this.updateProcessType();
        switch (this.processType) {
            case EFT_TO_NAME: {
                // The name and EFT account types depend on fetched data, so their forms are built
                // in the callback; until it runs, the previous form stays on screen.
                this.fetchEftAccountUpdate(update -> showEftToNameFields(this, update));
                break;
            }
            case MT_TO_NAME_PERSONAL: {
                this.fetchToNameEntry(entry -> showPersonalToNameFields(this, entry));
                break;
            }
            case MT_TO_NAME_CORPORATE: {
                // The corporate name type goes through populateTaxNoInput, which shows a tax
                // number instead of the personal identity fields.
                this.fetchToNameEntry(entry -> populateTaxNoInput(this, entry));
                break;
            }
            case EFT_TO_ACCOUNT: {
                this.fetchEftAccountUpdate(update -> showEftToAccountFields(this, update));
                break;
            }
            case EFT_TO_IBAN: {
                // Synchronous flows hide everything, re-add their sections in screen order, add
                // the inherited MediaMetadataCompat view last and then relink focus. The order of
                // the addSection calls is both the display order and the focus order.
                this.clearContentViews();
                this.addSection(this.createRecordTypeSelector());
                this.addSection(this.createIbanInput());
                this.addSection(this.createReceiverNameInput());
                this.addSection(this.createTaxNoInput());
                this.addSection(this.createDescriptionInput());
                this.addSection(this.createPaymentTypeSelector());
                this.addSection(this.createRecordNameInput());
                this.addSection(this.MediaMetadataCompat);
                this.arrangeFocusOrder();
                break;
            }
            case MT_TO_ACCOUNT: {
                this.clearContentViews();
                this.addSection(this.createRecordTypeSelector());
                this.addSection(this.createAccountSourceRadio());
                this.addSection(this.createBranchPicker());
                // The in-bank account input is built here once and, in update mode, prefilled from
                // the account update output's account number.
                if (this.accountInput == null) {
                    (this.accountInput = new RecipientsAccountMoneyTransferInputView(this)).setLabelText(this.getString(R.string.money_transfer_select_account_to));
                    this.accountInput.setImeOptions(5);
                    final ProcessMode processMode = (this.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
                    if (processMode == ProcessMode.UPDATE) {
                        String accountNumber = "";
                        if (this.mergedUpdateData.mtToAccountUpdateMobileOutput != null) {
                            accountNumber = this.mergedUpdateData.mtToAccountUpdateMobileOutput.hesapNumarasi;
                        }
                        if (accountNumber != null && !accountNumber.trim().equals("")) {
                            this.accountInput.setText(accountNumber);
                        }
                    }
                }
                this.addSection(this.accountInput);
                this.addSection(this.createDescriptionInput());
                this.addSection(this.createPaymentTypeSelector());
                this.addSection(this.createRecordNameInput());
                this.addSection(this.MediaMetadataCompat);
                this.arrangeFocusOrder();
                break;
            }
            case MT_TO_IBAN: {
                this.clearContentViews();
                this.addSection(this.createRecordTypeSelector());
                this.addSection(this.createIbanInput());
                this.addSection(this.createDescriptionInput());
                this.addSection(this.createPaymentTypeSelector());
                this.addSection(this.createRecordNameInput());
                this.addSection(this.MediaMetadataCompat);
                this.arrangeFocusOrder();
                break;
            }
            default:
                break;
        }
    }
    
    private static void showEftToNameFields(final QuickMoneyTransferRetailNewRecordActivity activity, final QuickEFTToAccountUpdateMobileOutput update) {
        // Receives the EFT data from fetchEftAccountUpdate. A null result shows a try-again error
        // popup closed with DISMISS and leaves the current form as it is.
        if (update == null) {
            final String msg = activity.getString(R.string.err_msg_try_again_later);
            final ErrorOutput errorOutput = new ErrorOutput();
            errorOutput.setExceptionInfo(msg);
            activity.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
            return;
        }
        // Stored before any selector is built, because the bank, city and branch builders and
        // clicks read eftUpdateData.
        activity.eftUpdateData = update;
        activity.clearContentViews();
        // Created fresh on each show and before createTaxNoInput, which attaches it for
        // EFT_TO_NAME.
        activity.eftTaxValidator = new AdjustEventFailure(activity.getResources().getString(R.string.please_enter));
        activity.addSection(activity.createRecordTypeSelector());
        activity.addSection(activity.createAccountSourceRadio());
        activity.addSection(activity.createBankSelector());
        activity.addSection(activity.createCitySelector());
        activity.addSection(activity.createBranchSelector());
        activity.addSection(activity.createReceiverNameInput());
        // The receiver phone input is built once, with country code disabled and a validator given
        // the start-zero, length and empty-field messages; its update prefill comes only from the
        // EFT name output.
        if (activity.receiverPhoneInput == null) {
            (activity.receiverPhoneInput = new SimplePhoneNumberInputView(activity)).setLabelText(activity.getString(R.string.quick_money_transfer_new_record_receiver_phone));
            final String startZeroMessage = activity.getResources().getString(R.string.err_phone_num_start_zero_message);
            final String lengthMessage = activity.getResources().getString(R.string.err_phone_num_length_message);
            activity.receiverPhoneInput.RemoteActionCompatParcelizer(new checkSessionResponseI(startZeroMessage, lengthMessage, activity.getResources().getString(R.string.money_transfer_empty_err)));
            activity.receiverPhoneInput.setEnabledCountryCode(false);
            activity.receiverPhoneInput.setImeOptions(5);
            final ProcessMode processMode = (activity.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
            if (processMode == ProcessMode.UPDATE) {
                String receiverPhone = "";
                if (activity.mergedUpdateData.eftToNameUpdateMobileOutput != null) {
                    receiverPhone = activity.mergedUpdateData.eftToNameUpdateMobileOutput.eftAliciTelefonu;
                }
                if (receiverPhone != null && !receiverPhone.trim().equals("")) {
                    activity.receiverPhoneInput.setPhoneNumber(receiverPhone);
                }
            }
        }
        activity.addSection(activity.receiverPhoneInput);
        activity.addSection(activity.createAddressInput());
        activity.addSection(activity.createTaxNoInput());
        activity.addSection(activity.createFatherNameInput());
        // The optional sender phone input gets a validator with only the start-zero and length
        // messages, so it may be left empty.
        if (activity.senderPhoneInput == null) {
            (activity.senderPhoneInput = new SimplePhoneNumberInputView(activity)).setLabelText(activity.getString(R.string.quick_money_transfer_new_record_sender_phone_for_optional));
            activity.senderPhoneInput.RemoteActionCompatParcelizer(new getAttributionI(activity.getResources().getString(R.string.err_phone_num_start_zero_message), activity.getResources().getString(R.string.err_phone_num_length_message)));
            activity.senderPhoneInput.setEnabledCountryCode(false);
            activity.senderPhoneInput.setImeOptions(5);
            final ProcessMode processMode = (activity.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
            if (processMode == ProcessMode.UPDATE) {
                String senderPhone = "";
                if (activity.mergedUpdateData.eftToNameUpdateMobileOutput != null) {
                    senderPhone = activity.mergedUpdateData.eftToNameUpdateMobileOutput.gonderenTelNo;
                }
                if (senderPhone != null && !senderPhone.trim().equals("")) {
                    activity.senderPhoneInput.setPhoneNumber(senderPhone);
                }
            }
        }
        activity.addSection(activity.senderPhoneInput);
        activity.addSection(activity.createDescriptionInput());
        activity.addSection(activity.createRecordNameInput());
        activity.addSection(activity.MediaMetadataCompat);
        activity.arrangeFocusOrder();
    }
    
    private static void showPersonalToNameFields(final QuickMoneyTransferRetailNewRecordActivity activity, final QuickMoneyTransferToNameNewRecordEntryMobileOutput toNameEntryData) {
        // Personal in-bank name flow. A null fetch result shows the error popup; otherwise TCKN,
        // father name and birth date are shown, which the corporate flow leaves out.
        if (toNameEntryData == null) {
            final String msg = activity.getString(R.string.err_msg_try_again_later);
            final ErrorOutput errorOutput = new ErrorOutput();
            errorOutput.setExceptionInfo(msg);
            activity.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
            return;
        }
        // Stored before createBirthDateInput, which takes its year bounds from this value.
        activity.toNameEntryData = toNameEntryData;
        activity.clearContentViews();
        activity.addSection(activity.createRecordTypeSelector());
        activity.addSection(activity.createAccountSourceRadio());
        activity.addSection(activity.createPersonTypeRadio());
        activity.addSection(activity.createBranchPicker());
        activity.addSection(activity.createReceiverNameInput());
        if (activity.tcknInput == null) {
            (activity.tcknInput = new TCKNInputView(activity)).setLabelText(activity.getString(R.string.ptuxnew_getter_tc_no_for_optional));
            activity.tcknInput.setImeOptions(5);
            final ProcessMode processMode = (activity.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
            if (processMode == ProcessMode.UPDATE) {
                String tckn = "";
                if (activity.mergedUpdateData.mtToNameUpdateMobileOutput != null) {
                    tckn = activity.mergedUpdateData.mtToNameUpdateMobileOutput.tcKimlikNo;
                }
                if (tckn != null && !tckn.trim().equals("")) {
                    activity.tcknInput.setText(tckn);
                }
            }
        }
        activity.addSection(activity.tcknInput);
        activity.addSection(activity.createFatherNameInput());
        activity.addSection(activity.createBirthDateInput());
        activity.addSection(activity.createAddressInput());
        activity.addSection(activity.createDescriptionInput());
        activity.addSection(activity.createRecordNameInput());
        activity.addSection(activity.MediaMetadataCompat);
        activity.arrangeFocusOrder();
    }
    
    private static void populateTaxNoInput(final QuickMoneyTransferRetailNewRecordActivity activity, final QuickMoneyTransferToNameNewRecordEntryMobileOutput toNameEntryData) {
        // Corporate in-bank name flow. The sections up to the receiver name match the personal
        // flow, and a tax number input then replaces the TCKN, father name and birth date.
        if (toNameEntryData == null) {
            final String msg = activity.getString(R.string.err_msg_try_again_later);
            final ErrorOutput errorOutput = new ErrorOutput();
            errorOutput.setExceptionInfo(msg);
            activity.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
            return;
        }
        activity.toNameEntryData = toNameEntryData;
        activity.clearContentViews();
        activity.addSection(activity.createRecordTypeSelector());
        activity.addSection(activity.createAccountSourceRadio());
        activity.addSection(activity.createPersonTypeRadio());
        activity.addSection(activity.createBranchPicker());
        activity.addSection(activity.createReceiverNameInput());
        // The tax number input is built once and prefilled from the in-bank name output's tax
        // number.
        if (activity.taxNoInput == null) {
            (activity.taxNoInput = new TaxNoInputView(activity)).setLabelText(activity.getString(R.string.receiver_tax_number_for_optional));
            activity.taxNoInput.setImeOptions(5);
            final ProcessMode processMode = (activity.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
            if (processMode == ProcessMode.UPDATE) {
                String tax = "";
                if (activity.mergedUpdateData.mtToNameUpdateMobileOutput != null) {
                    tax = activity.mergedUpdateData.mtToNameUpdateMobileOutput.vergiNumarasi;
                }
                if (tax != null && !tax.trim().equals("")) {
                    activity.taxNoInput.setText(tax);
                }
            }
        }
        activity.addSection(activity.taxNoInput);
        activity.addSection(activity.createAddressInput());
        activity.addSection(activity.createDescriptionInput());
        activity.addSection(activity.createRecordNameInput());
        activity.addSection(activity.MediaMetadataCompat);
        activity.arrangeFocusOrder();
    }
    
    private static void showEftToAccountFields(final QuickMoneyTransferRetailNewRecordActivity activity, final QuickEFTToAccountUpdateMobileOutput update) {
        // EFT to account flow. A null fetch result shows the error popup; otherwise the stored
        // data drives the bank, city and branch selectors built below.
        if (update == null) {
            final String msg = activity.getString(R.string.err_msg_try_again_later);
            final ErrorOutput errorOutput = new ErrorOutput();
            errorOutput.setExceptionInfo(msg);
            activity.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
            return;
        }
        activity.eftUpdateData = update;
        activity.clearContentViews();
        activity.addSection(activity.createRecordTypeSelector());
        activity.addSection(activity.createAccountSourceRadio());
        if (activity.eftAccountInput == null) {
            (activity.eftAccountInput = new RecipientsAccounEFTInputView(activity)).setLabelText(activity.getString(R.string.money_transfer_select_account_to));
            // The EFT account number input is capped at 19 characters and prefilled from the EFT
            // account output's account number.
            activity.eftAccountInput.setMaxLength(19);
            activity.eftAccountInput.setImeOptions(5);
            final ProcessMode processMode = (activity.mergedUpdateData != null) ? ProcessMode.UPDATE : ProcessMode.NEW_RECORD;
            if (processMode == ProcessMode.UPDATE) {
                String accountNumber = "";
                if (activity.mergedUpdateData.eftToAccountUpdateMobileOutput != null) {
                    accountNumber = activity.mergedUpdateData.eftToAccountUpdateMobileOutput.hesapNumarasi;
                }
                if (accountNumber != null && !accountNumber.trim().equals("")) {
                    activity.eftAccountInput.setText(accountNumber);
                }
            }
        }
        activity.addSection(activity.eftAccountInput);
        activity.addSection(activity.createBankSelector());
        activity.addSection(activity.createCitySelector());
        activity.addSection(activity.createBranchSelector());
        activity.addSection(activity.createReceiverNameInput());
        activity.addSection(activity.createTaxNoInput());
        activity.addSection(activity.createDescriptionInput());
        activity.addSection(activity.createPaymentTypeSelector());
        activity.addSection(activity.createRecordNameInput());
        activity.addSection(activity.MediaMetadataCompat);
        activity.arrangeFocusOrder();
    }
    
    /**
     * Single-method callback used by the two fetch helpers; the value is null after a failed call.
     */
    interface Callback<T>
    {
        void accept(final T p0);
    }
    
    /**
     * Never stored; each use derives it from whether mergedUpdateData is set.
     */
    protected enum ProcessMode
    {
        NEW_RECORD,
        UPDATE
    }
    
    /**
     * The seven transfer kinds the form handles. refreshFields switches on them, getCategory
     * groups them for submission and getSelectedIndex maps them to record type positions.
     */
    protected enum ProcessType
    {
        MT_TO_NAME_PERSONAL,
        MT_TO_NAME_CORPORATE,
        MT_TO_ACCOUNT,
        MT_TO_IBAN,
        EFT_TO_ACCOUNT,
        EFT_TO_IBAN,
        EFT_TO_NAME;
        
        public final ProcessCategory getCategory() {
            switch (this) {
                // Each of the seven constants has its own case, so this default is unreachable for
                // a non-null type and falls back to MT.
                default: {
                    return ProcessCategory.MT;
                }
                case MT_TO_ACCOUNT:
                case MT_TO_IBAN: {
                    return ProcessCategory.MT;
                }
                case MT_TO_NAME_PERSONAL:
                case MT_TO_NAME_CORPORATE: {
                    return ProcessCategory.MT_TO_NAME;
                }
                case EFT_TO_ACCOUNT:
                case EFT_TO_IBAN: {
                    return ProcessCategory.EFT;
                }
                case EFT_TO_NAME: {
                    return ProcessCategory.EFT_TO_NAME;
                }
            }
        }
        
        public final int getSelectedIndex() {
            switch (this) {
                // Only the unreachable default returns -1, since each constant is listed;
                // isPlayable still checks for -1 before using the index.
                default: {
                    return -1;
                }
                case MT_TO_ACCOUNT:
                case EFT_TO_ACCOUNT: {
                    return 1;
                }
                case MT_TO_IBAN:
                case EFT_TO_IBAN: {
                    return 0;
                }
                case MT_TO_NAME_PERSONAL:
                case MT_TO_NAME_CORPORATE:
                case EFT_TO_NAME: {
                    return 2;
                }
            }
        }
    }
    
    /**
     * Groups the types by request shape. getMediaId builds one request class per group, and
     * getRentTypes gives both EFT groups the EFT rent types.
     */
    protected enum ProcessCategory
    {
        MT_TO_NAME,
        EFT_TO_NAME,
        MT,
        EFT
    }
}
