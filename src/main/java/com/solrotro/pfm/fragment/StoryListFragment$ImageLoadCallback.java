package com.solrotro.pfm.fragment;

import android.widget.ImageView;

import o.getPaymentWeekList;

/**
 * Picasso callback for one story row. One outcome stretches the image to fill the view; the other
 * does nothing.
 */
final class StoryListFragment$ImageLoadCallback implements getPaymentWeekList {
    final StoryListFragment.StoryViewHolder holder;

    StoryListFragment$ImageLoadCallback(StoryListFragment.StoryViewHolder storyHolder) {
        this.holder = storyHolder;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
    }

    @Override
    public final void IconCompatParcelizer() {
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
