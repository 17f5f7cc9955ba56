/*
 * Shows a selectable list of SWIFT invoices with a delete footer and an add button in the header.
 * The invoice output and init params arrive through applySavedData and are read later by
 * createContentView, so that call must come first. createContentView builds the list once; after a
 * delete, or when a child page returns RESULT_OK, the selection is reset and
 * onFirmActivitiesClicked rebuilds the list from the current output. onAdditionalInfoClicked
 * chooses between the no-data panel and the list for the current output. The selected bean, its
 * row index and the footer's visibility move together: all three are set on a row click and
 * cleared after each refresh.
 */
package com.solrotro.pfm.activity.trans.swift;

import app.core.InvoiceBeanTask;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SwiftInvoiceInitParams;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestInvoiceDeleteMobileInput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestInvoiceMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftInvoiceBean;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.SessionStore;
import app.core.NoDataViews;
import app.core.NumberFormatter;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;

public class SwiftInvoiceListActivity extends RecyclerViewListActivity {
    LinearLayout noDataContainer;
    private FrameLayout refreshContainer;
    SwiftRequestInvoiceMobileOutput output;
    private SwiftInvoiceInitParams initParams;

    private ViewGroup container;

    LinearLayout footerLayout;
    private GBButton addButton;
    /**
     * The bean and row position of the single chosen invoice; -1 means nothing is chosen, and the
     * footer holding the delete button is shown only while a row is chosen.
     */
    SwiftInvoiceBean selectedInvoice;
    int selectedIndex = -1;

    /**
     * Every row uses the same layout, and both empty-state specs are the same disabled model, so
     * the adapter itself draws no empty state; the activity's no-data panel covers that case.
     */
    public static final class InvoiceListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public int getItemLayoutId(final int position) {
            return R.layout.row_type_swift_invoice_list;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolder(
                final View v,
                final BaseRecyclerViewAdapter.AdapterDelegate adapter,
                final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener
        ) {
            return new InvoiceViewHolder(v, adapter, clickListener);
        }

        @Override
        public EmptyStateModel getCustomLayoutSpec() {
            return new EmptyStateModel(false, 0, 0, false);
        }

        @Override
        public EmptyStateModel getFallbackLayoutSpec() {
            return new EmptyStateModel(false, 0, 0, false);
        }
    }

    private static final class InvoiceViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private GBTextView invoiceNoView;
        private GBTextView dateView;
        private GBTextView amountView;
        private LinearLayout mainRow;
        private RadioButton radioButton;

        public InvoiceViewHolder(
                final View v,
                final BaseRecyclerViewAdapter.AdapterDelegate adapter,
                final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener
        ) {
            // Click delay is disabled, so each tap reaches onItemClick at once.
            super(v, adapter, clickListener, BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED);

            invoiceNoView = (GBTextView) v.findViewById(R.id.invoiceNo);
            dateView = (GBTextView) v.findViewById(R.id.swift_invoice_date);
            amountView = (GBTextView) v.findViewById(R.id.swift_invoice_amount);
            mainRow = (LinearLayout) v.findViewById(R.id.invoice_main_row);
            radioButton = (RadioButton) v.findViewById(R.id.radio_button_swift_invoice);
        }

