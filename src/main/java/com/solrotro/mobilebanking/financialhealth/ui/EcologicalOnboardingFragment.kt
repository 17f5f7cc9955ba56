/*
 * Dialog for the ecological feature's onboarding, which fills its texts from a supplied output
 * model and asks for consent through a checkbox. The action button stays disabled until the box is
 * checked. Tapping the checkbox label opens a page showing the consent details. Whatever closes
 * the dialog, onDismiss reports the outcome through exactly one of the two callbacks, and the
 * accepted flag chooses which one.
 */
package com.solrotro.mobilebanking.financialhealth.ui

import app.core.AccountDetailNavigator
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import android.support.v4.app.DialogFragment
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters
import com.solrotro.android.widget.CheckBoxSelectorViewWithComponentStyle
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.financialhealth.model.EcologicalOnboardingOutput
import com.solrotro.pfm.activity.base.BaseActivity
import java.lang.ref.WeakReference
import app.core.AnalyticsTracker

class EcologicalOnboardingFragment(
    private val onboardingOutput: EcologicalOnboardingOutput?,
    private val mainActivity: WeakReference<BaseActivity>,
    private val onboardFinished: () -> Unit,
    private val onboardCanceled: () -> Unit
) : DialogFragment() {

    /**
     * Used when the system re-creates the fragment: no texts, no activity and callbacks that do
     * nothing.
     */
    constructor() : this(null, WeakReference<BaseActivity>(null), {}, {})

    /**
     * Set just before dismiss by the button handlers; any other dismissal leaves it false and is
     * reported as a cancel.
     */
    private var accepted: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val contentView = View.inflate(context, R.layout.fragment_content_ecological_onboarding, null)

        val titleTextView: GBTextView = contentView.findViewById(R.id.titleTextView)
        val explanationTextView: GBTextView = contentView.findViewById(R.id.explanationTextView)
        val additionalNoteTextView: GBTextView = contentView.findViewById(R.id.additionalNoteTextView)
        val closeButton = contentView.findViewById<AppCompatImageButton>(R.id.closeButton)
        val discoverButton: GBButton = contentView.findViewById(R.id.discoverButton)
        val imageView: AppCompatImageView = contentView.findViewById(R.id.imageView)

        val checkBoxBinder = contentView.findViewById<CheckBoxSelectorViewWithComponentStyle>(R.id.checkBoxSelectorView)
        titleTextView.text = onboardingOutput?.title
        explanationTextView.text = onboardingOutput?.explanation
        additionalNoteTextView.text = onboardingOutput?.additionalNote
        discoverButton.text = onboardingOutput?.actionTitle
        // Disabled until the consent checkbox is checked; the listener below keeps the two in
        // step.
        discoverButton.isEnabled = false
        imageView.setImageResource(R.drawable.onboarding_sustainability)

        // The click handlers go through companion functions that set the outcome flag before
        // dismissing.
        discoverButton.setOnClickListener { acceptAndDismiss(this) }

        closeButton.setOnClickListener { cancelAndDismiss(this) }

        checkBoxBinder.setIsValidatableComponent(false)
        checkBoxBinder.setCheckBoxText(onboardingOutput?.kvkkExplanation)
        checkBoxBinder.setLabelText(onboardingOutput?.kvkkLabel)
        checkBoxBinder.setSelectorColor(R.color.smokedWhite)
        checkBoxBinder.labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
        checkBoxBinder.checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)

        checkBoxBinder.setOnLabelClicked { showKvkkDetail(this) }

        checkBoxBinder.setOnCheckBoxCheckStateChanged {
            // Enabled exactly while the box is checked, so unchecking disables the action again.
            discoverButton.isEnabled = it.checkBox.isChecked
        }

        return contentView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme_White)
        // A copy the system re-creates has lost what the constructor was given, so it closes itself
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Lets the dialog draw behind the system bars and uses dark status bar icons on its white
        // theme; API 30 and above use the insets controller, older versions the deprecated flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.setDecorFitsSystemWindows(false)
            dialog?.window?.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            dialog?.window?.decorView?.systemUiVisibility =
                @Suppress("DEPRECATION")
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Tracked as a page view under its page name each time the dialog shows.
        AnalyticsTracker.trackScreen(
            requireContext(),
            getString(R.string.page_name_ekolojik_kvkk)
        )
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Exactly one callback runs per dismissal. A re-created copy dismissed in onCreate calls
        // the no-op cancel from the empty constructor.
        if (accepted) onboardFinished.invoke()
        else onboardCanceled.invoke()
        super.onDismiss(dialog)
    }

    companion object {

        fun acceptAndDismiss(fragment: EcologicalOnboardingFragment) {
            with(fragment) {
                accepted = true
                dismiss()
            }
        }

        fun cancelAndDismiss(fragment: EcologicalOnboardingFragment) {
            with(fragment) {
                accepted = false
                dismiss()
            }
        }

        /**
         * Opens the common manifest page with the consent label as its title and the detail text
         * as its content. The activity is passed through the weak reference given to this dialog.
         */
        fun showKvkkDetail(fragment: EcologicalOnboardingFragment) {
            val manifestInitializationParameters = ManifestInitializationParameters().apply {
                activityTitle = fragment.onboardingOutput?.kvkkLabel
                contentText = fragment.onboardingOutput?.kvkkDetailInfo
            }
            AccountDetailNavigator(fragment.mainActivity).launchServiceOrNavigate("cs//common/manifest", manifestInitializationParameters, false)
        }

    }

}
