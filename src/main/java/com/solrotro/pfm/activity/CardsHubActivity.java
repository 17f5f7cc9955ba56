/*
 * Runs a two-tab card hub page, with credit cards in tab 0 and debit cards in tab 1, on top of a
 * sectioned, tabbed list activity. onStart wires the two fragments found in the layout and picks
 * the first tab. The loadCreditCards and loadDebitCards methods fetch card lists through
 * TransCardsService. The credit result is merged into the shared allCardsOutput model, which is
 * also written to SessionStore. The debit result goes straight to its fragment. onCardSelected and
 * onActivateCardUsage receive taps from the fragments and branch on the item's runtime type to
 * open detail routes, dialogs or further service calls.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.DebitCardOperationsPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.constants.sme.SmeActivitiesConstants;
import com.solrotro.pageinitializationparameters.DebitPrepaidComparisionPageOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.activity.trans.applications.card.ActivateCardUsageMobileInput;
import com.solrotro.pfm.activity.trans.applications.card.ActivateCardUsageMobileOutput;
import com.solrotro.pfm.fragments.CardsHubFragment;
import com.solrotro.pfm.fragments.DebitCardsHubFragment;
import com.solrotro.pfm.input.accountsandproducts.CardDetailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardPackageDetailInput;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardCancelNwEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardChangeInfoEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.sme.SmeAllActivitiesMobileInput;
import com.solrotro.pfm.input.applications.card.CardsHubMobileInput;
import com.solrotro.pfm.input.mycards.DebitCardAddRemoveAccountEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AllCardsAccountsSummaryMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.AllCardsMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailPoseidonCustomArgs;
import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoWithTotalDebtMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.cardlistrowdata.CardRowDataOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesPageData;
import com.solrotro.pfm.services.sme.SmeActivitiesService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.List;

import o.ActivateCardUsageRequest;
import core.CardPackageDetailTask;
import app.core.PoseidonCardChecks;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.AnalyticsTracker;
import o.ServiceResponseCallback;
import o.ServiceInvocationHandler;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.SubMenuItem;
import app.core.TransCardsService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as both selection and action listener for the card fragments. The class relies on onStart
 * having run before any tab change, resume, card tap or load callback, because these read
 * creditCardsFragment and debitCardsFragment.
 */
public class CardsHubActivity extends SectionedSelectionListActivity implements CardsHubFragment.OnCardSelectedListener, CardsHubFragment.OnCardActionListener {

    /**
     * Fragment for tab 0, looked up by id on the first onStart only and reused afterwards.
     */
    CardsHubFragment creditCardsFragment;
    /**
     * Fragment for tab 1. Its containsKey stays null until loadDebitCards hands it a result, and
     * onTabChanged uses that null to decide whether to load.
     */
    DebitCardsHubFragment debitCardsFragment;
    /**
     * Shared card model. applySavedData sets it, and loadCreditCards creates it when null and then
     * merges into it. onCardSelected reads isFullVersion from it for prepaid cards, so it must be
     * set before a prepaid card is tapped.
     */
    AllCardsMobileModelOutput allCardsOutput;
    /**
     * Makes the fragment lookup and wiring in onStart happen once per activity instance.
     */
    private boolean isFirstStart = true;
    /**
     * Set false on the first onStart, and true on every later onStart and after a refresh in
     * onPageResume. onCardSelected copies it into needServiceCall for non-commercial debit cards.
     */
    private boolean isReturning = true;

