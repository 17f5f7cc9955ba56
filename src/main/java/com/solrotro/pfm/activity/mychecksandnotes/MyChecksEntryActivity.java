/*
 * Builds a check search form from a ChecksEntryMobileOutput and submits the chosen criteria as a
 * ChecksMobileInput. applySavedData stores the entry data and checkType. createContentView then
 * inflates the layout, fills the selectors, attaches validators and shows the inputs for the first
 * search option. Clicking the account selector opens a separate selection page; its result returns
 * through onActivityResult via SessionStore and updates selectedAccountOption, selectedAccount and
 * selectedFirm, reloading the entry data for two of the options. onSubmit reads the views and
 * these fields into the request, launches it, and on success opens the check list page with the
 * response and the input that produced it.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CheckAndNotesAccountSelectionPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.MyCheckListPageOutput;
import com.solrotro.android.common.pageinitializationparameters.MyChecksEnrtyPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksEntryMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.AgeDifferenceValidator;
import app.core.ChecksContainerWithIdBinding;
import app.core.ChecksEntryBinding;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.IntValued;
import app.core.RequestType;
import app.core.PatternValidator;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * checkType drives two form variants: "K" hides the payroll and bank inputs, while "T" also
 * configures them in createContentView.
 */
public class MyChecksEntryActivity extends BaseTransactionActivity {

    // data
    ChecksEntryMobileOutput checksEntryOutput ;

    // extras
    private String                            checkType                 = "K";
    /**
     * Compared elsewhere against "HESAP_SECEREK", "ILISKILI_HESAPLARIM" and "TUM_HESAPLARIM".
     * Starting with "TUM_HESAPLARIM" means onSubmit sends neither an account nor a firm until
     * onActivityResult changes it.
     */
    private String                            selectedAccountOption     = "TUM_HESAPLARIM";

    /**
     * Set only when the option is "HESAP_SECEREK"; onSubmit and the success callback dereference
     * it in that case. It is also handed back to the selection page as the previous choice.
     */
    TransAccountMobileOutput           selectedAccount;
    /**
     * -1 means no account is chosen; onActivityResult resets it to -1 whenever the option is not
     * "HESAP_SECEREK".
     */
    int                                selectedAccountIndex      = -1;
    /**
     * Position of the checked search option. It starts at 0 to match the first radio item, which
     * createContentView marks as selected.
     */
    int                                selectedSearchOptionIndex = 0;
    /**
     * Set only for "ILISKILI_HESAPLARIM"; onSubmit parses its tagCode and onActivityResult shows
     * its tagName.
     */
    TagMobileOutput                    selectedFirm              = null;
    /**
     * Each dialog is created only when its list is non-empty, in the same branch that registers
     * the click listener calling show(), so show() is never reached on a null dialog.
     */
    ComboPickerDialog                  listTypeDialog;
    ComboPickerDialog        checkStateDialog;
    ComboPickerDialog        bankSelectionDialog;

    // ui
    private ViewGroup        contentView13;

    // account selection section
    private SelectorView     accountSelectionView;

    private RadioButtonView  searchTypeRadioGroup;

    private SimpleInputView  checkNoInputView;
    SelectorView       checkStateSelectorView;
    private DateRangePickerView        dateRangePickerView;
    SelectorView       listTypeSelectorView;

    /**
     * Configured as a 13-digit numeric field only when checkType is "T"; otherwise it is hidden at
     * creation.
     */
    private SimpleInputView custPayrollNoInputView;

    SelectorView bankSelectorView;

    // ////////////////
    // LifeCycle
    // ////////////////

    @Override
    public final void applySavedData(final BaseOutputBean data, final BaseOutputBean extraData) {
        // The base class restores its own state first; the fields below are then taken from the
        // same saved beans.
        super.applySavedData(data, extraData);
        // createContentView reads checksEntryOutput without a null check, so this must run before
        // the view is built.
        checksEntryOutput = (ChecksEntryMobileOutput) data;
        // A null checkType here makes every constant-first equals test fail, so null follows the
        // non-"K" branches.
        checkType = ((MyChecksEnrtyPageOutput) extraData).checkType;
    }

    // ////////////////
    // Transaction
    // ////////////////

    @Override
    public final IntValued getHowToType() {
        // Only "K" maps to payment checks; any other value, including null, gives the collateral
        // how-to type.
        if ("K".equals(checkType)) {
            return HowToType.HowToTypePaymentChecks;
        }
        else {
            return HowToType.HowToTypeCollateralChecks;
        }
    }

