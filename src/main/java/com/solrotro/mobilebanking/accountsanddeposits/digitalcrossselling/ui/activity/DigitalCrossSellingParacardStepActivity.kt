package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.content.Intent
import android.view.View
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.application.GBApplication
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
import o.`CallImpl$DTMFTask`
import o.`CallImpl$SDPState`
import o.FragmentState
import o.FutureScheduler
import o.`GooglePlayServicesClient$GooglePlayServicesInfo`
import o.addDateInSeconds
import o.ensureLocalMediaStream
import o.getAllIds
import o.getPreferredCaptureFrameRate
import o.getRecentEventCountList
import o.matchStartAndEnd
import o.performStop
import o.performViewCreated
import o.restoreChildFragmentState
import o.setAlignmentMode
import o.setAllowEnterTransitionOverlap
import o.setExitTransition
import o.setPartnerParameters
import o.setRemoteDisplayName
import o.updateStatusAndCallback

/**
 * Stepper step of the digital cross-selling paracard application. It picks the account linked to
 * the card, delivery to an address or a branch, and the online shopping flag, then sends them as a
 * DigitalCrossSellingParacardSaveMobileInput.
 */
class DigitalCrossSellingParacardStepActivity : BaseTransactionActivity(), FragmentState {
   lateinit var screenBinding: FutureScheduler
   lateinit var accountConnectedToCard: AccountSelectorView
   lateinit var deliveryTypeSelectionView: RadioButtonView
   lateinit var addressSelectorView: SelectorView
   lateinit var branchPickerView: BranchPickerView
   lateinit var branchDeliveryAddressPrefilledView: PrefilledSimpleViewWithHeader
   lateinit var internetShopping: CheckBoxErrorView
   lateinit var paracardFromOutput: DigitalCrossSellingParacardMobileOutput
   /**
    * Address code compared with the selected delivery address. It triggers the work address
    * validation before sending.
    */
   private val workAddressType: String = "I"
   private var stepperInput: DigitalCrossSellingStepperInput? = null
   private val defaultSelectedIndex: Int = -1

   override fun isPlayable(): View {
      this.screenBinding = FutureScheduler.RemoteActionCompatParcelizer(this.getLayoutInflater())
      this.accountConnectedToCard = this.screenBinding.getDescription
      this.deliveryTypeSelectionView = this.screenBinding.getMediaId
      this.addressSelectorView = this.screenBinding.read
      this.branchPickerView = this.screenBinding.fromMediaItem
      this.branchDeliveryAddressPrefilledView = this.screenBinding.`MediaBrowserCompat$MediaItem`
      this.internetShopping = this.screenBinding.describeContents
      val stepperView: StepperView = this.screenBinding.`MediaBrowserCompat$ItemReceiver`
      // The stepper is set up only when the output carries a page count. Without one it is left as
      // it is.
      val pageCount: Int? = this.paracardFromOutput.stepper?.pageCount
      if (pageCount != null) {
         stepperView.IconCompatParcelizer(this, pageCount)
      }

      val previousPageNumber: Int? = this.stepperInput?.previousPageNumber
      if (previousPageNumber != null) {
         // Positive page numbers are moved down by one, so 3 sets step 2. A value of 0 or below is
         // passed through unchanged.
         if (previousPageNumber > 0) {
            stepperView.setStep(previousPageNumber - 1)
         } else {
            stepperView.setStep(previousPageNumber)
         }
      }

      val accountCardContainer = AccountCardMobileContainerOutput()
      accountCardContainer.accountContainer = this.paracardFromOutput.accountModel
      this.accountConnectedToCard.setAccountCardContainer(accountCardContainer, restoreChildFragmentState.setBackgroundResource)
      val selectedAccount: Any? = setPartnerParameters.read(accountCardContainer)
      // With no selected account, neither the value text nor the selected index is set.
      if (selectedAccount != null) {
         if (selectedAccount is TransAccountMobileOutput) {
            this.accountConnectedToCard.setValueText(selectedAccount.formattedAccountText, this.getResources().getString(R.string.my_accounts_available_balance) + ": " + selectedAccount.availableBalanceFormatted + " " + selectedAccount.currency)
            this.accountConnectedToCard.setDataObject(selectedAccount)
         }

         val selectedIndex: Int = setPartnerParameters.RemoteActionCompatParcelizer(accountCardContainer)
         this.accountConnectedToCard.setSelectedIndex(selectedIndex)
      }

      this.setupDeliveryTypeSelection()
      return this.screenBinding.`MediaBrowserCompat$CustomActionResultReceiver`
   }

