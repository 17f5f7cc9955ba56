/*
 * Drives the parity list. Hub menu entries, parity rate rows and a table header are each mapped by
 * class to a view type and a row layout, and one holder class fills whichever row it is given.
 * Parity rows show the formatted sell and buy rates, the change arrow, ratio text and color, the
 * pair code and the time. Each parity row view also gets the listener passed to the constructor.
 * The first parity row bound by an adapter instance may schedule a tooltip, once, anchored on the
 * view that shows the buy rate. Searching keeps only the parity items that accept the trimmed
 * term.
 */
package com.solrotro.pfm.adapters.investments.parity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.investments.currencytransactions.transactionshubmenu.CurrencyTransactionsHubMenuActivity;
import com.solrotro.pfm.output.investments.currencytransactions.parity.ParityItemMobileOutput;
import com.solrotro.utils.CoachmarkUtils;
import com.solrotro.widget.investments.currencytransactions.parity.ParityItemView;
import com.solrotro.widget.investments.currencytransactions.parity.ParityTableHeaderView;
import com.solrotro.widget.modaldialog.ModalDialog;

import java.util.ArrayList;

import o.InboxClient;
import o.getDeviceId;
import o.performViewCreated;
import o.setAdRevenuePlacement;

public final class ParityListAdapterHolderImp extends BaseRecyclerViewAdapter.read{

    /**
     * Starts true and is cleared by the first parity-row bind, whatever that bind then decides, so
     * at most one tooltip is scheduled per adapter instance.
     */
    private boolean shouldShowCoachmark = true;
    private CoachmarkUtils.CoachMarkEnum coachMark;
    /**
     * Passed to every ParityItemView that this adapter binds.
     */
    private ParityItemView.read listener;

    /**
     * Type codes 5 to 7; read and RemoteActionCompatParcelizer must use the same constants.
     */
    enum ListCellType {
        HUB_ITEM(5),
        PARITY_ITEM(6),
        PARITY_TABLE_HEADER(7);

        private final int value;

        ListCellType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    public ParityListAdapterHolderImp(ParityItemView.read listener, CoachmarkUtils.CoachMarkEnum coachMark) {
        this.listener = listener;
        this.coachMark = coachMark;
    }

    /**
     * The class decides the type: a hub menu item gives 5, a ParityItemMobileOutput 6, a
     * getDeviceId 7, and anything else -1.
     */
    @Override
    public final int read(int pos, Object dataobject) {
        if (dataobject instanceof CurrencyTransactionsHubMenuActivity.RemoteActionCompatParcelizer) {
            return ListCellType.HUB_ITEM.getValue();
        } else if (dataobject instanceof ParityItemMobileOutput) {
            return ListCellType.PARITY_ITEM.getValue();
        } else if (dataobject instanceof getDeviceId) {
            return ListCellType.PARITY_TABLE_HEADER.getValue();
        } else {
            return -1;
        }
    }

    /**
     * For example, type 6 gives row_type_parity_item; an unknown type gives -1.
     */
    @Override
    public final int RemoteActionCompatParcelizer(int type) {
        if (ListCellType.HUB_ITEM.getValue() == type) {
            return R.layout.row_type_operations;
        } else if (ListCellType.PARITY_ITEM.getValue() == type) {
            return R.layout.row_type_parity_item;
        } else if (ListCellType.PARITY_TABLE_HEADER.getValue() == type) {
            return R.layout.row_type_parity_table_header;
        } else {
            return -1;
        }
    }

    /**
     * Every type gets a ParityViewHolder, which branches on the data object's class in write.
     */
    @Override
    public final BaseRecyclerViewAdapter.ViewHolder IconCompatParcelizer(View view,
                                                            BaseRecyclerViewAdapter.read adapterHolder,
                                                            int type,
                                                            BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer listener) {
        return new ParityViewHolder(view, adapterHolder, listener, type);
    }

    /**
     * Builds the empty-state object from the no-search-results text and the no-data icon, with
     * false as the last argument.
     */
    @Override
    public final Object RemoteActionCompatParcelizer(){
        return new performViewCreated(R.string.parity_list_search_no_data,
                R.drawable.icon_product_activities_no_data, false);
    }

