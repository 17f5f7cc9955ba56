/*
 * Supplies a RecyclerView adapter with rows for imaged hub items. Each row uses one of two forms:
 * a compact link row or a full card. The item's hubItemViewType is turned into a view type, and
 * that same integer chooses the layout in getItemLayoutId and decides which views the holder looks
 * up, so all three must agree. bindData fills the title and image from a lookup keyed by the item
 * type. It also sets the buttons, a sales badge, a video play icon and a salary advantage line.
 * Clicks go to the ImagedHubItemListener or open the video stream screen, and an empty list shows
 * an EmptyStateModel built from the stored message.
 */
package com.solrotro.pfm.viewholder.imagedhub;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.salesdty.badge.BadgeView;
import com.solrotro.pfm.output.VideoStreamOutput;
import com.solrotro.pfm.output.imagedhub.ImagedHubListMobileItem;
import com.solrotro.utils.CoachmarkUtils;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.EmptyStateModel;
import app.core.SessionManager;
import o.GoalDao;
import o.InboxRoomDao_Impl$d;
import o.SalesBadge;

public final class ImagedHubAdapterHolder extends BaseRecyclerViewAdapter.AdapterDelegate {

    /**
     * Receives entry and detail clicks from every bound row. It is not private, so the holder's
     * anonymous click listeners can reach it through ImagedHubAdapterHolder.this.
     */
    ImagedHubItemListener listener;

    /**
     * Set only in the constructor and read each time getCustomLayoutSpec runs.
     */
    private String noDataMessage;

    public ImagedHubAdapterHolder(String str, ImagedHubItemListener imagedHubItemListener) {
        this.noDataMessage = str;
        this.listener = imagedHubItemListener;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate readVar, int i, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onCreateContextMenuListener) {
        return new ImagedHubItemViewHolder(view, readVar, onCreateContextMenuListener, i);
    }

    /**
     * Builds a new EmptyStateModel on every call from the stored message and the offer no-data
     * drawable.
     */
    @Override
    public final EmptyStateModel getCustomLayoutSpec() {
        EmptyStateModel noDataObj = new EmptyStateModel(true, this.noDataMessage, R.drawable.offer_list_nodata, false);
        return noDataObj;
    }

    /**
     * Only view type 2 (ONLY_LINK) gets the compact link layout. Any other integer, including 1,
     * falls through to the full card layout.
     */
    @Override
    public final int getItemLayoutId(int i) {
        if (i == ImagedHubItemViewTypeEnum.ONLY_LINK.getValue()) {
            return R.layout.row_type_imaged_hub_only_link_item;
        }
        return R.layout.row_type_imaged_hub_item;
    }

    /**
     * Example: an item with hubItemViewType 2 gives 2, while a null obj or a hubItemViewType of 1
     * or 5 gives 1. A non-null obj that is not an ImagedHubListMobileItem throws
     * ClassCastException at the cast.
     */
    @Override
    public final int getViewTypeFor(int i, Object obj) {
        if (obj != null && ((ImagedHubListMobileItem) obj).hubItemViewType == ImagedHubItemViewTypeEnum.ONLY_LINK.getValue()) {
            return ImagedHubItemViewTypeEnum.ONLY_LINK.getValue();
        }
        return ImagedHubItemViewTypeEnum.DEFAULT.getValue();
    }

    public interface ImagedHubItemListener {

        void onDetailClick(ImagedHubListMobileItem imagedHubListMobileItem);

        void onEntryClick(ImagedHubListMobileItem imagedHubListMobileItem);
    }

    /**
     * Row view types, whose values are compared with ImagedHubListMobileItem.hubItemViewType.
     */
    public enum ImagedHubItemViewTypeEnum {

        DEFAULT(1),
        ONLY_LINK(2);

        private final int value;

