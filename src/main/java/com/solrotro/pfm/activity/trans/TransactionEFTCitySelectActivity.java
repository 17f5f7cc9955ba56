/*
 * Lists the cities passed in through pageParameters for an EFT transfer and marks the previously
 * chosen one. applySavedData must run first, because getContentConfig and createContentView both
 * read pageParameters. Tapping a city records it on this page and in pageParameters, then starts
 * the branch-selection service with the bank and city. onActivityResult either refreshes the
 * checkmarks when the branch page came back with "BRANCH_SELECT_CANCELED" or adds "CITY_ITEM" to
 * the returned intent and finishes. Back returns the last tapped city, if any, flagged with
 * "CITY_SELECT_CANCELED".
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.moneytransfers.eft.EftBranchListMobileInput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;

public class TransactionEFTCitySelectActivity extends RecyclerViewListActivity
{
    private ArrayList<EftCityMobileOutput>              cities;
    private EftCityMobileOutput							selectedCity;
    /**
     * Bank value copied into every branch-service input built when a city is tapped.
     */
    private String										bankItem;
    /**
     * itemValue of the city to mark; updated on each tap so a later notifyDataSetChanged moves the
     * checkmark to the tapped city.
     */
    private String                                      selectedCityValue;
    private EFTBankCitySelectionOpeningPageInitializationParameters pageParameters;
    RecyclerView										 recyclerView;

    public TransactionEFTCitySelectActivity(){
    	bankItem = "";
    	selectedCityValue = "";
    }

    /**
     * Sets the base class's listEmpty to true when cityList is null or has no entries, and hands
     * that flag to the empty-state model.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        if(pageParameters.cityList != null && pageParameters.cityList.size() > 0 ){
            listEmpty = false;
        }else{
            listEmpty = true;
        }

        EmptyStateModel emptyStateModel = new EmptyStateModel(listEmpty, 2131101431,
                                                                         R.drawable.icon_transaction_empty, false);
        return emptyStateModel;
    }

    @Override
    public final void applySavedData(BaseOutputBean savedOutputBean, BaseOutputBean openingPageInitializationParameters)
    {
    	pageParameters = (EFTBankCitySelectionOpeningPageInitializationParameters) openingPageInitializationParameters;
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
        return getResources().getString(R.string.pageCaption_selectCity);
    }

    @Override
    public final View createContentView()
    {
       this.needChangeKey = true;
       
       // cities becomes the same list object as pageParameters.cityList; if that list is null,
       // cities stays null and the adapter reports zero rows.
       if(pageParameters.cityList != null){
    	   cities = (ArrayList<EftCityMobileOutput>) pageParameters.cityList;
       }
       if(pageParameters.selectedBankItem != null){
           bankItem = pageParameters.selectedBankItem;
       }
       if(pageParameters.selectedCityItem != null){
    	   selectedCityValue = pageParameters.selectedCityItem;
       }
      
       
       // The layout is inflated into a container built in code, so the returned view is this
       // container holding the list.
       LinearLayout baseView = new LinearLayout(this);
       baseView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
       baseView.setBackgroundResource(R.drawable.gradient_background);

       LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
       mInflater.inflate(R.layout.recyclerview_list_activity, baseView);
       recyclerView = (RecyclerView) baseView.findViewById(R.id.recyclerView);
       recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
       recyclerView.setAdapter(new CityListAdapter(this, cities));
       // Scrolls to the first city whose itemValue matches; with values X, Y, Z and selection Y,
       // scrollPos is 1, and with no match it stays 0.
       if(cities != null && selectedCityValue != null && !selectedCityValue.equals(""))
       {
       	int scrollPos = 0;
           for (int i=0; i<cities.size(); i++)
           {
               if (cities.get(i).itemValue.equals(selectedCityValue))
               {
                   scrollPos = i;
                   break;
               }
           }
           recyclerView.scrollToPosition(scrollPos);
       }

       return baseView;
	   
    }
    
    /**
     * Reuses the branch row layout but fills only the name and the checkmark.
     */
    public final class CityListAdapter extends BaseRecyclerViewAdapter
    {
        private List<EftCityMobileOutput> cities;
        private int layoutRes;
        private Context context;

        public CityListAdapter(Context context, List<EftCityMobileOutput> branches)
        {
            super();
            this.context = context;
            layoutRes = R.layout.row_type_branch_list;
            this.cities = branches;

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
        	if(cities == null)
        		return 0;
        	
            return cities.size();
        }

        @Override
        public final ViewHolder createRowHolder(ViewGroup parent, int viewType)
        {
            // create a new view
            View itemView = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
            ViewHolder rowHolder = new ViewHolder(itemView, null, new ViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int txIndex, int moreIndex) {
                    if (view.getContext() instanceof ViewHolder.OnItemClickListener) {
                        ((ViewHolder.OnItemClickListener) view.getContext()).onItemClick(view, position, 0, 0);
                    }
                }
            }, viewType);
            return rowHolder;
        }

        @Override
        public final void bindRow(final ViewHolder holder, int position)
        {
        	
            GBTextView branchName = (GBTextView) holder.itemView.findViewById(R.id.branch_name);
            final EftCityMobileOutput city = cities.get(position);
            branchName.setText(city.cityName);
            // An empty selection marks no row; the else branch is needed so recycled rows lose an
            // old checkmark.
            if(!selectedCityValue.equals("") && city.itemValue.equals(selectedCityValue))
            {
            	((ImageView) holder.itemView.findViewById(R.id.branch_selected_image)).setVisibility(ImageView.VISIBLE);
            }
            else
            {
            	((ImageView) holder.itemView.findViewById(R.id.branch_selected_image)).setVisibility(ImageView.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                	// Writing the city into pageParameters as well as the service input lets the
                	// branch page, which reads selectedCityItem from the parameters it is opened
                	// with, know the chosen city.
                	selectedCity = city;
                	selectedCityValue = city.itemValue;
                	EftBranchListMobileInput input = new EftBranchListMobileInput();
                	input.bank = bankItem;
                	input.city = city.itemValue;
                	pageParameters.selectedCityItem = city.itemValue;
                	new AccountDetailNavigator(new WeakReference((Activity) TransactionEFTCitySelectActivity.this)).launchServiceAndFinish("cs//common/eft/branchselection", (BaseInputBean)input, (BaseOutputBean)pageParameters);
              	
		        }
            });

        }
    }
    /**
     * Sets a result only after a city was tapped; otherwise the caller receives Android's default
     * RESULT_CANCELED.
     */
    private void returnCancelled()
	{
		if(selectedCity != null){
			Intent intent = new Intent();
            intent.putExtra("CITY_ITEM", selectedCity);
			intent.putExtra("CITY_SELECT_CANCELED", true);
			this.setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Consuming the back key here means returnCancelled runs and super.onKeyDown is not
	    // called.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	returnCancelled();
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
    public void onBackPressed() {
		returnCancelled();
		super.onBackPressed();
    }
    
    /**
     * On RESULT_OK with request code 94, a true "BRANCH_SELECT_CANCELED" only redraws rows so the
     * checkmark shows the tapped city; otherwise the returned intent, which may carry
     * "BRANCH_ITEM", gains "CITY_ITEM" and is passed back with RESULT_OK. Any result other than
     * RESULT_OK also redraws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK){
            if ( requestCode == 94) {
            	
            	// getExtras() must be non-null for a RESULT_OK return or this throws.
            	if(intent.getExtras().getBoolean("BRANCH_SELECT_CANCELED")){
            		if(recyclerView != null && recyclerView.getAdapter() != null && selectedCityValue != null && !selectedCityValue.equals("")){
            			((BaseRecyclerViewAdapter)recyclerView.getAdapter()).notifyDataSetChanged();
            		}
            	}else{
            		intent.putExtra("CITY_ITEM", selectedCity);
                    setResult(Activity.RESULT_OK,intent);
            		this.finish();
            	}
               
            }
        }else{
        	if(recyclerView != null && recyclerView.getAdapter() != null && selectedCityValue != null && !selectedCityValue.equals("")){
    			((BaseRecyclerViewAdapter)recyclerView.getAdapter()).notifyDataSetChanged();
    		}
        }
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

    /**
     * Nulling fields after destroy means a late onActivityResult finds recyclerView null and skips
     * the redraw.
     */
    @Override
    protected final void onPageDestroy()
    {
        this.cities = null;
        this.bankItem = null;
        selectedCity = null;
        selectedCityValue = null;
        recyclerView = null;

    }
}
