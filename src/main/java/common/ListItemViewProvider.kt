package common

import android.content.Context
import android.view.View
import android.widget.TextView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.activity.moneytransfer.KolasTransferListActivity
import com.solrotro.cepsubesi.activity.moneytransfer.TransactionQRHubActivity
import com.solrotro.mobilebanking.corporate.documents.data.output.CorporateDocumentsListGroupListItem

/**
 * Label-over-value rows (row_type_list_item) of three lists: the easy addressing (KOLAS)
 * definitions (each kind's label over its defined value, or the note that none is defined), the QR
 * operations hub (an operation's name alone: withdraw or deposit with QR, pay with QR, send money
 * with a TR QR code) and the firm's documents (a document's type over its status). A tap goes to
 * the page's onItemClick.
 */
class ListItemViewProvider : BaseRecyclerViewAdapter.AdapterDelegate() {

    internal class ListItemViewHolder(
        view: View,
        delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
    ) : BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener) {
        private val label: TextView = view.findViewById(R.id.labelTextView)
        private val value: TextView = view.findViewById(R.id.valueTextView)

        override fun bindData(context: Context?, item: Any?, position: Int, selected: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder?) {
            when (item) {
                is KolasTransferListActivity.ListItem -> show(item.text, item.textData)
                is TransactionQRHubActivity.QrHubItem -> {
                    show(null, item.text)
                    label.visibility = View.GONE
                }
                is CorporateDocumentsListGroupListItem -> show(item.documentType, item.status?.displayName)
            }
        }

        private fun show(labelText: CharSequence?, valueText: CharSequence?) {
            label.visibility = View.VISIBLE
            label.text = labelText
            value.text = valueText
        }
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.row_type_list_item

    override fun createHolder(
        view: View,
        delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
    ): BaseRecyclerViewAdapter.ViewHolder = ListItemViewHolder(view, delegate, listener)
}
