/*
 * Shows the details of one saved top-up record as a single-section list, with charge, package
 * charge, update and cancel buttons under it. The record arrives as a Parcelable argument set by
 * newInstance and read in onCreate. The host activity is the DetailListener, and the buttons
 * report their clicks to it. The package-charge button is shown or hidden from the firm code and
 * the user's package flags in SessionManager.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import android.app.Activity;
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
import com.solrotro.pfm.output.payments.topup.RecordedTopUpMobileOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o.AdapterListeners;
import app.core.SessionManager;
import app.core.SectionedAdapter;

public class TransactionRecordedTopUpDetailFragment extends BasePFMFragment {
    /**
     * Holds the host activity cast in onAttach. Every button click goes through it.
     */
    private DetailListener callbacks;
    private LinearLayout rootLayout;
    private RecordedTopUpMobileOutput output;

    public interface DetailListener {
        void onChargeTlClicked();

        void onPackageChargeClicked(String str);

        void onCancelClicked();

        void onUpdateClicked();
    }

    /**
     * Use this rather than the constructor, so the record is in the arguments under the same key
     * that onCreate reads.
     */
    public static TransactionRecordedTopUpDetailFragment newInstance(RecordedTopUpMobileOutput output) {
        TransactionRecordedTopUpDetailFragment fragment = new TransactionRecordedTopUpDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("RECORD_DETAIL_OUTPUT_KEY", output);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement DetailListener, the ClassCastException is swallowed
            // and callbacks keeps its previous value, which is null on a fresh fragment.
            this.callbacks = (DetailListener) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When no arguments were set, output stays null, so newInstance is the expected way to
            // create this fragment.
            this.output = (RecordedTopUpMobileOutput) getArguments().getParcelable("RECORD_DETAIL_OUTPUT_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootLayout = new LinearLayout(getActivity());
        // -1 is MATCH_PARENT in both directions, so the root fills its container.
        this.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(R.layout.recyclerview_list_activity, this.rootLayout);
        this.rootLayout = (LinearLayout) this.rootLayout;
        setupList();
        return this.rootLayout;
    }

    private void setupList() {
        RecyclerView listView = (RecyclerView) this.rootLayout.findViewById(R.id.recyclerView);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listContainerModels = new ArrayList<>();
        List<ComboItem> tempList = new ArrayList<>();
        // Only non-null, non-empty fields become rows. For example, an empty nickname and a set
        // firm and phone give two rows: firm name, then phone.
        if (this.output.nickName != null && !"".equals(this.output.nickName)) {
            tempList.add(new ComboItem(getResources().getString(R.string.record_nick_name), this.output.nickName));
        }
        if (this.output.firmName != null && !"".equals(this.output.firmName)) {
            tempList.add(new ComboItem(getResources().getString(R.string.record_firm_name), this.output.firmName));
        }
        if (this.output.formattedPhoneNum != null && !"".equals(this.output.formattedPhoneNum)) {
            tempList.add(new ComboItem(getResources().getString(R.string.mobile_phone_new), this.output.formattedPhoneNum));
        }
        // All rows go into one section with an empty header, hasMore false and empty paging text.
        listContainerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", tempList, "", ""));
        ArrayList combinedList = new ArrayList<>();
        Iterator<BaseRecyclerViewAdapter.ListContainerModel> iterator = listContainerModels.iterator();
        while (iterator.hasNext()) {
            // The adapter takes a flat list, so the rows of every section are joined in order.
            combinedList.addAll(iterator.next().list);
        }
        ArrayList<SectionedAdapter.SectionHeader> headers = new ArrayList<>();
        // A section header is added only when the section has at least one row, at position 0. If
        // all three fields are empty, no header is built.
        if (listContainerModels.get(0).list != null && listContainerModels.get(0).list.size() > 0) {
            headers.add(new SectionedAdapter.SectionHeader(0, listContainerModels.get(0).sectionHeader));
        }
        AdapterListeners adapterListeners = new AdapterListeners();
        // The button panel is inflated against the list for its layout params but not attached. It
        // is handed to the adapter as secondaryView below.
        LinearLayout buttonView = (LinearLayout) LayoutInflater.from(listView.getContext()).inflate(R.layout.custom_recorded_topup_details_buttons, listView, false);
        Button chargeTlBtn = (Button) buttonView.findViewById(R.id.custom_detail_charge_tl_button);
        Button packageChargeBtn = (Button) buttonView.findViewById(R.id.custom_detail_charge_package_button);
        Button updateButton = (Button) buttonView.findViewById(R.id.custom_detail_update_button);
        Button cancelButton = (Button) buttonView.findViewById(R.id.custom_detail_cancel_button);
        // The package top-up button is shown only for operators whose package top-up is enabled for the user
        boolean vodafonePackageActive = (SessionManager.getInstance() == null || SessionManager.getInstance().currentUserInfo == null || !SessionManager.getInstance().currentUserInfo.vodafonePackageTopUpActive) ? false : true;
        // The Vodafone check runs first and covers both VODAFONE and TELSIM. Any other firm, or a
        // user without the Vodafone flag, falls through to the Türk Telekom check. For example,
        // firm AVEA with only the Vodafone flag set gets no match here, then shows the Türk
        // Telekom label if that flag is also set.
        if (vodafonePackageActive && this.output != null && this.output.firm != null && (this.output.firm.equals("VODAFONE") || this.output.firm.equals("TELSIM"))) {
            packageChargeBtn.setText(getResources().getString(R.string.vodafone_package_charge));
            packageChargeBtn.setVisibility(View.VISIBLE);
        } else {
            boolean turkTelekomPackageActive = (SessionManager.getInstance() == null || SessionManager.getInstance().currentUserInfo == null || !SessionManager.getInstance().currentUserInfo.isTurkTelekomPackageTopUpActive()) ? false : true;
            if (turkTelekomPackageActive && this.output != null && this.output.firm != null && this.output.firm.equals("AVEA")) {
                packageChargeBtn.setText(getResources().getString(R.string.turk_telekom_package_charge));
                packageChargeBtn.setVisibility(View.VISIBLE);
            } else {
                // The button is GONE, not INVISIBLE, so it takes no space in the panel.
                packageChargeBtn.setVisibility(View.GONE);
            }
        }
        chargeTlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TransactionRecordedTopUpDetailFragment.this.callbacks.onChargeTlClicked();
            }
        });
        packageChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The raw firm code is passed to the host, or null if the fragment has no record.
                String firm = TransactionRecordedTopUpDetailFragment.this.output != null ? TransactionRecordedTopUpDetailFragment.this.output.firm : null;
                TransactionRecordedTopUpDetailFragment.this.callbacks.onPackageChargeClicked(firm);
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TransactionRecordedTopUpDetailFragment.this.callbacks.onUpdateClicked();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TransactionRecordedTopUpDetailFragment.this.callbacks.onCancelClicked();
            }
        });
        adapterListeners.primaryView = null;
        // primaryView is null and the buttons go in as secondaryView, so the adapter shows the
        // record rows together with the button panel.
        adapterListeners.secondaryView = buttonView;
        listView.setAdapter(new BaseRecyclerViewAdapter(getActivity(), adapterListeners, combinedList));
    }
}
