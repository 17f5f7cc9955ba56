/*
 * Runs the screen for buying a phone package: the user enters a number or uses a saved top-up,
 * loads the packages offered for that number, picks a package and a paying account or card, and
 * sends a confirm request. applySavedData fills entryOutput, recordedOutput, infoModelOutput and
 * recordedPageOutput, and createContentView only shows the saved-top-up layout if
 * recordedPageOutput is already set. The submit button goes to lookupPhone. It either asks
 * PackageTopUpInfoService for the package list, or, when a list exists for the same number,
 * validates the form and calls sendConfirmRequest. A package picked on the list page comes back
 * through SessionStore in onActivityResult, and editing the phone number calls resetPaymentFields,
 * which hides the payment fields and ends saved-top-up mode.
 */
package com.solrotro.pfm.activity.trans.payments.topup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.beans.SingleAccountInfo
import com.solrotro.android.common.pageinitializationparameters.TurkTelekomRecordedPackageTopUpPageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.CheckBoxErrorView
import com.solrotro.android.widget.ContactPickerView
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader
import com.solrotro.android.widget.SelectorView
import com.solrotro.android.widget.SimpleInputView
import com.solrotro.android.widget.ViewWithErrorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.common.PhoneNumInput
import com.solrotro.pfm.input.payments.topup.TurkTelekomPackageTopUpConfirmMobileInput
import com.solrotro.pfm.input.payments.topup.TurkTelekomPackageTopUpInfoMobileInput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.payments.topup.TurkTelekomPackageTopUpEntryMobileOutput
import com.solrotro.pfm.output.payments.topup.TurkTelekomPackageTopUpInfoMobileModelOutput
import com.solrotro.pfm.output.payments.topup.TurkTelekomPackageTopUpInfoMobileOutput
import com.solrotro.pfm.output.payments.topup.TurkTelekomRecordedPackageTopUpMobileOutput

import java.lang.ref.WeakReference
import java.math.BigDecimal

import app.core.AccountDetailNavigator
import app.core.ActivityTracker
import app.core.AlphanumericValidator
import app.core.CardSelectionKeys
import app.core.EmptyStateModel
import app.core.EventListener
import app.core.IntValued
import app.core.MaxValueValidator
import app.core.PackageTopUpInfoService
import app.core.PhoneNumberValidator
import app.core.SessionManager
import app.core.SessionStore
import app.core.Validator
import core.NavigationTarget

/**
 * Also acts as an EventListener, so events delivered to onEvent re-check the package price against
 * the chosen payment source.
 */
class TransactionTurkTelekomPackageTopUpActivity : BaseTransactionEntryActivity(), EventListener {
    private var rootView: ViewGroup? = null
    private var recordNameView: PrefilledSimpleViewWithHeader? = null
    /**
     * Package list for the current number, set by a lookup response or by a saved-top-up bean in
     * applySavedData. While it is null, lookupPhone always performs a lookup and showRecordedList
     * does nothing.
     */
    private var infoModelOutput: TurkTelekomPackageTopUpInfoMobileModelOutput? = null
    /**
     * Number sent with the lookup now in flight. It is copied into lastLookedUpPhone only when
     * that lookup returns a package model.
     */
    private var pendingPhoneNumber: String? = null
    private var contactPickerView: ContactPickerView? = null
    private var checkBoxView: CheckBoxErrorView? = null
    private var packageSelectorView: SelectorView? = null
    /**
     * Number whose packages infoModelOutput holds. lookupPhone compares it with the current number
     * to choose between confirming and looking up again, and resetPaymentFields clears it.
     */
    private var lastLookedUpPhone: String? = null
    private var phoneNumberView: PrefilledSimpleViewWithHeader? = null
    /**
     * Non-null while the screen works on a saved top-up. Its phone number replaces the entered
     * one, and resetPaymentFields sets it back to null for good.
     */
    private var recordedPageOutput: TurkTelekomRecordedPackageTopUpPageOutput? = null
    private var accountSelectorView: AccountSelectorView? = null
    private var paymentContainer: LinearLayout? = null
    private var recordedOutput: TurkTelekomRecordedPackageTopUpMobileOutput? = null
    /**
     * Supplies the account and card list for the payment selector and the no-payment-device flag
     * read by getContentConfig.
     */
    private var entryOutput: TurkTelekomPackageTopUpEntryMobileOutput? = null
    /**
     * Record-name input, visible only while the save checkbox is checked.
     */
    private var checkBoxInputView: SimpleInputView? = null

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_TURK_TELEKOM_PACKAGE_TOP_UP as IntValued

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the setActive(this, false) call in onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    /**
     * Ignores all of its arguments. It only rebuilds the balance validator, and only once a
     * package has been picked, because the check needs a package amount.
     */
    override fun onEvent(viewWithErrorView: AccountSelectorView?, selectorView: Any?, i: Int, ceptimeSearchType: Any?, accountCardContainers: MutableList<Int>?) {
        val packageSelector = packageSelectorView
        if (packageSelector != null && packageSelector.getDataObject() != null) {
            validateAmount()
        }
    }

