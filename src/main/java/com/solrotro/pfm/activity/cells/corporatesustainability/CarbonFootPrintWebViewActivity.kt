/*
 * Shows the corporate carbon footprint page in a cells web view. createContentView inflates the
 * layout and wires the web view to this activity. Each onResume makes sure the ProductDescription
 * singleton exists, reads the ecological hub item into rating and asks TokenProvider for a token,
 * and the token callback loads the page. onPageDestroy resets the web view before the base class
 * teardown runs.
 */
package com.solrotro.pfm.activity.cells.corporatesustainability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.mobilebanking.cells.GarantiCellsBaseView
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.enums.DynamicTransactionHubType

import java.lang.ref.WeakReference

import app.core.DynamicTransactionHubManager as ProductDescription
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem
import o.TokenRequester as TokenProvider

class CarbonFootPrintWebViewActivity : BaseAppStepActivity() {

    /**
     * Assigned in createContentView. onResume's callback and onPageDestroy throw
     * UninitializedPropertyAccessException if that has not run yet.
     */
    private lateinit var cellsWebView: GarantiCellsBaseView<CarbonFootPrintWebViewActivity>
    private lateinit var content: ViewGroup
    /** The corporate ecological hub item, which carries the carbon footprint page's address. */
    private var rating: TransactionHubArkParameterListMobileItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Creating the singleton when it is missing keeps the getInstance()!! below from throwing.
        if (ProductDescription.getInstance() == null) {
            ProductDescription.setInstance(ProductDescription())
        }
        // Read again on each resume. It is null when the hub has no such item, and then the
        // callback loads nothing.
        rating = ProductDescription.getInstance()!!.getHubItem(DynamicTransactionHubType.CORPORATEECOLOGICAL)
        // A token is fetched on every resume. The page URL is set and loaded only inside the
        // callback, after setToken, and only when the hub item has a page URL.
        TokenProvider.requestToken(this, object : TokenProvider.Callback {
            override fun onToken(token: ArkSecurityCustomerTokenOutput) {
                cellsWebView.setToken(token)
                val assetUrl = rating?.pageUrl
                if (assetUrl != null) {
                    cellsWebView.setPageUrl(assetUrl)
                    cellsWebView.loadCellsPage();
                }
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onPageDestroy() {
        cellsWebView.resetWebView()
        super.onPageDestroy()
    }

    override fun createContentView(): View {
        // Inflated without a parent, and the root is returned as this activity's content view.
        content = LayoutInflater.from(this).inflate(R.layout.activity_sustainability_corporate_carbon, null) as ViewGroup
        cellsWebView = content.findViewById(R.id.cells_view) as GarantiCellsBaseView<CarbonFootPrintWebViewActivity>
        // A weak reference, so the web view does not keep the activity from being collected.
        cellsWebView.setActivity(WeakReference(this))
        return content
    }

    companion object {

    }
}