    /**
     * Rebuilds filteredList from scratch on each call and returns the same model it was given;
     * searchTerm must not be null.
     */
    @Override
    public final BaseRecyclerViewAdapter.ListContainerModel MediaBrowserCompat$CustomActionResultReceiver(BaseRecyclerViewAdapter.ListContainerModel searchModel, CharSequence searchTerm) {

        String filter = searchTerm.toString().trim();
        searchModel.filteredList = new ArrayList<>();

        for (int i = 0; i < searchModel.list.size(); i++) {
            // Hub items, headers and any other objects never survive a search, so a filtered list
            // holds only parity rows.
            if (!(searchModel.list.get(i) instanceof ParityItemMobileOutput)) {
                continue;
            }
            ParityItemMobileOutput item = (ParityItemMobileOutput) searchModel.list.get(i);
            // Matching is left to the item's contains with the trimmed term. Items keep their
            // order from list.
            if (item != null && item.contains(filter)) {
                searchModel.filteredList.add(item);
            }
        }
        return searchModel;
    }

    final class ParityViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        /**
         * Created with the holder, so the delayed tooltip runs on the looper of the thread that
         * created the holder.
         */
        Handler handler = new Handler();

        public ParityViewHolder(View itemView,
                                                BaseRecyclerViewAdapter.read adapterHolder,
                                                BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer listener,
                                                int type) {
            super(itemView, adapterHolder, listener, type);
        }

