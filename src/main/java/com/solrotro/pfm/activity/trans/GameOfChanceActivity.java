/*
 * Builds the entry screen for a game-of-chance payment, where the user either picks a firm and
 * types a member number or chooses a previously recorded entry, then picks an account or card and
 * an amount. A radio button switches between these two modes and decides which fields are shown,
 * validated and sent. The entry data comes in through applySavedData and must be stored before
 * createContentView runs, because populateFromOutput and the click listeners read it. onSubmit
 * builds the confirm request and sends it; on success the user goes to a commission page or
 * straight to the transaction confirm page. Selections made on the record-selection page return
 * through SessionStore in onActivityResult.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.gameofchance.GameOfChanceConfirmMobileInput;
import com.solrotro.pfm.input.payments.gameofchance.GameOfChanceGetRecordInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.gameofchance.GameOfChanceConfirmMobileOutput;
import com.solrotro.pfm.output.payments.gameofchance.GameOfChanceEntryMobileOutput;
import com.solrotro.pfm.output.payments.gameofchance.RecordedGameOfChanceMobileModelOutput;
import com.solrotro.pfm.output.payments.gameofchance.RecordedGameOfChanceMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.GameOfChanceRecordsBinding;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.ListItemFactory;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.MaxValueValidator;
import app.core.NonEmptyAlphanumericValidator;
import app.core.RowTypeConstants;
import app.core.GameOfChanceConfirmBinding;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Entry activity that also listens for payment tool events through onEvent and for the "save this
 * record" checkbox through onCheckedChanged.
 */
public class GameOfChanceActivity extends BaseTransactionEntryActivity implements EventListener, CompoundButton.OnCheckedChangeListener {
    AccountSelectorView paymentToolSelectorView;
    AmountView amountView;
    SelectorView corporationSelectorView;
    SelectorView storedGameOfChanceSelectorView;
    SimpleInputView memberIdInputView;
    CheckBoxErrorView recordedGameOfChanceCheckBox;
    SimpleInputView checkBoxInputView;
    /**
     * Root of the inflated form layout; every child view is looked up from it in
     * createContentView.
     */
    private ViewGroup contentView26;
    private RadioButtonView radioButtonView;
    /**
     * Entry data stored by applySavedData; read by populateFromOutput, getContentConfig and the
     * stored-record click listener, so it must be set before the content view is created.
     */
    GameOfChanceEntryMobileOutput entryOutput;

    /**
     * Adapter delegate handed to the record-selection page: it gives the row layout, builds the
     * paging request and merges each returned page into the list container.
     */
    static final class RecordSelectionFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        private RecordSelectionFactory() {
        }

        @Override
        public final int getItemLayoutId(int type) {
            return R.layout.row_type_game_of_change;
        }

        @Override
        public final BaseGsonInput buildRequest(String offSet, String phoneNumber) {
            GameOfChanceGetRecordInput getRecordOfGameOfChanceInput = new GameOfChanceGetRecordInput();
            getRecordOfGameOfChanceInput.currentOffset = offSet;
            return getRecordOfGameOfChanceInput;
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean containerOutput, BaseRecyclerViewAdapter.ListContainerModel container) {
            if (containerOutput != null && (containerOutput instanceof RecordedGameOfChanceMobileModelOutput)) {
                RecordedGameOfChanceMobileModelOutput recordedGameOfChanceMobileModelOutput = (RecordedGameOfChanceMobileModelOutput) containerOutput;
                List list = recordedGameOfChanceMobileModelOutput.recordedGameOfChances;
                container.hasMore = recordedGameOfChanceMobileModelOutput.hasMore;
                container.currentOffset = recordedGameOfChanceMobileModelOutput.currentOffset;
                if (list != null && list.size() > 0) {
                    container.list.addAll(list);
                }
            }
            return container;
        }

