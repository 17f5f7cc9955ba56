package common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra.SaveExtraEtimeDepositAccountObject

/**
 * The time deposits save extra may save into (SaveExtraEtimeDepositListActivity): each deposit's
 * account lines, the one in use ticked; a tap hands the deposit and its index to onSelected.
 */
class SaveExtraEtimeDepositAccountAdapter(
    private val accounts: List<SaveExtraEtimeDepositAccountObject>,
    private val selectedIndex: Int,
    private val onSelected: (SaveExtraEtimeDepositAccountObject, Int) -> Unit
) : RecyclerView.Adapter<SaveExtraEtimeDepositAccountAdapter.DepositHolder>() {

    class DepositHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.accountName)
        val tick: View = view.findViewById(R.id.tickImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DepositHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_type_spend_and_save_saving_account, parent, false)
    )

    override fun getItemCount() = accounts.size

    override fun onBindViewHolder(holder: DepositHolder, position: Int) {
        val deposit = accounts[position]
        holder.name.text = deposit.accountDetailList?.joinToString("\n") { "${it.displayName} ${it.displayValue}" }
        holder.tick.visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { onSelected(deposit, position) }
    }
}
