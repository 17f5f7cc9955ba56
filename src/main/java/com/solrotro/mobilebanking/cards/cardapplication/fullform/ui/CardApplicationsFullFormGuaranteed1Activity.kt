/*
 * Shows the first step of a guaranteed card application: intro text and a product info card from
 * the output bean, plus continue and cancel buttons. The base activity hands over the saved output
 * in applySavedData, and createContentView then builds the screen from that bean. Continue checks
 * hasAccountTL. With it set, the flow moves to the next form step; without it, a dialog offers to
 * open a current account first. Cancel, from the button or from system back, opens a confirmation
 * dialog whose -1 choice returns to the card family list. Each dialog shown and each dialog choice
 * is reported to PageAnalytics.
 */
package com.solrotro.mobilebanking.cards.cardapplication.fullform.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.cards.cardapplication.fullform.model.CardApplicationsFullFormGuaranteed1MobileOutput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.input.applications.card.CardsHubMobileInput
import com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput
import com.solrotro.pfm.output.accountsandproducts.CurrentAccountOpenEntryMobileBean
import com.solrotro.pfm.output.applications.card.CardFamilyMobileBean
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import com.solrotro.android.widget.IProductInfoCardViewClick
import com.solrotro.cepsubesi.databinding.ActivityCardApplicationsFullFormGuaranteed1Binding
import o.PageAnalytics

class CardApplicationsFullFormGuaranteed1Activity : BaseTransactionEntryActivity() {

    lateinit var binding: ActivityCardApplicationsFullFormGuaranteed1Binding
    lateinit var output: CardApplicationsFullFormGuaranteed1MobileOutput

    override fun initFromBundle(bundle: Bundle?) {
        // Set before calling super so the flag is already false when the base initialisation runs.
        headerBackButtonEnabled = false
        super.initFromBundle(bundle)
    }

    /**
     * Back never closes the screen directly, because super is not called. It only opens the same
     * cancel confirmation as the cancel button.
     */
    override fun onBackPressed() = showCancelDialog()

    override fun applySavedData(baseOutputBean: BaseOutputBean?, input: BaseOutputBean?) {
        super.applySavedData(baseOutputBean, input)
        // Throws ClassCastException for any other bean type. It must run before createContentView, which
        // reads the lateinit output and would otherwise throw
        // UninitializedPropertyAccessException.
        output = baseOutputBean as CardApplicationsFullFormGuaranteed1MobileOutput
    }

