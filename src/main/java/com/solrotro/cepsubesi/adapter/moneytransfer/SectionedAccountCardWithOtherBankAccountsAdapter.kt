/*
 * Feeds a RecyclerView a mixed, sectioned list of accounts and cards, other-bank accounts,
 * other-bank providers, transaction details, section headers, service errors and show-more rows.
 * getItemViewType maps each item's runtime type to a ViewType ordinal. createRowHolder inflates
 * the layout for that ordinal and builds the holder through a factory, passing it a listener
 * bridge and the current selectedItem. bindRow then hands the item and its Selectable state to the
 * holder. The companion functions take the adapter and a row position, record the item at that
 * position as selectedItem, and report it to whichever listener is set.
 */
package com.solrotro.cepsubesi.adapter.moneytransfer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileOutput
import com.solrotro.pfm.output.accountsandproducts.MoneyTransferToOtherBankTransactionDetailItemMobileOutput
import com.solrotro.pfm.output.accountsandproducts.OtherBankTransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput

import app.core.AccountCardItemListener
import app.core.AccountSelectionListener
import app.core.SectionHeaderItem
import app.core.Selectable
import app.core.ServiceErrorItem
import app.core.ShowMoreAccountsItem
import app.core.ShowMoreCardsItem
import app.core.ShowMoreOtherBankAccountsItem
import app.core.ShowMoreProvidersItem
import o.getWaitingTime
import o.hasRootCause
import o.hashLong
import o.isEqualHuaweiReferrerDetails
import o.isEqualReferrerDetails
import o.isValidParameter
import o.md5
import o.newLocalDecimalFormat
import o.quote
import o.readBooleanField

class SectionedAccountCardWithOtherBankAccountsAdapter : BaseRecyclerViewAdapter {

    /**
     * Rows in display order. getItemCount treats null as an empty list, but getItemViewType and
     * the companion functions use !! and throw when it is null.
     */
    @JvmField
    var items: List<Any>? = null
    /**
     * Last item chosen through a companion function. createRowHolder passes it to the account,
     * other-bank account and provider holder factories.
     */
    private var selectedItem: Any? = null
    /**
     * Receives onItemClick from onClick. It is null unless the AccountCardItemListener constructor
     * is used, and then it is the same object as flagListener.
     */
    private var itemClickListener: AccountCardItemListener? = null
    /**
     * Receives onRowChosen from onSelect and onItemSelected from onAction. Safe calls skip both
     * when it is null.
     */
    private var flagListener: AccountSelectionListener? = null

    constructor() : super() {
        // Empty constructor
    }

    constructor(context: Context, items: List<Any>, selectedItem: Any?, onItemClickListener: AccountSelectionListener) : this() {
        this.context = context
        this.items = items
        this.selectedItem = selectedItem
        this.flagListener = onItemClickListener
    }

    constructor(context: Context, items: List<Any>, selectedItem: Any?, onItemClickListener: AccountCardItemListener) : this() {
        this.context = context
        this.items = items
        this.selectedItem = selectedItem
        this.itemClickListener = onItemClickListener
        // The listener must also implement AccountSelectionListener, or this cast throws
        // ClassCastException when the adapter is built.
        this.flagListener = onItemClickListener as AccountSelectionListener
    }

