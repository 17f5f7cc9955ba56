/*
 * Routes web deep links. parseQuery turns a URL into a map of query parameters, and resolvePage or
 * resolveArkType then reads that map to choose a target. A numeric PageType goes to openPage,
 * which fires an SSO redirect call, and a DynamicTransactionHubType goes to dispatch, which opens
 * a navigator screen. Both resolvers require isWeb=true and fall back to NONE on any exception
 * after reporting it. ArkPageHandler and Psd2Holder are shared singletons that are created on
 * first use by whichever method needs them.
 */
package com.solrotro.pfm.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.solrotro.android.application.GBApplication
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.utils.GBLogger
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.enums.DynamicTransactionHubType
import com.solrotro.pfm.input.imagedhub.ImagedHubListMobileInput
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService
import com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.LinkedHashMap
import shared.ActivityLauncher
import shared.ArkPageHandler
import shared.CardDisputeNavigator
import shared.CommercialCardNavigator
import shared.ComponentRegistry
import shared.ConsentLauncher
import shared.ConsentNavigator
import shared.CrashReporter
import shared.FundNavigator
import shared.InsuranceNavigator
import shared.MasterpassNavigator
import shared.MessageSender
import shared.PaymentNavigator
import shared.Psd2Holder
import shared.SsoInvocationHandler

class WebDeepLinkingDispatcher {
    private val logTag = "WEB_LINKING_DISPATCHER_LOG_TAG"

    /**
     * The numeric ids are matched against the "id" query parameter; fromValue maps any unknown int
     * to NONE, so 4 gives SMART_SAVINGS_ACCOUNT_SSO and 7 gives NONE.
     */
    enum class PageType(val value: Int) {
        NONE(-1),
        MEMBER_MERCHANT_APPLICATION_SSO(1),
        VIOP_COLLATERAL_TRANSACTION_SSO(2),
        CEPPOS_ADD_DOCUMENTS_SSO(3),
        SMART_SAVINGS_ACCOUNT_SSO(4),
        FUND_ORDERS_SSO(5),
        BUY_MARKET_DATA_PACKAGE_SSO(6);

        companion object {
            fun fromValue(value: Int): PageType {
                return values().firstOrNull { it.value == value } ?: NONE
            }
        }
    }

    object ArkMessageChecker {
        /**
         * Returns true only when isWeb parses as true and arkTypeId equals MESSAGE_TO_WEB ignoring
         * case; "message_to_web" also matches.
         */
        @JvmStatic
        fun isWebMessage(queryParams: HashMap<String?, String?>?): Boolean {
            if (!isWeb(queryParams)) return false
            val arkTypeId = queryParams?.get("arkTypeId")
            return arkTypeId?.equals("MESSAGE_TO_WEB", ignoreCase = true) == true
        }

        /**
         * Returns silently when there is no arkMessageChannel, and otherwise forwards the whole
         * map, channel key included, to the registered web controller component.
         */
        @JvmStatic
        fun sendMessage(queryParams: HashMap<String?, String?>?) {
            val messageChannel = queryParams?.get("arkMessageChannel") ?: return
            val messageSender = ComponentRegistry.find("component-id-cells-web-controller") as MessageSender
            messageSender.send(messageChannel, queryParams)
        }

        /**
         * String.toBoolean is true only for "true" in any case, so a missing key, "1" or "yes" all
         * give false.
         */
        internal fun isWeb(queryParams: HashMap<String?, String?>?): Boolean {
            val value = queryParams?.get("isWeb")
            return value?.toBoolean() ?: false
        }
    }

    fun parseQuery(url: String?): HashMap<String?, String?>? {
        return try {
            val uri = Uri.parse(url)
            uri.queryParameterNames.associateWithTo(LinkedHashMap<String?, String?>()) { key -> uri.getQueryParameter(key) }
        } catch (e: Exception) {
            GBLogger.logMessage(logTag, e.message)
            CrashReporter.report(e)
            null
        }
    }

    /**
     * The id is checked before isWeb, and a non-numeric id throws NumberFormatException, which
     * ends as NONE. For example, id=4 with isWeb=true resolves to SMART_SAVINGS_ACCOUNT_SSO, while
     * id=abc resolves to NONE.
     */
    fun resolvePage(queryParams: HashMap<String?, String?>?): PageType {
        return try {
            val value = queryParams?.get("id") ?: return PageType.NONE
            if (!ArkMessageChecker.isWeb(queryParams)) return PageType.NONE
            PageType.fromValue(value.toInt())
        } catch (e: Exception) {
            val errorMessage = e.message
            // The debug log is gated on the logging flag, but the crash report is sent either way.
            if (GBApplication.isLoggingEnabled()) {
                GBLogger.log(
                    logTag,
                    if (!TextUtils.isEmpty(errorMessage)) errorMessage else "",
                    GBLogger.Level.DEBUG
                )
            }
            CrashReporter.report(e)
            PageType.NONE
        }
    }

