/*
 * Runs the confirm step of a limit change: it picks a help subtitle from the limit type code,
 * shows the page title in the header, and on save sends the output bean to the changelimit ok
 * route. The parameters field must be assigned in applySavedData before getSubtitle or
 * onLayoutReady runs.
 */
package com.solrotro.mobilebanking.changelimit.ui

import app.core.AccountDetailNavigator
import app.core.IntValued
import android.os.Bundle
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitConfirmPageInitialization
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import java.lang.ref.WeakReference

class ChangeLimitConfirmActivity : AbstractTransactionConfirmActivity() {

  /**
   * Lateinit, so any read before applySavedData throws.
   */
  private lateinit var parameters: ChangeLimitConfirmPageInitialization

  override fun getSubtitle(): IntValued {
    // The !! throws if the code is null. Any code not listed, such as "XYZ", falls back to the
    // generic change-limit type.
    return when (parameters.limitTypeCode!!) {
      "FON" -> HowToType.HOW_TO_TYPE_FUND_CHANGE_LIMIT
      "EUR" -> HowToType.HOW_TO_TYPE_EUROBOND_CHANGE_LIMIT
      "HIS" -> HowToType.HOW_TO_TYPE_STOCK_CHANGE_LIMIT
      "ARB" -> HowToType.HOW_TO_TYPE_ARBITRAGE_CHANGE_LIMIT
      "DVZ" -> HowToType.HOW_TO_TYPE_EXCHANGE_CHANGE_LIMIT
      "HAZ" -> HowToType.HOW_TO_TYPE_TREASURY_CHANGE_LIMIT
      "REPO" -> HowToType.HOW_TO_TYPE_REPO_CHANGE_LIMIT
      else -> HowToType.HOW_TO_TYPE_CHANGE_LIMIT
    }
  }

  override fun applySavedData(bean: BaseOutputBean?, pageBean: BaseOutputBean?) {
    super.applySavedData(bean, pageBean)
    // The cast throws if pageBean is null or of another type.
    this.parameters = pageBean as ChangeLimitConfirmPageInitialization
  }

  override fun onLayoutReady(bundle: Bundle?) {
    super.onLayoutReady(bundle)
    // parameters is already set because applySavedData assigned it.
    setHeaderTitle(parameters.title)
  }

  override fun onSave() {
    // Uses the same route as getRequestUrl, so change both together.
    AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
        "cs//profile/loginandsecuritysettings/changelimit/ok", getOutputBean(), true
    )
  }

  /**
   * No body is sent, so the request carries only the URL.
   */
  override fun getRequestBody(): String? = null

  override fun getRequestUrl(): String = "cs//profile/loginandsecuritysettings/changelimit/ok"
}