    override fun createContentView(): View {
        binding = ActivityCardApplicationsFullFormGuaranteed1Binding.inflate(layoutInflater)

        // Both texts are treated as HTML markup and shown as styled text, not as raw tags.
        binding.infoHeader.text = Html.fromHtml(output.infoHeader)
        binding.infoDesc.text = Html.fromHtml(output.infoDesc)

        binding.productInfoCard.setProductInfoCardData(output.productInfoCardOutput)
        // Each help link on the card reports its howToID, which is passed to openHelp to show that
        // topic.
        binding.productInfoCard.iProductInfoCardViewClick = object : IProductInfoCardViewClick {
            override fun onClick(howToID: Int) {
                CardApplicationsFullFormGuaranteed1Activity.openHelp(this@CardApplicationsFullFormGuaranteed1Activity, howToID)
            }
        }

        // The handlers live in the companion and take the activity explicitly. Inside these
        // lambdas, this is the activity.
        binding.continueButton.setOnClickListener { onContinueClicked(this) }
        binding.cancelButton.setOnClickListener { onCancelClicked(this) }

        return binding.root
    }

    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        // Hides the base screen's submit button, because continueButton takes its role. INVISIBLE
        // keeps the button's space in the layout, and the safe call skips this when there is no
        // submit button.
        submitButton?.visibility = View.INVISIBLE
    }

    private fun showCancelDialog() {
        val dialog = GTDialog.newInstanceWithButtons(
            resources.getString(R.string.card_applications_full_form_guarantee_dialect_cancel_header),
            resources.getString(R.string.card_applications_full_form_guarantee_dialect_cancel_desc),
            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
            GTDialog.GTDialogType.DEFAULT,
            resources.getString(R.string.card_applications_full_form_guarantee_dialect_cancel_main_button),
            resources.getString(R.string.card_applications_full_form_guarantee_dialect_cancel_second_button)
        )
        // Only applied when the dialog has an arguments bundle; with null arguments the warning
        // flag is silently skipped.
        dialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
        // The pressed button's which value goes to onCancelDialogButtonClicked, which decides
        // between leaving and staying.
        dialog.buttonListener = GTDialog.ButtonListener { which ->
            onCancelDialogButtonClicked(dialog, this, which)
        }
        dialog.show(supportFragmentManager, "GUARANTEE_CARD_CANCEL_POPUP")
        PageAnalytics.getInstance()
            .trackDialog(dialog, getString(R.string.page_name_guaranteed_card_cancel))
    }

    companion object {
        @JvmStatic
        fun openHelp(activity: CardApplicationsFullFormGuaranteed1Activity, howToID: Int) {
            val mobileInput = TransactionHelpTextMobileInput()
            mobileInput.howToID = howToID
            val screenNavigator = AccountDetailNavigator(WeakReference(activity))
            // SINGLE_TOP reuses the help page if it is already on top instead of stacking a second
            // copy.
            screenNavigator.intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            screenNavigator.launchPage("cs//transaction/transactionHowTo", mobileInput, null)
        }
        
        @JvmStatic
        fun onCancelClicked(activity: CardApplicationsFullFormGuaranteed1Activity) {
            activity.showCancelDialog()
        }
        
        @JvmStatic
        fun onContinueClicked(activity: CardApplicationsFullFormGuaranteed1Activity) {
            val mobileOutput = activity.output
            
            // With hasAccountTL true, the flow goes straight to the guaranteed2 step with no
            // output bean. With it false, the user must first be offered account opening.
            if (mobileOutput.hasAccountTL) {
                val navigator = AccountDetailNavigator(WeakReference(activity))
                navigator.launchServiceOrNavigate("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/guaranteed2", null, true)
            } else {
                val dialog = GTDialog.newInstanceWithButtons(
                    activity.resources.getString(R.string.card_applications_full_form_guarantee_dialect_header),
                    activity.resources.getString(R.string.card_applications_full_form_guarantee_dialect_desc),
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                    GTDialog.GTDialogType.DEFAULT,
                    activity.resources.getString(R.string.card_applications_full_form_guarantee_dialect_button),
                    activity.resources.getString(R.string.close_text)
                )
                
                val arguments = dialog.arguments
                arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                
                dialog.buttonListener = GTDialog.ButtonListener { button ->
                    if (button == -1) {
                        PageAnalytics.getInstance()
                            .trackAction(activity, activity.getString(R.string.internal_open_account_guaranteed_card_application))
                        dialog.dismiss()
                        val nextMobileOutputBean = CurrentAccountOpenEntryMobileBean()
                        // Marks the account-opening page so that its back button returns to the
                        // discovery hub rather than to this application.
                        nextMobileOutputBean.backButtonReturnDiscoveryHub = true
                        val navigator = AccountDetailNavigator(WeakReference(activity))
                        // CLEAR_TOP with SINGLE_TOP drops the screens above an existing instance
                        // of the target and reuses it, so back does not lead into this abandoned
                        // form.
                        navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        navigator.launchServiceOrNavigate("cs//appl/currentAccountopen/entry", nextMobileOutputBean, true)
                    } else {
                        PageAnalytics.getInstance()
                            .trackAction(activity, activity.getString(R.string.internal_close_popup_guaranteed_card_application))
                        dialog.dismiss()
                    }
                }
                dialog.show(activity.supportFragmentManager, "GUARANTEE_CARD_NO_ACCOUNT_REDIRECT_POPUP")
                PageAnalytics.getInstance()
                    .trackDialog(dialog, activity.getString(R.string.page_name_guaranteed_no_account))
            }
        }
        
        @JvmStatic
        fun onCancelDialogButtonClicked(dialog: GTDialog, activity: CardApplicationsFullFormGuaranteed1Activity, which: Int) {
            // which == -1 confirms leaving the application; any other value logs a continue action
            // and keeps the user on this screen.
            if (which == -1) {
                dialog.dismiss()
                PageAnalytics.getInstance()
                    .trackAction(activity, activity.getString(R.string.internal_cancel_guaranteed_card_application))
                
                val inputBean = CardsHubMobileInput()
                // Tells the card hub page that it is reached through this path. Its
                // backButtonReturnDiscoveryHub output below sends back to the discovery hub.
                inputBean.comeFromFixedVersion = true
                
                val mobileOutputBean = CardFamilyMobileBean()
                mobileOutputBean.backButtonReturnDiscoveryHub = true
                
                val navigator = AccountDetailNavigator(WeakReference(activity))
                navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // The flags clear the stack down to an existing card family list, so this form and
                // its later steps cannot be returned to with back.
                navigator.launchPage("cs//appl/cardfamilylist", inputBean, mobileOutputBean)
            } else {
                PageAnalytics.getInstance()
                    .trackAction(activity, activity.getString(R.string.internal_continue_guaranteed_card_application))
                dialog.dismiss()
            }
        }
    }
}
