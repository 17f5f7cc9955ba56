/*
 * Runs the game-of-chance payment entry screen, where the user pays either a firm plus member
 * number entered by hand or a previously stored record, from an account or a card. Entry data
 * arrives in onEntryDataLoaded and is kept in entryOutput, which createContentView,
 * setUpPaymentViews and getNoDataInfo then read. A radio group switches between the two modes by
 * showing and hiding views. onContinue reads whichever views the active mode uses into a confirm
 * request and opens the confirmation flow. Stored records are picked on a paged list screen backed
 * by RecordListCallbacks, and the choice comes back through onActivityResult and ResultCache.
 */
package com.solrotro.pfm.activity.trans.gameofchance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CommissionArgsOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.utils.ShowKeyboardRunnable;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.gameofchance.GameOfChanceConfirmMobileInput;
import com.solrotro.pfm.input.payments.gameofchance.GameOfChanceGetRecordInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.gameofchance.GameOfChanceEntryMobileOutput;
import com.solrotro.pfm.output.payments.gameofchance.RecordedGameOfChanceMobileModelOutput;
import com.solrotro.pfm.output.payments.gameofchance.RecordedGameOfChanceMobileOutput;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import shared.AccountSelectionListener;
import shared.ActivityRegistry;
import shared.AlphanumericValidator;
import shared.BalanceValidator;
import shared.DateFormats;
import shared.DefaultViewIdHolder;
import shared.HowToItem;
import shared.LengthValidator;
import shared.ListPickerDialog;
import shared.NavigationHelper;
import shared.NoDataInfo;
import shared.RequiredValidator;
import shared.ResultCache;
import shared.ResultKeys;
import shared.SessionManager;
import shared.TrackingPage;
import shared.TrackingVariable;
import shared.ViewIdHolder;

/**
 * Builds the form in createContentView, reacts to the save-record checkbox through
 * onCheckedChanged and to payment-tool changes through onAccountSelected, and reports the finished
 * payment through getTrackingData.
 */
public class GameOfChanceActivity extends BaseTransactionEntryActivity implements AccountSelectionListener, CompoundButton.OnCheckedChangeListener {

    private ViewGroup rootView;
    SelectorView corporationSelectorView;
    private SimpleInputView memberIdInputView;
    /**
     * Visible only in stored-record mode; its data object is the chosen
     * RecordedGameOfChanceMobileOutput, which onContinue reads.
     */
    SelectorView storedGameOfChanceSelectorView;

    private CheckBoxErrorView recordedGameOfChanceCheckBox;
    /**
     * Holds the name under which a new payment is saved; shown only in new-payment mode while the
     * save checkbox is ticked.
     */
    SimpleInputView checkBoxInputView;

    private RadioButtonView radioButtonView;

    AmountView amountView;
    AccountSelectorView paymentToolSelectorView;

