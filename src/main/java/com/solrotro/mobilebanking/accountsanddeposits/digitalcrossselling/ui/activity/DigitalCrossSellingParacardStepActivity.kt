/*
 * Runs one step of a stepped application flow that collects the account linked to a card, a
 * delivery method and an online shopping choice, then saves them. applySavedData stores the
 * service output and optional stepper input, and createContentView then builds the stepper,
 * preselects the account and calls setupDeliveryTypeSelection, which shows either the address
 * selector or the branch picker. A branch choice arrives through handleResult or a focus change,
 * and each of these fetches the branch address and shows it. An address choice comes back through
 * onActivityResult from values left in SessionStore. onSubmit gathers the visible fields into a
 * save input and, once the save succeeds, continues to the next stepper page.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.content.Intent
import android.view.View
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.BranchPickerView
import com.solrotro.android.widget.CheckBoxErrorView
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.android.widget.SelectorView
import com.solrotro.android.widget.StepperView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingParacardSaveMobileInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingStepperInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingParacardMobileOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.activity.base.`BaseTransactionActivity$1`
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity
import com.solrotro.pfm.input.accountsandproducts.debitcards.BranchAddressMobileInput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.applications.card.CardApplicationsDeliveryBranchMobileOutput
import com.solrotro.pfm.output.common.DeliveryComboOutputData
import com.solrotro.pfm.output.profile.AddressEntryOutput
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum
import java.lang.ref.WeakReference
import app.core.AccountCardListUtils
import app.core.AccountDetailNavigator
import app.core.ActivityHelper
import app.core.ActivityResultHandler
import app.core.AddressEntryBinding
import app.core.CardApplicationsDeliveryBranchService
import app.core.CardSelectionKeys
import app.core.ComboItemMapper
import app.core.EmptyStateModel
import app.core.EqualToValidator
import app.core.SessionManager
import app.core.SessionStore
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.widget.ViewWithErrorView
import com.solrotro.pfm.output.common.ComboOutputData
import shared.DigitalCrossSellingNavigationHelper
import shared.DigitalCrossSellingParacardSaveService
import shared.DigitalCrossSellingParacardStepBinding

class DigitalCrossSellingParacardStepActivity : BaseTransactionActivity(), ActivityResultHandler {
   /**
    * The view fields below are assigned from this binding in createContentView and are used by
    * every later method, so none of them may be read before that call.
    */
   lateinit var screenBinding: DigitalCrossSellingParacardStepBinding
   lateinit var accountConnectedToCard: AccountSelectorView
   lateinit var deliveryTypeSelectionView: RadioButtonView
   lateinit var addressSelectorView: SelectorView
   lateinit var branchPickerView: BranchPickerView
   lateinit var branchDeliveryAddressPrefilledView: PrefilledSimpleViewWithHeader
   lateinit var internetShopping: CheckBoxErrorView
   /**
    * Holds the accounts, delivery types, delivery addresses, stepper and work-address validation
    * data that every part of the screen reads.
    */
   lateinit var paracardFromOutput: DigitalCrossSellingParacardMobileOutput
   /**
    * Compared in onSubmit with the chosen delivery address value to decide whether the extra
    * address validator applies.
    */
   private val workAddressType: String = "I"
   /**
    * Stays null unless applySavedData received a DigitalCrossSellingStepperInput;
    * createContentView then leaves the current step unset.
    */
   private var stepperInput: DigitalCrossSellingStepperInput? = null
   private val defaultSelectedIndex: Int = -1

   override fun createContentView(): View {
      this.screenBinding = DigitalCrossSellingParacardStepBinding.inflate(this.getLayoutInflater())
      this.accountConnectedToCard = this.screenBinding.accountConnectedToCard
      this.deliveryTypeSelectionView = this.screenBinding.deliveryTypeSelectionView
      this.addressSelectorView = this.screenBinding.addressSelectorView
      this.branchPickerView = this.screenBinding.branchPickerView
      this.branchDeliveryAddressPrefilledView = this.screenBinding.branchDeliveryAddressPrefilledView
      this.internetShopping = this.screenBinding.internetShopping
      val stepperView: StepperView = this.screenBinding.stepperView
      // With no stepper or no page count, the stepper view gets no steps.
      val pageCount: Int? = this.paracardFromOutput.stepper?.pageCount
      if (pageCount != null) {
         stepperView.setupSteps(this, pageCount)
      }

      val previousPageNumber: Int? = this.stepperInput?.previousPageNumber
      if (previousPageNumber != null) {
         // A positive previous page number is shown one lower, so 3 selects step 2, while 0 or a
         // negative value is passed through unchanged.
         if (previousPageNumber > 0) {
            stepperView.setStep(previousPageNumber - 1)
         } else {
            stepperView.setStep(previousPageNumber)
         }
      }

      // Wraps the account list in a container so that both the selector and AccountCardListUtils
      // can read it; no card list is set.
      val accountCardContainer = AccountCardMobileContainerOutput()
      accountCardContainer.accountContainer = this.paracardFromOutput.accountModel
      this.accountConnectedToCard.setAccountCardContainer(accountCardContainer, null)
      val selectedAccount: Any? = AccountCardListUtils.getSelectedItem(accountCardContainer)
      if (selectedAccount != null) {
         // Only a TransAccountMobileOutput fills the value text and data object. onSubmit reads
         // account and branch numbers from that data object, so for any other selection they stay
         // unset, although the selected index is still applied.
         if (selectedAccount is TransAccountMobileOutput) {
            // The secondary text joins the balance label, a colon, the formatted available balance
            // and the currency with spaces.
            this.accountConnectedToCard.setValueText(selectedAccount.formattedAccountText, this.getResources().getString(R.string.my_accounts_available_balance) + ": " + selectedAccount.availableBalanceFormatted + " " + selectedAccount.currency)
            this.accountConnectedToCard.setDataObject(selectedAccount)
         }

         val selectedIndex: Int = AccountCardListUtils.getSelectedIndex(accountCardContainer)
         this.accountConnectedToCard.setSelectedIndex(selectedIndex)
      }

      // Runs after the account selector is filled, so the delivery section matches the preselected
      // type when the page first appears.
      this.setupDeliveryTypeSelection()
      return this.screenBinding.root
   }

   override fun applySavedData(bean: BaseOutputBean?, stepperBean: BaseOutputBean?) {
      // This must run before createContentView, which reads paracardFromOutput. A bean of another type
      // throws ClassCastException here.
      this.paracardFromOutput = bean as DigitalCrossSellingParacardMobileOutput
      // Any other stepper bean is ignored, and stepperInput keeps its previous value.
      if (stepperBean is DigitalCrossSellingStepperInput) {
         this.stepperInput = stepperBean
      }
   }

   override fun getContentConfig(): EmptyStateModel {
      // The no-data page applies when there are no accounts to connect to the card.
      val noDataInfo = EmptyStateModel(this.paracardFromOutput.accountModel.transAccounts.isNullOrEmpty(), this.getString(R.string.err_no_account_debit_card_application), R.drawable.no_data_accounts, true)
      noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
      noDataInfo.buttonVisible = true
      return noDataInfo
   }

   private fun setupDeliveryTypeSelection() {
      // The radio items are built from the same list that the loop below walks, so positions in
      // the view and in the list match.
      this.deliveryTypeSelectionView.setDataObject(ComboItemMapper.toComboItems(this.paracardFromOutput.deliveryTypeList))
      // Preselect the first allowed delivery type
      var index = 0
      // If no type is allowed, nothing is preselected here. A negative selected index then gives
      // an empty type, and neither delivery section is shown.
      for (deliveryType in this.paracardFromOutput.deliveryTypeList) {
         if (deliveryType.allowed) {
            this.deliveryTypeSelectionView.selectIndex(index)
            break
         }

         index++
      }

      // Delivery type "1" is delivery to an address, "2" is delivery to a branch
      val selectedIndex: Int = this.deliveryTypeSelectionView.getSelectedIndex()
      val selectedType: String = if (selectedIndex >= 0) this.deliveryTypeSelectionView.items[selectedIndex].displayValue else ""
      if (selectedType == "1") {
         this.showAddressDelivery()
      } else {
         // Reads the same selected index as above; nothing changes it between the two reads.
         val branchIndex: Int = this.deliveryTypeSelectionView.getSelectedIndex()
         val branchType: String = if (branchIndex >= 0) this.deliveryTypeSelectionView.items[branchIndex].displayValue else ""
         if (branchType == "2") {
            this.showBranchDelivery()
         }
      }

      // Runs on every radio change and maps the checked button back to its delivery type entry to
      // decide which section to show.
      this.deliveryTypeSelectionView.setOnCheckChangedListener { group, checkedId ->
         // The last character of the button tag is the position in the delivery type list
         val tag = AppConnectInternal.getTag(group.findViewById<View>(checkedId)) as String
         val position: Int = tag.substring(tag.length - 1, tag.length).toInt()
         // The cast throws ClassCastException if the entry is not a DeliveryComboOutputData.
         val deliveryType = this.paracardFromOutput.deliveryTypeList[position] as DeliveryComboOutputData
         val nonAllowedReasonMessage = deliveryType.nonAllowedReasonMessage
         val allowed: Boolean = deliveryType.allowed
         // Only the first two positions are handled. When the chosen one is not allowed, its
         // reason is shown in a dismissable error dialog and the selection is moved to the other
         // position.
         if (position == 0) {
            if (!allowed) {
               this.getResources().getString(R.string.information_popup_title)
               val errorOutput = ErrorOutput()
               errorOutput.setExceptionInfo(nonAllowedReasonMessage)
               this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
               this.deliveryTypeSelectionView.selectIndex(1)
            } else {
               this.showAddressDelivery()
            }
         } else if (position == 1) {
            if (!allowed) {
               this.getResources().getString(R.string.information_popup_title)
               val errorOutput = ErrorOutput()
               errorOutput.setExceptionInfo(nonAllowedReasonMessage)
               this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
               this.deliveryTypeSelectionView.selectIndex(0)
            } else {
               this.showBranchDelivery()
            }
         }
      }
   }

   private fun showAddressDelivery() {
      // Resets the selector before refilling it, so a previous address choice is dropped each time
      // address delivery is shown.
      this.addressSelectorView.reset()
      this.setupAddressSelector(this.paracardFromOutput)
      this.addressSelectorView.setVisibility(View.VISIBLE)
      this.branchPickerView.setVisibility(View.GONE)
      this.branchDeliveryAddressPrefilledView.setVisibility(View.GONE)
   }

   private fun setupAddressSelector(output: DigitalCrossSellingParacardMobileOutput) {
      // With no saved addresses, a tap opens the no-address dialog instead of a list. Otherwise
      // the shared selector helper lists the addresses under the given route, and the choice comes
      // back through onActivityResult.
      if (output.deliveryAddresses.isNullOrEmpty()) {
         this.addressSelectorView.setOnClickListener { onAddressSelectorClicked(this) }
      } else {
         ActivityHelper.setupSelector(this, this.addressSelectorView, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), BaseRecyclerViewAdapter.ListContainerModel(false, "", output.deliveryAddresses, ""), "cs//appl/digitalcrossselling/creditcard/deliveryaddress")
      }
   }

   private fun showBranchDelivery() {
      // Clears the text, data source and data object so that a branch from an earlier visit to
      // this section is not kept.
      this.branchPickerView.clearText()
      this.branchPickerView.setDataSource(null)
      this.branchPickerView.setDataObject(null)
      // The picker button listener gets this activity and the picker. handleResult reads the
      // branch extras keyed by TransactionBranchCodeSelectActivity and fills this picker.
      this.branchPickerView.setPickerButtonClickedListener(`BaseTransactionActivity$1`(this, this, this.branchPickerView))
      this.branchPickerView.setVisibility(View.VISIBLE)
      this.branchPickerView.setLabelText(this.getResources().getString(R.string.dcs_credit_card_information_delivery_branch))
      this.addressSelectorView.setVisibility(View.GONE)
      this.branchDeliveryAddressPrefilledView.setVisibility(View.GONE)
      // When the picker loses focus with a value, the branch address is fetched and shown. If the
      // fetch fails, or if the field is empty, the prefilled address view is cleared and hidden.
      this.branchPickerView.focusChangedListener = ViewWithErrorView.FocusChangedListener { hasFocus ->
         if (!hasFocus) {
            val input = BranchAddressMobileInput()
            if (!ActivityHelper.isEmpty(this.branchPickerView.getValue())) {
               input.deliveryBranch = this.branchPickerView.getValue()
               AccountDetailNavigator(WeakReference(this)).launch(input, CardApplicationsDeliveryBranchService(), { bean ->
                  this.showBranchDeliveryAddress((bean as CardApplicationsDeliveryBranchMobileOutput).deliveryBranchAddress)
               }, { clearBranchDeliveryAddress(this) }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            } else {
               this.branchDeliveryAddressPrefilledView.setValueText("")
               this.branchDeliveryAddressPrefilledView.setVisibility(View.GONE)
            }
         }
      }
   }

   private fun showBranchDeliveryAddress(address: String?) {
      // A null or empty address leaves the view unchanged, so an address shown earlier stays
      // visible.
      if (address != null && address.length != 0) {
         this.branchDeliveryAddressPrefilledView.setValueText(address)
         this.branchDeliveryAddressPrefilledView.setVisibility(View.VISIBLE)
      }
   }

   override fun handleResult(intent: Intent?, data: Any?) {
      // Requires an intent with extras; a null intent or a null extras bundle throws
      // NullPointerException.
      val extras = intent!!.getExtras()!!
      val selectedBranch: String? = extras.getString(TransactionBranchCodeSelectActivity.branchCodeExtra)
      val selectedBranchInfo: String? = extras.getString(TransactionBranchCodeSelectActivity.searchKeyExtra)
      this.branchPickerView.setDataSource(data)
      this.branchPickerView.branchCode = selectedBranchInfo
      this.branchPickerView.setText(selectedBranch)
      // Fills the picker from the extras and validates it before the address lookup. Unlike the
      // focus path, a failed lookup has no fallback here, so a previously shown address is not
      // cleared.
      this.branchPickerView.validate()
      this.clearContentFocus()
      this.getWindow().setSoftInputMode(19)
      val input = BranchAddressMobileInput()
      input.deliveryBranch = selectedBranch
      AccountDetailNavigator(WeakReference(this)).launch(input, CardApplicationsDeliveryBranchService(), { bean ->
         this.showBranchDeliveryAddress((bean as CardApplicationsDeliveryBranchMobileOutput).deliveryBranchAddress)
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
   }

   override fun onSubmit() {
      // Runs the base submit step first, then builds the save input from the current screen state.
      super.onSubmit()
      val input = DigitalCrossSellingParacardSaveMobileInput()
      // Account and branch numbers are set only when the account selector holds a data object.
      if (this.accountConnectedToCard.getDataObject() != null) {
         input.accountNum = (this.accountConnectedToCard.getDataObject() as TransAccountMobileOutput).accountNum
         input.branchNum = (this.accountConnectedToCard.getDataObject() as TransAccountMobileOutput).branchNum
      }

      val selectedIndex: Int = this.deliveryTypeSelectionView.getSelectedIndex()
      val selectedType: String = if (selectedIndex >= 0) this.deliveryTypeSelectionView.items[selectedIndex].displayValue else ""
      // Delivery type and address are filled only for the address type, and the branch only for
      // the branch type. When the type is neither, the input carries no delivery fields.
      if (selectedType == "1") {
         val deliveryTypeIndex: Int = this.deliveryTypeSelectionView.getSelectedIndex()
         input.deliveryType = if (deliveryTypeIndex >= 0) this.deliveryTypeSelectionView.items[deliveryTypeIndex].displayValue else ""
         if (this.addressSelectorView.getVisibility() == View.VISIBLE) {
            // Sends the selected item's displayValue as the address; with no selection this is
            // null.
            input.deliveryAddress = (this.addressSelectorView.getDataObject() as ComboOutputData?)?.displayValue
            // For example, choosing the entry whose value equals workAddressType, while the output
            // has a validation message and isWorkAdressSelected is false, adds an EqualToValidator
            // built from the current text. If validation then fails, submit returns before
            // anything is saved.
            if (input.deliveryAddress == this.workAddressType && this.paracardFromOutput.workingSelectionOnDeliveryAddressValidationMessage != null && !this.paracardFromOutput.isWorkAdressSelected) {
               val addressText = this.addressSelectorView.getValue()
               val validationMessage = this.paracardFromOutput.workingSelectionOnDeliveryAddressValidationMessage
               this.addressSelectorView.addValidator(EqualToValidator(addressText, validationMessage))
               if (!this.addressSelectorView.validate()) {
                  return
               }
            }
         }
      } else {
         val branchIndex: Int = this.deliveryTypeSelectionView.getSelectedIndex()
         val branchType: String = if (branchIndex >= 0) this.deliveryTypeSelectionView.items[branchIndex].displayValue else ""
         if (branchType == "2") {
            val deliveryTypeIndex: Int = this.deliveryTypeSelectionView.getSelectedIndex()
            input.deliveryType = if (deliveryTypeIndex >= 0) this.deliveryTypeSelectionView.items[deliveryTypeIndex].displayValue else ""
            // The branch is read only while the picker is visible, so a hidden picker sends no
            // branch.
            if (this.branchPickerView.getVisibility() == View.VISIBLE) {
               input.deliveryBranch = this.branchPickerView.getValue()
            }
         }
      }

      // The checkbox state is sent as is, whichever delivery type is chosen.
      input.openForOnlineShopping = this.internetShopping.checkBox.isChecked()
      // The save input is sent whether or not delivery fields were filled. On success startStepper
      // moves to the next page; with a null failure callback, errors use only the default
      // handling.
      AccountDetailNavigator(WeakReference(this)).launch(
         input,
         DigitalCrossSellingParacardSaveService(),
         { startStepper(this) },
         null,
         ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
      )
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // Reads the selection from SessionStore rather than from the result intent; a missing index
      // leaves -1.
      var selectedIndex: Int = -1
      if (resultCode == RESULT_OK) {
         val selectedItem: Any? = SessionStore.get(CardSelectionKeys.SELECTED_ITEM)
         val selectedPosition: Any? = SessionStore.get(CardSelectionKeys.SELECTED_INDEX)
         if (selectedPosition != null) {
            // The stored index must be an Int, or this cast throws ClassCastException.
            selectedIndex = selectedPosition as Int
         }

         val selectedList: Any? = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER)
         // Only request code 2034 with both an item and a container present updates the address
         // selector. Other codes still read the store but change nothing.
         if (requestCode == 2034 && selectedItem != null && selectedList != null) {
            ActivityHelper.applySelection(this.addressSelectorView, selectedItem, selectedList, selectedIndex)
         }
      }
   }

   companion object {
      @JvmStatic
      fun dismissDialog(dialog: GTDialog) {
         dialog.dismiss()
      }

      @JvmStatic
      fun clearBranchDeliveryAddress(activity: DigitalCrossSellingParacardStepActivity) {
         activity.branchDeliveryAddressPrefilledView.setValueText("")
         activity.branchDeliveryAddressPrefilledView.setVisibility(View.GONE)
      }

      @JvmStatic
      fun startStepper(activity: DigitalCrossSellingParacardStepActivity) {
         DigitalCrossSellingNavigationHelper.startStepper(activity.paracardFromOutput.stepper!!, activity)
      }

      @JvmStatic
      fun onAddressSelectorClicked(activity: DigitalCrossSellingParacardStepActivity) {
         activity.clearContentFocus()
         if (SessionManager.getInstance().currentUserInfo.corporate) {
            val title: String = activity.getResources().getString(R.string.warning)
            val message: String = activity.getResources().getString(R.string.corporate_err_no_address)
            val dialog: GTDialog = GTDialog.newInstance(title, message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT)
            // Adds the warning image flag to the dialog arguments; if the arguments are null, the
            // flag is skipped.
            dialog.getArguments()?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)

            dialog.buttonListener = GTDialog.ButtonListener { dismissDialog(dialog) }
            dialog.show(activity.supportFragmentManager, "NO_ADDRESS_ERROR_DIALOG")
         } else {
            val title: String = activity.getResources().getString(R.string.warning)
            val message: String = activity.getResources().getString(R.string.err_no_address_define_address_hgs)
            val dialog: GTDialog = GTDialog.newInstanceWithButtons(title, message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel))
            dialog.getArguments()?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)

            dialog.buttonListener = GTDialog.ButtonListener { which ->
               if (which == -1) {
                  // Load the address entry data and open the new address page
                  AccountDetailNavigator(WeakReference(activity)).launch(null, AddressEntryBinding(), { bean ->
                     val parameters = InstantNewAddressPageInitializationParameters()
                     // The address entry result must be an AddressEntryOutput, or the cast throws
                     // ClassCastException. The new address page opens as a home address operation.
                     parameters.entryOutput = bean as AddressEntryOutput
                     parameters.isHomeAddressOperation = true
                     AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//instant/address/new", parameters, false)
                  }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
               } else {
                  dialog.dismiss()
               }
            }
            dialog.show(activity.supportFragmentManager, "NO_ADDRESS_ERROR_DIALOG")
         }
      }
   }
}
