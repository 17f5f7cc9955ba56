/*
 * Handles a successful market-data response for PublicMarketView. It stores the output on the view
 * and builds the list model, adapter and RecyclerView settings on the first response only. When
 * the list is non-empty and has no null entries, it pushes the list into the adapter and resizes
 * the RecyclerView. It also hands the list to MarketDetailActivity.fromMediaItemList and shows the
 * extra info text. All state is shared through the view's package-private fields output, listArgs,
 * recyclerView and extraInfoView.
 */
package com.solrotro.android.widget;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.MarketDetailActivity;
import com.solrotro.pfm.output.marketinfo.MarketStockValuesMobileOutput;
import com.solrotro.pfm.output.marketinfo.PublicMarketStockValuesMobileOutput;
import o.setTabSelected;

import java.util.ArrayList;

/**
 * Success callback registered for the public market request; it keeps a reference to the view it
 * fills.
 */
public final class PublicMarketView$1 implements ServiceLauncher.ItemReceiver {
    final PublicMarketView view;


    public PublicMarketView$1(PublicMarketView view) {
        this.view = view;
    }


    @Override
    public final void RemoteActionCompatParcelizer(BaseOutputBean output) {
        // Any other BaseOutputBean subtype fails this cast with ClassCastException.
        PublicMarketStockValuesMobileOutput marketOutput = (PublicMarketStockValuesMobileOutput) output;
        // Stored before the checks below, because the itemsCheck block reads the list back through
        // view.output rather than marketOutput.
        view.output = marketOutput;

        // A null listArgs marks the first response, so setup runs once and later responses only
        // refresh the data.
        if (view.listArgs == null) {
            BaseRecyclerViewAdapter.ListContainerModel listModel =
                    new BaseRecyclerViewAdapter.ListContainerModel(false, "", marketOutput.marketList, null);

            BaseRecyclerViewAdapter.read itemViewModel = view.new MarketItemType();
            view.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(itemViewModel, listModel);

            View contentView = this.view.contentView;
            // initViews normally sets recyclerView already; this lookup only covers the case where
            // it is still null.
            if (view.recyclerView == null) {
                view.recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            }

            view.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            view.recyclerView.setItemAnimator(new setTabSelected());
            view.recyclerView.setNestedScrollingEnabled(false);
            // Sizes the list to its first row count before the adapter is attached.
            view.updateRecyclerHeight();
            BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(view.getContext(), view.listArgs.listListAdapterHolderImp, view.listArgs.listModel);
            view.recyclerView.setAdapter(adapter);
        }

        if (marketOutput != null
                && marketOutput.marketList != null && !marketOutput.marketList.isEmpty()) {

            boolean allItemsPresent;
            // The labeled block sets allItemsPresent to false on the first null element or on an
            // empty list, and to true otherwise; for example [a, null, b] stops at index 1 with
            // false.
            itemsCheck:
            {
                PublicMarketStockValuesMobileOutput currentOutput = view.output;
                if (currentOutput != null && currentOutput.marketList != null && !currentOutput.marketList.isEmpty()) {
                    for (int index = 0; index < currentOutput.marketList.size(); ++index) {
                        if (currentOutput.marketList.get(index) == null) {
                            allItemsPresent = false;
                            break itemsCheck;
                        }
                    }

                    allItemsPresent = true;
                } else {
                    allItemsPresent = false;
                }
            }

            // If any entry is null, the adapter keeps its previous data and visibility.
            if (allItemsPresent) {
                view.recyclerView.setVisibility(0);
                view.updateRecyclerHeight();
                ((BaseRecyclerViewAdapter) view.recyclerView.getAdapter()).onReceiveResult = (ArrayList) view.output.marketList;
                ((BaseRecyclerViewAdapter) view.recyclerView.getAdapter()).read_3 = (ArrayList) view.output.marketList;
                // Both adapter fields hold the same list instance, so one notify refreshes every
                // row.
                view.recyclerView.getAdapter().notifyDataSetChanged();
            }

            // The list is handed to the detail screen even when it contains null entries.
            MarketStockValuesMobileOutput detailOutput = new MarketStockValuesMobileOutput();
            detailOutput.marketList = marketOutput.marketList;
            MarketDetailActivity.fromMediaItemList = detailOutput;
            view.extraInfoView.setText(marketOutput.extraInfo);
        }
    }
}
