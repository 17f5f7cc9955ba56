/*
 * Shows a searchable list of EFT branches for the bank and city held in pageParameters and lets
 * the user pick one. applySavedData must run before createContentView, which reads pageParameters
 * and the branch list saved from an earlier service call. Typed search text is debounced through
 * handler and SearchRunnable, which call searchBranches to query the service again and refill the
 * shared branches list behind a new adapter. Tapping a row returns the branch under "BRANCH_ITEM"
 * with RESULT_OK. Back returns the picked branch, if there is one, together with
 * "BRANCH_SELECT_CANCELED".
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.moneytransfers.eft.EftBranchListMobileInput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.EftBranchListMapper;
import app.core.NoDataViews;
import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;

public class TransactionEFTBranchSelectActivity extends BaseAppStepActivity implements SearchEditText.SearchViewKeyboardListener
{
    /**
     * Rows shown by the adapter; after createContentView this can be the saved output's own list
     * object, and searchBranches clears and refills it in place.
     */
    private ArrayList<EftBranchMobileOutput>        branches;
    EftBranchMobileOutput                           selectedBranch;
    /**
     * itemValue of the branch to mark with the checkmark and scroll to; bindRow compares each row
     * against it.
     */
    String                                          selectedBranchValue;
    private RecyclerView                            recyclerView;
    private LinearLayout                            noDataContainer;
    /**
     * Query sent by the last search; SearchRunnable skips a run when the current text equals it
     * ignoring case, so pausing on the same text does not query again.
     */
    private String                                  lastSearchValue;
    /**
     * Latest typed text; SearchRunnable compares this, not its own searchValue, against
     * lastSearchValue.
     */
    private SearchTextHolder                        searchText;
    private Handler                                 handler;
    private SearchRunnable                          searchRunnable;
    private EftBranchListMobileOutput               branchListOutput;
    private EFTBankCitySelectionOpeningPageInitializationParameters pageParameters;

    /**
     * Handler() binds to the constructing thread's looper (the main thread for an activity), so
     * delayed searches run on the UI thread and can touch views.
     */
    public TransactionEFTBranchSelectActivity(){
    	selectedBranchValue = "";
    	lastSearchValue = "";
    	searchText = new SearchTextHolder();
 	    handler = new Handler();
 	    searchRunnable = new SearchRunnable();
    }
    @Override
    public final void applySavedData(BaseOutputBean savedOutputBean, BaseOutputBean openingPageInitializationParameters)
    {
    	// Both casts throw ClassCastException if the base class passes other bean types; branches
    	// is reset here and replaced in createContentView only when saved output exists.
    	pageParameters = (EFTBankCitySelectionOpeningPageInitializationParameters) openingPageInitializationParameters;
    	branchListOutput = (EftBranchListMobileOutput) savedOutputBean;
    	searchText = new SearchTextHolder();
    	branches = new ArrayList<EftBranchMobileOutput>();
    }

    @Override
    public final void initFromBundle(Bundle bundle)
    {
        ScreenUtils.setScreenOrientation(this, getResources().getInteger(R.integer.screenOrientationForThisPage));
        super.initFromBundle(bundle);
    }

    @Override
    public final String getDefaultTitle()
    {
        return getResources().getString(R.string.pageCaption_selectBranch);
    }

    @Override
    public final View createContentView()
    {
        needChangeKey = true;
        addCloseButton=false;
        View contentView = LayoutInflater.from(this).inflate(R.layout.transactions_eft_branch_selection_content_layout, null);
        createActivityContent(contentView);

        // A null branchList leaves branches null, which falls through to the no-data view below.
        if( branchListOutput != null){
        	branches = (ArrayList<EftBranchMobileOutput>) branchListOutput.branchList;
        }
        // pageParameters must already be set by applySavedData or this throws.
        if( pageParameters.selectedBranchItem != null){
        	selectedBranchValue = pageParameters.selectedBranchItem;
        }
        if(branches != null && branches.size() != 0)
        {
        	recyclerView.setAdapter(new BranchListAdapter(this, branches));
        	// Scrolls to the first branch whose itemValue matches; with values A, B, C and
        	// selection C, scrollPos becomes 2, and with no match it stays 0.
        	if(selectedBranchValue != null && !selectedBranchValue.equals(""))
            {
            	int scrollPos = 0;
                for (int i=0; i<branches.size(); i++)
                {
                    if (branches.get(i).itemValue.equals(selectedBranchValue))
                    {
                        scrollPos = i;
                        break;
                    }
                }
                recyclerView.scrollToPosition(scrollPos);
            }
        	
        	recyclerView.setVisibility(View.VISIBLE);

        }
        else
        {
        	// A null or empty list hides the RecyclerView and shows the empty-state view instead.
        	recyclerView.setVisibility(View.GONE);
        	noDataContainer.setVisibility(View.VISIBLE);        	
        }

        return contentView;
    }

    /**
     * Must run before the list logic in createContentView because it assigns recyclerView and
     * noDataContainer; it also registers this activity so text changes reach onTextAfterChanged.
     */
    public void createActivityContent(View contentView)
    {
        SearchView searchView = (SearchView) contentView.findViewById(R.id.search_input_edit_text);
        searchView.searchEditText.setHint(getResources().getString(R.string.componentName_searchForBranch));
        searchView.searchEditText.setText("");
        searchView.setiSearchViewListener(this);

        this.recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        
        this.noDataContainer = (LinearLayout) contentView.findViewById(R.id.noDataContainer);
        // The empty-state view is added once here and only toggled visible or gone afterwards.
        this.noDataContainer.addView(NoDataViews.createNoData(this, R.drawable.icon_transaction_empty, R.string.textForNothingFound));
        this.noDataContainer.setVisibility(View.GONE);
       
    }

    /**
     * Keeps the caller's list reference rather than a copy, and reads the outer
     * selectedBranchValue at bind time to place the checkmark.
     */
    private final class BranchListAdapter extends BaseRecyclerViewAdapter
    {
        private List<EftBranchMobileOutput> branches;
        private int layoutRes = R.layout.row_type_branch_list;
        private Context context;

        public BranchListAdapter(Context context, List<EftBranchMobileOutput> branches)
        {
            super();
            this.branches = branches;
            this.context = context;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            bindRow((ViewHolder) holder, position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createRowHolder(parent, viewType);
        }

        @Override
        public final int getItemCount()
        {
        	if(branches == null)
        		return 0;
        	
            return branches.size();
        }

        @Override
        public final ViewHolder createRowHolder(ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
            // Row clicks only forward to the context when it implements OnItemClickListener;
            // choosing a branch is done by the click listener set in bindRow.
            return new ViewHolder(itemView, null, new ViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int txIndex, int moreIndex) {
                    if(view.getContext() instanceof ViewHolder.OnItemClickListener ) {
                        ((ViewHolder.OnItemClickListener) view.getContext()).onItemClick(view, position, 0, 0);
                    }
                }
            }, viewType);

        }

        @Override
        public final void bindRow(final ViewHolder holder, int position)
        {
            // branchCode must be non-null because toString is called on it.
            final EftBranchMobileOutput branch = this.branches.get(position);
            
            TextView branchCode = (TextView)holder.itemView.findViewById(R.id.branch_code);           
            TextView branchName = (TextView)holder.itemView.findViewById(R.id.branch_name);	    	
            branchCode.setVisibility(View.VISIBLE);
            branchCode.setText(branch.branchCode.toString());
            branchName.setText(branch.branchName);

            branchName.setText(branch.branchName);
            
            // Both branches are needed because holders are recycled: a reused row would otherwise
            // keep the previous row's checkmark; INVISIBLE keeps the icon's space so rows stay
            // aligned.
            if(branch.itemValue.equals(selectedBranchValue))
            {
            	((ImageView)holder.itemView.findViewById(R.id.branch_selected_image)).setVisibility(View.VISIBLE);
            }
            else
            {
            	((ImageView)holder.itemView.findViewById(R.id.branch_selected_image)).setVisibility(View.INVISIBLE);
            }
       
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    selectedBranch = branch;
                    // The result is the activity's own launching intent with the branch added,
                    // then the page finishes.
                    Intent i = ((Activity) context).getIntent();
                    i.putExtra("BRANCH_ITEM", branch);
                    setResult(Activity.RESULT_OK,i);
                    finish();                    
                }
            });

        }
    }
    @Override
    public final void onSearchConfirmed()
    {
    	
    }

    @Override
    public final void onTouched(View v, MotionEvent event)
    {
    	
    }

    @Override
    public final void onTextBeforeChanged(CharSequence s, int start, int count, int after) {
    	
    }

    @Override
    public final void onTextAfterChanged(Editable s)
    {
    	// A single shared SearchRunnable is reused, so overwriting its searchValue and removing
    	// the pending post means only the newest text is searched; typing "ank" quickly gives one
    	// search for "ank".
    	String searchValue = String.valueOf(s);
        searchText.text = searchValue;
        
        searchText.text = searchValue;

	    // search runs once typing has paused for two seconds
	    handler.removeCallbacks(searchRunnable);
	    searchRunnable.searchValue = searchValue;
	    handler.postDelayed(searchRunnable, 2000);
	    
    }

    @Override
    public final void onSearchCleared()
    {
    }

    @Override
    public final void onBackPressed2()
    {
    }

    /**
     * Searches only for three or more characters or for an empty field, which reloads the
     * unfiltered list; "an" does nothing, "ank" searches, and clearing the field searches with no
     * filter once.
     */
    private final class SearchRunnable implements Runnable
    {

        String searchValue;

        @Override
        public final void run()
        {
        	if (this.searchValue.length() >= 3)
            {
                if (!lastSearchValue.equalsIgnoreCase(searchText.text))
                {
                	searchBranches(searchValue);
                	lastSearchValue = searchValue;
                }
            }
            else if (this.searchValue.length() == 0)
            {
                if (!lastSearchValue.equalsIgnoreCase(searchText.text))
                {
                	searchBranches("");
                	// Recording the empty query stops a second clear from querying again.
                	lastSearchValue = "";
                }
            }
        }
    }
    private final class SearchTextHolder
    {
    	String text = "";
	}

	/**
	 * Builds a fresh input each time; an empty query leaves searchValue unset, so the service is
	 * asked with only bank and city.
	 */
	private void searchBranches(final String searchValue)
	{
		EftBranchListMobileInput pageInputClone = new EftBranchListMobileInput();
		if(searchValue != null && !searchValue.equals("")){
			pageInputClone.searchValue = searchValue;
		}
		pageInputClone.bank = pageParameters.selectedBankItem;
		pageInputClone.city = pageParameters.selectedCityItem;
		new AccountDetailNavigator(new WeakReference((Activity)TransactionEFTBranchSelectActivity.this))
		.launch(pageInputClone, new EftBranchListMapper(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
            	EftBranchListMobileOutput out = (EftBranchListMobileOutput)result;
            	branchListOutput = out;
            	// The first visible position is captured before the adapter is replaced so the new
            	// list is scrolled back to the same index.
            	int position = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            	if (null != out.branchList && out.branchList.size() > 0)
        		{
            		// branches can be null here when the saved output had no list.
            		if (branches == null)
            		{
            			branches = new ArrayList<EftBranchMobileOutput>();
            		}
            	    	
            		noDataContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The list is refilled in place and a new adapter is set over it, which
                    // redraws every row.
                    branches.clear();
                   	branches.addAll(out.branchList);
                    recyclerView.setAdapter(new BranchListAdapter(TransactionEFTBranchSelectActivity.this, branches));
                    recyclerView.scrollToPosition(position);
            		 
        		}
        		else
        		{
        			// A null or empty result shows the empty-state view and leaves branches as it
        			// was.
        			noDataContainer.setVisibility(View.VISIBLE);
        			recyclerView.setVisibility(View.GONE);

        		}
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);  

	}
	/**
	 * Without a picked branch no result is set, so the caller sees Android's default
	 * RESULT_CANCELED.
	 */
	private void finishWithCancel()
	{
		if(selectedBranch != null){
			Intent intent = new Intent();
            intent.putExtra("BRANCH_ITEM", selectedBranch);
			intent.putExtra("BRANCH_SELECT_CANCELED", true);
			this.setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Returning true consumes the back key here, so finishWithCancel runs and super.onKeyDown
	    // is not reached.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	finishWithCancel();
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
    public void onBackPressed() {
		finishWithCancel();
		super.onBackPressed();
    }
	
	@Override
    public final int getBackgroundResId()
    {
	    return 0;
    }

    @Override
    public final int getBackgroundColor()
    {
        return -855310;
    }

    @Override
    protected final void onPageDestroy()
    {
        // Removing the pending search keeps a delayed query from running after the page is gone.
        handler.removeCallbacks(searchRunnable);
        this.branches = null;
        this.selectedBranchValue = null;
        this.selectedBranch = null;
    }
}
