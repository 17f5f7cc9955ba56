/*
 * Builds a filter form for SWIFT requests from a SwiftRequestListEntryMobileOutput and turns the
 * user's choices into a SwiftRequestListMobileInput. applySavedData stores the output, and
 * createContentView inflates the layout, binds every view and then fills the operation type,
 * status, payment channel and currency selectors. Each selector is filled by populateSelector and
 * gets a ComboPickerDialog whose listener writes the chosen item back into the selector. Two
 * choices change other parts of the form: operation type shows or hides the customs id field, and
 * currency sets the label on both amount views. onSubmit reads each selector's data object, copies
 * values only from those that are non-null, and hands the input to AccountDetailNavigator.
 */
package com.solrotro.pfm.activity.trans.swift;

import app.core.PreferenceStore2;
import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.SessionManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestListEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AmountOrderValidator;
import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.RowTypeConstants;

/**
 * Filter screen for SWIFT requests. It fills selectors from entryOutput and sends the chosen
 * values to "cs//mntr/swift/requestcancellist". read must assign entryOutput before createContentView
 * runs, because the init methods and the date setters dereference it with no null check.
 */
public class SwiftRequestFilterActivity
  extends BaseTransactionEntryActivity
{
  private AccountSelectorView accountSelector;
  /**
   * Each ComboPickerDialog is created only when its list in entryOutput is non-null. The click
   * listener that shows it is registered in the same branch, so a null list leaves both the dialog
   * and the listener unset.
   */
  private ComboPickerDialog currencyAdapter;
  private SelectorView currencySelector;
  private DateRangePickerView dateRangePicker;
  /**
   * Assigned in applySavedData. It supplies every combo list, the date strings and limits, and the
   * account container that createContentView reads.
   */
  private SwiftRequestListEntryMobileOutput entryOutput;
  private SimpleInputView customsIdNoInput;
  private AmountView minAmountView;
  private AmountView maxAmountView;
  private ComboPickerDialog operationTypeAdapter;
  private SelectorView operationTypeSelector;
  private ComboPickerDialog paymentChannelAdapter;
  private SelectorView paymentChannelSelector;
  private SimpleInputView referenceNoInput;
  private ComboPickerDialog statusAdapter;
  private SelectorView statusSelector;
  
  /**
   * With a null currencyList the selector gets no data source, no dialog and no click listener.
   * onSubmit then finds no data object and leaves input.currency unset.
   */
  private void initCurrencySelector()
  {
    if (entryOutput.currencyList != null)
    {
      populateSelector(currencySelector, entryOutput.currencyList);
      currencyAdapter = new ComboPickerDialog(this, entryOutput.currencyList);
      currencyAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
      {
        public void onItemSelected(int position, Object item)
        {
          // Drops focus from any field being edited before the selection updates the form.
          SwiftRequestFilterActivity.this.clearContentFocus();
          ComboOutputData selected = (ComboOutputData)item;
          currencySelector.setDataObject(selected);
          currencySelector.setValueText(selected.displayName);
          // Amount fields show the selected currency unless it is blank or "OTH"
          ComboOutputData currency = (ComboOutputData)currencySelector.getDataObject();
          String currencyName = "";
          if (currency != null)
          {
            String displayValue = currency.displayValue;
            // Example: displayValue "USD" puts displayName on the amount views, while "oth" (the
            // check ignores case), "  " or null leaves the label empty. The label uses
            // displayName, but onSubmit sends displayValue.
            if (displayValue != null && !displayValue.trim().equals("") && !"OTH".equalsIgnoreCase(displayValue)) {
              currencyName = currency.displayName;
            }
          }
          // The language comes from "languagePref" in the store named by PreferenceStore2.customPreferenceName, or in
          // "com.solrotro.preferences" when that name is null. A missing or empty value falls back
          // to "tr".
          String prefsName = PreferenceStore2.customPreferenceName;
          String language = (prefsName == null ? SwiftRequestFilterActivity.this.getSharedPreferences("com.solrotro.preferences", 0) : SwiftRequestFilterActivity.this.getSharedPreferences(prefsName, 0)).getString("languagePref", null);
          Locale locale = new Locale(TextUtils.isEmpty(language) ? "tr" : language);
          // Upper-casing uses the chosen locale, so under the "tr" fallback a lowercase "i"
          // becomes a dotted capital "İ". For example, "usd" becomes "USD".
          minAmountView.setCurrency(currencyName.toUpperCase(locale));
          maxAmountView.setCurrency(currencyName.toUpperCase(locale));
        }
      });
      currencySelector.setIconResource();
      currencySelector.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AppConnectInternal.collectButtonClickEvent(view);
          // Clicks that arrive while activityStatus is STOPPED are ignored, so the dialog is not
          // shown then.
          if (activityStatus != ActivityStatus.STOPPED) {
            currencyAdapter.show();
          }
        }
      });
    }
  }
  
  private void initPaymentChannelSelector()
  {
    if (entryOutput.paymentChannelList != null)
    {
      populateSelector(paymentChannelSelector, entryOutput.paymentChannelList);
      paymentChannelAdapter = new ComboPickerDialog(this, entryOutput.paymentChannelList);
      paymentChannelAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
      {
        public void onItemSelected(int position, Object item)
        {
          SwiftRequestFilterActivity.this.clearContentFocus();
          ComboOutputData selected = (ComboOutputData)item;
          paymentChannelSelector.setDataObject(selected);
          paymentChannelSelector.setValueText(selected.displayName);
        }
      });
      paymentChannelSelector.setIconResource();
      paymentChannelSelector.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AppConnectInternal.collectButtonClickEvent(view);
          if (activityStatus != ActivityStatus.STOPPED) {
            paymentChannelAdapter.show();
          }
        }
      });
    }
  }
  
  private void initStatusSelector()
  {
    if (entryOutput.statusList != null)
    {
      populateSelector(statusSelector, entryOutput.statusList);
      statusAdapter = new ComboPickerDialog(this, entryOutput.statusList);
      statusAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
      {
        public void onItemSelected(int position, Object item)
        {
          SwiftRequestFilterActivity.this.clearContentFocus();
          ComboOutputData selected = (ComboOutputData)item;
          statusSelector.setDataObject(selected);
          statusSelector.setValueText(selected.displayName);
        }
      });
      statusSelector.setIconResource();
      statusSelector.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AppConnectInternal.collectButtonClickEvent(view);
          if (activityStatus != ActivityStatus.STOPPED) {
            statusAdapter.show();
          }
        }
      });
    }
  }
  
  // Fills the selector and preselects the last item flagged as selected
  private static void populateSelector(SelectorView selectorView, List<ComboOutputData> list)
  {
    // Callers check the list for null first. An empty list leaves selected null, so the selector
    // gets an empty data source and keeps its current value text.
    ComboOutputData selected = null;
    for (ComboOutputData item : list)
    {
      if (item.isSelected()) {
        selected = item;
      }
    }
    // The data source is set whether or not any item is flagged. Only the value text and data
    // object depend on a flagged item.
    selectorView.setDataSource(list);
    if (selected != null)
    {
      selectorView.setDataObject(selected);
      selectorView.setValueText(selected.displayName);
    }
  }
  
  private void initOperationTypeSelector()
  {
    if (entryOutput.operationTypeList != null)
    {
      populateSelector(operationTypeSelector, entryOutput.operationTypeList);
      operationTypeAdapter = new ComboPickerDialog(this, entryOutput.operationTypeList);
      operationTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
      {
        public void onItemSelected(int position, Object item)
        {
          SwiftRequestFilterActivity.this.clearContentFocus();
          ComboOutputData selected = (ComboOutputData)item;
          operationTypeSelector.setDataObject(selected);
          operationTypeSelector.setValueText(selected.displayName);
          // Runs after the data object is replaced, so the visibility check sees the new operation
          // type.
          updateCustomsIdVisibility();
        }
      });
      operationTypeSelector.setIconResource();
      operationTypeSelector.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AppConnectInternal.collectButtonClickEvent(view);
          if (activityStatus != ActivityStatus.STOPPED) {
            operationTypeAdapter.show();
          }
        }
      });
    }
  }
  
  // The customs id field is only shown for the "PT" operation type
  private void updateCustomsIdVisibility()
  {
    ComboOutputData operationType = (ComboOutputData)operationTypeSelector.getDataObject();
    // With no operation type chosen, visibility is left as it is, which at start-up is whatever
    // the layout defines. Example: "pt" shows the field, and any other value hides it with GONE,
    // so it takes no space.
    if (operationType != null)
    {
      if ("PT".equalsIgnoreCase(operationType.displayValue))
      {
        customsIdNoInput.setVisibility(View.VISIBLE);
        return;
      }
      customsIdNoInput.setVisibility(View.GONE);
    }
  }
  
  protected final String getSubmitButtonText()
  {
    return getResources().getString(R.string.swift_request_list_entry_submit);
  }
  
  public final String getDefaultTitle()
  {
    // The title depends on the current session user's dashboardFaceliftEnabled flag.
    // SessionManager must already hold currentUserInfo, or this dereference fails.
    return getString(SessionManager.getInstance().currentUserInfo.dashboardFaceliftEnabled ? R.string.swift_tracking_cancelation : R.string.activity_title_swift_followup);
  }
  
  public final View createContentView()
  {
    // The layout is inflated into this wrapper LinearLayout, which becomes the returned content
    // view.
    LinearLayout layout = new LinearLayout(this);
    View.inflate(this, R.layout.activity_swift_request_filter, layout);
    operationTypeSelector = ((SelectorView)layout.findViewById(R.id.operation_type_selector_view));
    dateRangePicker = ((DateRangePickerView)layout.findViewById(R.id.date_range_picker_view));
    statusSelector = ((SelectorView)layout.findViewById(R.id.status_selector_view));
    customsIdNoInput = ((SimpleInputView)layout.findViewById(R.id.customs_id_no_input_view));
    paymentChannelSelector = ((SelectorView)layout.findViewById(R.id.payment_channel_selector_view));
    referenceNoInput = ((SimpleInputView)layout.findViewById(R.id.reference_no_input_view));
    accountSelector = ((AccountSelectorView)layout.findViewById(R.id.account_selector_view));
    currencySelector = ((SelectorView)layout.findViewById(R.id.currency_selector_view));
    minAmountView = ((AmountView)layout.findViewById(R.id.min_amount_view));
    maxAmountView = ((AmountView)layout.findViewById(R.id.max_amount_view));
    // Every findViewById above must run before the init calls, because they dereference the
    // selector and input fields.
    initOperationTypeSelector();
    // Any failure here, such as a null or malformed date string, is logged, and the rest of the
    // block is skipped. In that case the dialogs may not be initialised, but the setters after the
    // block still run.
    try
    {
      Date startDate = DateFormats.dotDateFormat.parse(entryOutput.startDate);
      Calendar startCalendar = Calendar.getInstance();
      startCalendar.setTime(startDate);
      dateRangePicker.initFirstPicker(this, startCalendar);
      Date endDate = DateFormats.dotDateFormat.parse(entryOutput.endDate);
      Calendar endCalendar = Calendar.getInstance();
      endCalendar.setTime(endDate);
      dateRangePicker.initSecondPicker(this, endCalendar);
      // The same strings are parsed again, so the dialogs receive Calendar instances that are
      // separate from the ones given to initFirstPicker and initSecondPicker.
      Date pickerStartDate = DateFormats.dotDateFormat.parse(entryOutput.startDate);
      Calendar pickerStartCalendar = Calendar.getInstance();
      pickerStartCalendar.setTime(pickerStartDate);
      Date pickerEndDate = DateFormats.dotDateFormat.parse(entryOutput.endDate);
      Calendar pickerEndCalendar = Calendar.getInstance();
      pickerEndCalendar.setTime(pickerEndDate);
      String prefsName = PreferenceStore2.customPreferenceName;
      String language = (prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(prefsName, 0)).getString("languagePref", null);
      Locale locale = new Locale(TextUtils.isEmpty(language) ? "tr" : language);
      dateRangePicker.firstPicker.initDialog(this, pickerStartCalendar, locale);
      dateRangePicker.secondPicker.initDialog(this, pickerEndCalendar, locale);
    }
    catch (Exception exception)
    {
      // Only a fixed message is logged; the exception itself is not passed on.
      GBLogger.error(getClass().getName(), "Error when parsing start and end dates");
    }
    // These calls run even when parsing failed. Both pickers share entryOutput's minDate and
    // maxDate as their bounds.
    dateRangePicker.setEnablePastDates(true, true);
    dateRangePicker.setStartDateStr(entryOutput.startDate);
    dateRangePicker.setFinishDateStr(entryOutput.endDate);
    dateRangePicker.setMinDateForFirstPicker(entryOutput.minDate);
    dateRangePicker.setMaxDateForFirstPicker(entryOutput.maxDate);
    dateRangePicker.setMinDateForSecondPicker(entryOutput.minDate);
    dateRangePicker.setMaxDateForSecondPicker(entryOutput.maxDate);
    dateRangePicker.addValidator(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
    initStatusSelector();
    // Customs id and reference number both get numeric input types.
    customsIdNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    initPaymentChannelSelector();
    referenceNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    accountSelector.setIconResource();
    // The account list comes from entryOutput and uses the swiftRequestList row type.
    accountSelector.setAccountCardContainer(entryOutput.accountsAndCardsContainer, RowTypeConstants.swiftRequestList);
    initCurrencySelector();
    String errorMessage = getResources().getString(R.string.err_min_max_amount_compare_condition_higher_than_max);
    // The amount views start with an empty currency label until a currency is picked.
    // setAllowEmpty lets either bound be left blank.
    minAmountView.setCurrency("");
    minAmountView.setAllowEmpty(true);
    // Each view's validator gets weak references to both the min and max views, so either check
    // can compare the two amounts without holding the views strongly.
    minAmountView.addValidator(new AmountOrderValidator(errorMessage, new WeakReference<>(minAmountView), new WeakReference<>(maxAmountView)));
    errorMessage = getResources().getString(R.string.err_min_max_amount_compare_condition_higher_than_max);
    maxAmountView.setCurrency("");
    maxAmountView.setAllowEmpty(true);
    maxAmountView.addValidator(new AmountOrderValidator(errorMessage, new WeakReference<>(minAmountView), new WeakReference<>(maxAmountView)));
    // Runs after all views are bound, so a preselected operation type from populateSelector
    // already sets the customs id visibility on first display.
    updateCustomsIdVisibility();
    return layout;
  }
  
  public final void onSubmit()
  {
    super.onSubmit();
    // The request is only built and sent when validateForm() returns true.
    if (validateForm())
    {
      // A selector with no choice returns null, and the matching input field then keeps its
      // default value.
      ComboOutputData operationType = (ComboOutputData)operationTypeSelector.getDataObject();
      ComboOutputData status = (ComboOutputData)statusSelector.getDataObject();
      ComboOutputData paymentChannel = (ComboOutputData)paymentChannelSelector.getDataObject();
      TransAccountMobileOutput account = (TransAccountMobileOutput)accountSelector.getDataObject();
      ComboOutputData currency = (ComboOutputData)currencySelector.getDataObject();
      SwiftRequestListMobileInput input = new SwiftRequestListMobileInput();
      input.startDate = dateRangePicker.firstPicker.getValue();
      input.endDate = dateRangePicker.secondPicker.getValue();
      if (operationType != null) {
        input.operationType = operationType.displayValue;
      }
      if (status != null) {
        input.status = status.displayValue;
      }
      input.customsIdNo = customsIdNoInput.getValue();
      if (paymentChannel != null) {
        input.paymentChannel = paymentChannel.displayValue;
      }
      input.referenceNo = referenceNoInput.getValue();
      if (currency != null) {
        input.currency = currency.displayValue;
      }
      input.minAmount = minAmountView.getAmount();
      input.maxAmount = maxAmountView.getAmount();
      if (account != null) {
        // The account sends itemValue, while the combo selectors send displayValue.
        input.account = account.itemValue;
      }
      // The request goes to "cs//mntr/swift/requestcancellist" with no output bean.
      new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//mntr/swift/requestcancellist", (BaseInputBean)input, (BaseOutputBean)null);
    }
  }
  
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // This registration in onCreate is paired with the deregistration in onDestroy.
    ActivityTracker.INSTANCE.setActive(this, true);
  }
  
  public void onDestroy()
  {
    // The activity is deregistered before super.onDestroy runs.
    ActivityTracker.INSTANCE.setActive(this, false);
    super.onDestroy();
  }
  
  /**
   * Only stores the output for createContentView. An output of another type fails the cast with a
   * ClassCastException.
   */
  public final void applySavedData(BaseOutputBean output, BaseOutputBean secondOutput)
  {
    // super runs first, and then the output is cast and stored for createContentView.
    super.applySavedData(output, secondOutput);
    entryOutput = ((SwiftRequestListEntryMobileOutput)output);
  }
}
