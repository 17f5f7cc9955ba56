package o

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.mobilebanking.corporate.accountactivities.data.Tag
import com.solrotro.mobilebanking.corporate.accountactivities.data.Transaction

/**
 * The firm's account movements, one row each (its date and reference); a tap goes to the listener.
 * Further pages are added at the end.
 */
class AccountActivitiesAdapter(
    private val context: Context,
    val tagHelper: TransactionTagHelper,
    val items: ArrayList<Transaction>,
    private val listener: TransactionTagHelper.Callbacks.Listener,
    val tags: List<Tag>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun addItems(newItems: List<Transaction>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(context)
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transaction = items[position]
        (holder.itemView as TextView).text = "${transaction.txnDate ?: ""} ${transaction.transactionId ?: ""}"
        holder.itemView.setOnClickListener { listener.onItemClick(it, position, 0, 0) }
    }

    override fun getItemCount(): Int = items.size
}
