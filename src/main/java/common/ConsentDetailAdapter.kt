package common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.mobilebanking.corporate.accountaggregation.adapter.AccountAggregationRowViewType
import com.solrotro.mobilebanking.corporate.accountaggregation.data.Consent

/**
 * The consent detail page's list: the rows the factory makes of the consents. Account rows tell
 * actionListener when tapped, when there is one.
 */
class ConsentDetailAdapter(
    private val context: Context,
    private val rowFactory: ConsentRowFactory,
    items: List<Consent>?,
    private val actionListener: View.OnClickListener?
) : RecyclerView.Adapter<ConsentDetailAdapter.RowHolder>() {

    private val rows = rowFactory.rowsOf(items)

    class RowHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemViewType(position: Int): Int = rows[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(rowFactory.createView(parent, AccountAggregationRowViewType.values()[viewType]))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        holder.textView.text = row.text
        if (row.type == AccountAggregationRowViewType.ACCOUNT_LINK && actionListener != null) {
            holder.textView.setOnClickListener(actionListener)
        }
    }

    override fun getItemCount(): Int = rows.size
}
