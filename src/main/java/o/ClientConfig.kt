package o

import android.content.Context
import android.view.View
import android.widget.TextView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.otheraccountlist.AccountAggregationProductItemOutput

/**
 * The account rows of an other bank's detail: the bank, the account's name (its nickname, else its
 * IBAN) and its balance.
 */
class ClientConfig : BaseRecyclerViewAdapter.AdapterDelegate() {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.row_type_other_bank_account_selection

    override fun createHolder(
        view: View, delegate: BaseRecyclerViewAdapter.AdapterDelegate,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
    ): BaseRecyclerViewAdapter.ViewHolder = object : BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener) {
        override fun bindData(context: Context, item: Any?, position: Int, selected: Boolean,
                              viewHolder: BaseRecyclerViewAdapter.ViewHolder) {
            val account = item as AccountAggregationProductItemOutput
            itemView.findViewById<TextView>(R.id.otherBankName)!!.text = account.bankName
            itemView.findViewById<TextView>(R.id.otherBankAccountName)!!.text =
                if (account.nickName.isNullOrEmpty()) account.iban else account.nickName
            itemView.findViewById<TextView>(R.id.otherBankAccountBalance)!!.text = account.balanceAmountFormatted
        }
    }
}
