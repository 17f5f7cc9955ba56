/*
 * Shows the detail rows of one account activity as a scrolling list split into labelled sections.
 * applySavedData keeps the saved output and init params, and createContentView later reads both.
 * createContentView flattens the groups into one row list and records the row index where each
 * labelled group starts. It wraps DetailListAdapter in BaseRecyclerViewAdapter, then in
 * SectionedAdapter, which draws the headers. Rows are told apart by comparing their label and
 * value text with localized strings. An IBAN row shares its value when tapped, and a
 * reference-code row opens a popup that shows and shares initParams.productId.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import android.support.v7.widget.LinearLayoutManager

import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.accountactivities.data.AccountActivitiesPSD2DetailMobileOutput
import com.solrotro.mobilebanking.corporate.accountactivities.data.SingleAccountActivitiesDetailPageInitParams
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.output.common.OutputMobileData

import androidx.core.content.ContextCompat
import app.core.ShareHelper
import com.solrotro.cepsubesi.databinding.ActivitySingleAccountActivitiesDetailBinding
import o.GtWarningAlertDialogBean
import o.GtWarningDialog
import app.core.SectionedAdapter

class SingleAccountActivitiesDetailActivity : BaseAppStepActivity() {

    /**
     * Null when no output was saved or when it is not an AccountActivitiesPSD2DetailMobileOutput;
     * createContentView then builds an empty list.
     */
    private var detailOutput : AccountActivitiesPSD2DetailMobileOutput? = null
    /**
     * Read only by the reference-code popup; if it is null, the popup shows and shares an empty
     * string.
     */
    private var initParams : SingleAccountActivitiesDetailPageInitParams? = null
    private lateinit var binding: ActivitySingleAccountActivitiesDetailBinding
    override fun applySavedData(baseOutput: BaseOutputBean?, baseInit: BaseOutputBean?) {
        super.applySavedData(baseOutput, baseInit)
        // The as? casts give null on a type mismatch instead of throwing, so a wrong bean type
        // only leaves the screen empty.
        detailOutput = baseOutput as? AccountActivitiesPSD2DetailMobileOutput
        initParams = baseInit as? SingleAccountActivitiesDetailPageInitParams
    }

    override fun createContentView(): View {
        binding = ActivitySingleAccountActivitiesDetailBinding.inflate(LayoutInflater.from(this),null,false)
        val dataList = ArrayList<Any>()
        // Running count of rows added so far, used as the adapter index of each section header.
        // For example, groups of 3 and 2 rows, both labelled, put headers at 0 and 3.
        var position = 0
        var mGroupsList = ArrayList<SectionedAdapter.SectionHeader>()
        // Flatten all groups into one list; each labelled group starts a section at its first row
        for (element in detailOutput?.detailGroupList.orEmpty()) {
            dataList.addAll(element.detailInfoList)
            // A group with a null label gets no header, so its rows continue the previous section
            // with no break.
            element.groupLabel?.let {
                mGroupsList.add(SectionedAdapter.SectionHeader(position, it))
            }
            position += element.detailInfoList.size
        }
        val detailAdapter = DetailListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter2 = BaseRecyclerViewAdapter(this, detailAdapter, dataList)
        val adapter3 = SectionedAdapter(this, R.layout.section_view, R.id.listTextView, adapter2)
        // Header positions must index into dataList as flattened above, or headers land between
        // the wrong rows.
        adapter3.setSections(mGroupsList.toTypedArray())
        binding.recyclerView.adapter = adapter3
        // The adapter was just attached, so this full refresh only makes sure the first layout
        // uses the final data.
        binding.recyclerView.adapter!!.notifyDataSetChanged()
        return binding.root
    }


    inner class DetailListAdapter : AdapterDelegate() {
        override fun getViewTypeFor(index: Int, any: Any): Int{
            // Every item is cast to OutputMobileData, so any other type throws here. Rows whose
            // label equals the localized IBAN string get view type 0, and all others get 1.
            if((any as OutputMobileData).displayName != resources.getString(R.string.spo_list_Iban)){
                return 1
            }
            return 0
        }

        override fun getItemLayoutId(viewType: Int): Int {
            // View type 0 uses the IBAN row layout. Its view ids differ from the default layout,
            // which DetailViewHolder's init handles.
            if(viewType == 0){
                return R.layout.row_type_other_account_detail_iban_layout
            }else
            return R.layout.row_type_account_detail_layout
        }

        /**
         * listType is passed on as the holder's viewType, so the holder looks up the ids of the
         * layout that getItemLayoutId inflated.
         */
        override fun createHolderAt(view: View, listAdapterHolderImp: AdapterDelegate, listType: Int, viewHolderListener: ViewHolder.OnItemClickListener) =
            DetailViewHolder(view, listAdapterHolderImp, viewHolderListener,listType)

        inner class DetailViewHolder(view: View, holderImp: AdapterDelegate, viewHolderListener: ViewHolder.OnItemClickListener,viewType: Int) :
            ViewHolder(view, holderImp, viewHolderListener) {

            private var nameText: GBTextView? = null
            private var valueText: GBTextView? = null

            init {
                // Picks the view ids matching the layout chosen for this view type in getItemLayoutId.
                if(viewType == 0){
                    nameText = view.findViewById(R.id.nameTextIban)
                    valueText = view.findViewById(R.id.valueTextIban)
                }else if(viewType == 1){

                    nameText = view.findViewById(R.id.nameText)
                    valueText = view.findViewById(R.id.valueText)
                }
                // The row itself takes no taps; only valueText may be made clickable in bindData.
                view.isClickable = false
            }

            override fun bindData(context: Context, any: Any, general: Int, isSwipeSupportForEveryRow: Boolean, itemSwipeHolder: ViewHolder) {
                if (any is OutputMobileData) {
                    // Every row starts as a turquoise, clickable value. Only the final else branch
                    // turns it back to the plain colour and non-clickable, so a reused holder does
                    // not keep the link look from an earlier row.
                    valueText?.isClickable = true
                    valueText?.setTextColor(ContextCompat.getColor(context,R.color.iban_turquoise))
                    if(any.displayName == resources.getString(R.string.spo_list_Iban)){
                        valueText?.setOnClickListener { shareIban(context, any) }
                    }
                    else if (any.displayValue == resources.getString(R.string.display_button_title) && any.displayName == resources.getString(R.string.account_reference_code_label)) {
                        valueText?.setOnClickListener { showReferenceCodePopup(this@SingleAccountActivitiesDetailActivity, context) }
                    } else {
                        valueText!!.setTextColor(ContextCompat.getColor(context, R.color.value_primary_text_color))
                        valueText?.isClickable = false
                    }

                    this@SingleAccountActivitiesDetailActivity.let {
                        // Both strings are trimmed, and a null name or value sets null text.
                        nameText?.text = any.displayName?.trim()
                        valueText?.text = any.displayValue?.trim()
                    }
                }
            }

            // Shows the account reference code in a popup with a copy button
            fun showReferenceCodePopup(context: SingleAccountActivitiesDetailActivity, view: Context){
                // Declared before the dialog is built so that the positiveButtonClick lambda can
                // capture it and dismiss the dialog.
                var popup: GtWarningDialog ?= null

                val description = context.resources.getString(R.string.account_reference_code_description)
                val label = context.resources.getString(R.string.account_reference_code_label)
                val value = context.initParams?.productId ?: ""

                // The copy button is the negative button, and it hands productId to
                // ShareHelper.shareText as both arguments after the context. The positive button
                // has no text and only dismisses the dialog.
                popup = GtWarningDialog(
                    GtWarningAlertDialogBean(
                        showIcon = false,
                        showTitle = true,
                        showCloseImage = true,
                        drawableTop = ContextCompat.getDrawable(context, R.drawable.info_gray_icon),
                        positiveButtonText = null,
                        closeImageDrawable = ContextCompat.getDrawable(context, R.drawable.close_icon),
                        descriptionText = description,
                        title = "",
                        negativeButtonText = context.resources.getString(R.string.iban_copy),
                        valueLabelTitle = label,
                        valueLabelText = value,
                        showValueLabel = true,
                        positiveButtonClick = {
                            popup?.dismiss()
                        },
                        negativeButtonClick = {
                            ShareHelper.shareText(
                                view,
                                context.initParams?.productId ?: "",
                                context.initParams?.productId ?: ""
                            )
                        }
                    ),
                    context
                )
                popup.show()
            }

            fun shareIban(context: Context, any: Any)
            {
                // Unlike bindData, this calls trim on displayValue with no safe call, and the cast
                // assumes the row is an OutputMobileData.
                val iban = (any as OutputMobileData).displayValue.trim()
                ShareHelper.shareText(context, resources.getString(R.string.share_iban_title), iban)
            }

        }
    }

}
