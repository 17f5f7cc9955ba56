package o

import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingApplicationStatusActivity

/**
 * A failed status refresh of the digital cross-selling status page stops its polling.
 */
class ServiceFailureHandler(private val activity: DigitalCrossSellingApplicationStatusActivity) : ServiceLauncher.ErrorCallback {
    override fun onError(errorOutput: ErrorOutput?) {
        DigitalCrossSellingApplicationStatusActivity.pauseRefresh(activity)
    }
}