    override fun createContentView(): View? {
        val inflate = layoutInflater.inflate(R.layout.activity_transaction_turk_telekom_package_top_up, null) as ViewGroup?
        this.rootView = inflate
        // Every id looked up here must exist in the layout with the given type, because each cast
        // is to a non-null type and throws otherwise.
        this.checkBoxInputView = inflate?.findViewById<View>(R.id.checkBoxInputView) as SimpleInputView
        this.checkBoxView = this.rootView?.findViewById<View>(R.id.checkBox) as CheckBoxErrorView
        this.accountSelectorView = this.rootView?.findViewById<View>(R.id.paymentToolSelectorView) as AccountSelectorView
        this.packageSelectorView = this.rootView?.findViewById<View>(R.id.packageSelectorView) as SelectorView
        this.contactPickerView = this.rootView?.findViewById<View>(R.id.contactPickerView) as ContactPickerView
        this.paymentContainer = this.rootView?.findViewById<View>(R.id.paymentContainer) as LinearLayout
        this.phoneNumberView = this.rootView?.findViewById<View>(R.id.phonePrefilledSimpleView) as PrefilledSimpleViewWithHeader
        val prefilledSimpleViewWithHeader = this.rootView?.findViewById<View>(R.id.recordNamePrefilledSimpleView) as PrefilledSimpleViewWithHeader
        this.recordNameView = prefilledSimpleViewWithHeader
        // A recorded top-up shows its saved name and number instead of the contact picker
        if (this.recordedPageOutput != null) {
            prefilledSimpleViewWithHeader.setVisibility(View.VISIBLE)
            this.phoneNumberView?.setVisibility(View.VISIBLE)
            this.recordNameView?.setValueText(this.recordedPageOutput?.nickName)
            this.phoneNumberView?.setValueText(this.recordedPageOutput?.phoneNumber)
            this.contactPickerView?.setVisibility(View.GONE)
            this.paymentContainer?.setVisibility(View.VISIBLE)
            this.checkBoxView?.setVisibility(View.GONE)
            this.checkBoxInputView?.setVisibility(View.GONE)
        }
        return this.rootView as ViewGroup
    }

