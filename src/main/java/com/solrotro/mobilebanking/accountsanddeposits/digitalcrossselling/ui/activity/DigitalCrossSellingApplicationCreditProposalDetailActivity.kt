/*
 * Shows one credit proposal's detail rows and lets the user either submit it toward credit
 * utilization entry or leave the application flow. applySavedData stores the page outputs that
 * createContentView lists and onSubmit reads, so it must run before them for the rows and submit
 * values to be non-null. The close header button and the same-day warning popup both end by
 * launching the status-complete page with creditFlowCompletedSuccessfully set to false. A
 * successful submit without that warning stores a session flag and then navigates to the entry
 * step, and onDestroy removes the flag again.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.support.v7.widget.LinearLayoutManager
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.application.GBApplication
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsNwMobilePageOutput
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingTransferCreditAccountBean
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingApplicationStatusCompleteMobileInput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationEntryNwMobileInput
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationEntryNwMobileOutput
import com.solrotro.pfm.output.creditsnw.CreditAccountsNwDetailPageMobileOutput
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput
import java.lang.ref.WeakReference
import o.DcsCreditProposalDetailBinding
import app.core.AccountDetailNavigator
import app.core.CreditUtilizationEntryNwBinding
import app.core.DetailRowAdapter
import app.core.SessionStore

class DigitalCrossSellingApplicationCreditProposalDetailActivity : BaseTransactionActivity() {

    private lateinit var binding: DcsCreditProposalDetailBinding

    /**
     * Detail page output that supplies the listed rows and flagLimitAutoInc for the submit; it is
     * null when the saved bean is of another type.
     */
    private var detailOutput: CreditAccountsNwDetailPageMobileOutput? = null

    /**
     * Selected proposal, whose itemValue becomes the submitted applicationValue.
     */
    private var creditItem: OverdraftAndCreditApplicationMobileOutput? = null

    /**
     * Used both as the headerButtons key and as the tag compared in onHeaderButtonClicked, so both
     * places must use this same string.
     */
    private val closeButtonTag = "HEADER_BUTTON_CLOSE_TAG"

    /**
     * SessionStore key for the transfer flag that onSubmit writes and onDestroy removes.
     */
    private val transferCreditAccountPreference = "DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE"

    override fun applySavedData(outputBean: BaseOutputBean?, canBeOutputBean: BaseOutputBean?) {
        // A safe cast, so a missing or differently typed bean leaves detailOutput null instead of
        // failing.
        detailOutput = outputBean as? CreditAccountsNwDetailPageMobileOutput
        // A plain cast, so canBeOutputBean must be a CreditAccountDetailsNwMobilePageOutput here;
        // the proposal item is taken from it.
        val kmhCreditUtilizationEntryAmountOutput = canBeOutputBean as CreditAccountDetailsNwMobilePageOutput
        creditItem = kmhCreditUtilizationEntryAmountOutput.creditItem


    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        // The up arrow is hidden, and a close icon is added in its place. onHeaderButtonClicked checks
        // this button's tag.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        headerButtons[closeButtonTag] = BaseActivity.HeaderButton().apply {
            tag = closeButtonTag
            iconResId = R.drawable.close_icon
        }
    }

    override fun createContentView(): View {
        binding = DcsCreditProposalDetailBinding.inflate(layoutInflater)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)

            // Only the first detail group's info list is shown. If detailOutput or any link before
            // get(0) is null, the list passed to the model is null.
            val model = BaseRecyclerViewAdapter.ListContainerModel(
                false,
                "",
                detailOutput?.accountDetailOutput?.detailGroupList?.get(0)?.detailInfoList,
                null
            )

            // The args object pairs DetailRowAdapter with the model, and the adapter below is
            // built from those two parts.
            val args = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(DetailRowAdapter(), model)

            adapter = BaseRecyclerViewAdapter(
                this@DigitalCrossSellingApplicationCreditProposalDetailActivity,
                args.listListAdapterHolderImp,
                args.listModel
            )
        }

        return binding.root
    }

    override fun onHeaderButtonClicked(tag: String) {
        super.onHeaderButtonClicked(tag)
        if (closeButtonTag == tag) {
            val content: String = resources.getString(R.string.dcs_application_status_credit_detail_warning_popup_content)
            val confirmText: String = resources.getString(R.string.dcs_application_status_credit_detail_warning_popup_confirm_text)
            val cancelText: String = resources.getString(R.string.dcs_application_status_credit_detail_warning_popup_cancel_text)

            val dialog = GTDialog.newInstanceWithButtons(
                GBApplication.getInstance().resources.getString(R.string.information_popup_title),
                content,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                GTDialog.GTDialogType.DEFAULT,
                confirmText,
                cancelText,
            )

            // which is the pressed button code. The value -1 equals
            // DialogInterface.BUTTON_POSITIVE and only dismisses the dialog; any other value
            // leaves the flow by launching status-complete with the unsuccessful flag.
            dialog.buttonListener = GTDialog.ButtonListener { which ->
                if (which == -1) {
                    dialog.dismiss()
                } else {
                    val input = DigitalCrossSellingApplicationStatusCompleteMobileInput()
                    input.creditFlowCompletedSuccessfully = false

                    AccountDetailNavigator(WeakReference(this@DigitalCrossSellingApplicationCreditProposalDetailActivity)).launchPage(
                        "cs//appl/digitalcrossselling/application/statuscomplete", input, null,
                    )
                }
            }

            // The dialog is shown only while the activity is not stopped, so a tap arriving in
            // that state shows nothing and the user stays on this screen.
            if (activityStatus !== ActivityStatus.STOPPED) {
                dialog.show(supportFragmentManager, "DCS_APPLICATION_CREDIT_TRANSFER_PROPOSAL_DETAIL");
            }
        }
    }

    override fun getCustomTitle(): String? {
        return resources.getString(R.string.dcs_application_status_credit_detail_transfer_to_account)
    }

    override fun onSubmit() {
        super.onSubmit()

        val submitInput = CreditUtilizationEntryNwMobileInput()
        // Each value passes through as null when applySavedData did not set the matching field.
        submitInput.applicationValue = creditItem?.itemValue
        submitInput.flagLimitAutoInc = detailOutput?.flagLimitAutoInc

        // The error callback is null and errors use ServiceLauncher's default handling; only the
        // success path is handled here.
        ServiceLauncher(WeakReference(this)).launch(
            submitInput,
            CreditUtilizationEntryNwBinding(),
            ServiceLauncher.SuccessCallback { output ->
                val entryOutput = output as CreditUtilizationEntryNwMobileOutput

                // When the response asks for same-day document confirmation, a Yes/No warning is
                // shown instead of moving on to the entry step.
                if (entryOutput.documentConfirmSameDayMessageVisible) {
                    val sameDayMessagePopup = GTDialog.newInstanceWithButtons(
                        GBApplication.getInstance().resources.getString(R.string.warning),
                        entryOutput.documentConfirmSameDayMessage,
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                        GTDialog.GTDialogType.DEFAULT,
                        GBApplication.getInstance().resources.getString(R.string.yes),
                        GBApplication.getInstance().resources.getString(R.string.no)
                    )

                    // Yes (BUTTON_POSITIVE) dismisses the popup and ends the flow at
                    // status-complete marked unsuccessful. No only dismisses it, which leaves the
                    // user here able to submit again. Any other code does nothing.
                    sameDayMessagePopup.buttonListener = GTDialog.ButtonListener { which ->
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            sameDayMessagePopup.dismiss()

                            val input = DigitalCrossSellingApplicationStatusCompleteMobileInput()
                            input.creditFlowCompletedSuccessfully = false
                            AccountDetailNavigator(WeakReference(this)).launchPage("cs//appl/digitalcrossselling/application/statuscomplete", input, null)
                        } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                            sameDayMessagePopup.dismiss()
                        }
                    }
                    if (activityStatus !== ActivityStatus.STOPPED) {
                        // If supportFragmentManager is null, the callback returns without showing
                        // the popup.
                        sameDayMessagePopup.show(supportFragmentManager ?: return@SuccessCallback, "DCS_APPLICATION_CREDIT_PROPOSAL_DETAIL")
                    }
                } else {
                    // This flag is stored before moving to the entry step. It is cleared in
                    // onDestroy, so it lasts only as long as this screen.
                    val transferCreditAccountPreferenceBean = DigitalCrossSellingTransferCreditAccountBean(true)
                    SessionStore.put(transferCreditAccountPreference, transferCreditAccountPreferenceBean)

                    // The service output is handed on so the entry step can use it. This branch is
                    // the only path that writes the session flag.
                    AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//appl/creditutilizationnw/entry", entryOutput, false)
                }
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The removal runs only when a flag is present, so closing the screen without reaching the
        // entry step leaves SessionStore untouched.
        if (SessionStore.get(transferCreditAccountPreference) != null)
            SessionStore.remove(transferCreditAccountPreference)
    }

}
