/*
 * Runs a loan calculator screen: the user enters a limit amount, picks a loan purpose and a
 * calculation type, and gives either a withdraw date and a deposit date or a usage period in days,
 * then a service call returns label and value rows that are shown under the form.
 * createContentView reads mobileOutput, which only applySavedData assigns, so applySavedData has
 * to run before the view is built. The confirm button toggles: while resultShown is false it sends
 * the form, and while true it clears the result. Editing the amount or the period, or switching
 * the calculation type, also clears a shown result, so a result on screen always matches the
 * inputs that produced it. resultLocked makes sure the continue button is revealed only once per
 * data load.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import app.core.KmhApplicationCalculatorMobileBinding2;
import app.core.IntValued;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.kmh.KmhApplicationCalculatorMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.kmh.KmhApplicationCalculatorMobileOutput;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.ActivityHelper;
import app.core.DigitOnlyInputFilter;
import app.core.EqualToValidator;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.TurkishTextPatternValidator;

public class KmhApplicationCalculatorActivity extends BaseTransactionActivity
{
    /**
     * Set true by the first successful calculation after the screen loads, so the continue button
     * is made visible only once. applySavedData sets it back to false when it is given a non-null
     * second bean.
     */
    private boolean resultLocked;
    /**
     * True while the calculation result is on screen. While it is true, the confirm press skips
     * form validation and onSubmit clears the result instead of calling the service.
     */
    boolean resultShown;

    private Button confirmButton;
    private PrefilledSimpleView kkdfView;
    private PrefilledSimpleView explanationView;
    private PrefilledLabelListView calculationResultList;
    private Button continueButton;
    AmountView limitAmountView;
    /**
     * Chooses which of the two loan purpose entries is sent: true for entry 0 and false for entry
     * 1. onSubmit reads it only when the server sent a purpose list.
     */
    boolean creditPurposeFirst;

    /**
     * True in date mode, where the period is derived from the two dates. False in period mode,
     * where the user types the day count. onSubmit copies it into the request.
     */
    boolean byDate;

    private KmhApplicationCalculatorMobileInput mobileInput;
    /**
     * Initial screen data from applySavedData. Each successful calculation replaces only its
     * prefilledCalculationResultList, so its default dates and radio lists stay as loaded.
     */
    KmhApplicationCalculatorMobileOutput mobileOutput;

    private RadioButtonView calculationTypeRadioView;
    private RadioButtonView loanPurposeRadioView;

    /**
     * Root of the inflated layout; every child view below is found through it and it is returned
     * as the content view.
     */
    ViewGroup contentView53;
    DatePickerView withdrawDatePicker;
    DatePickerView depositDatePicker;
    /**
     * Shows either derived text such as a day count with its unit word, disabled, or up to four
     * typed digits, enabled. The calculation type radio switches between the two setups.
     */
    SimpleInputView usagePeriodInput;

    /**
     * Defaults: no result on screen, first loan purpose, date mode, and the continue button not
     * yet revealed.
     */
    public KmhApplicationCalculatorActivity() {
        super();
        this.resultShown = false;
        this.creditPurposeFirst = true;
        this.byDate = true;
        this.resultLocked = false;
    }

    // Shows the server's default day count when all default values are present, otherwise clears the field
    private void applyDefaultUsagePeriod() {
        String usagePeriod = "";
        final String depositDefaultDate = this.mobileOutput.depositDefaultDate;
        if (depositDefaultDate != null && !depositDefaultDate.equalsIgnoreCase("") && !depositDefaultDate.trim().equalsIgnoreCase("")) {
            final String withdrawDefaultDate = this.mobileOutput.withdrawDefaultDate;
            if (withdrawDefaultDate != null && !withdrawDefaultDate.equalsIgnoreCase("") && !withdrawDefaultDate.trim().equalsIgnoreCase("")) {
                final String dayDiffDefault = this.mobileOutput.dayDiffDefault;
                if (dayDiffDefault != null && !dayDiffDefault.equalsIgnoreCase("") && !dayDiffDefault.trim().equalsIgnoreCase("")) {
                    // The server's day count is shown exactly as sent, with no unit word appended,
                    // unlike the text built by updateUsagePeriodFromDates.
                    usagePeriod = this.mobileOutput.dayDiffDefault;
                }
            }
        }
        // Clearing the text before setting it drops any typed digits. Max length 20 replaces the
        // typed-mode limit of 4, and clearing the validators removes the typed-mode checks, so the
        // read-only text is not held to them.
        this.usagePeriodInput.clearText();
        this.usagePeriodInput.setText(usagePeriod);
        this.usagePeriodInput.setEnabled(false);
        this.usagePeriodInput.clearValidators();
        this.usagePeriodInput.setMaxLength(20);
    }

    // Fills the usage period with the number of days between the withdraw and deposit dates, both days included
    private void updateUsagePeriodFromDates() {
        String usagePeriod = "";
        try {
            // Both pickers must hold text in day/month/year form; parsing uses the device's
            // default time zone.
            final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            final Date withdrawDate = dateFormat.parse(this.withdrawDatePicker.getValue());
            final Date depositDate = dateFormat.parse(this.depositDatePicker.getValue());
            final long withdrawTime = withdrawDate.getTime();
            // Whole days between the dates, plus one so both end days count. For example, dates
            // two days apart give 172800000 ms / 86400000 = 2.0, rounded to 2, plus 1 = 3. The
            // same date gives 1. Rounding rather than truncating absorbs a 23- or 25-hour day: 23
            // hours gives about 0.96, which rounds to 1.
            final long dayCount = Math.round((double)(depositDate.getTime() - withdrawTime) / 86400000L) + 1L;
            // One resource string is used when the count is exactly 1 and another for every other
            // count.
            final String dayUnit = dayCount == 1L
                    ? this.getResources().getString(2131101284) : this.getResources().getString(2131101286);
            usagePeriod = String.valueOf(dayCount) + " " + dayUnit;
        }
        catch (Exception ex) {}
        this.usagePeriodInput.clearText();
        this.usagePeriodInput.setText(usagePeriod);
        this.usagePeriodInput.setEnabled(false);
        this.usagePeriodInput.clearValidators();
        this.usagePeriodInput.setMaxLength(20);
    }

    /**
     * Stores the server's output as the screen's initial data and starts a fresh input bean. A
     * non-null second bean re-arms resultLocked so the next successful calculation can reveal the
     * continue button again.
     */
    @Override
    public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean baseOutputBean) {
        this.mobileOutput = (KmhApplicationCalculatorMobileOutput)outputBean;
        this.mobileInput = new KmhApplicationCalculatorMobileInput();
        if (baseOutputBean != null) {
            this.resultLocked = false;
        }
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        // Always true; the confirm button's listener in createContentView drives onSubmit instead.
        return true;
    }

    @Override
    protected final void onPagePause() {
        // Sets the window's soft input mode when the page pauses, with one mode for tablets and
        // another for phones.
        if (GBApplication.isTablet()) {
            this.getWindow().setSoftInputMode(35);
        }
        else {
            this.getWindow().setSoftInputMode(19);
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeKmhApplication;
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent view; the root is kept in contentView53 so the finders below
        // and the final return use the same tree.
        this.contentView53 = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_kmh_application_calculator, null);
        this.loanPurposeRadioView = (RadioButtonView)this.contentView53.findViewById(R.id.radioButtonView_loanPurpose);
        // Two resource labels serve as the fallback when the server sends no loan purpose list.
        // These fallback items carry no selection and no value.
        ArrayList<ComboItem> radioDataObject = new ArrayList<ComboItem>();
        final ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(this.getResources().getString(2131102585));
        final ComboItem comboItem2 = new ComboItem();
        comboItem2.setDisplayName(this.getResources().getString(2131102584));
        radioDataObject.add(comboItem);
        radioDataObject.add(comboItem2);
        // A non-empty list must have at least two entries, because entries 0 and 1 are both read.
        // Any further entries are ignored. Each entry's selectedItem is copied so the server can
        // preselect one.
        if (!ActivityHelper.isEmpty(this.mobileOutput.loanPurposeRadioButtonlist)) {
            final List<ComboOutputData> loanPurposeRadioButtonlist = this.mobileOutput.loanPurposeRadioButtonlist;
            radioDataObject = new ArrayList<ComboItem>();
            final ComboItem comboItem3 = new ComboItem();
            comboItem3.setDisplayName(loanPurposeRadioButtonlist.get(0).displayName);
            comboItem3.setSelectedItem(loanPurposeRadioButtonlist.get(0).selectedItem);
            final ComboItem comboItem4 = new ComboItem();
            comboItem4.setDisplayName(loanPurposeRadioButtonlist.get(1).displayName);
            comboItem4.setSelectedItem(loanPurposeRadioButtonlist.get(1).selectedItem);
            radioDataObject.add(comboItem3);
            radioDataObject.add(comboItem4);
        }
        this.loanPurposeRadioView.setDataObject(radioDataObject);
        // Maps the checked button's tag to creditPurposeFirst. A tag other than "radio0" or
        // "radio1" leaves the flag unchanged.
        this.loanPurposeRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, final int n) {
                final View viewById = radioGroup.findViewById(n);
                if (((String)viewById.getTag()).equalsIgnoreCase("radio0")) {
                    KmhApplicationCalculatorActivity.this.creditPurposeFirst = true;
                    return;
                }
                if (((String)viewById.getTag()).equalsIgnoreCase("radio1")) {
                    KmhApplicationCalculatorActivity.this.creditPurposeFirst = false;
                }
            }
        });
        // The purpose radio is shown and made required only when the server flag is set. Otherwise
        // it keeps the visibility it has in the layout.
        if (this.mobileOutput.loanPurposeVisible) {
            this.loanPurposeRadioView.setVisibility(View.VISIBLE);
            this.loanPurposeRadioView.required = true;
        }
        (this.limitAmountView = (AmountView)this.contentView53.findViewById(R.id.kmh_limit_amount_view)).setFirstEditFilter(new DigitOnlyInputFilter(8, false));
        this.limitAmountView.setVisibility(View.VISIBLE);
        this.limitAmountView.setImeOptions(AmountView.Field.FIRST_TEXT, 6);
        this.limitAmountView.setImeOptions(AmountView.Field.SECOND_TEXT, 6);
        // On focus loss: clears a shown result because the amount may have changed, swaps the
        // leading icon depending on whether a value is present (only if a leading icon already
        // exists), validates, and drops focus. On focus gain: sets the first icon and tells the
        // view it is focused.
        this.limitAmountView.getFirstGBEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean b) {
                if (!b) {
                    if (KmhApplicationCalculatorActivity.this.resultShown) {
                        KmhApplicationCalculatorActivity.this.resetResult();
                    }
                    if (KmhApplicationCalculatorActivity.this.limitAmountView.getInputEditText() != null && KmhApplicationCalculatorActivity.this.limitAmountView.getInputEditText().getCompoundDrawables()[0] != null) {
                        if (!TextUtils.isEmpty(KmhApplicationCalculatorActivity.this.limitAmountView.getValue())) {
                            KmhApplicationCalculatorActivity.this.limitAmountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(KmhApplicationCalculatorActivity.this.getResources().getDrawable(2130838291), null, null, null);
                        }
                        else {
                            KmhApplicationCalculatorActivity.this.limitAmountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(KmhApplicationCalculatorActivity.this.getResources().getDrawable(2130838292), null, null, null);
                        }
                    }
                    KmhApplicationCalculatorActivity.this.limitAmountView.validate();
                    view.clearFocus();
                    return;
                }
                // Always true at this point, because the focus-loss branch above returns.
                if (b) {
                    if (KmhApplicationCalculatorActivity.this.limitAmountView.getInputEditText() != null && KmhApplicationCalculatorActivity.this.limitAmountView.getInputEditText().getCompoundDrawables()[0] != null) {
                        KmhApplicationCalculatorActivity.this.limitAmountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(KmhApplicationCalculatorActivity.this.getResources().getDrawable(2130838291), null, null, null);
                    }
                    KmhApplicationCalculatorActivity.this.limitAmountView.onFocusStateChanged(true);
                }
            }
        });
        String withdrawLanguage;
        (this.withdrawDatePicker = (DatePickerView)this.contentView53.findViewById(R.id.moneyWithdrawDatePickerView)).initDialog(this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null, new Locale(TextUtils.isEmpty(withdrawLanguage = PreferenceStore2.getString3(this, "languagePref")) ? "tr" : withdrawLanguage));
        this.withdrawDatePicker.setDatePickerTitle(this.getResources().getString(2131102588));
        // Starts on the server's default date, limited to the range from processDate to maxDate,
        // with working-day checking turned off.
        this.withdrawDatePicker.setText(this.mobileOutput.withdrawDefaultDate);
        this.withdrawDatePicker.setCheckWorkingDay(false);
        this.withdrawDatePicker.setMinDate(this.mobileOutput.processDate);
        this.withdrawDatePicker.setMaxDate(this.mobileOutput.maxDate);
        // Cross-checks the two dates after the withdraw picker validates. With both non-blank, a
        // deposit date before the withdraw date, or a parse failure, puts the same error on both
        // pickers, empties the period and returns false. Otherwise the period is recomputed and
        // the deposit picker's error, which an earlier failed check may have set, is cleared.
        // Equal dates pass and give a period of 1.
        this.withdrawDatePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {
            @Override
            public boolean onAfterValidate() {
                if (null != KmhApplicationCalculatorActivity.this.withdrawDatePicker && null != KmhApplicationCalculatorActivity.this.depositDatePicker) {
                    final String value = KmhApplicationCalculatorActivity.this.withdrawDatePicker.getValue();
                    if (value != null && !value.equalsIgnoreCase("") && !value.trim().equalsIgnoreCase("")) {
                        final String value2 = KmhApplicationCalculatorActivity.this.depositDatePicker.getValue();
                        if (value2 != null && !value2.equalsIgnoreCase("") && !value2.trim().equalsIgnoreCase("")) {
                            boolean b = true;
                            try {
                                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                final Date parse = simpleDateFormat.parse(KmhApplicationCalculatorActivity.this.withdrawDatePicker.getValue());
                                if (simpleDateFormat.parse(KmhApplicationCalculatorActivity.this.depositDatePicker.getValue()).before(parse)) {
                                    b = false;
                                    KmhApplicationCalculatorActivity.this.withdrawDatePicker.showError(KmhApplicationCalculatorActivity.this.getResources().getString(2131101507));
                                    KmhApplicationCalculatorActivity.this.depositDatePicker.showError(KmhApplicationCalculatorActivity.this.getResources().getString(2131101507));
                                }
                            }
                            catch (Exception ex) {
                                b = false;
                                KmhApplicationCalculatorActivity.this.withdrawDatePicker.showError(KmhApplicationCalculatorActivity.this.getResources().getString(2131101507));
                                KmhApplicationCalculatorActivity.this.depositDatePicker.showError(KmhApplicationCalculatorActivity.this.getResources().getString(2131101507));
                                KmhApplicationCalculatorActivity.this.usagePeriodInput.setText("");
                            }
                            if (b) {
                                KmhApplicationCalculatorActivity.this.updateUsagePeriodFromDates();
                                KmhApplicationCalculatorActivity.this.depositDatePicker.hideError();
                            }
                            else {
                                KmhApplicationCalculatorActivity.this.usagePeriodInput.setText("");
                            }
                            return b;
                        }
                    }
                }
                // Reached when either date is blank. The recompute then fails to parse and empties
                // the period, and true is returned, so this check does not report blank dates.
                KmhApplicationCalculatorActivity.this.updateUsagePeriodFromDates();
                KmhApplicationCalculatorActivity.this.depositDatePicker.hideError();
                return true;
            }
        });
        String depositLanguage;
        (this.depositDatePicker = (DatePickerView)this.contentView53.findViewById(R.id.moneyDepositDatePickerView)).initDialog(this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null, new Locale(TextUtils.isEmpty(depositLanguage = PreferenceStore2.getString3(this, "languagePref")) ? "tr" : depositLanguage));
        this.depositDatePicker.setDatePickerTitle(this.getResources().getString(2131102587));
        this.depositDatePicker.setText(this.mobileOutput.depositDefaultDate);
        this.depositDatePicker.setCheckWorkingDay(false);
        this.depositDatePicker.setMinDate(this.mobileOutput.processDate);
        this.depositDatePicker.setMaxDate(this.mobileOutput.maxDate);
        // Same cross-check when the deposit picker validates, except that on success it clears the
        // withdraw picker's error. Any change to one listener's rules should be matched in the
        // other, or the result would depend on which picker was edited last.
        this.depositDatePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {
            @Override
            public boolean onAfterValidate() {
                if (null != KmhApplicationCalculatorActivity.this.withdrawDatePicker && null != KmhApplicationCalculatorActivity.this.depositDatePicker) {
                    final String value = KmhApplicationCalculatorActivity.this.withdrawDatePicker.getValue();
                    if (value != null && !value.equalsIgnoreCase("") && !value.trim().equalsIgnoreCase("")) {
                        final String value2 = KmhApplicationCalculatorActivity.this.depositDatePicker.getValue();
                        if (value2 != null && !value2.equalsIgnoreCase("") && !value2.trim().equalsIgnoreCase("")) {
                            boolean b = true;
                            try {
                                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                final Date parse = simpleDateFormat.parse(KmhApplicationCalculatorActivity.this.withdrawDatePicker.getValue());
                                if (simpleDateFormat.parse(KmhApplicationCalculatorActivity.this.depositDatePicker.getValue()).before(parse)) {
                                    b = false;
                                    KmhApplicationCalculatorActivity.this.withdrawDatePicker.showError(KmhApplicationCalculatorActivity.this.getResources().getString(2131101507));
                                    KmhApplicationCalculatorActivity.this.depositDatePicker.showError(KmhApplicationCalculatorActivity.this.getResources().getString(2131101507));
                                    KmhApplicationCalculatorActivity.this.usagePeriodInput.setText("");
                                }
                            }
                            catch (Exception ex) {
                                b = false;
                                KmhApplicationCalculatorActivity.this.withdrawDatePicker.showError(KmhApplicationCalculatorActivity.this.getResources().getString(2131101507));
                                KmhApplicationCalculatorActivity.this.depositDatePicker.showError(KmhApplicationCalculatorActivity.this.getResources().getString(2131101507));
                                KmhApplicationCalculatorActivity.this.usagePeriodInput.setText("");
                            }
                            if (b) {
                                KmhApplicationCalculatorActivity.this.updateUsagePeriodFromDates();
                                KmhApplicationCalculatorActivity.this.withdrawDatePicker.hideError();
                            }
                            else {
                                KmhApplicationCalculatorActivity.this.usagePeriodInput.setText("");
                            }
                            return b;
                        }
                    }
                }
                KmhApplicationCalculatorActivity.this.updateUsagePeriodFromDates();
                KmhApplicationCalculatorActivity.this.withdrawDatePicker.hideError();
                return true;
            }
        });
        // Built like the loan purpose radio: resource labels as the fallback, replaced by server
        // entries 0 and 1 when the list is non-empty. Such a list therefore needs at least two
        // entries.
        this.calculationTypeRadioView = (RadioButtonView)this.contentView53.findViewById(R.id.radioButtonView_calculationType);
        ArrayList<ComboItem> radioDataObject2 = new ArrayList<ComboItem>();
        final ComboItem comboItem5 = new ComboItem();
        comboItem5.setDisplayName(this.getResources().getString(2131102570));
        final ComboItem comboItem6 = new ComboItem();
        comboItem6.setDisplayName(this.getResources().getString(2131102569));
        radioDataObject2.add(comboItem5);
        radioDataObject2.add(comboItem6);
        if (!ActivityHelper.isEmpty(this.mobileOutput.calculationTypeRadioButtonlist)) {
            final List<ComboOutputData> calculationTypeRadioButtonlist = this.mobileOutput.calculationTypeRadioButtonlist;
            radioDataObject2 = new ArrayList<ComboItem>();
            final ComboItem comboItem7 = new ComboItem();
            comboItem7.setDisplayName(calculationTypeRadioButtonlist.get(0).displayName);
            comboItem7.setSelectedItem(calculationTypeRadioButtonlist.get(0).selectedItem);
            final ComboItem comboItem8 = new ComboItem();
            comboItem8.setDisplayName(calculationTypeRadioButtonlist.get(1).displayName);
            comboItem8.setSelectedItem(calculationTypeRadioButtonlist.get(1).selectedItem);
            radioDataObject2.add(comboItem7);
            radioDataObject2.add(comboItem8);
        }
        this.calculationTypeRadioView.setDataObject(radioDataObject2);
        this.calculationTypeRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, final int n) {
                final View viewById = radioGroup.findViewById(n);
                if (((String)viewById.getTag()).equalsIgnoreCase("radio0")) {
                    // by date: the period is derived from the two dates and not editable
                    KmhApplicationCalculatorActivity.this.usagePeriodInput.setVisibility(View.VISIBLE);
                    KmhApplicationCalculatorActivity.this.usagePeriodInput.setEnabled(false);
                    KmhApplicationCalculatorActivity.this.usagePeriodInput.clearValidators();
                    KmhApplicationCalculatorActivity.this.usagePeriodInput.setMaxLength(20);
                    KmhApplicationCalculatorActivity.this.depositDatePicker.setVisibility(View.VISIBLE);
                    KmhApplicationCalculatorActivity.this.withdrawDatePicker.setVisibility(View.VISIBLE);
                    // Returning to date mode puts back the server's default dates and default
                    // period, discarding dates the user picked earlier.
                    KmhApplicationCalculatorActivity.this.depositDatePicker.setText(KmhApplicationCalculatorActivity.this.mobileOutput.depositDefaultDate);
                    KmhApplicationCalculatorActivity.this.withdrawDatePicker.setText(KmhApplicationCalculatorActivity.this.mobileOutput.withdrawDefaultDate);
                    KmhApplicationCalculatorActivity.this.applyDefaultUsagePeriod();
                    KmhApplicationCalculatorActivity.this.byDate = true;
                }
                else if (((String)viewById.getTag()).equalsIgnoreCase("radio1")) {
                    // by period: the user types the number of days
                    KmhApplicationCalculatorActivity.this.usagePeriodInput.setVisibility(View.VISIBLE);
                    KmhApplicationCalculatorActivity.this.usagePeriodInput.setEnabled(true);
                    final ViewWithErrorView usagePeriodView = KmhApplicationCalculatorActivity.this.usagePeriodInput;
                    // Puts back the validators that date mode cleared: an EqualToValidator built
                    // with an empty string and a digit-pattern validator, each with its own error
                    // message.
                    final EqualToValidator equalToValidator = new EqualToValidator("", KmhApplicationCalculatorActivity.this.getResources().getString(2131104317));
                    if (usagePeriodView.validators == null) {
                        usagePeriodView.validators = new ArrayList<>();
                    }
                    usagePeriodView.validators.add(equalToValidator);
                    final ViewWithErrorView usagePeriodView2 = KmhApplicationCalculatorActivity.this.usagePeriodInput;
                    final TurkishTextPatternValidator turkishTextPatternValidator = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternDigits, KmhApplicationCalculatorActivity.this.getResources().getString(2131102622));
                    if (usagePeriodView2.validators == null) {
                        usagePeriodView2.validators = new ArrayList<>();
                    }
                    usagePeriodView2.validators.add(turkishTextPatternValidator);
                    KmhApplicationCalculatorActivity.this.usagePeriodInput.clearText();
                    // Restores the four-character limit that the derived date-mode text raised to
                    // 20.
                    KmhApplicationCalculatorActivity.this.usagePeriodInput.setMaxLength(4);
                    KmhApplicationCalculatorActivity.this.depositDatePicker.setVisibility(View.GONE);
                    KmhApplicationCalculatorActivity.this.withdrawDatePicker.setVisibility(View.GONE);
                    KmhApplicationCalculatorActivity.this.byDate = false;
                }
                // Runs after either branch, so any change of calculation type hides a result that
                // was on screen.
                if (KmhApplicationCalculatorActivity.this.resultShown) {
                    KmhApplicationCalculatorActivity.this.resetResult();
                }
            }
        });
        // The calculation type is always visible and required, unlike the purpose radio, which
        // depends on a server flag.
        this.calculationTypeRadioView.required = true;
        this.calculationTypeRadioView.setVisibility(View.VISIBLE);
        (this.usagePeriodInput = (SimpleInputView)this.contentView53.findViewById(R.id.kmh_application_usage_period_input_view)).setInputType(InputType.TYPE_CLASS_NUMBER);
        this.usagePeriodInput.setMaxLength(4);
        final ViewWithErrorView usagePeriodView = this.usagePeriodInput;
        final EqualToValidator equalToValidator = new EqualToValidator("", this.getResources().getString(2131104317));
        if (usagePeriodView.validators == null) {
            usagePeriodView.validators = new ArrayList<>();
        }
        usagePeriodView.validators.add(equalToValidator);
        final ViewWithErrorView usagePeriodView2 = this.usagePeriodInput;
        final TurkishTextPatternValidator turkishTextPatternValidator = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternDigits, this.getResources().getString(2131102622));
        if (usagePeriodView2.validators == null) {
            usagePeriodView2.validators = new ArrayList<>();
        }
        usagePeriodView2.validators.add(turkishTextPatternValidator);
        // Same focus handling as the amount field: leaving the field clears a shown result,
        // updates the leading icon when one exists, and validates.
        this.usagePeriodInput.getTextField().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean b) {
                if (!b) {
                    if (KmhApplicationCalculatorActivity.this.resultShown) {
                        KmhApplicationCalculatorActivity.this.resetResult();
                    }
                    if (KmhApplicationCalculatorActivity.this.usagePeriodInput.getTextField() != null && KmhApplicationCalculatorActivity.this.usagePeriodInput.getTextField().getCompoundDrawables()[0] != null) {
                        if (!TextUtils.isEmpty(KmhApplicationCalculatorActivity.this.usagePeriodInput.getValue())) {
                            KmhApplicationCalculatorActivity.this.usagePeriodInput.getTextField().setCompoundDrawablesWithIntrinsicBounds(KmhApplicationCalculatorActivity.this.getResources().getDrawable(2130838291), null, null, null);
                        }
                        else {
                            KmhApplicationCalculatorActivity.this.usagePeriodInput.getTextField().setCompoundDrawablesWithIntrinsicBounds(KmhApplicationCalculatorActivity.this.getResources().getDrawable(2130838292), null, null, null);
                        }
                    }
                    KmhApplicationCalculatorActivity.this.usagePeriodInput.validate();
                    view.clearFocus();
                    return;
                }
                if (b) {
                    if (KmhApplicationCalculatorActivity.this.usagePeriodInput.getTextField() != null && KmhApplicationCalculatorActivity.this.usagePeriodInput.getTextField().getCompoundDrawables()[0] != null) {
                        KmhApplicationCalculatorActivity.this.usagePeriodInput.getTextField().setCompoundDrawablesWithIntrinsicBounds(KmhApplicationCalculatorActivity.this.getResources().getDrawable(2130838291), null, null, null);
                    }
                    KmhApplicationCalculatorActivity.this.usagePeriodInput.onFocusStateChanged(true);
                }
            }
        });
        this.calculationResultList = (PrefilledLabelListView)this.contentView53.findViewById(R.id.kmh_application_calculation_result_prefilled_label_list_view);
        this.explanationView = (PrefilledSimpleView)this.contentView53.findViewById(R.id.kmh_application_calculator_prefilled_explanation_view);
        // The explanation text is shown only when the server flag is set.
        if (this.mobileOutput.kmhInfoTxtVisible) {
            this.explanationView.setVisibility(View.VISIBLE);
            this.explanationView.setValueText(this.mobileOutput.kmhInfoTxt);
        }
        // Stays hidden until a successful calculation for a customer whose user info has the
        // kmhSmeCustomer flag. resetResult hides it again.
        this.kkdfView = (PrefilledSimpleView)this.contentView53.findViewById(R.id.kmh_application_calculator_result_prefilled_simple_kkdf_view);
        (this.continueButton = (Button)this.contentView53.findViewById(R.id.cont_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (KmhApplicationCalculatorActivity.this.isClickAllowed()) {
                    KmhApplicationCalculatorActivity.this.finish();
                }
            }
        });
        (this.confirmButton = (Button)this.contentView53.findViewById(R.id.confirm_button)).setVisibility(View.VISIBLE);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // While a result is shown, validation is skipped so the press reaches onSubmit,
                // which clears the result. Otherwise the form must validate before the service is
                // called.
                if (KmhApplicationCalculatorActivity.this.isClickAllowed() && (KmhApplicationCalculatorActivity.this.resultShown || KmhApplicationCalculatorActivity.this.validateForm())) {
                    KmhApplicationCalculatorActivity.this.onSubmit();
                }
            }
        });
        // Replaces only the bottom margin, keeping the other three. setMargins takes values in
        // pixels.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.confirmButton.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 14);
        this.confirmButton.setLayoutParams(layoutParams);
        return this.contentView53;
    }

    @Override
    public final String getCustomTitle() {
        // Picks one of two resource titles by the kmhSmeCustomer flag and appends " : Simulator".
        // It requires a session with non-null currentUserInfo.
        if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
            return this.getResources().getString(2131103754) + " : Simulator";
        }
        return this.getResources().getString(2131103736) + " : Simulator";
    }

    @Override
    public final int getBackgroundResId() {
        // Background drawable resource id for this screen.
        return 2130837609;
    }

    @Override
    protected final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
    }

    // Calculates on the first press; a second press while the result is shown clears it again
    @Override
    protected final void onSubmit() {
        super.onSubmit();
        if (!this.resultShown) {
            // A fresh request is built on each calculation. Fields whose view is blank are never
            // assigned, so they keep the bean's defaults.
            final KmhApplicationCalculatorMobileInput mobileInput = new KmhApplicationCalculatorMobileInput();
            mobileInput.limitAmount = this.limitAmountView.getAmount();
            if (!ActivityHelper.isEmpty(this.withdrawDatePicker)) {
                final String withdrawValue = this.withdrawDatePicker.getValue();
                if (withdrawValue != null && !withdrawValue.equalsIgnoreCase("") && !withdrawValue.trim().equalsIgnoreCase("")) {
                    mobileInput.withdrawDate = this.withdrawDatePicker.getValue();
                }
            }
            if (!ActivityHelper.isEmpty(this.depositDatePicker)) {
                final String value = this.depositDatePicker.getValue();
                if (value != null && !value.equalsIgnoreCase("") && !value.trim().equalsIgnoreCase("")) {
                    mobileInput.depositDate = this.depositDatePicker.getValue();
                }
            }
            // In date mode this sends the derived text, including its unit word, or the server
            // default day count. In period mode it sends the typed digits.
            if (this.usagePeriodInput.getVisibility() == View.VISIBLE) {
                final String value2 = this.usagePeriodInput.getValue();
                if (value2 != null && !value2.equalsIgnoreCase("") && !value2.trim().equalsIgnoreCase("")) {
                    mobileInput.usagePeriod = this.usagePeriodInput.getValue();
                }
            }
            // Sends displayValue, not displayName. When the server sent no list, the radio shows
            // the resource fallback labels, which carry no value, and no purpose is sent.
            if (ActivityHelper.isEmpty(this.mobileOutput.loanPurposeRadioButtonlist)) {
                // With no server list, the radio shows the fallback labels, and no purpose is
                // sent.
                mobileInput.creditPurpose = null;
            }
            else if (this.creditPurposeFirst) {
                mobileInput.creditPurpose = this.mobileOutput.loanPurposeRadioButtonlist.get(0).displayValue;
            }
            else {
                mobileInput.creditPurpose = this.mobileOutput.loanPurposeRadioButtonlist.get(1).displayValue;
            }
            // Copies the calculation mode so the server knows whether to use the dates or the
            // usage period.
            if (this.byDate) {
                mobileInput.byDate = true;
            }
            else {
                mobileInput.byDate = false;
            }
            // The navigator holds the activity only through a WeakReference. Errors go through the
            // default handling, and only the success path is handled here.
            final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
            final KmhApplicationCalculatorMobileBinding2 serviceBinding = new KmhApplicationCalculatorMobileBinding2();
            transactionLauncher.launch(mobileInput, serviceBinding, new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(final BaseOutputBean baseOutputBean) {
                    // Only the result list is copied into the screen's data, so defaults such as
                    // dates and radio lists stay as first loaded.
                    final KmhApplicationCalculatorMobileOutput mobileOutput = (KmhApplicationCalculatorMobileOutput)baseOutputBean;
                    KmhApplicationCalculatorActivity.this.mobileOutput.prefilledCalculationResultList = null;
                    KmhApplicationCalculatorActivity.this.mobileOutput.prefilledCalculationResultList = mobileOutput.prefilledCalculationResultList;
                    if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
                        KmhApplicationCalculatorActivity.this.kkdfView.setVisibility(View.VISIBLE);
                        KmhApplicationCalculatorActivity.this.kkdfView.setValueText(mobileOutput.kmhKkdfText);
                    }
                    // When the response has no list, the rows from the previous calculation stay
                    // in the container but are still shown.
                    if (KmhApplicationCalculatorActivity.this.mobileOutput.prefilledCalculationResultList != null) {
                        final ArrayList<ComboItem> dataObject = new ArrayList<ComboItem>();
                        for (final OutputMobileData outputMobileData : KmhApplicationCalculatorActivity.this.mobileOutput.prefilledCalculationResultList) {
                            dataObject.add(new ComboItem(outputMobileData.displayName, outputMobileData.displayValue));
                        }
                        // Old rows are removed first so repeated calculations replace rows instead
                        // of stacking them.
                        KmhApplicationCalculatorActivity.this.calculationResultList.container.removeAllViews();
                        KmhApplicationCalculatorActivity.this.calculationResultList.addItems(dataObject);
                    }
                    KmhApplicationCalculatorActivity.this.calculationResultList.setVisibility(View.VISIBLE);
                    // Hides the list's own label so only the rows are visible.
                    KmhApplicationCalculatorActivity.this.calculationResultList.labelTextView.setVisibility(View.GONE);
                    KmhApplicationCalculatorActivity.this.resultShown = true;
                    // Switches the confirm label to the one used while a result is shown.
                    // resetResult puts back the other label.
                    KmhApplicationCalculatorActivity.this.confirmButton.setText(KmhApplicationCalculatorActivity.this.getResources().getString(2131102591));
                    // The continue button is revealed only on the first success after the screen
                    // loads or after applySavedData re-arms the lock.
                    if (!KmhApplicationCalculatorActivity.this.resultLocked) {
                        KmhApplicationCalculatorActivity.this.continueButton.setVisibility(View.VISIBLE);
                        KmhApplicationCalculatorActivity.this.resultLocked = true;
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
        else {
            // A press while a result is shown makes no service call and only clears the result.
            this.resetResult();
        }
    }

    /**
     * Hides the result list and the kkdf view and restores the confirm label, so the next press
     * calculates again. The rows and the continue button are left as they are. It is called when
     * the amount or period field loses focus, when the calculation type changes, and on a second
     * confirm press.
     */
    final void resetResult() {
        this.calculationResultList.setVisibility(View.GONE);
        this.resultShown = false;
        this.confirmButton.setText(this.getResources().getString(2131100505));
        this.kkdfView.setVisibility(View.GONE);
    }
}
