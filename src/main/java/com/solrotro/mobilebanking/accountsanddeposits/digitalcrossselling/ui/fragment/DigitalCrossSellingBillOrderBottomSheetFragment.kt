package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.BillPaymentAddOrderPageInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.fragment.BaseBottomSheetFragment
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillPaymentOverlayListMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillPaymentOverlayOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingOfferActivity
import com.solrotro.pfm.activity.base.BaseActivity
import common.ActivityNavigator
import common.ActivityNavigatorPageCallback
import common.BottomSheetHeader
import common.DcsBottomBillOrderBinding
import common.DigitalCrossSellingBillOrderBottomSheetAdapter
import common.PageArgumentsProvider
import java.lang.ref.WeakReference

class DigitalCrossSellingBillOrderBottomSheetFragment(
    private val billOrderOverlayOutput: DigitalCrossSellingBillPaymentOverlayOutput,
    private val clickedBillCardPosition: String,
    private val selectedBillItemList: HashMap<String, String>
) : BaseBottomSheetFragment() {

    lateinit var binding : DcsBottomBillOrderBinding
    lateinit var recyclerView: RecyclerView
    lateinit var viewManager: RecyclerView.LayoutManager
    lateinit var digitalCrossSellingBillOrderBottomSheetAdapter: DigitalCrossSellingBillOrderBottomSheetAdapter
    private var activityReference: ActivityNavigator? = null
    // Only the first few invoices are listed in the bottom sheet
    private val visibleItemCount = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws the sheet without the default dialog frame, using the DCS dialog theme.
        setStyle(STYLE_NO_FRAME, R.style.DCSDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DcsBottomBillOrderBinding.inflate(layoutInflater)
        recyclerView = binding.dcsBottomBillRecyclerView

        viewManager = LinearLayoutManager(context)

        // Stays null when the fragment has no activity; proceedToAddOrder then launches nothing
        // and only dismisses.
        activity?.let {
            this.activityReference = ActivityNavigator(WeakReference(it as BaseActivity))
        }

        val title = this.resources.getString(R.string.dcs_offer_product_bill_order)
        val description = this.resources.getString(R.string.dcs_offer_product_bill_order_description_text)
        binding.header = BottomSheetHeader(title, description)

        // When invoiceList is null no adapter is set and the sheet shows an empty list, but both
        // buttons still work.
        billOrderOverlayOutput.invoiceList?.let {
            // Assumes the host is a DigitalCrossSellingOfferActivity; any other host throws
            // ClassCastException here, in onBillSelected and in proceedToAddOrder.
            val billOfferContainer = (activity as DigitalCrossSellingOfferActivity).selectedBills
            recyclerView.layoutManager = viewManager

            // Caps the list at visibleItemCount. With 5 invoices only indexes 0..2 are shown; with
            // 3 or fewer the list is passed as it is. subList returns a view backed by the
            // original list, not a copy.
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

    private fun onBillSelected(selectedBillItem: DigitalCrossSellingBillPaymentOverlayListMobileOutput) {
        val selectBill = (activity as DigitalCrossSellingOfferActivity)
        selectBill.selectBill(selectedBillItem, clickedBillCardPosition)
        // Choosing a bill closes the sheet at once, after the host has recorded it for
        // clickedBillCardPosition.
        this.dismiss()
    }

    private fun proceedToAddOrder() {
        val pageInitParams = BillPaymentAddOrderPageInitializationParameters()
        pageInitParams.isPageStartedForDCSDifferentBillOrder = true
        pageInitParams.clickedBillCardPosition = clickedBillCardPosition
        pageInitParams.selectedBillItemList = selectedBillItemList

        // Null when selectedBills has no entry for this card position; the null is passed on
        // unchanged.
        val output = (activity as DigitalCrossSellingOfferActivity).selectedBills[clickedBillCardPosition]

        pageInitParams.billPaymentOutput = output
        val pageId = "cs//pymnt/billpaymentaddorder/entry"

        // Opens the bill payment add order page through the service launcher
        activityReference?.let { navigator ->
            val pageArguments = PageArgumentsProvider.forPageId(pageId)
            ServiceLauncher(navigator.weakActivity).launch(
                null,
                pageArguments,
                ActivityNavigatorPageCallback(navigator, pageId, pageInitParams as BaseOutputBean),
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry
            )
        }
        // Runs whether or not the launch happened, so the sheet always closes on confirm.
        this.dismiss()
    }

    private fun cancel() {
        this.dismiss()
    }
}
