/*
 * Entry screen for a bill payment history query. applySavedData stores the list output and the
 * recorded bill taken from SessionStore. createContentView dereferences that output, so it needs
 * it set first; it builds the status selector and its popup, the identity header, and the start
 * date picker with its bounds. The listener classes open the popup, apply a picked status and
 * clear focus after date validation. onSubmit reads the date and the selected status into a
 * BillPaymentListMobileInput, hands the recorded bill to the result screen through SessionStore,
 * and launches the history list service.
 */
package com.solrotro.pfm.activity.trans;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.billpayment.BillPaymentListMobileInput;
import com.solrotro.pfm.output.payments.billpayment.BillPaymentListMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceListStatusMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.PreferenceStore2;
import app.core.SessionManager;

public class BillHistoryListEntryActivity extends BaseTransactionActivity {
    public static String selectedBillInputDataTag;
    public static String selectedBillTag;
    /**
     * Supplies the status options, the identity header values, the start date and the min and max
     * dates; only applySavedData sets it.
     */
    BillPaymentListMobileOutput billPaymentListOutput;
    ViewGroup contentView19;
    DatePickerView datePickerView;
    private IdentityHeaderView identityHeaderView;
    /**
     * Its data object is the chosen status: the first status when the view is built, then replaced
     * on each pick from the popup.
     */
    SelectorView statusSelector;
    /**
     * Created only when statuses exist, so it may be null; the selector's click listener checks
     * for that.
     */
    ComboPickerDialog statusPopup;
    private RecordedBillMobileOutput recordedBill;
    
    static {
        // Both tags are prefixed with the class name, so these SessionStore keys stay distinct from
        // other screens' keys.
        BillHistoryListEntryActivity.selectedBillTag = BillHistoryListEntryActivity.class.getName() + "SELECTED_BILL_TAG_FOR_BILL_HISTORY_LIST_ENTRY";
        BillHistoryListEntryActivity.selectedBillInputDataTag = BillHistoryListEntryActivity.class.getName() + "SELECTED_BILL_INPUT_DATA_TAG_FOR_BILL_HISTORY_LIST_ENTRY";
    }
    
