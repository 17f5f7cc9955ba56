/*
 * Builds the detailed-search form for one account's activities and turns it into the first-page
 * request for the results list. applySavedData must run before createContentView, because building
 * the form reads entryOutput's dates and lists and pageOutput's header currency. createContentView
 * fills in the date pickers and their bounds, the two code selectors and their defaults, the
 * amount fields and their shared order validators. onSubmit then calls buildInput, which reads
 * back each widget's value. The request is only stored and the list service launched when
 * buildInput returns non-null.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.MyAccountActivitiesMobilePageOutput;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountActivityDetailedSearchListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityDetailedSearchEntryMobileOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.AmountOrderValidator;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.SessionStore;
import app.core.PreferenceStore2;

/**
 * Search form for account activities. On submit it builds the list input, stores it in SessionStore
 * under the list activity's key, and starts the list service, finishing this screen.
 */
public class AccountActivitiesDetailedSearchEntryActivity extends BaseTransactionActivity {
    private ViewGroup containerView;
    private PrefilledSimpleView infoView;
    private DateRangePickerView dateRangePicker;
    private SelectorView debtCreditSelector;
    private ComboPickerDialog debtCreditAdapter;
    private SelectorView tagSelector;
    private ComboPickerDialog tagAdapter;

    /**
     * Package-private amount fields; both get the same currency, and buildInput sends their
     * amounts as amountMin and amountMax.
     */
    AmountView minAmountView, maxAmountView;
    private SimpleInputView descriptionView;
    private AccountActivityDetailedSearchEntryMobileOutput entryOutput;
    private MyAccountActivitiesMobilePageOutput pageOutput;

    /**
     * Each flag is true only while its own field's validate listener runs, so the other field's
     * listener can tell it was triggered from there.
     */
    boolean minAmountValidating = false;
    boolean maxAmountValidating = false;

