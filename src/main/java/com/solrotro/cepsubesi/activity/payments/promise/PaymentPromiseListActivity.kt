/*
 * Shows a two-tab screen of payment promise data: the first tab lists overdue products and the
 * second lists promises to pay, both read from the one PaymentPromiseListOutput held in output.
 * createTabContentViews builds both pages from the same layout, and output is filled either by
 * applySavedData or by a getPaymentPromiseList response in onResume while refreshable is set. Tab
 * changes and that response call showList, which either fills the tab's RecyclerView with a
 * resolveContentProvider adapter or falls back to showEmptyState. Row callbacks open a product
 * detail, a debt structure confirm page, or a promise update entry after a status check.
 */
package com.solrotro.cepsubesi.activity.payments.promise

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.debtstructure.model.DebtStructureInput
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.output.payments.promise.PaymentPromiseOutput
import com.solrotro.pfm.services.payment.promise.PaymentPromiseService
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import app.core.AccountDetailNavigator
import app.core.ActivityTracker
import app.core.AnalyticsTracker
import app.core.NoDataViews
import core.NavigationTarget
import o.resolveContentProvider
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

class PaymentPromiseListActivity : BaseTransactionActivity() {

    companion object

    /**
     * Row callbacks read this field when they run, not when their adapter was built, so replacing
     * it changes which item a later position refers to.
     */
    private lateinit var output: PaymentPromiseOutput.PaymentPromiseListOutput

    /**
     * Both pages are separate inflations of one layout, so they hold views with identical IDs.
     */
    private lateinit var productsView: View
    private lateinit var trackingView: View


    private lateinit var productsRecyclerView: RecyclerView
    private lateinit var trackingRecyclerView: RecyclerView

    private lateinit var productsInfoText: PrefilledSimpleView
    private lateinit var trackingInfoText: PrefilledSimpleView

    private lateinit var noDataProductsView: LinearLayout
    private lateinit var noDataTrackingView: LinearLayout

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun usesViewPager(): Boolean {
        return true
    }

    override fun isBackNavigationBlocked(): Boolean {
        return false
    }

    override fun hasTabLayout(): Boolean {
        return true
    }

    /**
     * No single content view is supplied; this screen's views are the tab pages returned by
     * createTabContentViews.
     */
    override fun createContentView(): View? {
        return null
    }

