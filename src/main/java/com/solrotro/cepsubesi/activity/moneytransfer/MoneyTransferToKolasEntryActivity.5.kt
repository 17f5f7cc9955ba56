package com.solrotro.cepsubesi.activity.moneytransfer

import android.view.View
import android.view.ViewGroup
import com.solrotro.android.common.beans.SingleAccountInfo
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.CvcInputView
import com.solrotro.android.widget.DatePickerView
import com.solrotro.android.widget.MoneyTransferAmountView
import com.solrotro.android.widget.PageOpenerView
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.input.moneytransfers.MoneyTransferCardSecurityMobileInput
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankTransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput
import com.solrotro.pfm.output.common.OutputMobileData
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput
import com.solrotro.pfm.output.moneytransfers.retail.MoneyTransferWithIbanMobileOutput
import o.onFragmentStarted
import o.performStop
import o.saveFocusInfo
import o.setAlignmentMode
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar

class MoneyTransferToKolasEntryActivity : BaseTransactionEntryActivity(), onFragmentStarted, MoneyTransferAmountView.write, MoneyTransferAmountView.RemoteActionCompatParcelizer {

    var amountView: MoneyTransferAmountView? = null
    private lateinit var content: ViewGroup
    var accountSelector: AccountSelectorView? = null
    var prefilledView: PrefilledSimpleView? = null
    var mediaItemIndex: Int = 0
    private var pageOpener: PageOpenerView? = null
    private var datePicker: DatePickerView? = null
    private var cvcInput: CvcInputView? = null
    private var cardSecurityOutput: MoneyTransferCardSecurityMobileOutput? = null
    private var withIbanOutput: MoneyTransferWithIbanMobileOutput? = null
    private var expiryDateSelector: SelectorView? = null
    private var monthYearDialog: MonthYearPickerDialog? = null
    private var monthItems: ArrayList<OutputMobileData>? = null
    private var yearItems: ArrayList<OutputMobileData>? = null
    private var selectedMonthIndex: Int = 0
    private var selectedYearIndex: Int = 0

