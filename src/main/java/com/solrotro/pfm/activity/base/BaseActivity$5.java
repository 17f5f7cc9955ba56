/*
 * Tab listener that keeps the activity's selected position, its view pager and its onTabChanged
 * hook in step with the tab layout. Unselect and reselect events do nothing.
 */
package com.solrotro.pfm.activity.base;

import android.support.design.widget.TabLayout;
import android.view.View;

final class BaseActivity$5 implements TabLayout.OnTabSelectedListener {
    final BaseActivity $this;

    BaseActivity$5(BaseActivity baseActivity) {
        this.$this = baseActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Selections made while the tab layout is not visible are ignored entirely, so
        // selectedTabPosition keeps its previous value.
        if (this.$this.tabLayout.getVisibility() == View.VISIBLE) {
            this.$this.selectedTabPosition = tab.getPosition();
            // The pager is moved without animation, and only when the activity reports both a tab
            // layout and a view pager.
            if (this.$this.hasTabLayout() && this.$this.usesViewPager()) {
                ((BaseActivity) this.$this).viewPager.setCurrentItem(this.$this.selectedTabPosition, false);
            }
            // A tab with no text reports an empty string rather than null.
            this.$this.onTabChanged(null != tab.getText() ? tab.getText().toString() : "", this.$this.selectedTabPosition);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
