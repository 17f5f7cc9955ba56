/*
 * Runs a two-part fund selection screen. In part one the user picks a distribution option from the
 * saved output; when the chosen option's value is "R", a second set of risk options is shown.
 * Submitting part one sends these choices, and the response builds a sectioned fund list and a pie
 * chart. In part two, submit collects each fund whose pie share is above zero as a whole percent
 * and opens the payment page. Each FonItemInfo ties one fund row to one Pie, and the row's text
 * watcher feeds typed percentages back into the chart through setValue. The chart rejects a change
 * by throwing CircularPieChartIllegalStateException. The fields part, fonItems,
 * hasSelfFundListChosen and focusRequested are shared by the activity, its companion callbacks and
 * the adapter rows. resetFonSelection returns the screen to part one whenever a choice changes.
 */
package com.solrotro.pfm.activity.trans.applications.digibes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.utils.UIUtils
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.InfoView
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.android.widget.PrivatePensionCircularPieChartContainer
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.enums.DigiBes.PlanType
import com.solrotro.pfm.input.applications.digibes.DigiBesStep3SecondPartMobileInput
import com.solrotro.pfm.input.applications.digibes.DigiBesStep4PaymentMobileInput
import com.solrotro.pfm.input.applications.privatepension.PrivatePensionApplicationFonDetailMobileInput
import com.solrotro.pfm.input.applications.privatepension.container.PrivatePensionApplicationFundContainerMobileInput
import com.solrotro.pfm.output.applications.digibes.DigiBesStep3FDDMobileOutput
import com.solrotro.pfm.output.applications.digibes.DigiBesStep3SecondPartMobileOutput
import com.solrotro.pfm.output.applications.digibes.containers.DigiBesTitleOutput
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationrRiskSurveyOkMobileOutput
import com.solrotro.pfm.output.applications.privatepension.containers.PrivatePensionFonInfoOutput
import com.solrotro.utils.omniture.common.Value
import com.solrotro.widget.graph.circularpiechart.CircularPieChartIllegalStateException
import com.solrotro.widget.graph.circularpiechart.Pie
import com.solrotro.widget.modaldialog.ModalDialog
import com.google.android.material.appbar.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.InputMethodManager
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlin.math.roundToInt
import app.core.AccountDetailNavigator
import app.core.TrackingPage
import app.core.TrackingParameter
import app.core.DigiBesFundListRequest
import app.core.DigiBesPlanHolder
import app.core.IntValued
import app.core.SectionedAdapter
import app.core.SessionStore
import o.PageAnalytics
import o.TurkishLetters

/**
 * The activity is also the pie chart container's listener, so selecting a pie refreshes the fund
 * rows through onPieSelected.
 */
