/*
 * A carousel of insight cards whose adapter creates a new DiscoverInsightContainer for each page,
 * binding the item at that position and handing it the adapter's listener. trackInsightEvent sends
 * the same internal-campaign analytics event as the card button, with the page number added, and
 * InsightPageListener calls it when the visible page changes.
 */
package com.solrotro.android.widget.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.widget.CarouselViewPagerWithPosition;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.discoverhub.DiscoverHubInsightListMobileItem;
import com.solrotro.utils.omniture.common.Value;

import java.util.List;

import app.core.AnalyticsTracker;
import com.solrotro.cepsubesi.R;
import androidx.viewpager.widget.PagerAdapter;

public class DiscoverInsightContainerView extends CarouselViewPagerWithPosition {

	public InsightPagerAdapter adapter;
		
	public DiscoverInsightContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * actionListener is copied into each page when that page is created, so it must be set before
	 * pages are instantiated; a later change reaches only newly created pages.
	 */
	public final class InsightPagerAdapter extends PagerAdapter {

		private List<DiscoverHubInsightListMobileItem> items;
		public DiscoverInsightContainer.ActionListener actionListener;

		public InsightPagerAdapter(List<DiscoverHubInsightListMobileItem> items) {
			this.items = items;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public final int getCount() {
			// A null list gives zero pages.
			int count = 0;
			if (items != null) {
				count += items.size();
			}
			return count;
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity is the match.
			return view == object;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			DiscoverInsightContainer insightContainer = new DiscoverInsightContainer(DiscoverInsightContainerView.this.getContext(), null);
			insightContainer.setActionListener(actionListener);
			// items.get throws on a null list or an out-of-range position; getCount keeps
			// ViewPager positions within the list size.
			insightContainer.setupInsightView(items.get(position), position);
			container.addView(insightContainer);
			return insightContainer;
		}

		@Override
		public final int getItemPosition(Object object) {
			// POSITION_NONE
			return -2;
		}
	}
	
	/**
	 * Page numbers are 1-based in analytics: position 0 is sent as "1".
	 */
	public final void trackInsightEvent(DiscoverHubInsightListMobileItem item, int position) {
		AnalyticsTracker.trackEvent(Value.Evar.INTERNAL_CAMPAIGN.getName(),
				AnalyticsTracker.buildTaxonomy(getResources().getString(com.solrotro.cepsubesi.R.string.discover_insight_prefix), "", item.omnitureText, Integer.toString(position + 1)));
	}
}