        @Override
        public void bindData(
                final Context context,
                final Object dataObject,
                final int position,
                final boolean bottomDividerShown,
                final BaseRecyclerViewAdapter.ViewHolder viewHolder
        ) {
            final SwiftInvoiceBean item = (SwiftInvoiceBean) dataObject;

            invoiceNoView.setText(item.invoiceNo);
            dateView.setText(String.format("%s", item.invoiceDate));

            // BigDecimal.compareTo returns -1, 0 or 1, so only a strictly positive amount is
            // formatted; an amount of 0.00 compares as 0 and the row shows "-".
            if (item.invoiceAmount.compareTo(new BigDecimal("0")) == 1) {
                final String invoiceAmount =
                        NumberFormatter.format(item.invoiceAmount, "###,###,###,###,##0.00");

                // A null or empty currency code shows the bare formatted amount; otherwise the
                // code follows it after a space.
                if (item.invoiceCurrencyCode == null || item.invoiceCurrencyCode.equals("")) {
                    amountView.setText(invoiceAmount);
                } else {
                    amountView.setText(String.format("%s %s", invoiceAmount, item.invoiceCurrencyCode));
                }
            } else {
                amountView.setText("-");
            }


            // The radio is not clickable, so it does not take the tap itself; selection changes
            // only through the row click and onItemClick.
            radioButton.setClickable(false);

            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });

            // The checked state is set from item.selected on every bind, because holders are
            // reused and would otherwise keep the state of an earlier row.
            if (item.selected) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }


        }


        @Override
        public void bindPosition(
                final Context context,
                final int position,
                final int totalSize,
                final BaseRecyclerViewAdapter.ViewHolder viewHolder
        ) {
            super.bindPosition(context, position, totalSize, viewHolder);

            // Runs after the base position binding, so every row's main row ends up hidden
            // whatever that binding did.
            mainRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void applySavedData(final BaseOutputBean result, final BaseOutputBean initParams) {
        // Both casts must match, or a ClassCastException is thrown; the stored values are what
        // createContentView and getDefaultTitle read later.
        output = (SwiftRequestInvoiceMobileOutput) result;
        this.initParams = (SwiftInvoiceInitParams) initParams;
    }

    @Override
    public String getDefaultTitle() {
        // Relies on applySavedData having stored initParams before the title is asked for.
        return initParams.pageTitle;
    }




    @Override
    public EmptyStateModel getContentConfig() {
        return new EmptyStateModel(false, 0, 0, false);
    }

    @Override
    public View createContentView() {
        container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_swift_invoice_list, null);

        noDataContainer = (LinearLayout) container.findViewById(R.id.specialized_no_data_container);
        // The no-data view is built and added each time createContentView runs.
        noDataContainer.addView(NoDataViews.createNoData(
                this,
                2130838232,
                2131105325));

        refreshContainer = (FrameLayout) container.findViewById(R.id.swipeRefreshLayout);

        // Picks the visible panel from the saved output before the list is built.
        onAdditionalInfoClicked();

        final BaseRecyclerViewAdapter.ListContainerModel listContainerModel;
        // With at least one invoice, the list model gets the invoice list; otherwise it gets a
        // null list with itemSize forced to 1.
        if (output != null && output.invoiceList != null && output.invoiceList.size() > 0) {
            listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
                    output.invoiceList, null);
        } else {
            listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, null);
            listContainerModel.itemSize = 1;
        }

        final BaseRecyclerViewAdapter.AdapterDelegate adapter = new InvoiceListAdapter();
        // listArgs is assigned before initViews runs, and recyclerView is read only after
        // initViews has run.
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter, listContainerModel);

        initViews(container);

        // Inflating against recyclerView with attachToRoot false gives the footer layout params
        // from the list without adding it there; it is handed to the adapter as secondaryView
        // instead.
        footerLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.button_layout, recyclerView, false);

        addButton = (GBButton) footerLayout.findViewById(R.id.button);
        addButton.setText(2131105322);
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no invoice chosen, the tap does nothing.
                if (selectedInvoice != null){
                      final SwiftRequestInvoiceDeleteMobileInput swiftInvoiceDeleteMobileInput = new SwiftRequestInvoiceDeleteMobileInput();
                swiftInvoiceDeleteMobileInput.invoiceNo =  selectedInvoice.invoiceNo;

                final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
                        new WeakReference<>(SwiftInvoiceListActivity.this));

                // The delete request carries only the invoice number. On success, the response
                // replaces output, so the list shown afterwards is the one returned by the
                // service.
                transactionLauncher
                        .launch(swiftInvoiceDeleteMobileInput, new InvoiceBeanTask(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean result) {

                                output = (SwiftRequestInvoiceMobileOutput) result;

                                selectedInvoice = null;
                                selectedIndex = -1;

                                footerLayout.setVisibility(View.INVISIBLE);
                                onAdditionalInfoClicked();

                                // When the list has invoices, onAdditionalInfoClicked has just
                                // hidden the no-data panel, so isShown() is false and the list is
                                // rebuilt; an empty result leaves the panel showing.
                                if (noDataContainer.isShown() == false) {
                                    onFirmActivitiesClicked();
                                }


                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                    }
            }
        });
        // The footer starts hidden and is passed to the adapter, so onItemClick can reveal it
        // through listArgs.
        footerLayout.setVisibility(View.INVISIBLE);
        adapter.primaryView = null;
        adapter.secondaryView = footerLayout;
        return container;
    }

    /**
     * Shows the list only when output and its invoiceList are non-null and the list has at least
     * one item. A null output, a null list or zero items all show the no-data panel.
     */
    public void onAdditionalInfoClicked() {

        if (output != null && output.invoiceList != null) {
            if (output.invoiceList.size() > 0) {
                noDataContainer.setVisibility(View.GONE);
                refreshContainer.setVisibility(View.VISIBLE);
            } else {
                noDataContainer.setVisibility(View.VISIBLE);
                refreshContainer.setVisibility(View.GONE);
            }
        } else {
            noDataContainer.setVisibility(View.VISIBLE);
            refreshContainer.setVisibility(View.GONE);
        }

    }


    @Override
    public void onItemClick(View v, int position, int id, int type) {
        // The base handling runs first, and only then is the selected bean read from SessionStore
        // under SELECTED_ITEM.
        super.onItemClick(v, position, id, type);

        // The bean is read from SessionStore only after the base handling, which is where the
        // shared SELECTED_ITEM value is read from.
        selectedInvoice = (SwiftInvoiceBean) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

        if (selectedIndex != -1) {
            // findViewByPosition returns null when the earlier row is scrolled off screen; then
            // only the new row is checked here.
            View previousRow = recyclerView.getLayoutManager().findViewByPosition(selectedIndex);
            if (previousRow != null) {
                RadioButton rg = (RadioButton) previousRow.findViewById(R.id.radio_button_swift_invoice);
                rg.setChecked(false);
            }
        }
        selectedIndex = position;
        // Uses the tapped view's own radio, so the new choice shows even before any rebind.
        RadioButton radioButton = (RadioButton) v.findViewById(R.id.radio_button_swift_invoice);

        if (!radioButton.isChecked()) {
            radioButton.setChecked(true);
        }


        // The footer stored as the adapter's secondaryView is made visible, which shows the delete
        // button.
        listArgs.listListAdapterHolderImp.secondaryView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // Registers a header button under the "ADD" tag; onHeaderButtonClicked matches the same
        // string.
        final BaseActivity.HeaderButton addActionButton = new BaseActivity.HeaderButton();
        addActionButton.tag = "ADD";
        addActionButton.iconResId = 2130837978;
        headerButtons.put("ADD", addActionButton);
    }

    @Override
    protected void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);

        if ("ADD".equals(tag)) {

            final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
                    new WeakReference<>(SwiftInvoiceListActivity.this));
            // Opens the bill-entry page with the current init params, using the request code that
            // NavigationTarget maps to that page; the result comes back in onActivityResult.
            transactionLauncher
                    .navigateToPage("cs//mntr/swift/billentry",
                            this.initParams, null, NavigationTarget.findRequestCode("cs//mntr/swift/billentry"));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code leaves the list and the selection as they were.
        if (resultCode == RESULT_OK) {
            final SwiftRequestInvoiceMobileOutput output =
                    (SwiftRequestInvoiceMobileOutput) SessionStore.get("SWIFT_INVOICE_LIST_OBJECT");

            // A list stored under SWIFT_INVOICE_LIST_OBJECT replaces output. Without one, the
            // existing beans have their selected flags cleared, so the next bind unchecks every
            // radio.
            if (output != null){
                this.output = output;
            }
            else if (this.output != null && this.output.invoiceList != null) {
                for (SwiftInvoiceBean invoiceBean : this.output.invoiceList) {
                    invoiceBean.selected = false;
                }
            }

            // The selection is reset in the same way as after a delete, so the footer is hidden
            // and nothing stays chosen.
            selectedInvoice = null;
            selectedIndex = -1;

            footerLayout.setVisibility(View.INVISIBLE);
            onAdditionalInfoClicked();

            if (noDataContainer.isShown() == false) {
                onFirmActivitiesClicked();
            }

        }
    }

    public void onFirmActivitiesClicked() {

        // Reads output.invoiceList directly. Both callers reach this only when the no-data panel
        // is not shown, which onAdditionalInfoClicked allows only for a non-null output with a
        // non-empty list.
        final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
                output.invoiceList, null);

        final BaseRecyclerViewAdapter.AdapterDelegate adapter = new InvoiceListAdapter();
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter, listContainerModel);
        adapter.primaryView = null;
        adapter.secondaryView = footerLayout;
        // A new adapter and model replace listArgs each time, and the same footer is attached
        // again as secondaryView.
        setupList(container, listArgs);
    }
}
