/*
 * Lets the user cancel a pension promotion by picking one cancelable promotion and an account,
 * then sends both to a confirmation service. cancelOutput holds the state the screen works from.
 * applySavedData or the onResume refresh callback sets it, and initViews reads it through non-null
 * assertions, so it must be set before the views are built. Each cancelable promotion line is
 * copied into a salary transfer line for the promotion selector. When a promotion is picked, the
 * account whose number matches that line's blockage account is preselected. onSubmit either asks
 * for confirmation first or goes straight to validate-then-submit, and the dialog's positive
 * button repeats that same sequence.
 */
package com.solrotro.mobilebanking.pension.ui

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.android.widget.SalarySelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.pension.data.input.PensionPromotionCancelMobileInput
import com.solrotro.mobilebanking.pension.data.output.PensionPromotionCancelMobileOutput
import com.solrotro.mobilebanking.pension.data.output.SalaryCustomerRetiringCancelablePromotionLineOutput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationContainerOutput
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationPromotionMobileOutput
import com.solrotro.pfm.output.accountsandproducts.pension.SalaryCustomerRetiringBankSalaryTransferLineOutput
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import app.core.EventListener
import app.core.IntValued
import app.core.PensionPromotionCancelService
import app.core.PensionSelectionListener
import app.core.SessionStore
import app.core.SubMenuItem
import app.core.Validator

/**
 * Handles account picks through onEvent and promotion picks through onSalarySelected. Both
 * callbacks write the choice back into the selector that raised it.
 */
