/*
 * Extends AccountSelectorView so the selector can also show accounts and providers from other
 * banks, with an extra text view for an IBAN or account name. Opening the selector sends the
 * opening info to the other-bank selection page through the adapter from setAlignmentMode. Before
 * that, it copies in the flag set by setIsOtherBankContainerServiceCalled. Shown items are handled
 * by type: other-bank accounts get a bank name, a balance line and an optional IBAN, providers get
 * their name and a fixed info text, and anything else goes to the base class. The two setValueText
 * forms hide or show the extra view to match.
 */
package com.solrotro.cepsubesi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.beans.AccountSelectionOpeningInfo
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankTransAccountMobileOutput
import java.lang.ref.WeakReference
import o.WakefulBroadcastReceiver
import o.setAlignmentMode

class AccountSelectorWithOtherBankAccountsView : AccountSelectorView {

    private var ibanOrAccountNameTextView: GBTextView? = null

    /**
     * Copied into the opening info each time the selector opens; only the caller changes it.
     */
    private var isOtherBankContainerServiceCalled = false

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The findViewById call in the next method finds otherBankIbanOrAccountNameTextView only
     * because this layout is the one inflated.
     */
    override fun RemoteActionCompatParcelizer(context: Context?) {
        inflate(context, R.layout.selector_view_with_other_bank, this)
    }

    override fun IconCompatParcelizer(context: Context?, attrs: AttributeSet?) {
        super.IconCompatParcelizer(context, attrs)
        ibanOrAccountNameTextView = findViewById(R.id.otherBankIbanOrAccountNameTextView)
    }

    override fun IconCompatParcelizer(info: AccountSelectionOpeningInfo) {
        IconCompatParcelizer = false
        // newHeartRating must be a BaseActivity, or this cast throws.
        val baseActivity = WeakReference(newHeartRating as BaseActivity)
        val adapter = setAlignmentMode(baseActivity)

        info.setOtherBankContainerServiceCalled(isOtherBankContainerServiceCalled)

        // The page path and the info are the same in both branches. The third argument to write is
        // true only when this lookup on the path returns non-null.
        if (WakefulBroadcastReceiver.IconCompatParcelizer("cs//common/accountCardSelectionWithOtherBankAccounts") != null) {
            adapter.write(
                "cs//common/accountCardSelectionWithOtherBankAccounts",
                info as BaseOutputBean,
                true
            )
        } else {
            adapter.write(
                "cs//common/accountCardSelectionWithOtherBankAccounts",
                info as BaseOutputBean,
                false
            )
        }
    }

    override fun IconCompatParcelizer(item: Any?) {
        if (item is OtherBankTransAccountMobileOutput) {
            val output = item
            val ibanTitle = output.ibanPlaceHolderText
            // Without an IBAN, the capitalized placeholder text takes its place, so "iban hidden"
            // becomes "Iban hidden". If both are empty, iban stays null and the extra line is
            // hidden.
            var iban: String? = output.iban
            if (iban.isNullOrEmpty()) {
                iban = if (ibanTitle.isNullOrEmpty()) null else ibanTitle.capitalize()
            }

            // With permission, a balance of "1.250,00" and currency "TRY" give the label followed
            // by ": 1.250,00 TRY". Without permission, the info string follows ": " instead of any
            // figures.
            val balance = StringBuilder().apply {
                append(resources.getString(R.string.available_balance))
                append(":")
                append(" ")

                if (output.balancePermission) {
                    if (!output.availableBalanceFormatted.isNullOrEmpty()) {
                        append(output.availableBalanceFormatted)
                        append(" ")
                    }

                    if (!output.currency.isNullOrEmpty()) {
                        append(output.currency)
                    }
                } else {
                    append(resources.getString(R.string.other_bank_account_total_balance_info))
                }
            }.toString()

            // The two-argument overload hides the IBAN view and the three-argument one shows it.
            if (iban.isNullOrEmpty()) {
                setValueText(output.aspspName, balance)
            } else {
                setValueText(output.aspspName, balance, iban)
            }
        } else if (item is OtherBankProviderMobileOutput) {
            setValueText(
                item.nameText,
                resources.getString(R.string.other_bank_selected_bank_info_text)
            )
        } else {
            super.IconCompatParcelizer(item)
        }
    }

    override fun setValueText(valueText: String?, valueText2: String?) {
        // Hiding the view here keeps a previous item's IBAN from staying on screen when an item
        // without one is shown.
        ibanOrAccountNameTextView?.visibility = View.GONE
        super.setValueText(valueText, valueText2)
    }

    fun setValueText(valueText: String?, valueText2: String?, ibanOrAccount: String?) {
        ibanOrAccountNameTextView?.text = ibanOrAccount
        ibanOrAccountNameTextView?.visibility = View.VISIBLE
        super.setValueText(valueText, valueText2)
    }

    fun setIsOtherBankContainerServiceCalled(isServiceCalled: Boolean) {
        isOtherBankContainerServiceCalled = isServiceCalled
    }
}
