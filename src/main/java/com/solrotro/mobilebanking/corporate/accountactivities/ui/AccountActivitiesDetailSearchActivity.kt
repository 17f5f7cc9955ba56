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
import o.ActivityPackageSender
import o.AspectTextureView
import o.RegularGoldSavingConfirmInput
import o.checkContext
import o.onFragmentActivityCreated
import o.onReceiveContent
import o.setAlignmentMode
import o.setExitTransition
import o.setFocusedView
import o.setSdkClickHandler
import o.setSendingReferrersAsNotSent

class AccountActivitiesDetailSearchActivity : BaseTransactionActivity() {

    private lateinit var binding: ActivityPackageSender

    private var entryOutput: AccountActivityDetailedSearchEntryMobileOutput? = null
    private var accountDetail: AccountAggregationDetailOutput? = null
    private var minAmountChanging = false
    private var maxAmountChanging = false
    private var debtCreditAdapter: setFocusedView? = null
    private var tagAdapter: setFocusedView? = null

    private val horizontalMarginDp = 16
    private val verticalMarginDp = 12

    override fun read(outputBean: BaseOutputBean?, prevOutputBean: BaseOutputBean?) {
        super.read(outputBean, prevOutputBean)
        // This cast is unchecked, so any other bean type throws ClassCastException. The previous
        // bean is cast safely and becomes null when it is not an account detail.
        entryOutput = outputBean as AccountActivityDetailedSearchEntryMobileOutput
        accountDetail = prevOutputBean as? AccountAggregationDetailOutput
    }

