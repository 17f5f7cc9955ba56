/*
 * Connects the life event web page to native screens. It registers message channels on the hosting
 * LifeEventWebViewActivity, answers the page's startup data request, and routes each message from
 * the page to navigation, image picking or SSO calls. write() must run first, since it installs
 * this object on the activity and wires the channel whose handler calls handleWebMessage. Image
 * content arrives through read(String), is kept in imageContent, and is pushed to the page on the
 * next onStart. Failures in each step are caught and handed to
 * removeOldEventCounts.IconCompatParcelizer, not thrown.
 */
package com.solrotro.mobilebanking.cells.lifeevent

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.AndroidCharacter
import android.view.ViewConfiguration

import androidx.core.content.FileProvider

import com.solrotro.android.application.GBApplication
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.utils.GBLogger
import com.solrotro.mobilebanking.financialhealth.ui.LifeEventWebViewActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.enums.DynamicTransactionHubType
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.CarInformationPrefillCustomArgs
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem
import com.solrotro.pfm.output.common.LicensePlateOutputData
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditGovRedirectSsoOutput
import com.solrotro.pfm.output.payments.hgs.MyCarLicencePlateMobileOutput
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService
import com.solrotro.pfm.utils.LoginLauncher
import com.solrotro.pfm.utils.NavigationUtils

import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

import o.AppConnectInAppMessageService
import o.RecordedBillCancelPageData
import o.RetentionPolicy
import o.addOnListChangedCallback
import o.createDeleteTopicMessage
import o.createGetAllDataMessage
import o.flagActionItems
import o.obtainAccessibilityNodeInfo
import o.performResume
import o.remove
import o.removeOldEventCounts
import o.setAlignmentMode
import o.setAskingAttributionI
import o.setCallbackParameters
import o.setOnScrollChangeListener
import o.setProductDescription

/**
 * Implements both activity callback interfaces, so once write() assigns it, the activity can call
 * read(), read(String) and the other overrides below.
 */
class LifeEventWebViewReaction : GarantiCellsWebViewReaction(), LifeEventWebViewActivity.RemoteActionCompatParcelizer, LifeEventWebViewActivity.read {
    /**
     * Latest image content received from the activity.
     */
    private var imageContent: String? = null
    /**
     * Request code for the gallery chooser; nothing in this class assigns it, so it stays 0.
     */
    private var requestCode = 0

    /**
     * The strings below are matched against bundles from the page: redirectToNativePage,
     * uploadPhoto, activityClick and transactionNavigation are messageToNative values, the Key
     * fields name entries inside a bundle, and selectFromGallery and takePhoto are event-type
     * values.
     */
    private val redirectUrlKey = "redirectUrl"

    private val redirectToNativePage = "redirect-to-native-page"

    private val uploadPhoto = "upload-photo"

    private val selectFromGallery = "select-from-gallery"

    private val eventTypeKey = "event-type"

    private val takePhoto = "take-photo"

    private val activityClick = "activity-click"

    private val activityTypeKey = "activity-type"

    private val transactionNavigation = "transaction-navigation"

    private val transactionLabelKey = "transaction-label"

    private val nativeUrlKey = "nativeUrl"
    private val nameKey = "name"
    private val licensePlateKey = "licensePlate"
    private val ownerFlagKey = "ownerFlag"

    /**
     * Channel that carries image content to the page; write() registers it and onStart sends on
     * it, so both must use this same instance.
     */
    private val imageContentChannel = remove("image-content-channel")

