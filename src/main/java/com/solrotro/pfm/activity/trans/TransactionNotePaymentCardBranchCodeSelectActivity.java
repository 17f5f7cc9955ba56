/*
 * Shows a searchable list of branches, marks the branch whose code came in with the page
 * parameters, and returns the picked branch to the caller as result extras. applySavedData must
 * run before createContentView: it stores the first loaded list and the page parameters, which
 * createContentView uses to set the selected flags before the list view is built. Typing three or
 * more characters schedules a server search after a 200 ms pause. Each search result, like
 * clearing the text, rebuilds the list through populateList with a new BranchListAdapter. The
 * adapter pages further results, filters by padded branch code and binds rows through
 * BranchViewHolder.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TransactionnotePaymentBranchCodeSelectPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.moneytransfers.BranchListMobileInput;
import com.solrotro.pfm.output.moneytransfers.BranchListMobileModelOutput;
import com.solrotro.pfm.output.moneytransfers.BranchMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.BranchSelectExtras;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.ListItemFactory;
import app.core.SessionStore;

public class TransactionNotePaymentCardBranchCodeSelectActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {

	/**
	 * First list handed to applySavedData; kept so an emptied search box can show it again after
	 * server searches have replaced the list.
	 */
	BranchListMobileModelOutput allBranches;

	/**
	 * Extra names for the result intent set in onItemClick; all three values are put as strings.
	 */
	public static String BRANCH_TYPE_KEY = "branchType";

	public static String BRANCH_CODE_KEY = "branchCode";

	public static String BRANCH_TAG_KEY = "branchTag";

	BranchListMobileModelOutput branchListOutput;

	TransactionnotePaymentBranchCodeSelectPageInitializationParameters pageParams;

	/**
	 * Bound to the looper of the thread that creates the activity, so the delayed search runs on
	 * that thread.
	 */
	Handler handler = new Handler();

	/**
	 * One reused instance, so removeCallbacks can cancel the pending search before a newer query
	 * is posted.
	 */
	private SearchRunnable searchRunnable = new SearchRunnable();

	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

	}

	@Override
	public void onTouched(View v, MotionEvent event) {

	}

	@Override
	public void onSearchCleared() {

	}

	@Override
	public void onBackPressed2() {

	}

	public boolean handlesBackPress() {
		return false;
	}

	@Override
	public void onItemClick(View v, int w, int h, int oldw) {
		super.onItemClick(v, w, h, oldw);
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		// The chosen branch is read from SessionStore rather than from the clicked view; if
		// nothing is stored there, the click does nothing and the screen stays open.
		BranchMobileOutput branch = (BranchMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		if (branch != null) {
			// Code 7 is returned as "007"; the selector tag from the page parameters is sent back
			// as text, so 3 becomes "3" and the caller can tell which field asked.
			String branchCode = formatBranchCode(branch.code.toString());
			int branchSelectorTag = pageParams.selectorTag;
			bundle.putString(BRANCH_TAG_KEY, String.valueOf(branchSelectorTag));
			bundle.putString(BRANCH_CODE_KEY, branchCode);
			bundle.putString(BRANCH_TYPE_KEY, branch.type);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transactions_branch_selection_content_layout, null);
		// Needs pageParams and branchListOutput from applySavedData; with no incoming code, the
		// selected flags are left as loaded.
		if (pageParams.branchCode != null && !pageParams.branchCode.equals("")) {
			for (int i = 0; i < branchListOutput.branchList.size(); i++) {
				// The incoming text is parsed as a number, so "012" matches a branch with code 12;
				// every other branch is cleared so only matching rows show the tick.
				if (branchListOutput.branchList.get(i).code.equals(new BigDecimal(pageParams.branchCode))) {
					branchListOutput.branchList.get(i).setSelected(true);
				} else {
					branchListOutput.branchList.get(i).setSelected(false);
				}
			}
		}
		initViews(rootView);
		SearchView cmpSearchInput = (SearchView) rootView.findViewById(R.id.search_input_edit_text);
		cmpSearchInput.searchEditText.setHint(getResources().getString(R.string.money_transfer_branch_select_text));
		cmpSearchInput.setiSearchViewListener(this);
		return rootView;
	}

	@Override
	public void onTextAfterChanged(Editable editable) {
		String query = editable.toString();
		// Search view changes; the search runs only after typing pauses
		if (query.length() > 2) {
			// Cancelling first means only the last query typed within 200 ms reaches the server:
			// "123" followed quickly by "1234" sends only "1234".
			handler.removeCallbacks(searchRunnable);
			searchRunnable.query = query;
			handler.postDelayed(searchRunnable, 200);
		} else {
			// Text too short to search drops a pending search; empty text shows the original list.
			handler.removeCallbacks(searchRunnable);
			// One or two characters leave the current list as it is; only a fully cleared box
			// brings back the first loaded list.
			if (query.length() == 0) {
				populateList(allBranches);
			}
		}
	}

	@Override
	public void onSearchConfirmed() {

	}

	@Override
	public void onTextBeforeChanged(CharSequence chars, int start, int before, int count) {

	}

	@Override
	public void applySavedData(BaseOutputBean baseOutput, BaseOutputBean pageParams) {
		// Both fields point at the same output; branchListOutput is the one whose flags
		// createContentView sets.
		branchListOutput = (BranchListMobileModelOutput) baseOutput;
		allBranches = branchListOutput;
		this.pageParams = (TransactionnotePaymentBranchCodeSelectPageInitializationParameters) pageParams;

		// The initial model takes its paging state (hasMore, currentOffset) from the first
		// response, so the adapter knows whether to request more.
		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(branchListOutput.hasMore, branchListOutput.currentOffset, branchListOutput.branchList, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new BranchListAdapter(), model);
	}

	static String padBranchCode(String str) {
		// Same padding as formatBranchCode, reached by the adapter filter and the row binding.
		return formatBranchCode(str);
	}

	// Left-pads one- and two-digit branch codes with zeros to three digits
	private static String formatBranchCode(String branchCode) {
		String formattedBranchCode;
		// "7" becomes "007" and "42" becomes "042"; an empty code, or one of three or more
		// characters, is returned unchanged.
		if (branchCode.length() == 1) {
			formattedBranchCode = "00" + branchCode;
		} else if (branchCode.length() == 2) {
			formattedBranchCode = "0" + branchCode;
		} else {
			formattedBranchCode = branchCode;
		}
		return formattedBranchCode;
	}

	/*package*/ class BranchListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate implements Filterable {

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			return new BranchViewHolder(view, adapter, listener);
		}

		@Override
		public EmptyStateModel getFallbackLayoutSpec() {
			// Empty-state text and image shown when the list has no branches.
			return new EmptyStateModel(R.string.money_transfer_branch_no_data, R.drawable.no_data_accounts, false);
		}

		@Override
		public BaseGsonInput buildRequest(String listOffset, String cmpId) {
			BranchListMobileInput branchListInput = new BranchListMobileInput();
			// Page requests carry only the offset, with firstRequest false, unlike the search
			// requests, which set firstRequest true.
			branchListInput.firstRequest = false;
			branchListInput.currentOffset = listOffset;
			return branchListInput;
		}

		@Override
		public ListItemFactory getLayoutForType(int position) {
			return new BranchSelectExtras();
		}

		@Override
		public int getItemLayoutId(int position) {
			return R.layout.row_type_branch_list;
		}

		@Override
		public BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean baseOutputBean, BaseRecyclerViewAdapter.ListContainerModel listModel) {
			BranchListMobileModelOutput output = (BranchListMobileModelOutput) baseOutputBean;
			// Each fetched page is appended to the existing items, and the offset and hasMore flag
			// are replaced so the next request continues after it.
			listModel.list.addAll(output.branchList);
			listModel.currentOffset = output.currentOffset;
			listModel.hasMore = output.hasMore;
			return listModel;
		}

		@Override
		public BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel dataSet, CharSequence charSequence) {
			// The filtered list is rebuilt from scratch on every call, keeping branches whose
			// padded code contains the typed text anywhere: "04" keeps "042" and "104".
			dataSet.filteredList = new ArrayList<>();
			for (int i = 0; i < dataSet.list.size(); i++) {
				BranchMobileOutput curentBranch = (BranchMobileOutput) (dataSet.list.get(i));
				String branchCode = padBranchCode(curentBranch.code.toString());
				if (branchCode.contains(charSequence)) {
					dataSet.filteredList.add(curentBranch);
				}
			}
			return dataSet;
		}

	}

	/*package*/ class BranchViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		public BranchViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			super(view, adapter, listener);
		}

		@Override
		public void bindData(Context context, Object listModelItem, int position, boolean isDifferentRecyclerViewLayout, BaseRecyclerViewAdapter.ViewHolder viewHolder) {

			BranchMobileOutput branch = (BranchMobileOutput) listModelItem;
			TextView branchCode = (TextView) AppConnectInternal.findViewById(itemView, R.id.branch_code);
			TextView branchName = (TextView) AppConnectInternal.findViewById(itemView, R.id.branch_name);
			ImageView selectedBranchIcon = (ImageView) AppConnectInternal.findViewById(itemView, R.id.branch_selected_image);
			// INVISIBLE rather than GONE keeps the icon's space, so code and name line up whether
			// or not the row is selected.
			if (branch.selected) {
				selectedBranchIcon.setVisibility(View.VISIBLE);
			} else {
				selectedBranchIcon.setVisibility(View.INVISIBLE);
			}
			String branchCodeStr = padBranchCode(branch.code.toString());
			branchCode.setVisibility(View.VISIBLE);
			branchCode.setText(branchCodeStr);
			branchName.setText(branch.name);
		}

	}

	private class SearchRunnable implements Runnable {

		/**
		 * Written before each post; run reads the latest value.
		 */
		String query;

		@Override
		public void run() {
			// Requests from a card flow also send the list type from the page parameters; apart
			// from that, both branches build the same search request.
			if (pageParams.fromCards) {
				BranchListMobileInput input = new BranchListMobileInput();
				input.firstRequest = true;
				input.searchValue = query;
				input.listType = pageParams.listType;
				AccountDetailNavigator mainService = new AccountDetailNavigator(new WeakReference<>(TransactionNotePaymentCardBranchCodeSelectActivity.this));
				mainService.launch(input, new BranchSelectExtras(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean baseOutputBean) {
						BranchListMobileModelOutput output = (BranchListMobileModelOutput) baseOutputBean;
						// A successful response replaces the shown list; no failure callback is
						// passed, so errors go to the default handling behaviour.
						populateList(output);
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			} else {
				BranchListMobileInput input = new BranchListMobileInput();
				input.firstRequest = true;
				input.searchValue = query;
				AccountDetailNavigator mainService = new AccountDetailNavigator(new WeakReference<>(TransactionNotePaymentCardBranchCodeSelectActivity.this));
				mainService.launch(input, new BranchSelectExtras(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean baseOutputBean) {
						BranchListMobileModelOutput output = (BranchListMobileModelOutput) baseOutputBean;
						populateList(output);
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}
	}

	public void populateList(BranchListMobileModelOutput baseOutputBean) {
		// Each call builds a new model and adapter and calls setupList on rootView, so it relies
		// on createContentView having created rootView; it serves both search results and
		// restoring the first list.
		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(baseOutputBean.hasMore, baseOutputBean.currentOffset, baseOutputBean.branchList, null);
		BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new BranchListAdapter(), model);
		setupList(rootView, args);
	}
}
