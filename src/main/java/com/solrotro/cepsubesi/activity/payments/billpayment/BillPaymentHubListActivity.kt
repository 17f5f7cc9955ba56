/*
 * Shows the bill payment hub: a fixed section of action rows, followed by a section of potential
 * bills when the server returned any, and sends each tap to another page or service.
 * applySavedData takes the list container and builds the adapter arguments. onResume reloads the
 * container when pendingRefresh is set and rebinds the list. Row callbacks from HubItemBinder
 * choose a route from the container's infoMessage and the item's inquiry flag. The page registers
 * with ActivityTracker between onCreate and onDestroy, and it writes its sub menu route and title
 * into SessionStore.
 */
package com.solrotro.cepsubesi.activity.payments.billpayment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.PotentialBillSelectionPageInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.widget.BillPaymentHubListView
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity
import com.solrotro.pfm.input.payments.billpayment.BillPaymentInvoicePotentialMobileInput
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListContainerMobileOutput
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListItemMobileOutput
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentStep1MobileOutput
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator as Navigator
import app.core.ActivityTracker
import app.core.PotentialBillListService as ContainerResponseParser
import app.core.PotentialBillStep1Request as Step1ResponseParser
import app.core.SessionStore
import app.core.SubMenuItem as PageRoute
import core.HubItemBinder

class BillPaymentHubListActivity : SectionedSelectionListActivity(), BillPaymentHubListView.OnRuleActionListener {
    /**
     * One row of the action section. The resource fields stay 0 for rows that only carry a
     * layoutType, and the binder renders those rows by their type.
     */
    class HubItem(var textResId: Int = 0, var text: String = "", var detailTextResId: Int = 0, var layoutType: Int = 0)

    companion object

    /**
     * Replaced by buildItems on every adapter build, so each build starts from a fresh list and
     * rows do not pile up.
     */
    private var items = ArrayList<HubItem>()
    /**
     * Set by applySavedData or by the refresh callback. buildAdapter and onDetailClick read it, so
     * calling them before the first set throws UninitializedPropertyAccessException.
     */
    lateinit var containerOutput: PotentialBillPaymentListContainerMobileOutput

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with setActive(false) in onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    public override fun applySavedData(baseOutputBean: BaseOutputBean?, initParameters: BaseOutputBean?) {
        // The cast throws if the saved bean is null or of another type.
        containerOutput = baseOutputBean as PotentialBillPaymentListContainerMobileOutput
        buildAdapter()
    }

    override fun createContentView(): View {
        // Inflated with no parent; setupRecyclerView binds its list, and the base attaches it.
        rootView = layoutInflater.inflate(R.layout.content_billpayment_hub_view, null) as ViewGroup
        setupRecyclerView(rootView)
        return rootView
    }

    /**
     * With three bills this gives two sections: four action rows, then the three bills. With no
     * bills it gives one section of three rows.
     */
    private fun buildAdapter() {
        val models = ArrayList<ListContainerModel>()
        models.add(buildHeaderModel())
        if (this.containerOutput.potentialBillPaymentListMobileOutput.isNotEmpty())
            models.add(buildContainerModel())
        val binder = HubItemBinder()
        // Routes the row callbacks (detail, instruction, add order) back to this activity.
        binder.listener = this
        // Only stores the arguments; the refresh path in onResume binds them explicitly with
        // bindList.
        listArgs = RecyclerViewListCustomArgs(binder, models)
    }

    private fun buildHeaderModel(): ListContainerModel {
        buildItems()
        val listContainerModel = ListContainerModel(false, "", this.items, "", null, true)
        // itemSize is kept equal to the size of the list passed to the model.
        listContainerModel.itemSize = items.size
        return listContainerModel
    }

    private fun buildContainerModel(): ListContainerModel {
        val listContainerModel = ListContainerModel(false, "", this.containerOutput.potentialBillPaymentListMobileOutput, "", null, true)
        listContainerModel.itemSize = this.containerOutput.potentialBillPaymentListMobileOutput.size
        return listContainerModel
    }

    private fun buildItems(): List<HubItem> {
        // A new list, so rebuilding after a refresh does not keep the rows of the earlier build.
        items = ArrayList()

        items.add(HubItem(R.string.bill_payment_with_contract_and_stored, "", R.string.bill_payment_hub_new_payment_text))
        items.add(HubItem(R.string.recorded_bill_payment_operations, "", R.string.add_new_bill_payment_order_here))
        // The layoutType 2 row is always added; the layoutType 1 row below is added only when
        // there are bills, so the section has three or four rows.
        items.add(HubItem(layoutType = 2))

        if(containerOutput.potentialBillPaymentListMobileOutput.isNotEmpty()){
            items.add(HubItem(layoutType = 1))
        }

        return items
    }

    override fun onItemClick(caller: View, position: Int, tag: Int, sectionPosition: Int) {
        // The base handling runs first, then positions 1 and 2 open their pages.
        super.onItemClick(caller, position, tag, sectionPosition)
        // Positions other than 1 and 2 (the rows after the hidden section header) get only the base handling.
        when (position) {
            2 -> {
                Navigator(WeakReference(this)).launchServiceOrNavigate("cs//pymnt/recordedbilllist", null, true)
            }
            1 -> {
                Navigator(WeakReference(this)).launchServiceOrNavigate("cs//pymnt/billpayment/mergedentry", null, true)
            }
        }
    }

