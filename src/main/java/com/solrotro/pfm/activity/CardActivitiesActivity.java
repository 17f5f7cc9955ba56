/*
 * Shows one card's activity on three pager pages: an account summary page, a current transactions
 * page and a future transactions page. The card arrives through applySavedData, and
 * createContentView builds the header, the tabs and the pager. It then starts a chain that fetches
 * pending provisions and then current transactions before refreshing the opening page. Each page's
 * data is fetched through AccountDetailNavigator on its first visit, cached in a field and handed
 * to the fragments under SessionStore keys they define; later visits republish the cached outputs.
 * The public load...Data methods take filter values from the fragments and push filtered results
 * straight back into the matching fragment.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.CreditCardFutureTransactionsFragment;
import com.solrotro.pfm.fragments.CreditCardTransactionsFragment;
import com.solrotro.pfm.fragments.CreditCardsAccountSummaryFragment;
import com.solrotro.pfm.input.accountsandproducts.CardAccountSummaryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardCurrentBillingCycleMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardPendingProvisionMobileInput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryDataMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleDataMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPendingProvisionActivityMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.ActivityListener;
import app.core.CardAccountSummaryDataMapping;
import app.core.CardAccountSummaryEntryMapping;
import app.core.CardBillingCycleDataMapping;
import app.core.CardCurrentBillingCycleEntryMapping;
import app.core.CardFutureBillingCycleDataMapping;
import app.core.CardPendingProvisionMapping;
import app.core.CardTransactionsEntryMapping;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * The cached outputs stay null until their first request succeeds, and the tab handler uses those
 * null checks to choose between fetching and republishing.
 */
public class CardActivitiesActivity extends BaseAppStepActivity implements ActivityListener {
    /**
     * Prefixed with the class name so the saved card does not share a SessionStore key with other
     * screens.
     */
    public static final String CARD_OUTPUT_KEY = CardActivitiesActivity.class.getName()
            + "CARD_OUTPUT_KEY";
    public static String cardType = "CREDIT_CARD";

    /**
     * Last filtered current-cycle result from loadTransactionsData; republished together with
     * transactionTag when tab 1 is selected again.
     */
    CardCurrentBillingCycleDataMobileOutput billingCycleData;
    /**
     * Last filtered future result from loadFutureTransactionsData; republished with futureTag and
     * futureTerm when tab 2 is selected again.
     */
    CardCurrentBillingCycleDataMobileOutput futureBillingCycleData;
    /**
     * Last result of loadAccountSummaryData; republished on a later visit to tab 0 if it is set.
     */
    CardAccountSummaryDataMobileOutput accountSummaryData;
    /**
     * Filled by loadPendingProvisions; tab 1 refetches only while both this and
     * transactionsBillingCycleEntry are null.
     */
    private CardPendingProvisionActivityMobileModelOutput pendingProvisionActivity;
    private CardCurrentBillingCycleEntryMobileOutput transactionsBillingCycleEntry;
    /**
     * Unfiltered future entry; its null check decides whether tab 2 calls loadFutureTransactions.
     */
    private CardCurrentBillingCycleEntryMobileOutput futureBillingCycleEntry;
    /**
     * Can be preset by applySavedData, in which case the first visit to tab 0 republishes it
     * instead of calling loadAccountSummary.
     */
    private CardAccountSummaryEntryMobileOutput accountSummaryEntry;
    private FragmentManager fragmentManager = null;
    private ViewPager viewPager2;
    private TabLayout tabLayout2;
    /**
     * Must be set by applySavedData before createContentView runs, because that method and every
     * loader dereference it.
     */
    private TransCardMobileOutput selectedCard = null;
    /**
     * Filter values last sent to the services, kept so that revisiting a tab restores the same
     * filter along with the filtered data.
     */
    String transactionTag = "";
    String futureTag = "";
    String futureTerm = "";
    /**
     * Starts at 1 so the pager opens on the transactions page; the tab and page listeners keep it
     * in step with the visible page, and loadTransactions forces it to 0 for a summary launch.
     */
    private int selectedTabIndex = 1;
    /**
     * True only when applySavedData received a summary entry; it makes the first transactions
     * response open tab 0 instead of tab 1.
     */
    private boolean accountSummarySelected = false;

