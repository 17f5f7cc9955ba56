/*
 * Shows the consent detail as a web page, with the header title taken from the passed parameters
 * and no how-to help.
 */
package com.solrotro.mobilebanking.changelimit.ui

import app.core.IntValued
import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitNfcPageInitialization
import com.solrotro.pfm.activity.base.BaseWebActivity
import com.solrotro.pfm.constants.HowToType

class ChangeLimitKvkkDetailActivity : BaseWebActivity() {

  private lateinit var parameters: ChangeLimitNfcPageInitialization

  override fun getHowToType(): IntValued {
    return HowToType.HOW_TO_TYPE_NONE
  }

  override fun applySavedData(bean: BaseOutputBean?, pageBean: BaseOutputBean?) {
    super.applySavedData(bean, pageBean)
    // Without this type, parameters stays unset and the setHeaderTitle call below throws.
    if (pageBean is ChangeLimitNfcPageInitialization) {
      parameters = pageBean
    }
  }

  override fun createContentView(): View {
    // The base view is built first, and the header is set before it is returned.
    val view = super.createContentView()

    setHeaderTitle(parameters.title)

    return view
  }

  fun showsBottomPanel(): Boolean {
    return false
  }

  fun isLivenessDisabled(): Boolean {
    return false
  }
}