    public BillHistoryListEntryActivity() {
        // recordedBill starts non-null. applySavedData replaces it with whatever SessionStore holds
        // under selectedBillTag.
        this.recordedBill = new RecordedBillMobileOutput();
    }
    
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeBillPayment;
    }
    
    @Override
    public final void applySavedData(final BaseOutputBean output, final BaseOutputBean deniedOutput) {
        this.billPaymentListOutput = (BillPaymentListMobileOutput)output;
        // The bill stored under this class's tag is kept here and passed unchanged to the result
        // screen's tag in onSubmit.
        this.recordedBill = ((RecordedBillMobileOutput)SessionStore.get(BillHistoryListEntryActivity.selectedBillTag));
    }
    
    @Override
    public final View createContentView() {
        this.contentView19 = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_bill_history_list_entry, (ViewGroup)null);
        this.identityHeaderView = (IdentityHeaderView)this.contentView19.findViewById(R.id.billHistoryListIdentityHeader);
        this.statusSelector = (SelectorView)this.contentView19.findViewById(R.id.bill_history_list_status_selector);
        // A null or empty status list skips the selector setup entirely, leaving no data source,
        // no default and a null popup.
        final List<InvoiceListStatusMobileOutput> invoicePaymentTypes = this.billPaymentListOutput.invoicePaymentTypes;
        if (invoicePaymentTypes != null && invoicePaymentTypes.size() > 0) {
            this.statusSelector.setDataSource(invoicePaymentTypes);
            final List list = new ArrayList();
            for (int i = 0; i < invoicePaymentTypes.size(); ++i) {
                final InvoiceListStatusMobileOutput dataObject = invoicePaymentTypes.get(i);
                final ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(dataObject.explanation);
                comboItem.setDisplayValue(dataObject.itemValue);
                // The first status is the default: with statuses [A, B], A is marked selected in
                // the combo list and shown on the selector at index 0 before the user picks
                // anything.
                if (i == 0) {
                    comboItem.setSelectedItem(true);
                    this.statusSelector.setDataObject(dataObject);
                    this.statusSelector.setSelectedIndex(i);
                    this.statusSelector.setValueText(dataObject.explanation);
                }
                list.add(comboItem);
            }
            (this.statusPopup = new ComboPickerDialog(this, list, true)).setItemSelectListener(new BillHistoryListEntryActivity$3(this));
        }
        // Header rows are added only for non-null, non-empty fields, in the order kurumUnvani,
        // tesisatNo, kayitIsmi; the last two get their labels from string resources.
        final ArrayList<IdentityHeaderView.IdentityHeaderBean> list2 = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        if (this.billPaymentListOutput.kurumUnvani != null && !this.billPaymentListOutput.kurumUnvani.equals("")) {
            list2.add(this.identityHeaderView.new IdentityHeaderBean(this.billPaymentListOutput.kurumUnvani));
        }
        if (this.billPaymentListOutput.tesisatNo != null && !this.billPaymentListOutput.tesisatNo.equals("")) {
            list2.add(this.identityHeaderView.new IdentityHeaderBean(this.getResources().getString(2131104724), this.billPaymentListOutput.tesisatNo));
        }
        if (this.billPaymentListOutput.kayitIsmi != null && !this.billPaymentListOutput.kayitIsmi.equals("")) {
            list2.add(this.identityHeaderView.new IdentityHeaderBean(this.getResources().getString(2131104727), this.billPaymentListOutput.kayitIsmi));
        }
        this.identityHeaderView.populateRows(list2);
        this.datePickerView = (DatePickerView)this.contentView19.findViewById(R.id.datePickerView);
        // The first initialization takes the locale from the languagePref preference and falls
        // back to "tr" when it is empty.
        String language;
        // the server date is only used while a session is active
        this.datePickerView.initDialog(this,
                (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null,
                new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(this, "languagePref")) ? "tr" : language));
        // The raw start date string is shown as the field text even when it cannot be parsed
        // below.
        this.datePickerView.setText(this.billPaymentListOutput.faturaBaslangicTarihi);
        try {
            final DatePickerView datePickerView = this.datePickerView;
            final String faturaBaslangicTarihi = this.billPaymentListOutput.faturaBaslangicTarihi;
            // Re-initializing with the parsed start date replaces the earlier calendar, so the
            // dialog opens on the output's start date.
            final Date date = DateFormats.slashDateFormat.parse(faturaBaslangicTarihi);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String startLanguage;
            datePickerView.initDialog(this, calendar, new Locale(TextUtils.isEmpty(startLanguage = PreferenceStore2.getString3(this, "languagePref")) ? "tr" : startLanguage));
        }
        catch (ParseException ex) {
            // an unparsable start date keeps the dialog's previous initialization
        }
        // The dialog's minDate is reset and its day view refreshed before setMaxDate and
        // setMinDate apply processDate and minDate from the output.
        final DatePickerView pickerView = this.datePickerView;
        if (pickerView.dialog != null) {
            final DatePickerDialog dialog = pickerView.dialog;
            dialog.minDate = null;
            if (dialog.dayPickerView != null) {
                dialog.dayPickerView.refresh();
            }
        }
        this.datePickerView.setMaxDate(this.billPaymentListOutput.processDate);
        this.datePickerView.setMinDate(this.billPaymentListOutput.minDate);
        // After validation the picker clears focus from contentLayout's focus-only components, and
        // tapping the selector opens the popup.
        this.datePickerView.setAfterValidateCalledListener(new BillHistoryListEntryActivity$2(this));
        this.statusSelector.setOnClickListener(new BillHistoryListEntryActivity$1(this));
        return this.contentView19;
    }
    
    @Override
    protected final void onSubmit() {
        // The selector holds a status data object only when statuses were supplied; otherwise no
        // status value is sent.
        final BillPaymentListMobileInput billPaymentListMobileInput = new BillPaymentListMobileInput();
        final InvoiceListStatusMobileOutput invoiceListStatusMobileOutput = (InvoiceListStatusMobileOutput)this.statusSelector.getDataObject();
        // The date comes from the picker's current value, not from the output's original start
        // date.
        billPaymentListMobileInput.faturaBaslangicTarihi = this.datePickerView.getValue();
        if (invoiceListStatusMobileOutput != null) {
            billPaymentListMobileInput.invoiceListStatusItemValue = invoiceListStatusMobileOutput.itemValue;
        }
        // The bill is stored under BillHistoryListResultActivity.selectedBillTag rather than this
        // class's tag.
        SessionStore.put(BillHistoryListResultActivity.selectedBillTag, this.recordedBill);
        // The history list service is launched through an AccountDetailNavigator that holds this
        // activity only by weak reference, with no prepared output bean.
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/billhistorylist/list", (BaseInputBean)billPaymentListMobileInput, (BaseOutputBean)null);
    }
}
