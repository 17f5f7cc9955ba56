/*
 * Shows an interim page while a transfer to another bank hands the user off to an external
 * address, then redirects on its own. applySavedData must run before createContentView, because
 * the view reads the stored output with non-null assertions for its messages and idle timeout, and
 * the redirect later reads its URL the same way. createContentView fills in the texts, tints the
 * spinner and schedules the single timer task. When the task fires, openRedirectPage launches the
 * completion page and then opens the redirect URL. Back navigation is switched off, and onDestroy
 * cancels the timer so a pending redirect does not fire afterwards.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.AccountDetailNavigator
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.OtherBankMoneyTransferPageInitParameters
import com.solrotro.android.common.pageinitializationparameters.OtherBankMoneyTransferRedirectCompletePageInitParameters
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.output.accountsandproducts.MoneyTransferToOtherBankRedirectMobileModelOutput
import app.core.AdjustTracker
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

class MoneyTransferToOtherBankRedirectActivity : BaseTransactionActivity() {
    private var output: MoneyTransferToOtherBankRedirectMobileModelOutput? = null
    private var pageInitParameters: OtherBankMoneyTransferPageInitParameters? = null
    private var rootView: ViewGroup?  = null
    /**
     * One timer per screen; its task runs on the timer's background thread, not the main thread,
     * and is scheduled once from createContentView.
     */
    private val timer = Timer()
    private val timerTask = object : TimerTask() {
        override fun run() {
            // Skips the redirect when the screen is already closing, for example when the timer
            // fires between finish() and onDestroy cancelling it.
            if (isFinishing) return
            openRedirectPage(this@MoneyTransferToOtherBankRedirectActivity)
        }
    }

    override fun applySavedData(initialData: BaseOutputBean, bean: BaseOutputBean?) {
        // The cast assumes the initial data is always this output type; the tracking event is sent
        // as soon as the data is applied.
        output = initialData as MoneyTransferToOtherBankRedirectMobileModelOutput
        AdjustTracker.trackEvent(output!!.trackingCode)
        // Init parameters are optional; without them the title falls back to the base default and
        // the completion page gets a null title id.
        if (bean is OtherBankMoneyTransferPageInitParameters)
            pageInitParameters = bean
    }

    override fun getDefaultTitle(): String? {
        if (pageInitParameters != null && pageInitParameters!!.pageTitleResourceId != null) {
            return getString(pageInitParameters!!.pageTitleResourceId!!.toInt())
        }
        return super.getDefaultTitle()
    }

    override fun createContentView(): View?{
        val layoutInflater = LayoutInflater.from(this)
        val inflatedLayout = layoutInflater.inflate(R.layout.activity_money_transfer_to_other_bank_redirect, null)

        rootView = inflatedLayout as ViewGroup

        val description = rootView!!.findViewById<GBTextView>(R.id.other_bank_redirect_description_text)
        description.text = output!!.message

        val subDescription = rootView!!.findViewById<GBTextView>(R.id.other_bank_redirect_sub_description_text)
        subDescription.text = output!!.subMessage

        val progressBar = rootView!!.findViewById<ProgressBar>(R.id.progressBar)
        // mutate() gives this spinner its own drawable state, so the colour filter does not tint
        // other views that share the same resource drawable.
        val progressDrawable = progressBar.indeterminateDrawable.mutate()
        progressDrawable.setColorFilter(ContextCompat.getColor(
                this,
                R.color.other_bank_redirect_progress_spinner_color
            ) , PorterDuff.Mode.SRC_IN)
        progressBar.indeterminateDrawable = progressDrawable
        // Redirect after the idle timeout, or after 3 seconds when none is given
        timer.schedule(timerTask, if (output!!.idleTimeout != null && output!!.idleTimeout!!.compareTo(BigDecimal.ZERO) != 0) {
            output!!.idleTimeout!!.toLong()
        } else {
             3000L
        })

        return rootView!!
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
         // INVISIBLE hides the toolbar action but keeps its space in the layout; the null check
         // covers a missing submit button.
         val toolbarIcon_ = submitButton
         if (toolbarIcon_ != null) {
             toolbarIcon_ .visibility= View.INVISIBLE
         }
    }

    override fun initFromBundle(savedInstanceState: Bundle?) {
        // Set before super so the base initialisation already sees the header back button as
        // disabled.
        headerBackButtonEnabled = false
        super.initFromBundle(savedInstanceState)
    }

    override fun getBackgroundResId(): Int = R.drawable.base_bg

    /**
     * Back is swallowed, so the user stays on this page until the timer redirects.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Cancelling drops the scheduled task, so no redirect is launched after the screen is
        // gone.
        timer.cancel()
        super.onDestroy()
    }

    companion object {
        fun openRedirectPage(activity: MoneyTransferToOtherBankRedirectActivity) {
            val ActivityEngine = AccountDetailNavigator(WeakReference<Context>(activity))

            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target if it is already
            // in the back stack and removes the activities above it.
            ActivityEngine.intentFlags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // The completion page receives only the title resource id and the completion message,
            // and either may be null.
            val input = OtherBankMoneyTransferRedirectCompletePageInitParameters()
            input.pageTitleResourceId = activity.pageInitParameters?.pageTitleResourceId
            input.redirectCompleteMessage = activity.output?.redirectCompleteMessage
            ActivityEngine.launchServiceOrNavigate("cs//mntr/new/moneytransfertootherbankredirectcomplete", input, false)

            // Read after the in-app navigation, so the completion page is launched before the
            // external viewer opens; a null output throws here.
            val url = activity.output!!.redirectUrl

            val emailIntent = Intent(Intent.ACTION_VIEW)
            // CLEAR_TASK works only together with NEW_TASK; it clears any existing task the viewer
            // starts into before the URL is shown.
            emailIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            emailIntent.data = Uri.parse(url)
            activity.startActivity(emailIntent)
        }
    }
}
