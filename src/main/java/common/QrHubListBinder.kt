package common

import android.content.Context
import android.view.View
import android.widget.TextView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.activity.moneytransfer.TransactionQRHubActivity

/**
 * The rows of the QR operations hub: each operation's name (withdraw or deposit with QR, pay with
 * QR, send money with a TR QR code). A tap opens the operation.
 */
class QrHubListBinder : BaseRecyclerViewAdapter.AdapterDelegate() {

    internal class QrHubViewHolder(
        view: View,
        delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
    ) : BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener) {
        private val label: TextView = view.findViewById(R.id.labelTextView)
        private val value: TextView = view.findViewById(R.id.valueTextView)

        override fun bindData(context: Context?, item: Any?, position: Int, selected: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder?) {
            if (item is TransactionQRHubActivity.QrHubItem) {
                label.visibility = View.GONE
                value.text = item.text
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.row_type_list_item

    override fun createHolder(
        view: View,
        delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
    ): BaseRecyclerViewAdapter.ViewHolder = QrHubViewHolder(view, delegate, listener)
}
