/*
 * Runs an entry screen where the user picks an e-time deposit account, chooses either a single
 * amount or an amount interval, picks a drawing account and submits to a confirm page.
 * applySavedData stores the entry output, and createContentView, getContentConfig, openAccountList
 * and onSubmit then read it. An account is chosen either from the preselected entry or from a
 * result with request code 101, and both go through handleSelectedAccount. That method may ask for
 * confirmation before selectAccount calls a service whose success callback loads the drawing
 * accounts and currencies. The shared amountType field decides both which amount views are visible
 * and which fields onSubmit sends.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui.saveextra

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra.SaveExtraConfirmInput
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra.SaveExtraEntryModelOutput
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra.SaveExtraEtimeDepositAccountObject
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra.SaveExtraSelectEtimeDepositAccountMobileInput
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra.SaveExtraSelectEtimeDepositAccountMobileOutput
import com.solrotro.mobilebanking.accountsandproducts.sda.data.pageinitialization.SaveExtraListPageInitParams
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import java.lang.ref.WeakReference
import java.math.BigDecimal
import androidx.databinding.DataBindingUtil
import app.core.AccountDetailNavigator
import app.core.AccountSelectionPredicate
import app.core.ComboItemMapper
import app.core.EmptyStateModel
import app.core.IntValued
import com.solrotro.cepsubesi.databinding.ActivityContentSaveExtraEntryBinding
import common.NoDataButtonTextResolver
import o.onAddTrack

class SaveExtraActivity : BaseTransactionEntryActivity(), AccountSelectionPredicate {

    /**
     * Starts as AMOUNT, and is switched by the preselected radio entry in createContentView or by
     * onAmountTypeChecked. updateAmountVisibility and onSubmit both branch on it.
     */
    private var amountType = AmountType.AMOUNT
    /**
     * One tag is shared by both warning dialogs shown from handleSelectedAccount.
     */
    private val warningPopupTag = "TAGSAVEEXTRAWARNINGPOPUP"
    private lateinit var binding: ActivityContentSaveExtraEntryBinding
    private lateinit var entryOutput: SaveExtraEntryModelOutput

    enum class AmountType { AMOUNT, AMOUNT_INTERVAL }

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_SAVE_EXTRA

    override fun applySavedData(baseOutputBean: BaseOutputBean?, animator: BaseOutputBean?) {
        super.applySavedData(baseOutputBean, animator)
        // The cast assumes the entry service always answers with SaveExtraEntryModelOutput; any
        // other bean throws ClassCastException. entryOutput is lateinit, so this must run before
        // createContentView, getContentConfig or onLayoutReady read it.
        entryOutput = baseOutputBean as SaveExtraEntryModelOutput
    }

    /**
     * The empty state takes the no-accounts flag and message from the entry output, so it needs
     * applySavedData to have run first.
     */
    override fun getContentConfig(): EmptyStateModel = EmptyStateModel(
        entryOutput.isNoAccounts,
        entryOutput.noDataMessage,
        R.drawable.no_data_accounts,
        false
    ).apply { this.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT }

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.activity_content_save_extra_entry, null, false)
        binding.ruleText.setValueText(entryOutput.ruleText)
        binding.etimeDepositSelector.setDataSource(entryOutput.etimeDepositAccountList)

        // Linear search for the first account flagged isSelected, where -1 means none is flagged.
        // For example, flags [false, true, true] give selectedIndex 1, and later flags are
        // ignored.
        var selectedIndex = -1
        val accountCount = entryOutput.etimeDepositAccountList.size
        var accountIndex = 0
        while (true) {
            if (accountIndex >= accountCount) break
            if (entryOutput.etimeDepositAccountList[accountIndex].isSelected) {
                selectedIndex = accountIndex
                break
            }
            accountIndex++
        }
        // A preselected account goes through the same warning and service path as a manual pick.
        if (selectedIndex != -1) {
            val selectedAccount = entryOutput.etimeDepositAccountList[selectedIndex]
            handleSelectedAccount(selectedAccount, selectedIndex)
        }

        binding.etimeDepositSelector.setOnClickListener { openAccountList(this) }
        binding.amountTypeRadio.setDataObject(
            ComboItemMapper.toComboItems(entryOutput.amountTypes))
        binding.amountTypeRadio.required = true
        // Reading index 1 requires amountTypes to hold at least two entries, or it throws
        // IndexOutOfBoundsException. If the second entry is selected the mode becomes interval;
        // otherwise the default AMOUNT stays.
        if (entryOutput.amountTypes[1].isSelected) {
            this.amountType = AmountType.AMOUNT_INTERVAL
        }
        binding.amountTypeRadio.setOnCheckChangedListener { group, checkedId ->
            onAmountTypeChecked(this, group, checkedId)
        }
        // The drawing account selector starts with no container and is filled only after
        // selectAccount's service call succeeds.
        binding.accountSelector.setAccountCardContainer(null, null)
        // Applies the amountType chosen above before the view is returned.
        updateAmountVisibility()
        return binding.root
    }

    override fun getNoDataClickListener(): View.OnClickListener = View.OnClickListener { openNewETimeDepositAccount(this) }

    /**
     * When there are no accounts, the no-data view's action button is wired to the same
     * open-new-account flow used by getNoDataClickListener.
     */
    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        if (entryOutput.isNoAccounts) {
            val noDataView = currentContentView
            val clickListener = View.OnClickListener { openNewETimeDepositAccount(this) }
            val buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
            val button = noDataView.findViewById<View>(R.id.no_data_action_button) as GBButton
            val buttonText = NoDataButtonTextResolver.getButtonText(noDataView, buttonType)
            // The action button is shown only when it has a label
            if (buttonText != null && buttonText.trim() != "") {
                button.setVisibility(View.GONE)
                button.setVisibility(View.VISIBLE)
                button.setText(buttonText)
                button.setOnClickListener(clickListener)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data, its extras and the parcelable are force-unwrapped, so a result without them
        // throws. Bundle.getInt returns 0 when the index key is absent.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            handleSelectedAccount(
                data!!.extras!!.getParcelable("SaveExtraEtimeDepositAccountObject")!!,
                data.extras!!.getInt("SaveExtraEtimeDepositAccountObjectIndex")
            )
        }
    }

    /**
     * The waiting-approval flag is checked first. If both flags are set, only the waiting-approval
     * message is shown. A button value of -1 proceeds to selectAccount, and any other value clears
     * the e-time selector.
     */
    private fun handleSelectedAccount(
        model: SaveExtraEtimeDepositAccountObject,
        index: Int
    ) {
        when {
            model.shouldShowWarningPopupForWaitingApprovalRefQuotaAccounts -> {
                GTDialog.newInstanceWithButtons(
                    resources.getString(R.string.information_text),
                    resources.getString(R.string.e_time_deposit_account_waiting_approval_account_warning_message),
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                    GTDialog.GTDialogType.DEFAULT,
                    resources.getString(R.string.yes),
                    resources.getString(R.string.no)
                ).apply {
                    this.buttonListener = GTDialog.ButtonListener { which ->
                        if (which == -1) {
                            this@SaveExtraActivity.selectAccount(model, index)
                        } else {
                            // Declined: clear the e-time deposit account selection
                            val selector = this@SaveExtraActivity.binding.etimeDepositSelector
                            // This clears the selector the same way resetAccountSelection does,
                            // but it does not call refreshAccountViews, so the drawing account and
                            // entered amounts stay as they were.
                            selector.resetViews()
                            selector.setDataObject(null)
                            selector.setDataSource(null as Any?)
                            selector.selectedIndex = -1
                            selector.onReset()
                        }
                    }
                }.show(supportFragmentManager, warningPopupTag)
            }

            model.shouldShowWarningPopupForRefQuotaAccounts -> {
                GTDialog.newInstanceWithButtons(
                    resources.getString(R.string.information_text),
                    resources.getString(R.string.e_time_deposit_account_refquota_warning_message),
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                    GTDialog.GTDialogType.DEFAULT,
                    resources.getString(R.string.yes),
                    resources.getString(R.string.no)
                ).apply {
                    this.buttonListener = GTDialog.ButtonListener { which ->
                        if (which == -1) {
                            this@SaveExtraActivity.selectAccount(model, index)
                        } else {
                            // Declined: clear the e-time deposit account selection
                            val selector = this@SaveExtraActivity.binding.etimeDepositSelector
                            selector.resetViews()
                            selector.setDataObject(null)
                            selector.setDataSource(null as Any?)
                            selector.selectedIndex = -1
                            selector.onReset()
                        }
                    }
                }.show(supportFragmentManager, warningPopupTag)
            }

            else -> selectAccount(model, index)
        }
    }

    /**
     * Sends the account's itemValue to the service. On success it stores the model and index in
     * the selector, clears the other fields and loads the drawing accounts and currency. On error,
     * resetAccountSelection clears everything.
     */
    private fun selectAccount(
        model: SaveExtraEtimeDepositAccountObject,
        index: Int
    ) {
        AccountDetailNavigator(WeakReference(this)).launch(
            SaveExtraSelectEtimeDepositAccountMobileInput(model.itemValue),
            onAddTrack(),
            { baseOutputBean ->
                if (binding.etimeDepositSelector.selectedIndex != index) {
                    binding.etimeDepositSelector.setDataObject(model)
                    binding.etimeDepositSelector.selectedIndex = index
                    binding.etimeDepositSelector.setValueText(model.accountDetailList)
                    refreshAccountViews()
                    // The cast assumes this service always answers with
                    // SaveExtraSelectEtimeDepositAccountMobileOutput.
                    val saveExtraSelectETimeDeposityAmountOutput =
                        baseOutputBean as SaveExtraSelectEtimeDepositAccountMobileOutput
                    binding.accountSelector.autoCloseEnabled = true
                    binding.accountSelector.setAccountCardContainer(
                        saveExtraSelectETimeDeposityAmountOutput.drawingAccountContainer,
                        null
                    )
                    // All three amount views get the same currency, so switching amount type later
                    // needs no new service call.
                    binding.amountView.setCurrency(saveExtraSelectETimeDeposityAmountOutput.currencyCode)
                    binding.intervalStartAmountView.setCurrency(saveExtraSelectETimeDeposityAmountOutput.currencyCode)
                    binding.intervalEndAmountView.setCurrency(saveExtraSelectETimeDeposityAmountOutput.currencyCode)
                    // The prefilled amount from the entry output is used once. refreshAccountViews
                    // has already run, so the prefill is not wiped. Afterwards the amount is set
                    // to ZERO. For example, an amount of 150 fills amountView on the first
                    // selection, and later selections skip this block.
                    if (entryOutput.amount != null && entryOutput.amount!!
                            .compareTo(BigDecimal.ZERO) != 0
                    ) {
                        binding.amountView.setAmount(entryOutput.amount)
                        entryOutput.amount = BigDecimal.ZERO
                    }
                }
            },
            ServiceLauncher.ErrorCallback { resetAccountSelection(this) },
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Empties the drawing account selector and all three amount fields, whether or not they are
     * visible.
     */
    private fun refreshAccountViews() {
        binding.accountSelector.clear()
        binding.intervalEndAmountView.clearAmount()
        binding.intervalStartAmountView.clearAmount()
        binding.amountView.clearAmount()
    }

    /**
     * 8 and 0 are the values of View.GONE and View.VISIBLE, so intervalInfo is hidden in AMOUNT
     * mode and shown in interval mode, together with the interval views.
     */
    private fun updateAmountVisibility() {
        val amountVisibility: Int
        if (amountType == AmountType.AMOUNT) {
            binding.amountView.setVisibility(View.VISIBLE)
            binding.intervalStartAmountView.setVisibility(View.GONE)
            binding.intervalEndAmountView.setVisibility(View.GONE)
            binding.intervalLabel.setVisibility(View.GONE)
            amountVisibility = 8
        } else {
            binding.amountView.setVisibility(View.GONE)
            binding.intervalStartAmountView.setVisibility(View.VISIBLE)
            binding.intervalEndAmountView.setVisibility(View.VISIBLE)
            binding.intervalLabel.setVisibility(View.VISIBLE)
            amountVisibility = 0
        }
        binding.intervalInfo.setVisibility(amountVisibility)
    }

    /**
     * A drawing account can be chosen only while the e-time deposit selector passes validation.
     */
    override fun shouldSelectAccount(item: AccountSelectorView): Boolean =
        binding.etimeDepositSelector.validate()

    override fun onEvent(
        accountSelectorView: AccountSelectorView,
        item: Any?,
        position: Int,
        data: Any?,
        list: List<Int>?
    ) {
    }

    /**
     * Nothing is sent unless validateForm passes. AMOUNT mode sends a single amount, and interval
     * mode sends the start and end amounts. Both modes send the itemValues of the e-time deposit
     * account and the drawing account. The casts throw if either selector holds no data object of
     * the expected type.
     */
    override fun onSubmit() {
        super.onSubmit()
        if (validateForm()) {
            AccountDetailNavigator(WeakReference(this)).launchConfirmPage(
                "cs//sda/rules/saveextraconfirm", null, if (amountType == AmountType.AMOUNT) {
                    SaveExtraConfirmInput().apply {
                        eTimeDepositAccountNumber = (binding.etimeDepositSelector.dataObject as SaveExtraEtimeDepositAccountObject).itemValue
                        amount = binding.amountView.amount
                        accountNumber = (binding.accountSelector.dataObject as TransAccountMobileOutput).itemValue
                    }
                } else {
                    SaveExtraConfirmInput().apply {
                        eTimeDepositAccountNumber = (binding.etimeDepositSelector.dataObject as SaveExtraEtimeDepositAccountObject).itemValue
                        intervalStartAmount = binding.intervalStartAmountView.amount
                        intervalEndAmount = binding.intervalEndAmountView.amount
                        accountNumber = (binding.accountSelector.dataObject as TransAccountMobileOutput).itemValue
                    }
                },
                null,
                null,
                null,
                true
            )
        }
    }

    companion object {
        @JvmStatic
        fun resetAccountSelection(saveExtraActivity: SaveExtraActivity) {
            saveExtraActivity.binding.etimeDepositSelector.resetViews()
            saveExtraActivity.binding.etimeDepositSelector.setDataObject(null)
            saveExtraActivity.binding.etimeDepositSelector.setDataSource(null as Any?)
            saveExtraActivity.binding.etimeDepositSelector.selectedIndex = -1
            saveExtraActivity.binding.etimeDepositSelector.onReset()
            saveExtraActivity.refreshAccountViews()
        }

        @JvmStatic
        fun openNewETimeDepositAccount(saveExtraActivity: SaveExtraActivity) {
            AccountDetailNavigator(WeakReference(saveExtraActivity)).launchServiceOrNavigate("cs//appl/etimedepositopen/entry", null, true)
        }

        @JvmStatic
        fun onAmountTypeChecked(
            saveExtraActivity: SaveExtraActivity,
            radioGroup: RadioGroup,
            checkedId: Int
        ) {
            // Tags are compared without regard to case: "radio0" selects AMOUNT and "radio1"
            // selects interval, and any other tag leaves amountType unchanged. A checked view that
            // is missing or has no String tag throws on the cast.
            val checkedView = radioGroup.findViewById<View>(checkedId)
            if ((checkedView?.tag as String).equals("radio0", true)) {
                saveExtraActivity.amountType = AmountType.AMOUNT
                saveExtraActivity.updateAmountVisibility()
            } else if ((checkedView?.tag as String).equals(
                    "radio1",
                    true
                )
            ) {
                saveExtraActivity.amountType = AmountType.AMOUNT_INTERVAL
                saveExtraActivity.updateAmountVisibility()
            }
        }

        @JvmStatic
        fun openAccountList(saveExtraActivity: SaveExtraActivity) {
            AccountDetailNavigator(WeakReference<BaseActivity>(saveExtraActivity)).launchServiceOrNavigate(
                "cs//sda/rules/saveextraentry/etimeaccountlist",
                SaveExtraListPageInitParams(
                    saveExtraActivity.entryOutput.etimeDepositAccountList,
                    saveExtraActivity.binding.etimeDepositSelector.selectedIndex,
                    saveExtraActivity.entryOutput.isNoAccounts,
                    saveExtraActivity.entryOutput.noDataMessage
                ),
                true
            )
        }
    }
}
