/*
 * Runs the NFC document-read screen for digital onboarding on top of DocumentNfcReadActivity.
 * Creating the view starts a timeout, and each scanning step cancels it. Progress runs as a loop:
 * startScanningAnimation posts progressRunnable, advanceProgress raises scanCount and calls
 * startScanningAnimation again, and the loop stops at 99. Service calls go through a dynamic proxy
 * of DigitalOnboardingOcrNfcService: liveness replies go to LivenessResultRunnable on the UI
 * thread, and data-group replies go to DigitalOnboardingNfcVerifyCallback. Each outcome is
 * reported to the caller with its own result code before finishing: 206 timeout, 2 passive-auth
 * data, 1 read error, 208 back pressed.
 */
package com.solrotro.pfm.activity.digitalonboarding

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Parcelable
import android.view.View
import com.solrotro.android.output.ErrorOutput
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.biometricvalidation.nfc.DocumentNfcReadActivity
import com.solrotro.pfm.activity.biometricvalidation.nfc.NfcResultDialog
import com.solrotro.pfm.input.biometricvalidation.LivenessMobileInput
import com.solrotro.pfm.output.digitalonboarding.DigitalOnboardingLivenessResponseMobileOutput
import com.solrotro.pfm.services.digitalonboarding.DigitalOnboardingOcrNfcService
import java.lang.reflect.Proxy
import o.LivenessErrorPopupListener
import o.LivenessResultRunnable
import app.core.AnalyticsTracker
import app.core.PreferenceStore2
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

