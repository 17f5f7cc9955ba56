package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.cepsubesi.R

/** One action of a quick action list: its title, its picture and what a tap does. */
class QuickActionItem(val title: Int, val imageId: Int, val action: () -> Unit)

/** The actions shown as tiles of a grid (the picture above the title). */
open class QuickActionInput {
    open val rowLayout: Int get() = R.layout.row_type_quick_action
}

/** The actions shown as the rows of a list (the picture before the title). */
class ListItemInput : QuickActionInput() {
    override val rowLayout: Int get() = R.layout.row_type_quick_action_list
}

/**
 * Shows quick actions (the new payee sheet's ways of entering a receiver) as tiles or rows, as the
 * input says; a tap runs the action.
 */
class QuickActionAdapter(
    private val context: Context,
    private val input: QuickActionInput,
    private val quickActionItems: List<QuickActionItem>
) : RecyclerView.Adapter<QuickActionAdapter.QuickActionViewHolder>() {

    class QuickActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.quickActionImage)
        val title: TextView = view.findViewById(R.id.quickActionTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickActionViewHolder =
        QuickActionViewHolder(LayoutInflater.from(context).inflate(input.rowLayout, parent, false))

    override fun onBindViewHolder(holder: QuickActionViewHolder, position: Int) {
        val item = quickActionItems[position]
        holder.image.setImageResource(item.imageId)
        holder.title.setText(item.title)
        holder.itemView.setOnClickListener { item.action() }
    }

    override fun getItemCount(): Int = quickActionItems.size
}
