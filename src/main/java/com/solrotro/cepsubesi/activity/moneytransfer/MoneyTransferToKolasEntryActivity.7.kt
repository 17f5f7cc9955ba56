package com.solrotro.cepsubesi.activity.moneytransfer

import android.content.Context
import android.view.View
import com.solrotro.android.common.beans.CommissionArgsOutput
import com.solrotro.android.common.pageinitializationparameters.KolasMoneyTransferPageInitParameters
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferToKolasEntryPageInitializationParameters
import com.solrotro.android.common.pageinitializationparameters.OtherBankMoneyTransferPageInitParameters
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.ContactPickerView
import com.solrotro.android.widget.CvcInputView
import com.solrotro.android.widget.DatePickerView
import com.solrotro.android.widget.DescriptionMessageInputView
import com.solrotro.android.widget.MoneyTransferAmountView
import com.solrotro.android.widget.SimpleInputView
import com.solrotro.android.widget.TCKNInputView
import com.solrotro.android.widget.TaxNoInputView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.fragments.transhub.MoneyTransferToKolasTrasferTypeEnum
import com.solrotro.pfm.input.accountsandproducts.otherbank.MoneyTransferOtherBankConfirmMobileInput
import com.solrotro.pfm.input.moneytransfers.retail.MoneyTransferWithIbanConfirmMobileInput
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankTransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput

import java.lang.ref.WeakReference

import o.AdjustEventSuccess
import o.AdjustThirdPartySharing
import o.EventAttributeKeyRule
import o.EventResponseData
import o.checkActivityHandler
import o.checkContext
import o.getFailureResponseData
import o.getPurchaseToken
import o.onFragmentStarted
import o.savePreinstallReferrer
import o.setAlignmentMode
import o.setExitTransition
import o.sign

/**
 * This is the entry screen for a Kolas transfer. It builds an other-bank confirm request or an
 * account/card confirm request, depending on the sender selection.
 */
