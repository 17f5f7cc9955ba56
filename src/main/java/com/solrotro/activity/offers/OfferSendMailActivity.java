/*
 * Builds a screen for sending an offer by e-mail, where the user either picks one of their own
 * addresses from a list or types another one. Submitting sends the chosen address to a service and
 * shows the reply. applySavedData stores the entry response, and createContentView then reads it
 * to label the views, fill the send-type radio group and the e-mail picker, and apply any
 * preselected option. The chosen option's displayValue, kept in selectedOptionValue, decides which
 * of the e-mail selector or the typed input is visible, and which one getSelectedEmailAddress
 * reads when onSubmit builds the request.
 */
package com.solrotro.activity.offers;

import app.core.ComboPickerDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.offers.OfferSendEmailOkMobileInput;
import com.solrotro.output.offers.OfferSendEmailEntryMobileOutput;
import com.solrotro.output.offers.OfferSendEmailOkMobileOutput;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.EmailValidator;
import app.core.EqualToValidator;
import app.core.OfferSendEmailOkService;

public class OfferSendMailActivity extends BaseTransactionActivity {

    /**
     * Set by applySavedData; createContentView and the methods it calls dereference it, so it must
     * be stored before the content view is built.
     */
    OfferSendEmailEntryMobileOutput response;
    private RadioButtonView sendTypeGroup;
    private SelectorView emailSelector;
    private SimpleInputView emailAddressInput;
    private ComboPickerDialog emailPicker;
    /**
     * Holds the displayValue of the applied option, compared case-insensitively with OPTION_OWN
     * and OPTION_OTHER; it stays null until an option is applied.
     */
    String selectedOptionValue;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        response = (OfferSendEmailEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        LinearLayout linearLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_offer_send_mail, linearLayout);

        // These three views are bound before the listener and the setup calls below, which use
        // them.
        this.sendTypeGroup = (RadioButtonView) linearLayout.findViewById(R.id.send_type_radio_group);
        this.emailSelector = (SelectorView) linearLayout.findViewById(R.id.email_selector_view);
        this.emailAddressInput = (SimpleInputView) linearLayout.findViewById(R.id.email_address_input_view);

        sendTypeGroup.setLabelText(response.titleSendType);
        sendTypeGroup.setDataObject(response.optionList);