    /**
     * A type that ArkPageHandler does not support becomes NONE. A null from fromCode makes type!!
     * throw, and that case is caught, reported and also turned into NONE.
     */
    fun resolveArkType(queryParams: HashMap<String?, String?>?): DynamicTransactionHubType {
        return try {
            val value = queryParams?.get("arkTypeId") ?: return DynamicTransactionHubType.NONE
            if (!ArkMessageChecker.isWeb(queryParams)) return DynamicTransactionHubType.NONE

            val type = DynamicTransactionHubType.fromCode(value)
            // This creates the same shared handler instance that the fallback branch of dispatch
            // later uses for routing.
            if (ArkPageHandler.instance == null) {
                ArkPageHandler.instance = ArkPageHandler()
            }
            if (!ArkPageHandler.instance!!.isSupported(type!!)) {
                DynamicTransactionHubType.NONE
            } else {
                type
            }
        } catch (e: Exception) {
            val errorMessage = e.message
            if (GBApplication.isLoggingEnabled()) {
                GBLogger.log(
                    logTag,
                    if (!TextUtils.isEmpty(errorMessage)) errorMessage else "",
                    GBLogger.Level.DEBUG
                )
            }
            CrashReporter.report(e)
            DynamicTransactionHubType.NONE
        }
    }

    /**
     * Explicitly listed types go to dedicated navigators. Every other type, NONE included, falls
     * through to ArkPageHandler.route together with location and the query map.
     */
    fun dispatch(
        baseActivity: BaseActivity,
        arkPageType: DynamicTransactionHubType,
        location: String?,
        queryParams: HashMap<String?, String?>?
    ) {
        when (arkPageType) {
            DynamicTransactionHubType.COMMERCIAL_CARD -> CommercialCardNavigator.open(baseActivity)
            DynamicTransactionHubType.MASTERPASS_OPERATIONS -> MasterpassNavigator.open(baseActivity)
            DynamicTransactionHubType.CARD_TRANSACTION_DISPUTE -> CardDisputeNavigator.open(
                null as BaseGsonOutput?,
                baseActivity
            )
            DynamicTransactionHubType.PSD2_ADD_OTHER_BANK_ENTRY -> callArkPageForPSD2Welcome(baseActivity)
            DynamicTransactionHubType.HOME_INSURANCE -> {
                ActivityLauncher(WeakReference(baseActivity))
                InsuranceNavigator.openHomeInsurance(baseActivity)
            }
            DynamicTransactionHubType.PERSONAL_ACCIDENT_INSURANCE -> {
                ActivityLauncher(WeakReference(baseActivity))
                InsuranceNavigator.openPersonalAccident(baseActivity)
            }
            // Two screens are launched in order here: the private pension hub first and then the
            // BES insurance flow.
            DynamicTransactionHubType.BES_FOR_CHILDREN -> {
                openPrivatePension(baseActivity)
                ActivityLauncher(WeakReference(baseActivity))
                InsuranceNavigator.openBes(baseActivity)
            }
            DynamicTransactionHubType.INSURANCE_COMPLEMENTARY_HEALTH -> {
                ActivityLauncher(WeakReference(baseActivity))
                InsuranceNavigator.openComplementaryHealth(baseActivity)
            }
            DynamicTransactionHubType.FUND_BUY -> FundNavigator.openFunds(baseActivity, "B")
            DynamicTransactionHubType.FUND_ORDER -> FundNavigator.openFunds(baseActivity, "O", true)
            DynamicTransactionHubType.FUND_SELL -> FundNavigator.openFunds(baseActivity, "S")
            DynamicTransactionHubType.FUND_TRANSACTIONS -> FundNavigator.openTransactions(baseActivity)
            DynamicTransactionHubType.FUND_ACTIVITIES -> FundNavigator.openFunds(baseActivity, "T", true)
            DynamicTransactionHubType.FUND_PORTFOLIO -> FundNavigator.openFunds(baseActivity, "P", true)
            // dbRequestId is passed as read and is null when the parameter is absent.
            DynamicTransactionHubType.ODEME_ISTE -> PaymentNavigator.openPayment(
                baseActivity,
                queryParams?.get("dbRequestId")
            )
            DynamicTransactionHubType.ODEME_ISTE_KANAL_AYARI -> PaymentNavigator.openChannelSettings(baseActivity)
            DynamicTransactionHubType.PSD2_APP_TO_APP_PAYMENT -> ConsentNavigator.openAppToAppPayment(
                baseActivity,
                queryParams?.get("consentId")
            )
            // Psd2Holder is created lazily here, just as in callArkPageForPSD2Welcome and
            // ConsentTokenCallback, so all three share one instance.
            DynamicTransactionHubType.PSD2_APP_TO_APP -> {
                if (Psd2Holder.instance == null) {
                    Psd2Holder.instance = Psd2Holder()
                }
                Psd2Holder.instance!!.openAppToApp(baseActivity, queryParams?.get("consentId"))
            }
            else -> {
                if (ArkPageHandler.instance == null) {
                    ArkPageHandler.instance = ArkPageHandler()
                }
                ArkPageHandler.instance!!.route(baseActivity, arkPageType, location, queryParams)
            }
        }
    }

