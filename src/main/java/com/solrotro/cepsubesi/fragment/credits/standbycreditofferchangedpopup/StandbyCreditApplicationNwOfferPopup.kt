/*
 * Shows a frameless dialog with a transparent window background that announces a changed
 * standby-credit offer. The new interest rate and installment strings given to the constructor
 * fill two label/value rows. The title, body and primary button text come from public fields, and
 * each falls back to a string resource when left empty. onCreateView reads those fields once, so
 * callers must set them before the view is created. The primary button closes the dialog and opens
 * the credits page with the activity passed in, while the secondary button only closes it.
 */
package com.solrotro.cepsubesi.fragment.credits.standbycreditofferchangedpopup

import app.core.SessionStore
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.support.v4.app.DialogFragment
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.utils.LoginLauncher
import com.solrotro.pfm.utils.NavigationUtils

/**
 * pricingStatusFlag is only ever compared with "M". baseActivity may be null and is handed
 * unchanged to NavigationUtils.navigate when the primary button is pressed.
 */
class StandbyCreditApplicationNwOfferPopup(
    private val nwInterestRateStr: String,
    private val nwInstlAmountStr: String,
    private val pricingStatusFlag: String,
    private val baseActivity: BaseActivity?
) : DialogFragment() {

    /**
     * The system uses this no-argument form when it re-creates the fragment, which leaves empty
     * strings and a null activity behind; onCreate then dismisses such an instance.
     */
    constructor() : this("", "", "", null)

    /**
     * An empty string in this field or the next two means "use the default resource" in
     * onCreateView.
     */
    var contentText = ""
    var titleText = ""
    var primaryButtonText = ""
    /**
     * When false, the cancel button is removed from the layout (GONE) rather than just hidden.
     */
    var isSecondaryButtonVisible = true

    /**
     * Lets bindRow tell the two rows apart, because only the interest row can be highlighted.
     */
    enum class RowName {
        INTEREST_ROW, INSTALLMENT_ROW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
        // A copy the system re-creates has lost what the constructor was given, so it closes itself
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the window background so only the shapes drawn by the inflated layout are visible
        // around the content.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentView = View.inflate(context, R.layout.fragment_content_standby_credit_application_nw_offer_popup, null)

        val infoIco = contentView.findViewById<ImageView>(R.id.imageView)
        val titleTextView = contentView.findViewById<TextView>(R.id.title_textview)
        val contentTextView = contentView.findViewById<TextView>(R.id.content_textview)
        val interestRow = contentView.findViewById<ConstraintLayout>(R.id.interestRowLayout)
        val installmentRow = contentView.findViewById<ConstraintLayout>(R.id.installmentRowLayout)
        val primaryButton = contentView.findViewById<GBButton>(R.id.primaryButton)
        val secondaryButton = contentView.findViewById<GBButton>(R.id.secondaryButton)

        infoIco.setBackgroundResource(R.drawable.ic_infoicon)
        infoIco.visibility = View.VISIBLE

        // Both rows reuse the ids labelTextView and valueTextView, so bindRow searches inside each
        // row layout instead of the whole content view.
        bindRow(interestRow, RowName.INTEREST_ROW, R.string.credits_nw_application_campaigns_interest_rate_label, nwInterestRateStr)
        bindRow(installmentRow, RowName.INSTALLMENT_ROW, R.string.credits_nw_application_campaigns_installment_amount_label, nwInstlAmountStr)

        titleTextView.text = titleText.ifEmpty { getString(R.string.CREDIT_INTEREST_CHANGE_POPUP_INFO_HEADER) }
        contentTextView.text = contentText.ifEmpty { getString(R.string.CREDIT_INTEREST_CHANGE_POPUP_INFO) }
        primaryButton.text = primaryButtonText.ifEmpty { resources.getString(R.string.global_continue_button_title) }
        // Unlike the other texts, the cancel caption has no field that overrides it.
        secondaryButton.text = resources.getString(R.string.pb_cancel)
        secondaryButton.visibility = if (isSecondaryButtonVisible) View.VISIBLE else View.GONE

        primaryButton.setOnClickListener { navigateToCredits(this@StandbyCreditApplicationNwOfferPopup) }
        secondaryButton.setOnClickListener { dismissPopup(this@StandbyCreditApplicationNwOfferPopup) }

        return contentView
    }

    /**
     * For example, the interest row with "%3,49" and flag "M" shows that value in greenSecondary,
     * while the installment row keeps its default color for any flag.
     */
    private fun bindRow(layout: ConstraintLayout, rowName: RowName, labelRes: Int, value: String) {
        val label = layout.findViewById<TextView>(R.id.labelTextView)
        val valueView = layout.findViewById<TextView>(R.id.valueTextView)
        label.setText(labelRes)
        valueView.text = value
        // Pricing status "M" highlights the interest value in green
        if (rowName == RowName.INTEREST_ROW && pricingStatusFlag == "M") {
            valueView.setTextColor(resources.getColor(R.color.greenSecondary))
        }
    }

    companion object {
        @JvmStatic
        fun dismissPopup(it: StandbyCreditApplicationNwOfferPopup) {
            it.dismiss()
        }

        @JvmStatic
        fun navigateToCredits(it: StandbyCreditApplicationNwOfferPopup) {
            // The dialog is dismissed first, and the session entry is stored before navigate runs
            // so the target page can read it when it opens.
            it.dismiss()
            // The page finds its parameters under its path plus "CUSTOM_ARGS_NAVIGATION", as
            // StandbyCreditApplyCallback opens the same page.
            SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", KmhMenuPageInitializationParameters(true))
            NavigationUtils.navigate(
                "cs//acandpr/creditsnw",
                it.baseActivity, LoginLauncher.LoginOpenMode.LAST_SELECTED,
                NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false
            )
        }
    }
}
