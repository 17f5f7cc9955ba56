/*
 * Lets the user choose a date range and a transaction type for one HGS or OGS product, then
 * requests that product's transaction list. applySavedData stores the product and sets isOgs,
 * which getHowToType and the product-number label depend on. createContentView shows the product
 * number and plate, then starts a service call. The success callback of that call configures the
 * date range picker, its validators, and the transaction type selector with its picker dialog.
 * validateForm checks both inputs, and onSubmit packs them with the product's ids into a
 * KgsogsTransactionListMobileInput and launches the transactions route.
 */
package com.solrotro.pfm.activity.trans;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.hgs.KgsogsTransactionListMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.hgs.HgsOgsViewEntryMobileOutput;
import com.solrotro.pfm.output.payments.hgs.KgsogsProductListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import app.core.ActivityHelper;
import app.core.PreferenceStore2;
import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import app.core.HgsOgsListAdapter;
import app.core.HgsOgsViewEntryMobileBinding;
import app.core.IntValued;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.YearsBeforeValidator;

public class HgsOgsViewMenuActivity extends BaseTransactionActivity {
    LinearLayout container;
    /**
     * Filled by the success callback in createContentView; it stays null until that callback runs,
     * and also if the service delivers nothing.
     */
    HgsOgsViewEntryMobileOutput viewOutput = null;
    private KgsogsProductListMobileOutput productOutput;
    private PrefilledLabelListView labelList;
    private boolean isOgs = false;

    @Override
    public final IntValued getHowToType() {
        return this.isOgs ? HowToType.HowToTypeOGS : HowToType.HowToTypeHGS;
    }

    @Override
    public final void applySavedData(BaseOutputBean outputBeanToBeLoaded, BaseOutputBean outputBeanToBeSaved) {
        super.applySavedData(outputBeanToBeLoaded, outputBeanToBeSaved);
        this.productOutput = (KgsogsProductListMobileOutput) outputBeanToBeSaved;
        // isOgs is set here, not in createContentView, so getHowToType is already right once data
        // is applied; any device_type unequal to HgsOgsListAdapter.hgsDeviceCode, null included,
        // counts as OGS.
        this.isOgs = !HgsOgsListAdapter.hgsDeviceCode.equals(this.productOutput.device_type);
    }

