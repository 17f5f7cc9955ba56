/*
 * Picasso callback tied to one story row's holder: when the image loads it switches that row's
 * ImageView to FIT_XY scaling, and a failed load changes nothing.
 */
package com.solrotro.pfm.fragment;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

final class StoryListFragment$ImageLoadCallback implements Callback {
    final StoryListFragment.StoryViewHolder holder;

    StoryListFragment$ImageLoadCallback(StoryListFragment.StoryViewHolder storyHolder) {
        this.holder = storyHolder;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess() {
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
