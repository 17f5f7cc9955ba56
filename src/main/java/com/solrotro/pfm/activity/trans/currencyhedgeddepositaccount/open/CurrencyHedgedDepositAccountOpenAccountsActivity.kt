/*
 * Extends the shared e-time deposit accounts screen for opening a currency hedged deposit. It adds
 * an optional account name field and a gold contract checkbox to the inherited content. The saved
 * service output is kept in description by applySavedData, and createContentView and
 * showGoldContractInfo read it. Once the inherited validation passes, onValidationPassed sends the
 * selected account amounts, plus the name if it was requested, to the extension route and finishes
 * the screen. The companion helpers take the activity as a parameter so that code outside the
 * instance can toggle the name field or open the contract text.
 */
package com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.open

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters
import com.solrotro.android.widget.CheckBoxErrorView
import com.solrotro.android.widget.CheckBoxSelectorView
import com.solrotro.android.widget.SimpleInputView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.etimedepositaccount.ETimeDepositAccountBaseAccountsActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.investments.etimedepositaccount.open.ETimeDepositAccountOpenExtensionMobileInput
import com.solrotro.pfm.output.investments.etimedepositaccount.open.ETimeDepositAccountOpenAccountsMobileOutput

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.AlphanumericValidator
import app.core.AnalyticsTracker
import app.core.IntValued
import app.core.Validator
import common.OnAccountNameCheckedChangeListener
import common.OnContractLabelClickListener

class CurrencyHedgedDepositAccountOpenAccountsActivity :
    ETimeDepositAccountBaseAccountsActivity() {

    /**
     * Null until applySavedData receives an ETimeDepositAccountOpenAccountsMobileOutput;
     * createContentView reads its showGoldContract flag and showGoldContractInfo reads its
     * goldContractInfo text.
     */
    private var description: ETimeDepositAccountOpenAccountsMobileOutput? = null
    private lateinit var accountNameCheckbox: CheckBoxErrorView
    private lateinit var accountNameInputView: SimpleInputView
    private lateinit var contractCheckBox: CheckBoxSelectorView

    /**
     * Relies on the base content being a ViewGroup; the cast throws ClassCastException otherwise.
     */
    override fun createContentView(): View? {
        val contentWithScroll = super.createContentView() as ViewGroup
        val contentLayout: LinearLayout = contentWithScroll.findViewById(R.id.contentLayout)
        // attachToRoot is true, so the extra views become children of contentLayout, and the
        // findViewById calls on the outer view below can reach them.
        LayoutInflater.from(this)
            .inflate(R.layout.activity_content_etime_deposit_account_open_accounts_additional_content,
                contentLayout,
                true)
        // These lateinit fields are set only here, so any access before createContentView runs
        // throws UninitializedPropertyAccessException.
        accountNameCheckbox =
            contentWithScroll.findViewById(R.id.e_time_deposit_account_open_accounts_account_name_checkbox)
        accountNameInputView =
            contentWithScroll.findViewById(R.id.e_time_deposit_account_open_accounts_account_name_input)
        contractCheckBox = contentWithScroll.findViewById(R.id.current_account_open_contract_check_box)

        // The field must be filled and alphanumeric, and it is capped at 20 characters.
        accountNameInputView.addValidator(Validator(resources.getString(R.string.please_enter)))
        accountNameInputView.addValidator(AlphanumericValidator(resources.getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)))
        accountNameInputView.setMaxLength(20)
        accountNameCheckbox.visibility = View.VISIBLE
        accountNameCheckbox.checkBox.setOnCheckedChangeListener(OnAccountNameCheckedChangeListener(this))
        // When description is still null, none of the branches run and the contract checkbox keeps
        // the visibility set by the layout. Inside run, this is the output, so the listener needs
        // the qualified activity reference.
        description?.run {
            if (showGoldContract) {
                contractCheckBox.setOnLabelClicked(OnContractLabelClickListener(this@CurrencyHedgedDepositAccountOpenAccountsActivity))
                contractCheckBox.visibility = View.VISIBLE
            } else {
                contractCheckBox.visibility = View.GONE
            }
        }
        return contentWithScroll
    }

    override fun applySavedData(output: BaseOutputBean?, secondOutput: BaseOutputBean?) {
        // Only an output of the expected type replaces description; any other type, or null,
        // leaves the previous value in place.
        super.applySavedData(output, secondOutput)
        if (output is ETimeDepositAccountOpenAccountsMobileOutput) {
            description = output
        }
    }

    override fun getHowToType(): IntValued? {
        return HowToType.HOW_TO_TYPE_CURRENCY_HEDGED_DEPOSIT_OPEN
    }

    override fun getTotalAmountLabelResId() = R.string.e_time_deposit_account_open_amount
    override fun getRangeMaxTextResId() =
        R.string.e_time_deposit_account_open_higher_than_requested
    override fun getRangeMinTextResId() =
        R.string.e_time_deposit_account_open_lower_than_requested
    override fun shouldValidateAccount() = true
    override fun isAccountWarningEnabled() = false

    override fun onValidationPassed() {
        AnalyticsTracker.lastTrackedScreen = getString(R.string.page_name_e_time_deposit_account_open_entry)
        val input = ETimeDepositAccountOpenExtensionMobileInput()
        input.selectedAccountsAmounts = getData()
        // When the box is unchecked, accountName is never set on the input, so a typed but hidden
        // value is not sent.
        if (accountNameCheckbox.checkBox.isChecked) {
            input.accountName = accountNameInputView.getValue()
        }
        // Holds the activity through a WeakReference, so the navigator does not keep the screen
        // alive by itself.
        val requestor = AccountDetailNavigator(WeakReference(this))
        requestor.launchServiceAndFinish("cs//investments/currencyhedgeddepositaccount/open/extension",
            input,
            null)
    }

    companion object {
        @JvmStatic
        fun updateAccountNameInputVisibility(
            activity: CurrencyHedgedDepositAccountOpenAccountsActivity,
            checked: Boolean
        ) {
            // GONE removes the field from the layout rather than just hiding it, so the views
            // below move up.
            if (checked) {
                activity.accountNameInputView.visibility = View.VISIBLE
            } else {
                activity.accountNameInputView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun showGoldContractInfo(activity: CurrencyHedgedDepositAccountOpenAccountsActivity) {
            val manifestInitializationParameters = ManifestInitializationParameters()
            manifestInitializationParameters.contentText =
                activity.description!!.goldContractInfo
            val requestor = AccountDetailNavigator(WeakReference(activity))
            requestor.launchServiceOrNavigate("cs//common/manifest",
                manifestInitializationParameters,
                false)
        }
    }
}
