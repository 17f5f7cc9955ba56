/*
 * Shows a searchable list of saved bill payment records received as page parameters, and sends a
 * tapped record to a debt inquiry, record detail or new order screen. applySavedData must run
 * first. It stores the container that getContentConfig, onLayoutReady and createContentView read
 * without a null check, and it picks the row view type from the container's info message. A
 * non-blank info message puts the page in OTHERS mode: an add button, a visible info banner, and
 * navigation that passes notComingFromPayments. A blank message gives FROM_PAYMENTS rows and plain
 * navigation. Search text that is empty or at least three characters long goes to the adapter
 * filter, which matches firm name or contract id after folding Turkish letters to ASCII.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.PotentialBillSelectionPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.payments.billpayment.BillPaymentInvoicePotentialMobileInput;
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListContainerMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListItemMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentStep1MobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.PotentialBillStep1Request;
import app.core.SessionStore;

/**
 * The activity is its own search listener. Of those callbacks, only onTextAfterChanged does any
 * work.
 */
public class PotentialBillPaymentRecordListActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {

    /**
     * Set from the page parameters in applySavedData and null until then. Several lifecycle
     * methods dereference it directly.
     */
    private PotentialBillPaymentListContainerMobileOutput listContainer = null;
    /**
     * Taken from the same page parameters. Only createContentView reads it, to decide whether
     * listType is reset.
     */
    private PotentialBillPaymentListItemMobileOutput selectedItem = null;
    private int listType = 0;

    /**
     * The numbers double as adapter view types. RecordListAdapterDelegate returns them, and the
     * row holder compares its viewType with FROM_PAYMENTS.getValue() to choose the navigation
     * parameters.
     */
    enum BillPaymentListType {
        FROM_PAYMENTS(1), OTHERS(2);

        private int value;

        public int getValue() {
            return value;
        }

        BillPaymentListType(int value) {
            this.value = value;
        }

    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean pageParameters) {
        // Page parameters of another type throw ClassCastException here. Null skips the whole
        // body, leaving both fields and listArgs unset.
        PotentialBillSelectionPageInitializationParameters outputBean = (PotentialBillSelectionPageInitializationParameters) pageParameters;
        if (outputBean != null) {
            listContainer = outputBean.potentialBillPaymentListContainerMobileOutput;
            selectedItem = outputBean.potentialBillPaymentListItemMobileOutput;
            if (this.listContainer != null &&
                    this.listContainer.getPotentialBillPaymentListMobileOutput() != null &&
                    this.listContainer.getPotentialBillPaymentListMobileOutput().size() > 0) {

                // This local shadows the field of the same name. The arguments and the later lines
                // use this.listContainer for the server output.
                BaseRecyclerViewAdapter.ListContainerModel listContainer = new BaseRecyclerViewAdapter.ListContainerModel(
                        this.listContainer.hasMore,
                        this.listContainer.currentOffset,
                        this.listContainer.getPotentialBillPaymentListMobileOutput(), null);
                String infoMessage = this.listContainer.getInfoMessage();
                // The info message decides the row type. Blank means
                // RecordListAdapterDelegate(true), so rows report FROM_PAYMENTS (1); otherwise
                // they report OTHERS (2). listArgs is set only when the list has at least
                // one item.
                listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(infoMessage == null || infoMessage.trim().equals("") ?
                        new RecordListAdapterDelegate(true) : new RecordListAdapterDelegate(false)
                        , listContainer);
            }
        }
    }


