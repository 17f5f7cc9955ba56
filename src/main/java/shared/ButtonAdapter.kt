package shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.SDALandingPageButtonItem

/** The smart transactions page's buttons: one row a button, a tap hands its item to onClick. */
class ButtonAdapter(
    private val items: List<SDALandingPageButtonItem>?,
    private val onClick: (SDALandingPageButtonItem) -> Unit
) : RecyclerView.Adapter<ButtonAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.buttonText)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_type_sda_landing_page_rule_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items!![position]
        holder.text.text = item.buttonText
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items?.size ?: 0
}
