/*
 * Finishes a stock buy. newHeartRating sends a request through ServiceLauncher, and its lambda
 * hands the returned bean to showOkPage. showOkPage turns that BaseTransactionOKMobileOutput into
 * a CustomOkPageOutput with two buttons and opens it under "cs//invst/stocksnwbuy/oknsdq". The
 * other overrides give the base class a HowToType subtitle, that same route string and a null
 * value. The @JvmStatic companion functions can be called from Java without an instance, and each
 * opens a fixed route with the activity as Context.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq

import android.content.Context

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.utils.NavigationUtils

import java.lang.ref.WeakReference

import o.ConnectionType
import o.DeviceType
import o.collectSwipeEvent
import o.isEnabled
import o.setAlignmentMode
import o.setArguments

class StockBuyNsdqNwConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun newHeartRating() {
        // Sends an empty BaseGsonInput with the object from isEnabled() and passes null as the
        // fourth argument, with default error handling. The launcher reaches the activity only
        // through a WeakReference, so a pending call does not keep it reachable.
        ServiceLauncher(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(
                BaseGsonInput() as BaseInputBean, isEnabled() as setArguments,
                {bean -> showOkPage(this, bean)}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    override fun getSubtitle(): collectSwipeEvent? {
        return HowToType.HOW_TO_TYPE_STOCKS_BUY_TRANSACTION as collectSwipeEvent?
    }

    /**
     * Same route string that showOkPage passes to IconCompatParcelizer, so change the two
     * together.
     */
    override fun MediaMetadataCompat(): String {
        return "cs//invst/stocksnwbuy/oknsdq"
    }

    override fun fromMediaMetadata(): String? {
        return null
    }

    companion object {
        @JvmStatic
        fun showOkPage(activity: StockBuyNsdqNwConfirmActivity, bean: BaseOutputBean?) {
            val output = CustomOkPageOutput()
            // Precondition: bean must be a BaseTransactionOKMobileOutput. The unchecked cast
            // throws ClassCastException for null or any other output type.
            val baseTransactionOKMobileOutput = bean as BaseTransactionOKMobileOutput
            output.message = baseTransactionOKMobileOutput.message
            output.customIconOkImageTypeEnum =
                    CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk
            output.trackingCode = baseTransactionOKMobileOutput.trackingCode
            output.rateThisAppPopupCanBeShown =
                    baseTransactionOKMobileOutput.rateThisAppPopupCanBeShown
            output.pageName = baseTransactionOKMobileOutput.pageName
            output.sdmOkMobileOutput = baseTransactionOKMobileOutput.sdmOkMobileOutput
            // The list holds two buttons in this order: the buy-complete label with write = true
            // and a DeviceType built from the activity, then the order label with write = false
            // and a ConnectionType.
            val buttons = ArrayList<CustomOkButton>()
            var button = CustomOkButton()
            button.`MediaBrowserCompat$MediaItem` = activity.resources.getString(
                    R.string.stock_buy_complete_buy_button
            )
            button.write = true
            button.RemoteActionCompatParcelizer = DeviceType(activity)
            buttons.add(button)
            button = CustomOkButton()
            button.`MediaBrowserCompat$MediaItem` = activity.resources.getString(
                    R.string.stock_buy_sell_complete_order_button
            )
            button.write = false
            button.RemoteActionCompatParcelizer = ConnectionType(activity)
            buttons.add(button)
            output.customOkButtonList = buttons
            // Opens the result page under the route that MediaMetadataCompat also returns, with
            // null as the second argument.
            setAlignmentMode(WeakReference(activity))
                    .IconCompatParcelizer("cs//invst/stocksnwbuy/oknsdq", null, output)
        }

        @JvmStatic
        fun goToStockList(activity: StockBuyNsdqNwConfirmActivity) {
            // The cast only widens the activity to Context for NavigationUtils.
            NavigationUtils.`MediaBrowserCompat$CustomActionResultReceiver`("cs//investments/stockslist", activity as Context)
        }

        @JvmStatic
        fun goToOrders(activity: StockBuyNsdqNwConfirmActivity) {
            NavigationUtils.`MediaBrowserCompat$CustomActionResultReceiver`(
                    "cs//investments/mystockorders/entry", activity as Context
            )
        }
    }
}