    // ////////////////
    // Overrides
    // ////////////////

    @Override
    public final View createContentView() {

        // Inflated with no parent; the returned group becomes the activity content, and all later
        // findViewById calls search inside it.
        contentView13 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.corporate_my_checks_entry, null);

        accountSelectionView = (SelectorView) contentView13.findViewById(R.id.accountSelectionView);

        searchTypeRadioGroup = (RadioButtonView) contentView13.findViewById(R.id.searchTypeRadioGroup);

        checkNoInputView = (SimpleInputView) contentView13.findViewById(R.id.checkNoInputView);
        checkStateSelectorView = (SelectorView) contentView13.findViewById(R.id.checkStateSelectorView);
        dateRangePickerView = (DateRangePickerView) contentView13.findViewById(R.id.dateRangePickerView);
        listTypeSelectorView = (SelectorView) contentView13.findViewById(R.id.listTypeSelectorView);
        custPayrollNoInputView = (SimpleInputView) contentView13.findViewById(R.id.custPayrollNoInputView);
        bankSelectorView = (SelectorView) contentView13.findViewById(R.id.bankSelectorView);

        // account selection
        accountSelectionView.setValueText(getString(2131100311));
        // Each click snapshots the current entry lists and selection state into fresh parameters,
        // so the selection page can preselect the previous choice. Its answer comes back in
        // onActivityResult.
        accountSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CheckAndNotesAccountSelectionPageInitializationParameters parameters = new CheckAndNotesAccountSelectionPageInitializationParameters();
                parameters.accountCardContainer = checksEntryOutput.transAccounts;
                parameters.firmList = checksEntryOutput.releatedCorporationsList;
                parameters.selectedAccountIndex = selectedAccountIndex;
                parameters.beforeSelectedAccount = selectedAccount;
                parameters.selectedFirm = selectedFirm;
                parameters.accountOption = checksEntryOutput.accountOptions;
                // The navigator receives only a weak reference, so it does not keep the activity
                // reachable by itself.
                new AccountDetailNavigator(new WeakReference<>(MyChecksEntryActivity.this))
                        .navigateToPage("cs//acandpr/mychecksnotes/accountselection", parameters, null,
                                NavigationTarget.findRequestCode("cs//acandpr/mychecksnotes/accountselection"));
            }
        });

        // search options
        if (null != checksEntryOutput.searchOptions && checksEntryOutput.searchOptions.size() > 0) {

            // Builds one radio item per search option, carrying only the display name. Marking
            // index 0 as selected matches the initial selectedSearchOptionIndex.
            ArrayList<ComboItem> comboItems = new ArrayList<>();
            for (int i = 0; i < checksEntryOutput.searchOptions.size(); i++) {
                ComboOutputData searchOption = checksEntryOutput.searchOptions.get(i);
                ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(searchOption.displayName);
                // first option is selected initially
                if (i == 0) {
                    comboItem.setSelectedItem(true);
                }
                comboItems.add(comboItem);
            }
            searchTypeRadioGroup.setDataObject(comboItems);

            searchTypeRadioGroup.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                    // The checked button is found by id inside the group, and its tag is expected
                    // to be a String.
                    final View radioButton = group.findViewById(checkedId);
                    final String tmpStr = (String) radioButton.getTag();
                    // Only the tag's last character is parsed, so the index is a single digit 0–9.
                    // For example, a tag ending in "2" selects option 2. A non-digit last
                    // character makes parseInt throw.
                    selectedSearchOptionIndex = Integer.parseInt(tmpStr.substring(tmpStr.length() - 1, tmpStr.length()));

                    // for other indexes
                    if (checksEntryOutput.searchOptions.size() > selectedSearchOptionIndex) {
                        updateVisibility(checksEntryOutput.searchOptions.get(selectedSearchOptionIndex));
                    }
                }
            });
        }
        else {
            // With no options the index stays 0, and onSubmit sends a null search type because the
            // list is null or empty.
            searchTypeRadioGroup.setVisibility(View.GONE);
        }

        // check number
        checkNoInputView.setMaxLength(7);
        // Numeric keyboard plus the 7-character limit above; the pattern validator below still
        // rejects anything that is not digits.
        checkNoInputView.setInputType(InputType.TYPE_CLASS_NUMBER);

        ViewWithErrorView checkNoView = checkNoInputView;
        // Accepts only one or more ASCII digits, so "0012345" passes while "12-3" and an empty
        // string fail.
        PatternValidator checkNoValidator = new PatternValidator("^[0-9]+$", getString(2131102935));
        // The validators list is created lazily on first use and then appended to, keeping any
        // validators already present.
        if (checkNoView.validators == null) {
            checkNoView.validators = new ArrayList<>();
        }
        checkNoView.validators.add(checkNoValidator);

        // check status
        if (null != checksEntryOutput.checkStateList && checksEntryOutput.checkStateList.size() > 0) {

            List<ComboOutputData> checkStateList = checksEntryOutput.checkStateList;

            // The selector, its data object, its label and the dialog's selectedIndex are all set
            // to entry 0. A user who never opens the dialog therefore submits the first state.
            checkStateSelectorView.setDataSource(checkStateList);
            checkStateSelectorView.setSelectedIndex(0);
            checkStateSelectorView.setDataObject(checkStateList.get(0));
            checkStateSelectorView.setValueText(checkStateList.get(0).displayName);

            // state dialog
            checkStateDialog = new ComboPickerDialog(this, checkStateList);
            checkStateDialog.selectedIndex = 0;
            checkStateDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public void onItemSelected(final int position, final Object item) {
                    // Focus is cleared from the content layout before the selection is applied.
                    clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    // The entry is looked up by position in the selector's own data source rather
                    // than taken from the item argument. Selector label, data object and index are
                    // then kept in step.
                    ComboOutputData checkStateDataHolder = (ComboOutputData) ((List) checkStateSelectorView.getDataSource()).get(position);

                    checkStateSelectorView.setValueText(checkStateDataHolder.displayName);
                    checkStateSelectorView.setDataObject(checkStateDataHolder);
                    checkStateSelectorView.setSelectedIndex(position);
                }
            });

            // state selector
            checkStateSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The dialog is not shown while the activity status is STOPPED.
                    if (activityStatus != ActivityStatus.STOPPED) {
                        checkStateDialog.show();
                    }
                }
            });
        }
        else {
            checkStateSelectorView.setVisibility(View.GONE);
        }

        // date
        try {
            // Both dates use slashDateFormat. Any exception, including a parse failure, abandons
            // the rest of the block: a bad start date leaves both pickers uninitialised, and a bad
            // end date leaves only the first initialised.
            Date startDate = DateFormats.slashDateFormat.parse(checksEntryOutput.termStartingDate);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            dateRangePickerView.initFirstPicker(this, startCalendar);
            Date endDate = DateFormats.slashDateFormat.parse(checksEntryOutput.termEndingDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);
            dateRangePickerView.initSecondPicker(this, endCalendar);
        }
        catch (Exception e) {
            // do nothing
        }

        // Past dates are enabled for both pickers.
        dateRangePickerView.setEnablePastDates(true, true);
        // The raw date strings are passed even when parsing above failed.
        dateRangePickerView.setStartDateStr(checksEntryOutput.termStartingDate);
        dateRangePickerView.setFinishDateStr(checksEntryOutput.termEndingDate);

        // dateOrderView and dateIntervalView below are the same picker object, so both validators
        // end up in one list. The second null check finds the list the first one created.
        ViewWithErrorView dateOrderView = dateRangePickerView;
        DateOrderValidator dateOrderValidator = new DateOrderValidator(getResources().getString(2131101507));
        if (dateOrderView.validators == null) {
            dateOrderView.validators = new ArrayList<>();
        }
        dateOrderView.validators.add(dateOrderValidator);

        // interval
        ViewWithErrorView dateIntervalView = dateRangePickerView;
        // Built with the value 3 and its own message resource, and attached alongside the order
        // validator.
        AgeDifferenceValidator dateIntervalValidator = new AgeDifferenceValidator(new BigDecimal(3), getResources().getString(2131101509));
        if (dateIntervalView.validators == null) {
            dateIntervalView.validators = new ArrayList<>();
        }
        dateIntervalView.validators.add(dateIntervalValidator);

        // check type
        if (null != checksEntryOutput.listTypeList && checksEntryOutput.listTypeList.size() > 0) {

            List<ComboOutputData> listTypeList = checksEntryOutput.listTypeList;

            // Same preselection as the state selector: entry 0 in the selector, the data object,
            // the label and the dialog index.
            listTypeSelectorView.setDataSource(listTypeList);
            listTypeSelectorView.setSelectedIndex(0);
            listTypeSelectorView.setDataObject(listTypeList.get(0));
            listTypeSelectorView.setValueText(listTypeList.get(0).displayName);

            // state dialog
            listTypeDialog = new ComboPickerDialog(this, listTypeList);
            listTypeDialog.selectedIndex = 0;
            listTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public void onItemSelected(final int position, final Object item) {
                    clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    // Reads the chosen entry from the selector's data source by position, exactly
                    // like the state dialog.
                    ComboOutputData listTypeDataHolder = (ComboOutputData) ((List) listTypeSelectorView.getDataSource()).get(position);

                    listTypeSelectorView.setValueText(listTypeDataHolder.displayName);
                    listTypeSelectorView.setDataObject(listTypeDataHolder);
                    listTypeSelectorView.setSelectedIndex(position);
                }
            });

            // state selector
            listTypeSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (activityStatus != ActivityStatus.STOPPED) {
                        listTypeDialog.show();
                    }
                }
            });
        }
        else {
            listTypeSelectorView.setVisibility(View.GONE);
        }

        // payroll number,banks
        if ("T".equals(checkType)) {
            // payroll number
            custPayrollNoInputView.setMaxLength(13);
            // Numeric keyboard for the 13-character payroll number; the value is sent unchanged as
            // a string in onSubmit.
            custPayrollNoInputView.setInputType(InputType.TYPE_CLASS_NUMBER);

            // banks
            if (null != checksEntryOutput.bankList && checksEntryOutput.bankList.size() > 0) {

                List<EftBankMobileOutput> bankList = checksEntryOutput.bankList;

                bankSelectorView.setDataSource(bankList);
                bankSelectorView.setSelectedIndex(0);
                bankSelectorView.setDataObject(bankList.get(0));
                // bankName is what the user sees, but onSubmit sends the bankCode of the same
                // EftBankMobileOutput.
                bankSelectorView.setValueText(bankList.get(0).bankName);

                // bank dialog
                bankSelectionDialog = new ComboPickerDialog(this, bankList);
                bankSelectionDialog.selectedIndex = 0;
                bankSelectionDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public void onItemSelected(final int position, final Object item) {
                        clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                        EftBankMobileOutput bankDataHolder = (EftBankMobileOutput) ((List) bankSelectorView.getDataSource()).get(position);

                        bankSelectorView.setValueText(bankDataHolder.bankName);
                        bankSelectorView.setDataObject(bankDataHolder);
                        bankSelectorView.setSelectedIndex(position);
                    }
                });

                // state selector
                bankSelectorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (activityStatus != ActivityStatus.STOPPED) {
                            bankSelectionDialog.show();
                        }
                    }
                });
            }
            else {
                bankSelectorView.setVisibility(View.GONE);
            }
        }
        else {
            // For non-"T" types both inputs start hidden, but updateVisibility sets visibility
            // again for any non-"K" type.
            custPayrollNoInputView.setVisibility(View.GONE);
            bankSelectorView.setVisibility(View.GONE);
        }

        // first loading view visibility
        if (null != checksEntryOutput.searchOptions && checksEntryOutput.searchOptions.size() > 0) {
            // The check-change listener fires only on changes, so the first option's layout must
            // be applied here explicitly.
            updateVisibility(checksEntryOutput.searchOptions.get(0));
        }
        return contentView13;
    }

    // //////////////
    // Visibility
    // //////////////

    // shows the inputs that belong to the selected search option
    private void updateVisibility(final ComboOutputData searchOption) {
        // search by check number
        if ("N".equals(searchOption.displayValue)) {
            // Search option "N" shows only the check number input and hides every other criterion.
            checkNoInputView.setVisibility(View.VISIBLE);
            checkStateSelectorView.setVisibility(View.GONE);
            dateRangePickerView.setVisibility(View.GONE);
            listTypeSelectorView.setVisibility(View.GONE);
            custPayrollNoInputView.setVisibility(View.GONE);
            bankSelectorView.setVisibility(View.GONE);
        }
        else {
            checkNoInputView.setVisibility(View.GONE);
            checkStateSelectorView.setVisibility(View.VISIBLE);
            dateRangePickerView.setVisibility(View.VISIBLE);
            // The list type applies only when a single account has been picked ("HESAP_SECEREK").
            if ("HESAP_SECEREK".equals(selectedAccountOption)) {
                listTypeSelectorView.setVisibility(View.VISIBLE);
            }
            else {
                listTypeSelectorView.setVisibility(View.GONE);
            }

            // payment checks
            if ("K".equals(checkType)) {
                custPayrollNoInputView.setVisibility(View.GONE);
                bankSelectorView.setVisibility(View.GONE);
            }
            // collateral checks
            else {
                custPayrollNoInputView.setVisibility(View.VISIBLE);
                bankSelectorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final void onSubmit() {
        // The base submit handling runs first, then the inherited flag is set before the request
        // is built.
        super.onSubmit();
        closedFromBackToEntry = true;

        final ChecksMobileInput input = new ChecksMobileInput();
        // The search type is the displayValue of the checked option. It is null when there are no
        // options or the stored index is out of range.
        input.sorgulama = null != checksEntryOutput.searchOptions && checksEntryOutput.searchOptions.size() > selectedSearchOptionIndex
                ? checksEntryOutput.searchOptions.get(selectedSearchOptionIndex).displayValue : null;
        input.hesapOpsiyon = selectedAccountOption;
        // An empty check number becomes null; otherwise it is converted to a BigDecimal, so "0042"
        // is sent as 42.
        input.mCheckNo = "".equals(checkNoInputView.getValue()) ? null : new BigDecimal(checkNoInputView.getValue());
        // Both dates come straight from the pickers, whether or not they were initialised from the
        // entry data.
        input.startDate = dateRangePickerView.firstPicker.getValue();
        input.endDate = dateRangePickerView.secondPicker.getValue();
        // Relies on the first-entry preselection in createContentView; a missing data object is
        // sent as null.
        input.checkStatus = null == checkStateSelectorView.getDataObject() ? null : ((ComboOutputData) checkStateSelectorView.getDataObject()).displayValue;
        // The list type is taken from whatever entry the selector holds, even when it is hidden.
        // That is why onActivityResult resets it to entry 0 when it is hidden.
        input.listType = null == listTypeSelectorView.getDataObject() ? null : ((ComboOutputData) listTypeSelectorView.getDataObject()).displayValue;

        // Bank code and payroll number are sent only for checkType "T", and stay unset for every
        // other type.
        if ("T".equals(checkType)) {
            input.mBank = null == bankSelectorView.getDataObject() ? null : ((EftBankMobileOutput) bankSelectorView.getDataObject()).bankCode;
            input.custPayrollNo = custPayrollNoInputView.getValue();
        }

        // Account and branch are sent only for a single chosen account. A related-firm choice
        // sends the firm's tagCode as a BigDecimal instead.
        if ("HESAP_SECEREK".equals(selectedAccountOption)) {
            input.userAccount = selectedAccount.accountNum;
            input.userBranch = selectedAccount.branchNum;
        }
        else if ("ILISKILI_HESAPLARIM".equals(selectedAccountOption)) {
            input.relatedFirm = new BigDecimal(selectedFirm.tagCode);
        }

        // searching by check number always uses list type "L"
        if ("N".equals(input.sorgulama)) {
            input.listType = "L";
        }

        // A final copy of the input lets the success callback pass the exact request on to the
        // list page.
        final ChecksMobileInput finalInput = input;
        new AccountDetailNavigator(new WeakReference<>(MyChecksEntryActivity.this))
                .launch(input,
                        new ChecksContainerWithIdBinding(RequestType.SUBMIT_CHECKS),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(final BaseOutputBean data) {
                                // The list page receives the submitted input and checkType
                                // alongside the response. A currency for totals is added only when
                                // one account was chosen.
                                MyCheckListPageOutput checklistData = new MyCheckListPageOutput();
                                checklistData.checkInput = finalInput;
                                checklistData.checkType = checkType;
                                if ("HESAP_SECEREK".equals(selectedAccountOption)) {
                                    checklistData.currencyForTotal = selectedAccount.currency;
                                }
                                // The service response is passed as the page data and the page
                                // output as the extra bean, using the request code registered for
                                // the checklist path.
                                new AccountDetailNavigator(new WeakReference<>(MyChecksEntryActivity.this))
                                        .navigateToPage("cs//acandpr/mychecksnotes/checklist", data, checklistData,
                                                NavigationTarget.findRequestCode("cs//acandpr/mychecksnotes/checklist"));
                            }
                        },
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    // ////////////////
    // Activity Results
    // ////////////////

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 12 are handled; everything else falls through
        // after the base call.
        if (RESULT_OK == resultCode) {
            if (12 == requestCode) {
                // The selection page's choice is read from SessionStore. Each branch below clears
                // the fields that do not apply, so no stale account or firm leaks into onSubmit.
                selectedAccountOption = (String) SessionStore.get("DATA_HOLDER_TAG");
                if ("HESAP_SECEREK".equals(selectedAccountOption)) {
                    selectedAccount = (TransAccountMobileOutput) SessionStore.get("DATA_HOLDER_SELECTED_ACCOUNT");
                    // The stored index is unboxed from Integer, so a missing entry would throw
                    // here.
                    selectedAccountIndex = (Integer) SessionStore.get("DATA_HOLDER_SELECTED_ACCOUNT_INDEX");
                    selectedFirm = null;
                }
                else if ("ILISKILI_HESAPLARIM".equals(selectedAccountOption)) {
                    selectedFirm = (TagMobileOutput) SessionStore.get("DATA_HOLDER_SELECTED_FIRM");
                    selectedAccount = null;
                    selectedAccountIndex = -1;
                    // Only the firm and all-accounts options reload the entry data; choosing a
                    // single account keeps the current lists.
                    loadEntryData();
                }
                else if ("TUM_HESAPLARIM".equals(selectedAccountOption)) {
                    selectedFirm = null;
                    selectedAccount = null;
                    selectedAccountIndex = -1;
                    loadEntryData();
                }

                if ("TUM_HESAPLARIM".equals(selectedAccountOption)) {
                    // The label follows the new option: the default string, the firm's tagName, or
                    // branch, account and nick.
                    accountSelectionView.setValueText(getString(2131100311));
                }
                else if ("ILISKILI_HESAPLARIM".equals(selectedAccountOption)) {
                    accountSelectionView.setValueText(selectedFirm.tagName);
                }
                else if ("HESAP_SECEREK".equals(selectedAccountOption)) {
                    // The nick falls back to branchName when null or empty. For example, branch
                    // 12, account 345 with an empty nick and branch name "Main" shows "12 - 345
                    // Main".
                    String nick = selectedAccount.nick;
                    if (nick == null || "".equals(nick)) {
                        nick = selectedAccount.branchName;
                    }
                    accountSelectionView.setValueText(selectedAccount.branchNum + " - " + selectedAccount.accountNum + " " + nick);
                }

                // list type only applies to a single selected account
                if (null == checksEntryOutput.searchOptions || checksEntryOutput.searchOptions.size() <= selectedSearchOptionIndex
                        || !"N".equals(checksEntryOutput.searchOptions.get(selectedSearchOptionIndex).displayValue)) {
                    // The list type shows again only for a single account, and only when the
                    // current search option is not "N".
                    if ("HESAP_SECEREK".equals(selectedAccountOption)) {
                        listTypeSelectorView.setVisibility(View.VISIBLE);
                    }
                    else {
                        // Before the selector is hidden, it, its label and the dialog are reset to
                        // entry 0, so onSubmit sends the first list type rather than an earlier
                        // choice.
                        final List listTypeDataSource = (List) listTypeSelectorView.getDataSource();
                        if (null != listTypeDataSource) {
                            listTypeSelectorView.setSelectedIndex(0);
                            listTypeSelectorView.setDataObject(listTypeDataSource.get(0));
                            listTypeSelectorView.setValueText(((ComboOutputData) listTypeDataSource.get(0)).displayName);
                            listTypeDialog.selectedIndex = 0;
                        }

                        listTypeSelectorView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Requests fresh entry data for the current checkType. On success only checksEntryOutput is
     * replaced; the views keep the data sources set in createContentView. The new lists are read
     * by later account-selection clicks, onSubmit and onActivityResult.
     */
    private void loadEntryData() {
        final ChecksEntryMobileInput input = new ChecksEntryMobileInput();
        input.checkType = checkType;

        new AccountDetailNavigator(new WeakReference<>(MyChecksEntryActivity.this))
                .launch(input,
                        new ChecksEntryBinding(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(final BaseOutputBean data) {
                                // The response replaces the previous entry data outright; with the
                                // null error handler argument, a failure leaves the old data in
                                // place.
                                checksEntryOutput = (ChecksEntryMobileOutput) data;
                            }
                        },
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