    override fun createTabContentViews(): Array<View> {
        val inflater = getLayoutInflater()

        // Each inflation yields its own recyclerView, overduePaymentInfoText and noDataContainer,
        // so every lookup below must be scoped to its page root rather than the activity.
        productsView = inflater.inflate(R.layout.activity_payment_promise_list, null)
        trackingView = inflater.inflate(R.layout.activity_payment_promise_list, null)

        productsRecyclerView = productsView.findViewById<View>(R.id.recyclerView) as RecyclerView
        productsInfoText = productsView.findViewById<View>(R.id.overduePaymentInfoText) as PrefilledSimpleView
        productsRecyclerView.layoutManager = LinearLayoutManager(this)
        noDataProductsView = productsView.findViewById<View>(R.id.noDataContainer) as LinearLayout

        trackingRecyclerView = trackingView.findViewById<View>(R.id.recyclerView) as RecyclerView
        trackingInfoText = trackingView.findViewById<View>(R.id.overduePaymentInfoText) as PrefilledSimpleView
        trackingRecyclerView.layoutManager = LinearLayoutManager(this)
        noDataTrackingView = trackingView.findViewById<View>(R.id.noDataContainer) as LinearLayout

        // Tabs are added in the same order as the returned pages, so the titles line up with their
        // pages.
        addTextTab(resources.getString(R.string.tab_payment_promise_products))
        addTextTab(resources.getString(R.string.tab_payment_promise_tracking))

        // Array order is the tab order: index 0 is products and index 1 is tracking, matching the
        // positions handled in onTabChanged(str, position) and the titles set above.
        return arrayOf(productsView, trackingView)
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Paired with the setActive(this, false) call in onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun applySavedData(baseOutputBean: BaseOutputBean?, baseInputBean: BaseOutputBean?) {
        super.applySavedData(baseOutputBean, baseInputBean)
        // The cast fails on a null bean or one of any other type, leaving output unset.
        output = baseOutputBean as PaymentPromiseOutput.PaymentPromiseListOutput
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared right after sending, before the response arrives, so another resume
        // while the request is pending does not send a second one.
        if (refreshable) {
            (Proxy.newProxyInstance(PaymentPromiseService::class.java.classLoader,
                    arrayOf<Class<*>>(PaymentPromiseService::class.java),
                    ServiceInvocationHandler(this)) as PaymentPromiseService)
                    .getPaymentPromiseList(BaseGsonInput())
                    .send(object : ServiceResponseCallback() {
                        override fun `onResponse`(response: Any?) {
                            output = response as PaymentPromiseOutput.PaymentPromiseListOutput
                            // With the products tab already shown it is redrawn here; otherwise
                            // the screen moves to the first tab instead, and the tracking page is
                            // not redrawn with the new data.
                            if (selectedTabPosition == 0) {
                                showList(true)
                            } else {
                                selectTabByIndex(0)
                            }
                        }
                    })
            refreshable = false
        }
    }

    override fun onTabChanged(str: String, position: Int) {
        super.onTabChanged(str, position)
        // Only the two pages built in createTabContentViews exist, so any other position is ignored.
        when (position) {
            0 -> {
                showList(true)
                AnalyticsTracker.trackScreen(this, getString(R.string.tab_click_products))
            }
            1 -> {
                showList(false)
                AnalyticsTracker.trackScreen(this, getString(R.string.tab_click_process_tracking))
            }
        }
    }

    /**
     * Needs output to be set first, by applySavedData() or a list response, or the lateinit access throws.
     */
    fun showList(isProductsList: Boolean) {
        if (isProductsList) {
            // An empty list shows the no-data view instead of the list and info text.
            if (output.overdueProductList.isEmpty()) {
                showEmptyState(isProductsList)
            } else {
                noDataProductsView.visibility = View.GONE
                // The message is parsed as HTML, so markup in it is rendered rather than shown as
                // text.
                productsInfoText.setValueText(Html.fromHtml(output.productsInfoMessage))
                productsInfoText.visibility = View.VISIBLE
                productsRecyclerView.visibility = View.VISIBLE
                // A new adapter is built on every call, given the product list and true for the
                // products variant.
                val productsAdapter = resolveContentProvider(output.overdueProductList, isProductsList)
                productsAdapter.read = object : resolveContentProvider.RemoteActionCompatParcelizer() {
                    // The position indexes the current output list; the request code is looked up
                    // with the same route string that is navigated to.
                    override fun IconCompatParcelizer(position: Int) {
                        AccountDetailNavigator(
                                WeakReference<Activity>(this@PaymentPromiseListActivity))
                                .navigateToPage("cs//payments/paymentpromise/productdetail",
                                        output.overdueProductList[position], null,
                                        NavigationTarget.findRequestCode("cs//payments/paymentpromise/productdetail"))
                    }
                }
                productsRecyclerView.adapter = productsAdapter
                // Notifies the newly set adapter that its whole data set should be redrawn.
                productsRecyclerView.adapter?.notifyDataSetChanged()
            }
        } else {
            if (output.paymentPromiseToPayList.isEmpty()) {
                showEmptyState(isProductsList)
            } else {
                // One proxy is built per showList(false) call and shared by every row callback of
                // this adapter.
                val paymentPromiseService = Proxy.newProxyInstance(PaymentPromiseService::class.java.classLoader,
                        arrayOf<Class<*>>(PaymentPromiseService::class.java),
                        ServiceInvocationHandler(this)) as PaymentPromiseService
                val listItemClickListener = object : resolveContentProvider.RemoteActionCompatParcelizer() {
                    override fun IconCompatParcelizer(position: Int) {
                        // Cancelling the restructuring is checked first, so an item allowing both
                        // actions always goes to the confirm page; an item allowing neither does
                        // nothing.
                        if (output.paymentPromiseToPayList[position].isCanCancelRestruction) {

                            // Only the item's itemValue is carried into the confirm page input.
                            val debtStructureInput = DebtStructureInput(output.paymentPromiseToPayList[position].itemValue)
                            AccountDetailNavigator(
                                    WeakReference<Activity>(this@PaymentPromiseListActivity))
                                    .launchConfirmPage("cs//payments/debt/structure/confirm",
                                            null, debtStructureInput, null, null,
                                            null, true)
                        } else if (output.paymentPromiseToPayList[position].isCanUpdatePromise) {
                            // The status response is not read; its arrival alone opens the update
                            // entry, which reads the item at the same position from output at that
                            // moment.
                            paymentPromiseService
                                    .checkCustomerPromiseStatus(null)
                                    .send(object : ServiceResponseCallback() {
                                        override fun `onResponse`(response: Any?) {
                                            AccountDetailNavigator(
                                                    WeakReference<Activity>(this@PaymentPromiseListActivity))
                                                    .launchTransactionEntry("cs//payments/paymentpromiselist/update",
                                                            output.paymentPromiseToPayList[position])
                                        }
                                    })

                        }
                    }
                }

                noDataTrackingView.visibility = View.GONE
                trackingInfoText.setValueText(Html.fromHtml(output.trxTrackingInfoMessage))
                trackingInfoText.visibility = View.VISIBLE
                trackingRecyclerView.visibility = View.VISIBLE
                // Only the tracking page's info text gets this 15 size; the products page keeps
                // the view's default.
                trackingInfoText.valueTextView.setTextSize(15f)
                val trackingAdapter = resolveContentProvider(output.paymentPromiseToPayList, isProductsList)
                trackingAdapter.read = listItemClickListener
                trackingRecyclerView.adapter = trackingAdapter
                trackingRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Hides the list and info text of the chosen page and puts a fresh no-data view, built from
     * the page's message and the nodata_search image, into its container.
     */
    private fun showEmptyState(isProductsList: Boolean) {
        val image = R.drawable.nodata_search
        var message: String
        if (isProductsList) {
            productsRecyclerView.visibility = View.GONE
            productsInfoText.visibility = View.GONE
            // Clearing first keeps repeated calls from stacking views, so the container holds
            // exactly one no-data view afterwards.
            if (noDataProductsView.childCount > 0) noDataProductsView.removeAllViews()
            message = output.productsNoDataMessage
            val view = NoDataViews.createNoData(this, image, message)
            noDataProductsView.visibility = View.VISIBLE
            noDataProductsView.addView(view)
        } else {
            // The tracking page takes its message from trxTrackingNoDataMessage, while the
            // products page uses productsNoDataMessage.
            message = output.trxTrackingNoDataMessage
            trackingRecyclerView.visibility = View.GONE
            trackingInfoText.visibility = View.GONE
            if (noDataTrackingView.childCount > 0) noDataTrackingView.removeAllViews()
            val view = NoDataViews.createNoData(this, image, message)
            noDataTrackingView.visibility = View.VISIBLE
            noDataTrackingView.addView(view)
        }
    }

    override fun onDestroy() {
        // The active flag is cleared before super.onDestroy runs.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }
}
