/*
 * Draws a pie chart of either the asset or the debt items of an AssetsDebtsListFragment and keeps
 * the chart and the list selection in step through the host activity. onCreateView creates an
 * empty themed root and a no-data view. populateChart then inflates the chart layout, adds one
 * slice per item, preselects the slice for the chosen row and notifies the activity. Tapping a
 * slice finds the row with the same product name and reports it through onInputChanged. The host
 * must implement ItemSelectionCallback and also be an AssetsDebtsMasterFragmentActivity, since the
 * callback is cast to that class.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.fragmentmaster.AssetsDebtsMasterFragmentActivity;
import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsListItemMobileOutput;
import com.solrotro.widget.graph.PieGraph;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.core.ChartPalettes;
import app.core.DateFormatter;
import app.core.NoDataViews;
import app.core.SessionManager;

public class AssetsDebtsDetailFragment extends Fragment
{
  private View placeholderView;
  private LinearLayout rootLayout;
  private LinearLayout pieContainer;
  private PieGraph pieGraph;
  ArrayList<AssetsAndDebtsListItemMobileOutput> itemList;
  ArrayList<AssetsAndDebtsListItemMobileOutput> selectedItemList;
  private AssetsDebtsListFragment.ItemSelectionCallback assetSelectionListener;

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootLayout = new LinearLayout(new ContextThemeWrapper(getActivity(), 2131361997));
    // The no-data view is built here but not added; populateChart removes it from the activity's
    // root view before drawing.
    this.placeholderView = NoDataViews.createNoData((BaseAppStepActivity)getActivity(), 2130838235, 2131103044);
    this.placeholderView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    return this.rootLayout;
  }

  /**
   * paramBoolean picks assets when true and debts when false; paramInt is a row index in
   * selectedItemList. The chart is drawn only when the list fragment has displayed items;
   * otherwise the root holds just the freshly inflated layout.
   */
  public final void populateChart(AssetsDebtsListFragment paramAssetsDebtsListFragment, boolean paramBoolean, int paramInt)
  {
    this.rootLayout.removeAllViews();
    ((ViewGroup)((AssetsDebtsMasterFragmentActivity)this.assetSelectionListener).rootView).removeView(this.placeholderView);
    ((LayoutInflater)getActivity().getSystemService("layout_inflater")).inflate(R.layout.activity_tab_content_assests_chart, this.rootLayout);
    if ((paramAssetsDebtsListFragment != null) && (paramAssetsDebtsListFragment.displayedItems != null) && (paramAssetsDebtsListFragment.displayedItems.size() != 0))
    {
      TextView localTextView = (TextView)this.rootLayout.findViewById(R.id.header).findViewById(R.id.header_assets_text);
      Date localDate = SessionManager.getInstance().getCalendar().getTime();
      // Date.getMonth counts from 0 and getYear counts years since 1900, hence the +1 and the
      // +1900.
      localTextView.setText(DateFormatter.getMonthName(1 + localDate.getMonth(), getContext()) + " " + (1900 + localDate.getYear()));
      this.pieGraph = new PieGraph(getActivity());
      this.pieGraph.setOnSelectionChangedListener(new PieGraph.OnSelectionChangedListener()
      {
        @Override
        public final void onSelectionChanged(int paramAnonymousInt1, int paramAnonymousInt2)
        {
          AssetsDebtsDetailFragment localFragment = AssetsDebtsDetailFragment.this;
          // find the list row showing the same product as the selected slice
          int j = 0;
          while (true)
          {
            if (j >= localFragment.selectedItemList.size())
            {
              j = -1;
              break;
            }
            if (localFragment.itemList.get(paramAnonymousInt1).productName.equals(localFragment.selectedItemList.get(j).productName))
              break;
            j++;
          }
          if (j != -1)
            ((AssetsDebtsMasterFragmentActivity)AssetsDebtsDetailFragment.this.assetSelectionListener).onInputChanged(j);
        }
      });
      this.pieGraph.setDirection(PieGraph.Direction.LEFT);
      if (paramBoolean)
      {
        // Both lists come from the same container getter; slice positions follow itemList and row
        // positions follow selectedItemList.
        this.itemList = paramAssetsDebtsListFragment.container.getAssetsArrayList();
        this.selectedItemList = paramAssetsDebtsListFragment.container.getAssetsArrayList();
      }
      else
      {
        this.itemList = paramAssetsDebtsListFragment.container.getDebtsArrayList();
        this.selectedItemList = paramAssetsDebtsListFragment.container.getDebtsArrayList();
      }
      if (this.itemList != null)
      {
        Iterator localIterator = this.itemList.iterator();
        while (localIterator.hasNext())
        {
          AssetsAndDebtsListItemMobileOutput localAssetsAndDebtsListItemMobileOutput = (AssetsAndDebtsListItemMobileOutput)localIterator.next();
          // negative balances are drawn as empty slices
          if (BigDecimal.ZERO.compareTo(localAssetsAndDebtsListItemMobileOutput.balanceBaseCurrency) > 0)
          {
            this.pieGraph.addSlice(BigDecimal.ZERO);
            continue;
          }
          this.pieGraph.addSlice(localAssetsAndDebtsListItemMobileOutput.balanceBaseCurrency);
        }
      }
      // Converts the row index into a slice index by product name; -1 leaves the pie's default
      // selection. For example, if row 2 holds product "X" and "X" is the third item in itemList,
      // the initial index is 2.
      if ((paramInt = findSelectedIndex(paramInt)) != -1)
        this.pieGraph.setInitialIndex(paramInt);
      this.pieContainer = ((LinearLayout)this.rootLayout.findViewById(R.id.pie_container));
      this.pieContainer.removeAllViews();
      this.pieContainer.addView(this.pieGraph);
      paramAssetsDebtsListFragment.displayedItems.size();
      // A valid slice index is sent to the activity so that the list shows the same selection as
      // the chart.
      if ((paramInt >= 0) && (paramInt < this.itemList.size()))
      {
        ChartPalettes.getColors(this.itemList.size());
        ((AssetsDebtsMasterFragmentActivity)this.assetSelectionListener).onInputChanged(paramInt);
      }
      return;
    }
    if ((paramAssetsDebtsListFragment != null) && (paramAssetsDebtsListFragment.displayedItems != null))
    {
      paramAssetsDebtsListFragment.displayedItems.size();
    }
  }

  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    try
    {
      // The cast throws ClassCastException when the activity lacks the callback interface; the
      // catch rethrows it with the activity named in the message.
      this.assetSelectionListener = ((AssetsDebtsListFragment.ItemSelectionCallback)paramActivity);
      return;
    }
    catch(ClassCastException localClassCastException)
    {
      throw new ClassCastException(paramActivity.toString() + " must implement OnHeadlineSelectedListener");
    }
  }

  /**
   * Returns the first itemList position whose product name equals that of
   * selectedItemList[paramInt], or -1 when none matches. paramInt must be a valid index into
   * selectedItemList.
   */
  private int findSelectedIndex(int paramInt)
  {
    for (int i = 0; i < this.itemList.size(); i++)
      if (this.selectedItemList.get(paramInt).productName.equals(this.itemList.get(i).productName))
        return i;
    return -1;
  }
}
