/*
 * Renders hub list items as RecyclerView rows in one of five layouts, chosen by each item's
 * numeric view type. getViewTypeFor maps a bean to a type code, getItemLayoutId maps that code to
 * a layout, createHolderAt builds a holder that looks up only the views that layout has, and
 * bindData fills those views and wires taps. Link-only rows show a title and navigate when the row
 * is tapped. Other rows load an image and show an entry button, plus an optional detail button,
 * that either navigate to a URL or start a card application service call.
 */
package com.solrotro.pfm.viewholder.imagedhub;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.applications.card.CardApplicationsFullForm1MobileInput;
import com.solrotro.pfm.output.applications.card.CardApplicationsContainerMobileOutput;
import com.solrotro.pfm.output.imagedhub.ImagedDynamicHubListMobileItem;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.CardApplicationService;
import app.core.EmptyStateModel;
import com.squareup.picasso.Callback;

/**
 * The receiver field is package-visible so the inner holder's click listeners can read it through
 * outer; emptyMessage is read only by getCustomLayoutSpec.
 */
public final class ImagedDynamicHubAdapterHolder extends BaseRecyclerViewAdapter.AdapterDelegate {
    private String emptyMessage;
    /**
     * Set once by the constructor and may be null; every click handler checks it for null before
     * reading it.
     */
    ItemActionListener receiver;

    /**
     * These integer codes double as RecyclerView view types: getViewTypeFor returns them, and
     * getItemLayoutId and the holder constructor compare against them, so changing a value changes
     * which layout and which views a row gets.
     */
    public enum ImagedDynamicHubItemViewTypeEnum {
        DEFAULT(1),
        ONLY_LINK(2),
        DEFAULT_CARD(3),
        DEFAULT_CARD_WITH_PADDING(4),
        ONLY_LINK_WITH_PADDING(5);
        
        private final int value;

        private ImagedDynamicHubItemViewTypeEnum(int i) {
            this.value = i;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Non-static so that each holder can reach the enclosing delegate, and through it the
     * receiver, from its listeners.
     */
    final class ImagedDynamicHubViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        final ImagedDynamicHubAdapterHolder outer;
        ImageView itemImage;
        private TextView titleText;
        private TextView explanationText;
        private GBButton entryButton;
        private GBButton onlyEntryButton;
        private GBButton detailButton;
        private LinearLayout entryWithDetailContainer;
        private LinearLayout onlyEntryContainer;

        public ImagedDynamicHubViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate recyclerViewAdapter,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback, int viewType) {
            super(itemView, recyclerViewAdapter, callback);
            this.outer = ImagedDynamicHubAdapterHolder.this;
            // Link-only layouts are looked up for the title only, so for those holders the image,
            // explanation, button and container fields stay null, and bindData must never touch
            // them for link-only items.
            if (viewType == ImagedDynamicHubItemViewTypeEnum.ONLY_LINK.getValue() || viewType == ImagedDynamicHubItemViewTypeEnum.ONLY_LINK_WITH_PADDING.getValue()) {
                this.titleText = (TextView) AppConnectInternal.findViewById(itemView, R.id.imaged_hub_item_title_text_view);
                return;
            }
            this.itemImage = (ImageView) AppConnectInternal.findViewById(itemView, R.id.imaged_hub_item_image_view);
            this.titleText = (TextView) AppConnectInternal.findViewById(itemView, R.id.imaged_hub_item_title_text_view);
            this.explanationText = (TextView) AppConnectInternal.findViewById(itemView, R.id.imaged_hub_item_explanation_text_view);
            this.entryButton = (GBButton) AppConnectInternal.findViewById(itemView, R.id.entry_button);
            this.onlyEntryButton = (GBButton) AppConnectInternal.findViewById(itemView, R.id.only_entry_button);
            this.detailButton = (GBButton) AppConnectInternal.findViewById(itemView, R.id.detail_button);
            this.entryWithDetailContainer = (LinearLayout) AppConnectInternal.findViewById(itemView, R.id.entry_with_detail_button_container);
            this.onlyEntryContainer = (LinearLayout) AppConnectInternal.findViewById(itemView, R.id.only_entry_button_container);
        }

