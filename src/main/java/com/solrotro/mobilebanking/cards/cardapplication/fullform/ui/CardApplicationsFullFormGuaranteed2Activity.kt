/*
 * Collects a guarantee amount and a blockage account for a guaranteed card application and has a
 * service check them before the flow moves on. The screen output set in applySavedData fills the
 * fields in createContentView. checkGuarantee sends the validated amount and the selected account
 * to a control request, and its response sets the requested limit, three shared fields, the
 * drawing-account card and the account validator. onSubmit branches on those shared fields to
 * re-check, show one of two dialogs, or open the next form page. Leaving the amount field and
 * picking an account both start a new check.
 */
package com.solrotro.mobilebanking.cards.cardapplication.fullform.ui

import android.content.DialogInterface
import android.text.Html
import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.databinding.ActivityCardApplicationsFullFormGuaranteed2Binding
import com.solrotro.mobilebanking.cards.cardapplication.fullform.model.CardApplicationsFullFormGuaranteed2ControlMobileOutput
import com.solrotro.mobilebanking.cards.cardapplication.fullform.model.CardApplicationsFullFormGuaranteed2ControlRequest
import com.solrotro.mobilebanking.cards.cardapplication.fullform.model.CardApplicationsFullFormGuaranteed2MobileInput
import com.solrotro.mobilebanking.cards.cardapplication.fullform.model.CardApplicationsFullFormGuaranteed2MobileOutput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.InfoCardIconWithExplOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import java.lang.ref.WeakReference
import java.math.BigDecimal
import app.core.AccountDetailNavigator
import app.core.AccountInfoProvider
import app.core.AmountRangeValidator
import app.core.IntValued
import o.MinDepositAccountBalanceValidator
import o.PageAnalytics

/**
 * Acts as an AccountInfoProvider, so account picks in the selector arrive through onEvent.
 */
class CardApplicationsFullFormGuaranteed2Activity : BaseTransactionEntryActivity(), AccountInfoProvider {

    private lateinit var output: CardApplicationsFullFormGuaranteed2MobileOutput
    private lateinit var binding: ActivityCardApplicationsFullFormGuaranteed2Binding
    /**
     * Stays null until a control response sets it. When the main button of either dialog is
     * pressed, this value is copied into the guarantee amount.
     */
    private var selectedAccountBalance: BigDecimal? = null
    /**
     * Built once in createContentView but attached to the account selector only when a response
     * asks for the deposit error field.
     */
    private lateinit var minDepositAccountBalanceValidator: MinDepositAccountBalanceValidator

    /**
     * onSubmit checks this flag before the deposit flag, so when both are true only the account
     * dialog is shown. That dialog's second button clears this flag, so the next submit falls
     * through to the deposit check or the page launch.
     */
    private var proceedAccountBalanceFlag = false
    private var proceedDepositAccountBalanceFlag = false

    /**
     * Kept as a field and attached to the amount's edit text, so focus changes drive
     * checkGuarantee and the submit button state.
     */
    private val amountFocusListener = View.OnFocusChangeListener { _, hasFocus ->
        onGuaranteeAmountFocusChanged(hasFocus)
    }

    override fun applySavedData(fragmentOutput: BaseOutputBean?, tag: BaseOutputBean?) {
        super.applySavedData(fragmentOutput, tag)
        // The cast assumes the output for this screen arrives here before createContentView runs, since
        // every later use of output reads this lateinit field.
        output = fragmentOutput as CardApplicationsFullFormGuaranteed2MobileOutput
    }

    override fun createContentView(): View {
        binding = ActivityCardApplicationsFullFormGuaranteed2Binding.inflate(layoutInflater)


        // The gray info card is always visible. Only the drawing-account card further down is
        // toggled.
        val infoCardOutput = InfoCardIconWithExplOutput(R.drawable.info_kolas_icon, R.color.gray_status_color, output.guaranteedInfoCardMsg)
        binding.guaranteedInfoCard.setInfoCardFields(infoCardOutput)
        binding.guaranteedInfoCard.visibility = View.VISIBLE
        binding.guaranteeAmountInfo.text = Html.fromHtml(output.guaranteeAmountInfoMsg)

        // Whole amounts in TL only. The field starts at the maximum guarantee, so with a range of
        // 1000 to 5000 it first shows 5000.
        binding.guaranteeAmount.setDoublePartEnabilty(false)
        binding.guaranteeAmount.setCurrency("TL")
        binding.guaranteeAmount.setAmount(output.maxGuaranteeAmount)
        binding.guaranteeAmount.editText.onFocusChangeListener = amountFocusListener

        // validate() in checkGuarantee uses this range. With min 1000 and max 5000, an entry of
        // 6000 fails, and no control request is sent.
        val validatorGuarantee = AmountRangeValidator(
            output.minGuaranteeAmount,
            output.maxGuaranteeAmount,
            binding.guaranteeAmount,
            output.guaranteeAmountInfoMsg
        )
        binding.guaranteeAmount.addValidator(validatorGuarantee)

        // Display only: the user cannot edit it, and each control response overwrites it.
        binding.requestedLimitAmount.setDisabled(true)
        binding.requestedLimitAmount.setDoublePartEnabilty(false)
        binding.requestedLimitAmount.setCurrency("TL")
        binding.requestedLimitAmount.setAmount(output.requestedLimitAmount)

        binding.accountInfo.text = Html.fromHtml(output.accountInfoMsg)
        binding.accountSelector.setLabelText(getString(R.string.choose_account))
        binding.accountSelector.setAccountCardContainer(output.accounts, null)

        // The minimum is the minimum guarantee amount. The balance it checks is set later from
        // each response.
        minDepositAccountBalanceValidator = MinDepositAccountBalanceValidator(
            output.minGuaranteeAmount,
            getString(R.string.card_applications_full_form_guarantee_dialect_account_error_field)
        )

        val explMsgForDrawingAccountControl = output.drawingAccountControlMsg
        val infoCardOutputForDrawingAccount = InfoCardIconWithExplOutput(
            R.drawable.info_kolas_icon, R.color.orange_status_color, explMsgForDrawingAccountControl
        )
        // The drawing-account card is filled here but not made visible. Its visibility is set by a
        // response or by the account dialog's second button.
        binding.drawingAccountInfoCard.setInfoCardFields(infoCardOutputForDrawingAccount)

        // If the selector already holds an account after the list is set, the check runs at once
        // so the flags and balance are ready before any submit.
        if (binding.accountSelector.dataObject != null) {
            checkGuarantee()
        }

        return binding.root
    }