    /**
     * Registers the share button under the same key that onPrepareOptionsMenu, getItem and the tab
     * listener look up; each of those places sets the item invisible.
     */
    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        BaseActivity.HeaderButton button = new BaseActivity.HeaderButton();
        button.tag = "SHARE_CREDIT_CARDS_ACCOUNT_SUMMARY";
        button.iconResId = 2130837878;
        headerButtons.put("SHARE_CREDIT_CARDS_ACCOUNT_SUMMARY", button);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Super runs first so the menu items exist before the lookup; the null check covers a menu
        // that has no item for this key.
        final boolean result = super.onPrepareOptionsMenu(menu);
        final MenuItem menuItem = findMenuItemByKey("SHARE_CREDIT_CARDS_ACCOUNT_SUMMARY");
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        return result;
    }

    @Override
    protected final void onSaveState(Bundle state) {
        // Only the card is stored; the cached outputs and the filter values are not saved here.
        SessionStore.put(CARD_OUTPUT_KEY, this.selectedCard);
    }

    @Override
    public final void applySavedData(final BaseOutputBean bean, final BaseOutputBean bean2) {
        // A summary entry carries its card in cardItem. For example, such an entry sets
        // selectedCard from cardItem, presets accountSummaryEntry and sets accountSummarySelected
        // to true. Any other bean must be a TransCardMobileOutput, or the cast fails.
        if (bean instanceof CardAccountSummaryEntryMobileOutput) {
            this.selectedCard = ((CardAccountSummaryEntryMobileOutput) bean).cardItem;
            this.accountSummaryEntry = (CardAccountSummaryEntryMobileOutput) bean;
            this.accountSummarySelected = true;
        } else {
            this.selectedCard = (TransCardMobileOutput) bean;
            this.accountSummarySelected = false;
        }
    }

    /**
     * Called only from the tab 2 branch of the tab listener. On success it publishes the entry for
     * the future fragment, moves the pager to selectedTabIndex and casts that page to the future
     * fragment, so it expects tab 2 to still be selected when the response arrives.
     */
    private synchronized void loadFutureTransactions(final TransCardMobileOutput itemValue) {
        final CardCurrentBillingCycleMobileInput cardCurrentBillingCycleMobileInput = new CardCurrentBillingCycleMobileInput();
        cardCurrentBillingCycleMobileInput.card = itemValue.itemValue;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(cardCurrentBillingCycleMobileInput, new CardCurrentBillingCycleEntryMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(final BaseOutputBean baseOutputBean) {
                CardActivitiesActivity.this.futureBillingCycleEntry = (CardCurrentBillingCycleEntryMobileOutput) baseOutputBean;
                // Published before refreshView so that the fragment reads the new entry when it
                // redraws.
                SessionStore.put(CreditCardFutureTransactionsFragment.entryOutputTag, CardActivitiesActivity.this.futureBillingCycleEntry);
                CardActivitiesActivity.this.viewPager2.setCurrentItem(CardActivitiesActivity.this.selectedTabIndex);
                ((CreditCardFutureTransactionsFragment) ((FragmentPagerAdapter) CardActivitiesActivity.this.viewPager2.getAdapter()).getItem(CardActivitiesActivity.this.selectedTabIndex)).refreshView();
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * First step of a two-request chain. loadTransactions is reached only from this success
     * callback, so the transactions page is refreshed only after the pending provisions and the
     * billing cycle entry are both in SessionStore.
     */
    private synchronized void loadPendingProvisions(final TransCardMobileOutput itemValue) {
        final CardPendingProvisionMobileInput cardPendingProvisionMobileInput = new CardPendingProvisionMobileInput();
        cardPendingProvisionMobileInput.card = itemValue.itemValue;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(cardPendingProvisionMobileInput, new CardPendingProvisionMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(final BaseOutputBean baseOutputBean) {
                CardActivitiesActivity.this.pendingProvisionActivity = (CardPendingProvisionActivityMobileModelOutput) baseOutputBean;
                SessionStore.put(CreditCardTransactionsFragment.pendingEntryOutputTag, CardActivitiesActivity.this.pendingProvisionActivity);
                // The empty tag asks for the unfiltered cycle, the same request used for the first
                // load.
                CardActivitiesActivity.this.loadTransactions(itemValue, "");
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Fetches the current billing cycle entry for the tag s, which is empty when called from the
     * chain. The response decides which page opens: for a plain card launch the page at
     * selectedTabIndex is refreshed as the transactions fragment. For a summary launch the pager
     * is moved to tab 0 and the summary fragment loads instead.
     */
    private synchronized void loadTransactions(final TransCardMobileOutput itemValue, final String s) {
        final CardCurrentBillingCycleMobileInput cardCurrentBillingCycleMobileInput = new CardCurrentBillingCycleMobileInput();
        cardCurrentBillingCycleMobileInput.card = itemValue.itemValue;
        cardCurrentBillingCycleMobileInput.tag = s;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(cardCurrentBillingCycleMobileInput, new CardTransactionsEntryMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(final BaseOutputBean baseOutputBean) {
                CardActivitiesActivity.this.transactionsBillingCycleEntry = (CardCurrentBillingCycleEntryMobileOutput) baseOutputBean;
                SessionStore.put(CreditCardTransactionsFragment.currentEntryOutputTag, CardActivitiesActivity.this.transactionsBillingCycleEntry);
                if (!CardActivitiesActivity.this.accountSummarySelected) {
                    CardActivitiesActivity.this.viewPager2.setCurrentItem(CardActivitiesActivity.this.selectedTabIndex);
                    ((CreditCardTransactionsFragment) ((FragmentPagerAdapter) CardActivitiesActivity.this.viewPager2.getAdapter()).getItem(CardActivitiesActivity.this.selectedTabIndex)).refreshContent();
                } else {
                    // Reset before the page change so that the page listener and the getItem call
                    // below both target the summary page at index 0.
                    CardActivitiesActivity.this.selectedTabIndex = 0;
                    CardActivitiesActivity.this.viewPager2.setCurrentItem(CardActivitiesActivity.this.selectedTabIndex);
                    ((CreditCardsAccountSummaryFragment) ((FragmentPagerAdapter) CardActivitiesActivity.this.viewPager2.getAdapter()).getItem(CardActivitiesActivity.this.selectedTabIndex)).loadSummary();
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * The only loader with its own error callback. On failure the ErrorOutput is stored under the
     * same entry key, so the summary fragment's loadSummary runs in both cases and reads whichever
     * object that key holds. accountSummaryEntry stays null after an error, so the next visit to
     * tab 0 fetches again.
     */
    private synchronized void loadAccountSummary(final TransCardMobileOutput itemValue) {
        final CardAccountSummaryMobileInput cardAccountSummaryMobileInput = new CardAccountSummaryMobileInput();
        cardAccountSummaryMobileInput.card = itemValue.itemValue;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(cardAccountSummaryMobileInput, new CardAccountSummaryEntryMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(final BaseOutputBean baseOutputBean) {
                CardActivitiesActivity.this.accountSummaryEntry = (CardAccountSummaryEntryMobileOutput) baseOutputBean;
                SessionStore.put(CreditCardsAccountSummaryFragment.entryOutputTag, CardActivitiesActivity.this.accountSummaryEntry);
                CardActivitiesActivity.this.viewPager2.setCurrentItem(CardActivitiesActivity.this.selectedTabIndex);
                ((CreditCardsAccountSummaryFragment) ((FragmentPagerAdapter) CardActivitiesActivity.this.viewPager2.getAdapter()).getItem(CardActivitiesActivity.this.selectedTabIndex)).loadSummary();
            }

        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(final ErrorOutput errorOutput) {
                SessionStore.put(CreditCardsAccountSummaryFragment.entryOutputTag, errorOutput);
                CardActivitiesActivity.this.viewPager2.setCurrentItem(CardActivitiesActivity.this.selectedTabIndex);
                ((CreditCardsAccountSummaryFragment) ((FragmentPagerAdapter) CardActivitiesActivity.this.viewPager2.getAdapter()).getItem(CardActivitiesActivity.this.selectedTabIndex)).loadSummary();
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final View createContentView() {
        // The layout is inflated without a parent and returned for the base activity to attach.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_card_activities, null);
        this.fragmentManager = this.getSupportFragmentManager();
        final IdentityHeaderView identityHeaderView = (IdentityHeaderView) layout.findViewById(R.id.identityHeader);
        final ArrayList<IdentityHeaderView.IdentityHeaderBean> list = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        // First header row shows the product name; the second, below, shows the card number with
        // the holder's full name.
        list.add(identityHeaderView.new IdentityHeaderBean(this.selectedCard.cardProductName, ""));
        String formattedCardNum;
        // Cards flagged "E" show virtualCardNum instead of formattedCardNum. equals is called on
        // the field itself, so isCardVirtual must not be null.
        if (this.selectedCard.isCardVirtual.equals("E")) {
            formattedCardNum = this.selectedCard.virtualCardNum;
        } else {
            formattedCardNum = this.selectedCard.formattedCardNum;
        }
        list.add(identityHeaderView.new IdentityHeaderBean(formattedCardNum, this.selectedCard.name + " " + this.selectedCard.surname));
        identityHeaderView.populateRows(list);
        this.tabLayout2 = (TabLayout) layout.findViewById(R.id.card_tab_layout);
        this.tabLayout2.setTabGravity(1);
        this.tabLayout2.setTabMode(0);
        this.viewPager2 = (ViewPager) layout.findViewById(R.id.awesomepager);
        // The adapter is set and the current item chosen before setupWithViewPager, so the tabs
        // are built from three pages already positioned on selectedTabIndex.
        this.viewPager2.setAdapter(new TabPagerAdapter(this.fragmentManager));
        this.viewPager2.setCurrentItem(this.selectedTabIndex);
        this.tabLayout2.setupWithViewPager(this.viewPager2);
        // Starts the first data load without waiting for a tab click. The tab listener is attached
        // only after this line, so the tab chosen during setup does not trigger it.
        this.loadPendingProvisions(this.selectedCard);
        this.tabLayout2.setOnTabSelectedListener((TabLayout.OnTabSelectedListener) new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(final TabLayout.Tab tab) {
                // The index is stored first because the load methods read selectedTabIndex when
                // their responses arrive.
                CardActivitiesActivity.this.selectedTabIndex = tab.getPosition();
                final int selectedTabIndex = CardActivitiesActivity.this.selectedTabIndex;
                final MenuItem menuItem = CardActivitiesActivity.this.findMenuItemByKey("SHARE_CREDIT_CARDS_ACCOUNT_SUMMARY");
                if (menuItem != null) {
                    menuItem.setVisible(false);
                }
                // Each tab loads its data on first visit and reuses the cached outputs afterwards.
                if (selectedTabIndex == 0) {
                    // First visit fetches the summary; otherwise the cached entry, and any
                    // filtered data, is republished and the fragment reloads from SessionStore.
                    if (CardActivitiesActivity.this.accountSummaryEntry == null) {
                        CardActivitiesActivity.this.loadAccountSummary(CardActivitiesActivity.this.selectedCard);
                    } else {
                        if (CardActivitiesActivity.this.accountSummaryData != null) {
                            SessionStore.put(CreditCardsAccountSummaryFragment.filteredOutputTag, CardActivitiesActivity.this.accountSummaryData);
                        }
                        SessionStore.put(CreditCardsAccountSummaryFragment.entryOutputTag, CardActivitiesActivity.this.accountSummaryEntry);
                        CardActivitiesActivity.this.viewPager2.setCurrentItem(selectedTabIndex);
                        ((CreditCardsAccountSummaryFragment) ((FragmentPagerAdapter) CardActivitiesActivity.this.viewPager2.getAdapter()).getItem(selectedTabIndex)).loadSummary();
                    }
                } else if (selectedTabIndex == 1) {
                    // A fetch happens only when both outputs are null; if either one is cached,
                    // both fields are republished as they stand and the fragment refreshes.
                    if (CardActivitiesActivity.this.pendingProvisionActivity == null && CardActivitiesActivity.this.transactionsBillingCycleEntry == null) {
                        CardActivitiesActivity.this.loadPendingProvisions(CardActivitiesActivity.this.selectedCard);
                    } else {
                        // The filter tag is published only alongside filtered data, so the
                        // fragment sees the tag that produced that data.
                        if (CardActivitiesActivity.this.billingCycleData != null) {
                            SessionStore.put(CreditCardTransactionsFragment.currentFilteredOutputTag, CardActivitiesActivity.this.billingCycleData);
                            SessionStore.put(CreditCardTransactionsFragment.currentFilterTag, CardActivitiesActivity.this.transactionTag);
                        }
                        SessionStore.put(CreditCardTransactionsFragment.pendingEntryOutputTag, CardActivitiesActivity.this.pendingProvisionActivity);
                        SessionStore.put(CreditCardTransactionsFragment.currentEntryOutputTag, CardActivitiesActivity.this.transactionsBillingCycleEntry);
                        CardActivitiesActivity.this.viewPager2.setCurrentItem(selectedTabIndex);
                        ((CreditCardTransactionsFragment) ((FragmentPagerAdapter) CardActivitiesActivity.this.viewPager2.getAdapter()).getItem(selectedTabIndex)).refreshContent();
                    }
                } else if (selectedTabIndex == 2) {
                    // Same pattern for the future page: fetch once, then republish the entry and,
                    // if set, the filtered data with its tag and term.
                    if (CardActivitiesActivity.this.futureBillingCycleEntry == null) {
                        CardActivitiesActivity.this.loadFutureTransactions(CardActivitiesActivity.this.selectedCard);
                    } else {
                        if (CardActivitiesActivity.this.futureBillingCycleData != null) {
                            SessionStore.put(CreditCardFutureTransactionsFragment.filteredOutputTag, CardActivitiesActivity.this.futureBillingCycleData);
                            SessionStore.put(CreditCardFutureTransactionsFragment.filteredTagTag, CardActivitiesActivity.this.futureTag);
                            SessionStore.put(CreditCardFutureTransactionsFragment.filteredTermTag, CardActivitiesActivity.this.futureTerm);
                        }
                        SessionStore.put(CreditCardFutureTransactionsFragment.entryOutputTag, CardActivitiesActivity.this.futureBillingCycleEntry);
                        CardActivitiesActivity.this.viewPager2.setCurrentItem(selectedTabIndex);
                        ((CreditCardFutureTransactionsFragment) ((FragmentPagerAdapter) CardActivitiesActivity.this.viewPager2.getAdapter()).getItem(selectedTabIndex)).refreshView();
                    }
                }
            }

            public void onTabUnselected(final TabLayout.Tab tab) {
            }

            public void onTabReselected(final TabLayout.Tab tab) {
            }
        });
        this.viewPager2.addOnPageChangeListener((ViewPager.OnPageChangeListener) new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(final int n, final float n2, final int n3) {
            }

            // Swiping the pager selects the matching tab, which fires onTabSelected, so a swipe
            // follows the same fetch-or-republish path as a tab click.
            public void onPageSelected(final int selectedTabIndex) {
                CardActivitiesActivity.this.selectedTabIndex = selectedTabIndex;
                CardActivitiesActivity.this.tabLayout2.getTabAt(CardActivitiesActivity.this.selectedTabIndex).select();
            }

            public void onPageScrollStateChanged(final int n) {
            }
        });
        return (View) layout;
    }

    /**
     * The tag is kept in transactionTag so revisiting tab 1 restores the filter. The result goes
     * straight to the transactions fragment (tab 1), whichever tab is selected when it arrives.
     */
    public final synchronized void loadTransactionsData(final TransCardMobileOutput itemValue, final String s) {
        final CardCurrentBillingCycleMobileInput cardCurrentBillingCycleMobileInput = new CardCurrentBillingCycleMobileInput();
        cardCurrentBillingCycleMobileInput.card = itemValue.itemValue;
        cardCurrentBillingCycleMobileInput.tag = s;
        // Stored before the request is launched, so it holds the latest requested tag even if no
        // response arrives.
        this.transactionTag = s;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(cardCurrentBillingCycleMobileInput, new CardBillingCycleDataMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(final BaseOutputBean baseOutputBean) {
                // Replaced only on success; a failed request leaves the previous filtered data
                // cached.
                CardActivitiesActivity.this.billingCycleData = (CardCurrentBillingCycleDataMobileOutput) baseOutputBean;
                ((CreditCardTransactionsFragment) ((FragmentPagerAdapter) CardActivitiesActivity.this.viewPager2.getAdapter()).getItem(1)).showBillingCycleData(CardActivitiesActivity.this.billingCycleData, s, itemValue);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Sends both a tag and a term and remembers each for republishing. The result goes to the page
     * at selectedTabIndex cast as the future fragment, so tab 2 is expected to be selected when
     * the response arrives.
     */
    public final synchronized void loadFutureTransactionsData(final TransCardMobileOutput itemValue, final String s, final String s2) {
        final CardCurrentBillingCycleMobileInput cardCurrentBillingCycleMobileInput = new CardCurrentBillingCycleMobileInput();
        cardCurrentBillingCycleMobileInput.card = itemValue.itemValue;
        cardCurrentBillingCycleMobileInput.tag = s;
        cardCurrentBillingCycleMobileInput.term = s2;
        this.futureTag = s;
        this.futureTerm = s2;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(cardCurrentBillingCycleMobileInput, new CardFutureBillingCycleDataMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(final BaseOutputBean baseOutputBean) {
                CardActivitiesActivity.this.futureBillingCycleData = (CardCurrentBillingCycleDataMobileOutput) baseOutputBean;
                ((CreditCardFutureTransactionsFragment) ((FragmentPagerAdapter) CardActivitiesActivity.this.viewPager2.getAdapter()).getItem(CardActivitiesActivity.this.selectedTabIndex)).showFilteredData(CardActivitiesActivity.this.futureBillingCycleData, itemValue);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Unlike the other loaders, it takes the card as a raw string plus an extract term and a tag.
     * Neither value is kept in a field, so only the result is cached for republishing, and it is
     * sent to the page at selectedTabIndex as the summary fragment.
     */
    public final void loadAccountSummaryData(final String s, final BigDecimal selectedExtreTerm, final String tag, final TransCardMobileOutput transCardMobileOutput) {
        final CardAccountSummaryMobileInput cardAccountSummaryMobileInput = new CardAccountSummaryMobileInput();
        cardAccountSummaryMobileInput.card = s;
        cardAccountSummaryMobileInput.tag = tag;
        cardAccountSummaryMobileInput.selectedExtreTerm = selectedExtreTerm;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(cardAccountSummaryMobileInput, new CardAccountSummaryDataMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(final BaseOutputBean baseOutputBean) {
                CardActivitiesActivity.this.accountSummaryData = (CardAccountSummaryDataMobileOutput) baseOutputBean;
                ((CreditCardsAccountSummaryFragment) ((FragmentPagerAdapter) CardActivitiesActivity.this.viewPager2.getAdapter()).getItem(CardActivitiesActivity.this.selectedTabIndex)).populateActivities(CardActivitiesActivity.this.accountSummaryData, transCardMobileOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Creates each page's fragment on first request and keeps it, so every getItem call for a
     * position returns the same instance; the activity relies on this when it calls getItem to
     * reach a page's fragment.
     */
    private final class TabPagerAdapter extends FragmentPagerAdapter {
        CreditCardFutureTransactionsFragment futureTransactionsFragment;
        CreditCardTransactionsFragment transactionsFragment;
        CreditCardsAccountSummaryFragment accountSummaryFragment;

        public TabPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
            this.transactionsFragment = null;
            this.accountSummaryFragment = null;
            this.futureTransactionsFragment = null;
        }

        public final Fragment getItem(final int n) {
            // Every call, for any position, hides the share item. For positions 0 to 2 it also
            // republishes selectedCard under "TRANS_CREDIT_CARD" before returning the fragment.
            final MenuItem menuItem = CardActivitiesActivity.this.findMenuItemByKey("SHARE_CREDIT_CARDS_ACCOUNT_SUMMARY");
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
            if (n == 0) {
                SessionStore.put("TRANS_CREDIT_CARD", CardActivitiesActivity.this.selectedCard);
                if (this.accountSummaryFragment == null) {
                    this.accountSummaryFragment = CreditCardsAccountSummaryFragment.newInstance();
                }
                return (Fragment) this.accountSummaryFragment;
            }
            if (n == 1) {
                SessionStore.put("TRANS_CREDIT_CARD", CardActivitiesActivity.this.selectedCard);
                if (this.transactionsFragment == null) {
                    this.transactionsFragment = CreditCardTransactionsFragment.newInstance();
                }
                return (Fragment) this.transactionsFragment;
            }
            if (n == 2) {
                SessionStore.put("TRANS_CREDIT_CARD", CardActivitiesActivity.this.selectedCard);
                if (this.futureTransactionsFragment == null) {
                    this.futureTransactionsFragment = CreditCardFutureTransactionsFragment.newInstance();
                }
                return (Fragment) this.futureTransactionsFragment;
            }
            // Only positions 0 to 2 have pages, which matches getCount.
            return null;
        }

        public final CharSequence getPageTitle(final int n) {
            if (n == 0) {
                return CardActivitiesActivity.this.getResources().getString(2131101026);
            }
            if (n == 1) {
                return CardActivitiesActivity.this.getResources().getString(2131101082);
            }
            if (n == 2) {
                return CardActivitiesActivity.this.getResources().getString(2131101153);
            }
            return null;
        }

        public final int getCount() {
            return 3;
        }
    }
}
