/*
 * Holds one title string, empty until it is set.
 */
package com.solrotro.pfm.activity.corporate.dynamicmenu.output

import com.solrotro.android.bean.BaseGsonOutput

class DynamicMenuCustomArgsOutput : BaseGsonOutput() {
    var title = ""
}
