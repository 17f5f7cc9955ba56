package com.solrotro.pfm.activity.cells.complementaryhealthinsurance

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.rensatec.cellscore.channel.model.Channel
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters
import com.solrotro.pfm.utils.NavigationUtils

import java.lang.ref.WeakReference

import o.ChannelBinder
import o.ChannelHolder
import o.ChannelValidator
import o.NavigationBuilder

/**
 * Binds two channels under the same activity id: the shared channel triggers prepare(), and the
 * description channel forwards each bundle to onMessage.
 */
class ComplementaryInsuranceWebViewReaction : GarantiCellsWebViewReaction() {

    override fun getActivityId(): String {
        return "complementaryHealthInsuranceWebViewActivityId"
    }

    override fun bind() {
        super.bind()

        var componentChannel = ChannelHolder.getChannel()
        ChannelValidator.validate(componentChannel)
        ChannelBinder(componentChannel, this)
                .build()
                .withId(getActivityId())
                .setListener { prepare() }


        // Force-cast: a null or non-Channel description throws here, after the first channel has
        // already been bound.
        val descChannel = description!! as Channel;
        ChannelValidator.validate(descChannel);
        ChannelBinder(descChannel, this)
                .build()
                .withId(getActivityId())
                .setListener { bundle -> onMessage(this, bundle) }
    }

    /**
     * Sent to the page by createBundle() under the "pageName" key.
     */
    private val pageName = "cs//cells/complementaryhealthinsurance/application"
    /**
     * The next three values are compared with the bundle's "messageToNative" string in onMessage;
     * any other value does nothing.
     */
    private val returnDashboardMessage = "return-dashboard"
    private val returnApplicationsHubMessage = "return-applications-hub"
    private val showAllPoliciesMessage = "return-show-all-policies"

    override fun createBundle(): Bundle {
        var bundle = Bundle()
        bundle.putString("pageName", pageName)
        return bundle
    }

    companion object {
        fun prepare() {

        }

        /**
         * A null bundle is ignored. Each matched branch force-casts activity, so a null or
         * different activity type throws.
         */
        fun onMessage(component: ComplementaryInsuranceWebViewReaction, data: Bundle?) {

            if (data == null)
                return

            if (data.getString("messageToNative") == component.returnDashboardMessage) {
                val activity = (component.activity!! as ComplementaryHealthInsuranceWebViewActivity)
                // CLEAR_TOP with SINGLE_TOP reuses an existing dashboard on the stack instead of
                // stacking a new one; the early return skips the remaining checks.
                NavigationBuilder(WeakReference(activity.baseActivity as Context))
                        .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP }
                        .navigate(NavigationUtils.dashboardUrl(), null, false)
                return;
            }
            if (data.getString("messageToNative") == component.returnApplicationsHubMessage) {
                val activity = (component.activity!! as ComplementaryHealthInsuranceWebViewActivity)
                val context: Context = activity.baseActivity
                // Unlike the dashboard branch, this starts with NEW_TASK and CLEAR_TOP and then
                // finishes this screen explicitly.
                NavigationBuilder(WeakReference(context))
                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }
                        .navigateWithParams(
                                "cs//transactionhubview",
                                TransactionHubViewInitializationParameters().also { params ->
                                    params.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_INSURANCE_APPLICATIONS
                                    params.parentHubItemKey = 37
                                    params.customPageTitle = context.resources.getString(R.string.ic_operation_insurance_application)
                                })
                component.activity?.finish()
            } else if (data.getString("messageToNative") == component.showAllPoliciesMessage) {
                val activity = (component.activity!! as ComplementaryHealthInsuranceWebViewActivity)
                val context: Context = activity.baseActivity
                // No flags are set and this screen is not finished, so it stays on the back stack
                // under the policies page.
                NavigationBuilder(WeakReference(context))
                        .navigate("cs//dashboard/insurancepolicies", null, true)
            }
        }
    }
}
