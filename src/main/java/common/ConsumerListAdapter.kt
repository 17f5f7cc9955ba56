package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentOutput

/**
 * The firm's account aggregation consents (those it receives from other banks, and those it gives
 * them): a row each with a check box and the consent's first label. The check box (with the row's
 * position) and the row go to the handler; scrolling goes to scrollListener when there is one.
 */
class ConsumerListAdapter(
    private val context: Context?,
    private val handler: RowHandler,
    private val items: List<AccountAggregationConsentOutput>?,
    private val scrollListener: ScrollListener?
) : RecyclerView.Adapter<ConsumerListAdapter.ConsentHolder>() {

    private var checkedPosition = RecyclerView.NO_POSITION

    /** What a page does with a row's check box and with a tap on the row. */
    interface RowHandler {
        fun checked(position: Int, checkBox: CheckBox, isChecked: Boolean, consent: AccountAggregationConsentOutput?)

        fun clicked(consent: AccountAggregationConsentOutput?)
    }

    class ConsentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.consentCheckBox)
        val label: TextView = view.findViewById(R.id.consentLabel)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        scrollListener?.let { listener ->
            recyclerView.setOnScrollChangeListener { view, scrollX, scrollY, _, oldScrollY ->
                listener.onScrollChanged(view, scrollX, scrollY, oldScrollY)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentHolder =
        ConsentHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.row_account_aggregation_consent, parent, false))

    override fun onBindViewHolder(holder: ConsentHolder, position: Int) {
        val consent = items?.get(position)
        holder.label.text = consent?.consentDataList?.firstOrNull()?.label
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = position == checkedPosition
        holder.checkBox.setOnCheckedChangeListener { box, isChecked ->
            val previous = checkedPosition
            if (isChecked) checkedPosition = position else if (previous == position) checkedPosition = RecyclerView.NO_POSITION
            if (isChecked && previous != RecyclerView.NO_POSITION && previous != position) notifyItemChanged(previous)
            handler.checked(position, box as CheckBox, isChecked, consent)
        }
        holder.itemView.setOnClickListener { handler.clicked(consent) }
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