class MoneyTransferToKolasEntryActivity : BaseTransactionEntryActivity(),
        onFragmentStarted, MoneyTransferAmountView.write, MoneyTransferAmountView.RemoteActionCompatParcelizer {

    private lateinit var emailInputView: SimpleInputView
    private var descriptionInputView: DescriptionMessageInputView? = null
    private var amountView: MoneyTransferAmountView? = null
    lateinit var phoneInputView: ContactPickerView
    private lateinit var taxNoInputView: TaxNoInputView
    private var senderAccSelector: AccountSelectorView? = null
    private var eftDisabled: Boolean = false
    private lateinit var passportInputView: SimpleInputView
    private var dateInputView: DatePickerView? = null
    private var securityCodeInputView: CvcInputView? = null
    private var cardSecurityOutput: MoneyTransferCardSecurityMobileOutput? = null
    private lateinit var identityNumberInputView: TCKNInputView
    private var transferType: String? = null
    private var selectedExpireMonthIndex: Int = 0
    private var selectedExpireYearIndex: Int = 0
    private var pageInitParameters: MoneyTransferToKolasEntryPageInitializationParameters? = null

    // Attaches validators to the input views and, when the form is valid, sends the confirm request.
    override fun getMediaId() {
        super.getMediaId()
        phoneInputView?.let {
            phoneInputView.RemoteActionCompatParcelizer(AdjustEventSuccess(resources.getString(R.string.err_phone_num_empty)))
            phoneInputView.RemoteActionCompatParcelizer(AdjustThirdPartySharing(this))
        }
        emailInputView.setMaxLength(50)
        emailInputView.RemoteActionCompatParcelizer(AdjustEventSuccess(resources.getString(R.string.please_enter)))
        emailInputView.RemoteActionCompatParcelizer(checkActivityHandler(resources.getString(R.string.err_not_valid_e_mail_address), 0.toByte()))
        emailInputView.RemoteActionCompatParcelizer(savePreinstallReferrer(resources.getString(R.string.err_kep_define_e_mail_address)))

        // This limit of 11 matches the length passed to sign, so the field cannot exceed the
        // expected length.
        identityNumberInputView.setMaxLength(11)
        identityNumberInputView.RemoteActionCompatParcelizer(AdjustEventSuccess(resources.getString(R.string.please_enter)))
        identityNumberInputView.RemoteActionCompatParcelizer(sign(11, resources.getString(R.string.kolas_mt_tckn_lenght_err)))
        identityNumberInputView.RemoteActionCompatParcelizer(getFailureResponseData(resources.getString(R.string.eft_receiver_tckn_err)))

        passportInputView.setMaxLength(10)
        passportInputView.RemoteActionCompatParcelizer(AdjustEventSuccess(resources.getString(R.string.please_enter)))
        // The "7" and "10" in the message must stay in step with the bounds given to
        // getPurchaseToken below.
        val passportErr = resources.getString(R.string.min_maxLength_validator_err_msg, "7", "10")
        val passportNumberValidator = getPurchaseToken(7, 10, passportErr)
        passportInputView.RemoteActionCompatParcelizer(passportNumberValidator)

        // This limit of 10 matches the length passed to sign for the tax number.
        taxNoInputView.setMaxLength(10)
        taxNoInputView.RemoteActionCompatParcelizer(AdjustEventSuccess(resources.getString(R.string.please_enter)))
        taxNoInputView.RemoteActionCompatParcelizer(sign(10, resources.getString(R.string.kolas_mt_VKN_lenght_err)))
        taxNoInputView.RemoteActionCompatParcelizer(EventResponseData(resources.getString(R.string.eft_receiver_taxno_err)))

        if (X_()) {
            // This check picks between two request types, each sent to its own confirm endpoint.
            if (EventAttributeKeyRule.`MediaBrowserCompat$CustomActionResultReceiver`(senderAccSelector)) {
                val input = MoneyTransferOtherBankConfirmMobileInput().also {
                    it.setFromKolas(true)
                    // A null name falls back to the "com.solrotro.preferences" file. A missing
                    // badge key reads as false.
                    val prefsName = checkContext.read
                    it.setBadgeWithAnimationOrNot((if (prefsName == null)
                        applicationContext.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
                    else
                        applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE))
                            .getBoolean("BADGE_SHOWING_STATE_KEY", false))
                    // When the selection is neither type, the request carries no sender fields.
                    if (senderAccSelector?.A_() is OtherBankTransAccountMobileOutput) {
                        it.setOtherBankAccount((senderAccSelector!!.A_() as OtherBankTransAccountMobileOutput).itemValue)
                    } else if (senderAccSelector?.A_() is OtherBankProviderMobileOutput) {
                        it.setOtherBankProvider((senderAccSelector!!.A_() as OtherBankProviderMobileOutput).providerCode)
                        it.setOtherBankProviderCommercialName((senderAccSelector!!.A_() as OtherBankProviderMobileOutput).commercialNameText)
                    }

                    // The IBAN and receiver name are sent as empty strings rather than left unset.
                    it.setIban("")
                    it.setReceiverNameSurname("")
                    // When both fields are visible, the identity number wins. When neither is
                    // visible, taxOrTckn is left unset.
                    if (identityNumberInputView.getVisibility() == View.VISIBLE) {
                        it.setTaxOrTckn(identityNumberInputView.write())
                    } else if (taxNoInputView.visibility == View.VISIBLE) {
                        it.setTaxOrTckn(taxNoInputView.write())
                    }
                }
                input.setProcessDate(dateInputView?.write())

                input.setAmount(amountView?.onReceiveResult())

                // An empty description is still sent, and only null is skipped.
                if (descriptionInputView?.write() != null) {
                    input.setExplanation(descriptionInputView?.write())
                }
                input.setRentType(setSessionToken2Bundle())
                // The other-bank request always sends false here, whatever eftDisabled says.
                input.setHasProcessEFT(false)

                // The stored flag is read back from the input so it always matches what is sent.
                setExitTransition.read("MONEY_TRANSFER_IBAN_FLAG", input.getHasProcessEFT())

                val pageInitParameters = OtherBankMoneyTransferPageInitParameters().also {
                    // A null or unrecognised transferType falls through to the generic Kolas
                    // title.
                    it.setPageTitleResourceId(when {
                        transferType != null && transferType == MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString() -> R.string.activity_title_kolas_phone_mt
                        transferType != null && transferType == MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER.toString() -> R.string.activity_title_kolas_tckn_mt
                        transferType != null && transferType == MoneyTransferToKolasTrasferTypeEnum.EMAIL.toString() -> R.string.activity_title_kolas_email_mt
                        transferType != null && transferType == MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER.toString() -> R.string.activity_title_kolas_vkn_mt
                        transferType != null && transferType == MoneyTransferToKolasTrasferTypeEnum.PASSPORT.toString() -> R.string.activity_title_kolas_passport_mt
                        else -> R.string.kolas_mt_page_title
                    })
                }
                // The activity is held through a WeakReference, so the pending call does not keep
                // it from being collected.
                setAlignmentMode(WeakReference(this@MoneyTransferToKolasEntryActivity))
                        .IconCompatParcelizer("cs//mntr/new/moneytransfertootherbankconfirm",
                        null,
                        input,
                        null,
                        pageInitParameters,
                        null,
                        true)
            } else {
                val input = MoneyTransferWithIbanConfirmMobileInput().also {
                    it.fromKolas = true
                    val prefsName = checkContext.read
                    it.badgeWithAnimationOrNot = (if (prefsName == null)
                        applicationContext.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
                    else
                        applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE))
                            .getBoolean("BADGE_SHOWING_STATE_KEY", false)
                    // A null selection leaves every debit field unset, and the request is still
                    // sent.
                    if (senderAccSelector!!.A_() != null) {
                        if (senderAccSelector!!.A_() is TransAccountMobileOutput) {
                            it.debitAccount = (senderAccSelector!!.A_() as TransAccountMobileOutput).itemValue
                        } else if (senderAccSelector!!.A_() is TransCardMobileOutput) {
                            it.debitCreditCard = (senderAccSelector!!.A_() as TransCardMobileOutput).itemValue
                            // The CVC field holds the three security code parts joined by "-"
                            val securityCodes = securityCodeInputView?.write()
                                    ?.split(Regex("-"))
                                    ?.dropLastWhile { code -> code.isEmpty() }
                                    ?.toTypedArray()
                            // The CVC text must split on "-" into at least three parts, e.g.
                            // "12-34-56" gives "12", "34" and "56". Only trailing empty pieces are
                            // dropped, so "12--56" keeps an empty middle part and "12-34-" yields
                            // just two, which fails the index [2].
                            it.guvenlikKodu1 = securityCodes!![0]
                            it.guvenlikKodu2 = securityCodes[1]
                            it.guvenlikKodu3 = securityCodes[2]
                            // A card selection requires cardSecurityOutput to be loaded already.
                            // Both indexes start at 0, so an untouched picker sends the first
                            // month and year in each list.
                            it.krediKartSktAy = cardSecurityOutput!!.expireDateSelectionMonthList[selectedExpireMonthIndex].displayValue
                            it.krediKartSktYil = cardSecurityOutput!!.expireDateSelectionYearList[selectedExpireYearIndex].displayValue
                        } else if (senderAccSelector!!.A_() is TransPrepaidCardMobileOutput) {
                            it.debitPrepaidCard = (senderAccSelector!!.A_() as TransPrepaidCardMobileOutput).itemValue
                        }
                    }

                    it.iban = ""
                    it.receiverNameSurname = ""
                    if (identityNumberInputView.getVisibility() == View.VISIBLE) {
                        it.taxOrTckn = identityNumberInputView.write()
                    } else if (taxNoInputView.visibility == View.VISIBLE) {
                        it.taxOrTckn = taxNoInputView.write()
                    }
                }
                input.processDate = dateInputView?.write()
                input.amount = amountView?.onReceiveResult()
                if (descriptionInputView?.write() != null) {
                    input.explanation = descriptionInputView?.write()
                }
                input.rentType = setSessionToken2Bundle()

                // Only this branch lets eftDisabled decide the flag.
                input.hasProcessEFT = !eftDisabled

                // These stay empty for a prepaid card or a null selection, so the commission call
                // then gets empty strings.
                var debitCurrency = ""
                var sourceAccount = ""
                if (senderAccSelector!!.A_() != null) {
                    if (senderAccSelector!!.A_() is TransAccountMobileOutput) {
                        sourceAccount = (senderAccSelector!!.A_() as TransAccountMobileOutput).itemValue
                        debitCurrency = (senderAccSelector!!.A_() as TransAccountMobileOutput).currency
                    } else if (senderAccSelector!!.A_() is TransCardMobileOutput) {
                        sourceAccount = (senderAccSelector!!.A_() as TransCardMobileOutput).itemValue
                        // Cards are always priced in "TL", whatever the card's own data holds.
                        debitCurrency = "TL"
                    }
                }

                setExitTransition.read("MONEY_TRANSFER_IBAN_FLAG", input.hasProcessEFT)

                val parameters = KolasMoneyTransferPageInitParameters().also {
                    it.setTransferType(transferType)
                }
                val commissionArgs = CommissionArgsOutput()
                commissionArgs.setFirstAccountCurrency(debitCurrency)
                commissionArgs.setFirstAccountItemValue(sourceAccount)
                // The amount is read again and should equal input.amount set above.
                commissionArgs.setTransAmount(amountView?.onReceiveResult())
                commissionArgs.setTransCreditAmount(getIconBitmap)

                // Unlike the other-bank branch, this call names a commission endpoint and passes
                // the commission arguments built above.
                setAlignmentMode(WeakReference(this))
                        .IconCompatParcelizer(
                        "cs//mntr/kolas/confirm",
                        "cs//mntr/kolas/commission",
                        input,
                        null,
                        parameters,
                        commissionArgs,
                        true)
            }
        }
    }

}
