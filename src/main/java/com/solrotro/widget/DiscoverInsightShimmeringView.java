/*
 * Inflates the discover insight shimmer placeholder layout into this frame and applies the
 * library's default shimmer settings to the shimmer view it contains.
 */
package com.solrotro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.solrotro.cepsubesi.R;

public class DiscoverInsightShimmeringView extends FrameLayout {
    /**
     * Null when the inflated layout has no shimmer_view1; in that case no defaults are applied.
     */
    public ShimmerFrameLayout shimmerView;

    public DiscoverInsightShimmeringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.activity_content_discover_insight_shimmering, this);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_view1);
        this.shimmerView = shimmerFrameLayout;
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.useDefaults();
        }
    }
}
