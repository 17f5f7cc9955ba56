/*
 * Shows the details of one account held at another bank, using an AccountAggregationDetailOutput
 * read from SessionStore under the activity's output key. onActivityCreated fills the bank name
 * header, flattens every detail group's rows into one list and records a section header at each
 * group's start position. It then wraps a BaseRecyclerViewAdapter in a SectionedAdapter.
 * AccountDetailListHolder picks row layouts, builds RowViewHolder instances and hands the adapter
 * an optional warning view plus a footer holding an account-activities button. The stored output
 * stays in SessionStore until onDestroy runs while the activity is finishing.
 */
package com.solrotro.pfm.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.accountactivities.data.AllAccountActivitiesInput
import com.solrotro.mobilebanking.corporate.accountactivities.data.TransactionsInput
import com.solrotro.pfm.activity.OtherAccountDetailActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.fragments.base.BasePFMFragment
import com.solrotro.pfm.output.common.OutputMobileData
import com.solrotro.pfm.output.otheraccountlist.AccountAggregationDetailOutput
import java.lang.ref.WeakReference
import app.core.SessionStore
import app.core.SectionedAdapter
import app.core.AccountDetailNavigator
import app.core.ShareHelper

class OtherAccountDetailsFragment : BasePFMFragment() {

    /**
     * Set in onCreateView and read in onActivityCreated, so onActivityCreated must run after the
     * view is created or this lateinit access throws.
     */
    private lateinit var content: ViewGroup
    /**
     * Stays null when the stored output is missing or of another type; then no views are filled
     * in.
     */
    private var accountDetails: AccountAggregationDetailOutput? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        content = inflater.inflate(R.layout.fragment_other_account_details, null) as LinearLayout
        return content
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The output is read only when it is an AccountAggregationDetailOutput. It stays under
        // the key so a recreated fragment can read it again; otherwise accountDetails is null.
        accountDetails =
            if (SessionStore.get(OtherAccountDetailActivity.OUTPUT_KEY) != null && SessionStore.get(
                    OtherAccountDetailActivity.OUTPUT_KEY
                ) is AccountAggregationDetailOutput
            ) SessionStore.get(OtherAccountDetailActivity.OUTPUT_KEY) as AccountAggregationDetailOutput else null
        // The whole layout is populated only when details exist, so with no output the fragment
        // shows the empty inflated layout.
        if (accountDetails != null) {
            val nameText = content.findViewById<GBTextView>(R.id.nameText)
            val valueText = content.findViewById<GBTextView>(R.id.valueText)
            nameText.text = accountDetails!!.bankNameLabel
            valueText.text = accountDetails!!.bankNameValue
            val detailGroupList =
                accountDetails!!.detailGroupList
            val sections = ArrayList<SectionedAdapter.SectionHeader>()
            val tmpList = ArrayList<OutputMobileData>()
            // Section starts shift by one exactly when the warning view is given to the adapter as
            // primaryView. For groups of 3 and 2 rows, headers land at 0 and 3 without an error,
            // or at 1 and 4 with one.
            var index = if (accountDetails!!.errorFlag) 1 else 0
            for (outputObj in detailGroupList) {
                // Rows are concatenated in group order, so tmpList positions line up with the
                // header indexes computed here.
                tmpList.addAll(outputObj.detailInfoList)
                sections.add(SectionedAdapter.SectionHeader(index, outputObj.groupLabel))
                index += outputObj.detailInfoList.size
            }
            val recyclerView = content.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // Receives the warning and footer views below before the adapter is built, so both are
            // in place when the list first renders.
            val adapterListener = AccountDetailListHolder()
            val layoutInflater = LayoutInflater.from(recyclerView.context)
            val customButtonView: View =
                layoutInflater.inflate(R.layout.custom_account_detail_footer_buttons, recyclerView, false) as LinearLayout
            val activitiesButton = customButtonView.findViewById<GBButton>(R.id.accountActivityButton)
            activitiesButton.visibility = View.VISIBLE
            activitiesButton.setOnClickListener {
                // Read when the button is clicked, not when the row is bound; a null product id
                // becomes an empty string.
                val productId = accountDetails?.productId.orEmpty()
                // Only the seventh argument, the product id, is filled; every other field is left
                // null.
                val transactionsInput = TransactionsInput(
                    null, null, null, null, null, null, productId, null,
                    null, null, null, null, null, null, null
                )
                val allActivitiesInput = AllAccountActivitiesInput(transactionsInput)
                // The navigator launches the single-account activities route with the input and
                // the current details, then finishes the host activity.
                val baseActivity = activity as BaseActivity?
                (if (baseActivity != null) AccountDetailNavigator(WeakReference(baseActivity)) else null)!!.launchServiceAndFinish(
                    "cs//corporate/accountactivities/single",
                    allActivitiesInput,
                    accountDetails
                )
            }
            val warningView = LayoutInflater.from(context).inflate(
                R.layout.warning_view_with_sub_layout,
                recyclerView,
                false
            ) as ConstraintLayout
            val warningTextView = warningView.findViewById<GBTextView>(R.id.warning_layout_text)
            val warningSubTextView =
                warningView.findViewById<GBTextView>(R.id.warning_layout_sub_text)
            // With errorFlag the warning shows otherInfoText as its main line and is passed as
            // primaryView; otherwise it is hidden and no primary view is set.
            if (accountDetails!!.errorFlag) {
                warningView.visibility = View.VISIBLE
                warningTextView.text = accountDetails!!.otherInfoText
                // The sub text line is hidden when the text is null or empty, so no blank line is
                // left under the warning.
                if (accountDetails!!.otherInfoSubText == null ||
                    accountDetails!!.otherInfoSubText.isEmpty()
                ) warningSubTextView.visibility = View.GONE else {
                    warningSubTextView.visibility = View.VISIBLE
                    warningSubTextView.text = accountDetails!!.otherInfoSubText
                }
                adapterListener.primaryView = warningView
                adapterListener.secondaryView = customButtonView
            } else {
                warningView.visibility = View.GONE
                adapterListener.primaryView = null
                adapterListener.secondaryView = customButtonView
            }
            val adapter =
                BaseRecyclerViewAdapter(activity, adapterListener, tmpList)
            val sectionedAdapter =
                SectionedAdapter(activity, R.layout.section_view, R.id.listTextView, adapter)
            // Headers must be set before the adapter is attached so the first layout pass already
            // sees the section positions.
            sectionedAdapter.setSections(sections.toTypedArray())
            recyclerView.adapter = sectionedAdapter
            recyclerView.adapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The entry is cleared only when the activity is really finishing, so a configuration
        // change keeps the data for the recreated fragment.
        if (activity?.isFinishing == true) SessionStore.remove(OtherAccountDetailActivity.OUTPUT_KEY)
    }

