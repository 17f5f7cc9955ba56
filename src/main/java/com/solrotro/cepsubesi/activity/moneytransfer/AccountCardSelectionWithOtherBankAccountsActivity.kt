/*
 * Shows a two-tab picker in which the user chooses a source account or card for a money transfer,
 * with every list built from and written back into the shared selectionInfo object. setupViews
 * builds the first tab's rows from the account, card, ATM card and prepaid card containers, moves
 * the current selection to the top of its section and caps each section with a show-more row. It
 * builds the second tab's rows from whatever other-bank accounts and providers selectionInfo
 * already holds, then adds both tabs and selects the starting one. Each tab change swaps the
 * RecyclerView adapter, and the first visit to the second tab starts a one-time service load whose
 * callbacks store the result on selectionInfo and rebuild that tab. Show-more rows open follow-up
 * selection screens with selectionInfo as their input, and an OK result for request code 99 is
 * passed back with the current tab index before this screen closes.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.AccountDetailNavigator
import android.content.Intent
import android.os.Bundle
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.adapter.moneytransfer.SectionedAccountCardWithOtherBankAccountsAdapter
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.trans.AccountCardSelectionActivity
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileModelOutput
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankMobileContainerOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileModelOutput
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput
import java.lang.ref.WeakReference
import androidx.core.content.ContextCompat
import app.core.AccountCardItemListener
import app.core.ActivityTracker
import app.core.AnalyticsTracker
import app.core.OtherBankContainerService
import core.NavigationTarget
import app.core.SectionHeaderItem
import app.core.ServiceErrorItem
import app.core.ShowMoreAccountsItem
import app.core.ShowMoreCardsItem
import app.core.ShowMoreOtherBankAccountsItem
import app.core.ShowMoreProvidersItem

/**
 * The adapters report row clicks and show-more clicks back through AccountCardItemListener.
 * selectionInfo, viewType and pageSize are read throughout but are not declared in this class.
 * Most steps dereference selectionInfo with !!, so the screen expects it to be set before
 * setupViews runs.
 */
class AccountCardSelectionWithOtherBankAccountsActivity : BaseOtherBankActivity(), AccountCardItemListener {
    // Position of the Garanti tab; any other position is the other banks tab
    private var selectedTabIndex = 0
    /**
     * Adapter for the first tab. It is built once in setupViews, and updateListForSelectedTab
     * dereferences it with !!, so a tab change before setupViews would throw.
     */
    private var adapter: SectionedAccountCardWithOtherBankAccountsAdapter? = null
    /**
     * Adapter for the other-banks tab. createOtherBankAdapter replaces it each time the other-bank
     * data may have changed, and updateListForSelectedTab must run afterwards to put the new
     * instance on the RecyclerView.
     */
    private var otherBankAdapter: SectionedAccountCardWithOtherBankAccountsAdapter? = null

    // The first tab selection is not tracked as a page view
    private var isInitialTabSelection = true

    override fun getLayoutId(): Int = R.layout.activity_content_account_list_for_trx

