/*
 * Connects a payment-request web page to its native host activity by passing bundles over named
 * channels. `write()` attaches this object to `RequestPaymentWebViewActivity`, registers seven
 * channel objects under `ACTIVITY_ID` and hooks two more channels. `read()` builds the page's
 * start bundle from `RequestPaymentWebInitializationParameters` and saved preferences. Web
 * messages reach `onChannelMessage` through the companion entry point and are matched on their
 * "messageToNative" string: some start activity actions, others answer with a bundle on a matching
 * channel. Activity callbacks for IBAN OCR, QR data, phone number and back press pack their values
 * into a bundle and pass it to `write` with their own channel.
 */
package com.solrotro.pfm.activity.cells.paymentrequest

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.activity.cells.bean.RequestPaymentWebInitializationParameters

import java.util.UUID

import o.AppConnectInAppMessageService
import o.GeolocationHandler
import o.checkContext
import o.consumeContent
import o.flagActionItems
import o.getDefaultInstance
import o.isRepeatable
import o.isStreaming
import o.obtainAccessibilityNodeInfo
import o.performResume
import o.remove
import o.removeOldEventCounts
import o.setOnScrollChangeListener

class RequestPaymentWebViewReaction : GarantiCellsWebViewReaction(), consumeContent {

    /**
     * Each channel object is built from a name string and registered in `write()`; replies are
     * sent by passing one of these objects to `write(channel, ACTIVITY_ID, bundle)`.
     */
    private var ibanExtracted: remove = remove("iban-extracted")
    private var ibanOcrExtracted: remove = remove("iban-ocr-extracted")
    private var userCustomerData: remove = remove("user-customer-data")
    private var customerIdentity: remove = remove("customer-identity")
    private var falconInfo: remove = remove("falcon-info")
    private var kolasPhoneNumber: remove = remove("kolas-phone-number")
    private var nativeButtonChannel: remove = remove("native-button-channel")

    /**
     * Default page, replaced in `read()` by any non-null `parameters.pageName`; the field keeps
     * that value for later calls.
     */
    private var pageName: String = "cs//cells/payment-request/dashboard"

    /**
     * Values compared against the "messageToNative" entry of incoming web messages.
     */
    private val ibanOcrButtonClicked = "iban-ocr-button-clicked"
    private val qrButtonClicked = "qr-button-clicked"
    private val contactButtonClicked = "contact-button-clicked"

    /**
     * Requests from the page; each one is answered on the channel of the same topic.
     */
    private val needCustomerData = "need-customer-data"
    private val needCustomerIdentity = "need-customer-identity"
    private val needFalconInfo = "need-falcon-info"

    /**
     * Bundle keys for outgoing replies.
     */
    private val ibanOcrKey = "ibanOcr"
    private val ibanKey = "iban"
    private val phoneNumberKey = "phoneNumber"
    private val customerNumKey = "customerNum"
    private val dbRequestIdKey = "dbRequestId"
    private val customerIdentityKey = "customerIdentity"
    private val falconInfoKey = "falconInfo"
    private val ibanFormattedKey = "ibanFormatted"
    private val receiverNameSurnameKey = "receiverNameSurname"
    private val receiverNameSurnameFormattedKey = "receiverNameSurnameFormatted"
    private val qrReferenceNumberKey = "qrReferenceNumber"
    private val qrCodeShortKey = "qrCodeShort"
    private val otherBankOperationKey = "otherBankOperation"
    private val nativeBackButtonPressedKey = "nativeBackButtonPressed"
    private val requestKey = "key"

    /**
     * Message value that forwards the bundle's "token" entry to `GeolocationHandler.read`.
     */
    private val adjustEventName = "adjust-event"
    private val tokenKey = "token"

    override fun write() {
        // The parent setup runs first, before this object attaches itself to the activity and
        // registers its channels.
        super.write()
        (write as RequestPaymentWebViewActivity).fromMediaItem = this
        // All seven channel fields are registered under the same `ACTIVITY_ID`, so every later
        // reply uses that id.
        RemoteActionCompatParcelizer(ibanExtracted, ACTIVITY_ID)
        RemoteActionCompatParcelizer(ibanOcrExtracted, ACTIVITY_ID)
        RemoteActionCompatParcelizer(userCustomerData, ACTIVITY_ID)
        RemoteActionCompatParcelizer(kolasPhoneNumber, ACTIVITY_ID)
        RemoteActionCompatParcelizer(customerIdentity, ACTIVITY_ID)
        RemoteActionCompatParcelizer(falconInfo, ACTIVITY_ID)
        RemoteActionCompatParcelizer(nativeButtonChannel, ACTIVITY_ID)

        // The `!!` throws if `obtainAccessibilityNodeInfo.write` is null; the next line likewise
        // needs `getDescription` to be a non-null `Channel`.
        setOnScrollChangeListener(obtainAccessibilityNodeInfo.write!!, this).write().IconCompatParcelizer(ACTIVITY_ID)
                .RemoteActionCompatParcelizer(isRepeatable.write)
        setOnScrollChangeListener((getDescription as Channel?)!!, this).write().IconCompatParcelizer(ACTIVITY_ID)
                .RemoteActionCompatParcelizer(isStreaming(this))
    }

