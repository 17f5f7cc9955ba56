/*
 * Shows the details of an account held at another bank. applySavedData supplies the output and
 * page parameters, then createContentView turns the output's detail groups into a sectioned
 * RecyclerView with an optional warning header and a footer of action buttons. The inner adapter
 * delegate picks each row's layout, text and click behavior from its display name and its
 * longDisplay and noLabel flags. The companion functions handle footer and row clicks and read the
 * activity's output and parameters, so applySavedData has to run before the view is built and
 * used. Both footer actions end in a service call through
 * AccountDetailNavigator.launchServiceAndFinish.
 */
package com.solrotro.pfm.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.OtherAccountDetailPageInitializationParameters
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.accountactivities.data.AllAccountActivitiesInput
import com.solrotro.mobilebanking.corporate.accountactivities.data.TransactionsInput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationInput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.initialization.ConsentPageInitialization
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.output.common.OutputMobileData
import com.solrotro.pfm.output.otheraccountlist.AccountAggregationDetailOutput
import java.lang.ref.WeakReference
import o.GtWarningAlertDialogBean
import o.GtWarningDialog
import app.core.SectionedAdapter
import app.core.AccountDetailNavigator
import app.core.ShareHelper
import app.core.SessionStore

class OtherAccountDetailActivity : BaseAppStepActivity() {

    /**
     * Set only by applySavedData; handleAccountActivityClick writes consent, order and category
     * into it before passing it on as the next page's data.
     */
    internal var accountDetailOutput: AccountAggregationDetailOutput? = null
    /**
     * Supplies pageType, consentId and accountOrder; when null, the settings button stays hidden
     * and the transaction input gets null consent and category.
     */
    private var pageParameters: OtherAccountDetailPageInitializationParameters? = null
    private lateinit var content: ViewGroup
    /**
     * Assigned in createContentView, which must run before handleAccountActivityClick shows it.
     */
    private lateinit var gtWarningDialog: GtWarningDialog

    override fun getDefaultTitle(): String {
        return getString(R.string.page_name_other_bank_account_details)
    }

    /**
     * Each argument is kept only if it has the expected type, so a bean of another type leaves the
     * previous value in place; whichever output is then current is also stored in SessionStore
     * under OUTPUT_KEY.
     */
    override fun applySavedData(bean: BaseOutputBean?, parameters: BaseOutputBean?) {
        if (bean is AccountAggregationDetailOutput) {
            accountDetailOutput = bean
        }
        if (parameters is OtherAccountDetailPageInitializationParameters) {
            pageParameters = parameters
        }

        accountDetailOutput?.let {
            SessionStore.put(OUTPUT_KEY, it)
        }
    }

