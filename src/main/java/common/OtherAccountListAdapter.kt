package common

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.SessionStore
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.fragments.OtherAccountListDetailFragment
import com.solrotro.pfm.output.otheraccountlist.AccountAggregationWithProviderOutput
import android.support.v4.app.Fragment

/**
 * The other banks' rows of the other banks' tab: the bank's name with its product count and its
 * total balance. A bank that must move to the new system asks the listener for its popup; any other
 * bank opens its accounts (OtherAccountListDetailFragment) in the tab's place.
 */
class OtherAccountListAdapter(
    private val fragment: Fragment,
    private val listener: OtherAccountClickListener
) : BaseRecyclerViewAdapter.AdapterDelegate() {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.row_other_account_list_bank

    override fun createHolder(
        view: View, delegate: BaseRecyclerViewAdapter.AdapterDelegate,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?
    ): BaseRecyclerViewAdapter.ViewHolder = BankHolder(view, delegate)

    private inner class BankHolder(view: View, delegate: BaseRecyclerViewAdapter.AdapterDelegate) :
        BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {

        override fun bindData(context: Context, item: Any?, position: Int, selected: Boolean,
                              viewHolder: BaseRecyclerViewAdapter.ViewHolder) {
            val bank = item as AccountAggregationWithProviderOutput
            itemView.findViewById<TextView>(R.id.other_bank_name)!!.text =
                bank.bankName + " (" + bank.accountAggregationProductOutputList.size + ")"
            itemView.findViewById<TextView>(R.id.other_bank_total_balance)!!.text = bank.totalBalanceAmountFormatted
            itemView.setOnClickListener {
                if (bank.switchToNewSystem) {
                    listener.showSwitchToNewSystemPopup(bank)
                } else {
                    SessionStore.put(OtherAccountListDetailFragment.outputTag, bank)
                    fragment.fragmentManager!!.beginTransaction()
                        .replace(fragment.id, OtherAccountListDetailFragment.newInstance())
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
