/*
 * Loads a web page into a CellsWebView through one shared loader and turns the page's progress
 * into a single success, error or failure call on the caller's PageCallback. load checks the URL,
 * stores the callback, writes the token cookie, builds a WebLoadRequest and passes it to the web
 * page manager. Page listener events and channel messages move pageState forward through setState,
 * whose applyState starts one timeout timer for each waiting stage. Timers and error handlers end
 * the load, and ifHasCallback clears the callback so only the first outcome reaches the caller.
 */
package com.solrotro.pfm.activity.cells.base

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.webkit.URLUtil

import com.rensatec.cellscore.channel.model.Channel
import com.rensatec.cellscore.reactor.GlobalReaction
import com.rensatec.cellscore.web.constant.DarkMode
import com.rensatec.cellscore.web.data.CellsMessage
import com.solrotro.android.application.GBApplication
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.pfm.application.PfmApplication

import java.util.Locale

import common.ArkCookieJar
import common.ArkPrefs
import common.CellsWebController
import common.CellsWebRegistry
import common.CellsWebView
import common.CellsWebView.PageLoadListener
import common.ChannelListener
import common.MessageTag
import common.PageCallback
import common.PageReadyHandler
import common.WebActionHandler
import common.WebChannelBinding
import common.WebLoadRequest
import common.WebMessageHandler

import okhttp3.Cookie
import okhttp3.HttpUrl

import org.json.JSONException
import org.json.JSONObject

/**
 * Only the latest load owns pageCallback: a valid load while another is pending replaces the
 * earlier callback without notifying it.
 */
