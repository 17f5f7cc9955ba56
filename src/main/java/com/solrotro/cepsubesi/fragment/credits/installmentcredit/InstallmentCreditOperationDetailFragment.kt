/*
 * Shows an installment credit's operations from the Operations object in the fragment arguments: a
 * header with total amount and installment count, a sectioned list of info and balance rows, and a
 * footer with up to three action buttons. onAttach must run before onCreateView, because the host
 * context supplies the BaseActivity used to build views and the Listener that receives pay, close
 * and cancel taps. onCreate has to find the parcelable under OPERATIONS_KEY, since later steps
 * dereference operations with !! and throw if it is absent. Tapping the payment plan row opens a
 * PDF rather than calling the listener.
 */
package com.solrotro.cepsubesi.fragment.credits.installmentcredit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.widget.IdentityHeaderView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.fragments.base.BasePFMFragment
import com.solrotro.pfm.input.credit.installmentcredit.InstallmentCreditOperationsInput
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditOperationsOutput

import app.core.AdapterListeners
import app.core.ComboItemMapper
import app.core.PdfDocumentOpener
import app.core.SectionedAdapter

class InstallmentCreditOperationDetailFragment : BasePFMFragment() {

    private lateinit var content: LinearLayout

    private var identityHeader: IdentityHeaderView? = null

    private var activity: BaseActivity? = null

    private var listener: Listener? = null

    private var operations: InstallmentCreditOperationsOutput.Operations? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts are safe casts, so a host of another type leaves the field null rather than
        // failing here; the activity!! calls later would then throw.
        this.activity = context as? BaseActivity
        listener = context as? Listener
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            operations = it.getParcelable(OPERATIONS_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root is a plain LinearLayout built on the host activity, and the real layout is
        // inflated into it below.
        content = LinearLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Passing content as the root attaches the inflated layout, so the findViewById calls in
        // setupHeaderAndList can see its children.
        LayoutInflater.from(activity).inflate(R.layout.fragment_installment_credit_detail, content)
        setupHeaderAndList()
        return content
    }

    /**
     * The host implements this, and each callback is fired by one footer button.
     */
    interface Listener {
        fun onPay()
        fun onClose()
        fun onCancel()
    }

    private fun setupHeaderAndList() {
        identityHeader = content.findViewById(R.id.identityHeader)
        // The ?. call leaves the amount value null when creditAmount is null, instead of throwing.
        identityHeader!!.populateRows(arrayListOf(identityHeader!!.IdentityHeaderBean(getString(R.string.tkmh_total_installment_amount), operations!!.creditAmount?.toPlainString()),
                identityHeader!!.IdentityHeaderBean(getString(R.string.installment_count), operations!!.operationDueCount)))
        val recyclerView = content.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val listData = arrayListOf<ListContainerModel>()
        // The first section holds the operation info rows, and the balance section from
        // buildBalanceContainer follows it.
        listData.add(ListContainerModel(false, "", ComboItemMapper.toComboItemsFromOutputData(operations!!.operationInfoList), resources.getString(R.string.installment_credit_operation_detail_header), ""))
        listData.add(buildBalanceContainer())

        // Flatten all sections into one item list and remember where each section starts
        val comboItems = arrayListOf<ComboItem>()
        // This is a running index into comboItems. For example, 3 info rows and 4 balance rows
        // give headers at 0 and 3 and seven items in total.
        var sectionPosition = 0
        val sectionList = arrayListOf<SectionedAdapter.SectionHeader>()
        for (item in listData) {
            for (element in item.list) {
                comboItems.add(element as ComboItem)
            }
            val items = item.list
            // A section with no items gets no header and does not move sectionPosition forward.
            if (items != null && items.isNotEmpty()) {
                sectionList.add(SectionedAdapter.SectionHeader(sectionPosition, item.sectionHeader))
                sectionPosition += items.size
            }
        }
        // The listener object carries the row click handler and, through secondaryView, the footer
        // view.
        var dummyListener = AdapterListeners()
        dummyListener.onItemClick = { item: ComboItem -> onItemClicked(item) }
        var footer = LayoutInflater.from(recyclerView.context).inflate(R.layout.custom_three_footer_buttons, recyclerView, false) as LinearLayout
        var btn1 = footer.findViewById<Button>(R.id.firstFooterButton)
        var btn2 = footer.findViewById<Button>(R.id.secondFooterButton)
        var btn3 = footer.findViewById<Button>(R.id.thirdFooterButton)
        btn1.text = getString(R.string.credit_account_pay_installment_button_text)
        btn2.text = getString(R.string.credit_account_close_installment_button_text)
        btn3.text = getString(R.string.credit_account_cancel_installment_button_text)

        // The server-side flags decide which actions are offered, and hidden buttons take no
        // space.
        btn1.visibility = if (operations!!.isPayOperationVisible) View.VISIBLE else View.GONE
        btn2.visibility = if (operations!!.isCloseOperationVisible) View.VISIBLE else View.GONE
        btn3.visibility = if (operations!!.isCancelOperationVisible) View.VISIBLE else View.GONE

        btn1.setOnClickListener { onPayClicked() }
        btn2.setOnClickListener { onCloseClicked() }
        btn3.setOnClickListener { onCancelClicked() }

        dummyListener.primaryView = null
        dummyListener.secondaryView = footer

        val adapter = BaseRecyclerViewAdapter(activity, dummyListener, comboItems)
        val sectionsAsArray = sectionList.toTypedArray()
        // The wrapper puts a section_view header before the item at each stored position and
        // forwards all other rows to the base adapter.
        val sectionedAdapter = SectionedAdapter(activity!!, R.layout.section_view, R.id.listTextView, adapter)
        sectionedAdapter.setSections(sectionsAsArray)
        recyclerView.adapter = sectionedAdapter
    }

    private fun buildBalanceContainer() : ListContainerModel {
        var listBalanceItem = ComboItemMapper.toComboItemsFromOutputData(operations!!.operationBalanceAndInterestList)


        // The payment plan row gets its own view type
        for (item in listBalanceItem) {
            // Only rows whose displayName equals paymentPlanKey switch to view type 2, and
            // onItemClicked checks the same key.
            if(item.displayName == operations?.paymentPlanKey) {
                item.viewType = 2
            }
        }

        return ListContainerModel(false, "", listBalanceItem,
                resources.getString(R.string.installment_credit_balance_and_interest_header), "")
    }

    companion object {
        /**
         * This is the argument key under which the caller must store the Operations parcelable.
         */
        @JvmStatic
        val OPERATIONS_KEY = "OPERATIONS_KEY"
    }

    private fun onPayClicked() {
        listener?.onPay()
    }

    private fun onItemClicked(item: ComboItem) {
        // Clicks on any other row do nothing.
        if (item.displayName == operations?.paymentPlanKey) {
            val input = InstallmentCreditOperationsInput.CancelAndClosureOperation()
            input.itemValue = operations!!.itemValue
            // The request carries only the credit's itemValue, and the string literal names which
            // document is asked for.
            PdfDocumentOpener.getInstance().requestPdf(activity!!, input, "INSTALLMENT_CREDIT_OPERATIONS_PAYMENT_PLAN")
        }
    }

    private fun onCloseClicked() {
        listener?.onClose()
    }

    private fun onCancelClicked() {
        listener?.onCancel()
    }
}
