/*
 * Screen that shows completed-transaction detail pages, each an HTML string, in a swipeable pager.
 * applySavedData supplies the page parameters, and initFromBundle fixes the screen orientation and
 * sets needChangeKey before the base setup runs. createContentView inflates the layout and gives
 * the page strings to an inner pager adapter, which renders each one in its own WebView.
 * createContentView reads pageParameters, so applySavedData must have set it first; otherwise a
 * NullPointerException is thrown.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CorporateTransactionCompleteDetailPageInitializationParameters;
import com.solrotro.android.widget.ViewPagerWithPosition;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import app.core.ScreenUtils;

public class MoneyTransferOkDetailActivity extends BaseAppStepActivity
{
    /**
     * Root view built in createContentView and returned as the screen's content.
     */
    private LinearLayout contentLayout;
    /**
     * Set only in applySavedData from the second saved bean; its okDetailPages list supplies the
     * HTML for each pager page.
     */
    private CorporateTransactionCompleteDetailPageInitializationParameters pageParameters;
    
    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // The first bean is ignored. The second is cast, so a bean of another type throws
        // ClassCastException.
        this.pageParameters = (CorporateTransactionCompleteDetailPageInitializationParameters)baseOutputBean2;
    }
    
    @Override
    public final void initFromBundle(final Bundle bundle) {
        // The orientation comes from an integer resource and is applied before the base
        // initialization.
        ScreenUtils.setScreenOrientation(this, this.getResources().getInteger(2131427333));
        // The flag is set before calling the base method, so its value is already in place while
        // that method runs.
        super.needChangeKey = true;
        super.initFromBundle(bundle);
    }
    
    @Override
    public final View createContentView() {
        this.contentLayout = new LinearLayout(this);
        LayoutInflater.from(this).inflate(R.layout.corporate_content_mt_ok_detail_layout, this.contentLayout);
        // The page list is copied into a String array of exactly its size. An empty list gives a
        // pager with no pages.
        final String[] array = new String[this.pageParameters.okDetailPages.size()];
        this.pageParameters.okDetailPages.toArray(array);
        ((ViewPagerWithPosition)this.contentLayout.findViewById(R.id.viewPagerWithPosition)).setAdapter(new OkDetailPagerAdapter(array));
        return this.contentLayout;
    }
    
    /**
     * Pager adapter over a fixed array of HTML strings, with one WebView page per string. It uses
     * the View-based PagerAdapter callbacks and keeps no saved state.
     */
    private final class OkDetailPagerAdapter extends PagerAdapter
    {
        /**
         * HTML source for each page; the array length is the page count.
         */
        private String[] pages;
        
        public OkDetailPagerAdapter(final String[] pages) {
            this.pages = pages;
        }
        
        /**
         * Removes the page view that instantiateItem added and returned as the item key.
         */
        @Override
        public final void destroyItem(final View viewGroup, final int n, final Object o) {
            ((ViewPager)viewGroup).removeView((View)o);
        }
        
        /**
         * Left empty, so the adapter does no work at the end of an update.
         */
        @Override
        public final void finishUpdate(final View view) {
        }
        
        @Override
        public final int getCount() {
            return this.pages.length;
        }
        
        /**
         * Each call inflates a fresh page without a parent, adds it to the pager itself and
         * returns the view as the key that isViewFromObject compares against.
         */
        @Override
        public final Object instantiateItem(final View viewGroup, final int n) {
            final View page = ((LayoutInflater)viewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.corporate_content_ok_detail_page_type, null);
            final WebView webView = (WebView)page.findViewById(R.id.webView);
            String s;
            // Every occurrence of AppMobile.css is replaced with an asset URL, pointing to
            // TabletAppMobile.css on tablets and to AppMobile.css otherwise.
            if (GBApplication.isTablet()) {
                s = this.pages[n].replace("AppMobile.css", "file:///android_asset/TabletAppMobile.css");
            }
            else {
                s = this.pages[n].replace("AppMobile.css", "file:///android_asset/AppMobile.css");
            }
            // The asset folder serves as base URL so relative references resolve to app assets.
            // The script name is rewritten to an asset URL in the same way, and no history URL is
            // given.
            webView.loadDataWithBaseURL("file:///android_asset/", s.replace("AppMobile.js", "file:///android_asset/AppMobile.js"), "text/html", "utf-8", (String)null);
            ((ViewPager)viewGroup).addView(page);
            return page;
        }
        
        /**
         * A page matches its key only by identity, which holds because instantiateItem returns the
         * page view itself.
         */
        @Override
        public final boolean isViewFromObject(final View view, final Object o) {
            boolean b;
            if (view == (View)o) {
                b = true;
            }
            else {
                b = false;
            }
            return b;
        }
        
        /**
         * No pager state is restored; pages are rebuilt from the string array.
         */
        @Override
        public final void restoreState(final Parcelable parcelable, final ClassLoader classLoader) {
        }
        
        /**
         * Returning null means the pager saves nothing for this adapter.
         */
        @Override
        public final Parcelable saveState() {
            return null;
        }
        
        @Override
        public final void startUpdate(final View view) {
        }
    }
}
