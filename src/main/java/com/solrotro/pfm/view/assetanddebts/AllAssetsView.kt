/*
 * Shows a card summarizing net assets, all assets and all debts, each in TL next to one foreign
 * currency the user picks with a two-button radio group. Every constructor inflates the layout and
 * wires the radio listener through setupViews. bindAssets then stores the output object and both
 * rates, picks the USD or EUR totals by selectedCurrencyFlag, and rebuilds the row container
 * through addAssetRow. A radio change updates that flag and calls bindAssets again with the stored
 * values, so bindAssets must run once before the user switches currency.
 */
package com.solrotro.pfm.view.assetanddebts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsMobileOutput
import java.math.BigDecimal
import o.flagActionItems
import o.setAdRevenuePlacement

class AllAssetsView : LinearLayout {
    private lateinit var allAssetsItemContainer: LinearLayout
    private lateinit var assetDebtsListHeader: LinearLayout
    private lateinit var currentCurrencyValueTextview: GBTextView
    private lateinit var currencyRadioGroupView: RadioGroup
    private lateinit var dollarCurrencyRadioBtn: RadioButton
    private lateinit var euroCurrencyRadioBtn: RadioButton
    /**
     * These hold the last rates passed to bindAssets, so a currency switch can rebind without help
     * from the caller.
     */
    private var usdCurrency: BigDecimal = BigDecimal.ZERO
    private var eurCurrency: BigDecimal = BigDecimal.ZERO
    /**
     * This is set only in bindAssets but read by onCurrencyChecked, so a radio change before the
     * first bind throws on this uninitialized lateinit property.
     */
    private lateinit var pastDateAssetsMobileOutput: PastDateAssetsMobileOutput
    private var usdCurrencyFlag: Int = 0
    /**
     * This starts equal to usdCurrencyFlag (0), so USD totals show until the second radio button
     * is checked.
     */
    private var selectedCurrencyFlag: Int = usdCurrencyFlag
    private val eurCurrencyFlag: Int = 1

    // The first radio button selects USD, the second EUR; the list is then rebuilt.
    private fun onCurrencyChecked(checkedId: Int) {
        val checkedView: View = currencyRadioGroupView.findViewById<View>(checkedId)
        val checkedIndex = currencyRadioGroupView.indexOfChild(checkedView)
        // Any other index leaves the previous selection in place but still rebinds.
        when (checkedIndex) {
            0 -> selectedCurrencyFlag = usdCurrencyFlag
            1 -> selectedCurrencyFlag = eurCurrencyFlag
        }

        allAssetsItemContainer.removeAllViews()
        bindAssets(pastDateAssetsMobileOutput, usdCurrency, eurCurrency)
    }

