/*
 * Hosts web pages in a WebView and links them to native features for back and close, file upload
 * and file download. applySavedData reads the title, function code and allowed MIME types, and
 * those values decide the header buttons and which downloads are accepted. Pages call native code
 * through JsBridge. Upload requests go through FileChooserClient and its dialog, then the camera
 * or gallery, and the picked file returns to the page in onActivityResult. Leaving the page by
 * close, back or destroy first runs the page's logout script and sends its result to a verify
 * service, which receives the callback that runs the native step.
 */
package com.solrotro.mobilebanking.sso.ui

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.solrotro.android.application.LogoutType
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.sso.data.GarantiBBVAMobileBrowserJWTVerifyInput
import com.solrotro.mobilebanking.sso.pageInitialization.MobileBrowserActivityPageInitializationParams
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity
import java.io.File
import java.lang.ref.WeakReference
import common.CameraCodes
import common.CloseCodes
import common.DialogButtonListener
import common.EmptyServiceResult
import common.FileDownloadListener
import common.FileTypeChecker
import common.NativeBridgeCallHandler
import common.PendingDownload
import common.PermissionRequester as PermissionHelper
import common.SsoTokenRefusedHandler as ServiceErrorHandler
import common.ServiceSuccessHandler
import app.core.SessionStore

class GarantiBBVAMobileBrowserActivity : BaseWebActivity(), PermissionHelper.MessageProvider {

    /**
     * pageTitle, functionCode and mimeTypes are only assigned in applySavedData; reading them
     * before that throws.
     */
    private lateinit var pageTitle: String
    private lateinit var functionCode: String
    private lateinit var mimeTypes: List<String>
    private val closeButtonTag = "HEADER_BUTTON_CLOSE_BACK_TAG"
    /**
     * Set to true in applySavedData when the trimmed function code is one of backCodes;
     * initFromBundle copies whatever value it has when it runs.
     */
    private var isBackCode = false
    private val backFunctionName = "back-from-sso"
    private val fileChooserRequestCode = 11
    private val cameraRequestCode = 12
    private lateinit var outgoingJWT: GarantiBBVAMobileBrowserJWTVerifyInput
    /**
     * Holds a download that is waiting for permission request 113; onRequestPermissionsResult
     * either starts it or drops it, then clears it.
     */
    private var pendingDownload: PendingDownload? = null
    /**
     * Set in onLayoutReady so the first onPageResume after layout does not reload the page; every
     * later resume reloads.
     */
    private var skipNextHeart = false

    // Adds this page's codes to the shared list, then keeps the resulting list
    private val backCodes: List<String> = run {
        // The shared list is reassigned rather than mutated, so every new instance appends these
        // codes again; repeated entries do not change contains checks.
        CameraCodes.codes = CameraCodes.codes + "98"
        CameraCodes.codes = CameraCodes.codes + "111"
        CameraCodes.codes = CameraCodes.codes + "105"
        CameraCodes.codes
    }

    /**
     * WebView's answer slot for the current upload request; every path that answers it also sets
     * it to null so one request is not answered twice.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val closeCodes: List<String> = run {
        CloseCodes.codes = CloseCodes.codes + "201"
        CloseCodes.codes = CloseCodes.codes + "232"
        CloseCodes.codes
    }

    override fun initFromBundle(bundle: Bundle?) {
        // This copies isBackCode as it is at this moment. Setting it later in applySavedData
        // does not change headerBackButtonEnabled.
        headerBackButtonEnabled = isBackCode
        super.initFromBundle(bundle)
    }

    override fun applySavedData(outputBean: BaseOutputBean?, initializationParams: BaseOutputBean?) {
        super.applySavedData(outputBean, initializationParams)
        // An unchecked cast: it throws if the parameters are null or of another type.
        val pageInitializationParams = initializationParams as MobileBrowserActivityPageInitializationParams
        pageTitle = pageInitializationParams.pageTitle.trim()
        functionCode = pageInitializationParams.functionCode.trim()
        mimeTypes = pageInitializationParams.mimeTypes
        // For example, a function code of " 98 " trims to "98", which is in backCodes, so
        // isBackCode becomes true.
        if (backCodes.contains(functionCode))
            isBackCode = true
    }

    /**
     * For example, function code "201" is in closeCodes, so this returns false.
     */
    fun isCloseEnabled() = !closeCodes.contains(functionCode)

