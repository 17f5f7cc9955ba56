/*
 * Builds the sustainability tab of the transaction hub, with at most two items: sectoral impact
 * analysis and carbon footprint. read() checks the shared setProductDescription holder for each
 * DynamicTransactionHubType and adds an item only when the holder returns non-null for that type.
 * Each item carries its own getUnit click action, so write() is left empty. Sectoral impact is
 * two-step: the click asks PurchaseAttributes for a customer token, and
 * SectoralImpactTokenCallback opens the web page only once that token arrives.
 */
package com.solrotro.pfm.fragments.transhub

import android.os.Bundle
import android.view.View
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.bean.SustainabilityWebInitializationParameters
import com.solrotro.pfm.activity.cells.corporatesustainability.SectoralImpactAnalysisWebViewActivity
import com.solrotro.pfm.enums.DynamicTransactionHubType
import java.lang.ref.WeakReference
import o.PurchaseAttributes
import o.getUnit
import o.performStop
import o.setAlignmentMode
import o.setColumnOrderPreserved
import o.setProductDescription

class TransactionHubCorporateSustainabilityFragment : TransactionHubBaseFragment() {

    override fun IconCompatParcelizer(): String {
        return "TransactionHubCorporateSustainabilityFragment"
    }

    override fun read(): ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> {
        val items: ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> = ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer>()
        // When no holder is stored, a new setProductDescription is installed first, so the
        // read()!! below expects a value.
        if (setProductDescription.read() == null) setProductDescription.RemoteActionCompatParcelizer(setProductDescription())

        var transactionHubItem: setProductDescription = setProductDescription.read()!!

        // A null result for CORPORATESUSTAINABILITY leaves the sectoral impact item out of the
        // list entirely.
        if (transactionHubItem.RemoteActionCompatParcelizer(DynamicTransactionHubType.CORPORATESUSTAINABILITY) != null) {
            items.add(
                RemoteActionCompatParcelizer(
                    resources.getString(R.string.sustainability_tab_sectoral_impact_analysis), false, getUnit {
                        // The page URL is resolved when the item is clicked
                        if (setProductDescription.read() == null) setProductDescription.RemoteActionCompatParcelizer(setProductDescription())
                        // The holder is read again inside the click action because the click can
                        // happen long after read() built the list.
                        val clickedHubItem: setProductDescription = setProductDescription.read()!!
                        // The URL may be null; it is passed unchanged into the callback and from
                        // there into the web parameters.
                        val pageUrl: String? = clickedHubItem.`MediaBrowserCompat$CustomActionResultReceiver`(DynamicTransactionHubType.CORPORATESUSTAINABILITY)
                        // The activity must be a BaseActivity and attached at click time;
                        // otherwise the !! on the next call throws.
                        val baseActivity = getActivity() as BaseActivity?
                        PurchaseAttributes.IconCompatParcelizer(
                            baseActivity!!,
                            SectoralImpactTokenCallback(
                                pageUrl,
                                this
                            )
                        )
                    }
                )
            )
        }

        // The holder is re-read so that the carbon footprint check uses the instance that is
        // current at this point.
        if (setProductDescription.read() == null) setProductDescription.RemoteActionCompatParcelizer(setProductDescription())

        transactionHubItem = setProductDescription.read()!!

        // Carbon footprint is offered only to customers that are neither corporate nor big commercial
        if (transactionHubItem.RemoteActionCompatParcelizer(DynamicTransactionHubType.CORPORATEECOLOGICAL) != null
            && !performStop.write().`MediaBrowserCompat$CustomActionResultReceiver`.customerTypeCorporate
            && !performStop.write().`MediaBrowserCompat$CustomActionResultReceiver`.customerTypeCorporateBigCommercial
        ) {
            // Take a retail customer with both types available: the list is sectoral impact, then
            // carbon footprint. If neither check passes, an empty list is returned.
            items.add(
                RemoteActionCompatParcelizer(
                    resources.getString(R.string.sustainability_tab_carbon_footprint),
                    false,
                    getUnit { openCarbonFootprint() }
                )
            )
        }

        return items
    }

    private fun openCarbonFootprint() {
        // Navigation is by route string, and the activity is wrapped in a WeakReference; the !!
        // requires the fragment to be attached.
        setAlignmentMode(WeakReference<BaseActivity>((getActivity() as BaseActivity?)!!)).write("cs//cells/sustainability/carbonfootprint", null, false)
    }

    /**
     * Left empty, since each item built in read() carries its own getUnit action.
     */
    override fun write(itemData: TransactionHubBaseFragment.RemoteActionCompatParcelizer) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate so that it replaces whatever value the base class assigned
        // during creation.
        `MediaBrowserCompat$MediaItem` = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override val isBrowsable: Boolean
        get() = true

    /**
     * Captures the page URL at click time and the owning fragment, so the asynchronous token
     * result can build the web page parameters.
     */
    private class SectoralImpactTokenCallback(private val pageUrl: String?, private val owner: TransactionHubCorporateSustainabilityFragment) : PurchaseAttributes.RemoteActionCompatParcelizer {
        /**
         * Runs when the token is delivered. It bundles the target activity class, the token
         * output, the URL and the origin label into one parameter object.
         */
        override fun RemoteActionCompatParcelizer(customerTokenOutput: ArkSecurityCustomerTokenOutput) {
            val webViewInitializationParameters = SustainabilityWebInitializationParameters()
            webViewInitializationParameters.pageToOpen = SectoralImpactAnalysisWebViewActivity::class.java
            webViewInitializationParameters.customerToken = customerTokenOutput
            webViewInitializationParameters.pageUrl = pageUrl
            webViewInitializationParameters.setComeFrom("Applications")

            val navigator = setColumnOrderPreserved.IconCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`()
            // The owner must still be attached to a BaseActivity when the token arrives, or the !!
            // below throws.
            val baseActivity = owner.getActivity() as BaseActivity?
            navigator.`MediaBrowserCompat$CustomActionResultReceiver`("sectoralImpactAnalysisWebViewActivityId", webViewInitializationParameters, WeakReference<BaseActivity>(baseActivity!!))
        }
    }

    companion object {
        /**
         * newInstance stores the parameters under this key; the other hub fragments use the same
         * literal.
         */
        private const val ARGUMENT_KEY = "HubViewInitializationParameters"

        @JvmStatic
        fun newInstance(initializationParams: TransactionHubViewInitializationParameters): TransactionHubCorporateSustainabilityFragment {
            val fragment = TransactionHubCorporateSustainabilityFragment()
            val args = Bundle()
            args.putParcelable(ARGUMENT_KEY, initializationParams)
            fragment.arguments = args
            return fragment
        }
    }
}
