/*
 * Shows an assets-and-debts screen with two tabs that share one list fragment, a detail chart
 * fragment and a graph fragment, under a header that shows a total plus a USD or EUR equivalent.
 * Data comes in through applySavedData, which stores the container and resets the currency to USD.
 * onLayoutReady then finds the fragments, wires the currency controls and the header button, and
 * selects the tab held in listMode. onTabChanged refills the shared list fragment from either the
 * assets or the debts half of the container, rebuilds the header through updateHeader, and adds
 * the list and detail views back into the content area. Whether the graph fragment is shown
 * depends on orientation, taken as width greater than height, and onConfigurationChanged repeats
 * that choice and redraws the chart for the remembered row.
 */
package com.solrotro.pfm.activity.fragmentmaster;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.AssetsDebtsDetailFragment;
import com.solrotro.pfm.fragments.AssetsDebtsGraphFragment;
import com.solrotro.pfm.fragments.AssetsDebtsListFragment;
import com.solrotro.pfm.input.assetsanddebts.PastDateAssetsMobileInput;
import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsContainerMobileOutput;
import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsListItemMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AssetsDebtsAdapter;
import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;
import app.core.StateFlags;
import app.core.NumberFormatter;

/**
 * The list fragment reports row taps through the ItemSelectionCallback method onItemSelected,
 * which redraws the detail chart.
 */
public class AssetsDebtsMasterFragmentActivity extends BaseAppStepActivity implements AssetsDebtsListFragment.ItemSelectionCallback
{
    /**
     * Holds "USD" or "EUR" and is shared by the header rows, the icon state and the list adapter;
     * it must be non-null before updateCurrencyIcons or updateHeader runs, because both call
     * trim() on it.
     */
    private String selectedCurrency;
    /**
     * 0 means the assets tab and 1 the debts tab; onTabChanged sets it, onLayoutReady selects the
     * tab it names, and onConfigurationChanged uses it to choose which chart to redraw.
     */
    private int listMode;
    private TextView currentCurrencyText;
    /**
     * Row index passed to populateChart when the configuration changes; onInputChanged sets it and
     * onItemSelected resets it to 0.
     */
    private int selectedIndex = 0;
    private IdentityHeaderView identityHeader;
    private TextView dollarCurrencyText;
    private TextView euroCurrencyText;
    ImageView dollarCurrencyImage;
    ImageView euroCurrencyImage;
    AssetsDebtsListFragment listFragment;
    AssetsDebtsGraphFragment graphFragment;
    AssetsDebtsDetailFragment detailFragment;
    public View rootView;
    Context activityContext = null;

    /**
     * Assigned only in applySavedData; while it is null, updateHeader returns at once and
     * onTabChanged leaves the list's items, total and currency code unset.
     */
    AssetsAndDebtsContainerMobileOutput assetsAndDebtsData;

    @Override
    protected final boolean hasTabLayout()
    {
        return true;
    }

    @Override
    public final void initFromBundle(Bundle bundle)
    {
        // The flag is cleared before delegating, so the base initFromBundle already sees false if
        // it reads the flag.
        needChangeKey = false;
        super.initFromBundle(bundle);
    }

    @Override
    public final View createContentView()
    {
        // Inflated with no parent; the result is kept because every later view lookup, including
        // the content area that onTabChanged rebuilds, goes through rootView.
        rootView = View.inflate(this, R.layout.activity_content_assets_debts_fragment, null);
        return rootView;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);
        // The tabs are added in this order, so index 0 is the assets tab and index 1 the debts
        // tab, matching the indices onTabChanged and updateHeader test; the first string is also
        // the assets label in the header.
        String assetsString = getResources().getString(2131100349);
        String string = getResources().getString(2131101316);
        addTextTab(assetsString);
        addTextTab(string);