class DigiBesStep3FDDActivity : BaseTransactionActivity(),
    PrivatePensionCircularPieChartContainer.PieChartContainerListener {
    /**
     * Its layout params are cast to AppBarLayout.LayoutParams so the scroll flags can be switched
     * between the two parts; a layout that gives it other params would throw.
     */
    private var fonDetailLayout: LinearLayout? = null
    /**
     * Ensures the row bound at position 0 takes focus only once after each resetFonSelection,
     * which sets this back to false.
     */
    private var focusRequested: Boolean = false
    private var pieChartContainer: PrivatePensionCircularPieChartContainer? = null
    /**
     * Copied from the part-one response. When true, the amount fields are editable, the chart
     * shows the remaining percentage and part-two submit sends the chosen funds.
     */
    private var hasSelfFundListChosen: Boolean = false
    /**
     * Set by applySavedData. Its riskOptions are replaced when a survey result comes back in
     * onActivityResult.
     */
    private var output: DigiBesStep3FDDMobileOutput? = null
    /**
     * Read from SessionStore after a survey result. When it is non-null, getTrackingPages adds the
     * risk result parameter.
     */
    private var riskSurveyOutput: PrivatePensionApplicationrRiskSurveyOkMobileOutput? = null
    private var fonDistributionOptions: RadioButtonView? = null
    private var riskOptions: RadioButtonView? = null
    private lateinit var content: ViewGroup
    /**
     * Every fund row built by onFonListLoaded, in list order across all sections; part-two submit
     * reads their pie shares.
     */
    private var fonItems: MutableList<FonItemInfo>? = null
    private var fundDetailInfoView: InfoView? = null
    private var titleOutput: DigiBesTitleOutput? = null
    /**
     * Stays ONE until onFonListLoaded sets TWO; onSubmit and validateForm both branch on it.
     */
    private var part: Part = Part.ONE
    private var recyclerView: RecyclerView? = null
    /**
     * The error tip currently shown, set through setModalDialog and dropped on the next touch.
     */
    private var modalDialog: ModalDialog? = null
    private var chooseFonsInfoText: PrefilledSimpleView? = null

    enum class Part {
        ONE, TWO
    }

    /**
     * One fund row backed by one Pie; equality, the row text and the submitted share all come from
     * that pie.
     */
    inner class FonItemInfo(
        fonInfoOutput: PrivatePensionFonInfoOutput
    ) : ComboItem(fonInfoOutput.fonName, "") {

        var color: Int = 0
        var subText: String = ""
        var fundNum: BigDecimal = BigDecimal.ZERO
        var pie: Pie? = null

        /**
         * For a ratio of 25, displayValue becomes "25" and the pie gets a 0.25 share; for a ratio
         * of zero, displayValue is not set from the ratio.
         */
        init {
            if (fonInfoOutput.pieRatio.compareTo(BigDecimal.ZERO) != 0) {
                displayValue = fonInfoOutput.pieRatio.toString()
            }

            color = fonInfoOutput.fonColor.color
            subText = fonInfoOutput.fonYield
            fundNum = BigDecimal(fonInfoOutput.fundNum)
            pie = Pie(color, fonInfoOutput.pieRatio.toDouble() / 100.0, fonInfoOutput.fundNum, fonInfoOutput.fonName, true)
        }

        /**
         * Only the pies are compared, so two items are equal when their pies are equal, whatever
         * their names.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is FonItemInfo) return false
            return other.pie == this.pie
        }

        /**
         * Applies a whole percentage typed into a row. A non-zero value sets the pie's
         * describeContents to value / 100 (35 gives 0.35) and adds the pie to the chart. Zero
         * removes the pie. The row text becomes the number, or empty for zero. If the chart
         * throws, the previous share is restored and the exception is rethrown to the watcher,
         * which shows the error tip.
         */
        fun setValue(value: Int) {
            // Kept so that a value the chart rejects can be rolled back.
            val oldRatio = pie!!.describeContents

            try {
                if (value != 0) {
                    pie!!.apply {
                        getFlags = getMediaId
                        describeContents = value / 100.0
                    }

                    val container = pieChartContainer!!
                    val currentPie = pie!!
                    // The container's listener is attached only when the pie has none, so an
                    // existing listener is kept.
                    if (currentPie.onReceiveResult == null) {
                        currentPie.onReceiveResult = container.pieListener
                    }
                    container.circularPieChart.addPie(currentPie, true)
                } else {
                    pieChartContainer!!.circularPieChart.removePie(pie!!.writeToParcel, true)
                }

                // Zero is shown as an empty field, not "0".
                displayValue = value.toString()
                if (value == 0) {
                    displayValue = ""
                }
            } catch (e: CircularPieChartIllegalStateException) {
                pie!!.apply {
                    getFlags = getMediaId
                    describeContents = oldRatio
                }
                throw e
            }
        }
    }

    /**
     * Both beans are cast without checks, so a bean of any other type throws ClassCastException
     * here.
     */
    override fun applySavedData(bean: BaseOutputBean?, bean1: BaseOutputBean?) {
        output = bean as DigiBesStep3FDDMobileOutput
        titleOutput = bean1 as DigiBesTitleOutput
    }

    /**
     * Gives an empty title until applySavedData has set the title output.
     */
    override fun getCustomTitle(): String {
        return titleOutput?.title ?: ""
    }

    /**
     * Inflates the layout into a new CoordinatorLayout and keeps the child views. Later methods
     * use several of these with !! or hard casts, so they depend on these lookups finding views.
     */
    override fun createContentView(): View {
        content = CoordinatorLayout(this).also {
            View.inflate(this, R.layout.activity_digi_bes_step3_fdd, it)
        }

        fonDistributionOptions = content.findViewById<View>(R.id.fonDistributionOptions) as RadioButtonView
        riskOptions = content.findViewById<View>(R.id.riskOptions) as RadioButtonView
        pieChartContainer =
            content.findViewById<View>(R.id.circularPieChartContainer) as PrivatePensionCircularPieChartContainer
        chooseFonsInfoText = content.findViewById<View>(R.id.chooseFonsInfoTextControl) as PrefilledSimpleView
        recyclerView = content.findViewById<View>(R.id.recyclerView) as RecyclerView
        fundDetailInfoView = content.findViewById(R.id.fundDetailInfoView)
        fonDetailLayout = content.findViewById(R.id.ll_fonDetail)

        return content
    }

    /**
     * Tracks the page, fills the distribution options, resets to part one, and shows risk options
     * if the preselected option is "R". Submit stays disabled until the distribution choice
     * changes.
     */
    public override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        PageAnalytics.getInstance().trackPage(this, getPageName())

        val listFonDistributionOptions = mutableListOf<ComboItem>()

        output?.fonDistributionOptions?.filterNotNull()?.forEach { data ->
            ComboItem().apply {
                labelText = data.labelText
                displayName = data.displayName
                displayValue = data.displayValue
                selectedItem = data.selectedItem

                // Null, empty and single-space long texts are all stored as null.
                longDisplayText = if (data.longDisplayText.isNullOrEmpty()) null
                else if (data.longDisplayText == " ") null
                else data.longDisplayText
                listFonDistributionOptions.add(this)
            }
        }

        fonDistributionOptions?.apply {
            setRadioButtonViewType(RadioButtonView.RadioButtonViewType.TWO_LABELLED_BUTTON_TEXT)
            setDataObject(listFonDistributionOptions)
            visibility = View.VISIBLE
            // Any change of distribution choice enables submit and resets the fund section through
            // onRiskOptionSelected.
            setOnCheckChangedListener { _, _ -> onRiskOptionSelected(this@DigiBesStep3FDDActivity, this) }
        }

        // Runs before the plan check so the risk options start cleared and hidden, and only then
        // are shown for "R".
        resetFonSelection(true)

        // An index below zero means nothing is selected and gives "", which never matches "R".
        val planType = fonDistributionOptions?.getSelectedIndex()?.let {
            if (it >= 0) fonDistributionOptions!!.items[it].displayValue else ""
        }

        if (planType == "R") {
            showRiskProfileButton()
        }

        fundDetailInfoView!!.setInfo(getString(R.string.fund_top_info))
        fundDetailInfoView!!.setInfoImage(getDrawable(R.drawable.dcs_icon_info_green))

        // Only onRiskOptionSelected enables it again.
        submitButton.isEnabled = false
    }

    /**
     * Fills the risk options from output. Unlike the distribution list, longDisplayText is kept as
     * given. A change in the risk choice resets the fund section but keeps the risk options. A tap
     * on the header opens the survey. The call also sends a tracking event named with the submit
     * button's text.
     */
    private fun showRiskProfileButton() {
        val listRiskOptions = mutableListOf<ComboItem>()
        output?.riskOptions?.filterNotNull()?.forEach { data ->
            ComboItem().apply {
                labelText = data.labelText
                displayName = data.displayName
                displayValue = data.displayValue
                longDisplayText = data.longDisplayText
                selectedItem = data.selectedItem

                listRiskOptions.add(this)
            }
        }

        riskOptions?.apply {
            setRadioButtonViewType(RadioButtonView.RadioButtonViewType.TWO_LABELLED_BUTTON_TEXT)
            setDataObject(listRiskOptions)
            setOnCheckChangedListener { _, _ -> onRiskOptionCleared(this@DigiBesStep3FDDActivity) }
            // Sets the height to wrap content so the view takes the height of its options when
            // shown.
            layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            setOnClickListenerHeaderTextView { onSurveyRequested(this@DigiBesStep3FDDActivity) }
            visibility = View.VISIBLE
        }

        PageAnalytics.getInstance().trackPageEvent(
            getString(R.string.page_name_private_pension_page2_risk_profile),
            (submitButton as android.widget.Button).text.toString()
        )
    }

    /**
     * Part one sends the selected distribution value and, when the risk options are visible, the
     * selected risk value; onFonListLoaded handles the response. Part two opens the payment page
     * with the funds that have a share.
     */
    override fun onSubmit() {
        if (part == Part.ONE) {
            val ec = DigiBesFundListRequest()

            val request = DigiBesStep3SecondPartMobileInput().apply {
                fonDistributionType = fonDistributionOptions?.getSelectedIndex()?.let { fonOrder ->
                    if (fonOrder >= 0) fonDistributionOptions!!.items[fonOrder].displayValue else ""
                }

                // When the risk options are hidden, riskGrubuType is left unset.
                riskOptions?.let {
                    if (it.visibility == View.VISIBLE) {
                        riskGrubuType = riskOptions?.getSelectedIndex()?.let { riskOrder ->
                            if (riskOrder >= 0) riskOptions!!.items[riskOrder].displayValue else ""
                        }
                    }
                }
            }

            AccountDetailNavigator(WeakReference(this)).launch(
                request, ec, { onFonListLoaded(this, it) }, null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        } else {
            val request = DigiBesStep4PaymentMobileInput()

            // When funds were not self-chosen, chosenFunds is left unset and the request carries
            // no funds.
            if (hasSelfFundListChosen && fonItems != null) {
                request.chosenFunds = mutableListOf<PrivatePensionApplicationFundContainerMobileInput>().apply {
                    for (info in fonItems.orEmpty()) {
                        info.pie!!.let {
                            // Funds with a zero share are left out of the request.
                            if (it.describeContents > 0) {
                                val funContainer = PrivatePensionApplicationFundContainerMobileInput().apply {
                                    fundNum = info.fundNum
                                    // Converts the share back to a whole percent: 0.35 × 100 = 35,
                                    // and 0.333 rounds to 33.
                                    fundRate = (info.pie?.describeContents ?: 0.0).times(100.0).roundToInt()
                                }
                                add(funContainer)
                            }
                        }
                    }
                }
            }

            AccountDetailNavigator(WeakReference(this))
                .launchPage("cs//appl/digibes/payment", request, titleOutput)
        }
    }

    /**
     * In part one the check fails only when the risk options are visible and not validated. In
     * that case both the fund detail and the risk options get scroll-and-snap flags, and the error
     * is shown on the risk options. Any other part-one state passes. Part two defers to the base
     * class.
     */
    override fun validateForm(): Boolean {
        if (part == Part.ONE) {
            if (riskOptions?.visibility == View.VISIBLE && riskOptions?.validate() != true) {
                (fonDetailLayout?.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP

                if (riskOptions?.visibility == View.VISIBLE) {
                    (riskOptions?.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                }

                riskOptions?.showError(getString(R.string.please_choose_one))
                return false
            } else {
                return true
            }
        }
        return super.validateForm()
    }

    /**
     * Returns the screen to part one. The fund detail scrolls while the risk options are pinned,
     * the focus flag is cleared, the pie chart is emptied and hidden, the info text is hidden, and
     * the list goes back to wrap-content height and is hidden. Passing false keeps the risk
     * options' selection and visibility; this is used when the risk choice itself changed.
     */
    private fun resetFonSelection(clearRiskOptions: Boolean) {
        part = Part.ONE
        (fonDetailLayout?.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL

        (riskOptions?.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL

        focusRequested = false

        if (clearRiskOptions) {
            riskOptions?.clear()
            riskOptions?.visibility = View.GONE
        }

        pieChartContainer?.visibility = View.GONE
        pieChartContainer?.apply {
            circularPieChart.clearPies()
            setPieInfoLayout(null)
        }

        chooseFonsInfoText?.visibility = View.GONE

        // Undoes the fixed height and fixed size that onFonListLoaded may have set for a long
        // list.
        var p = recyclerView?.layoutParams
        if (p != null) {
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        recyclerView?.layoutParams = p
        recyclerView?.setHasFixedSize(false)
        recyclerView?.visibility = View.GONE
    }

    /**
     * Handles only RESULT_OK with request code 1100. The survey output in SessionStore replaces
     * output.riskOptions, then the screen resets and the risk options are rebuilt from the new
     * data when the plan is "R".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == 1100) {
            riskSurveyOutput =
                SessionStore.get("RISK_SURVEY_OUTPUT") as PrivatePensionApplicationrRiskSurveyOkMobileOutput
            riskSurveyOutput?.let { surveyOutput ->
                output?.riskOptions = surveyOutput.riskOptions
                resetFonSelection(true)
                val planType = fonDistributionOptions?.getSelectedIndex()?.let { planOrder ->
                    if (planOrder >= 0) fonDistributionOptions!!.items[planOrder].displayValue else ""
                }
                if (planType == "R") showRiskProfileButton()
            }
        }
    }

    /**
     * The page name depends on the plan type held globally in DigiBesPlanHolder, not on this
     * screen's selection.
     */
    private fun getPageName(): String {
        return if (DigiBesPlanHolder.planType == PlanType.DIGIBES_STANDARD) {
            getString(R.string.page_name_digibes_small_saver_fund_selection)
        } else {
            getString(R.string.page_name_advantageous_digibes_fund_selection)
        }
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION
    }

    /**
     * Rebinds every row so each row's background follows the selection flag of its pie.
     */
    override fun onPieSelected(pie: Pie) {
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Any touch anywhere first dismisses the open error tip and forgets it, then is dispatched as
     * usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        modalDialog?.dismiss()
        modalDialog = null

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Builds one tracking page. When a survey result exists, it adds the risk result. It always
     * adds an entry made of the distribution header text, in lower-case Latin letters, and the
     * selected text.
     */
    override fun getTrackingPages(): List<TrackingPage> {
        val omnitureDetailInfo = TrackingPage("cs//appl/privatepension/ok")

        if (riskSurveyOutput != null) {
            val parentParcel = TrackingParameter.Builder().apply {
                key = Value.Evar.BES_RISK_RESULT.getName()
                value = riskSurveyOutput!!.riskProfileName
            }

            val omnitureParcel = parentParcel.build()
            // Each parameter's full key is the page name followed by the parameter's own key.
            omnitureParcel.fullKey = omnitureDetailInfo.pageName + omnitureParcel.key
            omnitureDetailInfo.parameters.add(omnitureParcel)
        }

        // A builder left in SessionStore is reused and gets the plan type appended; otherwise a new
        // one is made. Both paths need the content view built, because of the !!.
        val list3Builder = SessionStore.get("PRIVATE_PENSION_STEP1_LIST3") as TrackingParameter.Builder?

        val omnitureParcel = if (list3Builder != null) {
            val planType = TrackingParameter.Entry(
                TurkishLetters.toLatinLowerCase(fonDistributionOptions!!.getHeaderText()),
                fonDistributionOptions!!.getSelectedText()
            )
            list3Builder.values.add(planType.toString())
            list3Builder.build()
        } else {
            val parentParcel = TrackingParameter.Builder()
            val planType = TrackingParameter.Entry(
                TurkishLetters.toLatinLowerCase(fonDistributionOptions!!.getHeaderText()),
                fonDistributionOptions!!.getSelectedText()
            )
            parentParcel.values.add(planType.toString())
            parentParcel.build()
        }

        omnitureParcel.fullKey = omnitureDetailInfo.pageName + omnitureParcel.key
        omnitureDetailInfo.parameters.add(omnitureParcel)

        return listOf(omnitureDetailInfo)
    }

    /**
     * Row delegate for the fund list. Its primary view is a text header that exists only when
     * newFundInfoText is not blank.
     */
    inner class FonListAdapterHolder(
        private val newFundInfoText: String
    ) : BaseRecyclerViewAdapter.AdapterDelegate() {

        init {
            primaryView = getHeaderView()
        }

        fun getHeaderView(): View? {
            // Trimming every character up to ' ' removes spaces and control characters, so text
            // made only of whitespace gives no header.
            if (newFundInfoText.trim { it <= ' ' } != "") {
                return PrefilledSimpleView(this@DigiBesStep3FDDActivity).also {
                    it.setValueText(newFundInfoText)
                }
            }

            return null
        }

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.row_type_fon_item
        }

        override fun createHolderAt(
            itemView: View,
            listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate,
            i: Int,
            listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
        ): BaseRecyclerViewAdapter.ViewHolder {
            return FonViewHolder(itemView, listAdapterHolderImp, listener)
        }

        /**
         * Binds one FonItemInfo to a row. Edits in the amount field are applied to the pie after a
         * pause, and tapping the row toggles the pie's selection.
         */
        inner class FonViewHolder(
            itemView: View,
            holderImp: BaseRecyclerViewAdapter.AdapterDelegate?,
            listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
        ) : BaseRecyclerViewAdapter.ViewHolder(itemView, holderImp, listener) {

            /**
             * Replaced on each bind; the watcher reads it when an edit starts.
             */
            var fonItemInfo: FonItemInfo? = null

            private val rowDetailLayout: LinearLayout =
                itemView.findViewById<View>(R.id.rowDetailLayout) as LinearLayout
            private val nameText: TextView = itemView.findViewById<View>(R.id.nameText) as TextView
            /**
             * Left public because TotalRatioTipListener anchors the error tip to it and clears it.
             */
            val valueText: EditText = itemView.findViewById<View>(R.id.valueText) as EditText
            private val fonPerformance: TextView = itemView.findViewById<View>(R.id.fonPerformance) as TextView
            private val fonColor: View = itemView.findViewById<View>(R.id.fonColor) as View
            private val detail: TextView = itemView.findViewById<View>(R.id.detail) as TextView

            /**
             * One watcher and one Handler per row, so only the last edit within 500 ms in that row
             * reaches setValue.
             */
            private val ratioTextWatcher: TextWatcher = object : TextWatcher {
                private val handler = Handler()

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    // Empty text is handled in afterTextChanged instead.
                    if (charSequence.isNotEmpty()) {
                        // Captured now, so a rebind during the delay cannot send the value to a
                        // different fund.
                        val item = fonItemInfo
                        // Cancels the pending update; typing "3" then "35" within 500 ms applies
                        // only 35.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            // Text that is no whole number clears the field and removes the slice.
                            var value = 0
                            try {
                                value = charSequence.toString().toInt()
                            } catch (e: NumberFormatException) {
                                valueText.setText("")
                            }
                            try {
                                item?.setValue(value)
                            } catch (e: CircularPieChartIllegalStateException) {
                                // The total passed 100%: the keyboard goes and the error tip shows
                                // at the field once it is laid out again.
                                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(valueText.windowToken, 0)
                                valueText.viewTreeObserver.addOnGlobalLayoutListener(
                                    TotalRatioTipListener(this@FonViewHolder, this@DigiBesStep3FDDActivity))
                            }
                        }, 500)
                    }
                }

                // An emptied field schedules a zero share after 500 ms, which removes the slice. A
                // leading zero is dropped, so "05" becomes "5" with the cursor at the end. That
                // setText runs this watcher again.
                override fun afterTextChanged(editable: Editable) {
                    if (editable.isEmpty()) {
                        editable.append("")
                        handler.removeCallbacksAndMessages(null)
                        val item = fonItemInfo
                        handler.postDelayed({ item?.setValue(0) }, 500)
                    } else if (editable.toString()[0] == '0' && editable.length > 1) {
                        // Drop the leading zero
                        valueText.setText(valueText.text.toString().substring(1))
                        valueText.setSelection(valueText.text.length)
                    }
                }

                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                }
            }

            /**
             * Ignores objects that are not FonItemInfo. The watcher is removed before setText and
             * added back afterwards, so binding a row never calls setValue.
             */
            override fun bindData(
                context: Context,
                `object`: Any,
                i: Int,
                z: Boolean,
                holder: BaseRecyclerViewAdapter.ViewHolder
            ) {
                if (`object` is FonItemInfo) {
                    fonItemInfo = `object`

                    val baseBackgroundColor =
                        ContextCompat.getColor(this@DigiBesStep3FDDActivity.baseContext,
                            R.color.primaryBackgroundColor)
                    val grayColor =
                        ContextCompat.getColor(this@DigiBesStep3FDDActivity.baseContext,
                            R.color.transactionBackGroundColor)

                    // Selected pies get the primary background and all others the gray one.
                    if (fonItemInfo?.pie?.fromMediaItemList == true) {
                        rowDetailLayout.setBackgroundColor(baseBackgroundColor)
                    } else {
                        rowDetailLayout.setBackgroundColor(grayColor)
                    }

                    // When the pie has its fromMediaItem and a share above zero, a tap toggles the
                    // pie's selection and reports it to the pie's listener, which refreshes all
                    // rows. Otherwise the row only turns to the base background.
                    rowDetailLayout.setOnClickListener {
                        val pie = fonItemInfo!!.pie
                        if (pie != null && pie.fromMediaItem != null && pie.describeContents > 0.0) {
                            val selected = pie.fromMediaItemList
                            pie.fromMediaItem.clearSelection()
                            pie.fromMediaItemList = !selected
                            pie.fromMediaItem.invalidate()
                            pie.onReceiveResult.onPieSelected(pie)
                            return@setOnClickListener
                        }
                        rowDetailLayout.setBackgroundColor(baseBackgroundColor)
                    }
                    fonColor.setBackgroundColor(fonItemInfo!!.color)
                    nameText.text = fonItemInfo!!.displayName
                    valueText.removeTextChangedListener(ratioTextWatcher)
                    valueText.setText(fonItemInfo!!.displayValue)
                    fonPerformance.text = fonItemInfo!!.subText
                    // Opens the detail page for this row's fund number.
                    detail.setOnClickListener {
                        val input = PrivatePensionApplicationFonDetailMobileInput()
                        input.fundNum = fonItemInfo!!.fundNum
                        AccountDetailNavigator(WeakReference(this@DigiBesStep3FDDActivity))
                            .launchPage("cs//appl/privatepension/fondetail", input, null)
                    }
                    // Only position 0 asks for focus, and only once until the next reset.
                    if (i == 0 && !focusRequested) {
                        valueText.requestFocus()
                        focusRequested = true
                    }
                    valueText.addTextChangedListener(ratioTextWatcher)
                }
            }

            /**
             * Read once when the holder is created, so holders made before hasSelfFundListChosen
             * changes keep the old setting.
             */
            init {
                valueText.isEnabled = hasSelfFundListChosen
            }
        }
    }

    /**
     * Static entry points that act on the activity passed in as this0.
     */
    companion object {
        @JvmStatic
        fun setModalDialog(
                activity: DigiBesStep3FDDActivity,
                modalDialog: ModalDialog?
        ) {
            activity.modalDialog = modalDialog
        }

        @JvmStatic
        fun onSurveyRequested(this0: DigiBesStep3FDDActivity) {
            AccountDetailNavigator(WeakReference(this0)).launchServiceOrNavigate("cs//appl/privatepension/survey", null, true)
        }

        @JvmStatic
        fun onFonListLoaded(this0: DigiBesStep3FDDActivity, bean: BaseOutputBean?) {
            // Any other bean type throws ClassCastException here.
            val resultRecommendation = bean as DigiBesStep3SecondPartMobileOutput

            this0.part = Part.TWO
            this0.hasSelfFundListChosen = resultRecommendation.hasSelfFundListChosen
            (this0.fonDetailLayout?.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP

            // Scroll-and-snap is set only when the risk options are shown; otherwise they stay
            // pinned.
            val riskSurveyFlagSet =
                    (this0.riskOptions?.layoutParams as AppBarLayout.LayoutParams)

            if (this0.riskOptions?.visibility == View.VISIBLE) {
                riskSurveyFlagSet.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            } else {
                riskSurveyFlagSet.scrollFlags =
                        AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }

            this0.pieChartContainer?.apply {
                visibility = View.VISIBLE
                setPieChartContainerListener(this0)
                // The remaining percentage is shown only when the user distributes the shares.
                setShowRemainingPercentage(this0.hasSelfFundListChosen)
            }

            val listFonRiskCatgs = resultRecommendation.fonList
            val newFundInfoText = resultRecommendation.newFundInfoText ?: ""

            if (this0.hasSelfFundListChosen) {
                this0.chooseFonsInfoText?.visibility = View.VISIBLE
            } else {
                this0.chooseFonsInfoText?.visibility = View.GONE
            }

            var currentIndex = 0
            val sectionViewTwoHeaderBeans =
                    mutableListOf<SectionedAdapter.SectionHeader>()
            val listData = mutableListOf<BaseRecyclerViewAdapter.ListContainerModel>()
            this0.fonItems = mutableListOf<FonItemInfo>()

            // Each category's header sits at the flat index of its first fund; categories with 3
            // and 2 funds get headers at 0 and 3.
            for (i in listFonRiskCatgs.indices) {
                val sectionHeader = SectionedAdapter.SectionHeader(
                    currentIndex,
                    listFonRiskCatgs[i].fonRiskCategory
                ).apply {
                    secondaryValue = this0.getString(R.string.fon_list_right_header)
                }

                currentIndex += listFonRiskCatgs[i].fonList.size
                sectionViewTwoHeaderBeans.add(sectionHeader)

                val listNew = mutableListOf<FonItemInfo>()

                for (j in listFonRiskCatgs[i].fonList.indices) {
                    val listFonRiskCatg = listFonRiskCatgs[i].fonList[j]

                    val info = this0.FonItemInfo(listFonRiskCatg)

                    // When funds are not self-chosen, the first fund of the first category is
                    // preselected and shown in the pie info layout.
                    if (!this0.hasSelfFundListChosen && j == 0 && i == 0) {
                        info.pie?.fromMediaItemList = true
                        this0.pieChartContainer?.setPieInfoLayout(info.pie)
                    }

                    listNew.add(info)

                    // Only funds with a non-zero starting share get a slice.
                    if (info.pie?.describeContents != 0.0) {
                        this0.pieChartContainer?.addPie(info.pie, false)
                    }
                }

                this0.fonItems?.addAll(listNew)

                listData.add(BaseRecyclerViewAdapter.ListContainerModel(false, "", listNew, "", ""))
            }

            // Flattens all sections into one list; SectionedAdapter places the headers by position
            // from the header list.
            var data: MutableList<Any> = mutableListOf()

            for (listInternalData in listData) {
                data.addAll(listInternalData.list as List<Any>)
            }

            this0.recyclerView?.layoutManager = LinearLayoutManager(this0)

            val listAdapterHolder = this0.FonListAdapterHolder(newFundInfoText)

            val headerAdapter = SectionedAdapter(
                this0,
                R.layout.section_view_two_header_for_fon_list,
                BaseRecyclerViewAdapter(
                    this0,
                    listAdapterHolder,
                    ArrayList(data)
                ),
                false,
                R.id.listTextView2,
                0,
                0,
                false
            )

            headerAdapter.setSections(sectionViewTwoHeaderBeans.toTypedArray())

            this0.recyclerView?.adapter = headerAdapter

            this0.recyclerView?.adapter?.notifyDataSetChanged()

            // Measuring with UNSPECIFIED gives the list's full natural height, which is compared
            // with the space left below.
            this0.recyclerView!!.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            val recyclerViewHeight = this0.recyclerView!!.measuredHeight

            this0.pieChartContainer!!.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            val pieChartContainerHeight =
                this0.pieChartContainer!!.measuredHeight + this0.pieChartContainer.marginOf()

            // Stays 0 when the info text is hidden, so it takes no space in the sum.
            var chooseFonInfoTextHeight = 0
            if (this0.chooseFonsInfoText?.visibility == View.VISIBLE) {
                this0.chooseFonsInfoText!!.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ), View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                chooseFonInfoTextHeight =
                    this0.chooseFonsInfoText!!.measuredHeight + this0.chooseFonsInfoText.marginOf()
            }

            this0.submitButton.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            val buttonHeightWithMargin = this0.submitButton.measuredHeight + this0.submitButton.marginOf()

            val toolbar = this0.findViewById<View>(R.id.toolbar)!!
            toolbar.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            val toolbarHeight = toolbar.measuredHeight

            // Height left for the fund list once the other views on the screen are placed
            val screenSize = UIUtils.getScreenSize(this0)
            // With a screen height of 1920, a toolbar of 150, a chart of 700 and a button of 170,
            // the list gets 900. A list measuring 1200 is then fixed at 900 and scrolls inside it.
            var availableSize = screenSize[1] -
                    toolbarHeight - pieChartContainerHeight - chooseFonInfoTextHeight - buttonHeightWithMargin

            if (recyclerViewHeight > availableSize) {
                var p = this0.recyclerView?.layoutParams
                if (p != null) {
                    p.height = availableSize
                }
                this0.recyclerView?.layoutParams = p
                this0.recyclerView?.setHasFixedSize(true)
            }

            this0.recyclerView?.setNestedScrollingEnabled(true)
            this0.recyclerView?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun onRiskOptionSelected(this0: DigiBesStep3FDDActivity, thisApply: RadioButtonView) {
            this0.submitButton.isEnabled = true

            this0.resetFonSelection(true)

            val planOrder = thisApply.getSelectedIndex()
            val planType = if (planOrder >= 0) thisApply.items[planOrder].displayValue else ""

            if (planType == "R") {
                this0.showRiskProfileButton()
            }
        }

        @JvmStatic
        fun onRiskOptionCleared(this0: DigiBesStep3FDDActivity) {
            this0.resetFonSelection(false)
        }

        // Bottom margin of a view in a LinearLayout, 0 when it has no such layout params
        private fun View?.marginOf(): Int {
            val params = this?.layoutParams as LinearLayout.LayoutParams?
            return params?.bottomMargin
                ?: ((this?.layoutParams as LinearLayout.LayoutParams?)?.topMargin ?: 0)
        }
    }
}
