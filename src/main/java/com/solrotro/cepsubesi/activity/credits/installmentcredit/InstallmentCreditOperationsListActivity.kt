/*
 * Shows a list of installment credit operations in a recycler view and opens a detail entry for a
 * tapped row. applySavedData takes the saved bean, keeps it in operationsList and builds listArgs
 * around its list and a row delegate. onItemClick later reads the same stored list by position, so
 * a click relies on applySavedData having run first. The nested delegate supplies the row layout
 * and a holder that fills four text views from each operation. The activity marks itself active in
 * ActivityTracker on create and inactive on destroy.
 */
package com.solrotro.cepsubesi.activity.credits.installmentcredit

import app.core.ActivityTracker

import app.core.AccountDetailNavigator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditOperationsOutput

import java.lang.ref.WeakReference


class InstallmentCreditOperationsListActivity : RecyclerViewListActivity() {
    /**
     * Holds the list shared by the adapter setup and the click handler. It stays null until
     * applySavedData stores a bean of the right type.
     */
    private var operationsList: InstallmentCreditOperationsOutput.OperationsList? = null
    private lateinit var activityContent: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun applySavedData(baseOutputBean: BaseOutputBean?, baseOutputBean2: BaseOutputBean?) {
        // A null bean or one of another type leaves this null, and the !! on the next line then
        // throws a NullPointerException.
        operationsList = baseOutputBean as? InstallmentCreditOperationsOutput.OperationsList
        val listContainerModel = BaseRecyclerViewAdapter.ListContainerModel(
                false, "", operationsList!!.operationsList, null)
        // The item count matches the list, so three operations give an itemSize of 3.
        listContainerModel.itemSize = operationsList!!.operationsList.size
        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                CustomActionResultReceiver(), listContainerModel)
    }

    override fun createContentView(): View {
        activityContent = LinearLayout(this)
        // Passing activityContent as the root attaches the inflated layout to it as a child.
        this.layoutInflater.inflate(R.layout.recyclerview_list_activity, activityContent)
        initViews(activityContent as ViewGroup)
        return activityContent
    }

    override fun onItemClick(caller: View, position: Int, pageNumber: Int, viewType: Int) {
        super.onItemClick(caller, position, pageNumber, viewType)
        // The position indexes the same list that was handed to the adapter. An element that is
        // not an Operations throws a ClassCastException.
        val operations =
                operationsList!!.operationsList[position] as InstallmentCreditOperationsOutput.Operations
        // The navigator gets this activity wrapped in a WeakReference, together with the detail
        // route and the tapped operation.
        AccountDetailNavigator(WeakReference(this)).launchTransactionEntry("cs//appl/credit/installmentcredit/operations/detail", operations)
    }

    override fun onDestroy() {
        // The active flag is cleared before the superclass teardown runs.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }

    class CustomActionResultReceiver : BaseRecyclerViewAdapter.AdapterDelegate() {
        override fun getItemLayoutId(type: Int): Int {
            return R.layout.row_type_installment_credit_operation
        }

        override fun createHolder(
                view: View,
                listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate,
                onItemClickListener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener): BaseRecyclerViewAdapter.ViewHolder {
            // The holder is an inner class, so it needs an enclosing delegate, and a fresh one is
            // created for each holder.
            return CustomActionResultReceiver().InstallmentCreditOperationViewHolder(view, listAdapterHolderImp, onItemClickListener)
        }

        internal inner class InstallmentCreditOperationViewHolder(
                itemView: View,
                listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate,
                listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener) : BaseRecyclerViewAdapter.ViewHolder(itemView, listAdapterHolderImp, listener) {

            private val operationDateTextView: TextView = itemView.findViewById(R.id.line1TextView1)
            private val operationNameTextView: TextView = itemView.findViewById(R.id.line2TextView1)
            private val creditAmountTextView: TextView = itemView.findViewById(R.id.line2TextView2)
            private val operationDescriptionTextView: TextView = itemView.findViewById(R.id.line3TextView1)

            override fun bindData(context: Context, item: Any, type: Int, selectable: Boolean, itemView: BaseRecyclerViewAdapter.ViewHolder) {
                super.bindData(context, item, type, selectable, itemView)
                val operations = item as InstallmentCreditOperationsOutput.Operations
                operationDateTextView.text = operations.operationDate
                operationNameTextView.text = operations.operationName
                // The safe call leaves the text null when no amount is present.
                creditAmountTextView.text = operations.creditAmount?.toPlainString()
                operationDescriptionTextView.text = operations.operationDescription
            }
        }
    }
}
