/*
 * Builds the screen of a credit card's future billing-cycle activity from data that other code
 * puts into SessionStore: currency totals in a header, dropdown filters, and a sectioned
 * RecyclerView of activity and summary rows. The host calls refreshView, which reads the card and
 * the entry output, rebuilds the inflated layout inside the fragment's own container, and then
 * either replays a saved filter (showFilteredData) or shows the full entry data (showUnfiltered
 * and buildActivityList). Both paths flatten per-currency lists into the shared itemList, record
 * where each section starts in sectionList, and hand both to a SectionedAdapter around a
 * BaseRecyclerViewAdapter. CardTransactionRowFactory picks a row layout for each item and
 * CardTransactionViewHolder fills it. A dropdown change asks the host activity to load new data
 * for the chosen tag and term values.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.CardActivitiesActivity;
import com.solrotro.pfm.activity.fragmentmaster.CardsMasterFragment;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityModelMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleDataMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardFutureCurrentBillingCycleSummaryLineMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPendingProvisionActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.NumberFormatter;
import app.core.ActivityListener;
import app.core.PoseidonCardChecks;
import app.core.CorporateRowItem;
import app.core.DateFormatter;
import app.core.SessionStore;
import app.core.NoDataViews;
import app.core.SectionedAdapter;

/**
 * Keeps the current card, entry output, inflated views and list buffers in fields, so every build
 * method depends on refreshView having run first in the same view lifetime.
 */
public class CreditCardFutureTransactionsFragment extends BasePFMFragment {

	/**
	 * Keys are prefixed with the class name so they stay distinct from other SessionStore entries.
	 */
	public static String entryOutputTag = CreditCardFutureTransactionsFragment.class.getName() + "ENTRY_OUTPUT_TAG";
	public static String filteredOutputTag = CreditCardFutureTransactionsFragment.class.getName() + "FILTERED_OUTPUT_TAG";
	public static String filteredTagTag = CreditCardFutureTransactionsFragment.class.getName() + "FILTERED_TAG_TAG";
	public static String filteredTermTag = CreditCardFutureTransactionsFragment.class.getName() + "FILTERED_TERM_TAG";
	/**
	 * Marker string placed as a list item by the filtered path, so an empty TL section still gets
	 * one row and a header.
	 */
	public static String emptyArrayTlTransactions = "EMPTY_ARRAY_TL_TRANSACTIONS";
	RecyclerView recyclerView;
	private ViewGroup container = null;
	private LinearLayout dropDownLayout = null;
	private DropDown leftDropDown = null;
	private DropDown rightDropDown = null;
	ActivityListener activityListener = null;
	private TransCardMobileOutput transCard = null;
	/**
	 * Section start positions and the flat row list, both cleared and refilled on every build, so
	 * one build never keeps rows or headers from an earlier one.
	 */
	List<SectionedAdapter.SectionHeader> sectionList = new ArrayList<SectionedAdapter.SectionHeader>();
	List itemList = new ArrayList();

	/**
	 * Read again from SessionStore on each refreshView. It is null until the entry data has been
	 * stored, and in that case only the no-data check at the end of refreshView can run.
	 */
	CardCurrentBillingCycleEntryMobileOutput entryOutput = null;

