/*
 * Collects the filters for a blockage removal tracking query for one member merchant: a date
 * range, a currency, minimum and maximum amounts, and a status. applySavedData stores the prepared
 * form data and the merchant record, and createContentView then builds the header and calls the
 * three init methods, which read the date limits, currency list and status list from that form
 * data. The two amount fields check each other after validation and flag both when the minimum is
 * above the maximum. onSubmit copies the choices into a BlockageRemovalEntryAjaxMobileInput and
 * passes it to the detaillist service path together with the merchant record. A currency is
 * required only when an amount filter has been entered.
 */
package com.solrotro.pfm.activity.trans.membermerchants;

import app.core.PreferenceStore2;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.BlockageRemovalEntryAjaxMobileInput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageRemovalTrackingEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationListOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import app.core.EqualToValidator;
import app.core.IntValued;
import app.core.AccountDetailNavigator;

public class BlockageRemovalTrackingEntryActivity extends BaseTransactionActivity {

    /**
     * Supplies maxEndDate, minStartDate, currencyList and statuList to the init methods.
     * createContentView reads it without a null check, so it must be set first.
     */
    private BlockageRemovalTrackingEntryMobileOutput output;
    private MemberCorporationListOutput              corporationOutput;
    private IdentityHeaderView                       identityHeaderView;
    private DateRangePickerView                      dateRangePicker;
    private ViewGroup                                contentRoot;
    /**
     * These four views are package-private so that the anonymous listeners and onSubmit can reach
     * them directly; they are assigned in createContentView.
     */
    AmountView                                       minAmount;
    AmountView                                       maxAmount;
    SelectorView                                     currencySelector;
    SelectorView                                     statusSelector;

