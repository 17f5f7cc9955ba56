/*
 * Shows one vertical list of hub rows for a fragment. Subclasses supply the rows through getItems
 * and handle taps through onItemClick. onCreateView inflates the layout and attaches a
 * LinearLayoutManager and a HubAdapter, and the adapter picks one of four row layouts from each
 * HubItem's fields and binds it. onCreate reads initialization parameters from the arguments
 * bundle for subclasses to fetch with getHubViewParameters. refreshContent rebuilds the list from
 * getItems, so it needs onCreateView to have set recyclerView first, while Section and SectionList
 * only group item lists under titles through builders.
 */
package com.solrotro.pfm.fragments.transhub;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.model.CardDetailRowType;
import com.solrotro.output.offers.GenericSalesDty;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.salesdty.badge.BadgeView;
import com.solrotro.pfm.activity.salesdty.infocard.InfocardDTY;
import com.solrotro.pfm.fragments.base.BasePFMFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.addCallbackParameter;
import o.deleteByJobId;
import o.getCount;
import o.getUnit;
import o.onEvent;
import o.setExpandActivityOverflowButtonContentDescription;

public abstract class TransactionHubBaseFragment extends BasePFMFragment {
    public boolean stableIdsEnabled = true;
    protected ViewGroup rootView;

    public RecyclerView recyclerView;

    protected TransactionHubViewInitializationParameters hubViewParameters;