    @Override
    public void onStart() {
        super.onStart();
        // The first start does the setup. Later starts only mark the page as returning, so the
        // fragments keep their listeners and the tab stays where the user left it.
        if (isFirstStart) {
            isReturning = false;
            creditCardsFragment = (CardsHubFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.cards_hub_credit_fragment);
            debitCardsFragment = (DebitCardsHubFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.cards_hub_debit_fragment);
            // The empty-state button of the credit fragment acts like the header add button. It
            // looks up the menu item registered under the key in onLayoutReady, and if that item
            // is not found the tap does nothing beyond the click event.
            creditCardsFragment.getText = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    MenuItem flags = findMenuItemByKey("CARD_APPLICATION_HUB_MENU_ITEM");
                    if (flags != null) {
                        onOptionsItemSelected(flags);
                    }
                }
            };
            // Tells the credit fragment which no-data button kind to show. The debit fragment gets
            // its own kind a few lines below.
            creditCardsFragment.getRating = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_CARD_APPLICATION;
            debitCardsFragment.getText = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    MenuItem flags = findMenuItemByKey("CARD_APPLICATION_HUB_MENU_ITEM");
                    if (flags != null) {
                        onOptionsItemSelected(flags);
                    }
                }
            };
            debitCardsFragment.getRating = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_DEBIT_CARD_APPLICATION;
            // The credit fragment draws from stored data before the tab choice below, so its
            // containsKey and isEmptyState reflect that data when they are checked.
            creditCardsFragment.showStoredCards();
            // Opens the credit tab when it has cards and the debit tab when it is empty. If
            // containsKey is still null, neither tab is selected here.
            if (creditCardsFragment.containsKey != null) {
                if (!creditCardsFragment.isEmptyState()) {
                    selectTabByIndex(0);
                } else {
                    selectTabByIndex(1);
                }
            }
        }else {
            isReturning = true;
        }
        // Cleared after either branch, so only the very first start takes the setup path.
        isFirstStart = false;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        allCardsOutput = (AllCardsMobileModelOutput) baseOutputBean;
        SessionStore.put(CardsHubFragment.RemoteActionCompatParcelizer,
                allCardsOutput);
    }

    @Override
    public final void onTabChanged(String tabTitle, int tabId) {
        super.onTabChanged(tabTitle, tabId);
        if (tabId == 1 && debitCardsFragment.containsKey == null) {
            loadDebitCards();
            AnalyticsTracker.trackScreen(this, getString(R.string.page_name_credit_cards)
                    + " : " + getString(R.string.tab_name_debit_cards));
        } else if (tabId == 1 && debitCardsFragment != null) {
            debitCardsFragment.scrollToTop();
            AnalyticsTracker.trackScreen(this, getString(R.string.page_name_credit_cards)
                    + " : " + getString(R.string.tab_name_debit_cards));
        }
        if (tabId == 0 && creditCardsFragment != null) {
            creditCardsFragment.scrollToTop();
            AnalyticsTracker.trackScreen(this, getString(R.string.page_name_credit_cards)
                    + " : " + getString(R.string.tab_name_credit_cards));
        }
    }

    @Override
    public final View[] createTabContentViews() {
        // The order of the returned views and the order of addTextTab calls must match. Index 0 is
        // the credit list and index 1 the debit list, which is what selectTabByIndex, onTabChanged
        // and onPageResume assume.
        View creditCardContent = LayoutInflater.from(this).inflate(R.layout.tab_content_credit_card_list, null);
        View debitCardContent = LayoutInflater.from(this).inflate(R.layout.tab_content_debit_card_list, null);
        View tabContentViews[] = {creditCardContent, debitCardContent};
        addTextTab(getResources().getString(R.string.credit_card_tab_name));
        addTextTab(getResources().getString(R.string.debit_card_tab_name));
        return tabContentViews;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Supplies the no-data text and large icon used by the base page's empty state. The two
        // booleans are passed as false.
        return new EmptyStateModel(false, R.string.no_data_kartlar, R.drawable.icon_credit_card_no_data_big, false);
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        // When the page was not opened from a notification, the sub-menu item is set to the cards
        // route. The sub-menu title is set in either case.
        if (!fromNotification) {
            SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//crds"));
        }
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.ic_cards_text));
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        // The header button is registered under "CARD_APPLICATION_HUB_MENU_ITEM". That is the key
        // the empty-state listeners and getAddButtonClickListener look up with findMenuItemByKey,
        // and the action string that onHeaderButtonClicked matches.
        super.onLayoutReady(savedInstanceState);
        BaseActivity.HeaderButton item = new BaseActivity.HeaderButton();
        item.tag = "CARD_APPLICATION_HUB_MENU_ITEM";
        item.iconResId = R.drawable.ic_header_add;
        headerButtons.put("CARD_APPLICATION_HUB_MENU_ITEM", item);
    }

    /**
     * Builds a fresh listener on each call, with the same behaviour as the empty-state listeners
     * set in onStart.
     */
    public final View.OnClickListener getAddButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                MenuItem flags = findMenuItemByKey("CARD_APPLICATION_HUB_MENU_ITEM");
                if (flags != null) {
                    onOptionsItemSelected(flags);
                }
            }
        };
    }

    @Override
    public final void onHeaderButtonClicked(String action) {
        super.onHeaderButtonClicked(action);
        // Only the add button's action is handled here. Every other action is left to the base
        // class call above.
        if ("CARD_APPLICATION_HUB_MENU_ITEM".equals(action)) {
            CardsHubMobileInput cardsHubMobileInput = new CardsHubMobileInput();
            // Marks the card-application input before the family-list route is launched, and the
            // launch finishes this page.
            cardsHubMobileInput.setComeFromFixedVersion(true);
            new AccountDetailNavigator(new WeakReference<>(this))
                    .launchServiceAndFinish("cs//appl/cardfamilylist", (BaseInputBean) cardsHubMobileInput, (BaseOutputBean) null);
        }
    }

    @Override
    public final void onPageResume() {
        // Re-applies the sub-menu item and title on every resume, even when the page came from a
        // notification, because another page may have replaced them.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//crds"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.ic_cards_text));
        // Reloads only when the refreshable flag is set, and clears it afterwards, so one request
        // to refresh causes one reload. The page is then also treated as returning.
        if (refreshable) {
            // Forces the credit tab when the credit fragment has no data yet.
            if (creditCardsFragment.containsKey == null) {
                selectTabByIndex(0);
            }
            // On tab 0 only credit cards reload. On tab 1 both lists reload, since the credit
            // model in SessionStore is shared with other flows.
            if (getSelectedTabPosition2() == 0) {
                loadCreditCards();
            } else if (getSelectedTabPosition2() == 1) {
                loadCreditCards();
                loadDebitCards();
            }
            refreshable = false;
            isReturning = true;
        }
    }

    @Override
    public final void onCardSelected(Object selectedItem) {
        // Dispatches on the runtime type of the tapped item: credit card, debit card, prepaid card
        // or account summary. A null or any other type falls through every branch and nothing
        // happens.
        if (selectedItem != null && selectedItem instanceof TransCardMobileOutput) {
            final TransCardMobileOutput cardItem = (TransCardMobileOutput) selectedItem;
            final CardDetailMobileInput cardDetailInput = new CardDetailMobileInput();
            cardDetailInput.card = cardItem.itemValue;
            // Physical credit cards can stop at a dialog or a package lookup before the details
            // route. Virtual ones go straight to the virtual detail route.
            if (!cardItem.cardVirtualOrNot) {
                // Branch-delivered cards never reach the details page from here. The dialog offers
                // only OK or a jump to the application tracking list.
                if (cardItem.isBranchDeliveredCard) {
                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.information_text),
                            getResources().getString(R.string.branch_delivery_card_info), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL
                            , GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.button_text_ok), getResources().getString(R.string.buton_title_card_application_tracking));
                    dialog.buttonListener = new GTDialog.ButtonListener() {

                        @Override
                        public final void onButtonClick(int dialogButtonType) {
                            // Button id -1 just closes the dialog. Id -2 closes it and opens
                            // "cs//cardapplicationtracking/list". Any other id leaves the dialog
                            // open.
                            if (-1 == dialogButtonType) {
                                dialog.dismiss();
                            } else if (-2 == dialogButtonType) {
                                dialog.dismiss();
                                new AccountDetailNavigator(new WeakReference<>(CardsHubActivity.this)).launchServiceOrNavigate("cs//cardapplicationtracking/list", null, true);
                            }
                        }
                    };
                    // getArguments can return null, so the flag is only added when a bundle
                    // exists.
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    dialog.show(getSupportFragmentManager(), "PUBLIC_PARAMATIK_DIALOG");
                    return;
                } else if (PoseidonCardChecks.hasBothNetworkPacks(cardItem) || PoseidonCardChecks.isOnlyCloseNetworkPack(cardItem)) {
                    CardPackageDetailInput cardPackageListOpInput = new CardPackageDetailInput();
                    cardPackageListOpInput.card = cardItem.itemValue;
                    new ServiceLauncher(new WeakReference<>(this))
                            .launch(cardPackageListOpInput, new CardPackageDetailTask(),
                                    new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public final void onSuccess(BaseOutputBean packageListOp) {
                                            CardDetailPoseidonCustomArgs args = new CardDetailPoseidonCustomArgs();
                                            args.card = cardItem;
                                            // The package list and its size both come from the
                                            // same response. For a response with 3 packages,
                                            // numberOfPack is 3.
                                            args.packageList = ((CardPackageInfoWithTotalDebtMobileOutput) packageListOp).packageList;
                                            args.numberOfPack = ((CardPackageInfoWithTotalDebtMobileOutput) packageListOp).packageList.size();
                                            args.isFromRGADashboard = false;
                                            new AccountDetailNavigator(new WeakReference<>(CardsHubActivity.this)).launchServiceAndFinish("cs//crds/details", cardDetailInput, args);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    return;
                }
                // Plain physical cards pass the tapped item itself as the page argument instead of
                // building custom args.
                new AccountDetailNavigator(new WeakReference<>(this))
                        .launchServiceAndFinish("cs//crds/details", cardDetailInput,
                                cardItem);
            } else {
                // Virtual cards skip the branch-delivery and package checks entirely.
                new AccountDetailNavigator(new WeakReference<>(this))
                        .launchServiceAndFinish("cs//crds/virtualdetail",
                                cardDetailInput, cardItem);
            }
        } else if (selectedItem != null && selectedItem instanceof CardListMobileOutput) {
            final CardListMobileOutput cardItem = (CardListMobileOutput) selectedItem;
            // A debit card without an account asks the user what to do before any page opens.
            if (cardItem.isDebitWithoutAccount) {
                final GTDialog dialog = GTDialog.newInstanceWithThreeButtons(getResources().getString(R.string.debit_without_account_message_title),
                        getResources().getString(R.string.debit_without_account_message), GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE
                        , GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.paracard_cancel_button),
                        getResources().getString(R.string.no_dont_want_text), getResources().getString(R.string.yes_i_want_text));
                if (dialog.getArguments() != null) {
                    dialog.getArguments().putBoolean("EXTRA_PRIMARY_BUTTONS", true);
                }
                dialog.show(getSupportFragmentManager(), "APP_RATE_DIALOG");
                final CardsHubActivity activity = this;
                dialog.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public final void onButtonClick(int buttonId) {
                        // Button id -3 opens add/remove account for the card, and id -1 opens the
                        // cancel entry for it. Every id, including the remaining button, then
                        // dismisses the dialog.
                        if (buttonId == -3) {
                            DebitCardAddRemoveAccountEntryMobileInput addRemoveAccountInput = new DebitCardAddRemoveAccountEntryMobileInput();
                            addRemoveAccountInput.card = cardItem.itemValue;
                            DebitCardOperationsPageInitializationParameters parameters = new DebitCardOperationsPageInitializationParameters(cardItem);
                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceAndFinish("cs//crds/operations/addremoveaccount/addrmventry",
                                    (BaseInputBean) addRemoveAccountInput, (BaseOutputBean) parameters);
                        } else if (buttonId == -1) {
                            DebitCardCancelNwEntryMobileInput cancelInput = new DebitCardCancelNwEntryMobileInput();
                            cancelInput.cardItem = cardItem.itemValue;
                            new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceAndFinish("cs//crds/operations/dbtcardcancelnwentry",
                                    cancelInput, cardItem);
                        }
                        dialog.dismiss();
                    }
                };
            } else if (cardItem.virtualDebitCard) {
                DebitPrepaidComparisionPageOutput paraCardDetailOutput = new DebitPrepaidComparisionPageOutput();
                paraCardDetailOutput.isTrial = false;
                paraCardDetailOutput.isPrepaidCard = false;
                paraCardDetailOutput.prepaidCardParam = null;
                paraCardDetailOutput.atmCardParam = cardItem;
                DebitCardChangeInfoEntryMobileInput debitCardChangeInfoInput = new DebitCardChangeInfoEntryMobileInput();
                debitCardChangeInfoInput.card = cardItem.itemValue;
                // A service call is requested only for a non-commercial card on a returning page.
                // For example, a first visit gives isReturning false and so false, and a
                // commercial card always gives false.
                debitCardChangeInfoInput.needServiceCall = !cardItem.isCommercialDebit && isReturning;
                new AccountDetailNavigator(new WeakReference<>(this))
                        .launchServiceAndFinish("cs//prdcts/igcrds/paravirtualdetail", (BaseInputBean) debitCardChangeInfoInput, (BaseOutputBean) paraCardDetailOutput);
            } else {
                // Plain debit cards fill the comparison page with the debit card as the ATM
                // parameter and no prepaid parameter, marked as neither trial nor prepaid.
                DebitPrepaidComparisionPageOutput paraCardDetailOutput = new DebitPrepaidComparisionPageOutput();
                paraCardDetailOutput.isTrial = false;
                paraCardDetailOutput.isPrepaidCard = false;
                paraCardDetailOutput.prepaidCardParam = null;
                paraCardDetailOutput.atmCardParam = cardItem;
                DebitCardChangeInfoEntryMobileInput debitCardChangeInfoInput = new DebitCardChangeInfoEntryMobileInput();
                debitCardChangeInfoInput.card = cardItem.itemValue;
                debitCardChangeInfoInput.needServiceCall = !cardItem.isCommercialDebit && isReturning;
                new AccountDetailNavigator(new WeakReference<>(this))
                        .launchServiceAndFinish("cs//prdcts/igcrds/paradetail", (BaseInputBean) debitCardChangeInfoInput, (BaseOutputBean) paraCardDetailOutput);
            }
        } else if (selectedItem instanceof TransPrepaidCardMobileOutput) {
            final TransPrepaidCardMobileOutput resultItem = (TransPrepaidCardMobileOutput) selectedItem;
            DebitPrepaidComparisionPageOutput comparisionPageOutput = new DebitPrepaidComparisionPageOutput();
            // Prepaid cards are shown as a trial when the stored model is not a full version. This
            // reads allCardsOutput, which must already be set.
            comparisionPageOutput.isTrial = !allCardsOutput.isFullVersion;
            comparisionPageOutput.isPrepaidCard = true;
            comparisionPageOutput.prepaidCardParam = resultItem;
            comparisionPageOutput.atmCardParam = null;
            new AccountDetailNavigator(new WeakReference<>(this))
                    .launchServiceOrNavigate("cs//prdcts/igcrds/prepaiddetail", comparisionPageOutput, false);
        } else if (selectedItem instanceof AllCardsAccountsSummaryMobileModelOutput) {
            // Creates a dynamic proxy for the service interface. Each method call on it is handled
            // by ServiceInvocationHandler, which is built with this activity.
            SmeActivitiesService smeActivitiesService = (SmeActivitiesService) Proxy
                    .newProxyInstance(SmeActivitiesService.class.getClassLoader(),
                            new Class[]{SmeActivitiesService.class}, new ServiceInvocationHandler(this));
            SmeAllActivitiesMobileInput smeAllActivitiesMobileInput = new SmeAllActivitiesMobileInput();
            // Asks for the recent tab of card activities, with an empty tag option, every status
            // and the all-product activities mode.
            smeAllActivitiesMobileInput.setTab(SmeActivitiesConstants.Tab.RECENT.getName());
            smeAllActivitiesMobileInput.setProductType(SmeActivitiesConstants.ProductType.CARDS.getProductTypeName());
            smeAllActivitiesMobileInput.setTagOption("");
            smeAllActivitiesMobileInput.setStatusOption(SmeActivitiesConstants.DebitOption.ALL_OF_THEM.getValue());
            smeAllActivitiesMobileInput.setAllProductActivitiesActivity(true);
            final CardsHubActivity activity = this;
            smeActivitiesService.callAllActivitiesService(smeAllActivitiesMobileInput)
                    .send(new ServiceResponseCallback() {
                        @Override
                        public final void onResponse(Object response) {
                            // The response is cast without a check. The page data repeats the tab,
                            // product type and option of the request, so the opened page starts in
                            // the same state.
                            SmeAllActivitiesMobileOutput smeAllActivitiesMobileOutput = (SmeAllActivitiesMobileOutput) response;
                            SmeAllActivitiesPageData output = new SmeAllActivitiesPageData();
                            output.setTab(SmeActivitiesConstants.Tab.RECENT);
                            output.setProductType(SmeActivitiesConstants.ProductType.CARDS.getProductTypeName());
                            output.setCreditDebitOption(SmeActivitiesConstants.DebitOption.ALL_OF_THEM.getValue());
                            // Opens the activities page with the response as its output, and with
                            // the request code that NavigationTarget gives for the same route.
                            new AccountDetailNavigator(new WeakReference<>(activity))
                                    .navigateToPage("cs//crds/smecrdactivies",
                                            (BaseOutputBean) smeAllActivitiesMobileOutput, output, NavigationTarget.findRequestCode("cs//crds/smecrdactivies"));
                        }
                    });
        }
    }

    /**
     * Requests the first page of credit cards with total limits and without the virtual-only list.
     * The result is merged into allCardsOutput instead of replacing it, so fields this call does
     * not touch are kept.
     */
    private void loadCreditCards() {
        TransCardsMobileInput transCardsMobileInput = new TransCardsMobileInput();
        transCardsMobileInput.currentOffset = "";
        transCardsMobileInput.totalLimitNeed = true;
        transCardsMobileInput.firstRequest = true;
        transCardsMobileInput.virtualCardList = false;
        transCardsMobileInput.sessionKey = "ANDROIDtransCARDkey";

        new AccountDetailNavigator(new WeakReference<>(this))
                .launch(transCardsMobileInput,
                        new TransCardsService(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                AllCardsMobileModelOutput output = (AllCardsMobileModelOutput) baseOutputBean;
                                if (output != null) {
                                    // Creates the model when neither applySavedData nor an earlier
                                    // load has set it.
                                    if (allCardsOutput == null) {
                                        allCardsOutput = new AllCardsMobileModelOutput();
                                    }
                                    // When a flag is set, the list container and its transCards
                                    // are taken from the response. When a flag is clear, the
                                    // container is still taken but its transCards are set to null,
                                    // so the fragment sees no cards for that group.
                                    if (output.userCreditCardsFlag) {
                                        allCardsOutput.userCreditCardsFlag = true;
                                        allCardsOutput.userCreditCards = output.userCreditCards;
                                        allCardsOutput.userCreditCards.transCards = output.userCreditCards.transCards;
                                    } else {
                                        allCardsOutput.userCreditCardsFlag = false;
                                        allCardsOutput.userCreditCards = output.userCreditCards;
                                        if (allCardsOutput.userCreditCards != null)
                                            allCardsOutput.userCreditCards.transCards = null;
                                    }
                                    // userDebitVirtualCards is only refreshed when the virtual
                                    // flag is set. When it is clear, the previous value stays in
                                    // the model.
                                    if (output.userVirtualCardsFlag) {
                                        allCardsOutput.userVirtualCardsFlag = true;
                                        allCardsOutput.userVirtualCards = output.userVirtualCards;
                                        if (allCardsOutput.userVirtualCards != null && output.userVirtualCards != null)
                                            allCardsOutput.userVirtualCards.transCards = (output.userVirtualCards.transCards);
                                        allCardsOutput.userDebitVirtualCards = output.userDebitVirtualCards;
                                    } else {
                                        allCardsOutput.userVirtualCardsFlag = false;
                                        allCardsOutput.userVirtualCards = output.userVirtualCards;
                                        if (allCardsOutput.userVirtualCards != null)
                                            allCardsOutput.userVirtualCards.transCards = null;
                                    }
                                } else {
                                    // A null response clears all four card flags and empties both
                                    // trans lists. The debit and prepaid flags are only cleared on
                                    // this path.
                                    if (allCardsOutput == null) {
                                        allCardsOutput = new AllCardsMobileModelOutput();
                                    }
                                    allCardsOutput.userCreditCardsFlag = false;
                                    allCardsOutput.userVirtualCardsFlag = false;
                                    allCardsOutput.userDebitCardsFlag = false;
                                    allCardsOutput.userPrepaidCardsFlag = false;
                                    if (allCardsOutput.userVirtualCards != null)
                                        allCardsOutput.userVirtualCards.transCards = null;
                                    if (allCardsOutput.userCreditCards != null)
                                        allCardsOutput.userCreditCards.transCards = null;
                                }
                                // Stores the merged model under the shared key, then redraws the
                                // credit fragment.
                                SessionStore.put(CardsHubFragment.RemoteActionCompatParcelizer, allCardsOutput);
                                creditCardsFragment.showStoredCards();
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    private void loadDebitCards() {
        // Uses the same first-page request as loadCreditCards, but with its own sessionKey and the
        // debit flag set.
        TransCardsMobileInput transDebitCardsMobileInput = new TransCardsMobileInput();
        transDebitCardsMobileInput.currentOffset = "";
        transDebitCardsMobileInput.totalLimitNeed = true;
        transDebitCardsMobileInput.firstRequest = true;
        transDebitCardsMobileInput.virtualCardList = false;
        transDebitCardsMobileInput.sessionKey = "ANDROIDtransDEBITCARDkey";
        transDebitCardsMobileInput.setForDebitCard(true);

        final CardsHubActivity activity = this;
        new AccountDetailNavigator(new WeakReference<>(this))
                .launch(transDebitCardsMobileInput, new TransCardsService(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                AllCardsMobileModelOutput output = (AllCardsMobileModelOutput) baseOutputBean;
                                // The response is not merged into allCardsOutput. It goes straight
                                // to the debit fragment when that fragment exists.
                                if (activity.debitCardsFragment != null) {
                                    DebitCardsHubFragment debitCardsHubFragment = activity.debitCardsFragment;
                                    // Throws when output is null, so a null response never reaches
                                    // the fragment.
                                    Intrinsics.checkNotNullParameter(output, "entryOutput");
                                    // Storing the result here makes later visits to the debit tab
                                    // scroll instead of reloading.
                                    debitCardsHubFragment.containsKey = output;
                                    debitCardsHubFragment.showCards(output);
                                }
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final void onActivateCardUsage(final Object selectedItem) {
        final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources()
                        .getString(R.string.opening_card_to_usage_confirmation),
                getResources().getString(R.string.opening_card_to_usage_confirmation_message), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL
                , GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes), getResources().getString(R.string.no));
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public final void onButtonClick(int buttonId) {
                if (-1 == buttonId) {
                    dialog.dismiss();
                    // Falls back to an empty item value when the item is neither a credit nor a
                    // debit card. The service is still called in that case.
                    String cardItemValue = "";
                    if (selectedItem != null && selectedItem instanceof TransCardMobileOutput) {
                        cardItemValue = ((TransCardMobileOutput) selectedItem).itemValue;
                    } else if (selectedItem != null && selectedItem instanceof CardListMobileOutput) {
                        cardItemValue = ((CardListMobileOutput) selectedItem).itemValue;
                    }
                    ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(CardsHubActivity.this));
                    ActivateCardUsageMobileInput activateCardUsageInput = new ActivateCardUsageMobileInput();
                    activateCardUsageInput.itemValue = cardItemValue;
                    serviceLauncher
                            .launch(activateCardUsageInput, new ActivateCardUsageRequest(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean baseOutputBean) {
                                    ActivateCardUsageMobileOutput activateCardUsageMobileOutput = (ActivateCardUsageMobileOutput) baseOutputBean;
                                    GTDialog activateCardUsageDialog = GTDialog.newInstance(activateCardUsageMobileOutput.popupTitle,
                                            activateCardUsageMobileOutput.popupMessage, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                                    if (activateCardUsageDialog.getArguments() != null) {
                                        activateCardUsageDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                                    }
                                    activateCardUsageDialog.buttonListener = new GTDialog.ButtonListener() {
                                        @Override
                                        public final void onButtonClick(final int buttonId) {
                                            // Only credit card items get a local update. For a
                                            // debit card the result dialog closes with no change
                                            // to its data.
                                            if (selectedItem != null && selectedItem instanceof TransCardMobileOutput) {
                                                TransCardMobileOutput transCardMobileOutput = ((TransCardMobileOutput) selectedItem);
                                                transCardMobileOutput.showActivateCardUsageButton = false;

                                                // Clear the tracking image tags and drop the tracking rows of the card.
                                                List<CardRowDataOutput> cardRowDataOutputListCopyTwo = transCardMobileOutput.cardListData.cardRows;
                                                int count = cardRowDataOutputListCopyTwo.size();
                                                // The loop runs backwards so that remove(index) only
                                                // shifts rows that have already been visited. For
                                                // rows [A tagged FOR_APP_TRACKING, B tagged
                                                // SHOW_APP_TRACKING_IMAGE], index 1 clears B's tag
                                                // and index 0 removes A, leaving [B] with an empty
                                                // tag.
                                                for (int index = count - 1; index >= 0; index--) {
                                                    if ("SHOW_APP_TRACKING_IMAGE".equals(cardRowDataOutputListCopyTwo.get(index).tag)) {
                                                        cardRowDataOutputListCopyTwo.get(index).tag = "";
                                                    } else if ("FOR_APP_TRACKING".equals(cardRowDataOutputListCopyTwo.get(index).tag)) {
                                                        cardRowDataOutputListCopyTwo.remove(index);
                                                    }
                                                }
                                                // The item was changed in place. The shared model is
                                                // stored again before the redraw.
                                                SessionStore.put(CardsHubFragment.RemoteActionCompatParcelizer,
                                                        allCardsOutput);
                                                // Redraws only while the credit tab is showing.
                                                if (getSelectedTabPosition2() == 0) {
                                                    creditCardsFragment.showStoredCards();
                                                }
                                            }
                                        }
                                    };
                                    if (CardsHubActivity.this != null) {
                                        activateCardUsageDialog.show(CardsHubActivity.this.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                                    }
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
                // Button id -2 only closes the confirm dialog. The id -1 branch above has already
                // closed it before starting the service call.
                if (-2 == buttonId) {
                    dialog.dismiss();
                }
            }
        };
        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.show(getSupportFragmentManager(), "PUBLIC_PARAMATIK_DIALOG");
    }

    /**
     * The card rows stand in the tabs' fragments, which hand a tap on to onCardSelected/onActivateCardUsage;
     * this page has no list of its own to select in.
     */
    @Override
    public final void onItemClick(View v, int position, int count, int viewType) {
    }

    /**
     * Returns a fixed false, so tab swiping is reported as turned off for this page.
     */
    public final boolean isTabSwipeEnabled() {
        return false;
    }

    @Override
    protected final boolean hasTabLayout() {
        return true;
    }

    @Override
    protected final boolean usesViewPager() {
        return true;
    }

    @Override
    public final boolean hasToolbar() {
        return true;
    }

    /**
     * The footer is reported as visible.
     */
    public final boolean isFooterVisible() {
        return true;
    }

    /**
     * No extra content view is supplied.
     */
    public final View getExtraContentView() {
        return null;
    }

    /**
     * The add button is reported as visible. Its listener comes from getAddButtonClickListener.
     */
    public final boolean isAddButtonVisible() {
        return true;
    }
}
