/*
 * Fills itself with either the corporate or the personal navigation bar layout, picked once at
 * construction from the current session user. The personal bar is used whenever there is no
 * session manager instance or no current user info.
 */
package com.solrotro.widget

import app.core.SessionManager
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solrotro.cepsubesi.R

class NavigationBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {

        if (isCorporate) {
            inflate(context, R.layout.navigation_bar_corporate, this)
        } else {
            inflate(context, R.layout.navigation_bar_personal, this)
        }
    }

    companion object {
        /**
         * Re-read on each access; only the first access in init affects the inflated layout.
         */
        private val isCorporate: Boolean
            get() = SessionManager.getInstance() != null &&
                    SessionManager.getInstance().currentUserInfo != null &&
                    SessionManager.getInstance().currentUserInfo.corporate
    }
}
