/*
 * Keeps the applications menu items received for each parameter group code, turns them into hub
 * entries, and opens an item according to its page type. saveMenuItems stores a response's list in
 * parameterGroups and also makes it the current menuItems. findMenuItem and getHubItems reload
 * menuItems from the map for the requested code, so that code must have been saved before either
 * is called. In open, SSO and ARK items go to their own flows. A sub hub item is launched at once
 * when its group is already stored; otherwise its group is fetched, saved into the shared
 * companion instance and then launched.
 */
package com.solrotro.pfm.activity.corporate.dynamicmenu

import androidx.fragment.app.FragmentActivity
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.corporate.dynamicmenu.input.DynamicMenuInput
import com.solrotro.pfm.activity.corporate.dynamicmenu.input.DynamicSSOInput
import com.solrotro.pfm.activity.corporate.dynamicmenu.output.ApplicationDynamicMenuItemOutput
import com.solrotro.pfm.activity.corporate.dynamicmenu.output.ApplicationsMenuParameter
import com.solrotro.pfm.fragments.transhub.TransactionHubBaseFragment
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.HashMap
import o.getCommentURL
import o.setAlignmentMode
import o.setCallbackParameters
import o.setClickTimeServerInSeconds
import o.setProductDescription

class DynamicApplicationsMenuUtils {

    companion object {
        /**
         * Created on demand inside open whenever it is null. Sub hub groups fetched there are
         * saved into this instance, which need not be the object whose open was called.
         */
        var instance: DynamicApplicationsMenuUtils? = null

        /**
         * For example "SSO" gives SSOPAGE, while any unknown or differently cased string gives
         * NONE.
         */
        fun pageTypeOf(value: String) = PageType.fromValue(value)
    }

    /**
     * Holds the last list saved or looked up, and is overwritten by every call to saveMenuItems,
     * findMenuItem and getHubItems.
     */
    private var menuItems: List<ApplicationsMenuParameter> =
        mutableListOf()
    private val parameterGroups: HashMap<String,
            List<ApplicationsMenuParameter>> = hashMapOf()

    /**
     * Set by open to the group code of the sub hub being opened; it stays empty until then.
     */
    var subHubParameterValue: String = ""

    fun saveMenuItems(dynamicMenuItemResponse: ApplicationDynamicMenuItemOutput, parameterGroupCode: String) {
        // A null list in the response is stored as an empty list, so the group then counts as
        // empty in isGroupEmpty. Saving the same code again replaces the earlier list.
        this.menuItems = dynamicMenuItemResponse.applicationsMenuItemList ?: mutableListOf()
        parameterGroups[parameterGroupCode] = this.menuItems
    }

    fun findMenuItem(hubItemTitle: String, parameterGroupCode: String): ApplicationsMenuParameter? {
        // The !! throws NullPointerException when no list was saved for this code, so the empty
        // check below only catches a saved empty list.
        menuItems = parameterGroups[parameterGroupCode]!!
        if (menuItems.isNullOrEmpty()) {
            return null
        }
        // Returns the first item whose title equals hubItemTitle exactly; later items with the
        // same title are never reached.
        for (item in menuItems) {
            if (item.hubItemTitle == hubItemTitle) {
                return item
            }
        }
        return null
    }

    fun getHubItems(hubBaseFragment: TransactionHubBaseFragment, parameterGroupCode: String): ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> {
        val returnList = arrayListOf<TransactionHubBaseFragment.RemoteActionCompatParcelizer>()
        // As in findMenuItem, a code that was never saved throws here instead of returning an
        // empty list.
        menuItems = parameterGroups[parameterGroupCode]!!
        if (menuItems.isNullOrEmpty()) {
            return returnList
        }
        for (item in menuItems) {
            // Each entry keeps only the title and the new badge flag, in the saved order.
            returnList.add(hubBaseFragment.RemoteActionCompatParcelizer(item.hubItemTitle,
                item.newBadge))
        }
        return returnList
    }

    fun isGroupEmpty(parameterGroupCode: String): Boolean {
        val parameters = parameterGroups[parameterGroupCode]
        // Returns true both for a code that was never saved and for one saved with no items. The
        // sub hub branch of open uses this to decide whether to fetch the group.
        return parameters.isNullOrEmpty()
    }

