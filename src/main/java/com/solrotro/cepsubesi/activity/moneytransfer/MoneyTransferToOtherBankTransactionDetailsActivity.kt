/*
 * Lists the detail sections of a transfer to another bank in one scrolling list, or shows a
 * no-data view when there is nothing to list. applySavedData keeps the details only when the bean
 * has the expected output type. createContentView then flattens each section into a header item
 * followed by its items and hands that mixed list to the sectioned adapter. When the adapter
 * reports no items, the list is hidden and replaced by a freshly built no-data view.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.adapter.moneytransfer.SectionedAccountCardWithOtherBankAccountsAdapter
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.output.accountsandproducts.MoneyTransferToOtherBankTransactionDetailsMobileModelOutput
import app.core.NoDataViews
import app.core.SectionHeaderItem

class MoneyTransferToOtherBankTransactionDetailsActivity : BaseTransactionActivity() {
    private var transactionDetails: MoneyTransferToOtherBankTransactionDetailsMobileModelOutput? = null
    private var rootView: ViewGroup?  = null
    private var noDataLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var noDataView : View? = null
    private var adapter: SectionedAccountCardWithOtherBankAccountsAdapter? = null

    override fun applySavedData(initialData: BaseOutputBean?, bean: BaseOutputBean?) {
        // Any other bean type leaves the details null, so the list built below stays empty.
        if (bean is MoneyTransferToOtherBankTransactionDetailsMobileModelOutput)
            transactionDetails = bean
    }

    override fun createContentView(): View?{

        val context = this
        val layoutInflater = LayoutInflater.from(context)
        val inflatedLayout = layoutInflater.inflate(R.layout.activity_money_transfer_to_other_bank_transaction_details, null)

        rootView = inflatedLayout as ViewGroup

        noDataLayout = rootView!!.findViewById(R.id.noDataLayout)

        recyclerView = rootView!!.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(this)


        // Section titles followed by their items, in one flat list
        val dataList = ArrayList<Any>()
        if (transactionDetails != null && transactionDetails!!.detailSectionList != null) {
            for (section in transactionDetails!!.detailSectionList!!) {

                // Sections without a title add no header; for example, sections [title A, 2 items]
                // and [no title, 1 item] give [header A, item, item, item].
                if (section.sectionTitle != null) {
                    val tempTransactionDetailItem = SectionHeaderItem()
                    tempTransactionDetailItem.title = section.sectionTitle!!
                    dataList.add(tempTransactionDetailItem!!)
                }
                // A null item list adds nothing, so a titled section with no items shows only its
                // header.
                if (section.itemList != null) {
                    dataList.addAll(section.itemList!!)
                }
            }
        }

        adapter = SectionedAccountCardWithOtherBankAccountsAdapter(this, dataList)

        recyclerView?.adapter = adapter

        if (adapter!!.itemCount == 0) {
            // In the empty case the list is disabled and set to GONE, so it takes no space and the
            // no-data view fills the area.
            recyclerView?.isEnabled = false
            recyclerView?.visibility = View.GONE
            noDataView = NoDataViews.createNoData(this, R.drawable.no_data_accounts, R.string.no_data_text)
            noDataLayout?.visibility = View.VISIBLE
            // Existing children are cleared first so the layout holds a single placeholder; -1 is
            // MATCH_PARENT for both width and height.
            if (noDataLayout?.childCount!! > 0)
                noDataLayout?.removeAllViews()
            noDataLayout?.addView(noDataView, LinearLayout.LayoutParams(-1,-1))
        }

        return rootView!!
    }
}
