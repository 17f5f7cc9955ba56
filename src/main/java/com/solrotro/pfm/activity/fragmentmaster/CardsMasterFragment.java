/*
 * Shows a two-pane card screen: a card list on the left and, on the right, a four-tab pager with
 * card detail (tab 0), account summary (tab 1), current transactions (tab 2) and future
 * transactions (tab 3), plus action buttons for the selected card. When a card is chosen,
 * updateSelectedCard clears every cached result, picks a start tab and starts a chain of service
 * calls. The usual chain is pending provision, then the billing cycle, then card detail, which
 * finally refreshes the transactions fragment and lays out the buttons. Each result is kept in a
 * field and also written to SessionStore under the key the matching fragment reads, and only then
 * is that fragment told to refresh. Revisiting a tab reuses the cached field, so the service is
 * called again only while the cache is null. On tablets the pane width, tab mode and button layout
 * follow the display orientation: landscape shows fixed horizontal buttons and portrait builds
 * rows of two buttons.
 */
package com.solrotro.pfm.activity.fragmentmaster;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.trans.TransactionCreditCardPaymentActivity;
import com.solrotro.pfm.fragments.CardsListFragment;
import com.solrotro.pfm.fragments.CreditCardDetailFragment;
import com.solrotro.pfm.fragments.CreditCardFutureTransactionsFragment;
import com.solrotro.pfm.fragments.CreditCardTransactionsFragment;
import com.solrotro.pfm.fragments.CreditCardsAccountSummaryFragment;
import com.solrotro.pfm.input.accountsandproducts.CardAccountSummaryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardCurrentBillingCycleMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardDetailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardPackageDetailInput;
import com.solrotro.pfm.input.accountsandproducts.CardPendingProvisionMobileInput;
import com.solrotro.pfm.input.accountsandproducts.FirmPackageTransactionsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.FirmTransactionsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.VirtualCardsLimitChangeEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryInput;
import com.solrotro.pfm.input.moneytransfers.card.VirtualCardMoneyTransferEntryMobileInput;
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CashAdvanceInstallmentEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryDataMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleDataMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailPoseidonCustomArgs;
import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoWithTotalDebtMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPendingProvisionActivityMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryInitializationContainer;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashPastOperationsMobileContainerOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.CardAccountSummaryEntryMapping;
import app.core.CreditCardDetailExtras;
import app.core.CardFutureBillingCycleDataMapping;
import app.core.CardCurrentBillingCycleEntryMapping;
import app.core.InstallmentCardChecks;
import app.core.NoDataViews;
import core.CardPackageDetailTask;
import app.core.CardPendingProvisionMapping;
import app.core.PoseidonCardChecks;
import app.core.PostponeInstallmentExtras;
import core.NavigationTarget;
import app.core.ScreenUtils;
import app.core.SectionedAdapter;
import app.core.SessionStore;
import app.core.StateFlags;
import app.core.SubMenuItem;
import app.core.ActivityListener;
import app.core.CardAccountSummaryDataMapping;
import app.core.CardBillingCycleDataMapping;
import app.core.CardTransactionsEntryMapping;
import app.core.AccountDetailNavigator;

/**
 * Serves as the hosting step activity for the card screens; it implements the section item
 * listener only so that expand and collapse events reach the detail fragment through
 * onSectionExpandedChanged.
 */
public class CardsMasterFragment extends BaseAppStepActivity implements ActivityListener, SectionedAdapter.ItemEventListener {
    /**
     * Static, so the value is shared by every instance of this class. It holds the group restored
     * from SessionStore in onBundleReady, and -1 means no stored selection.
     */
    public static int selectedGroup = -1;
    /**
     * Pairs with selectedGroup: both are restored together or both are reset to -1.
     */
    public static int selectedChild = -1;
    /**
     * Static detail result for the selected card. It is null until loadCardDetail succeeds and is
     * reset to null whenever a different card is selected. Tab 0 reloads it while it is null, and
     * startDebtPayment reads it directly, so that action needs a loaded detail.
     */
    private static CardDetailMobileOutput cardDetailOutput = null;
    public LinearLayout rootLayout;
    /**
     * Filtered tab 2 data from loadTransactions. When tab 2 is revisited, onTabSelected restores
     * it to the fragment together with transactionsTag.
     */
    CardCurrentBillingCycleDataMobileOutput billingCycleData;
    /**
     * Filtered tab 3 data from loadFutureTransactions. It is restored with futureTag and
     * futureTerm when tab 3 is revisited.
     */
    CardCurrentBillingCycleDataMobileOutput futureBillingCycleData;
    /**
     * Filtered tab 1 data from loadAccountSummaryData, restored on a revisit of tab 1 whenever it
     * is non-null.
     */
    CardAccountSummaryDataMobileOutput accountSummaryData;
    /**
     * Tag that showMainLayout looks up to hide a no-data view placed inside the root layout.
     */
    public String noDataViewTag = CardsMasterFragment.class.getName() + "noDataViewTag";
    ArrayList<Integer> integerList = new ArrayList();
    /**
     * Created once on the first load and registered on tabLayout3. Every cache check and reload
     * for a tab runs through it.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Created on the first updateSelectedCard, not in createContentView, so the pager has no
     * adapter until a card is chosen.
     */
    TabPagerAdapter pagerAdapter;
    private TabLayout tabLayout3;
    private ViewPager viewPager5;
    private String cardDetailButtonKey = "BUTTON_CARD_DETAIL";
    /**
     * Unfiltered tab 1 entry from loadAccountSummary. A null value makes tab 1 fetch again, and
     * the error callback sets it back to null so the next visit retries.
     */
    private CardAccountSummaryEntryMobileOutput accountSummaryEntry;
    private String cardSummaryButtonKey = "BUTTON_CARD_SUMMARY";
    /**
     * Unfiltered tab 2 entry from loadBillingCycleWithTag. Tab 2 refetches only when both this
     * field and pendingProvisionOutput are null.
     */
    private CardCurrentBillingCycleEntryMobileOutput transactionsBillingCycleEntry;
    private String creditCardTransactionsButtonKey = "BUTTON_CREDIT_CARD_IN_TRANSACTIONS";
    private String creditCardTransactionsAfterButtonKey = "BUTTON_CREDIT_CARD_TRANSACTIONS_AFTER";
    /**
     * Tab 3 entry from loadCurrentBillingCycle. A null value makes tab 3 fetch on its next
     * selection.
     */
    private CardCurrentBillingCycleEntryMobileOutput futureBillingCycleEntry;
    /**
     * Stays true until the first updateSelectedCard builds the adapter and listeners. After that,
     * card changes take the shorter branch, which only reloads data.
     */
    public boolean firstLoad = true;
    /**
     * Result of loadPendingProvision, the first request in the tab 2 chain. It is pushed to the
     * transactions fragment under pendingEntryOutputTag.
     */
    private CardPendingProvisionActivityMobileModelOutput pendingProvisionOutput;
    /**
     * The card whose data the pager shows. It is set only in updateSelectedCard, and nearly every
     * action and load reads its itemValue as the request key.
     */
    TransCardMobileOutput selectedCard = null;
    /**
     * Card list data handed over through applySavedData and given to the list fragment in
     * createContentView. A card change sets it to null.
     */
    private TransCardMobileModelOutput transCardModelOutput = null;
    /**
     * Tag used by the last loadTransactions call. It is kept so that tab 2 can restore the filter
     * along with billingCycleData.
     */
    String transactionsTag = "";
    /**
     * Tag and term of the last loadFutureTransactions call, restored together with
     * futureBillingCycleData on tab 3.
     */
    String futureTag = "";
    String futureTerm = "";