    /**
     * Casts fail with ClassCastException if the beans are of other types. Both fields must be set
     * before createContentView dereferences them.
     */
    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean pageOutput2) {
        entryOutput = (AccountActivityDetailedSearchEntryMobileOutput) output;
        pageOutput = (MyAccountActivitiesMobilePageOutput) pageOutput2;
    }

    @Override
    public final View createContentView() {
        // Everything below is looked up inside this container, into which the layout is inflated.
        this.containerView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_account_activities_detailed_search_entry, containerView);

        this.infoView = (PrefilledSimpleView) this.containerView.findViewById(R.id.simpleInfoText);
        this.infoView.setValueText(getResources().getString(R.string.account_activities_detail_search_info));

        this.dateRangePicker = (DateRangePickerView) this.containerView.findViewById(R.id.dateRangePickerView);
        this.debtCreditSelector = (SelectorView) this.containerView.findViewById(R.id.debtCreditSelectorView);
        this.tagSelector = (SelectorView) this.containerView.findViewById(R.id.tagSelectorView);

        this.minAmountView = (AmountView) this.containerView.findViewById(R.id.minAmountView);
        this.maxAmountView = (AmountView) this.containerView.findViewById(R.id.maxAmountView);
        // Both text parts of the minimum amount move focus to the maximum amount, whose two parts
        // in turn move to the description field.
        this.minAmountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, this.maxAmountView.getId());
        this.minAmountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, this.maxAmountView.getId());

        // This line sits outside the try below, so a null pageOutput or headerData throws from
        // createContentView instead of being swallowed.
        this.minAmountView.setCurrency(pageOutput.headerData.currency);
        this.maxAmountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputView);
        this.maxAmountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputView);
        this.maxAmountView.setCurrency(pageOutput.headerData.currency);

        this.descriptionView = (SimpleInputView) this.containerView.findViewById(R.id.descriptionInputView);

        this.descriptionView.setHint(getResources().getString(R.string.pfm_transaction_qr_generation_description));

        // Every step in this block runs in order, and the empty catch ends it at the first
        // exception. For example, an unparseable date ends it and leaves later pickers, selectors
        // and validators unset, while the partly set-up view is still returned.
        try{

            // The first picker is seeded from entryOutput.startDate and the second from endDate,
            // both parsed with the ISO format.
            Calendar firstCalendar = Calendar.getInstance();
            firstCalendar.setTime(DateFormats.isoDateFormat.parse(entryOutput.startDate));
            this.dateRangePicker.initFirstPicker(this, firstCalendar);

            Calendar secondCalendar = Calendar.getInstance();
            secondCalendar.setTime(DateFormats.isoDateFormat.parse(entryOutput.endDate));
            this.dateRangePicker.initSecondPicker(this, secondCalendar);

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(DateFormats.isoDateFormat.parse(entryOutput.startDate));
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(DateFormats.isoDateFormat.parse(entryOutput.endDate));
            // Pickers use the stored language preference, Turkish by default
            String language = PreferenceStore2.getString3(this, "languagePref");
            Locale locale = new Locale(TextUtils.isEmpty(language) ? "tr" : language);
            this.dateRangePicker.firstPicker.initDialog(this, startCalendar, locale);
            this.dateRangePicker.secondPicker.initDialog(this, endCalendar, locale);

            this.dateRangePicker.setEnablePastDates(true, true);

            // The displayed dates are converted from ISO into the slash format, which is the
            // format reformatDate parses back into ISO at submit.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateFormats.isoDateFormat.parse(entryOutput.startDate));
            this.dateRangePicker.setStartDateStr(DateFormats.slashDateFormat.format(calendar.getTime()));
            calendar = Calendar.getInstance();
            calendar.setTime(DateFormats.isoDateFormat.parse(entryOutput.endDate));
            this.dateRangePicker.setFinishDateStr(DateFormats.slashDateFormat.format(calendar.getTime()));

            // Both pickers share the same bounds, taken from entryOutput.minDate and
            // entryOutput.maxDate.
            calendar = Calendar.getInstance();
            calendar.setTime(DateFormats.isoDateFormat.parse(entryOutput.minDate));
            this.dateRangePicker.setMinDateForFirstPicker(DateFormats.slashDateFormat.format(calendar.getTime()));
            calendar = Calendar.getInstance();
            calendar.setTime(DateFormats.isoDateFormat.parse(entryOutput.maxDate));
            this.dateRangePicker.setMaxDateForFirstPicker(DateFormats.slashDateFormat.format(calendar.getTime()));

            calendar = Calendar.getInstance();
            calendar.setTime(DateFormats.isoDateFormat.parse(entryOutput.minDate));
            this.dateRangePicker.setMinDateForSecondPicker(DateFormats.slashDateFormat.format(calendar.getTime()));
            calendar = Calendar.getInstance();
            calendar.setTime(DateFormats.isoDateFormat.parse(entryOutput.maxDate));
            this.dateRangePicker.setMaxDateForSecondPicker(DateFormats.slashDateFormat.format(calendar.getTime()));

            // The validator list may still be null, so it is created on demand. The validator is
            // appended, so any validators already present are kept.
            DateOrderValidator dateValidator = new DateOrderValidator(getResources().getString(R.string.datepicker_order_validator));
            if (this.dateRangePicker.validators == null) {
                this.dateRangePicker.validators = new ArrayList<>();
            }
            this.dateRangePicker.validators.add(dateValidator);

            this.debtCreditAdapter = new ComboPickerDialog(this, entryOutput.debtCreditList);

            // bindSelector wires the data source and listeners, and bindSelectorWithDefault then
            // preselects an item. An empty list throws in bindSelectorAt and, through the catch,
            // skips all later setup.
            bindSelector(this.debtCreditSelector, this.debtCreditAdapter, entryOutput.debtCreditList);
            bindSelectorWithDefault(this.debtCreditSelector ,this.debtCreditAdapter, entryOutput.debtCreditList);

            this.tagAdapter = new ComboPickerDialog(this, entryOutput.tagList);

            bindSelector(this.tagSelector, this.tagAdapter, entryOutput.tagList);
            bindSelectorWithDefault(this.tagSelector ,this.tagAdapter, entryOutput.tagList);

            // One message serves both amount validators.
            String errorMessage = getResources().getString(R.string.detailed_sort_amount_validation_message);

            // Both amount fields may be left empty.
            minAmountView.setAllowEmpty(true);
            // Both validators get the same min and max pair in the same order, so the ordering
            // check is the same from either side. The weak references do not keep the views alive.
            AmountOrderValidator minValidator = new AmountOrderValidator(errorMessage, new WeakReference<>(minAmountView), new WeakReference<>(maxAmountView));
            if (minAmountView.validators == null) {
                minAmountView.validators = new ArrayList<>();
            }
            minAmountView.validators.add(minValidator);
            // Each amount field re-validates the other; the flags stop the two from recursing
            minAmountView.setValidateCalled(new ViewWithErrorView.ValidateCalledListener() {
                @Override
                public void onValidateCalled() {
                    // Trace: min.validate calls this listener, which sets minAmountValidating. If
                    // min is invalid, max.validate runs, and the max listener sees the flag and
                    // returns at once, so the calls stop there.
                    if (!maxAmountValidating) {
                        minAmountValidating = true;
                        if (!minAmountView.isValid()) {
                            maxAmountView.validate();
                        }
                        minAmountValidating = false;
                    }
                }

            });

            maxAmountView.setAllowEmpty(true);
            AmountOrderValidator maxValidator = new AmountOrderValidator(errorMessage, new WeakReference<>(minAmountView), new WeakReference<>(maxAmountView));
            if (maxAmountView.validators == null) {
                maxAmountView.validators = new ArrayList<>();
            }
            maxAmountView.validators.add(maxValidator);

            maxAmountView.setValidateCalled(new ViewWithErrorView.ValidateCalledListener() {

                @Override
                public void onValidateCalled() {
                    // Mirror of the minimum listener with the roles swapped.
                    if (!minAmountValidating) {
                        maxAmountValidating = true;
                        if (!maxAmountView.isValid()) {
                            minAmountView.validate();
                        }
                        maxAmountValidating = false;
                    }
                }
            });

            // The description is capped at 35 characters.
            this.descriptionView.setMaxLength(35);

        } catch (Exception e) {
        }


        return this.containerView;
    }

    @Override
    public final void initFromBundle(Bundle bundle) {

        super.initFromBundle(bundle);
        // An expired session clears logonRequired before the screen is built.
        if (!GBApplication.isSessionActive()) {
            logonRequired = false;
        }
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        // submitButton is a base-class field, and it is relabelled only after super has run.
        super.onLayoutReady(bundle);
        ((Button) submitButton).setText(getResources().getString(R.string.account_activities_detail_btn_search));
    }

    @Override
    protected final void onSubmit() {
        // A null from buildInput means some value could not be read or parsed. Nothing is then
        // stored or launched, and the screen stays open.
        super.onSubmit();
        AccountActivityDetailedSearchListMobileInput detailedSearch = buildInput();
        if (detailedSearch == null) {
            return;
        }
        // The input must be stored before launching. The list activity reads it back from
        // SessionStore in its applySavedData to request later pages.
        SessionStore.put(AccountActivitiesDetailedSearchListActivity.inputKey, detailedSearch);
        // pageOutput is passed on with the request to the list service path.
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//acandpr/accountactivities/detailedsearch/list", (BaseInputBean) detailedSearch, (BaseOutputBean)pageOutput);
    }

    /**
     * Selecting an item in the dialog copies it into the selector's data object, which is where
     * buildInput reads the tagCode. Items that are not TagMobileOutput are ignored. The selector
     * and its adapter are captured by the listeners, so each selector keeps its own pair.
     */
    private void bindSelector(SelectorView selectorView, ComboPickerDialog comboAdapter, List<TagMobileOutput> tagList)
    {
        selectorView.setDataSource(tagList);

        comboAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int index, Object selectedItem) {
                if (selectedItem instanceof TagMobileOutput) {
                    TagMobileOutput item = (TagMobileOutput) selectedItem;
                    selectorView.setDataObject(item);
                    selectorView.setValueText(item.tagName);
                    comboAdapter.selectedIndex = index;
                }
            }
        });

        selectorView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The picker dialog is not shown once the activity is STOPPED.
                if (activityStatus != ActivityStatus.STOPPED) {
                    comboAdapter.show();
                }
            }
        });
    }

    /**
     * Preselects the item chosen by findSelectedIndex.
     */
    private static void bindSelectorWithDefault(SelectorView spv, ComboPickerDialog ceb, List<TagMobileOutput> assetList) {
        bindSelectorAt(spv, ceb, assetList, findSelectedIndex(assetList));
    }

    /**
     * Keeps the view's data object, its text and the dialog's selectedIndex pointing at the same
     * item. An index outside the list throws IndexOutOfBoundsException.
     */
    private static void bindSelectorAt(SelectorView spv, ComboPickerDialog ceb, List<TagMobileOutput> assetList, int index) {
        spv.setDataObject(assetList.get(index));
        spv.setValueText(assetList.get(index).tagName);
        ceb.selectedIndex = index;
    }

    /**
     * Returns the last index whose selected flag is set, or 0 if none is set. For example, flags
     * [false, true, true] give 2, and an empty list also gives 0.
     */
    private static int findSelectedIndex(List<TagMobileOutput> assetList) {
        int indexSelect = 0;
        for (int i = 0; i < assetList.size(); i++) {
            if (assetList.get(i).selected) {
                indexSelect = i;
            }
        }
        return indexSelect;
    }

    /**
     * Converts a picker value from the slash format to ISO. The ParseException is left to
     * buildInput to catch.
     */
    private static String reformatDate(String sDate) throws ParseException {
        Date oldDate = DateFormats.slashDateFormat.parse(sDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(oldDate);
        return DateFormats.isoDateFormat.format(calendar.getTime());
    }

    /**
     * Any exception turns into a null result. Causes include a non-numeric passedBranch or
     * passedAccount, a selector whose data object was never set, or a picker value that will not
     * parse.
     */
    private AccountActivityDetailedSearchListMobileInput buildInput() {

        AccountActivityDetailedSearchListMobileInput rval = new AccountActivityDetailedSearchListMobileInput();

        try {
            // BigDecimal(String) parses the numeric text, so "0123" becomes 123.
            rval.branchNum = new BigDecimal(pageOutput.passedBranch);
            rval.accountNum = new BigDecimal(pageOutput.passedAccount);

            rval.tagCode = ((TagMobileOutput) tagSelector.getDataObject()).tagCode;
            rval.debtCreditCode = ((TagMobileOutput) debtCreditSelector.getDataObject()).tagCode;
            rval.amountMin = minAmountView.getAmount();
            rval.amountMax = maxAmountView.getAmount();
            rval.descriptionText = descriptionView.getValue();

            rval.startDate = reformatDate(dateRangePicker.firstPicker.getValue());
            rval.endDate = reformatDate(dateRangePicker.secondPicker.getValue());

            // These mark the first page. The list screen sets firstRequest to false and copies the
            // last currentOffset before each later page.
            rval.firstRequest = true;
            rval.currentOffset = "";


        } catch (Exception e) {
            return null;
        }

        return rval;
    }
}
