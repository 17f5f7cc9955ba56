/*
 * Shows the result list of a blockage removal tracking query for one member merchant.
 * applySavedData takes the query result and the merchant record, and wraps the tracking list with
 * TrackingListAdapter for the base RecyclerViewListActivity. createContentView fills a header from
 * the merchant record, so it relies on applySavedData having run first. getContentConfig switches
 * to an empty state when there is nothing to list. TrackingViewHolder binds each tracking entry to
 * one row: its date, account, branch, gross and net amounts, an explanation line and a status
 * colour.
 */
package com.solrotro.pfm.activity.trans.membermerchants;

import app.core.DateFormatter;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageRemovalTrackingMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageRemovalTrackingMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationListOutput;

import java.util.ArrayList;

import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.NumberFormatter;

public class BlockageRemovalTrackingDetailListActivity extends RecyclerViewListActivity {

    /**
     * Both values are set by applySavedData and read later by createContentView, getContentConfig
     * and the row binding, so they act as shared state for the activity.
     */
    private BlockageRemovalTrackingMobileModelOutput modelOutput;
    private MemberCorporationListOutput              corporationOutput;
    private IdentityHeaderView                       identityHeaderView;

    /**
     * The base list is handed its adapter only when the result has data; otherwise
     * super.applySavedData is skipped and getContentConfig reports the empty state.
     */
    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean corporationOutput) {
        modelOutput = (BlockageRemovalTrackingMobileModelOutput) output;
        this.corporationOutput = (MemberCorporationListOutput) corporationOutput;
        if (modelOutput != null && !modelOutput.noDataFlag) {
            // The list is wrapped with a false flag and empty strings on both sides of the
            // tracking list; the adapter reads its rows from this container.
            BaseRecyclerViewAdapter.ListContainerModel outList = new BaseRecyclerViewAdapter.ListContainerModel(false, "", modelOutput.blockageRemovalTrackingList, "");
            BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TrackingListAdapter(), outList);
            super.applySavedData(customArgs, corporationOutput);
        }
    }

    @Override
    public final View createContentView() {
        // corporationOutput is dereferenced below without a null check, so applySavedData must
        // have stored it before the content view is built.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_blockage_removal_tracking_list, null);
        initViews(rootView);
        identityHeaderView = (IdentityHeaderView) rootView.findViewById(R.id.identityheaderview_1);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> list = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        // The header has two rows: one built from the merchant's name alone, and one pairing a
        // resource label with the merchant number.
        IdentityHeaderView.IdentityHeaderBean bean1 = identityHeaderView.new IdentityHeaderBean(corporationOutput.extreName);
        IdentityHeaderView.IdentityHeaderBean bean2 = identityHeaderView.new IdentityHeaderBean(getResources().getString(2131100463),
                corporationOutput.merchantNumber);
        list.add(bean1);
        list.add(bean2);
        identityHeaderView.populateRows(list);
        return rootView;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeBlockageRemovalTracking;
    }

    /**
     * The first argument is true when the result is null, flagged as empty, has no list, or has a
     * list of size zero; any one of these is enough to show the empty state.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel((modelOutput == null
                                    || modelOutput.noDataFlag
                                    || modelOutput.blockageRemovalTrackingList == null
                                    || modelOutput.blockageRemovalTrackingList.size() <= 0),
                                   2131103033,
                                   2130838244,
                                   false);
    }

    /**
     * Supplies the row layout and view holders for the tracking list; it is an inner class, so
     * rows can read the activity's resources.
     */
    private final class TrackingListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        public TrackingListAdapter() {
            super();
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_blockage_removal_track_list;
        }

        /**
         * Every position uses view type 0, so getItemLayoutId always returns the same row layout
         * whatever type it is given.
         */
        @Override
        public final int getViewTypeFor(int position, Object objectValue) {
            return 0;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            return new TrackingViewHolder(view, delegate, clickListener);
        }

        public final class TrackingViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

            public TrackingViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
                    BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
                super(itemView, delegate, clickListener);
            }

            /**
             * Items that are not BlockageRemovalTrackingMobileOutput are ignored, and the row then
             * keeps whatever it showed before.
             */
            @Override
            public final void bindData(Context context, Object itemData, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder holder) {
                if (itemData instanceof BlockageRemovalTrackingMobileOutput) {
                    BlockageRemovalTrackingMobileOutput item = (BlockageRemovalTrackingMobileOutput) itemData;
                    ImageView statusImage = (ImageView) itemView.findViewById(R.id.status_image);
                    TextView activityDay = (TextView) itemView.findViewById(R.id.activity_day);
                    TextView activityMonth = (TextView) itemView.findViewById(R.id.activity_month);
                    TextView accountNum = (TextView) itemView.findViewById(R.id.account_num);
                    TextView branchName = (TextView) itemView.findViewById(R.id.blockage_branch_name);
                    TextView grossAmountText = (TextView) itemView.findViewById(R.id.gross_amount_label);
                    TextView grossAmountValue = (TextView) itemView.findViewById(R.id.gross_amount_value);
                    TextView netAmountText = (TextView) itemView.findViewById(R.id.net_amount_label);
                    TextView netAmountValue = (TextView) itemView.findViewById(R.id.net_amount_value);
                    TextView explanation = (TextView) itemView.findViewById(R.id.explanation);
                    // The formatted date is split on "/": the first part is shown as the day, and
                    // the second is parsed as the month number and shown as an upper-cased month
                    // name. The string needs at least two parts and a numeric second part, or this
                    // throws.
                    String[] expDate = item.expInstanceIdFormatted.split("/");
                    activityDay.setText(expDate[0]);
                    activityMonth.setText(DateFormatter.getMonthName(Integer.parseInt(expDate[1]), context).toUpperCase());
                    accountNum.setTextColor(-13421773);
                    netAmountValue.setTextColor(-13421773);
                    // The account is shown as the unit number and the account number joined by a
                    // hyphen.
                    accountNum.setText(item.expTargetUnitNum + "-" + item.expTargetAccNum);
                    branchName.setText(item.expBranchName);
                    grossAmountText.setText(BlockageRemovalTrackingDetailListActivity.this.getResources().getString(2131102668));
                    // The pattern, in DecimalFormat notation, groups thousands and always keeps
                    // two decimals; the currency code follows after a space.
                    grossAmountValue.setText(NumberFormatter.format(item.expGrossAmount, "###,###,###,###,##0.00") + " " + item.expCurrencyCode);
                    netAmountText.setText(BlockageRemovalTrackingDetailListActivity.this.getResources().getString(2131102669));
                    netAmountValue.setText(NumberFormatter.format(item.expNetAmount, "###,###,###,###,##0.00") + " " + item.expCurrencyCode);
                    explanation.setText(item.expChannelTypeFormatted + " - " + item.expStatusInfoFormatted);
                    // Status "B" or "G", in any case, gets its own colour and any other value gets
                    // a third. mutate() stops the colour change from spreading to other rows that
                    // share the same background drawable, and every branch sets a colour, so a
                    // reused row never keeps an old one.
                    if (item.expStatusInfo.equalsIgnoreCase("B")) {
                        ((GradientDrawable) statusImage.getBackground().mutate()).setColor(-1601000);
                    }
                    else if (item.expStatusInfo.equalsIgnoreCase("G")) {
                        ((GradientDrawable) statusImage.getBackground().mutate()).setColor(-10769371);
                    }
                    else {
                        ((GradientDrawable) statusImage.getBackground().mutate()).setColor(-7171438);
                    }
                }
            }
        }
    }
}