        activityContext = this;
        // All three fragments come from the inflated layout by id; graphFragment is null-checked
        // before use below, but listFragment is not.
        listFragment = (AssetsDebtsListFragment)getSupportFragmentManager().findFragmentById(R.id.assets_debts_headlines_fragment);
        detailFragment = (AssetsDebtsDetailFragment)getSupportFragmentManager().findFragmentById(R.id.assets_debts_article_fragment);
        graphFragment = (AssetsDebtsGraphFragment)getSupportFragmentManager().findFragmentById(R.id.assets_debts_graph_fragment);

        // Landscape when the screen is wider than it is tall
        int[] screenSize = ScreenUtils.getDisplaySize(this);
        // Width greater than height counts as landscape: the graph fragment is hidden and the
        // list's contentLayout shown. For a 1920x1080 size the graph is hidden, and a square
        // screen counts as portrait. commitAllowingStateLoss lets the commit go ahead even after
        // the instance state has been saved.
        if((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON && this.graphFragment != null)
        {
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.hide(this.graphFragment);
            t.commitAllowingStateLoss();
            if(listFragment.contentLayout != null)
            {
                listFragment.contentLayout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // The size is measured again; with a non-null graph this branch is portrait, so the
            // graph is shown and contentLayout hidden.
            int[] currentScreenSize = ScreenUtils.getDisplaySize(this);
            if((currentScreenSize[0] > currentScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF && this.graphFragment != null)
            {
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.show(this.graphFragment);
                t.commitAllowingStateLoss();
                if(listFragment.contentLayout != null)
                {
                    listFragment.contentLayout.setVisibility(View.GONE);
                }
            }
        }

        identityHeader = (IdentityHeaderView)rootView.findViewById(R.id.assetsDebtsInfoIdentityHeader);

        // All four currency controls sit inside the list header, and each currency's text and
        // image get identical handlers, so tapping either one selects that currency.
        dollarCurrencyText = (TextView)rootView.findViewById(R.id.asset_debts_list_header).findViewById(R.id.dollar_currency);
        euroCurrencyText = (TextView)rootView.findViewById(R.id.asset_debts_list_header).findViewById(R.id.euro_currency);
        dollarCurrencyImage = (ImageView)rootView.findViewById(R.id.asset_debts_list_header).findViewById(R.id.dollar_currency_img);
        euroCurrencyImage = (ImageView)rootView.findViewById(R.id.asset_debts_list_header).findViewById(R.id.euro_currency_img);

        // Each handler stores the currency, rebuilds the header (which also passes the currency to
        // the list adapter and refreshes it), then swaps the icon drawables.
        dollarCurrencyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                selectedCurrency = "USD";
                updateHeader(selectedCurrency);
                updateCurrencyIcons();
            }
        });
        dollarCurrencyText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectedCurrency = "USD";
                updateHeader(selectedCurrency);
                updateCurrencyIcons();
            }
        });

        euroCurrencyImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectedCurrency = "EUR";
                updateHeader(selectedCurrency);
                updateCurrencyIcons();
            }
        });
        euroCurrencyText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectedCurrency = "EUR";
                updateHeader(selectedCurrency);
                updateCurrencyIcons();
            }
        });

        // USD is the default. It must be set before updateCurrencyIcons, which calls trim() on
        // it.
        selectedCurrency = "USD";

        currentCurrencyText = (TextView)rootView.findViewById(R.id.asset_debts_list_header).findViewById(
                R.id.current_currency_value_textview);

        // Draws the initial icon state for the USD default set just above.
        updateCurrencyIcons();

        // listMode is 0 unless it was changed earlier, so the assets tab is normally selected
        // first.
        selectTabByIndex(listMode);

        // Registers one header button under the tag "COMPARE"; a click on it ends in
        // onHeaderButtonClicked below, which does not check the tag.
        BaseActivity.HeaderButton searchButton = new BaseActivity.HeaderButton();
        searchButton.tag = "COMPARE";
        searchButton.iconResId = 2130837596;
        super.headerButtons.put("COMPARE", searchButton);
    }

    /**
     * The selected currency's image gets one drawable and the other currency's image gets the
     * second; any value other than USD or EUR leaves both icons as they are.
     */
    private void updateCurrencyIcons()
    {
        if(selectedCurrency.trim().equals("USD"))
        {
            dollarCurrencyImage.setImageDrawable(getResources().getDrawable(2130837880));
            euroCurrencyImage.setImageDrawable(getResources().getDrawable(2130837879));
        }
        else if(selectedCurrency.trim().equals("EUR"))
        {
            dollarCurrencyImage.setImageDrawable(getResources().getDrawable(2130837879));
            euroCurrencyImage.setImageDrawable(getResources().getDrawable(2130837880));
        }
    }

    /**
     * Builds two header rows: the tab's total in the container's own currency, then the same total
     * in the selected foreign currency. Tab position 0 means assets. When no data is loaded it
     * returns before touching the rows or the adapter, so both keep their previous state.
     */
    private void updateHeader(String selectedCurrency) {
        boolean isAssets = (getSelectedTabPosition2()==0);
        if (assetsAndDebtsData == null) { return; }

        // Old rows are removed first so that repeated calls replace the rows rather than adding
        // more.
        identityHeader.headerContainer.removeAllViews();
        ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderBeans = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        IdentityHeaderView.IdentityHeaderBean totalsBean;
        String labelString = "";
        String amountString = "";
        String foreignStringLabel = "";
        String foreignStringAmount = "";
        // The patterns ask for thousands grouping with two decimals for amounts and four for
        // exchange rates.
        String amountFormat = "###,###,###,###,##0.00";
        String rateFormat = "###,###,###,###,##0.0000";

        labelString = getResources().getString(2131100349);

        // The assets row is always built first and then replaced on the debts tab, so exactly one
        // totals row is added.
        amountString = NumberFormatter.format(assetsAndDebtsData.totalAssetAmount, amountFormat) + " " + assetsAndDebtsData.currencyCode;
        totalsBean = identityHeader.new IdentityHeaderBean(labelString, amountString);
        if (!isAssets) {
            labelString = getResources().getString(2131101316);
            amountString = NumberFormatter.format(assetsAndDebtsData.totalDebtAmount, amountFormat) + " " + assetsAndDebtsData.currencyCode;
            totalsBean = identityHeader.new IdentityHeaderBean(labelString, amountString);
        }
        identityHeaderBeans.add(totalsBean);

        // With a currency other than USD or EUR, the label and the amount both stay empty and the
        // second row is blank.
        if (selectedCurrency.trim().equals("USD"))
        {
            foreignStringLabel = getResources().getString(2131105597);
        }
        else if (selectedCurrency.trim().equals("EUR"))
        {
            foreignStringLabel = getResources().getString(2131101800);
        }
        if (isAssets)
        {
            if (selectedCurrency.trim().equals("USD"))
            {
                foreignStringAmount = NumberFormatter.format(assetsAndDebtsData.totalAssetAmountUSD, amountFormat) + " " + selectedCurrency;
            }
            else if (selectedCurrency.trim().equals("EUR"))
            {
                foreignStringAmount = NumberFormatter.format(assetsAndDebtsData.totalAssetAmountEUR, amountFormat) + " " + selectedCurrency;
            }
        }
        else
        {
            if (selectedCurrency.trim().equals("USD"))
            {
                foreignStringAmount = NumberFormatter.format(assetsAndDebtsData.totalDebtAmountUSD, amountFormat) + " " + selectedCurrency;
            }
            else if (selectedCurrency.trim().equals("EUR"))
            {
                foreignStringAmount = NumberFormatter.format(assetsAndDebtsData.totalDebtAmountEUR, amountFormat) + " " + selectedCurrency;
            }
        }
        IdentityHeaderView.IdentityHeaderBean foreignBean;

        foreignBean = identityHeader.new IdentityHeaderBean(foreignStringLabel, foreignStringAmount);
        identityHeaderBeans.add(foreignBean);
        identityHeader.populateRows(identityHeaderBeans);
        // Shows one unit of the selected currency against its rate in TL; with the patterns above,
        // a USD rate of 32.5 reads "1.00 USD = 32.5000 TL", and a null rate clears the text.
        BigDecimal selectedRate = null;
        try
        {
            if("USD".equals(selectedCurrency))
            {
                selectedRate = assetsAndDebtsData.rateUSD;
            }
            else if("EUR".equals(selectedCurrency))
            {
                selectedRate = assetsAndDebtsData.rateEUR;
            }

            if(selectedRate == null)
            {
                currentCurrencyText.setText("");
            }
            else
            {
                String firstCurrencyAmount = NumberFormatter.format(BigDecimal.ONE, amountFormat) + " " + selectedCurrency;
                String secondCurrencyAmount = NumberFormatter.format(selectedRate, rateFormat) + " TL";
                currentCurrencyText.setText(firstCurrencyAmount + " = " + secondCurrencyAmount);
            }
        }
        catch (Throwable t)
        {

        }

        // Passes the currency to the adapter so that rows can render in it, then refreshes the
        // whole list; this is skipped until the list fragment has a RecyclerView with an adapter.
        if (listFragment.recyclerView != null && listFragment.recyclerView.getAdapter() != null)
        {
            ((AssetsDebtsAdapter) listFragment.recyclerView.getAdapter()).selectedCurrency = selectedCurrency;

            // Invalidate the adapter
            listFragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean previousData, BaseOutputBean secondPreviousData)
    {
        // previousData is cast to the container type, and the currency goes back to USD so a
        // restored screen starts in the same state as a fresh layout.
        assetsAndDebtsData = (AssetsAndDebtsContainerMobileOutput)previousData;
        selectedCurrency = "USD";
    }

    @Override
    protected final void onHeaderButtonClicked(String buttonTag)
    {
        super.onHeaderButtonClicked(buttonTag);

        // Builds a past-date request with an empty product name and the range "last-12", and hands
        // it to AccountDetailNavigator with the path below and no output bean.
        PastDateAssetsMobileInput assetsMobileInput = new PastDateAssetsMobileInput();
        assetsMobileInput.productName = "";
        assetsMobileInput.dateRange = "last-12";

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator((new WeakReference<android.content.Context>(this)));
        transactionLauncher.launchServiceAndFinish("cs//dashboard/assetsdebts/pastdate", (BaseInputBean) assetsMobileInput, (BaseOutputBean) null);
    }

    @Override
    protected final void onTabChanged(String tabText, int tabIndex)
    {
        // Does nothing until onLayoutReady has found the list fragment.
        if (listFragment != null)
        {
            // Assets tab: clears the content area, refills the shared list fragment with asset
            // items, rebuilds the header, re-adds the list view and then the detail view, and
            // draws the chart for row 0.
            if (tabIndex == 0)
            {
                ((ViewGroup) rootView.findViewById(R.id.assets_debts_content)).removeAllViews();
                // Alias of listFragment, not a new fragment; both tabs change the same instance.
                AssetsDebtsListFragment fragment = listFragment;
                fragment.container = assetsAndDebtsData;
                fragment.resetList();
                if (fragment.container != null)
                {
                    // totalAssets holds the assets total here; on the debts tab the same field
                    // holds the debts total.
                    fragment.displayedItems = fragment.container.getAssetsArrayList();
                    fragment.totalAssets = fragment.container.totalAssetAmount;
                    fragment.currencyCode = fragment.container.currencyCode;
                }
                listFragment.showList(true);
                updateHeader(selectedCurrency);
                ((ViewGroup) rootView.findViewById(R.id.assets_debts_content)).addView(listFragment.getView());
                listMode = 0;
                detailFragment.populateChart(listFragment, true, 0);
                ((ViewGroup) rootView.findViewById(R.id.assets_debts_content)).addView(detailFragment.getView());

                // The graph is shown again only in portrait; in landscape its visibility is not
                // changed here.
                int[] screenSize = ScreenUtils.getDisplaySize(this);
                if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF
                    && graphFragment != null)
                {
                    FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                    t.show(graphFragment);
                    t.commitAllowingStateLoss();
                }
            }
            else if (tabIndex == 1)
            {
                ((ViewGroup) rootView.findViewById(R.id.assets_debts_content)).removeAllViews();
                AssetsDebtsListFragment fragment = listFragment;
                fragment.container = assetsAndDebtsData;
                fragment.resetList();
                if (fragment.container != null)
                {
                    // Debts tab: the same steps as the assets tab, using the debt items and the
                    // debt total.
                    fragment.displayedItems = fragment.container.getDebtsArrayList();
                    fragment.totalAssets = fragment.container.totalDebtAmount;
                    fragment.currencyCode = fragment.container.currencyCode;
                }
                listFragment.showList(false);
                updateHeader(selectedCurrency);
                ((ViewGroup) rootView.findViewById(R.id.assets_debts_content)).addView(listFragment.getView());
                listMode = 1;
                detailFragment.populateChart(listFragment, false, 0);
                ((ViewGroup) rootView.findViewById(R.id.assets_debts_content)).addView(detailFragment.getView());

                // The debts tab hides the graph and the list's contentLayout whatever the
                // orientation.
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                t.hide(graphFragment);
                t.commitAllowingStateLoss();

                if(listFragment.contentLayout != null)
                {
                    listFragment.contentLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Repeats the orientation test from onLayoutReady, but changes view visibility directly
        // instead of using a fragment transaction.
        int[] screenSize = ScreenUtils.getDisplaySize(this);
        if((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON && this.graphFragment != null)
        {
            this.graphFragment.getView().setVisibility(View.GONE);
            if(listFragment.contentLayout != null)
            {
                listFragment.contentLayout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            int[] currentScreenSize = ScreenUtils.getDisplaySize(this);
            if((currentScreenSize[0] > currentScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF && this.graphFragment != null)
            {
                this.graphFragment.getView().setVisibility(View.VISIBLE);
                if(listFragment.contentLayout != null)
                {
                    listFragment.contentLayout.setVisibility(View.GONE);
                }
            }
        }
        // Redraws the chart for the remembered row. In debts mode the graph and contentLayout are
        // hidden again afterwards, overriding the portrait branch above; for example, rotating to
        // portrait on the debts tab makes the graph visible and then immediately GONE.
        if (this.listMode == 0)
        {
            detailFragment.populateChart(listFragment, true, selectedIndex);
        }
        else
        {
            detailFragment.populateChart(listFragment, false, selectedIndex);

            if (this.graphFragment != null && this.graphFragment.getView() != null)
            {
                this.graphFragment.getView().setVisibility(View.GONE);
            }

            if(this.listFragment != null)
            {
                if(listFragment.contentLayout != null)
                {
                    listFragment.contentLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Records the index, clears the adapter's selection, marks the item at itemIndex as selected
     * and refreshes the list; itemIndex must be within the adapter's items, or the get call
     * throws.
     */
    public final void onInputChanged(int itemIndex)
    {
        selectedIndex = itemIndex;
        ((BaseRecyclerViewAdapter)listFragment.recyclerView.getAdapter()).clearSelection();
        ((AssetsDebtsAdapter) listFragment.recyclerView.getAdapter()).items.get(itemIndex).selected = true;
        listFragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onItemSelected(AssetsAndDebtsListItemMobileOutput item, Boolean isAssetDetails)
    {
        // Unboxing means isAssetDetails must be non-null, or a NullPointerException is thrown
        // here.
        boolean showAssetDetails = isAssetDetails;
        if (item != null && this.detailFragment != null && listFragment != null) {
            // The chart is drawn for index 0 whatever row was tapped, and selectedIndex is reset
            // to match so a later rotation redraws the same row.
            detailFragment.populateChart(listFragment, showAssetDetails, 0);
            selectedIndex = 0;
        }

        if (listFragment.assetsList != null) {
            listFragment.assetsList.get(1);
        }
    }
}
