package core

import android.content.Context
import android.view.View
import android.widget.TextView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.activity.payments.billpayment.BillPaymentHubListActivity
import com.solrotro.cepsubesi.widget.BillPaymentHubListView
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListItemMobileOutput

/**
 * Binds the bill payment hub's rows: its HubItem rows (layoutType 0 a text row whose tap reports
 * the row's number from 1 as click group, 1 the potential bills' title, 2 the add-order button)
 * and each potential bill in a BillPaymentHubListView, whose buttons go to the listener.
 */
class HubItemBinder : BaseRecyclerViewAdapter.AdapterDelegate() {
    var listener: BillPaymentHubListActivity? = null

    override fun getViewTypeFor(position: Int, item: Any?): Int =
        if (item is BillPaymentHubListActivity.HubItem) item.layoutType else BILL_ROW

    override fun getItemLayoutId(viewType: Int): Int = when (viewType) {
        0 -> R.layout.bill_payment_hub_item_row
        1 -> R.layout.bill_payment_hub_bills_title_row
        2 -> R.layout.bill_payment_hub_add_order_row
        else -> R.layout.bill_payment_hub_bill_row
    }

    override fun createHolderAt(view: View, delegate: BaseRecyclerViewAdapter.AdapterDelegate, viewType: Int,
                                listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?): BaseRecyclerViewAdapter.ViewHolder {
        if (viewType == 2) view.findViewById<View>(R.id.hubAddOrderButton).setOnClickListener { this.listener?.onAddOrderClick() }
        return Holder(view, delegate, if (viewType == 0) listener else null, viewType)
    }

    inner class Holder(view: View, delegate: BaseRecyclerViewAdapter.AdapterDelegate,
                       listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?, viewType: Int) :
        BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener, viewType) {
        override fun bindData(context: Context, item: Any?, position: Int, selected: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder?) {
            if (item is BillPaymentHubListActivity.HubItem && item.layoutType == 0) {
                clickGroup = position + 1
                val title = itemView.findViewById<TextView>(R.id.hubItemTitle)
                title.text = if (item.textResId != 0) context.getString(item.textResId) else item.text
                itemView.findViewById<TextView>(R.id.hubItemDetail).text = if (item.detailTextResId != 0) context.getString(item.detailTextResId) else ""
            } else if (item is PotentialBillPaymentListItemMobileOutput) {
                val row = itemView as BillPaymentHubListView
                row.output = item
                row.listener = this@HubItemBinder.listener
                row.ruleHeader.text = item.firmName
                row.ruleLine1.text = item.invoiceTypeName
                row.ruleLine2.text = item.amount
            }
        }
    }

    companion object {
        const val BILL_ROW = 3
    }
}
