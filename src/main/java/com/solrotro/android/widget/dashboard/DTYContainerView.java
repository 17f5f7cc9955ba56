/*
 * Shows a dashboard pager of offer cards built from DTYDetailOutput items, plus an optional app
 * promotion card, with neighbouring cards peeking in at the sides. updateItems compares the new
 * data with what the current adapter holds and only then builds a new CustomActionResultReceiver.
 * It wires in the offer and close listeners before handing the adapter to setAdapter. That adapter
 * places the promotion card first or after the last offer, shifts offer positions to match, and
 * creates and removes card views as the pager asks.
 */
package com.solrotro.android.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.widget.ViewPagerWithIndicator;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.dashboard.AppPromoteMobileOutput;
import com.solrotro.pfm.activity.NotificationCenterActivity;
import com.solrotro.pfm.output.dty.DTYDetailOutput;

import java.util.ArrayList;

import o.PackageHandler;
import o.addI;
import o.deletePackageQueue;
import o.flagActionItems;
import o.readPackageQueueI;
import o.setNavigationIcon;

public class DTYContainerView extends ViewPagerWithIndicator
{
    /**
     * Holds the items and promotion last shown. It is null until the first updateItems call, which
     * therefore always builds an adapter.
     */
    public CustomActionResultReceiver adapter;
    
