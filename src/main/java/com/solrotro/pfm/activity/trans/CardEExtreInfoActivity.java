/*
 * Shows a card's statement info page. applySavedData stores the card detail output and the
 * selected card from the page parameters. createContentView then builds a header from the card
 * product name and formatted number and fills a RecyclerView with four label/value rows. A footer
 * below the rows holds an update button, wired to EditButtonClickListener in every case, and a
 * cancel button that is shown and wired only when the detail says an address exists. The listeners
 * read selectedCard, cardDetail and title straight from this activity, so createContentView must
 * run after applySavedData.
 */
package com.solrotro.pfm.activity.trans;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.DetailRowAdapter;
import app.core.IntValued;

public class CardEExtreInfoActivity extends BaseTransactionActivity {
    /**
     * Both keys are the fully qualified class name with a suffix appended directly, with no
     * separator, ending for example in CardEExtreInfoActivityCARDS_KEY.
     */
    public static final String CARDS_KEY = CardEExtreInfoActivity.class.getName() + "CARDS_KEY";
    public static final String CARD_DETAIL_KEY = CardEExtreInfoActivity.class.getName() + "CARD_DETAIL_KEY";
    /**
     * Set to the info title in applySavedData and lengthened by CancelButtonClickListener;
     * getCustomTitle returns whichever value is current.
     */
    String title;
    /**
     * Both stay null until applySavedData runs, yet createContentView and the listeners
     * dereference them without checks.
     */
    TransCardMobileOutput selectedCard = null;
    CardDetailMobileOutput cardDetail = null;
    private ViewGroup contentContainer;
    private RecyclerView recyclerView;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCardEExtreDefine;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean parameters) {
        // Either cast throws ClassCastException if the saved output or the parameters are of
        // another type.
        this.cardDetail = (CardDetailMobileOutput) baseOutputBean;
        this.selectedCard = (((CardOperationsPageInitializationParameters) parameters).selectedCard);
        this.title = getResources().getString(R.string.myCardsExtreInfoTitle);
    }

    @Override
    public final String getCustomTitle() {
        return this.title;
    }

    @Override
    public final View createContentView() {
        // With a null parent the root view is inflated unattached and without parent-derived
        // layout params.
        this.contentContainer = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_card_eextre_info, null);
        this.recyclerView = (RecyclerView) this.contentContainer.findViewById(R.id.recyclerView);

        IdentityHeaderView cardHeader = (IdentityHeaderView) this.contentContainer.findViewById(R.id.extreIdentityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderRows = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        // IdentityHeaderBean is an inner class, so each row is created on the header instance,
        // with the product name row first and the number row second.
        IdentityHeaderView.IdentityHeaderBean title = cardHeader.new IdentityHeaderBean(this.selectedCard.cardProductName);
        IdentityHeaderView.IdentityHeaderBean number = cardHeader.new IdentityHeaderBean(this.selectedCard.formattedCardNum);
        identityHeaderRows.add(title);
        identityHeaderRows.add(number);
        cardHeader.populateRows(identityHeaderRows);

        // populateAdapter depends on recyclerView having been found above.
        populateAdapter();
        return this.contentContainer;
    }

    private void populateAdapter() {
        final String nameSurname = this.selectedCard.name + " " + this.selectedCard.surname;
        final String cardNumber = this.selectedCard.formattedCardNum;
        // When doesEextreAddressExist is false the row shows "-" whatever email holds.
        final String email = this.cardDetail.doesEextreAddressExist ? this.cardDetail.email : "-";
        final String type = this.cardDetail.eekstreKampanyasi;
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> grupList = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
        List<Object> list1 = new ArrayList<Object>();
        list1.add(new ComboItem(this.getResources().getString(R.string.myCardsExtreNameSurname), nameSurname));
        list1.add(new ComboItem(this.getResources().getString(R.string.myCardsExtreCardNumber), cardNumber));
        list1.add(new ComboItem(this.getResources().getString(R.string.myCardsExtreEmail), email));
        list1.add(new ComboItem(this.getResources().getString(R.string.myCardsExtreType), type));
        // The single group has no header and uses empty strings for its text fields.
        grupList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", list1, "", ""));
        // the adapter takes the rows of all groups as one flat list
        List<Object> flattenItems = new ArrayList<Object>();
        // With one group this yields the four rows in order: name, card number, email, type.
        for (BaseRecyclerViewAdapter.ListContainerModel group : grupList) {
            flattenItems.addAll(group.list);
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        BaseRecyclerViewAdapter.AdapterDelegate ad = new DetailRowAdapter();
        // The RecyclerView is given as parent only to resolve layout params; attachToRoot false
        // keeps the footer from being added to it.
        LinearLayout footerView = (LinearLayout) LayoutInflater.from(this.recyclerView.getContext())
                .inflate(R.layout.extre_info_footer_buttons, this.recyclerView, false);

        ((Button) footerView.findViewById(R.id.extre_update_button)).setOnClickListener(new EditButtonClickListener(this));
        // The same flag that picks the email text decides the cancel button, so cancel is offered
        // only alongside a real address.
        if (this.cardDetail.doesEextreAddressExist) {
            final Button cancel = (Button) footerView.findViewById(R.id.extre_cancel_button);
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(this.getResources().getString(R.string.myCardsExtreCancelButton));
            cancel.setOnClickListener(new CancelButtonClickListener(this));
        } else {
            ((Button) footerView.findViewById(R.id.extre_cancel_button)).setVisibility(View.GONE);
        }

        // the buttons are shown below the list
        ad.primaryView = null;
        ad.secondaryView = footerView;
        // The cast holds because flattenItems was created as an ArrayList.
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, ad, (ArrayList<Object>) flattenItems);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public final void onPageResume() {
        super.onPageResume();
    }
}