    /**
     * Closes the screen directly, without calling the superclass implementation.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun getCustomTitle(): String {
        return resources.getString(R.string.page_name_account_detail)
    }

    override fun createContentView(): View {
        content = LayoutInflater.from(this).inflate(R.layout.fragment_other_account_details, null) as ViewGroup
        val output = accountDetailOutput


        val bankNameLabelEt = content.findViewById<GBTextView>(R.id.nameText)
        val bankNameValueEt = content.findViewById<GBTextView>(R.id.valueText)
        bankNameLabelEt.text = output?.bankNameLabel
        bankNameValueEt.text = output?.bankNameValue

        // A missing output yields an empty list, so no sections or detail rows are built and only
        // the footer remains.
        val detailGroupList = output?.detailGroupList ?: ArrayList()
        val adapterSections = ArrayList<SectionedAdapter.SectionHeader>()
        val detailList = ArrayList<OutputMobileData>()
        // The warning header takes the first row when it is shown
        var position = if (output?.errorFlag == true) 1 else 0
        // Section headers mark where each group starts in the flattened row list: with the warning
        // shown and groups of 3 and 2 rows, headers go at positions 1 and 4, and the five rows are
        // appended in group order.
        detailGroupList.forEach { data ->
            val groupList = data.detailInfoList
            detailList.addAll(groupList)
            adapterSections.add(SectionedAdapter.SectionHeader(position, data.groupLabel))
            position += groupList.size
        }

        val recyclerView = content.findViewById(R.id.recyclerView) as RecyclerView
        val manager = LinearLayoutManager(this)
        recyclerView.layoutManager = manager
        val listAdapter = DetailListAdapterImp()
        val footerView = LayoutInflater.from(recyclerView.context).inflate(R.layout.custom_account_detail_footer_buttons, recyclerView, false) as LinearLayout

        // The popup replaces the activity request only when the flag is exactly "E"; null or any
        // other value goes straight to the service call.
        val shouldShowPopupForAccountActivity = output?.shouldShowPopupForAccountActivity == "E"

        // Popup shown when the balance permission has not been granted
        val dialogTitle = resources.getString(R.string.balance_permission_not_granted_popup_first_line_text)
        val dialogDescription = resources.getString(R.string.balance_permission_not_granted_popup_second_line_text)
        val actionButton2 = resources.getString(R.string.other_banks_settings_button_text)
        val actionButton1 = resources.getString(R.string.abort)
        val drawableTop = ContextCompat.getDrawable(this, R.drawable.ic_account_activities_warning)
        val closeImageDrawable = ContextCompat.getDrawable(this, R.drawable.close_icon)

        // The positive button carries the abort text and has an empty action, while the negative
        // button carries the settings text and opens the aggregation list.
        var warningAlertDialogBean6 = GtWarningAlertDialogBean(
            showIcon = true,
            showTitle = true,
            showCloseImage = true,
            drawableTop = drawableTop,
            closeImageDrawable = closeImageDrawable,
            title = dialogTitle,
            descriptionText = dialogDescription,
            positiveButtonText = actionButton1,
            negativeButtonText = actionButton2,
            showValueLabel = true,
            positiveButtonClick = { },
            negativeButtonClick = { requestAggregationList() }
        )

        gtWarningDialog = GtWarningDialog(warningAlertDialogBean6, this)
        // Set after construction because the listener refers to gtWarningDialog, which is only
        // assigned on the line above.
        warningAlertDialogBean6.dismissListener = {
            gtWarningDialog.dismiss()
        }
        val accountActivityButton = footerView.findViewById<GBButton>(R.id.accountActivityButton)
        accountActivityButton.visibility = View.VISIBLE

        // Only the "PSD2" page type makes the settings button visible and gives it a click
        // listener; other types leave it as the footer layout defines it.
        if (pageParameters?.pageType == "PSD2") {
            val gotoInfoSettingsButton = footerView.findViewById<GBButton>(R.id.goInfoSettingsButton)
            gotoInfoSettingsButton.visibility = View.VISIBLE
            gotoInfoSettingsButton.setOnClickListener { handleGoInfoSettingsClick(this) }
        }
        accountActivityButton.setOnClickListener { handleAccountActivityClick(shouldShowPopupForAccountActivity, this) }

        val warningLayout = LayoutInflater.from(this).inflate(R.layout.warning_view_with_sub_layout, recyclerView, false) as ConstraintLayout

        val warningText = warningLayout.findViewById<GBTextView>(R.id.warning_layout_text)
        val warningSubText = warningLayout.findViewById<GBTextView>(R.id.warning_layout_sub_text)
        // The footer is always given to the delegate as secondaryView, while the warning layout
        // becomes primaryView only when errorFlag is true, which matches the one-row offset used
        // for section positions above.
        if (output?.errorFlag == true) {
            warningLayout.visibility = View.VISIBLE
            warningText.text = output.otherInfoText

            // An empty or null sub text hides the second warning line instead of leaving a blank
            // gap.
            if (!output.otherInfoSubText.isNullOrEmpty()) {
                warningSubText.visibility = View.VISIBLE
                warningSubText.text = output.otherInfoSubText
            } else {
                warningSubText.visibility = View.GONE
            }
            listAdapter.primaryView = warningLayout
            listAdapter.secondaryView = footerView
        } else {
            warningLayout.visibility = View.GONE
            listAdapter.primaryView = null
            listAdapter.secondaryView = footerView
        }

        val adapter = BaseRecyclerViewAdapter(this, listAdapter, detailList)
        // Wraps the base adapter so that section_view rows, labelled with each group label, appear
        // at the positions computed in the loop above.
        val sectionAdapter = SectionedAdapter(this, R.layout.section_view, R.id.listTextView, adapter)
        sectionAdapter.setSections(adapterSections.toTypedArray())

        recyclerView.adapter = sectionAdapter
        recyclerView.adapter!!.notifyDataSetChanged()

        return content
    }
    /**
     * Sends the aggregation list request with only the status field set to "ACTIVE" and a
     * ConsentPageInitialization built with false; both the settings footer button and the popup's
     * settings action lead here.
     */
    private fun requestAggregationList() {
        val input = AccountAggregationInput("", "", "", "", "ACTIVE", "")

        AccountDetailNavigator(WeakReference(this))
            .launchServiceAndFinish("cs//settings/aggregationlist", input, ConsentPageInitialization(false))
    }

