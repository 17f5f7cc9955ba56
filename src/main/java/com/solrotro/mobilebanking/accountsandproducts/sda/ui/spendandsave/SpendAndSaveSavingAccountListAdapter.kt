package com.solrotro.mobilebanking.accountsandproducts.sda.ui.spendandsave

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput

/**
 * The saving accounts spend and save may put its savings into (SpendAndSaveSavingAccountListActivity):
 * each account's name and available balance, the one in use ticked; a tap hands the account and
 * its index to onAccountSelected.
 */
class SpendAndSaveSavingAccountListAdapter(
    var transAccounts: MutableList<TransAccountMobileOutput>,
    private val selectedIndex: Int,
    private val onAccountSelected: (TransAccountMobileOutput, Int) -> Unit
) : RecyclerView.Adapter<SpendAndSaveSavingAccountListAdapter.AccountHolder>() {

    class AccountHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.accountName)
        val balance: TextView = view.findViewById(R.id.accountBalance)
        val tick: View = view.findViewById(R.id.tickImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AccountHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_type_spend_and_save_saving_account, parent, false)
    )

    override fun getItemCount() = transAccounts.size

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        val account = transAccounts[position]
        holder.name.text = account.getFormattedAccountText()
        holder.balance.text = "${account.availableBalanceFormatted} ${account.currency}"
        holder.tick.visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { onAccountSelected(account, position) }
    }
}
