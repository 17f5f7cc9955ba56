/*
 * Displays a list of labelled detail rows, with a footer of three buttons, for one of two
 * parcelable output objects handed in through fragment arguments. A factory method stores one
 * output plus a flag saying which type it is. onCreate reads them back and derives the phone, date
 * and formatted amount strings. onCreateView then builds the view and calls populateList, which
 * turns non-empty values into ComboItem rows in a fixed order. Button clicks are logged and
 * forwarded to the hosting activity through the Listener captured in onAttach.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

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
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpDetailMobileOutput;

import java.util.ArrayList;
import java.util.List;

import o.AdapterListeners;
import app.core.NumberFormatter;
import app.core.SectionedAdapter;

public class TransactionDecreasingTopUpDetailFragment extends BasePFMFragment {
	/**
	 * Bundle keys shared by the factory methods and onCreate; each output type has its own key, so
	 * only the key matching the stored flag is read back.
	 */
	private static final String VODAFONE_DECREASING_DETAIL_OUTPUT_KEY = "VODAFONE_DECREASING_DETAIL_OUTPUT_KEY";
	private static final String TURKCELL_DECREASING_DETAIL_OUTPUT_KEY = "TURKCELL_DECREASING_DETAIL_OUTPUT_KEY";
	private static final String IS_TURKCELL = "IS_TURKCELL";

	/**
	 * Set in onAttach from the host activity; every footer button calls into it on click.
	 */
	private Listener listener;

	private LinearLayout contentLayout;
	private TurkcellDecreasingTopUpDetailMobileOutput turkcellOutput;
	private VodafoneDecreasingTopUpDetailMobileOutput vodafoneOutput;
	private String amountText;
	private String phoneNumber;
	private String registrationDate;
	/**
	 * Chooses which output field is populated and which rows populateList adds; it comes from the
	 * arguments and defaults to false when the key is absent.
	 */
	private boolean isTurkcell;

	/**
	 * Builds an instance for the first output type with the flag set to true; the output travels
	 * as a Parcelable so it survives fragment re-creation.
	 */
	public static TransactionDecreasingTopUpDetailFragment newTurkcellInstance(TurkcellDecreasingTopUpDetailMobileOutput output) {
		TransactionDecreasingTopUpDetailFragment fragment = new TransactionDecreasingTopUpDetailFragment();
		Bundle arguments = new Bundle();
		arguments.putParcelable(TURKCELL_DECREASING_DETAIL_OUTPUT_KEY, output);
		arguments.putBoolean(IS_TURKCELL, true);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Same as newTurkcellInstance, but stores the second output type under its own key and sets
	 * the flag to false.
	 */
	public static TransactionDecreasingTopUpDetailFragment newVodafoneInstance(VodafoneDecreasingTopUpDetailMobileOutput output) {
		TransactionDecreasingTopUpDetailFragment fragment = new TransactionDecreasingTopUpDetailFragment();
		Bundle arguments = new Bundle();
		arguments.putParcelable(VODAFONE_DECREASING_DETAIL_OUTPUT_KEY, output);
		arguments.putBoolean(IS_TURKCELL, false);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Captures the host as the Listener; if the cast fails the exception is swallowed and listener
	 * keeps its previous value.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.listener = (Listener) activity;
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Copies the display values out of whichever output the flag selects, so populateList can
	 * treat phone, date and amount the same for both types.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			Bundle arguments = getArguments();
			isTurkcell = arguments.getBoolean(IS_TURKCELL);
			if (isTurkcell) {
				turkcellOutput = arguments.getParcelable(TURKCELL_DECREASING_DETAIL_OUTPUT_KEY);
				if (turkcellOutput != null) {
					phoneNumber = turkcellOutput.getCepTelefonu();
					registrationDate = turkcellOutput.getKayitGirisTarihi();
					// When the amount is null, amountText stays null and populateList leaves out
					// the minimum load row; otherwise the formatted number gets " TL" appended, so
					// a formatter result of "50.00" becomes "50.00 TL".
					if (turkcellOutput.getTlTutari() != null)
						amountText = String.format("%s %s", NumberFormatter.format(turkcellOutput.getTlTutari(), "###,###,###,###,##0.00"), "TL");
				}
			}
			else {
				vodafoneOutput = arguments.getParcelable(VODAFONE_DECREASING_DETAIL_OUTPUT_KEY);
				if (vodafoneOutput != null) {
					phoneNumber = vodafoneOutput.getCepTelefonu();
					registrationDate = vodafoneOutput.getKayitGirisTarihi();
					if (vodafoneOutput.getTlTutari() != null)
						amountText = String.format("%s %s", NumberFormatter.format(vodafoneOutput.getTlTutari(), "###,###,###,###,##0.00"), "TL");
				}
			}
		}
	}

	/**
	 * The layout is inflated into a LinearLayout created in code, so the returned root always
	 * matches the parent in both dimensions.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		contentLayout = new LinearLayout(getActivity());
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing contentLayout as the root attaches the inflated list layout to it, which lets
		// populateList find the RecyclerView inside it.
		layoutInflater.inflate(R.layout.recyclerview_list_activity, contentLayout);
		contentLayout = (LinearLayout) contentLayout;
		populateList();
		return contentLayout;
	}

	/**
	 * Builds one unlabelled section whose rows are only the non-null, non-empty values. It expects
	 * the output matching the flag to be non-null, because its extra fields are read without a
	 * null check.
	 */
	private void populateList() {
		// find the recyclerview
		RecyclerView recyclerView = (RecyclerView) contentLayout.findViewById(R.id.recyclerView);

		// set layout manager
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		ArrayList<BaseRecyclerViewAdapter.ListContainerModel> sections = new ArrayList<>();

		List<ComboItem> plateList = new ArrayList<>();

		// Empty strings count as missing, so a blank phone or date adds no row instead of showing
		// a label with no value.
		if (phoneNumber != null && !"".equals(phoneNumber)) {
			plateList.add(new ComboItem(getResources().getString(R.string.mobile_phone_new), phoneNumber));
		}
		if (registrationDate != null && !"".equals(registrationDate)) {
			plateList.add(new ComboItem(getResources().getString(R.string.contract_date_label), registrationDate));
		}
		// The two types differ in row order: the first shows its package name before the amount
		// and its minimum threshold after it, while the second shows the minimum threshold before
		// the amount.
		if (isTurkcell) {
			if (turkcellOutput.getPaketAdi() != null && !"".equals(turkcellOutput.getPaketAdi())) {
				plateList.add(new ComboItem(getResources().getString(R.string.packet_name_label), turkcellOutput.getPaketAdi()));
			}
		}
		else {
			if (vodafoneOutput.getMinThreshold() != null) {
				plateList.add(new ComboItem(getResources().getString(R.string.min_limit_label), String.format("%s %s", NumberFormatter.format(vodafoneOutput.getMinThreshold(), "###,###,###,###,##0.00"), "TL")));
			}
		}

		// amountText was built in onCreate, so this row sits in the same place for both output
		// types.
		if (amountText != null && !"".equals(amountText)) {
			plateList.add(new ComboItem(getResources().getString(R.string.min_load_quantity_label), amountText));
		}

		if (isTurkcell) {
			if (turkcellOutput.getMinThreshold() != null) {
				plateList.add(new ComboItem(getResources().getString(R.string.min_limit_label), String.format("%s %s", NumberFormatter.format(turkcellOutput.getMinThreshold(), "###,###,###,###,##0.00"), "TL")));
			}
			if (turkcellOutput.getOdemeAraciText() != null && !"".equals(turkcellOutput.getOdemeAraciText())) {
				plateList.add(new ComboItem(getResources().getString(R.string.gsm_tl_payment_tool), turkcellOutput.getOdemeAraciText()));
			}
		}
		else {
			if (vodafoneOutput.getOdemeAraciText() != null && !"".equals(vodafoneOutput.getOdemeAraciText())) {
				plateList.add(new ComboItem(getResources().getString(R.string.gsm_tl_payment_tool), vodafoneOutput.getOdemeAraciText()));
			}
		}

		// create model objects and assign the data
		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", plateList, "", "");
		// There is exactly one section, so allItems below ends up as that section's rows in the
		// order they were added.
		sections.add(model);

		// collect all child items to pass them to the adapter
		List<Object> allItems = new ArrayList<>();
		for (BaseRecyclerViewAdapter.ListContainerModel item : sections)
			allItems.addAll(item.list);

		List<Object> itemsAndSections = new ArrayList<>();
		if (sections.get(0).list != null && sections.get(0).list.size() > 0)
			itemsAndSections.add(new SectionedAdapter.SectionHeader(0, sections.get(0).sectionHeader));

		// initialize the adapter
		BaseRecyclerViewAdapter.AdapterDelegate listeners = new AdapterListeners();
		// The footer is inflated with attachToRoot false, because the adapter, not the
		// RecyclerView, decides where it goes.
		LinearLayout footerView = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.custom_decreasing_topup_details_buttons, recyclerView, false);
		Button updateButton = (Button) footerView.findViewById(R.id.custom_detail_update_button);
		Button cancelButton = (Button) footerView.findViewById(R.id.custom_detail_cancel_button);
		Button previousDateButton = (Button) footerView.findViewById(R.id.custom_detail_previous_date_button);

		// Each click handler reports the click through collectButtonClickEvent first and then
		// calls the matching Listener method.
		updateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				listener.onUpdateClick();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				listener.onCancelClick();
			}
		});

		previousDateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				listener.onPreviousDateClick();
			}
		});

		// No primary view is set; the footer is passed only as the secondary view.
		listeners.primaryView = null;
		listeners.secondaryView = footerView;

		// The adapter gets the flat row list; the raw cast is needed to pass the List<Object>
		// where an ArrayList is expected.
		BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getActivity(), listeners, (ArrayList) allItems);

		// set the adapter to the recyclerview
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Must be implemented by the hosting activity, since onAttach obtains it by casting the
	 * activity.
	 */
	public interface Listener {
		void onPreviousDateClick();

		void onUpdateClick();

		void onCancelClick();
	}
}
