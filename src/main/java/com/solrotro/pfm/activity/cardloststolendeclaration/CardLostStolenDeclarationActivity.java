/*
 * Shows the actions a user can take for a lost or stolen card as a list and launches the route for
 * the chosen action. applySavedData must run before createContentView. It stores the declaration
 * output and the optional card, creates the EventEntity delegate, and hands that delegate and the
 * action list to the parent list activity. createContentView then reads both to attach a header
 * that shows the information message. write receives an action item through the
 * EventEntity.RemoteActionCompatParcelizer interface and picks a service route by its action type.
 */
package com.solrotro.pfm.activity.cardloststolendeclaration;

import app.core.IntValued;
import app.core.AccountDetailNavigator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardLostStolenDeclarationParameters;
import com.solrotro.android.common.pageinitializationparameters.CardTemporaryCloseParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.cardloststolendeclaration.CardTemporaryCloseEntryInput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardLostStolenActionListItem;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardLostStolenDeclarationOutput;

import java.lang.ref.WeakReference;

import o.EventEntity;

/**
 * Card Lost/Stolen Declaration Page
 */

public class CardLostStolenDeclarationActivity extends RecyclerViewListActivity implements EventEntity.RemoteActionCompatParcelizer {

    /**
     * Card taken from the page parameters. It stays null when none were passed, and write then
     * launches the temporary close without card data.
     */
    private TransCardMobileOutput card;
    /**
     * List delegate created in applySavedData and given its header view later in
     * createContentView. It is the same instance passed to the parent, so views set on it
     * afterwards still reach the delegate the list was built with.
     */
    private EventEntity eventEntity;
    /**
     * Server output that holds the action list and the information message. createContentView
     * reads it, so it must be set first.
     */
    private CardLostStolenDeclarationOutput declarationOutput;

    @Override
    public final View createContentView() {
        this.rootView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_card_lost_stolen_declaration, this.rootView);
        initViews(this.rootView);

        // Inflated with the recycler view as parent only for layout params and not attached
        // (false), because the header is handed to the adapter delegate instead of being added
        // directly.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.header_view_card_lost_stolen_declaration, this.recyclerView, false);
        ((GBTextView) linearLayout.findViewById(R.id.information_message_textview)).setText(declarationOutput.informationMessage);

        // Header view for the action list
        BaseRecyclerViewAdapter.AdapterDelegate adapter = eventEntity;
        // primaryView carries the header, and secondaryView is cleared so no second extra view is
        // set.
        adapter.primaryView = linearLayout;
        adapter.secondaryView = null;

        return this.rootView;
    }

    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        declarationOutput = (CardLostStolenDeclarationOutput) baseOutputBean;
        // The parameters are optional. A bean of another type, or one with a null card, leaves the
        // card field unchanged.
        if (baseOutputBean2 != null && baseOutputBean2 instanceof CardLostStolenDeclarationParameters) {
            final CardLostStolenDeclarationParameters cardLostStolenDeclarationParameters = (CardLostStolenDeclarationParameters) baseOutputBean2;
            if (cardLostStolenDeclarationParameters.card != null) {
                card = cardLostStolenDeclarationParameters.card;
            }
        }

        eventEntity = new EventEntity(this);
        // The declaration's actions become the list contents.
        final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", declarationOutput.actions, null);
        // Passes the delegate and list model wrapped as the first bean. The second bean is null
        // because the page parameters were already consumed above.
        super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(eventEntity, listContainerModel), (BaseOutputBean) null);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_CARD_LOST_STOLEN_DECLARATION;
    }

    @Override
    public final boolean hasTabLayout() {
        return false;
    }

    @Override
    public final void write(final CardLostStolenActionListItem listItem) {
        // Matching is case-insensitive, and any action type other than the two below does nothing.
        final String actionType = listItem.actionType;

        // Temporary lock
        if ("TEMPORARY_CLOSE".equalsIgnoreCase(actionType)) {
            // Reads the field once into a local, so both null checks and the navigation see the
            // same card.
            final TransCardMobileOutput card = this.card;
            final WeakReference weakreference = new WeakReference<>(this);
            final CardTemporaryCloseEntryInput cardTemporaryCloseEntryInput = new CardTemporaryCloseEntryInput();
            if (card != null) {
                cardTemporaryCloseEntryInput.selectedCardItemValue = card.itemValue;
            }
            final CardTemporaryCloseParameters cardTemporaryCloseParameters = new CardTemporaryCloseParameters();
            if (card != null) {
                cardTemporaryCloseParameters.card = card;
            }
            // The card's itemValue goes to the entry input and the card object goes along as page
            // parameters. With no card, both beans are sent with those fields unset.
            new AccountDetailNavigator(weakreference).launchServiceAndFinish("cs//crds/loststolendeclaration/temporaryclose", (BaseInputBean) cardTemporaryCloseEntryInput, (BaseOutputBean) cardTemporaryCloseParameters);
        }
        // Close and Renew
        else if ("CLOSE_AND_RENEW".equalsIgnoreCase(actionType)) {
            // Close and renew opens its entry route with no input bean, so this page passes no
            // card data to it.
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//crds/card/closeupdate/entry", null, true);
        }

    }
}
