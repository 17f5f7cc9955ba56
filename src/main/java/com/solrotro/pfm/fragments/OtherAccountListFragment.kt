/*
 * Shows the customer's accounts at other banks as a single hidden-header section in a recycler
 * list, or shows an empty-state panel whose texts depend on the authorization and integration
 * flags. The list and flags come from the saved instance bundle or, when the list is empty, from
 * SessionStore under the companion keys. Add-bank taps, and the switch-to-new-system popup, go
 * through callArkPage, which fetches the page URL and client id once and then openConsentPage,
 * which gets a customer token before ArkPageManager opens the consent web page. Leaving the
 * consent page by back navigates to the aggregation list page.
 */
package com.solrotro.pfm.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.support.v7.widget.LinearLayoutManager
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBMainScrollView
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationInput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.initialization.ConsentPageInitialization
import com.solrotro.pfm.activity.AccountListActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.bean.ConsentDetailWebInitializationParameters
import com.solrotro.pfm.activity.component.RecyclerViewListFragment
import com.solrotro.pfm.activity.component.SectionedSelectionListFragment
import com.solrotro.pfm.output.otheraccountlist.AccountAggregationWithProviderListOutput
import com.solrotro.pfm.output.otheraccountlist.AccountAggregationWithProviderOutput
import app.core.SessionStore
import common.ArkPageManager
import common.ArkTokenProvider
import common.ConsentWebViewAction
import common.OtherAccountClickListener
import common.OtherAccountListAdapter
import app.core.AccountDetailNavigator
import o.GtWarningAlertDialogBean
import o.GtWarningDialog
import java.lang.ref.WeakReference

