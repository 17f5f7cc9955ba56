/*
 * Builds an entry screen where a corporate user picks a company, a list type and a date range,
 * then requests a list of EFT files for approval cancellation. Saved entry data arrives through
 * applySavedData and feeds createContentView, which fills the company selector, the list-type
 * combo and both date pickers with their validators. A company can be chosen on a separate
 * selection page, and the pick is read back from SessionStore in onActivityResult. onSubmit sends
 * the chosen values to a service and, on success, opens the file list page with the returned rows.
 */
package com.solrotro.pfm.activity.corporate.the;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.corporate.approvals.CashManagementAdvancedSearchEntryActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.the.MoneyTransfersEftFileSelectMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanyListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftEntryMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.the.MoneyTransfersEftFileListMobileModelOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.CardSelectionKeys;
import app.core.CallerTransactionKeys;
import app.core.ComboPickerDialog;
import app.core.DateNotBeforePickerValidator;
import app.core.DateOrderValidator;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.MoneyTransfersEftFileListBinding;
import core.NavigationTarget;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class THEApprovalCancelEntryActivity extends BaseTransactionActivity
{
  /**
   * Entry data stored by applySavedData and read in createContentView for the firm list, list-type
   * tags and default dates; createContentView dereferences it directly, so it must be set before
   * the view is built.
   */
  private MoneyTransfersEftEntryMobileOutput entryOutput;
  /**
   * Built in setupListTypeCombo over the same items as the list-type selector, and shown whenever
   * that selector is tapped.
   */
  private ComboPickerDialog comboPopup;
  /**
   * Holds the chosen company as its data object; onSubmit refuses to send anything while it is
   * null.
   */
  SelectorView vendorSelector;
  private SelectorView listTypeSelector;
  private DateRangePickerView dateRangePicker;

  @Override
  public final void applySavedData(BaseOutputBean bean, BaseOutputBean secondBean)
  {
    entryOutput = ((MoneyTransfersEftEntryMobileOutput)bean);
  }

  @Override
  protected final void onPageResume()
  {
    if (!GBApplication.isTablet())
    {
      // Phones and tablets get different soft-input modes; the early return keeps the tablet mode
      // from overriding the phone one.
      getWindow().setSoftInputMode(19);
      return;
    }
    getWindow().setSoftInputMode(35);
  }

  @Override
  public final IntValued getHowToType()
  {
    return HowToType.HowToTypeTHEOI;
  }

  @Override
  public final View createContentView(){
        LinearLayout linearLayout = new LinearLayout(this);
        View.inflate(this, R.layout.corporate_cm_the_approval_cancel_entry, linearLayout);
        vendorSelector = (SelectorView)linearLayout.findViewById(R.id.the_vendor_selector);
        listTypeSelector = (SelectorView)linearLayout.findViewById(R.id.the_list_type_picker);
        dateRangePicker = (DateRangePickerView)linearLayout.findViewById(R.id.corporateDateRangePickerView);

        MoneyTransfersEftEntryMobileOutput output = entryOutput;
        // The whole entry output becomes the selector's data source, so the click handler can pass
        // it unchanged to the company selection page.
        vendorSelector.setDataSource(output);

        // A single available company is preselected. For example, one firm with mainFirmNum 123
        // and nameText "ABC" shows "123 / ABC" without the user opening the selection page.
        if ((output != null) && (output.firmList != null) && (output.firmList.size() == 1)) {
          CashManagementCompanyListMobileOutput company = output.firmList.get(0);
          vendorSelector.setDataObject(company);
          vendorSelector.setValueText(company.mainFirmNum.toString() + " / " + company.nameText);
        }
        vendorSelector.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public final void onClick(View view) {
            // Sends the current data source and current selection, tagged with this screen's
            // caller key, to the company selection route. The request code is looked up for that
            // same route.
            MoneyTransfersEftEntryMobileOutput dataSource = (MoneyTransfersEftEntryMobileOutput)vendorSelector.getDataSource();
            CMCompanySelectionPageInitializationParameters parameters = new CMCompanySelectionPageInitializationParameters();
            parameters.dataSource = dataSource;
            parameters.dataObject = vendorSelector.getDataObject();
            parameters.callerTransaction = CallerTransactionKeys.theCancelCallerKey;
            new AccountDetailNavigator(new WeakReference(THEApprovalCancelEntryActivity.this)).navigateToPage("cs//common/cmcompanyselection", parameters, null, NavigationTarget.findRequestCode("cs//common/cmcompanyselection"));
          }
        });
        setupListTypeCombo(entryOutput.nylisteTipiItems);

        String startDate = entryOutput.startDate;
        String finishDate = entryOutput.finishDate;

        // The session's date is passed only when session data is present.
        dateRangePicker.initFirstPicker(this, (SessionManager.instance != null && (SessionManager.instance.currentUserInfo == null ? 0 : 1) != 0 ? 0 : 1) == 0 ? SessionManager.getInstance().getCalendar() : null);
        dateRangePicker.initSecondPicker(this, (SessionManager.instance != null && (SessionManager.instance.currentUserInfo == null ? 0 : 1) != 0 ? 0 : 1) == 0 ? SessionManager.getInstance().getCalendar() : null);

        // Earliest accepted date: two years back.
        Calendar calendar = Calendar.getInstance();
        calendar.add(1, -2);
        Date minDate = calendar.getTime();

        ViewWithErrorView orderView = dateRangePicker;
        DateOrderValidator orderValidator = new DateOrderValidator(getResources().getString(R.string.corporate_service_date_order_err_msg));
        // The validator list is created lazily. Both aliases refer to dateRangePicker, so the
        // order check is added first and the two-year check second to the same list.
        if (orderView.validators == null) {
          orderView.validators = new ArrayList<>();
        }
        orderView.validators.add(orderValidator);
        ViewWithErrorView minDateView = dateRangePicker;
        DateNotBeforePickerValidator minDateValidator = new DateNotBeforePickerValidator(minDate, getResources().getString(R.string.pfm_date_pickerView_newer_date_error));
        if (minDateView.validators == null) {
          minDateView.validators = new ArrayList<>();
        }
        minDateView.validators.add(minDateValidator);

        dateRangePicker.setText(startDate, finishDate);
        // The picker locale falls back to "tr" when the stored language is null or empty.
        String language = PreferenceStore2.getString3(this, "languagePref");
        dateRangePicker.initPickers(this, startDate, finishDate, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
        dateRangePicker.setEnablePastDates(true, true);

        return linearLayout;
    }

  /**
   * Turns tags into combo items, using tagName as the shown text and tagCode as the value sent on
   * submit. If several tags are marked selected, the last one wins. For tags [A, B selected, C
   * selected], i ends at 2 and C is preselected. With no tags, nothing is preselected and the
   * popup opens on an empty list.
   */
  private void setupListTypeCombo(List<TagMobileOutput> tags)
  {
    ArrayList comboItems = new ArrayList();
    int i = 0;
    for (int j = 0; j < tags.size(); j++) {
      ComboOutputData comboItem = new ComboOutputData();
      comboItem.displayName = tags.get(j).tagName;
      comboItem.displayValue = tags.get(j).tagCode;
      if (tags.get(j).selected) {
        comboItem.selectedItem = true;
        i = j;
      }
      comboItems.add(comboItem);
    }
    if (comboItems.size() > 0) {
      listTypeSelector.setDataObject(comboItems.get(i));

      listTypeSelector.setValueText(((ComboOutputData)comboItems.get(i)).displayName);
    }
    listTypeSelector.setDataSource(comboItems);
    comboPopup = new ComboPickerDialog(this, comboItems);
    comboPopup.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
    {
      @Override
      public final void onItemSelected(int position, Object selected) {
        listTypeSelector.setDataObject(selected);
        listTypeSelector.setValueText(((ComboOutputData)selected).displayName);
        // Clears focus from the content layout after a pick, so no input keeps focus once the
        // popup closes.
        BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
      }

    });
    // Keeps the popup's highlighted row in step with the preselected item.
    comboPopup.selectedIndex = i;
    listTypeSelector.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view) {
        comboPopup.show();
      }
    });
  }

  @Override
  protected final void onSubmit()
  {
    // Submitting without a chosen company returns silently and makes no service call.
    if (vendorSelector.getDataObject() == null) {
      return;
    }
    MoneyTransfersEftFileSelectMobileInput input = new MoneyTransfersEftFileSelectMobileInput();
    input.selectedFirmItemValue = ((CashManagementCompanyListMobileOutput)vendorSelector.getDataObject()).itemValue;
    input.baslangicTarihi = dateRangePicker.firstPicker.getValue();
    input.bitisTarihi = dateRangePicker.secondPicker.getValue();
    // The list type is sent as the chosen item's displayValue, which is the tag code rather than
    // the shown name.
    input.nylisteTipi = ((ComboOutputData)listTypeSelector.getDataObject()).displayValue;
    input.fromPage = "OI";
    new AccountDetailNavigator(new WeakReference(this)).launch(input, new MoneyTransfersEftFileListBinding(), new com.solrotro.android.navigation.ServiceLauncher.SuccessCallback()
    {
      @Override
      public final void onSuccess(BaseOutputBean bean) {
        MoneyTransfersEftFileListMobileModelOutput output = (MoneyTransfersEftFileListMobileModelOutput)bean;
        // The operation type is stored before navigating, so it is already in SessionStore when
        // the file list page opens.
        SessionStore.put("CM_THE_OPERATION_TYPE_KEY", CustomDetailActivity.OperationType.CM_THE_FILE_APPROVAL_CANCELLATION);
        // Paging state (hasMore, currentOffset) and the first rows go into a list container model,
        // and a row adapter factory from THEFileListActivity renders them on the file list page.
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(output.hasMore, output.currentOffset, output.fileListOutput, null);
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new THEFileListActivity.RowAdapterFactory((byte)0), model);
        new AccountDetailNavigator(new WeakReference(THEApprovalCancelEntryActivity.this)).navigateToPage("cs//mntr/cashmanagement/eft/fileList", args, output, NavigationTarget.findRequestCode("cs//mntr/cashmanagement/eft/fileList"));
      }
    }
    , null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result carrying the ordinal of COMPANY_SELECTION_REQ_CODE_THE is handled;
    // all other results are left to the superclass.
    if ((resultCode == RESULT_OK) && (requestCode == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_THE.ordinal()))
    {
        // The selection page hands back its pick through SessionStore rather than the Intent. A
        // null item leaves the current selection unchanged.
        Object selected = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        if (selected != null)
        {
          vendorSelector.setDataObject(selected);
          // Uses the same "mainFirmNum / nameText" format as the single-company preselection, and
          // also restores the index of the picked row.
          vendorSelector.setValueText(((CashManagementCompanyListMobileOutput)vendorSelector.getDataObject()).mainFirmNum.toString() + " / " + ((CashManagementCompanyListMobileOutput)vendorSelector.getDataObject()).nameText);
          vendorSelector.setSelectedIndex((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX));
        }
    }
  }

  @Override
  protected final String getSubmitButtonText()
  {
    return getResources().getString(R.string.corporate_cm_the_submit_button);
  }
}
