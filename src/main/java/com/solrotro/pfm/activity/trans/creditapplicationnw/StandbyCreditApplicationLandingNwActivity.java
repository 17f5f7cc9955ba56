/*
 * Lists a customer's standby credit applications and application offers, and starts a new
 * application from the header's add button. applySavedData stores the tracking bean and builds up
 * to two list sections from it, applications first and offers second. The same bean is passed to
 * the adapter delegate and to every row holder, which map a row position back into those two
 * lists. Tapping a utilization row opens its detail route; the add button calls the step-1 service
 * and only continues to the step-1 page when none of three blocking flags on the response is set.
 * An empty state is driven by a separate flag on the same bean.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationListNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingListNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.SessionStore;
import app.core.StandbyCreditApply1Mapping6;
import app.core.AccountDetailNavigator;

public class StandbyCreditApplicationLandingNwActivity extends SectionedSelectionListActivity {

    /**
     * Set in applySavedData and read later by getContentConfig, so the empty-state config depends
     * on applySavedData having run first.
     */
    private StandbyCreditApplicationTrackingListNwMobileOutput trackingOutput;

    private LinearLayout contentLayout;

    @Override
    public void applySavedData(BaseOutputBean outputBean, BaseOutputBean previouslySetOutputBean) {
        trackingOutput = (StandbyCreditApplicationTrackingListNwMobileOutput) previouslySetOutputBean;
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> cardListModelList = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();

        // Each section is added only when its own flag is set; if both flags are false the section
        // list is empty.
        if(trackingOutput.hasApplication) {
            cardListModelList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", trackingOutput.applicationList, trackingOutput.applicationHeaderText, null));
        }
        if(trackingOutput.hasApplicationOffer) {
            cardListModelList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", trackingOutput.applicationOfferList, trackingOutput.applicationOfferHeaderText, null));
        }

        // The list arguments pair the sections with a delegate holding the same tracking bean the
        // rows will read.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new LandingViewHolderFactory(trackingOutput), cardListModelList);
    }

    @Override
    public EmptyStateModel getContentConfig() {
        //empty case
        return new EmptyStateModel(trackingOutput.hasNoApplication, 2131103068, 2130838232, false);
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // The button is registered under the tag "ADD", which is the tag onHeaderButtonClicked
        // compares against.
        BaseActivity.HeaderButton addButton = new BaseActivity.HeaderButton();
        addButton.tag = "ADD";
        addButton.iconResId = 2130837978;
        headerButtons.put("ADD", addButton);
    }

    @Override
    protected void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);

        if("ADD".equals(tag)) {
            // No input bean is sent; only the mapping describes the call.
            StandbyCreditApply1Mapping6 standbyCreditApplyInput = new StandbyCreditApply1Mapping6();
            
            new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationLandingNwActivity.this))
            .launch(null, standbyCreditApplyInput,
                    // On service success
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean outputBean) {
                        	
                        	final StandbyCreditApply1NwMobileOutput out = (StandbyCreditApply1NwMobileOutput)outputBean;
                            
                            // Navigation happens only when redirection, domestic borrowing
                            // visibility and refusal are all false; if any is true this callback
                            // does nothing further.
                            if(!out.creditAccountsRedirection && !out.domesticBorrowingsVisible && !out.refused) {
                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationLandingNwActivity.this))
                                .launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", out, false);
                            }
                        }}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            
        }
    }

    @Override
    public View createContentView() {

        // The recycler layout is inflated into this container before setupRecyclerView runs, so
        // the inflated views already exist when it is set up.
        contentLayout = new LinearLayout(this);

        //recyclerView
        View.inflate(this, R.layout.recyclerview_list_activity, contentLayout);

        setupRecyclerView(contentLayout);

        return contentLayout;
    }

    @Override
    public void onItemClick(View view, int viewType, int groupPosition, int childPosition) {
        super.onItemClick(view, viewType, groupPosition, childPosition);

        Object item = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        // Only utilization rows open the detail route, and the selected bean itself is passed as
        // the page's data; any other item, or null, is ignored.
        if (item instanceof CreditUtilizationListNwMobileOutput) {
            final CreditUtilizationListNwMobileOutput selectedItem = (CreditUtilizationListNwMobileOutput)item;
            
            new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationLandingNwActivity.this))
            .launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/landing/detail", selectedItem, false);
            
        }
    }

    /**
     * A row view holder that ignores the bound item object and looks its data up in the shared
     * tracking bean by position instead.
     */
    private static final class LandingRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        /**
         * bindData writes only the five right-hand labels.
         */
        TextView topLeftLabel, topRightLabel;
        TextView middleLeftLabel, middleRightLabel;
        TextView middle2LeftLabel, middle2RightLabel;
        TextView middle3LeftLabel, middle3RightLabel;
        TextView bottomLeftLabel, bottomRightLabel;

        private StandbyCreditApplicationTrackingListNwMobileOutput trackingOutput;

        public LandingRowViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener, StandbyCreditApplicationTrackingListNwMobileOutput trackingOutput) {
            super(itemView, delegate, itemClickListener);

            topLeftLabel = (TextView) itemView.findViewById(R.id.standby_credit_landing_list_top_left_label);
            topRightLabel = (TextView) itemView.findViewById(R.id.standby_credit_landing_list_top_right_label);
            middleLeftLabel = (TextView) itemView.findViewById(R.id.standby_credit_landing_list_middle_left_label);
            middleRightLabel = (TextView) itemView.findViewById(R.id.standby_credit_landing_list_middle_right_label);
            middle2LeftLabel = (TextView) itemView.findViewById(R.id.standby_credit_landing_list_middle2_left_label);
            middle2RightLabel = (TextView) itemView.findViewById(R.id.standby_credit_landing_list_middle2_right_label);
            middle3LeftLabel = (TextView) itemView.findViewById(R.id.standby_credit_landing_list_middle3_left_label);
            middle3RightLabel = (TextView) itemView.findViewById(R.id.standby_credit_landing_list_middle3_right_label);
            bottomLeftLabel = (TextView) itemView.findViewById(R.id.standby_credit_landing_list_bottom_left_label);
            bottomRightLabel = (TextView) itemView.findViewById(R.id.standby_credit_landing_list_bottom_right_label);

            this.trackingOutput = trackingOutput;
        }

        @Override
        public void bindData(Context context, Object item, int pos, boolean isFirst, BaseRecyclerViewAdapter.ViewHolder holder) {

            // A null list counts as size zero, so the position checks below still work when one
            // section is absent.
            int applicationListSize = 0;
            if(trackingOutput.applicationList != null) {
                applicationListSize = trackingOutput.applicationList.size();
            }

            int applicationOfferListSize = 0;
            if(trackingOutput.applicationOfferList != null) {
                applicationOfferListSize = trackingOutput.applicationOfferList.size();
            }

            CreditUtilizationListNwMobileOutput itemData = null;
            // Positions run through applications first, then offers: with 3 applications and 2
            // offers, positions 0 to 2 read applicationList 0 to 2, position 3 reads
            // applicationOfferList 0 and position 4 reads applicationOfferList 1.
            if (pos < applicationListSize) {
                itemData = trackingOutput.applicationList.get(pos);
            } else if (pos < applicationListSize + applicationOfferListSize) {
                itemData = trackingOutput.applicationOfferList.get(pos - applicationListSize);
            }

            // Values are the preformatted strings from the bean, in the same order as on the
            // detail page.
            topRightLabel.setText(itemData.applDateFormatted);
            middleRightLabel.setText(itemData.creditAmountFormatted);
            middle2RightLabel.setText(itemData.statusFormatted);
            middle3RightLabel.setText(itemData.dueNumFormatted);
            bottomRightLabel.setText(itemData.adkStatusFormatted);
        }
    }

    /**
     * An adapter delegate that uses one row layout for every view type and gives each row holder
     * the same tracking bean.
     */
    private static final class LandingViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        private StandbyCreditApplicationTrackingListNwMobileOutput trackingOutput;

        public LandingViewHolderFactory(StandbyCreditApplicationTrackingListNwMobileOutput trackingOutput) {
            this.trackingOutput = trackingOutput;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.row_type_standby_credit_landing_list_view;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View v, BaseRecyclerViewAdapter.AdapterDelegate delegate, int adapterPosition, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
            // Every holder shares the one trackingOutput reference held by this delegate.
            LandingRowViewHolder holder = new LandingRowViewHolder(v, delegate, itemClickListener, trackingOutput);
            return holder;
        }
    }
}
