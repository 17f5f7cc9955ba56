/*
 * Runs one bill-payment step of a digital cross-selling stepper: it shows the bills it was given,
 * lets the user pick a primary and an optional secondary account or card and a collection type,
 * and saves them. applySavedData must run before createContentView, because createContentView
 * reads the output it stores. Picking in the primary selector goes through onEvent and
 * applySelection, which decide what the secondary selector offers. onSubmit reads both selectors,
 * the visible bill-name fields and the collection-type dialog into one save request. A successful
 * save moves the stepper on through setupStepper.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.PrefilledLabelListView
import com.solrotro.android.widget.SelectorView
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingAccountPaymentInstrumentSaveInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingBillPaymentCardInstrumentSaveInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingBillPaymentSaveInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingStepperInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillPaymentOutput
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.payments.recordedbills.BillCollectionTypeMobileOutput
import app.core.AccountCardListUtils
import app.core.AccountInfoProvider
import common.ActivityDigitalCrossSellingBillStepBinding
import app.core.ComboPickerDialog
import common.BillPaymentSaveParser
import shared.DigitalCrossSellingNavigationHelper
import java.lang.ref.WeakReference
import java.util.ArrayList

class DigitalCrossSellingBillStepActivity : BaseTransactionActivity(), AccountInfoProvider {

    /**
     * Set only in applySavedData; any read before that call throws, since the property is
     * lateinit.
     */
    lateinit var output: DigitalCrossSellingBillPaymentOutput
    lateinit var binding: ActivityDigitalCrossSellingBillStepBinding

    private var stepperInput: DigitalCrossSellingStepperInput? = null
    private var primarySelector: AccountSelectorView? = null
    private var secondarySelector: AccountSelectorView? = null
    private var billList: PrefilledLabelListView? = null
    private var collectionTypeSelector: SelectorView? = null
    private lateinit var collectionTypeSelectionDialog: ComboPickerDialog
    /**
     * Reused on every primary pick: onEvent overwrites its account list, and applySelection marks
     * the selected item in it.
     */
    private var accountContainer = AccountCardMobileContainerOutput()
    private var cardContainer = AccountCardMobileContainerOutput()
    /**
     * Set by onEvent from the container's current selection, then passed to applySelection as the
     * item to mark as selected.
     */
    private lateinit var defaultChoice: Any
    /**
     * Rebuilt from null on each onSubmit: first from the primary selector, then extended from the
     * secondary one.
     */
    private var accountInstruments: List<DigitalCrossSellingAccountPaymentInstrumentSaveInput>? = null
    private var cardInstruments: List<DigitalCrossSellingBillPaymentCardInstrumentSaveInput>? = null

    override fun applySavedData(bean: BaseOutputBean?, stepperBean: BaseOutputBean?) {
        super.applySavedData(bean, stepperBean)
        // An unchecked cast, so any bean of another type throws here; the stepper bean is kept
        // only when its type matches.
        output = bean as DigitalCrossSellingBillPaymentOutput
        if (stepperBean is DigitalCrossSellingStepperInput) {
            stepperInput = stepperBean
        }
    }

    override fun createContentView(): View {
        binding = ActivityDigitalCrossSellingBillStepBinding.inflate(layoutInflater)

        primarySelector = binding.dcsBillStepPrimarySelector
        secondarySelector = binding.dcsBillStepSecondarySelector
        collectionTypeSelector = binding.dcsBillStepCollectionTypeSelector
        billList = binding.dcsBillStepBillList

        val stepperContainer = binding.dcsBillStepper

        output.stepper?.let {
            it.pageCount?.let { pageCount -> stepperContainer.setupSteps(this, pageCount) }
        }

        // The stepper is positioned one step before the previous page number
        stepperInput?.let { input ->
            input.previousPageNumber?.let {
                // Worked example: previousPageNumber 3 gives step 2. Zero or a negative number is
                // passed through unchanged.
                if (it > 0) stepperContainer.setStep(it - 1) else stepperContainer.setStep(
                    it
                )
            }
        }

        // Gives the primary selector both the account list and the card list from the output. The
        // secondary selector stays disabled until onEvent handles a primary pick.
        val accountCardMobileContainerOutput = AccountCardMobileContainerOutput()
        accountCardMobileContainerOutput.accountContainer = output.accountsAndCardsContainer?.accountContainer
        accountCardMobileContainerOutput.cardContainer = output.accountsAndCardsContainer?.cardContainer

        primarySelector?.setAccountCardContainer(accountCardMobileContainerOutput, null)
        secondarySelector?.setEnabled(false)

        // Clears any rows from an earlier build before the bill rows are added.
        billList?.container?.removeAllViews()

        val dataItems: ArrayList<ComboItem> = ArrayList()
        output.billDetails?.forEach {
            // Each bill becomes one row, with the firm name as its label and the contract id as
            // its value.
            val item = ComboItem()
            item.setDisplayName(it.firmName)
            item.setDisplayValue(it.contractId)
            dataItems.add(item)
        }

        billList?.setSingleLine(false)
        billList?.addItems(dataItems)

        collectionTypeSelector?.resetToDefault()

        val list = output.collectionTypes

        // Index 0 matches the value text shown on the selector below. This gives onSubmit a
        // collection type even if the dialog is never opened.
        collectionTypeSelectionDialog = ComboPickerDialog(this, list).apply { selectedIndex = 0 }

        // Assumes at least one collection type. A null list sets null text, while an empty list
        // fails on get(0).
        collectionTypeSelector?.setValueText(output.collectionTypes?.get(0)?.nameText)
        collectionTypeSelector?.setEnabled(true)
        collectionTypeSelectionDialog.setItemSelectListener { position, _ -> onCollectionTypeSelected(position) }
        collectionTypeSelector?.setOnClickListener { showCollectionTypeDialog() }

        // One bill name field is shown per bill, up to three
        output.billDetails?.let {
            binding.dcsBillStepFirstBillName.setVisibility(if (it.size > 0) View.VISIBLE else View.GONE)
            binding.dcsBillStepSecondBillName.setVisibility(if (it.size >= 2) View.VISIBLE else View.GONE)
            // Worked example: two bills show the first and second fields and hide the third, and
            // zero bills hide all three. onSubmit reads only the visible fields.
            binding.dcsBillStepThirdBillName.setVisibility(if (it.size >= 3) View.VISIBLE else View.GONE)
        }
        return binding.root
    }

    override fun onEvent(
        view: AccountSelectorView?,
        selectedItem: Any?,
        position: Int,
        container: Any?,
        selectedPositions: List<Int>?
    ) {

        // Only events from the primary selector are handled. Any other item type falls into the
        // card branch.
        when {
            primarySelector == view && selectedItem is TransAccountMobileOutput -> {
                accountContainer.accountContainer = output.accountsAndCardsContainer?.accountContainer

                secondarySelector?.setAccountCardContainer(accountContainer, null)
                defaultChoice = AccountCardListUtils.getSelectedItem(accountContainer)
                // Worked example: with three accounts the secondary selector is enabled so a
                // second account can be chosen, but with one account it is disabled and cleared.
                if (accountContainer.accountContainer != null && accountContainer.accountContainer.transAccounts.size > 1) {
                    applySelection(selectedItem, defaultChoice)
                    secondarySelector?.reset()
                    secondarySelector?.setEnabled(true)
                } else {
                    secondarySelector?.setEnabled(false)
                    secondarySelector?.reset()
                }
            }
            primarySelector == view -> {
                cardContainer.cardContainer = output.accountsAndCardsContainer?.cardContainer

                secondarySelector?.setAccountCardContainer(cardContainer, null)
                defaultChoice = AccountCardListUtils.getSelectedItem(cardContainer)
                // Same rule as the account branch, counted over the card list.
                if (cardContainer.cardContainer != null && cardContainer.cardContainer.transCards.size > 1) {
                    applySelection(selectedItem, defaultChoice)
                    secondarySelector?.reset()
                    secondarySelector?.setEnabled(true)
                } else {
                    secondarySelector?.setEnabled(false)
                    secondarySelector?.reset()
                }
            }
        }

    }

    /**
     * Picks the account or card container by the type of the choice, and does nothing when that
     * container's list is null.
     */
    private fun applySelection(choice: Any?, defaultChoice: Any?) {
        // The container is loaded with the passed choice as its only selected item, nothing
        // left from an earlier pick.
        if (choice is TransAccountMobileOutput && accountContainer.accountContainer != null) {
            secondarySelector?.reset()
            // Runs after the reset, so the default choice is marked as selected in the container
            // before the container and choice go back to the selector.
            AccountCardListUtils.setSelectedItem(accountContainer, defaultChoice)
            secondarySelector?.setAccountCardContainer(accountContainer, choice, null)
        } else if (choice !is TransAccountMobileOutput && cardContainer.cardContainer != null) {
            secondarySelector?.reset()
            AccountCardListUtils.setSelectedItem(cardContainer, defaultChoice)
            secondarySelector?.setAccountCardContainer(cardContainer, choice, null)
        }
    }

    override fun onSubmit() {
        super.onSubmit()

        val saveInput = DigitalCrossSellingBillPaymentSaveInput()
        val billNames = ArrayList<String>()
        val cardPaymentInstrument = TransCardMobileOutput()
        val accountPaymentInstrument = TransAccountMobileOutput()

        // Clears instruments left from an earlier submit, so a retry does not carry old
        // selections.
        accountInstruments = null
        cardInstruments = null

        primarySelector?.let {
            if (it.getDataObject() != null) {
                val item = it.getDataObject()
                if (item is TransAccountMobileOutput) {
                    accountPaymentInstrument.itemValue = item.itemValue
                    accountInstruments =
                        listOf(DigitalCrossSellingAccountPaymentInstrumentSaveInput(accountPaymentInstrument.itemValue))
                } else {
                    // Any item that is not an account is cast to a card, so an item of a third
                    // type throws here.
                    cardPaymentInstrument.itemValue = (item as TransCardMobileOutput).itemValue
                    cardInstruments =
                        listOf(DigitalCrossSellingBillPaymentCardInstrumentSaveInput(cardPaymentInstrument.itemValue))
                }
            }
        }

        secondarySelector?.let {
            if (it.getDataObject() != null) {
                val item = it.getDataObject()
                if (item is TransAccountMobileOutput) {
                    accountPaymentInstrument.itemValue = item.itemValue
                    val accountInstrumentList =
                        listOf(DigitalCrossSellingAccountPaymentInstrumentSaveInput(accountPaymentInstrument.itemValue))
                    // Appending to a null list leaves it null. The secondary item is kept only
                    // when the primary pick produced a list of the same kind, and then the primary
                    // instrument comes first.
                    accountInstruments = accountInstruments?.plus(accountInstrumentList)
                } else {
                    cardPaymentInstrument.itemValue = (item as TransCardMobileOutput).itemValue
                    val cardInstrumentList =
                        listOf(DigitalCrossSellingBillPaymentCardInstrumentSaveInput(cardPaymentInstrument.itemValue))
                    cardInstruments = cardInstruments?.plus(cardInstrumentList)
                }
            }
        }

        // Bill names are added in field order, so their number matches the number of fields
        // createContentView made visible, at most three.
        if (binding.dcsBillStepFirstBillName.getVisibility() == View.VISIBLE) {
            billNames.add(binding.dcsBillStepFirstBillName.getEditText().getText().toString())
        }

        if (binding.dcsBillStepSecondBillName.getVisibility() == View.VISIBLE) {
            billNames.add(binding.dcsBillStepSecondBillName.getEditText().getText().toString())
        }

        if (binding.dcsBillStepThirdBillName.getVisibility() == View.VISIBLE) {
            billNames.add(binding.dcsBillStepThirdBillName.getEditText().getText().toString())
        }

        with(saveInput) {
            this.accountPaymentInstrument = accountInstruments
            this.cardPaymentInstrument = cardInstruments
            this.billNames = billNames
            // The dialog's index starts at 0 in createContentView, so without any pick the first
            // collection type is sent. The value comes from the dialog's items, not from the
            // selector's data object.
            this.collectionType =
                ((if (collectionTypeSelectionDialog.selectedIndex != -1) collectionTypeSelectionDialog.items[collectionTypeSelectionDialog.selectedIndex] else null) as BillCollectionTypeMobileOutput).collectionTypeValue
            // This step always sends automatic payment of all bills as off.
            payAllAutomatically = false
        }

        // The launcher gets only a weak reference to this activity. It is given
        // BillPaymentSaveParser for the response, and setupStepper runs on success.
        val request = ServiceLauncher(WeakReference(this))
        request.launch(
            saveInput, BillPaymentSaveParser(), { setupStepper() }, null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    companion object {

        /**
         * Requires a non-null stepper in the output, since the !! throws otherwise. The helper is
         * handed this activity and the stepper.
         */
        fun DigitalCrossSellingBillStepActivity.setupStepper() {
            val stepper = this.output.stepper!!
            DigitalCrossSellingNavigationHelper.startStepper(stepper, this)
        }

        /**
         * Closes the keyboard first, then shows the chosen type's name on the selector and stores
         * the item as its data object.
         */
        internal fun DigitalCrossSellingBillStepActivity.onCollectionTypeSelected(position: Int) {
            hideKeyboard()
            val item =
                this.output.collectionTypes?.get(position)
            this.collectionTypeSelector?.setValueText(item?.nameText)
            this.collectionTypeSelector?.setDataObject(item)
        }

        internal fun DigitalCrossSellingBillStepActivity.showCollectionTypeDialog() {
            // Opens the dialog only when the activity is not stopped, so taps on a stopped screen
            // do nothing.
            if (this.activityStatus != ActivityStatus.STOPPED) {
                this.collectionTypeSelectionDialog.show()
            }
        }

    }
}
