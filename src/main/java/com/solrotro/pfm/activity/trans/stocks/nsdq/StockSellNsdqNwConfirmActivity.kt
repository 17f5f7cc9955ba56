/*
 * Finishes a stock sell. newHeartRating sends a request through ServiceLauncher, and the lambda
 * passed with it builds the result page directly instead of calling a separate helper. That lambda
 * copies fields from the BaseTransactionOKMobileOutput into a CustomOkPageOutput, adds two buttons
 * and opens the page under "cs//invst/stocksnwsell/oknsdq". The overrides give the base class a
 * sell HowToType subtitle, that route string and null. The @JvmStatic companion functions each
 * open a fixed route with the activity as Context.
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

import o.collectSwipeEvent
import o.instrumentOkHttpExecute
import o.instrumentUrlConnections
import o.setAlignmentMode
import o.setArguments
import o.trackMeasurementConsent

class StockSellNsdqNwConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun newHeartRating() {
        // Sends an empty BaseGsonInput with the object from trackMeasurementConsent() and passes
        // null as the fourth argument, with default error handling. The launcher reaches the
        // activity only through a WeakReference. Inside the lambda,
        // this@StockSellNsdqNwConfirmActivity names the activity, not the lambda.
        ServiceLauncher(WeakReference(this@StockSellNsdqNwConfirmActivity)).`MediaBrowserCompat$CustomActionResultReceiver`(
            BaseGsonInput() as BaseInputBean,
            trackMeasurementConsent() as setArguments,
            {bean: BaseOutputBean? ->
                val output = CustomOkPageOutput()
                // Precondition: the response must be a BaseTransactionOKMobileOutput. The
                // unchecked cast throws ClassCastException for null or any other type.
                val baseTransactionOKMobileOutput = bean as BaseTransactionOKMobileOutput
                output.message = baseTransactionOKMobileOutput.message
                output.customIconOkImageTypeEnum =
                    CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk
                output.trackingCode = baseTransactionOKMobileOutput.trackingCode
                output.rateThisAppPopupCanBeShown = baseTransactionOKMobileOutput.rateThisAppPopupCanBeShown
                output.pageName = baseTransactionOKMobileOutput.pageName
                output.sdmOkMobileOutput = baseTransactionOKMobileOutput.sdmOkMobileOutput
                // The list holds two buttons in this order: the sell-complete label with write =
                // true and an instrumentOkHttpExecute object, then the shared order label with
                // write = false and an instrumentUrlConnections object. Both are built from this
                // activity.
                val buttons = ArrayList<CustomOkButton>()
                var button = CustomOkButton()
                button.`MediaBrowserCompat$MediaItem` = resources.getString(
                    R.string.stock_sell_complete_sell_button
                )
                button.write = true
                button.RemoteActionCompatParcelizer = instrumentOkHttpExecute(this@StockSellNsdqNwConfirmActivity)
                buttons.add(button)
                button = CustomOkButton()
                button.`MediaBrowserCompat$MediaItem` = resources.getString(
                    R.string.stock_buy_sell_complete_order_button
                )
                button.write = false
                button.RemoteActionCompatParcelizer = instrumentUrlConnections(this@StockSellNsdqNwConfirmActivity)
                buttons.add(button)
                output.customOkButtonList = buttons
                // Opens the result page under the same route that MediaMetadataCompat returns,
                // with null as the second argument.
                setAlignmentMode(WeakReference(this@StockSellNsdqNwConfirmActivity))
                    .IconCompatParcelizer("cs//invst/stocksnwsell/oknsdq", null, output)
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    override fun getSubtitle(): collectSwipeEvent? {
        return HowToType.HOW_TO_TYPE_STOCKS_SELL_TRANSACTION as collectSwipeEvent?
    }

    /**
     * Must match the route used inside newHeartRating's lambda.
     */
    override fun MediaMetadataCompat(): String {
        return "cs//invst/stocksnwsell/oknsdq"
    }

    override fun fromMediaMetadata(): String? {
        return null
    }

    companion object {
        @JvmStatic
        fun goToSellList(activity: StockSellNsdqNwConfirmActivity) {
            // The cast only widens the activity to Context for NavigationUtils.
            NavigationUtils.`MediaBrowserCompat$CustomActionResultReceiver`(
                "cs//investments/stocksselllist",
                activity as Context
            )
        }

        @JvmStatic
        fun goToOrders(activity: StockSellNsdqNwConfirmActivity) {
            // Uses the same orders route as the buy confirmation.
            NavigationUtils.`MediaBrowserCompat$CustomActionResultReceiver`(
                "cs//investments/mystockorders/entry",
                activity as Context
            )
        }
    }
}
