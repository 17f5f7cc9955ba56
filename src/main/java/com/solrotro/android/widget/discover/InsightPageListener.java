/*
 * Forwards each carousel position change to the owner's trackInsightEvent with the item at that
 * position. The list is raw, so each element must be an insight item and each position a valid
 * index, or the cast or get throws.
 */
package com.solrotro.android.widget.discover;

import com.solrotro.android.widget.CarouselViewPagerWithPosition;
import com.solrotro.pfm.output.discoverhub.DiscoverHubInsightListMobileItem;

import java.util.List;

public final class InsightPageListener implements CarouselViewPagerWithPosition.OnPositionChangeListener {
	final List items;
	final DiscoverInsightContainerView owner;

	public InsightPageListener(DiscoverInsightContainerView owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final void onPositionChanged(int position) {
		owner.trackInsightEvent((DiscoverHubInsightListMobileItem) items.get(position), position);
	}
}
