/*
 * Output bean carrying a single blockOnBackPressed flag, false by default.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data.initialization

import com.solrotro.android.bean.BaseOutputBean

class ConsentPageInitialization(
    var blockOnBackPressed: Boolean = false
) : BaseOutputBean()