    fun open(baseActivity: FragmentActivity, item: ApplicationsMenuParameter, pageType: PageType) {
        when (pageType) {
            // NATIVE items do nothing here, and NONE falls to the else branch, which also does
            // nothing.
            PageType.NATIVEPAGE -> {
            }
            PageType.SSOPAGE -> {
                val ssoInput = DynamicSSOInput()
                ssoInput.url = item.redirectURL
                // Builds an SsoRedirectService as a dynamic proxy whose invocation handler comes
                // from the activity. baseActivity must be a BaseActivity, or the cast throws.
                val ssoFlow = Proxy.newProxyInstance(
                    SsoRedirectService::class.java.classLoader,
                    arrayOf<Class<*>>(SsoRedirectService::class.java),
                    setCallbackParameters(baseActivity as BaseActivity)
                ) as SsoRedirectService

                // The SSO response is not used here
                ssoFlow.callDynamicUrlSSO(ssoInput).RemoteActionCompatParcelizer(object :
                    setClickTimeServerInSeconds<Any>() {
                    override fun `MediaBrowserCompat$CustomActionResultReceiver`(clientResult: Any?) {}
                })

                return
            }
            PageType.ARKPAGE -> {
                // Registers a new setProductDescription only when read returns null, so later ARK
                // items reuse the stored one.
                if (setProductDescription.read() ==
                    null) setProductDescription.RemoteActionCompatParcelizer(
                    setProductDescription()
                )
                val arkNativeFlow = setProductDescription.read()!!
                // Passes the item's redirect URL, the fixed label "Applications" and the item's
                // auth code.
                arkNativeFlow.write(
                    baseActivity as BaseActivity,
                    item.redirectURL,
                    "Applications",
                    null,
                    null,
                    item.authCode
                )
                return
            }
            PageType.SUBHUBPAGE -> {
                if (DynamicApplicationsMenuUtils.instance == null) {
                    DynamicApplicationsMenuUtils.instance = DynamicApplicationsMenuUtils()
                }
                val utils: DynamicApplicationsMenuUtils? = DynamicApplicationsMenuUtils.instance
                // When the group is already stored, the sub hub is launched directly with no
                // request.
                if (!utils!!.isGroupEmpty(item.subHubParameterValue)) {
                    if (DynamicApplicationsMenuUtils.instance == null) {
                        DynamicApplicationsMenuUtils.instance = DynamicApplicationsMenuUtils()
                    }
                    val subHubUtils: DynamicApplicationsMenuUtils? =
                        DynamicApplicationsMenuUtils.instance
                    subHubUtils!!.subHubParameterValue = item.subHubParameterValue
                    val launcher = setAlignmentMode(WeakReference(baseActivity as BaseActivity))
                    launchSubHub(launcher, item)
                } else {
                    if (DynamicApplicationsMenuUtils.instance == null) {
                        DynamicApplicationsMenuUtils.instance = DynamicApplicationsMenuUtils()
                    }
                    val subHubUtils: DynamicApplicationsMenuUtils? =
                        DynamicApplicationsMenuUtils.instance
                    subHubUtils!!.subHubParameterValue = item.subHubParameterValue
                    val launcher = setAlignmentMode(WeakReference(baseActivity as BaseActivity))
                    val dynamicMenuInput = DynamicMenuInput()
                    dynamicMenuInput.parameterGroupCode = item.subHubParameterValue
                    // me captures this object, so the sub hub is launched by the instance that
                    // open was called on, while the fetched items go into the shared instance.
                    val me = this
                    // Load the sub hub items first, then open the sub hub
                    launcher.RemoteActionCompatParcelizer(dynamicMenuInput,
                        getCommentURL(),
                        { bean ->
                            val output = bean as ApplicationDynamicMenuItemOutput
                            if (DynamicApplicationsMenuUtils.instance == null) {
                                DynamicApplicationsMenuUtils.instance =
                                    DynamicApplicationsMenuUtils()
                            }
                            val newSubHubUtils: DynamicApplicationsMenuUtils? =
                                DynamicApplicationsMenuUtils.instance
                            // The items are saved under the item's sub hub code, so a later open
                            // of the same item takes the stored branch.
                            newSubHubUtils!!.saveMenuItems(output, item.subHubParameterValue)
                            me.launchSubHub(launcher, item)
                        },
                        null
                    )
                }
                return
            }

            else -> { return }
        }

    }

    /**
     * Opens the sub hub view as a dynamic hub titled with the item's hub title. The group code is
     * not put into the parameters; open sets it on the shared instance's subHubParameterValue
     * before each call.
     */
    private fun launchSubHub(launcher: setAlignmentMode, parameter: ApplicationsMenuParameter) {

        val parameters = TransactionHubViewInitializationParameters()
        parameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_DYNAMIC
        parameters.customPageTitle = parameter.hubItemTitle
        launcher.read("cs//transactionsubhubview", parameters)
    }

    /**
     * Each entry carries the exact string that fromValue matches against.
     */
    enum class PageType(val value: String) {
        NONE("NONE"),
        NATIVEPAGE("NATIVE"),
        SSOPAGE("SSO"),
        ARKPAGE("ARK"),
        SUBHUBPAGE("SUBHUB");

        companion object {
            /**
             * Searches all entries in order, and matching is case sensitive, so "ark" gives NONE.
             */
            fun fromValue(i: String): PageType = values().find {
                it.value == i
            }
                ?: NONE
        }
    }
}
