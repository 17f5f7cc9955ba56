/*
 * Runs a two-tab landing page that shares one RecyclerView and one no-data container between the
 * tabs. The first tab lists buttons taken from the saved entry output, and the second lists rules
 * fetched by loadRules or reused from the cached rulesOutput. applySavedData must set entryOutput
 * before the first tab is shown, because that property is lateinit and is read there. Every tap in
 * either adapter goes through navigate, which picks a launch path by URL. The submenu keys are put
 * into SessionStore on create and resume and removed on destroy.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.CommonNodataViewPageInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.SDALandingPageMobileOutput
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.SelfDrivenAccountRuleItemOutput
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.SelfDrivenAccountRulesModelOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.input.search.URLNavigationInput
import com.solrotro.pfm.utils.LoginLauncher
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import app.core.NoDataViews
import app.core.SessionManager
import app.core.SessionStore
import app.core.SubMenuItem
import com.solrotro.cepsubesi.databinding.ActivityContentSdaLandingPageBinding
import core.NavigationTarget
import shared.ButtonAdapter
import shared.RulesAdapter
import shared.RulesRequest

class SDALandingPageActivity : BaseAppStepActivity() {
    /**
     * Inflated in createContentView, where recyclerView and nodataViewContainer are taken from it.
     */
    private lateinit var binding: ActivityContentSdaLandingPageBinding

    /**
     * Holds the activity through a WeakReference; navigate sends every button and rule tap through
     * it.
     */
    private lateinit var transactionLauncher: AccountDetailNavigator

    private var rulesAdapter: RulesAdapter? = null

    /**
     * Set only by applySavedData; its buttonList fills the first tab.
     */
    private lateinit var entryOutput: SDALandingPageMobileOutput
    private lateinit var recyclerView: RecyclerView
    private var buttonAdapter: ButtonAdapter? = null
    /**
     * A single LinearLayoutManager reused by both tabs, since they display into the same
     * RecyclerView.
     */
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Meant to hold one no-data view; loadRules clears it before adding, and onTabChanged adds
     * only when it is empty.
     */
    private lateinit var nodataViewContainer: LinearLayout
    /**
     * Null until the first successful rules response; onTabChanged shows this cached copy instead
     * of sending a new request.
     */
    private var rulesOutput: SelfDrivenAccountRulesModelOutput? = null
    // The rules are loaded when the second tab first shows, and again after a refresh asks for them
    private var rulesPending = false

    private val entryNavigationUrl = "cs//sda/rules/virtualcardtopup/entry"
    /**
     * Matched with contains, unlike the entry URL, so a URL such as
     * "cs//virtualcardtopup/detail?id=1" also takes the detail branch.
     */
    private val detailNavigationUrl = "cs//virtualcardtopup/detail"
    // Error ID that leads to the "virtual card not found" page
    private val noCardErrorId = "032009"

    /**
     * These equal the tab positions given by the order of the addTextTab calls in
     * createContentView: sda_tab_1 is 0 and sda_tab_2 is 1.
     */
    private val tabOneId = 0
    private val tabTwoId = 1

    // onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu item is stored only when a session exists, but the title is always stored.
        // onPageResume stores both without that check.
        if (SessionManager.instance != null) SessionStore.put(
            "SUB_MENU_ITEM",
            SubMenuItem("cs//sda")
        )
        SessionStore.put("SUB_MENU_TITLE", resources.getString(R.string.smart_transactions))
    }
    
    override fun hasTabLayout(): Boolean = true

    // requiresSession
    override fun requiresSession(): Boolean {
        return true
    }
    
    // onPageResume
    override fun onPageResume() {
        SessionStore.put("SUB_MENU_ITEM", SubMenuItem("cs//sda"))
        SessionStore.put("SUB_MENU_TITLE", resources.getString(R.string.smart_transactions))
        // Pending rules are loaded on the second tab
        if (rulesPending) {
            // Selecting tab two runs onTabChanged, which loads the rules itself; only when that
            // tab is already current is loadRules called directly, so a refresh triggers one
            // request.
            if (selectedTabTitle != resources.getString(R.string.sda_tab_2)) {
                (selectTabByTitle(resources.getString(R.string.sda_tab_2)))
            } else {
                loadRules()
            }
        }
    }
    
    // createContentView
    override fun createContentView(): View {
        // The view is not attached to a parent here; it is returned to the caller as binding.root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_content_sda_landing_page, null, false)
        transactionLauncher = AccountDetailNavigator(WeakReference(this))
        recyclerView = binding.recyclerView
        nodataViewContainer = binding.nodatacontainer
        viewManager = LinearLayoutManager(this)
        // The order of these two calls fixes the positions that tabOneId and tabTwoId refer to.
        addTextTab(resources.getString(R.string.sda_tab_1))
        addTextTab(resources.getString(R.string.sda_tab_2))
        selectTabByTitle(resources.getString(R.string.sda_tab_1))
        return binding.root
    }
    
    // applySavedData
    override fun applySavedData(input: BaseOutputBean?, secondaryOutput: BaseOutputBean?) {
        super.applySavedData(input, secondaryOutput)
        // Unchecked cast: if input is null or of another type, this line throws.
        entryOutput = input as SDALandingPageMobileOutput
    }
    
    // onTabChanged
    override fun onTabChanged(tag: String?, selectedTabPosition: Int) {
        super.onTabChanged(tag, selectedTabPosition)
        // The button adapter is rebuilt each time tab one is selected and replaces whatever
        // adapter tab two left on the shared list.
        if (selectedTabPosition == tabOneId) {
            nodataViewContainer.visibility = GONE
            recyclerView.visibility = VISIBLE
            recyclerView.setLayoutManager(viewManager)
            // Each tap passes the button's buttonNavigationUrl to navigate.
            buttonAdapter = ButtonAdapter(entryOutput.buttonList) { buttonItem ->
                navigate(this, buttonItem.buttonNavigationUrl)
            }
            recyclerView.setAdapter(buttonAdapter)
            resources.getString(R.string.sda_tab_1)

        } else if (selectedTabPosition == tabTwoId) {
            //boş geldiğinde cardli geldiğinde a göre uygun arayüz
            if(rulesOutput != null && rulesPending == false){
                // This branch is reached only with a cached response and no pending refresh, so no
                // request is sent.
                if (rulesOutput!!.isNoData()) {
                    nodataViewContainer.setVisibility(VISIBLE)
                    recyclerView.setVisibility(GONE)
                    // The no-data view is added only to an empty container, so switching tabs back
                    // and forth does not stack copies.
                    if (nodataViewContainer.getChildCount() == 0) {
                        nodataViewContainer.addView(
                            NoDataViews.createNoData(
                                this,
                                R.drawable.sda_nodata,
                                rulesOutput!!.getNoDataMessage()
                            )
                        )
                    }
                } else {
                    nodataViewContainer.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    rulesOutput?.getRules()?.let { setRulesAdapter(it) }
                }
            } else {
                // Before the first response, an empty adapter replaces the tab-one buttons so they
                // do not stay visible under tab two while the request runs.
                if (rulesOutput == null) {
                    setRulesAdapter(emptyList())
                }
                loadRules()
            }
            resources.getString(R.string.sda_tab_2)
        }
    }

    /** Private Methods  */
    private fun loadRules() {

        // Sends a RulesRequest. The success callback fills either the list or the no-data view,
        // and the error callback puts the failure text into the no-data container.
        ServiceLauncher(WeakReference(this@SDALandingPageActivity)).launch(BaseGsonInput(),
            RulesRequest(),
            { response ->
                rulesPending = false
                // The response is cached even when it has no data, so later tab switches rebuild
                // the no-data view without sending a request.
                val rulesModelOutput = response as SelfDrivenAccountRulesModelOutput?
                rulesOutput = rulesModelOutput
                // A null response throws here through the !! operator.
                if (rulesModelOutput!!.isNoData) {
                    recyclerView.visibility = GONE
                    nodataViewContainer.visibility = VISIBLE
                    // The container is cleared first, so an earlier no-data or error view is
                    // replaced rather than kept beside the new one.
                    if (nodataViewContainer.childCount != 0) nodataViewContainer.removeAllViews()
                    nodataViewContainer.addView(
                        NoDataViews.createNoData(
                            nodataViewContainer.context,
                            R.drawable.sda_nodata,
                            rulesModelOutput.getNoDataMessage()
                        )
                    )
                } else {
                    rulesPending = false
                    recyclerView.visibility = VISIBLE
                    nodataViewContainer.visibility = GONE
                    setRulesAdapter(rulesModelOutput.getRules())
                }
            },
            { errorOutput: ErrorOutput? ->
                recyclerView.visibility = GONE
                nodataViewContainer.visibility = VISIBLE
                if (nodataViewContainer.childCount > 0) nodataViewContainer.removeAllViews()
                // A null errorOutput throws here; otherwise its exceptionInfo becomes the no-data
                // message.
                nodataViewContainer.addView(
                    NoDataViews.createNoData(
                        nodataViewContainer.context,
                        R.drawable.sda_nodata,
                        errorOutput!!.exceptionInfo
                    )
                )
            },
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNoErrPopUpAction)
    }

    private fun setRulesAdapter(rules: List<SelfDrivenAccountRuleItemOutput>) {
        // Setting the same layout manager again has no effect after the first time, because it is
        // the same instance.
        recyclerView.setLayoutManager(viewManager)
        // A new adapter is built on every call; each rule tap passes its navigationUrl to
        // navigate.
        rulesAdapter = RulesAdapter(
            rules
        ) { buttonItem ->
            navigate(
                this@SDALandingPageActivity,
                buttonItem.navigationUrl
            )
        }
        recyclerView.setAdapter(rulesAdapter)
    }
    
    // onDestroy
    override fun onDestroy() {
        // Clears the two keys that onCreate and onPageResume put into SessionStore.
        SessionStore.remove("SUB_MENU_ITEM")
        SessionStore.remove("SUB_MENU_TITLE")
        super.onDestroy()
    }

    companion object {
        /**
         * Lives in the companion object but reads the private fields of the activity it is given.
         * It takes one of three launch paths depending on the URL.
         */
        private fun navigate(activity: SDALandingPageActivity, navigationURL: String) {
            val navigationInput = URLNavigationInput()
            navigationInput.navigationURL = (navigationURL)
            // Exact string match: only "cs//sda/rules/virtualcardtopup/entry" itself goes through
            // launchService with the error callback below.
            if (navigationInput.navigationURL.equals(activity.entryNavigationUrl)) {
                // The callback receives the failed output and branches on its errorID.
                activity.transactionLauncher.launchService(
                    navigationInput.navigationURL, null, true,
                    { output ->
                        // Without a virtual card a no-data page is shown instead of the error popup
                        if (output.errorID.equals(activity.noCardErrorId)) {
                            val noDataPageInitializationParameters = CommonNodataViewPageInitializationParameters()
                            noDataPageInitializationParameters.noDataPageTitle = activity.getString(R.string.activity_title_vcard_cancel)
                            noDataPageInitializationParameters.noDataMessage = activity.getString(R.string.virtual_card_not_found_for_adding_rule)
                            noDataPageInitializationParameters.noDataImageResource = R.drawable.ic_nodata
                            val noDataURL = "cs//appl/cardfamilylist/virtualcardnodata"
                            // Both branches launch the same no-data URL. The third argument is
                            // true when NavigationTarget.find resolves the URL and false when it
                            // does not.
                            if (NavigationTarget.find(noDataURL) != null) {
                                activity.transactionLauncher.launchServiceOrNavigate(
                                    noDataURL,
                                    noDataPageInitializationParameters,
                                    true
                                )
                                // Returning here stops the false-flag launch below from running as
                                // well.
                                return@launchService
                            }
                            activity.transactionLauncher.launchServiceOrNavigate(
                                noDataURL,
                                noDataPageInitializationParameters,
                                false
                            )
                        } else {
                            // Any other error ID shows the standard error dialog, which closes
                            // with DISMISS.
                            activity.showErrorDialog(
                                output,
                                BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null
                            )
                        }
                        return@launchService
                    })
            } else if (navigationInput.navigationURL.contains(activity.detailNavigationUrl)) {
                // Detail URLs and all other URLs are passed straight to launchServiceOrNavigate
                // with no page parameters.
                activity.transactionLauncher.launchServiceOrNavigate(navigationInput.navigationURL, null, true)
            } else {
                activity.transactionLauncher.launchServiceOrNavigate(navigationInput.navigationURL, null, true)
            }
        }
    }
}
