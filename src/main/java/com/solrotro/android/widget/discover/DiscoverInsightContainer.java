/*
 * Binds one discover-hub insight item to a layout with an image, title, detail, optional offer and
 * an action button. setupInsightView fills the views, loads the image asynchronously, and wires
 * the button to record analytics and navigate to the item's URL. For the offer URL it can schedule
 * a one-time tip through the handler field; onDetachedFromWindow cancels anything still queued
 * there, and the static showFtuTip records the shown flag and displays the tip anchored to the
 * button.
 */
package com.solrotro.android.widget.discover;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.discoverhub.DiscoverHubInsightListMobileItem;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.utils.omniture.common.Value;
import com.solrotro.widget.modaldialog.ModalDialog;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.core.AnalyticsTracker;
import app.core.PreferenceStore2;

public class DiscoverInsightContainer extends LinearLayout {

	private ImageView insightImageView;
	private TextView titleTextView, detailTextView;
	private TextView offerTextView;
	private TextView applyButtonTextView;
	private TextView offerTextViewAnimation;
	private RelativeLayout offerTextViewParent;

	/**
	 * Holds the delayed tip post; each bind clears the old one before creating a new one, so at
	 * most one tip callback from this container is pending.
	 */
	private Handler handler;
	
	/**
	 * Only its presence matters here: the click handler sends the analytics event only when it is
	 * non-null.
	 */
	private ActionListener actionListener;
	
	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}
	
	public DiscoverInsightContainer(Context context) {
		this(context, null);
	}

	public DiscoverInsightContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	    // Inflates into this container itself, so the child views looked up below live inside it.
	    View view = inflate(getContext(), R.layout.discover_insight_container, this);
		insightImageView = ((ImageView) AppConnectInternal.findViewById(view, R.id.insight_image_view));
		titleTextView = ((TextView) AppConnectInternal.findViewById(view, R.id.title_text_view));
		detailTextView = ((TextView) AppConnectInternal.findViewById(view, R.id.detail_text_view));
		offerTextView = ((TextView) AppConnectInternal.findViewById(view, R.id.offer_text_view));
		applyButtonTextView = ((TextView) AppConnectInternal.findViewById(view, R.id.apply_button_text_view));
		offerTextViewAnimation = ((TextView) AppConnectInternal.findViewById(view, R.id.offer_text_view_animation));
		offerTextViewParent = ((RelativeLayout) AppConnectInternal.findViewById(view, R.id.offer_text_view_parent));
	}
	
	public void setupInsightView(final DiscoverHubInsightListMobileItem item, final int position) {
		if (item != null) {
			// Resets the placeholder look on each bind: CENTER scale, full opacity and a fixed
			// 50dp height.
			insightImageView.setScaleType(ImageView.ScaleType.CENTER);
			insightImageView.setAlpha(1.0f);
			LinearLayout.LayoutParams layoutParams = (LayoutParams) insightImageView.getLayoutParams();
			// dp to px with rounding: at density 2.0, 50 * 2.0 + 0.5 = 100.5, truncated to 100 px;
			// at 1.5 it gives 75.
			layoutParams.height = (int) (50 * getContext().getResources().getDisplayMetrics().density + 0.5f);
			insightImageView.setLayoutParams(layoutParams);
			
			// Null, empty or whitespace-only text leaves the view's current text untouched rather
			// than clearing it.
			boolean titleTextEmpty = item.titleText == null || item.titleText.trim().equals("");
			if (!titleTextEmpty) {
				titleTextView.setText(item.titleText);
			}
			
			boolean detailTextEmpty = item.detailText == null || item.detailText.trim().equals("");
			if (!detailTextEmpty) {
				detailTextView.setText(item.detailText);
			}
			
			boolean offerTextEmpty = item.offerText == null || item.offerText.trim().equals("");
			if (!offerTextEmpty) {
				// With an offer shown, the detail is pinned to exactly three lines.
				detailTextView.setMinLines(3);
				detailTextView.setMaxLines(3);
				// The offer text is parsed as HTML, so its markup is rendered as formatting rather
				// than shown literally.
				offerTextView.setText(Html.fromHtml(item.offerText));
				offerTextViewParent.setVisibility(VISIBLE);
				// The sliding animation runs on its own view and restarts each time an offer is
				// bound.
				offerTextViewAnimation.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right));
			} else {
				offerTextViewParent.setVisibility(GONE);
			}
			
			boolean buttonTextEmpty = item.buttonText == null || item.buttonText.trim().equals("");
			if (!buttonTextEmpty) {
				applyButtonTextView.setText(item.buttonText);
				
				// The tip applies only when the target is exactly this offer URL; a null URL skips
				// it.
				if (item.navigationUrl != null && item.navigationUrl.equals("cs//appl/digitalcrossselling/offer")) {
					Context context = getContext();
					// With no name in PreferenceStore2.customPreferenceName, the fixed
					// "com.solrotro.preferences" file is used.
					String preferencesName = PreferenceStore2.customPreferenceName;
					SharedPreferences preferences = preferencesName == null
							? context.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
							: context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
					// Show the offer chooser tip only once
					if (!preferences.getBoolean("DCS_OFFER_CHOOSER_FTU_SHOWN_KEY", false)) {
						// Cancels a tip still queued from an earlier bind, so rebinding does not
						// stack two tips.
						if (handler != null) {
							handler.removeCallbacksAndMessages(null);
						}
						// A Handler built without arguments uses the calling thread's Looper, so
						// the tip runs on the thread that bound the item.
						handler = new Handler();
						// Runs 500 ms later unless a rebind or onDetachedFromWindow removes it
						// first.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								showFtuTip(DiscoverInsightContainer.this, getContext(), getContext().getString(R.string.dcs_offer_ftu_insight_text));
							}
						}, 500);	
					}
				}
			}
				
			// Skipped when the view is rendered in the layout editor preview.
			if (!insightImageView.isInEditMode()) {
				Picasso
					 .with(getContext())
					 .load(item.imagePath)
					 .placeholder(R.drawable.ss_keeper_img)
					 .into(insightImageView, new Callback() {
						@Override
						public void onError() {						
						}
						
						@Override
						public void onSuccess() {
							// Only a loaded image is stretched to fill the view.
							insightImageView.setScaleType(ImageView.ScaleType.FIT_XY);
						}
					 });
			}
			
			applyButtonTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					
					// The listener gates only the analytics call; navigation below runs whether or
					// not one is set.
					if (actionListener != null) {

						AnalyticsTracker.trackEvent(Value.Evar.INTERNAL_CAMPAIGN.getName(),
								AnalyticsTracker.buildTaxonomy(getResources().getString(R.string.discover_insight_prefix), "", item.omnitureText));
					} 

					// Passes navigationUrl as it stands, null included.
					NavigationUtils.navigate(item.navigationUrl, getContext());
				}
			});
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Drops any pending tip so it is not shown for a container that has left the window.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDetachedFromWindow();
	}
	
	public static interface ActionListener {
	}
	
	/**
	 * Static, and uses only the given container's apply button as the anchor.
	 */
	static void showFtuTip(final DiscoverInsightContainer container, Context context, String text) {
		// The shown flag is written before the tip is built, so later binds that read it skip the
		// tip even if building fails.
		PreferenceStore2.putBoolean3(context, "DCS_OFFER_CHOOSER_FTU_SHOWN_KEY", true);

		// No parent is given, so layout_ attributes on the layout's root element are not applied.
		View tipContentView = inflate(context, R.layout.layout_tip_content_horizontal_with_padding, null);
		((TextView) AppConnectInternal.findViewById(tipContentView, R.id.title_view)).setText(text);

		ModalDialog tip = new ModalDialog(context);
		if(tipContentView != null){
			 tip.write = tipContentView;
		}
		ModalDialog tooltip = tip.setPosition(4)
			.setAnchor(container.applyButtonTextView)
			.setBubbleColor(context.getResources().getColor(R.color.tooltip_background_gray))
			.setFade(true, 400, 0, 1)
			.setFade(false, 400, 1, 0);

		// 16dp and 50dp converted with rounding; at density 3.0 these become 48 and 150 px.
		int marginStart = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
		int marginEnd = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
		
		// The cast requires this view's layout params to be RelativeLayout params, or it throws
		// ClassCastException; the margins are applied as left and right, not start and end.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tooltip.MediaBrowserCompat$MediaItem.getLayoutParams();
		params.setMargins(marginStart, 0, marginEnd, 0);
		tooltip.MediaBrowserCompat$MediaItem.setLayoutParams(params);

		tooltip.describeContents = true;
		tooltip.getFlags.setOnTouchListener(tooltip.isBrowsable);

		ModalDialog shownTip = tooltip.create(false);
		shownTip.getFlags.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		shownTip.show();
	}
}