    inner class DetailListAdapterImp : BaseRecyclerViewAdapter.AdapterDelegate() {

        /**
         * Rows whose display name equals the spo_list_Iban string get type 0, which makes the
         * holder look up the IBAN ids; every other row gets type 1.
         */
        override fun getViewTypeFor(index: Int, `object`: Any): Int {
            val data = `object` as OutputMobileData
            return if (data.displayName != resources.getString(R.string.spo_list_Iban)) 1 else 0
        }

        /**
         * The choice depends only on the position: position 0 gets the IBAN row layout and every
         * other position gets the general detail row layout.
         */
        override fun getItemLayoutId(position: Int): Int {
            return if (position == 0) {
                R.layout.row_type_other_account_detail_iban_layout
            } else {
                R.layout.row_type_account_detail_layout
            }
        }

        override fun createHolderAt(
            view: View,
            listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate,
            viewType: Int,
            listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
        ): BaseRecyclerViewAdapter.ViewHolder {
            return DetailViewHolder(view, listAdapterHolderImp, listener, viewType)
        }

        inner class DetailViewHolder(
            itemView: View,
            listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate,
            listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener,
            viewType: Int
        ) : BaseRecyclerViewAdapter.ViewHolder(itemView, listAdapterHolderImp, listener) {
            private var nameEt: GBTextView? = null
            private var valueEt: GBTextView? = null
            /**
             * The view type decides which pair of ids is looked up; a type other than 0 or 1
             * leaves both fields null.
             */
            init {
                when (viewType) {
                    0 -> {
                        nameEt = AppConnectInternal.findViewById(itemView, R.id.nameTextIban) as GBTextView
                        valueEt = AppConnectInternal.findViewById(itemView, R.id.valueTextIban) as GBTextView
                    }
                    1 -> {
                        nameEt = AppConnectInternal.findViewById(itemView, R.id.nameText) as GBTextView
                        valueEt = AppConnectInternal.findViewById(itemView, R.id.valueText) as GBTextView
                    }

                }
                // Clicks are handled only by listeners set on the value text in bindData, not by
                // the whole row.
                itemView.isClickable = false
            }

            override fun bindData(context: Context, `object`: Any, index: Int, value: Boolean, holder: BaseRecyclerViewAdapter.ViewHolder) {
                if (`object` is OutputMobileData) {

                    // The value color is reset first because a recycled holder may still carry the
                    // turquoise color from an earlier IBAN or reference code row.
                    valueEt!!.setTextColor(ContextCompat.getColor(context, R.color.value_primary_text_color))

                    // Three modes: longDisplay puts the value into the name view alone, noLabel
                    // shows only the value as a shareable IBAN, and otherwise both name and value
                    // are shown; trim { it <= ' ' } strips leading and trailing spaces and control
                    // characters.
                    if (`object`.longDisplay) {
                        valueEt!!.visibility = View.GONE
                        nameEt!!.visibility = View.VISIBLE
                        nameEt!!.text = `object`.displayValue.trim { it <= ' ' }
                        unregisterForContextMenu(valueEt!!)
                    } else if (`object`.noLabel) {
                        nameEt!!.visibility = View.GONE
                        valueEt!!.visibility = View.VISIBLE
                        valueEt!!.text = `object`.displayValue.trim { it <= ' ' }
                        valueEt!!.setTextColor(ContextCompat.getColor(context, R.color.iban_turquoise))
                        registerForContextMenu(valueEt!!)
                        valueEt!!.setOnClickListener { shareIban(context, this@OtherAccountDetailActivity, `object`) }
                    } else {
                        nameEt!!.visibility = View.VISIBLE
                        valueEt!!.visibility = View.VISIBLE
                        nameEt!!.text = `object`.displayName.trim { it <= ' ' }

                        // The trimmed name decides the action: a literal "IBAN" gets a share
                        // listener and context menu, a name equal to the reference code label
                        // opens the reference popup, and any other name clears the listener and
                        // context menu a reused holder may still have.
                        if (`object`.displayName.trim { it <= ' ' } == "IBAN") {
                            valueEt!!.setTextColor(ContextCompat.getColor(context, R.color.iban_turquoise))
                            registerForContextMenu(valueEt!!)
                            valueEt!!.setOnClickListener { shareIbanValue(this@OtherAccountDetailActivity, context, `object`) }
                        } else if (`object`.displayName.trim { it <= ' ' } == resources.getString(R.string.account_reference_code_label)) {
                            valueEt!!.setTextColor(ContextCompat.getColor(context, R.color.iban_turquoise))
                            valueEt!!.setOnClickListener { showAccountReferenceCodePopup(this@OtherAccountDetailActivity, context) }
                        } else {
                            valueEt!!.setOnClickListener(null)
                            unregisterForContextMenu(valueEt!!)
                        }
                        // A null value is shown as empty text rather than being trimmed.
                        if (`object`.displayValue != null) {
                            valueEt!!.text = `object`.displayValue.trim { it <= ' ' }
                        } else {
                            valueEt!!.text = ""
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * SessionStore key under which applySavedData keeps the current detail output.
         */
        const val OUTPUT_KEY = "ACCOUNT_AGG_OUTPUT"

        /**
         * With the popup flag set, only the prepared warning dialog is shown. Otherwise it builds
         * the transaction input from the page's consentId, pageType as categoryId and the output's
         * productId, with an empty string when either is missing. The same consent, order and
         * category are copied into the output, which is then passed as the next page's data for
         * the single-account activities service.
         */
        fun handleAccountActivityClick(shouldShowPopup: Boolean, activity: OtherAccountDetailActivity) {
            if (shouldShowPopup) {
                activity.gtWarningDialog.show()
            } else {
                val productId = activity.accountDetailOutput?.productId ?: ""
                val transactionInput = TransactionsInput(
                    consentId = activity.pageParameters?.consentId,
                    categoryId = activity.pageParameters?.pageType,
                    productId = productId
                )
                val apiBaseInput = AllAccountActivitiesInput(transactionInput)
                activity.accountDetailOutput?.consentId = activity.pageParameters?.consentId
                activity.accountDetailOutput?.accountOrder = activity.pageParameters?.accountOrder
                activity.accountDetailOutput?.categoryId = activity.pageParameters?.pageType
                val weakActivity = WeakReference(activity)
                val requester = AccountDetailNavigator(weakActivity)

                requester.launchServiceAndFinish(
                    "cs//corporate/accountactivities/single",
                    apiBaseInput,
                    activity.accountDetailOutput
                )
            }
        }
        /**
         * Gives the settings footer button the same aggregation list request that the popup's
         * settings action uses.
         */
        fun handleGoInfoSettingsClick(activity: OtherAccountDetailActivity) {
            activity.requestAggregationList()
        }

        /**
         * Serves noLabel rows: it shares the trimmed displayValue under the share_iban_title
         * chooser title, and data must be an OutputMobileData or the cast throws.
         */
        fun shareIban(context: Context, activity: OtherAccountDetailActivity, data: Any) {
            val chooserTitle = activity.resources.getString(R.string.share_iban_title)
            val content =  (data as OutputMobileData).displayValue.trim { it <= ' ' }
            ShareHelper.shareText(context, chooserTitle, content)
        }

        /**
         * Builds a one-off dialog with no icon whose value label shows the product id; its
         * negative button reads the product id again at click time and shares it as both the
         * chooser title and the text.
         */
        fun showAccountReferenceCodePopup(activity: OtherAccountDetailActivity, context: Context) {
            val dialogTitle = activity.resources.getString(R.string.account_reference_code_description)
            val dialogDescription = activity.resources.getString(R.string.account_reference_code_label)
            // With no output or no productId this becomes an empty text.
            val dialogValue = activity.accountDetailOutput?.productId?.toString() ?: ""
            val actionButton4 = activity.resources.getString(R.string.iban_copy)
            val iconDrawable = ContextCompat.getDrawable(activity, R.drawable.info_gray_icon)
            val closeImageDrawable = ContextCompat.getDrawable(activity, R.drawable.close_icon)
            val warningAlertDialogBean8 = GtWarningAlertDialogBean(
                showIcon = false,
                showTitle = true,
                showCloseImage = true,
                drawableTop = iconDrawable,
                closeImageDrawable = closeImageDrawable,
                descriptionText = dialogTitle,
                positiveButtonText = "",
                negativeButtonText = actionButton4,
                valueLabelTitle = dialogDescription,
                valueLabelText = dialogValue,
                showValueLabel = true,
                positiveButtonClick = { },
                negativeButtonClick = {
                    val content = activity.accountDetailOutput?.productId?.toString() ?: ""
                    ShareHelper.shareText(context, content, content)
                }
            )

            GtWarningDialog(warningAlertDialogBean8, activity).show()
        }

        /**
         * Serves rows whose trimmed name is "IBAN", sharing the trimmed value under the same
         * chooser title as shareIban; only the argument order differs.
         */
        fun shareIbanValue(activity: OtherAccountDetailActivity, context: Context, data: Any) {
            val content = (data as OutputMobileData).displayValue.trim { it <= ' ' }
            val chooserShareIbanTitle = activity.resources.getString(R.string.share_iban_title)
            ShareHelper.shareText(context, chooserShareIbanTitle, content)
        }
    }
}
