/*
 * Runs the entry form for opening a time deposit from one of the user's accounts: pick a source
 * account, enter an amount, optionally choose a purpose and name the new account, open the options
 * page, then submit. Choosing an account in onEvent resets the form and starts a time-list request
 * whose reply lands in timeListOutput. Clicking the options row validates the form and sends the
 * current values to the options page. On RESULT_OK, onDataReady reads the chosen values back from
 * SessionStore, fills the option rows, tightens amount validation and shows the submit button.
 * onSubmit then checks the transfer limit and launches the extension entry service. While the
 * submit button is visible it marks that options have been chosen. Changing the amount, the
 * purpose or the account hides it again and clears the options.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.EtimeDepositOpenExtensionPageOutput;
import com.solrotro.android.common.pageinitializationparameters.EtimeDepositOpenOptionsPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.UIUtils$1;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.MultiRowSelectorView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedeposit.openaccount.EtimeDepositOpenAccountMobileInput;
import com.solrotro.pfm.input.investments.etimedeposit.openaccount.EtimeDepositOpenExtentionInfoMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenAccountInfoMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenCalculateMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenEntryMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenTimeListMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountCardListUtils;
import app.core.AccountDetailNavigator;
import app.core.BalanceLimitChecker;
import app.core.ComboPickerDialog;
import app.core.DataReadyListener;
import app.core.EmptyStateModel;
import app.core.EtimeDepositOpenTimeListResponseType;
import app.core.EventListener;
import app.core.IntValued;
import app.core.MaxValueValidator;
import core.NavigationTarget;
import app.core.NonEmptyAlphanumericValidator;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.Validator;

public class ETimeDepositOpeningAccountActivity extends BaseTransactionEntryActivity implements EventListener, DataReadyListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the purpose section. It is made visible only by onDataReady and hidden by every reset
     * path. It is tagged as containing validatable components.
     */
    LinearLayout purposeLayout;
    AmountView amountView;
    /**
     * Set only in the success callback of the time-list request started in onEvent. It is
     * forwarded as it stands when the options row is clicked, so it is null until that reply has
     * arrived.
     */
    EtimeDepositOpenTimeListMobileOutput timeListOutput;
    /**
     * Index of the chosen option. It is reset to 0 on every reset path, sent to the options page,
     * and overwritten from SessionStore in onDataReady.
     */
    public int selectedOptionsIndex;
    /**
     * Set by onEvent on each account change, or by the options click handler from the selector's
     * current item while it is still null. onDataReady uses its availableBalance as the amount
     * limit.
     */
    TransAccountMobileOutput selectedAccount;
    SimpleInputView accountNameInput;
    /**
     * Created in createContentView only when the account info marks a purpose as required.
     */
    private ComboPickerDialog purposeDialog;
    private CheckBoxErrorView accountNameCheckBox;
    /**
     * Supplied through applySavedData. It feeds the account selector and the purpose list in
     * createContentView, and the empty-state flag in getContentConfig.
     */
    private EtimeDepositOpenEntryMobileOutput entryOutput;
    private MultiRowSelectorView optionsSelector;
    AccountSelectorView accountSelector;
    SelectorView purposeSelector;
    ViewGroup contentView;
    /**
     * True only while the options click handler runs, so validateForm skips the amount check
     * during that click even if the submit button is showing.
     */
    private boolean optionsRequested = false;

    @Override
    public final void applySavedData(BaseOutputBean outputData, BaseOutputBean dataSourceObject) {
        // createContentView fills the account selector and purpose list only if this has been set
        // before it runs.
        entryOutput = (EtimeDepositOpenEntryMobileOutput) outputData;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeEtimeDepositOpen;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // The submit button stays hidden until onDataReady shows it after the options page
        // returns.
        hideSubmitButton();
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent; the returned root is handed back to the base class as the
        // page content.
        contentView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_etime_deposit_opening_account_content, null);
        accountSelector = contentView.findViewById(R.id.etime_deposit_openingaccount_account_selector);
        purposeSelector = contentView.findViewById(R.id.etime_deposit_openingaccount_thp);
        amountView = contentView.findViewById(R.id.etime_deposit_openingaccount_amountview);
        accountNameCheckBox = contentView.findViewById(R.id.etime_deposit_openingaccount_checkox);
        accountNameInput = contentView.findViewById(R.id.etime_deposit_opening_account_account_name);
        optionsSelector = contentView.findViewById(R.id.etime_deposit_opening_options_control);
        purposeLayout = contentView.findViewById(R.id.etime_deposit_openingaccount_purpose_layout);
        this.purposeLayout.setTag(R.id.has_validatable_components, true);
        ViewWithErrorView nameView = this.accountNameInput;
        // The two validators are appended to the name input's list, which is created lazily
        // because it can still be null. Both run whenever validateForm checks the name, which
        // happens only while the name checkbox is checked.
        Validator nonEmptyValidator = new Validator(this.getResources().getString(2131104316));
        if (nameView.validators == null) {
            nameView.validators = new ArrayList<>();
        }
        nameView.validators.add(nonEmptyValidator);
        ViewWithErrorView nameView2 = this.accountNameInput;
        NonEmptyAlphanumericValidator alphanumericValidator = new NonEmptyAlphanumericValidator(this.getResources().getString(2131101587));
        if (nameView2.validators == null) {
            nameView2.validators = new ArrayList<>();
        }
        nameView2.validators.add(alphanumericValidator);
        // Limits the account name to 20 characters.
        accountNameInput.setMaxLength(20);
        // The amount is not validated on focus change; validateForm decides when it is checked.
        this.amountView.setCheckOnFocusChanged(false);

        // Without an entry output or account container, the selector gets no data and the purpose
        // selector keeps whatever visibility the layout gives it.
        if (entryOutput != null && entryOutput.accountCardContainer != null) {
            accountSelector.setAccountCardContainer(entryOutput.accountCardContainer, RowTypeConstants.etimeDepositOpeningAccount);

            // The purpose selector is shown only when the account info requires a purpose. Later
            // code reads and validates the purpose only when the selector is not GONE.
            if (entryOutput.openAccountInfo != null && entryOutput.openAccountInfo.opnPrposeRequired) {
                EtimeDepositOpenAccountInfoMobileOutput openAccountInfo = entryOutput.openAccountInfo;
                this.purposeSelector.setDataSource(openAccountInfo);
                List<ComboItem> purposes = new ArrayList<ComboItem>();

                // Builds one ComboItem per purpose entry, copying its display name and value and
                // keeping the list order.
                for (int i = 0; i < openAccountInfo.purposeTypeList.size(); i++) {
                    ComboItem e = new ComboItem();
                    e.setDisplayName(openAccountInfo.purposeTypeList
                            .get(i).displayName);
                    e.setDisplayValue(openAccountInfo.purposeTypeList
                            .get(i).displayValue);
                    purposes.add(e);
                }

                this.purposeDialog = new ComboPickerDialog(this, purposes);
                this.purposeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int pos,
                                                     Object dataSourceObj) {
                        // Maps the picked item back to its source entry by comparing trimmed
                        // displayValue strings, so " 01" matches "01 ". The first match wins. If
                        // nothing matches, the selector keeps its previous text and data object.
                        BaseTransactionActivity.clearFocusOnlyComponents(
                                ETimeDepositOpeningAccountActivity.this.findViewById(R.id.contentLayout));
                        EtimeDepositOpenAccountInfoMobileOutput openInfoOutput = (EtimeDepositOpenAccountInfoMobileOutput) ETimeDepositOpeningAccountActivity.this.
                                purposeSelector.getDataSource();

                        for (int i = 0; i < openInfoOutput.purposeTypeList.size(); i++) {
                            if (openInfoOutput.purposeTypeList
                                    .get(i).displayValue.trim()
                                    .equals(((ComboItem) dataSourceObj)
                                            .displayValue.trim())) {
                                ComboOutputData selectedObj =
                                        openInfoOutput.purposeTypeList
                                                .get(i);
                                // The data object set here is what the options click handler and
                                // onSubmit cast to ComboOutputData for the purpose name and code.
                                ETimeDepositOpeningAccountActivity.this.purposeSelector
                                        .setValueText(selectedObj.displayName);
                                ETimeDepositOpeningAccountActivity.this.purposeSelector
                                        .setDataObject(selectedObj);
                                break;
                            }
                        }

                    }
                });
                this.purposeSelector.setVisibility(View.VISIBLE);
            } else {
                this.purposeSelector.setVisibility(View.GONE);
            }
        }

        this.accountNameCheckBox.setOnCheckedChangeListener(this);
        // Ignored once the activity is stopped. Otherwise it drops any chosen options, hides the
        // purpose section and the submit button, and then shows the dialog. A purpose change
        // therefore sends the user back through the options page before submitting.
        this.purposeSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (ETimeDepositOpeningAccountActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    ETimeDepositOpeningAccountActivity.this.purposeLayout
                            .setVisibility(View.GONE);
                    ETimeDepositOpeningAccountActivity.this.hideSubmitButton();
                    ETimeDepositOpeningAccountActivity.this.optionsSelector.clear();
                    ETimeDepositOpeningAccountActivity.this.selectedOptionsIndex = 0;
                    ETimeDepositOpeningAccountActivity.this.purposeDialog.reset();
                    ETimeDepositOpeningAccountActivity.this.purposeDialog.show();
                }
            }
        });
        this.optionsSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Set before validateForm so the amount check is skipped for this click. It is
                // cleared at the end of the handler whether or not validation passed.
                ETimeDepositOpeningAccountActivity.this.optionsRequested = true;
                if (ETimeDepositOpeningAccountActivity.this.validateForm()) {
                    // Falls back to the item currently selected in the account selector when
                    // onEvent has not yet stored an account.
                    TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) AccountCardListUtils.getSelectedItem(
                            (AccountCardMobileContainerOutput) ETimeDepositOpeningAccountActivity.this
                                    .accountSelector.getDataSource());
                    if (ETimeDepositOpeningAccountActivity.this.selectedAccount == null && selectedAccount != null) {
                        ETimeDepositOpeningAccountActivity.this.selectedAccount =
                                selectedAccount;
                    }

                    EtimeDepositOpenOptionsPageOutput formInput = new EtimeDepositOpenOptionsPageOutput();
                    formInput.etimeContainerData = ETimeDepositOpeningAccountActivity.this.timeListOutput;
                    formInput.etimeSelectedAccount = ETimeDepositOpeningAccountActivity.this.selectedAccount.itemValue;
                    // The amount is parsed with BigDecimal from the view's value, and its currency
                    // is sent alongside.
                    formInput.etimeSelectedAmount = new BigDecimal(ETimeDepositOpeningAccountActivity.this.amountView
                            .getValue());
                    formInput.etimeSelectedAmountCurrency = ETimeDepositOpeningAccountActivity.this.amountView.getCurrency();
                    formInput.selectedOptionsIndex = ETimeDepositOpeningAccountActivity.this
                            .selectedOptionsIndex;
                    // The name is read straight from the edit text whether or not the name
                    // checkbox is checked. It becomes an empty string when the view, its edit text
                    // or its text is missing.
                    if (ETimeDepositOpeningAccountActivity.this.accountNameInput != null
                            && ETimeDepositOpeningAccountActivity.this.accountNameInput.getLegacyEditText() != null
                            && ETimeDepositOpeningAccountActivity.this.accountNameInput.getLegacyEditText().getText() != null) {
                        formInput.etimeEnterAccountName = ETimeDepositOpeningAccountActivity.this
                                .accountNameInput.getLegacyEditText().getText().toString();
                    } else {
                        formInput.etimeEnterAccountName = "";
                    }

                    // Purpose name and code are sent only when the purpose selector is visible.
                    if (ETimeDepositOpeningAccountActivity.this.purposeSelector.getVisibility() != View.GONE) {
                        formInput.etimePurposeOfAccount = ((ComboOutputData) ETimeDepositOpeningAccountActivity.this
                                .purposeSelector.getDataObject()).displayName;
                        formInput.etimePurposeOfAccountCode = ((ComboOutputData) ETimeDepositOpeningAccountActivity.this
                                .purposeSelector.getDataObject()).displayValue;
                    }

                    AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(ETimeDepositOpeningAccountActivity.this));
                    // Both calls use the same route. Only the boolean differs, depending on
                    // whether a provider is registered for the options page.
                    if (NavigationTarget.findProvider("cs//appl/eTimedepositopen/etimeDepositOpenOptions") != null) {
                        navigator.launchServiceOrNavigate("cs//appl/eTimedepositopen/etimeDepositOpenOptions", formInput, true);
                    } else {
                        navigator.launchServiceOrNavigate("cs//appl/eTimedepositopen/etimeDepositOpenOptions", formInput, false);
                    }
                }

                ETimeDepositOpeningAccountActivity.this.optionsRequested = false;
            }
        });
        // Any edit to the first amount field after options have been chosen (submit visible)
        // returns the form to its pre-options state. Before that point, edits change nothing here.
        this.amountView.getFirstGBEditText().addTextChangedListener(new TextWatcher() {
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public final void afterTextChanged(Editable editable) {
                if (ETimeDepositOpeningAccountActivity.this.isSubmitButtonVisible()) {
                    ETimeDepositOpeningAccountActivity.this.purposeLayout.setVisibility(View.GONE);
                    ETimeDepositOpeningAccountActivity.this.hideSubmitButton();
                    ETimeDepositOpeningAccountActivity.this.selectedOptionsIndex = 0;
                    ETimeDepositOpeningAccountActivity.this.optionsSelector.clear();
                    // Amount validation is loosened again; onDataReady is what sets the balance
                    // validator and disallows empty.
                    ETimeDepositOpeningAccountActivity.this.amountView.setAllowEmpty(true);
                    ETimeDepositOpeningAccountActivity.this.amountView.clearValidators();
                    ETimeDepositOpeningAccountActivity.this.accountNameCheckBox.setChecked(false);
                    ETimeDepositOpeningAccountActivity.this.accountNameInput.setText("");
                }

            }
        });
        // Empty amounts are allowed until onDataReady runs.
        amountView.setAllowEmpty(true);
        return this.contentView;
    }

    @Override
    protected final void onPageResume() {
        // Shows the warning icon when either amount field is empty
        boolean amountErrorHidden = (this.amountView == null
                || this.amountView.getFirstGBEditText() == null
                || this.amountView.getFirstGBEditText().getText() == null
                || !this.amountView.getFirstGBEditText().getText().toString()
                .equalsIgnoreCase(""))
                && (this.amountView == null
                || this.amountView.getSecondGBEditText() == null
                || this.amountView.getSecondGBEditText().getText() == null
                || !this.amountView.getSecondGBEditText().getText()
                .toString().equalsIgnoreCase(""));
        // amountErrorHidden is true only when each field is missing or non-empty. For example, a
        // first field of "100" and a second of "" gives false, so the drawable is set on the input
        // edit text.
        if (!amountErrorHidden) {
            this.amountView
                    .getInputEditText()
                    .setCompoundDrawablesWithIntrinsicBounds(
                            this.getResources()
                                    .getDrawable(2130838292),
                            null, null, null);
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Corporate users get a different message resource and false as the last argument. Both
        // branches pass hasNoAvailableAccount and the same drawable.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(this.entryOutput.hasNoAvailableAccount,
                    2131101595, 2130838232,
                    false);
        } else {
            return new EmptyStateModel(this.entryOutput.hasNoAvailableAccount,
                    2131099838,
                    2130838232, true);
        }
    }

    @Override
    protected final void onHeaderButtonClicked(String buttonId) {
        super.onHeaderButtonClicked(buttonId);
        // The ADD header button opens the current-account opening entry page, using the request
        // code registered for that route.
        if ("ADD".equals(buttonId)) {
            new AccountDetailNavigator(new WeakReference<>(this))
                    .navigateToPage("cs//appl/currentAccountopen/entry", null, null,
                            NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entry"));
        }
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        // The amount is checked against the account currently in the selector, not
        // selectedAccount. If the single-transfer limit is exceeded, an error is shown and nothing
        // is launched.
        if (BalanceLimitChecker.exceedsSingleTransferLimit(new BigDecimal(this.amountView.getValue()),
                (TransAccountMobileOutput) this.accountSelector.getDataObject())) {
            this.amountView.showError(this.getResources().getString(2131101676));
        } else {
            EtimeDepositOpenExtentionInfoMobileInput formInput = new EtimeDepositOpenExtentionInfoMobileInput();
            formInput.account = ((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue;
            formInput.total = new BigDecimal(this.amountView.getValue());
            // The account name is sent only when its checkbox is checked, unlike the options
            // click, which always reads the text.
            if (this.accountNameCheckBox.checkBox.isChecked()) {
                formInput.accountName = this.accountNameInput.getValue();
            }

            if (this.purposeSelector.getVisibility() != View.GONE) {
                formInput.purposeOfAccountCode = ((ComboOutputData) this.purposeSelector.getDataObject()).displayValue;
                formInput.purposeOfAccount = ((ComboOutputData) this.purposeSelector.getDataObject()).displayName;
            }

            // The page output carries the chosen account and the same input bean that is sent to
            // the extension service. The activity finishes once the service is launched.
            EtimeDepositOpenExtensionPageOutput pageOutputData = new EtimeDepositOpenExtensionPageOutput();
            pageOutputData.extensionAccount = (TransAccountMobileOutput) this.accountSelector.getDataObject();
            pageOutputData.extensionInput = formInput;
            new AccountDetailNavigator(new WeakReference<>(this))
                    .launchServiceAndFinish("cs//appl/eTimedepositopenExtension/entry", (BaseInputBean) formInput, (BaseOutputBean) pageOutputData);
        }
    }

    @Override
    protected final void onPageDestroy() {
        // Releases the form views. purposeLayout, optionsSelector, contentView and purposeDialog
        // keep their references.
        this.accountSelector = null;
        this.purposeSelector = null;
        this.amountView = null;
        this.accountNameCheckBox = null;
        this.accountNameInput = null;
    }

    @Override
    public final void onEvent(AccountSelectorView view, Object dataObject, int index, Object objectToControl, List<Integer> toClear) {
        // Only TransAccountMobileOutput selections are handled; anything else, including null,
        // leaves the form untouched.
        if (dataObject != null && dataObject instanceof TransAccountMobileOutput) {
            TransAccountMobileOutput newAccount = (TransAccountMobileOutput) dataObject;
            amountView.setCurrency(newAccount.currency);
            String accountNumber = newAccount.itemValue;
            EtimeDepositOpenAccountMobileInput formInput = new EtimeDepositOpenAccountMobileInput();
            // The time list is requested with the account number. The form is reset right away
            // below, without waiting for the reply, which only updates timeListOutput.
            formInput.account = accountNumber;
            (new AccountDetailNavigator(new WeakReference<>(this))).launch(formInput,
                    new EtimeDepositOpenTimeListResponseType(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean data) {
                            timeListOutput = (EtimeDepositOpenTimeListMobileOutput) data;
                        }
                    }, null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

            // Resets to the pre-options state, like the amount watcher, and also clears any amount
            // error. Unlike the options click fallback, this always replaces selectedAccount with
            // the new account.
            this.amountView.setAllowEmpty(true);
            this.amountView.clearValidators();
            this.amountView.hideError();
            selectedAccount = newAccount;
            this.accountNameCheckBox.setChecked(false);
            this.accountNameInput.setText("");
            this.purposeLayout.setVisibility(View.GONE);
            this.hideSubmitButton();
            this.selectedOptionsIndex = 0;
            this.optionsSelector.clear();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean checked) {
        // Reacts only to the name checkbox, matched by hashCode. The name text is emptied on both
        // states.
        if (checkbox.hashCode() == this.accountNameCheckBox.checkBox.hashCode()) {
            this.accountNameInput.setText("");
            if (checked) {
                this.accountNameInput.hideError();
                this.accountNameInput.setVisibility(View.VISIBLE);
                GBEditText field = accountNameInput.getLegacyEditText();
                try {
                    // A UIUtils$1 task built from the activity and the name field is posted to
                    // this thread's handler. Any throwable from posting is swallowed so the toggle
                    // still completes.
                    new Handler().post(new UIUtils$1(this, field));
                } catch (Throwable e) {
                }
                accountNameInput.onFocusStateChanged(true);
                return;
            }
            EditText nameField = accountNameInput.getLegacyEditText();
            // Hides the soft keyboard for the name field's window. Any failure is ignored before
            // the input is hidden.
            try {
                ((InputMethodManager) getSystemService("input_method"))
                        .hideSoftInputFromWindow(nameField.getWindowToken(), 0);
            } catch (Throwable e) {
            }
            this.accountNameInput.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDataReady() {
        // The stored amount is restored only when present and non-zero. compareTo ignores scale,
        // so 0.00 counts as zero and the field keeps its current value.
        BigDecimal amount = (BigDecimal) SessionStore.get("etimeComponentSelectedAmount");
        if (amount != null && amount.compareTo(BigDecimal.ZERO) != 0) {
            this.amountView.setAmount(amount);
        }
        EtimeDepositOpenCalculateMobileOutput data = (EtimeDepositOpenCalculateMobileOutput) SessionStore.get("calculatedData");
        // The options index comes back from SessionStore as an Integer and is unboxed into the
        // field.
        this.selectedOptionsIndex = (Integer) SessionStore.get("selectedOptionsIndex");

        // Row 1 always gets a custom label and value, and row 2 the interest rate. Rows 3 to 7 are
        // filled only for non-null fields, with amounts trimmed. Row 8 needs a non-empty campaign
        // name. Rows with no value keep their previous content.
        if (data != null) {
            this.optionsSelector.setTextViewCustom(1, MultiRowSelectorView.MultiRowLabelTypeEnum.Label,
                    this.getResources().getString(2131102733),
                    MultiRowSelectorView.secondaryTextColor, false, -1.0F);
            this.optionsSelector.setTextViewCustom(1, MultiRowSelectorView.MultiRowLabelTypeEnum.Value,
                    data.dueMinPeriodNum, MultiRowSelectorView.getBlackColor(), true, -1.0F);
            this.optionsSelector.setLabelAndValue(2,
                    this.getResources().getString(2131100692),
                    data.interestRate);
            if (data.dueDate != null) {
                this.optionsSelector.setLabelAndValue(3,
                        this.getResources().getString(2131101731),
                        data.dueDate);
            }

            if (data.totalInterestAmount != null) {
                this.optionsSelector.setLabelAndValue(4,
                        this.getResources().getString(2131101762),
                        data.totalInterestAmount.trim());
            }

            if (data.totalStoppageAmount != null) {
                this.optionsSelector.setLabelAndValue(5,
                        this.getResources().getString(2131101759),
                        data.totalStoppageAmount.trim());
            }

            if (data.netInterestAmount != null) {
                this.optionsSelector.setLabelAndValue(6,
                        this.getResources().getString(2131101763),
                        data.netInterestAmount.trim());
            }

            if (data.lastAmount != null) {
                this.optionsSelector.setLabelAndValue(7,
                        this.getResources().getString(2131104773),
                        data.lastAmount.trim());
            }

            if (data.campName != null && !data.campName.equalsIgnoreCase("")) {
                this.optionsSelector.setLabelAndValue(8,
                        this.getResources().getString(2131101746),
                        data.campName);
            }
            this.optionsSelector.hideValueText();
        }

        // Replaces every amount validator with a single MaxValueValidator built from the selected
        // account's available balance, and makes the amount required. validateForm applies it once
        // the submit button is visible.
        this.amountView.clearValidators();
        this.amountView.setAllowEmpty(false);
        ViewWithErrorView amountValidated = this.amountView;
        MaxValueValidator balanceValidator = new MaxValueValidator(this.selectedAccount.availableBalance, this
                .getResources().getString(2131101551));
        if (amountValidated.validators == null) {
            amountValidated.validators = new ArrayList<>();
        }
        amountValidated.validators.add(balanceValidator);
        this.amountView.hideError();
        this.purposeLayout.setVisibility(View.VISIBLE);
        // The box is checked before the text is set because onCheckedChanged empties the name
        // field on each toggle. Setting the text afterwards keeps the restored name.
        String enterAcountName = (String) SessionStore.get("etimeEnterAccountName");
        if (enterAcountName != null && !enterAcountName.equalsIgnoreCase("")) {
            this.accountNameCheckBox.setChecked(true);
            this.accountNameInput.setText(enterAcountName);
        }
        // Showing the submit button marks that options have been chosen. validateForm and the
        // amount watcher depend on this.
        this.showSubmitButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The options page leaves the chosen option in SessionStore and returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == NavigationTarget.findRequestCode("cs//appl/eTimedepositopen/etimeDepositOpenOptions")) {
            onDataReady();
        }
    }

    /**
     * Each check calls validate() before combining results, so every failing view shows its error
     * instead of stopping at the first. The account is always checked. The amount is checked only
     * after options are chosen and outside the options click, the purpose only when visible, and
     * the name only when its box is checked.
     */
    @Override
    public final boolean validateForm() {
        boolean valid = this.accountSelector.validate();
        if (this.isSubmitButtonVisible() && !this.optionsRequested) {
            boolean valida = this.amountView.validate();
            valid = valida && valid;
        }

        if (this.purposeSelector.getVisibility() != View.GONE) {
            boolean valida = this.purposeSelector.validate();
            valid = valida && valid;
        }

        if (this.accountNameCheckBox.checkBox.isChecked()) {
            boolean valida = this.accountNameInput.validate();
            valid = valida && valid;
        }

        return valid;
    }

}
