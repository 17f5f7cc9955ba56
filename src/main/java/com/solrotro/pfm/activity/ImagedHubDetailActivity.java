/*
 * Shows the detail page of one imaged hub item: a header image, an optional play icon that opens a
 * video stream, an HTML body in a web view that ignores touches, and an apply button that opens
 * goal tracking. The item bean arrives through applySavedData and is kept in one field.
 * createContentView and both title callbacks read that field and skip their item-dependent work
 * while it is null, so the bean has to be stored before they run for the page to be filled. Only
 * the goal-tracker discovery item type changes the titles.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.view.webview.GarantiWebView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.VideoStreamOutput;
import com.solrotro.pfm.output.imagedhub.ImagedHubItemDetailMobileOutput;
import com.solrotro.pfm.viewholder.imagedhub.ImagedHubItemTypeEnum;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import androidx.core.content.ContextCompat;

import app.core.AccountDetailNavigator;
import app.core.AccountOpeningLauncher;

public class ImagedHubDetailActivity extends BaseAppStepActivity
{
   /**
    * Set only by applySavedData; every reader null-checks it.
    */
   private ImagedHubItemDetailMobileOutput  imagedHubItemDetail;

   private RelativeLayout                   detailImageLayout;

   private ImageView                        detailImageView;

   private ImageView                        playIcon;

   private GarantiWebView                   detailPageBodyWebView;

   private GBButton                         detailApplyButton;

   @Override
   public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean savedPageParameters)
   {
      // A null bean leaves any earlier detail in place, and savedPageParameters is never read.
      if (baseOutputBean != null)
      {
         imagedHubItemDetail = (ImagedHubItemDetailMobileOutput) baseOutputBean;
      }
   }

   @Override
   public final void onLayoutReady(Bundle savedInstanceState)
   {
      super.onLayoutReady(savedInstanceState);
      // Only the goal-tracker discovery type replaces the title; other types keep whatever title
      // the base class set.
      if (imagedHubItemDetail != null && imagedHubItemDetail.imagedHubItemType == ImagedHubItemTypeEnum.DISCOVER_GOAL_TRACKER_OPENING.getValue())
      {
         setTitle(R.string.activity_title_imaged_detail_goal_tracker);
      }
   }

   @Override
   public final View createContentView()
   {
      View view = getLayoutInflater().inflate(R.layout.activity_content_imaged_hub_detail, null);
      // All views are bound before any item check, so the apply button below gets its listener
      // even when no item is stored.
      detailImageLayout = (RelativeLayout) AppConnectInternal.findViewById(view, R.id.detail_image_layout);
      detailImageView = (ImageView) AppConnectInternal.findViewById(view, R.id.detail_image_view);
      playIcon = (ImageView) AppConnectInternal.findViewById(view, R.id.play_icon);
      detailPageBodyWebView = (GarantiWebView) AppConnectInternal.findViewById(view, R.id.detail_page_body_text);
      detailApplyButton = (GBButton) AppConnectInternal.findViewById(view, R.id.detail_apply_button);

      // Image, video and body setup all depend on the container; without it those views keep their
      // inflated state and the web view loads nothing.
      if (imagedHubItemDetail != null && imagedHubItemDetail.detailPageContainer != null)
      {
         detailImageLayout.setVisibility(View.VISIBLE);
         Picasso.with(this).load(imagedHubItemDetail.detailPageContainer.detailPageImage).into(detailImageView, null);

         // An empty video id counts as missing, so the play icon stays in its inflated state.
         boolean isVideoIdAvailable = imagedHubItemDetail != null && imagedHubItemDetail.videoContainer != null && imagedHubItemDetail.videoContainer.videoId != null && !imagedHubItemDetail.videoContainer.videoId.isEmpty();

         if (isVideoIdAvailable)
         {
            // The listener reads the video id from the field at click time, so a bean stored later
            // by applySavedData is the one used.
            playIcon.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v)
               {
                  AppConnectInternal.collectButtonClickEvent(v);
                  VideoStreamOutput outputBean = new VideoStreamOutput();
                  outputBean.setVideoURL(imagedHubItemDetail.videoContainer.videoId);
                  // The video id travels as the stream URL inside a VideoStreamOutput, and only a
                  // weak reference to this activity is handed to the navigator.
                  new AccountDetailNavigator(new WeakReference<BaseActivity>(ImagedHubDetailActivity.this)).launchServiceOrNavigate("cs//videostream", outputBean, false);
               }
            });
            playIcon.setVisibility(View.VISIBLE);
         }

         // A plain WebViewClient makes URL loads stay inside this web view instead of being handed
         // to another app.
         detailPageBodyWebView.setWebViewClient(new WebViewClient());
         detailPageBodyWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
         detailPageBodyWebView.setVerticalScrollBarEnabled(false);
         // The body text is display-only, so touch events are consumed
         detailPageBodyWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
               // Returning true consumes every touch, so the body can neither scroll nor follow a
               // tapped link.
               return true;
            }
         });
         String bodyData = imagedHubItemDetail.detailPageContainer.detailPageBodyText;
         // A null body becomes an empty page, and with a null base URL relative references in the
         // HTML have nothing to resolve against.
         detailPageBodyWebView.loadDataWithBaseURL(null, bodyData != null ? bodyData : "", "text/html", "utf-8", null);
         detailPageBodyWebView.requestLayout();
      }
      if (imagedHubItemDetail != null && imagedHubItemDetail.buttonName != null)
      {
         detailApplyButton.setText(imagedHubItemDetail.buttonName);
      }
      // Set regardless of item type or null state, so the button always starts goal-tracker
      // opening.
      detailApplyButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v)
         {
            AppConnectInternal.collectButtonClickEvent(v);
            AccountOpeningLauncher.openGoalTracker(new AccountDetailNavigator(new WeakReference<BaseActivity>(ImagedHubDetailActivity.this)), ImagedHubDetailActivity.this);

         }
      });
      return view;
   }

   @Override
   public final ToolbarHomeMenuStyle getHomeMenuStyle()
   {
      return ToolbarHomeMenuStyle.SIDE_MENU;
   }

   @Override
   public final String getCustomTitle()
   {
      // Same test as onLayoutReady; null is returned for every other type and when no item is
      // stored.
      if (imagedHubItemDetail != null && imagedHubItemDetail.imagedHubItemType == ImagedHubItemTypeEnum.DISCOVER_GOAL_TRACKER_OPENING.getValue())
      {
         return getResources().getString(R.string.page_name_imaged_detail_goal_tracker);
      }
      return null;
   }
}