    override fun write() {
        // super.write() runs first so the inherited write activity and channels exist before they
        // are cast and used below.
        super.write()
        (write as LifeEventWebViewActivity).fromMediaItem = this
        (write as LifeEventWebViewActivity).fromMediaItemList = this
        // The id registered here must match the one returned by RemoteActionCompatParcelizer() and
        // used when sending in onStart.
        RemoteActionCompatParcelizer(imageContentChannel as addOnListChangedCallback, "lifeEventWebViewActivityId")

        // This channel gets an empty handler, so its messages are received but not acted on.
        val accessibilityChannel = obtainAccessibilityNodeInfo.write
        `MediaBrowserCompat$ItemReceiver`.`MediaBrowserCompat$CustomActionResultReceiver`(accessibilityChannel)
        setOnScrollChangeListener(accessibilityChannel, this).write()
            .IconCompatParcelizer("lifeEventWebViewActivityId")
            .RemoteActionCompatParcelizer { }

        // Only messages on this channel reach handleWebMessage; the handler passes this instance
        // because handleWebMessage sits in the companion.
        val messageChannel = getDescription
        `MediaBrowserCompat$ItemReceiver`.`MediaBrowserCompat$CustomActionResultReceiver`(messageChannel)
        setOnScrollChangeListener(messageChannel, this).write()
            .IconCompatParcelizer("lifeEventWebViewActivityId")
            .RemoteActionCompatParcelizer { bundle -> handleWebMessage(this, bundle) }
    }

    override fun onStart() {
        super.onStart()
        // Copied to a local so the null check and the use below see the same value even if
        // read(String) replaces the field.
        val imageContentNullSafe = this.imageContent

        if (imageContentNullSafe != null) {
            try {
                // Content is sent only when the inherited read flag is set and the string is
                // non-empty, and it is transformed by RecordedBillCancelPageData before going into
                // the bundle under imageContent. The field is not cleared, so the same content is
                // sent again on each later onStart.
                if (this.read && imageContentNullSafe.isNotEmpty()) {
                    write(imageContentChannel as addOnListChangedCallback, "lifeEventWebViewActivityId", Bundle().also {
                        it.putString(
                            "imageContent",
                            RecordedBillCancelPageData.read().`MediaBrowserCompat$CustomActionResultReceiver`(imageContentNullSafe)
                        )
                    })
                }
            } catch (e: Exception) {
                removeOldEventCounts.IconCompatParcelizer(e)
            }
        }
    }