    /**
     * Binds PSD2 navigation to this activity; the bound callback opens the consent web only when
     * both url and clientId arrive non-null, and otherwise does nothing.
     */
    private fun callArkPageForPSD2Welcome(activity: BaseActivity) {
        if (Psd2Holder.instance == null) {
            Psd2Holder.instance = Psd2Holder()
        }
        val holder = Psd2Holder.instance!!
        holder.bindNavigation(ServiceLauncher(WeakReference(activity))) { url: String?, clientId: String? ->
            if (url != null && clientId != null) {
                openConsentWeb(activity, url, clientId)
            }
        }
    }

    /**
     * Launches the private pension hub route with an input carrying the DISCOVER_PRIVATE_PENSION
     * group value and no output bean.
     */
    private fun openPrivatePension(activity: BaseActivity) {
        val input = ImagedHubListMobileInput().apply {
            imagedHubGroupType = ImagedHubGroupTypeEnum.DISCOVER_PRIVATE_PENSION.value
        }
        ActivityLauncher(WeakReference(activity)).launch(
            "cs//imagedhub/privatepension",
            input as BaseInputBean,
            null as BaseOutputBean?
        )
    }

    companion object {
        /**
         * Each SSO type builds a fresh service proxy and enqueues its call with an empty callback,
         * so no result is handled here; NONE does nothing.
         */
        @JvmStatic
        fun openPage(context: Context, pageType: PageType) {
            when (pageType) {
                PageType.MEMBER_MERCHANT_APPLICATION_SSO -> getSsoService(context)
                    .callMemberMerchantApplicationSSO(BaseGsonInput())
                    .enqueue {}
                PageType.VIOP_COLLATERAL_TRANSACTION_SSO -> getSsoService(context)
                    .callViopCollateralTransactionsSSO(BaseGsonInput())
                    .enqueue {}
                PageType.CEPPOS_ADD_DOCUMENTS_SSO -> getSsoService(context)
                    .callCepposAddDocumentsSSO(BaseGsonInput())
                    .enqueue {}
                PageType.SMART_SAVINGS_ACCOUNT_SSO -> getSsoService(context)
                    .callSmartSavingsAccountSSO(BaseGsonInput())
                    .enqueue {}
                PageType.FUND_ORDERS_SSO -> getSsoService(context)
                    .callFundOrdersSSO(BaseGsonInput())
                    .enqueue {}
                PageType.BUY_MARKET_DATA_PACKAGE_SSO -> getSsoService(context)
                    .callBuyMarketDataPackagesSSO(BaseGsonInput())
                    .enqueue {}
                else -> Unit
            }
        }

        /**
         * Every method called on the returned SsoRedirectService is passed to
         * SsoInvocationHandler's invoke through a dynamic proxy. The context must be a
         * BaseActivity, otherwise the cast throws ClassCastException.
         */
        private fun getSsoService(context: Context): SsoRedirectService {
            val errorHandler = SsoInvocationHandler(context as BaseActivity)
            return Proxy.newProxyInstance(
                SsoRedirectService::class.java.classLoader,
                arrayOf(SsoRedirectService::class.java),
                errorHandler
            ) as SsoRedirectService
        }

        /**
         * The consent page opens only after ConsentLauncher returns a token, because
         * ConsentTokenCallback.onToken is what builds the parameters and calls Psd2Holder.
         */
        @JvmStatic
        fun openConsentWeb(activity: BaseActivity?, url: String?, clientId: String?) {
            ConsentLauncher.fetchToken(
                activity,
                ConsentTokenCallback(url, clientId, activity)
            )
        }
    }
}
