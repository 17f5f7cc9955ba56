/*
 * Shows the fields of one recurring top-up detail as a label/value list with a footer of three
 * buttons. newInstance puts the detail output into the fragment arguments. onCreate reads it back
 * and prepares the phone number, contract date and amount text. onCreateView inflates the list
 * layout, and populateList builds one row per non-empty field and attaches the footer. Each button
 * click goes to the host activity through ActionListener, which onAttach takes from that activity.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpDetailMobileOutput;

import java.util.ArrayList;
import java.util.List;

import o.AdapterListeners;
import app.core.SectionedAdapter;

public class TransactionRecurringTopUpDetailFragment extends BasePFMFragment {

    private LinearLayout rootLayout;

    private TurkcellRecurringTopUpDetailMobileOutput detailOutput;
    /**
     * Set only in onAttach, and only when the host activity implements ActionListener; the footer
     * buttons call it directly.
     */
    private ActionListener listener;

    /**
     * Worked out once in onCreate from the detail output; each stays null if that output or its
     * value is missing.
     */
    private String phoneNumber;
    private String contractDate;
    private String amountText;

    public static TransactionRecurringTopUpDetailFragment newInstance(
            TurkcellRecurringTopUpDetailMobileOutput turkcellRecurringTopUpDetailMobileOutput) {
        final TransactionRecurringTopUpDetailFragment fragment = new TransactionRecurringTopUpDetailFragment();
        Bundle args = new Bundle();
        // The output is stored as a Parcelable under this key, and onCreate reads it back with the
        // same key. Keeping it in the arguments bundle lets it survive when the fragment is
        // recreated.
        args.putParcelable("TURKCELL_RECURRING_DETAIL_OUTPUT_KEY", turkcellRecurringTopUpDetailMobileOutput);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Callbacks the host implements for the three footer buttons;
     * TransactionRecurringTopUpDetailActivity maps each one to a route or a service call.
     */
    public interface ActionListener {
        public void onUpdateClicked();
        public void onCancelClicked();
        public void onPreviousDateClicked();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {

            // A host that does not implement ActionListener throws ClassCastException here; the
            // catch absorbs it, and listener keeps its previous value.
            listener = (ActionListener)activity;
        } catch (Exception e) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no parcel stored under the key, detailOutput and all three
        // prepared strings stay null.
        if (getArguments() != null) {
            detailOutput = (TurkcellRecurringTopUpDetailMobileOutput) getArguments()
                    .getParcelable("TURKCELL_RECURRING_DETAIL_OUTPUT_KEY");

            if (detailOutput != null) {
                phoneNumber = detailOutput.getCepTelefonu();
                contractDate = detailOutput.getKayitGirisTarihi();
                // A null amount leaves amountText null, so its row is skipped; an amount of
                // "150" gives "150 TL".
                if (detailOutput.getTlTutari() != null) {
                    amountText = String.format("%s %s", detailOutput.getTlTutari(), "TL");
                }

            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootLayout = new LinearLayout(this.getActivity());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Inflates the list layout straight into rootLayout as its parent, so the RecyclerView
        // ends up inside rootLayout.
        LayoutInflater inflater1 = (LayoutInflater)this.getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater1.inflate(R.layout.recyclerview_list_activity, rootLayout);

        final View sourceView = rootLayout;
        rootLayout = (LinearLayout) sourceView;

        // populateList runs here because it needs the inflated RecyclerView and the values
        // prepared in onCreate.
        this.populateList();

        return rootLayout;
    }

    private void populateList() {
        // R.layout.recyclerview_list_activity must provide R.id.recyclerView; this lookup depends
        // on it.
        final RecyclerView recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        recyclerView.setLayoutManager(layoutManager);

        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> containerModels = new ArrayList<>();
        List<ComboItem> items = new ArrayList<>();

        // A row is added only if its value is non-null and non-empty. Rows keep a fixed order:
        // phone, contract date, packet, amount, frequency, day, payment tool. With an empty packet
        // name, for example, six rows appear.
        if(phoneNumber !=null && !"".equals(phoneNumber)){
            Resources res = getResources();
            items.add(new ComboItem(res.getString(R.string.mobile_phone_new),phoneNumber));
        }
        if(contractDate !=null && !"".equals(contractDate)){
            Resources res = getResources();
            items.add(new ComboItem(res.getString(R.string.contract_date_label),contractDate));
        }
        // Unlike the three prepared fields, these values are read straight from detailOutput, so
        // detailOutput must be non-null here.
        if(detailOutput.getPaketAdi()!=null && !"".equals(detailOutput.getPaketAdi())){
            Resources res = getResources();
            items.add(new ComboItem(res.getString(R.string.packet_name_label),detailOutput.getPaketAdi()));
        }
        // amountText is null when onCreate found no amount, and then this row is left out.
        if(amountText !=null && !"".equals(amountText)){
            Resources res = getResources();
            items.add(new ComboItem(res.getString(R.string.tl_amount),amountText));
        }
        if(detailOutput.getYuklemePeriyodu()!=null && !"".equals(detailOutput.getYuklemePeriyodu())){
            Resources res = getResources();
            items.add(new ComboItem(res.getString(R.string.packet_load_frequence_label),detailOutput.getYuklemePeriyodu()));
        }
        if(detailOutput.getYuklemeGunu()!=null && !"".equals(detailOutput.getYuklemeGunu())){
            Resources res = getResources();
            items.add(new ComboItem(res.getString(R.string.packet_load_day_label),detailOutput.getYuklemeGunu()));
        }
        if(detailOutput.getOdemeAraciText()!=null && !"".equals(detailOutput.getOdemeAraciText())){
            Resources res = getResources();
            items.add(new ComboItem(res.getString(R.string.gsm_tl_payment_tool),detailOutput.getOdemeAraciText()));
        }
        // Puts every row into a single container with empty header and footer text.
        containerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "",items, "", ""));

        // Flattens the containers' lists into the one dataset the adapter receives; with a single
        // container this is just that container's rows.
        final ArrayList<Object> dataset = new ArrayList<>();
        for (final BaseRecyclerViewAdapter.ListContainerModel listContainerModel : containerModels) {
            dataset.addAll(listContainerModel.list);
        }
        List<SectionedAdapter.SectionHeader> headerList = new ArrayList<>();
        // A section header at position 0 is only made when at least one row exists; its text is
        // the container's empty header.
        if(containerModels.get(0).list!=null && containerModels.get(0).list.size()>0) {
            headerList.add(new SectionedAdapter.SectionHeader(0, containerModels.get(0).sectionHeader));
        }

        final AdapterListeners requiredListeners = new AdapterListeners();

        // Inflated against the RecyclerView for layout params but not attached (false), because
        // the adapter places the footer as its secondary view.
        LinearLayout footer = (LinearLayout) LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.custom_decreasing_topup_details_buttons, recyclerView, false);

        Button btnUpdate = (Button) footer.findViewById(R.id.custom_detail_update_button);
        Button btnCancel = (Button) footer.findViewById(R.id.custom_detail_cancel_button);
        Button btnPreviousDate = (Button) footer.findViewById(R.id.custom_detail_previous_date_button);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppConnectInternal.collectButtonClickEvent(view);

                // Each button forwards only to the host's callback; listener must have been set by
                // onAttach before any click.
                listener.onUpdateClicked();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppConnectInternal.collectButtonClickEvent(view);

                listener.onCancelClicked();
            }
        });
        btnPreviousDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppConnectInternal.collectButtonClickEvent(view);

                listener.onPreviousDateClicked();
            }
        });

        requiredListeners.primaryView = null;
        // The buttons footer becomes the adapter's secondary view, and there is no primary view.
        requiredListeners.secondaryView = footer;

        // The adapter gets the flat dataset of ComboItem rows and the listeners holding the
        // footer; setAdapter then displays them.
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this.getActivity(), requiredListeners, dataset);

        //attach the adapter to the recycler view
        recyclerView.setAdapter(adapter);

    }




}