    /**
     * Defaults to false. The adapter passes this to setHasStableIds, and refreshContent reuses the
     * current adapter only when it returns true.
     */
    protected boolean shouldUseStableIds() { return false; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The value is read under the key "HubViewInitializationParameters". It stays null
            // when the fragment has no arguments, so getHubViewParameters can return null.
            this.hubViewParameters = (TransactionHubViewInitializationParameters) arguments.get("HubViewInitializationParameters");
        }
    }

    public abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root view's layout params are not
        // resolved against the container.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_content_hubview, null);
        recyclerView = rootView.findViewById(R.id.transactionHubRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getItems is called here, so a subclass's data must be ready by view creation. A null
        // list shows as an empty list, because getItemCount reports 0.
        recyclerView.setAdapter(new HubAdapter(getItems()));

        return rootView;
    }

    public void onDataChanged() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * This is an inner class, so its constructors read resources and the context through the
     * enclosing fragment, and items must be built while it is attached. The row type comes from
     * the fields: infoCardData makes an info card, an ExpandableItem makes a show more row, the
     * default SimpleRow makes an operations row, and any other rowType makes a switch row.
     */
    public class HubItem {
        public int kind = 0;
        public boolean showNewBadge = false;
        public boolean showBadge = false;
        public boolean disabled = false;
        public boolean checked;
        public String label;
        public Drawable icon;
        public Drawable secondIcon;
        public String title;
        public String description;
        public int titleResId;
        public int subtitleResId;
        public String subtitle;
        public CardDetailRowType rowType = CardDetailRowType.SimpleRow;
        public String primaryText;
        public String summaryText;
        /**
         * Used only by switch rows, and called on every check change with the switch's new state,
         * the switch, the info text view and the explanation view.
         */
        public onEvent listener;
        /**
         * When set, a tap on a simple row calls this instead of the fragment's onItemClick.
         */
        public getUnit action;
        /**
         * Filled from the action argument of the icon-name constructor.
         */
        public String key;
        public GenericSalesDty infoCardData;
        public boolean hasInfoCard;

        /**
         * Leaves every field at its default. ExpandableItem uses it, because its row takes its
         * text from its own string resources.
         */
        HubItem(char a) {

        }

        /**
         * Builds the salary customer entry with a fixed title, subtitle and icon, and the byte
         * argument only selects this overload.
         */
        public HubItem(byte b) {
            kind = 0;
            showNewBadge = false;
            this.titleResId = R.string.ic_salary_customer_page_text;
            this.title = getResources().getString(R.string.ic_salary_customer_page_text);
            this.subtitleResId = R.string.salary_customer_navigation_text_info;
            this.subtitle = getResources().getString(R.string.salary_customer_navigation_text_info);
            this.icon = getResources().getDrawable(R.drawable.ic_salary_customer_star);
            // kind 116 rows also show the video call image
            if (this.kind == 116) {
                this.secondIcon = getResources().getDrawable(R.drawable.video_call_hub_image);
            }
        }

        /**
         * Takes the title and icon from resource ids, and kind stays 0, so no second icon is
         * added.
         */
        public HubItem(int titleResId, int iconResId) {
            applyResources(titleResId, iconResId);
        }

        public HubItem(int titleResId, int iconResId, int kind) {
            this.kind = kind;
            applyResources(titleResId, iconResId);
        }

        /**
         * kind and the badge flag are set before applyResources, because applyResources reads
         * kind.
         */
        public HubItem(int titleResId, int iconResId, int kind, boolean isNewBadgeShow) {
            this.kind = kind;
            this.showNewBadge = isNewBadgeShow;
            applyResources(titleResId, iconResId);
        }

        public HubItem(String title, boolean showNewBadge) {
            this.title = title;
            this.showNewBadge = showNewBadge;
        }

        public HubItem(String title, boolean showNewBadge, getUnit action) {
            this.title = title;
            this.showNewBadge = showNewBadge;
            this.action = action;
        }
        /**
         * Works like the three-argument constructor but also sets a fixed sustainability icon,
         * loaded with the context's theme. The byte argument only selects this overload.
         */
        public HubItem(String title, boolean showNewBadge, getUnit action,byte b) {
            this.title = title;
            this.showNewBadge = showNewBadge;
            this.action = action;
            this.icon= getResources().getDrawable(R.drawable.ic_summary_dashboard_sustainability_icon,getContext().getTheme());

        }

        /**
         * Icons are given by drawable name, and a null or blank name leaves the icon null. For
         * example, an iconPrimary of "  " trims to "", so icon is null and the row hides its icon
         * view.
         */
        public HubItem(String itemTitle, String action, String iconPrimary, String iconSecondary, boolean showNewBadge) {
            super();
            this.showNewBadge = showNewBadge;
            this.title = itemTitle;
            this.key = action;
            this.icon = (iconPrimary == null || iconPrimary.trim().equals("")) ? null : loadDrawableByName(iconPrimary);
            this.secondIcon = (iconSecondary == null || iconSecondary.trim().equals("")) ? null : loadDrawableByName(iconSecondary);
        }

        /**
         * key becomes primaryText, which the row shows while the switch is checked. value becomes
         * summaryText, shown while it is unchecked, and label is the switch title.
         */
        public HubItem(CardDetailRowType rowType, String key, String value, String label, boolean checked) {
            this.rowType = rowType;
            this.summaryText = value;
            this.primaryText = key;
            this.checked = checked;
            this.label = label;
        }

        /**
         * A non-null infoCardData makes getItemViewType return 3, whatever the other fields hold.
         */
        public HubItem(GenericSalesDty infoCardData) {
            this.infoCardData = infoCardData;
            this.hasInfoCard = true;
        }


        /**
         * Resource ids of 0 or below count as absent and give a null title or icon. For example, a
         * titleResId of 0 leaves title null, so the row's name is empty. Because kind is checked
         * at the end, callers set kind before calling this.
         */
        private void applyResources(int titleResId, int iconResId) {
            this.titleResId = titleResId;
            if (titleResId > 0) {
                this.title = getResources().getString(titleResId);
            } else {
                this.title = null;
            }

            if (iconResId > 0) {
                this.icon = getResources().getDrawable(iconResId, getContext().getTheme());
            } else {
                this.icon = null;
            }
            if (this.kind == 116) {
                this.secondIcon = getResources().getDrawable(R.drawable.video_call_hub_image);
            }

        }

        /**
         * getIdentifier returns 0 when no drawable has that name, and null is then returned.
         */
        private Drawable loadDrawableByName(String drawableName) {
            int resId = getResources().getIdentifier(drawableName, "drawable", getContext().getPackageName());
            if (resId == 0) return null;
            return getResources().getDrawable(resId);
        }
    }


    /**
     * A show more or less row. Its status is flipped on each tap and chooses which of the two
     * string resources the row shows.
     */
    public final class ExpandableItem extends HubItem {
        public ShowMoreLessStatus status = ShowMoreLessStatus.SHOW_MORE;
        public int showMoreTextRes = R.string.money_transfer_list_show_more;
        public int showLessTextRes = R.string.money_transfer_list_show_less;

        public ExpandableItem(ShowMoreLessStatus status) {
            super('\0');
            this.status = status;
        }

    }

    public enum ShowMoreLessStatus {
        SHOW_MORE,
        SHOW_LESS
    }

    // Hook for subclasses; receives the status before it is toggled.
    protected void onShowMoreLessToggled(ShowMoreLessStatus status) {
    }

    public void onDataRefreshed() {
    }

    /**
     * Maps view types 0 to 3 onto four row layouts. onCreateViewHolder and onBindViewHolder only
     * pass their work on to RemoteActionCompatParcelizer and IconCompatParcelizer.
     */
    public final class HubAdapter extends BaseRecyclerViewAdapter {
        private int operationsLayout = R.layout.row_type_operations;
        private int profileLayout = R.layout.row_type_profile;
        private int showMoreLayout = R.layout.row_type_show_more;
        private int infoCardLayout = R.layout.row_type_info_card;
        public List<HubItem> items;

        @Override
        public final void onBindViewHolder(RecyclerView.getMediaDescription holder, int position) {
            IconCompatParcelizer((ViewHolder) holder, position);
        }

        @Override
        public final RecyclerView.getMediaDescription onCreateViewHolder(ViewGroup parent, int viewType) {
            return RemoteActionCompatParcelizer(parent, viewType);
        }

        public HubAdapter(List<HubItem> items) {
            super();
            this.items = items;
            // Read once when the adapter is built, so a later change in shouldUseStableIds only
            // takes effect with a new adapter.
            setHasStableIds(shouldUseStableIds());
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so with stable ids the row at a given position keeps its id
            // even when a different item moves there.
            return position;
        }

        @Override
        public int getItemCount() {
            return this.items == null ? 0 : this.items.size();
        }

        // 0: simple row, 1: switch row, 2: show more/less row, 3: info card
        @Override
        public int getItemViewType(int position) {
            HubItem item = this.items.get(position);
            // Checked first, so an info card wins over an ExpandableItem or a switch rowType.
            if (item.infoCardData != null) return 3;

            return item instanceof ExpandableItem ? 2 : ((item.rowType == CardDetailRowType.SimpleRow) ? 0 : 1);
        }

        @Override
        public final ViewHolder RemoteActionCompatParcelizer(ViewGroup parent, int viewType) {
            // View type 0 and any unmatched type fall back to the operations layout.
            int layoutType = this.operationsLayout;
            if (viewType == 1) {
                layoutType = this.profileLayout;
            } else if (viewType == 2) {
                layoutType = this.showMoreLayout;
            } else if (viewType == 3) {
                layoutType = this.infoCardLayout;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutType, parent, false);
            return new ViewHolder(view, null, null);
        }

        @Override
        public final void IconCompatParcelizer(ViewHolder holder, int position) {
            // Each branch recomputes the view type for the position to choose which set of views
            // to bind.
            if (getItemViewType(position) == 0) {
                HubItem item = this.items.get(position);
                final HubAdapter adapter = this;
                View view = holder.itemView;
                TextView nameTextView = (GBTextView) AppConnectInternal.findViewById(view, R.id.nameTextView);
                ImageView iconImageView = (ImageView) AppConnectInternal.findViewById(view, R.id.iconImageView);
                ImageView secondIconImageView = (ImageView) AppConnectInternal.findViewById(view, R.id.secondIconImageView);
                // The second icon is hidden first because holders are recycled. It is shown again
                // below only when this item has one.
                secondIconImageView.setVisibility(View.GONE);
                TextView newBadgeTextView = (GBTextView) AppConnectInternal.findViewById(view, R.id.newBadgeTextView);
                if (item.showNewBadge) {
                    newBadgeTextView.setVisibility(View.VISIBLE);
                } else {
                    newBadgeTextView.setVisibility(View.GONE);
                }


                BadgeView badgeView = (BadgeView) AppConnectInternal.findViewById(view, R.id.salesBadgeView);
                if (item.showBadge) {
                    badgeView.setVisibility(View.VISIBLE);
                    // Every badged row gets the same text, taken from
                    // getCount.RemoteActionCompatParcelizer for the current context.
                    badgeView.setText(getCount.RemoteActionCompatParcelizer(getContext()));
                } else {
                    badgeView.setVisibility(View.GONE);
                }

                if (item != null) {
                    nameTextView.setText(item.title);

                    if (item.icon != null) {
                        iconImageView.setVisibility(View.VISIBLE);
                        iconImageView.setImageDrawable(item.icon);
                    } else if (item.icon == null) {
                        iconImageView.setVisibility(View.GONE);
                    }
                }
                // A second icon takes the place of the primary one, so the primary icon view is
                // hidden even when icon is set.
                if (item.secondIcon != null) {
                    iconImageView.setVisibility(View.GONE);
                    secondIconImageView.setVisibility(View.VISIBLE);
                    secondIconImageView.setImageDrawable(item.secondIcon);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        onAnyItemClick();
                        // The position is read from the holder at click time, not captured at
                        // bind. The list is read through adapter.items, so a list swapped in by
                        // refreshContent is used.
                        int clickedPosition = holder.getAdapterPosition();
                        HubItem clickedItem = adapter.items.get(clickedPosition);
                        if (clickedItem.action == null) {
                            onItemClick(clickedItem);
                        } else {
                            clickedItem.action.IconCompatParcelizer();
                        }
                    }
                });

                // Only the last row gets the divider background. Other rows are cleared to 0, so a
                // recycled view does not keep the background from an earlier bind.
                if (position == getItemCount() - 1) {
                    view.setBackgroundResource(R.drawable.input_layout_divider_background);
                } else {
                    view.setBackgroundResource(0);
                }
                LinearLayout dividerOrImageSettings = (LinearLayout) AppConnectInternal.findViewById(view, R.id.dividerImageSettings);
                ViewGroup.MarginLayoutParams margins = (ConstraintLayout.LayoutParams) dividerOrImageSettings.getLayoutParams();
                if (position < getItemCount() - 1 && iconImageView.getVisibility() == View.VISIBLE) {
                    view.getMeasuredWidth();
                    float density = getResources().getDisplayMetrics().density;
                }
                // The divider's margins are set to zero on every bind, whatever the row's position
                // or icon state.
                margins.setMargins(0, 0, 0, 0);

                dividerOrImageSettings.setLayoutParams(margins);
            } else if (getItemViewType(position) == 2) {
                final ExpandableItem item = (ExpandableItem) this.items.get(position);

                GBTextView showMoreTextView = (GBTextView) AppConnectInternal.findViewById(holder.itemView, R.id.nametexpaging);

                // An ExpandableItem starts at SHOW_MORE, so its first bind shows the show more
                // text.
                if (item.status == ShowMoreLessStatus.SHOW_MORE) {
                    showMoreTextView.setText(item.showMoreTextRes);
                } else if (item.status == ShowMoreLessStatus.SHOW_LESS) {
                    showMoreTextView.setText(item.showLessTextRes);
                }

                addCallbackParameter.IconCompatParcelizer(showMoreTextView);
                showMoreTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        onShowMoreLessToggled(item.status);
                        final TransactionHubBaseFragment fragment = TransactionHubBaseFragment.this;
                        String title = "";
                        if (item.status == ShowMoreLessStatus.SHOW_MORE) {
                            // The new status is stored on the item, so the next bind of this row
                            // shows the other text. title starts from the activity's
                            // ParcelableVolumeInfo only when the activity is a BaseActivity, and
                            // otherwise stays empty.
                            item.status = ShowMoreLessStatus.SHOW_LESS;

                            if (fragment.getActivity() != null && fragment.getActivity() instanceof BaseActivity) {
                                BaseActivity currentActivity = (BaseActivity) fragment.getActivity();

                                if (!TextUtils.isEmpty(currentActivity.ParcelableVolumeInfo())) {
                                    title = currentActivity.ParcelableVolumeInfo();
                                }
                                // With an empty ParcelableVolumeInfo, title becomes " " followed
                                // by the show more string, so it starts with a space.
                                title += " " + getResources().getString(R.string.money_transfer_list_show_more);
                            }
                        } else if (item.status == ShowMoreLessStatus.SHOW_LESS) {
                            item.status = ShowMoreLessStatus.SHOW_MORE;

                            if (fragment.getActivity() != null && fragment.getActivity() instanceof BaseActivity) {
                                BaseActivity currentActivity = (BaseActivity) fragment.getActivity();

                                if (!TextUtils.isEmpty(currentActivity.ParcelableVolumeInfo())) {
                                    title = currentActivity.ParcelableVolumeInfo();
                                }
                                title += " " + getResources().getString(R.string.money_transfer_list_show_less);
                            }
                        }
                    }
                });

            } else if (getItemViewType(position) == 3) {
                HubItem item = this.items.get(position);

                try {
                    // With no activity there is nothing to pass to the info card, so binding stops
                    // and the card keeps its earlier visibility.
                    if (getActivity() == null) return;
                    InfocardDTY infoCard = (InfocardDTY) AppConnectInternal.findViewById(holder.itemView, R.id.infocard);

                    // The activity is passed inside a WeakReference, so this call does not hold it
                    // strongly.
                    deleteByJobId.MediaBrowserCompat$CustomActionResultReceiver(new WeakReference<>((BaseActivity) getActivity()), item.infoCardData, infoCard, item.hasInfoCard);

                    // The card is made visible only after the call above returns. Any exception,
                    // including a failed cast, skips this without a trace.
                    infoCard.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {

                }
            } else {
                HubItem item = this.items.get(position);
                View view = holder.itemView;
                GBTextView settingsText = (GBTextView) AppConnectInternal.findViewById(view, R.id.switchTitleText);
                settingsText.setText(item.label);
                settingsText.setVisibility(View.VISIBLE);
                GBSwitchCompat settingsSwitch = (GBSwitchCompat) AppConnectInternal.findViewById(view, R.id.switch_compat);
                LinearLayout settingsContentLayout = (LinearLayout) AppConnectInternal.findViewById(view, R.id.settingContentLayout);
                ImageView profileArrowImage = (ImageView) AppConnectInternal.findViewById(view, R.id.profileArrowImage);
                TextView settingsInfo = (TextView) AppConnectInternal.findViewById(view, R.id.setting_info);
                TextView profileTextExplanation = (TextView) AppConnectInternal.findViewById(view, R.id.profileTextExplanation);
                // The old listener is removed before setChecked, so setting a recycled switch's
                // state does not fire the listener of the item bound before.
                settingsSwitch.setOnCheckedChangeListener(null);
                settingsContentLayout.setBackgroundResource(R.color.primaryBackgroundColor);
                settingsSwitch.setVisibility(View.VISIBLE);
                profileArrowImage.setVisibility(View.GONE);
                final float scale = view.getContext().getResources().getDisplayMetrics().density;
                final onEvent listener = item.listener;

                settingsSwitch.setChecked(item.checked);
                settingsSwitch.setEnabled(!item.disabled);

                // The info line shows when either text is non-blank. For example, with primaryText
                // "On" and summaryText null on an unchecked switch, the line stays visible but its
                // text is set to null.
                if ((item.primaryText != null && !item.primaryText.trim().equals("")) || ((item.summaryText != null && !item.summaryText.trim().equals("")))) {
                    settingsInfo.setVisibility(View.VISIBLE);
                } else {
                    settingsInfo.setVisibility(View.GONE);
                }

                // The text matches the state at bind time, and after a toggle only the listener,
                // which receives the info view, can change it.
                if (item.checked)
                    settingsInfo.setText(item.primaryText);
                else
                    settingsInfo.setText(item.summaryText);

                settingsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    private final TextView infoView = settingsInfo;

                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, isChecked);
                        // The state passed is read from settingsSwitch, which is the same switch
                        // as compoundButton.
                        listener.IconCompatParcelizer(settingsSwitch.isChecked(), settingsSwitch, this.infoView, profileTextExplanation);
                    }
                });

                if (item.description != null) {
                    // Applied to the row, the explanation view and the switch only when the item
                    // has a description.
                    setExpandActivityOverflowButtonContentDescription.MediaBrowserCompat$ItemReceiver(view, 2);
                    setExpandActivityOverflowButtonContentDescription.MediaBrowserCompat$ItemReceiver(profileTextExplanation, 2);
                    setExpandActivityOverflowButtonContentDescription.MediaBrowserCompat$ItemReceiver(settingsSwitch, 1);
                }
                // Set even when null, which clears text left over from a recycled bind.
                profileTextExplanation.setText(item.description);
            }
        }
    }

    /**
     * Called at view creation and on every refreshContent. Each call's list becomes the adapter's
     * list, so any later change to that list object shows up in the rows.
     */
    public abstract ArrayList<HubItem> getItems();

    public final void refreshContent() {
        // The adapter is reused only when it is a HubAdapter and stable ids are in use. Otherwise
        // a new HubAdapter replaces it, so callers must run this after onCreateView.
        if (this.recyclerView.getAdapter() != null && this.recyclerView.getAdapter() instanceof HubAdapter && shouldUseStableIds()) {
            HubAdapter adapter = (HubAdapter) this.recyclerView.getAdapter();
            // Replaces the list reference, and click handlers see the new list because they read
            // adapter.items.
            adapter.items = getItems();
            adapter.notifyDataSetChanged();
        } else {
            this.recyclerView.setAdapter(new HubAdapter(getItems()));
        }
    }

    public void onAnyItemClick() {

    }

    public final TransactionHubViewInitializationParameters getHubViewParameters() {
        return this.hubViewParameters;
    }

    public abstract void onItemClick(HubItem item);

    /**
     * Keeps the builder's title and its list reference, without copying the list.
     */
    public static final class Section {
        public String title;
        public List<HubItem> items;

        public Section(Builder builder) {
            this.title = builder.title;
            this.items = builder.items;
        }

        public static final class Builder {
            String title;
            List<HubItem> items = new ArrayList<>();

            /**
             * Lets classes in this package reach the private constructor, and the byte argument
             * only selects the overload.
             */
            Builder(byte b) {
                this();
            }

            private Builder() {
            }
        }
    }

    public static final class SectionList {
        List<Section> sections;

        /**
         * Keeps the builder's list reference as it is, so later additions through the builder also
         * show up here.
         */
        public SectionList(Builder builder) {
            this.sections = builder.sections;
        }

        public static final class Builder {
            List<Section> sections = new ArrayList<>();

            Builder(byte b) {
                this();
            }

            private Builder() {
            }
        }
    }
}