    /**
     * Index of the current tab, kept in step by the tab and page listeners. Asynchronous callbacks
     * read it to choose the fragment they refresh. The default of 2 opens on transactions.
     */
    private int selectedTabPosition2 = 2;
    /**
     * Set by showErrorView once the root's children are removed. onConfigurationChanged then skips
     * its relayout, because the views it looks up are no longer attached.
     */
    private boolean viewReplaced = false;

    @Override
    public final void onBundleReady(Bundle fromNotifBundle) {
        // Publishes the submenu item and its resource title for other screens to read from
        // SessionStore.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//crds"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(2131100672));

        // Restores the list selection only when both keys are present. For example, a stored group
        // without a stored child sets both values to -1.
        if (SessionStore.get("SELECTED_GROUP") != null && SessionStore.get("SELECTED_CHILD") != null) {
            selectedGroup = (Integer) SessionStore.get("SELECTED_GROUP");
            selectedChild = (Integer) SessionStore.get("SELECTED_CHILD");
        } else {
            selectedGroup = -1;
            selectedChild = -1;

        }
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent. The result becomes the activity content, and every later
        // findViewById runs against it.
        rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.cards_main_fragment, null);
        Point size = new Point();
        // Display size in pixels; its width is the basis for the list pane's share of the screen.
        getWindowManager().getDefaultDisplay().getSize(size);
        tabLayout3 = (TabLayout) rootLayout.findViewById(R.id.card_tab_layout);
        viewPager5 = (ViewPager) rootLayout.findViewById(R.id.awesomepager);
        // Only tablets change the pane width and tab mode here; other devices keep the values from
        // the layout.
        if (GBApplication.isTablet()) {
            // a screen wider than tall counts as landscape
            int[] screenSize = ScreenUtils.getDisplaySize(this);
            if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                // Landscape gives the list pane 30% of the width. For example, a 1280 px wide
                // display gives 3 * 1280 / 10 = 384 px, with centred fixed tabs.
                rootLayout.findViewById(R.id.card_list_fragment).getLayoutParams().width = 3 * size.x / 10;
                tabLayout3.setTabGravity(TabLayout.GRAVITY_CENTER);
                tabLayout3.setTabMode(TabLayout.MODE_FIXED);
            } else {
                // Reads the size again. With an unchanged display, this branch is the case where
                // width is not greater than height.
                int[] currentScreenSize = ScreenUtils.getDisplaySize(this);
                if ((currentScreenSize[0] > currentScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
                    // Portrait gives the list pane 40% of the width. For example, 800 px gives 320
                    // px, and the tabs fill and scroll so that the titles fit.
                    rootLayout.findViewById(R.id.card_list_fragment).getLayoutParams().width = 4 * size.x / 10;
                    tabLayout3.setTabGravity(TabLayout.GRAVITY_FILL);
                    tabLayout3.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        }
        // The list fragment is declared in the layout, so it exists once inflation has run. It
        // receives whatever card model applySavedData left, which may still be null.
        CardsListFragment fragment = (CardsListFragment) getSupportFragmentManager().findFragmentById(R.id.card_list_fragment);
        fragment.onCardsLoaded(true, transCardModelOutput);
        return rootLayout;
    }

    /**
     * Rebuilds the portrait button grid from scratch: it hides the horizontal container, empties
     * the vertical one, collects the buttons that apply to selectedCard in a fixed order, and then
     * places them in rows of two.
     */
    private void buildVerticalButtons() {
        LinearLayout linearLayout = (LinearLayout) rootLayout.findViewById(R.id.horizontal_button_container);
        LinearLayout buttonContainer = (LinearLayout) rootLayout.findViewById(R.id.vertical_button_container);
        linearLayout.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.VISIBLE);
        // Removing the old rows first keeps repeated calls, such as on each rotation or detail
        // load, from stacking duplicate rows.
        buttonContainer.removeAllViews();
        ArrayList<Button> buttonList = new ArrayList();

        LayoutInflater buttonLayoutInflater = LayoutInflater.from(this);

        // Poseidon cards that have more than just the open-network pack get a first button that
        // opens the Poseidon firm flow.
        if (selectedCard != null && selectedCard.isPoseidonCard && !PoseidonCardChecks.isOnlyOpenNetworkPack(selectedCard)) {
            Button firm = (Button) buttonLayoutInflater.inflate(R.layout.submit_button, null);
            // Every button is inflated from the same layout, so a distinct id is derived from each
            // instance's hash code.
            firm.setId(firm.hashCode());
            firm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    startPoseidonFirm();
                }
            });
            firm.setText(this.getBaseContext().getResources().getString(2131104339));
            buttonList.add(firm);
        }
        // From here on selectedCard is read without a null check, so this method needs a selected
        // card. Virtual cards show debt payment only when debtPaymentAllowed is set, while
        // non-virtual cards always show it.
        if (selectedCard.cardVirtualOrNot) {
            if (selectedCard.debtPaymentAllowed) {
                Button cardDebtPaymentButton = (Button) buttonLayoutInflater.inflate(R.layout.submit_button, null);
                cardDebtPaymentButton.setId(cardDebtPaymentButton.hashCode());
                cardDebtPaymentButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // Records FROM_CARDS under the payment activity's origin key before
                        // navigating, so that the payment screen knows where it was started.
                        SessionStore.put(TransactionCreditCardPaymentActivity.WHERE_FROM_KEY, "FROM_CARDS");
                        startDebtPayment();
                    }
                });
                cardDebtPaymentButton.setText(this.getBaseContext().getResources().getString(2131101058));
                buttonList.add(cardDebtPaymentButton);
            }
        } else {
            Button cardDebtPaymentButton = (Button) buttonLayoutInflater.inflate(R.layout.submit_button, null);
            cardDebtPaymentButton.setId(cardDebtPaymentButton.hashCode());
            cardDebtPaymentButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    SessionStore.put(TransactionCreditCardPaymentActivity.WHERE_FROM_KEY, "FROM_CARDS");
                    startDebtPayment();
                }
            });
            cardDebtPaymentButton.setText(this.getBaseContext().getResources().getString(2131101058));
            buttonList.add(cardDebtPaymentButton);
        }

        // Poseidon cards that carry only the closed-network pack skip this whole block, so they
        // get no limit, transfer, cash advance or postpone buttons.
        if (!(selectedCard != null && selectedCard.isPoseidonCard && PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard))) {
            // A virtual card with limitUpdateAllowed gets this button. Its handler calls
            // openBranchFinder, which sends the limit-change entry request.
            if (selectedCard.cardVirtualOrNot && selectedCard.limitUpdateAllowed) {
                Button virtualCardLimitHistory = (Button) buttonLayoutInflater.inflate(R.layout.submit_button, null);
                virtualCardLimitHistory.setId(virtualCardLimitHistory.hashCode());
                virtualCardLimitHistory.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        openBranchFinder();
                    }
                });
                virtualCardLimitHistory.setText(this.getBaseContext().getResources().getString(2131105680));
                buttonList.add(virtualCardLimitHistory);
            }

            // A virtual card with moneyTransferAllowed gets a button whose handler calls
            // onFirmActivitiesClicked, which starts the virtual card money transfer entry.
            if (selectedCard.cardVirtualOrNot && selectedCard.moneyTransferAllowed) {
                Button virtualCardMoneyTransfer = (Button) buttonLayoutInflater.inflate(R.layout.submit_button, null);
                virtualCardMoneyTransfer.setId(virtualCardMoneyTransfer.hashCode());
                virtualCardMoneyTransfer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        onFirmActivitiesClicked();
                    }
                });
                virtualCardMoneyTransfer.setText(this.getBaseContext().getResources().getString(2131105681));
                buttonList.add(virtualCardMoneyTransfer);
            }
            // Cash advance needs both the card's own flag and the isEligibleForIntp check.
            if (selectedCard.cashAdvanceAllowed && PoseidonCardChecks.isEligibleForIntp(selectedCard)) {
                Button cashAdvanceButton = (Button) buttonLayoutInflater.inflate(R.layout.submit_button, null);
                cashAdvanceButton.setId(cashAdvanceButton.hashCode());
                cashAdvanceButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // The cash advance flow reads its origin from the plain WHERE_FROM key,
                        // not from the payment activity's key used above.
                        SessionStore.put("WHERE_FROM", "FROM_CARDS");
                        startCashAdvance();
                    }
                });
                cashAdvanceButton.setText(this.getBaseContext().getResources().getString(2131100678));
                buttonList.add(cashAdvanceButton);
            }

            // The postpone-installment-cash button is added when InstallmentCardChecks allows it.
            // Its handler is onAdditionalInfoClicked.
            if (InstallmentCardChecks.canPostponeInstallmentCash(selectedCard)) {
                Button advanceFollowUp = (Button) buttonLayoutInflater.inflate(R.layout.submit_button, null);
                advanceFollowUp.setId(advanceFollowUp.hashCode());
                advanceFollowUp.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        onAdditionalInfoClicked();
                    }
                });
                advanceFollowUp.setText(this.getBaseContext().getResources().getString(2131100492));
                buttonList.add(advanceFollowUp);
            }
        }

        // Every Poseidon card gets the package transactions button, whichever packs it has.
        if (selectedCard != null && selectedCard.isPoseidonCard) {
            Button packageTransactionsButton = (Button) buttonLayoutInflater.inflate(R.layout.submit_button, null);
            packageTransactionsButton.setId(packageTransactionsButton.hashCode());
            packageTransactionsButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    startFirmPackageTransactions();
                }
            });
            packageTransactionsButton.setText(this.getBaseContext().getResources().getString(2131104363));
            buttonList.add(packageTransactionsButton);
        }

        // Adds the card operations hub button except for closed-network-only Poseidon cards. The
        // hub receives the static cardDetailOutput as it stands at click time.
        if (!(selectedCard != null && selectedCard.isPoseidonCard && PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard))) {
            Button transHubButton = (Button) buttonLayoutInflater.inflate(R.layout.submit_button, null);
            transHubButton.setId(transHubButton.hashCode());
            transHubButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    openTransactionHub(cardDetailOutput);
                }
            });
            transHubButton.setText(this.getBaseContext().getResources().getString(2131100642));
            buttonList.add(transHubButton);
        }

        final float scale = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to the nearest pixel. At density 2.0, 5 dp becomes
        // (int)(10.5) = 10 px and 10 dp becomes 20 px.
        int pixels = (int) (5 * scale + 0.5f);
        int topPixels = (int) (10 * scale + 0.5f);

        // The loop does not step index itself; each branch below moves it forward by 2 for a pair
        // or by 1 for a lone last button.
        for (int index = 0; index < buttonList.size(); ) {
            LinearLayout titleRowContainer = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleRowContainer.setLayoutParams(params);
            titleRowContainer.setOrientation(LinearLayout.HORIZONTAL);

            // The first row holds buttons 0 and 1 with no top margin. Equal weights of 0.1 split
            // the row in half, and the 5 dp inner margins leave a 10 dp gap between the two
            // buttons.
            if (index < 2) {
                Button firstButton = buttonList.get(index);
                Button secondButton = buttonList.get(index + 1);
                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                LinearLayout.LayoutParams secondButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                buttonLayoutParams.setMargins(0, 0, pixels, 0);
                secondButtonLayoutParams.setMargins(pixels, 0, 0, 0);
                firstButton.setLayoutParams(buttonLayoutParams);
                secondButton.setLayoutParams(secondButtonLayoutParams);
                titleRowContainer.addView(firstButton);
                titleRowContainer.addView(secondButton);
                index += 2;
            } else if (index > 1 && index < 4 && buttonList.size() > 4) {
                Button firstButton = buttonList.get(index);
                Button secondButton = buttonList.get(index + 1);
                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                LinearLayout.LayoutParams secondButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                buttonLayoutParams.setMargins(0, topPixels, pixels, 0);
                secondButtonLayoutParams.setMargins(pixels, topPixels, 0, 0);
                firstButton.setLayoutParams(buttonLayoutParams);
                secondButton.setLayoutParams(secondButtonLayoutParams);
                titleRowContainer.addView(firstButton);
                titleRowContainer.addView(secondButton);
                index += 2;
            } else {
                Button firstButton = buttonList.get(index);
                Button secondButton = null;
                if (index != buttonList.size() - 1) {
                    secondButton = buttonList.get(index + 1);
                }

                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                LinearLayout.LayoutParams secondButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
                buttonLayoutParams.setMargins(0, topPixels, pixels, 0);
                secondButtonLayoutParams.setMargins(pixels, topPixels, 0, 0);
                firstButton.setLayoutParams(buttonLayoutParams);

                // The empty spacer takes the second weighted slot, so a lone last button keeps
                // half the width instead of stretching across the row.
                LinearLayout secondLinearLayout = new LinearLayout(this);
                secondLinearLayout.setLayoutParams(secondButtonLayoutParams);
                titleRowContainer.addView(firstButton);

                if (index != buttonList.size() - 1) {
                    secondButton.setLayoutParams(secondButtonLayoutParams);
                    titleRowContainer.addView(secondButton);
                    index += 2;
                } else {
                    titleRowContainer.addView(secondLinearLayout);
                    index += 1;
                }
            }
            buttonContainer.addView(titleRowContainer);
        }
    }

    /**
     * Landscape layout: shows the fixed horizontal container from the XML and hides the vertical
     * one, then sets each button's visibility from selectedCard and reattaches its click handler.
     * Nothing is created here, so repeated calls are harmless.
     */
    private void layoutHorizontalButtons() {
        LinearLayout linearLayout = (LinearLayout) rootLayout.findViewById(R.id.horizontal_button_container);
        LinearLayout buttonContainer = (LinearLayout) rootLayout.findViewById(R.id.vertical_button_container);
        linearLayout.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.GONE);

        // The flow each button opens is decided by its listener below. For example, the
        // poseidon_firm_activity button calls startPoseidonFirm and
        // card_additional_information_show calls startFirmPackageTransactions.
        Button transactionHubButton = (Button) rootLayout.findViewById(R.id.poseidon_firm_activity);
        Button debtPaymentButton = (Button) rootLayout.findViewById(R.id.credit_card_debt_payment_btn);
        Button branchFinderButton = (Button) rootLayout.findViewById(R.id.virtual_credit_card_change_limit_btn);
        Button firmActivitiesButton = (Button) rootLayout.findViewById(R.id.virtual_credit_card_money_transfer_btn);
        Button cashAdvanceIssueButton = (Button) rootLayout.findViewById(R.id.cash_advance_btn);
        Button transactionsButton = (Button) rootLayout.findViewById(R.id.card_operations);
        Button advanceFollowUpButton = (Button) rootLayout.findViewById(R.id.postpone_installment_cash_btn);
        Button additionalInfoButton = (Button) rootLayout.findViewById(R.id.card_additional_information_show);

        // Same rule as the portrait grid: non-virtual cards always show debt payment, and virtual
        // cards show it only with debtPaymentAllowed.
        if (!selectedCard.cardVirtualOrNot || selectedCard.debtPaymentAllowed) {
            debtPaymentButton.setVisibility(View.VISIBLE);
        } else {
            debtPaymentButton.setVisibility(View.GONE);
        }

        if (selectedCard.cardVirtualOrNot && selectedCard.limitUpdateAllowed) {
            branchFinderButton.setVisibility(View.VISIBLE);
        } else {
            branchFinderButton.setVisibility(View.GONE);
        }

        if (selectedCard.cardVirtualOrNot && selectedCard.moneyTransferAllowed) {
            firmActivitiesButton.setVisibility(View.VISIBLE);
        } else {
            firmActivitiesButton.setVisibility(View.GONE);
        }

        if (selectedCard.cashAdvanceAllowed && PoseidonCardChecks.isEligibleForIntp(selectedCard)) {
            cashAdvanceIssueButton.setVisibility(View.VISIBLE);
        } else {
            cashAdvanceIssueButton.setVisibility(View.GONE);
        }

        // Closed-network-only Poseidon cards hide the card operations hub button, as in the
        // portrait grid.
        if (selectedCard != null && selectedCard.isPoseidonCard && PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard)) {
            transactionsButton.setVisibility(View.GONE);
        } else {
            transactionsButton.setVisibility(View.VISIBLE);
        }

        if (InstallmentCardChecks.canPostponeInstallmentCash(selectedCard)) {
            advanceFollowUpButton.setVisibility(View.VISIBLE);
        } else {
            advanceFollowUpButton.setVisibility(View.GONE);
        }

        // Must run after the individual checks above, because for closed-network-only Poseidon
        // cards it overrides the visibilities they set.
        if (selectedCard != null && selectedCard.isPoseidonCard && PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard)) {
            branchFinderButton.setVisibility(View.GONE);
            firmActivitiesButton.setVisibility(View.GONE);
            cashAdvanceIssueButton.setVisibility(View.GONE);
        }

        if (selectedCard.isPoseidonCard) {
            additionalInfoButton.setVisibility(View.VISIBLE);
        } else {
            additionalInfoButton.setVisibility(View.GONE);
        }

        // The Poseidon firm button appears for Poseidon cards that have both network packs or only
        // the closed one.
        if (selectedCard.isPoseidonCard && (PoseidonCardChecks.hasBothNetworkPacks(selectedCard) || PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard))) {
            transactionHubButton.setVisibility(View.VISIBLE);
        } else {
            transactionHubButton.setVisibility(View.GONE);
        }

        // Listeners are set whether the button is visible or not, so one call of this method is
        // enough for any later change of visibility.
        advanceFollowUpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onAdditionalInfoClicked();
            }
        });

        transactionsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                openTransactionHub(cardDetailOutput);
            }
        });

        debtPaymentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                SessionStore.put(TransactionCreditCardPaymentActivity.WHERE_FROM_KEY, "FROM_CARDS");
                startDebtPayment();
            }
        });

        firmActivitiesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onFirmActivitiesClicked();
            }
        });

        branchFinderButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                openBranchFinder();
            }
        });

        cashAdvanceIssueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                SessionStore.put("WHERE_FROM", "FROM_CARDS");
                startCashAdvance();
            }
        });

        transactionHubButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startPoseidonFirm();
            }
        });
        additionalInfoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startFirmPackageTransactions();
            }
        });

    }

    /**
     * Requests the postpone-installment-cash entry for the selected card and then routes to one of
     * two pages. If the card has any past operation, it opens the past-operations page; otherwise
     * it opens the entry page. No error callback is given, so errors use the launcher's default
     * handling.
     */
    public final void onAdditionalInfoClicked() {
        PostponeInstallmentCashEntryInput postponeInstallmentCashEntryInput = new PostponeInstallmentCashEntryInput();
        postponeInstallmentCashEntryInput.selectedKCard = selectedCard.itemValue;
        // onlyEntry false asks for the full entry response, which includes the hasAnyPastOperation
        // flag and past-operations data that the callback inspects.
        postponeInstallmentCashEntryInput.onlyEntry = false;

        final AccountDetailNavigator localTransactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        new ServiceLauncher(new WeakReference<>(this)).launch(postponeInstallmentCashEntryInput, new PostponeInstallmentExtras(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean baseOutputBean) {
                        PostponeInstallmentCashEntryMobileOutput entryOutput = (PostponeInstallmentCashEntryMobileOutput) baseOutputBean;

                        if (entryOutput.hasAnyPastOperation) {
                            // Attaches the selected card to the past-operations container, so the
                            // next page gets the card together with its data.
                            entryOutput.postponeInstallmentCashPastOperations.cardOutput = selectedCard;

                            PostponeInstallmentCashPastOperationsMobileContainerOutput localPostponeInstallmentCashPastOperationsMobileContainerOutput = entryOutput.postponeInstallmentCashPastOperations;
                            localPostponeInstallmentCashPastOperationsMobileContainerOutput.cardOutput = selectedCard;
                            localTransactionLauncher.launchServiceOrNavigate("cs//crds/postponeInstallmentCash/pastoperations",
                                    localPostponeInstallmentCashPastOperationsMobileContainerOutput, false);

                        } else {
                            // With no past operations, the entry page instead gets a container
                            // built around the card, with the entry output attached.
                            PostponeInstallmentCashEntryInitializationContainer initializationContainer = new PostponeInstallmentCashEntryInitializationContainer(
                                    selectedCard);
                            initializationContainer.entryOutput = entryOutput;

                            localTransactionLauncher.launchServiceOrNavigate("cs//crds/postponeInstallmentCash/entry",
                                    initializationContainer, false);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Starts the virtual card money transfer entry. The card id goes in the request, and the whole
     * card object goes in the page initialization parameters.
     */
    public final void onFirmActivitiesClicked() {
        VirtualCardMoneyTransferEntryMobileInput entryInput = new VirtualCardMoneyTransferEntryMobileInput();
        entryInput.card = selectedCard.itemValue;
        CardOperationsPageInitializationParameters initData = new CardOperationsPageInitializationParameters(selectedCard);
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launchServiceAndFinish("cs//crds/vcmt/entry", (BaseInputBean) entryInput, (BaseOutputBean) initData);
    }

    /**
     * Sends the limit-change entry request for the selected card on the limitexchange route. The
     * whole card object travels in the initialization parameters.
     */
    public final void openBranchFinder() {
        VirtualCardsLimitChangeEntryMobileInput input = new VirtualCardsLimitChangeEntryMobileInput();
        input.card = selectedCard.itemValue;
        CardOperationsPageInitializationParameters initData = new CardOperationsPageInitializationParameters(selectedCard);
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launchServiceAndFinish("cs//crds/limitexchange/entry", (BaseInputBean) input, (BaseOutputBean) initData);
    }

    public final void startCashAdvance() {
        CashAdvanceInstallmentEntryMobileInput cashAdvanceInput = new CashAdvanceInstallmentEntryMobileInput();
        // firstRequest true marks this as the opening request of the cash advance installment
        // flow. The selected card itself is passed as the output bean for the next page.
        cashAdvanceInput.firstRequest = true;
        cashAdvanceInput.card = selectedCard.itemValue;
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launchServiceAndFinish("cs//crds/cashadvanceinst/entry", cashAdvanceInput, selectedCard);
    }

    /**
     * Opens the card debt payment entry. It reads the static cardDetailOutput, so the card detail
     * must have been loaded first.
     */
    public final void startDebtPayment() {
        String earlyPaymentDate = "";
        // Only easy cards carry an early payment date into the payment page. Any other card passes
        // an empty string.
        if (cardDetailOutput.isEasyCard) {
            earlyPaymentDate = cardDetailOutput.earlyPaymentDate;
        }

        CardDebtPaymentPageInitializationParameters initializationParameters = new CardDebtPaymentPageInitializationParameters(selectedCard, earlyPaymentDate);
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launchTransactionEntry("cs//pymnt/cards/debt/entry", initializationParameters);

    }

    /**
     * The parameter hides the static field of the same name. Both button handlers pass that static
     * field, which can still be null if the detail has not loaded yet.
     */
    public final void openTransactionHub(CardDetailMobileOutput cardDetailOutput) {
        TransactionHubViewInitializationParameters parameters = new TransactionHubViewInitializationParameters();
        parameters.hubType = TransactionsHubActivity.HubType.TransactionHubTypeCardOperations;
        parameters.parentHubItemKey = 53;
        parameters.fromCards = true;
        parameters.transCardOutput = selectedCard;
        parameters.cardDetailOutput = cardDetailOutput;
        // The hub page title uses the same resource string as the card operations button label.
        parameters.customPageTitle = getResources().getString(2131100642);
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        // The request code comes from the same route string used for the navigation, so the two
        // cannot drift apart.
        transactionLauncher.navigateToPage("cs//transactionsubhubview", parameters, null,
                NavigationTarget.findRequestCode("cs//transactionsubhubview"));
    }

    public final void startPoseidonFirm() {
        FirmTransactionsMobileInput input = new FirmTransactionsMobileInput();
        input.card = selectedCard.itemValue;

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        // Starts the Poseidon firm transactions entry for the card, passing the card object to the
        // next page.
        transactionLauncher.launchServiceAndFinish("cs//crds/poseidonfirm/entry", input, selectedCard);
    }

    public final void startFirmPackageTransactions() {
        FirmPackageTransactionsMobileInput input = new FirmPackageTransactionsMobileInput();
        input.card = selectedCard.itemValue;

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        // Same pattern as startPoseidonFirm, but on the package transactions route.
        transactionLauncher.launchServiceAndFinish("cs//crds/poseidonfirm/packagetrans", input, selectedCard);
    }

    /**
     * Handles a card chosen in the list. It clears every cached tab result, picks the start tab,
     * and on the first call builds the pager, the tab listener and the page listener before
     * starting the load chain that fits the card.
     */
    public final void updateSelectedCard(Bundle data) {

        // Choosing the card that is already shown (itemValue compared without case) does nothing,
        // so the caches and the current tab are kept.
        if (selectedCard != null && null != data.get(CreditCardDetailFragment.CREDIT_CARD_TYPE)
                && selectedCard.itemValue.equalsIgnoreCase(((TransCardMobileOutput) data.get(CreditCardDetailFragment.CREDIT_CARD_TYPE)).itemValue)) {
            return;
        }

        // Every cache is dropped before any load starts, so tab visits fetch fresh data for the
        // new card instead of showing the previous card's results.
        cardDetailOutput = null;

        transCardModelOutput = null;
        futureBillingCycleEntry = null;
        accountSummaryEntry = null;
        pendingProvisionOutput = null;
        transactionsBillingCycleEntry = null;
        billingCycleData = null;
        futureBillingCycleData = null;
        accountSummaryData = null;
        transactionsTag = "";

        // A launch from a notification opens the detail tab (0). Closed-network-only Poseidon
        // cards also open on detail, because their other tabs get no data. All remaining cards
        // open on transactions (2).
        if (fromNotification == true) {
            selectedTabPosition2 = 0;
        } else {
            // This local only decides the start tab. The field selectedCard is assigned later,
            // after the listeners exist.
            TransCardMobileOutput selectedCard;
            selectedCard = (TransCardMobileOutput) data.get(CreditCardDetailFragment.CREDIT_CARD_TYPE);
            if (selectedCard != null && selectedCard.isPoseidonCard && PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard)) {
                selectedTabPosition2 = 0;
            } else {
                selectedTabPosition2 = 2;
            }
        }

        if (firstLoad) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

            viewPager5.setAdapter(pagerAdapter);
            tabLayout3 = (TabLayout) rootLayout.findViewById(R.id.card_tab_layout);
            // Links the tabs to the pager so they take their titles from getPageTitle, in adapter
            // order.
            tabLayout3.setupWithViewPager(viewPager5);

            // Every tab switch, whether by tap, by swipe or by a programmatic select(), comes
            // here. Each branch either sends the cached result to the fragment through
            // SessionStore or starts the fetch for that tab.
            tabSelectedListener = new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    // The position is stored before any request, because the success callbacks
                    // read selectedTabPosition2 to find the fragment they refresh.
                    selectedTabPosition2 = position;
                    if (position == 0) {
                        // Tab 0 fetches the detail when none is cached. Otherwise Poseidon cards
                        // with a closed pack also fetch their package list, and other cards
                        // publish the detail and reload the fragment straight away.
                        if (null == cardDetailOutput) {
                            loadCardDetail(false, false);
                        } else {
                            viewPager5.setCurrentItem(selectedTabPosition2);
                            if (PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard) || PoseidonCardChecks.hasBothNetworkPacks(selectedCard)) {
                                loadPackageDetail(selectedCard, viewPager5, selectedTabPosition2, cardDetailOutput);
                            } else {
                                viewPager5.setCurrentItem(selectedTabPosition2);
                                SessionStore.put("CARD_ITEM", selectedCard);
                                SessionStore.put("CARD_DETAIL_OUTPUT", cardDetailOutput);
                                ((CreditCardDetailFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).loadData();
                            }
                        }
                    } else if (position == 2) {
                        // Closed-network-only Poseidon cards get empty transaction entries, so the
                        // fragment refreshes with no data and no request is sent.
                        if (selectedCard != null && selectedCard.isPoseidonCard && PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard)) {
                            SessionStore.put(CreditCardTransactionsFragment.pendingEntryOutputTag, null);
                            SessionStore.put(CreditCardTransactionsFragment.currentEntryOutputTag, null);
                            viewPager5.setCurrentItem(selectedTabPosition2);
                            ((CreditCardTransactionsFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).refreshContent();
                        } else if (null == pendingProvisionOutput && null == transactionsBillingCycleEntry) {
                            loadPendingProvision(selectedCard);
                        } else {
                            if (null != billingCycleData) {
                                SessionStore.put(CreditCardTransactionsFragment.currentFilteredOutputTag, billingCycleData);
                                SessionStore.put(CreditCardTransactionsFragment.currentFilterTag, transactionsTag);
                            }
                            SessionStore.put(CreditCardTransactionsFragment.pendingEntryOutputTag, pendingProvisionOutput);
                            SessionStore.put(CreditCardTransactionsFragment.currentEntryOutputTag, transactionsBillingCycleEntry);
                            viewPager5.setCurrentItem(selectedTabPosition2);
                            ((CreditCardTransactionsFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).refreshContent();
                        }
                    } else if (position == 1) {
                        // Tab 1 follows the same pattern: closed-network-only Poseidon cards get
                        // empty summary keys, other cards fetch on a null entry or restore the
                        // cached entry and any filtered data.
                        if (selectedCard != null && selectedCard.isPoseidonCard
                                && PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard)) {
                            SessionStore.put(CreditCardsAccountSummaryFragment.filteredOutputTag, null);
                            SessionStore.put(CreditCardsAccountSummaryFragment.entryOutputTag, null);
                            viewPager5.setCurrentItem(selectedTabPosition2);
                            ((CreditCardsAccountSummaryFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2))
                                    .loadSummary();
                        } else {
                            if (null == accountSummaryEntry) {
                                loadAccountSummary(selectedCard);
                            } else {
                                if (null != accountSummaryData) {
                                    SessionStore.put(CreditCardsAccountSummaryFragment.filteredOutputTag, accountSummaryData);
                                }

                                SessionStore.put(CreditCardsAccountSummaryFragment.entryOutputTag, accountSummaryEntry);
                                viewPager5.setCurrentItem(selectedTabPosition2);
                                ((CreditCardsAccountSummaryFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2))
                                        .loadSummary();
                            }
                        }
                    } else if (position == 3) {
                        // Tab 3 follows the same pattern with the future-transactions keys. A
                        // cached filter is restored together with its tag and term.
                        if (selectedCard != null && selectedCard.isPoseidonCard
                                && PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard)) {
                            SessionStore.put(CreditCardFutureTransactionsFragment.entryOutputTag, null);
                            viewPager5.setCurrentItem(selectedTabPosition2);
                            ((CreditCardFutureTransactionsFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2))
                                    .refreshView();
                        } else {
                            if (null == futureBillingCycleEntry) {
                                loadCurrentBillingCycle(selectedCard);
                            } else {
                                if (null != futureBillingCycleData) {
                                    SessionStore.put(CreditCardFutureTransactionsFragment.filteredOutputTag, futureBillingCycleData);
                                    SessionStore.put(CreditCardFutureTransactionsFragment.filteredTagTag, futureTag);
                                    SessionStore.put(CreditCardFutureTransactionsFragment.filteredTermTag, futureTerm);
                                }

                                SessionStore.put(CreditCardFutureTransactionsFragment.entryOutputTag, futureBillingCycleEntry);
                                viewPager5.setCurrentItem(selectedTabPosition2);
                                ((CreditCardFutureTransactionsFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2))
                                        .refreshView();
                            }
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };

            tabLayout3.setOnTabSelectedListener(tabSelectedListener);

            // Selecting the tab that matches the new page runs onTabSelected, so a page change
            // goes through the same cache and load logic as a tap on a tab.
            viewPager5.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    selectedTabPosition2 = arg0;
                    tabLayout3.getTabAt(selectedTabPosition2).select();
                }
            });

            // The field is set only now, after the listeners exist. A notification then loads the
            // detail and the buttons, a closed-network-only Poseidon card loads its detail, and
            // any other card starts the transactions chain.
            selectedCard = (TransCardMobileOutput) data.get(CreditCardDetailFragment.CREDIT_CARD_TYPE);
            firstLoad = false;
            if (fromNotification) {
                loadCardDetail(false, true);
            } else if (selectedCard != null && selectedCard.isPoseidonCard && PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard)) {
                loadCardDetail(false, false);
            } else {
                loadPendingProvision(selectedCard);
            }
        } else {
            firstLoad = false;
            // Later calls return without loading when no card was shown before or the bundle holds
            // no card. At that point the caches have already been cleared above.
            if (selectedCard == null || (null == data.get(CreditCardDetailFragment.CREDIT_CARD_TYPE)
                    || selectedCard.itemValue.equalsIgnoreCase(((TransCardMobileOutput) data.get(CreditCardDetailFragment.CREDIT_CARD_TYPE)).itemValue))) {
                return;
            }

            selectedCard = (TransCardMobileOutput) data.get(CreditCardDetailFragment.CREDIT_CARD_TYPE);
            // Selects the tab that matches the card type and then starts that tab's first load,
            // mirroring the choice made for the first load.
            if (selectedCard != null && selectedCard.isPoseidonCard && PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard)) {
                tabLayout3.getTabAt(0).select();
                loadCardDetail(false, false);
            } else {
                tabLayout3.getTabAt(2).select();
                loadPendingProvision(selectedCard);
            }
        }
    }

    /**
     * On tablets, and only while the normal layout is still in place, this re-applies the
     * orientation-dependent title, pane width, tab mode and button layout after a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (GBApplication.isTablet() && !viewReplaced) {
            if (pagerAdapter != null) {
                // The tab 2 title depends on orientation in getPageTitle, so it has to be set
                // again here. The other tab titles do not change.
                tabLayout3.getTabAt(2).setText(pagerAdapter.getPageTitle(2));
            }

            View masterViewHolder = rootLayout.findViewById(R.id.card_list_fragment);
            if (masterViewHolder != null) {
                // set master fragment width to 30% when orientation is LANDSCAPE
                int[] screenSize = ScreenUtils.getDisplaySize(this);
                if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                    // Landscape uses 30% of the width. For example, 1920 px gives 576 px, with
                    // horizontal buttons. The return keeps the portrait branch from running as
                    // well.
                    masterViewHolder.getLayoutParams().width = getWindowManager().getDefaultDisplay().getWidth() * 3 / 10;
                    layoutHorizontalButtons();
                    tabLayout3.setTabGravity(TabLayout.GRAVITY_CENTER);
                    tabLayout3.setTabMode(TabLayout.MODE_FIXED);
                    return;
                }
                // set master fragment width to 40% when orientation is PORTRAIT
                int[] currentScreenSize = ScreenUtils.getDisplaySize(this);
                if ((currentScreenSize[0] > currentScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
                    // Portrait uses 40%. For example, 1200 px gives 480 px, and the button grid is
                    // rebuilt.
                    masterViewHolder.getLayoutParams().width = getWindowManager().getDefaultDisplay().getWidth() * 4 / 10;
                    buildVerticalButtons();
                    tabLayout3.setTabGravity(TabLayout.GRAVITY_FILL);
                    tabLayout3.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        }
    }

    /**
     * Replaces the whole screen with a no-data view and closes any progress dialog. Setting
     * viewReplaced stops later rotations from looking up the views that were removed here.
     */
    public final LinearLayout showErrorView() {
        viewReplaced = true;
        rootLayout.removeAllViews();
        rootLayout.addView(NoDataViews.createNoData(this, 2130838017, 2131103060));
        if (isProgressDialogShowing()) {
            dismissProgressDialog();
        }
        return rootLayout;
    }

    /**
     * Both lookups can return nothing, for example after showErrorView has emptied the root, so
     * each view is changed only when it is found.
     */
    public final void showMainLayout() {
        View noDataView = rootLayout.findViewWithTag(noDataViewTag);
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = (LinearLayout) rootLayout.findViewById(R.id.main_layout);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the tab 3 entry and hands it to the future transactions fragment. The synchronized
     * modifier covers only the start of the request; the callback runs later, outside the lock.
     */
    private synchronized void loadCurrentBillingCycle(TransCardMobileOutput selectedCard) {
        CardCurrentBillingCycleMobileInput input = new CardCurrentBillingCycleMobileInput();
        // The request sets no tag or term. Filtered tab 3 data comes from loadFutureTransactions
        // instead.
        input.card = selectedCard.itemValue;

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launch(input, new CardCurrentBillingCycleEntryMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                futureBillingCycleEntry = (CardCurrentBillingCycleEntryMobileOutput) result;

                viewPager5.setCurrentItem(selectedTabPosition2);
                SessionStore.put(CreditCardFutureTransactionsFragment.entryOutputTag, futureBillingCycleEntry);
                ((CreditCardFutureTransactionsFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).refreshView();
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * First step of the tab 2 chain. It stores the pending provision result, then asks for the
     * billing cycle with an empty tag, which is the unfiltered view.
     */
    private synchronized void loadPendingProvision(final TransCardMobileOutput selectedCard) {
        CardPendingProvisionMobileInput input = new CardPendingProvisionMobileInput();
        input.card = selectedCard.itemValue;

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launch(input, new CardPendingProvisionMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                pendingProvisionOutput = (CardPendingProvisionActivityMobileModelOutput) result;
                SessionStore.put(CreditCardTransactionsFragment.pendingEntryOutputTag, pendingProvisionOutput);
                loadBillingCycleWithTag(selectedCard, "");
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Second step of the tab 2 chain. If the card detail is still missing, loadCardDetail(true,
     * false) fetches it and completes the refresh; otherwise the tabs are shown and the
     * transactions fragment refreshes now.
     */
    private synchronized void loadBillingCycleWithTag(TransCardMobileOutput selectedCard, String tag) {
        CardCurrentBillingCycleMobileInput input = new CardCurrentBillingCycleMobileInput();
        input.card = selectedCard.itemValue;
        input.tag = tag;

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launch(input, new CardTransactionsEntryMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                transactionsBillingCycleEntry = (CardCurrentBillingCycleEntryMobileOutput) result;
                SessionStore.put(CreditCardTransactionsFragment.currentEntryOutputTag, transactionsBillingCycleEntry);

                if (null == cardDetailOutput) {
                    loadCardDetail(true, false);
                } else {
                    tabLayout3.setVisibility(View.VISIBLE);
                    viewPager5.setCurrentItem(selectedTabPosition2);
                    ((CreditCardTransactionsFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).refreshContent();
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Fetches the unfiltered tab 1 entry. On failure, the error output is stored under the same
     * key as a success, so loadSummary still runs and can show the error.
     */
    private synchronized void loadAccountSummary(TransCardMobileOutput selectedCard) {
        CardAccountSummaryMobileInput input = new CardAccountSummaryMobileInput();
        input.card = selectedCard.itemValue;

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launch(input, new CardAccountSummaryEntryMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                accountSummaryEntry = (CardAccountSummaryEntryMobileOutput) result;
                SessionStore.put(CreditCardsAccountSummaryFragment.entryOutputTag, accountSummaryEntry);
                viewPager5.setCurrentItem(selectedTabPosition2);
                ((CreditCardsAccountSummaryFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).loadSummary();
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                // Clearing the cache on error means the next visit to tab 1 sends the request
                // again.
                accountSummaryEntry = null;
                SessionStore.put(CreditCardsAccountSummaryFragment.entryOutputTag, errorOutput);
                viewPager5.setCurrentItem(selectedTabPosition2);
                ((CreditCardsAccountSummaryFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).loadSummary();
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * The tag is stored before the request is sent. onTabSelected restores it alongside
     * billingCycleData when tab 2 is revisited. The result goes straight to the transactions
     * fragment (tab 2), whichever tab is selected when it arrives.
     */
    public final synchronized void loadTransactions(final TransCardMobileOutput selectedCard, final String tag) {
        CardCurrentBillingCycleMobileInput input = new CardCurrentBillingCycleMobileInput();
        input.card = selectedCard.itemValue;
        input.tag = tag;
        // Stored before the request is sent, so the tag is kept even if the response never
        // arrives.
        transactionsTag = tag;

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launch(input, new CardBillingCycleDataMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                // The new result replaces any earlier filtered data, and the captured tag goes
                // with it to the fragment.
                billingCycleData = (CardCurrentBillingCycleDataMobileOutput) result;
                ((CreditCardTransactionsFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(2)).showBillingCycleData(billingCycleData, tag, selectedCard);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Fetches filtered tab 3 data for a tag and term and sends it to the fragment at the tab that
     * is current when the response arrives. Both values are stored first, so a later visit to tab
     * 3 can restore them.
     */
    public final synchronized void loadFutureTransactions(final TransCardMobileOutput selectedCard, String tag, String term) {
        CardCurrentBillingCycleMobileInput input = new CardCurrentBillingCycleMobileInput();
        input.card = selectedCard.itemValue;
        input.tag = tag;
        input.term = term;
        futureTag = tag;
        futureTerm = term;

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launch(input, new CardFutureBillingCycleDataMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                futureBillingCycleData = (CardCurrentBillingCycleDataMobileOutput) result;
                ((CreditCardFutureTransactionsFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).showFilteredData(futureBillingCycleData, selectedCard);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Fetches tab 1 data filtered by tag and statement term. The card id for the request and the
     * card object for display come in separately.
     */
    public final void loadAccountSummaryData(String creditCardItem, BigDecimal accountSummaryExtreTerm, String SummaryTag, final TransCardMobileOutput creditCard) {
        BigDecimal extreTerm = accountSummaryExtreTerm;
        String tag = SummaryTag;

        CardAccountSummaryMobileInput mobileInput = new CardAccountSummaryMobileInput();
        mobileInput.card = creditCardItem;
        mobileInput.tag = tag;
        mobileInput.selectedExtreTerm = extreTerm;

        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
        launcher.launch(mobileInput, new CardAccountSummaryDataMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                accountSummaryData = (CardAccountSummaryDataMobileOutput) result;

                // The fragment is taken from the tab that is current when the response arrives and
                // is cast to the account summary fragment.
                CreditCardsAccountSummaryFragment accountSummaryFragment = (CreditCardsAccountSummaryFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2);
                accountSummaryFragment.populateActivities(accountSummaryData, creditCard);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Loads the detail for selectedCard and then takes one of three paths. When showButton is set
     * (the notification start), it shows the detail and the buttons. When switchTab is false, it
     * shows the detail tab. Otherwise, as the end of the tab 2 chain, it refreshes transactions
     * and lays out the buttons. showButton is checked first, so it wins if both flags are true.
     */
    private void loadCardDetail(final boolean switchTab, final boolean showButton) {
        CardDetailMobileInput input = new CardDetailMobileInput();
        input.card = selectedCard.itemValue;

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launch(input, new CreditCardDetailExtras(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean result) {
                cardDetailOutput = (CardDetailMobileOutput) result;
                // Cards with a closed pack route through loadPackageDetail, which publishes the
                // detail along with the package list and lays out the buttons itself.
                if (showButton == true) {
                    if (PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard) || PoseidonCardChecks.hasBothNetworkPacks(selectedCard)) {
                        tabLayout3.setVisibility(View.VISIBLE);
                        loadPackageDetail(selectedCard, viewPager5, selectedTabPosition2, cardDetailOutput);
                    } else {
                        SessionStore.put("CARD_DETAIL_OUTPUT", cardDetailOutput);
                        SessionStore.put("CARD_ITEM", selectedCard);
                        tabLayout3.setVisibility(View.VISIBLE);
                        viewPager5.setCurrentItem(selectedTabPosition2);
                        ((CreditCardDetailFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).loadData();

                        // Picks landscape buttons when the width exceeds the height; otherwise it
                        // rebuilds the portrait grid.
                        int[] screenSize = ScreenUtils.getDisplaySize(CardsMasterFragment.this);
                        if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                            layoutHorizontalButtons();
                        } else {
                            int[] currentScreenSize = ScreenUtils.getDisplaySize(CardsMasterFragment.this);
                            if ((currentScreenSize[0] > currentScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
                                buildVerticalButtons();
                            }
                        }
                    }
                } else if (switchTab == false) {
                    // The detail tab is selected so its title matches the page. Poseidon cards
                    // with a closed pack also fetch their package list.
                    if (PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard) || PoseidonCardChecks.hasBothNetworkPacks(selectedCard)) {
                        tabLayout3.setVisibility(View.VISIBLE);
                        viewPager5.setCurrentItem(selectedTabPosition2);
                        tabLayout3.getTabAt(selectedTabPosition2).select();
                        loadPackageDetail(selectedCard, viewPager5, selectedTabPosition2, cardDetailOutput);
                    } else {
                        SessionStore.put("CARD_DETAIL_OUTPUT", cardDetailOutput);
                        SessionStore.put("CARD_ITEM", selectedCard);
                        viewPager5.setCurrentItem(selectedTabPosition2);
                        ((CreditCardDetailFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).loadData();
                    }
                } else {
                    // End of the tab 2 chain: it shows the tabs and selects the current tab. The
                    // fragment at selectedTabPosition2 is then cast to the transactions fragment
                    // and refreshed.
                    tabLayout3.setVisibility(View.VISIBLE);
                    viewPager5.setCurrentItem(selectedTabPosition2);
                    tabLayout3.getTabAt(selectedTabPosition2).select();
                    // Here only closed-network-only cards fetch the package list. Cards that have
                    // both packs go through the normal refresh and button layout below.
                    if (PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard)) {
                        loadPackageDetail(selectedCard, viewPager5, selectedTabPosition2, cardDetailOutput);
                    } else {
                        SessionStore.put("CARD_DETAIL_OUTPUT", cardDetailOutput);
                        SessionStore.put("CARD_ITEM", selectedCard);
                        ((CreditCardTransactionsFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).refreshContent();

                        int[] screenSize = ScreenUtils.getDisplaySize(CardsMasterFragment.this);
                        if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                            layoutHorizontalButtons();
                        } else {
                            int[] currentScreenSize = ScreenUtils.getDisplaySize(CardsMasterFragment.this);
                            if ((currentScreenSize[0] > currentScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
                                buildVerticalButtons();
                            }
                        }
                    }
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Returns the args object at once and fills it only when the package request succeeds. If the
     * card has no closed pack, it returns an empty object and sends no request. The success
     * callback publishes the detail, the card and the packages, reloads the detail fragment and
     * lays out the buttons.
     */
    public final CardDetailPoseidonCustomArgs loadPackageDetail(final TransCardMobileOutput selectedCard, final ViewPager viewPager, final int tabPosition, final CardDetailMobileOutput cardDetailOutput) {

        final CardDetailPoseidonCustomArgs packageCustomArgs = new CardDetailPoseidonCustomArgs();
        if (PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard) || PoseidonCardChecks.hasBothNetworkPacks(selectedCard)) {
            CardPackageDetailInput input = new CardPackageDetailInput();
            input.card = selectedCard.itemValue;

            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
            transactionLauncher.launch(input, new CardPackageDetailTask(), new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean result) {

                    packageCustomArgs.card = selectedCard;
                    packageCustomArgs.packageList = ((CardPackageInfoWithTotalDebtMobileOutput) result).packageList;
                    // numberOfPack mirrors the list size. For example, a response with two
                    // packages gives 2.
                    packageCustomArgs.numberOfPack = ((CardPackageInfoWithTotalDebtMobileOutput) result).packageList.size();
                    SessionStore.put("CARD_DETAIL_OUTPUT", cardDetailOutput);
                    SessionStore.put("CARD_ITEM", selectedCard);
                    // Read by the detail fragment from SessionStore during loadData below, so all
                    // three puts must happen before that call.
                    SessionStore.put("PACKAGE_ITEM", packageCustomArgs);
                    viewPager.setCurrentItem(tabPosition);
                    ((CreditCardDetailFragment) ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(tabPosition)).loadData();

                    int[] screenSize = ScreenUtils.getDisplaySize(CardsMasterFragment.this);
                    if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                        layoutHorizontalButtons();
                    } else {
                        int[] currentScreenSize = ScreenUtils.getDisplaySize(CardsMasterFragment.this);
                        if ((currentScreenSize[0] > currentScreenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
                            buildVerticalButtons();
                        }
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
        return packageCustomArgs;
    }

    /**
     * Adds a single menu entry and copies the view's text to the clipboard right away, while the
     * menu is being built, not when the entry is picked. The view must be a TextView, because it
     * is cast without a check.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, v.getId(), 0, getResources().getString(2131105675));
        TextView st = (TextView) v;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(st.getText());
    }

    /**
     * Passes expand and collapse events on only while the current page is the detail fragment; on
     * any other tab they are dropped.
     */
    @Override
    public final void onSectionExpandedChanged(View viewTo, int xViewTo, int yViewTo, int eventActionTo, boolean showHideDetailSectionTo) {
        if (((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2) instanceof CreditCardDetailFragment) {
            ((CreditCardDetailFragment) ((FragmentPagerAdapter) viewPager5.getAdapter()).getItem(selectedTabPosition2)).onSectionExpandedChanged(viewTo, xViewTo, yViewTo, eventActionTo, showHideDetailSectionTo);
        }
    }

    /**
     * Keeps the first step's data as the card list model for createContentView. The second step's
     * data is not used.
     */
    @Override
    public final void applySavedData(BaseOutputBean firstStepDataParam, BaseOutputBean secondStepDataParam) {
        transCardModelOutput = (TransCardMobileModelOutput) firstStepDataParam;
    }

    /**
     * Builds each tab fragment once and reuses it, so cached data and refresh calls always reach
     * the same instance. Positions are 0 for detail, 1 for account summary, 2 for transactions and
     * 3 for future transactions.
     */
    private final class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles in position order, built from the base context's resources when the adapter is
         * created.
         */
        protected final String[] tabTitles = new String[]{getBaseContext().getResources().getString(2131101060), getBaseContext().getResources().getString(2131101026),
                getBaseContext().getResources().getString(2131101082), getBaseContext().getResources().getString(2131101153)};

        CreditCardDetailFragment cardDetailFragment = null;
        CreditCardTransactionsFragment cardTransFragment = null;
        CreditCardsAccountSummaryFragment accountSummaryFragment = null;
        CreditCardFutureTransactionsFragment cardFutureTransFragment = null;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            if (position == 0) {
                // Each request for a fragment writes the current card to TRANS_CREDIT_CARD first,
                // so the fragments read the card that is selected now, even when the instance is
                // reused.
                SessionStore.put("TRANS_CREDIT_CARD", selectedCard);
                if (cardDetailFragment == null) {
                    cardDetailFragment = CreditCardDetailFragment.newInstance();
                }
                return cardDetailFragment;
            } else if (position == 2) {
                SessionStore.put("TRANS_CREDIT_CARD", selectedCard);
                if (cardTransFragment == null) {
                    cardTransFragment = CreditCardTransactionsFragment.newInstance();
                }
                return cardTransFragment;
            } else if (position == 1) {
                SessionStore.put("TRANS_CREDIT_CARD", selectedCard);
                if (accountSummaryFragment == null) {
                    accountSummaryFragment = CreditCardsAccountSummaryFragment.newInstance();
                }
                return accountSummaryFragment;
            } else if (position == 3) {
                SessionStore.put("TRANS_CREDIT_CARD", selectedCard);
                if (cardFutureTransFragment == null) {
                    cardFutureTransFragment = CreditCardFutureTransactionsFragment.newInstance();
                }
                return cardFutureTransFragment;
            }
            // getCount limits positions to 0 through 3, so this null is returned only for an
            // out-of-range request.
            return null;
        }

        @Override
        public final int getCount() {
            // Must match the four branches in getItem and getPageTitle.
            return 4;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getBaseContext().getResources().getString(2131101060);
            }

            if (position == 1) {
                return getBaseContext().getResources().getString(2131101026);
            }

            // Tab 2 has one title for landscape and a different resource string for portrait,
            // which is why onConfigurationChanged sets its text again.
            if (position == 2) {
                int[] screenSize = ScreenUtils.getDisplaySize(CardsMasterFragment.this);
                if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                    return getBaseContext().getResources().getString(2131101082);
                } else {
                    return getBaseContext().getResources().getString(2131101083);
                }
            }
            if (position == 3) {
                return getBaseContext().getResources().getString(2131101153);
            }
            return null;
        }
    }

    /**
     * A pager that consumes no touch input, so pages change only through setCurrentItem or tab
     * selection.
     */
    private static class NonSwipeableViewPager extends ViewPager {
        public NonSwipeableViewPager(Context context) {
            super(context);
        }

        public NonSwipeableViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // Never allow swiping to switch between pages
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Never allow swiping to switch between pages
            return false;
        }
    }
}
