/*
 * Shows a bottom sheet listing up to three invoices from a bill payment overlay. The user can pick
 * one for the bill card the sheet was opened from, or go on to add a new bill order. The host must
 * be a DigitalCrossSellingOfferActivity. The list adapter is given its billPaymentOverlays, a
 * tapped row is handed to its onBillSelected with the card position, and confirming reads the
 * overlay stored under that position. Every action ends by dismissing the sheet.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.BillPaymentAddOrderPageInitializationParameters
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.fragment.BaseBottomSheetFragment
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillPaymentOverlayListMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillPaymentOverlayOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingOfferActivity
import com.solrotro.pfm.activity.base.BaseActivity
import app.core.AccountDetailNavigator
import common.BottomSheetHeader
import common.DcsBottomBillOrderBinding
import common.DigitalCrossSellingBillOrderBottomSheetAdapter
import java.lang.ref.WeakReference

class DigitalCrossSellingBillOrderBottomSheetFragment(
    private val billOrderOverlayOutput: DigitalCrossSellingBillPaymentOverlayOutput,
    private val clickedBillCardPosition: String,
    private val selectedBillItemList: HashMap<String, String>
) : BaseBottomSheetFragment() {

    /**
     * Gives the framework the no-argument constructor it uses to re-create fragments, with an
     * empty overlay, empty position and empty selections map; such an instance is dismissed in
     * onCreate.
     */
    constructor() : this(DigitalCrossSellingBillPaymentOverlayOutput(), "", HashMap())

    lateinit var binding : DcsBottomBillOrderBinding
    lateinit var recyclerView: RecyclerView
    lateinit var viewManager: RecyclerView.LayoutManager
    lateinit var digitalCrossSellingBillOrderBottomSheetAdapter: DigitalCrossSellingBillOrderBottomSheetAdapter
    /**
     * Set in onCreateView only when an activity is attached, holding it through a WeakReference;
     * if it stays null, confirming just dismisses without launching anything.
     */
    private var activityReference: AccountDetailNavigator? = null
    // Only the first few invoices are listed in the bottom sheet
    private val visibleItemCount = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.DCSDialogTheme)
        // A copy the system re-creates has lost what the constructor was given, so it closes itself
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DcsBottomBillOrderBinding.inflate(layoutInflater)
        recyclerView = binding.dcsBottomBillRecyclerView

        viewManager = LinearLayoutManager(context)

        activity?.let {
            this.activityReference = AccountDetailNavigator(WeakReference(it as BaseActivity))
        }

        val title = this.resources.getString(R.string.dcs_offer_product_bill_order)
        val description = this.resources.getString(R.string.dcs_offer_product_bill_order_description_text)
        binding.header = BottomSheetHeader(title, description)

        // When invoiceList is null, no layout manager or adapter is attached and the lateinit
        // adapter field is never assigned.
        billOrderOverlayOutput.invoiceList?.let {
            // Casting requires the host to be DigitalCrossSellingOfferActivity; its overlays
            // container is passed to the adapter.
            val billOfferContainer = (activity as DigitalCrossSellingOfferActivity).billPaymentOverlays
            recyclerView.layoutManager = viewManager

            // For example, five invoices show indices 0 to 2 through a subList view, while two
            // invoices are shown as they are.
            digitalCrossSellingBillOrderBottomSheetAdapter = if (it.size > visibleItemCount) {
                val filteredSujectedProductList = it.subList(0, visibleItemCount)
                DigitalCrossSellingBillOrderBottomSheetAdapter(filteredSujectedProductList, billOfferContainer) { onBillSelected(it) }
            } else {
                DigitalCrossSellingBillOrderBottomSheetAdapter(it, billOfferContainer) { onBillSelected(it) }
            }

            recyclerView.adapter = digitalCrossSellingBillOrderBottomSheetAdapter
        }

        binding.confirmButton.setOnClickListener { proceedToAddOrder() }
        binding.cancelButton.setOnClickListener { cancel() }

        return binding.root
    }

    /**
     * Called by the adapter when a row is tapped; reports the invoice together with the card
     * position this sheet was built for, then closes.
     */
    private fun onBillSelected(selectedBillItem: DigitalCrossSellingBillPaymentOverlayListMobileOutput) {
        val selectBill = (activity as DigitalCrossSellingOfferActivity)
        selectBill.onBillSelected(selectedBillItem, clickedBillCardPosition)
        this.dismiss()
    }

    private fun proceedToAddOrder() {
        val pageInitParams = BillPaymentAddOrderPageInitializationParameters()
        // Marks the add-order page as started from this cross-selling flow and carries the card
        // position and the current selections into it.
        pageInitParams.isPageStartedForDCSDifferentBillOrder = true
        pageInitParams.clickedBillCardPosition = clickedBillCardPosition
        pageInitParams.selectedBillItemList = selectedBillItemList

        // Reads the overlay for the same card position that the row selection path reports.
        val output = (activity as DigitalCrossSellingOfferActivity).billPaymentOverlays[clickedBillCardPosition]

        pageInitParams.billPaymentOutput = output
        val pageId = "cs//pymnt/billpaymentaddorder/entry"

        // Opens the bill payment add order page through its entry service
        activityReference?.launchTransactionEntry(pageId, pageInitParams as BaseOutputBean)
        this.dismiss()
    }

    /**
     * Closes without reporting anything to the activity.
     */
    private fun cancel() {
        this.dismiss()
    }
}