    public override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        // If entryOutput was never set, the selector receives a null container.
        this.accountSelectorView?.setAccountCardContainer(this.entryOutput?.accountCardContainer, null)
        // Checking the box shows a cleared record-name input and unchecking hides it (see
        // setPackageVisibility).
        this.checkBoxView?.checkBox?.setOnCheckedChangeListener { _, isChecked -> setPackageVisibility(isChecked) }
        // Both record-name validators stay attached, but lookupPhone only runs them while the
        // input is visible.
        this.checkBoxInputView?.addValidator(Validator(resources.getString(R.string.please_enter)))
        this.checkBoxInputView?.addValidator(AlphanumericValidator(resources.getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)))
        if (this.contactPickerView != null) {
            this.contactPickerView!!.addValidator(Validator(resources.getString(R.string.err_phone_num_empty)))
            // Validators run in the order added, so the empty-number message is set up ahead of
            // the format check.
            this.contactPickerView!!.addValidator(PhoneNumberValidator(this))
            // A changed phone number invalidates the loaded packages
            this.contactPickerView!!.phoneChangeListener = {
                if (!this.contactPickerView!!.isSettingValue()) {
                    resetPaymentFields()
                }
            }
        }
        this.packageSelectorView?.addValidator(Validator(resources.getString(R.string.please_choose_one)))
        // Submit does not call onSubmit directly. The first click for a number loads its packages,
        // and a later click for the same number confirms.
        this.submitButton?.setOnClickListener { lookupPhone() }
        // Tapping the package selector opens the package list page, not a drop-down.
        this.packageSelectorView?.setOnClickListener { showRecordedList() }
    }

    /**
     * Confirms after form validation alone, without the same-number check that lookupPhone makes.
     */
    public override fun onSubmit() {
        if (validateForm()) {
            sendConfirmRequest()
        }
    }

    private fun sendConfirmRequest() {
        val turkTelekomPackageTopUpConfirmMobileInput = TurkTelekomPackageTopUpConfirmMobileInput()
        val phoneNumInput = PhoneNumInput()
        val turkTelekomRecordedPackageTopUpPageOutput = this.recordedPageOutput
        // A saved number is sent unchanged, while an entered number is trimmed and loses one
        // leading zero.
        phoneNumInput.phoneNum = if (turkTelekomRecordedPackageTopUpPageOutput != null) turkTelekomRecordedPackageTopUpPageOutput.phoneNumber else getEnteredPhoneNumber()
        if (this.recordedPageOutput != null) {
            turkTelekomPackageTopUpConfirmMobileInput.setRecordedTopUp(this.recordedPageOutput!!.recordedTopUpItemValue)
        }
        turkTelekomPackageTopUpConfirmMobileInput.setPhoneNumInput(phoneNumInput)
        // Exactly one of account and card is set, matching the selected type. If the selection is
        // neither type, neither setter is called.
        val selectedValue = this.accountSelectorView?.getDataObject()
        if (selectedValue is TransAccountMobileOutput) {
            val transAccountMobileOutput = selectedValue as TransAccountMobileOutput
            turkTelekomPackageTopUpConfirmMobileInput.setAccount(transAccountMobileOutput.itemValue)
            turkTelekomPackageTopUpConfirmMobileInput.setCard(null)
        } else if (selectedValue is TransCardMobileOutput) {
            val transCardMobileOutput = selectedValue as TransCardMobileOutput
            turkTelekomPackageTopUpConfirmMobileInput.setAccount(null)
            turkTelekomPackageTopUpConfirmMobileInput.setCard(transCardMobileOutput.itemValue)
        }
        // A package must already be selected, because the cast throws on a null or different data
        // object.
        turkTelekomPackageTopUpConfirmMobileInput.setTopUpInfo((this.packageSelectorView?.getDataObject() as TurkTelekomPackageTopUpInfoMobileOutput).itemValue)
        // "E" saves the top-up under the entered record name, "H" does not save it
        if (this.checkBoxView == null || !this.checkBoxView!!.checkBox.isChecked()) {
            turkTelekomPackageTopUpConfirmMobileInput.setRecordName(null)
            turkTelekomPackageTopUpConfirmMobileInput.setRecordFlag("H")
        } else {
            turkTelekomPackageTopUpConfirmMobileInput.setRecordName(this.checkBoxInputView?.getValue())
            turkTelekomPackageTopUpConfirmMobileInput.setRecordFlag("E")
        }
        // Sends the filled confirm input to the confirm service path through
        // AccountDetailNavigator.
        AccountDetailNavigator(WeakReference(this)).launchServiceAndFinish("cs//pymnt/topup/turktelekom/package/topup/confirm", turkTelekomPackageTopUpConfirmMobileInput, null)
    }

    /**
     * Returns the screen to the state before a lookup. Errors are hidden on each direct child of
     * the payment container that has an error view.
     */
    private fun resetPaymentFields() {
        if (this.paymentContainer == null) {
            return
        }
        for (i in 0 until this.paymentContainer!!.getChildCount()) {
            val childAt = this.paymentContainer!!.getChildAt(i)
            if (childAt is ViewWithErrorView) {
                val viewWithErrorView = childAt as ViewWithErrorView
                childAt.hideError()
                // Package selectors are cleared, but the account selector keeps its choice so the
                // user need not pick again after changing the number.
                if (viewWithErrorView is SelectorView && childAt !is AccountSelectorView) {
                    viewWithErrorView.clear()
                }
            }
        }
        this.paymentContainer?.setVisibility(View.GONE)
        // Clearing this makes the next submit look packages up again instead of confirming.
        this.lastLookedUpPhone = null
        // In saved-top-up mode the saved name and number give way to the contact picker. Dropping
        // recordedPageOutput keeps later requests from using the saved number.
        if (this.recordedPageOutput != null) {
            this.recordNameView?.setVisibility(View.GONE)
            this.phoneNumberView?.setVisibility(View.GONE)
            this.contactPickerView?.setVisibility(View.VISIBLE)
            this.recordedPageOutput = null
        }
    }

    /**
     * Rebuilds the balance rule, then validates. The && stops at the first failure, so the account
     * selector is not validated while the package selector fails.
     */
    private fun validatePaymentFields(): Boolean {
        validateAmount()
        val packageSelector = this.packageSelectorView
        return packageSelector != null && packageSelector.validate() && this.accountSelectorView != null && accountSelectorView!!.validate()
    }

    /**
     * Validators are rebuilt on every call, so the limit always follows the account or card
     * selected now. The account selector must exist, because of the !! below.
     */
    private fun validateAmount() {
        this.packageSelectorView?.clearValidators()
        this.accountSelectorView?.clearValidators()
        val selectedValue = this.accountSelectorView!!.getDataObject()
        // An account is limited by availableBalance and a card by cardAvailableLimit. Any other
        // selection, or none, gives null, and then no balance validator is added.
        var bigDecimal: BigDecimal? = if (selectedValue is TransAccountMobileOutput) (selectedValue as TransAccountMobileOutput).availableBalance else if (selectedValue is TransCardMobileOutput) (selectedValue as TransCardMobileOutput).cardAvailableLimit else null
        val packageAmount = getPackageAmount()
        val packageSelector = this.packageSelectorView
        if (packageSelector != null && packageSelector.getVisibility() == View.VISIBLE && bigDecimal != null) {
            // Example: with availableBalance 100 and a package amount of 150, the selector gets
            // MaxValueValidator(100, 150, err_invalid_balance). The check applies only while the
            // package selector is visible.
            packageSelector.addValidator(MaxValueValidator(bigDecimal, packageAmount, resources.getString(R.string.err_invalid_balance)))
        }
    }

    private fun getPackageAmount(): BigDecimal? {
        val selectedValue = this.packageSelectorView?.getDataObject()
        // Null when no package is selected, or when the selection is not a package bean.
        return if (selectedValue is TurkTelekomPackageTopUpInfoMobileOutput) (selectedValue as TurkTelekomPackageTopUpInfoMobileOutput).amount else null
    }

    override fun getSingleAccountInfo(): SingleAccountInfo? {
        val selectedValue = this.accountSelectorView?.getDataObject()
        // Only account payments produce a SingleAccountInfo, with the package amount. Card
        // payments and an empty selection give null.
        return if (selectedValue !is TransAccountMobileOutput) null else SingleAccountInfo(selectedValue, getPackageAmount(), null, false, null, false)
    }

    // Trimmed number from the contact picker, without a leading "0"
    private fun getEnteredPhoneNumber(): String? {
        // Example: " 0123 " becomes "0123" and then "123". "00123" loses only one zero, and a null
        // or blank value is returned unchanged.
        var phoneNumber = this.contactPickerView?.getValue()
        if (!phoneNumber.isNullOrBlank()) {
            phoneNumber = phoneNumber.trim()
            if (phoneNumber.startsWith("0")) {
                phoneNumber = phoneNumber.substring(1)
            }
        }
        return phoneNumber
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200: contact picker result
        if (resultCode == RESULT_OK && 200 == requestCode) {
            this.contactPickerView!!.setPickedContact(this, data)
        }
        // 2222: package list selection result
        if (resultCode == RESULT_OK && requestCode == 2222) {
            // The list page leaves its choice in SessionStore. If either the item or its container
            // is missing, the selector stays as it was.
            val selectedPackage = SessionStore.get(CardSelectionKeys.SELECTED_ITEM)
            val dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER)
            if (selectedPackage == null || dataSource == null) {
                return
            }
            this.packageSelectorView?.setDataSource(dataSource)
            this.packageSelectorView?.setDataObject(selectedPackage)
            // The stored item must be a package bean, or this cast throws.
            this.packageSelectorView?.setValueText((selectedPackage as TurkTelekomPackageTopUpInfoMobileOutput).packageNameAmount)
            // Rebuilds the balance rule for the new package amount and shows any errors at once.
            validatePaymentFields()
        }
    }

    override fun getContentConfig(): EmptyStateModel {
        // The empty state is triggered only by hasNoAvailablePaymentDevice being true. A missing
        // entryOutput counts as false.
        val accountsJsonSKeyCovnerter = EmptyStateModel(this.entryOutput?.hasNoAvailablePaymentDevice == true, getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true)
        accountsJsonSKeyCovnerter.showAddAccount = true
        accountsJsonSKeyCovnerter.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
        return accountsJsonSKeyCovnerter
    }

    override fun getNoDataClickListener(): View.OnClickListener? {
        // Corporate users get no click action on the empty state. Everyone else is sent to the
        // current-account opening entry page.
        return if (SessionManager.getInstance().currentUserInfo.corporate) null else View.OnClickListener { AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true) }
    }

    override fun applySavedData(baseOutputBean: BaseOutputBean?, baseOutputBean2: BaseOutputBean?) {
        // The first bean is either a plain entry output or a saved top-up. A saved top-up also
        // carries the entry output and a preloaded package list.
        if (baseOutputBean is TurkTelekomPackageTopUpEntryMobileOutput) {
            this.entryOutput = baseOutputBean as TurkTelekomPackageTopUpEntryMobileOutput?
        } else if (baseOutputBean is TurkTelekomRecordedPackageTopUpMobileOutput) {
            this.recordedOutput = baseOutputBean as TurkTelekomRecordedPackageTopUpMobileOutput?
            this.entryOutput = recordedOutput!!.mobileOutput
            this.infoModelOutput = recordedOutput!!.infoMobileModelOutput
        }
        // The second bean, when it is a saved-top-up page, turns on saved-top-up mode for
        // createContentView and the request methods.
        if (baseOutputBean2 is TurkTelekomRecordedPackageTopUpPageOutput) {
            this.recordedPageOutput = baseOutputBean2 as TurkTelekomRecordedPackageTopUpPageOutput?
        }
    }

    override fun onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }

    /**
     * Used as the lookup failure callback, so a failed lookup leaves the payment fields hidden and
     * reset.
     */
    private fun hideFieldsAfterLookup() = resetPaymentFields()

    private fun showRecordedList() {
        // No navigation while the activity is stopped, or before a package list has been loaded.
        if (activityStatus == ActivityStatus.STOPPED) {
            return
        }
        val infoModelOutput = this.infoModelOutput
        if (infoModelOutput == null || infoModelOutput.turkTelekomPackageTopUpInfoList == null) {
            return
        }
        // Opens the list page with PackageTopUpAdapterHolder for the rows. The request code comes
        // from NavigationTarget for the same path, and the choice comes back through
        // onActivityResult.
        AccountDetailNavigator(WeakReference(this))
            .navigateToPage("cs//pymnt/topup/turktelekom/package/topup/entry/packagetype",
                    BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(PackageTopUpAdapterHolder(), BaseRecyclerViewAdapter.ListContainerModel(false,
                            "", infoModelOutput.turkTelekomPackageTopUpInfoList, null)), null, NavigationTarget.findRequestCode("cs//pymnt/topup/turktelekom/package/topup/entry/packagetype"))
    }

    private fun lookupPhone() {
        val turkTelekomRecordedPackageTopUpPageOutput = this.recordedPageOutput
        // Captured before any reset, because resetPaymentFields can clear recordedPageOutput.
        val phoneNumber = if (turkTelekomRecordedPackageTopUpPageOutput != null) turkTelekomRecordedPackageTopUpPageOutput.phoneNumber else getEnteredPhoneNumber()
        if (this.infoModelOutput != null) {
            // True only when both numbers are non-blank and equal.
            val samePhoneAsLastLookup = !phoneNumber.isNullOrBlank() && !this.lastLookedUpPhone.isNullOrBlank() && this.lastLookedUpPhone == phoneNumber
            // Packages are already loaded for this number: validate the form and confirm
            if (this.recordedPageOutput?.phoneNumber != null || samePhoneAsLastLookup) {
                if (validateForm()) {
                    // Each selector is validated on its own so both can show errors, since
                    // validatePaymentFields stops at the first failure.
                    this.packageSelectorView?.validate()
                    this.accountSelectorView?.validate()
                    if (validatePaymentFields()) {
                        val recordNameInput = this.checkBoxInputView
                        // A hidden record-name input counts as valid, and a missing one as
                        // invalid.
                        val recordNameValid = recordNameInput != null && (recordNameInput.getVisibility() != View.VISIBLE || recordNameInput.validate())
                        // When the limit dialog is shown, that call returns true and the confirm
                        // request is not sent.
                        if (recordNameValid && !showLimitDialogIfExceeded()) {
                            if (validateForm()) {
                                sendConfirmRequest()
                            }
                        }
                    }
                }
                return
            }
        }
        // No packages loaded for this number yet: look them up
        resetPaymentFields()
        // The lookup starts only when the picker passes its validators and a number exists.
        if (this.contactPickerView?.validate() == true && !phoneNumber.isNullOrBlank()) {
            // The old list and number are cleared first, so a stale list cannot be confirmed while
            // the new lookup is pending.
            this.infoModelOutput = null
            this.pendingPhoneNumber = phoneNumber
            this.lastLookedUpPhone = null
            val turkTelekomPackageTopUpInfoMobileInput = TurkTelekomPackageTopUpInfoMobileInput()
            val phoneNumInput = PhoneNumInput()
            phoneNumInput.phoneNum = phoneNumber
            turkTelekomPackageTopUpInfoMobileInput.setPhoneNumInput(phoneNumInput)
            ServiceLauncher(WeakReference(this)).launch(turkTelekomPackageTopUpInfoMobileInput,
                    PackageTopUpInfoService(), { baseOutputBean ->
                        if (baseOutputBean is TurkTelekomPackageTopUpInfoMobileModelOutput) {
                            this.infoModelOutput = baseOutputBean
                            this.lastLookedUpPhone = this.pendingPhoneNumber
                            if (baseOutputBean.turkTelekomPackageTopUpInfoList != null) {
                                this.paymentContainer?.setVisibility(View.VISIBLE)
                            } else {
                                resetPaymentFields()
                            }
                        }
                    }, { hideFieldsAfterLookup() }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
        }
    }

    private fun setPackageVisibility(z: Boolean) {
        // 0 and 8 are the View.VISIBLE and View.GONE values.
        this.checkBoxInputView?.setVisibility(if (z) 0 else 8)
        if (z) {
            // Each time the input is shown again it starts empty and takes part in validation.
            this.checkBoxInputView?.clearText()
            this.checkBoxInputView?.setIsValidatableComponent(true)
        }
    }

    /**
     * Row adapter for the package list page: every row uses the same layout and a
     * PackageTopUpViewHolder.
     */
    class PackageTopUpAdapterHolder : BaseRecyclerViewAdapter.AdapterDelegate() {
        override fun createHolder(itemView: View, listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate, listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener): BaseRecyclerViewAdapter.ViewHolder {
            return PackageTopUpViewHolder(itemView, listAdapterHolderImp, listener)
        }

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.row_type_turk_telekom_package_list_item
        }
    }

    /**
     * Binds one package bean to a row with its title, an optional explanation and a selected mark.
     */
    class PackageTopUpViewHolder(itemView: View, listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate?, listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?) : BaseRecyclerViewAdapter.ViewHolder(itemView, listAdapterHolderImp, listener) {
        private val explanationView: TextView
        private val selectedImage: ImageView
        private val titleView: TextView

        init {
            this.titleView = AppConnectInternal.findViewById(itemView, R.id.itemTitleTextView) as TextView
            this.explanationView = AppConnectInternal.findViewById(itemView, R.id.itemExplanationTextView) as TextView
            this.selectedImage = AppConnectInternal.findViewById(itemView, R.id.common_item_selected_image) as ImageView
        }

        /**
         * Each item must be a package bean, or the cast throws.
         */
        override fun bindData(context: Context, packageInfoMobileOutput: Any, i: Int, z: Boolean, itemView: BaseRecyclerViewAdapter.ViewHolder) {
            super.bindData(context, packageInfoMobileOutput, i, z, itemView)
            val turkTelekomPackageTopUpInfoMobileOutput = packageInfoMobileOutput as TurkTelekomPackageTopUpInfoMobileOutput
            this.titleView.text = turkTelekomPackageTopUpInfoMobileOutput.packageNameAmount
            val packageExplanation = turkTelekomPackageTopUpInfoMobileOutput.packageExplanation
            // A blank explanation is cleared and its view removed from the layout, so the row
            // shows the title only.
            if (!packageExplanation.isNullOrBlank()) {
                this.explanationView.setVisibility(View.VISIBLE)
                this.explanationView.setText(turkTelekomPackageTopUpInfoMobileOutput.packageExplanation)
            } else {
                this.explanationView.setText(null)
                this.explanationView.setVisibility(View.GONE)
            }
            if (turkTelekomPackageTopUpInfoMobileOutput.selected) {
                this.selectedImage.setVisibility(View.VISIBLE)
            } else {
                // INVISIBLE keeps the mark's space, so selected and unselected rows line up.
                this.selectedImage.setVisibility(View.INVISIBLE)
            }
        }
    }
}
