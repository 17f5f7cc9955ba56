/*
 * Page parameters that choose which of two tabs opens, FINANCIAL unless selectedTab is set.
 */
package com.solrotro.mobilebanking.financialhealth.model

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput

class SummaryTabbedHubParams : NavigationCommonBasePageOutput() {
    enum class TabType {
        FINANCIAL,
        ECOLOGICAL
    }

    var selectedTab: TabType = TabType.FINANCIAL
}