    @Override
    public final EmptyStateModel getContentConfig() {
        // Assumes applySavedData has set listContainer; a null container throws here.
        return new EmptyStateModel(listContainer.isHasNoAvailableRecord(),
                R.string.no_record_exists_msg, R.drawable.no_data_accounts, false);
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // Same precondition as getContentConfig: listContainer must be non-null.
        String infoMessage = this.listContainer.getInfoMessage();
        // Same blank test as applySavedData. A blank message means FROM_PAYMENTS rows, so the add
        // button only appears in OTHERS mode.
        boolean generateNewBillFlag = infoMessage == null || infoMessage.trim().equals("");
        if (!generateNewBillFlag) {
            BaseActivity.HeaderButton buttonActionBarArgs = new BaseActivity.HeaderButton();
            // This key must match the string checked in onHeaderButtonClicked.
            buttonActionBarArgs.tag = "ADD";
            buttonActionBarArgs.iconResId = R.drawable.ic_header_add;
            this.headerButtons.put(buttonActionBarArgs.tag, buttonActionBarArgs);
        }
    }

    @Override
    protected final void onHeaderButtonClicked(String buttonClicked) {
        super.onHeaderButtonClicked(buttonClicked);
        if ("ADD".equals(buttonClicked)) {
            AccountDetailNavigator navigation = new AccountDetailNavigator(new WeakReference<>(this));
            // Opens the new bill order entry route with no input bean.
            navigation.launchServiceOrNavigate("cs//pymnt/billpaymentaddorder/entry", null, true);
        }
    }