    @Override
    public final View createContentView() {
        String productIdText;
        this.container = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_hgs_ogs_view_menu, this.container);
        this.labelList = (PrefilledLabelListView) this.container.findViewById(R.id.prefilledLabelListView);
        ArrayList<ComboItem> labelList = new ArrayList<>();
        if (this.isOgs) {
            productIdText = this.productOutput.technical_prdct_id;
        } else {
            productIdText = this.productOutput.product_id;
        }
        // The product number row is left out when the chosen id is null or empty, so the list may
        // start with the plate row.
        if (!(productIdText == null || productIdText.equals(""))) {
            labelList.add(new ComboItem(getResources().getString(R.string.product_number), productIdText));
        }
        labelList.add(new ComboItem(getResources().getString(R.string.plate_text), ActivityHelper.separateLettersAndDigits(this.productOutput.plate_text)));
        this.labelList.setSingleLine(false);
        this.labelList.addItems(labelList);
        // The container is returned right after this call. The date picker and type selector are
        // configured only inside the success callback, and nothing is configured when that
        // callback receives null.
        new AccountDetailNavigator(new WeakReference(this)).launch(null, new HgsOgsViewEntryMobileBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                HgsOgsViewMenuActivity.this.viewOutput = (HgsOgsViewEntryMobileOutput) baseOutputBean;
                if (null != HgsOgsViewMenuActivity.this.viewOutput) {
                    DateRangePickerView dateRangePickerView = (DateRangePickerView) HgsOgsViewMenuActivity.this.container.findViewById(R.id.date_range_picker_view);
                    // the session calendar is only used while a session is active
                    dateRangePickerView.initFirstPicker(HgsOgsViewMenuActivity.this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? 0 : 1) == 0 ? SessionManager.getInstance().getCalendar() : null);
                    dateRangePickerView.initSecondPicker(HgsOgsViewMenuActivity.this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? 0 : 1) == 0 ? SessionManager.getInstance().getCalendar() : null);
                    // Both ends start at initialStartDate, which is also set below as the latest
                    // date either picker allows.
                    dateRangePickerView.setText(HgsOgsViewMenuActivity.this.viewOutput.initialStartDate, HgsOgsViewMenuActivity.this.viewOutput.initialStartDate);
                    String languagePref = PreferenceStore2.getString3(HgsOgsViewMenuActivity.this, "languagePref");
                    // An empty or missing languagePref falls back to the "tr" locale for the
                    // pickers.
                    dateRangePickerView.initPickers(HgsOgsViewMenuActivity.this, HgsOgsViewMenuActivity.this.viewOutput.initialStartDate, HgsOgsViewMenuActivity.this.viewOutput.initialStartDate, new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref));
                    dateRangePickerView.setEnablePastDates(true, true);
                    DateOrderValidator dateOrderValidator = new DateOrderValidator(HgsOgsViewMenuActivity.this.getResources().getString(R.string.date_order_is_not_correct));
                    ViewWithErrorView errorView = dateRangePickerView;
                    // The validators list may still be null on a fresh view, so it is created on
                    // demand; the same check is repeated before the second validator is added.
                    if (errorView.validators == null) {
                        errorView.validators = new ArrayList<>();
                    }
                    errorView.validators.add(dateOrderValidator);
                    // Both pickers get the same bounds, with the service's minDate as the earliest
                    // and initialStartDate as the latest selectable day.
                    dateRangePickerView.setMaxDateForFirstPicker(HgsOgsViewMenuActivity.this.viewOutput.initialStartDate);
                    dateRangePickerView.setMaxDateForSecondPicker(HgsOgsViewMenuActivity.this.viewOutput.initialStartDate);
                    dateRangePickerView.setMinDateForFirstPicker(HgsOgsViewMenuActivity.this.viewOutput.minDate);
                    dateRangePickerView.setMinDateForSecondPicker(HgsOgsViewMenuActivity.this.viewOutput.minDate);
                    // The year limit comes from the service's dateValidationYearRange, together
                    // with the message shown when it is exceeded.
                    YearsBeforeValidator yearsBeforeValidator = new YearsBeforeValidator(HgsOgsViewMenuActivity.this.getResources().getString(R.string.current_account_start_date_and_end_date_between_year_range_validation_message), HgsOgsViewMenuActivity.this.viewOutput.dateValidationYearRange);
                    if (errorView.validators == null) {
                        errorView.validators = new ArrayList<>();
                    }
                    errorView.validators.add(yearsBeforeValidator);
                     SelectorView selectorView = (SelectorView) HgsOgsViewMenuActivity.this.container.findViewById(R.id.transaction_type_selector);
                    // The first transaction type is marked selected and shown, so the selector
                    // already holds a data object when onSubmit casts it; transactionTypeList
                    // therefore needs at least one entry, or get(0) throws.
                    HgsOgsViewMenuActivity.this.viewOutput.transactionTypeList.get(0).selectedItem = true;
                    selectorView.setValueText(HgsOgsViewMenuActivity.this.viewOutput.transactionTypeList.get(0).displayName);
                    selectorView.setDataObject(HgsOgsViewMenuActivity.this.viewOutput.transactionTypeList.get(0));
                    selectorView.setDataSource(HgsOgsViewMenuActivity.this.viewOutput.transactionTypeList);
                    final ComboPickerDialog dialog = new ComboPickerDialog(HgsOgsViewMenuActivity.this, HgsOgsViewMenuActivity.this.viewOutput.transactionTypeList);
                    dialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public final void onItemSelected(int position, Object itemObject) {
                            // Picks that are not ComboOutputData are ignored, leaving the previous
                            // selection in place.
                            if (itemObject instanceof ComboOutputData) {
                                ComboOutputData outputData = (ComboOutputData) itemObject;
                                SelectorView selectorView = (SelectorView) HgsOgsViewMenuActivity.this.container.findViewById(R.id.transaction_type_selector);
                                selectorView.setDataObject(outputData);
                                selectorView.setValueText(outputData.displayName);
                            }
                        }
                    });
                    selectorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // The dialog is not shown while the activity is STOPPED.
                            if (HgsOgsViewMenuActivity.this.activityStatus != ActivityStatus.STOPPED) {
                                dialog.show();
                            }
                        }
                    });
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        return this.container;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        DateRangePickerView dateRangePickerView = (DateRangePickerView) this.container.findViewById(R.id.date_range_picker_view);
        KgsogsTransactionListMobileInput transactionListMobileInput = new KgsogsTransactionListMobileInput();
        // The dates come straight from the two pickers, and the list type is the selected item's
        // displayValue, not the displayName shown in the selector.
        transactionListMobileInput.startDate = dateRangePickerView.firstPicker.getValue();
        transactionListMobileInput.endDate = dateRangePickerView.secondPicker.getValue();
        SelectorView selectorView = (SelectorView) this.container.findViewById(R.id.transaction_type_selector);
        transactionListMobileInput.listType = ((ComboOutputData) selectorView.getDataObject()).displayValue;
        // device_type, technical_prdct_id and product_id are all sent whatever isOgs is.
        transactionListMobileInput.deviceType = this.productOutput.device_type;
        transactionListMobileInput.technicalProductId = this.productOutput.technical_prdct_id;
        transactionListMobileInput.productId = this.productOutput.product_id;
        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//pymnt/hgsogs/view/transactions", transactionListMobileInput, null);
    }

    @Override
    public final boolean validateForm() {
        // Both inputs are always validated, with no early return; when both fail, focus goes to
        // the type selector because it is checked last.
        boolean isValidSt = true;
        View toBeFocused = null;
        DateRangePickerView dateRangePickerV = (DateRangePickerView) this.container.findViewById(R.id.date_range_picker_view);
        if (!dateRangePickerV.validate()) {
            isValidSt = false;
            toBeFocused = dateRangePickerV;
        }
        SelectorView transactionTypeSelector = (SelectorView) this.container.findViewById(R.id.transaction_type_selector);
        if (!transactionTypeSelector.validate()) {
            isValidSt = false;
            toBeFocused = transactionTypeSelector;
        }
        if (toBeFocused != null) {
            toBeFocused.requestFocus();
        }
        return isValidSt;
    }
}