class PensionPromotionCancelActivity : BaseTransactionEntryActivity(),
    EventListener, PensionSelectionListener {

    private var accountSelector: AccountSelectorView? = null
    private var infoText: PrefilledSimpleView? = null
    private var promotionSelector: SalarySelectorView? = null
    /**
     * Read by view setup, preselection and submission. Views read it through !!, so a null here
     * throws during setup.
     */
    private var cancelOutput: PensionPromotionCancelMobileOutput? = null
    private var rootView: ViewGroup? = null

    override fun applySavedData(
        bean: BaseOutputBean?,
        bean1: BaseOutputBean?
    ) {
        super.applySavedData(bean, bean1)
        // The plain cast throws if bean is null or of any other type, so the saved data must be a
        // cancel output.
        cancelOutput = bean as PensionPromotionCancelMobileOutput
    }

    override fun createContentView(): View? {
        // Kept in a field because initViews looks up children from it and both selection callbacks
        // clear focus on it.
        rootView = LayoutInflater.from(this).inflate(R.layout.pension_promotion_cancel, null) as ViewGroup
        // The selectors are filled here, before the view is returned. A refresh in onResume runs
        // initViews again on this same root.
        initViews()
        return rootView
    }

    private fun initViews() {
        promotionSelector = rootView!!.findViewById(R.id.promotionSelector)
        accountSelector = rootView!!.findViewById(R.id.accountSelector)
        infoText = rootView!!.findViewById(R.id.infoText)

        initPromotionSelector()
        initAccountSelector()
        showInfoText()

        // Only runs when the promotion selector already reports a data object after being filled.
        // In that case the matching account is preselected without a user event.
        promotionSelector?.dataObject?.also { preselectAccount(it) }
    }

    private fun initPromotionSelector() {
        val m = PensionOperationContainerOutput()
        m.pensionContainer = buildPromotionOutput()
        // The promotion selector gets only the converted promotion list, with bankChange set to
        // false.
        m.bankChange = false
        promotionSelector!!.setPensionContainer(m)
        promotionSelector!!.addValidator(Validator(resources.getString(R.string.please_select)))
    }

    private fun initAccountSelector() {
        accountSelector!!.setAddAccountOpenButtonToHeader(true)
        // The null String cast only picks this overload. cancelOutput must be non-null here.
        accountSelector!!.setAccountCardContainer(cancelOutput!!.accountContainer, null as String?)
        accountSelector!!.addValidator(Validator(resources.getString(R.string.please_select)))
        accountSelector!!.setLabelText(resources.getString(R.string.choose_account))
    }

    private fun showInfoText() {
        // With a null output, the safe call passes null as the text.
        infoText!!.setValueText(cancelOutput?.infoText)
    }

    /**
     * Stores the picked promotion index, then preselects the account only under the condition
     * noted below.
     */
    override fun onSalarySelected(
        salarySelector: SalarySelectorView,
        selectedItem: Any,
        index: Int,
        dataSource: Any?
    ) {
        salarySelector.setSelectedIndex(index)
        // preselectAccount only runs when a data source came with the event, because the second also is
        // skipped on a null receiver.
        dataSource?.also { salarySelector.setDataSource(it) }?.also { preselectAccount(selectedItem) }
        // Clears focus from the whole screen after each pick. onEvent does the same.
        rootView!!.clearFocus()
    }

    override fun onEvent(
        view: AccountSelectorView?,
        selectedItem: Any?,
        index: Int,
        dataSource: Any?,
        list: MutableList<Int>?
    ) {
        // Account picks only store the index and data source. They do not touch the promotion
        // selection.
        view!!.setSelectedIndex(index)
        dataSource?.also { view.setDataSource(it) }
        rootView!!.clearFocus()
    }

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_NONE

    private fun submit() {
        // The cast throws if no account is selected. Both callers run isSelectionComplete first.
        val account = accountSelector?.dataObject as TransAccountMobileOutput
        val accountItemValue = account.itemValue
        // findSelectedPromotionLine runs twice here. The input gets the raw cancelable line, or an
        // empty one when no itemValue matches.
        val promotionItemValue = findSelectedPromotionLine().itemValue
        val input = PensionPromotionCancelMobileInput(
            accountItemValue, account ,
            promotionItemValue, findSelectedPromotionLine()
        )
        // Starts the confirmation route from method, then finishes this screen.
        AccountDetailNavigator(WeakReference(this)).launchServiceAndFinish(method, input, null as BaseOutputBean?)
    }

    override fun onSubmit() {
        // The safe cast gives null when nothing is selected. The nullable equals then returns
        // false, so the validation branch handles the empty case.
        val selectedItem = (promotionSelector?.dataObject as? SalaryCustomerRetiringBankSalaryTransferLineOutput)
        // A promotion with blockage indicator "E" needs the user's confirmation before cancelling
        if (selectedItem?.blockagedInd.equals("E")) {
            val gtDialog = GTDialog.newInstanceWithButtons(
                resources.getString(R.string.information_text),
                resources.getString(R.string.pension_promotion_cancel_popup_text),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.DEFAULT,
                resources.getString(R.string._continue),
                resources.getString(R.string._cancel))
            // Both buttons are routed to onDialogButtonClicked.
            gtDialog.buttonListener = GTDialog.ButtonListener { which -> onDialogButtonClicked(gtDialog, which) }
            // If the dialog has no arguments bundle, the warning-image flag is not set.
            gtDialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
            gtDialog.show(supportFragmentManager, "PENSION_CANCEL_CREDIT_BLOCKAGE_DIALOG")
        } else {
            // Validation comes before the base submit. With either selector invalid, nothing is
            // sent.
            if (isSelectionComplete()) {
                super.onSubmit()
                submit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The menu item route matches the prefix of the route that submit later launches.
        SessionStore.put("SUB_MENU_ITEM", SubMenuItem("cs//acandpr/pensionprmcancel"))
        SessionStore.put("SUB_MENU_TITLE", resources.getString(R.string.activity_title_pension_promotion_cancel))

        // When refreshable is true, the output is fetched again with an empty input and the views
        // are rebuilt. This relies on createContentView having set rootView first.
        if (refreshable) {
            ServiceLauncher(WeakReference(this)).launch(
                BaseGsonInput(),
                PensionPromotionCancelService(),
                ServiceLauncher.SuccessCallback { response ->
                    this.cancelOutput = response as PensionPromotionCancelMobileOutput
                    initViews()
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }
    }

    private fun isSelectionComplete(): Boolean {
        // The && short-circuits: if the account check fails, the promotion selector is not
        // validated.
        return accountSelector!!.validate() && promotionSelector!!.validate()
    }

    private fun buildPromotionOutput(): PensionOperationPromotionMobileOutput {
        val result = PensionOperationPromotionMobileOutput()
        val methodList = ArrayList<SalaryCustomerRetiringBankSalaryTransferLineOutput>()
        // The promotion list must be non-null. In every element, employeeId and statusCode must be
        // non-null, or the !! assertions throw.
        for (i in cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!!.indices) {
            val line = SalaryCustomerRetiringBankSalaryTransferLineOutput()
            line.employeeId = cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!![i].employeeId!!
            // This indicator is what onSubmit compares with "E" to decide on the
            // confirmation dialog.
            line.blockagedInd = cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!![i].blockageIndis
            line.statusCode = cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!![i].statusCode!!
            line.firmCodeExTextVal = cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!![i].firmName
            line.mainFirmNum = cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!![i].firmNum
            line.commitmentDate = cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!![i].commitmentEndDate
            // Fixed values: an empty salary type and "Y" flags for promotion and transferability.
            line.salaryType = ""
            line.promotionFlag = "Y"
            line.transferableInd = "Y"
            // preselectAccount matches this blockage account number against the account list to preselect an
            // account.
            line.accountNum = cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!![i].blockageAccountNum
            line.unitNum = cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!![i].blockageUnitNum
            // itemValue is the key that findSelectedPromotionLine later uses to find the original
            // cancelable line.
            line.itemValue = cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!![i].itemValue
            methodList.add(line)
        }
        result.promotionAvailableSalaryList = methodList
        return result
    }

    /**
     * Route passed to launchServiceAndFinish on submit.
     */
    private val method: String
        get() = "cs//acandpr/pensionprmcancel/documentconfirm"
    
    private fun findSelectedPromotionLine(): SalaryCustomerRetiringCancelablePromotionLineOutput {
        val result = SalaryCustomerRetiringCancelablePromotionLineOutput()
        // The cast throws when no promotion is selected.
        val selected = (promotionSelector?.dataObject as SalaryCustomerRetiringBankSalaryTransferLineOutput).itemValue
        for (i in cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!!.indices) {
            // The first line with an equal itemValue wins. If none matches, the fresh empty object
            // from above is returned.
            if (selected.equals(cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!![i].itemValue)) {
                return cancelOutput!!.salaryCustomerRetiringCancelablePromotionList!![i]
            }
        }
        return result
    }

    private fun preselectAccount(selectedItem: Any?) {
        // Callers pass promotion selector data objects. Anything else throws on this cast.
        val selectedPromotion = selectedItem as SalaryCustomerRetiringBankSalaryTransferLineOutput
        // Without an account container, no account is preselected.
        if (cancelOutput!!.accountContainer != null) {
            val accountList = cancelOutput!!.accountContainer!!.accountContainer.transAccounts
            for (i in accountList.indices) {
                // Only the first account with an equal account number is marked. The loop stops
                // there.
                if (accountList[i].accountNum == selectedPromotion.accountNum) {
                    accountList[i]!!.setSelected(true)
                    // Passes the matched account with its index i, so the selector shows it as
                    // chosen.
                    accountSelector!!.setAccountCardContainer(accountList[i], i, null, cancelOutput!!.accountContainer, null, null, true)
                    break
                }
            }
        }
    }

    private fun onDialogButtonClicked(gtDialog: GTDialog, which: Int) {
        // Button values other than positive and negative are ignored, so the dialog stays open for
        // them.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                gtDialog.dismiss()
                // The dialog closes before validation. If validation then fails, the user stays on
                // the screen with nothing sent.
                if (isSelectionComplete()) {
                    super.onSubmit()
                    submit()
                }
            }
            DialogInterface.BUTTON_NEGATIVE -> gtDialog.dismiss()
        }
    }
}
