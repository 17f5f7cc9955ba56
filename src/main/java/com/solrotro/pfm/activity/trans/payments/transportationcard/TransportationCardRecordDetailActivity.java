/*
 * Shows one saved transportation card as a list of label and value rows above a footer of action
 * buttons. applySavedData stores the card record and the optional standing-order details.
 * createContentView reads them to build the rows and footer, so the record must be set first. Each
 * footer button and the balance row start another service call through AccountDetailNavigator,
 * with the TransportationCardRecordDetailActivity$N classes as click listeners and success
 * callbacks. onCreate and onDestroy mark the activity active and inactive in ActivityTracker.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.NumberFormatter;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardDeleteCardRecordConfirmMobileInput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardRecordMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardStandingOrderInformationMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.AdapterListeners;
import app.core.BalanceInquiryOutputType;
import o.ScreenContract;
import app.core.ActivityTracker;

public class TransportationCardRecordDetailActivity extends BaseAppStepActivity implements ScreenContract {
    /**
     * Card record set by applySavedData. setupItems reads its display fields and flags, and every
     * handler reads its itemValue to identify the card.
     */
    TransportationCardRecordMobileOutput recordOutput;
    ViewGroup rootView;

    RecyclerView recyclerView;
    /**
     * Standing-order details, set only when applySavedData receives a second bean and otherwise
     * null, in which case the detail rows are skipped.
     */
    TransportationCardStandingOrderInformationMobileOutput standingOrderOutput;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TRANSPORTATION_CARD_RECORD_DETAIL;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is marked active after super.onCreate, and onDestroy clears the mark before
        // calling super.onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        super.applySavedData(baseOutputBean, baseOutputBean1);
        // The first bean is cast unconditionally, so it must be a
        // TransportationCardRecordMobileOutput. It must also be non-null before createContentView
        // runs, because setupItems dereferences it.
        this.recordOutput = (TransportationCardRecordMobileOutput) baseOutputBean;

        // A null second bean leaves standingOrderOutput as it was, which is null on a fresh
        // activity.
        if (baseOutputBean1 != null) {
            this.standingOrderOutput = (TransportationCardStandingOrderInformationMobileOutput) baseOutputBean1;
        }
    }

    @Override
    public final View createContentView() {
        // Content is inflated into a new LinearLayout, and the RecyclerView inside it gets a
        // LinearLayoutManager so the rows stack in one vertical list.
        this.rootView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_transportation_card_record_detail, this.rootView);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Rows and footer are built only after the RecyclerView is found, because setupItems
        // inflates the footer against it and sets its adapter.
        setupItems();
        return this.rootView;
    }

    private void setupItems() {
        List<ComboItem> comboItems = new ArrayList<>();

        comboItems.add(new ComboItem(getResources().getString(R.string.transportation_card_record_name_label), this.recordOutput.recordName,
                0));
        comboItems.add(new ComboItem(getResources().getString(R.string.transportation_card_firm_card_label), this.recordOutput.firmName,
                0));
        comboItems.add(new ComboItem(getResources().getString(R.string.transportation_card_card_no_label), this.recordOutput.cardNumber,
                0));
        // The balance row is added only when hasBalanceInquiry is set. It is the only row built
        // with 2 instead of 0 as the last argument, and it shows a prompt text instead of a value.
        // onItemClick finds it by this label.
        if (this.recordOutput.hasBalanceInquiry) {
            comboItems.add(new ComboItem(getResources().getString(R.string.transportation_card_balance_label),
                    getResources().getString(R.string.transportation_card_inquiry_balance_label), 2));
        }

        // The standing-order row always appears, and its value says whether an order exists.
        comboItems.add(new ComboItem(getResources().getString(R.string.transportation_card_standing_order_label),
                this.recordOutput.hasStandingOrder
                        ? getResources().getString(R.string.transportation_card_existing_standing_order_label)
                        : getResources().getString(R.string.transportation_card_standing_order_not_existing_label),
                0));
        // Detail rows need both the flag and the fetched details. For example, hasStandingOrder
        // true with no second bean shows only the existing-order row.
        if (this.recordOutput.hasStandingOrder && this.standingOrderOutput != null) {
            comboItems.add(new ComboItem(getResources().getString(R.string.transportation_card_payment_tool_label),
                    this.standingOrderOutput.paymentToolFormatted, 0));
            comboItems.add(new ComboItem(getResources().getString(R.string.transportation_card_payment_period_label),
                    this.standingOrderOutput.paymentPeriod, 0));
            comboItems.add(new ComboItem(getResources().getString(R.string.transportation_card_payment_day_label),
                    this.standingOrderOutput.paymentDay, 0));
            // The amount is formatted with the grouping, two-decimal pattern and followed by a
            // space and the currency code. So 1234.5 with EUR reads 1,234.50 EUR in a locale that
            // uses comma grouping and dot decimals.
            comboItems.add(new ComboItem(getResources().getString(R.string.transportation_card_regular_payment_amount_label),
                    NumberFormatter.format(this.standingOrderOutput.paymentAmount.amount, "###,###,###,###,##0.00") + " " +
                            this.standingOrderOutput.paymentAmount.currencyCode, 0));
        }
        // The footer is inflated with the RecyclerView only for layout parameters (attach is
        // false) and reaches the adapter through AdapterListeners.
        LinearLayout footer =
                (LinearLayout) LayoutInflater.from(this.recyclerView.getContext())
                        .inflate(R.layout.transportation_card_record_detail_footer_view, this.recyclerView, false);
        // Exactly one standing-order branch is made visible: change and cancel when an order
        // exists, setup otherwise. Buttons that are not touched keep the visibility set in the
        // layout.
        if (this.recordOutput.hasStandingOrder) {
            Button changeStandingOrderButton =
                    (Button) footer.findViewById(R.id.change_standing_order_button);
            changeStandingOrderButton.setVisibility(View.VISIBLE);
            changeStandingOrderButton.setOnClickListener(new TransportationCardRecordDetailActivity$3(this));
            Button cancelStandingOrderButton =
                    (Button) footer.findViewById(R.id.cancel_standing_order_label);
            cancelStandingOrderButton.setVisibility(View.VISIBLE);
            cancelStandingOrderButton.setOnClickListener(new TransportationCardRecordDetailActivity$1(this));
        } else {
            Button setupStandingOrderButton =
                    (Button) footer.findViewById(R.id.setup_standing_order_button);
            setupStandingOrderButton.setVisibility(View.VISIBLE);
            setupStandingOrderButton.setOnClickListener(new TransportationCardRecordDetailActivity$5(this));
        }
        // The top-up, change-card-info, history and delete listeners are attached whatever the
        // standing-order state.
        Button topUpButton = (Button) footer.findViewById(R.id.tl_topup_button);
        topUpButton.setOnClickListener(new TransportationCardRecordDetailActivity$4(this));
        Button changeCardInfoButton = (Button) footer.findViewById(R.id.change_card_info_button);
        changeCardInfoButton.setOnClickListener(new TransportationCardRecordDetailActivity$10(this));
        Button topUpHistoryButton = (Button) footer.findViewById(R.id.topup_history_button);
        topUpHistoryButton.setOnClickListener(new TransportationCardRecordDetailActivity$8(this));
        Button deleteCardButton = (Button) footer.findViewById(R.id.delete_card_button);
        deleteCardButton.setOnClickListener(new TransportationCardRecordDetailActivity$6(this));

        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> containerModelArrayList = new ArrayList<>();
        // One container with no header holds all the rows, so the flattening loop below yields the
        // same items as comboItems.
        containerModelArrayList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", comboItems, ""));
        AdapterListeners adapterListeners = new AdapterListeners(null, footer);
        // Registers this activity, a ScreenContract, with the adapter, and onItemClick below
        // handles taps on the balance row.
        adapterListeners.listener = this;
        // the adapter gets the items of all containers as one flat list
        ArrayList items = new ArrayList<>();
        for (BaseRecyclerViewAdapter.ListContainerModel containerModel : containerModelArrayList) {
            items.addAll(containerModel.list);
        }
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, adapterListeners, items);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(ComboItem comboItem) {
        // Rows are matched by their display text against the same label resource setupItems used.
        // So only the balance row starts a request, and taps on any other row do nothing.
        if (comboItem.getDisplayName().equals(getResources().getString(R.string.transportation_card_balance_label))) {
            TransportationCardDeleteCardRecordConfirmMobileInput input = new TransportationCardDeleteCardRecordConfirmMobileInput();
            input.recordedCard = this.recordOutput.itemValue;
            // The reply goes to $2, which shows its message, and errors use the default handling.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new BalanceInquiryOutputType(), new TransportationCardRecordDetailActivity$2(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public final boolean isNavigationHidden() {
        return false;
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
