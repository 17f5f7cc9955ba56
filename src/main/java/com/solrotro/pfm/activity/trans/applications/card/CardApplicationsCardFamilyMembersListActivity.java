/*
 * Lists the members of one card family and opens member detail for a tapped member. applySavedData
 * takes the selected CardFamilyMobileOutput, keeps it and its member list, and builds the list
 * arguments with MemberAdapterFactory. Its MemberViewHolder fills each row with image, name and
 * description, using the same row layout and view ids as the family list. selectedCard then drives
 * the screen title, the Adjust event chosen in onLayoutReady, and the family name attached to the
 * open and close analytics events. For that reason applySavedData must run with non-null data
 * before those methods.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.applications.card.CardFamilyMembersMobileOutput;
import com.solrotro.pfm.output.applications.card.CardFamilyMobileOutput;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.AdjustTracker;
import app.core.AnalyticsTracker;
import o.TurkishLetters;

public class CardApplicationsCardFamilyMembersListActivity extends RecyclerViewListActivity {
    /**
     * The family whose members are shown; it supplies the title, the tracking name and the member
     * list.
     */
    private CardFamilyMobileOutput          selectedCard;
    /**
     * Backs both the adapter and onItemClick, so row positions index directly into it.
     */
    private List<CardFamilyMembersMobileOutput> memberList;

    final class MemberViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        ImageView     imageView;
        GBTextView    descriptionText;
        GBTextView    nameText;

        public MemberViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(itemView, adapter, listener);

            imageView = (ImageView) AppConnectInternal.findViewById(itemView, R.id.card_applications_family_image);
            nameText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.card_applicaitons_family_name);
            descriptionText = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.card_applicaitons_family_description);

            itemView.setClickable(true);
        }

        @Override
        public final void bindData(Context context, Object itemModel, int position, boolean negativeBalance, BaseRecyclerViewAdapter.ViewHolder viewHolderModel) {
            // The row title comes from the member's own getCardFamilyName value.
            CardFamilyMembersMobileOutput cardFamilyMembersMobileOutput = (CardFamilyMembersMobileOutput) itemModel;

            nameText.setText(cardFamilyMembersMobileOutput.getCardFamilyName());
            
            Picasso.with(context).load(cardFamilyMembersMobileOutput.getImagePath())
                                           .placeholder(R.drawable.card_application_placeholder).into(imageView, null);
            
            // A null description falls back to the app name string.
            descriptionText.setText(cardFamilyMembersMobileOutput.getCardDescription() != null ? cardFamilyMembersMobileOutput.getCardDescription() : getResources().getString(R.string.app_name));
        }
    }

    final class MemberAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterModel, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new MemberViewHolder(itemView, adapterModel, listener);
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            // Same row layout as the family list screen, so the view ids looked up in
            // MemberViewHolder match it.
            return R.layout.row_type_activity_card_application_card_family_list;
        }

        private MemberAdapterFactory() {}
    }

    @Override
    public final void applySavedData(BaseOutputBean dataOutput, BaseOutputBean passedData) {
        if (dataOutput != null) {
            // Cast without a type check, so dataOutput must be a CardFamilyMobileOutput.
            selectedCard = (CardFamilyMobileOutput) dataOutput;
            memberList = selectedCard.getCardFamilyMembersMobileOutputList();
            this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new MemberAdapterFactory(),
                                                                                        new BaseRecyclerViewAdapter.ListContainerModel(false, "", memberList, null));
        }
    }

    @Override
    public final void onLayoutReady(Bundle state) {
        super.onLayoutReady(state);

        // Requires selectedCard to be set by applySavedData(), because it is dereferenced here.
        // Supplementary, debit and virtual families keep the default title. Every other family
        // gets the credit-card application title.
        if(selectedCard.isSupplementaryCard() || selectedCard.isDebitCard() || selectedCard.isVirtualCard()){

        }else {
            setTitle(R.string.activity_title_credit_card_application);
        }
        // At most one Adjust event is sent. "Bonus" is matched ignoring case, and the other two
        // names by case-sensitive substring, checked in that order. For example, "BONUS" sends the
        // first token and "Miles&Smiles Platinum" sends the second, while a name matching none
        // sends nothing.
        if (selectedCard != null && selectedCard.getCardFamilyName() != null) {
            if (selectedCard.getCardFamilyName().equalsIgnoreCase("Bonus")) {
                AdjustTracker.trackEvent("v8hta6");
            } else if(selectedCard.getCardFamilyName().contains("Miles&Smiles")){
                AdjustTracker.trackEvent("apj5d1");
            }else if(selectedCard.getCardFamilyName().contains("Shop&Fly")){
                AdjustTracker.trackEvent("x7wtpz");
            }
        }

        try {
            // The family name goes as the last argument; exceptions from the call are caught and
            // dropped.
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), null, selectedCard.getCardFamilyName());
        }
        catch (Exception e) {

        };
    }

    @Override
    public final String getCustomTitle() {
        // Uses the same three flags as onLayoutReady: those families keep the base title, and any
        // other family shows its name passed through TurkishLetters.toLatinLowerCase.
        if (selectedCard.isSupplementaryCard() || selectedCard.isDebitCard() || selectedCard.isVirtualCard()) {
            return super.getCustomTitle();
        } else {
            return TurkishLetters.toLatinLowerCase(selectedCard.getCardFamilyName());
        }
    }

    @Override
    public final void onItemClick(View v, int position, int viewType, int action) {
        super.onItemClick(v, position, viewType, action);
        // Every member goes to the same member-detail route, carrying the member object at the
        // tapped position.
        new AccountDetailNavigator(new WeakReference<>(this)).launchTransactionEntry("cs//appl/cardfamilylist/memberlist/memberdetail", memberList.get(position));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the setActive(false) call in onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
        
        try {
            // Runs after super.onDestroy; any exception from the analytics call is caught and
            // dropped.
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), null, selectedCard.getCardFamilyName());
        }
        catch (Exception e) {

        };
    }
}
