/*
 * Shows a consent step before the biometric part of a limit change. Its label opens the kvkk_info
 * route, and its checkbox enables or disables the submit button. Submitting launches the
 * biometricinformation route with the same parameters. applySavedData has to set parameters before
 * createContentView reads them, and createContentView has to build binding before onLayoutReady
 * touches it.
 */
package com.solrotro.mobilebanking.changelimit.ui

import app.core.AccountDetailNavigator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitNfcPageInitialization
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.cepsubesi.databinding.ActivityChangeLimitKvkkBinding
import java.lang.ref.WeakReference

class ChangeLimitKvkkActivity : BaseTransactionActivity() {

  /**
   * Built in createContentView; onLayoutReady and the click handlers rely on it.
   */
  private lateinit var binding: ActivityChangeLimitKvkkBinding
  private lateinit var parameters: ChangeLimitNfcPageInitialization

  /**
   * super.applySavedData is not called here. If pageBean is another type, parameters stays unset and the
   * first use in createContentView throws.
   */
  override fun applySavedData(bean: BaseOutputBean?, pageBean: BaseOutputBean?) {
    if (pageBean is ChangeLimitNfcPageInitialization) {
      parameters = pageBean
    }
  }

  override fun createContentView(): View? {
    setHeaderTitle(parameters.title)
    // Inflated after the header title is set, so a missing parameters field fails before any
    // layout is built.
    binding = ActivityChangeLimitKvkkBinding.inflate(LayoutInflater.from(this))

    with(binding.kvkkSelector) {
      setLabelText(resources.getString(R.string.digital_activation_information_form))
      setCheckBoxText(resources.getString(R.string.digital_activiation_kvkk_approve_form))
      // Passes the same parameters on, so the detail page can read its title from them.
      setOnLabelClicked {
        AccountDetailNavigator(WeakReference(this@ChangeLimitKvkkActivity)).launchServiceOrNavigate(
            "cs//profile/loginandsecuritysettings/changelimit/kvkk_info",
            parameters,
            true
        )
      }
      // Keeps the button state in step with the checkbox: unchecking it disables submit again.
      setOnCheckBoxCheckStateChanged { binding.submitButton.isEnabled = it.checkBox.isChecked }
    }

    binding.submitButton.setOnClickListener { onSubmit() }
    return binding.root
  }

  override fun onLayoutReady(bundle: Bundle?) {
    super.onLayoutReady(bundle)
    // Starts disabled, so only checking the box can enable submit.
    binding.submitButton.isEnabled = false
  }

  override fun onSubmit() {
    // The base onSubmit runs first, then the biometric route opens.
    super.onSubmit()
    AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//profile/loginandsecuritysettings/changelimit/biometricinformation", parameters, true)
  }

  fun showsBottomPanel(): Boolean {
    return true
  }

  fun isLivenessDisabled(): Boolean {
    return false
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 137 with RESULT_OK closes this screen. Other codes or results leave it
    // open.
    if (requestCode == 137) {
      if (resultCode == Activity.RESULT_OK) finish()
    }
  }
}
