/*
 * Provides a two-field amount input, a left and a right amount, built on ViewWithErrorView with a
 * shared error view. init inflates the layout, links each field to its hint layout, focus, text
 * and editor-action listeners, and reads the XML attributes before calling the base init. Both
 * amounts are read back through getValue, which joins the field texts with "±"; the typed getters
 * split that string again. setLeftAmount and setRightAmount write a rounded value into one field
 * using the other field's decimal separator. validate applies the non-empty, positive-amount rule
 * unless setAllowEmpty(true) was called.
 */
package com.solrotro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.utils.UIUtils$1;
import com.solrotro.android.widget.material.GBEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import app.core.AmountInputFilter;
import app.core.HintListener;
import com.solrotro.cepsubesi.R;

public class AmountConverterView extends ViewWithErrorView
{
    protected GBEditText leftAmountEditText;
    protected GBEditText rightAmountEditText;
    HintLayout leftHintLayout;
    /**
     * Message shown for every failure in validate: blank field, zero or negative amount, or
     * unparsable text.
     */
    public String emptyAmountMessage;
    /**
     * Set from the decimal_part_enability attribute in init; true unless that attribute is exactly
     * "false".
     */
    protected boolean decimalPartEnabled;
    /**
     * When true, validate skips its own checks and only runs the base validation.
     */
    private boolean allowEmpty;
    /**
     * Last amount passed to setRightAmount, or what setLeftAmount read back from the right field;
     * the getters read field text, not this field.
     */
    private BigDecimal rightAmount;
    private BigDecimal leftAmount;
    private RelativeLayout leftAmountContainer;
    private RelativeLayout rightAmountContainer;
    private GBTextView leftAmountLabel;
    private GBTextView rightAmountLabel;
    private HintLayout rightHintLayout;
    
    public AmountConverterView(final Context context) {
        super(context);
        this.emptyAmountMessage = this.getResources().getString(R.string.err_empty_amount);
        this.decimalPartEnabled = true;
        this.allowEmpty = false;
        this.rightAmount = BigDecimal.ZERO;
        this.leftAmount = BigDecimal.ZERO;
    }
    
    public AmountConverterView(final Context context, final AttributeSet set) {
        super(context, set);
        this.emptyAmountMessage = this.getResources().getString(R.string.err_empty_amount);
        this.decimalPartEnabled = true;
        this.allowEmpty = false;
        this.rightAmount = BigDecimal.ZERO;
        this.leftAmount = BigDecimal.ZERO;
    }
    
