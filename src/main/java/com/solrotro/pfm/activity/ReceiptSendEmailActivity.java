/*
 * Collects where a send request's e-mail should go and submits it. applySavedData must store the
 * entry output before createContentView runs, because the form is built from its radio labels, its
 * personal and corporate address lists and their flags. The radio listener then swaps which of the
 * two selectors or the free-text input is visible and records the chosen type code in
 * selectedEmailType. onSubmit reads that code to decide which field feeds the request and which
 * notice text to use. On success it shows a confirmation dialog whose OK button finishes the
 * activity.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailOkMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementEmailEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountStatementDetailMapper;
import app.core.EmptyStateModel;
import app.core.ComboItemMapper;
import app.core.EmailValidator;
import app.core.EqualToValidator;
import app.core.KepAddressValidator;
import app.core.Validator;
import app.core.ComboPickerDialog;

public class ReceiptSendEmailActivity extends BaseTransactionActivity
{
    /**
     * Radio group whose options come from radioLabels; the listener maps the buttons tagged
     * radio0, radio1 and radio2 to label indexes 0, 1 and 2.
     */
    private RadioButtonView mailSendTypeRadio;
    SelectorView personalEmailSelector;
    SelectorView corporateEmailSelector;
    /**
     * Free-text address field used for type "O"; an input filter removes spaces and three
     * validators are attached in createContentView.
     */
    SimpleInputView emailInput;
    /**
     * Shown together with emailInput for type "O", and hidden by setupSelector whenever a selector
     * receives a non-empty list.
     */
    PrefilledSimpleView explanationView;
    /**
     * Picker dialogs built over the same converted lists as the selectors; each stays null when
     * the output lacks that address type, and then its click and select listeners are never wired.
     */
    ComboPickerDialog personalMailAdapter;
    ComboPickerDialog corporateMailAdapter;
    /**
     * Type code of the chosen destination that onSubmit compares with "P", "C" and "O"; it comes
     * from a radio label's displayValue, or is forced to "O" when there is at most one label.
     */
    String selectedEmailType;
    /**
     * Converted radio options; only the first three entries can ever be selected, because the
     * listener knows just three tags.
     */
    List<ComboItem> radioLabels;
    /**
     * Set by onSubmit before the request starts, and read later by the success callback to fill
     * the confirmation message.
     */
    String noticeText;
    private AccountStatementEmailEntryMobileOutput entryOutput;
    private final String personalType;
    private final String corporateType;
    private final String otherType;
    /**
     * Both notices stay empty until createContentView loads them from resources; onSubmit picks
     * one of them per submit.
     */
    private String singleRecipientNotice;
    private String multiRecipientNotice;
    
    public ReceiptSendEmailActivity() {
        this.personalType = "P";
        this.corporateType = "C";
        this.otherType = "O";
        this.singleRecipientNotice = "";
        this.multiRecipientNotice = "";
    }
    
    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // Only the first argument is kept, and it must be the entry output type or the cast throws
        // ClassCastException.
        this.entryOutput = (AccountStatementEmailEntryMobileOutput)baseOutputBean;
    }
    
    @Override
    public final EmptyStateModel getContentConfig() {
        // Reports the empty state when there is no entry output or its radio label list is null or
        // empty; the remaining arguments are fixed and passed through unchanged.
        return new EmptyStateModel(this.entryOutput == null || this.entryOutput.radioLabelList == null || this.entryOutput.radioLabelList.size() == 0, 2131104688, 2130838361, false);
    }
    
    @Override
    protected final void onBundleReady(final Bundle bundle) {
        super.headerBackButtonEnabled = false;
    }
    
    @Override
    public final View createContentView() {
        super.needChangeKey = true;
        // The layout is inflated into a fresh LinearLayout, so every findViewById below searches
        // that container rather than the activity window.
        final LinearLayout linearLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_receipt_email, linearLayout);
        this.personalEmailSelector = (SelectorView)linearLayout.findViewById(R.id.personalEmailSelectorView);
        this.corporateEmailSelector = (SelectorView)linearLayout.findViewById(R.id.corporateEmailSelectorView);
        this.mailSendTypeRadio = (RadioButtonView)linearLayout.findViewById(R.id.mailSendTypeRadioGroup);
        this.emailInput = (SimpleInputView)linearLayout.findViewById(R.id.emailInputView);
        this.explanationView = (PrefilledSimpleView)linearLayout.findViewById(R.id.explanationPrefilledSimpleView);
        // strips spaces from typed e-mail addresses
        final InputFilter inputFilter = new InputFilter() {
			@Override
			public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
				final String charSequence = source.toString();
		        if (charSequence.contains(" ")) {
		            return charSequence.replace(" ", "");
		        }
		        return source;
			}
		};
        this.emailInput.addFilter(inputFilter);
        this.singleRecipientNotice = this.getResources().getString(2131104695);
        this.multiRecipientNotice = this.getResources().getString(2131104696);
        if (this.entryOutput != null) {
            // The converted lists feed both the selector data source and the picker dialog, so the
            // same ComboItem objects are shared between the two.
            this.radioLabels = ComboItemMapper.toComboItems(this.entryOutput.radioLabelList);
            final ArrayList<ComboItem> convertedMailPersonal = ComboItemMapper.toComboItems(this.entryOutput.mailListPersonal);
            final ArrayList<ComboItem> convertedMailCorporate = ComboItemMapper.toComboItems(this.entryOutput.mailListCorporate);
            // With two or more labels, the radio group is shown and the first label is
            // preselected. With one label or none, the radio group and both selectors are hidden
            // and only free-text entry remains, with type "O". For example, labels [P, O] start
            // with selectedEmailType "P".
            if (this.radioLabels.size() > 1) {
                // The first label is flagged before the list is handed to the radio view, and
                // selectedEmailType is set to match, so onSubmit has a type even if no button is
                // ever tapped.
                this.radioLabels.get(0).selectedItem = true;
                this.mailSendTypeRadio.setDataObject(this.radioLabels);
                this.selectedEmailType = this.radioLabels.get(0).displayValue;
                // The initial visible selector depends only on the address flags: personal if
                // personal addresses exist, otherwise corporate, whatever the first radio label's
                // type is.
                boolean personalShown;
                if (this.entryOutput.hasMailAddressPersonal) {
                    personalShown = true;
                    this.setupSelector(this.personalEmailSelector, convertedMailPersonal);
                    this.personalMailAdapter = new ComboPickerDialog(this, convertedMailPersonal);
                }
                else {
                    personalShown = false;
                }
                if (this.entryOutput.hasMailAddressCorporate) {
                    this.setupSelector(this.corporateEmailSelector, convertedMailCorporate);
                    this.corporateMailAdapter = new ComboPickerDialog(this, convertedMailCorporate);
                }
                if (personalShown) {
                    this.personalEmailSelector.setVisibility(View.VISIBLE);
                    this.corporateEmailSelector.setVisibility(View.GONE);
                }
                else {
                    this.personalEmailSelector.setVisibility(View.GONE);
                    this.corporateEmailSelector.setVisibility(View.VISIBLE);
                }
            }
            else {
                this.mailSendTypeRadio.setVisibility(View.GONE);
                this.personalEmailSelector.setVisibility(View.GONE);
                this.corporateEmailSelector.setVisibility(View.GONE);
                this.emailInput.setVisibility(View.VISIBLE);
                this.explanationView.setVisibility(View.VISIBLE);
                this.selectedEmailType = "O";
            }
        }
        // Each selector gets an EmailValidator. The free-text input gets an EqualToValidator
        // against the empty string, a Validator and a KepAddressValidator, appended in that order.
        // Each view's validator list is created on first use, since a view may start with none.
        final ViewWithErrorView personalValidated = this.personalEmailSelector;
        if (personalValidated.validators == null) {
            personalValidated.validators = new ArrayList<>();
        }
        personalValidated.validators.add(new EmailValidator(this.getResources().getString(2131101654)));
        final ViewWithErrorView corporateValidated = this.corporateEmailSelector;
        if (corporateValidated.validators == null) {
            corporateValidated.validators = new ArrayList<>();
        }
        corporateValidated.validators.add(new EmailValidator(this.getResources().getString(2131101654)));
        final ViewWithErrorView inputValidated = this.emailInput;
        if (inputValidated.validators == null) {
            inputValidated.validators = new ArrayList<>();
        }
        inputValidated.validators.add(new EqualToValidator("", this.getResources().getString(2131104316)));
        if (inputValidated.validators == null) {
            inputValidated.validators = new ArrayList<>();
        }
        inputValidated.validators.add(new Validator(this.getResources().getString(2131101654)));
        if (inputValidated.validators == null) {
            inputValidated.validators = new ArrayList<>();
        }
        inputValidated.validators.add(new KepAddressValidator(this.getResources().getString(2131101558)));
        // The 200-character cap applies to the whole field, so several ';'-separated addresses
        // share it.
        this.emailInput.setMaxLength(200);
        // The checked button's tag selects a radioLabels index, and that label's code is stored in
        // selectedEmailType. "P" shows only the personal selector, "C" only the corporate
        // selector, and "O" the free-text input with its explanation. An unknown code still
        // updates selectedEmailType but changes no visibility, and an unknown tag does nothing.
        this.mailSendTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
                if (((String)radioGroup.findViewById(n).getTag()).equalsIgnoreCase("radio0")) {
                	 // The bounds check stops a tag from indexing past the label list; for
                	 // example, with two labels a radio2 tag is ignored.
                	 if (ReceiptSendEmailActivity.this.radioLabels != null && 0 < ReceiptSendEmailActivity.this.radioLabels.size()) {
                         final ComboItem comboItem = ReceiptSendEmailActivity.this.radioLabels.get(0);
                         ReceiptSendEmailActivity.this.selectedEmailType = comboItem.displayValue;
                         if ("P".equalsIgnoreCase(comboItem.displayValue)) {
                             // The free text is cleared on every switch, so a typed address never
                             // survives a change of type.
                             ReceiptSendEmailActivity.this.emailInput.clearText();
                             ReceiptSendEmailActivity.this.personalEmailSelector.setVisibility(View.VISIBLE);
                             ReceiptSendEmailActivity.this.corporateEmailSelector.setVisibility(View.GONE);
                             ReceiptSendEmailActivity.this.emailInput.setVisibility(View.GONE);
                             ReceiptSendEmailActivity.this.explanationView.setVisibility(View.GONE);
                         }
                         else if ("C".equalsIgnoreCase(comboItem.displayValue)) {
                             ReceiptSendEmailActivity.this.emailInput.clearText();
                             ReceiptSendEmailActivity.this.personalEmailSelector.setVisibility(View.GONE);
                             ReceiptSendEmailActivity.this.corporateEmailSelector.setVisibility(View.VISIBLE);
                             ReceiptSendEmailActivity.this.emailInput.setVisibility(View.GONE);
                             ReceiptSendEmailActivity.this.explanationView.setVisibility(View.GONE);
                         }
                         else if ("O".equalsIgnoreCase(comboItem.displayValue)) {
                             ReceiptSendEmailActivity.this.emailInput.clearText();
                             ReceiptSendEmailActivity.this.personalEmailSelector.setVisibility(View.GONE);
                             ReceiptSendEmailActivity.this.corporateEmailSelector.setVisibility(View.GONE);
                             ReceiptSendEmailActivity.this.emailInput.setVisibility(View.VISIBLE);
                             ReceiptSendEmailActivity.this.explanationView.setVisibility(View.VISIBLE);
                         }
                     }
                }
                else if (((String)radioGroup.findViewById(n).getTag()).equalsIgnoreCase("radio1")) {
                	if (ReceiptSendEmailActivity.this.radioLabels != null && 1 < ReceiptSendEmailActivity.this.radioLabels.size()) {
                        final ComboItem comboItem = ReceiptSendEmailActivity.this.radioLabels.get(1);
                        ReceiptSendEmailActivity.this.selectedEmailType = comboItem.displayValue;
                        if ("P".equalsIgnoreCase(comboItem.displayValue)) {
                            ReceiptSendEmailActivity.this.emailInput.clearText();
                            ReceiptSendEmailActivity.this.personalEmailSelector.setVisibility(View.VISIBLE);
                            ReceiptSendEmailActivity.this.corporateEmailSelector.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.emailInput.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.explanationView.setVisibility(View.GONE);
                        }
                        else if ("C".equalsIgnoreCase(comboItem.displayValue)) {
                            ReceiptSendEmailActivity.this.emailInput.clearText();
                            ReceiptSendEmailActivity.this.personalEmailSelector.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.corporateEmailSelector.setVisibility(View.VISIBLE);
                            ReceiptSendEmailActivity.this.emailInput.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.explanationView.setVisibility(View.GONE);
                        }
                        else if ("O".equalsIgnoreCase(comboItem.displayValue)) {
                            ReceiptSendEmailActivity.this.emailInput.clearText();
                            ReceiptSendEmailActivity.this.personalEmailSelector.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.corporateEmailSelector.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.emailInput.setVisibility(View.VISIBLE);
                            ReceiptSendEmailActivity.this.explanationView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else if (((String)radioGroup.findViewById(n).getTag()).equalsIgnoreCase("radio2")) {
                	if (ReceiptSendEmailActivity.this.radioLabels != null && 2 < ReceiptSendEmailActivity.this.radioLabels.size()) {
                        final ComboItem comboItem = ReceiptSendEmailActivity.this.radioLabels.get(2);
                        ReceiptSendEmailActivity.this.selectedEmailType = comboItem.displayValue;
                        if ("P".equalsIgnoreCase(comboItem.displayValue)) {
                            ReceiptSendEmailActivity.this.emailInput.clearText();
                            ReceiptSendEmailActivity.this.personalEmailSelector.setVisibility(View.VISIBLE);
                            ReceiptSendEmailActivity.this.corporateEmailSelector.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.emailInput.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.explanationView.setVisibility(View.GONE);
                        }
                        else if ("C".equalsIgnoreCase(comboItem.displayValue)) {
                            ReceiptSendEmailActivity.this.emailInput.clearText();
                            ReceiptSendEmailActivity.this.personalEmailSelector.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.corporateEmailSelector.setVisibility(View.VISIBLE);
                            ReceiptSendEmailActivity.this.emailInput.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.explanationView.setVisibility(View.GONE);
                        }
                        else if ("O".equalsIgnoreCase(comboItem.displayValue)) {
                            ReceiptSendEmailActivity.this.emailInput.clearText();
                            ReceiptSendEmailActivity.this.personalEmailSelector.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.corporateEmailSelector.setVisibility(View.GONE);
                            ReceiptSendEmailActivity.this.emailInput.setVisibility(View.VISIBLE);
                            ReceiptSendEmailActivity.this.explanationView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // Pickers are wired only for lists the output says exist and whose adapters were built
        // above.
        if (this.entryOutput.hasMailAddressPersonal && this.personalMailAdapter != null) {
            this.personalEmailSelector.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View view) {
                    if (ReceiptSendEmailActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        ReceiptSendEmailActivity.this.personalMailAdapter.show();
                    }
                }
            });
            this.personalMailAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                public final void onItemSelected(final int n, final Object o) {
                    // Focus is cleared from the content layout first. The picked ComboItem becomes
                    // the selector's data object, whose displayValue onSubmit sends, while its
                    // displayName is what the user sees.
                    BaseTransactionActivity.clearFocusOnlyComponents(ReceiptSendEmailActivity.this.findViewById(R.id.contentLayout));
                    final ComboItem comboItem = (ComboItem)o;
                    ReceiptSendEmailActivity.this.personalEmailSelector.setDataObject(comboItem);
                    ReceiptSendEmailActivity.this.personalEmailSelector.setValueText(comboItem.displayName);
                }
            });
        }
        if (this.entryOutput.hasMailAddressCorporate && this.corporateMailAdapter != null) {
            this.corporateEmailSelector.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View view) {
                    if (ReceiptSendEmailActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        ReceiptSendEmailActivity.this.corporateMailAdapter.show();
                    }
                }
            });
            this.corporateMailAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                public final void onItemSelected(final int n, final Object o) {
                    // Works like the personal picker; the stored item's displayValue becomes the
                    // corporate address in onSubmit.
                    BaseTransactionActivity.clearFocusOnlyComponents(ReceiptSendEmailActivity.this.findViewById(R.id.contentLayout));
                    final ComboItem comboItem = (ComboItem)o;
                    ReceiptSendEmailActivity.this.corporateEmailSelector.setDataObject(comboItem);
                    ReceiptSendEmailActivity.this.corporateEmailSelector.setValueText(comboItem.displayName);
                }
            });
        }
        return linearLayout;
    }
    
    @Override
    protected final void onSubmit() {
        super.onSubmit();
        final AccountStatementEmailOkMobileInput accountStatementEmailOkMobileInput = new AccountStatementEmailOkMobileInput();
        // The type code is sent as is, and only the address field that matches it is filled. An
        // unrecognised code fills none and leaves noticeText from any earlier submit.
        accountStatementEmailOkMobileInput.emailTypeSelection = this.selectedEmailType;
        if ("P".equalsIgnoreCase(this.selectedEmailType)) {
            // The address sent is the displayValue of the ComboItem stored by setupSelector or by
            // the picker, not the displayName shown on screen.
            accountStatementEmailOkMobileInput.emailPersonal = ((ComboItem)this.personalEmailSelector.getDataObject()).displayValue;
            this.noticeText = this.singleRecipientNotice;
        }
        else if ("C".equalsIgnoreCase(this.selectedEmailType)) {
            accountStatementEmailOkMobileInput.emailCorporate = ((ComboItem)this.corporateEmailSelector.getDataObject()).displayValue;
            this.noticeText = this.singleRecipientNotice;
        }
        else if ("O".equalsIgnoreCase(this.selectedEmailType)) {
            // The free text is trimmed at both ends, and inner spaces were already removed by the
            // input filter; for example, " a@b;c@d " becomes "a@b;c@d" and selects the
            // multi-recipient notice.
            accountStatementEmailOkMobileInput.epostaAdresi = this.emailInput.getValue().trim();
            // several addresses are separated by ';'
            if (accountStatementEmailOkMobileInput.epostaAdresi.contains(";")) {
                this.noticeText = this.multiRecipientNotice;
            }
            else {
                this.noticeText = this.singleRecipientNotice;
            }
        }
        // The request goes out through AccountDetailNavigator with a detail mapper and this
        // success callback; failures are left to ErrorHandlingBehaviourDefault.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(accountStatementEmailOkMobileInput, new AccountStatementDetailMapper(), new ServiceLauncher.SuccessCallback() {
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                final AccountStatementMobileOutput accountStatementMobileOutput = (AccountStatementMobileOutput)baseOutputBean;
                // The confirmation text is a resource format string filled with the address echoed
                // back in the service output and the notice chosen before launch.
                final GTDialog instance = GTDialog.newInstance(ReceiptSendEmailActivity.this.getResources().getString(2131105538), String.format(ReceiptSendEmailActivity.this.getResources().getString(2131104694), accountStatementMobileOutput.emailAddress, ReceiptSendEmailActivity.this.noticeText), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                instance.buttonListener = new GTDialog.ButtonListener() {
                    public final void onButtonClick(final int n) {
                        // Only button code -1 dismisses the dialog and finishes the activity; any
                        // other code leaves both open.
                        if (n == -1) {
                            instance.dismiss();
                            ReceiptSendEmailActivity.this.finish();
                        }
                    }
                };
                final ReceiptSendEmailActivity activity = ReceiptSendEmailActivity.this;
                try {
                    instance.show(((FragmentActivity)activity).getSupportFragmentManager(), "SEND_RECEIPT_EMAIL_OK_DIALOG");
                } catch (Throwable e) {
                    // a dialog that cannot be shown is skipped
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    
    @Override
    public final void closeTransaction() {
        this.finish();
    }
    
    @Override
    protected final String getSubmitButtonText() {
        return this.getResources().getString(2131102211);
    }
    
    /**
     * Picks the item to show: the last entry flagged selected, or the first entry when none is
     * flagged or the list has one element, and that first entry is then flagged. The list becomes
     * the selector's data source, and the chosen item its data object and text. A null list is
     * skipped entirely. A non-null list must hold at least one item, because get(0) is reached
     * when nothing is flagged.
     */
    private void setupSelector(final SelectorView selectorView, final ArrayList<ComboItem> list) {
        if (list != null) {
            ComboItem selectedComboItem = null;
            // Example: flags [false, true, true] pick the third item, and flags [false, false]
            // pick and flag the first.
            for (int i = 0; i < list.size(); ++i) {
                final ComboItem comboItem = list.get(i);
                if (list.get(i).getSelectedItem()) {
                    selectedComboItem = comboItem;
                }
            }
            if (selectedComboItem == null || list.size() == 1) {
                selectedComboItem = list.get(0);
                selectedComboItem.setSelectedItem(true);
            }
            selectorView.setDataSource(list);
            selectorView.setDataObject(selectedComboItem);
            selectorView.setValueText(selectedComboItem.displayName);
            if (list.size() > 0) {
                this.explanationView.setVisibility(View.GONE);
            }
        }
    }
}