        ImagedHubItemViewTypeEnum(int i) {
            this.value = i;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * The analytics value is the taxonomy prefix string resource followed by the item type's
     * constant name. For example, hubItemType 7 gives the prefix plus "DISCOVER_STANDBY_CREDIT".
     * getByValue throws IllegalArgumentException for a code with no constant, such as 30.
     */
    static void trackCampaignClick(ImagedHubListMobileItem imagedHubListMobileItem, Context context) {
        AnalyticsTracker.trackEvent(Value.Evar.INTERNAL_CAMPAIGN.getName(), context.getResources().getString(R.string.imaged_hub_taxonomy_prefix) + ImagedHubItemTypeEnum.getByValue(imagedHubListMobileItem.hubItemType).name());
    }

    /**
     * In ONLY_LINK rows only titleTextView is looked up and every other view field stays null.
     * bindData must therefore return before it touches them for such rows.
     */
    final class ImagedHubItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        private GBButton detailButton;

        private GBButton entryButton;

        private TextView explanationTextView;

        private LinearLayout entryWithDetailContainer;

        private ImageView imageView;

        private ImageView playIcon;

        private LinearLayout onlyEntryContainer;

        private GBButton onlyEntryButton;

        private TextView salaryAdvantageText;

        private ImageView salaryStarIcon;

        private TextView titleTextView;

        private BadgeView salesBadge;

        public ImagedHubItemViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate readVar, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onCreateContextMenuListener, int i) {
            super(view, readVar, onCreateContextMenuListener);
            // The compact layout holds only the title, so the lookup stops here.
            if (i == ImagedHubItemViewTypeEnum.ONLY_LINK.getValue()) {
                this.titleTextView = (TextView) AppConnectInternal.findViewById(view, R.id.imaged_hub_item_title_text_view);
                return;
            }
            this.imageView = (ImageView) AppConnectInternal.findViewById(view, R.id.imaged_hub_item_image_view);
            this.playIcon = (ImageView) AppConnectInternal.findViewById(view, R.id.play_icon);
            this.titleTextView = (TextView) AppConnectInternal.findViewById(view, R.id.imaged_hub_item_title_text_view);
            this.explanationTextView = (TextView) AppConnectInternal.findViewById(view, R.id.imaged_hub_item_explanation_text_view);
            this.entryButton = (GBButton) AppConnectInternal.findViewById(view, R.id.entry_button);
            this.onlyEntryButton = (GBButton) AppConnectInternal.findViewById(view, R.id.only_entry_button);
            this.detailButton = (GBButton) AppConnectInternal.findViewById(view, R.id.detail_button);
            this.entryWithDetailContainer = (LinearLayout) AppConnectInternal.findViewById(view, R.id.entry_with_detail_button_container);
            this.onlyEntryContainer = (LinearLayout) AppConnectInternal.findViewById(view, R.id.only_entry_button_container);
            this.salaryAdvantageText = (TextView) AppConnectInternal.findViewById(view, R.id.salary_customer_advantage_text);
            this.salaryStarIcon = (ImageView) AppConnectInternal.findViewById(view, R.id.salary_star_icon);
            this.salaryStarIcon = (ImageView) AppConnectInternal.findViewById(view, R.id.salary_star_icon);
            this.salesBadge = (BadgeView) AppConnectInternal.findViewById(view, R.id.salesBadgeView);
        }