    public DTYContainerView(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    @Override
    public final void initAttributes(final Context context, final AttributeSet set) {
        super.initAttributes(context, set);
        final int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
        this.viewPager.setClipToPadding(false);
        this.viewPager.setClipChildren(false);
        // Equal horizontal padding with clipping turned off lets the neighbouring pages draw
        // inside the padding beside the current page.
        this.viewPager.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        // Keeps two pages on each side of the current one alive, so the peeking neighbours already
        // exist.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setPageTransformer(true, new deletePackageQueue(this, dimensionPixelSize));
        this.indicator.setIndicatorColor(flagActionItems.write(context, R.color.textSecondary));
    }
    
    /**
     * The boolean goes to the adapter as hideCloseButton; read and n go only to the offer
     * listener.
     */
    public final void updateItems(final ArrayList<DTYDetailOutput> list, final boolean b, final AppPromoteMobileOutput appPromoteMobileOutput, final NotificationCenterActivity.read read, final int n) {
        final CustomActionResultReceiver adapter = this.adapter;
        if (adapter != null) {
            final ArrayList<DTYDetailOutput> items = adapter.items;
            final AppPromoteMobileOutput appPromote = this.adapter.appPromote;
            boolean changed = false;
            final boolean b2 = appPromoteMobileOutput == null && appPromote == null;
            final boolean b3 = list == null && items == null;
            // The adapter is rebuilt only when the promotion or the offer list differs from the current one
            final boolean samePromote = b2 || (appPromoteMobileOutput == null || appPromote != null) && (appPromoteMobileOutput != null || appPromote == null) && appPromoteMobileOutput.itemValue.equalsIgnoreCase(appPromote.itemValue);
            // Both checks treat two nulls as equal and one null as different. Promotions then
            // match on itemValue ignoring case, while lists match at this point only on size.
            final boolean sameListSize = b3 || (list == null || items != null) && (list != null || items == null) && list.size() == items.size();
            if (samePromote && sameListSize) {
                // Lists of equal size are then compared position by position on itemValue. For old
                // [A, B] and new [A, C] the second pair differs and the adapter is rebuilt; the
                // same [A, B] returns early and keeps the current pages.
                if (!b3 && list.size() == items.size()) {
                    for (final DTYDetailOutput dtyDetailOutput : list) {
                        if (!dtyDetailOutput.itemValue.equalsIgnoreCase(items.get(list.indexOf(dtyDetailOutput)).itemValue)) {
                            changed = true;
                            break;
                        }
                    }
                }
            }
            else {
                changed = true;
            }
            if (!changed) {
                return;
            }
        }
        // The listeners are attached to the new adapter before it is set on the pager.
        this.adapter = new CustomActionResultReceiver(list, b, appPromoteMobileOutput);
        final readPackageQueueI packageListener = new readPackageQueueI(this, list, appPromoteMobileOutput, read, n);
        final addI closeListener = new addI(this, appPromoteMobileOutput, list);
        final CustomActionResultReceiver adapter2 = this.adapter;
        adapter2.packageListener = packageListener;
        adapter2.closeListener = closeListener;
        this.setAdapter(adapter2);
    }
    
    /**
     * Adapter for the offer and promotion pages. Its fields are package-private so that
     * updateItems can compare new data against them.
     */
    public final class CustomActionResultReceiver extends setNavigationIcon
    {
        PackageHandler.CustomActionResultReceiver packageListener;
        ArrayList<DTYDetailOutput> items;
        AppPromoteMobileOutput appPromote;
        DashboardAppPromoteContainer.OnCloseListener closeListener;
        private boolean hideCloseButton;
        
        public CustomActionResultReceiver(final ArrayList<DTYDetailOutput> items, final boolean hideCloseButton, final AppPromoteMobileOutput appPromote) {
            super();
            this.items = items;
            this.appPromote = appPromote;
            this.hideCloseButton = hideCloseButton;
        }
        
        /**
         * Builds the view for position n, adds it to viewGroup and returns that same view as the
         * page object, which the identity check below matches against.
         */
        @Override
        public final Object MediaBrowserCompat$CustomActionResultReceiver(final ViewGroup viewGroup, final int n) {
            // The promotion page comes first when shown on top, otherwise after the last offer
            if (this.appPromote != null && ((n == 0 && this.appPromote.shouldBeDisplayedOnTop.equalsIgnoreCase("y")) || (!this.appPromote.shouldBeDisplayedOnTop.equalsIgnoreCase("y") && n == ((this.items == null) ? 0 : this.items.size())))) {
                final DashboardAppPromoteContainer dashboardAppPromoteArea = new DashboardAppPromoteContainer(DTYContainerView.this.getContext(), null);
                dashboardAppPromoteArea.setUpAppPromoteView(DTYContainerView.this.getContext(), this.appPromote, this.hideCloseButton);
                dashboardAppPromoteArea.setActionListener(this.closeListener);
                viewGroup.addView(dashboardAppPromoteArea);
                return dashboardAppPromoteArea;
            }
            // With the promotion on top, every offer sits one position later. With 2 offers,
            // position 0 is the promotion and positions 1 and 2 map to items 0 and 1. With the
            // promotion at the end, positions 0 and 1 are the offers and 2 is the promotion.
            final int n2 = (this.appPromote != null && this.appPromote.shouldBeDisplayedOnTop.equalsIgnoreCase("y")) ? n - 1 : n;
            final PackageHandler packageHandler = new PackageHandler(DTYContainerView.this.getContext(), null, false);
            packageHandler.setActionListener(this.packageListener);
            packageHandler.setupOfferView(this.items.get(n2), false, this.hideCloseButton);
            viewGroup.addView(packageHandler);
            return packageHandler;
        }
        
        /**
         * Removes the view added by the builder above, using the returned page object directly as
         * the View.
         */
        @Override
        public final void MediaBrowserCompat$CustomActionResultReceiver(final ViewGroup viewGroup, final int n, final Object o) {
            viewGroup.removeView((View)o);
        }
        
        /**
         * Counts one page for a present promotion plus one per offer. A promotion with 3 offers
         * gives 4; no promotion with a null list gives 0.
         */
        @Override
        public final int write() {
            int n;
            if (this.appPromote == null) {
                n = 0;
            }
            else {
                n = 1;
            }
            int n2 = n;
            if (this.items != null) {
                n2 = n + this.items.size();
            }
            return n2;
        }
        
        /**
         * A view belongs to a page only when it is the very object the builder above returned.
         */
        @Override
        public final boolean MediaBrowserCompat$CustomActionResultReceiver(final View view, final Object o) {
            return view == o;
        }
        
        @Override
        public final int write(final Object o) {
            return -2;
        }
    }
}
