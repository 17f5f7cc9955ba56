/*
 * Runs the QR shopping payment choice screen. It shows the merchant and amount from the saved
 * choice output, lets the user pick an account or card, and for bonus cards shows a card bonus
 * field and a firm bonus row. On submit it sends a confirm request and opens an OK page.
 * applySavedData() must run before createContentView(), because choiseOutput and checkPublicBean
 * feed the view setup, updateBonusUi() and onSubmit(). updateBonusUi() decides which bonus views
 * are visible, and onSubmit() reads that visibility to decide which bonus amounts go into the
 * request.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity

import android.os.Bundle
import android.view.View

import app.core.AccountDetailNavigator
import app.core.AccountInfoProvider
import app.core.AmountLimitRule
import app.core.BalanceValidator
import app.core.HasAmount
import app.core.NumberFormatter
import com.solrotro.android.application.GBApplication
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.beans.SingleAccountInfo
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.databinding.ActivityContentShoppingPaymentChoiseBinding
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean.ShoppingPaymentWithQrCheckPublicBean
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.ShoppingPaymentWithQrConfirmInput
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.ShoppingPaymentWithQrFirmBonusInput
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymentWithQrConfirmOutput
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymentWithQrFirmBonusControlOutput
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output.ShoppingPaymnetQrChoiseMobileOutput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput

import core.NavigationTarget
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.ArrayList

import o.`DeviceStatus$1`
import o.`ErrorCode$1`
import o.SecurityInterface
import o.getImageFormattedNative
import o.profileWriteNative
import o.readProfileNative
import shared.ScreenSecurityHelper

class ShoppingPaymentWithQrChoiseActivity : BaseTransactionEntryActivity(), AccountInfoProvider {

    /**
     * Assigned in createContentView(), so onEvent(), updateBonusUi() and the companion helpers may
     * only run after the content view is built.
     */
    lateinit var binding: ActivityContentShoppingPaymentChoiseBinding
    /**
     * Bonus amount filled in by updateBonusUi() for the selected card. It is reset to null on
     * every card change and is restored into the amount field by setBonusVisibility().
     */
    private var selectedBonus: BigDecimal? = null
    private var choiseOutput: ShoppingPaymnetQrChoiseMobileOutput? = null
    /**
     * Firm bonus returned by the control service. onSubmit() sends it only while its row is
     * visible and checked, so a value left over from an earlier card is not sent once that row is
     * hidden.
     */
    private var firmBonusAmount: BigDecimal? = null
    /**
     * Its checkPublic flag chooses which service descriptor is passed to launch, both for the firm
     * bonus check and for the confirm call.
     */
    private var checkPublicBean: ShoppingPaymentWithQrCheckPublicBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called with true here and with false in onDestroy(), so the two calls bracket the
        // activity's lifetime.
        ScreenSecurityHelper.Guard.write(this, true)
    }

    override fun applySavedData(inputBean: BaseOutputBean?, bean: BaseOutputBean?) {
        // Both casts are unchecked against non-null types, so a null or differently typed bean
        // throws here rather than being stored.
        choiseOutput = inputBean as ShoppingPaymnetQrChoiseMobileOutput
        checkPublicBean = bean as ShoppingPaymentWithQrCheckPublicBean
    }

    /**
     * Reads choiseOutput, so it depends on applySavedData() having stored it first; until then merchant name
     * and amount stay empty.
     */
    override fun createContentView(): View? {
        binding = ActivityContentShoppingPaymentChoiseBinding.inflate(layoutInflater)
        binding.merchantNameView.text = choiseOutput?.merchantName
        // The amount is formatted with two fixed decimals and grouping separators, and the literal
        // suffix " TL" is appended.
        binding.amountView.text = NumberFormatter.format(choiseOutput?.amount, "###,###,###,###,##0.00") + " TL"
        binding.bonusCheckBox.setOnCheckedChangeListener(`ErrorCode$1`(this))
        // A fresh container copies only the account and card lists from the choice output, and
        // this container becomes the selector's data source.
        binding.accountSelector.setAccountCardContainer(AccountCardMobileContainerOutput().also {
            it.accountContainer = choiseOutput?.accountCardContainer?.accountContainer
            it.cardContainer = choiseOutput?.accountCardContainer?.cardContainer
        }, null)
        // If the selector starts with a card selected, the bonus views are set up right away
        // instead of waiting for the first onEvent().
        if (binding.accountSelector.getDataObject() is TransCardMobileOutput) {
            updateBonusUi(binding.accountSelector.getDataObject() as TransCardMobileOutput)
        }
        return binding.root
    }

    override fun getSubmitButtonText(): String {
        return resources.getString(R.string.shopping_with_qr_entry_finalize_payment)
    }

    /**
     * Adds an amount limit to the bonus field. A true flag selects the maximum-bonus message, used
     * when the limit is the card's bonus. A false flag selects the maximum-amount message, used
     * when the limit is the payment amount.
     */
    private fun showBonusLimitError(bonusAmount: BigDecimal, isBonusMaxValid: Boolean) {
        if (isBonusMaxValid) {
            val errorMessage = resources.getString(R.string.shopping_with_qr_bonus_max_bonus_validation_message)
            binding.shoppingPaymentQrAmount.addValidator(AmountLimitRule(bonusAmount, "1", errorMessage))
        } else {
            val errorMessage = resources.getString(R.string.shopping_with_qr_bonus_max_amount_validation_message)
            binding.shoppingPaymentQrAmount.addValidator(AmountLimitRule(bonusAmount, "1", errorMessage))
        }
    }

    /**
     * Works like showBonusLimitError() but applies to the firm bonus row. The flag picks between
     * the firm-bonus message and the payment-amount message.
     */
    private fun showFirmBonusLimitError(firmBonusAmount: BigDecimal, isFirmBonusMaxValid: Boolean) {
        if (isFirmBonusMaxValid) {
            val errorMessage = resources.getString(R.string.shopping_with_qr_firm_bonus_max_firm_bonus_validation_message)
            binding.shoppingPaymentQrFirmBonus.addValidator(AmountLimitRule(firmBonusAmount, "1", errorMessage))
        } else {
            val errorMessage = resources.getString(R.string.shopping_with_qr_firm_bonus_max_amount_validation_message)
            binding.shoppingPaymentQrFirmBonus.addValidator(AmountLimitRule(firmBonusAmount, "1", errorMessage))
        }
    }

    companion object {
        /**
         * The response is cast to the confirm output, and the cast throws on any other type. The
         * OK page message puts response.message in large bold, then two line breaks, then
         * additionalMessage.
         */
        fun showPublicOkPage(activity: ShoppingPaymentWithQrChoiseActivity, response: BaseOutputBean?) {
            response as ShoppingPaymentWithQrConfirmOutput

            CustomOkPageOutput().apply {
                message = "<big><b>${response.message}</b></big>" + "<br /><br />" + response.additionalMessage
                customOkButtonList = ArrayList<CustomOkButton>().apply {
                    add(CustomOkButton().also {
                        it.title = GBApplication.getInstance().resources.getString(R.string.page_name_dashboard)
                        // This single button is hidden and marked as the home button, so the
                        // public OK page has no visible extra action.
                        it.visible = false
                        it.homeButton = true
                    })
                }
                pageTitle = activity.getString(R.string.activity_title_shopping_with_qr_entry)
                useTrackingCodeFromOkPageServiceOutput = true
                // The same route string is used both as the target page and to look up the request
                // code, so the two always match.
                AccountDetailNavigator(WeakReference(activity))
                    .navigateToPage(
                        "cs//application/publicshoppingpaymentqr/ok",
                        this,
                        null,
                        NavigationTarget.findRequestCode("cs//application/publicshoppingpaymentqr/ok")
                    )
            }

        }

        fun setBonusVisibility(
            activity: ShoppingPaymentWithQrChoiseActivity,
            isVisible: Boolean
        ) {

            // When shown, the field is refilled with the bonus chosen by updateBonusUi() and any
            // earlier validation error is cleared. When hidden, onSubmit() leaves bonusAmount
            // unset.
            if (isVisible) {

                if (activity.selectedBonus != null)
                    activity.binding.shoppingPaymentQrAmount.setAmount(activity.selectedBonus)

                activity.binding.shoppingPaymentQrAmount.hideError()
                activity.binding.shoppingPaymentQrAmount.visibility = View.VISIBLE
            } else {
                activity.binding.shoppingPaymentQrAmount.visibility = View.GONE
            }
        }

        fun navigateToQrOperations(activity: ShoppingPaymentWithQrChoiseActivity) {
            // Opens the QR operations route through the same navigator used elsewhere in this
            // class.
            AccountDetailNavigator(WeakReference(activity))
                .launchServiceOrNavigate("cs//qr/operations", null, true)
        }

    }

    override fun onEvent(
        spinner: AccountSelectorView?,
        selectedItem: Any?,
        selectedPosition: Int,
        spinnerDataSource: Any?,
        itemList: MutableList<Int>?
    ) {

        // The selector's index is updated on every event. The data source is replaced only when
        // the event comes with a spinner.
        binding.accountSelector.setSelectedIndex(selectedPosition)
        if (spinner != null) {
            binding.accountSelector.setDataSource(spinnerDataSource)
        }
        val errorMessage = getString(R.string.err_invalid_balance)
        // The balance check compares against the payment amount, falling back to zero when no
        // choice output is stored yet.
        val spinnerSourceBalanceValidator = BalanceValidator(errorMessage).apply { balanceSource = HasAmount {
            if (choiseOutput != null) choiseOutput?.amount else BigDecimal(0)
        } }
        binding.accountSelector.addValidator(spinnerSourceBalanceValidator)

        if (selectedItem != null) {

            if (selectedItem is TransAccountMobileOutput) {
                // Choosing an account hides the bonus views, which keeps bonus amounts out of the
                // confirm request.
                binding.shoppingPaymentQrAmount.visibility = View.GONE
                // The checkbox and firm bonus row are hidden together with the amount field, so
                // neither bonus field can pass the visibility checks in onSubmit().
                binding.bonusCheckBox.visibility = View.GONE
                binding.shoppingPaymentQrFirmBonus.visibility = View.GONE

                binding.accountSelector.setDataObject(selectedItem)
            } else if (selectedItem is TransCardMobileOutput) {
                binding.accountSelector.setDataObject(selectedItem)
                // Only the card branch refreshes the selector icon and rebuilds the bonus views.
                binding.accountSelector.setIconResource()

                updateBonusUi(selectedItem)

            }
        }
    }

    private fun updateBonusUi(selectedCard: TransCardMobileOutput) {
        // Clearing the earlier card's bonus and hiding the firm row first means the new card
        // starts with no bonus state. The row reappears only if the control call reports a
        // positive firm bonus.
        selectedBonus = null
        binding.shoppingPaymentQrFirmBonus.visibility = View.GONE

        // Both `!!` reads assume applySavedData() has already stored choiseOutput with firmBonusAvailable
        // set; a null there throws instead of hiding the firm bonus row.
        if (choiseOutput?.firmBonusAvailable!! &&
            selectedCard.isBonus
        ) {
            var firmBonusControlResponse: ShoppingPaymentWithQrFirmBonusControlOutput? = null
            var showFirmBonus: () -> Unit = {}

            ShoppingPaymentWithQrFirmBonusInput().also {
                // The control request carries only the selected card's item value.
                it.selectedCardItem = selectedCard.itemValue
            }.also {
                // The two branches differ only in the service descriptor passed to launch. Both
                // store the response and call showFirmBonus() on success.
                if (checkPublicBean?.checkPublic!!)
                    AccountDetailNavigator(WeakReference(this))
                        .launch(
                            it,
                            getImageFormattedNative<ShoppingPaymentWithQrFirmBonusControlOutput>(),
                            { response ->
                                firmBonusControlResponse = response as ShoppingPaymentWithQrFirmBonusControlOutput
                                showFirmBonus()
                            },
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
                else
                    AccountDetailNavigator(WeakReference(this))
                        .launch(
                            it,
                            SecurityInterface<ShoppingPaymentWithQrFirmBonusControlOutput>(),
                            { response ->
                                firmBonusControlResponse = response as ShoppingPaymentWithQrFirmBonusControlOutput
                                showFirmBonus()
                            },
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
            }

            // firmBonusControlResponse is only assigned inside onSuccess, which comes later, so this
            // check runs once now, with the row hidden, and again from that callback.
            showFirmBonus = {
            if (firmBonusControlResponse?.firmBonus != null && firmBonusControlResponse?.firmBonus!! > BigDecimal.ZERO) {
                binding.shoppingPaymentQrFirmBonus.visibility = View.VISIBLE

                choiseOutput?.amount?.let { paymentAmount ->
                    if (firmBonusControlResponse?.firmBonus!! > paymentAmount) {
                        showFirmBonusLimitError(paymentAmount, false)
                    } else {
                        showFirmBonusLimitError(firmBonusControlResponse?.firmBonus!!, true)
                    }
                }

                val selectedFirmBonusText = resources.getString(R.string.shopping_with_qr_entry_firm_bonus_checkbox)

                // The resource string is used as a format template, and the firm bonus is filled
                // in with two decimals.
                binding.shoppingPaymentQrFirmBonus.setText(String.format(
                    selectedFirmBonusText,
                    NumberFormatter.format(
                        firmBonusControlResponse?.firmBonus,
                        "###,###,###,###,##0.00"
                    )
                ))

                firmBonusAmount = firmBonusControlResponse?.firmBonus
            } else {
                binding.shoppingPaymentQrFirmBonus.visibility = View.GONE
            }
            }
            showFirmBonus()
        }

        // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale, so a bonus of 0.00 counts as
        // zero and hides the bonus views.
        if (choiseOutput?.bonusAvailable!! &&
            selectedCard.isBonus &&
            selectedCard.availableBonus.compareTo(BigDecimal.ZERO) == 1
        ) {
            // Only the checkbox is made visible here; the amount field itself stays hidden until
            // setBonusVisibility() shows it.
            binding.bonusCheckBox.visibility = View.VISIBLE

            // The field is prefilled with the smaller of the card bonus and the payment. For
            // example, a payment of 150 with a bonus of 200 fills 150 with the payment-amount
            // limit. A bonus of 80 fills 80 with the max-bonus limit. selectedBonus keeps the same
            // value for setBonusVisibility().
            choiseOutput?.amount?.let { paymentAmount ->
                if (selectedCard.availableBonus >= paymentAmount) {
                    showBonusLimitError(paymentAmount, false)

                    binding.shoppingPaymentQrAmount.setValueText(paymentAmount)
                    this.selectedBonus = paymentAmount
                } else {
                    showBonusLimitError(selectedCard.availableBonus, true)

                    binding.shoppingPaymentQrAmount.setValueText(selectedCard.availableBonus)
                    this.selectedBonus = selectedCard.availableBonus
                }
            }

            val selectedBonusText = resources.getString(R.string.shopping_with_qr_entry_bonus_checkbox)

            binding.bonusCheckBox.text = String.format(
                selectedBonusText,
                NumberFormatter.format(
                    selectedCard.availableBonus,
                    "###,###,###,###,##0.00"
                )
            )

            binding.shoppingPaymentQrAmount.setCurrency("TL")
        } else {
            // Hiding both views keeps bonusAmount out of the confirm request for cards without a
            // usable bonus.
            binding.bonusCheckBox.visibility = View.GONE
            binding.shoppingPaymentQrAmount.visibility = View.GONE
        }
    }

    override fun getSingleAccountInfo(): SingleAccountInfo? {
        // Account info is returned only for an account selection, together with the payment
        // amount. A card selection yields null. The `!!` throws if no choice output was stored.
        return if (binding.accountSelector.getDataObject() is TransAccountMobileOutput) {
            val selectedAccount = binding.accountSelector.getDataObject() as TransAccountMobileOutput
            SingleAccountInfo(selectedAccount, choiseOutput!!.amount, null, false, null, false)
        } else {
            null
        }
    }

    override fun onSubmit() {
        super.onSubmit()

        // If nothing is selected, both product fields stay unset and the request still carries the
        // QR id.
        val requestBean = ShoppingPaymentWithQrConfirmInput().also {
            binding.accountSelector?.let { accountSelector ->
                accountSelector.getDataObject()?.let { selectedAccountOrCard ->
                    if (selectedAccountOrCard is TransAccountMobileOutput) {
                        it.selectedPaymentProductItemValue = selectedAccountOrCard.itemValue
                    } else {
                        // Any selection that is not an account is cast to a card here;
                        // cardItem = true is what tells the request the item value is a card.
                        it.selectedPaymentProductItemValue = (selectedAccountOrCard as TransCardMobileOutput).itemValue
                        it.cardItem = true
                    }
                }
            }
            it.qrId = choiseOutput?.qrId
            // The bonus amount is read from the field only while it is visible, which
            // setBonusVisibility() controls.
            if (binding.shoppingPaymentQrAmount.visibility == View.VISIBLE) {
                it.bonusAmount = binding.shoppingPaymentQrAmount.getAmount()
            }
            // The firm bonus needs both a visible row and a ticked checkbox. A visible but
            // unticked row sends no firm bonus.
            if (binding.shoppingPaymentQrFirmBonus.visibility == View.VISIBLE && binding.shoppingPaymentQrFirmBonus.checkBox.isChecked) {
                it.firmBonusAmount = firmBonusAmount
            }
        }

        // `!!` requires applySavedData() to have stored checkPublicBean with checkPublic set. Public
        // requests end on the dashboard OK page; the other path builds an OK page whose button
        // opens QR operations.
        if (checkPublicBean?.checkPublic!!) {
            AccountDetailNavigator(WeakReference(this))
                .launch(
                    requestBean,
                    readProfileNative(),
                    { response ->
                        showPublicOkPage(
                            this,
                            response
                        )
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
        } else {
            AccountDetailNavigator(WeakReference(this))
                .launch(
                    requestBean,
                    profileWriteNative(),
                    { response ->
                        response as ShoppingPaymentWithQrConfirmOutput
                        // The message is built the same way as in showPublicOkPage(), but here the
                        // single button is visible, titled with the QR operations page name, and
                        // given a click listener bound to this activity.
                        CustomOkPageOutput().apply {
                            message =
                                "<big><b>${response.message}</b></big>" + "<br /><br />" + response.additionalMessage
                            customOkButtonList = ArrayList<CustomOkButton>().apply {
                                add(CustomOkButton().also {
                                    it.title = GBApplication.getInstance().resources
                                        .getString(R.string.activity_title_qr_operations)
                                    it.visible = true
                                    it.clickListener = `DeviceStatus$1`(this@ShoppingPaymentWithQrChoiseActivity)
                                })
                            }
                            pageTitle = getString(R.string.activity_title_shopping_with_qr_entry)
                            useTrackingCodeFromOkPageServiceOutput = true
                            // Inside apply, `this` is the OK page output, so the activity
                            // reference has to be qualified explicitly.
                            AccountDetailNavigator(WeakReference(this@ShoppingPaymentWithQrChoiseActivity)).navigateToPage(
                                "cs//application/shoppingpaymentqr/ok",
                                this,
                                null,
                                NavigationTarget.findRequestCode("cs//application/shoppingpaymentqr/ok")
                            )
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
        }
    }

    override fun onDestroy() {
        // The guard is switched off before super.onDestroy(), which mirrors the order used in
        // onCreate().
        ScreenSecurityHelper.Guard.write(this, false)
        super.onDestroy()
    }

    fun isBrowsable(): Boolean {
        // Always returns true and does not depend on any screen state.
        return true
    }
}
