package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

/**
 * Empty callback used when creating the content view.
 */
object ContentViewUnitAction : Function0<Unit> {
    /**
     * Returns Unit with no side effect, so invoking it any number of times is harmless.
     */
    override fun invoke() = Unit
}

/**
 * Second empty callback used when creating the content view.
 */
object ContentViewSecondUnitAction : Function0<Unit> {
    override fun invoke() = Unit
}