        @Override
        public final void bindData(final Context context, Object bean, int position, boolean isNewHeaderItem, BaseRecyclerViewAdapter.ViewHolder holder) {
            // The context must be a BaseActivity, or this cast throws ClassCastException; the
            // navigator gets the activity only through a weak reference, so this reference does
            // not keep the activity alive.
            WeakReference<BaseActivity> weakReference = new WeakReference<>((BaseActivity) context);
            final AccountDetailNavigator serviceNavigator = new AccountDetailNavigator(weakReference);
            final ImagedDynamicHubListMobileItem imagedDynamicHubListMobileItem = (ImagedDynamicHubListMobileItem) bean;
            // Taps are handled by the buttons, not the row. The link-only branch below calls
            // setOnClickListener on the row, which makes it clickable again on Android.
            holder.itemView.setClickable(false);
            holder.itemView.setFocusable(false);
            if (imagedDynamicHubListMobileItem != null) {
                // The branch is chosen from the item's own code, and the holder's views were
                // chosen from the view type. These agree: an unknown code such as 7 maps to
                // DEFAULT (1) in getViewTypeFor, giving the full layout, and lands in this full
                // branch because 7 is neither 2 nor 5.
                if (imagedDynamicHubListMobileItem.hubItemViewType != ImagedDynamicHubItemViewTypeEnum.ONLY_LINK.getValue()
                        && imagedDynamicHubListMobileItem.hubItemViewType != ImagedDynamicHubItemViewTypeEnum.ONLY_LINK_WITH_PADDING.getValue()) {
                    // Holders are recycled, so the scale type and alpha are reset on each bind.
                    // The placeholder stays centered until a successful load switches the image to
                    // FIT_XY.
                    this.itemImage.setScaleType(ImageView.ScaleType.CENTER);
                    this.itemImage.setAlpha(1.0f);
                    this.titleText.setText(imagedDynamicHubListMobileItem.titleText);
                    this.explanationText.setText(imagedDynamicHubListMobileItem.explanationText);
                    this.entryButton.setText(imagedDynamicHubListMobileItem.buttonText);
                    this.onlyEntryButton.setText(imagedDynamicHubListMobileItem.buttonText);
                    // Every bind first shows the single-entry container, then swaps to the
                    // entry-plus-detail container only when showDetailButton is set. This keeps a
                    // recycled row from keeping the previous item's layout.
                    this.entryWithDetailContainer.setVisibility(View.GONE);
                    this.onlyEntryContainer.setVisibility(View.VISIBLE);
                    if (imagedDynamicHubListMobileItem.showDetailButton) {
                        this.detailButton.setText(imagedDynamicHubListMobileItem.detailButtonText);
                        this.entryWithDetailContainer.setVisibility(View.VISIBLE);
                        this.onlyEntryContainer.setVisibility(View.GONE);
                    }
                    // The image loads asynchronously into itemImage with a placeholder drawable;
                    // the callback only changes scaling on success.
                    Picasso.with(context).load(imagedDynamicHubListMobileItem.imageUrl).placeholder(R.drawable.ss_keeper_img).into(this.itemImage, new Callback() {
                        // Stretch the image once it has been loaded
                        @Override
                        public final void onSuccess() {
                            ImagedDynamicHubViewHolder.this.itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        @Override
                        public final void onError() {
                        }
                    });
                    // A non-empty navigationUrl is navigated to directly. An exactly empty URL
                    // together with card family data starts the card application service. A null
                    // URL, or an empty one without card data, does nothing beyond recording the
                    // click.
                    this.entryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            if (ImagedDynamicHubViewHolder.this.outer.receiver != null) {
                                ItemActionListener listener = ImagedDynamicHubViewHolder.this.outer.receiver;
                            }
                            // Example: navigationUrl "" with cardFamilyMembersMobileOutput set
                            // fails this test and matches the else-if below, while a null URL
                            // matches neither branch.
                            if (imagedDynamicHubListMobileItem.navigationUrl != null && !imagedDynamicHubListMobileItem.navigationUrl.equals("")) {
                                NavigationUtils.navigate(imagedDynamicHubListMobileItem.navigationUrl, context, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.FALSE);
                            } else if ("".equals(imagedDynamicHubListMobileItem.navigationUrl) && imagedDynamicHubListMobileItem.cardFamilyMembersMobileOutput != null) {
                                CardApplicationsFullForm1MobileInput cardApplicationsFullForm1MobileInput = new CardApplicationsFullForm1MobileInput();
                                cardApplicationsFullForm1MobileInput.setEventId(imagedDynamicHubListMobileItem.cardFamilyMembersMobileOutput.getEventId());
                                // The service is called with only the event id copied from the
                                // card family data. On success the result must be a
                                // CardApplicationsContainerMobileOutput, or the cast throws, and
                                // failures go through the default error handling.
                                serviceNavigator.launch(cardApplicationsFullForm1MobileInput, new CardApplicationService(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(BaseOutputBean serviceResultBean) {
                                        CardApplicationsContainerMobileOutput cardApplicationsContainerMobileOutput = (CardApplicationsContainerMobileOutput) serviceResultBean;
                                        // When card-to-card applies, its pre-entry output is
                                        // passed to the first route and the method returns, so the
                                        // application-form route is used only otherwise.
                                        if (cardApplicationsContainerMobileOutput.isCardToCardApplicable()) {
                                            serviceNavigator.launchServiceOrNavigate("cs//appl/cardfamilylist/memberlist/memberdetail/cardtocardentry", cardApplicationsContainerMobileOutput.getCardToCardApplicationPreEntryMobileOutput(), false);
                                            return;
                                        }
                                        serviceNavigator.launchServiceOrNavigate("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1", cardApplicationsContainerMobileOutput.getCardApplicationsFullForm1MobileOutput(), false);
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        }
                    });
                    // This button gets the same behaviour as the entry button, because only one of
                    // the two button containers is visible for a given item.
                    this.onlyEntryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            if (ImagedDynamicHubViewHolder.this.outer.receiver != null) {
                                ItemActionListener listener = ImagedDynamicHubViewHolder.this.outer.receiver;
                            }
                            if (imagedDynamicHubListMobileItem.navigationUrl != null && !imagedDynamicHubListMobileItem.navigationUrl.equals("")) {
                                NavigationUtils.navigate(imagedDynamicHubListMobileItem.navigationUrl, context, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.FALSE);
                            } else if ("".equals(imagedDynamicHubListMobileItem.navigationUrl) && imagedDynamicHubListMobileItem.cardFamilyMembersMobileOutput != null) {
                                CardApplicationsFullForm1MobileInput cardApplicationsFullForm1MobileInput = new CardApplicationsFullForm1MobileInput();
                                cardApplicationsFullForm1MobileInput.setEventId(imagedDynamicHubListMobileItem.cardFamilyMembersMobileOutput.getEventId());
                                serviceNavigator.launch(cardApplicationsFullForm1MobileInput, new CardApplicationService(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(BaseOutputBean serviceResultBean) {
                                        CardApplicationsContainerMobileOutput cardApplicationsContainerMobileOutput = (CardApplicationsContainerMobileOutput) serviceResultBean;
                                        if (cardApplicationsContainerMobileOutput.isCardToCardApplicable()) {
                                            serviceNavigator.launchServiceOrNavigate("cs//appl/cardfamilylist/memberlist/memberdetail/cardtocardentry", cardApplicationsContainerMobileOutput.getCardToCardApplicationPreEntryMobileOutput(), false);
                                            return;
                                        }
                                        serviceNavigator.launchServiceOrNavigate("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1", cardApplicationsContainerMobileOutput.getCardApplicationsFullForm1MobileOutput(), false);
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        }
                    });
                    // A detail listener is attached only for items that show the detail button.
                    if (imagedDynamicHubListMobileItem.showDetailButton) {
                        this.detailButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                AppConnectInternal.collectButtonClickEvent(view);
                                if (ImagedDynamicHubViewHolder.this.outer.receiver != null) {
                                    ItemActionListener listener = ImagedDynamicHubViewHolder.this.outer.receiver;
                                }
                                // The detail button follows detailNavigationUrl instead of
                                // navigationUrl. With an empty detail URL it navigates straight to
                                // the member-detail route using the card family data, with no
                                // service call first.
                                if (imagedDynamicHubListMobileItem.detailNavigationUrl != null && !imagedDynamicHubListMobileItem.detailNavigationUrl.equals("")) {
                                    NavigationUtils.navigate(imagedDynamicHubListMobileItem.detailNavigationUrl, context, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.FALSE);
                                } else if ("".equals(imagedDynamicHubListMobileItem.detailNavigationUrl) && imagedDynamicHubListMobileItem.cardFamilyMembersMobileOutput != null) {
                                    serviceNavigator.launchServiceOrNavigate("cs//appl/cardfamilylist/memberlist/memberdetail", imagedDynamicHubListMobileItem.cardFamilyMembersMobileOutput, false);
                                }
                            }
                        });
                    }
                } else {
                    // Link-only rows set only the title, and a tap on the whole row navigates with
                    // navigationUrl as given, with no empty-string fallback.
                    this.titleText.setText(imagedDynamicHubListMobileItem.titleText);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            if (ImagedDynamicHubViewHolder.this.outer.receiver != null) {
                                ItemActionListener listener = ImagedDynamicHubViewHolder.this.outer.receiver;
                            }
                            NavigationUtils.navigate(imagedDynamicHubListMobileItem.navigationUrl, context, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.FALSE);
                        }
                    });
                }
            }
        }
    }

    /**
     * A marker type with no methods; this class only stores an instance and checks it for null.
     */
    public interface ItemActionListener {
    }

    /**
     * The receiver may be null; emptyMessage is passed as given to the empty-state model.
     */
    public ImagedDynamicHubAdapterHolder(String emptyMessage, ItemActionListener receiver) {
        this.emptyMessage = emptyMessage;
        this.receiver = receiver;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View v, BaseRecyclerViewAdapter.AdapterDelegate adapter, int viewType,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback) {
        // The view type is passed on so the holder looks up only the views present in the layout
        // chosen for that type.
        return new ImagedDynamicHubViewHolder(v, adapter, callback, viewType);
    }

    @Override
    public final EmptyStateModel getCustomLayoutSpec() {
        // A new empty-state model is built on each call, using the constructor's message and a
        // fixed no-data drawable.
        return new EmptyStateModel(true, this.emptyMessage, R.drawable.offer_list_nodata, false);
    }

    @Override
    public final int getItemLayoutId(int holderType) {
        // Codes 2, 3, 4 and 5 each have their own layout; every other code, including DEFAULT (1),
        // gets the default item layout.
        if (holderType == ImagedDynamicHubItemViewTypeEnum.ONLY_LINK.getValue()) {
            return R.layout.row_type_imaged_dynamic_hub_only_link_item;
        }
        if (holderType == ImagedDynamicHubItemViewTypeEnum.DEFAULT_CARD.getValue()) {
            return R.layout.row_type_imaged_dynamic_hub_card_item;
        }
        if (holderType == ImagedDynamicHubItemViewTypeEnum.DEFAULT_CARD_WITH_PADDING.getValue()) {
            return R.layout.row_type_imaged_dynamic_hub_card_with_padding_item;
        }
        if (holderType == ImagedDynamicHubItemViewTypeEnum.ONLY_LINK_WITH_PADDING.getValue()) {
            return R.layout.row_type_imaged_dynamic_hub_only_link_with_padding_item;
        }
        return R.layout.row_type_imaged_dynamic_hub_item;
    }

    @Override
    public final int getViewTypeFor(int position, Object bean) {
        // Known non-default codes are returned as they are, and anything else falls back to
        // DEFAULT. For example, code 4 returns 4, while code 0 or a null bean returns 1.
        if (bean != null) {
            ImagedDynamicHubListMobileItem imagedDynamicHubListMobileItem = (ImagedDynamicHubListMobileItem) bean;
            if (imagedDynamicHubListMobileItem.hubItemViewType == ImagedDynamicHubItemViewTypeEnum.ONLY_LINK.getValue() || imagedDynamicHubListMobileItem.hubItemViewType == ImagedDynamicHubItemViewTypeEnum.DEFAULT_CARD.getValue() || imagedDynamicHubListMobileItem.hubItemViewType == ImagedDynamicHubItemViewTypeEnum.DEFAULT_CARD_WITH_PADDING.getValue() || imagedDynamicHubListMobileItem.hubItemViewType == ImagedDynamicHubItemViewTypeEnum.ONLY_LINK_WITH_PADDING.getValue()) {
                return imagedDynamicHubListMobileItem.hubItemViewType;
            }
        }
        return ImagedDynamicHubItemViewTypeEnum.DEFAULT.getValue();
    }
}