    override fun getCustomTitle(): String? = pageTitle

    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        // Only pages whose code is not a back code get the close button; invalidateOptionsMenu
        // rebuilds the header so the change appears.
        if (!backCodes.contains(functionCode)) {
            headerButtons[closeButtonTag] = BaseActivity.HeaderButton().apply {
                tag = closeButtonTag
                iconResId = com.solrotro.cepsubesi.R.drawable.close_icon
            }
        }
        invalidateOptionsMenu()
        skipNextHeart = true
        webView?.setDownloadListener(FileDownloadListener(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 112 is the code openCamera requests. The loop checks the live permission state rather
        // than grantResults, stops at the first denied permission, and calls openCamera once for
        // each granted permission it passes before that.
        if (requestCode == 112) {
            permissions.iterator().forEach {
                when (ContextCompat.checkSelfPermission(this, it)) {
                    PackageManager.PERMISSION_DENIED -> return

                    PackageManager.PERMISSION_GRANTED -> openCamera()
                }
            }
        } else {
            // Any other code, such as 113 from startDownload, needs the first two results granted.
            // The pending download is cleared either way, so a refusal drops it.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                pendingDownload?.let {
                    downloadFile(it.url, it.userAgent, it.contentDisposition, it.mimeType, mimeTypes)
                }
            }
            pendingDownload = null
        }
    }

    override fun getJavascriptInterface(): Any = JsBridge()

    inner class JsBridge {
        @JavascriptInterface
        fun nativeBridgeCall(functionName: String, args: String) {
            // Only the back call is handled here; every other function name and its args go to
            // NativeBridgeCallHandler together with this activity.
            if (backFunctionName == functionName) {
                goBackOnSSOPages()
            } else {
                NativeBridgeCallHandler.handle(functionName, args, this@GarantiBBVAMobileBrowserActivity)
            }
        }
    }

    private fun downloadFile(url: String, userAgent: String, contentDisposition: String, mimetype: String, mimeTypesList: List<String>) {
        // The name is guessed from the URL, disposition and MIME type. If FileTypeChecker rejects
        // it against the page's allowed types, nothing is enqueued and nothing is reported.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
        if (FileTypeChecker.isAllowed(fileName, mimeTypesList)) {
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                // The WebView's cookies for this URL are copied so the download request carries
                // the same session as the page.
                addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
                addRequestHeader("User-Agent", userAgent)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }
            (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).apply {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                enqueue(request)
            }
        }
    }

    /**
     * Shared by the close button and onPageDestroy, so the logout and verify step starts at most
     * once for the activity.
     */
    private var canPrompt = true

    override fun onHeaderButtonClicked(tag: String) {
        // The flag is cleared as soon as the step starts, so later clicks are ignored even if its
        // callback never runs.
        if (tag == closeButtonTag && canPrompt) {
            evaluateAndGetData {
                super.onHeaderButtonClicked(tag)
            }
            canPrompt = false
        }
    }

    override fun onPageResume() {
        if (skipNextHeart) skipNextHeart = false else reloadPage()
    }

    override fun onBackPressed() {
        goBackOnSSOPages()
    }

    @JavascriptInterface
    private fun goBackOnSSOPages() {
        try {
            webView?.let {
                it.post {
                    webView.evaluateJavascript("(function() { var result = null;" +
                        "if(document.getElementById('ssoBackAvailable') !== null ) {" +
                        " if(document.getElementById('ssoBackAvailable').value !== null){ " +
                        " result =  document.getElementById('ssoBackAvailable').value;" +
                        "  return result; }} else {return result; }})();") {
                        // evaluateJavascript returns JSON: the string true arrives as "\"true\"",
                        // and trimming the outer quotes gives true. A null result arrives as
                        // "null", which trims to "ul" and goes to the logout path.
                        if (it.substring(1, it.length -1) == "true") {
                            webView.goBack()
                        } else {
                            evaluateAndGetData {
                                super.onBackPressed()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            evaluateAndGetData {
                super.onBackPressed()
            }
        }
    }

    override fun createWebChromeClient(): WebChromeClient = FileChooserClient()

    inner class FileChooserClient: WebChromeClient() {
        // Returning true tells WebView the app will answer the callback itself. The answer comes
        // later from onActivityResult or cancelFileChooser.
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            if (filePathCallback != null) {
                this@GarantiBBVAMobileBrowserActivity.filePathCallback = filePathCallback
            }
            val dialog = GTDialog.newInstanceWithThreeButtons(getString(com.solrotro.cepsubesi.R.string.sso_document_upload_title),
                getString(com.solrotro.cepsubesi.R.string.sso_document_upload_dialog_info),
                GTDialog.GTDialogContentType.TYPE_THREE_BUTTON_VERTICAL_WITH_MESSAGE,
                GTDialog.GTDialogType.DEFAULT,
                getString(com.solrotro.cepsubesi.R.string.sso_document_upload_dialog_camera),
                getString(com.solrotro.cepsubesi.R.string.sso_document_upload_dialog_cancel),
                getString(com.solrotro.cepsubesi.R.string.sso_document_upload_dialog_gallery))

            dialog.show(supportFragmentManager, "Document upload")
            dialog.arguments?.putBoolean("EXTRA_PRIMARY_BUTTONS", true)
            // The listener receives both this activity and the dialog, so it can act on the three
            // buttons.
            dialog.buttonListener = DialogButtonListener(this@GarantiBBVAMobileBrowserActivity, dialog)
            return true
        }
    }

    private var cameraFilePath: String? = null
    fun onHeaderItemStateChanged(index: Int, checked: Boolean) {}

    internal fun openCamera() {
        // If the camera is already granted, the capture starts now. Otherwise the result for
        // request 112 calls openCamera again after the user allows it.
        PermissionHelper.request(this, 112)
        if (ContextCompat.checkSelfPermission(baseContext, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // A single fixed file that each capture overwrites. If its folder cannot be created,
            // no capture starts and the upload callback stays pending.
            val file = File(filesDir, "shared" + "/" + "GarantiSSO/content.jpg")
            if ((file.parentFile!!.exists() || file.parentFile!!.mkdirs())) {
                // The authority must match the FileProvider declared for the package. The path is
                // saved because, with EXTRA_OUTPUT, the camera writes to that file and
                // onActivityResult reads the path instead of the result intent.
                val fileUri = FileProvider.getUriForFile(this, packageName + ".provider", file)
                cameraFilePath = file.absolutePath
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                    flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION

                    startActivityForResult(this, cameraRequestCode)
                }
            }
        }
    }

    internal fun cancelFileChooser() {
        // Answering null tells WebView the upload was cancelled.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    override fun onPageDestroy() {
        // Same once-only guard as the close button; the parent's destroy step runs only inside the
        // callback.
        if (canPrompt) {
            evaluateAndGetData {
                super.onPageDestroy()
            }
            canPrompt = false
        }
    }

    @JavascriptInterface
    fun evaluateAndGetData(tokenRefreshCallback : (Boolean) -> Unit) {
        // Script results arrive on the WebView's thread, and the verify call starts from there
        // with a weak reference to the activity.
        webView.let {
            it?.post {
                it.evaluateJavascript("javascript:mobileWebViewLogout()") {
                    // Strips the JSON string quotes: "\"abc\"" becomes abc. A JSON null arrives as
                    // the text null and is passed on unchanged.
                    val parsedData: String? = if (it != null && it.startsWith("\"") && it.endsWith("\"")) {
                        it.removePrefix("\"").removeSuffix("\"")
                    } else {
                        it
                    }

                    // The success and error handlers both receive tokenRefreshCallback along with
                    // the service call.
                    outgoingJWT = GarantiBBVAMobileBrowserJWTVerifyInput(parsedData)
                    ServiceLauncher(WeakReference(this@GarantiBBVAMobileBrowserActivity)).launch(
                        outgoingJWT,
                        EmptyServiceResult(),
                        ServiceSuccessHandler(this, tokenRefreshCallback),
                        ServiceErrorHandler(this, tokenRefreshCallback),
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Any result other than OK answers the pending upload with null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == fileChooserRequestCode) {
                filePathCallback?.let {
                    if (intent != null) {
                        // parseResult turns the gallery's returned intent into the Uri array
                        // WebView expects.
                        it.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
                    }
                    filePathCallback = null
                }
            } else if (requestCode == cameraRequestCode) {
                // For the camera, the result intent is ignored and the saved file path is sent as
                // a file Uri.
                filePathCallback?.let {
                    cameraFilePath?.let { path ->
                        it.onReceiveValue(arrayOf(Uri.fromFile(File(path))))
                    }
                    filePathCallback = null
                }
            }
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    fun isPullToRefreshEnabled(): Boolean {
        return false
    }

    override fun isMenuVisible(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun logoutAndCallback(activity: GarantiBBVAMobileBrowserActivity, callback : (Boolean) -> Unit) {
            activity.logoutFromServer(LogoutType.NORMAL)
            callback(false)
        }

        @JvmStatic
        fun clearSession(activity: GarantiBBVAMobileBrowserActivity, callback : (Boolean) -> Unit) {
            // Marks three refresh flags in the session store, then reports true.
            SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true)
            SessionStore.put(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY, true)
            SessionStore.put(TransactionCompleteActivity.NO_SUB_MENU_REFRESH_KEY, true)
            callback(true)
        }

        @JvmStatic
        fun startDownload(activity: GarantiBBVAMobileBrowserActivity, url: String, userAgent: String, contentDisposition: String, mimeType: String) {
            // Without permission 113, the download is stored and resumed in
            // onRequestPermissionsResult after the user answers.
            if (PermissionHelper.isGranted(activity, 113)) {
                activity.downloadFile(url, userAgent, contentDisposition, mimeType, activity.mimeTypes)
            } else {
                activity.pendingDownload = PendingDownload(url, userAgent, contentDisposition, mimeType)
                PermissionHelper.request(activity, 113)
            }
        }

        @JvmStatic
        fun openGallery(activity: GarantiBBVAMobileBrowserActivity) {
            Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
                // Uses the file chooser request code, so the picked image reaches the parseResult
                // branch of onActivityResult.
                activity.startActivityForResult(Intent.createChooser(this, null), activity.fileChooserRequestCode)
            }
        }
    }

    override fun getPermissionErrorMessage(requestCode: Int): Int {
        // The same camera error text is returned for every request code.
        return com.solrotro.cepsubesi.R.string.profile_photo_edit_camera_error_android
    }
}
