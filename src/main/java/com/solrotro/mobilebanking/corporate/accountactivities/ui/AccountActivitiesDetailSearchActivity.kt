/*
 * Builds a detailed search form for an account's activities: a date range, a debit/credit picker,
 * a read-only bank name, a tag picker, minimum and maximum amounts, and a description field.
 * createContentView reads entryOutput and accountDetail, which applySavedData sets, so
 * applySavedData must run first or the form is built without any of the entry data. On submit,
 * buildInput reads the current view state into an AllAccountActivitiesInput. That input is put
 * into SessionStore and also passed to AccountDetailNavigator, which launches the detailed search
 * list service. The two amount views share a pair of flags that stop their validation callbacks
 * from triggering each other without end.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.ui

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrotro.android.application.GBApplication
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.widget.AmountView
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.accountactivities.data.AllAccountActivitiesInput
import com.solrotro.mobilebanking.corporate.accountactivities.data.TransactionsInput
import com.solrotro.pfm.activity.AccountActivitiesDetailedSearchListActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.output.accountsandproducts.AccountActivityDetailedSearchEntryMobileOutput
import com.solrotro.pfm.output.common.TagMobileOutput
import com.solrotro.pfm.output.otheraccountlist.AccountAggregationDetailOutput
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import app.core.AccountDetailNavigator
import app.core.AmountOrderValidator
import app.core.ComboPickerDialog
import app.core.DateFormats
import app.core.DateOrderValidator
import app.core.PreferenceStore2
import app.core.SessionStore
import com.solrotro.cepsubesi.databinding.ActivityAccountactivitiesDetailSearchBinding

/**
 * Each input view is set up once in createContentView and read back once in buildInput. The picker
 * adapters are kept in fields so that the selection listeners and the preselection step change the
 * same instance.
 */
class AccountActivitiesDetailSearchActivity : BaseTransactionActivity() {

    private lateinit var binding: ActivityAccountactivitiesDetailSearchBinding

    /**
     * This holds the dates, date bounds, debit/credit list and tag list that fill the form. It is
     * null until applySavedData runs.
     */
    private var entryOutput: AccountActivityDetailedSearchEntryMobileOutput? = null
    /**
     * This holds the account the search applies to. Its categoryId, permission flag, productId and
     * consentId decide which fields are shown and what is sent.
     */
    private var accountDetail: AccountAggregationDetailOutput? = null
    /**
     * This is true only while the minimum amount's validate callback is running. The maximum
     * amount's callback checks it and skips its own cross-check.
     */
    private var minAmountChanging = false
    private var maxAmountChanging = false
    private var debtCreditAdapter: ComboPickerDialog? = null
    private var tagAdapter: ComboPickerDialog? = null

    private val horizontalMarginDp = 16
    private val verticalMarginDp = 12

    /**
     * The base call runs first, and then the two beans are captured for later use by
     * createContentView and onSubmit.
     */
    override fun applySavedData(outputBean: BaseOutputBean?, prevOutputBean: BaseOutputBean?) {
        super.applySavedData(outputBean, prevOutputBean)
        // This cast is not nullable. A null or differently typed outputBean throws here instead of
        // leaving entryOutput null.
        entryOutput = outputBean as AccountActivityDetailedSearchEntryMobileOutput
        // With the safe cast, any other type leaves accountDetail null. Every later read then gets
        // null, so the bank name is empty and the account is handled as non-PSD2.
        accountDetail = prevOutputBean as? AccountAggregationDetailOutput
    }

