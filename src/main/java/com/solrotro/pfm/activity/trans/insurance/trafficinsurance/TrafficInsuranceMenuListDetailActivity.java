/*
 * Shows one saved traffic insurance offer and lets the user either update it or convert it into a
 * policy. applySavedData stores the selected offer item, and createContentView reads it to build
 * three label/value rows (plate, insurance amount, policy end date) plus a footer with two
 * buttons. Each button sends the offer's offerItemValue to its own service request through
 * ServiceLauncher. On success it navigates with the returned output: update opens the product step
 * and convert opens the payment step.
 */
package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import app.core.TrafficInsuranceUpdateOfferRequest;
import app.core.TrafficInsuranceConvertPolicyRequest;
import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceOfferMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleCompleteMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry2ProductCompleteMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceMenuListItemMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.DetailRowAdapter;
import app.core.SectionedAdapter;

public class TrafficInsuranceMenuListDetailActivity extends RecyclerViewListActivity {

    /**
     * Set by applySavedData before createContentView reads it. The button listeners read it again
     * when they are clicked.
     */
    TrafficInsuranceMenuListItemMobileOutput menuListItem;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean oldOutput) {
        menuListItem = (TrafficInsuranceMenuListItemMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        // rootView is the base class field, so the inflated layout is both stored there and
        // returned as this screen's content.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_traffic_insurance_menu_list_detail, null);

        // headers stays empty, so the sectioned adapter below receives a zero-length section array
        // and no section title rows are set.
        List<SectionedAdapter.SectionHeader> headers = new ArrayList<>();
        // A raw list, so the detail rows can be handed to the base adapter as plain items.
        ArrayList items = new ArrayList<>();

        // The capacity of 3 matches the three rows added below. Each row pairs a localized label
        // with the matching value from the offer.
        List<OutputMobileData> menuListItemDetails = new ArrayList<>(3);
        menuListItemDetails.add(new OutputMobileData(getResources().getString(R.string.traffic_insurance_menu_list_detail_plate), menuListItem.plateStr));
        menuListItemDetails.add(new OutputMobileData(getResources().getString(R.string.traffic_insurance_menu_list_detail_amount), menuListItem.insuranceAmountStr));
        menuListItemDetails.add(new OutputMobileData(getResources().getString(R.string.traffic_insurance_menu_list_detail_due_date), menuListItem.policyEndDate));
        items.addAll(menuListItemDetails);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setVisibility(View.VISIBLE);

        // Inflated with the list as parent for its layout parameters but not attached. The row
        // adapter receives it below as its secondary view.
        LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.traffic_insurance_menu_list_detail_footer_layout, recyclerView, false);
        GBButton updateOfferBtn = footerLayout.findViewById(R.id.updateOfferBtn);
        GBButton convertPolicyBtn = footerLayout.findViewById(R.id.convertPolicyBtn);

        updateOfferBtn.setVisibility(View.VISIBLE);
        updateOfferBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TrafficInsuranceOfferMobileInput input = new TrafficInsuranceOfferMobileInput();
                // Both buttons identify the offer to the server only by offerItemValue.
                input.offerItemValue = menuListItem.offerItemValue;
                // Only a success callback is given. The null argument and
                // ErrorHandlingBehaviourDefault leave failures to the launcher's default handling.
                new ServiceLauncher(new WeakReference<>(TrafficInsuranceMenuListDetailActivity.this)).launch(
                        input,
                        new TrafficInsuranceUpdateOfferRequest(),
                        new ServiceLauncher.SuccessCallback() {

                            @Override
                            public void onSuccess(BaseOutputBean baseOutputBean) {
                                // The update service's reply is cast to the vehicle entry
                                // completion output, and that object is passed on to the
                                // entry2product page.
                                TrafficInsuranceEntry1VehicleCompleteMobileOutput output = (TrafficInsuranceEntry1VehicleCompleteMobileOutput) baseOutputBean;
                                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(TrafficInsuranceMenuListDetailActivity.this));
                                navigator.navigateToPage("cs//appl/insurance/trafficinsurance/entry2product", output, null, NavigationTarget.findRequestCode("cs//appl/insurance/trafficinsurance/entry2product"));
                            }
                        },
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);


            }
        });

        convertPolicyBtn.setVisibility(View.VISIBLE);
        convertPolicyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TrafficInsuranceOfferMobileInput input = new TrafficInsuranceOfferMobileInput();
                input.offerItemValue = menuListItem.offerItemValue;
                new ServiceLauncher(new WeakReference<>(TrafficInsuranceMenuListDetailActivity.this)).launch(
                        input,
                        new TrafficInsuranceConvertPolicyRequest(),
                        new ServiceLauncher.SuccessCallback() {

                            @Override
                            public void onSuccess(BaseOutputBean baseOutputBean) {
                                // Converting returns the product step's completion output, so the
                                // flow moves straight on to the payment page.
                                TrafficInsuranceEntry2ProductCompleteMobileOutput output = (TrafficInsuranceEntry2ProductCompleteMobileOutput) baseOutputBean;
                                AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(TrafficInsuranceMenuListDetailActivity.this));
                                navigator.navigateToPage("cs//appl/insurance/trafficinsurance/entry3payment", output, null, NavigationTarget.findRequestCode("cs//appl/insurance/trafficinsurance/entry3payment"));
                            }
                        },
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });

        // There is no primary view; the footer holding both buttons is the delegate's secondary
        // view.
        BaseRecyclerViewAdapter.AdapterDelegate listModelParameters = new DetailRowAdapter();
        listModelParameters.primaryView = null;
        listModelParameters.secondaryView = footerLayout;

        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, listModelParameters, items);

        SectionedAdapter.SectionHeader[] sectionsArray = new SectionedAdapter.SectionHeader[headers.size()];
        SectionedAdapter sectionedAdapter = new SectionedAdapter(this, R.layout.section_view, R.id.listTextView, adapter);
        // Sections are set before the adapter is attached to the list, and a full refresh is
        // requested after attaching.
        sectionedAdapter.setSections(headers.toArray(sectionsArray));
        recyclerView.setAdapter(sectionedAdapter);
        recyclerView.getAdapter().notifyDataSetChanged();

        return rootView;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TRAFFIC_INSURANCE;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Null: this detail screen defines no empty state.
        return null;
    }
}
