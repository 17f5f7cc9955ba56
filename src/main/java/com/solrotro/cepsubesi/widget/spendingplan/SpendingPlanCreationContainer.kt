/*
 * Builds a card that shows fixed header, explanation and button texts from string resources. When
 * the card is tapped, it asks an AccountDetailNavigator tied to the hosting activity to open a
 * spending plan creation route. Construction runs setupView, which inflates the layout, binds the
 * three text views, sets their texts and then wires the click listener.
 */
package com.solrotro.cepsubesi.widget.spendingplan

import app.core.ContextUtils

import app.core.AccountDetailNavigator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import java.lang.ref.WeakReference

class SpendingPlanCreationContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this container as root attaches the layout and returns the container itself,
     * so the click listener covers the whole card.
     */
    private lateinit var contentView: View
    private lateinit var createPlanButton: GBTextView
    private lateinit var spendingPlanCreationHeaderTextView: GBTextView
    private lateinit var spendingPlanCreationExplanationTextView: GBTextView

    init {
        setupView(context)
    }

    fun setupView(context: Context) {
        contentView = inflate(context, R.layout.spending_plan_creation_card_view, this)
        spendingPlanCreationHeaderTextView = contentView.findViewById(R.id.spending_plan_creation_text_view)
        createPlanButton = contentView.findViewById(R.id.creation_button_text)
        spendingPlanCreationExplanationTextView = contentView.findViewById(R.id.spending_plan_creation_explanation_text_view)
        spendingPlanCreationHeaderTextView.setText(R.string.financial_health_spending_plan_creation_header_text)
        spendingPlanCreationExplanationTextView.setText(R.string.financial_health_spending_plan_creation_explanation_text)
        createPlanButton.setText(R.string.financial_health_spending_plan_creation_button_text)
        setupClickListener(context)
    }

    private fun setupClickListener(context: Context) {
        // The resolved activity must be a BaseActivity; anything else, including null, makes the
        // cast below throw while the view is being constructed.
        val activity = ContextUtils.getActivity(context)
        // Created once here and reused for every tap; the navigator gets the activity only through
        // a weak reference.
        val launcher = AccountDetailNavigator(WeakReference(activity as BaseActivity))
        // Tapping the card opens the collective spending plan creation deep link
        contentView.setOnClickListener {
            launcher.launchServiceOrNavigate("cs//dashboard/financialhealth/collectivespendingplancreation", null, true)
        }
    }
}