    /**
     * With no listeners set, every callback in the companion functions is skipped by the safe
     * calls.
     */
    constructor(context: Context, items: List<Any>) : this() {
        this.context = context
        this.items = items
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Checks run from top to bottom and the first matching type wins. An item of any unlisted type
     * falls to OTHER_BANK_PROVIDER. For example, a TransCardMobileOutput gives
     * GARANTI_ACCOUNT_OR_CARD, which is ordinal 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items!![position]) {
            is ServiceErrorItem -> ViewType.SERVICE_ERROR.ordinal
            is SectionHeaderItem -> ViewType.HEADER.ordinal
            is ShowMoreCardsItem -> ViewType.SHOW_MORE_CARD.ordinal
            is ShowMoreAccountsItem -> ViewType.SHOW_MORE_ACCOUNT.ordinal
            is ShowMoreProvidersItem -> ViewType.SHOW_MORE_OTHER_BANK_PROVIDER.ordinal
            is ShowMoreOtherBankAccountsItem -> ViewType.SHOW_MORE_OTHER_BANK_ACCOUNT.ordinal
            is MoneyTransferToOtherBankTransactionDetailItemMobileOutput -> ViewType.OTHER_BANK_TRANSACTION_DETAIL.ordinal
            is TransAccountMobileOutput,is TransCardMobileOutput, is ATMCardMobileOutput, is TransPrepaidCardMobileOutput -> {
                ViewType.GARANTI_ACCOUNT_OR_CARD.ordinal
            }
            is OtherBankTransAccountMobileOutput -> {
                ViewType.OTHER_BANK_ACCOUNT.ordinal
            }
            else -> ViewType.OTHER_BANK_PROVIDER.ordinal
        }
    }

    override fun bindRow(holder: BaseRecyclerViewAdapter.ViewHolder, position: Int) {
        items?.let { items ->
            if (position < items.size) {
                // Highlighting comes from the item itself and not from selectedItem. Only items
                // that implement Selectable and return true from isSelected() are bound as
                // selected.
                var isSelected = false
                if ((items[position] as? Selectable)?.isSelected() == true) {
                    isSelected = true
                }
                holder.bindData(context, items[position], position, isSelected, holder)
            }
        }
    }

    /**
     * Each branch inflates its own layout without attaching it to parent, gets a holder from a
     * factory and stamps viewType on it. Every ordinal returned by getItemViewType needs a branch
     * here, or IllegalArgumentException is thrown.
     */
    override fun createRowHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewAdapter.ViewHolder {
        val view: View
        var holder: BaseRecyclerViewAdapter.ViewHolder

        when{
            viewType == ViewType.SERVICE_ERROR.ordinal -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_type_other_bank_service_error, parent, false)
                holder = isValidParameter(view, viewType)
                holder.viewType = viewType
                return holder
            }
            viewType == ViewType.HEADER.ordinal -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.section_view, parent, false)
                holder = hasRootCause(view, null, null, viewType)
                holder.viewType = viewType
                return holder
            }
            // The four show-more types share the paging layout and one factory call. They differ
            // only in the viewType passed along with itemClickListener, which may be null.
            viewType == ViewType.SHOW_MORE_ACCOUNT.ordinal ||
            viewType == ViewType.SHOW_MORE_CARD.ordinal ||
            viewType == ViewType.SHOW_MORE_OTHER_BANK_ACCOUNT.ordinal ||
            viewType == ViewType.SHOW_MORE_OTHER_BANK_PROVIDER.ordinal -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.row_type_paging, parent, false)
                holder = getWaitingTime(view, null, null, viewType, itemClickListener)
                holder.viewType = viewType
                return holder
            }
            viewType == ViewType.GARANTI_ACCOUNT_OR_CARD.ordinal -> {
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_type_account_card_selection,
                    parent,
                    false
                )
                // selectedItem is read when the holder is built, not on each bind.
                holder = hashLong(
                    view,
                    null,
                    newLocalDecimalFormat(this),
                    viewType,
                    selectedItem
                )
                holder.viewType = viewType
                return holder
            }

            viewType == ViewType.OTHER_BANK_ACCOUNT.ordinal -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_type_other_bank_account_selection, parent, false)
                holder = isEqualReferrerDetails(
                    view,
                    null,
                    quote(this),
                    viewType,
                    selectedItem
                )
                holder.viewType = viewType
                return holder
            }

            viewType == ViewType.OTHER_BANK_PROVIDER.ordinal -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_type_other_bank_provider_selection, parent, false)
                holder = isEqualHuaweiReferrerDetails(
                    view,
                    null,
                    readBooleanField(this),
                    viewType,
                    selectedItem
                )
                holder.viewType = viewType
                return holder
            }

            viewType == ViewType.OTHER_BANK_TRANSACTION_DETAIL.ordinal -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_type_other_bank_transaction_detail, parent, false)
                holder = md5(view, viewType)
                holder.viewType = viewType
                return holder
            }

            else -> throw IllegalArgumentException("Invalid View Type")
        }
    }

    /**
     * Ordinals serve as the view-type ids, from SERVICE_ERROR at 0 to SHOW_MORE_OTHER_BANK_ACCOUNT
     * at 9. getItemViewType and createRowHolder both compare ordinals, so reordering the entries
     * renumbers both sides together.
     */
    enum class ViewType {
        SERVICE_ERROR,
        HEADER,
        GARANTI_ACCOUNT_OR_CARD,
        OTHER_BANK_ACCOUNT,
        OTHER_BANK_PROVIDER,
        OTHER_BANK_TRANSACTION_DETAIL,
        SHOW_MORE_CARD,
        SHOW_MORE_ACCOUNT,
        SHOW_MORE_OTHER_BANK_PROVIDER,
        SHOW_MORE_OTHER_BANK_ACCOUNT
    }

    companion object {
        @JvmStatic
        fun onClick(
            adapter: SectionedAccountCardWithOtherBankAccountsAdapter,
            position: Int
        ) {
            // Only onClick calls notifyDataSetChanged, so rows rebind before itemClickListener
            // hears of the choice. onSelect and onAction change selectedItem without a refresh.
            adapter.selectedItem = adapter.items!![position]
            adapter.notifyDataSetChanged()
            adapter.itemClickListener?.onItemClick(
                position, adapter.selectedItem
            )
        }

        @JvmStatic
        fun onSelect(
            adapter: SectionedAccountCardWithOtherBankAccountsAdapter,
            position: Int
        ) {
            // A position outside items throws IndexOutOfBoundsException before selectedItem
            // changes or any listener runs.
            adapter.selectedItem = adapter.items!![position]
            adapter.flagListener?.onRowChosen(position, adapter.selectedItem)
        }

        @JvmStatic
        fun onAction(
            adapter: SectionedAccountCardWithOtherBankAccountsAdapter,
            position: Int
        ) {
            // Works the same as onSelect but reports through onItemSelected.
            adapter.selectedItem = adapter.items!![position]
            adapter.flagListener?.onItemSelected(
                position, adapter.selectedItem
            )
        }
    }

}