        // Maps the checked button's tag to a position in optionList: "radio0" applies item 0 and
        // "radio1" applies item 1. The size checks skip a button whose option is absent, for
        // example "radio1" with a one-item list.
        sendTypeGroup.setOnCheckChangedListener((RadioGroup radioGroup, int i) -> {
            AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
            View findViewById = radioGroup.findViewById(i);
            if (((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio0")) {
                if (response.optionList != null && 0 < response.optionList.size()) {
                    ComboItem comboItem = response.optionList.get(0);
                    selectedOptionValue = comboItem.displayValue;
                    applySelectedOption(comboItem);
                }
            }else if (((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio1")){
                if (response.optionList != null && 1 < response.optionList.size()) {
                    ComboItem comboItem = response.optionList.get(1);
                    selectedOptionValue = comboItem.displayValue;
                    applySelectedOption(comboItem);
                }
            }
        });

        // The send-type choice is shown only when the response carries an e-mail list. Without
        // one, setupEmailSelector sets up no selector.
        if(response.emailList != null) {
            sendTypeGroup.setVisibility(View.VISIBLE);
        } else {
            sendTypeGroup.setVisibility(View.GONE);
        }

        setupEmailSelector();

        emailAddressInput.setLabelText(response.titleEmailAddress);
        // Two validators are added to the typed address: one with the please-enter message and one
        // e-mail format check. A maximum length of 200 follows.
        emailAddressInput.addValidator(new EqualToValidator("", getResources().getString(R.string.please_enter)));
        emailAddressInput.addValidator(new EmailValidator(getResources().getString(R.string.err_not_valid_e_mail_address)));
        emailAddressInput.setMaxLength(200);
        // Strips spaces from typed or pasted e-mail input
        emailAddressInput.addFilter(new InputFilter() {
            @Override
            public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
                String valueOf = charSequence.toString();
                return valueOf.contains(" ") ? valueOf.replace(" ", "") : charSequence;
            }
        });

        // Runs last, after both e-mail views are configured, because applying an option toggles
        // their visibility.
        initSelectedOption();

        return linearLayout;
    }

    private void setupEmailSelector() {
        ComboItem comboItem = null;
        if(response.emailList != null) {
            // There is no break, so if several items are flagged as selected, the last one wins.
            // If none is flagged, the selector gets a null data object and no value text.
            for (final ComboItem comboItem2 : response.emailList) {
                if (comboItem2.getSelectedItem()) {
                    comboItem = comboItem2;
                }
            }

            emailSelector.setDataSource(response.emailList);
            emailSelector.setDataObject(comboItem);
            if (comboItem != null) {
                emailSelector.setValueText(comboItem.displayName);
            }
            emailSelector.setLabelText(response.titleEmailAddress);
            emailSelector.addValidator(new EmailValidator(getResources().getString(R.string.err_not_valid_e_mail_address)));

            this.emailPicker = new ComboPickerDialog(this, response.emailList);
            this.emailPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int n, Object o) {
                    // Clears focus, then stores the picked item as the selector's data object;
                    // getSelectedEmailAddress later reads its displayName from there.
                    OfferSendMailActivity.this.clearContentFocus();
                    final ComboItem comboItem = (ComboItem)o;
                    OfferSendMailActivity.this.emailSelector.setDataObject(comboItem);
                    OfferSendMailActivity.this.emailSelector.setValueText(comboItem.displayName);
                }
            });
            this.emailSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    // The picker opens only while activityStatus is not STOPPED. A click after the
                    // activity has stopped shows nothing.
                    if (OfferSendMailActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        OfferSendMailActivity.this.emailPicker.show();
                    }
                }
            });
        }
    }

    private void initSelectedOption() {

        ComboItem selectedItem = null;
        final List<ComboItem> optionList = response.optionList;

        // Uses the same last-flagged-wins rule as the e-mail list. If no option is flagged,
        // nothing is applied: both views keep their layout visibility and selectedOptionValue
        // stays null, so getSelectedEmailAddress returns an empty string.
        if (optionList != null) {
            for (ComboItem comboItem : response.optionList) {
                if (comboItem.getSelectedItem()) {
                    selectedItem = comboItem;
                }
            }
        }

        if (selectedItem != null) {
            applySelectedOption(selectedItem);
        }
    }

    private void applySelectedOption(ComboItem item) {
        emailAddressInput.hideError();
        // Set here as well so that an option applied by initSelectedOption, with no radio click,
        // is the value getSelectedEmailAddress reads.
        selectedOptionValue = item.displayValue;
        // Any displayValue other than these two still clears the error and is stored, but leaves
        // both views' visibility as it was.
        if ("OPTION_OWN".equalsIgnoreCase(item.displayValue)) {
            this.emailSelector.setVisibility(View.VISIBLE);
            this.emailAddressInput.setVisibility(View.GONE);
        } else if ("OPTION_OTHER".equalsIgnoreCase(item.displayValue)) {
            this.emailSelector.setVisibility(View.GONE);
            this.emailAddressInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the address from whichever view the current option shows. A null or unrecognised
     * selectedOptionValue matches neither branch, because equalsIgnoreCase with null returns
     * false, so the result is "".
     */
    protected final String getSelectedEmailAddress() {
        String str = "";
        if ("OPTION_OWN".equalsIgnoreCase(this.selectedOptionValue)) {
            str = ((ComboItem)this.emailSelector.getDataObject()).displayName;
        }
        else if ("OPTION_OTHER".equalsIgnoreCase(this.selectedOptionValue)) {
            str = this.emailAddressInput.getValue();
        }
        return str;
    }

    @Override
    public void onSubmit() {
        // The superclass handler runs first. Then the request is built from the address currently
        // selected.
        super.onSubmit();
        OfferSendEmailOkMobileInput emailOkMobileInput = new OfferSendEmailOkMobileInput();
        emailOkMobileInput.emailAddress = getSelectedEmailAddress();
        // The launcher holds the activity only through a weak reference. Errors use the default
        // handling behaviour, and only the success path is handled here.
        new ServiceLauncher(new WeakReference<>(this)).launch(emailOkMobileInput, new OfferSendEmailOkService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                final OfferSendEmailOkMobileOutput emailOkMobileOutput = (OfferSendEmailOkMobileOutput)baseOutputBean;
                final String string = OfferSendMailActivity.this.getResources().getString(R.string.information_text);
                String message = emailOkMobileOutput.message;
                // If the service returns no message, the dialog falls back to the generic
                // server-error text, so it is never shown with a null body.
                if (message == null) {
                    message = OfferSendMailActivity.this.getResources().getString(R.string.server_err);
                }
                OfferSendMailActivity.this.showInfoDialog(string, message);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    protected final String getSubmitButtonText() {
        return getResources().getString(R.string.global_continue_button_title);
    }
}
