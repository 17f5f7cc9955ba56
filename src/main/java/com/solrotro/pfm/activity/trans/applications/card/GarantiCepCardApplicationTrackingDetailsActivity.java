/*
 * Card application tracking detail screen. applySavedData takes the detail output from the first
 * bean and the tapped tracking item from the second. When at least one application step exists, it
 * fills itemModel from the item's card data and the first step. onLayoutReady adds the hub header
 * button and lists itemModel and all steps as two sections. When the output allows opening card
 * usage or updating the delivery address, it also adds a footer with those buttons. openCardUsage
 * sends the activation request, whose results go to ActivateCardUsageReceiver and
 * ActivateCardUsageErrorReceiver.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.input.applications.card.CardsHubMobileInput;
import com.solrotro.pfm.output.applications.card.CardApplicationStatusDetailStepMobileOutput;
import com.solrotro.pfm.output.applications.card.CardTrackingItemMobileOutput;
import com.solrotro.pfm.output.applications.card.CreditCardApplicationTrackingDetailMobileModelOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.SessionManager;
import o.ActivateCardUsageRequest;
import o.CardApplicationTrackingDetailsDelegate;

public class GarantiCepCardApplicationTrackingDetailsActivity extends SectionedSelectionListActivity {

    /**
     * First entry of detailOutput.applicationSteps; its card state, application number, channel
     * and primary add flag go into itemModel.
     */
    private CardApplicationStatusDetailStepMobileOutput applicationStep;
    private CardTrackingItemMobileOutput cardTrackingItem;
    /**
     * Summary row for the first section. It stays null when there are no steps, and that section
     * is then left out.
     */
    public CardApplicationTrackingDetailsDelegate.write itemModel;
    /**
     * openCardUsage and UpdateDeliveryAddressClickListener read this field after the screen is
     * built, when the footer buttons are pressed.
     */
    CreditCardApplicationTrackingDetailMobileModelOutput detailOutput;

    /**
     * Null beans pass these casts, but non-null beans must be a
     * CreditCardApplicationTrackingDetailMobileModelOutput and a CardTrackingItemMobileOutput. The
     * tracking list's write passes the item in that second position.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean1, BaseOutputBean baseOutputBean2) {
        cardTrackingItem = (CardTrackingItemMobileOutput) baseOutputBean2;
        detailOutput = (CreditCardApplicationTrackingDetailMobileModelOutput) baseOutputBean1;
        // If the output is null or its step list is null or empty, applicationStep and itemModel
        // stay unset. When steps exist, cardTrackingItem must be non-null, because its fields are
        // read below.
        if (detailOutput != null && detailOutput.applicationSteps != null && detailOutput.applicationSteps.size() > 0) {
            applicationStep = detailOutput.applicationSteps.get(0);
            itemModel = new CardApplicationTrackingDetailsDelegate.write();
            CardApplicationTrackingDetailsDelegate.write detailModel = this.itemModel;
            detailModel.read = cardTrackingItem.cardImageUrl;
            detailModel.IconCompatParcelizer = cardTrackingItem.cardName;
            detailModel.MediaBrowserCompat$CustomActionResultReceiver = cardTrackingItem.cardOwner;
            detailModel.onReceiveResult = applicationStep.cardState;
            detailModel.RemoteActionCompatParcelizer = applicationStep.applicationNumber;
            detailModel.write = applicationStep.applicationChannel;
            detailModel.fromMediaItemList = applicationStep.primaryAddFlag;
        }
    }

    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_garanti_cep_application_tracking_details, (ViewGroup) null);
        return this.rootView;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        BaseActivity.HeaderButton menuItem = new BaseActivity.HeaderButton();
        menuItem.tag = "CARD_APPLICATION_HUB_MENU_ITEM";
        menuItem.iconResId = R.drawable.ic_header_add;
        headerButtons.put("CARD_APPLICATION_HUB_MENU_ITEM", menuItem);
        // When detailOutput is null, no sections, adapter or footer are built.
        if (detailOutput != null) {
            List<BaseRecyclerViewAdapter.ListContainerModel> list = new ArrayList<>();
            if (itemModel != null) {
                // The first section holds only itemModel; the second holds every application step
                // in the order the server sent them.
                List<Object> list2 = new ArrayList<>();
                list2.add(itemModel);
                list.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", list2, "", "", true));
            }
            if (detailOutput.applicationSteps != null) {
                list.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", detailOutput.applicationSteps, "", "", true));
            }
            // checkUpInd is read from the tapped item, so cardTrackingItem must be non-null here
            // even when there are no steps.
            CardApplicationTrackingDetailsDelegate cardApplicationTrackingDetailsAdapter = new CardApplicationTrackingDetailsDelegate(detailOutput, cardTrackingItem.checkUpInd);
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(cardApplicationTrackingDetailsAdapter, list);
            setupRecyclerView(this.rootView);
            // The footer is inflated only when at least one flag is set, and each button follows
            // its own flag. Example: cardOpenUsage true and updateDeliveryAddress false give a
            // footer with only the open-usage button.
            boolean openUsageButtonVisible = detailOutput.cardOpenUsage;
            boolean updateDeliveryButtonVisible = detailOutput.updateDeliveryAddress;
            if (openUsageButtonVisible || updateDeliveryButtonVisible) {
                // The recycler view is given as the parent for layout parameters, but the footer
                // is not attached (false), so the adapter can place it.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.recyclerView.getContext()).inflate(R.layout.card_application_tracking_detail_footer_buttons, this.recyclerView, false);
                GBButton openKartToUsageButton = (GBButton) linearLayout.findViewById(R.id.open_kart_to_usage);
                GBButton updateDeliveryAddress = (GBButton) linearLayout.findViewById(R.id.update_delivery_address);
                openKartToUsageButton.setVisibility(openUsageButtonVisible ? View.VISIBLE : View.GONE);
                updateDeliveryAddress.setVisibility(updateDeliveryButtonVisible ? View.VISIBLE : View.GONE);
                openKartToUsageButton.setOnClickListener(new OpenCardUsageClickListener(this));
                updateDeliveryAddress.setOnClickListener(new UpdateDeliveryAddressClickListener(this));
                // The footer goes into secondaryView and primaryView is cleared. This happens
                // before bindList, so the bound adapter already holds the footer.
                cardApplicationTrackingDetailsAdapter.primaryView = null;
                cardApplicationTrackingDetailsAdapter.secondaryView = linearLayout;
            }
            bindList(this.rootView, listArgs, true);
        }
    }

    /**
     * Same hub launch as on the list screen: the hub key opens cs//appl/cardfamilylist with a
     * CardsHubMobileInput marked setComeFromFixedVersion(true).
     */
    @Override
    public final void onHeaderButtonClicked(String s) {
        super.onHeaderButtonClicked(s);
        if ("CARD_APPLICATION_HUB_MENU_ITEM".equals(s)) {
            CardsHubMobileInput cardsHubMobileInput = new CardsHubMobileInput();
            cardsHubMobileInput.setComeFromFixedVersion(true);
            new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//appl/cardfamilylist", (BaseInputBean) cardsHubMobileInput, (BaseOutputBean) null);
        }
    }

    /**
     * The first argument is a fixed false here, whereas the list screen passes hasNoAvailableData.
     * The message is passed as a resolved string, not a resource id.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        EmptyStateModel noDataState = new EmptyStateModel(false, getString(R.string.no_data_text_card_app_tracking), R.drawable.icon_credit_card_no_data_big, false);
        noDataState.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION;
        return noDataState;
    }

    /**
     * Returns null for corporate users. For other users the click is logged and passed on as a
     * selection of the menu item under the hub key.
     */
    @Override
    public final View.OnClickListener getNoDataClickListener() {
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            return new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    GarantiCepCardApplicationTrackingDetailsActivity.this.onOptionsItemSelected(GarantiCepCardApplicationTrackingDetailsActivity.this.findMenuItemByKey("CARD_APPLICATION_HUB_MENU_ITEM"));
                }
            };
        }
        return null;
    }

    /**
     * Static, so the footer listener can call it with the activity it holds. It sends
     * detailOutput's card number as cardNum through ActivateCardUsageRequest, with the launcher's
     * default error-handling behaviour selected.
     */
    static void openCardUsage(GarantiCepCardApplicationTrackingDetailsActivity detailsActivity) {
        ActivateCardUsageMobileInput input = new ActivateCardUsageMobileInput();
        input.cardNum = detailsActivity.detailOutput.cardNumber;
        new ServiceLauncher(new WeakReference(detailsActivity)).launch(input, new ActivateCardUsageRequest(), new ActivateCardUsageReceiver(detailsActivity), new ActivateCardUsageErrorReceiver(detailsActivity), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
