/*
 * Shows the card families from a CardFamilyContainerMobileOutput as a list and sends a tapped
 * family to its next application step. applySavedData keeps the family list and wraps it, with
 * CardFamilyAdapterFactory, in the list arguments. The factory builds a CardFamilyViewHolder per
 * row, which fills in the image, name and description, and for commercial cards only, the new
 * badge. The same cardFamilyList backs both the adapter and onItemClick, so a row position indexes
 * straight into it. The passed bean only decides where back navigation goes, and the lifecycle
 * methods mark the activity active in ActivityTracker and send open and close analytics events.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.output.applications.card.CardFamilyContainerMobileOutput;
import com.solrotro.pfm.output.applications.card.CardFamilyMobileBean;
import com.solrotro.pfm.output.applications.card.CardFamilyMobileOutput;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.AnalyticsTracker;
import app.core.DynamicTransactionHubManager;
import app.core.EmptyStateModel;
import com.solrotro.pfm.activity.cells.commercialcardapplication.CommercialCardApplicationActivity;

public class CardApplicationsCardFamilyListActivity extends RecyclerViewListActivity {
    /**
     * Set in applySavedData from the container output and shared with the adapter; onItemClick
     * reads it by row position.
     */
    private List<CardFamilyMobileOutput> cardFamilyList;
    /**
     * Optional bean passed in by the caller; when present, its discovery-hub flag changes back
     * navigation.
     */
    private CardFamilyMobileBean         selectedCard;

    /**
     * Views are looked up once here and refilled on every bind, because rows are recycled.
     */
    final class CardFamilyViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        ImageView     imageView;
        GBTextView    descriptionText;
        GBTextView    nameText;
        GBTextView badgeText;

        public CardFamilyViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(itemView, adapter, listener);

            imageView = (ImageView) AppConnectInternal.findViewById(itemView, R.id.card_applications_family_image);
            nameText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.card_applicaitons_family_name);
            descriptionText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.card_applicaitons_family_description);
            badgeText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.newBadgeTextView);

            itemView.setClickable(true);
        }

        @Override
        public final void bindData(Context context, Object itemModel, int position,
                                boolean negativeBalance, BaseRecyclerViewAdapter.ViewHolder viewHolderModel) {
            // The item is cast directly, so the list handed to the adapter must hold only
            // CardFamilyMobileOutput objects.
            CardFamilyMobileOutput cardFamilyMobileOutput = (CardFamilyMobileOutput) itemModel;

            nameText.setText(cardFamilyMobileOutput.getCardFamilyName());

            Picasso.with(context).load(cardFamilyMobileOutput.getImagePath())
                                           .placeholder(R.drawable.card_application_placeholder).into(imageView, null);

            // A null description falls back to the app name string from the activity resources, so
            // a family with no description shows the app name instead of a blank line.
            descriptionText.setText(cardFamilyMobileOutput.getCardDescription() != null ? cardFamilyMobileOutput.getCardDescription() : getResources().getString(R.string.app_name));
            // Only commercial-card rows look up the transaction-hub parameter for the new badge.
            // The badge is hidden first so a recycled row never keeps it from a previous item.
            badgeText.setVisibility(View.GONE);
            if(cardFamilyMobileOutput.isCommercialCard()) {
                // Creates the shared hub manager on first use so getHubItem below has an instance
                // to query.
                if (DynamicTransactionHubManager.getInstance() == null) {
                    DynamicTransactionHubManager.setInstance(new DynamicTransactionHubManager());
                }
                DynamicTransactionHubManager ref = DynamicTransactionHubManager.getInstance();
                TransactionHubArkParameterListMobileItem transactionHubArkParamDto = ref.getHubItem(DynamicTransactionHubType.COMMERCIAL_CARD);
                // If there is no parameter entry, or its flag is off, the badge stays hidden.
                if (transactionHubArkParamDto!=null && transactionHubArkParamDto.isButtonNewBadgeVisible()) {
                    badgeText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Every view type gets the same row layout.
     */
    final class CardFamilyAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterModel,
                                                                      int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new CardFamilyViewHolder(itemView, adapterModel, listener);
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_activity_card_application_card_family_list;
        }

        private CardFamilyAdapterFactory() {}
    }

    @Override
    public final void applySavedData(BaseOutputBean dataOutput, BaseOutputBean passedData) {
        // With null data nothing is built, so cardFamilyList and listArgs keep their earlier
        // values.
        if (dataOutput != null) {
            cardFamilyList = ((CardFamilyContainerMobileOutput) dataOutput).getCardFamilyMobileOutputList();
            this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CardFamilyAdapterFactory(),
                                                                                        new BaseRecyclerViewAdapter.ListContainerModel(false, "", cardFamilyList, null));
        }
        if (passedData != null) {
            // Cast without a type check, so the caller must pass a CardFamilyMobileBean.
            selectedCard = (CardFamilyMobileBean) passedData;
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the setActive(false) call in onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true);
    }


    @Override
    public final void onItemClick(View v, int position, int viewType, int action) {
        super.onItemClick(v, position, viewType, action);

        CardFamilyMobileOutput cardFamilyMobileOutput = cardFamilyList.get(position);
        // The checks run in order and the first matching flag wins. Supplementary or virtual
        // families go straight to member detail. Otherwise the order is money bonus, then debit,
        // then commercial, then the default member list. A family flagged as both money bonus and
        // debit, for example, takes the money bonus branch.
        if (!cardFamilyMobileOutput.isSupplementaryCard() && !cardFamilyMobileOutput.isVirtualCard()) {
            if (cardFamilyMobileOutput.isMoneyBonus()) {
                // Opens member detail with the first member, so a money bonus family must carry at
                // least one member.
                new AccountDetailNavigator(new WeakReference<>(this)).launchTransactionEntry("cs//appl/cardfamilylist/memberlist/memberdetail", cardFamilyMobileOutput.getCardFamilyMembersMobileOutputList().get(0));
            } else if (cardFamilyMobileOutput.isDebitCard()) {
                new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//appl/cardfamilylist/debitlist", null, true);
            } else if(cardFamilyMobileOutput.isCommercialCard()){
                // Commercial cards bypass the route-based navigator and start their own activity
                // directly.
                startActivity(new Intent(this, CommercialCardApplicationActivity.class));
            }else {
                new AccountDetailNavigator(new WeakReference<>(this)).launchTransactionEntry("cs//appl/cardfamilylist/memberlist", cardFamilyMobileOutput);
            }
        } else {
            // Supplementary and virtual families pass the family itself, not a member, to member
            // detail.
            new AccountDetailNavigator(new WeakReference<>(this)).launchTransactionEntry("cs//appl/cardfamilylist/memberlist/memberdetail", cardFamilyMobileOutput);
        }
    }

    @Override
    public void onBackPressed() {
        if (selectedCard != null && selectedCard.getBackButtonReturnDiscoveryHub()) {
            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
            // Return to the existing discovery hub screen instead of stacking a new one
            navigator.intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
            navigator.launchServiceOrNavigate("cs//dashboard/discoverhub", null, false);
        } else {
            // Without the flag, or without a passed bean, normal back behaviour applies.
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
        
        // Any exception from the analytics call is caught and dropped, so a tracking failure never
        // escapes onDestroy.
        try {
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), null, null);
        }
        catch (Exception e) {

        };
    }

    @Override
    public final void onLayoutReady(Bundle state) {
        super.onLayoutReady(state);
        
        try {
            // Sent once the layout is ready; errors are caught and dropped as with the close
            // event.
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), null, null);
        }
        catch (Exception e) {

        };
    }
}
