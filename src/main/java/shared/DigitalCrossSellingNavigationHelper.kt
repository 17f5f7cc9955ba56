package shared

import app.core.AccountDetailNavigator
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingStepperInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingStepperMobileOutput
import com.solrotro.pfm.activity.base.BaseActivity
import java.lang.ref.WeakReference

/**
 * Moves a digital cross-selling application on to the step the service names.
 */
object DigitalCrossSellingNavigationHelper {

    /**
     * Opens the step page whose URL the stepper's pageName holds, with the stepper's page number,
     * so the page marks its place on its stepper.
     */
    @JvmStatic
    fun startStepper(stepper: DigitalCrossSellingStepperMobileOutput, activity: BaseActivity) {
        AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate(stepper.pageName, DigitalCrossSellingStepperInput(stepper.pageNumber), true)
    }
}
