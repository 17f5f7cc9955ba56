/*
 * Shows a daily summary of cheques and promissory notes as four fixed sections in a recycler list:
 * payment cheques, collateral cheques, pending notes and charged notes. When a section is tapped,
 * it opens the matching detail list. applySavedData must run before createContentView, because the
 * view reads summaryModel.detailText and the four-entry sections list that applySavedData builds.
 * The adapter delegate and view holder build their rows from the shared summaryModel, and the
 * index 0 to 3 serves as both list position and section key. A tap calls a service with that
 * section's date input and, on success, navigates to the cheque list or note list page.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MyCheckListPageOutput;
import com.solrotro.android.common.pageinitializationparameters.NotePaymentListPageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksAndNotesSummaryInfoDatesMobileInput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksAndNotesSummaryInfoItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksAndNotesSummaryInfoModelMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.ChecksAndNotesSummaryInfoSectionMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.ChecksContainerWithIdBinding;
import app.core.CorporateRowItem;
import app.core.SessionStore;
import app.core.MyPromissoryNotesContainerWithIdBinding;
import core.NavigationTarget;
import app.core.RequestType;
import app.core.SessionManager;

public class MyChecksAndNotesDailyInfoListActivity extends RecyclerViewListActivity {
	
	/**
	 * Response stored by applySavedData; every section, header and date lookup reads from it, and
	 * the count helpers treat it being null as zero items.
	 */
	private ChecksAndNotesSummaryInfoModelMobileOutput summaryModel;
	/**
	 * After applySavedData this always holds four entries, in the same order as the getSection
	 * indexes; an empty section fills any slot whose list is missing so positions keep lining up.
	 */
	public ArrayList<ChecksAndNotesSummaryInfoSectionMobileOutput> sections;

	private LinearLayout infoLayout;
	private TextView infoText;
	private ViewGroup rootView;

	/**
	 * Gives each section that has items its own view type, so each holder is built with a row
	 * count sized to that section.
	 */
	private final class SectionAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final int getViewTypeFor(int position, Object item) {

			final ChecksAndNotesSummaryInfoSectionMobileOutput model = (ChecksAndNotesSummaryInfoSectionMobileOutput) item;
			if (null != model.items) {
				// The position becomes the view type so SectionViewHolder can call
				// getSection(viewType); for example, pending notes at position 2 with three items
				// gets a holder with six rows.
				return position;
			}
			else {
				// Sections without items share a single view type
				return CardSelectionKeys.MULTI_SELECTION_REQUEST_CODE;
			}
		}

		@Override
		public final int getItemLayoutId(int viewType) {

			// Every view type uses the same row layout; only the number of label/value rows
			// created in the holder differs.
			return R.layout.corporate_row_view_plain_with_arrow;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {

			return new SectionViewHolder(view, delegate, viewType, listener);
		}
	}

	private final class SectionViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		/**
		 * Label/value models resolved from the row view; bindData fills them in order through
		 * applyDataToModels.
		 */
		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rows;
		TextView titleView;

		public SectionViewHolder(View item, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {

			super(item, delegate, listener);

			// This text view carries the section header set in bindData.
			titleView = (TextView) item.findViewById(R.id.listTextView);

			// The view type is used as a section index; for sections with items it equals the list
			// position 0 to 3.
			ChecksAndNotesSummaryInfoSectionMobileOutput arrayList = getSection(viewType);

			ArrayList<BaseRecyclerViewAdapter.IdListClass> rowIdList = null;
            if (arrayList != null){
            	// Two rows per item, a count row and an amount row, matching the pairs bindData
            	// adds; two currencies give four rows.
            	rowIdList = ((CorporateRowView) item).createRowIdList(2 * arrayList.items.size());
            }
            else{
            	// One row, for the no-data message bindData shows.
            	rowIdList = ((CorporateRowView) item).createRowIdList(1);
            }
			rows = CorporateRowView.resolveLabelValueModels(item, rowIdList);
		}

		@Override
		public final void bindData(Context context, Object itemData, int position, boolean newData, BaseRecyclerViewAdapter.ViewHolder holder) {

			// Sections with items render count/amount pairs per currency; any other section shows
			// summaryModel.noDataText under its header.
			if (null != ((ChecksAndNotesSummaryInfoSectionMobileOutput) itemData).items) {
				final ChecksAndNotesSummaryInfoSectionMobileOutput model = (ChecksAndNotesSummaryInfoSectionMobileOutput) itemData;
				final ArrayList<CorporateRowItem> items = new ArrayList<CorporateRowItem>();
				
				titleView.setText(getSectionHeader(position));

				for (ChecksAndNotesSummaryInfoItemMobileOutput item : model.items) {

					String title = "";
					// The record count is shown as its plain string, with no number formatting.
					String content = item.record_count.toString();

					// Positions 0 and 1 use the cheque wording, 2 and 3 the note wording, and any
					// other position none, so the label reads trimmed currency, that wording and
					// the count word, separated by spaces.
					title = item.currency.trim() + " " + ((position == 0 || position == 1) ? MyChecksAndNotesDailyInfoListActivity.this.getResources().getString(R.string.cepsubesi_TotalValueCheque) : (position == 2 || position == 3) ? MyChecksAndNotesDailyInfoListActivity.this.getResources().getString(R.string.cepsubesi_TotalValueNote) : "") + " " + 
							context.getResources().getString(R.string.cepsubesi_Count);
					// The same colour value is passed for both the left and right text.
					CorporateRowItem rowItem = new CorporateRowItem(title, content, -14606047, -14606047);
					// The count row has a strong label and value. The amount row after it keeps the
					// defaults.
					rowItem.leftTextStrong = true;
					rowItem.rightTextStrong = true;
					rowItem.showTitle = true;
					items.add(rowItem);

					title = item.currency.trim() + " " + context.getResources().getString(R.string.cepsubesi_TotalAmount);
					// The pattern asks for digit grouping and exactly two decimals, and the
					// trimmed currency code is appended after a space.
					content = NumberFormatter.format(item.total_sum,"###,###,###,###,##0.00") + " " + item.currency.trim();
					rowItem = new CorporateRowItem(title, content, -14606047, -14606047);

					items.add(rowItem);

				}

				// Rows and items are paired in order; this lines up because the holder's row count
				// was sized from the same section, since view type equals position.
				CorporateRowView.applyDataToModels(rows, items);
			}
			else
			{
				final ArrayList<CorporateRowItem> items = new ArrayList<CorporateRowItem>();
				
				titleView.setText(getSectionHeader(position));

				// No-data row: the title comes from the model and the value side stays empty.
				String title = summaryModel.noDataText;
				String content = "";

				CorporateRowItem rowItem = new CorporateRowItem(title, content);
				rowItem.leftTextStrong = true;
				rowItem.showTitle = true;
				items.add(rowItem);

				CorporateRowView.applyDataToModels(rows, items);
			}

		}
	}
	
	@Override
	public final void applySavedData(BaseOutputBean response, BaseOutputBean aDetailOutputBean) {
		// The response must be the summary model type or this cast throws ClassCastException.
		summaryModel = ((ChecksAndNotesSummaryInfoModelMobileOutput) response);
		sections = new ArrayList<ChecksAndNotesSummaryInfoSectionMobileOutput>();
		
		// Fixed order of four matches the index mapping used by getSection, getSectionHeader and
		// getSectionDates.
		for (int i = 0; i < 4; i++) {
			
			ChecksAndNotesSummaryInfoSectionMobileOutput tmp = getSection(i);
			if(null != tmp)
				sections.add(tmp);
			else
				sections.add(new ChecksAndNotesSummaryInfoSectionMobileOutput());
		}
	}

	@Override
	public final View createContentView() {

		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.corporate_my_checks_notes_daily_info_list_view, null);
		infoText = (TextView) rootView.findViewById(R.id.infoText);
		infoLayout = (LinearLayout) rootView.findViewById(R.id.infoLayout);

		// The info banner is shown for every summary, carrying the model's detail text.
		infoLayout.setVisibility(View.VISIBLE);
		infoText.setText(summaryModel.detailText);
		
		BaseRecyclerViewAdapter.ListContainerModel aListContainerModel;
		// The container wraps the sections list; SectionAdapter receives each entry as the item in
		// getViewTypeFor and bindData.
		aListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", sections, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs( new SectionAdapter(), aListContainerModel);

		// listArgs is assigned above before initViews runs on the inflated root.
		initViews(rootView);
		return rootView;
	}
	
	@Override
	public final EmptyStateModel getContentConfig() {

		// Both branches build the same model, so the corporate flag does not change the result;
		// only isEmpty varies it.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return new EmptyStateModel(isEmpty(), R.string.cepsubesi_MyChecksAndNotesRequestPage_PageTitle, 2130838249, false);
		}
		else {
			return new EmptyStateModel(isEmpty(), R.string.cepsubesi_MyChecksAndNotesRequestPage_PageTitle, 2130838249, false);
		}
	}

	@Override
	public final void onItemClick(final View view, final int pos, final int groupPosition, final int childPosition)
	{

		super.onItemClick(view, pos, groupPosition, childPosition);
		// The tapped item and its index are read back from SessionStore after the superclass
		// handles the click.
		final Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		final int selectedIndex = (int)SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
		// Only section objects lead anywhere: indexes 0 and 1 start the cheque flow, 2 and 3 the
		// note flow, and other indexes do nothing.
		if (selectedItem instanceof ChecksAndNotesSummaryInfoSectionMobileOutput)
		{
			final boolean paymentCheck = selectedIndex == 0 || selectedIndex == 1;

			if (paymentCheck)
			{

				{
					String transactionCode = "";
					// Payment cheques map to "K" and collateral cheques to "T"; the code is
					// carried to the list page as checkType.
					if (selectedIndex == 0) {
						transactionCode = "K";
					}
					else if (selectedIndex == 1) {
						transactionCode = "T";
					}

					// Copied into a final local so the anonymous success callback can capture it.
					final String checkType = transactionCode;
					final ChecksAndNotesSummaryInfoDatesMobileInput dates = getSectionDates(selectedIndex);
					// Sends the section's date input through the cheque binding; on success the
					// response plus a page output holding checkType and the same dates go to the
					// cheque list page.
					new AccountDetailNavigator(new WeakReference<>(this)).launch(
							dates,
							new ChecksContainerWithIdBinding(RequestType.DEFAULT_REQUEST),
							new ServiceLauncher.SuccessCallback() {

								@Override
								public final void onSuccess(final BaseOutputBean aResponse) {

									// The same request string names the target page and is
									// resolved to a request code through
									// NavigationTarget.findRequestCode.
									final String requestCode = "cs//acandpr/mychecksnotes/checklist";
									final MyCheckListPageOutput output = new MyCheckListPageOutput();
									output.checkType = checkType;
									output.checkInput = dates;
									new AccountDetailNavigator(new WeakReference<>(MyChecksAndNotesDailyInfoListActivity.this))
											.navigateToPage(
													requestCode,
													aResponse,
													output,
													NavigationTarget.findRequestCode(requestCode));
								}
							},
							null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
					);
				}
			}
			else
			{
				if (selectedIndex == 2 || selectedIndex == 3)
				{
					final ChecksAndNotesSummaryInfoDatesMobileInput dates = getSectionDates(selectedIndex);

					new AccountDetailNavigator(new WeakReference<>(this)).launch(
							dates,
							new MyPromissoryNotesContainerWithIdBinding(RequestType.DEFAULT_REQUEST),
							new ServiceLauncher.SuccessCallback() {

								@Override
								public final void onSuccess(final BaseOutputBean aResponse) {

									final String requestCode = "cs//acandpr/mypnotes/list";
									final NotePaymentListPageOutput output = new NotePaymentListPageOutput();
									output.listInput = dates;
									// Both note flags are cleared; the type follows the index, 2
									// giving pending and 3 giving charged.
									output.debtNote = false;
									output.selfNote = false;
									if(selectedIndex == 2)
									{
										output.type =  CustomDetailActivity.OperationType.MY_NOTES_PENDING;
									}
									else if(selectedIndex == 3)
									{
										output.type =  CustomDetailActivity.OperationType.MY_NOTES_CHARGED;
									}
									new AccountDetailNavigator(new WeakReference<>(MyChecksAndNotesDailyInfoListActivity.this))
											.navigateToPage(
													requestCode,
													aResponse,
													output,
													NavigationTarget.findRequestCode(requestCode));
								}
							},
							null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
					);
				}
			}
		}

	}

	/**
	 * True when there is no model or all four lists are null or empty; the first non-empty list
	 * found returns false.
	 */
	private boolean isEmpty() {

		if (summaryModel == null) {
			return true;
		}

		if ((summaryModel.payment_cheques != null) && (summaryModel.payment_cheques.size() > 0)) {
			return false;
		}
		else if ((summaryModel.collateral_cheques != null) && (summaryModel.collateral_cheques.size() > 0)) {
			return false;
		}
		else if ((summaryModel.pending_notes != null) && (summaryModel.pending_notes.size() > 0)) {

			return false;
		}
		else if ((summaryModel.charged_notes != null) && (summaryModel.charged_notes.size() > 0)) {
			return false;
		}
		else {
			return true;
		}
	}
	
	/**
	 * Returns the first element of the list for that index when it has one, else null; extra
	 * elements after the first are never shown, and any index outside 0 to 3 gives null.
	 */
	public final ChecksAndNotesSummaryInfoSectionMobileOutput getSection(int index) {

		if (index == 0) {
			if (getPaymentChequesCount() > 0) {
				return summaryModel.payment_cheques.get(0);
			}
		} else if (index == 1) {
			if (getCollateralChequesCount() > 0) {
				return summaryModel.collateral_cheques.get(0);
			}
		} else if (index == 2) {
			if (getPendingNotesCount() > 0) {
				return summaryModel.pending_notes.get(0);
			}
		} else if (index == 3) {
			if (getChargedNotesCount() > 0) {
				return summaryModel.charged_notes.get(0);
			}
		}

		return null;
	}
	
	/**
	 * Indexes outside 0 to 3 give an empty string; otherwise the model's header field is returned
	 * as stored.
	 */
	public final String getSectionHeader( int index) {
		String sectionHeader = "";

		if (index == 0)
			sectionHeader = summaryModel.payment_cheques_header;
		else if (index == 1)
			sectionHeader = summaryModel.collateral_cheques_header;
		else if (index == 2)
			sectionHeader = summaryModel.pending_notes_header;
		else if (index == 3)
			sectionHeader = summaryModel.charged_notes_header;
		return sectionHeader;
	}

    /**
     * Maps the section index to the date input sent with the service call; indexes outside 0 to 3
     * give null.
     */
    private ChecksAndNotesSummaryInfoDatesMobileInput getSectionDates(int index){

		if (index == 0)
			return summaryModel.pay_cheques_dates;
		else if (index == 1)
			return summaryModel.col_cheques_dates;
		else if (index == 2)
			return summaryModel.pending_notes_dates;
		else if (index == 3)
			return summaryModel.charged_notes_dates;
		return null;
	}
	
	/**
	 * Each count helper returns zero for a missing model or list, which lets getSection skip those
	 * cases without dereferencing null.
	 */
	private int getPaymentChequesCount() {
		if (summaryModel == null)
			return 0;

		if (summaryModel.payment_cheques == null) {
			return 0;
		}
		return summaryModel.payment_cheques.size();
	}

	private int getCollateralChequesCount() {

		if (summaryModel == null)
			return 0;

		if (summaryModel.collateral_cheques == null) {
			return 0;
		}
		return summaryModel.collateral_cheques.size();
	}

	private int getPendingNotesCount() {

		if (summaryModel == null)
			return 0;

		if (summaryModel.pending_notes == null) {
			return 0;
		}
		return summaryModel.pending_notes.size();
	}

	private int getChargedNotesCount() {

		if (summaryModel == null)
			return 0;

		if (summaryModel.charged_notes == null) {
			return 0;
		}
		return summaryModel.charged_notes.size();
	}

}