class ARKPageLoader private constructor(private var pageCallback: PageCallback? = null) : PageLoadListener {
    companion object {
        private const val webViewControllerComponentId = "component-id-cells-web-controller"

        @Volatile
        private var INSTANCE: ARKPageLoader? = null

        /**
         * Double-checked locking: the volatile read skips the lock once INSTANCE is set, and the
         * second check inside the lock stops two threads from each creating a loader.
         */
        fun getInstance(): ARKPageLoader {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ARKPageLoader().also { INSTANCE = it }
            }
        }
    }

    private val messageChannel = Channel<CellsMessage>("on-page-loader-channel")

    /**
     * Declaration order matters, because setState accepts only a higher ordinal; for example
     * BRIDGE_READY (4) may advance to PAGE_FAILED (5) or PAGE_SUCCESS (6), but PAGE_READY (3) is
     * ignored once BRIDGE_READY is reached.
     */
    enum class PageState {
        PAGE_INIT,
        PAGE_STARTED,
        PAGE_FINISHED,
        PAGE_READY,
        BRIDGE_READY,
        PAGE_FAILED,
        PAGE_SUCCESS,
    }

    private var pageState: PageState = PageState.PAGE_INIT
    /**
     * Stage timeouts in milliseconds: 60 s while started, 15 s after finished, 5 s after ready;
     * every timer ticks every 200 ms.
     */
    private val openTimeoutMs = 60000L
    private val finishedTimeoutMs = 15000L
    private val readyTimeoutMs = 5000L

    private val tag: String = "ARKPageLoader"

    /**
     * handler becomes the loader's pageCallback, and pageToOpen is instantiated with newInstance
     * and registered under pageId.
     */
    data class Params(
        var pageId: String,
        val webUrl: String,
        var addLanguageToUrl: Boolean = false,
        var resetBeforeOpen: Boolean = false,
        var darkModeEnabled: Boolean = false,
        var customerToken: ArkSecurityCustomerTokenOutput? = null,
        var handler: PageCallback? = null,
        var pageToOpen: Class<Activity>? = null
    )

    fun load(params: Params) {
        /**
         * This runs before pageCallback is replaced, so the error goes straight to params.handler
         * and a callback still pending from an earlier load is left untouched.
         */
        if (params.webUrl.trim() == "" || !URLUtil.isValidUrl(params.webUrl)) {
            params.handler?.onError()
            return
        }
        /**
         * A var because the language parameter may be appended below.
         */
        var webUrl = params.webUrl
        /**
         * Timers from an earlier load are stopped before its callback is replaced, so they cannot
         * report against the new load.
         */
        cancelAllTimers()
        pageCallback = params.handler
        /**
         * Any exception from the registry lookup, cast or close is ignored.
         */
        if (params.resetBeforeOpen) {
            try {
                (CellsWebRegistry.get(webViewControllerComponentId) as CellsWebController).close()
            } catch (_: Exception) {}
        }

        /**
         * Does nothing unless customerToken is set.
         */
        saveCookies(params)

        val prefs = GBApplication.getInstance().getSharedPreferences(
            ArkPrefs.preferencesName ?: "com.solrotro.preferences", 0
        )
        var language = prefs.getString("languagePref", null)
        /**
         * A missing or empty preference falls back to "tr"; the value is uppercased and compared
         * with "EN".
         */
        if (TextUtils.isEmpty(language)) {
            language = "tr"
        }
        val currentLanguage = language!!.uppercase(Locale.getDefault())
        /**
         * A URL with no query gets "?lang=en-US"; one whose query is "a=1" gets "&lang=en-US",
         * giving "a=1&lang=en-US".
         */
        if (params.addLanguageToUrl && "EN" == currentLanguage) {
            val query = Uri.parse(webUrl).query
            webUrl = if (query == null) "$webUrl?lang=en-US" else "$webUrl&lang=en-US"
        }

        val pageLoadListener: PageLoadListener = this
        val darkMode = if (params.darkModeEnabled) DarkMode.FORCE_ON else DarkMode.FORCE_OFF
        val webView = CellsWebView(GBApplication.getInstance() as Context, pageLoadListener)

        /**
         * Cache is used unless getAppMode() returns 3 or 4.
         */
        val we = !(GBApplication.getAppMode() == 4 || GBApplication.getAppMode() == 3)
        val w = WebLoadRequest()
        /**
         * The new web view serves as the request's action handler and was given this loader as its
         * PageLoadListener.
         */
        w.handler = (webView as WebActionHandler?)!!
        w.useCache = we
        w.clearOnLoad = true
        w.darkMode = darkMode
        w.url = webUrl
        /**
         * Set directly rather than through setState, which never moves backwards; this is how a
         * new load returns to PAGE_INIT.
         */
        pageState = PageState.PAGE_INIT
        /**
         * Without pageToOpen nothing is registered or loaded, and the stored callback stays
         * pending.
         */
        if (params.pageToOpen != null) {
            PfmApplication.getWebPageManager().registerPage(params.pageId, params.pageToOpen!!.newInstance())
            PfmApplication.getWebPageManager().loadPage(w)
        }
    }

    private fun saveCookies(params: Params) {
        params.customerToken?.let {
            // The cookie value is the JSON text from tokenJson.
            val token = "ark-auth-cookie=${tokenJson(it)}"
            val url = HttpUrl.get(params.webUrl)
            val cookies: List<Cookie> = ArkCookieJar.parseCookies(token, url)
            val cookieJar = ArkCookieJar()
            cookieJar.saveFromResponse(url, cookies)
        }
    }

    /**
     * Builds the cookie payload from the token, using the same "tr" language fallback as load; a
     * JSONException yields an empty string.
     */
    private fun tokenJson(token: ArkSecurityCustomerTokenOutput): String {
        val result = JSONObject()
        try {
            result.put("accessToken", token.customerToken)
            result.put("expirationAt", token.expireTime)

            val prefs = GBApplication.getInstance().getSharedPreferences(
                ArkPrefs.preferencesName ?: "com.solrotro.preferences", 0
            )
            val language = prefs.getString("languagePref", null)
            result.put("dialect", if (TextUtils.isEmpty(language)) "tr" else language)

            result.put("platform", token.platform)
            result.put("clientId", token.clientId)
            return result.toString()
        } catch (e: JSONException) {
            return ""
        }
    }

    /**
     * Synchronized, and re-entered on the same thread when applyState handles BRIDGE_READY by
     * calling setState again.
     */
    @Synchronized
    internal fun setState(newState: PageState) {
        // Equal or lower states are ignored, so repeated events are no-ops.
        if (newState.ordinal > pageState.ordinal) {
            Log.d(tag, "currentPageState: $newState")
            this.pageState = newState
            applyState()
        }
    }

    private fun applyState() {
        // Every timer is stopped before the new stage starts its own, so at most one timer runs at
        // a time.
        cancelAllTimers()

        when (pageState) {
            PageState.PAGE_INIT -> {

            }

            PageState.PAGE_STARTED -> {
                openTimer?.cancel()
                openTimer = PageOpenTimer(this, openTimeoutMs).start()
            }

            PageState.PAGE_FINISHED -> {
                finishedTimer?.cancel()
                finishedTimer = PageFinishedTimer(this, finishedTimeoutMs).start()
            }

            PageState.PAGE_READY -> {
                readyTimer?.cancel()
                readyTimer = PageReadyTimer(this, readyTimeoutMs).start()
            }

            PageState.PAGE_FAILED -> {

            }

            // Advances straight to PAGE_SUCCESS; the nested applyState for PAGE_SUCCESS starts
            // nothing, and success is then reported once.
            PageState.BRIDGE_READY -> {
                cancelAllTimers()
                setState(PageState.PAGE_SUCCESS)
                ifHasCallback { it.onSuccess() }
            }

            PageState.PAGE_SUCCESS -> {

            }
        }
    }

    private var openTimer: CountDownTimer? = null
    private var finishedTimer: CountDownTimer? = null
    private var readyTimer: CountDownTimer? = null

    /**
     * Stops the timers but keeps their references.
     */
    internal fun cancelAllTimers() {
        openTimer?.cancel()
        finishedTimer?.cancel()
        readyTimer?.cancel()
    }

    /**
     * Guards the started stage: millisUntilFinished of 59800 gives timePassed 200. If the page
     * advances, applyState cancels this timer; if it runs out, the load is reported as an error.
     */
    class PageOpenTimer(private val loader: ARKPageLoader, val timeoutInMs: Long) : CountDownTimer(timeoutInMs, 200) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d(loader.tag, "pageOpenTimeoutTimer seconds remaining: $millisUntilFinished")
            val timePassed = loader.openTimeoutMs - millisUntilFinished
            if (loader.pageState == PageState.PAGE_STARTED && timePassed > loader.openTimeoutMs) {
                loader.onPageError()
                return
            }
            if (loader.pageState == PageState.BRIDGE_READY) {
                loader.cancelAllTimers()
                loader.setState(PageState.PAGE_SUCCESS)
                loader.ifHasCallback { it.onSuccess() }
            }
        }

        override fun onFinish() {
            Log.d(loader.tag, "pageOpenTimeoutTimer done!")
            // Goes through onPageError, which closes the web controller and calls onError.
            loader.onPageError()
        }
    }

    /**
     * Gives the page 15 s after finishing to report ready or bridge; if neither arrives, the load
     * is still treated as a success.
     */
    class PageFinishedTimer(private val loader: ARKPageLoader, val timeoutInMs: Long) : CountDownTimer(timeoutInMs, 200) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d(loader.tag, "pageFinishedTimeoutTimer seconds remaining: $millisUntilFinished")
            val timePassed = loader.finishedTimeoutMs - millisUntilFinished
            if (loader.pageState == PageState.PAGE_FINISHED && timePassed > loader.finishedTimeoutMs) {
                loader.cancelAllTimers()
                loader.setState(PageState.PAGE_SUCCESS)
                loader.ifHasCallback { it.onSuccess() }
                return
            }
            if (loader.pageState == PageState.BRIDGE_READY) {
                loader.cancelAllTimers()
                loader.setState(PageState.PAGE_SUCCESS)
                loader.ifHasCallback { it.onSuccess() }
            }
        }

        override fun onFinish() {
            Log.d(loader.tag, "pageFinishedTimeoutTimer done!")
            loader.cancelAllTimers()
            loader.setState(PageState.PAGE_SUCCESS)
            loader.ifHasCallback { it.onSuccess() }
        }
    }

    /**
     * Gives the bridge 5 s after the page is ready; when the time runs out, the load is reported
     * as a success.
     */
    class PageReadyTimer(private val loader: ARKPageLoader, val timeoutInMs: Long) : CountDownTimer(timeoutInMs, 200) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d(loader.tag, "pageReadyTimeoutTimer seconds remaining: $millisUntilFinished")
            val timePassed = loader.readyTimeoutMs - millisUntilFinished
            if (loader.pageState == PageState.PAGE_READY && timePassed > loader.readyTimeoutMs) {
                loader.cancelAllTimers()
                loader.setState(PageState.PAGE_SUCCESS)
                loader.ifHasCallback { it.onSuccess() }
                return
            }
            if (loader.pageState == PageState.BRIDGE_READY) {
                loader.cancelAllTimers()
                loader.setState(PageState.PAGE_SUCCESS)
                loader.ifHasCallback { it.onSuccess() }
            }
        }

        override fun onFinish() {
            Log.d(loader.tag, "pageReadyTimeoutTimer done!")
            loader.cancelAllTimers()
            loader.setState(PageState.PAGE_SUCCESS)
            loader.ifHasCallback { it.onSuccess() }
        }
    }

    /**
     * Each listener event maps to one state, and setState ignores it if the load has already moved
     * past that state.
     */
    override fun onPageStarted() {
        setState(PageState.PAGE_STARTED)
    }

    override fun onPageFinished() {
        setState(PageState.PAGE_FINISHED)
    }

    /**
     * After a success the move to PAGE_FAILED is refused and the callback is already cleared, so
     * onError is not called; the controller is still closed.
     */
    override fun onPageError() {
        cancelAllTimers()
        setState(PageState.PAGE_FAILED)

        // Close Webview
        try {
            (CellsWebRegistry.get(webViewControllerComponentId) as CellsWebController).close()
        } catch (_: Exception) {}
        ifHasCallback { it.onError() }
    }

    /**
     * Same path as onPageError, but reports onFailure instead of onError.
     */
    override fun onPageFailed() {
        cancelAllTimers()
        setState(PageState.PAGE_FAILED)

        // Close Webview
        try {
            (CellsWebRegistry.get(webViewControllerComponentId) as CellsWebController).close()
        } catch (_: Exception) {}
        ifHasCallback { it.onFailure() }
    }

    /**
     * Connects the web controller's messages to this loader once write runs.
     */
    class PageReadyReaction(private val loader: ARKPageLoader) : GlobalReaction() {
        override fun write() {
            val tag = MessageTag<CellsMessage>("on-web-message")
            // Binds the controller's "on-web-message" tag to the loader's messageChannel, which
            // the first listener below reads.
            super.read(WebChannelBinding(webViewControllerComponentId, tag, loader.messageChannel))

            // Subscription to web page messages channel
            ChannelListener<CellsMessage>(loader.messageChannel, this)
                .build()
                .forComponent(webViewControllerComponentId)
                .setHandler(WebMessageHandler(loader))

            // Page ready notifications from the web controller's channel
            ChannelListener<String>(CellsWebController.defaultChannel, this)
                .build()
                .forComponent(webViewControllerComponentId)
                .setHandler(PageReadyHandler(loader))
        }

        companion object {
            fun onWebMessage(loader: ARKPageLoader, message: CellsMessage?) {
                Log.d(loader.tag, "CHANNEL_WEB_MESSAGE: $message")
                // A null message or any operation other than "channels" counts as PAGE_READY.
                if ("channels" == message?.operation()) {
                    // channels message is received after the web bridging is established
                    loader.setState(PageState.BRIDGE_READY)
                } else {
                    loader.setState(PageState.PAGE_READY)
                }
            }

            /**
             * The value is only logged; any page-ready notice moves the state to PAGE_READY.
             */
            fun onPageReady(loader: ARKPageLoader, value: String?) {
                Log.d(loader.tag, "ON_PAGE_READY: $value")
                loader.setState(PageState.PAGE_READY)
            }
        }
    }

    /**
     * Invokes the callback if it exists, then clears it.
     */
    private inline fun ifHasCallback(block: (PageCallback) -> Unit) {
        pageCallback?.let {
            block(it)
            // Cleared after the block runs, so later timers or error paths find no callback and
            // report nothing.
            pageCallback = null
        }
    }
}