    /**
     * Returns the same literal as `ACTIVITY_ID`.
     */
    override fun RemoteActionCompatParcelizer(): String {
        return "requestPaymentWebViewActivityId"
    }

    /**
     * Any exception is logged and the bundle built so far is returned, so the page may get only
     * some of the entries.
     */
    override fun read(): Bundle {
        var bundle: Bundle = Bundle()
        try {
            // A parameters object of another type throws here, before "pageName" is stored.
            val parameters = fromMediaItem() as RequestPaymentWebInitializationParameters
            parameters.pageName?.let { pageName = it }
            bundle.putString("pageName", pageName)
            bundle.putString("comeFrom", parameters.comeFrom)
            (`MediaBrowserCompat$ItemReceiver`() as Context)
                    .getSharedPreferences(checkContext.read ?: "com.solrotro.preferences", Context.MODE_PRIVATE)
                    .getString("languagePref", null).let {
                        // A missing or empty "languagePref" falls back to "tr"; the result is
                        // upper-cased, so "en" becomes "EN" and no preference gives "TR".
                        bundle.putString("lang", (if (TextUtils.isEmpty(it)) {
                            "tr"
                        } else {
                            // Reached only when `isEmpty` returned false, which rules out null.
                            it!!
                        }).toUpperCase())
                    }
            // Stored last, so it is skipped if an earlier step threw.
            bundle.putString("deviceFirstLoginInstanceId", parameters.deviceFirstLoginInstanceId)
        } catch (e: Exception) {
            // The exception is passed to `removeOldEventCounts.IconCompatParcelizer` and not
            // rethrown.
            removeOldEventCounts.IconCompatParcelizer(e)
        }

        return bundle
    }

    /**
     * A null message is ignored completely, including the forwarding at the end.
     */
    private fun onChannelMessage(message: Bundle?) {
        if (message != null) {
            // At most one branch matches; a value that matches none still reaches the forwarding
            // call below.
            if (message.getString("messageToNative") == ibanOcrButtonClicked) {
                (write as RequestPaymentWebViewActivity).`MediaBrowserCompat$MediaItem`?.show()
            } else if (message.getString("messageToNative") == qrButtonClicked) {
                (write as RequestPaymentWebViewActivity).writeToParcel()
            } else if (message.getString("messageToNative") == contactButtonClicked) {

                // The cast assumes the host is `RequestPaymentWebViewActivity`; any other host
                // throws `ClassCastException`, which nothing here catches.
                with(write as RequestPaymentWebViewActivity) {
                    // With `READ_CONTACTS` granted, `getDefaultInstance.write` runs at once;
                    // otherwise `performResume.read` is called with the activity and 102.
                    if (flagActionItems.`MediaBrowserCompat$CustomActionResultReceiver`(
                                    this,
                                    Manifest.permission.READ_CONTACTS
                            ) == PackageManager.PERMISSION_GRANTED) {
                        getDefaultInstance.write(this)
                    } else {
                        performResume.read(this, 102)
                    }
                }
            } else if (message.getString("messageToNative") == needCustomerData) {
                // Answers with the customer number and `dbRequestId` on the `userCustomerData`
                // channel; if the cast fails, the error is logged and nothing is sent.
                try {
                    var bundle = Bundle()
                    val parameters = fromMediaItem() as RequestPaymentWebInitializationParameters
                    bundle.putString(
                            customerNumKey,
                            parameters.userCustomerNum
                    )
                    bundle.putString(
                            dbRequestIdKey,
                            parameters.dbRequestId
                    )
                    write(userCustomerData, ACTIVITY_ID, bundle)
                } catch (e: Exception) {
                    removeOldEventCounts.IconCompatParcelizer(e)
                }
            } else if (message.getString("messageToNative") == needCustomerIdentity) {
                // Sends only `customerIdentity` from the start parameters, on its own channel.
                try {
                    var bundle = Bundle()
                    bundle.putString(
                            customerIdentityKey,
                            (fromMediaItem() as RequestPaymentWebInitializationParameters).customerIdentity
                    )
                    write(customerIdentity, ACTIVITY_ID, bundle)
                } catch (e: Exception) {
                    removeOldEventCounts.IconCompatParcelizer(e)
                }
            } else if (message.getString("messageToNative") == needFalconInfo) {
                // Same pattern as the identity request, with `falconInfo`.
                try {
                    var bundle = Bundle()
                    bundle.putString(
                            falconInfoKey,
                            (fromMediaItem() as RequestPaymentWebInitializationParameters).falconInfo
                    )
                    write(falconInfo, ACTIVITY_ID, bundle)
                } catch (e: Exception) {
                    removeOldEventCounts.IconCompatParcelizer(e)
                }
            } else if (message.getString("messageToNative") == adjustEventName) {
                // A missing "token" entry passes null.
                GeolocationHandler.read(message.getString(tokenKey))
            }
            // Runs for every non-null message, whether or not a branch above matched.
            AppConnectInAppMessageService.RemoteActionCompatParcelizer(
                    message,
                    write
            )
        }
    }

