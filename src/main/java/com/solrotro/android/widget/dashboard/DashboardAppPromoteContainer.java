/*
 * Builds one app promotion card from an AppPromoteMobileOutput, with a title, explanation, image,
 * optional action button and close button. The constructor inflates the layout and finds the
 * views, and setUpAppPromoteView then fills them. Clicking the action button opens the promoted
 * app through the package manager when setPath reports it installed; otherwise the stored button
 * data goes to setPath.write. Close clicks go to the OnCloseListener given through
 * setActionListener.
 */
package com.solrotro.android.widget.dashboard;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.dashboard.AppPromoteMobileOutput;
import com.solrotro.pfm.utils.dty.DTYUtils;

import o.setPath;
import o.setSuffix;

public class DashboardAppPromoteContainer extends LinearLayout
{
    private GBTextView titleText;
    private GBTextView explanationText;
    private ImageView offerImage;
    private GBButton actionButton;
    /**
     * Stays null until a button with a title is set up, and the action click handler does nothing
     * while it is null.
     */
    private setSuffix appInfo;
    private AppCompatImageButton closeButton;
    private OnCloseListener closeListener;
    
    public DashboardAppPromoteContainer(final Context context) {
        this(context, null);
    }
    
    public DashboardAppPromoteContainer(final Context context, final AttributeSet set) {
        super(context, set);
        this.appInfo = null;
        // Inflating with this as root returns this container, so the lookups below search the
        // card's own children.
        final View dashboardAppPromoteContainer = View.inflate(this.getContext(), R.layout.dashboard_app_promote_container, this);
        this.titleText = (GBTextView)AppConnectInternal.findViewById(dashboardAppPromoteContainer, R.id.dashboard_app_promote_title_text_view);
        this.explanationText = (GBTextView)AppConnectInternal.findViewById(dashboardAppPromoteContainer, R.id.dashboard_app_promote_explanation_text_view);
        this.offerImage = (ImageView)AppConnectInternal.findViewById(dashboardAppPromoteContainer, R.id.dashboard_offer_image_view);
        this.actionButton = (GBButton)AppConnectInternal.findViewById(dashboardAppPromoteContainer, R.id.action_button);
        this.closeButton = (AppCompatImageButton)AppConnectInternal.findViewById(dashboardAppPromoteContainer, R.id.dtyButtonClose);
    }
    
    public void setUpAppPromoteView(final Context context, final AppPromoteMobileOutput appPromoteMobileOutput, final boolean b) {
        // A missing promotionSummary gives a null title and text instead of failing.
        final String promotionTitle = appPromoteMobileOutput.promotionSummary == null ? null : appPromoteMobileOutput.promotionSummary.promotionTitle;
        final String promotionDetailText = appPromoteMobileOutput.promotionSummary == null ? null : appPromoteMobileOutput.promotionSummary.promotionDetailText;
        this.titleText.setText(promotionTitle);
        this.explanationText.setText(promotionDetailText);
        final String promotionImage;
        // Only the first entry of buttonList is used. With no buttons, or a first title that is
        // null or only whitespace, the button is GONE and appInfo is not created.
        if (appPromoteMobileOutput.promotionSummary == null || appPromoteMobileOutput.promotionSummary.buttonList == null || appPromoteMobileOutput.promotionSummary.buttonList.size() == 0) {
            this.actionButton.setVisibility(8);
        }
        else {
            final String title = appPromoteMobileOutput.promotionSummary.buttonList.get(0).title;
            if (title == null || title.trim().equals("")) {
                this.actionButton.setVisibility(8);
            }
            else {
                this.appInfo = new setSuffix();
                // The first button's androidURLScheme is the value later passed to
                // getLaunchIntentForPackage, and its googlePlayURL is stored alongside it.
                this.appInfo.MediaBrowserCompat$MediaItem = appPromoteMobileOutput.promotionSummary.buttonList.get(0).androidURLScheme;
                this.appInfo.MediaBrowserCompat$ItemReceiver = appPromoteMobileOutput.promotionSummary.buttonList.get(0).googlePlayURL;
                this.actionButton.setText(appPromoteMobileOutput.promotionSummary.buttonList.get(0).title);
                this.actionButton.setVisibility(0);
                this.actionButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(final View view) {
                        // The click is recorded first, whatever happens after it.
                        AppConnectInternal.collectButtonClickEvent(view);
                        if (DashboardAppPromoteContainer.this.appInfo != null) {
                            boolean appInstalled = false;
                            try {
                                // Any exception from the installed check counts as not installed,
                                // so control goes on to the setPath.write branch.
                                appInstalled = setPath.MediaBrowserCompat$CustomActionResultReceiver(DashboardAppPromoteContainer.this.getContext(), DashboardAppPromoteContainer.this.appInfo);
                            }
                            catch (Exception ex) {}
                            if (appInstalled) {
                                // Launch the installed app; a failed launch leaves the click without effect
                                try {
                                    final Context launchContext = DashboardAppPromoteContainer.this.getContext();
                                    final setSuffix suffix = DashboardAppPromoteContainer.this.appInfo;
                                    try {
                                        // A null appInfo, package value or context becomes an
                                        // exception here and ends in the outer catch like any
                                        // other launch failure, so the not-installed branch is not
                                        // reached.
                                        if (suffix == null || suffix.MediaBrowserCompat$MediaItem == null || launchContext == null) {
                                            throw new Exception("apkName, packageName or context can not be null!");
                                        }
                                        final Intent launchIntent = launchContext.getPackageManager().getLaunchIntentForPackage(suffix.MediaBrowserCompat$MediaItem);
                                        launchIntent.addCategory("android.intent.category.LAUNCHER");
                                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed
                                        // because the card's context need not be an Activity.
                                        launchIntent.addFlags(268435456);
                                        launchContext.startActivity(launchIntent);
                                        // Returning after a launch keeps the not-installed branch
                                        // below from running as well.
                                        return;
                                    }
                                    catch (Exception ex2) {
                                        throw setPath.write(suffix.fromMediaItemList, suffix.MediaBrowserCompat$MediaItem, ex2.getMessage());
                                    }
                                }
                                catch (Exception ex3) {
                                    return;
                                }
                            }
                            // Reached only when the installed check returns false or throws.
                            setPath.write(DashboardAppPromoteContainer.this.getContext(), DashboardAppPromoteContainer.this.appInfo);
                        }
                    }
                });
            }
        }
        // A null summary, or an image value that is null or whitespace, falls back to the bundled
        // default icon. Otherwise the view is made VISIBLE and the image value is passed to
        // DTYUtils.write along with it.
        if (appPromoteMobileOutput.promotionSummary == null || (promotionImage = appPromoteMobileOutput.promotionSummary.promotionImage) == null || promotionImage.trim().equals("")) {
            this.offerImage.setImageResource(R.drawable.dty_default_icon);
        }
        else {
            this.offerImage.setVisibility(0);
            DTYUtils.write(this.offerImage, appPromoteMobileOutput.promotionSummary.promotionImage);
        }
        // b can only hide the close button, and the click handler below is attached either way.
        if (b) {
            this.closeButton.setVisibility(8);
        }
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The listener is read at click time, so setActionListener may be called after
                // this setup, as DTYContainerView does.
                if (DashboardAppPromoteContainer.this.closeListener != null) {
                    DashboardAppPromoteContainer.this.closeListener.onCloseClicked();
                }
            }
        });
    }
    
    public void setActionListener(final OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }
    
    public interface OnCloseListener
    {
        void onCloseClicked();
    }
}