    /**
     * Builds the startup data the page asks for. Keys are added one at a time, so if a step
     * throws, the bundle is still returned with the keys added before the failure.
     */
    override fun read(): Bundle {
        val bundle = Bundle()

        try {
            // The parameter list cache is filled on first use, so the non-null assertion below
            // relies on that setter storing a value.
            if (setProductDescription.read() == null) {
                setProductDescription.RemoteActionCompatParcelizer(setProductDescription())
            }

            val arkParameterListOutput = setProductDescription.read()!!

            val mobileItemIsDigitalSubscriptionsParameterOpen: TransactionHubArkParameterListMobileItem? =
                arkParameterListOutput.RemoteActionCompatParcelizer(
                    DynamicTransactionHubType.LIFEEVENT
                )
            // True only when the parameter list has an item for LIFEEVENT; a null lookup gives
            // false.
            val isDigitalSubscriptionsParameterOpen = mobileItemIsDigitalSubscriptionsParameterOpen != null

            bundle.putBoolean(
                "isDigitalSubscriptionsParameterOpen",
                isDigitalSubscriptionsParameterOpen
            )

            // The device id provider is resolved and called through reflection.
            val deviceIdProvider = try {
                (RetentionPolicy.RemoteActionCompatParcelizer(
                    PointF.length(0.0f, 0.0f).compareTo(0.0f) + 183,
                    Color.rgb(0, 0, 0) + 16777232,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                ) as Class<*>).getMethod(
                    "read"
                ).invoke(
                    null
                )
            } catch (e: Throwable) {
                // Rethrows the cause of a reflective call failure, so the outer catch sees the
                // exception raised inside the invoked method rather than its wrapper.
                throw e.cause ?: e
            }

            // The activity is the Context argument for the device id lookup below.
            val context: Context = write as LifeEventWebViewActivity

            val deviceId = try {
                (RetentionPolicy.RemoteActionCompatParcelizer(
                    231 - AndroidCharacter.getMirror('0').code,
                    16 - (android.os.Process.myPid() shr 22),
                    (1 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).toChar()
                ) as Class<*>).getMethod(
                    "fromMediaItem", Context::class.java
                ).invoke(
                    deviceIdProvider, context
                ) as String?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // deviceId is stored as returned and may be null.
            bundle.putString("deviceId", deviceId)

            // isHuawei is added only when the LIFEEVENT item exists; otherwise the key is absent
            // from the bundle.
            if (isDigitalSubscriptionsParameterOpen) {
                val application: GBApplication = GBApplication.fromMediaItemList()

                bundle.putBoolean(
                    "isHuawei",
                    createGetAllDataMessage.read(application) == createDeleteTopicMessage.IconCompatParcelizer.read
                )
            }
        } catch (e: Exception) {
            removeOldEventCounts.IconCompatParcelizer(e)
        }

        return bundle
    }

    /**
     * Opens the gallery chooser or the camera; results are delivered to the activity's
     * onActivityResult with requestCode or captureRequestCode.
     */
    private fun pickImage(fromGallery: Boolean) {
        if (fromGallery) {
            val pickIntent = Intent(
                Intent.ACTION_PICK
            )
            pickIntent.type = "image/*"

            write.startActivityForResult(
                Intent.createChooser(
                    pickIntent, null
                ), requestCode
            )
        } else {
            // performResume.read is called with the activity and 112 before the permission check,
            // whatever that check returns.
            performResume.read(write, 112)

            // Without the CAMERA grant, nothing more happens in this call.
            if (flagActionItems.`MediaBrowserCompat$CustomActionResultReceiver`(write as Context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                val filesDir = (write as Context).filesDir
                val sharedDirectory = File(filesDir, "shared")
                // Every capture targets the same file,
                // filesDir/shared/GarantiLifeEventPic/content.jpg, so each new photo overwrites
                // the last one.
                val imageFile = File(sharedDirectory, "GarantiLifeEventPic/content.jpg")

                // Stops if the folder is missing and cannot be created, since the camera would
                // have nowhere to write.
                if (!imageFile.parentFile.exists() && !imageFile.parentFile.mkdirs()) {
                    GBLogger.`MediaBrowserCompat$CustomActionResultReceiver`("LifeEvent", "Cannot create parent folder for profile picture.")

                    return
                }

                (write as LifeEventWebViewActivity).describeContents = imageFile.absolutePath

                // The authority packageName + ".provider" must match a FileProvider declared in
                // the manifest with a path that covers the shared folder, or the Uri cannot be
                // built.
                val data: Uri = FileProvider.write(
                    write as Context, (write as Context).packageName + ".provider", imageFile
                )
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, data)
                // Lets the camera app write through the content Uri; assigning flags replaces any
                // set before.
                cameraIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION

                write.startActivityForResult(cameraIntent, captureRequestCode)
            }
        }
    }

    /**
     * Finishes the hosting activity.
     */
    override fun onReceiveResult() {
        write.finish()
    }

    /**
     * Must equal the id used for every channel registration and send in this class.
     */
    override fun RemoteActionCompatParcelizer(): String {
        return "lifeEventWebViewActivityId"
    }

    override fun read(imageContent: String) {
        this.imageContent = imageContent
    }

    /**
     * Always true.
     */
    override fun fromMediaItemList(): Boolean {
        return true
    }

    /**
     * Goes straight to the camera path of pickImage.
     */
    override fun `MediaBrowserCompat$MediaItem`() {
        pickImage(false)
    }

    companion object {
        private const val captureRequestCode = 2

        @JvmStatic
        fun getActivity(reaction: LifeEventWebViewReaction): Activity {
            return reaction.write
        }

        /**
         * Dispatches on the messageToNative value. Unmatched values and a null value match no
         * branch, and each branch catches its own exceptions.
         */
        @JvmStatic
        fun handleWebMessage(
            lifeEventWebViewReaction: LifeEventWebViewReaction,
            bundle: Bundle?
        ) {
            if (bundle != null) {
                val messageToNative = bundle.getString("messageToNative")

                if (lifeEventWebViewReaction.redirectToNativePage == messageToNative) {
                    try {
                        val redirectUrl = bundle.getString(lifeEventWebViewReaction.redirectUrlKey)

                        // Null, empty and whitespace-only URLs are ignored.
                        if (!(redirectUrl == null || redirectUrl.trim() == "")) {
                            // Navigates from the activity, which must be a BaseActivity, using the
                            // last selected login mode.
                            NavigationUtils.RemoteActionCompatParcelizer(
                                redirectUrl,
                                lifeEventWebViewReaction.write as BaseActivity,
                                LoginLauncher.LoginOpenMode.LAST_SELECTED,
                                NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT,
                                null,
                                false,
                                null,
                                null,
                                true
                            )
                        }
                    } catch (e: Exception) {
                        removeOldEventCounts.IconCompatParcelizer(e)
                    }
                } else if (lifeEventWebViewReaction.uploadPhoto == messageToNative) {
                    try {
                        val eventType = bundle.getString(lifeEventWebViewReaction.eventTypeKey)

                        // Event types other than select-from-gallery and take-photo are ignored.
                        if (eventType != null && eventType.trim() != "") {
                            if (eventType.equals(
                                    lifeEventWebViewReaction.selectFromGallery
                                )
                            ) {
                                lifeEventWebViewReaction.pickImage(
                                    fromGallery = true
                                )
                            } else if (eventType.equals(
                                    lifeEventWebViewReaction.takePhoto
                                )
                            ) {
                                lifeEventWebViewReaction.pickImage(
                                    fromGallery = false
                                )
                            }
                        }
                    } catch (e: Exception) {
                        removeOldEventCounts.IconCompatParcelizer(e)
                    }
                } else if (lifeEventWebViewReaction.activityClick == messageToNative) {
                    try {
                        // activity-type is a nested bundle holding nativeUrl, name, licensePlate
                        // and ownerFlag; if it is missing, nothing happens.
                        val activityType = bundle.getBundle(lifeEventWebViewReaction.activityTypeKey)
                        if (activityType != null) {
                            val nativeUrl = activityType.getString(lifeEventWebViewReaction.nativeUrlKey)
                            val activityName = activityType.getString(lifeEventWebViewReaction.nameKey)
                            val plateNumber = activityType.getString(lifeEventWebViewReaction.licensePlateKey)
                            val ownerFlag = activityType.getString(lifeEventWebViewReaction.ownerFlagKey)
                            val nativeNavigator = ((lifeEventWebViewReaction.write as LifeEventWebViewActivity)).getMediaId

                            // The navigator is held through a WeakReference for setAlignmentMode.
                            val navigationEndpointProvider = setAlignmentMode(WeakReference(nativeNavigator))
                            // Comparisons ignore case; a null name matches none of these and takes
                            // the else branch.
                            if (activityName.equals("HGS", true)
                                || activityName.equals("MTV", true)
                                || (activityName.equals("TPC", true))) {
                                val myCarLicencePlateMobileOutput = MyCarLicencePlateMobileOutput()
                                // A null plate, or one of six characters or fewer, leaves the
                                // output object empty. Example: 34ABC123 gives city 34, letters
                                // ABC (all digits removed), and numbers from index 2 + 3 = 5 to
                                // the end, which is 123.
                                if (plateNumber != null && plateNumber.length > 6) {
                                    myCarLicencePlateMobileOutput.setPlateCityCode(plateNumber.substring(0, 2))
                                    myCarLicencePlateMobileOutput.setPlateLicencePlateLetters(plateNumber.replace("\\d".toRegex(), ""))

                                    myCarLicencePlateMobileOutput.setPlateLicencePlateNumbers(plateNumber.substring(myCarLicencePlateMobileOutput.getPlateCityCode().length + myCarLicencePlateMobileOutput.getPlateLicencePlateLetters().length, plateNumber.length))
                                }

                                navigationEndpointProvider.write(
                                    nativeUrl,
                                    myCarLicencePlateMobileOutput,
                                    true
                                )
                            } else {
                                // Only Y or y gives true; null or any other value gives false.
                                val multipleOwnerFlagY = ownerFlag.equals("Y", true)
                                val licensePlateOutputData = LicensePlateOutputData()
                                if (plateNumber != null && plateNumber.length > 6) {
                                    licensePlateOutputData.plateCity = plateNumber.substring(0, 2)
                                    licensePlateOutputData.plateLetters = plateNumber.replace("\\d".toRegex(), "")
                                    // Same split as in the branch above, stored on
                                    // LicensePlateOutputData.
                                    licensePlateOutputData.plateNumber = plateNumber.substring(licensePlateOutputData.plateCity.length + licensePlateOutputData.plateLetters.length, plateNumber.length)
                                }
                                navigationEndpointProvider.write(
                                    nativeUrl,
                                    CarInformationPrefillCustomArgs(
                                        multipleOwnerFlagY,
                                        licensePlateOutputData
                                    ),
                                    true
                                )
                            }
                        }
                    } catch (e: Exception) {
                        removeOldEventCounts.IconCompatParcelizer(e)
                    }
                } else if (lifeEventWebViewReaction.transactionNavigation == messageToNative) {
                    try {
                        val transactionType = bundle.getString(lifeEventWebViewReaction.transactionLabelKey)
                        // A null label does not equal GAS, so it goes to the else branch.
                        if (transactionType.equals("GAS", true)) {
                            // Calls callSecureSalesSSOWithoutPopup through a proxy whose handler
                            // is built from the activity navigator, with an empty input; the
                            // result goes to LifeEventSsoRedirectCallback.
                            val nativeNavigator = ((lifeEventWebViewReaction.write as LifeEventWebViewActivity)).getMediaId

                            // Service proxy bound to the hosting activity.
                            (Proxy.newProxyInstance(
                                SsoRedirectService::class.java.classLoader,
                                arrayOf<Class<*>>(SsoRedirectService::class.java),
                                setCallbackParameters(nativeNavigator)
                            ) as SsoRedirectService).callSecureSalesSSOWithoutPopup(
                                BaseGsonInput()
                            ).RemoteActionCompatParcelizer(LifeEventSsoRedirectCallback(lifeEventWebViewReaction))
                        } else {
                            // For any other label, requests the output via setAskingAttributionI
                            // and opens its ssoGovUrl in an external ACTION_VIEW activity.
                            val navigationEndpointProvider = setAlignmentMode(
                                WeakReference(lifeEventWebViewReaction.`MediaBrowserCompat$ItemReceiver`())
                            )

                            navigationEndpointProvider.`MediaBrowserCompat$CustomActionResultReceiver`(
                                null, setAskingAttributionI(), { baseOutputBean ->
                                    val standbyCreditGovRedirectSsoOutput = baseOutputBean as StandbyCreditGovRedirectSsoOutput

                                    // Errors here, such as no app able to handle the URL, are
                                    // passed to GBLogger and the action is dropped.
                                    try {
                                        val ssoGovUrl = standbyCreditGovRedirectSsoOutput.getSsoGovUrl()

                                        val intent = Intent(Intent.ACTION_VIEW)
                                        intent.data = Uri.parse(ssoGovUrl)

                                        (lifeEventWebViewReaction.write as GarantiCellsWebViewActivity).startActivity(intent)
                                    } catch (e: Exception) {
                                        GBLogger.RemoteActionCompatParcelizer("EDEVLET ", e.message)
                                        /*Ignore the action.*/
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                            )
                        }
                    } catch (e: Exception) {
                        removeOldEventCounts.IconCompatParcelizer(e)
                    }
                }

                // Runs for every non-null bundle after the branch above, whether or not the
                // message matched.
                AppConnectInAppMessageService.RemoteActionCompatParcelizer(bundle, lifeEventWebViewReaction.write)
            }
        }
    }
}