	public static CreditCardFutureTransactionsFragment newInstance() {
		return new CreditCardFutureTransactionsFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement ActivityListener. Otherwise attaching fails with a
			// ClassCastException carrying the activity's name.
			activityListener = (ActivityListener)activity;
		}
		catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement ActivityListener");
		}
	}

	/**
	 * Returns only an empty holder layout. The real content is inflated later by refreshView,
	 * which must therefore run after this method, because it uses container without a null check.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.container = new LinearLayout(getContext());
		android.view.ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
		this.container.setLayoutParams(layoutParams);
		return this.container;
	}

	/**
	 * Entry point for (re)drawing. It needs both the card under "TRANS_CREDIT_CARD" and the entry
	 * output under entryOutputTag. If the entry output is missing and the card is a
	 * close-network-pack card, a no-data view is shown. In any other missing case the container is
	 * left as it is.
	 */
	public final void refreshView() {
		transCard = (TransCardMobileOutput)SessionStore.get("TRANS_CREDIT_CARD");
		entryOutput = (CardCurrentBillingCycleEntryMobileOutput)SessionStore.get(entryOutputTag);

		// Both the card and the entry output must be in SessionStore for anything to be built.
		if ((transCard != null) && (entryOutput != null)) {
			// Clearing first keeps repeated refreshes from stacking several copies of the content
			// layout in the container.
			if (container.getChildCount() > 0) {
				container.removeAllViews();
			}
			// The dropdown row is not part of this layout. It is inflated separately below and
			// passed to the row factory, which places it above the rows.
			LinearLayout baseLayout = (LinearLayout)((LayoutInflater)getActivity().getSystemService("layout_inflater")).inflate(R.layout.activity_content_credit_cards_card_future_transactions, null);

			android.view.ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
			baseLayout.setLayoutParams(layoutParams);
			container.addView(baseLayout);

			recyclerView = (RecyclerView)container.findViewById(R.id.recyclerView);
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

			// The two-dropdown layout (tag plus term) is used only when the entry output asks for
			// a term list. Otherwise a single tag dropdown is used.
			if (entryOutput.isShowTermList) {
				this.dropDownLayout = ((LinearLayout)LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.two_item_dropdown_layout, recyclerView, false));
			}
			else {
				this.dropDownLayout = ((LinearLayout)LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.one_item_dropdown_layout, recyclerView, false));
			}
			if (GBApplication.isTablet()) {
				dropDownLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.header_gradient));
				dropDownLayout.setPadding((int)getResources().getDimension(R.dimen.twenty_four_dp), 0,
				(int)getResources().getDimension(R.dimen.twenty_four_dp), 0);
			}
			else {
				this.dropDownLayout.setBackgroundColor(-1);
			}

			// A stored filtered output means the user had already filtered. The saved tag and term
			// names restore the dropdown selections, and the filtered data is drawn instead of the
			// full entry data.
			if (null != SessionStore.get(filteredOutputTag)) {
				String selectedTagName = (String)SessionStore.get(filteredTagTag);
				String selectedTermName = (String)SessionStore.get(filteredTermTag);
				CardCurrentBillingCycleDataMobileOutput output = (CardCurrentBillingCycleDataMobileOutput)SessionStore.get(filteredOutputTag);
				setupDropDowns(entryOutput, selectedTagName, selectedTermName);
				showFilteredData(output, transCard);
			}
			else {
				showUnfiltered();
			}
		}
		// Runs after the main branch and only when the entry output is absent, so it never
		// replaces content that was just built above.
		if ((entryOutput == null) && (transCard != null)) {
			if (PoseidonCardChecks.isOnlyCloseNetworkPack(transCard)) {
				container.removeAllViews();
				container.addView(NoDataViews.createNoData(getActivity(), R.drawable.warning_icon, R.string.TRNS_CURR_BL_EMPTY));
			}
		}
	}

	/**
	 * An empty tag and term leave the selected flags from the entry output as they are, and both
	 * dropdowns start at position 0.
	 */
	private void showUnfiltered() {
		setupDropDowns(entryOutput, "", "");
		buildActivityList();
	}

	/**
	 * Fills the dropdowns from entryOutput.tagList and, when isShowTermList is set, from termList.
	 * It marks which item is selected and wires selection listeners that ask the host to load data
	 * for the current pair of values. This writes the selected flag on each list item as a side
	 * effect. It expects dropDownLayout to have been inflated for the same isShowTermList value.
	 */
	private void setupDropDowns(final CardCurrentBillingCycleEntryMobileOutput entryOutput, String tagGroupName, String termText) {
		int selectedPosition;
		if (entryOutput.isShowTermList) {
			leftDropDown = (DropDown)dropDownLayout.findViewById(R.id.leftDropDown);
			rightDropDown = (DropDown)dropDownLayout.findViewById(R.id.rightDropDown);
			leftDropDown.setVisibility(View.VISIBLE);
			rightDropDown.setVisibility(View.VISIBLE);

			List<ComboItem> installmentItemList = new ArrayList<ComboItem>();

			// The term restore compares values without regard to case. For example, if termText
			// equals item 2's itemValue, item 2 is flagged as selected, every other item is
			// unflagged, and selectedPosition becomes 2. If nothing matches, every flag is cleared
			// and position 0 stays selected.
			selectedPosition = 0;
			for (int index = 0; index < entryOutput.termList.size(); index++) {
				ComboItem installmentComboItem = new ComboItem();

				installmentComboItem.setDisplayName(entryOutput.termList.get(index).tagName);
				if (index == 0) {
					// Only the first entry's long text is prefixed with the default-text resource
					// and a dash. Later entries show their tag name alone.
					installmentComboItem.setLongDisplayText(getResources().getString(R.string.TRNS_CURR_BL_INST_DD_DEFAULTTEXT) + "-" + entryOutput.termList.get(index).tagName);
				}
				else {
					installmentComboItem.setLongDisplayText(entryOutput.termList.get(index).tagName);
				}
				if (!TextUtils.isEmpty(termText)) {
					if (termText.equalsIgnoreCase(entryOutput.termList.get(index).itemValue)) {
						entryOutput.termList.get(index).selected = true;
						selectedPosition = index;
					}
					else {
						entryOutput.termList.get(index).selected = false;
					}
				}
				installmentComboItem.setDisplayValue(entryOutput.termList.get(index).itemValue);
				installmentComboItem.setSelectedItem(entryOutput.termList.get(index).selected);
				installmentItemList.add(installmentComboItem);
			}
			rightDropDown.setData(installmentItemList);
			rightDropDown.setSelectedItem(selectedPosition);

			// Both listeners send the current value of both dropdowns, not just the one that
			// changed. Tablets route the request through CardsMasterFragment and phones through
			// CardActivitiesActivity, so the host must match the device type.
			leftDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if (GBApplication.isTablet()) {
						((CardsMasterFragment)getActivity()).loadFutureTransactions(transCard,
								((ComboItem)leftDropDown.spinner.getSelectedItem()).getDisplayValue(),
										((ComboItem)rightDropDown.spinner.getSelectedItem()).getDisplayValue());
					}
					else {
						((CardActivitiesActivity) getActivity()).loadFutureTransactionsData(transCard,
								((ComboItem)leftDropDown.spinner.getSelectedItem()).getDisplayValue(),
										((ComboItem)rightDropDown.spinner.getSelectedItem()).getDisplayValue());
					}
				}

				public void onNothingSelected(AdapterView<?> parent) {}
			});
			rightDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if (GBApplication.isTablet()) {
						((CardsMasterFragment)getActivity()).loadFutureTransactions(transCard,
								((ComboItem)leftDropDown.spinner.getSelectedItem()).getDisplayValue(),
										((ComboItem)rightDropDown.spinner.getSelectedItem()).getDisplayValue());
					}
					else {
						((CardActivitiesActivity) getActivity()).loadFutureTransactionsData(transCard,
								((ComboItem)leftDropDown.spinner.getSelectedItem()).getDisplayValue(),
										((ComboItem)rightDropDown.spinner.getSelectedItem()).getDisplayValue());
					}
				}

				public void onNothingSelected(AdapterView<?> parent) {}
			});
		}
		else {
			// In the single layout, the only dropdown is looked up by the rightDropDown id but
			// stored in leftDropDown, so the tag list below fills it and its listener sends an
			// empty term.
			TextView dropDownTitle = (TextView)dropDownLayout.findViewById(R.id.one_item_dropdown_tag);
			dropDownTitle.setText(getResources().getString(R.string.TRNS_ALL));
			leftDropDown = (DropDown)dropDownLayout.findViewById(R.id.rightDropDown);
			leftDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (GBApplication.isTablet()) {
						((CardsMasterFragment)getActivity()).loadFutureTransactions(transCard,
								((ComboItem)leftDropDown.spinner.getSelectedItem()).getDisplayValue(), "");
					}
					else {
						((CardActivitiesActivity) getActivity()).loadFutureTransactionsData(transCard,
								((ComboItem)leftDropDown.spinner.getSelectedItem()).getDisplayValue(), "");
					}
				}
				public void onNothingSelected(AdapterView<?> parent) {}
			});
		}
		List<ComboItem> transactionTagItemList = new ArrayList<ComboItem>();

		// The tag restore uses a case-sensitive equals, unlike the term restore above. An empty
		// tagGroupName leaves every tag flag as received and selects position 0.
		selectedPosition = 0;
		for (int index = 0; index < entryOutput.tagList.size(); index++) {
			ComboItem transactionTagComboItem = new ComboItem();

			transactionTagComboItem.setDisplayName(entryOutput.tagList.get(index).tagName);
			if (index == 0) {
				transactionTagComboItem.setLongDisplayText(getResources().getString(R.string.TRNS_ALL) + "-" + entryOutput.tagList.get(index).tagName);
			}
			else {
				transactionTagComboItem.setLongDisplayText(entryOutput.tagList.get(index).tagName);
			}
			if (!TextUtils.isEmpty(tagGroupName)) {
				if (tagGroupName.equals(entryOutput.tagList.get(index).itemValue)) {
					entryOutput.tagList.get(index).selected = true;
					selectedPosition = index;
				}
				else {
					entryOutput.tagList.get(index).selected = false;
				}
			}
			transactionTagComboItem.setDisplayValue(entryOutput.tagList.get(index).itemValue);
			transactionTagComboItem.setSelectedItem(entryOutput.tagList.get(index).selected);
			transactionTagItemList.add(transactionTagComboItem);
		}
		leftDropDown.setData(transactionTagItemList);
		leftDropDown.setSelectedItem(selectedPosition);
	}

	/**
	 * Shows the header totals from entryOutput.containerData. It reads dataModelList index 0 as
	 * TL, index 1 as USD or EUR, and index 2 as EUR, so dataModelList must have at least one
	 * element.
	 */
	private void bindHeaderTotals() {
		LinearLayout headerLayout = (LinearLayout)container.findViewById(R.id.credit_cards_header);
		headerLayout.setVisibility(View.VISIBLE);
		if (GBApplication.isTablet()) {
			headerLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.header_gradient));
			headerLayout.setPadding(0, (int) getResources().getDimension(R.dimen.sixteen_dp), 0,
					(int) getResources().getDimension(R.dimen.sixteen_dp));
		}

		TextView tl = (TextView)container.findViewById(R.id.credit_card_total_tl_amount_text);
		TextView usd = (TextView)container.findViewById(R.id.credit_card_total_usd_amount_text);
		TextView eur = (TextView)container.findViewById(R.id.credit_card_total_eur_amount_text);

		TextView tlCur = (TextView)container.findViewById(R.id.tl_currency_label);
		TextView usdCur = (TextView)container.findViewById(R.id.usd_currency_label);
		TextView eurCur = (TextView)container.findViewById(R.id.eur_currency_label);

		LinearLayout usdLayout = (LinearLayout)container.findViewById(R.id.credit_card_transaction_total_usd_amount_layout);
		LinearLayout eurLayout = (LinearLayout)container.findViewById(R.id.credit_card_total_eur_amount_layout);
		LinearLayout tlLayout = (LinearLayout)container.findViewById(R.id.credit_card_total_tl_amount_layout);

		tl.setText(NumberFormatter.format(this.entryOutput.containerData.dataModelList.get(0).totalSpending, "###,###,###,###,##0.00"));
		tlCur.setText("TL");
		tlLayout.setVisibility(View.VISIBLE);

		// compareTo returning 1 means greater than zero. USD is shown only when the card-level USD
		// total is positive, a second model exists, and that model's own spending is positive.
		if ((this.entryOutput.containerData.totalAmountUsd.compareTo(new BigDecimal(0)) == 1) && (this.entryOutput.containerData.dataModelList.size() > 1)&& (this.entryOutput.containerData.dataModelList.get(1).totalSpending.compareTo(BigDecimal.ZERO) > 0)) {
			usd.setText(NumberFormatter.format(this.entryOutput.containerData.dataModelList.get(1).totalSpending, "###,###,###,###,##0.00"));
			usdLayout.setVisibility(View.VISIBLE);
			usdCur.setText("USD");
		}
		else {
			usdLayout.setVisibility(View.GONE);
		}
		// EUR sits at index 2 when both USD and EUR totals are positive, and at index 1 when only
		// EUR is. For example, with models [TL, EUR] and a zero USD total, the first test fails
		// and the else-if reads index 1.
		if ((this.entryOutput.containerData.totalAmountUsd.compareTo(new BigDecimal(0)) == 1) && (this.entryOutput.containerData.totalAmountEur.compareTo(new BigDecimal(0)) == 1) && (this.entryOutput.containerData.dataModelList.size() > 2) && (this.entryOutput.containerData.dataModelList.get(2).totalSpending.compareTo(BigDecimal.ZERO) > 0)) {
			eur.setText(NumberFormatter.format(this.entryOutput.containerData.dataModelList.get(2).totalSpending, "###,###,###,###,##0.00"));
			eurLayout.setVisibility(View.VISIBLE);
			eurCur.setText("EUR");
		}
		else if ((this.entryOutput.containerData.totalAmountEur.compareTo(new BigDecimal(0)) == 1) && (this.entryOutput.containerData.dataModelList.size() > 1)&& (this.entryOutput.containerData.dataModelList.get(1).totalSpending.compareTo(BigDecimal.ZERO) > 0)) {
			eur.setText(NumberFormatter.format(this.entryOutput.containerData.dataModelList.get(1).totalSpending, "###,###,###,###,##0.00"));
			eurLayout.setVisibility(View.VISIBLE);
			eurCur.setText("EUR");
		}
		else {
			eurLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the unfiltered list. If no currency has any activity, the whole content is replaced
	 * by a no-data view and no header is bound. Otherwise one section is made per currency that
	 * has activity, plus TL in every case, with the future-cycle summary lines as a final section.
	 */
	@SuppressWarnings("unchecked")
	private void buildActivityList() {
		ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listContainerModels = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
		// Used as a flag: it ends up 1 if at least one data model has a non-empty activity list.
		int activity = 0;
		for (int index = 0; index < entryOutput.containerData.dataModelList.size(); index++) {
			if ((null != entryOutput.containerData.dataModelList.get(index).activityList) && (entryOutput.containerData.dataModelList.get(index).activityList.size() > 0)) {
				activity |= 1;
			}
		}
		if (activity != 0) {
			bindHeaderTotals();
			for (int index = 0; index < entryOutput.containerData.dataModelList.size(); index++) {
				// A TL model always gets a container entry. Any other currency gets one only if it
				// has activities.
				if (((null != entryOutput.containerData.dataModelList.get(index).activityList) && (entryOutput.containerData.dataModelList.get(index).activityList.size() > 0)) || (entryOutput.containerData.dataModelList.get(index).currency.equals("TL"))) {
					if ((entryOutput.containerData.dataModelList.get(index).currency.equals("TL")) && ((null == entryOutput.containerData.dataModelList.get(index).activityList) || ((null != entryOutput.containerData.dataModelList.get(index).activityList) && (entryOutput.containerData.dataModelList.get(index).activityList.size() == 0)))) {
						// An empty list is added for TL when TL has no activities, so it adds no
						// rows and, because of the size check below, no section header. Every list
						// added here is non-null, so the addAll loop below needs no null check.
						ArrayList<Object> emptyList = new ArrayList<Object>(1);
						listContainerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", emptyList, getResources().getString(R.string.TRNS_A), ""));
					}
					else {
						listContainerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.containerData.dataModelList.get(index).activityList, entryOutput.containerData.dataModelList.get(index).currency + " " + getResources().getString(R.string.TRNS_CURR_BL_SAC), ""));
					}
				}
			}
			if ((null != entryOutput.containerData.activitiesSummaryList)
					&& (entryOutput.containerData.activitiesSummaryList.size() > 0)) {
				listContainerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.containerData.activitiesSummaryList, getResources().getString(R.string.TRNS_FUTURE_CURR_BL_SAC), ""));
			}

			// The flat row order follows the container order: currency lists first, then summary
			// lines. The section start positions computed below depend on this same order.
			itemList.clear();
			for (BaseRecyclerViewAdapter.ListContainerModel li : listContainerModels) {
				itemList.addAll(li.list);
			}
			sectionList.clear();

			int positionIndex = 0;
			if(dropDownLayout!=null) {  //add one because of dropdown view
				positionIndex++;
			}
			// Worked example with the dropdown present: a TL list of 3, a USD list of 2 and a
			// summary list of 1 give headers at 1, 4 and 6.
			for (BaseRecyclerViewAdapter.ListContainerModel li : listContainerModels) {
				if (li.list != null && li.list.size() > 0) {
					sectionList.add(new SectionedAdapter.SectionHeader(positionIndex, li.sectionHeader));
					positionIndex += li.list.size();
				}
			}
			// The row factory receives the raw data models and the dropdown layout. Its view
			// holders read reward descriptions from those models.
			BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getActivity(), new CardTransactionRowFactory(entryOutput.containerData.dataModelList, dropDownLayout, transCard), (ArrayList) itemList);

			// Sized array so that toArray fills it directly with the section headers.
			SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sectionList.size()];
			SectionedAdapter sectionedAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, adapter);
			sectionedAdapter.setSections(sectionList.toArray(dummy));

			recyclerView.setAdapter(sectionedAdapter);
			recyclerView.getAdapter().notifyDataSetChanged();
			((LinearLayout)container.findViewById(R.id.noDataContainer)).setVisibility(View.GONE);
		}
		else {
			// Replaces everything, including the dropdown row, so with no activity at all the user
			// sees only the empty-period message.
			container.removeAllViews();
			container.addView(NoDataViews.createNoData(getActivity(), R.drawable.warning_icon, R.string.TRNS_BL_EMPTY));
		}
	}

	/**
	 * Draws a filtered result the same way as buildActivityList, with two differences. The header
	 * is always bound, and a TL model without activities gets a single marker row, but only when
	 * some other currency has activity. When nothing has activity, the list is still built and the
	 * noDataContainer inside the layout shows a search-empty message, so the dropdowns stay
	 * usable.
	 */
	public final void showFilteredData(CardCurrentBillingCycleDataMobileOutput output, TransCardMobileOutput transCard) {

		LinearLayout headerLayout = (LinearLayout)this.container.findViewById(R.id.credit_cards_header);
		headerLayout.setVisibility(View.VISIBLE);
		if (GBApplication.isTablet()) {
			headerLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.header_gradient));
			headerLayout.setPadding(0, (int) getResources().getDimension(R.dimen.sixteen_dp), 0,
					(int) getResources().getDimension(R.dimen.sixteen_dp));
		}

		TextView tl = (TextView)this.container.findViewById(R.id.credit_card_total_tl_amount_text);
		TextView usd = (TextView)this.container.findViewById(R.id.credit_card_total_usd_amount_text);
		TextView eur = (TextView)this.container.findViewById(R.id.credit_card_total_eur_amount_text);

		TextView tlCur = (TextView)this.container.findViewById(R.id.tl_currency_label);
		TextView usdCur = (TextView)this.container.findViewById(R.id.usd_currency_label);
		TextView eurCur = (TextView)this.container.findViewById(R.id.eur_currency_label);

		LinearLayout usdLayout = (LinearLayout)this.container.findViewById(R.id.credit_card_transaction_total_usd_amount_layout);
		LinearLayout eurLayout = (LinearLayout)this.container.findViewById(R.id.credit_card_total_eur_amount_layout);
		LinearLayout tlLayout = (LinearLayout)this.container.findViewById(R.id.credit_card_total_tl_amount_layout);
		// Same currency-to-index rules as bindHeaderTotals, applied to the filtered output: index
		// 0 is TL, and USD or EUR come from index 1 or 2 depending on which totals are positive.
		tl.setText(NumberFormatter.format(output.dataModelList.get(0).totalSpending, "###,###,###,###,##0.00"));
		tlCur.setText("TL");
		tlLayout.setVisibility(View.VISIBLE);

		if (output.totalAmountUsd.compareTo(new BigDecimal(0)) == 1 && output.dataModelList.size() > 1 && output.dataModelList.get(1).totalSpending.compareTo(BigDecimal.ZERO) > 0) {
			usd.setText(NumberFormatter.format(output.dataModelList.get(1).totalSpending, "###,###,###,###,##0.00"));
			usdLayout.setVisibility(View.VISIBLE);
			usdCur.setText("USD");
		}
		else {
			usdLayout.setVisibility(View.GONE);
		}
		if (output.totalAmountUsd.compareTo(new BigDecimal(0)) == 1
				&& output.totalAmountEur.compareTo(new BigDecimal(0)) == 1
				&& output.dataModelList.size() > 2 && output.dataModelList.get(2).totalSpending.compareTo(BigDecimal.ZERO) > 0) {
			eur.setText(NumberFormatter.format(output.dataModelList.get(2).totalSpending, "###,###,###,###,##0.00"));
			eurLayout.setVisibility(View.VISIBLE);
			eurCur.setText("EUR");
		}
		else if (output.totalAmountEur.compareTo(new BigDecimal(0)) == 1
				&& output.dataModelList.size() > 1 && output.dataModelList.get(1).totalSpending.compareTo(BigDecimal.ZERO) > 0) {
			eur.setText(NumberFormatter.format(output.dataModelList.get(1).totalSpending, "###,###,###,###,##0.00"));
			eurLayout.setVisibility(View.VISIBLE);
			eurCur.setText("EUR");
		}
		else {
			eurLayout.setVisibility(View.GONE);
		}
		ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listContainerModels = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();

		// Set to 1 if at least one filtered model has activities. It decides both whether TL gets
		// the marker row and whether the no-data message appears.
		int activity = 0;
		for (int index = 0; index < output.dataModelList.size(); index++) {
			if ((null != output.dataModelList.get(index).activityList) && (output.dataModelList.get(index).activityList.size() > 0)) {
				activity |= 1;
			}
		}
		for (int index = 0; index < output.dataModelList.size(); index++) {
			if (((null != output.dataModelList.get(index).activityList) && (output.dataModelList.get(index).activityList.size() > 0)) || (output.dataModelList.get(index).currency.equals("TL"))) {
				// When activity is 0, a TL model falls through to the else branch with its own
				// activity list, which may be null or empty. The null check when flattening and
				// the size check when making headers then keep it out of both itemList and
				// sectionList.
				if ((output.dataModelList.get(index).currency.equals("TL")) && ((null == output.dataModelList.get(index).activityList) || ((null != output.dataModelList.get(index).activityList) && (output.dataModelList.get(index).activityList.size() == 0))) && (activity != 0)) {
					// placeholder row shown when TL has no transactions but other currencies do
					List<String> hm = new ArrayList<String>(1);
					hm.add(emptyArrayTlTransactions);
					listContainerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", hm, getResources().getString(R.string.TRNS_A), ""));
				}
				else {
					listContainerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.dataModelList.get(index).activityList, output.dataModelList.get(index).currency + " " + getResources().getString(R.string.TRNS_CURR_BL_SAC), ""));
				}
			}
		}
		if ((output.activitiesSummaryList != null) && (output.activitiesSummaryList.size() > 0)) {
			listContainerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.activitiesSummaryList, getResources().getString(R.string.TRNS_FUTURE_CURR_BL_SAC), ""));
		}

		itemList.clear();
		for (BaseRecyclerViewAdapter.ListContainerModel li : listContainerModels) {
			// Unlike the unfiltered path, this one can hold null lists here (see the TL case
			// above), so they are skipped.
			if (li.list != null) {
				itemList.addAll(li.list);
			}
		}

		sectionList.clear();

		int positionIndex = 0;
		if(dropDownLayout!=null) {  //add one because of dropdown view
			positionIndex++;
		}

		// Only non-empty lists get a header and move the position forward. The marker row counts
		// as one item, so a TL marker section followed by a USD list of 2 gives headers at 1 and 2
		// when the dropdown is present.
		for (BaseRecyclerViewAdapter.ListContainerModel li : listContainerModels) {
			if (li.list != null && li.list.size() > 0) {
				sectionList.add(new SectionedAdapter.SectionHeader(positionIndex, li.sectionHeader));
				positionIndex += li.list.size();
			}
		}
		BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getActivity(), new CardTransactionRowFactory(output.dataModelList, dropDownLayout, transCard), (ArrayList) itemList);

		SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sectionList.size()];
		SectionedAdapter sectionedAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, adapter);
		sectionedAdapter.setSections(sectionList.toArray(dummy));

		recyclerView.setAdapter(sectionedAdapter);
		recyclerView.getAdapter().notifyDataSetChanged();

		// The list adapter is set before this check, so the dropdown row stays visible above the
		// message when a filter matches nothing.
		if (activity == 0) {
			LinearLayout layout = (LinearLayout)container.findViewById(R.id.noDataContainer);
			layout.setVisibility(View.VISIBLE);
			if (layout.getChildCount() > 0) {
				layout.removeAllViews();
			}
			layout.addView(NoDataViews.createNoData(getActivity(), R.drawable.warning_icon, R.string.TRNS_CURR_BL_SEARCH_EMPTY));
		}
		else {
			LinearLayout layout = (LinearLayout)container.findViewById(R.id.noDataContainer);
			layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Drops the recycler's child views before the base teardown. The recyclerView field can be
	 * null if refreshView never built content.
	 */
	@Override
	public void onDestroyView() {
		if(recyclerView!=null) {
			recyclerView.removeAllViews();
		}
		super.onDestroyView();
	}

	/**
	 * Adapter delegate for both paths. It maps each flat item to a view type and layout, and
	 * builds the view holders. It passes the dropdown layout to the base delegate.
	 */
	private static final class CardTransactionRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		/**
		 * The data models from the build (one per currency), not the individual rows. View holders
		 * index this by holder.clickGroup to read rewardDescription.
		 */
		ArrayList<CardCurrentBillingCycleActivityModelMobileOutput> activityList;

		TransCardMobileOutput transCard;

		public CardTransactionRowFactory(List list, LinearLayout dropDownLayout, TransCardMobileOutput transCard) {
			super(dropDownLayout, null);
			this.transCard = transCard;
			// Unchecked cast: callers pass containerData.dataModelList or output.dataModelList.
			// Any other list type fails here or later on element access.
			this.activityList = (ArrayList<CardCurrentBillingCycleActivityModelMobileOutput>)list;
		}

		@Override
		public int getViewTypeFor(int position, Object value) {
			// Every String item gets type 0, whether or not it equals the transactions fragment's
			// tag, so marker rows of any text use the no-tag layout.
			if (value instanceof String) {
				if (((String)value).equalsIgnoreCase(CreditCardTransactionsFragment.emptyTlTransactionsTag))
					return 0;
				return 0;
			}
			// Summary lines pick a layout by entry count: 4 entries give type 2 and 2 entries give
			// type 3. Any other count gives -1, which getItemLayoutId sends to the default
			// billing-cycle layout. bindData then fills nothing for it, because it handles only
			// types 2 and 3.
			if (value instanceof CardFutureCurrentBillingCycleSummaryLineMobileOutput) {
				if (((CardFutureCurrentBillingCycleSummaryLineMobileOutput) value).summaryListRow.size() == 4) {
					return 2;
				}
				else if (((CardFutureCurrentBillingCycleSummaryLineMobileOutput) value).summaryListRow.size() == 2) {
					return 3;
				}
				return -1;
			}
			// Every remaining item, such as billing-cycle and pending-provision activities, uses
			// type 1.
			return 1;
		}

		@Override
		public int getItemLayoutId(int viewType) {
			switch (viewType)
			{
			case 0:
				return R.layout.row_type_credit_card_no_tag;
			case 1:
				return R.layout.row_type_credit_card_current_billing_cycle;
			case 2:
			case 3:
				return R.layout.corporate_row_view_plain;
			default:
				return R.layout.row_type_credit_card_current_billing_cycle;
			}
		}

		/**
		 * The holder gets the view type so that its constructor looks up only the views that exist
		 * in that layout.
		 */
		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			return new CardTransactionViewHolder(activityList, itemView, delegate, listener, viewType, transCard);
		}

		/**
		 * Holds the views for one of the three row shapes. Which fields are set depends on
		 * viewType, and any other field stays null.
		 */
		public static final class CardTransactionViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
			TextView noTagText;

			TextView dayText;

			TextView monthText;

			TextView tagText;

			TextView descriptionText;

			TextView locationText;

			TextView bonusText;

			TextView amountText;

			ImageView statusImage;

			Button postponeButton;

			TransCardMobileOutput transCard;

			/**
			 * Filled only for type 3 (2-entry summary) rows. summaryRowsLeft is filled only for
			 * type 2 (4-entry) rows.
			 */
			public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> summaryRowsRight;

			public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> summaryRowsLeft;
			ArrayList<CardCurrentBillingCycleActivityModelMobileOutput> activityList;

			public CardTransactionViewHolder(ArrayList<CardCurrentBillingCycleActivityModelMobileOutput> activityList, View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, int viewType, TransCardMobileOutput transCard) {
				super(itemView, delegate, listener);
				this.transCard = transCard;
				this.activityList = activityList;
				// Type 0 rows use only the no-tag text view.
				if (viewType == 0) {
					noTagText = (TextView)itemView.findViewById(R.id.row_type_credit_card_no_tag_text);
				}
				else if (viewType == 2) {
					// Both summary types hide the list text and ask the CorporateRowView item for
					// label/value slots sized to the entry count (4 or 2). bindData later writes
					// into those slots.
					TextView tv = (TextView)itemView.findViewById(R.id.listTextView);
					tv.setVisibility(View.GONE);
					CorporateRowView corporateRowView = (CorporateRowView)(itemView);
					ArrayList<BaseRecyclerViewAdapter.IdListClass> rightIds = corporateRowView.createRowIdList(4);
					summaryRowsLeft = CorporateRowView.resolveLabelValueModels(itemView, rightIds);
				}
				else if (viewType == 3) {
					TextView tv = (TextView)itemView.findViewById(R.id.listTextView);
					tv.setVisibility(View.GONE);
					CorporateRowView corporateRowView = (CorporateRowView)(itemView);
					ArrayList<BaseRecyclerViewAdapter.IdListClass> rightIds = corporateRowView.createRowIdList(2);
					summaryRowsRight = CorporateRowView.resolveLabelValueModels(itemView, rightIds);
				}
				else {
					// Types 1 and -1 share the billing-cycle row layout, so both resolve the full
					// set of activity views.
					dayText = (TextView)itemView.findViewById(R.id.activity_day);
					monthText = (TextView)itemView.findViewById(R.id.activity_month);
					tagText = (TextView)itemView.findViewById(R.id.payment_tag);
					locationText = (TextView)itemView.findViewById(R.id.location);
					bonusText = (TextView)itemView.findViewById(R.id.bonus);
					amountText = (TextView)itemView.findViewById(R.id.amount);
					descriptionText = (TextView)itemView.findViewById(R.id.description);
					statusImage = (ImageView)itemView.findViewById(R.id.status_image);
					postponeButton = (Button)itemView.findViewById(R.id.postponeTransaction_button);
				}
			}

			/**
			 * Fills a row according to the runtime class of data. The type checks must agree with
			 * getViewTypeFor, because each branch uses only the views its view type looked up in
			 * the constructor.
			 */
			@Override
			public void bindData(Context context, Object data, int position, boolean isDark, BaseRecyclerViewAdapter.ViewHolder holder) {
				// The label of the section the row belongs to. The billing-cycle branch uses it to
				// choose which amount text to show.
				final String title = holder.label;

				// Sets the empty text only for a string equal to the transactions fragment's tag.
				// Any other string leaves the no-tag text as the layout or an earlier bind left
				// it.
				if (data instanceof String) {
					if (((String)data).equalsIgnoreCase(CreditCardTransactionsFragment.emptyTlTransactionsTag)) {
						noTagText.setText(context.getResources().getString(R.string.TRNS_BL_EMPTY));
					}
				}
				else if (data instanceof CardCurrentBillingCycleActivityMobileOutput) {
					CardCurrentBillingCycleActivityMobileOutput rowData = (CardCurrentBillingCycleActivityMobileOutput)data;
					String day = "";
					String month = "";
					// Bonus text is made visible again here because the pending-provision branch
					// hides it and rows can be reused across the two kinds.
					bonusText.setVisibility(View.VISIBLE);
					amountText.setTextColor(-14606047);
					bonusText.setTextColor(-14606047);

					// The amount comes from amountInfoForIconColor for three of the labels checked
					// and from reward for the adjustment label. For any other label the amount
					// text is left unchanged in this call.
					if (title.equals(context.getResources().getString(R.string.TRNS_A))) {
						amountText.setText(rowData.amountInfoForIconColor.amountStr);
					}
					else if (title.equals(context.getResources().getString(2131101025))) {
						amountText.setText(rowData.amountInfoForIconColor.amountStr);
					}
					else if (title.equals(context.getResources().getString(R.string.TRNS_CURR_BL_PP))) {
						amountText.setText(rowData.amountInfoForIconColor.amountStr);
					}
					else if (title.equals(context.getResources().getString(R.string.TRNS_CURR_BL_ADJUSTMENT_INFO))) {
						amountText.setText(rowData.reward);
					}
					// transactionDate must contain at least two slash-separated parts: the first
					// is shown as the day, and the second is parsed as a month number for
					// DateFormatter. A missing part or a non-numeric month throws.
					String[] date = rowData.transactionDate.split("/");
					day = date[0];
					month = DateFormatter.getMonthName(Integer.parseInt(date[1]), context);

					dayText.setText(day);
					monthText.setText(month.toUpperCase());

					// Gold-card rows show the description in the tag slot and blank the other
					// texts.
					if (rowData.goldCard) {
						tagText.setText(rowData.description);
						descriptionText.setText("");
						locationText.setText("");
						bonusText.setText("");
					}
					else {
						tagText.setText(rowData.tagName);
						String description = rowData.description;
						descriptionText.setText(description);
						description = "";
						// Location text is the installment followed by a space, then the merchant
						// city. Either part is left out when null.
						if (rowData.installment != null) {
							description = description + rowData.installment + " ";
						}
						if (rowData.merchantCity != null) {
							description = description + rowData.merchantCity;
						}
						locationText.setText(description);
						// The same variable is reused to build the bonus line. For example, reward
						// "+5" and flexi reward "2" give "+5 - 2". A flexi reward alone is used
						// without the separator.
						description = "";
						if (rowData.rewardWithLeftSign != null) {
							description = description + rowData.rewardWithLeftSign;
						}
						if (!TextUtils.isEmpty(rowData.flexiReward)) {
							if (!"".equals(description)) {
								description = description + " - " + rowData.flexiReward;
							}
							else {
								description = rowData.flexiReward;
							}
						}
						// The reward description from this holder's data model is appended only
						// when some bonus text was built.
						if (!"".equals(description) && null != activityList.get(holder.clickGroup)) {
							description = description + " " + activityList.get(holder.clickGroup).rewardDescription;
						}
						bonusText.setText(description);

						// Codes 1, 2 and 3 each get their own fill colour. Code 0, any other code
						// and a missing amountInfoForIconColor all share one colour.
						if (rowData.amountInfoForIconColor != null) {
							if (rowData.amountInfoForIconColor.iconColor == 1) {
								((GradientDrawable)statusImage.getBackground()).setColor(0xFF5BAC25);
							}
							else if (rowData.amountInfoForIconColor.iconColor == 0) {
								((GradientDrawable)statusImage.getBackground()).setColor(0xFF929292);
							}
							else if (rowData.amountInfoForIconColor.iconColor == 2) {
								((GradientDrawable)statusImage.getBackground()).setColor(0xFFE79218);
							}
							else if (rowData.amountInfoForIconColor.iconColor == 3) {
								((GradientDrawable)statusImage.getBackground()).setColor(0xFFCC0000);
							}
							else {
								((GradientDrawable)statusImage.getBackground()).setColor(0xFF929292);
							}
						}
						else {
							((GradientDrawable)statusImage.getBackground()).setColor(0xFF929292);
						}
					}
				}
				else if (data instanceof CardPendingProvisionActivityMobileOutput) {
					// Pending provisions hide the bonus text. Their amountInfoForIconColor is read
					// without a null check, so it must be set.
					CardPendingProvisionActivityMobileOutput rowData = (CardPendingProvisionActivityMobileOutput)data;
					String day = "";
					String month = "";
					bonusText.setVisibility(View.INVISIBLE);
					amountText.setTextColor(-14606047);

					amountText.setText(rowData.amountInfoForIconColor.amountStr);

					// transactionDateAndTime is split on a space: the part after it goes into the
					// tag slot, and the part before it is split on slashes into day and month
					// number, as in the branch above.
					String[] date = rowData.transactionDateAndTime.split(" ");
					tagText.setText(date[1]);
					String[] splitedDate = date[0].split("/");
					day = splitedDate[0];
					month = DateFormatter.getMonthName(Integer.parseInt(splitedDate[1]), context);

					dayText.setText(day);
					monthText.setText(month.toUpperCase());

					// Information and merchant name are joined with a space, and either is left
					// out when null.
					String description = "";

					if (rowData.information != null) {
						description = description + rowData.information + " ";
					}
					if (rowData.merchantName != null) {
						description = description + rowData.merchantName;
					}
					descriptionText.setText(description);
					locationText.setText(rowData.merchantCity);

					if (rowData.amountInfoForIconColor.iconColor == 1) {
						((GradientDrawable)statusImage.getBackground()).setColor(0xFF5BAC25);
					}
					else if (rowData.amountInfoForIconColor.iconColor == 0) {
						((GradientDrawable)statusImage.getBackground()).setColor(0xFF929292);
					}
					else if (rowData.amountInfoForIconColor.iconColor == 2) {
						((GradientDrawable)statusImage.getBackground()).setColor(0xFFE79218);
					}
					else if (rowData.amountInfoForIconColor.iconColor == 3) {
						((GradientDrawable)statusImage.getBackground()).setColor(0xFFCC0000);
					}
					else {
						((GradientDrawable)statusImage.getBackground()).setColor(0xFF929292);
					}
				}
				else if (data instanceof CardFutureCurrentBillingCycleSummaryLineMobileOutput) {
					// Each summary entry becomes a row item with its display name and display
					// value, both in strong text of one shared colour.
					ArrayList<CorporateRowItem> items = new ArrayList<CorporateRowItem>();
					for (int i = 0; i < ((CardFutureCurrentBillingCycleSummaryLineMobileOutput) data).summaryListRow.size(); i++) {
						CorporateRowItem item = new CorporateRowItem(((CardFutureCurrentBillingCycleSummaryLineMobileOutput) data).summaryListRow.get(i).displayName, ((CardFutureCurrentBillingCycleSummaryLineMobileOutput) data).summaryListRow.get(i).displayValue, 0xFF212121, 0xFF212121);
						item.leftTextStrong = true;
						item.rightTextStrong = true;
						items.add(item);
					}

					// Writes into the slots resolved for this view type in the constructor. Type 2
					// and type 3 use separate fields, so a summary line whose size gives neither
					// type fills nothing.
					if (viewType == 2) {
						CorporateRowView.applyDataToModels(summaryRowsLeft, items);
					}
					else if (viewType == 3) {
						CorporateRowView.applyDataToModels(summaryRowsRight, items);
					}
				}
			}
		}
	}
}
