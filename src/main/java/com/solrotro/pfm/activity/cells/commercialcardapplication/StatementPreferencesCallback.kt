package com.solrotro.pfm.activity.cells.commercialcardapplication

import com.solrotro.android.common.pageinitializationparameters.DefinitionsActivityInitializationParameters
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesVisibilityOutput
import java.lang.ref.WeakReference
import o.setAlignmentMode
import o.setClickTimeServerInSeconds

/**
 * Holds the activity strongly until the response arrives; a weak reference is made only when
 * navigating.
 */
class StatementPreferencesCallback(private val parameters: DefinitionsActivityInitializationParameters,
                                   private val activity: BaseActivity) : setClickTimeServerInSeconds<StatementPreferencesVisibilityOutput>() {
    override fun `MediaBrowserCompat$CustomActionResultReceiver`(statementPreferencesVisibilityOutput: StatementPreferencesVisibilityOutput) {

        // Set before navigating so the definitions page receives the visibility output with its
        // parameters.
        parameters.statementPreferencesVisibilityOutput = statementPreferencesVisibilityOutput
        setAlignmentMode(WeakReference(activity)).write("cs//appl/definitions/entry",
            parameters, false)
    }
}