   override fun read(bean: BaseOutputBean?, stepperBean: BaseOutputBean?) {
      // This must run before isPlayable, which reads paracardFromOutput. A bean of another type
      // throws ClassCastException here.
      this.paracardFromOutput = bean as DigitalCrossSellingParacardMobileOutput
      // Any other stepper bean is ignored. stepperInput then stays null and no step is restored.
      if (stepperBean is DigitalCrossSellingStepperInput) {
         this.stepperInput = stepperBean
      }
   }

   override fun g_(): performViewCreated {
      // The no-data page applies when there are no delivery addresses.
      val noDataInfo = performViewCreated(this.paracardFromOutput.deliveryAddresses.size <= 0, this.getString(R.string.err_no_account_debit_card_application), R.drawable.no_data_accounts, true)
      noDataInfo.write = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
      noDataInfo.isBrowsable = true
      return noDataInfo
   }

   private fun setupDeliveryTypeSelection() {
      this.deliveryTypeSelectionView.setDataObject(addDateInSeconds.`MediaBrowserCompat$CustomActionResultReceiver`(this.paracardFromOutput.deliveryTypeList))
      // Preselect the first allowed delivery type
      var index = 0
      // If no delivery type is allowed, nothing is checked. The checked index then gives "", so
      // neither the address nor the branch views are shown.
      for (deliveryType in this.paracardFromOutput.deliveryTypeList) {
         if (deliveryType.allowed) {
            this.deliveryTypeSelectionView.setCheckedWithButtonIndex(index)
            break
         }

         index++
      }

      // Delivery type "1" is delivery to an address, "2" is delivery to a branch
      val selectedIndex: Int = this.deliveryTypeSelectionView.`MediaBrowserCompat$ItemReceiver`()
      val selectedType: String = if (selectedIndex >= 0) this.deliveryTypeSelectionView.fromMediaItemList_3[selectedIndex].displayValue else ""
      if (selectedType == "1") {
         this.showAddressDelivery()
      } else {
         val branchIndex: Int = this.deliveryTypeSelectionView.`MediaBrowserCompat$ItemReceiver`()
         val branchType: String = if (branchIndex >= 0) this.deliveryTypeSelectionView.fromMediaItemList_3[branchIndex].displayValue else ""
         if (branchType == "2") {
            this.showBranchDelivery()
         }
      }

      this.deliveryTypeSelectionView.setOnCheckChangedListener { group, checkedId ->
         // The last character of the button tag is the position in the delivery type list
         val tag = AppConnectInternal.getTag(group.findViewById<View>(checkedId)) as String
         // Only one character is read, so this works for positions 0 to 9. A tag ending in a
         // non-digit throws NumberFormatException.
         val position: Int = tag.substring(tag.length - 1, tag.length).toInt()
         val deliveryType = this.paracardFromOutput.deliveryTypeList[position] as DeliveryComboOutputData
         val nonAllowedReasonMessage = deliveryType.nonAllowedReasonMessage
         val allowed: Boolean = deliveryType.allowed
         // Only positions 0 and 1 are handled. A disallowed choice shows its reason and re-checks
         // the other button, which runs this listener again for that position.
         if (position == 0) {
            if (!allowed) {
               this.getResources().getString(R.string.information_popup_title)
               val errorOutput = ErrorOutput()
               errorOutput.setExceptionInfo(nonAllowedReasonMessage)
               this.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS)
               this.deliveryTypeSelectionView.setCheckedWithButtonIndex(1)
            } else {
               this.showAddressDelivery()
            }
         } else if (position == 1) {
            if (!allowed) {
               this.getResources().getString(R.string.information_popup_title)
               val errorOutput = ErrorOutput()
               errorOutput.setExceptionInfo(nonAllowedReasonMessage)
               this.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS)
               this.deliveryTypeSelectionView.setCheckedWithButtonIndex(0)
            } else {
               this.showBranchDelivery()
            }
         }
      }
   }

   private fun showAddressDelivery() {
      this.addressSelectorView.`MediaBrowserCompat$CustomActionResultReceiver`()
      this.setupAddressSelector(this.paracardFromOutput)
      // 0 is View.VISIBLE and 8 is View.GONE. Only the address selector stays shown.
      this.addressSelectorView.setVisibility(0)
      this.branchPickerView.setVisibility(8)
      this.branchDeliveryAddressPrefilledView.setVisibility(8)
   }

   private fun setupAddressSelector(output: DigitalCrossSellingParacardMobileOutput) {
      // With no addresses, the selector gets a click listener instead of a selection list.
      if (output.deliveryAddresses.isNullOrEmpty()) {
         this.addressSelectorView.setOnClickListener(setRemoteDisplayName(this))
      } else {
         ensureLocalMediaStream.RemoteActionCompatParcelizer(this, this.addressSelectorView, output.deliveryAddresses, CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/digitalcrossselling/creditcard/deliveryaddress")
      }
   }

   private fun showBranchDelivery() {
      this.branchPickerView.getMediaId()
      // Clears any earlier branch choice, so a switch back to branch delivery starts empty.
      this.branchPickerView.setDataSource(null)
      this.branchPickerView.setDataObject(null)
      val branchListType = this.paracardFromOutput.branchListType
      this.branchPickerView.setPickerButtonClickedListener(`BaseTransactionActivity$1`(this, branchListType, 0, this.branchPickerView, this))
      this.branchPickerView.setVisibility(0)
      this.branchPickerView.setHeaderText(this.getResources().getString(R.string.dcs_credit_card_information_delivery_branch))
      this.addressSelectorView.setVisibility(8)
      this.branchDeliveryAddressPrefilledView.setVisibility(8)
      // Runs when the picker loses focus. If the check on the entered branch text fails, that
      // branch's address is fetched; otherwise the prefilled address is cleared and hidden.
      this.branchPickerView.newThumbRating = { hasFocus ->
         if (!hasFocus) {
            val input = BranchAddressMobileInput()
            if (!getRecentEventCountList.write(this.branchPickerView.write())) {
               input.deliveryBranch = this.branchPickerView.write()
               setAlignmentMode(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(input, matchStartAndEnd(), { bean ->
                  this.showBranchDeliveryAddress((bean as CardApplicationsDeliveryBranchMobileOutput).deliveryBranchAddress)
               }, `CallImpl$DTMFTask`(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            } else {
               this.branchDeliveryAddressPrefilledView.setValueText("")
               this.branchDeliveryAddressPrefilledView.setVisibility(8)
            }
         }
      }
   }

   private fun showBranchDeliveryAddress(address: String?) {
      // A null or empty address leaves the prefilled view unchanged rather than hiding it.
      if (address != null && address.length != 0) {
         this.branchDeliveryAddressPrefilledView.setValueText(address)
         this.branchDeliveryAddressPrefilledView.setVisibility(0)
      }
   }

   override fun RemoteActionCompatParcelizer(intent: Intent?, data: Any?) {
      // Both the intent and its extras are required here. A null either way throws
      // NullPointerException.
      val extras = intent!!.getExtras()!!
      val selectedBranch: String? = extras.getString(TransactionBranchCodeSelectActivity.fromMediaItem)
      val selectedBranchInfo: String? = extras.getString(TransactionBranchCodeSelectActivity.isBrowsable)
      this.branchPickerView.setDataSource(data)
      this.branchPickerView.IconCompatParcelizer = selectedBranchInfo
      this.branchPickerView.setText(selectedBranch)
      this.branchPickerView.fromMediaItemList()
      GBApplication.`MediaBrowserCompat$MediaItem`()
      // 19 is SOFT_INPUT_ADJUST_RESIZE (16) combined with SOFT_INPUT_STATE_ALWAYS_HIDDEN (3).
      this.getWindow().setSoftInputMode(19)
      val input = BranchAddressMobileInput()
      input.deliveryBranch = selectedBranch
      // Unlike the focus-loss lookup, this request passes no error callback.
      setAlignmentMode(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(input, matchStartAndEnd(), { bean ->
         this.showBranchDeliveryAddress((bean as CardApplicationsDeliveryBranchMobileOutput).deliveryBranchAddress)
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
   }

   override fun getMediaId() {
      // The base step handling runs before the save input is built.
      super.getMediaId()
      val input = DigitalCrossSellingParacardSaveMobileInput()
      // Account fields are filled only when an account is selected. The object must be a
      // TransAccountMobileOutput, or the cast throws.
      if (this.accountConnectedToCard.A_() != null) {
         input.accountNum = (this.accountConnectedToCard.A_() as TransAccountMobileOutput).accountNum
         input.branchNum = (this.accountConnectedToCard.A_() as TransAccountMobileOutput).branchNum
      }

      val selectedIndex: Int = this.deliveryTypeSelectionView.`MediaBrowserCompat$ItemReceiver`()
      val selectedType: String = if (selectedIndex >= 0) this.deliveryTypeSelectionView.fromMediaItemList_3[selectedIndex].displayValue else ""
      if (selectedType == "1") {
         val deliveryTypeIndex: Int = this.deliveryTypeSelectionView.`MediaBrowserCompat$ItemReceiver`()
         input.deliveryType = if (deliveryTypeIndex >= 0) this.deliveryTypeSelectionView.fromMediaItemList_3[deliveryTypeIndex].displayValue else ""
         // The address is sent only while its selector is visible.
         if (this.addressSelectorView.getVisibility() == 0) {
            input.deliveryAddress = ensureLocalMediaStream.RemoteActionCompatParcelizer(this.addressSelectorView.A_())
            // Work address chosen while the output carries a validation message and has not marked
            // it selected. The message is shown on the selector, and nothing is sent if the
            // selector's check returns false.
            if (input.deliveryAddress == this.workAddressType && this.paracardFromOutput.workingSelectionOnDeliveryAddressValidationMessage != null && !this.paracardFromOutput.isWorkAdressSelected) {
               val addressText = this.addressSelectorView.write()
               val validationMessage = this.paracardFromOutput.workingSelectionOnDeliveryAddressValidationMessage
               this.addressSelectorView.RemoteActionCompatParcelizer(`GooglePlayServicesClient$GooglePlayServicesInfo`(addressText, validationMessage))
               if (!this.addressSelectorView.fromMediaItemList()) {
                  return
               }
            }
         }
      } else {
         val branchIndex: Int = this.deliveryTypeSelectionView.`MediaBrowserCompat$ItemReceiver`()
         val branchType: String = if (branchIndex >= 0) this.deliveryTypeSelectionView.fromMediaItemList_3[branchIndex].displayValue else ""
         if (branchType == "2") {
            val deliveryTypeIndex: Int = this.deliveryTypeSelectionView.`MediaBrowserCompat$ItemReceiver`()
            input.deliveryType = if (deliveryTypeIndex >= 0) this.deliveryTypeSelectionView.fromMediaItemList_3[deliveryTypeIndex].displayValue else ""
            // The branch is sent only while the picker is visible. A type other than "1" or "2"
            // sends no delivery type at all.
            if (this.branchPickerView.getVisibility() == 0) {
               input.deliveryBranch = this.branchPickerView.write()
            }
         }
      }

      // Sent on every submission, whichever delivery type is chosen.
      input.openForOnlineShopping = this.internetShopping.read.isChecked()
      setAlignmentMode(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(
         input,
         getPreferredCaptureFrameRate(),
         `CallImpl$SDPState`(this),
         null,
         ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
      )
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      var selectedIndex: Int = -1
      // -1 is Activity.RESULT_OK. Cancelled results are ignored.
      if (resultCode == -1) {
         val selectedItem: Any? = setExitTransition.write(setAllowEnterTransitionOverlap.fromMediaItem)
         val selectedPosition: Any? = setExitTransition.write(setAllowEnterTransitionOverlap.`MediaBrowserCompat$MediaItem`)
         // With no position returned, selectedIndex stays -1.
         if (selectedPosition != null) {
            selectedIndex = selectedPosition as Int
         }

         val selectedList: Any? = setExitTransition.write(setAllowEnterTransitionOverlap.read)
         // Only request 2034 is applied to the address selector, and only when both the item and
         // the list are present.
         if (requestCode == 2034 && selectedItem != null && selectedList != null) {
            ensureLocalMediaStream.`MediaBrowserCompat$CustomActionResultReceiver`(this.addressSelectorView, selectedItem, selectedList, selectedIndex)
         }
      }
   }

   companion object {
      @JvmStatic
      fun `MediaBrowserCompat$CustomActionResultReceiver`(dialog: GTDialog) {
         dialog.dismiss()
      }

      @JvmStatic
      fun `MediaBrowserCompat$CustomActionResultReceiver`(activity: DigitalCrossSellingParacardStepActivity) {
         // Same reset as when the entered branch text is cleared: empty value, view gone.
         activity.branchDeliveryAddressPrefilledView.setValueText("")
         activity.branchDeliveryAddressPrefilledView.setVisibility(8)
      }

      @JvmStatic
      fun read(activity: DigitalCrossSellingParacardStepActivity) {
         // stepper must be present here, or the !! throws.
         ensureLocalMediaStream.RemoteActionCompatParcelizer(activity.paracardFromOutput.stepper!!, activity)
      }

      @JvmStatic
      fun write(activity: DigitalCrossSellingParacardStepActivity) {
         activity.getToken()
         // Corporate users get an OK-only warning. Other users may go on to define a new address.
         if (performStop.write().`MediaBrowserCompat$CustomActionResultReceiver`.corporate) {
            val title: String = activity.getResources().getString(R.string.warning)
            val message: String = activity.getResources().getString(R.string.corporate_err_no_address)
            val dialog: GTDialog = GTDialog.write(title, message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT)
            dialog.getArguments()?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)

            dialog.IconCompatParcelizer = updateStatusAndCallback(dialog)
            dialog.show(activity.describeContents(), "NO_ADDRESS_ERROR_DIALOG")
         } else {
            val title: String = activity.getResources().getString(R.string.warning)
            val message: String = activity.getResources().getString(R.string.err_no_address_define_address_hgs)
            val dialog: GTDialog = GTDialog.IconCompatParcelizer(title, message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel))
            dialog.getArguments()?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)

            // -1 is DialogInterface.BUTTON_POSITIVE. Any other button just dismisses the dialog.
            dialog.IconCompatParcelizer = { which ->
               if (which == -1) {
                  // Load the address entry data and open the new address page
                  setAlignmentMode(WeakReference(activity)).`MediaBrowserCompat$CustomActionResultReceiver`(null, getAllIds(), { bean ->
                     val parameters = InstantNewAddressPageInitializationParameters()
                     parameters.entryOutput = bean as AddressEntryOutput
                     // The new address is entered as a home address operation.
                     parameters.isHomeAddressOperation = true
                     setAlignmentMode(WeakReference(activity)).write("cs//instant/address/new", parameters, false)
                  }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
               } else {
                  dialog.dismiss()
               }
            }
            dialog.show(activity.describeContents(), "NO_ADDRESS_ERROR_DIALOG")
         }
      }
   }
}