        @Override
        public final void bindData(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            // A null item skips binding entirely, so the row's views keep whatever they last
            // showed.
            final ImagedHubListMobileItem imagedHubListMobileItem = (ImagedHubListMobileItem) obj;
            if (imagedHubListMobileItem != null) {
                // This branch tests the item's own hubItemViewType, which matches the holder's
                // layout only while getViewTypeFor derives the view type from the same field.
                if (imagedHubListMobileItem.hubItemViewType == ImagedHubItemViewTypeEnum.ONLY_LINK.getValue()) {
                    // The title is the write field of the entry returned by get on
                    // GoalDao.RemoteActionCompatParcelizer() for the item's type constant.
                    this.titleTextView.setText(((InboxRoomDao_Impl$d) GoalDao.RemoteActionCompatParcelizer().get(ImagedHubItemTypeEnum.getByValue(imagedHubListMobileItem.hubItemType))).write);
                    // In link rows the whole row is the tap target and always reports an entry
                    // click.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            ImagedHubAdapterHolder.this.listener.onEntryClick(imagedHubListMobileItem);
                        }
                    });
                    return;
                }
                // These are reset on every bind because a holder can be reused for a different
                // item.
                this.imageView.setScaleType(ImageView.ScaleType.CENTER);
                this.imageView.setAlpha(1.0f);
                // Only type 7 (DISCOVER_STANDBY_CREDIT) hands the badge to SalesBadge.show, and
                // every other type hides it. The context is cast to BaseActivity, so this path
                // needs an activity context.
                if (imagedHubListMobileItem.hubItemType == ImagedHubItemTypeEnum.DISCOVER_STANDBY_CREDIT.getValue()) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    SalesBadge.show(baseActivity, this.salesBadge);
                } else {
                    this.salesBadge.setVisibility(View.GONE);
                }
                // The badge text is set whether or not the badge is visible.
                this.salesBadge.setText(SalesBadge.getText(context));
                this.titleTextView.setText(((InboxRoomDao_Impl$d) GoalDao.RemoteActionCompatParcelizer().get(ImagedHubItemTypeEnum.getByValue(imagedHubListMobileItem.hubItemType))).write);
                this.explanationTextView.setText(imagedHubListMobileItem.explanationText);
                this.entryButton.setText(imagedHubListMobileItem.buttonText);
                this.onlyEntryButton.setText(imagedHubListMobileItem.buttonText);
                // By default the single entry button container is shown and the entry-with-detail
                // container is hidden.
                this.entryWithDetailContainer.setVisibility(View.GONE);
                this.onlyEntryContainer.setVisibility(View.VISIBLE);
                // The detail button is always hidden
                imagedHubListMobileItem.showDetailButton = false;
                if (imagedHubListMobileItem.showDetailButton) {
                    this.detailButton.setText(imagedHubListMobileItem.detailButtonText);
                    this.entryWithDetailContainer.setVisibility(View.VISIBLE);
                    this.onlyEntryContainer.setVisibility(View.GONE);
                }
                // The image comes from the same lookup as the title, using its
                // RemoteActionCompatParcelizer field as a drawable resource.
                this.imageView.setImageResource(((InboxRoomDao_Impl$d) GoalDao.RemoteActionCompatParcelizer().get(ImagedHubItemTypeEnum.getByValue(imagedHubListMobileItem.hubItemType))).RemoteActionCompatParcelizer);
                // With video data, a tap on the image records the campaign click and copies the
                // video and DASH URLs into a VideoStreamOutput. It then asks
                // AccountDetailNavigator to open "cs//videostream", holding the activity only
                // through a WeakReference.
                if (imagedHubListMobileItem.videoOutput != null) {
                    this.playIcon.setVisibility(View.VISIBLE);
                    this.imageView.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            ImagedHubAdapterHolder.trackCampaignClick(imagedHubListMobileItem, context);
                            VideoStreamOutput videoStreamOutput = new VideoStreamOutput();
                            videoStreamOutput.setVideoURL(imagedHubListMobileItem.videoOutput.video);
                            videoStreamOutput.setDashURL(imagedHubListMobileItem.videoOutput.dashUrl);
                            BaseActivity baseActivity = (BaseActivity) context;
                            new AccountDetailNavigator(new WeakReference<>(baseActivity)).launchServiceOrNavigate("cs//videostream", videoStreamOutput, false);
                        }
                    });
                } else {
                    // Clearing the listener stops a reused row from still opening the previous
                    // item's video.
                    this.playIcon.setVisibility(View.GONE);
                    this.imageView.setOnClickListener(null);
                }
                // Both entry buttons report the same entry click, but only the button in the
                // visible container can be tapped.
                this.entryButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        ImagedHubAdapterHolder.this.listener.onEntryClick(imagedHubListMobileItem);
                    }
                });
                this.onlyEntryButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        ImagedHubAdapterHolder.this.listener.onEntryClick(imagedHubListMobileItem);
                    }
                });
                if (imagedHubListMobileItem.showDetailButton) {
                    this.detailButton.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            ImagedHubAdapterHolder.this.listener.onDetailClick(imagedHubListMobileItem);
                        }
                    });
                }
                // The salary line shows only when all of these hold: the item has advantage text,
                // the current user's salary info marks either the FTU or the dashboard as visible
                // on Android, and the SALARY_CUSTOMER_WELCOME coach mark has already been shown.
                // In every other case both the text and the star icon are hidden.
                if (imagedHubListMobileItem.salaryCustomerAdvantageText != null && (SessionManager.getInstance().currentUserInfo.salaryCustomerInfoOutput.getIsSalaryFTUAndroidVisible() || SessionManager.getInstance().currentUserInfo.salaryCustomerInfoOutput.getIsSalaryDashboardAndroidVisible()) && CoachmarkUtils.isCoachMarkShown(context, CoachmarkUtils.CoachMarkEnum.SALARY_CUSTOMER_WELCOME)) {
                    this.salaryAdvantageText.setVisibility(View.VISIBLE);
                    this.salaryStarIcon.setVisibility(View.VISIBLE);
                    this.salaryAdvantageText.setText(imagedHubListMobileItem.salaryCustomerAdvantageText);
                } else {
                    this.salaryAdvantageText.setVisibility(View.GONE);
                    this.salaryStarIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
