/*
 * Shows the detail page for one assets or debts group: a header with the group's totals, a list of
 * its products, and, for non-policy assets only, a bar graph of past balances with four date-range
 * buttons. applySavedData stores the item and flags first, and createContentView then builds the
 * content through the tablet or phone builder. Each range button sends a past-date request, and
 * the response is cached and drawn into the graph. On a configuration change, the page saves the
 * panel's expanded state and the pressed button, then rebuilds from the cached data without
 * sending a new request.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AssetsDebtsDetailPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.assetsanddebts.PastDateAssetsMobileInput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutputContainer;
import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsListItemMobileOutput;
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsDetailMobileOutput;
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsDetailMobileOutputContainer;
import com.solrotro.pfm.view.collapsiblelayout.CollapsibleLayout;
import com.solrotro.widget.graph.BarGraphView;

import app.core.AccountBalanceViewHolder;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.AssetsDetailAdapter;
import app.core.LabelFormatter;
import app.core.PastDateAssetsDetailEntry;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetsDetailActivity extends
		BaseAppStepActivity
{
	/**
	 * Set from the selected item in applySavedData and returned as the default title, so it stays
	 * empty until that method runs.
	 */
	String					productName				= "";
	/**
	 * Request ids for onInputChanged, which are not the same as header button indexes: button 0
	 * ("1Y") sends id 3, and button 3 (last two months) sends id 0.
	 */
	private final int		LAST_2_MONTHS			= 0;
	private final int		LAST_3_MONTHS			= 1;
	private final int		LAST_6_MONTHS			= 2;
	private final int		LAST_12_MONTHS			= 3;
	/**
	 * Range key of the most recent request, set before each onInputChanged call so that
	 * populateGraph can format the month labels for that range when the response comes back.
	 */
	private String			dateRange;
	private boolean			isAssets;
	private boolean			isPolicy;
	/**
	 * Holds the panel's expanded flag, copied in onConfigurationChanged; the builders read it
	 * after a rebuild to decide whether to toggle the panel.
	 */
	private boolean			isCollapsed;
	/**
	 * Index of the pressed header button; it starts at 1, the six-month button, which matches the
	 * first "last-6" request the builders send.
	 */
	private int				selectedButton			= 1;
	LinearLayout								contentLayout;
	private AssetsAndDebtsListItemMobileOutput	selectedItem;
	/**
	 * Last successful past-date response, kept so redrawGraph can refill a newly created graph
	 * without another request.
	 */
	private PastDateAssetsDetailMobileOutputContainer pastDateContainer;
	private AccountBalancesDetailMobileOutputContainer accountBalancesContainer;
	IdentityHeaderView identityHeader;
	CollapsibleLayout collapsibleLayout;
	BarGraphView balanceGraph;
	
	@Override
	public final String getCustomTitle()
	{
		// Assets and debts get separate tab titles; the policy flag is not checked here.
		if (isAssets)
		{
			return this.getResources().getString(R.string.assetsanddebtsactivity_assetstab);
		}
		else
		{
			return this.getResources().getString(R.string.assetsanddebtsactivity_debtstab);
		}
	}
	
	@Override
	public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean oldData)
	{
		
		// The output bean holds the product list data, and oldData carries the page's
		// initialization parameters. Both are cast without checks, so they must be these types,
		// and this method must run before createContentView because both builders read
		// selectedItem.
		accountBalancesContainer = (AccountBalancesDetailMobileOutputContainer) baseOutputBean;
		AssetsDebtsDetailPageInitializationParameters params = (AssetsDebtsDetailPageInitializationParameters) oldData;
		selectedItem = params.item;
		isAssets = params.isAssets;
		isPolicy = params.isPolicy;
		productName = selectedItem.productName;

	}

	@Override
	public final View createContentView()
	{
		final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The content root is inflated with no parent, and both builders look up all of their
		// views inside it.
		contentLayout = (LinearLayout) inflater.inflate(R.layout.activity_content_product_detail_list, null);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		if (GBApplication.isTablet()){
			// Tablets build the header from plain text views, and phones use the identity header
			// rows; both builders return contentLayout.
			return buildCollapsibleContent(accountBalancesContainer, false);
		} else {
			buildIdentityHeaderContent(accountBalancesContainer,false);
			return contentLayout;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfiguration)
	{
		//Save current state for collapsible layout

		super.onConfigurationChanged(newConfiguration);
		
		if (isAssets && !isPolicy && collapsibleLayout != null)
		{
			// Saves the panel state before the rebuild below makes a new graph; the builders then
			// restore the pressed button and, when this flag is set, toggle the panel.
			isCollapsed = collapsibleLayout.expanded;
			selectedButton = collapsibleLayout.buttonPressedIndex;
		}
		
		if (accountBalancesContainer != null){
			if (GBApplication.isTablet()){
				// Passing true makes the builders redraw from pastDateContainer instead of
				// starting a new six-month request.
				buildCollapsibleContent(accountBalancesContainer, true);
			} else {
				buildIdentityHeaderContent(accountBalancesContainer,true);
			}
			
			if (isAssets && !isPolicy)
			{
				// For non-policy assets, both builders assign collapsibleLayout before this loop
				// runs; the button widths are read again here from the dimension resource for the
				// new configuration.
				for (View button : collapsibleLayout.headerButtons)
				{
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
					params.width = getResources().getDimensionPixelSize(R.dimen.filter_button_width);
					
					button.setLayoutParams(params);
				}
			}
		}
	}

	/**
	 * Fills the text header, attaches the product list, and for non-policy assets builds the graph
	 * panel and wires its buttons. The collapsed argument chooses between redrawing cached data
	 * and a fresh six-month request.
	 */
	private LinearLayout buildCollapsibleContent(final AccountBalancesDetailMobileOutputContainer result,boolean collapsed)
	{
		GBTextView header = (GBTextView) contentLayout.findViewById(R.id.header_product_text_line1);
		GBTextView amount = (GBTextView) contentLayout.findViewById(R.id.header_product_amount_line1);
		GBTextView description = (GBTextView) contentLayout.findViewById(R.id.header_product_text_line2);
		GBTextView accBalance = (GBTextView) contentLayout.findViewById(R.id.header_product_amount_line2);

		if (isAssets && !isPolicy)
		{
			// The header shows the label and the product count in brackets; for example, a count
			// of 3 gives the accounts label followed by " (3)".
			header.setText(this.getResources().getString(R.string.assetsdebts_filters_account) + " (" + selectedItem.productCount + ")");
			amount.setText(NumberFormatter.format(selectedItem.balanceBaseCurrency, "###,###,###,###,##0.00") + " " + selectedItem.currencyCode);
			description.setText(this.getResources().getString(R.string.accountdetail_available_balance));
			accBalance.setText(NumberFormatter.format(selectedItem.availableBalanceBaseCurrency, "###,###,###,###,##0.00") + " " + selectedItem.currencyCode);
		}
		else
		{
			// Loans and policies show only the balance line; the available-balance row is hidden
			// below.
			amount.setText(NumberFormatter.format(selectedItem.balanceBaseCurrency, "###,###,###,###,##0.00") + " " + selectedItem.currencyCode);
			
			if (GBApplication.isTablet()){
				contentLayout.findViewById(R.id.listHeaderLayout).setVisibility(View.VISIBLE);
			}
			
			if (isPolicy)
			{
				header.setText(getResources().getString(R.string.assetsdebts_mainmenu_title_policy) + " (" + selectedItem.productCount + ")");
			}
			else
			{
				header.setText(getResources().getString(R.string.assetsdebts_mainmenu_title_loan) + " (" + selectedItem.productCount + ")");
			}

			description.setVisibility(View.GONE);
			accBalance.setVisibility(View.GONE);
		}
				
		RecyclerView assetsList;
		ViewGroup noProductsLayout;

		if (GBApplication.isTablet()){
			noProductsLayout = (ViewGroup) contentLayout.findViewById(R.id.assetslist);
			final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The list layout is inflated only if no recycler view is present yet, so a rebuild
			// after a configuration change reuses the first one.
			if (noProductsLayout.findViewById(R.id.recyclerView) == null)
			{
				inflater.inflate(R.layout.recyclerview_list, noProductsLayout);
			}
			assetsList = (RecyclerView)contentLayout.findViewById(R.id.recyclerView);
		}else{
			noProductsLayout = (ViewGroup) contentLayout.findViewById(R.id.assetslist);
			final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.recyclerview_list, noProductsLayout);
			assetsList = (RecyclerView)noProductsLayout.findViewById(R.id.recyclerView);
		}

		
		assetsList.setLayoutManager(new LinearLayoutManager(this));
		
		AssetsDetailAdapterConfig config = new AssetsDetailAdapterConfig();
		
		if (isAssets && !isPolicy)
		{
 			if (GBApplication.isTablet()){
 				// On tablets the graph panel is a separate inflated view, handed to the adapter as
 				// its primary view, not a part of contentLayout.
 				noProductsLayout = (ViewGroup) View.inflate(this, R.layout.assets_debts_detail_collapsable_layout, null);
 				collapsibleLayout = (CollapsibleLayout) noProductsLayout.findViewById(R.id.collapsible_container);
 	 			
 	 			noProductsLayout.setClickable(false);
 	 			// Consume all touches on the embedded graph header
 	 			noProductsLayout.setOnTouchListener(new View.OnTouchListener(){
 	 				@Override
 	 				public final boolean onTouch(View view, MotionEvent event)
 	 				{
 	 					return true;
 	 				}
 	 				
 	 			});
 	 			config.primaryView = noProductsLayout;
 	 			config.secondaryView = null;
 	 			assetsList.requestFocus(0);
			} else {
				collapsibleLayout = (CollapsibleLayout) contentLayout.findViewById(R.id.collapsible_container);
			}

			
			if (!GBApplication.isTablet())
			{
				collapsibleLayout.setVisibility(View.VISIBLE);

			}

			if (GBApplication.isTablet()){
				collapsibleLayout.setSpendingOrAssets(true);
			}
			
			// A new graph is made on each build, so cached data must be drawn into it again; the
			// collapsed branch below does that.
			balanceGraph = new BarGraphView(getApplicationContext());
			balanceGraph.setPredefinedGraphHeight(collapsibleLayout.targetHeight);
			balanceGraph.setGraphType(BarGraphView.GraphType.VERTICAL_BAR);
			balanceGraph.setVerticalSeperatorEnabled(false);
			balanceGraph.setGraphSymbol("TL");
			balanceGraph.setShowAllDataOnBubble(false);
			
			// Buttons are added in this order, which fixes their indexes at 0 to 3, the values
			// that setButtonPressed and buttonPressedIndex use.
			final View INFO_BTN				= collapsibleLayout.addHeaderButton("1Y");
			final View LAST_6_MNT_BTN		= collapsibleLayout.addHeaderButton(getResources().getString(R.string.assetsdebtsdetailgraphactivity_last_6_months));
			final View LAST_3_MNT_BTN		= collapsibleLayout.addHeaderButton(getResources().getString(R.string.assetsdebtsdetailgraphactivity_last_3_months));
			final View LAST_2_MNT_BTN		= collapsibleLayout.addHeaderButton(getResources().getString(R.string.assetsdebtsdetailgraphactivity_last_two_months));
			
			collapsibleLayout.setButtonPressed(selectedButton);
			
			for (View button : collapsibleLayout.headerButtons)
			{
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
				params.width = getResources().getDimensionPixelSize(R.dimen.filter_button_width);
				
				button.setLayoutParams(params);
			}
			
			// On a rebuild, redrawGraph draws the cached response if there is one; if no response
			// has arrived yet, the graph stays empty.
			if (collapsed)
			{
				redrawGraph();
			}
			else
			{
				dateRange = "last-6";
				onInputChanged(2);
			}
			
			ViewGroup collapsibleArea = (ViewGroup) collapsibleLayout.container.findViewById(R.id.collapsible_area);
			// Clears the area before adding the new graph, so a rebuild does not stack graphs.
			collapsibleArea.removeAllViews();
			collapsibleArea.addView(balanceGraph, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			
			if (isCollapsed)
			{
				collapsibleLayout.toggle(1L, true);
			}
			
			INFO_BTN.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(final View v)
				{
					// Pressing the button that is already selected sends nothing. Otherwise the
					// range key is set, the request for that range is sent, and the button is
					// marked as pressed.
					if (collapsibleLayout.buttonPressedIndex != 0)
					{
						dateRange = "last-12";
						onInputChanged(3);
						collapsibleLayout.setButtonPressed(0);
					}				
				}
			});

			LAST_6_MNT_BTN.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(final View v)
				{
					if (collapsibleLayout.buttonPressedIndex != 1)
					{
						dateRange = "last-6";
						onInputChanged(2);
						collapsibleLayout.setButtonPressed(1);
					}
				}
			});

			LAST_3_MNT_BTN.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(final View v)
				{
					if (collapsibleLayout.buttonPressedIndex != 2)
					{
						dateRange = "last-3";
						onInputChanged(1);
						collapsibleLayout.setButtonPressed(2);
					}
				}
			});

			LAST_2_MNT_BTN.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(final View v)
				{
					if (collapsibleLayout.buttonPressedIndex != 3)
					{
						dateRange = "last-2";
						onInputChanged(0);
						collapsibleLayout.setButtonPressed(3);
					}
				}
			});
		}
		
		// Header and footer flags and the header title go to every row holder through
		// AssetsDetailAdapterConfig.createHolderAt.
		config.hasHeader = false;
		config.hasFooter = true;
		
		if (GBApplication.isTablet()){
			// On tablets the product name and count replace the header text set above.
			header.setText(selectedItem.productName + " (" + selectedItem.productCount + ")");
			TextView listHeader = (TextView)contentLayout.findViewById(R.id.product_header).findViewById(R.id.header_product_text_line3);
			if (isAssets && !isPolicy){
				listHeader.setText(getResources().getString(R.string.accountdetailforassetdebts_title));
				// headerTitle is set only on tablets; on phones it stays null when it reaches the
				// row holders.
				config.headerTitle = getResources().getString(R.string.accountdetailforassetdebts_title);
			} else {
				if (isPolicy){
					listHeader.setText(getResources().getString(R.string.assetsdebts_mainmenu_title_policy));
					config.headerTitle = getResources().getString(R.string.assetsdebts_mainmenu_title_policy);
				} else {
					listHeader.setText(getResources().getString(R.string.assetsdebts_mainmenu_title_loan));
					config.headerTitle = getResources().getString(R.string.assetsdebts_mainmenu_title_loan);
				}
			}
		}

		assetsList.setAdapter(new AssetsDetailAdapter(this, config, result));
	
		return contentLayout;
	
	}

	/**
	 * Phone builder: it gathers header rows into the identity header and attaches the list. For
	 * non-policy assets it builds the same graph panel, but gets its buttons through headerButton
	 * so that a rebuild reuses the existing buttons instead of adding more.
	 */
	private LinearLayout buildIdentityHeaderContent(final AccountBalancesDetailMobileOutputContainer result,boolean collapsed)
	{
		identityHeader = (IdentityHeaderView) contentLayout.findViewById(R.id.assetsDebtsInfoIdentityHeader);
		// Clears the previous rows so that a rebuild does not add a second set.
		identityHeader.headerContainer.removeAllViews();
		
		ArrayList<IdentityHeaderView.IdentityHeaderBean> headerList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();

		if (isAssets && !isPolicy)
		{
			String header = this.getResources().getString(R.string.assetsdebts_filters_account) + " (" + selectedItem.productCount + ")";
			String amount = NumberFormatter.format(selectedItem.balanceBaseCurrency, "###,###,###,###,##0.00") + " " + selectedItem.currencyCode;
			String description = this.getResources().getString(R.string.accountdetail_available_balance);
			String accBalance = NumberFormatter.format(selectedItem.availableBalanceBaseCurrency, "###,###,###,###,##0.00") + " " + selectedItem.currencyCode;
			
			// The first row holds the group label with the count and the balance; the second holds
			// the available balance.
			final IdentityHeaderView.IdentityHeaderBean row1Data = identityHeader.new IdentityHeaderBean(header, amount);
			final IdentityHeaderView.IdentityHeaderBean row2Data = identityHeader.new IdentityHeaderBean(description, accBalance); 
			headerList.add(row1Data);
			headerList.add(row2Data);

		}
		else
		{
			String amount = NumberFormatter.format(selectedItem.balanceBaseCurrency, "###,###,###,###,##0.00") + " " + selectedItem.currencyCode;			
			if (GBApplication.isTablet()){
				contentLayout.findViewById(R.id.listHeaderLayout).setVisibility(View.VISIBLE);
			}
			
			String header = "";
			if (isPolicy)
			{
				header = getResources().getString(R.string.assetsdebts_mainmenu_title_policy) + " (" + selectedItem.productCount + ")";
			}
			else
			{
				header = getResources().getString(R.string.assetsdebts_mainmenu_title_loan) + " (" + selectedItem.productCount + ")";
			}
			final IdentityHeaderView.IdentityHeaderBean row1Data = identityHeader.new IdentityHeaderBean(header, amount);
			headerList.add(row1Data);

		}
		
		 RecyclerView assetsList;
		ViewGroup noProductsLayout;
		
		if (GBApplication.isTablet()){
			// This branch expects a recycler view that an earlier build has already inflated into
			// contentLayout.
			assetsList = (RecyclerView)contentLayout.findViewById(R.id.recyclerView);
		}else{
			noProductsLayout = (ViewGroup) contentLayout.findViewById(R.id.assetslist);
			final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The list layout is inflated only once; later rebuilds find the existing recycler
			// view.
			if (noProductsLayout.findViewById(R.id.recyclerView) == null)
			{
				inflater.inflate(R.layout.recyclerview_list, noProductsLayout);
			}
			assetsList = (RecyclerView)noProductsLayout.findViewById(R.id.recyclerView);
		}
		
		assetsList.setLayoutManager(new LinearLayoutManager(this));
		
		AssetsDetailAdapterConfig config = new AssetsDetailAdapterConfig();
		
		if (isAssets && !isPolicy)
		{
 			if (GBApplication.isTablet()){

 				noProductsLayout = (ViewGroup) View.inflate(this, R.layout.assets_debts_detail_collapsable_layout, null);
 				collapsibleLayout = (CollapsibleLayout) noProductsLayout.findViewById(R.id.collapsible_container);
 	 			
 	 			noProductsLayout.setClickable(false);
 	 			// Consume all touches on the embedded graph header
 	 			noProductsLayout.setOnTouchListener(new View.OnTouchListener(){
 	 				@Override
 	 				public final boolean onTouch(View view, MotionEvent event)
 	 				{
 	 					return true;
 	 				}
 	 				
 	 			});
 	 			config.primaryView = noProductsLayout;
 	 			config.secondaryView = null;

			} else {
				collapsibleLayout = (CollapsibleLayout) contentLayout.findViewById(R.id.collapsible_container);
			}

			
			if (!GBApplication.isTablet())
			{
				collapsibleLayout.setVisibility(View.VISIBLE);

			}
			
			if (GBApplication.isTablet()){
				collapsibleLayout.setSpendingOrAssets(true);
			}
			
			balanceGraph = new BarGraphView(getApplicationContext());
			balanceGraph.setPredefinedGraphHeight(collapsibleLayout.targetHeight);
			balanceGraph.setGraphType(BarGraphView.GraphType.VERTICAL_BAR);
			balanceGraph.setVerticalSeperatorEnabled(false);
			balanceGraph.setGraphSymbol("TL");
			balanceGraph.setShowAllDataOnBubble(false);
			
			// headerButton returns the button already at each index, so after a rebuild there are
			// still four buttons. Their listeners are set again below, and these replace the
			// earlier ones.
			final View INFO_BTN				= headerButton(0, "1Y");
			final View LAST_6_MNT_BTN		= headerButton(1, getResources().getString(R.string.assetsdebtsdetailgraphactivity_last_6_months));
			final View LAST_3_MNT_BTN		= headerButton(2, getResources().getString(R.string.assetsdebtsdetailgraphactivity_last_3_months));
			final View LAST_2_MNT_BTN		= headerButton(3, getResources().getString(R.string.assetsdebtsdetailgraphactivity_last_two_months));
			
			collapsibleLayout.setButtonPressed(selectedButton);
			
			for (View button : collapsibleLayout.headerButtons)
			{
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
				params.width = getResources().getDimensionPixelSize(R.dimen.filter_button_width);
				
				button.setLayoutParams(params);
			}
			
			if (collapsed)
			{
				redrawGraph();
			}
			else
			{
				dateRange = "last-6";
				onInputChanged(2);
			}
			
			ViewGroup collapsibleArea = (ViewGroup) collapsibleLayout.container.findViewById(R.id.collapsible_area);
			collapsibleArea.removeAllViews();
			collapsibleArea.addView(balanceGraph, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			
			// The extra expanded check keeps a panel that is already open from being toggled
			// closed again.
			if (isCollapsed && !collapsibleLayout.expanded)
			{
				collapsibleLayout.toggle(1L, true);
			}
			
			INFO_BTN.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(final View v)
				{
					if (collapsibleLayout.buttonPressedIndex != 0)
					{
						dateRange = "last-12";
						onInputChanged(3);
						collapsibleLayout.setButtonPressed(0);
					}				
				}
			});

			LAST_6_MNT_BTN.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(final View v)
				{
					if (collapsibleLayout.buttonPressedIndex != 1)
					{
						dateRange = "last-6";
						onInputChanged(2);
						collapsibleLayout.setButtonPressed(1);
					}
				}
			});

			LAST_3_MNT_BTN.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(final View v)
				{
					if (collapsibleLayout.buttonPressedIndex != 2)
					{
						dateRange = "last-3";
						onInputChanged(1);
						collapsibleLayout.setButtonPressed(2);
					}
				}
			});

			LAST_2_MNT_BTN.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(final View v)
				{
					if (collapsibleLayout.buttonPressedIndex != 3)
					{
						dateRange = "last-2";
						onInputChanged(0);
						collapsibleLayout.setButtonPressed(3);
					}
				}
			});
		}
		
		config.hasHeader = false;
		config.hasFooter = true;
		
		final AssetsDetailAdapter adapter = new AssetsDetailAdapter(this, config, result);
		// Rows are filled before the adapter is set; each row's header data is the one built in
		// the branch above.
		identityHeader.populateRows(headerList);
		assetsList.setAdapter(adapter);
	
		return contentLayout;
	
	}
	/**
	 * Builds the past-date request for the group and sends it, and a successful response is cached
	 * and drawn. Example: id 2 matches LAST_6_MONTHS, so range becomes "last-6". Any other id
	 * falls to default and sends an empty range.
	 */
	private void onInputChanged(final int id)
	{		
			
		final PastDateAssetsMobileInput input = new PastDateAssetsMobileInput();
		
		// The request is keyed by the group name, not by the product name that is used for the
		// title.
		input.productName = selectedItem.groupName;
		
		String range = "";
		switch (id)
		{
			case LAST_2_MONTHS:
				range = "last-2";
				break;
			case LAST_3_MONTHS:
				range = "last-3";
				break;
			case LAST_6_MONTHS:
				range = "last-6";
				break;
			case LAST_12_MONTHS:
				range = "last-12";
				break;
			default:
				break;
		}
		input.dateRange = range;
		
		// The navigator gets a weak reference to this activity.
		final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(AssetsDetailActivity.this));
		
		launcher.launch(input, new PastDateAssetsDetailEntry(), new ServiceLauncher.SuccessCallback(){
			
			@Override
			public final void onSuccess(final BaseOutputBean result)
			{
				// The response is cached before it is drawn, so a later configuration change can
				// redraw it through redrawGraph. A null result is not cached in place of a
				// previous one.
				pastDateContainer = (PastDateAssetsDetailMobileOutputContainer) result;
								
				if (pastDateContainer != null)
				{
					populateGraph(pastDateContainer);
				}				
			}
			
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);			

	}
	
	
	private void redrawGraph()
	{
		// Does nothing until a first response has arrived.
		if (pastDateContainer!=null)
		{
			populateGraph(pastDateContainer);
		}		
	}

	/**
	 * Returns the header button at index, adding it with label when the layout does not have it
	 * yet.
	 */
	private View headerButton(final int index, final String label)
	{
		// Walks the current buttons in order and returns the one at the index. Only when fewer
		// buttons exist is a new one added with the label; an existing button keeps its old label.
		// Example: with four buttons present, index 2 returns the third.
		int i = 0;
		for (View button : collapsibleLayout.headerButtons)
		{
			if (i++ == index)
			{
				return button;
			}
		}
		return collapsibleLayout.addHeaderButton(label);
	}

	/**
	 * Copies the month name and total of each non-null item into parallel lists, so null items are
	 * skipped and do not leave gaps. It then clears the graph and adds one single-value series per
	 * month, in response order.
	 */
	private void populateGraph(final PastDateAssetsDetailMobileOutputContainer result)
	{
		ArrayList<BigDecimal> amountList = new ArrayList<BigDecimal>();
		ArrayList<String> dateList = new ArrayList<String>();
		
		for (PastDateAssetsDetailMobileOutput item : result.items)
		{
			if (item != null)
			{
				final BigDecimal amount = item.totalValue;
				dateList.add(item.monthName);
				amountList.add(amount);
			}
			
		}
		
		// Resetting first keeps the old bars from staying in the graph when the range changes; an
		// empty items list leaves the graph with no bars.
		balanceGraph.reset();
		
		for(int i = 0; i<amountList.size(); i++){			
				Map<String, BigDecimal> tmpEntry = new LinkedHashMap<String, BigDecimal>();	
				// Each series holds a single value under a blank key; the month goes into the
				// series label instead.
				tmpEntry.put(" ", amountList.get(i));
				// Labels use the range key set by the last button press, not the range that was
				// sent with this response.
				String label = LabelFormatter.formatShortLabel(dateList.get(i),dateRange);
				balanceGraph.addSeries(label, tmpEntry);							
		}
		
		// Asks the graph to redraw with the new series.
		balanceGraph.invalidate();		
	}
	
	@Override
	public final String getDefaultTitle()
	{
		// Empty until applySavedData copies the product name.
		return productName;
	}

	@Override
	public final int getBackgroundResId()
	{
		return R.drawable.personal_finance_manager_assets_debts_detail_list_background;
	}
	
/**
 * Adapter delegate for the product list. It is an inner class, so each instance is tied to this
 * activity, and the builders fill its fields before handing it to AssetsDetailAdapter.
 */
public final class AssetsDetailAdapterConfig extends BaseRecyclerViewAdapter.AdapterDelegate
	{
		public boolean hasHeader;
		public String headerTitle;
		public boolean hasFooter;

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View spawnedView, BaseRecyclerViewAdapter.AdapterDelegate del, int position, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			// The same header title and flags go to the holder for every position; the holder gets
			// the position together with them.
			return new AccountBalanceViewHolder(spawnedView, del, listener,position, headerTitle, hasHeader, hasFooter);
		}
		
		@Override
		public final int getItemLayoutId(int position) {
			// Every row uses one layout, whatever the position.
			return R.layout.row_type_assets_detail_list_view;
		}

		@Override
		public final EmptyStateModel getCustomLayoutSpec()
		{
			// Gives the adapter the empty-state image and text for assets and debts.
			return new EmptyStateModel(R.drawable.personal_finance_manager_assets_debts_logo, R.string.session_details_loggedin_assetsanddebts, false);
		}

	}

}
