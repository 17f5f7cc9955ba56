/*
 * Collects the filters for an HGS transaction query and starts the transaction list service. The
 * product list output arrives as the summary step bean in onOutputReceived, and it decides which
 * label rows appear. createContentView then builds those labels and asynchronously fetches entry
 * data, which configures the date range picker and the transaction type selector. validateInputs
 * checks both widgets, and onContinue reads them together with the stored product fields into the
 * service request, so it relies on the entry response having set the selector's data object.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.hgs.KgsogsTransactionListMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.hgs.HgsViewEntryMobileOutput;
import com.solrotro.pfm.output.payments.hgs.KgsogsProductListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import common.ActivityRegistry;
import common.DateIntervalValidator;
import common.DeviceTypes;
import common.HgsViewEntryInput;
import common.HowToItem;
import common.PlateFormatter;
import common.PreferencesConfig;
import common.SelectionDialog;
import common.ServiceCaller;
import common.SessionData;
import common.YearIntervalValidator;

public class HgsViewMenuActivity extends BaseTransactionActivity {
    /**
     * This is the root of the inflated layout. It is package-private and exposed through
     * getContentLayout so the selection listener can look up the selector again.
     */
    LinearLayout contentLayout;
    /**
     * Set from the entry service response, so it stays null until that asynchronous call returns.
     */
    HgsViewEntryMobileOutput entryOutput = null;
    /**
     * True only when the product's device type equals DeviceTypes.PRODUCT_DEVICE_TYPE, and it
     * controls whether the product number row is shown.
     */
    private boolean hasDeviceType = false;
    private KgsogsProductListMobileOutput productListOutput;
    private PrefilledLabelListView prefilledLabelListView;

    static LinearLayout getContentLayout(HgsViewMenuActivity hgsViewMenuActivity) {
        return hgsViewMenuActivity.contentLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.INSTANCE.setActivityActive(this, true);
    }

    @Override
    public final HowToItem getHowToType() {
        return HowToType.HOW_TO_TYPE_HGS;
    }

    @Override
    public final void onOutputReceived(BaseOutputBean outputBean, BaseOutputBean summaryStepOutputBean) {
        super.onOutputReceived(outputBean, summaryStepOutputBean);
        // The product data comes from the summary step bean, not from the step's own output, and
        // that bean must be a KgsogsProductListMobileOutput.
        this.productListOutput = (KgsogsProductListMobileOutput) summaryStepOutputBean;
        if (DeviceTypes.PRODUCT_DEVICE_TYPE.equals(this.productListOutput.device_type)) {
            this.hasDeviceType = true;
        }
    }

    @Override
    public final View createContentView() {
        this.contentLayout = new LinearLayout(this);
        String product_id;
        // Without the matching device type the product id is replaced by an empty string, which
        // the check below skips.
        if (this.hasDeviceType) {
            product_id = this.productListOutput.product_id;
        } else {
            product_id = "";
        }
        ArrayList<ComboItem> labelItems = new ArrayList<>();
        View.inflate(this, R.layout.activity_content_hgs_view_menu, this.contentLayout);
        this.prefilledLabelListView = (PrefilledLabelListView) this.contentLayout.findViewById(R.id.prefilledLabelListView);
        // Example: a matching device type with a non-empty product_id gives two rows, product
        // number then plate; in every other case only the plate row is added.
        if (product_id != null && !product_id.equals("")) {
            labelItems.add(new ComboItem(getResources().getString(R.string.hgs_product_no_text), product_id));
        }
        labelItems.add(new ComboItem(getResources().getString(R.string.plate_text), PlateFormatter.format(this.productListOutput.plate_text)));
        this.prefilledLabelListView.setSingleLine(false);
        this.prefilledLabelListView.setItems(labelItems);
        // The entry data is fetched asynchronously with default error handling. The method returns
        // the layout at once, and the widgets below are set up only when the response arrives and
        // is non-null.
        new ServiceCaller(new WeakReference<>(this)).fetchItem(null, new HgsViewEntryInput(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void onItemReceived(BaseOutputBean baseOutputBean) {
                HgsViewMenuActivity.this.entryOutput = (HgsViewEntryMobileOutput) baseOutputBean;
                if (HgsViewMenuActivity.this.entryOutput != null) {
                    DateRangePickerView dateRangePickerView = (DateRangePickerView) HgsViewMenuActivity.this.contentLayout.findViewById(R.id.date_range_picker_view);
                    // Both pickers start from the session's current date, or from null once the
                    // session has been cleared.
                    dateRangePickerView.initFirstPicker(HgsViewMenuActivity.this, !SessionData.isCleared() ? SessionData.getInstance().getCurrentDate() : null);
                    dateRangePickerView.initSecondPicker(HgsViewMenuActivity.this, !SessionData.isCleared() ? SessionData.getInstance().getCurrentDate() : null);
                    // Start and end are both set to initialStartDate, which is also the latest
                    // date either picker allows.
                    dateRangePickerView.setText(HgsViewMenuActivity.this.entryOutput.initialStartDate, HgsViewMenuActivity.this.entryOutput.initialStartDate);
                    // Stored language preference, Turkish when none is set
                    String preferencesName = PreferencesConfig.preferencesName;
                    // Reads from the configured preferences file, or from
                    // "com.solrotro.preferences" when no name is configured.
                    String language = (preferencesName == null
                            ? HgsViewMenuActivity.this.getSharedPreferences("com.solrotro.preferences", 0)
                            : HgsViewMenuActivity.this.getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
                    // TextUtils.isEmpty treats a missing key (null) and an empty stored value
                    // alike, so both fall back to the default locale code.
                    dateRangePickerView.setInitialDates(HgsViewMenuActivity.this, HgsViewMenuActivity.this.entryOutput.initialStartDate, HgsViewMenuActivity.this.entryOutput.initialStartDate, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
                    dateRangePickerView.setEnablePastDates(true, true);
                    // Two validators guard the range: the interval-condition check added here and
                    // the year-range check added below with dateValidationYearRange.
                    dateRangePickerView.addValidator(new DateIntervalValidator(HgsViewMenuActivity.this.getResources().getString(R.string.err_date_range_date_interval_condition)));
                    dateRangePickerView.setMaxDateForFirstPicker(HgsViewMenuActivity.this.entryOutput.initialStartDate);
                    dateRangePickerView.setMaxDateForSecondPicker(HgsViewMenuActivity.this.entryOutput.initialStartDate);
                    // The earliest selectable date for both pickers comes from minDate, so
                    // together with the maximums above the range is bounded on both sides.
                    dateRangePickerView.setMinDateForFirstPicker(HgsViewMenuActivity.this.entryOutput.minDate);
                    dateRangePickerView.setMinDateForSecondPicker(HgsViewMenuActivity.this.entryOutput.minDate);
                    dateRangePickerView.addValidator(new YearIntervalValidator(HgsViewMenuActivity.this.getResources().getString(R.string.err_date_range_year_interval_condition), HgsViewMenuActivity.this.entryOutput.dateValidationYearRange));
                    final SelectorView selectorView = (SelectorView) HgsViewMenuActivity.this.contentLayout.findViewById(R.id.transaction_type_selector);
                    // The first transaction type is marked selected and shown as the default. This
                    // needs a non-empty transactionTypeList, since get(0) throws otherwise.
                    HgsViewMenuActivity.this.entryOutput.transactionTypeList.get(0).selectedItem = Boolean.TRUE;
                    selectorView.setValueText(HgsViewMenuActivity.this.entryOutput.transactionTypeList.get(0).displayName);
                    selectorView.setDataObject(HgsViewMenuActivity.this.entryOutput.transactionTypeList.get(0));
                    selectorView.setDataSource(HgsViewMenuActivity.this.entryOutput.transactionTypeList);
                    // A single dialog is built over the same list and reused for every click on
                    // the selector.
                    final SelectionDialog selectionDialog = new SelectionDialog(HgsViewMenuActivity.this, HgsViewMenuActivity.this.entryOutput.transactionTypeList);
                    selectionDialog.setOnItemSelectedListener(new SelectionDialog.OnItemSelectedListener() {
                        @Override
                        public final void onItemSelected(int i, Object obj) {
                            // Only ComboOutputData choices are applied. The selector's data object
                            // and label are updated together, so onContinue reads the same choice
                            // that is shown.
                            if (obj instanceof ComboOutputData) {
                                ComboOutputData comboOutputData = (ComboOutputData) obj;
                                SelectorView selectorView = (SelectorView) HgsViewMenuActivity.getContentLayout(HgsViewMenuActivity.this).findViewById(R.id.transaction_type_selector);
                                selectorView.setDataObject(comboOutputData);
                                selectorView.setValueText(comboOutputData.displayName);
                            }
                        }
                    });
                    selectorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            // The click is reported to the event collector first, and the dialog
                            // is shown only while the activity is not stopped.
                            if (HgsViewMenuActivity.this.activityStatus != ActivityStatus.STOPPED) {
                                selectionDialog.show();
                            }
                        }
                    });
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        return this.contentLayout;
    }

    @Override
    public final void onContinue() {
        // The base continue logic runs first, and then the request is built from the current
        // widget values.
        super.onContinue();
        DateRangePickerView dateRangePickerView = (DateRangePickerView) this.contentLayout.findViewById(R.id.date_range_picker_view);
        KgsogsTransactionListMobileInput kgsogsTransactionListMobileInput = new KgsogsTransactionListMobileInput();
        kgsogsTransactionListMobileInput.startDate = dateRangePickerView.startDateField.getValue();
        kgsogsTransactionListMobileInput.endDate = dateRangePickerView.endDateField.getValue();
        // listType takes the displayValue of the selected ComboOutputData, which is the default
        // first type unless the user picked another.
        kgsogsTransactionListMobileInput.listType = ((ComboOutputData) ((SelectorView) this.contentLayout.findViewById(R.id.transaction_type_selector)).getDataObject()).displayValue;
        // The device type and both ids are copied straight from the product list output stored in
        // onOutputReceived.
        kgsogsTransactionListMobileInput.deviceType = this.productListOutput.device_type;
        kgsogsTransactionListMobileInput.technicalProductId = this.productListOutput.technical_prdct_id;
        kgsogsTransactionListMobileInput.productId = this.productListOutput.product_id;
        // The request goes out with no prepared output bean.
        new ServiceCaller(new WeakReference<>(this)).startService("cs//pymnt/hgsogs/view/transactions", (BaseInputBean) kgsogsTransactionListMobileInput, (BaseOutputBean) null);
    }

    @Override
    public final boolean validateInputs() {
        boolean valid = true;
        View view = null;
        DateRangePickerView dateRangePickerView = (DateRangePickerView) this.contentLayout.findViewById(R.id.date_range_picker_view);
        // Both isValid calls run unconditionally, with no short-circuit between the date range and
        // the selector.
        boolean dateRangeValid = dateRangePickerView.isValid();
        if (!dateRangeValid) {
            view = dateRangePickerView;
        }
        SelectorView selectorView = (SelectorView) this.contentLayout.findViewById(R.id.transaction_type_selector);
        // Focus goes to the selector when it is invalid, and otherwise to the date picker if the
        // range is invalid. Example: when both are invalid, valid is false and focus lands on the
        // selector. When only the range is invalid, valid is false and focus lands on the picker.
        if (selectorView.isValid()) {
            valid = dateRangeValid;
        } else {
            valid = false;
            view = selectorView;
        }
        // No focus is requested when both widgets are valid.
        if (view != null) {
            view.requestFocus();
        }
        return valid;
    }

    @Override
    public void onDestroy() {
        ActivityRegistry.INSTANCE.setActivityActive(this, false);
        super.onDestroy();
    }
}
