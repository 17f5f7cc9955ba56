/*
 * Hosts a web page in a view that stays invisible until the page finishes loading, with progress
 * and error dialogs shown on a weakly held activity. Callers set the page URL and activity, then
 * call loadCellsPage. That method picks the URL, adds an English language parameter when the
 * stored preference is EN, and hands a cached WebLoadRequest to the application's web loader.
 * CellsWebViewClient handles page start, page finish, SSL errors and load errors, and resetWebView
 * detaches that behaviour from the registered controller.
 */
package com.solrotro.mobilebanking.cells

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.rensatec.cellscore.web.component.CellsWebView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.application.GBApplication
import com.solrotro.android.output.ErrorOutput
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.application.PfmApplication
import java.lang.ref.WeakReference
import java.util.Locale
import common.WebLoadRequest
import app.core.PreferenceStore2 as PreferencesConfig
import shared.ComponentRegistry as CellsComponentRegistry
import o.WebControllerComponent as CellsWebController

class GarantiCellsBaseView<T : BaseActivity> : LinearLayout {

    private val blankUrl = "about:blank"
    private var pageUrl: String? = null
    lateinit var tokenOutput: ArkSecurityCustomerTokenOutput
    /**
     * Held weakly so the view and client do not keep the activity alive; loadCellsPage needs it
     * set and still reachable.
     */
    private var activityRef: WeakReference<T>? = null
    lateinit var cellsWebView: CellsWebView

    /**
     * Both constructors inflate the same layout into this view and take the CellsWebView from it,
     * so cellsWebView is set at construction.
     */
    constructor(context: Context) : super(context) {
        cellsWebView = AppConnectInternal.findViewById(inflate(context, R.layout.view_cells_base, this), R.id.cellswebview) as CellsWebView
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        cellsWebView = AppConnectInternal.findViewById(inflate(context, R.layout.view_cells_base, this), R.id.cellswebview) as CellsWebView
    }

    fun loadCellsPage() {
        visibility = View.INVISIBLE

        // Web content debugging is turned on only in environment 0, and only on API 19 and above,
        // where the call exists.
        if (GBApplication.getEnvironment() == 0 &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true)
        }

        var url = pageUrl
        // An unset, empty or malformed pageUrl falls back to about:blank, so url is never null
        // inside the block below.
        if (TextUtils.isEmpty(url) || !URLUtil.isValidUrl(url)) {
            url = blankUrl
        }

        url?.let {
            // Stored language preference, Turkish when none is set
            val context: Context = activityRef?.get()!!
            val preferencesName = PreferencesConfig.customPreferenceName
            val preferences = if (preferencesName == null) {
                context.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
            } else {
                context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            }
            val lang = preferences.getString("languagePref", null)

            val langPref =
                (if (TextUtils.isEmpty(lang)) "tr" else lang!!).uppercase(Locale.getDefault())

            // Only EN changes the URL: page becomes page?lang=en-US, while page?a=1 becomes
            // page?a=1&lang=en-US, because the separator depends on whether a query already
            // exists.
            url = if ("EN" == langPref) {
                if (Uri.parse(url).query == null) "$it?lang=en-US"
                else "$it&lang=en-US"
            } else {
                it
            }
        }

        // The client gets the same activity reference for its dialogs; the !! throws if
        // setActivity was never called or the activity has been collected.
        val cellsWebViewClient = CellsWebViewClient(activityRef?.get()!!, this, activityRef)
        val cellsWebLoadRequest = WebLoadRequest().apply {
            webViewClient = cellsWebViewClient
            shouldCache = true
            this.url = url
            // Page history is kept in every environment except 3 and 4.
            keepHistory = GBApplication.getEnvironment() != 4 && GBApplication.getEnvironment() != 3
        }

        PfmApplication.getWebLoader().load(cellsWebLoadRequest)
    }

    fun setToken(tokenOutput: ArkSecurityCustomerTokenOutput) {
        this.tokenOutput = tokenOutput
    }

    fun setPageUrl(url: String) {
        pageUrl = url
    }

    fun setActivity(activity: WeakReference<T>) {
        activityRef = activity
    }

    /**
     * Replaces the registered controller's client with a plain WebViewClient before loading
     * about:blank, so the blank load raises no progress or error dialogs; does nothing if no
     * controller is registered.
     */
    fun resetWebView() {
        val controller = CellsComponentRegistry.findGlobal("component-id-cells-web-controller") as CellsWebController?
        controller?.webView?.setWebViewClient(WebViewClient())
        controller?.webView?.loadUrl(blankUrl)
    }

    class CellsWebViewClient<T : BaseActivity>(context: Context,
                                               private val cellsWebView: GarantiCellsBaseView<T>,
                                               private val activityRef : WeakReference<T>?): WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            activityRef?.get()?.showProgressDialog()
        }

        /**
         * Returning false lets the WebView load every navigation itself instead of passing it to
         * another handler.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Environments 0, 1 and 2 continue past certificate errors
            if (1 != GBApplication.getEnvironment() &&
                GBApplication.getEnvironment() != 0 &&
                2 != GBApplication.getEnvironment()
            ) {

                // In the other environments, the progress dialog closes before a retry-later error
                // dialog with close type DISMISS appears, and the load is cancelled.
                activityRef?.get()?.dismissProgressDialog()

                val message = activityResources()?.getString(R.string.err_msg_try_again_later)
                val output = ErrorOutput()
                output.exceptionInfo = message

                activityRef?.get()?.showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
                handler.cancel()
            } else {
                handler.proceed()
            }
        }

        /**
         * Pairs with loadCellsPage and onPageStarted: it reveals the hidden view and closes the
         * progress dialog opened at page start.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            cellsWebView.visibility = View.VISIBLE
            activityRef?.get()?.dismissProgressDialog()
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            // Unsupported-scheme errors are ignored; any other error closes the progress dialog
            // and shows an error dialog with close type CLOSE_PAGE.
            if (WebViewClient.ERROR_UNSUPPORTED_SCHEME != errorCode) {
                activityRef?.get()?.dismissProgressDialog()
                activityRef?.get()?.showErrorDialog(null, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null)
            }
        }

        override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
            // The newer callback forwards to the older overload only for main-frame requests, so
            // failed subresources such as images raise no dialog.
            if (req.isForMainFrame) onReceivedError(view, rerr.errorCode, rerr.description.toString(), req.url.toString())
        }

        private fun activityResources() : Resources? {
            return activityRef?.get()?.resources
        }
    }
}