    override fun isPlayable(): View {
        val layoutInflater = LayoutInflater.from(this)
        binding =
            onReceiveContent.`MediaBrowserCompat$CustomActionResultReceiver`(
                layoutInflater, R.layout.activity_accountactivities_detail_search, null, false
            ) as ActivityPackageSender

        val infoView = binding.getFlags
        infoView.setValueText(resources?.getString(R.string.account_activities_search_info_text))

        // Configure input nextFocusDownId
        binding.onReceiveResult.setNextFocusDownId(
            AmountView.Field.FIRST_TEXT,
            binding.fromMediaItemList.id
        )
        binding.onReceiveResult.setNextFocusDownId(
            AmountView.Field.SECOND_TEXT,
            binding.fromMediaItemList.id
        )
        binding.fromMediaItemList.setNextFocusDownId(
            AmountView.Field.FIRST_TEXT,
            R.id.descriptionInputView
        )
        binding.fromMediaItemList.setNextFocusDownId(
            AmountView.Field.SECOND_TEXT,
            R.id.descriptionInputView
        )

        // Configure description input view
        binding.`MediaBrowserCompat$MediaItem`.setHint(
            resources.getString(R.string.account_activities_description_placeholder)
        )

        // Any exception here ends the remaining view setup silently. The partly configured root is
        // still returned.
        try {
            // Configure date range picker view
            if (entryOutput != null) {
                val dateRangePickerView =
                    binding.fromMediaItem.findViewById<View>(R.id.date_range_picker_view)
                setMargins(dateRangePickerView, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
                binding.fromMediaItem.IconCompatParcelizer(
                    this,
                    Calendar.getInstance()
                        .apply { time = onFragmentActivityCreated.getFlags.parse(entryOutput?.startDate) })
                binding.fromMediaItem.write(
                    this,
                    Calendar.getInstance()
                        .apply { time = onFragmentActivityCreated.getFlags.parse(entryOutput?.endDate) })

                // The stored language preference decides the pickers' locale, Turkish by default
                val language = getSharedPreferences(checkContext.read ?: "com.solrotro.preferences", 0)
                    .getString("languagePref", null)
                val locale = Locale(if (TextUtils.isEmpty(language)) "tr" else language)

                // Set first date picker view
                binding.fromMediaItem.RemoteActionCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`(
                    this,
                    Calendar.getInstance()
                        .apply { time = onFragmentActivityCreated.getFlags.parse(entryOutput?.startDate) },
                    locale
                )

                // Set second date picker view
                binding.fromMediaItem.`MediaBrowserCompat$CustomActionResultReceiver`.`MediaBrowserCompat$CustomActionResultReceiver`(
                    this,
                    Calendar.getInstance()
                        .apply { time = onFragmentActivityCreated.getFlags.parse(entryOutput?.endDate) },
                    locale
                )

                // Past dates are enabled on both pickers, and the bounds below limit each picker
                // to the range from minDate to maxDate.
                binding.fromMediaItem.setEnablePastDates(true, true)
                // Dates are handed to the picker in its display format
                binding.fromMediaItem.setStartDateStr(
                    onFragmentActivityCreated.isBrowsable.format(
                        Calendar.getInstance()
                            .apply { time = onFragmentActivityCreated.getFlags.parse(entryOutput?.startDate ?: "") }.time))
                binding.fromMediaItem.setFinishDateStr(
                    onFragmentActivityCreated.isBrowsable.format(
                        Calendar.getInstance()
                            .apply { time = onFragmentActivityCreated.getFlags.parse(entryOutput?.endDate ?: "") }.time))
                binding.fromMediaItem.setMinDateForFirstPicker(
                    onFragmentActivityCreated.isBrowsable.format(
                        Calendar.getInstance()
                            .apply { time = onFragmentActivityCreated.getFlags.parse(entryOutput?.minDate ?: "") }.time))
                binding.fromMediaItem.setMaxDateForFirstPicker(
                    onFragmentActivityCreated.isBrowsable.format(
                        Calendar.getInstance()
                            .apply { time = onFragmentActivityCreated.getFlags.parse(entryOutput?.maxDate ?: "") }.time))
                binding.fromMediaItem.setMinDateForSecondPicker(
                    onFragmentActivityCreated.isBrowsable.format(
                        Calendar.getInstance()
                            .apply { time = onFragmentActivityCreated.getFlags.parse(entryOutput?.minDate ?: "") }.time))
                binding.fromMediaItem.setMaxDateForSecondPicker(
                    onFragmentActivityCreated.isBrowsable.format(
                        Calendar.getInstance()
                            .apply { time = onFragmentActivityCreated.getFlags.parse(entryOutput?.maxDate ?: "") }.time))

                // Set date validator
                binding.fromMediaItem.RemoteActionCompatParcelizer(
                    setSdkClickHandler(
                        resources.getString(
                            R.string.err_date_range_date_interval_condition
                        )
                    )
                )
            }

            // Configure debtCredit selector view
            debtCreditAdapter =
                setFocusedView(this, entryOutput?.debtCreditList)
            val debtCreditSelectorView =
                binding.`MediaBrowserCompat$ItemReceiver`.findViewById<View>(R.id.selector_view)
            setMargins(debtCreditSelectorView, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            // The data source and click handling are set first, then the preselected entry is
            // applied over them.
            bindSelector(
                binding.`MediaBrowserCompat$ItemReceiver`,
                debtCreditAdapter,
                entryOutput?.debtCreditList ?: emptyList()
            )
            selectPreselected(
                binding.`MediaBrowserCompat$ItemReceiver`,
                debtCreditAdapter,
                entryOutput?.debtCreditList ?: emptyList()
            )

            // Configure bank name view
            val bankNameLayout = binding.getMediaId.findViewById<View>(R.id.layout)
            setMargins(bankNameLayout, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            binding.getMediaId.setValueText(accountDetail?.getBankNameValue())
            // The bank name is display only and comes from the previous screen's account detail,
            // not from the entry output.
            binding.getMediaId.isClickable = false
            binding.getMediaId.findViewById<ConstraintLayout>(R.id.layout)
                .setBackgroundDrawable(getDrawable(R.drawable.detailed_search_bank_name_bg))

            // Configure tag selector view
            tagAdapter =
                setFocusedView(this, entryOutput?.tagList)
            val tagSelectorView =
                binding.getDescription.findViewById<View>(R.id.selector_view)
            setMargins(tagSelectorView, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            bindSelector(
                binding.getDescription,
                tagAdapter,
                entryOutput?.tagList ?: emptyList()
            )
            selectPreselected(
                binding.getDescription,
                tagAdapter,
                entryOutput?.tagList ?: emptyList()
            )

            // Configure amount view
            val minAmountError = resources?.getString(R.string.err_min_max_amount_compare_condition) ?: ""
            // Both amount bounds may be left empty, so a search can omit either limit.
            binding.onReceiveResult.setAllowEmpty(true)
            val amountLayout = binding.onReceiveResult.findViewById<View>(R.id.amount_view_text_input_layout)
            setMargins(amountLayout, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            // Both amount validators get the same pair of views, so each can compare min against
            // max. The views are held through WeakReference, which does not keep them reachable.
            binding.onReceiveResult.RemoteActionCompatParcelizer(
                setSendingReferrersAsNotSent(minAmountError, WeakReference(binding.onReceiveResult), WeakReference(binding.fromMediaItemList))
            )
            // Set amount view validate event; the flags keep the two amount views from revalidating each other endlessly
            binding.onReceiveResult.setValidateCalled {
                // Each flag is true only while its own listener triggers the other view. The other
                // listener sees it and does not call back, and both flags are false again once the
                // nested call returns.
                if (!maxAmountChanging) {
                    minAmountChanging = true
                    if (!binding.onReceiveResult.isBrowsable())
                        binding.fromMediaItemList.fromMediaItemList()
                    minAmountChanging = false
                }
            }

            val maxAmountError =
                resources?.getString(R.string.err_min_max_amount_compare_condition) ?: ""
            binding.fromMediaItemList.setAllowEmpty(true)
            val amountLayout2 = binding.fromMediaItemList.findViewById<View>(R.id.amount_view_text_input_layout)
            setMargins(amountLayout2, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            binding.fromMediaItemList.RemoteActionCompatParcelizer(
                setSendingReferrersAsNotSent(maxAmountError, WeakReference(binding.onReceiveResult), WeakReference(binding.fromMediaItemList))
            )

            binding.fromMediaItemList.setValidateCalled {
                // This mirrors the min listener. Checking minAmountChanging stops a max-to-min
                // call from starting while a min-to-max call is still running.
                if (!minAmountChanging) {
                    maxAmountChanging = true
                    if (!binding.fromMediaItemList.isBrowsable())
                        binding.onReceiveResult.fromMediaItemList()
                    maxAmountChanging = false
                }
            }

            // Configure SimpleInputView; hidden for PSD2 accounts without detailed activity permission
            if (RegularGoldSavingConfirmInput.areEqual(accountDetail?.getDetailedActivityPermissionGranted(), "E") || !RegularGoldSavingConfirmInput.areEqual(
                    accountDetail?.getCategoryId(),
                    "PSD2"
                )
            ) {
                binding.`MediaBrowserCompat$MediaItem`.visibility = View.VISIBLE
                // Explanation text is limited to 35 characters. This only applies when the view is
                // shown.
                binding.`MediaBrowserCompat$MediaItem`.setMaxLength(35)
                val simpleInputViewWithError =
                    binding.`MediaBrowserCompat$MediaItem`.findViewById<View>(R.id.simpleInputViewWithError)
                setMargins(simpleInputViewWithError, horizontalMarginDp, verticalMarginDp, horizontalMarginDp)
            } else {
                // When hidden, the view can still be read by buildInput as the explanation text.
                binding.`MediaBrowserCompat$MediaItem`.visibility = View.GONE
            }

        } catch (e: Exception) {
        }

        return binding.root
    }

    override fun RemoteActionCompatParcelizer(bundle: Bundle?) {
        super.RemoteActionCompatParcelizer(bundle)
        GBApplication.`MediaBrowserCompat$MediaItem`()
    }

    override fun IconCompatParcelizer(bundle: Bundle?) {
        super.IconCompatParcelizer(bundle)
        (MediaMetadataCompat as Button).text = resources.getString(R.string.account_activities_search_button_text)
    }

    override fun getMediaId() {
        super.getMediaId()

        val input = buildInput()
        setExitTransition.read(AccountActivitiesDetailedSearchListActivity.fromMediaItemList, input)
        setAlignmentMode(WeakReference(this)).read(
            "cs//corporate/accountactivities/detailedsearchlist",
            input, accountDetail
        )
    }

    private fun bindSelector(selectorView: SelectorView, mAdapter: setFocusedView?, dataSource: List<TagMobileOutput>) {
        selectorView.setDataSource(dataSource)
        // With a null adapter no pick callback is registered, but the click listener is still
        // attached below with the null adapter.
        if (mAdapter != null) {
            mAdapter.RemoteActionCompatParcelizer { position, data ->
                if (data is TagMobileOutput) {
                    selectorView.setDataObject(data)
                    selectorView.setValueText((data as TagMobileOutput).tagName)
                    mAdapter.write = position
                }
            }
        }
        selectorView.setOnClickListener(AspectTextureView(this, mAdapter))
    }

    private fun buildInput(): AllAccountActivitiesInput {
        val allAccountActivitiesInput = AllAccountActivitiesInput()
        val transactionsInput = TransactionsInput()

        // The transactions input is attached only at the end. If any step before that throws, the
        // returned input has no transactions input at all.
        try {
            // Request parameters
            transactionsInput.setTagId((binding.getDescription.A_() as? TagMobileOutput)?.tagCode)
            // Amounts are read as text and converted to Double. A value that cannot be converted
            // throws, which skips the rest of the request setup.
            transactionsInput.setStartTransactionAmount(binding.onReceiveResult.onReceiveResult()?.toDouble())
            transactionsInput.setEndTransactionAmount(binding.fromMediaItemList.onReceiveResult()?.toDouble())
            transactionsInput.setExplanationText(binding.`MediaBrowserCompat$MediaItem`.write())
            transactionsInput.setCategoryId(accountDetail?.getCategoryId())

            var debtCredit =
                (binding.`MediaBrowserCompat$ItemReceiver`.A_() as? TagMobileOutput)?.tagCode
            // PSD2 accounts send the selected code unchanged, or an empty string when nothing is
            // selected. Other accounts map "B" to "D" and "A" to "C", and any other code becomes
            // an empty string.
            debtCredit = when {
                RegularGoldSavingConfirmInput.areEqual(accountDetail?.getCategoryId(), "PSD2") -> debtCredit ?: ""
                RegularGoldSavingConfirmInput.areEqual(debtCredit, "B") -> "D"
                RegularGoldSavingConfirmInput.areEqual(debtCredit, "A") -> "C"
                else -> ""
            }
            transactionsInput.setDebitCreditInd(debtCredit)

            // A missing product id is sent as an empty string, not null.
            transactionsInput.setProductId(accountDetail?.getProductId() ?: "")
            // The consent id is set only when the account has one. Otherwise the input keeps
            // whatever value it started with.
            if (accountDetail?.getConsentId() != null)
                transactionsInput.setConsentId(accountDetail?.getConsentId())

            transactionsInput.setStartTxnDate(
                Calendar.getInstance().apply {
                    // This reverses the conversion in isPlayable. The picker text is parsed with
                    // isBrowsable and sent formatted with getFlags, so both directions must use
                    // the same pair of formats.
                    time = onFragmentActivityCreated.isBrowsable.parse(binding.fromMediaItem.RemoteActionCompatParcelizer.write())
                }.time?.let { onFragmentActivityCreated.getFlags.format(it) })
            transactionsInput.setEndTxnDate(
                Calendar.getInstance().apply {
                    time = onFragmentActivityCreated.isBrowsable.parse(binding.fromMediaItem.`MediaBrowserCompat$CustomActionResultReceiver`.write())
                }.time?.let { onFragmentActivityCreated.getFlags.format(it) })

            allAccountActivitiesInput.setTransactionsInput(transactionsInput)
        } catch (e: Exception) {
        }

        return allAccountActivitiesInput
    }

    companion object {
        private fun selectPreselected(selectorView: SelectorView, mAdapter: setFocusedView?, dataSource: List<TagMobileOutput>) {
            var preselectPosition = 0
            // If several entries are marked selected, the last one wins. If none are marked, the
            // first entry is shown. The list must not be empty, because dataSource[0] would throw.
            for (i in dataSource.indices) {
                if (dataSource[i].selected) {
                    preselectPosition = i
                }
            }

            selectorView.setDataObject(dataSource[preselectPosition])
            selectorView.setValueText((dataSource[preselectPosition] as TagMobileOutput).tagName)
            mAdapter?.write = preselectPosition
        }

        @JvmStatic
        fun `MediaBrowserCompat$CustomActionResultReceiver`(activity: AccountActivitiesDetailSearchActivity, mAdapter: setFocusedView?) {
            // The adapter's read() is skipped once the activity status is STOPPED.
            if (activity.getMediaUri != ActivityStatus.STOPPED) {
                mAdapter?.read()
            }
        }

        /**
         * Converts dp to px using the system display density. For example, at density 2.0 the
         * values 16 and 12 become 32 and 24 px. The bottom margin is always 0. A null view, or one
         * without MarginLayoutParams, is left unchanged.
         */
        private fun setMargins(v: View?, leftInDp: Int, topInDp: Int, rightInDp: Int){
            if (v?.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = v.layoutParams as ViewGroup.MarginLayoutParams
                val left = (leftInDp * Resources.getSystem().displayMetrics.density).toInt()
                val top = (topInDp * Resources.getSystem().displayMetrics.density).toInt()
                val right = (rightInDp * Resources.getSystem().displayMetrics.density).toInt()
                val bottom = (0 * Resources.getSystem().displayMetrics.density).toInt()
                p.setMargins(left, top, right, bottom)
                v.requestLayout()
            }
        }
    }


}
