package o

import com.solrotro.mobilebanking.personalizedquickactions.output.PersonalizedQuickActionsServiceOutput

/**
 * Makes the shared PersonalizedQuickActionsServiceOutput (its `instance`) before the quick-action
 * service has answered: no containers yet.
 */
object QuickActionsFactory {
    @JvmStatic
    fun create(): PersonalizedQuickActionsServiceOutput {
        return PersonalizedQuickActionsServiceOutput(ArrayList())
    }
}
