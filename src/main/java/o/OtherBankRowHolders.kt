package o

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.AccountCardItemListener
import app.core.NumberFormatter
import app.core.SectionHeaderItem
import app.core.ServiceErrorItem
import app.core.ShowMoreAccountsItem
import app.core.ShowMoreCardsItem
import app.core.ShowMoreOtherBankAccountsItem
import app.core.ShowMoreProvidersItem
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.adapter.moneytransfer.SectionedAccountCardWithOtherBankAccountsAdapter
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileOutput
import com.solrotro.pfm.output.accountsandproducts.MoneyTransferToOtherBankTransactionDetailItemMobileOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankTransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput
import java.math.BigDecimal

/*
 * The rows of SectionedAccountCardWithOtherBankAccountsAdapter (the account, card and other-bank
 * selection lists and the other-bank transfer's details), each under the name the adapter gives it.
 */

private const val AMOUNT = "###,###,###,###,##0.00"

private fun amount(value: BigDecimal?): String = if (value == null) "" else NumberFormatter.format(value, AMOUNT)

/** A part of the list that could not be loaded: its message. */
class isValidParameter(view: View, viewType: Int) : BaseRecyclerViewAdapter.ViewHolder(view, null, null, viewType) {
    private val message: TextView = view.findViewById(R.id.serviceErrorText)

    override fun bindData(context: Context?, item: Any?, position: Int, selected: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder?) {
        message.text = (item as? ServiceErrorItem)?.message
    }
}

/** A section's title. */
class hasRootCause(
    view: View,
    delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
    listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?,
    viewType: Int
) : BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener, viewType) {
    private val title: TextView = view.findViewById(R.id.listTextView)

    override fun bindData(context: Context?, item: Any?, position: Int, selected: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder?) {
        val header = item as? SectionHeaderItem ?: return
        title.visibility = View.VISIBLE
        title.text = if (header.title != null) header.title else if (header.titleResId != 0) title.resources.getString(header.titleResId) else ""
    }
}

/** A "show more" row: tells the page which shortened list to open in full. */
class getWaitingTime(
    view: View,
    delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
    listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?,
    viewType: Int,
    private val itemListener: AccountCardItemListener?
) : BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener, viewType) {
    private val text: TextView = view.findViewById(R.id.pagingText)
    private var item: Any? = null

    init {
        view.setOnClickListener {
            when (item) {
                is ShowMoreAccountsItem -> itemListener?.onShowMoreAccountsClick()
                is ShowMoreCardsItem -> itemListener?.onShowMoreCardsClick()
                is ShowMoreOtherBankAccountsItem -> itemListener?.onShowMoreOtherBankAccountsClick()
                is ShowMoreProvidersItem -> itemListener?.onShowMoreOtherBankProvidersClick()
            }
        }
    }

    override fun bindData(context: Context?, item: Any?, position: Int, selected: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder?) {
        this.item = item
        val titleResId = when (item) {
            is ShowMoreAccountsItem -> item.titleResId
            is ShowMoreCardsItem -> item.titleResId
            is ShowMoreOtherBankAccountsItem -> item.titleResId
            is ShowMoreProvidersItem -> item.titleResId
            else -> 0
        }
        text.text = if (titleResId != 0) text.resources.getString(titleResId) else ""
    }
}

/** One of the customer's own accounts or cards, ticked when it is the chosen one. */
class hashLong(
    view: View,
    delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
    listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?,
    viewType: Int,
    private val selectedItem: Any?
) : BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener, viewType) {
    private val name: TextView = view.findViewById(R.id.trans_accounts_row_branch_name)
    private val nick: TextView = view.findViewById(R.id.trans_accounts_nick_name)
    private val balance: TextView = view.findViewById(R.id.trans_accounts_balance_amount)
    private val currency: TextView = view.findViewById(R.id.trans_accounts_balance_currency)
    private val tick: ImageView = view.findViewById(R.id.trans_accunts_selected)

    override fun bindData(context: Context?, item: Any?, position: Int, selected: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder?) {
        when (item) {
            is TransAccountMobileOutput -> {
                name.text = "${item.branchNum} - ${item.accountNum}"
                nick.text = if (!item.nick.isNullOrEmpty()) item.nick else item.branchName
                balance.text = amount(item.availableBalance)
                currency.text = item.currency
            }
            is TransCardMobileOutput -> {
                name.text = item.organization?.toPlainString()
                nick.text = ""
                balance.text = amount(item.cardAvailableLimit)
                currency.text = "TL"
            }
            is TransPrepaidCardMobileOutput -> {
                name.text = ""
                nick.text = ""
                balance.text = amount(item.usableLimit)
                currency.text = "TL"
            }
            is ATMCardMobileOutput -> {
                name.text = item.toString()
                nick.text = ""
                balance.text = ""
                currency.text = ""
            }
        }
        tick.visibility = if (selected || (selectedItem != null && selectedItem == item)) View.VISIBLE else View.INVISIBLE
    }
}

