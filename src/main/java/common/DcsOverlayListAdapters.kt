package common

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillPaymentOverlayListMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditCardOverlayListOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingParacardOverlayListOutput

/**
 * Rows of the offer page's bottom sheets: each item's name and description, marked when it is
 * the one already chosen; a tap on a row hands its item to onItemClick.
 */
abstract class DcsOverlayListAdapter<T>(
    private val items: List<T>,
    private val rowLayout: Int,
    private val onItemClick: (T) -> Unit
) : RecyclerView.Adapter<DcsOverlayListAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById<TextView>(R.id.overlayRowTitle)!!
        val descriptionText: TextView = view.findViewById<TextView>(R.id.overlayRowDescription)!!
        val selectedButton: RadioButton = view.findViewById<RadioButton>(R.id.overlayRowSelected)!!
    }

    abstract fun titleOf(item: T): String?
    abstract fun descriptionOf(item: T): String?
    abstract fun isSelected(item: T): Boolean

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(rowLayout, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.titleText.text = titleOf(item)
        val description = descriptionOf(item)
        holder.descriptionText.text = description
        holder.descriptionText.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.selectedButton.isChecked = isSelected(item)
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}

/** The customer's bills: firm and contract; marked when a bill card already holds that contract. */
class DigitalCrossSellingBillOrderBottomSheetAdapter(
    items: List<DigitalCrossSellingBillPaymentOverlayListMobileOutput>,
    private val selectedBills: Map<String, DigitalCrossSellingBillPaymentOverlayListMobileOutput>,
    onItemClick: (DigitalCrossSellingBillPaymentOverlayListMobileOutput) -> Unit
) : DcsOverlayListAdapter<DigitalCrossSellingBillPaymentOverlayListMobileOutput>(items, R.layout.row_type_digital_cross_selling_bill_list_item, onItemClick) {
    override fun titleOf(item: DigitalCrossSellingBillPaymentOverlayListMobileOutput): String? = item.firmName
    override fun descriptionOf(item: DigitalCrossSellingBillPaymentOverlayListMobileOutput): String? = item.contractId
    override fun isSelected(item: DigitalCrossSellingBillPaymentOverlayListMobileOutput): Boolean =
        selectedBills.values.any { it.contractId == item.contractId && it.firmName == item.firmName }
}

/** The credit cards offered: name and description; marked when it is the card already chosen. */
class DigitalCrossSellingCreditCardAdapter(
    items: List<DigitalCrossSellingCreditCardOverlayListOutput>,
    private val selectedCreditCard: DigitalCrossSellingCreditCardOverlayListOutput?,
    onItemClick: (DigitalCrossSellingCreditCardOverlayListOutput) -> Unit
) : DcsOverlayListAdapter<DigitalCrossSellingCreditCardOverlayListOutput>(items, R.layout.row_type_digital_cross_selling_card_list_item, onItemClick) {
    override fun titleOf(item: DigitalCrossSellingCreditCardOverlayListOutput): String? = item.productName
    override fun descriptionOf(item: DigitalCrossSellingCreditCardOverlayListOutput): String? = item.productDescription
    override fun isSelected(item: DigitalCrossSellingCreditCardOverlayListOutput): Boolean =
        selectedCreditCard != null && selectedCreditCard.productNum == item.productNum
}

/** The paracards offered: name and description; marked when it is the paracard already chosen. */
class DigitalCrossSellingParacardBottomSheetAdapter(
    items: List<DigitalCrossSellingParacardOverlayListOutput>,
    private val selectedParacard: DigitalCrossSellingParacardOverlayListOutput?,
    onItemClick: (DigitalCrossSellingParacardOverlayListOutput) -> Unit
) : DcsOverlayListAdapter<DigitalCrossSellingParacardOverlayListOutput>(items, R.layout.row_type_digital_cross_selling_card_list_item, onItemClick) {
    override fun titleOf(item: DigitalCrossSellingParacardOverlayListOutput): String? = item.productName
    override fun descriptionOf(item: DigitalCrossSellingParacardOverlayListOutput): String? = item.productDescription
    override fun isSelected(item: DigitalCrossSellingParacardOverlayListOutput): Boolean =
        selectedParacard != null && selectedParacard.productNum == item.productNum
}