class OtherAccountListFragment : SectionedSelectionListFragment(), ConsentWebViewAction,
    OtherAccountClickListener {

    /**
     * Bundle key used only between onSaveInstanceState and onCreate; the companion keys are shared
     * with SessionStore.
     */
    private val accountListDataKey = "OTHER_ACCOUNT_LIST_DATA"
    private var accountListOutput = AccountAggregationWithProviderListOutput()
    private var isAuthorized = false
    private var isIntegration = false
    private var isAddOtherBankVisible = false
    /**
     * Both stay null until requestPageInfo returns a non-null pair; once set they are reused for
     * every later consent page.
     */
    private var pageUrl: String? = null
    private var clientId: String? = null

    private lateinit var content: ViewGroup
    private lateinit var layoutAddBankButton: LinearLayout
    private lateinit var tvNoDataTitle: GBTextView
    private lateinit var tvNoDataLabel: GBTextView
    private lateinit var addBankButton: Button
    private lateinit var footerViewAddAnotherBankLayout: LinearLayout
    private lateinit var tvAddOtherBank: GBTextView

    companion object {
        /**
         * These keys serve both as bundle keys for state saving and as SessionStore keys read in
         * loadAccountListOutput.
         */
        val addOtherBankVisibilityKey = "OTHER_ACCOUNT_LIST_ADD_OTHER_BANK_VISIBILITY"
        val integrationKey = "OTHER_ACCOUNT_INTEGRATION"
        val authorizedKey = "OTHER_ACCOUNT_AUTHORIZED"
        /**
         * Prefixed with the class's full name.
         */
        val accountListOutputTag = OtherAccountListFragment::class.java.name + "ACCOUNT_LIST_OUTPUT_TAG"

        @JvmStatic
        fun newInstance(): OtherAccountListFragment {
            return OtherAccountListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // The restored list is what keeps onCreateView from reloading through SessionStore;
            // only an empty restored list triggers loadAccountListOutput, which also overwrites
            // the flags read here.
            accountListOutput =
                it.getParcelable<Parcelable>(accountListDataKey) as AccountAggregationWithProviderListOutput
            isAuthorized = it.getBoolean(authorizedKey)
            isIntegration = it.getBoolean(integrationKey)
            isAddOtherBankVisible = it.getBoolean(addOtherBankVisibilityKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parent is null, so the root's XML layout params are dropped and are set by hand just
        // below.
        val lInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        content = lInflater.inflate(R.layout.fragment_other_account_list, null) as GBMainScrollView
        content.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The header action is set to "ADD" only when the host is AccountListActivity.
        if (activity is AccountListActivity) {
            (activity as AccountListActivity).setHeaderActionType("ADD")
        }

        layoutAddBankButton = content.findViewById(R.id.layoutAddBankButton)!!
        tvNoDataTitle = content.findViewById(R.id.tvNoDataTitle)!!
        tvNoDataLabel = content.findViewById(R.id.tvNoDataLabel)!!
        layoutAddBankButton = content.findViewById(R.id.layoutAddBankButton)!!
        addBankButton = content.findViewById(R.id.add_bank_button)!!
        footerViewAddAnotherBankLayout = content.findViewById(R.id.footerView)!!
        tvAddOtherBank = footerViewAddAnotherBankLayout.findViewById(R.id.tvAddOtherBank)!!


        // Only the empty case reloads from SessionStore, and that reload also refreshes
        // isAuthorized, isIntegration and isAddOtherBankVisible used further down.
        val allBanks = if (accountListOutput.customerProductWithProviderMobileOutputList.isEmpty()) {
            loadAccountListOutput().customerProductWithProviderMobileOutputList
        } else {
            accountListOutput.customerProductWithProviderMobileOutputList
        }
        val sections = ArrayList<BaseRecyclerViewAdapter.ListContainerModel>()
        // All banks go into one section with an empty, hidden header that does not expand, so the
        // list reads as flat rows.
        val allBanksSection = BaseRecyclerViewAdapter.ListContainerModel(
            false, "", allBanks, ""
        )
        allBanksSection.sectionHeader = ""
        allBanksSection.sectionHeaderInvisible = true
        allBanksSection.mExpandableSection = false
        allBanksSection.expanded = false
        allBanksSection.currentOffset = ""
        sections.add(allBanksSection)

        if (allBanks.isEmpty()) {
            layoutAddBankButton.visibility = View.VISIBLE
            footerViewAddAnotherBankLayout.visibility = View.GONE
            // The flags select the empty-state texts: authorized goes to else whatever the
            // integration flag is; not authorized with integration picks the authorized texts;
            // neither picks the integration texts.
            when {
                !isAuthorized && !isIntegration -> {
                    tvNoDataTitle.text = resources.getString(R.string.other_bank_account_integration_title)
                    tvNoDataLabel.text = resources.getString(R.string.other_bank_account_integration_label)
                }
                !isAuthorized && isIntegration -> {
                    tvNoDataTitle.text = resources.getString(R.string.other_bank_account_authorized_title)
                    tvNoDataLabel.text = resources.getString(R.string.other_bank_account_authorized_label)
                }
                else -> {
                    tvNoDataTitle.text = resources.getString(R.string.all_banks_here_title)
                    tvNoDataLabel.text = resources.getString(R.string.all_banks_here_label)
                }
            }
        } else {
            layoutAddBankButton.visibility = View.GONE
            // The fragment is passed in both adapter arguments and implements both listener
            // interfaces.
            val recyclerViewListCustomArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                OtherAccountListAdapter(this, this), sections)
            listArgs = recyclerViewListCustomArgs
            // The args are put in SessionStore under the list fragment's key before
            // setupRecyclerView(content) runs, and the vertical layout manager is set after that
            // call.
            SessionStore.put(RecyclerViewListFragment.listArgKey,
                listArgs
            )
            setupRecyclerView(content)
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Hiding takes precedence: if either flag is false, both the empty-state button and the
        // footer link are hidden, even when the list branch above left them visible.
        if (!isAddOtherBankVisible || !isIntegration) {
            addBankButton.visibility = View.GONE
            footerViewAddAnotherBankLayout.visibility = View.GONE
        }

        // Both entry points pass nulls, so openConsentPage keeps the default add-bank page name
        // and sets no bank.
        tvAddOtherBank.setOnClickListener { callArkPage(null, null, null) }
        addBankButton.setOnClickListener { callArkPage(null, null, null) }
        return content
    }

    // Page URL and client id are fetched once, then reused for every consent page.
    private fun callArkPage(pageName: String?, bankName: String?, bankNum: String?) {
        // If requestPageInfo returns either value as null, nothing opens and the next tap asks
        // again.
        if (pageUrl == null || clientId == null) {
            // The shared ArkPageManager instance is created on demand.
            if (ArkPageManager.instance == null) {
                ArkPageManager.instance = ArkPageManager()
            }
            ArkPageManager.instance!!.requestPageInfo(
                ServiceLauncher(WeakReference(activity as BaseActivity))
            ) { pageUrl: String?, clientId: String? ->
                if (pageUrl != null && clientId != null) {
                    this@OtherAccountListFragment.pageUrl = pageUrl
                    this@OtherAccountListFragment.clientId = clientId
                    openConsentPage(pageName, bankName, bankNum)
                }
            }
        } else openConsentPage(pageName, bankName, bankNum)
    }

    private fun openConsentPage(pageName: String?, bankName: String?, bankNum: String?) {
        ArkTokenProvider.getCustomerToken(
            (activity as BaseActivity),
            object : ArkTokenProvider.Callback {
                override fun onTokenReceived(tokenOutput: ArkSecurityCustomerTokenOutput) {
                    val consentDetailWebInitializationParameters = ConsentDetailWebInitializationParameters()
                    consentDetailWebInitializationParameters.apply {
                        customerToken = tokenOutput
                        // The first "#!" gets a cache-busting query before it, e.g. "base#!/route"
                        // becomes "base?timestamp=<millis>#!/route"; a URL without "#!" is
                        // unchanged.
                        pageUrl = this@OtherAccountListFragment.pageUrl?.replace(
                            "#!", "?timestamp=${System.currentTimeMillis()}#!"
                        )
                        setClientId(this@OtherAccountListFragment.clientId)
                        setConsentWebViewAction(this@OtherAccountListFragment)
                        // The add-bank page name is the default, replaced only when a pageName is
                        // given; bankNum and bankName are set only when non-null.
                        setPageName(ArkPageManager.addBankPageName())
                        pageName?.let {
                            setPageName(pageName)
                        }
                        bankNum?.let {
                            setBankNum(bankNum)
                        }
                        bankName?.let {
                            setBankName(bankName)
                        }
                    }
                    if (ArkPageManager.instance == null) {
                        ArkPageManager.instance = ArkPageManager()
                    }
                    ArkPageManager.instance!!
                        .openConsentPage(
                            consentDetailWebInitializationParameters,
                            WeakReference(activity as BaseActivity)
                        )

                }

            }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the same four values that onCreate reads back.
        outState.putParcelable(accountListDataKey, accountListOutput)
        outState.putBoolean(authorizedKey, isAuthorized)
        outState.putBoolean(integrationKey, isIntegration)
        outState.putBoolean(addOtherBankVisibilityKey, isAddOtherBankVisible)
    }

    override fun showSwitchToNewSystemPopup(consentDeleteModel: AccountAggregationWithProviderOutput?) {
        // Strips leading zeros through an Int round trip, e.g. "0062" becomes "62"; a null or
        // non-numeric bankNum gives null, and openConsentPage then sets no bank number.
        val endPointModel = try {
            consentDeleteModel?.bankNum?.toInt()?.toString()
        } catch (e: Exception) {
            null
        }
        val title = String.format(
            resources.getString(R.string.Switch_To_New_System_Popup_Message),
            consentDeleteModel?.bankName
        )
        // Converts 56 dp to pixels, rounded: density 2.0 gives 112.5, truncated to 112; density
        // 1.5 gives 84.
        val iconSize = (activity!!.resources.displayMetrics.density * 56.0f + 0.5f).toInt()
        val iconLayoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        // The click and dismiss lambdas capture this variable and read it only when they run,
        // which is after the dialog is assigned below.
        var popupDialog: GtWarningDialog? = null
        GtWarningAlertDialogBean(
            showIcon = true, showCloseImage = true,
            drawableTop = activity?.resources?.getDrawable(R.drawable.info_gray_icon),
            closeImageDrawable = activity?.resources?.getDrawable(R.drawable.ic_close),
            descriptionText = title,
            positiveButtonText = activity?.run{ getString(R.string.moveon)},
            positiveButtonClick = {
                popupDialog?.dismiss()
                callArkPage(
                    ArkPageManager.switchToNewSystemPageName(),
                    consentDeleteModel?.bankName,
                    endPointModel
                )
            }
        ).run {
            dismissListener = {
                popupDialog?.dismiss()
            }
            // If there is no activity, popupDialog stays null and nothing is shown.
            popupDialog = activity?.let { GtWarningDialog(this, it) }
        }
        popupDialog?.show()
    }

    private fun loadAccountListOutput(): AccountAggregationWithProviderListOutput {
        // Visibility is applied only when present; otherwise isAddOtherBankVisible keeps its
        // current value.
        val addOtherBankVisibility = SessionStore.get(addOtherBankVisibilityKey)

        // A missing or non-Boolean value for either key throws on the cast, and then both flags
        // are reset to false, even if the first read succeeded.
        try { isAuthorized = SessionStore.get(authorizedKey) as Boolean
              isIntegration = SessionStore.get(integrationKey) as Boolean

        } catch (e: Exception){
                isAuthorized = false
                isIntegration = false

            }
            addOtherBankVisibility?.let {
                isAddOtherBankVisible = it as Boolean
            }

        // A missing entry gives an empty output, so the fragment shows the empty state.
        val customerDataFromDb = SessionStore.get(accountListOutputTag)
        accountListOutput = customerDataFromDb?.let {
            it as AccountAggregationWithProviderListOutput
        } ?: AccountAggregationWithProviderListOutput()

        return accountListOutput
    }

    override fun onBackToConsent() {
        // Intentionally empty.
    }

    /**
     * The lookup runs on this fragment's activity, not on the consent activity passed in; it opens
     * the aggregation list page with an "ACTIVE" status input and a consent initialization flag of
     * true.
     */
    override fun onFinishFromBack(consentActivity: Activity) {
        (getActivity() as BaseActivity?)?.let {
            AccountDetailNavigator(WeakReference(it))
        }!!.launchPage("cs//settings/aggregationlist", AccountAggregationInput("", "", "", "", "ACTIVE", ""),
                ConsentPageInitialization(true))
    }
}
