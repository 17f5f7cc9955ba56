/*
 * Drives an NFC chip read of an identity document and, once the chip data is accepted, hands off
 * to a liveness photo capture that subclasses finish. Setup runs in order: onLayoutReady starts
 * the shared liveness component task, applySavedData stores the session output holding the
 * document number, expiry date, birth day and challenge, and onPageResume gets the PassportReader
 * and starts listening. Each tag then arrives through onNewIntent, which resets the screen, starts
 * the counting animation and calls readPassport with verifyCallback. The callback pauses
 * listening, stops the animation and shows an NfcResultDialog. On success the data groups go into
 * passiveAuthenticationRequest, the dialog's button starts liveness, and the photo returns through
 * onActivityResult to onLivenessImageCaptured.
 */
package com.solrotro.pfm.activity.biometricvalidation.nfc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.arch.lifecycle.Lifecycle
import com.belvaza.passportreader.ext.IPassportReadCallback
import com.belvaza.passportreader.ext.IcaoDataGroups
import com.belvaza.passportreader.ext.NFCStatusCode
import com.belvaza.passportreader.ext.PassportReader
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.NfcReadPageInitializationParameters
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.activity.biometricvalidation.liveness.LivenessComponentActivity
import com.solrotro.pfm.animation.RippleAnimationBackground
import com.solrotro.pfm.input.biometricvalidation.NfcDataGroups
import com.solrotro.pfm.input.biometricvalidation.PassiveAuthenticationRequest
import com.solrotro.pfm.output.biometricvalidation.NFCSessionMobileOutput
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import com.solrotro.android.utils.GBLogger
import common.LivenessComponentHolder
import common.LivenessComponentTask

abstract class DocumentNfcReadActivity : BaseTransactionActivity() {

    /**
     * Assigned only in applySavedData when the start parameters are
     * NfcReadPageInitializationParameters; onNewIntent reads it, so that must have happened before
     * a tag arrives.
     */
    private lateinit var nfcSessionMobileOutput: NFCSessionMobileOutput
    private lateinit var viewRipple: RippleAnimationBackground
    private lateinit var passportReader: PassportReader
    lateinit var textViewScanning: GBTextView
        protected set
    var scanCount: Int = 0

    /**
     * Receives the chip's data groups on a successful read and is cleared on every new tag intent,
     * so it holds at most the last accepted read.
     */
    val passiveAuthenticationRequest = PassiveAuthenticationRequest()

    @SuppressLint("InflateParams")
    override fun createContentView(): View {
        val activityView = layoutInflater.inflate(R.layout.activity_document_nfc_read, null)

        viewRipple = activityView.findViewById(R.id.ripple)
        textViewScanning = activityView.findViewById(R.id.scanning)

        // A null id leaves the top information view as inflated; a non-null one sets its text and
        // makes it visible.
        val topInfoResId = getTopInfoResId()
        if (topInfoResId != null) {
            activityView.findViewById<TextView>(R.id.information_top).apply {
                setText(topInfoResId)
                visibility = View.VISIBLE
            }
        }

        val bottomInfoResId = this.getBottomInfoResId()
        if (bottomInfoResId != null) {
            activityView.findViewById<TextView>(R.id.information_bottom).apply {
                setText(bottomInfoResId)
                visibility = View.VISIBLE
            }
        }

        return activityView
    }

    protected val handler = Handler()

    fun isPageFeatureEnabled(): Boolean = true

    fun isLivenessDisabled(): Boolean = false

    abstract fun getTopInfoResId(): Int?

    abstract fun getBottomInfoResId(): Int?

    abstract fun getPageName(): String

    abstract fun onLivenessImageCaptured(photo: String)

    open fun onResultReady() {}

    open fun onReadError() {}

    /**
     * One counter tick: while below 99 it adds one, shows the scanning text with the count
     * appended and calls startScanningAnimation, which posts this runnable again; at 99 it does
     * nothing and the chain ends. From 0, ticks come every 80 ms until the count is 80 (6.4 s),
     * then every 160 ms for 19 more, so the text stops at 99 after about 9.4 s unless
     * stopScanningAnimation removes the pending tick sooner.
     */
    open val scanRunnable = Runnable {
        this@DocumentNfcReadActivity.runOnUiThread {
            if (scanCount < 99) {
                scanCount++
                textViewScanning.text =
                    getString(R.string.digital_activation_nfc_read_scanning) + scanCount
                this@DocumentNfcReadActivity.startScanningAnimation()
            }
        }
    }

