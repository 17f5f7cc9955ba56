/*
 * Shows the details of one potential bill payment record and lets the user pick a payment action.
 * The record is passed in as a parcelable argument by newInstance, read back in onCreate, and
 * turned in onCreateView into a RecyclerView of label/value rows, one for each non-empty field. A
 * strip of three buttons is attached to the adapter as its secondary view, and the record's debt,
 * pay-order, online-firm and link flags decide which buttons are visible. Button clicks go to the
 * hosting activity through the listener interface, which is captured in onAttach, so the usual
 * order is onAttach, onCreate, onCreateView.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListItemMobileOutput;

import java.util.ArrayList;
import java.util.List;

import o.AdapterListeners;
import android.support.v4.content.ContextCompat;
import app.core.SectionedAdapter;

public class PotentialBillPaymentRecordDetailFragment extends BasePFMFragment {

    private LinearLayout rootLayout;
    private PotentialBillPaymentListItemMobileOutput output;
    private PotentialBillPaymentRecordDetailListener listener;

    /**
     * Stores the record under the same key string that onCreate reads, so the two literals must
     * stay identical.
     */
    public static PotentialBillPaymentRecordDetailFragment newInstance(PotentialBillPaymentListItemMobileOutput output) {
        PotentialBillPaymentRecordDetailFragment fragment = new PotentialBillPaymentRecordDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("RECORD_DETAIL_OUTPUT_KEY", output);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            listener = (PotentialBillPaymentRecordDetailFragment.PotentialBillPaymentRecordDetailListener) activity;
        } catch (Exception ex) {
            // the activity may not implement the listener; it stays null then
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The record stays null if no arguments were set, and populateDetails reads it without
            // a check.
            output = getArguments().getParcelable("RECORD_DETAIL_OUTPUT_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);

        // Builds the root in code and inflates the list layout into it, so the RecyclerView
        // becomes a child that populateDetails can find.
        rootLayout = new LinearLayout(getActivity());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing rootLayout as the parent attaches the inflated views to it directly, and the
        // inflater's return value is not needed.
        vi.inflate(R.layout.recyclerview_list_activity, rootLayout);

        rootLayout = (LinearLayout) rootLayout;

        // Has to run after onCreate has set the record and after the layout above has been
        // inflated.
        populateDetails();

        return rootLayout;
    }

    /**
     * Fills the RecyclerView with one section of detail rows and hands the adapter the button
     * strip, choosing which buttons to show from the record's flags.
     */
    private void populateDetails() {
        RecyclerView recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> headers = new ArrayList<>();

        List<ComboItem> cards = new ArrayList<>();

        // Both colours fall back to -1, which as an ARGB int is opaque white, when the fragment
        // has no context.
        int labelColor = -1;
        int valueColor = -1;

        Context context = getContext();
        if (context != null) {
            labelColor = ContextCompat.getColor(context, R.color.label_text_color);
            valueColor = ContextCompat.getColor(context, R.color.value_primary_text_color);
        }

        // A row is added only when its value is neither null nor empty, and rows keep this order:
        // firm, contract, customer, invoice type, due date, amount. For example, an empty customer
        // name leaves five rows.
        if (output.getFirmName() != null && !"".equals(output.getFirmName()))
            cards.add(createItem(getResources().getString(R.string.bill_detail_kurum), output.getFirmName(),
                    labelColor, valueColor));

        if (output.getContractId() != null && !"".equals(output.getContractId()))
            cards.add(createItem(getResources().getString(R.string.bill_detail_tesisat_no), output.getContractId(),
                    labelColor, valueColor));

        if (output.getCustomerName() != null && !"".equals(output.getCustomerName()))
            cards.add(createItem(getResources().getString(R.string.customer_name), output.getCustomerName(),
                    labelColor, valueColor));

        if (output.getInvoiceTypeName() != null && !"".equals(output.getInvoiceTypeName()))
            cards.add(createItem(getResources().getString(R.string.invoice_type), output.getInvoiceTypeName(),
                    labelColor, valueColor));

        if (output.getDueDate() != null && !"".equals(output.getDueDate()))
            cards.add(createItem(getResources().getString(R.string.last_payment_date), output.getDueDate(),
                    labelColor, valueColor));

        if (output.getAmount() != null && !"".equals(output.getAmount()))
            cards.add(createItem(getResources().getString(R.string.debt_status), output.getAmount(),
                    labelColor, valueColor));

        // Wraps every row in one untitled section.
        headers.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", cards, "", ""));

        // Flattens the sections into the single item list the adapter takes.
        ArrayList<Object> allItems = new ArrayList<>();
        for (BaseRecyclerViewAdapter.ListContainerModel header : headers)
            allItems.addAll(header.list);

        List<SectionedAdapter.SectionHeader> sectionHeaderIndexes = new ArrayList<>();
        if (headers.get(0).list != null && headers.get(0).list.size() > 0) {
            sectionHeaderIndexes.add(new SectionedAdapter.SectionHeader(0, headers.get(0).sectionHeader));
        }

        // The delegate has no primary view; its secondary view is set to the button strip below.
        BaseRecyclerViewAdapter.AdapterDelegate adapterListeners = new AdapterListeners();
        adapterListeners.primaryView = null;

        // Inflating with attachToRoot false uses the RecyclerView only for layout parameters, so
        // the strip is not added to it here.
        LinearLayout buttonsLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(
                R.layout.custom_potential_recorded_bill_buttons, recyclerView, false);

        Button payNowButton = (Button) buttonsLayout.findViewById(R.id.payNowButton);
        Button payNowAndAutoPaymentButton = (Button) buttonsLayout.findViewById(R.id.payNowAndAutoPaymentButton);
        Button payAutoButton = (Button) buttonsLayout.findViewById(R.id.payAutoButton);

        // pay buttons are shown only when there is a debt, auto payment only when no link exists yet
        if (output.isHasDebt()) {
            // With a debt and a pay order, "pay now" and "pay now and auto payment" are both
            // shown. Without a pay order, the combined button keeps the visibility set in its
            // layout.
            if (output.isPayOrder()) {
                payNowAndAutoPaymentButton.setVisibility(View.VISIBLE);
            }

            payNowButton.setVisibility(View.VISIBLE);
            payAutoButton.setVisibility(View.GONE);
        } else {
            payNowAndAutoPaymentButton.setVisibility(View.GONE);
            payNowButton.setVisibility(View.GONE);

            // In this branch a non-online firm always gets the auto payment button. An online firm
            // gets it only when it is the only online firm and has no link yet, for example
            // onlyOne=true and hasLink=false gives VISIBLE.
            if (output.isOnlineFirm() && !output.isHasDebt()) {
                if (!output.isOnlyOneOnlineFirm()) {
                    payAutoButton.setVisibility(View.GONE);
                } else if (output.isHasLink()) {
                    payAutoButton.setVisibility(View.GONE);
                } else {
                    payAutoButton.setVisibility(View.VISIBLE);
                }
            } else {
                payAutoButton.setVisibility(View.VISIBLE);
            }
        }

        payNowButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the click with AppConnectInternal before passing it to the host.
                AppConnectInternal.collectButtonClickEvent(view);
                listener.onPayNowClicked();
            }
        });

        payNowAndAutoPaymentButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                listener.onPayNowAndAutoPaymentClicked();
            }
        });

        payAutoButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                listener.onPayAutoClicked();
            }
        });

        // Links the button strip to the delegate so the adapter can place it alongside the rows.
        adapterListeners.secondaryView = buttonsLayout;

        // The adapter gets the flattened rows and the delegate that carries the buttons.
        recyclerView.setAdapter(new BaseRecyclerViewAdapter(getActivity(), adapterListeners, allItems));
    }

    /**
     * Builds one row: the name is the label and the value is the field text, each with its own
     * colour.
     */
    private static ComboItem createItem(String labelText, String value, int labelColor, int valueColor) {
        ComboItem item = new ComboItem();
        item.setDisplayName(labelText);
        item.setDisplayValue(value);
        item.nameTextColor = labelColor;
        item.valueTextColor = valueColor;
        return item;
    }

    /**
     * Implemented by the hosting activity, with one callback for each of the three buttons.
     */
    public interface PotentialBillPaymentRecordDetailListener {
        void onPayNowClicked();

        void onPayAutoClicked();

        void onPayNowAndAutoPaymentClicked();
    }
}
