/*
 * Builds a public hub screen of branch-related actions: an ATM and branch map, an appointment
 * system entry, and ticket transactions. prepareList turns the service output into HubItem rows
 * whose click lambdas open pages through PageNavigator. It also puts an inflated card above the
 * rows as the adapter header and hands both to the base list activity through listCustomArgs.
 * onItemClick runs the lambda of the tapped row by index into listItems, so prepareList must have
 * filled that list first. The companion's openBranchOperations builds the request input, fills its
 * tokenization info by reflection and sends it.
 */
package com.solrotro.mobilebanking.publicpage

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.FindGarantiPageOutput
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import com.solrotro.pfm.input.application.TokenizationInfoInput
import com.solrotro.pfm.input.branchoperations.BranchOperationsListInput
import com.solrotro.pfm.output.branchoperations.CustomerSegmentInfoMobileOutput
import java.lang.ref.WeakReference
import o.CardClickListener
import o.ClassResolver
import o.PageNavigator

class BranchOperationsHubActivity : RecyclerViewListActivity() {

    /**
     * Holds a row's title string resource, an optional hashtag string resource and the action run
     * on tap; the public constructor always passes a null hashTagValue.
     */
    class HubItem private constructor(val titleRes: Int, val hashTagValue: Int?, val clickListener: () -> Unit) {
        constructor(titleRes: Int, clickListener: () -> Unit) : this(titleRes, null, clickListener)
    }

    override fun isCustomListEnabled(): Boolean = true

    /**
     * apply returns the same view the base class built, now with a white background.
     */
    override fun createContentView(): View = super.createContentView().apply { setBackgroundColor(Color.WHITE) }

    private lateinit var serviceOutput: CustomerSegmentInfoMobileOutput