    private val verifyCallback =
        IPassportReadCallback { nfcStatusCode: NFCStatusCode, passiveAuthenticationData: IcaoDataGroups?, errMsg: String? ->
            if (this@DocumentNfcReadActivity.lifecycle.currentState === Lifecycle.State.RESUMED) {

                runOnUiThread {
                    try {
                        // Listening stays paused until the failure dialog restarts it or the page
                        // resumes again.
                        passportReader.pauseListening(this)
                    } catch (exception: Exception) {
                    }

                    stopScanningAnimation()

                    if (nfcStatusCode === NFCStatusCode.SUCCESS) {
                        val icaoDataGroups = NfcDataGroups().apply {
                            // On SUCCESS the data groups are required; a null
                            // passiveAuthenticationData throws here.
                            dg1 = passiveAuthenticationData!!.dg1
                            dg2 = passiveAuthenticationData.dg2
                            dg11 = passiveAuthenticationData.dg11
                            dg15 = passiveAuthenticationData.dg15
                            aaSignature = passiveAuthenticationData.aaSignature
                            sod = passiveAuthenticationData.sod
                        }
                        passiveAuthenticationRequest.icaoDataGroups = icaoDataGroups

                        val dialog = NfcResultDialog.newInstance(true, null)
                        // The success button dismisses the dialog and moves on to liveness without
                        // restarting listening.
                        dialog.onDismissCallback = {
                            dialog.dismiss()
                            startLiveness()
                        }
                        dialog.show(this.supportFragmentManager, "NfcResultDialog")
                    } else {
                        val dialog = NfcResultDialog.newInstance(false, null)
                        dialog.onDismissCallback = {
                            dialog.dismiss()
                            try {
                                // Listening restarts only if the dialog itself is still resumed
                                // when its button is pressed.
                                if (dialog.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                                    passportReader.startListening(this)
                                }
                            } catch (exception: Exception) {
                            }

                            if (errMsg != null) {
                                // The error reaches onReadError only when the reader supplied a
                                // message; a failure without one only re-arms listening.
                                this.errorMessage = errMsg
                                onReadError()
                            }

                        }
                        dialog.show(this.supportFragmentManager, "NfcResultDialog")
                        // Called only on the failure path, right after the dialog is shown and
                        // before its button is pressed.
                        onResultReady()
                    }
                }
            }
        }

    var errorMessage: String = ""

    /**
     * The holder is created only when absent, and its task is executed only if the component is
     * not yet initialized and the task is still PENDING, since an AsyncTask can be executed just
     * once.
     */
    final override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        if (LivenessComponentHolder.instance == null) {
            LivenessComponentHolder.instance = LivenessComponentHolder(this@DocumentNfcReadActivity)
        }
        LivenessComponentHolder.instance?.apply {
            if (!LivenessComponentTask.isInitialized() &&
                task.status == AsyncTask.Status.PENDING
            ) {
                task.execute()
            }
        }
    }

    override fun applySavedData(baseOutputBean: BaseOutputBean?, inputParams: BaseOutputBean?) {
        if (inputParams is NfcReadPageInitializationParameters) {
            nfcSessionMobileOutput = inputParams.output
        }
    }

    final override fun onPageResume() {
        super.onPageResume()
        passportReader = PassportReader.getInstance(applicationContext)
        try {
            passportReader.startListening(this)
        } catch (exception: Exception) {
        }
    }

    /**
     * Each step is wrapped so an exception from pausing the reader or stopping the animation does
     * not leave this callback.
     */
    final override fun onPagePause() {
        super.onPagePause()
        try {
            passportReader.pauseListening(this)
        } catch (exception: Exception) {
        }
        try {
            stopScanningAnimation()
        } catch (exception: Exception) {
        }
    }

    /**
     * Each tag intent starts a fresh read: old data groups are cleared, the counter returns to 0
     * and is shown, then readPassport gets the intent plus the session's document number, expiry
     * date, birth day and challenge, reporting through verifyCallback.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        passiveAuthenticationRequest.icaoDataGroups = null
        scanCount = 0
        textViewScanning.visibility = View.VISIBLE
        startScanningAnimation()

        passportReader.readPassport(
            intent,
            nfcSessionMobileOutput.documentNumber,
            nfcSessionMobileOutput.expireDate,
            nfcSessionMobileOutput.birthDay,
            nfcSessionMobileOutput.challenge,
            verifyCallback
        )
    }

    /**
     * The page name from getPageName() selects what AccountDetailNavigator launches; the activity
     * is passed in a WeakReference so the navigator does not keep it strongly reachable.
     */
    open fun startLiveness() {
        AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(getPageName(), null, true)
    }

    /** Logs why the read was not accepted and opens the liveness capture again. */
    fun restartLiveness(reason: String?) {
        GBLogger.error("DocumentNfcReadActivity", reason)
        startLiveness()
    }

    open fun startScanningAnimation() {
        viewRipple.startAnimation()
        handler.postDelayed(scanRunnable, if (scanCount < 80) 80 else 160)
    }

    /**
     * Ends the ripple only if it was started, hides the counter text and removes any pending tick,
     * but scanCount keeps its value until the next tag intent.
     */
    open fun stopScanningAnimation() {
        if (viewRipple.animationStarted) {
            viewRipple.animatorSet.end()
            viewRipple.animationStarted = false
        }
        textViewScanning.visibility = View.INVISIBLE
        handler.removeCallbacks(scanRunnable)
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the liveness photo capture
        if (requestCode == 324) {
            if (resultCode != Activity.RESULT_OK) {
                finish()
                return
            }

            if (LivenessComponentActivity.livenessResult != null)
                onLivenessImageCaptured(LivenessComponentActivity.livenessResult)
            else {
                finish()
                showError("Live photo capture not successful: unknown failure")
            }
        }
    }

    /** Keeps an NFC read's error and handles it as a failed read. */
    fun handleNfcError(message: String) {
        errorMessage = message
        onReadError()
    }

    /**
     * The given message is only logged; the dialog always shows the generic try-again-later text
     * and closes by dismissing.
     */
    fun showError(message: String) {
        GBLogger.error("DocumentNfcReadActivity", message)
        resources.getString(R.string.error_popup_title)
        val errMsg: String = resources.getString(R.string.err_msg_try_again_later)
        val errorOut = ErrorOutput()
        errorOut.setExceptionInfo(errMsg)
        showErrorDialog(errorOut, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
    }

}
