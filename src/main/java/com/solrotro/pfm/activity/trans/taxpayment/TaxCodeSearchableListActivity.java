/*
 * Shows the tax codes passed in the page parameters as a searchable list and returns the tapped
 * one. applySavedData must run before createContentView, which reads pageParameters.listData
 * without a null check. Typed text reaches onTextAfterChanged. For one or two characters it
 * rebuilds the full list at once; otherwise it posts the shared SearchTask after a 200 ms pause.
 * SearchTask runs the adapter filter, which uses TaxCodeAdapter.filterModel, and shows or hides
 * the no-record text by the result count. A tap republishes the selected item from SessionStore
 * under this screen's result key and finishes.
 */
package com.solrotro.pfm.activity.trans.taxpayment;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TaxCodeSearchableSelectionPageInitializationParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.SessionManager;

/**
 * Full-screen tax code picker. A tapped item is stored in SessionStore under
 * "TAX_CODE_SEARCHABLE_ITEM", and the screen then finishes with RESULT_OK.
 */
public class TaxCodeSearchableListActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {
    /**
     * Holds the item read from SessionStore in onItemClick just before it is put back under this
     * screen's key.
     */
    private Object selectedItem6;
    private GBTextView noRecordView;
	/**
	 * Bound to the looper of the thread that creates the activity; it delays and cancels searches
	 * while the user types.
	 */
	Handler handler = new Handler();
	/**
	 * One reused instance, so removeCallbacks(searchTask) cancels whatever search is still pending
	 * before a new one is posted.
	 */
	private SearchTask searchTask = new SearchTask();
	
	/**
	 * Filters the list with the last typed query.
	 */
	private final class SearchTask implements Runnable {

		/**
		 * Set by onTextAfterChanged right before posting and read when run executes, so only the
		 * latest text is filtered.
		 */
		String query;
		@Override
		public final void run() {
			// If the adapter or its filter is missing, nothing is filtered and the no-record text
			// keeps its current visibility.
			if (recyclerView.getAdapter() != null && ((BaseRecyclerViewAdapter)recyclerView.getAdapter()).getFilter() !=null) {
				// The empty-state text follows the filtered count once the results are published.
				((BaseRecyclerViewAdapter)recyclerView.getAdapter()).getFilter().filter((CharSequence) query, new Filter.FilterListener() {
					@Override
					public final void onFilterComplete(int count) {
						if(count > 0) {
							noRecordView.setVisibility(View.GONE);
						} else{
							noRecordView.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		}

	}

    private TaxCodeSearchableSelectionPageInitializationParameters pageParameters = null;

    @Override
    public final void applySavedData(BaseOutputBean savedOutputElements, BaseOutputBean initialPageParameters) {
        // The saved output is cast straight to this screen's parameter type; createContentView and
        // the search code dereference the result.
        pageParameters = (TaxCodeSearchableSelectionPageInitializationParameters) savedOutputElements;
    }

    /**
     * content view is inflated and PA is set to list.
     */
    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_tax_code_searchable_list_view,
                null);
        // The adapter and the list model share this same list reference.
        List<ComboOutputData> list = pageParameters.listData;
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", list,
                null);
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TaxCodeAdapter(list), model);

        initViews(rootView);
		noRecordView = (GBTextView) rootView.findViewById(R.id.noRecordTextView);

		// Because list is the same reference as listData, the no-record text is hidden exactly
		// when listData is non-null and has at least one entry.
		if (null != pageParameters.listData && pageParameters.listData.size() > 0) {
			if (list != null && list.size() > 0) {
				noRecordView.setVisibility(View.GONE);
			} else  {
				noRecordView.setVisibility(View.VISIBLE);
			}
		} else{
			noRecordView.setVisibility(View.VISIBLE);
		}
		
		SearchView searchView = (SearchView)rootView.findViewById(R.id.search_input_edit_text);
		// The search field may be absent from the layout; without it no hint is set and no typing
		// callbacks reach this activity.
		if (searchView != null) {
			searchView.searchEditText.setHint(2131105402);
			searchView.setiSearchViewListener(this);
	    }
        return rootView;
    }

