/*
 * Finishes the personal-information flow started by the web view reaction. When the
 * statement-preferences visibility service responds, its output is stored in the given definitions
 * parameters, and those parameters are used to open the definitions entry page from the held
 * activity.
 */
package com.solrotro.pfm.activity.cells.commercialcardapplication

import com.solrotro.android.common.pageinitializationparameters.DefinitionsActivityInitializationParameters
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesVisibilityOutput
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import o.ServiceResponseCallback

class StatementPreferencesCallback(private val parameters: DefinitionsActivityInitializationParameters,
                                   private val activity: BaseActivity) : ServiceResponseCallback() {
    override fun `onResponse`(output: Any?) {
        // A null response or one of another type throws here, because the cast is non-nullable.
        val statementPreferencesVisibilityOutput = output as StatementPreferencesVisibilityOutput

        parameters.statementPreferencesVisibilityOutput = statementPreferencesVisibilityOutput
        AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//appl/definitions/entry",
            parameters, false)
    }
}
