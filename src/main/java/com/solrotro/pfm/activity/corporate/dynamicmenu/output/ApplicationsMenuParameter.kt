/*
 * Describes one applications menu entry as plain fields, each false or an empty string until set;
 * sortValue is text, not a number.
 */
package com.solrotro.pfm.activity.corporate.dynamicmenu.output

import com.solrotro.android.bean.BaseGsonOutput

class ApplicationsMenuParameter : BaseGsonOutput() {
    var newBadge = false

    var redirectType = ""

    var hubItemTitle = ""

    var subHubParameterValue = ""

    var redirectURL = ""

    var authCode = ""

    var sortValue = ""
}