    override fun getHowToType(): IntValued = HowToType.fromValue(output.fullFormHowToType)

    override fun onEvent(
        view: AccountSelectorView,
        account: Any?,
        position: Int,
        model: Any?,
        payloads: List<Int>?
    ) {
        // Only picks of TransAccountMobileOutput start a check. Null or other item types are
        // ignored.
        if (account != null && account is TransAccountMobileOutput) {
            checkGuarantee()
        }
    }

    private fun checkGuarantee() {

        // When the amount is out of range, nothing is sent and the shared fields keep their
        // previous values.
        if (binding.guaranteeAmount.validate()) {

            val input = CardApplicationsFullFormGuaranteed2MobileInput()
            input.guaranteeAmount = binding.guaranteeAmount.amount
            // With no account selected, the request goes without an account value.
            val accountItem = binding.accountSelector.dataObject
            //get key-value pair for selected account
            if (accountItem != null) {
                // This cast is unchecked, unlike in onEvent and onSubmit, so any other
                // item type would throw here.
                input.selectedBlockageAccountItemValue = (accountItem as TransAccountMobileOutput).itemValue
            }
            // The activity is passed through a WeakReference. The failure callback is empty, so on
            // an error the flags and balance stay as they were and only the default error handling
            // applies.
            AccountDetailNavigator(WeakReference(this))
                .launch(
                    input,
                    CardApplicationsFullFormGuaranteed2ControlRequest(),
                    { bean ->
                        val response = bean as CardApplicationsFullFormGuaranteed2ControlMobileOutput
                        binding.requestedLimitAmount.setAmount(response.requestedLimitAmount)

                        // These three values decide which branch onSubmit takes; a null balance
                        // makes onSubmit re-run this check instead of going on.
                        proceedAccountBalanceFlag = response.proceedAccountBalanceDialectFlag
                        proceedDepositAccountBalanceFlag = response.proceedDepositAccountBalanceDialectFlag
                        selectedAccountBalance = response.selectedAccountBalance

                        if (response.showDrawingInfoCard) {
                            binding.drawingAccountInfoCard.visibility = View.VISIBLE
                        } else {
                            binding.drawingAccountInfoCard.visibility = View.GONE
                        }

                        // clearValidators removes every validator on the selector, not only the
                        // deposit one. Calling validate afterwards clears any error shown by a
                        // previous response.
                        if (response.showDepositAccountErrorField) {
                            binding.accountSelector.addValidator(minDepositAccountBalanceValidator)
                            // The balance is set after the validator is added but before validate,
                            // so the error check uses this response's balance.
                            minDepositAccountBalanceValidator.balance = response.selectedAccountBalance
                            binding.accountSelector.validate()
                        } else {
                            binding.accountSelector.clearValidators()
                            binding.accountSelector.validate()
                        }

                    },
                    { },
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
        }
    }

    // Re-checks the guarantee when the amount field loses focus; continuing is blocked while it is being edited
    private fun onGuaranteeAmountFocusChanged(hasFocus: Boolean) {
        // On losing focus, submit is enabled again whether or not the amount passed validation,
        // because checkGuarantee reports no result.
        if (!hasFocus) {
            checkGuarantee()
            submitButton?.isEnabled = true
            return
        }
        // On gaining focus, the old range error is hidden and submit stays disabled until editing
        // ends.
        binding.guaranteeAmount.hideError()
        submitButton?.isEnabled = false
    }

    companion object {
        /**
         * Handles the deposit dialog the way the account dialog's listener handles its own, but
         * takes the activity explicitly. The main button copies the account balance into the
         * guarantee amount and re-checks. Any other button opens the account selection screen so a
         * different account can be chosen.
         */
        private fun onDepositDialogResult(
            activity: CardApplicationsFullFormGuaranteed2Activity,
            gtDialog: GTDialog,
            i: Int
        ) {
            if (i == DialogInterface.BUTTON_POSITIVE) {
                PageAnalytics.getInstance().trackAction(
                    activity,
                    activity.getString(R.string.card_applications_full_form_guarantee_proceed_deposit_account_dialect_second_main_button)
                )
                activity.binding.guaranteeAmount.setAmount(activity.selectedAccountBalance)
                activity.checkGuarantee()
                gtDialog.dismiss()
                return
            }
            PageAnalytics.getInstance().trackAction(
                activity,
                activity.getString(R.string.card_applications_full_form_guarantee_proceed_deposit_account_dialect_second_second_button)
            )
            activity.binding.accountSelector.openSelectionScreen(null)
            gtDialog.dismiss()
        }
    }

    /**
     * Branches are tried in order: no balance yet, account dialog, deposit dialog, then launching
     * the next page. Only the last branch moves the flow forward.
     */
    override fun onSubmit() {
        if (selectedAccountBalance != null) {
            if (proceedAccountBalanceFlag) {
                val gtDialog = GTDialog.newInstanceWithButtons(
                    resources.getString(R.string.information_text),
                    resources.getString(R.string.card_applications_full_form_guarantee_proceed_account_dialect_second_desc),
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                    GTDialog.GTDialogType.DEFAULT,
                    resources.getString(R.string.card_applications_full_form_guarantee_proceed_account_dialect_main_button),
                    resources.getString(R.string.card_applications_full_form_guarantee_proceed_account_dialect_second_button)
                )
                // The main button replaces the amount with the account balance and re-checks, and
                // the new response sets the flags again. The other button shows the
                // drawing-account card and clears the account flag, so the next submit skips this
                // dialog.
                gtDialog.buttonListener = GTDialog.ButtonListener { i ->
                    if(i == DialogInterface.BUTTON_POSITIVE) {
                        PageAnalytics.getInstance().trackAction(
                            this@CardApplicationsFullFormGuaranteed2Activity,
                            this@CardApplicationsFullFormGuaranteed2Activity.getString(R.string.card_applications_full_form_guarantee_proceed_account_dialect_main_button)
                        )
                        binding.guaranteeAmount.setAmount(selectedAccountBalance)
                        checkGuarantee()
                        gtDialog.dismiss()
                    }else{
                        PageAnalytics.getInstance().trackAction(
                            this@CardApplicationsFullFormGuaranteed2Activity,
                            this@CardApplicationsFullFormGuaranteed2Activity.getString(R.string.card_applications_full_form_guarantee_proceed_account_dialect_second_button)
                        )
                        binding.drawingAccountInfoCard.visibility = View.VISIBLE
                        proceedAccountBalanceFlag = false
                        gtDialog.dismiss()
                    }
                }
                gtDialog.show(supportFragmentManager, "GUARANTEE_CARD_ACCOUNT_PROCEED_POPUP")
            } else if (proceedDepositAccountBalanceFlag) {
                val gtDialog = GTDialog.newInstanceWithButtons(
                    resources.getString(R.string.information_text),
                    resources.getString(R.string.card_applications_full_form_guarantee_proceed_deposit_account_dialect_second_desc),
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                    GTDialog.GTDialogType.DEFAULT,
                    resources.getString(R.string.card_applications_full_form_guarantee_proceed_deposit_account_dialect_second_main_button),
                    resources.getString(R.string.card_applications_full_form_guarantee_proceed_deposit_account_dialect_second_second_button)
                )
                // Delegates to onDepositDialogResult, which leaves the deposit flag unchanged. The
                // dialog therefore reappears on the next submit unless a new check clears the
                // flag.
                gtDialog.buttonListener =
                    GTDialog.ButtonListener { i -> onDepositDialogResult(this@CardApplicationsFullFormGuaranteed2Activity, gtDialog,i) }
                gtDialog.show(supportFragmentManager, "GUARANTEE_CARD_DEPOSIT_ACCOUNT_PROCEED_POPUP")
            } else {
                // Unlike the control request, this input also carries the requested limit that the
                // last response wrote into the disabled field.
                val input = CardApplicationsFullFormGuaranteed2MobileInput()
                input.guaranteeAmount = binding.guaranteeAmount.amount
                input.requestedLimitAmount = binding.requestedLimitAmount.amount
                val accountItem = binding.accountSelector.dataObject
                // This type check means a non-TransAccountMobileOutput item is sent without an
                // account value instead of throwing.
                if (accountItem != null && accountItem is TransAccountMobileOutput) {
                    input.selectedBlockageAccountItemValue = accountItem.itemValue
                }
                // The path names the next page in the application form flow. The third argument is
                // passed as null.
                AccountDetailNavigator(WeakReference(this)).launchPage(
                    "cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/guaranteed",
                    input,
                    null
                )
            }
        } else {
            checkGuarantee()
        }
    }

}