    @Override
    protected final void init(final Context context, final AttributeSet set) {
        this.setShowInformationView(true);
        inflate(context, R.layout.amount_converter_view_text_input_layout, this);
        this.leftAmountContainer = (RelativeLayout)this.findViewById(R.id.leftAmountContainer);
        this.rightAmountContainer = (RelativeLayout)this.findViewById(R.id.rightAmountContainer);
        this.leftHintLayout = (HintLayout)this.findViewById(R.id.leftHintLayout);
        this.rightHintLayout = (HintLayout)this.findViewById(R.id.rightHintLayout);
        this.leftAmountLabel = (GBTextView)this.findViewById(R.id.leftAmountLabelTextView);
        this.rightAmountLabel = (GBTextView)this.findViewById(R.id.rightAmountLabelTextView);
        this.leftAmountEditText = (GBEditText)this.findViewById(R.id.leftAmountEditText);
        this.rightAmountEditText = (GBEditText)this.findViewById(R.id.rightAmountEditText);
        // Tapping anywhere in a container activates its hint layout; the hint listener below then
        // moves focus into the matching field.
        this.leftAmountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                AmountConverterView.this.leftHintLayout.setActivated(true);
            }
        });
        this.rightAmountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                AmountConverterView.getRightHintLayout(AmountConverterView.this).setActivated(true);
            }
        });
        this.leftHintLayout.setHintListener(new HintListener() {
            @Override
            public final void onHintHidden() {
                // Focus is requested only if the hint was hidden by activation. A hint hidden
                // while the layout is inactive leaves focus where it is.
                if (AmountConverterView.this.leftHintLayout.isActivated()) {
                    AmountConverterView.this.leftAmountEditText.requestFocus();
                }
            }
            
            @Override
            public final void onHintShown() {
            }
        });
        this.rightHintLayout.setHintListener(new HintListener() {
            @Override
            public final void onHintHidden() {
                if (AmountConverterView.getRightHintLayout(AmountConverterView.this).isActivated()) {
                    AmountConverterView.this.rightAmountEditText.requestFocus();
                }
            }
            
            @Override
            public final void onHintShown() {
            }
        });
        // Only the right field gets an editor-action listener, so IME actions on the left field
        // use default handling.
        final GBEditText rightEditText = this.rightAmountEditText;
        rightEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
                // DONE forces the keyboard closed, runs validation and drops focus from the whole
                // view.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    rightEditText.setForceCloseKeyboard(true);
                    AmountConverterView.this.validate();
                    AmountConverterView.this.clearFocus();
                }
                else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // With a next-focus id set (see setNextFocusDownId), the result of
                    // focusNextField is returned. With id -1, NEXT behaves like DONE but does not
                    // force the keyboard closed.
                    if (textView.getNextFocusDownId() != -1) {
                        return AmountConverterView.this.focusNextField(rightEditText);
                    }
                    AmountConverterView.this.validate();
                    AmountConverterView.this.clearFocus();
                }
                // Returning false leaves the event for default handling after the steps above.
                return false;
            }
        });
        // Stays "" when no attributes are given. getString may set it to null, which the
        // TextUtils.isEmpty check further down accepts.
        String labelText = "";
        if (set != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.AmountView);
            final String string = obtainStyledAttributes.getString(R.styleable.AmountView_show_info);
            final String string2 = obtainStyledAttributes.getString(R.styleable.AmountView_decimal_part_enability);
            // Absent or empty means enabled; any value other than "false" also enables, so "no" or
            // "0" still leave the decimal part on.
            if (string2 != null && !"".equals(string2)) {
                this.decimalPartEnabled = !string2.equals("false");
            }
            else {
                this.decimalPartEnabled = true;
            }
            // Stricter than the decimal attribute: the information view is shown only for a
            // non-empty value other than "false", so an absent attribute hides it.
            if (string != null && !"".equals(string) && !string.equals("false")) {
                this.setShowInformationView(true);
            }
            else {
                this.setShowInformationView(false);
            }
            labelText = obtainStyledAttributes.getString(R.styleable.AmountView_amount_label_text);
            // The single show_label attribute controls both labels, defaulting to visible.
            this.setLeftAmountLabelVisible(obtainStyledAttributes.getBoolean(R.styleable.AmountView_show_label, true));
            this.setRightAmountLabelVisible(obtainStyledAttributes.getBoolean(R.styleable.AmountView_show_label, true));
            // The TypedArray is recycled only after every attribute has been read from it.
            obtainStyledAttributes.recycle();
        }
        addInputFilter(this.leftAmountEditText, new AmountInputFilter());
        addInputFilter(this.rightAmountEditText, new AmountInputFilter());
        final AmountConverterView amountConverterView = this;
        this.leftAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(final Editable editable) {
                // Once the left field has text, the right hint layout is redrawn unless it is
                // activated; the mirror watcher on the right field does the same for the left.
                if (!TextUtils.isEmpty(editable.toString()) && !AmountConverterView.getRightHintLayout(amountConverterView).isActivated()) {
                    AmountConverterView.getRightHintLayout(amountConverterView).invalidate();
                }
            }
            
            @Override
            public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
            
            @Override
            public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
        this.leftAmountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(final View view, final boolean hasFocus) {
                // A hint layout's activated state follows its own field's focus.
                AmountConverterView.this.leftHintLayout.setActivated(hasFocus);
                if (hasFocus) {
                    final Activity activity = (Activity) AmountConverterView.this.getContext();
                    final GBEditText text = AmountConverterView.this.leftAmountEditText;
                    try {
                        // Runs UIUtils$1 with the activity and the field 200 ms after focus
                        // arrives. Any throwable, including a failed Activity cast of the context,
                        // is swallowed, so focus handling continues.
                        new Handler().postDelayed(new UIUtils$1(activity, text), 200L);
                    }
                    catch (Throwable e) {}
                }
                else {
                    // Losing focus also deactivates the other side's hint, so both hints end up
                    // inactive when the left field blurs.
                    AmountConverterView.getRightHintLayout(AmountConverterView.this).setActivated(false);
                }
            }
        });
        this.rightAmountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(final View view, final boolean hasFocus) {
                AmountConverterView.getRightHintLayout(AmountConverterView.this).setActivated(hasFocus);
                if (hasFocus) {
                    final Activity activity = (Activity) AmountConverterView.this.getContext();
                    final GBEditText rightEditText = AmountConverterView.this.rightAmountEditText;
                    try {
                        new Handler().postDelayed(new UIUtils$1(activity, rightEditText), 200L);
                    }
                    catch (Throwable e) {}
                }
                else {
                    AmountConverterView.this.leftHintLayout.setActivated(false);
                }
            }
        });
        this.rightAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(final Editable editable) {
                if (!TextUtils.isEmpty(editable.toString()) && !AmountConverterView.this.leftHintLayout.isActivated()) {
                    AmountConverterView.this.leftHintLayout.invalidate();
                }
            }
            
            @Override
            public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
            
            @Override
            public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
        // The base init runs only after the children and listeners are wired, and after the
        // attributes have set the information-view flag.
        super.init(context, set);
        // The attribute label replaces the text of both labels; with no label attribute, the
        // layout's own label text stays.
        if (!TextUtils.isEmpty(labelText)) {
            this.leftAmountLabel.setText(labelText);
            this.rightAmountLabel.setText(labelText);
        }
        // Both fields end init with DONE; setNextFocusDownId later switches both to NEXT.
        this.leftAmountEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.rightAmountEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
    
    public void setLeftAmountLabelVisible(final boolean visible) {
        // Returns quietly if called before init has found the label.
        if (this.leftAmountLabel == null) {
            return;
        }
        if (visible) {
            this.leftAmountLabel.setVisibility(View.VISIBLE);
        }
        else {
            this.leftAmountLabel.setVisibility(View.GONE);
        }
    }
    
    public void setRightAmountLabelVisible(final boolean visible) {
        if (this.rightAmountLabel == null) {
            return;
        }
        if (visible) {
            this.rightAmountLabel.setVisibility(View.VISIBLE);
        }
        else {
            this.rightAmountLabel.setVisibility(View.GONE);
        }
    }
    
    // Both amounts joined by "±"; an empty field counts as "0".
    @Override
    public final String getValue() {
        String text;
        // Empty text becomes "0", so both parts are always non-empty. For left "12,5" and right ""
        // this returns "12,5±0".
        if (!"".equals(this.leftAmountEditText.getText().toString())) {
            text = this.leftAmountEditText.getText().toString();
        }
        else {
            text = "0";
        }
        String text2;
        if (!"".equals(this.rightAmountEditText.getText().toString())) {
            text2 = this.rightAmountEditText.getText().toString();
        }
        else {
            text2 = "0";
        }
        return text + "±" + text2;
    }
    
    public final BigDecimal getLeftAmountValue() {
        // split("±") on "12,5±0" gives ["12,5", "0"]. The comma is turned into a dot before
        // parsing, giving 12.5. Text BigDecimal cannot parse makes this return null instead of
        // throwing.
        final String[] split = this.getValue().split("±");
        if (split.length > 0) {
            try {
                split[0] = split[0].replace(",", ".");
                return new BigDecimal(split[0]);
            }
            catch (Exception ex) {}
        }
        return null;
    }
    
    public final BigDecimal getRightAmountValue() {
        final String[] split = this.getValue().split("±");
        // Because getValue fills empty fields with "0", the split normally yields two parts. A
        // parse failure still returns null.
        if (split.length >= 2) {
            try {
                split[1] = split[1].replace(",", ".");
                return new BigDecimal(split[1]);
            }
            catch (Exception ex) {}
        }
        return null;
    }
    
    public void setLeftAmount(final BigDecimal leftAmount) {
        // Null or zero clears the left field instead of writing "0". Other values are stored
        // unrounded, and the current right field value is read back into rightAmount.
        if (leftAmount != null && BigDecimal.ZERO.compareTo(leftAmount) != 0) {
            this.leftAmount = leftAmount;
            this.rightAmount = this.getRightAmountValue();
            // CEILING rounds toward positive infinity: 3.141 becomes 3.15, and -1.234 becomes
            // -1.23. "#0.##" then drops trailing zeros, so 2.50 prints as "2.5".
            final BigDecimal roundedAmount = leftAmount.setScale(2, RoundingMode.CEILING);
            final DecimalFormat decimalFormat = new DecimalFormat("#0.##");
            final EditText rightAmountEditText = this.rightAmountEditText;
            // Use the same decimal separator as the other field
            String s;
            // DecimalFormat uses the default locale's symbols, so the output may contain either
            // separator. The two checks align it with the right field: a comma there turns "."
            // into ",", and a dot there turns "," back into ".". If the right field has neither,
            // the locale's output is kept.
            if (rightAmountEditText != null && rightAmountEditText.getText().toString().contains(",")) {
                s = decimalFormat.format(roundedAmount).replace(".", ",");
            }
            else {
                s = decimalFormat.format(roundedAmount);
            }
            final EditText rightAmountEditText2 = this.rightAmountEditText;
            String amountText;
            if (rightAmountEditText2 != null && rightAmountEditText2.getText().toString().contains(".")) {
                amountText = s.replace(",", ".");
            }
            else {
                amountText = s;
            }
            this.leftAmountEditText.setText(amountText);
        }
        else {
            this.leftAmountEditText.setText("");
        }
    }
    
    public void setRightAmount(final BigDecimal rightAmount) {
        // Mirror of setLeftAmount: null or zero clears the right field. Other values are rounded
        // up to two places and written using the left field's separator, so 7.001 shows as "7.01".
        if (rightAmount != null && BigDecimal.ZERO.compareTo(rightAmount) != 0) {
            this.rightAmount = rightAmount;
            this.leftAmount = this.getLeftAmountValue();
            final BigDecimal roundedAmount = rightAmount.setScale(2, RoundingMode.CEILING);
            final DecimalFormat decimalFormat = new DecimalFormat("#0.##");
            final EditText leftAmountEditText = this.leftAmountEditText;
            // Use the same decimal separator as the other field
            String s;
            if (leftAmountEditText != null && leftAmountEditText.getText().toString().contains(",")) {
                s = decimalFormat.format(roundedAmount).replace(".", ",");
            }
            else {
                s = decimalFormat.format(roundedAmount);
            }
            final EditText leftAmountEditText2 = this.leftAmountEditText;
            String amountText;
            if (leftAmountEditText2 != null && leftAmountEditText2.getText().toString().contains(".")) {
                amountText = s.replace(",", ".");
            }
            else {
                amountText = s;
            }
            this.rightAmountEditText.setText(amountText);
        }
        else {
            this.rightAmountEditText.setText("");
        }
    }
    
    public final void clearAmounts() {
        // Clears both fields and hides any error, but leftAmount and rightAmount keep their last
        // values.
        this.leftAmountEditText.setText("");
        this.rightAmountEditText.setText("");
        this.hideError();
    }
    
    @Override
    public final EditText getEditText() {
        // The base class's field hook, icon hook and background hook all receive the left field or
        // its container; the right field is not passed to them.
        return this.leftAmountEditText;
    }

    @Override
    public final EditText getIconTextView() {
        return this.leftAmountEditText;
    }

    @Override
    public final View getBackgroundView() {
        return this.leftAmountContainer;
    }
    
    @Override
    public boolean dispatchKeyEventPreIme(final KeyEvent keyEvent) {
        keyEvent.getKeyCode();
        return super.dispatchKeyEventPreIme(keyEvent);
    }
    
    @Override
    public final boolean validate() {
        if (!this.allowEmpty) {
            // Both fields must be non-blank after trimming; otherwise the error is shown and false
            // is returned.
            if (this.leftAmountEditText.getText().toString() != null && !"".equals(this.leftAmountEditText.getText().toString().trim()) && this.rightAmountEditText.getText().toString() != null && !"".equals(this.rightAmountEditText.getText().toString().trim())) {
                try {
                    // A null from getLeftAmountValue throws on compareTo and lands in the catch
                    // below, so unparsable text fails like a blank field. Zero, for example "0",
                    // fails as well because the check is "<= 0".
                    if (this.getLeftAmountValue().compareTo(BigDecimal.ZERO) <= 0) {
                        this.showError(this.emptyAmountMessage);
                        return false;
                    }
                    if (this.getRightAmountValue().compareTo(BigDecimal.ZERO) <= 0) {
                        this.showError(this.emptyAmountMessage);
                        return false;
                    }
                }
                catch (Exception ex) {
                    this.showError(this.emptyAmountMessage);
                    return false;
                }
                // The base validation runs only after both amounts are positive.
                return super.validate();
            }
            this.showError(this.emptyAmountMessage);
            return false;
        }
        else {
            return super.validate();
        }
    }
    
    /**
     * Takes the inverse flag: setDisabled(true) makes the view unclickable and unfocusable, stops
     * the focus-change check and disables both fields.
     */
    public void setDisabled(final boolean disabled) {
        final boolean enabled = !disabled;
        this.setClickable(enabled);
        this.setCheckOnFocusChanged(enabled);
        this.setFocusable(enabled);
        this.leftAmountEditText.setEnabled(enabled);
        this.rightAmountEditText.setEnabled(enabled);
    }
    
    public void setRightAmountTextViewProperties(final boolean b) {
        // false dims the right container to 70% opacity without disabling it; true restores full
        // opacity.
        if (b) {
            this.rightAmountContainer.setAlpha(1.0f);
        }
        else {
            this.rightAmountContainer.setAlpha(0.7f);
        }
    }
    
    @Override
    public void setHelperObject(final Object helperObject) {
        super.setHelperObject(helperObject);
    }
    
    public final EditText getLeftAmountEditText() {
        return this.leftAmountEditText;
    }
    
    public final EditText getRightAmountEditText() {
        return this.rightAmountEditText;
    }
    
    /**
     * Left empty, so this hook installs nothing; focus behaviour comes from the listeners set in
     * init.
     */
    @Override
    public void setFocusChangedListener() {
    }
    
    /**
     * Takes effect on the next validate call; nothing is re-checked here.
     */
    public void setAllowEmpty(final boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }
    
    public void setLeftAmountLabelText(final String text) {
        // No null check, unlike setLeftAmountLabelVisible, so this must run after init has found
        // the label.
        this.leftAmountLabel.setText(text);
    }
    
    public void setRightAmountLabelText(final String text) {
        this.rightAmountLabel.setText(text);
    }
    
    public void setNextFocusDownId(final Field field, final int id) {
        // The id goes to only one field, yet both fields switch to NEXT. With FIRST_TEXT, NEXT on
        // the right field finds id -1 and validates and clears focus instead of moving on.
        if (Field.FIRST_TEXT == field) {
            this.leftAmountEditText.setNextFocusDownId(id);
        }
        else if (Field.SECOND_TEXT == field) {
            this.rightAmountEditText.setNextFocusDownId(id);
        }
        this.leftAmountEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.rightAmountEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }
    
    public void setImeOptions(final Field field, final int imeOptions) {
        // Sets IME options on one field only. A later setNextFocusDownId call overrides both
        // fields with NEXT.
        if (Field.FIRST_TEXT == field) {
            this.leftAmountEditText.setImeOptions(imeOptions);
        }
        else if (Field.SECOND_TEXT == field) {
            this.rightAmountEditText.setImeOptions(imeOptions);
        }
    }
    
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Each label's error state follows whether the base error view exists and shows an error.
        // The null checks cover calls made while the labels are still unset.
        if (this.leftAmountLabel != null) {
            this.leftAmountLabel.setErrorState(this.errorTextView != null && this.isErrorShown());
        }
        if (this.rightAmountLabel != null) {
            this.rightAmountLabel.setErrorState(this.errorTextView != null && this.isErrorShown());
        }
    }
    
    /**
     * Static accessor that the anonymous listeners in init use to reach the private
     * rightHintLayout.
     */
    static HintLayout getRightHintLayout(final AmountConverterView amountConverterView) {
        return amountConverterView.rightHintLayout;
    }
    
    /**
     * Selects a field in setNextFocusDownId and setImeOptions: FIRST_TEXT is the left field and
     * SECOND_TEXT the right.
     */
    public enum Field
    {
        FIRST_TEXT, 
        SECOND_TEXT;
    }
}
