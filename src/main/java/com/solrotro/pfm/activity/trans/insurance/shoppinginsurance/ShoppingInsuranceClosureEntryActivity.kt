/*
 * Lets the user pick a reason for closing a shopping insurance policy and passes it on to a
 * confirmation page. applySavedData stores the service output, and createContentView turns its
 * reason list into radio options. applySavedData therefore has to run before the view is built, or
 * the list comes out empty. Checking an option runs showTerminateButton, which reveals the
 * terminate button and binds it to submitCancellation. That method reads the checked index and
 * launches the confirm page. The companion helpers reach the private view fields through the
 * activity passed in.
 */
package com.solrotro.pfm.activity.trans.insurance.shoppinginsurance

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
import com.solrotro.pfm.input.accountsandproducts.insurance.shopping.ShoppingInsuranceCancelConfirmMobileInput
import com.solrotro.pfm.output.accountsandproducts.insurance.shoppinginsurance.ShoppingInsuranceReasonsMobileOutput
import java.lang.ref.WeakReference
import java.util.ArrayList
import app.core.AccountDetailNavigator
import app.core.IntValued

/**
 * Entry screen for closing a shopping insurance policy: the user picks a cancellation reason
 * and confirms the termination.
 */
class ShoppingInsuranceClosureEntryActivity : BaseTransactionEntryActivity() {

      private var rootView: View? = null
      /**
       * Stays null until applySavedData runs; while it is null, createContentView builds no
       * options.
       */
      private var reasonsOutput: ShoppingInsuranceReasonsMobileOutput? = null
      private var reasonSelection: RadioButtonView? = null
      /**
       * Only showTerminateButton makes this button visible and gives it its text and click
       * handler.
       */
      private var terminateButton: GBButton? = null

      /**
       * Keeps the cancellation reasons returned by the service for building the screen.
       */
      override fun applySavedData(
            baseOutputBean: BaseOutputBean?,
            baseOutputBean2: BaseOutputBean?
      ) {
         reasonsOutput = baseOutputBean as ShoppingInsuranceReasonsMobileOutput
      }

      /**
       * Builds the reason list; the terminate button is shown once a reason is picked.
       */
      override fun createContentView(): View? {
                  rootView =
                        LayoutInflater.from(this).inflate(R.layout.shopping_insurance_closure_entry, null)
                  reasonSelection = rootView?.let { AppConnectInternal.findViewById(it, R.id.cancellationReasonSelection) } as RadioButtonView
                  terminateButton = rootView?.let { AppConnectInternal.findViewById(it, R.id.cancellationReasonButton) } as GBButton

                  val dataItemList = ArrayList<ComboItem>()

                  // A null output or null list gives no options rather than an error; items are
                  // added in the order the service sent them.
                  for (comboOutputData in reasonsOutput?.reasonList ?: emptyList()) {
                        val dataItem = ComboItem()
                        dataItem.displayName =comboOutputData.displayName
                        dataItem.displayValue = comboOutputData.displayValue
                        dataItem.selectedItem = comboOutputData.selectedItem
                        dataItemList.add(dataItem)
                  }

                  reasonSelection?.setDataObject(dataItemList)
                  reasonSelection?.required = true
                  // Fires on every check change; repeated calls only reapply the same visibility,
                  // text and click handler, so the button state does not change however often the
                  // reason changes.
                  reasonSelection?.setOnCheckChangedListener { _, _ -> showTerminateButton(this) }
                  return this.rootView
      }

      /**
       * The base submit button stays hidden, so this screen moves on only through the terminate
       * button.
       */
      override fun isSubmitButtonHidden(): Boolean = true

      override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_NONE

      companion object {

            fun showTerminateButton(activity: ShoppingInsuranceClosureEntryActivity) {

                  val terminateButton = activity.terminateButton
                  // Does nothing while the button is still null, before createContentView has run.
                  terminateButton?.let { button ->
                        button.visibility = View.VISIBLE
                        button.setText(R.string.button_text_terminate_policy)
                        button.setOnClickListener { submitCancellation(activity) }
                  }
            }

            /**
             * Sends the selected reason to the closure confirmation service; an empty value is
             * sent when nothing is checked.
             */
            fun submitCancellation(activity: ShoppingInsuranceClosureEntryActivity) {

            // Null if the radio group was never built, an empty string if nothing is checked; with
            // the second option checked, index 1 gives items[1].displayValue.
            val checkedRadioButtonValue = activity.reasonSelection?.let {
                  val n = it.getSelectedIndex()
                  if (n >= 0) it.items[n].displayValue else ""

            }
            // The navigator gets the activity only through a weak reference, so it does not keep
            // the screen from being garbage collected; the chosen value goes along with the
            // closure-confirm path.
            AccountDetailNavigator(WeakReference(activity))
                  .launchConfirmPage("cs//appl/insurance/shopping/closureconfirm", null,
                        ShoppingInsuranceCancelConfirmMobileInput(checkedRadioButtonValue) as BaseGsonInput, null, null, null, true)
            }
      }
}
