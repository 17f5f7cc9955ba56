/*
 * Shows the special offers held in a container output as a list and, when a row is tapped, calls a
 * confirm service for that offer and opens the transaction confirm page with the result.
 * applySavedData stores the container and gives the superclass an adapter together with the
 * container's offer list. SpecialOffersAdapter builds a SpecialOffersViewHolder for each row, and
 * the holder fills four label-value lines per offer. onItemClick needs containerOutput to be set
 * already for the account value, so applySavedData must run before any row is clicked.
 */
package com.solrotro.pfm.activity.trans.postponeinstallmentcash;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashPCMOfferApplListMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashPCMOfferApplListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.CardSelectionKeys;
import app.core.CorporateRowItem;
import app.core.InstallmentCardChecks;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.PostponeInstallmentCashConfirmMapping;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * Page listing the special offers of the postpone installment cash transaction. Extends {@link RecyclerViewListActivity}
 */
public class PostponeInstallmentCashSpecialOffersActivity extends RecyclerViewListActivity {

    /**
     * Inflated in createContentView and passed to initViews before being returned as the page
     * content.
     */
    protected ViewGroup             rootView;

    /**
     * Set in applySavedData and read in onItemClick for accountInfo.itemValue. It is null until
     * applySavedData has run.
     */
    private PostponeInstallmentCashPCMOfferApplListMobileContainerOutput containerOutput;

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean output2) {

        // Only the second argument is used; the first output is ignored on this page.
        containerOutput = (PostponeInstallmentCashPCMOfferApplListMobileContainerOutput)output2;

        // Wraps the container's postponeStatementOffers as the row data for the adapter, so each
        // element is bound as one offer row.
        final BaseRecyclerViewAdapter.ListContainerModel modelContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", containerOutput.postponeStatementOffers, null);
        // The superclass renders the list from this adapter and model; the second argument is
        // passed as null.
        super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SpecialOffersAdapter(), modelContainer), null);
    }

    @Override
    public final IntValued getHowToType() {

        return HowToType.HowToTypePostponeInstallmentCash;
    }

    @Override
    public final View createContentView() {

        rootView = (ViewGroup)this.getLayoutInflater().inflate(R.layout.activity_postpone_statement_special_offers, null);

        this.initViews(rootView);

        return rootView;
    }

    @Override
    public final void onItemClick(View clickedView, int itemId, int itemIndex, int tabIndex) {
        // After the superclass handles the click, the offer is read from SessionStore under
        // CardSelectionKeys.SELECTED_ITEM, not from itemIndex. If nothing is stored under that
        // key, the click does nothing further.
        super.onItemClick(clickedView, itemId, itemIndex, tabIndex);

        final PostponeInstallmentCashPCMOfferApplListMobileOutput model = (PostponeInstallmentCashPCMOfferApplListMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        if (model != null) {
            // The confirm request carries the chosen offer's pCMOfferApplListOutput and the
            // account item value taken from the container loaded in applySavedData.
            final PostponeInstallmentCashConfirmMobileInput input = new PostponeInstallmentCashConfirmMobileInput();
            input.pCMOfferApplListOutput = model.pCMOfferApplListOutput;
            input.accountItemValue = containerOutput.accountInfo.itemValue;
            // On success the output is cast to the confirm output and shown as a
            // postponeInstallmentCashOffer confirm row. Errors use the transaction-confirm
            // handling behaviour, and no failure callback is passed.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new PostponeInstallmentCashConfirmMapping(), new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean output) {
                    PostponeInstallmentCashConfirmMobileOutput confOut = (PostponeInstallmentCashConfirmMobileOutput) output;
                    new AccountDetailNavigator(new WeakReference<>(PostponeInstallmentCashSpecialOffersActivity.this)).openTransactionConfirm(RowTypeConstants.postponeInstallmentCashOffer, confOut);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }

    /**
     * Holds the label-value models of one offer row. The models are resolved once in the
     * constructor and refilled on every bind.
     */
    public static final class SpecialOffersViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowModels;

        public SpecialOffersViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            super(view, delegate, onItemClickListener);

            // The title line is hidden here and again in bindData, so a row shows only its
            // label-value lines.
            TextView titleView = (TextView)view.findViewById(R.id.listTextView);
            titleView.setVisibility(View.GONE);

            final CorporateRowView rowView = (CorporateRowView) view;
            // Must match the four CorporateRowItems added in bindData: amount, installment count,
            // fee and interest rate. Changing one count without the other leaves rows empty or
            // items without a slot.
            final int numRows = 4;
            rowModels = CorporateRowView.resolveLabelValueModels(view, rowView.createRowIdList(numRows));
        }

        @Override
        public final void bindData(Context context, Object data, int position, boolean isTablet, BaseRecyclerViewAdapter.ViewHolder viewHolder) {

            final ArrayList<CorporateRowItem> recordListModels = new ArrayList<CorporateRowItem>();

            TextView titleView = (TextView)this.itemView.findViewById(R.id.listTextView);
            titleView.setVisibility(View.GONE);

            PostponeInstallmentCashPCMOfferApplListMobileOutput offer = (PostponeInstallmentCashPCMOfferApplListMobileOutput)data;
            // The amount and fee texts join the server's formatted text,
            // InstallmentCardChecks.space and the offer currency, in that order. insCount is
            // converted with toString, so a null insCount throws here.
            String amount = offer.mainAmountText + InstallmentCardChecks.space + offer.currency;
            String insCnt = offer.insCount.toString();
            String totFee = offer.totalFeeAmountText + InstallmentCardChecks.space + offer.currency;
            String interest = offer.interestRateText;

            // Only this first row is emphasised, with bold left text and black on both sides. The
            // other three rows keep the CorporateRowItem defaults.
            CorporateRowItem rowModel = new CorporateRowItem(GBApplication.getInstance().getResources().getString(R.string.offerAppl_eaMainAmount), amount);
            rowModel.leftTextStrong = true;
            GBApplication.getInstance();
            rowModel.leftColor = Color.BLACK;
            GBApplication.getInstance();
            rowModel.rightColor = Color.BLACK;
            recordListModels.add(rowModel);
            recordListModels.add(new CorporateRowItem(GBApplication.getInstance().getResources().getString(R.string.offerAppl_eaInsCnt), insCnt));
            recordListModels.add(new CorporateRowItem(GBApplication.getInstance().getResources().getString(R.string.offerAppl_eaFee), totFee));
            recordListModels.add(new CorporateRowItem(GBApplication.getInstance().getResources().getString(R.string.offerAppl_eaInterestRatio), interest));

            // Copies the four items into rowModels in list order, so the order of the add calls
            // above sets the order shown.
            CorporateRowView.applyDataToModels(rowModels, recordListModels);
        }

    }

    public static final class SpecialOffersAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int position, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new SpecialOffersViewHolder(view, delegate, onItemClickListener);
        }

        /**
         * Every position uses the same plain row layout with an arrow, whatever the position.
         */
        @Override
        public final int getItemLayoutId(int position) {
            return R.layout.corporate_row_view_plain_with_arrow;
        }

    }
}