    override fun hasTabLayout(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks this activity as active in ActivityTracker, and onDestroy clears the mark, so the
        // two calls bracket the activity's lifetime.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun setupViews() {
        setupRecyclerView()
        setupNoDataLayout()
        // The non-null assertion means this screen cannot be set up without selectionInfo.
        val selectedAccountOrCard: Any? = selectionInfo!!.selectedAccountOrCard
        // dataSet1 is the flat row list handed to the adapter, dataSet2 collects accounts and
        // dataSet3 collects every kind of card.
        val dataSet1: MutableList<Any> = ArrayList()
        val dataSet2: MutableList<Any> = ArrayList()
        // getAccountContainer also replaces a null transAccounts list with an empty one, so this
        // check only fails when the container itself is missing.
        val accountContainer: TransAccountMobileModelOutput? = getAccountContainer()
        if (accountContainer?.transAccounts != null) {
            dataSet2.addAll(accountContainer.transAccounts)
        }
        val dataSet3: MutableList<Any> = ArrayList()
        val cardContainer: TransCardMobileModelOutput? = getCardContainer()
        if (cardContainer?.transCards != null) {
            dataSet3.addAll(cardContainer.transCards)
        }
        // ATM cards are appended after the regular cards, and prepaid cards after them, so the
        // card section runs in that order: regular, ATM, prepaid.
        val atmCardListOutput: ATMCardMobileModelOutput? =
            this.selectionInfo?.let { info ->
                info.accountCardContainer?.let { acc ->
                    acc.atmCardContainer?.let { tcc ->
                        if (tcc.transCards == null) {
                            // This replaces a null card list in place on selectionInfo. The
                            // container is then never left with a null list for later screens, and
                            // the check below only fails when the container itself is missing.
                            tcc.transCards = ArrayList()
                        }
                    }
                }
                info.accountCardContainer?.atmCardContainer
            }
        if (atmCardListOutput?.transCards != null) {
            dataSet3.addAll(atmCardListOutput.transCards)
        }
        val prepaidCardListOutput: TransPrepaidCardMobileModelOutput? =
            this.selectionInfo?.let { info ->
                info.accountCardContainer?.let { acc ->
                    acc.prepaidCardContainer?.let { tcc ->
                        if (tcc.transPrepaidCards == null) {
                            tcc.transPrepaidCards = ArrayList()
                        }
                    }
                }
                info.accountCardContainer?.prepaidCardContainer
            }
        if (prepaidCardListOutput?.transPrepaidCards != null) {
            dataSet3.addAll(prepaidCardListOutput.transPrepaidCards)
        }
        // The selected account or card is shown as the first row of its section
        if (this.selectionInfo?.selectedAccountOrCard != null) {
            // A selection is only moved when its own section already has rows. For example, a
            // selected account is left out entirely when dataSet2 is empty.
            val isSelectedAccount =
                this.selectionInfo?.selectedAccountOrCard is TransAccountMobileOutput && dataSet2.isNotEmpty()

            val isSelectedCard =
                (this.selectionInfo?.selectedAccountOrCard is TransCardMobileOutput ||
                        this.selectionInfo?.selectedAccountOrCard is ATMCardMobileOutput ||
                        this.selectionInfo?.selectedAccountOrCard is TransPrepaidCardMobileOutput) && dataSet3.isNotEmpty()

            if (isSelectedAccount) {
                // Every row whose item value equals the selection's is removed before the
                // selection object is inserted at index 0, so the list holds exactly one copy of
                // it. For example, [A, B, C] with B selected becomes [B, A, C].
                dataSet2.removeAll {
                    getItemValue(it).equals(getItemValue(selectionInfo?.selectedAccountOrCard!!))
                }
                dataSet2.add(0, this.selectionInfo?.selectedAccountOrCard!!)
            } else if (isSelectedCard) {
                dataSet3.removeAll {
                    getItemValue(it).equals(getItemValue(selectionInfo?.selectedAccountOrCard!!))
                }
                dataSet3.add(0, this.selectionInfo?.selectedAccountOrCard!!)
            }
        }
        // When both sections have rows, each one is capped at viewType rows. For example, with
        // viewType 3 and 5 accounts the list gets a header, 3 accounts and a ShowMoreAccountsItem,
        // followed by the card header and the cards.
        if (dataSet2.isNotEmpty() && dataSet3.isNotEmpty()) {
            val sectionHeader = SectionHeaderItem()
            sectionHeader.titleResId = R.string.trans_account_card_selector_account_section_title

            dataSet1.add(sectionHeader)

            // The limit is inclusive, so a section with exactly viewType rows is shown whole and
            // gets no show-more row.
            if (dataSet2.size <= this.viewType) {
                dataSet1.addAll(dataSet2)
            } else {
                dataSet1.addAll(dataSet2.subList(0, this.viewType))
                val showMoreItem = ShowMoreAccountsItem()
                showMoreItem.titleResId = R.string.money_transfer_list_show_more
                dataSet1.add(showMoreItem)
            }
            SectionHeaderItem()
                .also {
                    it.titleResId = R.string.trans_account_card_selector_card_section_title
                }
                .let { dataSet1.add(it) }
            if (dataSet3.size <= this.viewType) {
                dataSet1.addAll(dataSet3)
            } else {
                dataSet1.addAll(dataSet3.subList(0, this.viewType))
                val showMoreItem = ShowMoreCardsItem()
                showMoreItem.titleResId = R.string.money_transfer_list_show_more
                dataSet1.add(showMoreItem)
            }
        } else if (dataSet2.isNotEmpty()) {

            val accountCardList: MutableList<Any> = ArrayList()
            SectionHeaderItem()
                .also {
                    it.titleResId =
                        R.string.trans_account_card_selector_account_section_title
                }.let { accountCardList.add(it) }
            if (this.getAccountContainer()?.hasMore == true
                || (dataSet2.size > this.pageSize)
            ) {
                // When the size equals pageSize, subList(0, pageSize) is the whole list, so either
                // branch adds every row in that case.
                if (dataSet2.size >= this.pageSize) {
                    accountCardList.addAll(dataSet2.subList(0, this.pageSize))
                } else {
                    accountCardList.addAll(dataSet2)
                }
                val showMoreItem = ShowMoreAccountsItem()
                showMoreItem.titleResId = R.string.money_transfer_list_show_more
                accountCardList.add(showMoreItem)
            } else {
                accountCardList.addAll(dataSet2)
            }
            dataSet1.addAll(accountCardList)
        } else if (dataSet3.isNotEmpty()) {

            val accountCardList: MutableList<Any> = ArrayList()
            SectionHeaderItem()
                .also {
                    it.titleResId =
                        R.string.trans_account_card_selector_card_section_title
                }.let { accountCardList.add(it) }
            if (this.getCardContainer()?.hasMore == true
                || (dataSet3.size > this.pageSize)
            ) {
                if (dataSet3.size >= this.pageSize) {
                    accountCardList.addAll(dataSet3.subList(0, this.pageSize))
                } else {
                    accountCardList.addAll(dataSet3)
                }
                val showMoreItem = ShowMoreCardsItem()
                showMoreItem.titleResId = R.string.money_transfer_list_show_more
                accountCardList.add(showMoreItem)
            } else {
                accountCardList.addAll(dataSet3)
            }
            dataSet1.addAll(accountCardList)
        }
        // The adapter receives the selection captured at the top of the method, which it can use
        // to mark the selected row.
        this.adapter =
            SectionedAccountCardWithOtherBankAccountsAdapter(
                this,
                dataSet1,
                selectedAccountOrCard, this as AccountCardItemListener
            )

        // This is built now from whatever other-bank data selectionInfo holds. It is rebuilt once
        // the service answers.
        createOtherBankAdapter()
        // The tab strip uses a white background, and greenQuinary for both the indicator and the
        // selected tab's text.
        this.tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        this.tabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(this, R.color.greenQuinary)
        )
        this.tabLayout.setTabTextColors(
            ContextCompat.getColor(this, R.color.textSecondary),
            ContextCompat.getColor(this, R.color.greenQuinary),
        )
        val tabGarantiTitle = resources.getString(R.string.tab_garanti)
        val tabOtherBanksTitle = resources.getString(R.string.tab_other_banks)
        // Tabs are added in this order, so index 0 is the own-products tab that selectedTabIndex
        // points at and index 1 is the other-banks tab.
        addTextTab(tabGarantiTitle)
        addTextTab(tabOtherBanksTitle)

