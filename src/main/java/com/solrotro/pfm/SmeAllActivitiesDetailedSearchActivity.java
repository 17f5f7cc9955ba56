/*
 * Builds a detailed-search form for activities from a saved output: a date range, a product type,
 * and credit/debit, tag and currency selectors, each preset to its first option. applySavedData
 * must run first, since createContentView reads output and the all-products flag. Each selector is
 * paired with a ComboPickerDialog whose listener writes the picked ComboOutputData back into the
 * selector as its data object. onSubmit reads those data objects, the product type and the picker
 * dates into a search input, calls the all-activities service and passes the result to the
 * detailed-search detail page.
 */
package com.solrotro.pfm;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.constants.sme.SmeActivitiesConstants;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.accountsandproducts.sme.SmeAllActivitiesMobileInput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesPageData;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.services.sme.SmeActivitiesService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.PreferenceStore2;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;

public class SmeAllActivitiesDetailedSearchActivity extends BaseTransactionEntryActivity {

    private ViewGroup rootView;

    SelectorView currencySelectorView;
    SelectorView tagSelectorView;
    private SelectorView debitOptionSelectorView;
    private PrefilledSimpleViewWithHeader productTypeView;
    /**
     * Product type of the first listed product; it is set when the view is built and sent
     * unchanged on submit.
     */
    private String productType;
    private DateRangePickerView dateRangePickerView;

    private SmeAllActivitiesMobileOutput output;
    private SmeAllActivitiesPageData     pageData;