    /**
     * The OCR result is sent under "ibanOcr"; a null value is stored as a null entry.
     */
    override fun read(ibanOcr: String?) {
        try {
            var bundle: Bundle = Bundle()
            bundle.putString(ibanOcrKey, ibanOcr)
            write(ibanOcrExtracted, ACTIVITY_ID, bundle)
        } catch (e: Exception) {
            removeOldEventCounts.IconCompatParcelizer(e)
        }
    }

    /**
     * Packs all seven values into one bundle on the `ibanExtracted` channel; unlike the other
     * callbacks there is no try/catch, so a failure propagates to the caller.
     */
    override fun write(
            iban: String?,
            ibanFormatted: String?,
            receiverNameSurname: String?,
            receiverNameSurnameFormatted: String?,
            qrReferenceNumber: String?,
            qrCodeShort: String?,
            otherBankOperation: Boolean
    ) {
        var bundle = Bundle()
        bundle.putString(ibanKey, iban)
        bundle.putString(ibanFormattedKey, ibanFormatted)
        bundle.putString(receiverNameSurnameKey, receiverNameSurname)
        bundle.putString(receiverNameSurnameFormattedKey, receiverNameSurnameFormatted)
        bundle.putString(qrReferenceNumberKey, qrReferenceNumber)
        bundle.putString(qrCodeShortKey, qrCodeShort)
        bundle.putBoolean(otherBankOperationKey, otherBankOperation)
        write(ibanExtracted, ACTIVITY_ID, bundle)
    }


    /**
     * Sends the phone number under "phoneNumber" on the `kolasPhoneNumber` channel.
     */
    override fun RemoteActionCompatParcelizer(phoneNumber: String?) {
        try {
            var bundle: Bundle = Bundle()
            bundle.putString(phoneNumberKey, phoneNumber)
            write(kolasPhoneNumber, ACTIVITY_ID, bundle)
        } catch (e: Exception) {
            removeOldEventCounts.IconCompatParcelizer(e)
        }
    }

    /**
     * Each back press gets a new random UUID under "key", so two presses never send equal bundles,
     * plus `nativeBackButtonPressed = true`.
     */
    override fun `MediaBrowserCompat$CustomActionResultReceiver`() {
        try {
            var bundle: Bundle = Bundle()
            bundle.putString(requestKey, UUID.randomUUID().toString())
            bundle.putBoolean(nativeBackButtonPressedKey, true)
            write(nativeButtonChannel, ACTIVITY_ID, bundle)
        } catch (e: Exception) {
            removeOldEventCounts.IconCompatParcelizer(e)
        }
    }

    /**
     * Passes the call straight to the activity's `isPlayable()`.
     */
    override fun onReceiveResult() {
        (write as RequestPaymentWebViewActivity).isPlayable()
    }

    companion object {
        /**
         * All channel registrations and replies in this class use this id.
         */
        private const val ACTIVITY_ID = "requestPaymentWebViewActivityId"

        // Receives the messages the web view posts on its own channel.
        @JvmStatic
        fun `MediaBrowserCompat$CustomActionResultReceiver`(reaction: RequestPaymentWebViewReaction, message: Bundle?) {
            // The only path into the private handler from outside the class.
            reaction.onChannelMessage(message)
        }

        // Messages on the shared channel need no handling here.
        @JvmStatic
        fun IconCompatParcelizer() {
        }
    }

}