    /**
     * Supplies the adapter's per-row decisions: view type, layout id and holder type, plus the
     * primary and secondary views set by onActivityCreated.
     */
    inner class AccountDetailListHolder : BaseRecyclerViewAdapter.AdapterDelegate() {
        // IBAN rows use view type 0, all other rows view type 1
        override fun getViewTypeFor(i: Int, item: Any): Int {
            // The item must be an OutputMobileData or the cast throws; its untrimmed displayName
            // is compared with the localized label.
            return if ((item as OutputMobileData).displayName != resources.getString(R.string.spo_list_Iban)) 1 else 0
        }

        override fun createHolderAt(
            rowView: View,
            adapterListener: BaseRecyclerViewAdapter.AdapterDelegate,
            viewType: Int,
            callback: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
        ): BaseRecyclerViewAdapter.ViewHolder {
            return RowViewHolder(rowView, adapterListener, callback, viewType)
        }

        override fun getItemLayoutId(viewType: Int): Int {
            // Type 0 gets the IBAN row layout and every other type the standard detail row,
            // matching the ids each holder looks up.
            return if (viewType == 0) R.layout.row_type_other_account_detail_iban_layout else R.layout.row_type_account_detail_layout
        }

        inner class RowViewHolder(
            itemView: View,
            adapterListener: BaseRecyclerViewAdapter.AdapterDelegate,
            callback: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener,
            viewType: Int
        ) :
            BaseRecyclerViewAdapter.ViewHolder(itemView, adapterListener, callback) {
            private var nameView: GBTextView? = null
            private var valueView: GBTextView? = null

            /**
             * Name and value views are looked up once per holder, using the id pair that belongs
             * to the row layout of this view type.
             */
            init {
                when (viewType) {
                    0 -> {
                        nameView = AppConnectInternal.findViewById(itemView, R.id.nameTextIban) as GBTextView?
                        valueView = AppConnectInternal.findViewById(itemView, R.id.valueTextIban) as GBTextView?
                    }
                    1 -> {
                        nameView = AppConnectInternal.findViewById(itemView, R.id.nameText) as GBTextView?
                        valueView = AppConnectInternal.findViewById(itemView, R.id.valueText) as GBTextView?
                    }
                }
                // Rows do not react to taps as a whole; only the value view gets a click listener,
                // in the IBAN cases.
                itemView.isClickable = false
            }

            override fun bindData(
                context: Context,
                outputMobileData: Any,
                pos: Int,
                overridable: Boolean,
                viewHolder: BaseRecyclerViewAdapter.ViewHolder
            ) {
                // Items that are not OutputMobileData are ignored, leaving whatever the recycled
                // holder showed before.
                if (outputMobileData !is OutputMobileData) {
                    return
                }
                val outputData = outputMobileData
                // A long-display row shows only the value text, inside the name view, with the
                // value view hidden and its menu and colour reset.
                if (outputData.longDisplay) {
                    valueView!!.visibility = View.GONE
                    nameView!!.visibility = View.VISIBLE
                    // The trim predicate drops leading and trailing spaces and control characters,
                    // so " TR12\n" is shown as "TR12".
                    nameView!!.text = outputData.displayValue.trim { it <= ' ' }
                    unregisterForContextMenu(valueView!!)
                    valueView!!.setTextColor(resources.getColor(R.color.value_primary_text_color))
                    return
                }
                // A row without a label shows just the value, coloured and tappable to share the
                // trimmed text, with a context menu registered.
                if (outputData.noLabel) {
                    nameView!!.visibility = View.GONE
                    valueView!!.visibility = View.VISIBLE
                    valueView!!.text = outputData.displayValue.trim { it <= ' ' }
                    valueView!!.setTextColor(resources.getColor(R.color.iban_turquoise))
                    registerForContextMenu(valueView!!)
                    valueView!!.setOnClickListener {
                        ShareHelper.shareText(
                            context,
                            resources.getString(R.string.share_iban_title),
                            (outputMobileData as OutputMobileData).displayValue.trim { it <= ' ' })
                    }
                    return
                }
                // Holders are recycled, so a standard row first resets visibility, colour, context
                // menu and click listener left over from another row type.
                nameView!!.visibility = View.VISIBLE
                valueView!!.visibility = View.VISIBLE
                valueView!!.setTextColor(resources.getColor(R.color.value_primary_text_color))
                unregisterForContextMenu(valueView!!)
                valueView!!.setOnClickListener(null)
                nameView!!.text = outputData.displayName.trim { it <= ' ' }
                val displayName =
                    outputData.displayName.trim { it <= ' ' }
                // Only a trimmed display name equal to "IBAN" makes the value shareable, giving it
                // the IBAN colour, a context menu and a share listener.
                if (displayName == "IBAN") {
                    valueView!!.setTextColor(resources.getColor(R.color.iban_turquoise))
                    registerForContextMenu(valueView!!)
                    valueView!!.setOnClickListener {
                        val ibanText = (outputMobileData as OutputMobileData).displayValue.trim { it <= ' ' }
                        ShareHelper.shareText(
                            context,
                            resources.getString(R.string.share_iban_title),
                            ibanText
                        )
                    }
                }
                // A null value is shown as an empty string so a recycled view never keeps the
                // previous row's text.
                if (outputData.displayValue != null) valueView!!.text = outputData.displayValue.trim { it <= ' ' } else valueView!!.text =
                    ""
            }
        }
    }

    companion object
}
