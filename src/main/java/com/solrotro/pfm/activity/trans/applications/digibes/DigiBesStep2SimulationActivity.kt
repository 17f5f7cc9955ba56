/*
 * Runs the second step of the DigiBes pension application. The user enters either a monthly saving
 * amount or a saving aim, sees the state contribution derived from it, and asks the server for a
 * simulation before moving on. applySavedData must run first, because it fills initialModel and
 * planType, which createContentView and every setup method read. In Part.ONE the calculate button
 * validates the active amount field and launches DigiBesSimulationRequest; its callback switches
 * to Part.TWO and fills the suggestion, congrats, detail and campaign cards. Editing the amount
 * drops back to Part.ONE through resetSimulation, while the suggestion switch writes amounts with
 * isUpdating cleared and recalculates in place; in Part.TWO the button hands over to the fdd
 * service.
 */
package com.solrotro.pfm.activity.trans.applications.digibes

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AmountView
import com.solrotro.android.widget.CongratsCardView
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader
import com.solrotro.android.widget.ProductInfoCard
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.android.widget.SuggestionCardView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.enums.DigiBes.PlanType
import com.solrotro.pfm.enums.DigiBes.PlanType.DIGIBES_ADVANTAGEOUS
import com.solrotro.pfm.enums.DigiBes.PlanType.DIGIBES_STANDARD
import com.solrotro.pfm.input.applications.digibes.DigiBesStep2SecondPartMobileInput
import com.solrotro.pfm.input.applications.digibes.DigiBesStep3FDDMobileInput
import com.solrotro.pfm.output.applications.digibes.DigiBesStep2SimulationPart2Output
import com.solrotro.pfm.output.applications.digibes.containers.DigiBesTitleOutput

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode

import app.core.AccountDetailNavigator
import app.core.DigiBesPlanHolder
import app.core.DigiBesSimulationRequest
import app.core.IntValued
import app.core.NumberFormatter
import app.core.Validator
import app.core.ValueRangeValidator
import o.PageAnalytics

/**
 * Also acts as the listener for the congrats, suggestion and product info cards, which call back
 * into onCongratsDetailSelected, onSwitchChanged and onSelect with the action numbers wired on
 * them in onNextClicked.
 */
