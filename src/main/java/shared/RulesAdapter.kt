package shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.SelfDrivenAccountRuleItemOutput

/** The customer's defined smart transaction rules: one row a rule, a tap hands its item to onClick. */
class RulesAdapter(
    private val rules: List<SelfDrivenAccountRuleItemOutput>,
    private val onClick: (SelfDrivenAccountRuleItemOutput) -> Unit
) : RecyclerView.Adapter<RulesAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.ruleTitle)!!
        val description: TextView = view.findViewById(R.id.ruleDescription)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_type_sda_landing_page_defined_rule_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val rule = rules[position]
        holder.title.text = rule.title
        holder.description.text = rule.description
        holder.itemView.setOnClickListener { onClick(rule) }
    }

    override fun getItemCount() = rules.size
}
