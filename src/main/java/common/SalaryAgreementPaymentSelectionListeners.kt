package common

import android.view.View
import app.core.ComboPickerDialog
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.pfm.activity.salarycustomer.agreement.SalaryAgreementPromotionPaymentSelectionActivity

/*
 * The salary agreement promotion payment page's listeners (SalaryAgreementPromotionPaymentSelectionActivity):
 * each selector's tap opens its picker, each picker's choice goes to the page's handler, and the
 * package proposal's answer goes on to the confirm step.
 */

class PaymentPartyClickListener(private val activity: SalaryAgreementPromotionPaymentSelectionActivity) : View.OnClickListener {
    override fun onClick(v: View?) = SalaryAgreementPromotionPaymentSelectionActivity.showPaymentPartyDialog(activity)
}

class PaymentMethodClickListener(private val activity: SalaryAgreementPromotionPaymentSelectionActivity) : View.OnClickListener {
    override fun onClick(v: View?) = SalaryAgreementPromotionPaymentSelectionActivity.showPaymentMethodDialog(activity)
}

class PaymentFrequencyClickListener(private val activity: SalaryAgreementPromotionPaymentSelectionActivity) : View.OnClickListener {
    override fun onClick(v: View?) = SalaryAgreementPromotionPaymentSelectionActivity.showPaymentFrequencyDialog(activity)
}

/** The payer (the firm "K" or the person "P"). */
class PaymentPartyItemSelectListener(private val activity: SalaryAgreementPromotionPaymentSelectionActivity) : ComboPickerDialog.ComboItemSelectListener {
    override fun onItemSelected(position: Int, item: Any?) = SalaryAgreementPromotionPaymentSelectionActivity.onPaymentPartySelected(activity, position)
}

/** A payment method of the firm's list. */
class PaymentMethodItemSelectListener(private val activity: SalaryAgreementPromotionPaymentSelectionActivity) : ComboPickerDialog.ComboItemSelectListener {
    override fun onItemSelected(position: Int, item: Any?) = SalaryAgreementPromotionPaymentSelectionActivity.onPaymentMethodItemSelected(activity, position)
}

/** A payment method of the person's list. */
class PersonalPaymentMethodItemSelectListener(private val activity: SalaryAgreementPromotionPaymentSelectionActivity) : ComboPickerDialog.ComboItemSelectListener {
    override fun onItemSelected(position: Int, item: Any?) = SalaryAgreementPromotionPaymentSelectionActivity.onPaymentMethodSelected(activity, position)
}

class FrequencyItemSelectListener(private val activity: SalaryAgreementPromotionPaymentSelectionActivity) : ComboPickerDialog.ComboItemSelectListener {
    override fun onItemSelected(position: Int, item: Any?) = SalaryAgreementPromotionPaymentSelectionActivity.onPaymentFrequencySelected(activity, position)
}

/** The package proposal accepted the chosen payment: the agreement goes on to its confirm step. */
class ServiceErrorHandler(private val activity: SalaryAgreementPromotionPaymentSelectionActivity) : ServiceLauncher.SuccessCallback {
    override fun onSuccess(baseOutputBean: BaseOutputBean?) = SalaryAgreementPromotionPaymentSelectionActivity.submitConfirmation(activity)
}