        @Override
        public final ListItemFactory getLayoutForType(int type) {
            return new GameOfChanceRecordsBinding();
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new RecordViewHolder(view, delegate, listener);
        }
    }

    /**
     * Holds the row views for one recorded entry: nickname, firm name, member account and a
     * selection marker.
     */
    private static final class RecordViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public GBTextView memberIdTextView;
        public GBTextView nameTextView;
        public GBTextView nickTextView;
        public ImageView selectionImageView;

        public RecordViewHolder(View rootView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(rootView, delegate, listener);
            this.nickTextView = (GBTextView) rootView.findViewById(R.id.corporationNickTextView);
            this.nameTextView = (GBTextView) rootView.findViewById(R.id.corporationNameTextView);
            this.memberIdTextView = (GBTextView) rootView.findViewById(R.id.memberIdTextView);
            this.selectionImageView = (ImageView) rootView.findViewById(R.id.selectionImageView);
        }

        @Override
        public final void bindData(Context context, Object item, int position, boolean multiSelection, BaseRecyclerViewAdapter.ViewHolder oldHolder) {
            RecordedGameOfChanceMobileOutput data = (RecordedGameOfChanceMobileOutput) item;
            this.nickTextView.setText(data.nickName);
            this.nameTextView.setText(data.firmName);
            this.memberIdTextView.setText(data.account);
            if (multiSelection) {
                this.selectionImageView.setVisibility(View.VISIBLE);
            } else {
                this.selectionImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (-1 == resultCode && 97 == requestCode) {
            Object selectedItemObject = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            Object selectedContainerObject = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            if (selectedItemObject != null && (selectedItemObject instanceof RecordedGameOfChanceMobileOutput)) {
                RecordedGameOfChanceMobileOutput selectedRecordedGameOfChanceMobileOutput = (RecordedGameOfChanceMobileOutput) selectedItemObject;
                this.storedGameOfChanceSelectorView.setValueText(selectedRecordedGameOfChanceMobileOutput.nickName);
                this.storedGameOfChanceSelectorView.setDataObject(selectedRecordedGameOfChanceMobileOutput);
            }
            if (selectedContainerObject != null && (selectedContainerObject instanceof RecordedGameOfChanceMobileModelOutput)) {
                this.storedGameOfChanceSelectorView.setDataSource(selectedContainerObject);
            }
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeGameOfChance;
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent; the base activity places the returned view.
        this.contentView26 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_game_of_chance, null);
        this.corporationSelectorView = (SelectorView) this.contentView26.findViewById(R.id.corporationSelectorView);
        this.memberIdInputView = (SimpleInputView) this.contentView26.findViewById(R.id.memberIdInputView);
        // Numeric input of up to 8 characters is only the default; selecting a firm whose contract
        // info is present replaces the input type, length and validators.
        this.memberIdInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.memberIdInputView.setMaxLength(8);
        ViewWithErrorView memberIdView = this.memberIdInputView;
        // Required-value validator; the validators list is created lazily because it may still be
        // null on a new view.
        Validator memberIdRequiredValidator = new Validator(getResources().getString(2131104316));
        if (memberIdView.validators == null) {
            memberIdView.validators = new ArrayList<>();
        }
        memberIdView.validators.add(memberIdRequiredValidator);
        this.storedGameOfChanceSelectorView = (SelectorView) this.contentView26.findViewById(R.id.storedGameOfChanceSelectorView);
        // Does nothing when the entry data has no record container. Otherwise it wraps the current
        // records, offset and hasMore flag in a list model and opens the record-selection page
        // with the request code that NavigationTarget maps to that route; the result comes back in
        // onActivityResult.
        this.storedGameOfChanceSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (GameOfChanceActivity.this.entryOutput.recordedGameOfChanceContainer == null) {
                    return;
                }
                BaseRecyclerViewAdapter.ListContainerModel list = new BaseRecyclerViewAdapter.ListContainerModel(GameOfChanceActivity.this.entryOutput.recordedGameOfChanceContainer.hasMore, GameOfChanceActivity.this.entryOutput.recordedGameOfChanceContainer.currentOffset, GameOfChanceActivity.this.entryOutput.recordedGameOfChanceContainer.recordedGameOfChances, null);
                BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordSelectionFactory(), list);
                new AccountDetailNavigator(new WeakReference(GameOfChanceActivity.this)).navigateToPage("cs//gameofchance/recordselection", args, null, NavigationTarget.findRequestCode("cs//gameofchance/recordselection"));
            }
        });
        this.radioButtonView = (RadioButtonView) this.contentView26.findViewById(R.id.radioButtonView);
        // Two options with display values "0" (new entry, preselected) and "1" (recorded entry);
        // onSubmit compares against these values, while the change listener below compares button
        // tags.
        ArrayList<ComboItem> radioDataSource = new ArrayList();
        ComboItem item0 = new ComboItem();
        item0.setDisplayName(getResources().getString(2131102196));
        item0.setDisplayValue("0");
        item0.setSelectedItem(true);
        radioDataSource.add(item0);
        ComboItem item1 = new ComboItem();
        item1.setDisplayName(getResources().getString(2131102197));
        item1.setDisplayValue("1");
        radioDataSource.add(item1);
        this.radioButtonView.setDataObject(radioDataSource);
        this.radioButtonView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                View checkedButton = radioGroup.findViewById(checkedId);
                if (((String) checkedButton.getTag()).equalsIgnoreCase("radio0")) {
                    GameOfChanceActivity.this.corporationSelectorView.setVisibility(View.VISIBLE);
                    GameOfChanceActivity.this.memberIdInputView.setVisibility(View.VISIBLE);
                    GameOfChanceActivity.this.storedGameOfChanceSelectorView.setVisibility(View.GONE);
                    GameOfChanceActivity.this.recordedGameOfChanceCheckBox.setVisibility(View.VISIBLE);
                    // When returning to new-entry mode, the record-name field follows the checkbox
                    // state, so a name typed earlier stays visible if the box is still checked.
                    if (GameOfChanceActivity.this.recordedGameOfChanceCheckBox.checkBox.isChecked()) {
                        GameOfChanceActivity.this.checkBoxInputView.setVisibility(View.VISIBLE);
                    } else {
                        GameOfChanceActivity.this.checkBoxInputView.setVisibility(View.GONE);
                    }
                } else if (((String) checkedButton.getTag()).equalsIgnoreCase("radio1")) {
                    GameOfChanceActivity.this.corporationSelectorView.setVisibility(View.GONE);
                    GameOfChanceActivity.this.memberIdInputView.setVisibility(View.GONE);
                    GameOfChanceActivity.this.storedGameOfChanceSelectorView.setVisibility(View.VISIBLE);
                    GameOfChanceActivity.this.recordedGameOfChanceCheckBox.setVisibility(View.GONE);
                    GameOfChanceActivity.this.checkBoxInputView.setVisibility(View.GONE);
                }
                // Errors are cleared on every switch so messages from fields that just became
                // hidden or shown do not linger.
                GameOfChanceActivity.this.corporationSelectorView.hideError();
                GameOfChanceActivity.this.memberIdInputView.hideError();
                GameOfChanceActivity.this.storedGameOfChanceSelectorView.hideError();
                GameOfChanceActivity.this.checkBoxInputView.hideError();
                GameOfChanceActivity.this.amountView.hideError();
                GameOfChanceActivity.this.paymentToolSelectorView.hideError();
            }
        });
        this.amountView = (AmountView) this.contentView26.findViewById(R.id.amountView);
        // Default currency until a payment tool is chosen; onEvent replaces it with the account
        // currency.
        this.amountView.setCurrency("TL");
        this.paymentToolSelectorView = (AccountSelectorView) this.contentView26.findViewById(R.id.paymentToolSelectorView);
        this.checkBoxInputView = (SimpleInputView) this.contentView26.findViewById(R.id.checkBoxInputView);
        ViewWithErrorView recordNameView = this.checkBoxInputView;
        // The record name must be non-empty and alphanumeric and is limited to 20 characters; it
        // is only sent when the save checkbox is checked in new-entry mode.
        Validator recordNameRequiredValidator = new Validator(getResources().getString(2131104316));
        if (recordNameView.validators == null) {
            recordNameView.validators = new ArrayList<>();
        }
        recordNameView.validators.add(recordNameRequiredValidator);
        ViewWithErrorView recordNameAlphanumericView = this.checkBoxInputView;
        NonEmptyAlphanumericValidator alphanumericValidator = new NonEmptyAlphanumericValidator(getResources().getString(2131101587));
        if (recordNameAlphanumericView.validators == null) {
            recordNameAlphanumericView.validators = new ArrayList<>();
        }
        recordNameAlphanumericView.validators.add(alphanumericValidator);
        this.checkBoxInputView.setMaxLength(20);
        this.recordedGameOfChanceCheckBox = (CheckBoxErrorView) this.contentView26.findViewById(R.id.recordedGameofChanceCheckBox);
        // The checkbox itself carries no validators, since saving the record is optional.
        this.recordedGameOfChanceCheckBox.clearValidators();
        this.recordedGameOfChanceCheckBox.setOnCheckedChangeListener(this);
        // Runs last because it wires the payment tool, firm and stored-record selectors, which
        // must already be looked up.
        populateFromOutput();
        return this.contentView26;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131102195, 2130838232, true);
        }
        EmptyStateModel model = new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131099838, 2130838232, true);
        model.showAddAccount = true;
        return model;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        GameOfChanceConfirmMobileInput confirmTransactionInput = new GameOfChanceConfirmMobileInput();
        RadioButtonView paymentTypeView = this.radioButtonView;
        int selectedIndex;
        // Reads the display value of the selected radio item; with no selection (index -1) the
        // value is "" and the recorded-entry branch is taken. Example: index 0 gives "0", so the
        // firm and member number are used.
        if (((selectedIndex = paymentTypeView.getSelectedIndex()) >= 0 ? paymentTypeView.items.get(selectedIndex).displayValue : "").equals("0")) {
            confirmTransactionInput.firm = ((InvoiceFirmMobileOutput) this.corporationSelectorView.getDataObject()).itemValue;
            confirmTransactionInput.memberNumber = this.memberIdInputView.getValue();
        } else {
            confirmTransactionInput.recordedGameOfChance = ((RecordedGameOfChanceMobileOutput) this.storedGameOfChanceSelectorView.getDataObject()).itemValue;
        }
        confirmTransactionInput.amount = this.amountView.getAmount();
        Object dataObject = this.paymentToolSelectorView.getDataObject();
        if (dataObject instanceof TransAccountMobileOutput) {
            confirmTransactionInput.account = ((TransAccountMobileOutput) dataObject).itemValue;
        } else if (dataObject instanceof TransCardMobileOutput) {
            confirmTransactionInput.account = ((TransCardMobileOutput) dataObject).itemValue;
        } else {
            return;
        }
        RadioButtonView recordTypeView = this.radioButtonView;
        int recordSelectedIndex;
        // The record is saved only in new-entry mode with the checkbox checked: flag "E" with the
        // typed name; in every other case flag "H" with a null name.
        if (((recordSelectedIndex = recordTypeView.getSelectedIndex()) >= 0 ? recordTypeView.items.get(recordSelectedIndex).displayValue : "").equals("0") && this.recordedGameOfChanceCheckBox.checkBox.isChecked()) {
            confirmTransactionInput.recordName = this.checkBoxInputView.getValue();
            confirmTransactionInput.recordFlag = "E";
        } else {
            confirmTransactionInput.recordName = null;
            confirmTransactionInput.recordFlag = "H";
        }
        // Sends the request with confirm-style error handling; the success callback inspects the
        // response to choose the next page.
        new AccountDetailNavigator(new WeakReference(this)).launch(confirmTransactionInput, new GameOfChanceConfirmBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean output) {
                GameOfChanceConfirmMobileOutput gameOfChanceConfirmMobileOutput = (GameOfChanceConfirmMobileOutput) output;
                // When the response asks for a commission, the commission page gets the amount,
                // the tool's value and currency, and the commission amount and accounts from the
                // response. Otherwise the confirm page opens directly.
                if (gameOfChanceConfirmMobileOutput.showCommission) {
                    Object tool = GameOfChanceActivity.this.paymentToolSelectorView.getDataObject();
                    // A card tool is described with currency "TL"; an account tool uses its own
                    // currency field. For example, an account whose currency field holds "TL" and
                    // a card both produce "TL".
                    CommissionAccountSelectionInfo info = new CommissionAccountSelectionInfo(RowTypeConstants.gameOfChance, GameOfChanceActivity.this.singleAccountCreditUsed, GameOfChanceActivity.this.amountView.getAmount(), tool instanceof TransCardMobileOutput ? ((TransCardMobileOutput) tool).itemValue : ((TransAccountMobileOutput) tool).itemValue, tool instanceof TransCardMobileOutput ? "TL" : ((TransAccountMobileOutput) tool).currency);
                    info.commissionAmount = gameOfChanceConfirmMobileOutput.commAmount;
                    info.commissionAccounts = gameOfChanceConfirmMobileOutput.commissionAccounts;
                    new AccountDetailNavigator(new WeakReference(GameOfChanceActivity.this)).navigateToPage("cs//common/commission", info, null, NavigationTarget.findRequestCode("cs//common/commission"));
                    return;
                }
                new AccountDetailNavigator(new WeakReference(GameOfChanceActivity.this)).openTransactionConfirm(RowTypeConstants.gameOfChance, gameOfChanceConfirmMobileOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Wires the payment tool selector and firm picker from the entry data and preselects the
     * stored record when there is exactly one.
     */
    private void populateFromOutput() {
        List<InvoiceFirmMobileOutput> firmList = this.entryOutput.firmList;
        this.paymentToolSelectorView.setAccountCardContainer(this.entryOutput.accountCardContainer, RowTypeConstants.gameOfChance);
        // One picker dialog is built from the firm list and reused on every click of the firm
        // selector.
        final ComboPickerDialog accountPickerDialog = new ComboPickerDialog(this, firmList);
        accountPickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int position, Object selectedItem) {
                // Selecting a firm reconfigures the member-number field from the firm's contract
                // info: label, input type, length limits and validators. When contract info is
                // null, the previous configuration stays.
                if (selectedItem instanceof InvoiceFirmMobileOutput) {
                    InvoiceFirmMobileOutput selectedFirmName = (InvoiceFirmMobileOutput) selectedItem;
                    GameOfChanceActivity.this.corporationSelectorView.setValueText(selectedFirmName.nameText);
                    GameOfChanceActivity.this.corporationSelectorView.setDataObject(selectedFirmName);
                    InvoiceFirmMobileOutput selectedItems = (InvoiceFirmMobileOutput) GameOfChanceActivity.this.corporationSelectorView.getDataObject();
                    InvoiceContractPartMobileOutput data = selectedItems.contractPartInfo;
                    if (data != null) {
                        String fieldString = GameOfChanceActivity.this.getResources().getString(2131102761);
                        // A blank or null field name falls back to the default label resource;
                        // otherwise the trimmed name is used both as label and in the length error
                        // message.
                        if (!(data.fieldName == null || "".equals(data.fieldName.trim()))) {
                            fieldString = selectedItems.contractPartInfo.fieldName.trim();
                        }
                        GameOfChanceActivity.this.memberIdInputView.setLabelText(fieldString);
                        // Null, blank or "N" data type gives numeric input; any other value gives
                        // text input.
                        if (data.fieldDataType == null || "".equals(data.fieldDataType.trim()) || "N".equalsIgnoreCase(data.fieldDataType.trim())) {
                            GameOfChanceActivity.this.memberIdInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else {
                            GameOfChanceActivity.this.memberIdInputView.setInputType(InputType.TYPE_CLASS_TEXT);
                        }
                        // Both limits start at 8 and only positive contract values replace them.
                        // Example: max 11 and min null gives a range of 8 to 11; max 0 keeps 8.
                        int maxLength = 8;
                        int minLength = 8;
                        if (data.fieldMaxLength != null && BigDecimal.ZERO.compareTo(data.fieldMaxLength) < 0) {
                            maxLength = data.fieldMaxLength.intValue();
                        }
                        GameOfChanceActivity.this.memberIdInputView.setMaxLength(maxLength);
                        if (data.fieldMinLength != null && BigDecimal.ZERO.compareTo(data.fieldMinLength) < 0) {
                            minLength = data.fieldMinLength.intValue();
                        }
                        // Old validators are dropped first so limits from a previously selected
                        // firm do not stack; the required validator is then added again.
                        GameOfChanceActivity.this.memberIdInputView.clearValidators();
                        ViewWithErrorView memberIdView = GameOfChanceActivity.this.memberIdInputView;
                        Validator requiredValidator = new Validator(GameOfChanceActivity.this.getResources().getString(2131104316));
                        if (memberIdView.validators == null) {
                            memberIdView.validators = new ArrayList<>();
                        }
                        memberIdView.validators.add(requiredValidator);
                        LengthRangeValidator2 lengthValidator = null;
                        // With no fixed/variable type, no length validator is built. A type other
                        // than "D" with equal limits uses the single length in the message, e.g.
                        // "8". Otherwise the message shows a range, e.g. min 8 and max 11 gives
                        // "8-11".
                        if (data.fieldFixedVarType != null) {
                            if (!"D".equalsIgnoreCase(data.fieldFixedVarType) && maxLength == minLength) {
                                lengthValidator = new LengthRangeValidator2(minLength, maxLength, GameOfChanceActivity.this.getResources().getString(2131102504, new Object[]{fieldString, String.valueOf(maxLength)}));
                            } else {
                                lengthValidator = new LengthRangeValidator2(minLength, maxLength, GameOfChanceActivity.this.getResources().getString(2131102504, new Object[]{fieldString, String.valueOf(minLength) + "-" + String.valueOf(maxLength)}));
                            }
                        }
                        ViewWithErrorView lengthCheckedView = GameOfChanceActivity.this.memberIdInputView;
                        if (lengthCheckedView.validators == null) {
                            lengthCheckedView.validators = new ArrayList<>();
                        }
                        lengthCheckedView.validators.add(lengthValidator);
                    }
                }
            }
        });
        this.corporationSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Focus is cleared from the content before showing the dialog, and the dialog is
                // not shown once the activity has stopped.
                BaseTransactionActivity.clearFocusOnlyComponents(GameOfChanceActivity.this.findViewById(R.id.contentLayout));
                if (GameOfChanceActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    accountPickerDialog.show();
                }
            }
        });
        RecordedGameOfChanceMobileModelOutput data = this.entryOutput.recordedGameOfChanceContainer;
        // With exactly one recorded entry it is marked selected and shown right away; with none or
        // several, the data source is set and the user must pick.
        if (data != null && data.recordedGameOfChances != null && data.recordedGameOfChances.size() == 1) {
            data.recordedGameOfChances.get(0).selected = true;
            this.storedGameOfChanceSelectorView.setDataSource(data);
            SelectorView storedView = this.storedGameOfChanceSelectorView;
            int index = 0;
            // Shows the record that is marked as selected
            for (RecordedGameOfChanceMobileOutput record : ((RecordedGameOfChanceMobileModelOutput) storedView.getDataSource()).recordedGameOfChances) {
                if (record.selected) {
                    storedView.setDataObject(record);
                    storedView.setSelectedIndex(index);
                    storedView.setValueText(record.nickName);
                }
                index++;
            }
            return;
        }
        this.storedGameOfChanceSelectorView.setDataSource(data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.checkBoxInputView.hideError();
            this.checkBoxInputView.setVisibility(View.VISIBLE);
            final GBEditText recordNameEditText = this.checkBoxInputView.getLegacyEditText();
            try {
                // Opens the keyboard for the record name once the field is shown
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        recordNameEditText.requestFocus();
                        ((InputMethodManager) getSystemService("input_method")).showSoftInput(recordNameEditText, 0);
                    }
                });
            } catch (Throwable e) {
            }
            // Marks the field as focused so its focused look matches the requested focus.
            this.checkBoxInputView.onFocusStateChanged(true);
            return;
        }
        EditText recordNameEditText = this.checkBoxInputView.getLegacyEditText();
        try {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(recordNameEditText.getWindowToken(), 0);
        } catch (Throwable e) {
        }
        this.checkBoxInputView.setVisibility(View.GONE);
        this.checkBoxInputView.clearText();
    }

    @Override
    public final void onEvent(AccountSelectorView context, Object object, int eventType, Object data, List<Integer> intList) {
        if (object != null && data != null) {
            this.checkBoxInputView.hideError();
            BigDecimal availableBalance = null;
            Object dataObject = this.paymentToolSelectorView.getDataObject();
            if (dataObject != null) {
                if (dataObject instanceof TransAccountMobileOutput) {
                    this.amountView.setCurrency(((TransAccountMobileOutput) dataObject).currency);
                } else {
                    this.amountView.setCurrency("TL");
                }
            } else {
                this.amountView.setCurrency("TL");
            }
            // Existing amount validators are removed first so the limit from a previously chosen
            // account does not remain.
            this.amountView.clearValidators();
            Object dataObject2 = this.paymentToolSelectorView.getDataObject();
            if (!(dataObject2 == null || !(dataObject2 instanceof TransAccountMobileOutput) || ((TransAccountMobileOutput) dataObject2).availableBalance == null)) {
                availableBalance = ((TransAccountMobileOutput) dataObject2).availableBalance;
            }
            if (availableBalance != null) {
                ViewWithErrorView amountErrorView = this.amountView;
                MaxValueValidator balanceValidator = new MaxValueValidator(availableBalance, getResources().getString(2131101551));
                if (amountErrorView.validators == null) {
                    amountErrorView.validators = new ArrayList<>();
                }
                amountErrorView.validators.add(balanceValidator);
            }
            // Revalidates only when a positive amount is already entered, so an empty field shows
            // no error. Example: balance 500 and amount 600 shows the balance error at once.
            if (null != this.amountView.getAmount() && BigDecimal.ZERO.compareTo(this.amountView.getAmount()) < 0) {
                this.amountView.validate();
            }
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean data, BaseOutputBean dataInput) {
        this.entryOutput = (GameOfChanceEntryMobileOutput) data;
    }
}
