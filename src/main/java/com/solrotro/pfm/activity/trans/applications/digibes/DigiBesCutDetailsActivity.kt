/*
 * Shows a deduction breakdown screen for the current plan. It takes its title from the plan type
 * held in DigiBesPlanHolder and its figures from the text parameters passed to applySavedData.
 * createContentView formats four of those amounts into a string resource, strips the resource's
 * HTML markup and shows the plain text in a prefilled view.
 */
package com.solrotro.pfm.activity.trans.applications.digibes

import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.enums.DigiBes.PlanType
import com.solrotro.pfm.output.applications.digibes.containers.DigiBesTextParamsOutput

import app.core.DigiBesPlanHolder
import app.core.EmptyStateModel
import app.core.NumberFormatter

class DigiBesCutDetailsActivity : BaseTransactionActivity() {

    private lateinit var textParamsOutput: DigiBesTextParamsOutput
    private lateinit var cutDetailsPrefilledView: PrefilledSimpleView
    private lateinit var content: ViewGroup
    private lateinit var valueText: String

    /**
     * Only DIGIBES_STANDARD gets the small saver title, and every other plan type gets the
     * advantageous one.
     */
    public override fun getCustomTitle(): String {
        return if (DigiBesPlanHolder.planType == PlanType.DIGIBES_STANDARD) {
            getString(R.string.page_name_digibes_small_saver_deduction_detail)
        } else {
            getString(R.string.page_name_advantageous_digibes_deduction_detail)
        }
    }

    /**
     * Must run before createContentView, which reads the lateinit textParamsOutput. A null or
     * differently typed output makes the cast throw.
     */
    override fun applySavedData(bean: BaseOutputBean?, output: BaseOutputBean?) {
        textParamsOutput = output as DigiBesTextParamsOutput
    }

    override fun createContentView(): View {
        content = layoutInflater.inflate(R.layout.activity_digi_bes_cut_details, null) as ViewGroup
        cutDetailsPrefilledView = content.findViewById(R.id.cutDetailsPrefilledView)

        // The pattern groups digits with commas and always shows two decimals, so in DecimalFormat
        // syntax 1234.5 reads as 1,234.50. The four values fill the resource's placeholders in the
        // order given here.
        val cutInfo = resources.getString(
            R.string.bes_simulation_card_cut_info,
            NumberFormatter.format(textParamsOutput.scaledCutRate, "###,###,###,###,##0.00"),
            NumberFormatter.format(textParamsOutput.contributionShareAmount, "###,###,###,###,##0.00"),
            NumberFormatter.format(textParamsOutput.scaledDigibesAmount, "###,###,###,###,##0.00"),
            NumberFormatter.format(textParamsOutput.kpAmount, "###,###,###,###,##0.00")
        )

        // Html.fromHtml without a flags argument is deprecated from API 24 (N), so that version
        // picks the overload. Both branches parse the markup, and toString() then drops the
        // resulting styling spans.
        valueText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(cutInfo, Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            Html.fromHtml(cutInfo).toString()
        }

        // The view gets plain text only, so any bold or other formatting in the resource does not
        // reach the screen.
        cutDetailsPrefilledView.setValueText(valueText)

        return content
    }

    override fun getContentConfig(): EmptyStateModel? {
        return null
    }

}
