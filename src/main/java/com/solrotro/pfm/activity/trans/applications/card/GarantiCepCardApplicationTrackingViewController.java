/*
 * Shows the user's card application tracking results as a list, one row per tracked application,
 * and offers a header action that opens the card family list for a new application. The results
 * bean arrives through read(BaseOutputBean, BaseOutputBean), which stores the model, copies its
 * track list into applicationList and hands a TrackingAdapter over both to the base list activity.
 * The same stored model later drives the empty-state info built by g_. The header menu item, the
 * no-data button listener from o_ and read(String) all share the key
 * "CARD_APPLICATION_HUB_MENU_ITEM".
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.applications.card.CardsHubMobileInput;
import com.solrotro.pfm.output.applications.card.CardApplicationTrackingMobileModelOutput;
import com.solrotro.pfm.output.applications.card.CardApplicationTrackingMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.performStop;
import o.performViewCreated;
import o.setAlignmentMode;

public class GarantiCepCardApplicationTrackingViewController extends RecyclerViewListActivity
{
    /**
     * Backing list for the adapter; it is cleared and refilled in place on every results callback,
     * and this same instance is wrapped in the list container model.
     */
    List<CardApplicationTrackingMobileOutput> applicationList = new ArrayList<CardApplicationTrackingMobileOutput>();
    /**
     * Last results model received; g_ reads its noData flag, so it must be set by
     * read(BaseOutputBean, BaseOutputBean) before the empty state is built.
     */
    CardApplicationTrackingMobileModelOutput cardApplicationModel;

    /**
     * Adapter with a single row layout and a single view type; each row is bound by
     * TrackingViewHolder.
     */
    final class TrackingAdapter extends BaseRecyclerViewAdapter.read
    {
        public final int RemoteActionCompatParcelizer(final int n) {
            return R.layout.row_type_card_application_tracking_result;
        }

        /**
         * Returns 0 for every position and item, so all rows share one view type.
         */
        public final int read(final int n, final Object o) {
            return 0;
        }

        public final BaseRecyclerViewAdapter.ViewHolder IconCompatParcelizer(final View view, final BaseRecyclerViewAdapter.read adapter, final int n, final BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer holderCallback) {
            return new TrackingViewHolder(view, adapter, holderCallback);
        }

        public final class TrackingViewHolder extends BaseRecyclerViewAdapter.ViewHolder
        {
            /**
             * Rows are made non-clickable, so tapping a tracking entry does nothing.
             */
            public TrackingViewHolder(final View view, final BaseRecyclerViewAdapter.read adapter, final BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer holderCallback) {
                super(view, adapter, holderCallback);
                view.setClickable(false);
            }

            /**
             * Binds a row only when the item is a CardApplicationTrackingMobileOutput; any other
             * object leaves the row's views as they were.
             */
            public void write(final Context context, final Object o, final int n, final boolean b, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                if (o instanceof CardApplicationTrackingMobileOutput) {
                    final CardApplicationTrackingMobileOutput card_APPLICATION_TRACKING_MOBILE_OUTPUT = (CardApplicationTrackingMobileOutput)o;
                    final TextView textView = (GBTextView)AppConnectInternal.findViewById(this.itemView, R.id.dateLabel);
                    final TextView textView2 = (GBTextView)AppConnectInternal.findViewById(this.itemView, R.id.date);
                    final TextView textView3 = (GBTextView)AppConnectInternal.findViewById(this.itemView, R.id.infoLabel);
                    final TextView textView4 = (GBTextView)AppConnectInternal.findViewById(this.itemView, com.ralvara.iksdk.R.id.info);
                    final TextView textView5 = (GBTextView)AppConnectInternal.findViewById(this.itemView, R.id.explanationLabel);
                    final TextView textView6 = (GBTextView)AppConnectInternal.findViewById(this.itemView, R.id.explanationText);
                    // The three label texts come from string resources and are set again on every
                    // bind, so recycled rows always show them.
                    textView.setText(context.getResources().getString(R.string.credit_card_application_track_date_label));
                    textView3.setText(context.getResources().getString(R.string.credit_card_application_track_form_label));
                    textView5.setText(context.getResources().getString(R.string.credit_card_application_status_label));
                    // An empty date is shown as "-" so the value column is never blank.
                    if (card_APPLICATION_TRACKING_MOBILE_OUTPUT.lastTransDate.isEmpty()) {
                        textView2.setText("-");
                    }
                    else {
                        textView2.setText(card_APPLICATION_TRACKING_MOBILE_OUTPUT.lastTransDate);
                    }
                    // Joins three fields with " / ", e.g. formType "K", formNo "12", nameSurname
                    // "A B" gives "K / 12 / A B".
                    textView4.setText(card_APPLICATION_TRACKING_MOBILE_OUTPUT.formType + " / " + card_APPLICATION_TRACKING_MOBILE_OUTPUT.formNo + " / " + card_APPLICATION_TRACKING_MOBILE_OUTPUT.nameSurname);
                    // An empty explanation is likewise shown as "-".
                    if (card_APPLICATION_TRACKING_MOBILE_OUTPUT.explanationText.isEmpty()) {
                        textView6.setText("-");
                    }
                    else {
                        textView6.setText(card_APPLICATION_TRACKING_MOBILE_OUTPUT.explanationText);
                    }
                }
            }
        }
    }

    /**
     * After base setup, registers a header menu item with the add icon under the hub key;
     * read(String) and o_ use the same key to reach it.
     */
    public final void IconCompatParcelizer(final Bundle bundle) {
        super.IconCompatParcelizer(bundle);
        final BaseActivity.write menuItem = new BaseActivity.write((byte)0);
        menuItem.RemoteActionCompatParcelizer = "CARD_APPLICATION_HUB_MENU_ITEM";
        menuItem.IconCompatParcelizer = R.drawable.ic_header_add;
        this.getBitmap.put("CARD_APPLICATION_HUB_MENU_ITEM", menuItem);
    }

    /**
     * The first bean is preferred; the second is used only when the first is not a tracking model,
     * and otherwise the previously stored model is kept.
     */
    public final void read(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        if (baseOutputBean instanceof CardApplicationTrackingMobileModelOutput) {
            this.cardApplicationModel = (CardApplicationTrackingMobileModelOutput)baseOutputBean;
        }
        else if (baseOutputBean2 instanceof CardApplicationTrackingMobileModelOutput) {
            this.cardApplicationModel = (CardApplicationTrackingMobileModelOutput)baseOutputBean2;
        }
        final List trackList = this.cardApplicationModel.trackList;
        this.applicationList.clear();
        // A null or empty track list leaves applicationList empty, which the base list then shows
        // as the no-data state.
        if (trackList != null && !trackList.isEmpty()) {
            for (int i = 0; i < trackList.size(); ++i) {
                this.applicationList.add((CardApplicationTrackingMobileOutput)trackList.get(i));
            }
        }
        // Wraps the refreshed list in a container model and passes a new adapter plus the model to
        // the base class for display.
        final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.applicationList, "");
        super.read(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TrackingAdapter(), model), this.cardApplicationModel);
    }

    /**
     * Inflates the content layout without a parent, keeps it in getRatingStyle, passes it to
     * read(View) and returns it as the screen content.
     */
    public final View isPlayable() {
        this.getRatingStyle = (ViewGroup)this.getLayoutInflater().inflate(R.layout.activity_content_card_application_tracking_result, (ViewGroup)null);
        this.read(this.getRatingStyle);
        return this.getRatingStyle;
    }

    /**
     * Lets the base class handle the key first; only the hub key starts a request to the card
     * family list path, with the comeFromFixedVersion flag set on the input.
     */
    public final void read(final String s) {
        super.read(s);
        if ("CARD_APPLICATION_HUB_MENU_ITEM".equals(s)) {
            final CardsHubMobileInput cardsHubMobileInput = new CardsHubMobileInput();
            cardsHubMobileInput.setComeFromFixedVersion(true);
            // The request helper holds this activity only through a WeakReference.
            new setAlignmentMode(new WeakReference<>(this)).read("cs//appl/cardfamilylist", (BaseInputBean)cardsHubMobileInput, (BaseOutputBean)null);
        }
    }

    /**
     * Builds the empty-state info from the model's noData flag, a no-data message and a large card
     * icon, with a create-new-application button type.
     */
    public final performViewCreated g_() {
        final boolean noData = this.cardApplicationModel.noData;
        final performViewCreated performviewCreated = new performViewCreated(noData, this.getString(R.string.no_data_text_card_app_tracking), R.drawable.icon_credit_card_no_data_big, false);
        performviewCreated.write = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION;
        return performviewCreated;
    }

    /**
     * A listener is returned only when the corporate flag is false; otherwise null is returned.
     */
    public final View.OnClickListener o_() {
        if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            return (View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    // Logs the click, then selects the menu item looked up by the hub key, so the
                    // no-data button takes the same route as the header action.
                    GarantiCepCardApplicationTrackingViewController.this.onOptionsItemSelected(GarantiCepCardApplicationTrackingViewController.this.getFlags("CARD_APPLICATION_HUB_MENU_ITEM"));
                }
            };
        }
        return null;
    }
}