    @Override
    public final void onItemClick(View view, int staticPosition, int p2, int p3) {
        super.onItemClick(view, staticPosition, p2, p3);
        // The clicked record comes from the session store, not from the position arguments.
        // Anything other than a list item ends the click without navigating.
        Object selectedPotentialBill = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        if (selectedPotentialBill instanceof PotentialBillPaymentListItemMobileOutput) {
            PotentialBillPaymentListItemMobileOutput selectedBill = (PotentialBillPaymentListItemMobileOutput) selectedPotentialBill;
            if(listContainer!= null) {
                String infoMessage = listContainer.getInfoMessage();
                // A non-blank message marks OTHERS mode, matching the view type chosen in
                // applySavedData. A null container or a blank message falls through to the
                // FROM_PAYMENTS handling after this block.
                boolean generateNewBillFlag = (infoMessage == null || infoMessage.trim().equals(""));
                if (!generateNewBillFlag) {
                    // check selected bill has potential bill debt or not
                    if (selectedBill.isHasInquery()) {
                        BillPaymentInvoicePotentialMobileInput defaultParams = new BillPaymentInvoicePotentialMobileInput();
                        defaultParams.setInvocePotentialItem(selectedBill.getItemValue());
                        PotentialBillSelectionPageInitializationParameters then = new PotentialBillSelectionPageInitializationParameters();
                        // Tells the debt inquiry page that the flow did not start from payments.
                        // The FROM_PAYMENTS path below passes null page parameters instead.
                        then.notComingFromPayments = true;
                        new AccountDetailNavigator(new WeakReference<>(this)).
                                launchServiceAndFinish("cs//payment/billpayment/potentialbillpayment/potentialselection/recorddetail/debtinquery",
                                        (BaseInputBean) defaultParams, (BaseOutputBean) then);
                    } else {//there is no potential bill created on current record
                        BillPaymentInvoicePotentialMobileInput defaultParams = new BillPaymentInvoicePotentialMobileInput();
                        defaultParams.setInvocePotentialItem(selectedBill.getItemValue());
                        // With no inquiry flag, a step-1 request is sent first with the record's
                        // item value. Only its successful output opens the new order entry, via
                        // launchTransactionEntry; errors use ErrorHandlingBehaviourDefault.
                        new ServiceLauncher(new WeakReference<>(this))
                                .launch(defaultParams, new PotentialBillStep1Request(),
                                        new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public void onSuccess(BaseOutputBean baseOutputBean) {
                                                PotentialBillPaymentStep1MobileOutput outputBean = (PotentialBillPaymentStep1MobileOutput)baseOutputBean;
                                                AccountDetailNavigator navigation = new AccountDetailNavigator(new WeakReference<>(PotentialBillPaymentRecordListActivity.this));
                                                navigation.launchTransactionEntry("cs//pymnt/billpaymentaddorder/entry", outputBean);

                                            }
                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                    // Returning here stops the FROM_PAYMENTS navigation below from also running
                    // for the same tap.
                    return;
                }
            }
            if (selectedBill.isHasInquery()) {
                // Check potential bill if has inquery flag set true - go to pages
                BillPaymentInvoicePotentialMobileInput defaultParams = new BillPaymentInvoicePotentialMobileInput();
                defaultParams.setInvocePotentialItem(selectedBill.getItemValue());
                new AccountDetailNavigator(new WeakReference<>(this)).
                        launchServiceAndFinish("cs//payment/billpayment/potentialbillpayment/potentialselection/recorddetail/debtinquery",
                                (BaseInputBean) defaultParams, (BaseOutputBean) null);
            } else {
                // No inquiry flag, go to the record details
                new AccountDetailNavigator(new WeakReference<>(this)).
                        launchServiceOrNavigate("cs//payment/billpayment/potentialbillpayment/potentialselection/recorddetail", selectedBill, true);
            }
        }

    }


    @Override
    public final View createContentView() {
        if (this.selectedItem == null) {
            // listType goes back to 0 only when no item was preselected; otherwise it keeps its
            // current value.
            this.listType = 0;
        }
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_potential_bill_payment_list, null);
        initViews(rootView);

        SearchView firmSearchView = (SearchView) rootView.findViewById(R.id.firm_search_view);
        firmSearchView.searchEditText.setHint(R.string.recorded_bill_payment_search_input_hint);
        firmSearchView.setiSearchViewListener(this);
        // Caps the search box at 20 characters. Filtering itself only starts at three characters;
        // see onTextAfterChanged.
        firmSearchView.searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        PrefilledSimpleView infoTextView = (PrefilledSimpleView) rootView.findViewById(R.id.potentialBillPaymentInfo);
        // Throws if applySavedData left listContainer null. A non-blank message shows the trimmed
        // text in the banner, under the same condition that selects OTHERS rows and the add
        // button.
        String infoMessage = this.listContainer.getInfoMessage();
        boolean isEmpty = (infoMessage == null || infoMessage.trim().equals(""));
        if (!isEmpty) {
            infoTextView.setVisibility(View.VISIBLE);
            infoTextView.setValueText(this.listContainer.getInfoMessage().trim());
        } else {
            infoTextView.setVisibility(View.GONE);
        }
        GBTextView noRecordTextView = (GBTextView) rootView.findViewById(R.id.noRecordTextView);
        // Hidden when the view is created. Nothing in this class makes it visible again.
        noRecordTextView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onTextAfterChanged(Editable editable) {
        if (editable != null) {
            String str = editable.toString();
            // Lengths 1 and 2 are ignored, so the list keeps its previous filter. For example,
            // typing "a" or "ab" does nothing, while "abc" filters. An emptied box re-filters with
            // an empty pattern. filterModel then keeps every item whose normalized firm name or
            // contract id is non-empty, because any string contains "".
            if (str.length() == 0 || str.length() > 2) {
                if (recyclerView.getAdapter() != null &&
                        ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter() != null) {
                    // filter the list by firm name or contract id
                    ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter().filter(str);
                }
            }
        }
    }

    /**
     * Binds one record row. The viewType it keeps decides which debt inquiry parameters the amount
     * link sends.
     */
    static final class BillPaymentRecordViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        TextView firmNameView;
        TextView invoiceTypeView;
        TextView customerNameView;
        TextView contractIdView;
        TextView amountView;
        TextView dueDateView;

        BillPaymentRecordViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, int viewType) {
            super(view, delegate, listener, viewType);
            firmNameView = (TextView) AppConnectInternal.findViewById(view, R.id.firmNameTextView);
            invoiceTypeView = (TextView) AppConnectInternal.findViewById(view, R.id.invoiceTypeValueTextView);
            contractIdView = (TextView) AppConnectInternal.findViewById(view, R.id.contractIdValueTextView);
            customerNameView = (TextView) AppConnectInternal.findViewById(view, R.id.customerNameValueTextView);
            dueDateView = (TextView) AppConnectInternal.findViewById(view, R.id.dueDateValueTextView);
            amountView = (TextView) AppConnectInternal.findViewById(view, R.id.amountValueTextView);
        }

        @Override
        public void bindData(final Context context, final Object dataItem, int index, boolean disableSequentialMarking,
                BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            super.bindData(context, dataItem, index, disableSequentialMarking, viewHolder);
            // Each of these strings except the amount is trimmed without a null check. A null firm
            // name, invoice type, contract id, customer name or due date throws during binding.
            final PotentialBillPaymentListItemMobileOutput item = (PotentialBillPaymentListItemMobileOutput) dataItem;
            String firmName = item.getFirmName();
            String invoiceType = item.getInvoiceTypeName();
            String contractId = item.getContractId();
            String customerName = item.getCustomerName();
            String dueDate = item.getDueDate();
            String amount = item.getAmount();

            firmNameView.setText(firmName.trim());
            invoiceTypeView.setText(invoiceType.trim());
            contractIdView.setText(contractId.trim());
            customerNameView.setText(customerName.trim());
            dueDateView.setText(dueDate.trim());
            if (item.isHasInquery()) {
                // The context must be a BaseActivity, or this cast throws.
                final AccountDetailNavigator navigation = new AccountDetailNavigator(new WeakReference<>((BaseActivity) context));
                Spannable spanText = new SpannableString(context.getString(R.string.bill_payment_iquery_debt));
                spanText.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.submit_button_blue)),
                        0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                amountView.setText(spanText);
                // Sets the flags to underline only, dropping any other paint flags. The
                // plain-amount branch clears just the underline bit.
                amountView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                amountView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        // FROM_PAYMENTS rows pass null page parameters, and OTHERS rows pass
                        // notComingFromPayments. This mirrors the record tap handling in
                        // onItemClick.
                        if (BillPaymentRecordViewHolder.this.viewType == BillPaymentListType.FROM_PAYMENTS.getValue()) {
                            BillPaymentInvoicePotentialMobileInput defaultParams = new BillPaymentInvoicePotentialMobileInput();
                            defaultParams.setInvocePotentialItem(item.getItemValue());
                            navigation.launchServiceAndFinish("cs//payment/billpayment/potentialbillpayment/potentialselection/recorddetail/debtinquery",
                                    (BaseInputBean) defaultParams, (BaseOutputBean) null);
                        } else {
                            BillPaymentInvoicePotentialMobileInput defaultParams = new BillPaymentInvoicePotentialMobileInput();
                            defaultParams.setInvocePotentialItem(item.getItemValue());
                            PotentialBillSelectionPageInitializationParameters then = new PotentialBillSelectionPageInitializationParameters();
                            then.notComingFromPayments = true;
                            navigation.launchServiceAndFinish("cs//payment/billpayment/potentialbillpayment/potentialselection/recorddetail/debtinquery",
                                    (BaseInputBean) defaultParams, (BaseOutputBean) then);
                        }
                    }
                });
            } else {
                // Holders are reused for other rows, so the plain-amount case must undo the link
                // text, underline and listener that an earlier inquiry row may have left behind.
                amountView.setText(amount);
                amountView.setPaintFlags(amountView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                amountView.setOnClickListener(null);
                // setOnClickListener makes the view clickable; a plain amount leaves the tap to the row.
                amountView.setClickable(false);
            }
        }
    }

    static final class RecordListAdapterDelegate extends BaseRecyclerViewAdapter.AdapterDelegate {
        boolean fromPayments;
        public RecordListAdapterDelegate(boolean fromPayments) {
            this.fromPayments = fromPayments;
        }
        @Override
        public int getViewTypeFor(int index, Object dataItem) {
            // Every row in a list gets the same type. The flag is fixed per list when
            // applySavedData builds this delegate.
            if (fromPayments) {
                return BillPaymentListType.FROM_PAYMENTS.getValue();
            } else {
                return BillPaymentListType.OTHERS.getValue();
            }
        }


        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                int pageSize, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            // The int received as pageSize is stored as the holder's viewType. That is the value
            // the amount link compares with FROM_PAYMENTS.
            return new BillPaymentRecordViewHolder(itemView, adapterDelegate, listener, pageSize);
        }

        @Override
        public EmptyStateModel getCustomLayoutSpec() {
            // Empty state for a list with no records. getFallbackLayoutSpec gives the one for a
            // query that matches nothing.
            return new EmptyStateModel(R.string.no_record_exists_msg, R.drawable.no_data_accounts, false);
        }

        @Override
        public EmptyStateModel getFallbackLayoutSpec() {
            return new EmptyStateModel(R.string.no_search_result, R.drawable.no_data_accounts, false);
        }

        @Override
        public BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel listContainer, CharSequence prefix) {
            // Rebuilds filteredList from scratch on each call, leaves list untouched, and returns
            // the same container object it was given.
            listContainer.filteredList = new ArrayList<>();
            String filterPattern = normalize(prefix.toString());
            for (int i = 0; i < listContainer.list.size(); i++) {
                PotentialBillPaymentListItemMobileOutput dataItem = (PotentialBillPaymentListItemMobileOutput) listContainer.list.get(i);
                if (dataItem != null) {
                    String firmName = dataItem.getFirmName();
                    String contractId = dataItem.getContractId();
                    String normalizedFirmName = normalize(firmName);
                    // The firm name is tried first, and the contract id only when the firm name
                    // fails, so an item is added at most once. Example: the firm "ŞEHİR SU"
                    // normalizes to "sehir su", so the query "Seh", normalized to "seh", matches.
                    if (normalizedFirmName != null && !"".equals(normalizedFirmName) && normalizedFirmName.contains(filterPattern)) {
                        listContainer.filteredList.add(dataItem);
                    } else {
                        String normalizedContractId = normalize(contractId);
                        if (normalizedContractId != null && !"".equals(normalizedContractId) && normalizedContractId.contains(filterPattern)) {
                            listContainer.filteredList.add(dataItem);
                        }
                    }
                }
            }
            return listContainer;
        }

        private static String normalize(String str) {
            if (str != null && !"".equals(str)) {
                // 'İ' is replaced before lowercasing because Locale.US lowercases it to 'i' plus a
                // combining dot, which would not match a plain 'i'. The other Turkish letters are
                // lowercased first and then folded to ASCII. Example: "ÇAĞRI" becomes "çağri" and
                // then "cagri".
                return str.replace('İ', 'i').toLowerCase(Locale.US).replace('ç', 'c').replace('ı', 'i').replace('ü', 'u').replace('ğ', 'g').replace('ö', 'o').replace('ş', 's').trim();
            }
            // Null and empty strings come back unchanged. filterModel's checks treat both as
            // non-matching field values.
            return str;
        }

        @Override
        public int getItemLayoutId(int pageSize) {
            // Both view types use the same row layout. Only the amount link's navigation differs
            // between them.
            return R.layout.row_type_potential_bill;
        }
    }

    @Override
    public final void onTouched(View p0, MotionEvent p1) {
    }

    @Override
    public final void onTextBeforeChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    /**
     * Returns false unconditionally, so the search is never reported as locked.
     */
    public final boolean isSearchLocked() {
        return false;
    }

    @Override
    public final void onBackPressed2() {
    }

    @Override
    public final void onSearchCleared() {

    }

    @Override
    public final void onSearchConfirmed() {

    }
}