    override fun createContentView(): View {
        val layoutInflater = LayoutInflater.from(this)
        binding =
            ActivityAccountactivitiesDetailSearchBinding.inflate(
                layoutInflater, null, false
            )

        val infoView = binding.infoView
        // The info text is fixed and does not depend on the entry data.
        infoView.setValueText(resources?.getString(R.string.account_activities_search_info_text))

        // Configure input nextFocusDownId
        binding.minAmountView.setNextFocusDownId(
            AmountView.Field.FIRST_TEXT,
            binding.maxAmountView.id
        )
        // Both text fields of the minimum amount hand focus to the maximum amount view, so the
        // keyboard's next action moves from one bound to the other.
        binding.minAmountView.setNextFocusDownId(
            AmountView.Field.SECOND_TEXT,
            binding.maxAmountView.id
        )
        // Both fields of the maximum amount then pass focus to the description input.
        binding.maxAmountView.setNextFocusDownId(
            AmountView.Field.FIRST_TEXT,
            R.id.descriptionInputView
        )
        binding.maxAmountView.setNextFocusDownId(
            AmountView.Field.SECOND_TEXT,
            R.id.descriptionInputView
        )

        // Configure description input view
        binding.descriptionInputView.setHint(
            resources.getString(R.string.account_activities_description_placeholder)
        )

        // If any step in this block throws, the remaining steps are skipped, but the root view is
        // still returned with whatever was set up before the failure.
        try {
            // Configure date range picker view
            if (entryOutput != null) {
                val dateRangePickerView =
                    binding.dateRangePickerView.findViewById<View>(R.id.date_range_picker_view)
                // This uses the same 16/12/16 dp margins as every other field, so all fields line
                // up.
                setMargins(dateRangePickerView, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
                // The pickers start on the dates that entryOutput provides, parsed from its
                // ISO-format strings.
                binding.dateRangePickerView.initFirstPicker(
                    this,
                    Calendar.getInstance()
                        .apply { time = DateFormats.isoDateFormat.parse(entryOutput?.startDate) })
                binding.dateRangePickerView.initSecondPicker(
                    this,
                    Calendar.getInstance()
                        .apply { time = DateFormats.isoDateFormat.parse(entryOutput?.endDate) })

                // The stored language preference decides the pickers' locale, Turkish by default
                val language = getSharedPreferences(PreferenceStore2.customPreferenceName ?: "com.solrotro.preferences", 0)
                    .getString("languagePref", null)
                // A null or empty stored value falls back to "tr". Any other value is used as the
                // language code as it is.
                val locale = Locale(if (TextUtils.isEmpty(language)) "tr" else language)

                // Set first date picker view
                binding.dateRangePickerView.firstPicker.initDialog(
                    this,
                    Calendar.getInstance()
                        .apply { time = DateFormats.isoDateFormat.parse(entryOutput?.startDate) },
                    locale
                )

                // Set second date picker view
                binding.dateRangePickerView.secondPicker.initDialog(
                    this,
                    Calendar.getInstance()
                        .apply { time = DateFormats.isoDateFormat.parse(entryOutput?.endDate) },
                    locale
                )

                // Past dates are enabled for both pickers, because the search is over transactions
                // that already happened.
                binding.dateRangePickerView.setEnablePastDates(true, true)
                // Dates are handed to the picker in its display format
                binding.dateRangePickerView.setStartDateStr(
                    DateFormats.slashDateFormat.format(
                        Calendar.getInstance()
                            .apply { time = DateFormats.isoDateFormat.parse(entryOutput?.startDate ?: "") }.time))
                binding.dateRangePickerView.setFinishDateStr(
                    DateFormats.slashDateFormat.format(
                        Calendar.getInstance()
                            .apply { time = DateFormats.isoDateFormat.parse(entryOutput?.endDate ?: "") }.time))
                // Both pickers get the same minDate and maxDate bounds, so neither date can fall
                // outside the range that entryOutput allows.
                binding.dateRangePickerView.setMinDateForFirstPicker(
                    DateFormats.slashDateFormat.format(
                        Calendar.getInstance()
                            .apply { time = DateFormats.isoDateFormat.parse(entryOutput?.minDate ?: "") }.time))
                binding.dateRangePickerView.setMaxDateForFirstPicker(
                    DateFormats.slashDateFormat.format(
                        Calendar.getInstance()
                            .apply { time = DateFormats.isoDateFormat.parse(entryOutput?.maxDate ?: "") }.time))
                binding.dateRangePickerView.setMinDateForSecondPicker(
                    DateFormats.slashDateFormat.format(
                        Calendar.getInstance()
                            .apply { time = DateFormats.isoDateFormat.parse(entryOutput?.minDate ?: "") }.time))
                binding.dateRangePickerView.setMaxDateForSecondPicker(
                    DateFormats.slashDateFormat.format(
                        Calendar.getInstance()
                            .apply { time = DateFormats.isoDateFormat.parse(entryOutput?.maxDate ?: "") }.time))

                // Set date validator
                binding.dateRangePickerView.addValidator(
                    DateOrderValidator(
                        resources.getString(
                            R.string.err_date_range_date_interval_condition
                        )
                    )
                )
            }

            // Configure debtCredit selector view
            debtCreditAdapter =
                ComboPickerDialog(this, entryOutput?.debtCreditList)
            // The shared selector_view inside the custom view gets the margins, not the outer view
            // itself.
            val debtCreditSelectorView =
                binding.debtCreditSelectorView.findViewById<View>(R.id.selector_view)
            setMargins(debtCreditSelectorView, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            // bindSelector must run before selectPreselected. It installs the data source and the
            // selection listener, and then selectPreselected writes the initial choice into the
            // same view and adapter.
            bindSelector(
                binding.debtCreditSelectorView,
                debtCreditAdapter,
                entryOutput?.debtCreditList ?: emptyList()
            )
            selectPreselected(
                binding.debtCreditSelectorView,
                debtCreditAdapter,
                entryOutput?.debtCreditList ?: emptyList()
            )

            // Configure bank name view
            val bankNameLayout = binding.bankNameView.findViewById<View>(R.id.layout)
            setMargins(bankNameLayout, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            // The bank name comes only from accountDetail. The view is made non-clickable and
            // given its own background, so it reads as a fixed value rather than a picker.
            binding.bankNameView.setValueText(accountDetail?.bankNameValue)
            binding.bankNameView.isClickable = false
            binding.bankNameView.findViewById<ConstraintLayout>(R.id.layout)
                ?.setBackgroundDrawable(getDrawable(R.drawable.detailed_search_bank_name_bg))

            // Configure tag selector view
            tagAdapter =
                ComboPickerDialog(this, entryOutput?.tagList)
            val tagSelectorView =
                binding.tagSelectorView.findViewById<View>(R.id.selector_view)
            setMargins(tagSelectorView, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            bindSelector(
                binding.tagSelectorView,
                tagAdapter,
                entryOutput?.tagList ?: emptyList()
            )
            selectPreselected(
                binding.tagSelectorView,
                tagAdapter,
                entryOutput?.tagList ?: emptyList()
            )

            // Configure amount view
            val minAmountError = resources?.getString(R.string.err_min_max_amount_compare_condition) ?: ""
            // Allowing an empty value lets either bound be left blank. An empty bound can then
            // reach buildInput as a null amount.
            binding.minAmountView.setAllowEmpty(true)
            val amountLayout = binding.minAmountView.findViewById<View>(R.id.amount_view_text_input_layout)
            setMargins(amountLayout, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            // Each view gets its own AmountOrderValidator built with the same message and the same
            // two views. The views are held through WeakReference, so the validators do not keep
            // the views alive.
            binding.minAmountView.addValidator(
                AmountOrderValidator(minAmountError, WeakReference(binding.minAmountView), WeakReference(binding.maxAmountView))
            )
            // Set amount view validate event; the flags keep the two amount views from revalidating each other endlessly
            binding.minAmountView.setValidateCalled {
                // For example, the user edits the minimum amount and it fails. This callback sets
                // minAmountChanging and calls maxAmountView.validate(). The maximum view's
                // callback sees the flag and does nothing, so the cross-validation stops after one
                // step.
                if (!maxAmountChanging) {
                    minAmountChanging = true
                    if (!binding.minAmountView.isValid())
                        binding.maxAmountView.validate()
                    minAmountChanging = false
                }
            }

            val maxAmountError =
                resources?.getString(R.string.err_min_max_amount_compare_condition) ?: ""
            binding.maxAmountView.setAllowEmpty(true)
            val amountLayout2 = binding.maxAmountView.findViewById<View>(R.id.amount_view_text_input_layout)
            setMargins(amountLayout2, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            binding.maxAmountView.addValidator(
                AmountOrderValidator(maxAmountError, WeakReference(binding.minAmountView), WeakReference(binding.maxAmountView))
            )

            binding.maxAmountView.setValidateCalled {
                // This mirrors the minimum amount's callback with the roles swapped.
                // maxAmountChanging blocks the echo back from the minimum view.
                if (!minAmountChanging) {
                    maxAmountChanging = true
                    if (!binding.maxAmountView.isValid())
                        binding.minAmountView.validate()
                    maxAmountChanging = false
                }
            }

            // Configure SimpleInputView; hidden for PSD2 accounts without detailed activity permission
            if (TextUtils.equals(accountDetail?.detailedActivityPermissionGranted, "E") || !TextUtils.equals(
                    accountDetail?.categoryId,
                    "PSD2"
                )
            ) {
                binding.descriptionInputView.visibility = View.VISIBLE
                // The description is limited to 35 characters here, and buildInput sends the value
                // unchanged.
                binding.descriptionInputView.setMaxLength(35)
                val simpleInputViewWithError =
                    binding.descriptionInputView.findViewById<View>(R.id.simpleInputViewWithError)
                setMargins(simpleInputViewWithError, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            } else {
                binding.descriptionInputView.visibility = View.GONE
            }

        } catch (e: Exception) {
        }

        return binding.root
    }

    override fun initFromBundle(bundle: Bundle?) {
        super.initFromBundle(bundle)
        // Opening this screen resets the session timer after the base class has read the bundle.
        GBApplication.resetSessionTimer()
    }

    override fun onLayoutReady(bundle: Bundle?) {
        // The shared submit button from the base activity is relabelled for searching. The cast
        // assumes that the view is a Button.
        super.onLayoutReady(bundle)
        (submitButton as Button).text = resources.getString(R.string.account_activities_search_button_text)
    }

    override fun onSubmit() {
        super.onSubmit()

        // The same input object is both stored in SessionStore under the list activity's key and
        // passed to the navigator with accountDetail. The navigator launches the list service and
        // finishes this activity.
        val input = buildInput()
        SessionStore.put(AccountActivitiesDetailedSearchListActivity.ALL_ACCOUNT_ACTIVITIES_INPUT_KEY, input)
        AccountDetailNavigator(WeakReference(this)).launchServiceAndFinish(
            "cs//corporate/accountactivities/detailedsearchlist",
            input, accountDetail
        )
    }

    /**
     * The selection listener keeps three things in step: the view's data object, its label, and
     * the adapter's selectedIndex. A null adapter still gets the data source and a click listener,
     * but nothing can be picked.
     */
    private fun bindSelector(selectorView: SelectorView, mAdapter: ComboPickerDialog?, dataSource: List<TagMobileOutput>) {
        selectorView.setDataSource(dataSource)
        if (mAdapter != null) {
            mAdapter.setItemSelectListener { position, data ->
                if (data is TagMobileOutput) {
                    selectorView.setDataObject(data)
                    selectorView.setValueText((data as TagMobileOutput).tagName)
                    mAdapter.selectedIndex = position
                }
            }
        }
        // Clicks go through showPicker, so a stopped activity does not open the dialog.
        selectorView.setOnClickListener { showPicker(this, mAdapter) }
    }

    private fun buildInput(): AllAccountActivitiesInput {
        val allAccountActivitiesInput = AllAccountActivitiesInput()
        val transactionsInput = TransactionsInput()

        // transactionsInput is attached to the result only at the end. If any step throws, the
        // returned object does not carry it, and the fields already set are lost.
        try {
            // Request parameters
            transactionsInput.tagId = (binding.tagSelectorView.getDataObject() as? TagMobileOutput)?.tagCode
            // getAmount may return null for an empty bound. The safe call then leaves that amount
            // null instead of converting it.
            transactionsInput.startTransactionAmount = binding.minAmountView.getAmount()?.toDouble()
            transactionsInput.endTransactionAmount = binding.maxAmountView.getAmount()?.toDouble()
            transactionsInput.explanationText = binding.descriptionInputView.getValue()
            transactionsInput.categoryId = accountDetail?.categoryId

            var debtCredit =
                (binding.debtCreditSelectorView.getDataObject() as? TagMobileOutput)?.tagCode
            // PSD2 accounts send the selected code unchanged, or "" if there is none. Other
            // accounts map the code: "B" becomes "D", "A" becomes "C", and anything else,
            // including null, becomes "". For example, a non-PSD2 account with "A" selected sends
            // "C".
            debtCredit = when {
                TextUtils.equals(accountDetail?.categoryId, "PSD2") -> debtCredit ?: ""
                TextUtils.equals(debtCredit, "B") -> "D"
                TextUtils.equals(debtCredit, "A") -> "C"
                else -> ""
            }
            transactionsInput.debitCreditInd = debtCredit

            // When there is no accountDetail, productId is sent as an empty string instead of
            // null.
            transactionsInput.productId = accountDetail?.productId ?: ""
            // consentId is assigned only when present, so a missing one keeps TransactionsInput's
            // own default.
            if (accountDetail?.consentId != null)
                transactionsInput.consentId = accountDetail?.consentId

            transactionsInput.startTxnDate = (
                Calendar.getInstance().apply {
                    // This reverses the conversion in createContentView. The picker text is parsed with
                    // slashDateFormat and sent formatted with isoDateFormat, so both directions must use
                    // the same pair of formats.
                    time = DateFormats.slashDateFormat.parse(binding.dateRangePickerView.firstPicker.getValue())
                }.time?.let { DateFormats.isoDateFormat.format(it) })
            // The end date goes through the same slash-to-ISO conversion, reading the second
            // picker's text.
            transactionsInput.endTxnDate = (
                Calendar.getInstance().apply {
                    time = DateFormats.slashDateFormat.parse(binding.dateRangePickerView.secondPicker.getValue())
                }.time?.let { DateFormats.isoDateFormat.format(it) })

            // This is reached only if every step above succeeded.
            allAccountActivitiesInput.transactionsInput = transactionsInput
        } catch (e: Exception) {
        }

        return allAccountActivitiesInput
    }

    companion object {
        /**
         * The item is chosen from each entry's selected flag, not from the adapter's state.
         */
        private fun selectPreselected(selectorView: SelectorView, mAdapter: ComboPickerDialog?, dataSource: List<TagMobileOutput>) {
            var preselectPosition = 0
            // If several entries are marked selected, the last one wins. If none are marked, the
            // first entry is shown. An empty list leaves the selector empty.
            if (dataSource.isEmpty()) return
            for (i in dataSource.indices) {
                if (dataSource[i].selected) {
                    preselectPosition = i
                }
            }

            // The data object set here is what buildInput reads back if the user never opens the
            // picker.
            selectorView.setDataObject(dataSource[preselectPosition])
            selectorView.setValueText((dataSource[preselectPosition] as TagMobileOutput).tagName)
            // Syncing selectedIndex makes the dialog open with the same entry marked as the one
            // shown in the view.
            mAdapter?.selectedIndex = preselectPosition
        }

        /**
         * This reads the activity's activityStatus, so it needs the concrete activity instance. A
         * null adapter shows nothing.
         */
        @JvmStatic
        fun showPicker(activity: AccountActivitiesDetailSearchActivity, mAdapter: ComboPickerDialog?) {
            // The adapter's show() is skipped once the activity status is STOPPED.
            if (activity.activityStatus != ActivityStatus.STOPPED) {
                mAdapter?.show()
            }
        }

        /**
         * Density comes from the system display metrics. For example, at density 2.0, 16 dp
         * becomes 32 px and 12 dp becomes 24 px. The bottom margin is always 0. A null view, or
         * one whose layoutParams are not MarginLayoutParams, is left unchanged.
         */
        private fun setMargins(v: View?, leftInDp: Int, topInDp: Int, rightInDp: Int){
            if (v?.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = v.layoutParams as ViewGroup.MarginLayoutParams
                val left = (leftInDp * Resources.getSystem().displayMetrics.density).toInt()
                val top = (topInDp * Resources.getSystem().displayMetrics.density).toInt()
                val right = (rightInDp * Resources.getSystem().displayMetrics.density).toInt()
                val bottom = (0 * Resources.getSystem().displayMetrics.density).toInt()
                p.setMargins(left, top, right, bottom)
                // requestLayout is needed because changing the params object in place does not
                // trigger a new layout pass.
                v.requestLayout()
            }
        }
    }


}
