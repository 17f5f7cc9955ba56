package com.solrotro.pfm.activity.virtualassistant;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.solrotro.cepsubesi.R;

/**
 * Listener for the microphone shrink animation. When it ends, the microphone layout is hidden and
 * the app bar slides up by its top plus its height. The main layout then slides down by its own
 * height after a 50 ms delay, and its listener, VirtualAssistantActivity$34$1$1, carries the
 * sequence on.
 */
final class VirtualAssistantActivity$34$1 implements Animation.AnimationListener {
    final VirtualAssistantActivity$34 outer;
    
    VirtualAssistantActivity$34$1(final VirtualAssistantActivity$34 outer) {
        this.outer = outer;
    }
    
    public final void onAnimationEnd(final Animation animation) {
        this.outer.activity.microphoneButtonLayout.setVisibility(View.INVISIBLE);
        final ViewGroup viewGroup = (AppBarLayout)this.outer.activity.findViewById(R.id.fragment_rotate_header_with_view_group_frame).findViewById(R.id.app_bar_layout);
        viewGroup.clearAnimation();
        // For example, an app bar with top 0 and height 56 px moves to translationY -56, just
        // above its own top edge.
        viewGroup.animate().translationY(-viewGroup.getTop() - viewGroup.getHeight()).alpha(1.0f).setDuration(150L).setInterpolator(new AccelerateInterpolator());
        this.outer.activity.mainLayout.animate().translationY(this.outer.activity.mainLayout.getHeight()).alpha(1.0f).setDuration(150L).setStartDelay(50L).setListener(new VirtualAssistantActivity$34$1$1(this));
    }
    
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    public final void onAnimationStart(final Animation animation) {
    }
}
