/*
 * Lists mobile transfer history records for three process types and lets the user filter them by
 * status. The screen first shows the response passed in through applySavedData. Choosing a type in
 * typeDropDown empties the list, resets the status filter to its first entry and requests that
 * type's history, whose success callback feeds showHistory. Choosing a status filters the last
 * loaded historyData into displayedActivities without a new request. Rows are built by
 * CepBankRowFactory, whose binding reads selectedProcessType to pick the number, colour and amount
 * shown, and tapping a row opens the detail page for that record.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CepBankOperationDetailPageInitializeContainer;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MobileTransferHistoryContainerMobileOutput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MobileTransferHistoryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.ActionCodeTable;
import app.core.DateFormatter;
import app.core.IntValued;
import app.core.MobileTransferHistoryContainerMobileMapping;
import app.core.MobileTransferHistoryContainerMobileMapping2;
import app.core.MobileTransferHistoryContainerMobileMapping3;
import app.core.NoDataViews;
import app.core.NumberFormatter;
import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;

public class CepBankOperationListActivity extends BaseTransactionActivity {

	private ViewGroup rootView;
	private RecyclerView recyclerView;

	private DropDown statusDropDown;

	private DropDown typeDropDown;

	/**
	 * Status code used to filter rows; ActionCodeTable.eighthCode, the first status entry, keeps
	 * every row.
	 */
	private String selectedActiveInd;
	/**
	 * Current process type, one of R, Q or S; it picks which history service is called and also
	 * changes how rows are bound, so it has to match the loaded historyData.
	 */
	private String selectedProcessType;
	/**
	 * True until the first non-empty history is shown; that display creates displayedActivities,
	 * so the list stays null while every response so far has been empty.
	 */
	private boolean firstLoad;

	/**
	 * Latest history passed to showHistory, null while a new type's request is pending; the status
	 * filter always reads from this.
	 */
	private MobileTransferHistoryContainerMobileOutput historyData;
	/**
	 * Response given through applySavedData; createContentView shows it as the initial list.
	 */
	MobileTransferHistoryContainerMobileOutput lastResponse;
	private List<MobileTransferHistoryMobileOutput> displayedActivities;

	@Override
	public void applySavedData(BaseOutputBean initialData, BaseOutputBean customArgs) {
		super.applySavedData(initialData, customArgs);
		lastResponse = ((MobileTransferHistoryContainerMobileOutput) initialData);
	}

	@Override
	public void initFromBundle(Bundle extras) {
		ScreenUtils.setScreenOrientation(this, getResources().getInteger(2131427333));
		needChangeKey = true;
		super.initFromBundle(extras);
	}

	@Override
	public View createContentView() {
		this.rootView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_cepbank_operation_list, rootView);

		statusDropDown = (DropDown) rootView.findViewById(R.id.processStatusDropDown);
		typeDropDown = (DropDown) rootView.findViewById(R.id.processTypeDropDown);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(CepBankOperationListActivity.this));

		setupStatusDropDown();

		setupTypeDropDown();

		// These defaults match the first entry of each drop down, so the state agrees with the
		// initial selection: no status filtering and type R.
		selectedActiveInd = ActionCodeTable.eighthCode;
		selectedProcessType = "R";

		firstLoad = true;

		// Renders the saved response; because firstLoad is true, a non-empty one gets its own copy
		// in displayedActivities.
		showHistory(lastResponse);

		return rootView;
	}

	private void setupStatusDropDown() {

		// Define status for drop down items

		final List<String> items = Arrays.asList(getResources().getString(2131104496),
				getResources().getString(2131104500),
				getResources().getString(2131104497), getResources()
				.getString(2131104499));

		// Values line up by index with the display strings above, so both lists must keep the same
		// order and length.
		final List<String> values = Arrays.asList(ActionCodeTable.eighthCode, ActionCodeTable.fourthCode,
				ActionCodeTable.fifthCode, ActionCodeTable.seventhCode);

		List<ComboItem> comboItems = new ArrayList<ComboItem>();
		for (int i = 0; i < items.size(); i++) {
			ComboItem cItem = new ComboItem();

			cItem.setDisplayName(items.get(i));
			cItem.setDisplayValue(values.get(i));
			// Only the first entry starts flagged as selected, in step with setSelectedItem(0)
			// below.
			if (i == 0) {
				cItem.setSelectedItem(true);
			}
			comboItems.add(cItem);

		}
		statusDropDown.setData(comboItems);
		statusDropDown.setSelectedItem(0);
		statusDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				/*
				 * Filtering for processes list
				 */
				selectedActiveInd = statusDropDown.items.get(arg2).getDisplayValue();

				// displayedActivities is emptied and refilled in place, so each filter starts
				// again from the full historyData, not from the previous filter's result.
				if (displayedActivities != null) {
					displayedActivities.clear();
				}
				if (historyData != null && historyData.activities != null && historyData.activities.size() > 0) {
					// The first status value keeps every row; any other value keeps only rows
					// whose activeInd equals it, e.g. choosing fourthCode over rows with
					// fourthCode, fifthCode, fourthCode leaves two rows.
					if (selectedActiveInd.equals(ActionCodeTable.eighthCode)) {
						displayedActivities.addAll(historyData.activities);
					}
					else {
						// filtering
						for (int i = 0; i < historyData.activities.size(); i++) {
							if (historyData.activities.get(i).activeInd.equals(selectedActiveInd)) {
								displayedActivities.add(historyData.activities.get(i));
							}
						}
					}
				}

				LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.nodata_layout);
				// Show the filtered list, or the no-data view when nothing is left after filtering
				if (displayedActivities == null || displayedActivities.size() == 0) {
					// The no-data view is added only once and afterwards just shown or hidden, so
					// repeated empty results do not stack views.
					if (linearLayout.getChildCount() == 0) {
						linearLayout.addView(NoDataViews.createNoData(CepBankOperationListActivity.this,
								2130838232, 2131104713));
					}
					linearLayout.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
				}
				else {
					linearLayout.setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);

					// A new adapter is set over the filtered list each time rather than updating
					// the old one.
					CepBankRowFactory itemFactory = new CepBankRowFactory();
					recyclerView.setAdapter(new BaseRecyclerViewAdapter(CepBankOperationListActivity.this,
							itemFactory, (ArrayList) displayedActivities));
					recyclerView.getAdapter().notifyDataSetChanged();
				}

			}
		});

	}

	/*
	 * Sets up the process type drop down.
	 * Selecting a type resets the status drop down and
	 * calls the matching history service.
	 */

	private void setupTypeDropDown() {

		final List<String> items = Arrays.asList(getResources().getString(2131104502),
				getResources().getString(2131104503),
				getResources().getString(2131104504));

		final List<String> values = Arrays.asList("R", "Q", "S");

		List<ComboItem> comboItems = new ArrayList<ComboItem>();
		for (int i = 0; i < items.size(); i++) {
			ComboItem cItem = new ComboItem();

			cItem.setDisplayName(items.get(i));
			cItem.setDisplayValue(values.get(i));
			if (i == 0) {
				cItem.setSelectedItem(true);
			}
			comboItems.add(cItem);

		}
		typeDropDown.setData(comboItems);
		typeDropDown.setSelectedItem(0);
		typeDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				/*
				 * Filtering by process type
				 */

				selectedProcessType = typeDropDown.items.get(arg2).getDisplayValue();
				// The last status entry's label depends on the type: Q gets one string, R and S
				// share another, while its value stays seventhCode.
				String statusValue = selectedProcessType.equals("Q") ? getResources().getString(
						2131104498) : getResources().getString(
						2131104499);
				statusDropDown.items.get(statusDropDown.items.size() - 1).setDisplayName(statusValue);

				// Resets the filter to the first entry: the previously shown item loses its
				// selected flag, the first one gains it, and setData runs again so the relabelled
				// entry appears.
				statusDropDown.setSelectedItem(0);
				ComboItem selectedItem = (ComboItem) statusDropDown.spinner.getSelectedItem();

				selectedItem.setSelectedItem(false);

				statusDropDown.items.get(0).setSelectedItem(true);
				statusDropDown.setData(statusDropDown.items);
				// Keeps the filter field in step with the reset drop down, so the new response is
				// shown unfiltered.
				selectedActiveInd = statusDropDown.items.get(0).getDisplayValue();

				// Rows of the previous type are removed until the new type's history arrives.
				showHistory(null);

				// Each type calls its own mapping with no input; on success the response replaces
				// the list, and failures go to the navigator's default error handling since no
				// error callback is given.
				if (selectedProcessType.equals("R")) {
					new AccountDetailNavigator(new WeakReference<Activity>(CepBankOperationListActivity.this))
					.launch(null, new MobileTransferHistoryContainerMobileMapping2(),
							new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							showHistory((MobileTransferHistoryContainerMobileOutput) result);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
				else if (selectedProcessType.equals("Q")) {
					new AccountDetailNavigator(new WeakReference<Activity>(CepBankOperationListActivity.this))
					.launch(null, new MobileTransferHistoryContainerMobileMapping(),
							new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							showHistory((MobileTransferHistoryContainerMobileOutput) result);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
				else if (selectedProcessType.equals("S")) {
					new AccountDetailNavigator(new WeakReference<Activity>(CepBankOperationListActivity.this))
					.launch(null, new MobileTransferHistoryContainerMobileMapping3(),
							new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							showHistory((MobileTransferHistoryContainerMobileOutput) result);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}

		});

	}

	/*
	 * Shows the given history list, or the no-data view when it is empty.
	 */
	private void showHistory(MobileTransferHistoryContainerMobileOutput history) {
		// Stored before anything else so the status filter works on the latest response, including
		// null while a request is pending.
		historyData = history;
		LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.nodata_layout);
		// Show the list, or the no-data view when there is no data
		if (historyData == null || historyData.activities == null || historyData.activities.size() == 0) {
			if (linearLayout.getChildCount() == 0) {
				linearLayout.addView(NoDataViews.createNoData(CepBankOperationListActivity.this,
						2130838232, 2131104713));
			}
			linearLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
		else {
			linearLayout.setVisibility(ViewGroup.GONE);
			recyclerView.setVisibility(ViewGroup.VISIBLE);
			CepBankRowFactory itemFactory = new CepBankRowFactory();
			// The first non-empty response is copied into a new displayedActivities list, which
			// the status filter later refills.
			if (firstLoad) {
				firstLoad = false;

				displayedActivities = new ArrayList();
				displayedActivities.addAll(historyData.activities);

				recyclerView.setAdapter(new BaseRecyclerViewAdapter(this, itemFactory,
						(ArrayList) displayedActivities));
			}
			else {
				((BaseRecyclerViewAdapter) (recyclerView.getAdapter())).items.clear();
				// Later responses first clear the list held by the current adapter, then a new
				// adapter is built directly over the response's own activities list.
				recyclerView.setAdapter(new BaseRecyclerViewAdapter(this, itemFactory,
						(ArrayList) historyData.activities));
			}
		}
	}

	/**
	 * Supplies the row layout and view holders to BaseRecyclerViewAdapter; binding reads the
	 * activity's selectedProcessType at the moment each row is bound.
	 */
	private final class CepBankRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		public final class CepBankViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

			TextView activityDay;
			TextView activityMonth;
			TextView processName;
			TextView amount;
			TextView status;
			TextView phoneNumber;
			ImageView statusImage;

			public CepBankViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate provider,
					BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
				super(itemView, provider, onItemClickListener);

				activityDay = (TextView) itemView.findViewById(R.id.activity_day);
				activityMonth = (TextView) itemView.findViewById(R.id.activity_month);
				processName = (TextView) itemView.findViewById(R.id.process_name);
				amount = (TextView) itemView.findViewById(R.id.amount);
				status = (TextView) itemView.findViewById(R.id.status);
				phoneNumber = (TextView) itemView.findViewById(R.id.phone_number);
				statusImage = (ImageView) itemView.findViewById(R.id.statusImage);

			}

			@Override
			public void bindData(final Context context, final Object item, int position, boolean isSelected,
					BaseRecyclerViewAdapter.ViewHolder holder) {

				// This local shadows the activity's historyData field; here it holds a single
				// row's record.
				MobileTransferHistoryMobileOutput historyData = (MobileTransferHistoryMobileOutput) item;

				// processDate is split on '/': part 0 is the day and part 1 the month number, e.g.
				// parts 15 and 03 give day text 15 and month 3, whose name is shown in upper case.
				activityMonth.setText(DateFormatter.getMonthName(
						Integer.parseInt(historyData.processDate.split("/")[1]), CepBankOperationListActivity.this)
						.toUpperCase());
				activityDay.setText(historyData.processDate.split("/")[0]);

				processName.setText(historyData.processName);
				status.setText(historyData.processStatus);

				// Status dot colour by activeInd: fifthCode and sixthCode share one colour,
				// fourthCode has another, seventhCode depends on the type, and any other code
				// leaves the background colour as it was.
				if (historyData.activeInd.equals(ActionCodeTable.fifthCode)
						|| historyData.activeInd.equals(ActionCodeTable.sixthCode)) {
					((GradientDrawable) statusImage.getBackground()).setColor(ContextCompat.getColor(context,
							2131493135));
				}
				else if (historyData.activeInd.equals(ActionCodeTable.fourthCode)) {
					((GradientDrawable) statusImage.getBackground()).setColor(ContextCompat.getColor(context,
							2131493134));
				}
				else if (historyData.activeInd.equals(ActionCodeTable.seventhCode)) {
					if (selectedProcessType.equals("Q") || selectedProcessType.equals("S")) {
						((GradientDrawable) statusImage.getBackground()).setColor(ContextCompat.getColor(context,
								2131493131));
					}
					else {
						((GradientDrawable) statusImage.getBackground()).setColor(ContextCompat.getColor(context,
								2131493133));
					}
				}
				status.setTextColor(-14606047);

				// Q and S rows show the target number, R rows the phone number.
				if (selectedProcessType.equals("Q") || selectedProcessType.equals("S")) {
					phoneNumber.setText(historyData.targetNumFormatted);
				}
				else {
					phoneNumber.setText(historyData.phoneNumFormatted);
				}

				/*
				 * If type is R do not show amount
				 */
				if (selectedProcessType.equals("R")) {
					if (amount.getVisibility() != View.GONE) {
						amount.setVisibility(View.GONE);
					}
				}
				else {
					if (amount.getVisibility() != View.VISIBLE) {
						amount.setVisibility(View.VISIBLE);
					}

					// Non-R rows show the amount grouped by thousands with two decimals, followed
					// by TL.
					amount.setText(NumberFormatter.format(historyData.transactionAmount, "###,###,###,###,##0.00")
							.toString() + " TL");
				}

				// The listener is replaced at every bind, so a reused holder opens the record it
				// currently shows.
				holder.itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// goto detail page
						CepBankOperationDetailPageInitializeContainer pageParams = new CepBankOperationDetailPageInitializeContainer();
						// The detail page gets the tapped record and the type selected at click
						// time, and is opened through the detail page key.
						pageParams.mobileTransferHistoryMobileOutput = (MobileTransferHistoryMobileOutput) item;
						pageParams.selectedProcessType = selectedProcessType;

						new AccountDetailNavigator(new WeakReference<Activity>(CepBankOperationListActivity.this)).launchServiceAndFinish(
								"cs//mntr/cepbankoperations/detail", null, pageParams);

					}
				});
			}
		}

		@Override
		public int getItemLayoutId(int viewType) {
			// Every row uses the same layout whatever the viewType.
			return R.layout.row_type_cepbank_operation;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView,
				BaseRecyclerViewAdapter.AdapterDelegate provider,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			return new CepBankViewHolder(itemView, provider, onItemClickListener);
		}
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeCepBankOperations;
	}
}
