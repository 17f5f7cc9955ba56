/*
 * Wraps a list of applications menu entries, which stays null until it is set.
 */
package com.solrotro.pfm.activity.corporate.dynamicmenu.output

import com.solrotro.android.bean.BaseGsonOutput

class ApplicationDynamicMenuItemOutput : BaseGsonOutput() {
    var applicationsMenuItemList: List<ApplicationsMenuParameter>? = null
}
