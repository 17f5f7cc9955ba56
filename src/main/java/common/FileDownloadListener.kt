package common

import android.webkit.DownloadListener
import com.solrotro.mobilebanking.sso.ui.GarantiBBVAMobileBrowserActivity

/** Hands the single-sign-on page's downloads to the page, which asks for storage and downloads. */
class FileDownloadListener(private val activity: GarantiBBVAMobileBrowserActivity) : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
        GarantiBBVAMobileBrowserActivity.startDownload(activity, url, userAgent, contentDisposition, mimetype)
    }
}
