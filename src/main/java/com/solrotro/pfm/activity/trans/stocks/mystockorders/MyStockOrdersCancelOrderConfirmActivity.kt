/*
 * Builds the success step of cancelling a stock order. newHeartRating sends an empty BaseGsonInput
 * through ServiceLauncher together with getActivityState(). On success it turns the returned
 * BaseTransactionOKMobileOutput into a CustomOkPageOutput and opens the ok page at the route that
 * MediaMetadataCompat also returns. That page carries one button labelled with the stock orders
 * title, and navigateToEntry opens the stock orders entry route.
 */
package com.solrotro.pfm.activity.trans.stocks.mystockorders

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.utils.NavigationUtils

import java.lang.ref.WeakReference
import java.util.Arrays

import o.GeolocationHandler
import o.ScreenTrackingPreferences
import o.collectSwipeEvent
import o.getActivityState
import o.setAlignmentMode

class MyStockOrdersCancelOrderConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): collectSwipeEvent? {
        // The cast throws ClassCastException if the HowToType constant is not a collectSwipeEvent.
        return HowToType.HOW_TO_TYPE_STOCKS_CANCEL_ORDER_TRANSACTIONS as collectSwipeEvent
    }

    override fun MediaMetadataCompat(): String {
        // This is the same route string as the one passed to IconCompatParcelizer in
        // newHeartRating, so change both together.
        return "cs//invst/mystockorders/cancelorder/ok"
    }

    override fun fromMediaMetadata(): String? {
        return null
    }

    /**
     * Only the success callback is supplied and the other callback slot is null, so errors go to
     * ServiceLauncher's default handling.
     */
    override fun newHeartRating() {
        ServiceLauncher(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(
            BaseGsonInput(),
            getActivityState(),
            { bean ->
                val outputBean = CustomOkPageOutput()
                // Any other result type makes this cast throw ClassCastException inside the
                // success callback.
                val transactionBean = bean as BaseTransactionOKMobileOutput
                outputBean.message = transactionBean.message
                outputBean.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk
                outputBean.trackingCode = transactionBean.trackingCode
                // trackingCode is handed to GeolocationHandler.read as well as being copied into
                // the ok page output.
                GeolocationHandler.read(transactionBean.trackingCode)
                outputBean.rateThisAppPopupCanBeShown = transactionBean.rateThisAppPopupCanBeShown
                outputBean.pageName = transactionBean.pageName
                outputBean.sdmOkMobileOutput = transactionBean.sdmOkMobileOutput
                val button = CustomOkButton()
                button.`MediaBrowserCompat$MediaItem` = getString(R.string.activity_title_stock_orders)
                button.write = true
                button.RemoteActionCompatParcelizer = ScreenTrackingPreferences(this)
                // Arrays.asList yields a fixed-size list holding just this one button.
                outputBean.customOkButtonList = Arrays.asList(button)
                setAlignmentMode(WeakReference(this)).IconCompatParcelizer("cs//invst/mystockorders/cancelorder/ok", null
                        , outputBean)

            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    companion object {

        // Opens the stock orders entry page.
        @JvmStatic
        fun navigateToEntry(activity: MyStockOrdersCancelOrderConfirmActivity) {
            NavigationUtils.`MediaBrowserCompat$CustomActionResultReceiver`("cs//investments/mystockorders/entry", activity)
        }
    }

}