    private fun setupViews(context: Context) {
        // Inflation must come first, because every findViewById below and all later binding need
        // these views to exist.
        inflate(context, R.layout.view_all_assets, this)
        allAssetsItemContainer = findViewById<View>(R.id.all_assets_item_container) as LinearLayout
        currentCurrencyValueTextview =
            findViewById<View>(R.id.current_currency_value_textview) as GBTextView
        assetDebtsListHeader = findViewById<View>(R.id.asset_debts_list_header) as LinearLayout
        currencyRadioGroupView = findViewById<View>(R.id.currencyRadioGroupView) as RadioGroup
        euroCurrencyRadioBtn = findViewById<View>(R.id.euro_currency_radio_btn) as RadioButton
        dollarCurrencyRadioBtn = findViewById<View>(R.id.dollar_currency_radio_btn) as RadioButton
        // RadioGroup fires this listener for programmatic checks as well as taps, and each call
        // rebuilds every row.
        currencyRadioGroupView.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { _, checkedId ->
            onCurrencyChecked(
                checkedId
            )
        })
    }

    /**
     * Inflates one row, fills its label, TL value, currency label and currency value, colors its
     * strip and appends it to the container. Rows pile up until the container is cleared.
     */
    private fun addAssetRow(
        color: Int,
        label: String,
        value: String,
        euro: String,
        euroPrice: String,
        isNetAssets: Boolean
    ) {
        // The row is inflated with no parent, so it takes the container's default layout
        // parameters when it is added at the end.
        val assetsItemContainer = LayoutInflater.from(context)
            .inflate(R.layout.item_all_assets, null) as LinearLayout
        (assetsItemContainer.findViewById<View>(R.id.asset_color) as LinearLayout).visibility = View.VISIBLE
        val allAssetsColorView =
            assetsItemContainer.findViewById<View>(R.id.all_assets_color) as LinearLayout
        val allDebtsColor = assetsItemContainer.findViewById<View>(R.id.all_debts_color) as LinearLayout
        val assetText = assetsItemContainer.findViewById<View>(R.id.asset_text) as TextView
        val assetPrice = assetsItemContainer.findViewById<View>(R.id.asset_price) as TextView
        val currencyEquivalent =
            assetsItemContainer.findViewById<View>(R.id.currency_equivalent) as TextView
        val currencyEquivalentPrice =
            assetsItemContainer.findViewById<View>(R.id.currency_equivalent_price) as TextView
        assetText.text = label
        assetPrice.text = value
        currencyEquivalent.text = euro
        currencyEquivalentPrice.text = euroPrice
        // The net row shows an asset-colored strip and a debt-colored strip. Other rows show only
        // their own color and drop the debt strip with GONE, so it takes no space.
        if (isNetAssets) {
            // The result of flagActionItems.write for the color resource id is what reaches
            // setBackgroundColor.
            allAssetsColorView.setBackgroundColor(flagActionItems.write(context, color))
            allDebtsColor.setBackgroundColor(
                flagActionItems.write(
                    context,
                    R.color.combined_chart_bar_debt
                )
            )
            allDebtsColor.visibility = View.VISIBLE
        } else {
            allAssetsColorView.setBackgroundColor(flagActionItems.write(context, color))
            allDebtsColor.visibility = View.GONE
        }
        allAssetsItemContainer.addView(assetsItemContainer)
    }

    fun setCurrentCurrencyValue(currencyValue: String) {
        currentCurrencyValueTextview.text = currencyValue
    }

    constructor(context: Context) : super(context) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setupViews(context)
    }

    /**
     * Stores its arguments for later rebinds, then redraws the whole list for the current currency
     * selection.
     */
    fun bindAssets(pastDateAssetsMobileOutput: PastDateAssetsMobileOutput, usdCurrency: BigDecimal, eurCurrency: BigDecimal) {
        val currencyAmountLabel: String
        val currencyCodeLabel: String
        val totalNetCurrencyValue: BigDecimal
        val totalCurrencyValue: BigDecimal
        val totalDebtCurrencyValue: BigDecimal
        val currencyCodeValue: BigDecimal
        this.pastDateAssetsMobileOutput = pastDateAssetsMobileOutput
        this.usdCurrency = usdCurrency
        this.eurCurrency = eurCurrency
        // toInt truncates, so rates below one, such as 0.75 and 0.4, both count as zero and hide
        // the header. INVISIBLE still keeps the header's space in the layout.
        if (usdCurrency.toInt() == 0 && eurCurrency.toInt() == 0) {
            assetDebtsListHeader.visibility = View.INVISIBLE
        } else {
            assetDebtsListHeader.visibility = View.VISIBLE
        }
        // All three totals, both labels and the rate come from the same currency, so every row and
        // the rate line agree.
        if (selectedCurrencyFlag == usdCurrencyFlag) {
            totalNetCurrencyValue = pastDateAssetsMobileOutput.totalNetUsdValue
            totalCurrencyValue = pastDateAssetsMobileOutput.totalUsdValue
            totalDebtCurrencyValue = pastDateAssetsMobileOutput.totalDebtUsdValue
            currencyCodeLabel = context.getString(R.string.currenct_code_USD)
            currencyAmountLabel = context.getString(R.string.usd_amount)
            currencyCodeValue = usdCurrency
        } else {
            totalNetCurrencyValue = pastDateAssetsMobileOutput.totalNetEurValue
            totalCurrencyValue = pastDateAssetsMobileOutput.totalEurValue
            totalDebtCurrencyValue = pastDateAssetsMobileOutput.totalDebtEurValue
            currencyCodeLabel = context.getString(R.string.currency_code_EUR)
            currencyAmountLabel = context.getString(R.string.eur_amount)
            currencyCodeValue = eurCurrency
        }

        // Clearing before adding keeps exactly three rows, whether the call comes from outside or
        // from a radio change.
        allAssetsItemContainer.removeAllViews()
        // The rows go net assets, all assets, then all debts. Only the first passes true, which
        // shows the debt strip.
        addAssetRow(
            R.color.combined_chart_bar_asset,
            context.getString(R.string.my_net_assets),
            setAdRevenuePlacement.write(
                pastDateAssetsMobileOutput.totalNetValue,
                "###,###,###,###,##0.00"
            ) + " " + resources.getString(R.string.currency_code_TL),
            currencyAmountLabel,
            setAdRevenuePlacement.write(
                totalNetCurrencyValue,
                "###,###,###,###,##0.00"
            ) + " " + currencyCodeLabel,
            true
        )
        addAssetRow(
            R.color.greenSecondary,
            context.getString(R.string.my_all_assets),
            setAdRevenuePlacement.write(
                pastDateAssetsMobileOutput.totalValue,
                "###,###,###,###,##0.00"
            ) + " " + resources.getString(R.string.currency_code_TL),
            currencyAmountLabel,
            setAdRevenuePlacement.write(
                totalCurrencyValue,
                "###,###,###,###,##0.00"
            ) + " " + currencyCodeLabel,
            false
        )
        addAssetRow(
            R.color.orange,
            context.getString(R.string.all_debts),
            setAdRevenuePlacement.write(
                pastDateAssetsMobileOutput.totalDebtValue,
                "###,###,###,###,##0.00"
            ) + " " + resources.getString(R.string.currency_code_TL),
            currencyAmountLabel,
            setAdRevenuePlacement.write(
                totalDebtCurrencyValue,
                "###,###,###,###,##0.00"
            ) + " " + currencyCodeLabel,
            false
        )
        // This is one unit of the selected currency, written with the same two-decimal pattern the
        // rows use.
        val currencyTwo = setAdRevenuePlacement.write(
            BigDecimal.ONE,
            "###,###,###,###,##0.00"
        ) + " " + currencyCodeLabel
        // The rate uses a four-decimal pattern. With EUR selected and eurCurrency at 35.5, the
        // line holds the written one-unit EUR amount, an equals sign, 35.5 written with the
        // four-decimal pattern, and TL.
        setCurrentCurrencyValue(
            currencyTwo + " = " + setAdRevenuePlacement.write(
                currencyCodeValue,
                "###,###,###,###,##0.0000"
            ) + " TL"
        )
    }
}
