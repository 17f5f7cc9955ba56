/*
 * Lists either the assets or the debts of an AssetsAndDebtsContainerMobileOutput in a
 * RecyclerView, with policies appended after the assets. The host activity sets container and then
 * calls showAssets. showAssets copies the asset total and currency code from the container, builds
 * the list through showList and reports the first item through ItemSelectionCallback. showList
 * clears the root layout on each call. When the chosen list is empty, it puts a no-data view into
 * the host's assets_debts_content area instead. The host must implement ItemSelectionCallback and
 * also be an AssetsDebtsMasterFragmentActivity, because the code makes both casts.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.fragmentmaster.AssetsDebtsMasterFragmentActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsContainerMobileOutput;
import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsListItemMobileOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.NumberFormatter;
import app.core.AssetsDebtsAdapter;
import app.core.NoDataViews;

public class AssetsDebtsListFragment extends BasePFMFragment {

    public RecyclerView recyclerView;
    /**
     * Set in onAttach from the host activity.
     */
    private ItemSelectionCallback callback;
    public String currencyCode;
    /**
     * Holds the list last chosen by showList, with policies appended when assets are shown.
     */
    public ArrayList<AssetsAndDebtsListItemMobileOutput> displayedItems;
    public AssetsAndDebtsContainerMobileOutput container;
    public ArrayList<AssetsAndDebtsListItemMobileOutput> assetsList;
    public BigDecimal	totalAssets;
    public LinearLayout contentLayout;
    private LinearLayout rootLayout;
    private AssetsDebtsAdapter adapter;
    private boolean showingAssets;
    private String currency;
    /**
     * Adapter position where the policies begin. It is -1 when none are shown, as for debts or an
     * empty policy list.
     */
    private int policyStartIndex = -1;

    public interface ItemSelectionCallback {
        public void onItemSelected(final AssetsAndDebtsListItemMobileOutput selectedItem, final Boolean isAsset);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        rootLayout = new LinearLayout(new ContextThemeWrapper(getActivity(), 2131361997));
        rootLayout.setBackgroundResource(2130837609);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currency = "USD";
        return rootLayout;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            callback = (ItemSelectionCallback) activity;
        } catch (final ClassCastException e) {
            // The cast failure is rethrown with the host's name, so a host without
            // ItemSelectionCallback fails at attach time rather than on its first selection.
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    public final void showList(Boolean isAsset) {
        // Cleared first so repeated calls never stack two lists. With a null container the
        // fragment stays blank.
        rootLayout.removeAllViews();
        showingAssets = isAsset;

        if (container != null) {
            if (isAsset) {
                displayedItems = container.getAssetsArrayList();
            }
            else {
                displayedItems = container.getDebtsArrayList();
            }

            // An empty list replaces the host's content area with a no-data view, whose message
            // differs between assets and debts. The method then returns before the RecyclerView is
            // built.
            if (displayedItems.size() == 0) {
                ((ViewGroup) ((ViewGroup) ((AssetsDebtsMasterFragmentActivity) callback).rootView).findViewById(R.id.assets_debts_content)).removeAllViews();
                if (isAsset) {
                    ((ViewGroup) ((ViewGroup) ((AssetsDebtsMasterFragmentActivity) callback).rootView).findViewById(R.id.assets_debts_content)).addView((LinearLayout) NoDataViews
                        .createNoData((BaseAppStepActivity) getActivity(), 2130838235, 2131103012));
                }
                else {
                    ((ViewGroup) ((ViewGroup) ((AssetsDebtsMasterFragmentActivity) callback).rootView).findViewById(R.id.assets_debts_content)).addView((LinearLayout) NoDataViews
                        .createNoData((BaseAppStepActivity) getActivity(), 2130838235, 2131103044));
                }
                return;
            }

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.activity_content_assets_debts_list, rootLayout);

            // Policies are listed after the assets; remember where they start
            ArrayList<AssetsAndDebtsListItemMobileOutput> tmpList = (ArrayList<AssetsAndDebtsListItemMobileOutput>) container.policies;
            policyStartIndex = -1;
            if (tmpList != null && tmpList.size() != 0 && isAsset) {
                // Example: 4 assets and 2 policies give a policyStartIndex of 4 and six displayed
                // items, with the policies at positions 4 and 5.
                policyStartIndex = displayedItems.size();
                displayedItems.addAll(tmpList);
            }

            // The header shows the policy total and currencyCode. showAssets sets currencyCode
            // from the container before it calls this method.
            View header = inflater.inflate(R.layout.cark_list_view_header_linear_layout, null);

            TextView headerText = (TextView) header.findViewById(R.id.header_assets_text);
            TextView headerTotalAmount = (TextView) header.findViewById(R.id.header_assets_total);

            headerText.setText(getResources().getString(2131100352));
            headerTotalAmount.setText(NumberFormatter.format(container.totalPolicyAmount, "###,###,###,###,##0.00") + " " + currencyCode);

            // Only the asset adapter receives the policy start index and the header. The debt
            // adapter gets -1 and no header.
            if (isAsset) {
                Resources amountLabelRes = getContext().getResources();
                String currencyType = amountLabelRes.getString(2131100349);
                adapter = new AssetsDebtsAdapter(
                    getActivity(), displayedItems, true, policyStartIndex, header, currencyType, "USD", totalAssets);
            }
            else {
                Resources amountLabelRes = getContext().getResources();
                String currencyType = amountLabelRes.getString(2131101316);
                adapter = new AssetsDebtsAdapter(
                    getActivity(), displayedItems, false, -1, null, currencyType, "USD", totalAssets);
            }

            recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            recyclerView.setBackgroundResource(2130837586);

        }
    }

    public final void showAssets() {
        displayedItems = container.getAssetsArrayList();

        // container must be set before this call, because it is read here without a null check.
        if (displayedItems.size() == 0) {
            ((ViewGroup) ((ViewGroup) ((AssetsDebtsMasterFragmentActivity) callback).rootView).findViewById(R.id.assets_debts_content)).removeAllViews();
            ((ViewGroup) ((ViewGroup) ((AssetsDebtsMasterFragmentActivity) callback).rootView).findViewById(R.id.assets_debts_content)).addView((LinearLayout) NoDataViews
                .createNoData((BaseAppStepActivity) getActivity(), 2130838235, 2131103012));
            return;
        }

        totalAssets = container.totalAssetAmount;
        currencyCode = container.currencyCode;

        showList(true);
        // The first adapter item is reported as the initial selection. The list is known to be
        // non-empty here, so item 0 exists.
        callback.onItemSelected(
            (displayedItems != null && adapter.items.get(0) instanceof AssetsAndDebtsListItemMobileOutput) ?
                (AssetsAndDebtsListItemMobileOutput) adapter.items.get(0) : null, true);
    }

    /**
     * Drops the shown items and totals; the host then hands over the new container (and, with
     * one, the items and totals of the selected tab) before showList.
     */
    public final void resetList() {
        displayedItems = null;
        totalAssets = null;
        currencyCode = null;
    }
}
