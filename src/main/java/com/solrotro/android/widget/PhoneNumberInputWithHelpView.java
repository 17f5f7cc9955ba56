/*
 * Phone number input with a help icon, built on SimplePhoneNumberInputView. It inflates its own
 * layout containing the help image and adds stricter checks in validate ahead of the parent's.
 * When focus listeners are set up, it also attaches an Enter-key listener to the enabled fields.
 * setHelpMessageAttrs reveals the help icon and wires it to an OK dialog. finishSetup resets the
 * fields, the country code and the error.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.GTDialog;

import com.solrotro.cepsubesi.R;
import app.core.ActionGuard;

public class PhoneNumberInputWithHelpView extends SimplePhoneNumberInputView {
    private ImageView helpImageView;
    /**
     * Shared by both edit texts; created in each constructor and attached in
     * setFocusChangedListener.
     */
    private View.OnKeyListener keyListener;

    public PhoneNumberInputWithHelpView(Context context) {
        super(context);
        this.keyListener = new View.OnKeyListener() {
            @Override // android.view.View.OnKeyListener
            public final boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts only on Enter key-down when checkOnFocusChanged is set, the input validates and
                // validateCalledListener exists. It always returns false, so the field still handles the key
                // itself.
                if (keyEvent.getAction() == 0 && i == KeyEvent.KEYCODE_ENTER && PhoneNumberInputWithHelpView.this.checkOnFocusChanged && PhoneNumberInputWithHelpView.this.validate() && PhoneNumberInputWithHelpView.this.validateCalledListener != null) {
                    PhoneNumberInputWithHelpView.this.validateCalledListener.onValidateCalled();
                    return false;
                }
                return false;
            }
        };
    }

    public PhoneNumberInputWithHelpView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Same Enter-key behaviour as the listener built in the single-argument constructor.
        this.keyListener = new View.OnKeyListener() {
            @Override // android.view.View.OnKeyListener
            public final boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == 0 && i == KeyEvent.KEYCODE_ENTER && PhoneNumberInputWithHelpView.this.checkOnFocusChanged && PhoneNumberInputWithHelpView.this.validate() && PhoneNumberInputWithHelpView.this.validateCalledListener != null) {
                    PhoneNumberInputWithHelpView.this.validateCalledListener.onValidateCalled();
                    return false;
                }
                return false;
            }
        };
    }

    @Override
    protected final void inflateLayout(Context context) {
        // The help image must come from this layout, since setHelpMessageAttrs uses helpImageView.
        View.inflate(context, R.layout.phone_number_view_text_input_layout_with_help, this);
        this.helpImageView = (ImageView) findViewById(R.id.helpImageView);
    }

    @Override // com.solrotro.android.widget.SimplePhoneNumberInputView
    public void setFocusChangedListener() {
        // Parent setup runs first; the key listener is then added only to enabled fields, so
        // disabled ones keep their current listener.
        super.setFocusChangedListener();
        if (this.phoneNumberEditText.isEnabled()) {
            this.phoneNumberEditText.setOnKeyListener(this.keyListener);
        }
        if (this.countryCodeEditText.isEnabled()) {
            this.countryCodeEditText.setOnKeyListener(this.keyListener);
        }
    }

    @Override
    public final boolean validate() {
        String countryCode = countryCodeEditText.getText().toString();
        String phoneNumber = phoneNumberEditText.getText().toString();
        // Checks run in order and stop at the first failure, each showing its own error. A country
        // code of one to four zeros is rejected before the number is looked at.
        if (!TextUtils.isEmpty(countryCode) && (countryCode.equals("0") || countryCode.equals("00") || countryCode.equals("000") || countryCode.equals("0000"))) {
            showError(getResources().getString(R.string.phone_input_view_please_enter_country_code_err));
            return false;
        } else if (TextUtils.isEmpty(phoneNumber)) {
            showError(getResources().getString(R.string.phone_input_view_empty_err));
            return false;
        } else {
            // Turkish or missing country code requires a ten digit number
            boolean needsTenDigits = countryCode != null && (countryCode.trim().equals("90") || countryCode.trim().equals(""));
            // Example: code "90" with "5321234567" (10 digits) goes on to super.validate(); code
            // "90" with 9 digits shows the length error; code "44" skips the length check. Because
            // of the trim, " 90 " also counts.
            if (!needsTenDigits || phoneNumber.length() == 10) {
                return super.validate();
            }
            // The digit count 10 is formatted into the localized error message.
            showError(String.format(getResources().getString(R.string.phone_input_view_phone_number_lenght_must_be_ten_digit_err), "10"));
            return false;
        }
    }

    public void setHelpMessageAttrs(final String title, final String message) {
        // The icon is made visible here, and each call replaces the previous click listener with
        // one showing the new title and message.
        this.helpImageView.setVisibility(View.VISIBLE);
        this.helpImageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // If the context is an ActionGuard, its isClickAllowed decides whether
                // the dialog may show. Any other type allows it.
                boolean canShowDialog = PhoneNumberInputWithHelpView.this.getContext() instanceof ActionGuard ? ((ActionGuard) PhoneNumberInputWithHelpView.this.getContext()).isClickAllowed() : true;
                if (canShowDialog) {
                    DialogFragment dialog = GTDialog.newInstance(title, message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                    // The dialog is shown only when the context is a FragmentActivity.
                    // Otherwise it is built but never displayed.
                    if (PhoneNumberInputWithHelpView.this.getContext() instanceof FragmentActivity) {
                        dialog.show(((FragmentActivity) PhoneNumberInputWithHelpView.this.getContext()).getSupportFragmentManager(), "PICKER_DIALOG");
                    }
                }
            }
        });
    }

    public final void finishSetup() {
        // Both fields are emptied before the country code is set, and hideError runs last so an
        // error from an earlier validate is cleared.
        phoneNumberEditText.setText(""); countryCodeEditText.setText("");
        // The country code is set only when the countryCodeEditText field is enabled.
        if (this.countryCodeEditText.isEnabled()) {
            setCountryCode();
        }
        hideError();
    }
}