/** An account at another bank: the bank, the account and its available balance. */
class isEqualReferrerDetails(
    view: View,
    delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
    listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?,
    viewType: Int,
    private val selectedItem: Any?
) : BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener, viewType) {
    private val bank: TextView = view.findViewById(R.id.otherBankName)
    private val account: TextView = view.findViewById(R.id.otherBankAccountName)
    private val balance: TextView = view.findViewById(R.id.otherBankAccountBalance)
    private val tick: ImageView = view.findViewById(R.id.otherBankSelected)

    override fun bindData(context: Context?, item: Any?, position: Int, selected: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder?) {
        val otherBankAccount = item as? OtherBankTransAccountMobileOutput ?: return
        bank.text = otherBankAccount.aspspName
        account.text = otherBankAccount.getTextItemToShow()
        balance.text = otherBankAccount.availableBalanceFormatted
        tick.visibility = if (selected || (selectedItem != null && selectedItem == item)) View.VISIBLE else View.INVISIBLE
    }
}

/** Another bank (an account provider) the customer may connect. */
class isEqualHuaweiReferrerDetails(
    view: View,
    delegate: BaseRecyclerViewAdapter.AdapterDelegate?,
    listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?,
    viewType: Int,
    private val selectedItem: Any?
) : BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener, viewType) {
    private val name: TextView = view.findViewById(R.id.providerName)
    private val tick: ImageView = view.findViewById(R.id.providerSelected)

    override fun bindData(context: Context?, item: Any?, position: Int, selected: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder?) {
        val provider = item as? OtherBankProviderMobileOutput ?: return
        name.text = provider.getTextItemToShow()
        tick.visibility = if (selected || (selectedItem != null && selectedItem == item)) View.VISIBLE else View.INVISIBLE
    }
}

/** A line of the other-bank transfer's details: its title and value. */
class md5(view: View, viewType: Int) : BaseRecyclerViewAdapter.ViewHolder(view, null, null, viewType) {
    private val title: TextView = view.findViewById(R.id.detailTitle)
    private val description: TextView = view.findViewById(R.id.detailDescription)

    override fun bindData(context: Context?, item: Any?, position: Int, selected: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder?) {
        val detail = item as? MoneyTransferToOtherBankTransactionDetailItemMobileOutput ?: return
        title.text = detail.itemTitle
        description.text = detail.itemDescription
    }
}

/** A tap on one of the customer's own accounts or cards: chooses it. */
class newLocalDecimalFormat(private val adapter: SectionedAccountCardWithOtherBankAccountsAdapter) :
    BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int, clickGroup: Int, id: Int) {
        SectionedAccountCardWithOtherBankAccountsAdapter.onClick(adapter, position)
    }
}

/** A tap on an account at another bank: chooses it. */
class quote(private val adapter: SectionedAccountCardWithOtherBankAccountsAdapter) :
    BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int, clickGroup: Int, id: Int) {
        SectionedAccountCardWithOtherBankAccountsAdapter.onSelect(adapter, position)
    }
}

/** A tap on another bank (provider): goes on with it. */
class readBooleanField(private val adapter: SectionedAccountCardWithOtherBankAccountsAdapter) :
    BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int, clickGroup: Int, id: Int) {
        SectionedAccountCardWithOtherBankAccountsAdapter.onAction(adapter, position)
    }
}