    /**
     * Only stores both beans. Nothing is built here, so this must run before createContentView,
     * which dereferences both.
     */
    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean corporationOutput) {
        this.output = (BlockageRemovalTrackingEntryMobileOutput) output;
        this.corporationOutput = (MemberCorporationListOutput) corporationOutput;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeBlockageRemovalTracking;
    }

    @Override
    public final View createContentView() {
        // All views are looked up before the header and the init calls, because those methods use
        // the fields directly.
        contentRoot = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_blockage_removal_tracking_entry, null);
        identityHeaderView = (IdentityHeaderView) contentRoot.findViewById(R.id.identityHeaderView);
        dateRangePicker = (DateRangePickerView) contentRoot.findViewById(R.id.dateRangePickerView);
        currencySelector = (SelectorView) contentRoot.findViewById(R.id.currencyPickerView);
        minAmount = (AmountView) contentRoot.findViewById(R.id.blockageAmountMin);
        maxAmount = (AmountView) contentRoot.findViewById(R.id.blockageAmountMax);
        statusSelector = (SelectorView) contentRoot.findViewById(R.id.statuPickerView);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> list = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        IdentityHeaderView.IdentityHeaderBean bean1 = identityHeaderView.new IdentityHeaderBean(corporationOutput.extreName);
        IdentityHeaderView.IdentityHeaderBean bean2 = identityHeaderView.new IdentityHeaderBean(getResources().getString(2131100463),
                corporationOutput.merchantNumber);
        list.add(bean1);
        list.add(bean2);
        identityHeaderView.populateRows(list);
        // The init calls come last, after every view field has been assigned, since each one
        // configures fields found above.
        initDateRangePicker();
        initCurrency();
        initStatus();
        return contentRoot;
    }

    /**
     * Both picker dates start at output.maxEndDate, and both pickers are limited to the range from
     * minStartDate to maxEndDate.
     */
    private void initDateRangePicker() {
        dateRangePicker.setFirstDate(this, output.maxEndDate);
        dateRangePicker.setSecondDate(this, output.maxEndDate);
        dateRangePicker.setText(output.maxEndDate, output.maxEndDate);
        // The stored language preference sets the pickers' locale; when it is missing or empty,
        // "tr" is used.
        String languageCode = PreferenceStore2.getString3(this, "languagePref");
        if (TextUtils.isEmpty(languageCode)) {
            languageCode = "tr";
        }
        Locale locale = new Locale(languageCode);
        dateRangePicker.initPickers(this, output.maxEndDate, output.maxEndDate, locale);
        dateRangePicker.setEnablePastDates(false, false);
        dateRangePicker.setMinDateForFirstPicker(output.minStartDate);
        dateRangePicker.setMinDateForSecondPicker(output.minStartDate);
        dateRangePicker.setMaxDateForFirstPicker(output.maxEndDate);
        dateRangePicker.setMaxDateForSecondPicker(output.maxEndDate);
        ViewWithErrorView pickerView = dateRangePicker;
        // The validators list may not exist yet, so it is created on demand before the date order
        // check is added.
        DateOrderValidator dateOrderValidator = new DateOrderValidator(getResources().getString(2131101507));
        if (pickerView.validators == null) {
            pickerView.validators = new ArrayList<>();
        }
        pickerView.validators.add(dateOrderValidator);
    }

    private void initCurrency() {
        // A tap clears focus from the form, then opens a ComboPickerDialog over the selector's
        // current data source.
        currencySelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View currentView) {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                final SelectorView s = currencySelector;
                List<ComboOutputData> dataSource = (List<ComboOutputData>) s.getDataSource();
                ComboPickerDialog dialog = new ComboPickerDialog(BlockageRemovalTrackingEntryActivity.this, dataSource);
                // The first item flagged selectedItem becomes the dialog's initial index, and the
                // break keeps it from moving to any later flagged item. If no item is flagged, the
                // dialog's default index is left as it is.
                for (int i = 0; i < dataSource.size(); i++) {
                    Object o = dataSource.get(i);
                    if (o instanceof ComboOutputData) {
                        ComboOutputData c = (ComboOutputData) o;
                        if (c.selectedItem) {
                            dialog.selectedIndex = i;
                            break;
                        }
                    }
                }
                dialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

                    @Override
                    public void onItemSelected(int position, Object modelObject) {
                        if (modelObject instanceof ComboOutputData) {
                            ComboOutputData newItem = (ComboOutputData) modelObject;
                            Object oldObject = s.getDataObject();
                            ComboOutputData oldItem = oldObject instanceof ComboOutputData ? (ComboOutputData) oldObject : null;
                            if (oldItem != null) {
                                if (!oldItem.displayValue.trim().equals(newItem.displayValue)) {
                                    oldItem.selectedItem = false;
                                    newItem.selectedItem = true;
                                    s.setValueText(newItem.displayName);
                                    s.setDataObject(newItem);
                                }
                            }
                            else {
                                newItem.selectedItem = true;
                                s.setValueText(newItem.displayName);
                                s.setDataObject(newItem);
                            }
                            // Both amount fields take the chosen currency's displayName, and this
                            // happens on every pick, including a repeat of the same entry.
                            if (newItem != null) {
                                minAmount.setCurrency(newItem.displayName);
                                maxAmount.setCurrency(newItem.displayName);
                            }
                        }
                    }
                });
                // The dialog is shown only while the activity is not in the STOPPED state.
                if (activityStatus != ActivityStatus.STOPPED) {
                    dialog.show();
                }
            }
        });
        currencySelector.addValidationBase();
        currencySelector.setDataSource(output.currencyList);
        // The amount fields hide their currency views and accept an empty value, so leaving an
        // amount blank passes their own validation.
        minAmount.currencyView.setVisibility(View.INVISIBLE);
        minAmount.setAllowEmpty(true);
        // Runs after the minimum field validates and cross-checks it against the maximum. It is
        // the one place that clears the maximum field's error, which one of these cross-checks may
        // have set.
        minAmount.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {

            @Override
            public boolean onAfterValidate() {
                if (null != minAmount && null != maxAmount) {
                    String minValue = minAmount.getValue();
                    // isValid starts true when the minimum is null, empty or blank; if it is not,
                    // isValid becomes true when the maximum is blank. It therefore ends false only
                    // when both fields hold text, and only then are the amounts compared.
                    boolean isValid = !(null != minValue && !minValue.equalsIgnoreCase("") && !minValue.trim()
                            .equalsIgnoreCase(""));
                    if (!isValid) {
                        String maxValue = maxAmount.getValue();
                        isValid |= !(null != maxValue && !maxValue.equalsIgnoreCase("") && !maxValue.trim()
                                .equalsIgnoreCase(""));
                    }

                    if (!isValid) {

                        boolean validationFlag = true;
                        try {
                            BigDecimal min = minAmount.getAmount();
                            BigDecimal max = maxAmount.getAmount();
                            // Zero on either side disables the check: a minimum of 500 with a
                            // maximum of 100 flags both fields, while 500 with a maximum of 0
                            // passes.
                            if (min.compareTo(max) > 0 && max.compareTo(BigDecimal.ZERO) != 0 && min.compareTo(BigDecimal.ZERO) != 0) {
                                validationFlag = false;
                                minAmount.showError(getResources().getString(2131101572));
                                maxAmount.showError(getResources().getString(2131101572));
                            }
                        }
                        catch (Exception e) {
                            validationFlag = false;
                            minAmount.showError(getResources().getString(2131101572));
                            maxAmount.showError(getResources().getString(2131101572));
                        }
                        // On success only the partner field's error is cleared; the minimum
                        // field's own error is left to its own validation.
                        if (validationFlag) {
                            maxAmount.hideError();
                        }
                        return validationFlag;
                    }
                }
                // When one of the fields is blank, there is nothing to compare, so the partner's
                // error is cleared and the check passes.
                maxAmount.hideError();
                return true;
            }
        });
        maxAmount.currencyView.setVisibility(View.INVISIBLE);
        maxAmount.setAllowEmpty(true);
        // Mirrors the minimum field's listener with the roles swapped. The comparison is the same,
        // so min above max with both non-zero fails, and on success the minimum field's error is
        // cleared.
        maxAmount.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {

            @Override
            public boolean onAfterValidate() {
                if (null != maxAmount && null != minAmount) {
                    String maxValue = maxAmount.getValue();
                    boolean isValid = !(null != maxValue && !maxValue.equalsIgnoreCase("") && !maxValue.trim()
                            .equalsIgnoreCase(""));
                    if (!isValid) {
                        String minValue = minAmount.getValue();
                        isValid |= !(null != minValue && !minValue.equalsIgnoreCase("") && !minValue.trim()
                                .equalsIgnoreCase(""));
                    }

                    if (!isValid) {

                        boolean validationFlag = true;
                        try {
                            BigDecimal min = minAmount.getAmount();
                            BigDecimal max = maxAmount.getAmount();
                            if (min.compareTo(max) > 0 && min.compareTo(BigDecimal.ZERO) != 0 && max.compareTo(BigDecimal.ZERO) != 0) {
                                validationFlag = false;
                                minAmount.showError(getResources().getString(2131101572));
                                maxAmount.showError(getResources().getString(2131101572));
                            }
                        }
                        catch (Exception e) {
                            validationFlag = false;
                            minAmount.showError(getResources().getString(2131101572));
                            maxAmount.showError(getResources().getString(2131101572));
                        }
                        if (validationFlag) {
                            minAmount.hideError();
                        }
                        return validationFlag;
                    }
                }
                minAmount.hideError();
                return true;
            }
        });
    }

    /**
     * Uses the same picker flow as the currency selector, but a pick does not touch the amount
     * fields.
     */
    private void initStatus() {
        statusSelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View currentView) {
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                final SelectorView s = statusSelector;
                List<ComboOutputData> dataSource = (List<ComboOutputData>) s.getDataSource();
                ComboPickerDialog dialog = new ComboPickerDialog(BlockageRemovalTrackingEntryActivity.this, dataSource);
                for (int i = 0; i < dataSource.size(); i++) {
                    Object o = dataSource.get(i);
                    if (o instanceof ComboOutputData) {
                        ComboOutputData c = (ComboOutputData) o;
                        if (c.selectedItem) {
                            dialog.selectedIndex = i;
                            break;
                        }
                    }
                }
                dialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

                    @Override
                    public void onItemSelected(int position, Object modelObject) {
                        if (modelObject instanceof ComboOutputData) {
                            ComboOutputData newItem = (ComboOutputData) modelObject;
                            Object oldObject = s.getDataObject();
                            ComboOutputData oldItem = oldObject instanceof ComboOutputData ? (ComboOutputData) oldObject : null;
                            if (oldItem != null) {
                                if (!oldItem.displayValue.trim().equals(newItem.displayValue)) {
                                    oldItem.selectedItem = false;
                                    newItem.selectedItem = true;
                                    s.setValueText(newItem.displayName);
                                    s.setDataObject(newItem);
                                }
                            }
                            else {
                                newItem.selectedItem = true;
                                s.setValueText(newItem.displayName);

                                s.setDataObject(newItem);
                            }
                        }
                    }
                });
                if (activityStatus != ActivityStatus.STOPPED) {
                    dialog.show();
                }
            }
        });
        statusSelector.addValidationBase();
        statusSelector.setDataSource(output.statuList);
        // When statuses exist, the first one is preselected and shown, so a status is always sent
        // unless the list is empty. The selectedItem flag is not set here, so the dialog's
        // preselection loop does not find this default unless the data already flags it.
        if (output != null && output.statuList != null && output.statuList.size() > 0) {
            statusSelector.setSelectedIndex(0);
            statusSelector.setValueText(output.statuList.get(0).displayName);
            statusSelector.setDataObject(output.statuList.get(0));
        }
    }

    /**
     * Once the base layout is ready, the submit button's label is replaced with a resource string.
     */
    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        ((Button) submitButton).setText(getResources().getString(2131100445));
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        BlockageRemovalEntryAjaxMobileInput input = new BlockageRemovalEntryAjaxMobileInput();
        if (statusSelector.getDataObject() != null) {
            input.blokeCozumTakipDurum = ((ComboOutputData) statusSelector.getDataObject()).displayValue;
        }
        // The dates are taken from each picker's getValue.
        input.baslangicTarihi = dateRangePicker.firstPicker.getValue();
        input.bitisTarihi = dateRangePicker.secondPicker.getValue();
        if (currencySelector.getDataObject() != null) {
            input.dovizTipi = ((ComboOutputData) currencySelector.getDataObject()).displayValue;
        }
        input.minimumTutar = minAmount.getAmount();
        input.maksimumTutar = maxAmount.getAmount();
        // When both amounts read as zero, no amount filter applies, and the query launches without
        // any currency check. The navigator holds this activity through a WeakReference, so it
        // does not keep the activity from being garbage-collected.
        if (minAmount.getAmount().compareTo(BigDecimal.ZERO) == 0 && maxAmount.getAmount().compareTo(BigDecimal.ZERO) == 0) {
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//mmbrcoop/operations/blockageremtrack/detaillist",
                                                                                       input,
                                                                                       corporationOutput);
        }
        else {
            // Any non-zero amount needs a currency: an EqualToValidator built from two resource
            // strings is added to the currency selector.
            ViewWithErrorView currencyView = currencySelector;
            EqualToValidator currencyValidator = new EqualToValidator(getResources().getString(2131104312),
                                                                      getResources().getString(2131104315));
            if (currencyView.validators == null) {
                currencyView.validators = new ArrayList<>();
            }
            currencyView.validators.add(currencyValidator);
            // The query is launched only when the currency selector passes validation, including
            // that validator; otherwise the form stays open for correction.
            if (currencySelector.validate())
                new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//mmbrcoop/operations/blockageremtrack/detaillist",
                                                                                           input,
                                                                                           corporationOutput);
        }
    }

    enum BlockageRemovaltractTypes {
        MINAMOUNT, MAXAMOUNT
    }


}