        // The starting tab comes from selectionInfo, and falls back to the first tab when none is
        // set.
        selectTabByIndex(
            selectionInfo?.selectedTabIndex ?: 0
        )
    }

    /**
     * Rebuilds the other-banks adapter from buildOtherBankItems. The !! makes a null selectionInfo
     * throw here.
     */
    private fun createOtherBankAdapter() {
        val selectedAccountOrCard: Any? = selectionInfo!!.selectedAccountOrCard
        val dataSet = buildOtherBankItems()
        this.otherBankAdapter =
            SectionedAccountCardWithOtherBankAccountsAdapter(
                this, dataSet,
                selectedAccountOrCard,
                this as AccountCardItemListener
            )
    }

    /**
     * The base handler runs first, then the screen tracking, then the adapter swap.
     */
    override fun onTabChanged(tabText: String, index: Int) {
        super.onTabChanged(tabText, index)
        onTabTextChanged(tabText)
        updateListForSelectedTab()
    }

    /**
     * Puts the adapter for the current tab on the RecyclerView and decides whether the empty view
     * shows. The first tab decides that immediately. On the other tab, while the service has not
     * yet been called, the decision waits for the load callback, which calls this method again.
     */
    private fun updateListForSelectedTab() {
        if (getSelectedTabPosition2() == selectedTabIndex) {
            if (this.adapter!!.itemCount == 0) {

                showNoData()
            } else {
                hideNoData()
            }
            val view = recyclerView

            view!!.adapter = this.adapter
        } else {
            val view = recyclerView

            view!!.adapter = this.otherBankAdapter
            // The service runs at most once per selectionInfo. After that, switching tabs only
            // reuses the last built adapter and decides on the empty view.
            if (this.selectionInfo == null || !this.selectionInfo!!.isOtherBankContainerServiceCalled
            ) {
                loadOtherBankContainer()
            } else {
                if (this.otherBankAdapter!!.itemCount == 0) {

                    showNoData()
                } else {
                    hideNoData()
                }
            }
        }
    }

    /**
     * The first call only clears isInitialTabSelection. Every later call tracks a screen name for
     * the tab that is now selected.
     */
    private fun onTabTextChanged(s: String) {
        if (!isInitialTabSelection) {

            if (getSelectedTabPosition2() == selectedTabIndex) {
                AnalyticsTracker.trackScreen(
                        this, getString(R.string.page_name_tab_garanti))
            } else {
                AnalyticsTracker.trackScreen(
                        this, getString(R.string.page_name_tab_other_banks)
                    )
            }
        } else {
            isInitialTabSelection = false
        }
    }

    /**
     * The activity is handed to ServiceLauncher through a WeakReference, and both callbacks end by
     * rebuilding the adapter and refreshing the list.
     */
    private fun loadOtherBankContainer() {
        synchronized(this) {
            ServiceLauncher(WeakReference(this))
                .launch(
                    BaseGsonInput(),
                    OtherBankContainerService(), { bean ->
                        val otherBankMobileContainerOutput = bean as OtherBankMobileContainerOutput
                        // The loaded parts are stored on selectionInfo, which is the object passed
                        // on to the selection screens and into the result bundle.
                        selectionInfo?.accountCardContainer?.otherBankAccountContainer =
                            otherBankMobileContainerOutput
                                .otherBankAccountContainer
                        selectionInfo?.accountCardContainer?.otherBankProviderContainer =
                            otherBankMobileContainerOutput
                                .otherBankProviderContainer
                        selectionInfo?.accountCardContainer?.otherBankInfoText =
                            otherBankMobileContainerOutput
                                .otherBankInfoText
                        // The flag has to be set before updateListForSelectedTab runs. Otherwise
                        // that call would see the service as not yet called and start another
                        // load.
                        selectionInfo?.isOtherBankContainerServiceCalled = true
                        createOtherBankAdapter()
                        updateListForSelectedTab()
                    },
                    {
                        // A failed load also counts as called, so the tab is not reloaded on every
                        // later selection. The adapter is rebuilt from whatever other-bank data
                        // selectionInfo already holds.
                        selectionInfo?.isOtherBankContainerServiceCalled = true
                        createOtherBankAdapter()
                        updateListForSelectedTab()
                    },
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
        }
    }

    /**
     * Each show-more handler passes the ordinal of the list type that the next screen should open
     * with.
     */
    override fun onShowMoreAccountsClick() {
        openAccountCardSelection(
            AccountCardSelectionActivity.SelectionViewType.ACCOUNT_LIST.ordinal
        )
    }

    override fun onShowMoreCardsClick() {
        openAccountCardSelection(
            AccountCardSelectionActivity.SelectionViewType.CARD_LIST.ordinal
        )
    }

    override fun onShowMoreOtherBankAccountsClick() {
        openOtherBankAccountAndProviderSelection(
            OtherBankAccountAndProviderSelectionActivity.SelectionViewType.ACCOUNT_LIST.ordinal
        )
    }

    override fun onShowMoreOtherBankProvidersClick() {
        openOtherBankAccountAndProviderSelection(
            OtherBankAccountAndProviderSelectionActivity.SelectionViewType.PROVIDER_LIST.ordinal
        )
    }

    /**
     * These flags on selectionInfo tell the next screen which list to open, to put the selection
     * first, and not to keep its earlier changes.
     */
    private fun openAccountCardSelection(prevSessionSelectionViewType: Int) {
        if (selectionInfo != null) {
            selectionInfo!!.doNotUsePrevSessionSelectionViewType = false
            selectionInfo!!
                .keepChangesOnAccountCardSelectionActivity =
                false
            selectionInfo!!.moveSelectedAccountOrCardToFirstRow = true
            selectionInfo!!
                .prevSessionSelectionViewType =
                prevSessionSelectionViewType
            // The route is launched with true as the third argument only when NavigationTarget has
            // a provider registered for it, and with false otherwise.
            val navigator: AccountDetailNavigator =
                AccountDetailNavigator(WeakReference(this as BaseActivity))
            val output: BaseOutputBean? = selectionInfo as BaseOutputBean?
            if (NavigationTarget.findProvider("cs//common/accountselection") != null) {
                navigator.launchServiceOrNavigate(
                    "cs//common/accountselection", output, true
                )
            } else {
                navigator.launchServiceOrNavigate(
                    "cs//common/accountselection", output, false
                )
            }
        }
    }

    /**
     * Unlike openAccountCardSelection, this leaves keepChangesOnAccountCardSelectionActivity and
     * moveSelectedAccountOrCardToFirstRow unchanged on selectionInfo.
     */
    private fun openOtherBankAccountAndProviderSelection(prevSessionSelectionViewType: Int) {
        if (selectionInfo != null) {
            selectionInfo!!.doNotUsePrevSessionSelectionViewType = false
            selectionInfo!!
                .prevSessionSelectionViewType =
                prevSessionSelectionViewType
            val navigator: AccountDetailNavigator =
                AccountDetailNavigator(WeakReference(this as BaseActivity))
            val output: BaseOutputBean? = selectionInfo as BaseOutputBean?
            if (NavigationTarget.findProvider("cs//common/otherBankAccountAndProviderSelection") != null) {
                navigator.launchServiceOrNavigate(
                    "cs//common/otherBankAccountAndProviderSelection",
                    output,
                    true
                )
            } else {
                navigator.launchServiceOrNavigate(
                    "cs//common/otherBankAccountAndProviderSelection",
                    output,
                    false
                )
            }
        }
    }

    /**
     * The tab position at the time of the click is passed along with the item to setSelection.
     */
    override fun onItemClick(position: Int, selectedAccountOrCard: Any?) {
        setSelection(
            position,
            selectedAccountOrCard,
            getSelectedTabPosition2()
        )
    }

    /**
     * Chooses one of four layouts. If both lists are usable, each is capped at viewType. If only
     * accounts are usable, they are capped at pageSize, followed by an error row when the provider
     * flag is TRUE. If only providers are usable, an error row for accounts comes first when that
     * flag is TRUE. Otherwise the list is empty, which makes updateListForSelectedTab show the
     * empty view.
     */
    private fun buildOtherBankItems(): MutableList<Any> {
        val dataSet: MutableList<Any> = ArrayList()
        val otherBankAccounts = otherBankAccounts
        val otherBankProviders = providers
        // The checks compare against FALSE, so a null error flag counts as unusable and a section
        // whose container is missing is left out rather than shown.
        if (hasOtherBankAccountServiceError() == java.lang.Boolean.FALSE &&
            otherBankAccounts.isNotEmpty() &&
            hasOtherBankProviderServiceError() == java.lang.Boolean.FALSE &&
            otherBankProviders.isNotEmpty()
        ) {

            SectionHeaderItem()
                .also {
                    it.titleResId = R.string.other_bank_account_header_title
                }
                .let { dataSet.add(it) }
            // The cap is inclusive, as on the first tab. For example, with viewType 3 and 3
            // accounts, all three are shown with no show-more row.
            if (otherBankAccounts.size <= this.viewType) {
                dataSet.addAll(otherBankAccounts)
            } else {
                dataSet.addAll(otherBankAccounts.subList(0, this.viewType))
                val showMoreItem = ShowMoreOtherBankAccountsItem()
                showMoreItem.titleResId = R.string.money_transfer_list_show_more
                dataSet.add(showMoreItem)
            }
            SectionHeaderItem()
                .also {
                    it.titleResId = R.string.other_bank_provider_header_title
                }
                .let { dataSet.add(it) }
            if (otherBankProviders.size <= this.viewType) {
                dataSet.addAll(otherBankProviders)
            } else {
                dataSet.addAll(otherBankProviders.subList(0, this.viewType))
                val showMoreItem = ShowMoreProvidersItem()
                showMoreItem.titleResId = R.string.money_transfer_list_show_more
                dataSet.add(showMoreItem)
            }
        } else if (hasOtherBankAccountServiceError() == java.lang.Boolean.FALSE && otherBankAccounts.isNotEmpty()

        ) {

            SectionHeaderItem()
                .also {
                    it.titleResId =
                        R.string.other_bank_account_header_title
                }.let { dataSet.add(it) }
            if (hasMoreOtherBankAccounts() ||
                otherBankAccounts.size > this.pageSize
            ) {
                if (otherBankAccounts.size >= this.pageSize) {
                    dataSet.addAll(otherBankAccounts.subList(0, pageSize))
                } else {
                    dataSet.addAll(otherBankAccounts)
                }
                val showMoreItem = ShowMoreOtherBankAccountsItem()
                showMoreItem.titleResId = R.string.money_transfer_list_show_more
                dataSet.add(showMoreItem)
            } else {
                dataSet.addAll(otherBankAccounts)
            }
            // An error row appears only when the flag is TRUE. An empty provider list with no
            // error adds nothing after the accounts.
            if (hasOtherBankProviderServiceError() == java.lang.Boolean.TRUE) {
                SectionHeaderItem()
                    .also {
                        it.titleResId = R.string.other_bank_provider_header_title
                    }
                    .let { dataSet.add(it) }
                val serviceErrorItem = ServiceErrorItem()
                serviceErrorItem.message = getString(R.string.other_bank_service_error_message)
                dataSet.add(serviceErrorItem)
            }
        } else if (hasOtherBankProviderServiceError() == java.lang.Boolean.FALSE && otherBankProviders.isNotEmpty()

        ) {

            // The account error row is placed before the provider section so that the accounts
            // heading stays first, as in the other layouts.
            if (hasOtherBankAccountServiceError() == java.lang.Boolean.TRUE) {
                SectionHeaderItem()
                    .also {
                        it.titleResId = R.string.other_bank_account_header_title
                    }.let { dataSet.add(it) }
                val serviceErrorItem = ServiceErrorItem()
                serviceErrorItem.message = getString(R.string.other_bank_service_error_message)
                dataSet.add(serviceErrorItem)
            }
            val accountCardList: MutableList<Any> = ArrayList()
            SectionHeaderItem()
                .also {
                    it.titleResId =
                        R.string.other_bank_provider_header_title
                }
                .let { accountCardList.add(it) }
            // This tests the inverse of the account case's condition but gives the same result:
            // all providers when there are no more and they fit within pageSize, and otherwise the
            // first pageSize providers and a show-more row.
            if (!hasMoreProviders() && (otherBankProviders.size <= this.pageSize)) {
                accountCardList.addAll(otherBankProviders)
            } else {
                if (otherBankProviders.size >= this.pageSize) {
                    accountCardList.addAll(otherBankProviders.subList(0, this.pageSize))
                } else {
                    accountCardList.addAll(otherBankProviders)
                }
                val showMoreItem = ShowMoreProvidersItem()
                showMoreItem.titleResId = R.string.money_transfer_list_show_more
                accountCardList.add(showMoreItem)
            }
            dataSet.addAll(accountCardList)
        }
        return dataSet
    }

    /**
     * This is null when selectionInfo, the container chain or the flag itself is missing. Callers
     * compare against FALSE and TRUE, so null matches neither.
     */
    private fun hasOtherBankAccountServiceError(): Boolean? =
        selectionInfo
            ?.accountCardContainer
            ?.otherBankAccountContainer
            ?.hasServiceError

    /**
     * Returns null in the same cases as hasOtherBankAccountServiceError, so callers treat a
     * missing provider container as neither error nor success.
     */
    private fun hasOtherBankProviderServiceError(): Boolean? =
        selectionInfo
            ?.accountCardContainer
            ?.otherBankProviderContainer
            ?.hasServiceError

    /**
     * Replaces a null transAccounts list with an empty one on selectionInfo. It returns null when
     * either accountCardContainer or accountContainer is missing.
     */
    private fun getAccountContainer(): TransAccountMobileModelOutput? {
        val accountCardContainer = selectionInfo?.accountCardContainer
        if (accountCardContainer != null) {
            accountCardContainer.accountContainer?.let { tcc ->
                if (tcc.transAccounts == null) {
                    tcc.transAccounts = ArrayList()
                }
            }
            return accountCardContainer.accountContainer
        }
        return null
    }

    /**
     * Works like getAccountContainer for the regular card container and its transCards list.
     */
    private fun getCardContainer(): TransCardMobileModelOutput? {
        val accountCardContainer = this.selectionInfo?.accountCardContainer
        if (accountCardContainer != null) {
            accountCardContainer.cardContainer?.let { tcc ->
                if (tcc.transCards == null) {
                    tcc.transCards = ArrayList()
                }
            }
            return accountCardContainer.cardContainer
        }
        return null
    }

    /**
     * Returns RESULT_CANCELED with the bundle from createResultBundle plus two flags, so the
     * calling screen can read both that the user went back and whether the other-bank service has
     * already run.
     */
    override fun onBackPressed() {
        val bundle = createResultBundle(
            selectionInfo
        )
        val i = Intent()
        bundle.putBoolean("BACK_PRESSED", true)
        bundle.putBoolean(
            "OTHER_BANK_CONTAINER_SERVICE_CALLED",
            selectionInfo != null && selectionInfo!!.isOtherBankContainerServiceCalled
        )
        i.putExtras(bundle)
        setResult(RESULT_CANCELED, i)
        super.onBackPressed()
    }

    /**
     * The service-called flag is added to every result that carries extras, before any request
     * code is checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val extras = data?.extras

        if (extras != null) {
            extras.putBoolean(
                "OTHER_BANK_CONTAINER_SERVICE_CALLED",
                selectionInfo != null && selectionInfo!!.isOtherBankContainerServiceCalled
            )
            data.putExtras(extras)
        }

        // For request code 99, a non-OK result is neither handed to the base class nor forwarded,
        // and the screen stays open.
        if (requestCode != 99) {
            super.onActivityResult(requestCode, resultCode, data)
        } else if (resultCode == RESULT_OK) {
            val bundle = data?.extras
            // The current tab position is added so that the calling screen receives it together
            // with the selection result.
            bundle?.putInt("PREV_SESSION_SELECTED_TAB_INDEX", getSelectedTabPosition2())
            bundle?.also { data.putExtras(it) }
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Clears the active mark that onCreate set in ActivityTracker.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityTracker.INSTANCE.setActive(
            this,
            false
        )
    }

    companion object {
        /**
         * Returns itemValue for the four account and card types and null for anything else,
         * including section and show-more rows. setupViews compares these values instead of object
         * identity, so a selection object that is a different instance with the same item value
         * still replaces its row.
         */
        @JvmStatic
        fun getItemValue(obj: Any?): String? =
            when (obj) {
                is TransAccountMobileOutput -> {
                    (obj as TransAccountMobileOutput).itemValue
                }
                is TransCardMobileOutput -> {
                    (obj as TransCardMobileOutput).itemValue
                }
                is ATMCardMobileOutput -> {
                    (obj as ATMCardMobileOutput).itemValue
                }
                is TransPrepaidCardMobileOutput -> {
                    (obj as TransPrepaidCardMobileOutput).itemValue
                }
                else -> null
            }
    }
}