class DigiBesStep2SimulationActivity: BaseTransactionActivity(), CongratsCardView.CongratsDetailSelection,
SuggestionCardView.SuggestionSwitchChange, ProductInfoCard.ProductInfoCardDetailSelection  {
    /**
     * Which half of the flow the calculate button is in: ONE until a simulation succeeds, TWO
     * afterwards, and back to ONE through resetSimulation.
     */
    private var part = Part.ONE
    /**
     * LEFT while the monthly-amount radio (tag radio0) is chosen, RIGHT for the saving-aim radio
     * (tag radio1); starts as LEFT, matching the monthly field that createContentView sets up.
     */
    private var savingOption = SavingOption.LEFT
    /**
     * Gate for the amount watchers: true except while onSwitchChanged writes an amount itself, so
     * that write neither resets the simulation nor recomputes the contribution.
     */
    private var isUpdating = true
    /**
     * Set by applySavedData; every setup method reads it, so it must be assigned before
     * createContentView runs or the lateinit access throws.
     */
    private lateinit var initialModel: DigiBesStep2SimulationPart1Model
    private lateinit var planType: PlanType
    private lateinit var savingAmount: AmountView
    private lateinit var dkAmount: PrefilledSimpleViewWithHeader
    private lateinit var savingChoiceOptions: RadioButtonView
    private lateinit var suggestionCard: SuggestionCardView
    private lateinit var savingDetailCard: ProductInfoCard
    private lateinit var congratsCard: CongratsCardView
    private lateinit var campaignCard: CongratsCardView
    private lateinit var calculateButton: GBButton
    private lateinit var aimAmount: AmountView
    private lateinit var aimKpAmount: AmountView
    private lateinit var aimDkAmount: PrefilledSimpleViewWithHeader
    private lateinit var pensionDate: PrefilledSimpleViewWithHeader
    private lateinit var aimInfo: GBTextView
    /**
     * Assigned only when a simulation returns a visible campaign, which is also the only time
     * campaignCard is wired with action 0.
     */
    private lateinit var campaignCardUrl: String
    private lateinit var content: LinearLayout
    /**
     * The amount the user had before the suggestion switch was turned on; it is restored when the
     * switch is turned off.
     */
    private lateinit var prevAmountVal: BigDecimal

    override fun applySavedData(bean: BaseOutputBean?, bean1: BaseOutputBean?) {
        // The second bean holds the first-part model, and the cast throws if another type is
        // passed. Plan code "S" maps to the standard plan, and any other code maps to the
        // advantageous plan.
        initialModel = bean1 as DigiBesStep2SimulationPart1Model
        planType = if (initialModel.planInfo.planType == "S") {
            DIGIBES_STANDARD
        } else {
            DIGIBES_ADVANTAGEOUS
        }
        val pageNameTracker = PageAnalytics.getInstance()
        // The plan type is also published through DigiBesPlanHolder, using the same mapping as
        // above.
        DigiBesPlanHolder.planType = if(planType == DIGIBES_STANDARD) {
            DIGIBES_STANDARD
        } else {
            DIGIBES_ADVANTAGEOUS
        }
        // The page name sent to analytics depends on the plan type.
        pageNameTracker.trackAction(this, if(planType == DIGIBES_STANDARD) getString(R.string.page_name_digibes_small_saver) else getString(R.string.page_name_advantageous_digibes))
    }

    override fun getCustomTitle(): String {
        return if(planType == DIGIBES_STANDARD) {
            resources.getString(R.string.digibes_first_product_name)
        } else {
            resources.getString(R.string.digibes_second_product_name)
        }
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION
    }

    override fun createContentView(): View {
        content = LinearLayout(this)
        // The layout is inflated into a plain LinearLayout that becomes the content. Each lookup
        // is asserted non-null, so a missing id fails here rather than later.
        View.inflate(this, R.layout.activity_digi_bes_step2_simulation, content)
        savingChoiceOptions = content.findViewById<RadioButtonView>(R.id.savingChoiceOptions)!!
        savingAmount = content.findViewById<AmountView>(R.id.monthlyPaymentAmountView)!!
        dkAmount = content.findViewById<PrefilledSimpleViewWithHeader>(R.id.monthlyDKView)!!
        suggestionCard = content.findViewById<SuggestionCardView>(R.id.suggestionCard)!!
        savingDetailCard = content.findViewById<ProductInfoCard>(R.id.savingDetailCard)!!
        congratsCard = content.findViewById<CongratsCardView>(R.id.congratsCard)!!
        campaignCard = content.findViewById<CongratsCardView>(R.id.campaignCard)!!
        calculateButton = content.findViewById<GBButton>(R.id.calculateButton)!!
        aimAmount = content.findViewById<AmountView>(R.id.aimAmount)!!
        aimKpAmount = content.findViewById<AmountView>(R.id.aimKpAmount)!!
        aimDkAmount = content.findViewById<PrefilledSimpleViewWithHeader>(R.id.aimDkAmount)!!
        pensionDate = content.findViewById<PrefilledSimpleViewWithHeader>(R.id.pensionDate)!!
        aimInfo = content.findViewById<GBTextView>(R.id.aimInfo)!!
        // Order matters: setupDkAmount reads savingAmount.amount, so it follows
        // setupMonthlyAmount, which fills that field with the recommended amount.
        setupSavingChoice()
        setupMonthlyAmount()
        calculateButton.text = resources.getString(R.string.submit_button_calculate)
        // The same button calculates in Part.ONE and continues in Part.TWO; onNextClicked decides
        // which.
        calculateButton.setOnClickListener { onNextClicked(this) }
        setupDkAmount()
        return content
    }

    private fun setupSavingChoice() {
        // Each saving type from the model becomes a ComboItem that keeps its label, display name
        // and value, and its preselection flag.
        val items = arrayListOf<ComboItem>()
        for (savingTypes in initialModel.planInfo.savingTypeList) {
            val newItem = ComboItem()
            newItem.setLabelText(savingTypes.labelText)
            newItem.setDisplayName(savingTypes.displayName)
            newItem.setDisplayValue(savingTypes.displayValue)
            newItem.setSelectedItem(savingTypes.selectedItem)
            items.add(newItem)
        }
        savingChoiceOptions.setDataObject(items)
        savingChoiceOptions.setOnCheckChangedListener { group, checkedId ->
            val radioButton = group.findViewById<View>(checkedId)
            // radio0 returns to the monthly-amount input. The aim fields are hidden, the monthly
            // field and contribution are set up again, and any shown results are reset. Tags other
            // than radio0 and radio1 change nothing.
            if(AppConnectInternal.getTag(radioButton).toString() == "radio0") {
                savingOption = SavingOption.LEFT
                pensionDate.visibility = View.GONE
                aimAmount.visibility = View.GONE
                aimInfo.visibility = View.GONE
                // This reruns the whole monthly setup, so the recommended amount is written back
                // into the field in place of what was there before.
                setupMonthlyAmount()
                setupDkAmount()
                resetSimulation()
            } else if (AppConnectInternal.getTag(radioButton).toString() == "radio1") {
                // radio1 switches to the saving-aim input. The monthly fields are hidden, and the
                // retirement year from minPensionDate is shown disabled.
                savingOption = SavingOption.RIGHT
                dkAmount.visibility = View.GONE
                savingAmount.visibility = View.GONE
                pensionDate.setHeaderText(resources.getString(R.string.amount_header_retirement_year))
                pensionDate.setValueText(initialModel.minPensionDate)
                pensionDate.isEnabled = false
                pensionDate.visibility = View.VISIBLE
                aimAmount.setLabelText(resources.getString(R.string.amount_header_saving_aim))
                aimAmount.setDoublePartEnabilty(false)
                // The standard plan starts with an empty aim, and the advantageous plan starts
                // with the recommended aim amount.
                if(planType == DIGIBES_STANDARD) {
                    aimAmount.editText.setText("")
                } else {
                    aimAmount.setAmount(initialModel.planInfo.savingAimRecommendation.recommendedAmount)
                }
                aimAmount.setCurrency(initialModel.planInfo.savingAimRecommendation.currency)
                val minLimit = initialModel.planInfo.savingAimRecommendation.minLimit
                val maxLimit = initialModel.planInfo.savingAimRecommendation.maxLimit
                Log.d("MyTag", "AimLimit  $minLimit and $maxLimit")
                // Both limits are formatted with grouping and two decimals and put into the
                // min–max message with the aim currency. The same message is passed to the range
                // validator for both bounds.
                val min = NumberFormatter.format(minLimit, "###,###,###,###,##0.00")
                val max = NumberFormatter.format(maxLimit, "###,###,###,###,##0.00")
                val mMinMessage = aimAmount.context.resources.getString(R.string.qr_withdraw_money_min_max_err_msg)
                    .format(min, aimAmount.currency, max, aimAmount.currency)
                val rangeValidator = ValueRangeValidator(minLimit, maxLimit, mMinMessage, mMinMessage)
                // The aim field gets an empty-value validator before the range validator, plus a
                // watcher built around this activity.
                aimAmount.addValidator(Validator(resources.getString(R.string.money_transfer_empty_err)))
                aimAmount.addValidator(rangeValidator)
                aimAmount.editText.addTextChangedListener(DigiBesStep2SimulationTextWatcher(this))
                aimAmount.visibility = View.VISIBLE
                aimInfo.visibility = View.VISIBLE
                resetSimulation()
            }
        }
    }

    private fun setupMonthlyAmount() {
        savingAmount.setLabelText(resources.getString(R.string.amount_header_monthly))
        savingAmount.setDoublePartEnabilty(false)
        // The field is preset to the recommended monthly amount. The watcher below is added after
        // this write, so on the first call the write resets nothing.
        savingAmount.setAmount(initialModel.planInfo.monthlyRecommendation.recommendedAmount)
        savingAmount.setCurrency(initialModel.planInfo.monthlyRecommendation.currency)
        val minLimit = initialModel.planInfo.monthlyRecommendation.minLimit
        val maxLimit = initialModel.planInfo.monthlyRecommendation.maxLimit
        Log.d("MyTag", "MonthlyLimits $minLimit  and $maxLimit")
        val min = NumberFormatter.format(minLimit, "###,###,###,###,##0.00")
        val max = NumberFormatter.format(maxLimit, "###,###,###,###,##0.00")
        val mMinMessage = savingAmount.context.resources.getString(R.string.qr_withdraw_money_min_max_err_msg)
            .format(min, savingAmount.currency, max, savingAmount.currency)
        val rangeValidator = ValueRangeValidator(minLimit, maxLimit, mMinMessage, mMinMessage)
        // Here the range validator is added before the empty-value validator, the reverse of the
        // order used for the aim field.
        savingAmount.addValidator(rangeValidator)
        savingAmount.addValidator(Validator(resources.getString(R.string.money_transfer_empty_err)))
        savingAmount.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit made while isUpdating is true drops the shown results and recomputes the
            // contribution in dkAmount from the new amount.
            override fun afterTextChanged(s: Editable?) {
                Log.d("MyTag", "CurrentPart: $part")
                if (isUpdating) {
                    resetSimulation()
                    setupDkAmount()
                }
            }
        })
        savingAmount.visibility = View.VISIBLE
    }

    /**
     * Shows the state contribution for the current monthly amount, formatted by
     * formatMonthlySaving; the monthly watcher calls it again after each accepted edit.
     */
    fun setupDkAmount() {
        dkAmount.setHeaderText(resources.getString(R.string.amount_header_dk))
        dkAmount.setValueText(formatMonthlySaving(savingAmount.amount))
        dkAmount.setOnHelpButtonClicked { showDkInfo(this) }
        dkAmount.visibility = View.VISIBLE
    }

    fun showDkInfo(activity: DigiBesStep2SimulationActivity) {
        val info = activity.resources.getString(R.string.dk_info)
        // The info text comes from a resource, with the server_err text as the fallback if it is
        // null.
        activity.showInfoDialog(activity.resources.getString(R.string.explanation),
            info ?: activity.resources.getString(R.string.server_err))
    }

    fun onNextClicked(activity: DigiBesStep2SimulationActivity) {
        if (part == Part.ONE) {
            val currentAmount = if (savingOption == SavingOption.LEFT) {
                savingAmount
            } else {
                aimAmount
            }
            // validate() runs twice here, once for the log line and once for the decision. LEFT
            // checks the monthly field and RIGHT the aim field; nothing is sent when validation
            // fails.
            Log.d("MyTag", "Validate ${currentAmount.validate()}")
            if (currentAmount.validate()) {
                isUpdating = true
                // The label switches to continue before the request has been answered.
                calculateButton.setText(resources.getString(R.string.global_continue_button_title))
                val amount = (if (savingOption == SavingOption.LEFT) {
                    savingAmount
                } else {
                    aimAmount
                }).amount
                // Sends the displayValue of the selected saving type, or an empty string when
                // nothing is selected (index -1). The currency always comes from the monthly
                // field, even for an aim.
                val savingChoice = savingChoiceOptions.selectedIndex.let { index ->
                    if (index >= 0) {
                        savingChoiceOptions.items[index].displayValue
                    } else ""
                }
                val input = DigiBesStep2SecondPartMobileInput(savingChoice,amount,savingAmount.currency)
                // The request runs asynchronously: the lambda receives the output, and the default
                // error behaviour applies on failure.
                ServiceLauncher(WeakReference(this)).launch(
                    input,
                    DigiBesSimulationRequest(),
                    { output ->
                        output as DigiBesStep2SimulationPart2Output
                        // Only a successful response moves the screen to Part.TWO.
                        part = Part.TWO
                        // For a monthly amount the user's own value is compared. For an aim, the
                        // server's computed monthly amount (kpAmount) is used instead.
                        val selectedAmount = if (savingOption == SavingOption.LEFT) {
                            savingAmount.amount
                        } else {
                            output.kpAmount
                        }
                        val scaledMinKpAmount = output.scaledMinKpAmount
                        val scaledMaxKpAmount = output.scaledMaxKpAmount

                        if (savingOption == SavingOption.RIGHT) {
                            // With an aim, the server's monthly amount and its contribution are
                            // shown disabled beneath the aim field.
                            aimDkAmount.setHeaderText(resources.getString(R.string.amount_header_dk))
                            aimDkAmount.setValueText(formatMonthlySaving(selectedAmount))
                            aimDkAmount.isEnabled = false
                            aimDkAmount.setOnHelpButtonClicked { showDkInfo(activity) }
                            aimDkAmount.visibility = View.VISIBLE

                            aimKpAmount.setLabelText(resources.getString(R.string.amount_header_monthly))
                            aimKpAmount.setCurrency(initialModel.planInfo.savingAimRecommendation.currency)
                            aimKpAmount.setAmount(selectedAmount)
                            aimKpAmount.editText.isEnabled = false
                            aimKpAmount.isEnabled = false
                            aimKpAmount.visibility = View.VISIBLE
                        }
                        // Standard plan: suggest when the amount lies within the scaled limits (inclusive);
                        // advantageous plan: suggest when it is below the recommended monthly amount
                        val showSuggestion = if (planType == DIGIBES_STANDARD) {
                            // The equality checks use compareTo, like the < and > comparisons, so
                            // scale is ignored and 100.0 and 100.00 are equal here.
                            selectedAmount.compareTo(scaledMinKpAmount) == 0 || selectedAmount.compareTo(scaledMaxKpAmount) == 0
                                    || (selectedAmount < scaledMaxKpAmount && selectedAmount > scaledMinKpAmount)
                        } else if (planType == DIGIBES_ADVANTAGEOUS) {
                            // Examples: on the standard plan with scaled limits 100 and 500,
                            // amounts of 100, 300 and 500 show the suggestion, but 600 does not.
                            // On the advantageous plan with a recommended amount of 1000, 800
                            // shows it, but 1000 does not.
                            selectedAmount < initialModel.planInfo.monthlyRecommendation.recommendedAmount
                        } else false
                        // The three card texts use the contribution share, scaled DigiBes and kp
                        // amounts from infoTextParams, formatted as whole numbers. Switch changes
                        // are reported to onSwitchChanged.
                        if(showSuggestion) {
                            suggestionCard.setSuggestionTitle(resources.getString(R.string.bes_switch_header,
                                NumberFormatter.format(initialModel.infoTextParams.contributionShareAmount, "###,###,###,###,##0")))
                            suggestionCard.setSuggestionDesc(resources.getString(R.string.bes_switch_description,
                                NumberFormatter.format(initialModel.infoTextParams.contributionShareAmount, "###,###,###,###,##0"),
                                NumberFormatter.format(initialModel.infoTextParams.scaledDigibesAmount, "###,###,###,###,##0"),
                                NumberFormatter.format(initialModel.infoTextParams.kpAmount, "###,###,###,###,##0")))
                            suggestionCard.setSwitchText(resources.getString(R.string.bes_switch_last_description,
                                NumberFormatter.format(initialModel.infoTextParams.contributionShareAmount, "###,###,###,###,##0")))
                            suggestionCard.setSwitchListener(activity)
                            suggestionCard.visibility = View.VISIBLE
                        }
                        // For either plan, an amount above the scaled maximum shows the congrats
                        // card. On the advantageous plan it can appear together with the
                        // suggestion, for example a maximum of 500, an amount of 600 and a
                        // recommended amount of 1000.
                        if (selectedAmount > scaledMaxKpAmount) {
                            congratsCard.setCongratsCardTitle(resources.getString(R.string.bes_switch_congrat_description))
                            congratsCard.setCongratsCardDesc(resources.getString(R.string.bes_congrat_card,
                                NumberFormatter.format(initialModel.infoTextParams.contributionShareAmount, "###,###,###,###,##0"),
                                NumberFormatter.format(initialModel.infoTextParams.scaledDigibesAmount, "###,###,###,###,##0"),
                                NumberFormatter.format(initialModel.infoTextParams.kpAmount, "###,###,###,###,##0")))
                            congratsCard.setCongratsCardImageResource(R.drawable.icon_alert)
                            congratsCard.visibility = View.VISIBLE
                        }
                        // The detail card shows the contribution shares without and with the state
                        // contribution and contribShareEndx as whole numbers, plus the pension
                        // date and the monthly field's currency.
                        savingDetailCard.setCardData(
                            NumberFormatter.format(output.withoutDkContribShareAmount, "###,###,###,###,##0"),
                            NumberFormatter.format(output.dkContribShareAmount, "###,###,###,###,##0"),
                            NumberFormatter.format(output.contribShareEndx, "###,###,###,###,##0"),
                            output.minPensionDate,
                            savingAmount.currency)
                        // Action 1 routes card clicks to the cut-details screen in
                        // onSelect.
                        savingDetailCard.setCardClick(activity, 1)
                        savingDetailCard.visibility = View.VISIBLE
                        val campaign = output.campaignOutput
                        // The campaign card appears only when the output marks it visible; its
                        // title, text and link come from the response.
                        if (campaign.isVisible) {
                            campaignCardUrl = campaign.url
                            campaignCard.setCongratsCardTitle(campaign.title)
                            campaignCard.setCongratsCardDesc(campaign.desc)
                            campaignCard.setCongratsCardImageResource(R.drawable.icon_plus_bonus)
                            // Action 0 routes this detail click to the campaign link in
                            // onCongratsDetailSelected.
                            campaignCard.setCongratsCardDetail("Detaylı İncele",activity,0)
                            campaignCard.visibility = View.VISIBLE
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
                // Returns right after launching, and the rest of the flow happens in the callback.
                return
            }
        } else if (part == Part.TWO) {
            // In part two the button moves on to the next step, titled with the product name from
            // getCustomTitle().
            val input = DigiBesStep3FDDMobileInput()
            val output = DigiBesTitleOutput(getCustomTitle())
            AccountDetailNavigator(WeakReference(this)).launchServiceAndFinish("cs//appl/digibes/fdd", input, output)
        }
    }

    // The aim field's watcher: amounts the suggestion switch sets (isUpdating false) are skipped
    fun canHandleInputChange(): Boolean = isUpdating

    /**
     * Resets the results when the aim changes. It recomputes no contribution, because for an aim
     * that value only arrives with the simulation output.
     */
    fun onInputChanged() {
        resetSimulation()
    }

    // Hides the second-part results and returns the screen to the calculation step
    fun resetSimulation() {
        // In Part.ONE there is nothing to hide, so this does nothing. The aim field and the
        // monthly fields are never touched here.
        if (part == Part.TWO) {
            suggestionCard.visibility = View.GONE
            congratsCard.visibility = View.GONE
            campaignCard.visibility = View.GONE
            savingDetailCard.visibility = View.GONE
            aimKpAmount.visibility = View.GONE
            aimDkAmount.visibility = View.GONE
            calculateButton.setText(resources.getString(R.string.submit_button_calculate))
            part = Part.ONE
        }
    }

    /**
     * Action 1 is the one set on savingDetailCard and opens the cut details with the model's
     * infoTextParams. Other actions are only logged.
     */
    override fun onSelect(action: Int) {
        Log.d("DigiBesStep2:", "DetailClicked: ${action}")
        if (action == 1) {
            AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//appl/digibes/cutdetails", initialModel.infoTextParams, true)
        }
    }

    // Suggestion switch: applies the suggested amount or restores the previous one, then recalculates
    override fun onSwitchChanged(isLast: Boolean) {
        val currentAmount = if (savingOption == SavingOption.LEFT) {
            savingAmount
        } else {
            aimAmount
        }
        // Turning the switch on remembers the current amount, then writes the suggested amount for
        // the active field: suggestedKpAmount for monthly, suggestedAimAmount for an aim.
        if(isLast) {
            val amount = currentAmount.amount
            prevAmountVal = amount
            isUpdating = false
            if (savingOption == SavingOption.LEFT) {
                currentAmount.setAmount(initialModel.suggestedKpAmount)
            } else {
                currentAmount.setAmount(initialModel.suggestedAimAmount)
            }
            suggestionCard.setSwitchText(resources.getString(R.string.bes_switch_congrat_description))
        } else {
            // Turning the switch off restores the remembered amount, which requires the switch to
            // have been turned on first, since prevAmountVal is only set there.
            isUpdating = false
            currentAmount.setAmount(prevAmountVal)
            suggestionCard.setSwitchText(resources.getString(R.string.bes_switch_last_description,
                NumberFormatter.format(initialModel.infoTextParams.contributionShareAmount, "###,###,###,###,##0")))
        }
        // Watchers are re-enabled only after setAmount, so the write above neither reset the
        // simulation nor returned to Part.ONE. For the monthly option, the contribution is
        // therefore refreshed by hand here.
        isUpdating = true
        if (savingOption == SavingOption.LEFT) {
            dkAmount.setValueText(formatMonthlySaving(savingAmount.amount))
        }
        // The simulation is requested again with the new amount, and part stays TWO. The callback
        // updates only the detail card and, for an aim, the server's monthly amount and its
        // contribution; the suggestion and congrats cards are not re-evaluated.
        val savingChoice = savingChoiceOptions.selectedIndex.let { index ->
            if (index >= 0) {
                savingChoiceOptions.items[index].displayValue
            } else ""
        }
        val amount = currentAmount.amount
        val input = DigiBesStep2SecondPartMobileInput(savingChoice,amount,savingAmount.currency)
        ServiceLauncher(WeakReference(this)).launch(
            input,
            DigiBesSimulationRequest(),
            { output ->
                output as DigiBesStep2SimulationPart2Output
                savingDetailCard.setCardData(
                    NumberFormatter.format(output.withoutDkContribShareAmount, "###,###,###,###,##0"),
                    NumberFormatter.format(output.dkContribShareAmount, "###,###,###,###,##0"),
                    NumberFormatter.format(output.contribShareEndx, "###,###,###,###,##0"),
                    output.minPensionDate,
                    savingAmount.currency)
                if (savingOption == SavingOption.RIGHT) {
                    val aimSavingAmount = output.kpAmount
                    aimKpAmount.setAmount(aimSavingAmount)
                    aimDkAmount.setValueText(formatMonthlySaving(aimSavingAmount))
                }
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Action 0 comes from campaignCard and opens campaignCardUrl through an ACTION_VIEW intent
     * started as a new task.
     */
    override fun onCongratsDetailSelected(action: Int) {
        if (action == 0) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(campaignCardUrl))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    // State contribution: a share of the monthly saving, capped at the maximum and zero outside the monthly limits
    private fun formatMonthlySaving(monthlySaving: BigDecimal) : String {
        // The share is contribInterval percent of the monthly saving, rounded half-even to the
        // scale of the product. Example: 1000.00 with contribInterval 30 gives 30000.00 / 100 =
        // 300.00, and a maxDkAmount of 250 caps that to 250.
        var dkAmount = (monthlySaving * initialModel.contribInterval).divide(BigDecimal.valueOf(100L), RoundingMode.HALF_EVEN)
        val maxDkAmount = initialModel.maxDkAmount
        if (dkAmount > maxDkAmount) {
            dkAmount = maxDkAmount
        }
        // Only the monthly option checks the limits. For example, with limits of 100 to 5000, an
        // amount of 50 shows 0. Server-computed aim amounts are not checked.
        if (savingOption == SavingOption.LEFT) {
            val minLimit = initialModel.planInfo.monthlyRecommendation.minLimit
            val maxLimit = initialModel.planInfo.monthlyRecommendation.maxLimit
            if (monthlySaving < minLimit || monthlySaving > maxLimit) {
                dkAmount = BigDecimal.valueOf(0L)
            }
        }
        // The currency is appended directly after the two-decimal amount, with no space.
        return NumberFormatter.format(dkAmount, "###,###,###,###,##0.00") + initialModel.planInfo.monthlyRecommendation.currency
    }

    /**
     * LEFT is the monthly-amount choice (radio0), and RIGHT is the saving-aim choice (radio1).
     */
    enum class SavingOption() {
        LEFT,
        RIGHT
    }

    /**
     * Always true; this screen moves on through its own calculateButton.
     */
    override fun isSubmitButtonHidden(): Boolean {
        return true
    }

    fun l_(): Boolean {
        return true
    }

    /**
     * ONE means an amount is awaiting calculation; TWO means results are shown and the button
     * continues to the next step.
     */
    enum class Part() {
        ONE,
        TWO
    }
}