    /**
     * When true the product type view is made unclickable.
     */
    private boolean isAllProductActivities;

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean outputPageBean) {
        super.applySavedData(outputBean, outputPageBean);
        output = (SmeAllActivitiesMobileOutput) outputBean;
        pageData = (SmeAllActivitiesPageData) outputPageBean;
        isAllProductActivities = output.isAllProductActivitiesActivity();
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_sme_account_activities_detailed_search_entry, null);
        currencySelectorView = (SelectorView) rootView.findViewById(R.id.currencyTypeSelectorView);
        tagSelectorView = (SelectorView) rootView.findViewById(R.id.tagSelectorView);
        debitOptionSelectorView = (SelectorView) rootView.findViewById(R.id.debitOptionSelectorView);
        productTypeView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.productTypePrefilledView);

        dateRangePickerView = (DateRangePickerView) rootView.findViewById(R.id.dateRangePickerView);

        try {
            // Dates arrive as strings in dotDateFormat; if any parse fails, the remaining date
            // setup, including the order validator, is skipped.
            Date startDate = DateFormats.dotDateFormat.parse(output.getStartDate());
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            dateRangePickerView.initFirstPicker(this, startCalendar);

            Date endDate = DateFormats.dotDateFormat.parse(output.getEndDate());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);
            dateRangePickerView.initSecondPicker(this, endCalendar);

            // The dialogs get their own Calendar instances parsed again from the same strings, so
            // they do not share a Calendar object with the pickers.
            Date pickerStartDate = DateFormats.dotDateFormat.parse(output.getStartDate());
            Calendar pickerStartCalendar = Calendar.getInstance();
            pickerStartCalendar.setTime(pickerStartDate);
            Date pickerEndDate = DateFormats.dotDateFormat.parse(output.getEndDate());
            Calendar pickerEndCalendar = Calendar.getInstance();
            pickerEndCalendar.setTime(pickerEndDate);

            // language preference, Turkish when none is stored
            String preferencesName = PreferenceStore2.customPreferenceName;
            // Reads languagePref from the named custom preference file when one is set, otherwise
            // from the default file, in private mode.
            String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0)
                    : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
            Locale locale = new Locale(TextUtils.isEmpty(language) ? "tr" : language);

            dateRangePickerView.firstPicker.initDialog(this, pickerStartCalendar, locale);
            dateRangePickerView.secondPicker.initDialog(this, pickerEndCalendar, locale);

            dateRangePickerView.setEnablePastDates(false, false);
            dateRangePickerView.setStartDateStr(output.getStartDate());
            dateRangePickerView.setFinishDateStr(output.getEndDate());
            // Both pickers get the same bounds, from the output's past date to its future date.
            dateRangePickerView.setMaxDateForFirstPicker(output.getFutureDate());
            dateRangePickerView.setMinDateForFirstPicker(output.getPastDate());
            dateRangePickerView.setMaxDateForSecondPicker(output.getFutureDate());
            dateRangePickerView.setMinDateForSecondPicker(output.getPastDate());
            // Adds a DateOrderValidator carrying the date-interval error message to the range
            // picker.
            dateRangePickerView.addValidator(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));

        } catch (ParseException ex) {
            // unparsable dates leave the date range picker unconfigured
        }

        // The product list must be non-empty; get(0) throws IndexOutOfBoundsException otherwise.
        productTypeView.setValueText(output.getProductFilterModelOutput().productList.get(0).productName);
        productType = output.getProductFilterModelOutput().productList.get(0).productType;

        if (isAllProductActivities) {
            productTypeView.setClickable(false);
        }

        // Setting the first option as the data object means onSubmit has a value even if the user
        // never opens the picker.
        debitOptionSelectorView.setDataSource(output.getCreditDebtOptionsList());
        debitOptionSelectorView.setSelectedIndex(0);
        debitOptionSelectorView.setDataObject(output.getCreditDebtOptionsList().get(0));
        debitOptionSelectorView.setValueText(((ComboOutputData) output.getCreditDebtOptionsList().get(0)).displayName);

        ComboPickerDialog comboSelector = new ComboPickerDialog(this, output.getCreditDebtOptionsList());
        // Starts the dialog at index 0 to match the option already shown in the selector view.
        comboSelector.selectedIndex = 0;

        comboSelector.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int index, Object selectedItem) {
                // Items that are not ComboOutputData are ignored and the earlier selection stays
                // in place.
                if (selectedItem instanceof ComboOutputData) {
                    ComboOutputData comboOutputData = (ComboOutputData) selectedItem;
                    debitOptionSelectorView.setDataObject(comboOutputData);
                    debitOptionSelectorView.setValueText(comboOutputData.displayName);
                    // Keeps the dialog's stored index equal to the option the selector now holds.
                    comboSelector.selectedIndex = index;
                }
            }
        });

        debitOptionSelectorView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The click is passed to AppConnectInternal before the dialog opens.
                AppConnectInternal.collectButtonClickEvent(v);
                // The dialog is shown only while the activity is not STOPPED.
                if (activityStatus != ActivityStatus.STOPPED) {
                    comboSelector.show();
                }
            }
        });

        // The tag selector follows the same pattern: first option preset as view value and data
        // object, dialog index 0.
        tagSelectorView.setDataSource(output.getTagOptionsList());
        tagSelectorView.setSelectedIndex(0);
        tagSelectorView.setDataObject(output.getTagOptionsList().get(0));
        tagSelectorView.setValueText(((ComboOutputData) output.getTagOptionsList().get(0)).displayName);

        ComboPickerDialog tagComboSelector = new ComboPickerDialog(this, output.getTagOptionsList());
        tagComboSelector.selectedIndex = 0;

        tagComboSelector.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int index, Object selectedItem) {
                if (selectedItem instanceof ComboOutputData) {
                    ComboOutputData comboOutputData = (ComboOutputData) selectedItem;
                    tagSelectorView.setDataObject(comboOutputData);
                    tagSelectorView.setValueText(comboOutputData.displayName);
                    tagComboSelector.selectedIndex = index;
                }
            }
        });

        tagSelectorView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                if (activityStatus != ActivityStatus.STOPPED) {
                    tagComboSelector.show();
                }
            }
        });

        // The currency selector follows the same pattern, preset to its first option.
        currencySelectorView.setDataSource(output.getCurrencyOptionsList());
        currencySelectorView.setSelectedIndex(0);
        currencySelectorView.setDataObject(output.getCurrencyOptionsList().get(0));
        currencySelectorView.setValueText(((ComboOutputData) output.getCurrencyOptionsList().get(0)).displayName);

        ComboPickerDialog currencyComboSelector = new ComboPickerDialog(this, output.getCurrencyOptionsList());
        currencyComboSelector.selectedIndex = 0;

        currencyComboSelector.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int index, Object selectedItem) {
                if (selectedItem instanceof ComboOutputData) {
                    ComboOutputData comboOutputData = (ComboOutputData) selectedItem;
                    currencySelectorView.setDataObject(comboOutputData);
                    currencySelectorView.setValueText(comboOutputData.displayName);
                    currencyComboSelector.selectedIndex = index;
                }
            }
        });

        currencySelectorView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                if (activityStatus != ActivityStatus.STOPPED) {
                    currencyComboSelector.show();
                }
            }
        });

        return rootView;
    }

    @Override
    public final String getSubmitButtonText() {
        // The submit button is labelled with the display button title string.
        return getResources().getString(R.string.display_button_title);
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();

        SmeAllActivitiesMobileInput smeAllActivitiesMobileInput = new SmeAllActivitiesMobileInput();

        // Marks the request as a DETAIL search.
        smeAllActivitiesMobileInput.setSearchType(SmeActivitiesConstants.SearchType.DETAIL.getType());
        smeAllActivitiesMobileInput.setProductType(productType);
        // The request carries each option's displayValue, while the views show its displayName.
        smeAllActivitiesMobileInput.setCreditDebitOption(((ComboOutputData) debitOptionSelectorView.getDataObject()).displayValue);
        smeAllActivitiesMobileInput.setTagOption(((ComboOutputData) tagSelectorView.getDataObject()).displayValue);
        smeAllActivitiesMobileInput.setCurrencyOption(((ComboOutputData) currencySelectorView.getDataObject()).displayValue);
        // Start and end dates are taken from the pickers as formatted strings.
        smeAllActivitiesMobileInput.setStartDate(dateRangePickerView.firstPicker.getFormattedDate());
        smeAllActivitiesMobileInput.setEndDate(dateRangePickerView.secondPicker.getFormattedDate());
        // Passes the all-products flag on so the result keeps the same mode.
        smeAllActivitiesMobileInput.setAllProductActivitiesActivity(isAllProductActivities);

        // A new service proxy bound to this activity is built on each submit.
        SmeActivitiesService service = (SmeActivitiesService) Proxy.newProxyInstance(SmeActivitiesService.class.getClassLoader(),
                new Class<?>[] { SmeActivitiesService.class },
                new ServiceInvocationHandler(this));

        // Only onResponse is overridden on this callback.
        service.callAllActivitiesService(smeAllActivitiesMobileInput).send(new ServiceResponseCallback() {
            @Override
            public void onResponse(Object output) {
                SmeAllActivitiesMobileOutput result = (SmeAllActivitiesMobileOutput) output;
                final SmeAllActivitiesDetailedSearchActivity activity = SmeAllActivitiesDetailedSearchActivity.this;
                // The navigator holds the activity through a WeakReference, and the same route
                // string is used to look up the request code.
                new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//sme/dashboard/activities/alltransactions/detailedsearch/detail", result, null, NavigationTarget.findRequestCode("cs//sme/dashboard/activities/alltransactions/detailedsearch/detail"));
            }
        });
    }
}