        @Override
        public final void write(final Context context,
                final Object dataObject,
                int dataObjectPosition,
                boolean isLoading,
                final BaseRecyclerViewAdapter.ViewHolder loadingListener) {

            if (dataObject instanceof CurrencyTransactionsHubMenuActivity.RemoteActionCompatParcelizer) {

                // bind data
                CurrencyTransactionsHubMenuActivity.RemoteActionCompatParcelizer hubItem = (CurrencyTransactionsHubMenuActivity.RemoteActionCompatParcelizer) dataObject;
                ImageView imageView = (ImageView) AppConnectInternal.findViewById(itemView, R.id.iconImageView);
                TextView textView = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.nameTextView);
                View newBadgeTextView = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.newBadgeTextView);
                textView.setText(hubItem.MediaBrowserCompat$CustomActionResultReceiver);
                // A hub item without a drawable hides the icon rather than keeping a recycled one.
                if (hubItem.IconCompatParcelizer != null) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(hubItem.IconCompatParcelizer);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // The badge view is checked for null because it is optional in the layout, and the
                // badge follows hubItem.read.
                if (newBadgeTextView != null) {
                    if (hubItem.read) {
                        newBadgeTextView.setVisibility(View.VISIBLE);
                    } else {
                        newBadgeTextView.setVisibility(View.GONE);
                    }
                }

            } else if (dataObject instanceof ParityItemMobileOutput) {

                // init
                ParityItemMobileOutput parityItemMobileOutput = (ParityItemMobileOutput) dataObject;
                ParityItemView parityItemView = (ParityItemView) AppConnectInternal.findViewById(itemView, R.id.parityItemView);
                // The listener is set again on every bind so that a reused row view always points
                // to this adapter's listener.
                parityItemView.setListener(ParityListAdapterHolderImp.this.listener);

                // bind data
                parityItemView.read = parityItemMobileOutput;
                if (parityItemMobileOutput != null) {
                    // sellRateTextView
                    parityItemView.write.setText(setAdRevenuePlacement.write(parityItemMobileOutput.sellRate, "###,###,###,###,##0.0000"));
                    //buyRateTextView
                    parityItemView.fromMediaItemList.setText(setAdRevenuePlacement.write(parityItemMobileOutput.buyRate, "###,###,###,###,##0.0000"));
                    //changeRatioImageView
                    parityItemView.MediaBrowserCompat$CustomActionResultReceiver.setImageResource(InboxClient.RemoteActionCompatParcelizer(parityItemMobileOutput.changeDirection));
                    //changeRatioTextView
                    parityItemView.IconCompatParcelizer.setText(InboxClient.RemoteActionCompatParcelizer(parityItemMobileOutput.changeRatioStr, parityItemMobileOutput.changeDirection));
                    parityItemView.IconCompatParcelizer.setTextColor(InboxClient.IconCompatParcelizer(parityItemView.getContext(), parityItemMobileOutput.changeDirection));
                    //currencyParityTextView
                    parityItemView.RemoteActionCompatParcelizer.setText(parityItemMobileOutput.currencyPair.parityCode);
                    //currencyTimeTextView
                    parityItemView.fromMediaItem.setText(parityItemMobileOutput.currTimeNoSeconds);
                }

                // show coachmark if necessary, only once per adapter
                if (shouldShowCoachmark) {
                    // Cleared before the checks, so a row that fails them does not let a later row
                    // try again.
                    shouldShowCoachmark = false;

                    // The tooltip is shown only when CoachmarkUtils.write returns false for this
                    // coachmark and the inherited MediaBrowserCompat$MediaItem flag is false.
                    // CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver is then called
                    // before the tooltip is posted.
                    if (!CoachmarkUtils.write(context, coachMark) && !ParityListAdapterHolderImp.this.MediaBrowserCompat$MediaItem) {
                        CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(context, coachMark);

                        // The 500 ms delay gives the row time to be laid out before the tooltip is
                        // anchored to it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                showTooltip(ParityViewHolder.this, context, context.getResources().getString(R.string.parity_list_tooltip_text));
                            }
                        }, 500);
                    }
                }

            } else if (dataObject instanceof getDeviceId) {

                // bind data
                getDeviceId headerDataHolder = (getDeviceId) dataObject;
                // The header only takes the buy and sell label texts from the holder's read and
                // write fields.
                ParityTableHeaderView headerView = (ParityTableHeaderView) AppConnectInternal.findViewById(itemView, R.id.parityTableHeaderView);
                headerView.setBuyLabelText(headerDataHolder.read);
                headerView.setSellLabelText(headerDataHolder.write);
            }
        }

        /**
         * Does nothing if the holder's view no longer contains a parityItemView when the delayed
         * call runs.
         */
        static void showTooltip(ParityViewHolder viewHolder, final Context context, String text) {
            ParityItemView parityItemView = (ParityItemView) AppConnectInternal.findViewById(viewHolder.itemView, R.id.parityItemView);
            if (parityItemView != null) {
                // Anchors on the same button that the bind fills with the buy rate.
                GBButton modalView = parityItemView.fromMediaItemList;
                // set tooltip content
                View tooltipView = View.inflate(context, R.layout.layout_tip_content_horizontal, null);
                TextView titleTextView = (TextView) AppConnectInternal.findViewById(tooltipView, R.id.title_view);
                titleTextView.setText(text);

                ModalDialog modalDialog = new ModalDialog(context);
                if (tooltipView != null) {
                    modalDialog.write = tooltipView;
                }
                // The two trailing calls use 400 with mirrored 0.0 to 1.0 and 1.0 to 0.0 values,
                // first with true and then with false.
                modalDialog = modalDialog.read(1).read(modalView)
                        .IconCompatParcelizer(context.getResources().getColor(R.color.tooltip_background_gray))
                        .MediaBrowserCompat$CustomActionResultReceiver(true, 400, 0.0f, 1.0f)
                        .MediaBrowserCompat$CustomActionResultReceiver(false, 400, 1.0f, 0.0f);
                modalDialog.describeContents = true;
                // The dialog's own isBrowsable listener handles touches on its getFlags view.
                modalDialog.getFlags.setOnTouchListener(modalDialog.isBrowsable);

                modalDialog = modalDialog.RemoteActionCompatParcelizer(false);
                // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For
                // example, a dimension of 20.5 px gives 20.5 + 0.5 = 21.0, so 21.
                int topRightMargin = (int) (context.getResources().getDimension(R.dimen.list_tooltip_modal_dialog_right_margin) + 0.5f);
                int bottomLeftMargin = (int) (context.getResources().getDimension(R.dimen.modal_dialog_left_right_margin) + 0.5f);
                // Casts to RelativeLayout.LayoutParams, so the dialog view must sit in a
                // RelativeLayout.
                ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) modalDialog.MediaBrowserCompat$MediaItem.getLayoutParams();
                // The list tooltip margin goes in as the left margin and the dialog side margin as
                // the right margin; top and bottom are zero.
                layoutParams.setMargins(topRightMargin, 0, bottomLeftMargin, 0);
                modalDialog.MediaBrowserCompat$MediaItem.setLayoutParams(layoutParams);
                int transparent = context.getResources().getColor(R.color.transparent);
                // The getFlags view is made transparent after the touch listener is attached to
                // it, before IconCompatParcelizer is called last.
                modalDialog.getFlags.setBackgroundColor(transparent);
                modalDialog.IconCompatParcelizer();
            }
        }
    }

}
