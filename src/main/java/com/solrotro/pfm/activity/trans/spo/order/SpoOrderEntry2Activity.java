/*
 * Collects the receiver details of an order on the second entry page, in one of two modes picked
 * by the first page's isEftPage flag. A non-EFT page offers branch-and-account or IBAN, while an
 * EFT page offers card or IBAN plus the receiver's name. applySavedData must run first, because
 * createContentView and every later step read entry1Output and entry2Output. Radio changes call
 * showIbanMode or showBranchOrCardMode, which swap the visible inputs and set sendType. onSubmit
 * then reads only the inputs that match sendType, sends them through ServiceLauncher and, on
 * success, opens the EFT or non-EFT third page with the reply and the first page's output.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import app.core.SpoOrderEntry3Request;
import app.core.ComboPickerDialog;
import app.core.ActivityTracker;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CardNumberInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccountMoneyTransferInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.spo.order.SpoOrderEntry3MobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1PageOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry2MobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry3MobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.IbanGenerator;
import app.core.SpoSendType;

/**
 * The activity registers itself as the radio listener in populateSendTypes, so onCheckedChanged
 * receives every change of send type.
 */
public class SpoOrderEntry2Activity extends BaseTransactionEntryActivity implements RadioGroup.OnCheckedChangeListener {
    private CardNumberInputView cardNumberInput;
    private EFTReceiverNameSurnameInputView receiverNameInput;
    private RecipientsAccountMoneyTransferInputView recipientsAccountInput;
    private IBANInputView ibanInput;
    private BranchPickerView branchPicker;
    private RadioButtonView sendTypeRadio;
    private SelectorView paymentTypeSelector;
    LinearLayout container;
    SpoOrderEntry1PageOutput entry1Output;
    private SpoOrderEntry2MobileOutput entry2Output;
    private ComboPickerDialog rentTypeHelper;
    /**
     * These are index suffixes matched against radio tags in onCheckedChanged. On a non-EFT page
     * radio0 means branch/account and radio1 means IBAN; on an EFT page radio1 means card and
     * radio0 means IBAN.
     */
    private int branchRadioValue = 0;
    private int nonEftIbanRadioValue = 1;
    private int eftCardRadioValue = 1;
    private int eftIbanRadioValue = 0;
    // Holds one of the SendTypes constants; compared by reference
    private String sendType = SpoSendType.ACCOUNT;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Marks this activity active in ActivityTracker; onDestroy clears the mark after
        // super.onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The first bean is this page's data and holds the send-type and rent-type lists. The
        // second is the previous page's output, kept to choose the page mode and passed on
        // unchanged to the third page.
        this.entry2Output = (SpoOrderEntry2MobileOutput) baseOutputBean;
        if (baseOutputBean2 instanceof SpoOrderEntry1PageOutput) {
            this.entry1Output = (SpoOrderEntry1PageOutput) baseOutputBean2;
            // An EFT page starts in IBAN mode, while a non-EFT page keeps the ACCOUNT default;
            // either way this matches the inputs createContentView makes visible at first.
            if (this.entry1Output.isEftPage) {
                this.sendType = SpoSendType.EFT_IBAN;
            }
        }
    }

    @Override
    public final IntValued getHowToType() {
        if (this.entry1Output.isEftPage) {
            return HowToType.HOW_TO_TYPE_SPO_EFT;
        }
        return HowToType.HOW_TO_TYPE_SPO;
    }

    @Override
    public final View createContentView() {
        this.container = new LinearLayout(this);
        // The layout is inflated into a fresh container, so every lookup below searches only that
        // container.
        View.inflate(this, R.layout.activity_content_spo_order_entry2, this.container);
        this.sendTypeRadio = (RadioButtonView) this.container.findViewById(R.id.spo_order_entry2_send_type_radio_control);
        // The two page modes use different IBAN views from the same layout, and the one chosen
        // here is the one every later IBAN read and write uses.
        if (this.entry1Output.isEftPage) {
            this.ibanInput = (IBANInputView) this.container.findViewById(R.id.spo_order_entry2_iban_eft_input_view);
        } else {
            this.ibanInput = (IBANInputView) this.container.findViewById(R.id.spo_order_entry2_iban_input_view);
        }
        this.cardNumberInput = (CardNumberInputView) this.container.findViewById(R.id.spo_order_entry2_card_number_input_view);
        this.branchPicker = (BranchPickerView) this.container.findViewById(R.id.spo_order_entry2_branch_picker_view);
        this.recipientsAccountInput = (RecipientsAccountMoneyTransferInputView) this.container.findViewById(R.id.spo_order_entry2_recipients_account_input_view);
        this.receiverNameInput = (EFTReceiverNameSurnameInputView) this.container.findViewById(R.id.spo_order_entry2_recipients_name_surname_input_view);
        this.paymentTypeSelector = (SelectorView) this.container.findViewById(R.id.paymentTypeSelectorView);
        populateSendTypes();
        // On an EFT page the IBAN field is followed by the receiver name, so the keyboard offers
        // Next and moves focus there; otherwise the IBAN is the last field and the keyboard offers
        // Done.
        if (this.entry1Output.isEftPage) {
            this.ibanInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            this.ibanInput.setNextFocusDownId(R.id.spo_order_entry2_recipients_name_surname_input_view);
        } else {
            this.ibanInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        this.branchPicker.setNextFocusDownId(R.id.spo_order_entry2_recipients_account_input_view);
        this.branchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, this.branchPicker));
        this.recipientsAccountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // 1 is the text input class and 8192 the word-capitalisation flag, applied to the receiver name.
        this.receiverNameInput.setInputType(1 | 8192);
        this.receiverNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        populateRentTypes();
        // Initial visibility follows the starting sendType: branch and account for ACCOUNT, and
        // IBAN for EFT_IBAN. The name field is needed in both EFT modes.
        if (!this.entry1Output.isEftPage) {
            this.branchPicker.setVisibility(View.VISIBLE);
            this.recipientsAccountInput.setVisibility(View.VISIBLE);
        } else {
            this.ibanInput.setVisibility(View.VISIBLE);
        }
        if (this.entry1Output.isEftPage) {
            this.receiverNameInput.setVisibility(View.VISIBLE);
        }
        return this.container;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        // Only the fields for the current sendType are filled. The reference comparisons below
        // hold because sendType is only ever assigned directly from SpoSendType constants.
        SpoOrderEntry3MobileInput spoOrderEntry3MobileInput = new SpoOrderEntry3MobileInput();
        spoOrderEntry3MobileInput.sendType = this.sendType;
        if (!this.entry1Output.isEftPage) {
            if (this.sendType == SpoSendType.ACCOUNT) {
                spoOrderEntry3MobileInput.branchNumber = this.branchPicker.getValue();
                spoOrderEntry3MobileInput.accountNumber = this.recipientsAccountInput.getValue();
            } else if (this.sendType == SpoSendType.IBAN) {
                spoOrderEntry3MobileInput.iban = this.ibanInput.getValue();
            }
        } else {
            if (this.sendType == SpoSendType.CARD) {
                spoOrderEntry3MobileInput.cardNumber = this.cardNumberInput.getValue();
            } else if (this.sendType == SpoSendType.EFT_IBAN) {
                spoOrderEntry3MobileInput.iban = this.ibanInput.getValue();
            }
            // The receiver name is sent in both EFT modes, card and IBAN.
            spoOrderEntry3MobileInput.receiverNameSurname = this.receiverNameInput.getValue();
        }
        spoOrderEntry3MobileInput.rentType = null;
        // A rent type is sent on every non-EFT page, but on an EFT page only in IBAN mode; EFT
        // card mode sends null. Even where it is allowed, it stays null unless the selector is
        // visible and holds a ComboOutputData, and then its displayValue is sent rather than its
        // displayName.
        if (!this.entry1Output.isEftPage || (this.entry1Output.isEftPage && this.sendType == SpoSendType.EFT_IBAN)) {
            String rentType = null;
            if (this.paymentTypeSelector.getVisibility() == View.VISIBLE) {
                Object selected = this.paymentTypeSelector.getDataObject();
                if (selected instanceof ComboOutputData) {
                    rentType = ((ComboOutputData) selected).displayValue;
                }
            }
            spoOrderEntry3MobileInput.rentType = rentType;
        }
        spoOrderEntry3MobileInput.forEft = this.entry1Output.isEftPage;
        // The launcher holds this activity only weakly. The callback handles a successful reply,
        // and errors take the default handling behaviour.
        new ServiceLauncher(new WeakReference(this)).launch(spoOrderEntry3MobileInput, new SpoOrderEntry3Request(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                SpoOrderEntry3MobileOutput spoOrderEntry3MobileOutput = (SpoOrderEntry3MobileOutput) baseOutputBean;
                // Each page path both selects the third page and looks up its request code, so the
                // two strings must stay equal. entry1Output is forwarded so the next page sees the
                // same mode.
                if (SpoOrderEntry2Activity.this.entry1Output.isEftPage) {
                    SpoOrderEntry2Activity spoOrderEntry2Activity = SpoOrderEntry2Activity.this;
                    new AccountDetailNavigator(new WeakReference(spoOrderEntry2Activity)).navigateToPage("cs//mntr/spo/eftorderentry3", spoOrderEntry3MobileOutput, SpoOrderEntry2Activity.this.entry1Output, NavigationTarget.findRequestCode("cs//mntr/spo/eftorderentry3"));
                    return;
                }
                SpoOrderEntry2Activity spoOrderEntry2Activity2 = SpoOrderEntry2Activity.this;
                new AccountDetailNavigator(new WeakReference(spoOrderEntry2Activity2)).navigateToPage("cs//mntr/spo/orderentry3", spoOrderEntry3MobileOutput, SpoOrderEntry2Activity.this.entry1Output, NavigationTarget.findRequestCode("cs//mntr/spo/orderentry3"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    private void populateSendTypes() {
        // Copies each server item's name, value and selected flag into a ComboItem, keeping server
        // order, for the radio control.
        ArrayList arrayList = new ArrayList();
        for (ComboOutputData comboOutputData : this.entry2Output.sendTypeList) {
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(comboOutputData.displayName);
            comboItem.setDisplayValue(comboOutputData.displayValue);
            comboItem.setSelectedItem(comboOutputData.selectedItem);
            arrayList.add(comboItem);
        }
        this.sendTypeRadio.setDataObject(arrayList);
        this.sendTypeRadio.setOnCheckChangedListener(this);
    }

    private void populateRentTypes() {
        List<ComboOutputData> list = this.entry2Output.rentTypeList;
        // Shows the server's preselected rent type. If several items are marked selected the last
        // one wins, and if none is, the selector keeps what the layout gave it.
        for (ComboOutputData comboOutputData : list) {
            if (comboOutputData.isSelected()) {
                this.paymentTypeSelector.setValueText(comboOutputData.displayName);
                this.paymentTypeSelector.setDataObject(comboOutputData);
            }
        }
        // The picker dialog lists the same items. Choosing one clears focus from the content and
        // stores the item on the selector, where onSubmit reads it back.
        this.rentTypeHelper = new ComboPickerDialog(this, list);
        this.rentTypeHelper.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int position, Object item) {
                if (item instanceof ComboOutputData) {
                    SpoOrderEntry2Activity.this.clearContentFocus();
                    ComboOutputData comboOutputData = (ComboOutputData) item;
                    SpoOrderEntry2Activity.this.paymentTypeSelector.setDataObject(comboOutputData);
                    SpoOrderEntry2Activity.this.paymentTypeSelector.setValueText(comboOutputData.displayName);
                }
            }
        });
        this.rentTypeHelper.markSelected = false;
        final SpoOrderEntry2Activity activity = this;
        this.paymentTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The dialog is not shown once the activity has stopped.
                if (activity.activityStatus != ActivityStatus.STOPPED) {
                    activity.rentTypeHelper.show();
                }
            }
        });
    }

    private void showIbanMode() {
        // On a non-EFT page, switching to IBAN copies a complete branch/account pair into the IBAN
        // field; if either value is missing or invalid, the IBAN field keeps its previous text.
        // Errors on the fields being hidden are cleared so they do not linger.
        if (!this.entry1Output.isEftPage) {
            // Carry a complete branch/account pair over as an IBAN
            if (!(this.branchPicker.getValue() == null || !this.branchPicker.isValid() || this.recipientsAccountInput.getValue() == null || !this.recipientsAccountInput.isValid())) {
                this.ibanInput.setText(IbanGenerator.generateIban(this.branchPicker.getValue(), this.recipientsAccountInput.getValue()));
            }
            this.branchPicker.hideError();
            this.recipientsAccountInput.hideError();
            this.ibanInput.setVisibility(View.VISIBLE);
            this.branchPicker.setVisibility(View.GONE);
            this.recipientsAccountInput.setVisibility(View.GONE);
            this.sendType = SpoSendType.IBAN;
            return;
        }
        // On an EFT page the rent-type selector shows only in IBAN mode, which matches onSubmit
        // sending a rent type only for EFT_IBAN.
        this.cardNumberInput.setVisibility(View.GONE);
        this.ibanInput.setVisibility(View.VISIBLE);
        this.paymentTypeSelector.setVisibility(View.VISIBLE);
        this.sendType = SpoSendType.EFT_IBAN;
    }

    private void showBranchOrCardMode() {
        // This reverses showIbanMode. A non-null, valid IBAN is split by
        // IbanGenerator.splitReference into the branch (first part) and the account (second part);
        // an invalid IBAN leaves those fields as they were.
        if (!this.entry1Output.isEftPage) {
            // Split a valid IBAN back into branch and account
            if (!(this.ibanInput.getValue() == null || !this.ibanInput.isValid())) {
                String[] parts = IbanGenerator.splitReference(this.ibanInput.getValue());
                this.branchPicker.setText(parts[0]);
                this.recipientsAccountInput.setText(parts[1]);
            }
            this.ibanInput.hideError();
            this.ibanInput.setVisibility(View.GONE);
            this.branchPicker.setVisibility(View.VISIBLE);
            this.recipientsAccountInput.setVisibility(View.VISIBLE);
            this.sendType = SpoSendType.ACCOUNT;
            return;
        }
        // EFT card mode hides the IBAN field and the rent-type selector.
        this.cardNumberInput.setVisibility(View.VISIBLE);
        this.ibanInput.setVisibility(View.GONE);
        this.paymentTypeSelector.setVisibility(View.GONE);
        this.sendType = SpoSendType.CARD;
    }

    // Radio buttons are tagged "radio" + index; the index meaning differs between EFT and non-EFT pages
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, checkedId);
        // The checked button's tag picks the mode, compared case-insensitively with "radio" plus
        // an index. For example, on an EFT page a tag of "radio0" fails the card check against
        // "radio1" and matches the IBAN check, so showIbanMode runs; a tag that matches neither
        // changes nothing.
        View checkedView = radioGroup.findViewById(checkedId);
        if (!this.entry1Output.isEftPage) {
            if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase(new StringBuilder("radio").append(this.branchRadioValue).toString())) {
                showBranchOrCardMode();
            } else if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase(new StringBuilder("radio").append(this.nonEftIbanRadioValue).toString())) {
                showIbanMode();
            }
        } else if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase(new StringBuilder("radio").append(this.eftCardRadioValue).toString())) {
            showBranchOrCardMode();
        } else if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase(new StringBuilder("radio").append(this.eftIbanRadioValue).toString())) {
            showIbanMode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.INSTANCE.setActive(this, false);
    }
}
