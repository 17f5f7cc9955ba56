package o;

import android.content.Context;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.pfm.fragments.CardsHubFragment;

import java.util.List;

import app.core.SectionedAdapter;

/**
 * The cards list's rows on the dashboard: as the hub's rows, a tapped card going to the dashboard;
 * each row knows whether its card is starred (the customer's favourite product; no answer
 * marks one yet).
 */
public class DashboardCardsDelegate extends CardsHubCardsDelegate {
    final FragmentManager$LaunchedFragmentInfo dashboardListener;

    public DashboardCardsDelegate(CardsHubFragment.OnCardActionListener actionListener, List<SectionedAdapter.SectionHeader> sections,
                                      FragmentManager$LaunchedFragmentInfo dashboardListener, boolean searchResult, Context context) {
        super(null, actionListener, sections, true, searchResult, context);
        this.dashboardListener = dashboardListener;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new write(view, delegate, listener);
    }

    @Override
    void onCardTapped(Object item) {
        if (dashboardListener != null) {
            dashboardListener.read(item);
        } else {
            super.onCardTapped(item);
        }
    }

    /** A dashboard card row; MediaBrowserCompat$CustomActionResultReceiver: its card is starred. */
    public static class write extends CardsHubCardsDelegate.CardViewHolder {
        public boolean MediaBrowserCompat$CustomActionResultReceiver;

        public write(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, OnItemClickListener listener) {
            super(view, delegate, listener);
        }

        /** Whether the row shows a card (the starring tip points at the first one). */
        public boolean IconCompatParcelizer() {
            return item != null && !(item instanceof app.core.EmptyStateModel);
        }
    }
}
