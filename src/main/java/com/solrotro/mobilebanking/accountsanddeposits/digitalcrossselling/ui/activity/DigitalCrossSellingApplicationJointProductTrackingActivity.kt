/*
 * Shows the user's joint cross-selling applications as a list, or an empty state when there are
 * none. applySavedData takes the output bean, keeps it in output and builds listArgs, which pairs
 * an ItemAdapter with the applications list. getContentConfig and getCustomTitle both read output,
 * so they depend on applySavedData having run first. ItemAdapter creates one ApplicationViewHolder
 * per row. Each holder renders an application's products and date, and opens the application's
 * detail route when the row is tapped.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingJointApplicationTrackingMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingJointApplicationsTrackingOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingProductType
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import app.core.AccountDetailNavigator
import app.core.EmptyStateModel
import java.lang.ref.WeakReference

class DigitalCrossSellingApplicationJointProductTrackingActivity : RecyclerViewListActivity() {


    /**
     * lateinit and assigned only in applySavedData, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listContainerModel: BaseRecyclerViewAdapter.ListContainerModel

    /**
     * Stays null when no bean arrives or the bean has another type, and then the no-data state and
     * the plain title are used.
     */
    private var output: DigitalCrossSellingJointApplicationsTrackingOutput? = null

    override fun applySavedData(firstInputBean: BaseOutputBean?, secondInputBean: BaseOutputBean?) {
        // The safe cast gives null instead of throwing on a bean of the wrong type.
        output = firstInputBean as? DigitalCrossSellingJointApplicationsTrackingOutput
        // The applications list is passed as is and may be null.
        listContainerModel = BaseRecyclerViewAdapter.ListContainerModel(
            false, "",
            output?.applications, null
        )
        // The base list activity renders rows through the ItemAdapter given here.
        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
            ItemAdapter(), listContainerModel
        )
    }

    override fun getContentConfig(): EmptyStateModel {
        // the no-data view is shown when there is no application list or it is empty
        val showNoData =
            output?.applications == null || output?.applications?.size == 0

        val noDataInfo = EmptyStateModel(
            showNoData,
            R.string.dcs_application_tracking_no_data_subtitle,
            R.drawable.dcs_icon_popup_grey,
            false
        )
        // The button type is the same whether or not applications exist.
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION
        // getNoDataButtonText returns the same string whatever button type it is passed.
        noDataInfo.buttonText = getNoDataButtonText(noDataInfo.buttonType)

        return noDataInfo
    }

    fun getNoDataButtonText(noDataButtonType: CommonNoDataInfo.NoDataButtonType?): String {
        return resources.getString(R.string.dcs_tracking_application_go_to_applications)
    }

    override fun getNoDataClickListener(): View.OnClickListener =
        View.OnClickListener {
            // The navigator reaches the activity only through a WeakReference, so a pending
            // navigation does not keep a finished activity strongly reachable.
            val navigator = AccountDetailNavigator(WeakReference(this))
            // With CLEAR_TOP plus SINGLE_TOP, if the target is already in the task, the activities
            // above it are finished and the existing instance is reused instead of a new one being
            // stacked.
            navigator.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // No payload is sent with this route, unlike the row click, which passes the tapped
            // item.
            navigator.launchServiceOrNavigate("cs//dashboard/discoverhub", null, false)
        }

    override fun getCustomTitle(): String {
        // This is the exact inverse of showNoData in getContentConfig, so the list title appears only
        // when rows exist. Keep the two conditions in sync.
        return if (output?.applications != null && output?.applications?.size != 0) {
            resources.getString(R.string.dcs_application_tracking_common_product_navigationbar_title)
        } else {
            resources.getString(R.string.dcs_application_tracking_navigationbar_title)
        }
    }

    inner class ItemAdapter : BaseRecyclerViewAdapter.AdapterDelegate() {

        override fun getItemLayoutId(
            viewType: Int
        ): Int {
            // Every row uses this one layout, whatever viewType is passed.
            return R.layout.row_type_activity_digital_cross_selling_application_joint_product_tracking
        }

        override fun createHolderAt(
            view: View, recyclerViewAdapter: BaseRecyclerViewAdapter.AdapterDelegate, viewType: Int,
            listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
        ): BaseRecyclerViewAdapter.ViewHolder {
            // Each holder keeps the adapter and click listener it was created with.
            return ApplicationViewHolder(view, recyclerViewAdapter, listener)
        }

    }

    inner class ApplicationViewHolder(
        itemView: View, listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
    ) : BaseRecyclerViewAdapter.ViewHolder(
        itemView, listAdapterHolderImp, listener
    ) {

        /**
         * The child views are looked up once per holder and reused every time the holder is
         * rebound to another position.
         */
        private val rowLayout: LinearLayout = itemView.findViewById(R.id.rowViewLayout)
        private val titleView: GBTextView = itemView.findViewById(R.id.line1TextView1)
        private val statusProductsLabel: GBTextView = itemView.findViewById(R.id.line2TextView1)
        private val productsView: GBTextView = itemView.findViewById(R.id.line2TextView2)
        private val dateLabel: GBTextView = itemView.findViewById(R.id.line4TextView1)
        private val dateView: GBTextView = itemView.findViewById(R.id.line4TextView2)


        override fun bindData(
            context: Context,
            any: Any,
            position: Int,
            isLastItem: Boolean,
            viewHolder: BaseRecyclerViewAdapter.ViewHolder
        ) {

            // If the cast fails, item is null: the labels are still set, the products text ends up
            // empty and the date is cleared.
            var item = any as? DigitalCrossSellingJointApplicationTrackingMobileOutput

            // The static labels are rewritten on every bind because holders are recycled between
            // positions.
            titleView.text =
                resources.getString(R.string.dcs_application_tracking_single_application)
            statusProductsLabel.text = resources.getString(R.string.dcs_application_status_products)
            dateLabel.text = resources.getString(R.string.dcs_application_tracking_application_date)

            val textBuilder = StringBuilder()
            // addLine records whether a product line has already been written, so a newline goes
            // only between entries and never at the start or end. For example, CREDIT followed by
            // BILL with count 3 gives the credit label, a newline, then the bill label followed by
            // "(3)". Null products are filtered out, and product types not matched below are
            // skipped without changing addLine.
            var addLine = false
            item?.products?.let { products ->
                for (product in products.filterNotNull()) {
                    if (product.productType == DigitalCrossSellingProductType.CREDIT.productTypeCode) {
                        textBuilder.append(if (addLine) "\n" else "")
                        textBuilder.append(resources.getString(R.string.dcs_offer_product_credit))
                        addLine = true
                    } else if (product.productType == DigitalCrossSellingProductType.PARACARD.productTypeCode) {
                        textBuilder.append(if (addLine) "\n" else "")
                        textBuilder.append(resources.getString(R.string.dcs_offer_product_paracard))
                        addLine = true
                    } else if (product.productType == DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode) {
                        textBuilder.append(if (addLine) "\n" else "")
                        textBuilder.append(resources.getString(R.string.dcs_offer_product_current_account))
                        addLine = true
                    } else if (product.productType == DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode) {
                        textBuilder.append(if (addLine) "\n" else "")
                        textBuilder.append(resources.getString(R.string.dcs_offer_product_deposit_account))
                        addLine = true
                    } else if (product.productType == DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode) {
                        textBuilder.append(if (addLine) "\n" else "")
                        textBuilder.append(resources.getString(R.string.dcs_offer_product_credit_card))
                        addLine = true
                    } else if (product.productType == DigitalCrossSellingProductType.BILL.productTypeCode) {
                        textBuilder.append(if (addLine) "\n" else "")
                        // A positive count is appended in parentheses directly after the label
                        // with no space. A count of zero or less shows the label alone.
                        if (product.productCount > 0) {
                            val billOrdersText = resources.getString(R.string.dcs_offer_product_bill_order)
                            val formattedText = "$billOrdersText(${product.productCount})"
                            textBuilder.append(formattedText)
                        } else {
                            val billOrdersText = resources.getString(R.string.dcs_offer_product_bill_order)
                            textBuilder.append(billOrdersText)
                        }
                        addLine = true
                    }
                }
            }
            // If no product matched a known type, the builder is empty and the row shows no
            // product text.
            productsView.text = textBuilder

            // The date string is shown exactly as received, with no formatting.
            dateView.text = item?.applicationDate
            rowLayout.setOnClickListener {
                // The labelled this is needed because inside the holder's lambda a bare this would
                // not refer to the activity. The tapped item, possibly null, is passed as the
                // route's payload.
                AccountDetailNavigator(WeakReference(this@DigitalCrossSellingApplicationJointProductTrackingActivity))
                    .launchServiceOrNavigate("cs//appl/digitalcrossselling/application/jointtracking", item, true)
            }
        }
    }

}