class DigitalOnboardingNfcReadActivity : DocumentNfcReadActivity() {

    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so the
     * timeout runs on that thread.
     */
    private val timeoutHandler = Handler()
    /**
     * Set only in createContentView, which is why onDestroy checks isInitialized before removing
     * it.
     */
    private lateinit var timeoutRunnable: Runnable
    /**
     * createContentView replaces this with the stored limit, when one is stored.
     */
    private var timeoutMillis: Long = 300000L

    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.activity_document_nfc_read_digital_onboarding, null)
        textViewScanning = view.findViewById(R.id.scanning)
        textViewScanning.text = getString(R.string.digital_onboarding_nfc_read_title)

        // Shows the timeout popup when no document has been read within the SDK time limit
        timeoutRunnable = Runnable {
            runOnUiThread {
                val data = Intent().apply { putExtra("NFC_TIMEOUT", true) }
                // The timeout result is set before the dialog appears, so the caller receives it
                // however the screen finally closes.
                setResult(206, data)

                val dialog = NfcResultDialog.newInstance(false, NfcResultDialog.FlowType.FROM_DIGITAL_ONBOARDING)
                // Dismissing the dialog also closes the screen.
                dialog.onDismissCallback = {
                    dialog.dismiss()
                    finish()
                }
                dialog.show(supportFragmentManager, "NfcResultDialog")
            }
        }

        // The stored limit is in seconds; when the key is absent the field's 300000 ms stays.
        val timeoutSeconds = getSharedPreferences(PreferenceStore2.customPreferenceName ?: "com.solrotro.preferences", Context.MODE_PRIVATE).getInt("SDK_TIMEOUT_LIMIT", (timeoutMillis / 1000).toInt())
        timeoutMillis = (timeoutSeconds * 1000).toLong()
        // The countdown is cleared only by the first scanning step or by onDestroy.
        timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis)

        return view
    }


    /**
     * Sends the captured image for a face liveness check. A failure shows a popup whose close type
     * closes the page.
     */
    override fun onLivenessImageCaptured(image: String) {
        (Proxy.newProxyInstance(DigitalOnboardingOcrNfcService::class.java.classLoader,
            arrayOf<Class<*>>(DigitalOnboardingOcrNfcService::class.java),
            ServiceInvocationHandler(this)) as DigitalOnboardingOcrNfcService)
            .doFaceLivenessCheck(LivenessMobileInput(image))
            .send(object : ServiceResponseCallback() {
                override fun `onResponse`(output: Any?) {
                    val livenessOutput = output as DigitalOnboardingLivenessResponseMobileOutput?
                    runOnUiThread(LivenessResultRunnable(livenessOutput, this@DigitalOnboardingNfcReadActivity))
                }

                override fun onError(errorOutput: ErrorOutput) {
                    showErrorDialog(
                        errorOutput,
                        BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE,
                        LivenessErrorPopupListener(this@DigitalOnboardingNfcReadActivity)
                    )
                }
            })
    }

    /**
     * One shared Runnable instance lets stopScanningAnimation remove exactly what
     * startScanningAnimation posted.
     */
    private val progressRunnable = Runnable { advanceProgress(this) }

    override fun startScanningAnimation() {
        // Steps below a count of 80 run every 80 ms, and later steps every 160 ms. For example,
        // counting from 0 to 80 takes about 6.4 s, and the last stretch then moves at half pace.
        val dynamicDelay = if (scanCount < 80) 80L else 160L
        handler.postDelayed(progressRunnable, dynamicDelay)
        // Any scanning progress cancels the timeout, and nothing here re-arms it.
        timeoutHandler.removeCallbacks(timeoutRunnable)
    }

    override val scanRunnable: Runnable
        get() = progressRunnable

    override fun stopScanningAnimation() {
        // Restores the plain title, dropping the appended progress number.
        textViewScanning.text = getString(R.string.digital_onboarding_nfc_read_title)
        handler.removeCallbacks(progressRunnable)
    }

    override fun onResultReady() {
        try {
            // Any exception from tracking is swallowed so that it cannot interrupt the result
            // handling.
            AnalyticsTracker.trackScreen(this, resources.getString(R.string.page_name_digital_onboarding_nfc_error))
        } catch (e: Exception) {
            // Screen tracking failures are ignored
        }
    }

    override fun onDestroy() {
        if (::timeoutRunnable.isInitialized) {
            timeoutHandler.removeCallbacks(timeoutRunnable)
        }
        super.onDestroy()
    }

    override fun getTopInfoResId(): Int? {
        return null
    }

    override fun getBottomInfoResId(): Int? {
        return null
    }

    override fun getPageName(): String {
        return "cs//digitalonboarding/liveness"
    }

    fun isDigitalOnboarding(): Boolean {
        return true
    }

    /**
     * Returns the ICAO data groups with result code 2. The cast throws if the groups are not
     * Parcelable.
     */
    override fun startLiveness() {
        val resultIntent = Intent().apply {
            val passiveAuthData = passiveAuthenticationRequest.icaoDataGroups
            putExtra("RESULT_REDIRECT_PASSIVE_AUTH_REQ", passiveAuthData as Parcelable)
        }
        setResult(2, resultIntent)
        finish()
    }

    /**
     * Returns the SDK error text with result code 1.
     */
    override fun onReadError() {
        val resultError = Intent().apply {
            putExtra("NFC_SDK_ERROR_MSG", errorMessage)
        }
        setResult(1, resultError)
        finish()
    }

    /**
     * Replaces the default back behaviour so the caller gets code 208 with a cancel flag instead
     * of a bare cancel.
     */
    override fun onBackPressed() {
        val result = Intent().apply {
            putExtra("RESULT_NFC_CANCELLED", true)
        }
        setResult(208, result)
        finish()
    }

    companion object {

        /**
         * Sends the activity's passiveAuthenticationRequest for verification, and
         * DigitalOnboardingNfcVerifyCallback handles the reply.
         */
        @JvmStatic
        fun verifyDataGroups(activity: DigitalOnboardingNfcReadActivity) {
            (Proxy.newProxyInstance(DigitalOnboardingOcrNfcService::class.java.classLoader,
                arrayOf<Class<*>>(DigitalOnboardingOcrNfcService::class.java),
                ServiceInvocationHandler(activity)) as DigitalOnboardingOcrNfcService)
                .verifyDataGroups(activity.passiveAuthenticationRequest)
                .send(DigitalOnboardingNfcVerifyCallback(activity))
        }

        @JvmStatic
        fun showError(activity: DigitalOnboardingNfcReadActivity, message: String) {
            // Lets the verify callback reach the activity's handleNfcError.
            activity.handleNfcError(message)
        }

        private fun advanceProgress(activity: DigitalOnboardingNfcReadActivity) {
            activity.runOnUiThread {
                // Stops at 99. From 98 the count moves to 99 and posts once more, and that next
                // run changes nothing, which ends the loop.
                if (activity.scanCount < 99) {
                    val nextProgress = activity.scanCount + 1
                    activity.scanCount = nextProgress
                    activity.textViewScanning.text = activity.getString(R.string.digital_onboarding_nfc_read_scanning) + nextProgress
                    activity.startScanningAnimation()
                }
            }
        }


    }
}
