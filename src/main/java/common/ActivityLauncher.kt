package common

import android.content.Intent
import app.core.AccountDetailNavigator
import app.core.SessionStore
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.base.CellsBaseActivity
import com.solrotro.pfm.activity.cells.bean.CellsWebViewInitializationParameters
import com.solrotro.pfm.application.PfmApplication
import java.lang.ref.WeakReference

/**
 * Opens a Cells web page: the page named by [pageId] is the class in the params' pageToOpen, which
 * the layoutless CellsBaseActivity starts with the params once it has them as its page output.
 */
class ActivityLauncher private constructor() {

    companion object {
        private val instance = ActivityLauncher()

        fun getInstance(): ActivityLauncher = instance
    }

    /**
     * Loads the page's address (a product's web page, from its entry answer) into the web
     * controller's shared web view, which the page shows, and opens the page.
     */
    fun openActivity(pageId: String, params: CellsWebViewInitializationParameters, activityRef: WeakReference<BaseActivity>, pageUrl: String?) {
        val request = WebLoadRequest()
        request.url = pageUrl
        request.shouldCache = true
        PfmApplication.getWebLoader().load(request)
        openActivity(pageId, params, activityRef)
    }

    fun openActivity(pageId: String, params: CellsWebViewInitializationParameters, activityRef: WeakReference<BaseActivity>) {
        val activity = activityRef.get() ?: return
        SessionStore.put(CellsBaseActivity::class.java.name, AccountDetailNavigator.PendingNavigation(params, null, 0, 0, false))
        activity.startActivityWithCallerPage(Intent(activity, CellsBaseActivity::class.java))
    }
}