    @Override
    public final void onItemClick(View v, int index, int mode, int selectedPosCursor) {
        super.onItemClick(v, index, mode, selectedPosCursor);
        // The tapped item is read from SessionStore's SELECTED_ITEM entry and republished under this
        // screen's own result key.
        selectedItem6 = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        SessionStore.put("TAX_CODE_SEARCHABLE_ITEM", selectedItem6);
        // The item is stored before setResult and finish, so a caller that sees RESULT_OK can
        // already read it from the result key.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Empty override, so this back hook has no effect on this screen.
     */
    @Override
    public final void onBackPressed2() {
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The back button appears only when the parameters are set and listData is null or empty.
        boolean hasBackButton = (pageParameters != null && (pageParameters.listData == null || pageParameters.listData.size() == 0));
        boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;
        if (isCorporate) {
            return new EmptyStateModel(hasBackButton, 2131103060, 2130838232, false);
        }
        return new EmptyStateModel(hasBackButton, 2131103060, 2130838232, false);
    }
    
	/**
	 * Row delegate for tax codes that is also Filterable; filterModel returns the given model with
	 * filteredList rebuilt for a query.
	 */
	private final class TaxCodeAdapter extends BaseRecyclerViewAdapter.AdapterDelegate implements Filterable {
        List<ComboOutputData> items;

        public TaxCodeAdapter(List<ComboOutputData> list) {
            items = list;
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_tax_code_searchable_list;
        }

        @Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new TaxCodeViewHolder(view, adapterDelegate, onItemClickListener);
		}

		@Override
		public final BaseRecyclerViewAdapter.ListContainerModel filterModel(
				BaseRecyclerViewAdapter.ListContainerModel model, CharSequence query) {
			// A new list on every call, so results of an earlier query never carry over.
			model.filteredList = new ArrayList<Object>();
			for (int i = 0; i < model.list.size(); i++) {
				ComboOutputData item = (ComboOutputData) model.list.get(i);
				if (item != null) {
					String tmp = item.displayName;

					if (tmp != null && !"".equals(tmp)) {
						// Upper-casing uses the Turkish locale, where i becomes İ; a name
						// containing "gelir" becomes "GELİR" and matches the query "GEL". Empty
						// names are left as they are.
						tmp = tmp.toUpperCase(new Locale("tr", "TR"));
					}

					// The query is used as passed in and matched as a substring. An empty query
					// matches every non-null name, and a null name never matches.
					if (tmp != null && tmp.contains(query)) {
						model.filteredList.add(items.get(i));
					}
				}
			}

			return model;
		}

        @Override
		public final EmptyStateModel getFallbackLayoutSpec() {
			// Same text and image resources as getContentConfig, but without the back button flag.
			return new EmptyStateModel(2131103060, 2130838232, false);
		}
    }

    /**
     * A custom default row type with a list item selection panel on the right
     * hand-side.
     */
    private final class TaxCodeViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public TaxCodeViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			
			super(view, adapterDelegate, onItemClickListener);
			
		}

        @Override
        public final void bindData(final Context context, final Object data, final int position, boolean selected,
                final BaseRecyclerViewAdapter.ViewHolder view) {

            ComboOutputData item = (ComboOutputData) data;
            // Splits on every hyphen and shows the first two parts, so "1001 - Income Tax" shows
            // "1001" and "Income Tax". Any third part is dropped, and a name without a hyphen
            // makes tmp[1] throw ArrayIndexOutOfBoundsException.
            String[] tmp = item.displayName.split("-");
            GBTextView valueView;
            GBTextView valueView2;

            ImageView iv = (ImageView) this.itemView.findViewById(R.id.tickImagePanel);

            valueView = (GBTextView) this.itemView.findViewById(R.id.tax_code);
            valueView2= (GBTextView) this.itemView.findViewById(R.id.tax_name);
            valueView.setText(tmp[0].trim());
            valueView2.setText(tmp[1].trim());

            // The tick follows the item's own selectedItem flag; INVISIBLE rather than GONE keeps
            // the row's space the same.
            if (item.selectedItem) {
                 iv.setVisibility(View.VISIBLE);
            } else {
                 iv.setVisibility(View.INVISIBLE);
            }

        }

    }

	/**
	 * Clearing and confirming the search are ignored; only onTextAfterChanged reacts to input.
	 */
	@Override
	public final void onSearchCleared()
	{
	}
	
	@Override
	public final void onSearchConfirmed()
	{
	}

	@Override
	public final void onTextBeforeChanged(CharSequence s, int start, int after, int count) {
	}

	@Override
	public final void onTextAfterChanged(Editable s) {
		if(s == null) {
	    	 return;
	     }
    	
		 String query = s.toString();
		 
		 // For empty text or three or more characters, any pending search is cancelled and a new
		 // one runs 200 ms after the last keystroke. Typing "abcd" quickly therefore filters once,
		 // for "abcd". Empty text brings back every row with a non-null name through the filter.
		 if(query.length() == 0 || query.length() > 2){
			 handler.removeCallbacks(searchTask);
			 searchTask.query = query;
			 handler.postDelayed(searchTask, 200);
		 } else {
			 
			 // For one or two characters there is no filtering. The pending search is dropped and
			 // the list is rebuilt with a fresh adapter over the full listData, with the no-record
			 // text hidden even if listData is empty.
			 handler.removeCallbacks(searchTask);
			 BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", pageParameters.listData, null);
			 BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TaxCodeAdapter(pageParameters.listData), listModel);
			 setupList(rootView, customArgs);
			 noRecordView.setVisibility(View.GONE);
		 }
	}
	
	@Override
	public final void onTouched(View view, MotionEvent motionEvent){
	}
}