    /**
     * Runs when an account or card is picked. A null item changes nothing but still clears focus.
     * Item types that match no branch only trigger notifyInputChanged.
     */
    override fun write(view: AccountSelectorView, item: Any?, position: Int, accountInfo: Any?, errors: List<Int>) {
        if (item != null) {
            if (item is TransAccountMobileOutput) {
                amountView?.setAvBalance(item.availableBalance)
                amountView?.setCurrency(item.currency)
                clearAmountState()
                // The amount view is refreshed only when it already holds a non-zero amount.
                if (BigDecimal.ZERO.compareTo(amountView?.onReceiveResult()!!) != 0) {
                    amountView?.fromMediaItemList()
                }
                setFormVisible(true)
            } else {
                // Credit cards skip setFormVisible(true) here. The card fields are shown only
                // after the card security request returns, so they stay hidden if that call fails.
                val isCard = item is TransCardMobileOutput
                if (isCard) {
                    amountView?.setCurrency("TL")
                    amountView?.IconCompatParcelizer?.setVisibility(View.VISIBLE)
                    amountView?.setToday(withIbanOutput?.processDate)
                    amountView?.setDatePickerView(datePicker)
                    amountView?.setTransactionType(6)
                    // The card's available limit is used as the balance, not an account balance.
                    amountView?.setAvBalance((item as TransCardMobileOutput).cardAvailableLimit)
                    clearAmountState()

                    val cardSecurityMobileInput = MoneyTransferCardSecurityMobileInput()
                    val selectedAccount = accountSelector?.A_()
                    cardSecurityMobileInput.card = (selectedAccount as TransCardMobileOutput).itemValue
                    setAlignmentMode(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(cardSecurityMobileInput, saveFocusInfo(), {
                        cardSecurityOutput = it as MoneyTransferCardSecurityMobileOutput
                        setFormVisible(false)

                        val firstPos = cardSecurityOutput?.cvcSecurityCodeInfo?.securityPos1
                        val secondPos = cardSecurityOutput?.cvcSecurityCodeInfo?.securityPos2

                        // Position of the code digit that is not requested, -1 for any other pair
                        val cvcPos = if (firstPos == 1 && secondPos == 2) 3 else if (firstPos == 2 && secondPos == 3) 1 else if (firstPos == 1 && secondPos == 3) 2 else -1

                        // For example, a response with positions 1 and 3 sends 2 to the input.
                        cvcInput?.write(cvcPos)

                        // Code types other than "4CSC" and "CVC2" get an empty label. The two
                        // requested positions fill the format placeholders.
                        val cvcLabel = if (cardSecurityOutput?.cvcSecurityCodeInfo?.cvcCodeType == "4CSC") {
                            String.format(resources.getString(R.string.information_cash_advance_amex), firstPos.toString(), secondPos.toString())
                        } else if (cardSecurityOutput?.cvcSecurityCodeInfo?.cvcCodeType == "CVC2") {
                            String.format(resources.getString(R.string.information_cash_advance_cvc2_label), firstPos.toString(), secondPos.toString())
                        } else {
                            ""
                        }
                        cvcInput?.write(cvcLabel)

                        var dateWrapper = performStop.write().onReceiveResult()
                        var months = cardSecurityOutput?.expireDateSelectionMonthList
                        // The lists are kept so the picker callback can turn the chosen indices
                        // back into display text.
                        this.monthItems = months as ArrayList<OutputMobileData>
                        var years = cardSecurityOutput?.expireDateSelectionYearList
                        this.yearItems = years as ArrayList<OutputMobileData>

                        // The picker's initial month comes from Calendar.MONTH, which counts from
                        // 0.
                        var monthY = MonthYearPickerDialog.write(cardSecurityOutput?.expireDateSelectionMonthList, cardSecurityOutput?.expireDateSelectionYearList, dateWrapper!!.get(Calendar.MONTH), resources.getString(R.string.expire_date_popup_title))
                        monthYearDialog = monthY
                        monthY.read = true
                        // This value is set only when
                        // performStop.`MediaBrowserCompat$CustomActionResultReceiver`() is false.
                        // Otherwise it is null.
                        monthYearDialog?.RemoteActionCompatParcelizer_3 = if (!performStop.`MediaBrowserCompat$CustomActionResultReceiver`()) performStop.write().onReceiveResult() else null
                        monthYearDialog?.`MediaBrowserCompat$CustomActionResultReceiver` = {
                            month: Int,
                            year: Int ->
                            run {
                                // month and year are list indices. For example, 0 and 2 show the
                                // first month item and the third year item, joined by " / ".
                                expiryDateSelector?.setValueText(monthItems!![month].displayValue + " / " + yearItems!![year].displayName)
                                selectedMonthIndex = month
                                selectedYearIndex = year
                            }
                        }

                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                } else if (item is TransPrepaidCardMobileOutput) {
                    // Prepaid cards need no security request, so the form is switched back right
                    // away.
                    amountView?.setCurrency("TL")
                    amountView?.IconCompatParcelizer?.setVisibility(View.VISIBLE)
                    amountView?.setToday(withIbanOutput?.processDate)
                    amountView?.setDatePickerView(datePicker)
                    amountView?.setTransactionType(6)
                    clearAmountState()
                    amountView?.setAvBalance((item as TransPrepaidCardMobileOutput).usableLimit)
                    setFormVisible(true)
                } else {
                    val isOtherBankAccount = item is OtherBankTransAccountMobileOutput
                    if (isOtherBankAccount || item is OtherBankProviderMobileOutput) {
                        // A provider entry has no balance of its own, so null is passed as the
                        // balance.
                        var balance = if (isOtherBankAccount) (item as OtherBankTransAccountMobileOutput).getAvailableBalance() else null
                        amountView!!.setAvBalance(balance)
                        amountView!!.setCurrency("TL")
                        clearAmountState()
                        if (BigDecimal.ZERO.compareTo(amountView!!.onReceiveResult()) != 0) {
                            amountView!!.fromMediaItemList()
                        }
                        setFormVisible(true)
                    }
                }
            }
            notifyInputChanged()
        }
        content.clearFocus()
    }

    /**
     * Summary info is built only for own accounts. Cards, prepaid cards and other-bank sources
     * return null.
     */
    override fun q_(): SingleAccountInfo? {
        var info: SingleAccountInfo? = null
        if (accountSelector?.A_() is TransAccountMobileOutput) {
            var account = accountSelector?.A_() as TransAccountMobileOutput
            val amount = amountView?.onReceiveResult()
            val dateText = datePicker?.write()

            info = SingleAccountInfo(account, amount, dateText, false, withIbanOutput?.processDate, true)
        }
        return info
    }

    /**
     * true hides the expiry, CVC, page opener and prefilled views. false shows them and resets the
     * date text to the process date. Either way the date picker gets write(false).
     */
    private fun setFormVisible(visible: Boolean) {
        if (visible) {
            expiryDateSelector?.setVisibility(View.GONE)
            cvcInput?.setVisibility(View.GONE)
            datePicker?.write(false)
            pageOpener?.setVisibility(View.GONE)
            prefilledView?.setVisibility(View.GONE)
        } else {
            expiryDateSelector?.setVisibility(View.VISIBLE)
            cvcInput?.setVisibility(View.VISIBLE)
            pageOpener?.setVisibility(View.VISIBLE)
            datePicker?.write(false)
            datePicker?.setText(withIbanOutput?.processDate)
            prefilledView?.setVisibility(View.VISIBLE)
        }
    }
}
