/*
 * Shows a user's assets or debts on a two-tab screen, where each tab drives one pager with a list
 * page and a pie chart page. applySavedData stores the service container, and onTabChanged swaps
 * assetsList, totalAmount and currencyCode between the asset and debt halves of that container
 * before updateListMode rebuilds the pager. The pager adapter builds its pages on demand from
 * those shared fields, so they must be set before any rebuild. The list page switches its header
 * totals between USD and EUR, and the chart page shows the selected slice and opens its detail
 * screen. Analytics screen names come from the selected tab and currentPage together.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.AssetsDebtsDetailPageInitializationParameters;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.accountbalances.AccountBalancesDetailMobileInput;
import com.solrotro.pfm.input.assetsanddebts.PastDateAssetsMobileInput;
import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsContainerMobileOutput;
import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsListItemMobileOutput;
import com.solrotro.widget.graph.PieGraph;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.AssetsDebtsAdapter;
import app.core.ChartPalettes;
import app.core.NoDataViews;
import app.core.NumberFormatter;
import app.core.PreferenceStore2;
import app.core.SessionManager;

public class AssetsDebtsActivity extends BaseAppStepActivity {

	/**
	 * Switch labels above the pager; their left compound drawable and text colour show which pager
	 * page is current.
	 */
	private TextView listTabIcon;
	private TextView pieTabIcon;

	private ViewPager pager;
	/**
	 * Chart of the most recently built chart page; its selectedIndex indexes graphItems, is read
	 * by openDetail and is saved per tab on configuration changes.
	 */
	PieGraph pieGraph;

	/**
	 * Items of the selected tab. On the assets list page it may also hold the container's policies
	 * appended after the assets. Whether it is empty decides the pager's page count.
	 */
	private ArrayList<AssetsAndDebtsListItemMobileOutput> assetsList;
	/**
	 * Items behind the pie slices, in slice order, so a slice index is also an index into this
	 * list.
	 */
	ArrayList<AssetsAndDebtsListItemMobileOutput> graphItems;
	/**
	 * Total for the selected tab, shown in the chart's main info, the landscape bubble and the
	 * first row of the list header.
	 */
	private BigDecimal totalAmount;
	private String currencyCode;

	private AssetsAndDebtsContainerMobileOutput assetsContainer;

	private ViewGroup subInfoLayout;
	TextView flingAssetName;
	TextView flingAssetTotal;

	private TextView rightBubbleAssetsText;
	TextView rightBubbleAssetName;
	TextView rightBubbleAssetTotal;
	TextView rightBubblePercentage;

	private IdentityHeaderView identityHeader;
	private TextView dollarCurrencyText;
	private TextView euroCurrencyText;
	ImageView dollarImage;
	ImageView euroImage;
	private TextView currentCurrencyValue;
	/**
	 * Currency chosen in the list header, "USD" or "EUR". It is assigned before each
	 * updateCurrencyIcons call, which calls trim on it.
	 */
	String currency;

	/**
	 * Pager page last styled as shown, 0 for the list and 1 for the chart. selectTab compares
	 * against it to skip restyling.
	 */
	private int currentPage = 0;
	/**
	 * Tab index captured in onConfigurationChanged; createContentView reselects the debts tab when
	 * this is 1.
	 */
	private int currentTab = 0;
	/**
	 * Pie selection kept per tab and used as the chart's initial index when that tab's chart is
	 * rebuilt.
	 */
	private int savedAssetsIndex = 0;
	private int savedDebtsIndex = 0;

	@Override
	protected final boolean hasTabLayout() {
		return true;
	}

	@Override
	public final void applySavedData(BaseOutputBean liveData, BaseOutputBean passiveData) {
		// The cast requires the live data to be this screen's container, otherwise it throws
		// ClassCastException. The asset half is loaded first, matching the tab that
		// createContentView selects while currentTab is 0.
		assetsContainer = (AssetsAndDebtsContainerMobileOutput) liveData;
		assetsList = this.assetsContainer.getAssetsArrayList();
		totalAmount = assetsContainer.totalAssetAmount;
		currencyCode = assetsContainer.currencyCode;
	}

	@Override
	public final View createContentView() {
		final View root = LayoutInflater.from(this).inflate(R.layout.activity_content_assetsdebts_tab, null);

		final String assetsTabName = getResources().getString(R.string.assets);
		final String debtsTabName = getResources().getString(R.string.my_debts);
		addTextTab(assetsTabName);
		addTextTab(debtsTabName);

		// currentTab stays 0 until onConfigurationChanged records another tab, so a rebuild after
		// rotation reselects the tab the user was on.
		if (currentTab == 0) {
			selectTabByTitle(assetsTabName);
		} else {
			selectTabByTitle(debtsTabName);
		}

		pager = (ViewPager) root.findViewById(R.id.awesomepager);
		// Keeps currentPage, the switch icons and analytics in step with swipes between the list
		// and chart pages.
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public final void onPageSelected(int position) {

				// Must be set before trackCurrentModule, which builds the analytics name from
				// it.
				AssetsDebtsActivity.this.currentPage = position; 
				// updateTabIcons styles from the pager's own current item. currentPage already
				// equals position at this point, so the selectTab calls below, which do not force,
				// return without restyling.
				updateTabIcons();
				if (position == 0) {
					selectTab(0, false);
				} else if (position == 1) {
					selectTab(1, false);
				}
				trackCurrentModule();
			}

			@Override
			public final void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public final void onPageScrollStateChanged(int arg0) {
			}
		});
		listTabIcon = (TextView) root.findViewById(R.id.listIconTextView);
		pieTabIcon = (TextView) root.findViewById(R.id.pieIconTextView);
		// The label is upper-cased with the locale from the stored language preference, falling
		// back to "tr". Turkish casing maps dotted and dotless i differently from most locales, so
		// the locale changes the result.
		String pieLanguage = PreferenceStore2.getString3(this, "languagePref");
		if (TextUtils.isEmpty(pieLanguage)) {
			pieLanguage = "tr";
		}
		this.pieTabIcon.setText(this.pieTabIcon.getText().toString().toUpperCase(new Locale(pieLanguage)));
		String listLanguage = PreferenceStore2.getString3(this, "languagePref");
		if (TextUtils.isEmpty(listLanguage)) {
			listLanguage = "tr";
		}
		this.listTabIcon.setText(this.listTabIcon.getText().toString().toUpperCase(new Locale(listLanguage)));
		listTabIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// The chart page exists only when getCount returns 2, which needs a non-empty
				// list. With only the no-data page the click does nothing.
				if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() >= 2) {
					if (pager.getCurrentItem() != 0) {
						pager.setCurrentItem(0, true);
					}
				}
			}
		});

		pieTabIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() >= 2) {
					if (pager.getCurrentItem() != 1) {
						pager.setCurrentItem(1, true);
					}
				}
			}
		});

		// The first call creates the pager adapter in asset mode. Later calls reuse that adapter
		// and only flip its mode.
		updateListMode(true);

		// The compare button is registered under the key "COMPARE". onHeaderButtonClicked and
		// onTabChanged find it by that same key.
		final BaseActivity.HeaderButton compareButton = new BaseActivity.HeaderButton();
        compareButton.tag = "COMPARE";
        compareButton.iconResId = R.drawable.compare_99;
        headerButtons.put("COMPARE", compareButton);
        
		return root;
	}

	@Override
	protected final void onHeaderButtonClicked(final String tag) {
		super.onHeaderButtonClicked(tag);
		if ("COMPARE".equals(tag)) {
			// Requests past-date asset data for the range "last-12" with an empty product name,
			// then leaves this screen through the navigator. The screen name is tracked after the
			// launch call.
			final PastDateAssetsMobileInput input = new PastDateAssetsMobileInput();
			input.productName = "";
			input.dateRange = "last-12";
			new AccountDetailNavigator(new WeakReference<>(AssetsDebtsActivity.this))
			.launchServiceAndFinish("cs//dashboard/assetsdebts/pastdate",
					input, null);
			
			AnalyticsTracker.trackScreen(AssetsDebtsActivity.this, getPageNameWithCaller() + " : "
					+ getResources().getString(R.string.accounts) + " : "
					+ getResources().getString(R.string.compare_assetsanddebts));
			
		}
	}
	
	@Override
	protected final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		// Starts on the list page. force is true so the icons are styled even though currentPage
		// already starts at 0.
		this.pager.setCurrentItem(0, true);
		selectTab(0, true);
		trackCurrentModule();
	}

	@Override
	protected final void onTabChanged(final String tabName, final int orderNo) {
		super.onTabChanged(tabName, orderNo);

		// Nothing is switched until applySavedData has stored the container; a tab change before
		// that only reaches the base handler.
		if (assetsContainer != null) {
			final String assetsTabName = getResources().getString(R.string.assets);
			final String debtsTabName = getResources().getString(R.string.my_debts);

			// Tabs are matched by their displayed title, not by orderNo, so these strings must
			// match the titles added in createContentView.
			if (assetsTabName.equals(tabName)) {
				assetsList = assetsContainer.getAssetsArrayList();
				totalAmount = assetsContainer.totalAssetAmount;
				currencyCode = assetsContainer.currencyCode;
				// Compare applies only to assets, so the menu item is shown here and hidden on the
				// debts tab.
				final MenuItem item = findMenuItemByKey("COMPARE");
				if (item != null) {
					item.setVisible(true);
				}
				// Rebuilds both pager pages for the new data. Because getItemPosition returns
				// POSITION_NONE, the notify inside updateListMode makes the pager recreate them.
				updateListMode(true);

			} else if (debtsTabName.equals(tabName)) {
				assetsList = assetsContainer.getDebtsArrayList();
				totalAmount = assetsContainer.totalDebtAmount;
				currencyCode = assetsContainer.currencyCode;
				final MenuItem item = findMenuItemByKey("COMPARE");
				if (item != null) {
					item.setVisible(false);
				}
				updateListMode(false);
			}
			trackCurrentModule();
		}
	}

	/**
	 * Builds the analytics name from the tab position and currentPage. For example, debts tab 1 on
	 * chart page 1 joins the assetsdebts and pie strings with " : ". Any other pair leaves the
	 * name empty, so only the caller prefix is tracked.
	 */
	private void trackCurrentModule() {
		String moduleName = "";
		if (this.getSelectedTabPosition2() == 0 && this.currentPage == 0) {
			moduleName = getResources().getString(R.string.accounts) + " : "
					+ getResources().getString(R.string.assetsanddebts_assets_list);
		} else if (this.getSelectedTabPosition2() == 0 && this.currentPage == 1) {
			moduleName = getResources().getString(R.string.accounts) + " : "
					+ getResources().getString(R.string.assetsanddebts_assets_pie);
		} else if (this.getSelectedTabPosition2() == 1 && this.currentPage == 0) {
			moduleName = getResources().getString(R.string.assetsdebts) + " : "
					+ getResources().getString(R.string.assetsanddebts_assets_list);
		} else if (this.getSelectedTabPosition2() == 1 && this.currentPage == 1) {
			moduleName = getResources().getString(R.string.assetsdebts) + " : "
					+ getResources().getString(R.string.assetsanddebts_assets_pie);
		}

		AnalyticsTracker.trackScreen(AssetsDebtsActivity.this, getPageNameWithCaller() + " : " + moduleName);
	}

	/**
	 * Supplies page 0 as the list and page 1 as the chart. It builds both from the activity's
	 * shared fields and keeps no data of its own beyond the mode flag.
	 */
	private final class ContentPagerAdapter extends PagerAdapter {

		/**
		 * Non-final so updateListMode can switch between assets and debts without replacing the
		 * adapter.
		 */
		boolean showAssets;

		public ContentPagerAdapter(boolean showAssets) {
			super();
			this.showAssets = showAssets;
		}

		@Override
		public final int getCount() {

			// With no items the pager has a single page, the no-data view, and the chart page
			// cannot be reached.
			return (assetsList != null && assetsList.size() != 0) ? 2 : 1;
		}

		@Override
		public final int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all
			// pages. That is how tab and configuration changes refresh the content.
			return POSITION_NONE;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			View view = null;

			if (position == 0) {

				view = createListView(showAssets);

			} else if (position == 1) {

				view = createChartView(showAssets);
			}
			// Index 0 inserts the new page before the container's existing children.
			container.addView(view, 0);
			return view;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public final boolean isViewFromObject(View arg0, Object arg1) {
			// The page key returned by instantiateItem is the view itself, so the match is by
			// identity.
			return arg0 == arg1;
		}

		@Override
		public final void finishUpdate(ViewGroup arg0) {
		}

		@Override
		public final Parcelable saveState() {
			// No pager state is saved. Selection is restored from the activity's own fields
			// instead.
			return null;
		}

		@Override
		public final void startUpdate(ViewGroup arg0) {
		}

		@Override
		public final void restoreState(Parcelable saveState, ClassLoader classLoader) {
		}
	}

	/**
	 * Builds the list page for assets or debts and wires the currency switch to the adapter it
	 * creates here. With no items it hides the footer and returns the no-data view for the side
	 * shown.
	 */
	private ViewGroup createListView(final boolean showAssets) {

		if (assetsList == null || assetsList.size() == 0) {
			findViewById(R.id.footer_linear_layout).setVisibility(View.GONE);
			return showAssets ? NoDataViews.createNoData(this, R.drawable.scm_i_empty, R.string.no_asset_in_my_credit) : NoDataViews.createNoData(
					this, R.drawable.scm_i_empty, R.string.no_debt_in_my_credit);
		}

		findViewById(R.id.footer_linear_layout).setVisibility(View.VISIBLE);
		final ViewGroup view = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.activity_tab_content_assests_list, null);
		identityHeader = (IdentityHeaderView) view.findViewById(R.id.assetsDebtsInfoIdentityHeader);
		ViewGroup assetsListParent = (ViewGroup) view.findViewById(R.id.assetslist);
		((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.recyclerview_list, assetsListParent);
		RecyclerView recyclerView = (RecyclerView) assetsListParent.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		final AssetsDebtsAdapter adapter;
		if (showAssets) {
			// For assets, the list is re-read from the container and the policies are appended
			// after the asset rows, with policyStartIndex marking where they begin. For example, 3
			// assets and 2 policies put the policies at indices 3 and 4, with policyStartIndex 3.
			// Without policies the index stays -1.
			ArrayList<AssetsAndDebtsListItemMobileOutput> policies = (ArrayList<AssetsAndDebtsListItemMobileOutput>) assetsContainer.policies;
			int policyStartIndex = -1;
			if (policies != null && policies.size() != 0) {
				assetsList = assetsContainer.getAssetsArrayList();
				policyStartIndex = assetsList.size();
				assetsList.addAll(policies);
			}
			LinearLayout header_policies_historyLayout = new LinearLayout(this);
			header_policies_historyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Header handed to the adapter with the total policy amount, formatted with two
			// decimals and followed by the tab's currency code.
			View headerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_view_header_policies_layout, recyclerView, false);
			TextView header_policies_text = (TextView) headerView.findViewById(R.id.header_policies_text);
			TextView header_policies_total = (TextView) headerView.findViewById(R.id.header_policies_total);
			TextView header_policies_total_curr = (TextView) headerView.findViewById(R.id.header_policies_total_curr);
			header_policies_text.setText(R.string.assets_policies);
			header_policies_total.setText(NumberFormatter.format(assetsContainer.totalPolicyAmount, "###,###,###,###,##0.00"));
			header_policies_total_curr.setText(currencyCode);

			adapter = new AssetsDebtsAdapter(this, assetsList, true, policyStartIndex, headerView, getCustomTitle());
		} else {
			adapter = new AssetsDebtsAdapter(this, assetsList, false, -1, null, getCustomTitle());
		}
		recyclerView.setAdapter(adapter);

		// All five currency controls live in the list header included in this page's layout.
		dollarCurrencyText = (TextView) view.findViewById(R.id.asset_debts_list_header).findViewById(R.id.dollar_currency);
		euroCurrencyText = (TextView) view.findViewById(R.id.asset_debts_list_header).findViewById(R.id.euro_currency);
		dollarImage = (ImageView) view.findViewById(R.id.asset_debts_list_header).findViewById(R.id.dollar_currency_img);
		euroImage = (ImageView) view.findViewById(R.id.asset_debts_list_header).findViewById(R.id.euro_currency_img);
		currentCurrencyValue = (TextView) view.findViewById(R.id.asset_debts_list_header).findViewById(R.id.current_currency_value_textview);

		// All four currency controls run the same three steps: store the code, push it into the
		// adapter and the header, then restyle the radio images.
		dollarImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				currency = "USD";
				updateCurrencyView(currency, adapter, showAssets);
				updateCurrencyIcons();
			}
		});
		dollarCurrencyText.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				currency = "USD";
				updateCurrencyView(currency, adapter, showAssets);
				updateCurrencyIcons();
			}
		});

		euroImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				currency = "EUR";
				updateCurrencyView(currency, adapter, showAssets);
				updateCurrencyIcons();
			}
		});

		euroCurrencyText.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				currency = "EUR";
				updateCurrencyView(currency, adapter, showAssets);
				updateCurrencyIcons();
			}
		});

		// Each list build resets the choice to USD, so the page shows USD again after a tab switch
		// or rotation.
		currency = "USD";
		updateCurrencyIcons();
		updateCurrencyView(currency, adapter, showAssets);

		return view;
	}

	/**
	 * Builds the chart page: the tab total, a pie of graphItems, details of the selected slice,
	 * and a landscape layout that uses the right-hand bubbles. assetsList is checked only for
	 * emptiness; the slices come straight from the container's asset or debt list.
	 */
	private View createChartView(final boolean showAssets) {

		if (assetsList == null || assetsList.size() == 0) {
			findViewById(R.id.footer_linear_layout).setVisibility(View.GONE);
			return NoDataViews.createNoData(this, 2130838232, R.string.no_asset_or_debt);
		}

		findViewById(R.id.footer_linear_layout).setVisibility(View.VISIBLE);
		final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_tab_content_assests_chart,
				null);

		final View mainInfoLayout = view.findViewById(R.id.mainInfoLayout);

		final TextView mainInfoNameTextView = (TextView) mainInfoLayout.findViewById(R.id.mainInfoNameTextView);
		if (showAssets) {
			mainInfoNameTextView.setText(getResources().getString(R.string.assets));
		} else {
			mainInfoNameTextView.setText(getResources().getString(R.string.my_debts));
		}

		final TextView mainInfoValueTextView = (TextView) mainInfoLayout.findViewById(R.id.mainInfoValueTextView);
		// The same text is shown in the portrait main info and the landscape bubble.
		String assetsAnddebtsAmount = NumberFormatter.format(this.totalAmount, "###,###,###,###,##0.00") + " " + this.currencyCode;
		mainInfoValueTextView.setText(assetsAnddebtsAmount);
		

		final View rightBubbleContainer = view.findViewById(R.id.right_bubbles_container);
		final TextView rightBubblePercentageContainer = (TextView) rightBubbleContainer.findViewById(R.id.right_bubble_assets_total);
		rightBubblePercentageContainer.setText(assetsAnddebtsAmount);		

		rightBubbleAssetsText = (TextView) view.findViewById(R.id.right_bubble_assets_text);
		rightBubbleAssetName = (TextView) view.findViewById(R.id.right_bubble_text_asset_name);
		rightBubbleAssetTotal = (TextView) view.findViewById(R.id.right_bubble_text_asset_total);

		pieGraph = new PieGraph(this);

		if (showAssets) {
			rightBubbleAssetsText.setText(getResources().getString(R.string.assets));
			// graphItems is read straight from the container, so slice indices do not count
			// policies appended to assetsList on the list page.
			graphItems = assetsContainer.getAssetsArrayList();
		} else {
			rightBubbleAssetsText.setText(getResources().getString(R.string.my_debts));
			graphItems = assetsContainer.getDebtsArrayList();
		}

		// Negative balances are drawn as empty slices
		if (graphItems != null) {
			// Each item adds exactly one slice, even a zero one, so slice i always matches
			// graphItems index i.
			for (AssetsAndDebtsListItemMobileOutput item : graphItems) {
				if (BigDecimal.ZERO.compareTo(item.balanceBaseCurrency) > 0) {
					pieGraph.addSlice(BigDecimal.ZERO);
				} else {
					pieGraph.addSlice(item.balanceBaseCurrency);
				}
			}
		}

		String assetsTab = getResources().getString(R.string.assets);
		String debtsTab = getResources().getString(R.string.my_debts);
		// Restores the slice chosen before the last configuration change for the tab that is now
		// selected.
		if (this.getSelectedTabTitle().equals(assetsTab)) {
			this.pieGraph.setInitialIndex(savedAssetsIndex);
		} else if (this.getSelectedTabTitle().equals(debtsTab)) {
			this.pieGraph.setInitialIndex(savedDebtsIndex);
		} else {
			this.pieGraph.setInitialIndex(0);
		}

		final LinearLayout pieArrowLayout = (LinearLayout) view.findViewById(R.id.pie_arrow_layout);

		final LinearLayout pieContainer = (LinearLayout) view.findViewById(R.id.pie_container);
		pieContainer.addView(pieGraph);

		subInfoLayout = (ViewGroup) view.findViewById(R.id.subInfoLayout);
		flingAssetName = (TextView) view.findViewById(R.id.fling_text_asset_name);
		flingAssetTotal = (TextView) view.findViewById(R.id.fling_text_asset_total);
		rightBubblePercentage = (TextView) view.findViewById(R.id.right_bubble_text_asset_percentage);

		subInfoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View v) {
				openDetail(showAssets);
			}
		});

		// Fills the name, amount and percentage labels for the initially selected slice, as the
		// selection listener below does on later changes.
		if (assetsList.size() != 0) {
			AssetsAndDebtsListItemMobileOutput item = graphItems.get(pieGraph.selectedIndex);

			String productName = item.productName;

			flingAssetName.setText(productName);
			String assetTotal = NumberFormatter.format(item.balanceBaseCurrency, "###,###,###,###,##0.00") + " " + item.currencyCode;
			flingAssetTotal.setText(assetTotal);
			rightBubbleAssetName.setText(productName);
			rightBubbleAssetTotal.setText(assetTotal);
			rightBubblePercentage.setText(pieGraph.getSelectedLabel());
			view.findViewById(R.id.right_bubble_clickable_container).setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View v) {
					openDetail(showAssets);
				}
			});
		}

		pieGraph.setOnSelectionChangedListener(new PieGraph.OnSelectionChangedListener() {
			@Override
			public final void onSelectionChanged(final int selectedIndex, final int value) {
				// The item is picked by the chart's own selectedIndex, and the listener's value
				// becomes the arrow layout's background colour.
				int selectedPieIndex = pieGraph.selectedIndex;

				AssetsAndDebtsListItemMobileOutput item = graphItems.get(selectedPieIndex);

				String productName = item.productName;

				flingAssetName.setText(productName);
				String assetTotal = NumberFormatter.format(item.balanceBaseCurrency, "###,###,###,###,##0.00") + " "
						+ item.currencyCode;
				flingAssetTotal.setText(assetTotal);
				rightBubbleAssetName.setText(productName);
				rightBubbleAssetTotal.setText(assetTotal);
				rightBubblePercentage.setText(pieGraph.getSelectedLabel());
				pieArrowLayout.setBackgroundColor(value);
			}
		});

		// The palette is sized to graphItems, so the arrow starts with the entry for the selected
		// slice while that index is below the item count.
		final int[] colors = ChartPalettes.getColors(graphItems.size());
		pieArrowLayout.setBackgroundColor(colors[pieGraph.selectedIndex]);

		final TextView graphDateTextView = (TextView) view.findViewById(R.id.graphDateTextView);
		if (graphDateTextView != null) {
			String dateString = "";
			// The date is only available once the session data has been loaded
			if (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
				// Without a spendings container the date stays empty.
				dateString = SessionManager.getInstance().currentUserInfo.spendingsAndEarningsContainer != null ? SessionManager.getInstance().currentUserInfo.spendingsAndEarningsContainer.formattedDailyEndDate
						: "";
			}

			String currentLanguage = PreferenceStore2.getString3(this, "languagePref");
			if (TextUtils.isEmpty(currentLanguage)) {
				currentLanguage = "tr";
			}

			// Upper-cased using the same language preference and "tr" fallback as the tab labels.
			graphDateTextView.setText(dateString.toUpperCase(new Locale(currentLanguage)));
		}

		// Landscape hides the main and sub info blocks and shows the right bubble container
		// instead; portrait does the reverse.
		final boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (landscape) {
			mainInfoLayout.setVisibility(View.GONE);
			subInfoLayout.setVisibility(View.GONE);
			rightBubbleContainer.setVisibility(View.VISIBLE);
		} else {
			mainInfoLayout.setVisibility(View.VISIBLE);
			subInfoLayout.setVisibility(View.VISIBLE);
			rightBubbleContainer.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * pager must already be set; createContentView assigns it before its first call here.
	 */
	private void updateListMode(boolean showAssets) {
		final PagerAdapter adapter2 = pager.getAdapter();
		if (adapter2 != null) {
			((ContentPagerAdapter) adapter2).showAssets = showAssets;
			pager.getAdapter().notifyDataSetChanged();
		} else {
			final ContentPagerAdapter contentPagerAdapter2 = new ContentPagerAdapter(showAssets);
			pager.setAdapter(contentPagerAdapter2);
		}
	}

	/**
	 * Rebuilds the identity header with two rows: the tab total in its own currency, then the
	 * total in the chosen foreign currency. It then shows the exchange rate as one unit of that
	 * currency against its TL value, formatted with two decimals on the left and four on the
	 * right.
	 */
	private void updateCurrencyView(String currency, AssetsDebtsAdapter adapter, boolean showAssets) {
		if (adapter != null) {
			adapter.selectedCurrency = currency;
			adapter.notifyDataSetChanged();
		}
		// Old rows are removed first so that repeated currency switches do not stack rows.
		identityHeader.headerContainer.removeAllViews();
		ArrayList<IdentityHeaderView.IdentityHeaderBean> rowDataList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		String assetsTab = getResources().getString(R.string.assets);
		String debtsTab = getResources().getString(R.string.my_debts);
		rowDataList.add(identityHeader.new IdentityHeaderBean(showAssets ? assetsTab : debtsTab, NumberFormatter.format(totalAmount,
				"###,###,###,###,##0.00")
				+ " " + currencyCode));
		String currTypeStr = "";
		String amountAndCurrTypeStr = "";
		// A code other than USD or EUR leaves both strings empty, giving a blank second row.
		if (currency.trim().equals("USD")) {
			currTypeStr = getResources().getString(R.string.usd_title);
		} else if (currency.trim().equals("EUR")) {
			currTypeStr = getResources().getString(R.string.eur_title);
		}
		if (showAssets) {
			if (currency.trim().equals("USD")) {
				amountAndCurrTypeStr = NumberFormatter.format(assetsContainer.totalAssetAmountUSD, "###,###,###,###,##0.00") + " " + currency;
			} else if (currency.trim().equals("EUR")) {
				amountAndCurrTypeStr = NumberFormatter.format(assetsContainer.totalAssetAmountEUR, "###,###,###,###,##0.00") + " " + currency;
			}
		} else {
			if (currency.trim().equals("USD")) {
				amountAndCurrTypeStr = NumberFormatter.format(assetsContainer.totalDebtAmountUSD, "###,###,###,###,##0.00") + " " + currency;
			} else if (currency.trim().equals("EUR")) {
				amountAndCurrTypeStr = NumberFormatter.format(assetsContainer.totalDebtAmountEUR, "###,###,###,###,##0.00") + " " + currency;
			}
		}
		rowDataList.add(identityHeader.new IdentityHeaderBean(currTypeStr, amountAndCurrTypeStr));
		identityHeader.populateRows(rowDataList);

		BigDecimal currencyRate = null;
		if ("USD".equals(currency)) {
			currencyRate = assetsContainer.rateUSD;
		} else if ("EUR".equals(currency)) {
			currencyRate = assetsContainer.rateEUR;
		}

		// With no rate for the chosen currency the rate line is cleared rather than left showing
		// the previous currency's rate.
		if (currencyRate == null) {
			currentCurrencyValue.setText("");
			return;
		}

		String leftSideOfEquelationTxt = NumberFormatter.format(BigDecimal.ONE, "###,###,###,###,##0.00") + " " + currency;
		String righttSideOfEquelationTxt = NumberFormatter.format(currencyRate, "###,###,###,###,##0.0000") + " " + "TL";
		currentCurrencyValue.setText(leftSideOfEquelationTxt + " = " + righttSideOfEquelationTxt);

	}

	/**
	 * Marks the chosen currency's radio image; a code other than USD or EUR leaves both images as
	 * they were.
	 */
	final void updateCurrencyIcons() {
		if (currency.trim().equals("USD")) {

			this.dollarImage.setImageDrawable(getResources().getDrawable(R.drawable.rb_selected));
			this.euroImage.setImageDrawable(getResources().getDrawable(R.drawable.rb_not_selected));

		} else if (currency.trim().equals("EUR")) {

			this.dollarImage.setImageDrawable(getResources().getDrawable(R.drawable.rb_not_selected));
			this.euroImage.setImageDrawable(getResources().getDrawable(R.drawable.rb_selected));
		}
	}

	/**
	 * Opens the detail screen for the selected slice and leaves this screen. graphItems and
	 * pieGraph must come from the chart page built with the same showAssets. The service input
	 * carries the item's groupName as its product name.
	 */
	private void openDetail(boolean showAssets) {

		int pieGraphIndex = pieGraph.selectedIndex;
		AssetsAndDebtsListItemMobileOutput srcitem = graphItems.get(pieGraphIndex);

		AccountBalancesDetailMobileInput input = new AccountBalancesDetailMobileInput();
		input.productName = srcitem.groupName;
		input.accountBalancesInd = false;

		AssetsDebtsDetailPageInitializationParameters parameter = new AssetsDebtsDetailPageInitializationParameters();
		parameter.isAssets = showAssets;
		parameter.item = srcitem;

		new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//dashboard/assetsdebts/detail", input, parameter);
	}

	/**
	 * Styles the switch icons for the given position and records it in currentPage. Without force
	 * it does nothing when the position already equals currentPage. Any position other than 0 or 1
	 * greys both labels and leaves currentPage unchanged.
	 */
	private void selectTab(int poistion, boolean force) {
		if (force || poistion != this.currentPage) {
			if (poistion == 0) {

				// A label's drawable is replaced only when it already has a left drawable, so a
				// label laid out without one stays text-only; its text colour is set either way.
				if (this.listTabIcon != null && this.listTabIcon.getCompoundDrawables()[0] != null) {
					this.listTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_selected_i_strip), null,
							null, null);
				}
				listTabIcon.setTextColor(Color.WHITE);

				if (this.pieTabIcon != null && this.pieTabIcon.getCompoundDrawables()[0] != null) {
					this.pieTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_not_selected_chart_strip), null,
							null, null);
				}
				pieTabIcon.setTextColor(0xFFC8C7CC);

				this.currentPage = 0;

			} else if (poistion == 1) {

				if (this.listTabIcon != null && this.listTabIcon.getCompoundDrawables()[0] != null) {
					this.listTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_not_selected_i_strip), null,
							null, null);
				}
				listTabIcon.setTextColor(0xFFC8C7CC);

				if (this.pieTabIcon != null && this.pieTabIcon.getCompoundDrawables()[0] != null) {
					this.pieTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_selected_chart_strip), null,
							null, null);
				}
				pieTabIcon.setTextColor(Color.WHITE);

				this.currentPage = 1;

			} else {

				if (this.listTabIcon != null && this.listTabIcon.getCompoundDrawables()[0] != null) {
					this.listTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_not_selected_i_strip), null,
							null, null);
				}
				listTabIcon.setTextColor(0xFFC8C7CC);

				if (this.pieTabIcon != null && this.pieTabIcon.getCompoundDrawables()[0] != null) {
					this.pieTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_not_selected_chart_strip), null,
							null, null);
				}
				pieTabIcon.setTextColor(0xFFC8C7CC);
			}
		}
	}

	// Highlights the icon of the page the pager currently shows
	private void updateTabIcons() {
		// -1 highlights neither page. It is used when the pager has fewer than two child views,
		// for example only the no-data page, or when reading the pager throws.
		int currentPosition = -1;
		try {
			currentPosition = pager.getChildCount() < 2 ? -1 : pager.getCurrentItem();
		} catch (Exception e) {

		}
		if (currentPosition == 0) {
			if (this.listTabIcon != null && this.listTabIcon.getCompoundDrawables()[0] != null) {
				this.listTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_selected_i_strip), null, null,
						null);
			}
			listTabIcon.setTextColor(Color.WHITE);

			if (this.pieTabIcon != null && this.pieTabIcon.getCompoundDrawables()[0] != null) {
				this.pieTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_not_selected_chart_strip), null,
						null, null);
			}
			pieTabIcon.setTextColor(0xFFC8C7CC);

		} else if (currentPosition == 1) {
			if (this.listTabIcon != null && this.listTabIcon.getCompoundDrawables()[0] != null) {
				this.listTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_not_selected_i_strip), null, null,
						null);
			}
			listTabIcon.setTextColor(0xFFC8C7CC);

			if (this.pieTabIcon != null && this.pieTabIcon.getCompoundDrawables()[0] != null) {
				this.pieTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_selected_chart_strip), null, null,
						null);
			}
			pieTabIcon.setTextColor(Color.WHITE);

		} else {
			if (this.listTabIcon != null && this.listTabIcon.getCompoundDrawables()[0] != null) {
				this.listTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_not_selected_i_strip), null, null,
						null);
			}
			listTabIcon.setTextColor(0xFFC8C7CC);

			if (this.pieTabIcon != null && this.pieTabIcon.getCompoundDrawables()[0] != null) {
				this.pieTabIcon.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.scm_not_selected_chart_strip), null,
						null, null);
			}
			pieTabIcon.setTextColor(0xFFC8C7CC);
		}
	}

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Records the tab and its pie selection before the base handling, so the rebuilt chart
        // reopens on the same slice and a later createContentView reselects this tab.
        this.currentTab = this.getSelectedTabPosition2();

        if (this.pieGraph != null) {
            if (this.currentTab == 0) {
                this.savedAssetsIndex = this.pieGraph.selectedIndex;
            } else if (this.currentTab == 1) {
                this.savedDebtsIndex = this.pieGraph.selectedIndex;
            } else {
                // A tab position outside 0 and 1 resets both saved selections to the first slice.
                this.savedAssetsIndex = 0;
                this.savedDebtsIndex = 0;
            }
        }
        // After the base handling, the pager adapter is notified; with POSITION_NONE this rebuilds
        // both pages, so the chart picks up the new orientation's layout.
        super.onConfigurationChanged(newConfig);
        ((ViewPager) findViewById(R.id.awesomepager)).getAdapter().notifyDataSetChanged();
    }
}
