/*
 * Shows a chosen credit account as three label and value rows under a hint label, and validates
 * the selection with an EqualToValidator. init inflates the layout and reads an optional title,
 * error message and default-validation switch from XML. It then adds the validator built from
 * defaultValue and errorMessage, makes the hint layout treat the view as empty while the account
 * number text is empty, and redraws the hint on each change before calling the base init.
 * setCreditAccountContainer fills the rows, and getValue returns the account number text. reset
 * rebuilds the validator, so changes made through setDefaultValueText or setErr_message reach
 * validation only after reset runs.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;

import app.core.ContentEvaluator;
import app.core.EqualToValidator;
import com.solrotro.cepsubesi.R;

/**
 * Credit account selector view.
 * It shows the account number, name, amount and remaining debt
 * of the selected credit account.
 * <p/>
 */
public class PublicQRCreditSelectorView extends ViewWithErrorView {

    private GBTextView labelText;
    private ImageView selectorIcon;
    private HintLayout hintLayout;

    private GBTextView accountNumberText;
    private GBTextView accountNameText;
    private GBTextView amountText;
    private GBTextView amountValueText;
    private GBTextView remainingDebtText;
    private GBTextView remainingDebtValueText;


    private String titleText;
    private String errorMessage;
    private String defaultValue;

    public PublicQRCreditSelectorView(Context context) {
        super(context);
    }

    public PublicQRCreditSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {

        inflate(context, R.layout.qr_credit_selector_view, this);
        // defaultValue is set before the validator below is built from it.
        defaultValue = "";
        errorMessage = getResources().getString(R.string.please_choose_one);
        labelText = (GBTextView) findViewById(R.id.qrCreditLabelTextView);
        accountNumberText = (GBTextView) findViewById(R.id.creditAccountNum);
        accountNameText = (GBTextView) findViewById(R.id.creditAccountName);
        amountText = (GBTextView) findViewById(R.id.creditAmountText);
        amountValueText = (GBTextView) findViewById(R.id.creditAmountValueText);
        remainingDebtText = (GBTextView) findViewById(R.id.creditRemainingDebtText);
        remainingDebtValueText = (GBTextView) findViewById(R.id.creditRemainingDebtValueText);
        selectorIcon = (ImageView) findViewById(R.id.selectorIcon);
        hintLayout = (HintLayout) findViewById(R.id.hintLayout);

        // Defaults to true, so views created without XML attributes still get the validator.
        boolean mDefaultValidationEnabled = true;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PublicQRCreditSelectorView);
            titleText = a.getString(R.styleable.PublicQRCreditSelectorView_credit_qr_title_text);
            if (titleText != null && !"".equals(titleText.trim())) {
                labelText.setText(titleText);
            }

            String err = a.getString(R.styleable.PublicQRCreditSelectorView_credit_qr_err_message);
            if (err != null && !"".equals(err.trim())) {
                errorMessage = err;
            } else {
                // A missing or blank attribute falls back to the same resource string used above.
                errorMessage = getResources().getString(R.string.please_choose_one);
            }

            mDefaultValidationEnabled = a.getBoolean(R.styleable.PublicQRCreditSelectorView_credit_qr_default_validation_enabled, true);

            a.recycle();
        }

        if (mDefaultValidationEnabled) {
            addValidator(new EqualToValidator(defaultValue, errorMessage));
        }

        hintLayout.setContentEvaluator(new ContentEvaluator() {
            @Override
            public final boolean isContentEmpty() {
                // The hint layout decides emptiness from the account number row only, not from the
                // other rows.
                return accountNumberText.getText() == null || accountNumberText.getText().length() == 0;
            }
        });

        accountNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence cs, final int start, final int before, final int count) {
                // Redraws the hint on each change, so its look follows the empty or filled state.
                hintLayout.invalidate();
            }

            @Override
            public void beforeTextChanged(final CharSequence cs, final int start, final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });

        // The base init runs last, after every child view has been looked up.
        super.init(context, attrs);

    }

    public void setCreditAccountContainer(Object info) {
        // Any other object type throws ClassCastException here, and null throws on the first field
        // access.
        CreditAccountsListNewMobileOutput account = (CreditAccountsListNewMobileOutput) info;

        accountNumberText.setVisibility(VISIBLE);
        accountNameText.setVisibility(VISIBLE);
        amountText.setVisibility(VISIBLE);
        amountValueText.setVisibility(VISIBLE);
        remainingDebtText.setVisibility(VISIBLE);
        remainingDebtValueText.setVisibility(VISIBLE);

        // Rows map in order: first row to number and name, second to amount label and value, third
        // to remaining-debt label and value.
        accountNumberText.setText(account.firstRowLeft);
        accountNameText.setText(account.firstRowRight);
        amountText.setText(account.secondRowLeft);
        amountValueText.setText(account.secondRowRight);
        remainingDebtText.setText(account.thirdRowLeft);
        remainingDebtValueText.setText(account.thirdRowRight);
    }

    /**
     * Reset's the view.
     */
    public final void reset() {
        // After the validators are cleared, an EqualToValidator is added again from the
        // current defaultValue and errorMessage. This happens whether or not default validation
        // was enabled in XML.
        clearValidators();
        addValidator(new EqualToValidator(defaultValue, errorMessage));
    }

    @Override
    public final EditText getEditText() {
        return null;
    }

    /** No text field, so no pen icon. */
    @Override
    public final EditText getIconTextView() {
        return null;
    }

    /** The selector has no stroked background to colour on an error (the error text shows it). */
    @Override
    public final View getBackgroundView() {
        return null;
    }

    @Override
    public final String getValue() {
        // The account number text is the value handed to validation.
        return accountNumberText.getText().toString();
    }

    /**
     * Set label text of the view on runtime.
     */
    public void setLabelText(String labelText) {
        // The hint is enabled only for a non-blank label, so a blank label also turns the hint
        // off.
        this.titleText = labelText;

        if (labelText == null || "".equals(labelText.trim())) {
            this.labelText.setText("");
            hintLayout.setHintEnabled(false);
        } else {
            this.labelText.setText(labelText);
            hintLayout.setHintEnabled(true);
        }
    }

    public void setCreditSelectorClickListener(CreditSelectorListener listener) {
        // A null listener leaves any earlier click listener in place.
        if (listener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click event is recorded before the listener runs.
                    AppConnectInternal.collectButtonClickEvent(v);
                    listener.onSelected();
                }
            });
        }
    }

    public void setErr_message(String err_message) {
        // Takes effect for validation only when reset rebuilds the validator.
        this.errorMessage = err_message;
    }

    public void setDefaultValueText(String defaultValueText) {
        // Like the error message, the new default reaches the validator only on the next reset.
        this.defaultValue = defaultValueText;
    }

    //not implemented
    @Override
    public void setFocusChangedListener() {
    }

    public interface CreditSelectorListener {
        void onSelected();
    }


}
