/*
 * Builds the detail screen for one aggregated bank provider from data held in SessionStore.
 * onCreateView inflates the layout, binds its views, and then reads the output stored under
 * outputTag. It uses that output to fill the title, currency note, query time, balances, error
 * warning and the product list. The screen shows real data only if the stored entry is an
 * AccountAggregationWithProviderOutput when the view is created. Otherwise the texts stay empty
 * and the list gets a null item list.
 */
package com.solrotro.pfm.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.component.SectionedSelectionListFragment
import com.solrotro.pfm.output.otheraccountlist.AccountAggregationWithProviderOutput
import o.ClientConfig
import app.core.SessionStore

class OtherAccountListDetailFragment : SectionedSelectionListFragment() {

    /**
     * Stays null when the store has no entry or the entry has another type, so every later read
     * uses a safe call.
     */
    private var output: AccountAggregationWithProviderOutput? = null
    private lateinit var content: ViewGroup
    private lateinit var warningLayout: LinearLayout
    private lateinit var warningLayoutText: GBTextView
    private lateinit var layoutTotalBalance: LinearLayout
    private lateinit var bankTitle: GBTextView
    private lateinit var updatedClock: GBTextView
    private lateinit var totalBalanceValue: GBTextView
    private lateinit var accountsRecyclerView: RecyclerView
    private lateinit var layoutAvailableBalance: LinearLayout
    private lateinit var tvAvailableBalance: GBTextView
    private lateinit var layoutCurrencyInfo: LinearLayout
    private lateinit var tvCurrencyInfoText: GBTextView

    companion object {
        @JvmField
        var outputTag = OtherAccountListFragment::class.java.name + "OTHER_ACCOUNT_DETAIL_OUTPUT_TAG"

        @JvmStatic
        fun newInstance(): OtherAccountListDetailFragment {
            return OtherAccountListDetailFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This needs an attached activity, because a null result fails the cast to a non-null
        // LayoutInflater.
        val detailInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with no parent, so the root's XML layout params are lost. The
        // next line sets them instead: full width and content height.
        content = detailInflater.inflate(R.layout.fragment_other_account_list_detail, null) as LinearLayout
        content!!.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        // Each lookup uses !!, so a missing id in the layout throws at once.
        bankTitle = content!!.findViewById(R.id.bank_name_text)!!
        updatedClock = content!!.findViewById(R.id.last_updated_clock_text)!!
        totalBalanceValue = content!!.findViewById(R.id.total_balance_value_text)!!
        layoutTotalBalance = content!!.findViewById(R.id.layoutTotalBalance)!!
        warningLayout = content!!.findViewById(R.id.warning_layout)!!
        warningLayoutText = content!!.findViewById(R.id.warning_layout_text)!!
        accountsRecyclerView = content!!.findViewById(R.id.recyclerView)!!
        layoutAvailableBalance = content!!.findViewById(R.id.layoutAvailableBalance)!!
        tvAvailableBalance = content!!.findViewById(R.id.available_balanca_value)!!
        layoutCurrencyInfo = content!!.findViewById(R.id.layoutCurrencyInfo)!!
        tvCurrencyInfoText = content!!.findViewById(R.id.tvCurrencyInfoText)!!

        output = SessionStore.get(outputTag) as? AccountAggregationWithProviderOutput

        // Kotlin string concatenation prints null as "null". For example, bank "X" with 3 products
        // gives "X (3)", and a null output gives an empty title.
        bankTitle.text = output?.let { it.bankName + " (" + it.accountAggregationProductOutputList?.size + ")" } ?: ""

        val currencyInfoText = output?.currencyInfoText

        // The currency row is only shown when text exists. With null, the row keeps whatever
        // visibility the layout gives it.
        currencyInfoText?.let {
            tvCurrencyInfoText.text = it
            layoutCurrencyInfo.visibility = View.VISIBLE
        }

        updatedClock.text = output?.lastDataQueryHour
        totalBalanceValue.text = output?.totalBalanceAmountFormatted

        // A null output or a null flag counts as no error, so the warning is hidden.
        if (output?.errorFlag == true) {
            warningLayout.visibility = View.VISIBLE
            warningLayoutText.text = output?.otherBankInfoText
        } else {
            warningLayout.visibility = View.GONE
        }

        warningLayout.visibility = if (output?.errorFlag == true) View.VISIBLE else View.GONE


        val clientConfig = ClientConfig()
        // The items are the output's product list, which is null whenever the output or its list
        // is null.
        val listContainerModel = BaseRecyclerViewAdapter.ListContainerModel(
                false,
                "",
                output?.accountAggregationProductOutputList,
                ""
        )
        accountsRecyclerView.layoutManager = LinearLayoutManager(
                requireActivity())
        accountsRecyclerView.itemAnimator = DefaultItemAnimator()
        accountsRecyclerView.adapter = BaseRecyclerViewAdapter(
                requireActivity(),
                clientConfig, listContainerModel)
        val adapter = accountsRecyclerView.adapter as BaseRecyclerViewAdapter
        adapter.notifyDataSetChanged()


        // With no output, neither balance row is touched. When balance is not permitted, only the
        // total row is hidden, and the available-balance row keeps its layout visibility.
        output?.let {
            if (it.balancePermitted) {
                layoutAvailableBalance.visibility = View.VISIBLE
                tvAvailableBalance.text = it.totalAvailableBalanceFormatted
                layoutTotalBalance.visibility = View.VISIBLE
            } else {
                layoutTotalBalance.visibility = View.GONE
            }
        }

        return content!!
    }
}
