/*
 * Shows a recorded bill's past invoices as a list and opens the payment flow for a payable one.
 * applySavedData takes the invoice list from the service output and the recorded bill from
 * SessionStore, then wraps the list with BillHistoryAdapterConfig into listArgs for the base list
 * activity. The adapter config picks a view type per invoice and builds BillHistoryItemViewHolder,
 * which fills six text lines and three icons from the invoice's flags. On a click, a payable
 * invoice and the recorded bill are put into SessionStore under
 * MergedBillPaymentTransactionActivity keys before the merged bill payment entry is launched.
 * applySavedData has to run before a click, or the empty default recordedBill is what gets stored.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.RecordedBillPaymentPageInitializationParameters;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.payments.billpayment.BillPaymentListResultMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoPastDateMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.NumberFormatter;

public class BillHistoryListResultActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {

    /**
     * SessionStore key under which the recorded bill is read in applySavedData; it is prefixed
     * with this class's name.
     */
    public static String selectedBillTag = BillHistoryListResultActivity.class.getName()
            + "SELECTED_BILL_TAG_FOR_BILL_HISTORY_LIST_RESULT";
    public static int selectedIndex = -1;
    /**
     * Static, so it is shared by every instance and replaced on each applySavedData call.
     */
    public static List<InvoiceInfoPastDateMobileOutput> invoices;

    /**
     * Starts as an empty instance and is replaced from SessionStore in applySavedData.
     */
    private RecordedBillMobileOutput recordedBill = new RecordedBillMobileOutput();


    @Override
    public final void applySavedData(BaseOutputBean commonServiceMobileOutput, BaseOutputBean otherServiceOutput) {
        // The recorded bill comes from SessionStore under selectedBillTag and is handed on when an
        // invoice is paid.
        recordedBill = (RecordedBillMobileOutput) SessionStore.get(selectedBillTag);
        invoices = ((BillPaymentListResultMobileOutput) commonServiceMobileOutput).invoiceList;
        // The delegate and holder cast each row object to InvoiceInfoPastDateMobileOutput, so
        // invoiceList must hold only invoices, or binding throws ClassCastException.
        BaseRecyclerViewAdapter.ListContainerModel listContainer =
                new BaseRecyclerViewAdapter.ListContainerModel(false, "0", invoices, null);
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new BillHistoryAdapterConfig(), listContainer);
    }

    // ╔══════════════════════╡ LIST RELATED CODE ╞══════════════════════╗
    public static final class BillHistoryAdapterConfig extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public final int getItemLayoutId(int viewType) {
            // Every view type uses this one row layout; the type only reaches the holder as
            // viewTypeId.
            return R.layout.row_type_bill_history_item;
        }

        @Override
        public final int getViewTypeFor(int position, Object object) {
            InvoiceInfoPastDateMobileOutput invoice = (InvoiceInfoPastDateMobileOutput) object;
            // Invoices that can't be paid get their own view type
            if (!invoice.payable) {
                return CardSelectionKeys.MULTI_SELECTION_REQUEST_CODE;
            }
            // Payable invoices fall back to the base delegate's view type.
            return super.getViewTypeFor(position, object);
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            // The view type is passed through unchanged to the holder.
            return new BillHistoryItemViewHolder(itemView, adapterDelegate, listener, viewType);
        }

        @Override
        public final EmptyStateModel getCustomLayoutSpec() {
            // A new EmptyStateModel is built on each call from fixed resource ids.
            EmptyStateModel combinedConfig = new EmptyStateModel(2131103067, 2130838232, false);
            return combinedConfig;
        }

    }

    public static final class BillHistoryItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        TextView line1TextView, line2TextView, line3TextView, line4TextView, line5TextView, line6TextView;
        ImageView statusImage, bellImage, arrowImage;

        public BillHistoryItemViewHolder(View viewToBeHolded, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, OnItemClickListener onItemClickListener, int viewTypeId) {
            super(viewToBeHolded, adapterDelegate, onItemClickListener, viewTypeId);
            // Views are looked up once per holder, so bindData only sets values on them.
            arrowImage = (ImageView) viewToBeHolded.findViewById(R.id.arrowImagePanel);
            bellImage = (ImageView) viewToBeHolded.findViewById(R.id.bellImagePanel);
            line1TextView = (TextView) viewToBeHolded.findViewById(R.id.line1TextView1);
            line2TextView = (TextView) viewToBeHolded.findViewById(R.id.line2TextView2);
            line3TextView = (TextView) viewToBeHolded.findViewById(R.id.line3TextView2);
            line4TextView = (TextView) viewToBeHolded.findViewById(R.id.line4TextView2);
            line5TextView = (TextView) viewToBeHolded.findViewById(R.id.line5TextView2);
            line6TextView = (TextView) viewToBeHolded.findViewById(R.id.line6TextView2);
            statusImage = (ImageView) viewToBeHolded.findViewById(R.id.statusImagePanel);
        }


        @Override
        public final void bindData(Context context, Object data, int position, boolean isExpanded, BaseRecyclerViewAdapter.ViewHolder recycledHolderToBind) {
            // The base binding runs first, and then the invoice fields are applied.
            super.bindData(context, data, position, isExpanded, recycledHolderToBind);

            InvoiceInfoPastDateMobileOutput invoiceInfo = (InvoiceInfoPastDateMobileOutput) data;
            BigDecimal invoiceAmount = invoiceInfo.invoiceAmount;
            line1TextView.setText(invoiceInfo.invoiceText);
            line2TextView.setText(invoiceInfo.invoiceStatusText);
            line3TextView.setText(invoiceInfo.paymentDate);
            line4TextView.setText(invoiceInfo.statusText);
            line5TextView.setText(invoiceInfo.orgDueDate);
            // A null amount sets empty text, which also clears an amount left over from a recycled
            // row. Otherwise the amount is formatted with the grouping pattern, followed by a
            // space and currCode.
            if (invoiceAmount != null) {
                line6TextView.setText(new StringBuilder().append(NumberFormatter.format(invoiceAmount, "###,###,###,###,##0.00")).append(" ").append(invoiceInfo.currCode).toString());
            } else {
                line6TextView.setText("");
            }

            // Defaults are reset on every bind because holders are reused. Without this, a row
            // recycled from an overdue invoice would keep its bell and alternate text colors.
            bellImage.setVisibility(View.INVISIBLE);
            arrowImage.setVisibility(View.VISIBLE);
            line2TextView.setTextColor(Color.BLACK);
            line6TextView.setTextColor(Color.BLACK);

            // paid is checked before pending, so an invoice flagged as both gets the paid icon.
            // Only an invoice that is neither paid nor pending gets the alternate color on line
            // two. Example: paid=false, pending=false, overDue=true gives the third icon, both
            // line two and the amount recolored, and the bell visible.
            if (invoiceInfo.paid) {
                statusImage.setImageResource(2130838015);
            } else if (invoiceInfo.pending) {
                statusImage.setImageResource(2130838016);
            } else {
                statusImage.setImageResource(2130838013);
                line2TextView.setTextColor(-3407872);
                if (invoiceInfo.overDue) {
                    bellImage.setVisibility(View.VISIBLE);
                    line6TextView.setTextColor(-3407872);
                }
            }
            // The arrow is hidden for any non-payable invoice, whatever its status icon, so a paid
            // but non-payable row shows no arrow.
            if (!invoiceInfo.payable) {
                arrowImage.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public final void onItemClick(View view, int viewId, int position, int dataBindingId) {
        super.onItemClick(view, viewId, position, dataBindingId);
        // The selection is read back from SessionStore under SELECTED_ITEM after the base handling.
        // Anything that is not an invoice is ignored.
        Object selectedObj = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

        // A selection that is not an invoice starts no payment.
        if (selectedObj instanceof InvoiceInfoPastDateMobileOutput) {
            InvoiceInfoPastDateMobileOutput selectedInvoice = (InvoiceInfoPastDateMobileOutput) (selectedObj);
            // A non-payable invoice opens nothing, which matches the hidden arrow on its row.
            if (!selectedInvoice.payable) {
                return;
            }
            // Both session entries are written before navigation so they are already present when
            // the merged payment page starts.
            SessionStore.put(MergedBillPaymentTransactionActivity.selectedBillTagForRecordedPay, recordedBill);
            SessionStore.put(MergedBillPaymentTransactionActivity.RECORDED_BILL_PAYMENT_SELECTED_INVOICE_KEY, selectedInvoice);
            RecordedBillPaymentPageInitializationParameters params =
                    new RecordedBillPaymentPageInitializationParameters();
            params.recordedBillPaymentOptionSelected = true;
            params.recordedBillPaymentInvoiceOptionSelected = true;
            // The navigator holds this activity only through a WeakReference.
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//pymnt/billpayment/mergedentry", params, true);
        }
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_bill_history_list_result, null);
        // initViews gets the freshly inflated root before it is returned as the content view.
        initViews(rootView);
        return rootView;
    }

    /**
     * None of the search listener callbacks do anything, so typing, clearing, confirming a search
     * or touching the field leaves the invoice list unchanged.
     */
    @Override
    public final void onTextBeforeChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextAfterChanged(Editable s) {
    }

    @Override
    public final void onSearchCleared() {
    }

    @Override
    public final void onBackPressed2() {
    }

    @Override
    public final void onSearchConfirmed() {
    }

    @Override
    public final void onTouched(View v, MotionEvent event) {
    }

}
