/*
 * Lets the user pick a tax office from a searchable list. The offices come from the input state
 * into a static list, and buildItems wraps each one in a SectionItem titled by the first character
 * of its id text. A filterable adapter narrows the items by id or name. Typing is debounced: an
 * empty query, or one longer than two characters, is filtered after 200 ms, while a one- or
 * two-character query rebuilds the full list. A tap stores the chosen office in the session store
 * under TAX_OFFICE_ITEM, returns RESULT_OK and closes, and onPageDestroy resets the static
 * selection fields.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TaxOfflineCodeSelectPageInitializationParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.investments.stock.StocksForBuySellMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxOfficesMobileOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.SessionManager;
import app.core.SessionStore;

public class TaxOfficeCodeSelectActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {
	public static StocksForBuySellMobileOutput selectedStock;
	public static Object selectedItem4;
	public static int selectedIndex = -1;
	private GBTextView noRecordTextView;
	/**
	 * Static, so the list outlives the activity instance; applySavedData replaces it, and each
	 * rebuild of the items reads it again.
	 */
	public static List<TaxOfficesMobileOutput> taxOffices;
	/**
	 * Created with no looper argument while the activity is constructed, so it posts FilterTask to
	 * the main thread.
	 */
	Handler handler = new Handler();
	/**
	 * A single reusable task whose text is overwritten before each post, so only the latest query
	 * gets filtered.
	 */
	private FilterTask filterTask = new FilterTask();

	/**
	 * Filters with the latest posted text; the no-record message follows the filtered result count
	 * once filtering completes.
	 */
	private final class FilterTask implements Runnable {
		String text;

		@Override
		public void run() {
			// Does nothing when the adapter or its filter is missing; otherwise the adapter's
			// Filter runs on the stored text and reports the match count here.
			if (recyclerView.getAdapter() != null && ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter() != null) {
				((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter().filter(this.text, new Filter.FilterListener() {
					@Override
					public void onFilterComplete(int count) {
						if (count > 0) {
							noRecordTextView.setVisibility(View.GONE);
						} else {
							noRecordTextView.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		}
	}

	private class BaseItem {
		protected Object data;
		protected int position;
	}

	private final class SectionItem extends BaseItem {
		boolean showSectionTitle;
		String sectionTitle;
	}

	@Override
	public void applySavedData(BaseOutputBean sessionOutputData, BaseOutputBean transientInputState) {
		final TaxOfflineCodeSelectPageInitializationParameters inputState = (TaxOfflineCodeSelectPageInitializationParameters) transientInputState;
		// The transient input state must be the tax-office page parameters; their listData
		// replaces the static office list.
		taxOffices = inputState.listData;
	}

	@Override
	public EmptyStateModel getContentConfig() {
		final boolean condition;
		// Only a non-null list with zero offices counts as empty here; a null list gives false,
		// although createContentView still shows the no-record text for it.
		if (taxOffices != null && taxOffices.size() == 0) {
			condition = true;
		} else {
			condition = false;
		}

		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return new EmptyStateModel(condition, R.string.error_msg_no_data_retrieved, R.drawable.empty_card_illustration, false);
		} else {
			return new EmptyStateModel(condition, R.string.error_msg_no_data_retrieved, R.drawable.empty_card_illustration, false);
		}
	}

	@Override
	public View createContentView() {
		// Inflated with no parent view.
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_tax_office_list_view, null);
		// buildItems returns null for a null or empty office list, and that null is what goes into
		// the model and the adapter.
		final ArrayList<SectionItem> items = buildItems(taxOffices);

		ListContainerModel model = new ListContainerModel(false, "", items, null);
		listArgs = new RecyclerViewListCustomArgs(new TaxOfficeFilterAdapter(items), model);
		initViews(rootView);
		noRecordTextView = (GBTextView) rootView.findViewById(R.id.noRecordTextView);
		// The no-record text shows when there are no offices or no built items, and is hidden
		// otherwise.
		if (taxOffices == null || taxOffices.size() <= 0) {
			noRecordTextView.setVisibility(View.VISIBLE);
		} else if ((items == null || items.size() <= 0)) {
			noRecordTextView.setVisibility(View.VISIBLE);
		} else {
			noRecordTextView.setVisibility(View.GONE);
		}

		SearchView searchView = (SearchView) rootView.findViewById(R.id.search_input_edit_text);
		// Registering this activity routes text changes from the search box to onTextAfterChanged.
		if (searchView != null) {
			searchView.searchEditText.setHint(R.string.tax_paymennt_tax_code_name);
			searchView.setiSearchViewListener(this);
		}
		return rootView;
	}

	private final class TaxOfficeFilterAdapter extends AdapterDelegate implements Filterable {
		List<SectionItem> sectionItems;

		public TaxOfficeFilterAdapter(List<SectionItem> items) {
			sectionItems = items;
		}

		@Override
		public int getItemLayoutId(int viewType) {
			return R.layout.row_type_tax_office_item;
		}

		@Override
		public ViewHolder createHolder(View itemView, AdapterDelegate adapter, ViewHolder.OnItemClickListener onItemClickDelegate) {
			return new TaxOfficeViewHolder(itemView, adapter, onItemClickDelegate);
		}

		@Override
		public ListContainerModel filterModel(ListContainerModel listModel, CharSequence text) {
			// filteredList is rebuilt from scratch on each call; the loop walks listModel.list by
			// index but adds the item at the same index of sectionItems, so both lists must hold
			// the same items in the same order, as they do when both come from one buildItems
			// call.
			listModel.filteredList = new ArrayList<>();
			String currentTitle = null;
			for (int i = 0; i < listModel.list.size(); i++) {
				final String name;
				final String searchString;
				final TaxOfficesMobileOutput output = (TaxOfficesMobileOutput) ((TaxOfficeCodeSelectActivity.SectionItem) listModel.list.get(i)).data;
				if (output != null) {
					searchString = output.taxOfficeId.toPlainString();
					name = output.taxOfficeName;
					// Id and name are upper-cased with the Turkish locale, so for example
					// "istanbul" becomes "İSTANBUL" before matching.
					final String upperSearchString = toUpperCaseTr(searchString);
					final String upperName = toUpperCaseTr(name);

					// A row is kept when the query text occurs in the upper-cased id or the
					// upper-cased name; for example, a query of "ANK" keeps an office named
					// "Ankara".
					if (upperSearchString != null && (upperSearchString.contains(text) || upperName.contains(text))) {
						listModel.filteredList.add(sectionItems.get(i));
						if (currentTitle == null || !currentTitle.equals(sectionItems.get(i).sectionTitle)) {
							currentTitle = sectionItems.get(i).sectionTitle;
						}
						// Every kept item has showSectionTitle cleared, so filtered rows show no
						// section title.
						sectionItems.get(i).showSectionTitle = false;
					}
				}
			}
			return listModel;
		}

		private static String toUpperCaseTr(final String text) {
			// Null and empty strings are returned unchanged; anything else is upper-cased with the
			// Turkish locale.
			return (text == null || "".equals(text)) ? text : text.toUpperCase(new Locale("tr", "TR"));
		}

		@Override
		public EmptyStateModel getFallbackLayoutSpec() {
			return new EmptyStateModel(R.string.error_msg_no_data_retrieved, R.drawable.empty_card_illustration, false);
		}
	}

	private final class TaxOfficeViewHolder extends ViewHolder {

		public TaxOfficeViewHolder(View itemView, AdapterDelegate adapter, OnItemClickListener itemClickDelegate) {
			super(itemView, adapter, itemClickDelegate);
		}

		@Override
		public void bindData(Context context, Object rawData, int i, boolean bool, ViewHolder viewHolder) {
			// showSectionTitle decides whether the title view is shown; buildItems always sets it
			// to false.
			SectionItem item = (SectionItem) rawData;
			TaxOfficesMobileOutput data = (TaxOfficesMobileOutput) (((SectionItem) rawData).data);
			GBTextView sectionTitleTextView = (GBTextView) itemView.findViewById(R.id.sectionTitleTextView_taxCodeSelection);
			GBTextView code = (GBTextView) itemView.findViewById(R.id.tax_code);
			GBTextView name = (GBTextView) itemView.findViewById(R.id.tax_name);

			if (item.showSectionTitle) {
				sectionTitleTextView.setVisibility(View.VISIBLE);
				sectionTitleTextView.setText(item.sectionTitle);
			} else {
				sectionTitleTextView.setVisibility(View.GONE);
			}

			// Code and name are trimmed, and an empty value is shown as empty text.
			code.setText(TextUtils.isEmpty(data.taxOfficeId.toPlainString()) ? "" : data.taxOfficeId.toPlainString().trim());
			name.setText(TextUtils.isEmpty(data.taxOfficeName) ? "" : data.taxOfficeName.trim());
		}
	}

	@Override
	public void onItemClick(View view, int rowSpec, int cellSelection, int listSelection) {
		// The parent handles the click first; the selection is then read from the session store
		// under SELECTED_ITEM, cast to a SectionItem, and only the office it wraps is stored under
		// TAX_OFFICE_ITEM.
		super.onItemClick(view, rowSpec, cellSelection, listSelection);
		selectedItem4 = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		SessionStore.put("TAX_OFFICE_ITEM", ((SectionItem) (selectedItem4)).data);
		setResult(Activity.RESULT_OK);
		finish();
	}

	private ArrayList<SectionItem> buildItems(List<TaxOfficesMobileOutput> taxOffices) {
		// Stays null when the input is null or empty, which is why the callers check the result
		// for null.
		ArrayList<SectionItem> sectionItems = null;
		if (taxOffices != null && taxOffices.size() > 0) {
			sectionItems = new ArrayList<SectionItem>();

			for (int i = 0; i < taxOffices.size(); i++) {
				final String taxOfficeCode = taxOffices.get(i).taxOfficeId.toPlainString();

				SectionItem item = new SectionItem();
				item.showSectionTitle = false;
				// Records each item's index in the original office list.
				item.position = i;
				// The section title is the first character of the id's plain text; for example, id
				// 3401 gives "3".
				item.sectionTitle = String.valueOf(taxOfficeCode.charAt(0));
				item.data = taxOffices.get(i);
				sectionItems.add(item);
			}
		}

		return sectionItems;
	}

	@Override
	protected void onPageDestroy() {
		// These static fields outlive the instance and are cleared here, so the next instance
		// starts with no earlier selection; taxOffices is left alone and is replaced by the next
		// applySavedData.
		selectedStock = null;
		selectedItem4 = null;
		selectedIndex = -1;
	}

	@Override
	public void onSearchConfirmed() {

	}

	@Override
	public void onTouched(View v, MotionEvent event) {

	}

	@Override
	public void onTextBeforeChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextAfterChanged(Editable e) {
		if (e != null) {
			String text = e.toString();
			// Empty or longer-than-two queries cancel any pending task and repost it 200 ms later,
			// so fast typing filters once, with the final text; a query such as "34", of length
			// two, skips filtering and rebuilds the full list.
			if (text.length() == 0 || text.length() > 2) {
				handler.removeCallbacks(filterTask);
				filterTask.text = text;
				handler.postDelayed(filterTask, 200);
			} else {
				final ArrayList<SectionItem> items;
				items = buildItems(taxOffices);

				ListContainerModel model = new ListContainerModel(false, "", items, null);
				RecyclerViewListCustomArgs listArgs = new RecyclerViewListCustomArgs(new TaxOfficeFilterAdapter(items), model);

				// A fresh adapter and model built from the static office list replace the current
				// ones, so every office is shown again.
				setupList(rootView, listArgs);
				noRecordTextView.setVisibility((items == null || items.size() <= 0) ? View.VISIBLE : View.GONE);
			}
		}
	}

	@Override
	public void onSearchCleared() {

	}

	@Override
	public void onBackPressed2() {

	}
}
