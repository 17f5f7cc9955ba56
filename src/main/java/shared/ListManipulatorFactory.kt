package shared

import android.content.Context
import android.view.View
import android.widget.TextView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.common.ComboOutputData

/** The rows of a customer list to choose from: each customer's name. */
class ListManipulatorFactory : BaseRecyclerViewAdapter.AdapterDelegate() {

    internal class CustomerViewHolder(
        view: View,
        delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
    ) : BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener) {
        private val label: TextView = view.findViewById(R.id.labelTextView)!!

        override fun bindData(context: Context?, item: Any?, position: Int, selected: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder?) {
            if (item is ComboOutputData) {
                label.text = item.displayName
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.row_type_list_item

    override fun createHolder(
        view: View,
        delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
    ): BaseRecyclerViewAdapter.ViewHolder = CustomerViewHolder(view, delegate, listener)
}