    /**
     * Set once in onEntryDataLoaded; getNoDataInfo, createContentView and setUpPaymentViews
     * dereference it without a null check, so they assume the entry data has already loaded.
     */
    GameOfChanceEntryMobileOutput entryOutput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the activity active in the shared registry; onDestroy clears the mark, so the two
        // calls must stay paired.
        ActivityRegistry.INSTANCE.setActive(this, true);
    }

    @Override
    public final void onEntryDataLoaded(BaseOutputBean output, BaseOutputBean extraOutput) {
        entryOutput = (GameOfChanceEntryMobileOutput) output;
    }

    @Override
    public final NoDataInfo getNoDataInfo() {
        // Corporate users get the game-of-chance message with no button, while other users get the
        // account-opening message and an open-new-account button.
        if (SessionManager.getInstance().userInfo.corporate) {
            return new NoDataInfo(entryOutput.hasNoAvailableAccount, R.string.game_of_chance_no_data_msg, R.drawable.no_data_accounts, true);
        }
        NoDataInfo noDataInfo = new NoDataInfo(entryOutput.hasNoAvailableAccount, getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
        noDataInfo.buttonVisible = true;
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        return noDataInfo;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Returns a listener only for non-corporate users, the only case where getNoDataInfo makes
        // the button visible; corporate users get null.
        if (!SessionManager.getInstance().userInfo.corporate) {
            return new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    GameOfChanceActivity.this.onNoDataButtonClicked(getNoDataButtonType());
                }
            };
        }
        return null;
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_game_of_chance, null);
        corporationSelectorView = (SelectorView) rootView.findViewById(R.id.corporationSelectorView);
        memberIdInputView = (SimpleInputView) rootView.findViewById(R.id.memberIdInputView);
        memberIdInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Eight digits is the default limit; choosing a firm with contract-part info in
        // setUpPaymentViews replaces the input type, the length limit and every validator.
        memberIdInputView.setMaxLength(8);
        memberIdInputView.addValidator(new RequiredValidator(getResources().getString(R.string.please_enter)));

        storedGameOfChanceSelectorView = (SelectorView) rootView.findViewById(R.id.storedGameOfChanceSelectorView);
        storedGameOfChanceSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                RecordedGameOfChanceMobileModelOutput recordedGameOfChanceContainer = entryOutput.recordedGameOfChanceContainer;
                // Seeds the list screen with the first page already in the entry output, so it can
                // show those records at once and request later pages from currentOffset when
                // hasMore is set.
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(recordedGameOfChanceContainer.hasMore,
                        recordedGameOfChanceContainer.currentOffset, recordedGameOfChanceContainer.recordedGameOfChances, null);
                NavigationHelper textViewNavigationHelper = new NavigationHelper(new WeakReference(GameOfChanceActivity.this));
                // RecordListCallbacks supplies row views and page requests; the record the user
                // picks returns through onActivityResult.
                textViewNavigationHelper.openListSelection("cs//gameofchance/recordselection", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordListCallbacks(), listContainerModel));
            }
        });

        radioButtonView = (RadioButtonView) rootView.findViewById(R.id.radioButtonView);
        // Two choices: display value "0" is a new payment and is checked by default, "1" pays a
        // stored record. onContinue tells the modes apart by comparing against these strings.
        ArrayList<ComboItem> radioButtonDataSource = new ArrayList<>();
        ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(getResources().getString(R.string.game_of_change_payment_type_by_new));
        comboItem.setDisplayValue("0");
        comboItem.setSelectedItem(Boolean.TRUE);
        radioButtonDataSource.add(comboItem);
        comboItem = new ComboItem();
        comboItem.setDisplayName(getResources().getString(R.string.game_of_change_payment_type_by_stored));
        comboItem.setDisplayValue("1");
        radioButtonDataSource.add(comboItem);
        radioButtonView.setDataObject(radioButtonDataSource);
        radioButtonView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
                View checkedView = group.findViewById(checkedId);
                // The checked button is identified by its view tag, "radio0" for a new payment and
                // "radio1" for a stored record; a tag matching neither leaves visibility
                // unchanged.
                if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio0")) {
                    // The integers are Android View visibility constants: 0 is VISIBLE and 8 is
                    // GONE.
                    corporationSelectorView.setVisibility( 0);
                    memberIdInputView.setVisibility( 0);
                    storedGameOfChanceSelectorView.setVisibility( 8);
                    recordedGameOfChanceCheckBox.setVisibility( 0);
                    // The save-name field reappears only if the checkbox is still ticked from
                    // before, so switching modes back and forth keeps the two in step.
                    if (recordedGameOfChanceCheckBox.checkBox.isChecked()) {
                        checkBoxInputView.setVisibility( 0);
                    } else {
                        checkBoxInputView.setVisibility( 8);
                    }
                } else if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio1")) {
                    corporationSelectorView.setVisibility( 8);
                    memberIdInputView.setVisibility( 8);
                    storedGameOfChanceSelectorView.setVisibility( 0);
                    recordedGameOfChanceCheckBox.setVisibility( 8);
                    checkBoxInputView.setVisibility( 8);
                }
                // Errors are cleared on every field in both modes, so a message from the hidden
                // mode does not stay on screen.
                corporationSelectorView.clearError();
                memberIdInputView.clearError();
                storedGameOfChanceSelectorView.clearError();
                checkBoxInputView.clearError();
                amountView.clearError();
                paymentToolSelectorView.clearError();
            }
        });

        amountView = (AmountView) rootView.findViewById(R.id.amountView);
        amountView.setCurrency("TL");
        paymentToolSelectorView = (AccountSelectorView) rootView.findViewById(R.id.paymentToolSelectorView);

        checkBoxInputView = (SimpleInputView) rootView.findViewById(R.id.checkBoxInputView);
        checkBoxInputView.addValidator(new RequiredValidator(getResources().getString(R.string.please_enter)));
        // The save name is both required and limited to letters and digits, up to 20 characters;
        // these checks are turned on in onCheckedChanged when the box is ticked.
        checkBoxInputView.addValidator(new AlphanumericValidator(getResources().getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)));
        checkBoxInputView.setMaxLength(20);

        recordedGameOfChanceCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.recordedGameofChanceCheckBox);
        // Validators are removed from the checkbox itself so that leaving it unticked never fails
        // validation.
        recordedGameOfChanceCheckBox.clearValidators();
        recordedGameOfChanceCheckBox.setOnCheckedChangeListener(this);

        // When at least one stored record exists, stored-record mode is preselected. This runs
        // after every view lookup because the radio listener above touches the amount,
        // payment-tool and checkbox views.
        if (!(entryOutput.recordedGameOfChanceContainer == null || entryOutput.recordedGameOfChanceContainer.recordedGameOfChances == null || entryOutput.recordedGameOfChanceContainer.recordedGameOfChances.size() <= 0)) {
            RadioButton rb1 = (RadioButton) radioButtonView.findViewWithTag("radio1");
            rb1.setChecked(true);
        }
        // Needs paymentToolSelectorView and corporationSelectorView already found, so it is called
        // last, just before the root view is returned.
        setUpPaymentViews();
        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
        // Ticking shows the save-name field with any old error cleared and turns its validation
        // on; unticking hides the field and resets its text.
        if (isChecked) {
            checkBoxInputView.clearError();
            checkBoxInputView.setVisibility( 0);
            GBEditText editText = checkBoxInputView.getEditText();
            try {
                // The keyboard is shown after 200 ms, giving the field time to become visible; any
                // failure to post or show is ignored.
                new Handler().postDelayed(new ShowKeyboardRunnable(this, editText), 200);
            } catch (Throwable e) {
            }
            checkBoxInputView.setValidationEnabled(true);
            return;
        }
        // The keyboard is hidden using the save-name field's window token, with failures ignored,
        // before the field is hidden and reset.
        View focusView = checkBoxInputView.getEditText();
        try {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        } catch (Throwable e2) {
        }
        checkBoxInputView.setVisibility( 8);
        checkBoxInputView.resetInput();
    }

    @Override
    public final void onContinue() {
        super.onContinue();
        GameOfChanceConfirmMobileInput input = new GameOfChanceConfirmMobileInput();
        int selectedIndex = radioButtonView.getCheckedIndex();
        // A checked index of -1 gives an empty string, which is handled like stored-record mode;
        // only "0" takes the new-payment branch.
        if ((selectedIndex >= 0 ? radioButtonView.items.get(selectedIndex).displayValue : "").equals("0")) {
            input.firm = ((InvoiceFirmMobileOutput) corporationSelectorView.getDataObject()).itemValue;
            input.memberNumber = memberIdInputView.getText();
        } else {
            // Stored-record mode sends only the stored record's item value, in place of the firm
            // and member number.
            input.recordedGameOfChance = ((RecordedGameOfChanceMobileOutput) storedGameOfChanceSelectorView.getDataObject()).itemValue;
        }
        input.amount = amountView.getAmount();
        // The payment tool is either an account or a card, and each gives its own itemValue as the
        // account field; any other object ends onContinue before navigation.
        Object paymentTool = paymentToolSelectorView.getDataObject();
        if (paymentTool instanceof TransAccountMobileOutput) {
            input.account = ((TransAccountMobileOutput) paymentTool).itemValue;
        } else {
            if (!(paymentTool instanceof TransCardMobileOutput)) {
                return;
            }
            input.account = ((TransCardMobileOutput) paymentTool).itemValue;
        }
        int index = radioButtonView.getCheckedIndex();
        // The record is saved only in new-payment mode with the box ticked, giving flag "E" and
        // the typed name; every other case sends "H" and a null name.
        if ((index >= 0 ? radioButtonView.items.get(index).displayValue : "").equals("0") && recordedGameOfChanceCheckBox.checkBox.isChecked()) {
            input.recordName = checkBoxInputView.getText();
            input.recordFlag = "E";
        } else {
            input.recordName = null;
            input.recordFlag = "H";
        }
        CommissionArgsOutput commissionArgsOutput = new CommissionArgsOutput();
        // A card has no currency of its own, so "TL" is used for it, matching what
        // onAccountSelected sets on the amount view for cards.
        commissionArgsOutput.setFirstAccountCurrency(paymentTool instanceof TransAccountMobileOutput ? ((TransAccountMobileOutput) paymentTool).currency : "TL");
        commissionArgsOutput.setFirstAccountItemValue(paymentTool instanceof TransAccountMobileOutput ? ((TransAccountMobileOutput) paymentTool).itemValue : ((TransCardMobileOutput) paymentTool).itemValue);
        commissionArgsOutput.setTransAmount(amountView.getAmount());
        // transCreditAmount is not set anywhere in this class, so its value comes from the base
        // activity.
        commissionArgsOutput.setTransCreditAmount(transCreditAmount);
        NavigationHelper textViewNavigationHelper = new NavigationHelper(new WeakReference(this));
        // Opens confirmation with both the confirm path and the commission path, passing the built
        // request and the commission arguments.
        textViewNavigationHelper.openConfirmation("cs//pymnt/gameofchance/confirm", "cs//pymnt/gameofchance/comission", input, null, null, commissionArgsOutput, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only on RESULT_OK (-1) for request code 97; the list screen leaves its results in
        // ResultCache instead of the Intent.
        if (-1 == resultCode && 97 == requestCode) {
            Object selectedRecord = ResultCache.get(ResultKeys.SELECTED_ITEM);
            Object recordContainer = ResultCache.get(ResultKeys.DATA_SOURCE);
            // The picked record sets both the shown nickname and the data object that onContinue
            // reads.
            if (selectedRecord != null && selectedRecord instanceof RecordedGameOfChanceMobileOutput) {
                RecordedGameOfChanceMobileOutput output1 = (RecordedGameOfChanceMobileOutput) selectedRecord;
                storedGameOfChanceSelectorView.setValueText(output1.nickName);
                storedGameOfChanceSelectorView.setDataObject(output1);
            }
            // The returned container may hold pages loaded on the list screen, so it replaces the
            // selector's data source.
            if (recordContainer != null && (recordContainer instanceof RecordedGameOfChanceMobileModelOutput)) {
                storedGameOfChanceSelectorView.setDataSource((RecordedGameOfChanceMobileModelOutput) recordContainer);
            }
        }
    }

    private void setUpPaymentViews() {
        // The payment-tool selector takes the combined account and card list from the entry data.
        paymentToolSelectorView.setAccountCardContainer(entryOutput.accountCardContainer);

        final List<InvoiceFirmMobileOutput> firmList = entryOutput.firmList;
        // A single picker dialog is built over the firm list from the entry data and reused on
        // every click of the firm selector.
        final ListPickerDialog firmPicker = new ListPickerDialog(this, firmList);
        firmPicker.setOnItemSelectedListener(new ListPickerDialog.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int selectedItemPosition, Object item) {
                if (item instanceof InvoiceFirmMobileOutput) {
                    InvoiceFirmMobileOutput selectedInvoiceFirmMobileOutput = (InvoiceFirmMobileOutput) item;
                    corporationSelectorView.setValueText(selectedInvoiceFirmMobileOutput.nameText);
                    corporationSelectorView.setDataObject(selectedInvoiceFirmMobileOutput);

                    // The firm is read back from the selector right after being stored, so the
                    // contract-part rules below always match the firm on screen.
                    InvoiceFirmMobileOutput selectedFirm = (InvoiceFirmMobileOutput) corporationSelectorView.getDataObject();
                    InvoiceContractPartMobileOutput contractPartInfo = selectedFirm.contractPartInfo;
                    if (contractPartInfo != null) {
                        String fieldLabel;
                        // Both limits start at 8 and are replaced only by positive server values;
                        // for example, a max of 11 with no min gives min 8 and max 11.
                        int fieldMinLength = 8;
                        int fieldMaxLength = 8;

                        // Field name
                        fieldLabel = getResources().getString(R.string.member_id);
                        // A blank or whitespace-only field name from the server keeps the default
                        // member-id label.
                        if (contractPartInfo.fieldName != null && !"".equals(contractPartInfo.fieldName.trim())) {
                            fieldLabel = selectedFirm.contractPartInfo.fieldName.trim();
                        }
                        memberIdInputView.setLabelText(fieldLabel);

                        // Field type
                        if (contractPartInfo.fieldDataType == null || "".equals(contractPartInfo.fieldDataType.trim()) || "N".equalsIgnoreCase(contractPartInfo.fieldDataType.trim())) {
                            memberIdInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else {
                            memberIdInputView.setInputType(InputType.TYPE_CLASS_TEXT);
                        }

                        // Get max length
                        if (contractPartInfo.fieldMaxLength != null && BigDecimal.ZERO.compareTo(contractPartInfo.fieldMaxLength) < 0) {
                            fieldMaxLength = contractPartInfo.fieldMaxLength.intValue();
                        }
                        memberIdInputView.setMaxLength(fieldMaxLength);

                        // Get min length
                        if (contractPartInfo.fieldMinLength != null && BigDecimal.ZERO.compareTo(contractPartInfo.fieldMinLength) < 0) {
                            fieldMinLength = contractPartInfo.fieldMinLength.intValue();
                        }

                        // Validators are rebuilt from scratch, so rules from a previously chosen
                        // firm do not pile up.
                        memberIdInputView.clearValidators();
                        memberIdInputView.addValidator(new RequiredValidator(getResources().getString(R.string.please_enter)));

                        LengthValidator fieldValidationConstraint = null;

                        if (contractPartInfo.fieldFixedVarType != null) {
                            String errorMessageKey;

                            // The message shows a range when the type is "D" or the limits differ
                            // (min 6, max 10 gives "6-10"), and a single number otherwise (8 and 8
                            // gives "8").
                            if ("D".equalsIgnoreCase(contractPartInfo.fieldFixedVarType) || fieldMaxLength != fieldMinLength) {
                                errorMessageKey = new StringBuilder().append(String.valueOf(fieldMinLength)).append("-").append(String.valueOf(fieldMaxLength)).toString();
                            } else {
                                errorMessageKey = String.valueOf(fieldMaxLength);
                            }
                            String validationErrorMessage = getResources().getString(R.string.input_length_error_message, fieldLabel, errorMessageKey);
                            fieldValidationConstraint = new LengthValidator(fieldMinLength, fieldMaxLength, validationErrorMessage);
                        }

                        // The length rule is built only when fieldFixedVarType is set; otherwise
                        // only the required check is kept.
                        memberIdInputView.addValidator(fieldValidationConstraint);

                    }
                }
            }
        });
        corporationSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                hideKeyboard();
                // The picker is not shown once the activity has stopped, since there is no window
                // to attach it to.
                if (activityStatus != ActivityStatus.STOPPED) {
                    firmPicker.show();
                }
            }
        });
        RecordedGameOfChanceMobileModelOutput recsDataModel = entryOutput.recordedGameOfChanceContainer;
        // With exactly one stored record, that record is marked selected and shown in the selector
        // at once, so the user need not open the list.
        if (recsDataModel != null && recsDataModel.recordedGameOfChances != null && recsDataModel.recordedGameOfChances.size() == 1) {
            List<RecordedGameOfChanceMobileOutput> recordedGameOfChanceMobileOutputList = recsDataModel.recordedGameOfChances;
            recordedGameOfChanceMobileOutputList.get(0).selected = true;

            storedGameOfChanceSelectorView.setDataSource(recsDataModel);
            final SelectorView nickComboBox = storedGameOfChanceSelectorView;
            int index = 0;
            // Walks the selector's data source and copies the flagged record's object, index and
            // nickname into the selector; with one record this is always index 0.
            for (RecordedGameOfChanceMobileOutput Selected : ((RecordedGameOfChanceMobileModelOutput) nickComboBox.getDataSource()).recordedGameOfChances) {
                if (Selected.selected) {
                    nickComboBox.setDataObject((BaseOutputBean) Selected);
                    nickComboBox.setSelectedIndex(index);
                    nickComboBox.setValueText(Selected.nickName);
                }
                index++;
            }
            return;
        }
        // With zero or several records, or no container, the data source is set with nothing
        // preselected; a null container is passed through as it is.
        storedGameOfChanceSelectorView.setDataSource(recsDataModel);
    }

    @Override
    public final HowToItem getHowToType() {
        return HowToType.HOW_TO_TYPE_GAME_OF_CHANCE;
    }

    @Override
    public final void onAccountSelected(AccountSelectorView view, Object item, int selectedItemPosition, Object titleTag, List<Integer> rowTypes) {

        // Works only when both an item and a title tag arrive; other callbacks leave the amount
        // view unchanged.
        if (item != null && titleTag != null) {
            checkBoxInputView.clearError();
            Object selected = paymentToolSelectorView.getDataObject();
            if (selected != null) {
                if (selected instanceof TransAccountMobileOutput) {
                    TransAccountMobileOutput accountSelected = (TransAccountMobileOutput) selected;
                    amountView.setCurrency(accountSelected.currency);
                } else {
                    amountView.setCurrency("TL");
                }
            } else {
                amountView.setCurrency("TL");
            }
            // Amount validators are rebuilt each time, so a balance limit from an earlier account
            // does not stay after switching to a card.
            amountView.clearValidators();
            BigDecimal availableBalance = null;
            selected = paymentToolSelectorView.getDataObject();
            if (selected != null && (selected instanceof TransAccountMobileOutput)) {
                availableBalance = ((TransAccountMobileOutput) selected).availableBalance;
            }
            // Only accounts report an available balance, so only they get the balance check on the
            // amount.
            if (availableBalance != null) {
                amountView.addValidator(new BalanceValidator(availableBalance, getResources().getString(R.string.err_invalid_balance)));
            }
            // The new rules are checked right away only when the amount is above zero, so an empty
            // or zero amount shows no error just from changing the payment tool.
            if (!(amountView.getAmount() == null || BigDecimal.ZERO.compareTo(amountView.getAmount()) >= 0)) {
                amountView.validate();
            }
        }
    }

    @Override
    public final List<TrackingPage> getTrackingData() {
        // A null amount view means the content view has not been built, so there is nothing to
        // report.
        if (amountView == null) {
            return null;
        }
        TrackingVariable.Builder listBuilder = new TrackingVariable.Builder();
        listBuilder.name = Value.Custom.LIST_1.getName();
        // The list variable holds the amount, today's date and the payment tool's type name, added
        // by chained puts on one builder.
        TrackingVariable.Builder amountBuilder = listBuilder.put(Value.Custom.AMOUNT.getName(), amountView.getAmount().toString());
        String paymentDateName = Value.Custom.PAYMENT_DATE.getName();
        DateFormat dateFormat = DateFormats.dateFormat;
        // A fresh GregorianCalendar is set on the shared formatter, and its current time is
        // formatted as the payment date.
        Calendar calendar = new GregorianCalendar();
        dateFormat.setCalendar(calendar);
        TrackingVariable.Builder paymentBuilder = amountBuilder.put(paymentDateName, dateFormat.format(calendar.getTime()))
                .put(Value.Custom.PAYMENT_TYPE.getName(), paymentToolSelectorView.getSelectedTypeName());
        TrackingVariable listVariable = new TrackingVariable(paymentBuilder);
        TrackingVariable.Builder currencyBuilder = new TrackingVariable.Builder();
        currencyBuilder.name = Value.Evar.CURRENCY_TYPE.getName();
        currencyBuilder.value = "TL";
        TrackingVariable currencyVariable = new TrackingVariable(currencyBuilder);
        TrackingPage trackingPage = new TrackingPage("cs//pymnt/gameofchance/ok");
        // Each variable's key is the page name followed by the variable name
        currencyVariable.key = trackingPage.pageName + currencyVariable.name;
        trackingPage.variables.add(currencyVariable);
        listVariable.key = trackingPage.pageName + listVariable.name;
        trackingPage.variables.add(listVariable);
        // Returns a single page holding the currency variable and then the list variable.
        return Arrays.asList(new TrackingPage[]{trackingPage});
    }

    @Override
    public void onDestroy() {
        // Clears the registry mark set in onCreate before the base teardown runs.
        ActivityRegistry.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    /**
     * Binds one stored record per row on the list selection screen, showing its nickname, firm
     * name and account, plus a selection marker.
     */
    static final class RecordedGameOfChanceViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public GBTextView accountTextView;
        public GBTextView nickTextView;
        public GBTextView nameTextView;
        public ImageView selectionImageView;

        public RecordedGameOfChanceViewHolder(View rootView, BaseRecyclerViewAdapter.ListCallbacks callbacks, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(rootView, callbacks, listener);
            this.nickTextView = (GBTextView) AppConnectInternal.findViewById(rootView, R.id.corporationNickTextView);
            this.nameTextView =  (GBTextView) AppConnectInternal.findViewById(rootView, R.id.corporationNameTextView);
            this.accountTextView =  (GBTextView) AppConnectInternal.findViewById(rootView, R.id.memberIdTextView);
            this.selectionImageView =  (ImageView) AppConnectInternal.findViewById(rootView, R.id.selectionImageView);
        }

        @Override
        public final void bind(Context context, Object dataObject, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            RecordedGameOfChanceMobileOutput recordedGameOfChanceMobileOutput = (RecordedGameOfChanceMobileOutput) dataObject;
            this.nickTextView.setText(recordedGameOfChanceMobileOutput.nickName);
            this.nameTextView.setText(recordedGameOfChanceMobileOutput.firmName);
            this.accountTextView.setText(recordedGameOfChanceMobileOutput.account);
            // The marker uses INVISIBLE (4) rather than GONE, so it keeps its space and rows stay
            // aligned whether selected or not.
            if (selected) {
                this.selectionImageView.setVisibility(0);
            } else {
                this.selectionImageView.setVisibility(4);
            }
        }
    }

    /**
     * Tells the shared list adapter how to build rows, merge fetched pages and ask for the next
     * page of stored records.
     */
    static final class RecordListCallbacks extends BaseRecyclerViewAdapter.ListCallbacks {
        private RecordListCallbacks() {
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createViewHolder(View rootView, BaseRecyclerViewAdapter.ListCallbacks callbacks, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new RecordedGameOfChanceViewHolder(rootView, callbacks, listener);
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel fillListContainer(BaseOutputBean data, BaseRecyclerViewAdapter.ListContainerModel listContainerModel) {
            // Data that is null or of another type leaves the model unchanged and returns it as it
            // is.
            if (!(data == null || !(data instanceof RecordedGameOfChanceMobileModelOutput))) {
                RecordedGameOfChanceMobileModelOutput inputData = (RecordedGameOfChanceMobileModelOutput) data;
                listContainerModel.hasMore = inputData.hasMore;
                listContainerModel.currentOffset = inputData.currentOffset;
                if (inputData.recordedGameOfChances != null && inputData.recordedGameOfChances.size() > 0) {
                    // Each fetched page is appended to the existing list, while hasMore and
                    // currentOffset are replaced by the new page's values.
                    listContainerModel.list.addAll(inputData.recordedGameOfChances);
                }
            }
            return listContainerModel;
        }

        @Override
        public final BaseInputBean createPageInput(String offset, String extra) {
            // The next-page request carries only the offset; the extra argument is not used.
            GameOfChanceGetRecordInput input = new GameOfChanceGetRecordInput();
            input.currentOffset = offset;
            return input;
        }

        @Override
        public final ViewIdHolder getViewIdHolder(int itemType) {
            return new DefaultViewIdHolder();
        }

        @Override
        public final int getLayoutId(int itemType) {
            // Every item type uses the same row layout and the default view-id holder.
            return R.layout.row_type_game_of_change;
        }
    }
}
