/*
 * Lets the user close an SME insurance policy: applySavedData keeps the SME reasons output, and
 * createContentView turns its reason list into radio options. Any check reveals the terminate
 * button, and a click sends the chosen value to the SME closure-confirm page. The screen inflates
 * the same layout and looks up the same view ids as the shopping insurance screen, so both depend
 * on that layout keeping those ids.
 */
package com.solrotro.pfm.activity.trans.insurance.smeinsuranceclosure

import android.view.LayoutInflater
import android.view.View
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.insurance.smeinsurance.SmeInsuranceCancelConfirmMobileInput
import com.solrotro.pfm.output.accountsandproducts.insurance.smeinsurance.SmeInsuranceReasonsMobileOutput
import java.lang.ref.WeakReference
import java.util.ArrayList
import app.core.AccountDetailNavigator
import app.core.IntValued

class SmeInsuranceClosureEntryActivity : BaseTransactionEntryActivity() {
   /**
    * Null until applySavedData runs, in which case createContentView builds an empty option list.
    */
   private var reasonsOutput: SmeInsuranceReasonsMobileOutput? = null
   private var reasonSelection: RadioButtonView? = null
   private var rootView: View? = null
   private var terminateButton: GBButton? = null
   override fun applySavedData(
      baseOutputBean: BaseOutputBean?,
      baseOutputBean2: BaseOutputBean?
   ) {
      // Only the first output is cast and kept; the second is not read.
      reasonsOutput = baseOutputBean as SmeInsuranceReasonsMobileOutput
   }

   // The terminate button is shown once a reason is picked.
   override fun createContentView(): View? {
         rootView = LayoutInflater.from(this).inflate(R.layout.shopping_insurance_closure_entry, null)
         reasonSelection = rootView?.let { AppConnectInternal.findViewById(it, R.id.cancellationReasonSelection) } as RadioButtonView
         terminateButton = rootView?.let { AppConnectInternal.findViewById(it, R.id.cancellationReasonButton) } as GBButton
         val dataItemList = ArrayList<ComboItem>()
         // Reasons are copied field by field, in the order the service sent them, into ComboItem
         // objects for the radio widget.
         for (comboOutputData in reasonsOutput?.reasonList ?: emptyList()) {
            val dataItem = ComboItem()
            dataItem.displayName =comboOutputData.displayName
            dataItem.displayValue = comboOutputData.displayValue
            dataItem.selectedItem = comboOutputData.selectedItem
            dataItemList.add(dataItem)
         }
         reasonSelection?.setDataObject(dataItemList)
         reasonSelection?.required = true
         // Each check change reruns showTerminateButton, which only reapplies the same button
         // state.
         reasonSelection?.setOnCheckChangedListener { _, _ -> showTerminateButton(this) }
         return rootView
   }
   /**
    * Hides the base submit button, so the terminate button is how this step moves on.
    */
   override fun isSubmitButtonHidden(): Boolean = true
   override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_NONE
   companion object {
      fun showTerminateButton(activity: SmeInsuranceClosureEntryActivity) {

         // The run block is skipped while the button is null, before createContentView has run.
         activity.terminateButton?.run{
            visibility = View.VISIBLE
            setText(R.string.button_text_terminate_policy)
            setOnClickListener { submitCancellation(activity) }
         }
      }
      fun submitCancellation(activity: SmeInsuranceClosureEntryActivity) {
         // Null if the radio group is missing and an empty string with nothing checked; index 0
         // sends the first reason's displayValue.
         val checkedRadioButtonValue = activity.reasonSelection?.let {
            val n = it.getSelectedIndex()
            if (n >= 0) it.items[n].displayValue else ""

         }
         // The weak reference keeps the navigator from holding the activity alive; the SME
         // closure-confirm path is launched with the chosen value.
         AccountDetailNavigator(WeakReference(activity))
            .launchConfirmPage("cs//appl/insurance/sme/closureconfirm", null,
               SmeInsuranceCancelConfirmMobileInput(checkedRadioButtonValue) as BaseGsonInput, null, null, null, true)
      }
   }
}
