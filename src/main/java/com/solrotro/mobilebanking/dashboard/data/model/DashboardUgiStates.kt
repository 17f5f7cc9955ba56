/*
 * Defines the dashboard UGI display states and a fixed step forward or back from each. Forward
 * steps send DEFAULT, IDLE and UGI_SHORT_STATE to UGI_LONG_STATE and then to UGI_OPENED_STATE,
 * which stays put. For example, two nextState calls from IDLE end at UGI_OPENED_STATE.
 */
package com.solrotro.mobilebanking.dashboard.data.model

enum class DashboardUgiStates {

    DEFAULT {
        override fun nextState() = UGI_LONG_STATE
        override fun previousState() = DEFAULT
    },
    IDLE {
        override fun nextState() = UGI_LONG_STATE
        override fun previousState() = DEFAULT
    },
    UGI_SHORT_STATE {
        override fun nextState() = UGI_LONG_STATE
        override fun previousState() = DEFAULT
    },
    UGI_LONG_STATE {
        override fun nextState() = UGI_OPENED_STATE
        override fun previousState() = UGI_SHORT_STATE
    },
    UGI_OPENED_STATE {
        override fun nextState() = UGI_OPENED_STATE
        override fun previousState() = UGI_LONG_STATE
    };

    abstract fun nextState(): DashboardUgiStates
    abstract fun previousState(): DashboardUgiStates
}