    override fun getCustomTitle(): String {
        return resources.getString(R.string.ic_operation_bill_text)
    }

    override fun onBundleReady(bundle: Bundle?) {
        super.onBundleReady(bundle)
        // The same keys and values are written again in onResume.
        SessionStore.put("SUB_MENU_ITEM", PageRoute("cs//pymnt/billpayment/subhub"))
        SessionStore.put("SUB_MENU_TITLE", resources.getString(R.string.ic_operation_bill_text))
    }

    override fun onResume() {
        super.onResume()
        // Rewriting on every resume means the keys hold this page's route and title whenever it
        // comes back to the front.
        SessionStore.put("SUB_MENU_ITEM", PageRoute("cs//pymnt/billpayment/subhub"))
        SessionStore.put("SUB_MENU_TITLE", resources.getString(R.string.ic_operation_bill_text))
        // Reload the bill list when the page was flagged for a refresh
        if (this.pendingRefresh)
            // The request is sent with no input. On success it clears the flag, swaps in the new
            // container, rebuilds the adapter and rebinds rootView. On failure the default error
            // handling runs and the flag stays set, so the next resume tries again.
            ServiceLauncher(WeakReference(this)).launch(null, ContainerResponseParser(), {
                this.pendingRefresh = false
                containerOutput = it as PotentialBillPaymentListContainerMobileOutput
                buildAdapter()
                bindList(this.rootView, this.listArgs, true)
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    override fun onDetailClick(data: PotentialBillPaymentListItemMobileOutput) {
        // Four routes. A non-blank infoMessage with an inquiry goes to debt inquiry with
        // notComingFromPayments set, then finishes. A non-blank infoMessage without an inquiry
        // loads step 1, then opens order entry. A null or blank infoMessage without an inquiry
        // opens the record detail with the item. A null or blank infoMessage with an inquiry goes
        // to debt inquiry with null parameters, then finishes.
        if (this.containerOutput.infoMessage != null && this.containerOutput.infoMessage.trim() != "")
            if (data.isHasInquery) {
                val billPaymentPotentialBillPaymentInquiryInput = BillPaymentInvoicePotentialMobileInput()
                billPaymentPotentialBillPaymentInquiryInput.setInvocePotentialItem(data.getItemValue())
                val mPotentialBillSelectionPageInitializationParameters = PotentialBillSelectionPageInitializationParameters()
                mPotentialBillSelectionPageInitializationParameters.notComingFromPayments = true
                Navigator(WeakReference(this)).launchServiceAndFinish("cs//payment/billpayment/potentialbillpayment/potentialselection/recorddetail/debtinquery", billPaymentPotentialBillPaymentInquiryInput, mPotentialBillSelectionPageInitializationParameters)
            } else {
                val billPaymentPotentialBillPaymentInquiryInput = BillPaymentInvoicePotentialMobileInput()
                billPaymentPotentialBillPaymentInquiryInput.setInvocePotentialItem(data.getItemValue())
                // The same step 1 request and order entry route as onInstructionClick.
                ServiceLauncher(WeakReference(this)).launch(billPaymentPotentialBillPaymentInquiryInput, Step1ResponseParser(), {
                    Navigator(WeakReference(this)).launchTransactionEntry("cs//pymnt/billpaymentaddorder/entry", it as PotentialBillPaymentStep1MobileOutput)
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            }
        else
            if (!data.isHasInquery)
                Navigator(WeakReference(this)).launchServiceOrNavigate("cs//payment/billpayment/potentialbillpayment/potentialselection/recorddetail", data, true)
            else {
                val billPaymentPotentialBillPaymentInquiryInput = BillPaymentInvoicePotentialMobileInput()
                billPaymentPotentialBillPaymentInquiryInput.setInvocePotentialItem(data.getItemValue())
                Navigator(WeakReference(this)).launchServiceAndFinish("cs//payment/billpayment/potentialbillpayment/potentialselection/recorddetail/debtinquery", billPaymentPotentialBillPaymentInquiryInput, null)
            }
    }

    override fun onInstructionClick(data: PotentialBillPaymentListItemMobileOutput) {
        val billPaymentPotentialBillPaymentInquiryInput = BillPaymentInvoicePotentialMobileInput()
        billPaymentPotentialBillPaymentInquiryInput.setInvocePotentialItem(data.getItemValue())
        // Sends the item's value to the step 1 service, and on success opens order entry with the
        // returned step 1 output.
        ServiceLauncher(WeakReference(this)).launch(billPaymentPotentialBillPaymentInquiryInput, Step1ResponseParser(), {
            Navigator(WeakReference(this)).launchTransactionEntry("cs//pymnt/billpaymentaddorder/entry", it as PotentialBillPaymentStep1MobileOutput)
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    override fun onAddOrderClick() {
        // Opens order entry with no prefilled data, unlike onInstructionClick.
        Navigator(WeakReference(this)).launchServiceOrNavigate("cs//pymnt/billpaymentaddorder/entry", null, true)
    }

    public override fun onDestroy() {
        // Cleared before super.onDestroy, the reverse of the order in onCreate.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }
}