    override fun prepareList(output: BaseOutputBean?, secondOutput: BaseOutputBean?) {

        // A null or differently typed output falls back to a default-constructed
        // CustomerSegmentInfoMobileOutput, so the flag check below and the ticket page's input are
        // never null.
        serviceOutput = output as? CustomerSegmentInfoMobileOutput ?: CustomerSegmentInfoMobileOutput()

        // The order of adds is the order of listItems, which onItemClick indexes directly: with
        // appointments active, the map is 0, appointments 1 and tickets 2; without them, tickets
        // is 1.
        listItems = arrayListOf<HubItem>().apply {
            add(HubItem(R.string.activity_title_atm_branch_map) {
                PageNavigator(WeakReference(this@BranchOperationsHubActivity)).openPage("cs//atmFinder", FindGarantiPageOutput(), false)
            })

            if (serviceOutput.isAppointmentSystemActive) {
                add(HubItem(R.string.appointment_system_hub_text) {
                    PageNavigator(WeakReference(this@BranchOperationsHubActivity)).openPage("cs//public/branchoperationssubhub", null, false)
                })
            }

            add(HubItem(R.string.ticket_transactions_hub_name) {
                // The lambda reads serviceOutput when tapped and hands that object itself to the
                // ticket page.
                PageNavigator(WeakReference(this@BranchOperationsHubActivity)).openPage("cs//public/ticketoperationssubhub", serviceOutput, false)
            })
        }

        val listViewHolderAdapter = HubListAdapter()

        /* Add Do Without Branch Card */
        val cardView = LayoutInflater.from(this).inflate(R.layout.branch_operations_card, listContainer as ViewGroup?, false)
        cardView.findViewById<ImageView>(com.ralvara.iksdk.R.id.icon).setImageResource(R.drawable.ic_dty_do_without_branch)
        cardView.findViewById<GBTextView>(com.ralvara.iksdk.R.id.title).text = cardView.resources.getString(R.string.branch_operations_card_do_without_branch_title)
        cardView.findViewById<GBTextView>(R.id.description).text = cardView.resources.getString(R.string.branch_operations_card_do_without_branch_description)
        cardView.findViewById<GBTextView>(R.id.button).text = cardView.resources.getString(R.string.branch_operations_card_do_without_branch_button)

        cardView.setOnClickListener(CardClickListener(this))

        listViewHolderAdapter.headerItem = null
        listViewHolderAdapter.headerView = cardView

        // The container model carries listItems as the rows the adapter binds, alongside false, an
        // empty string and null.
        listCustomArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                listViewHolderAdapter,
                BaseRecyclerViewAdapter.ListContainerModel(
                        false,
                        "",
                        listItems,
                        null
                )
        )

    }

    override fun onItemClick(view: View?, position: Int, id: Int, startOffset: Int) {

        // Throws UninitializedPropertyAccessException if called before prepareList, and
        // IndexOutOfBoundsException for a position outside listItems.
        listItems[position].clickListener()

    }

    private lateinit var listItems: ArrayList<HubItem>

    companion object {
        @JvmStatic
        fun openBranchOperations(activity: BranchOperationsHubActivity) {
            val input = BranchOperationsListInput()
            val context: Context = activity
            // The class providing the tokenization info is resolved at runtime and its static read(Context) is invoked
            val bean = try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassResolver.resolve(
                        1 - elapsedCpuTime.compareTo(0L),
                        52 - globalActionKeyTimeout.compareTo(0L),
                        packedPositionForGroup.compareTo(0L).toChar()
                ) as Class<*>)
                        .getMethod("read", Context::class.java)
                        .invoke(null, context) as TokenizationInfoInput
            } catch (e: Throwable) {
                // Method.invoke wraps anything thrown by read in an InvocationTargetException;
                // rethrowing its cause surfaces the original error, and a throwable with no cause
                // is rethrown unchanged.
                throw e.cause ?: e
            }
            // The input is sent only after the reflective read succeeds; any failure above
            // propagates before the request is made.
            input.tokenizationInfo = bean
            PageNavigator(WeakReference(activity)).sendRequest("cs//public/branchoperations", input, null)
        }
    }

    inner class HubListAdapter : BaseRecyclerViewAdapter.ListAdapterHolder() {

        override fun createViewHolder(itemView: View, listAdapterHolderImp: BaseRecyclerViewAdapter.ListAdapterHolder, listener: BaseRecyclerViewAdapter.ViewHolder.ItemClickListener): BaseRecyclerViewAdapter.ViewHolder {
            // The activity itself is given as the click listener in place of the listener
            // argument.
            return HubViewHolder(itemView, listAdapterHolderImp, this@BranchOperationsHubActivity)
        }

        /**
         * Every row uses the same layout, whatever its position.
         */
        override fun getLayoutId(position: Int): Int = R.layout.row_type_operations_with_hashtag

        inner class HubViewHolder(itemView: View, listAdapterHolderImp: BaseRecyclerViewAdapter.ListAdapterHolder?, listener: BaseRecyclerViewAdapter.ViewHolder.ItemClickListener?)
            : BaseRecyclerViewAdapter.ViewHolder(itemView, listAdapterHolderImp, listener) {

            /**
             * Each lazy lookup calls findViewById once per holder, on first bind, and reuses the
             * view when the holder is recycled.
             */
            private val nameTextView by lazy { itemView.findViewById<TextView>(R.id.nameTextView) }
            private val hashTag by lazy { itemView.findViewById<TextView>(R.id.hashTag) }

            override fun bind(context: Context, data: Any, rowIdx: Int, isExpanded: Boolean, holder: BaseRecyclerViewAdapter.ViewHolder) {
                val hubItem = data as HubItem

                nameTextView.text = resources.getString(hubItem.titleRes)
                // setText with an Int takes it as a string resource id. Both branches set
                // visibility because recycled holders keep the state from their previous row.
                hubItem.hashTagValue?.let {
                    hashTag.apply {
                        setText(it)
                        visibility = View.VISIBLE
                    }
                } ?: run {
                    hashTag.visibility = View.GONE
                }
            }
        }

    }
}
