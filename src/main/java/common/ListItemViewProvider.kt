package common

import android.content.Context
import android.view.View
import android.widget.TextView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.activity.moneytransfer.KolasTransferListActivity

/**
 * The rows of the easy addressing (KOLAS) definition list: each kind of definition's label over its
 * defined value (or the note that none is defined). A tap opens that kind's definition page.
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
            if (item is KolasTransferListActivity.ListItem) {
                label.text = item.text
                value.text = item.textData
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.row_type_list_item

    override fun createHolder(
        view: View,
        delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
    ): BaseRecyclerViewAdapter.ViewHolder = ListItemViewHolder(view, delegate, listener)
}
