/*
 * Shows a two-tab hub with a financial and an ecological tab, and on tab changes passes page-name
 * strings and an exit-link parameter through performDestroy and RateLimitingRule. read picks the
 * starting tab from SummaryTabbedHubParams, defaulting to FINANCIAL, and stores its ordinal in
 * getText, which m_ and u_ use to choose page names. r_ creates both tab contents and returns
 * their views in financial, ecological order. currentTabContent maps the position from
 * getLastPositionUpdateTime to a content object, falling back to the financial one.
 * ecologicalTabVisited changes what write sends on returning to the financial tab, and onDestroy
 * calls read on whichever contents were created.
 */
package com.solrotro.mobilebanking.financialhealth.ui

import android.os.Bundle
import android.view.View
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.financialhealth.model.SummaryTabbedHubParams
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.activity.financialhealth.SummaryFinancialTabContent
import com.solrotro.utils.omniture.common.Value
import java.lang.ref.WeakReference
import o.RateLimitingRule
import o.getGlareDetectionTime
import o.getH1AlgorithmTime
import o.performDestroy
import o.performStop

class SummaryTabbedHubActivity : BaseAppStepActivity() {

    /**
     * Created in r_; because it is lateinit, reading it before r_ runs throws, which is why
     * onDestroy checks isInitialized.
     */
    lateinit var tabContentFinancial: getGlareDetectionTime
    lateinit var tabContentEcological: getGlareDetectionTime

    /**
     * Set when write sees the ecological position and never cleared, so every later switch to the
     * financial tab makes the two extra page-name calls.
     */
    private var ecologicalTabVisited = false

    override fun read(currentBean: BaseOutputBean?, outputBean: BaseOutputBean?) {
        // Default used when outputBean is null or not a SummaryTabbedHubParams.
        getText = SummaryTabbedHubParams.TabType.FINANCIAL.ordinal

        (outputBean as? SummaryTabbedHubParams)?.let {
            // The selected tab from the incoming params overrides the default, stored as its enum
            // ordinal.
            getText = it.selectedTab.ordinal
        }
    }

    override fun r_(): Array<View> {
        // Both contents get a WeakReference to this activity rather than a direct reference.
        tabContentFinancial = SummaryFinancialTabContent(WeakReference(this))
        tabContentEcological = getH1AlgorithmTime(WeakReference(this))

        val tabContents = arrayOf<View>(
            tabContentFinancial.`MediaBrowserCompat$MediaItem`,
            tabContentEcological.`MediaBrowserCompat$MediaItem`,
        )

        getMediaId(tabContentFinancial.fromMediaItemList)
        getMediaId(tabContentEcological.fromMediaItemList)

        `MediaBrowserCompat$CustomActionResultReceiver`(true)

        return tabContents
    }

    override fun IconCompatParcelizer(savedInstanceState: Bundle?) {
        super.IconCompatParcelizer(savedInstanceState)
        ai_()?.RemoteActionCompatParcelizer(false)
        `ComponentActivity$3`()
    }

    override fun u_() {
        onReceiveResult(getText)
        // True when the current position resolves to the financial content, including the fallback
        // for unknown positions.
        if (currentTabContent() == tabContentFinancial) {
            performDestroy.`MediaBrowserCompat$CustomActionResultReceiver`()
                .RemoteActionCompatParcelizer(

                    getString(R.string.page_name_financial_health),

                    getString(R.string.page_name_financial_health),
                )
        }
        // Chooses the page name by the tab stored in getText rather than by the current position;
        // any other ordinal makes no call here.
        if (getText == SummaryTabbedHubParams.TabType.FINANCIAL.ordinal) {
            performDestroy.`MediaBrowserCompat$CustomActionResultReceiver`()
                .RemoteActionCompatParcelizer(
                    this,
                    getString(R.string.page_name_financial_health),

                )
        } else if (getText == SummaryTabbedHubParams.TabType.ECOLOGICAL.ordinal) {
            performDestroy.`MediaBrowserCompat$CustomActionResultReceiver`()
                .RemoteActionCompatParcelizer(
                    this,
                    getString(R.string.page_name_ekolojik_tab),

                )
        }
        currentTabContent().IconCompatParcelizer()
    }

    override fun t_() {
        // Called on the current content before super.t_ runs.
        currentTabContent().getMediaId()
        super.t_()
    }

    /**
     * Positions matching neither ordinal fall back to the financial content, so position 5 returns
     * tabContentFinancial.
     */
    private fun currentTabContent(): getGlareDetectionTime {
        if (getLastPositionUpdateTime() == SummaryTabbedHubParams.TabType.FINANCIAL.ordinal) return tabContentFinancial
        if (getLastPositionUpdateTime() == SummaryTabbedHubParams.TabType.ECOLOGICAL.ordinal) return tabContentEcological
        return tabContentFinancial
    }

    public override fun m_(): String {
        if (getText == SummaryTabbedHubParams.TabType.FINANCIAL.ordinal) return getString(R.string.page_name_financial_health)
        if (getText == SummaryTabbedHubParams.TabType.ECOLOGICAL.ordinal) return getString(R.string.page_name_ekolojik_tab)
        // Empty name for an ordinal outside both tab types.
        return ""
    }

    override fun write(action: String?, tabIndex: Int) {
        // Branches on the position from getLastPositionUpdateTime, with all per-tab calls made
        // before super.write runs.
        if (getLastPositionUpdateTime() == SummaryTabbedHubParams.TabType.FINANCIAL.ordinal) {
            // The two extra calls happen only once the ecological tab has been visited.
            if (ecologicalTabVisited){
                performDestroy.`MediaBrowserCompat$CustomActionResultReceiver`()
                    .RemoteActionCompatParcelizer(
                        this,
                        getString(R.string.page_name_financial_health),

                    )

                performDestroy.`MediaBrowserCompat$CustomActionResultReceiver`()
                    .RemoteActionCompatParcelizer(
                        getString(R.string.page_name_financial_health),

                        getString(R.string.page_name_financial_health),
                    )
            }
            performDestroy.`MediaBrowserCompat$CustomActionResultReceiver`()
                .`MediaBrowserCompat$ItemReceiver`(

                    getString(R.string.page_name_financial_health),

                    getString(R.string.page_name_internal_financial_tab),
                )
            // Called on the other tab's content, the ecological one in this branch; the ecological
            // branch mirrors it on the financial content.
            tabContentEcological.`MediaBrowserCompat$CustomActionResultReceiver`()
        } else if (getLastPositionUpdateTime() == SummaryTabbedHubParams.TabType.ECOLOGICAL.ordinal) {
            ecologicalTabVisited = true
            performDestroy.`MediaBrowserCompat$CustomActionResultReceiver`()
                .RemoteActionCompatParcelizer(
                    this,
                    getString(R.string.page_name_ekolojik_tab),
                )

            // Single-entry map keyed by the EXIT_CLICK_LINKS evar name, sent with the page name
            // and the label "Tab Click Feed".
            val params = hashMapOf(
                Value.Evar.EXIT_CLICK_LINKS.getName() to
                getString(R.string.page_name_internal_ecological_tab),
            )

            RateLimitingRule.read(
                this, getString(R.string.page_name_ekolojik_tab),
                params, "Tab Click Feed"
            )
            tabContentFinancial.`MediaBrowserCompat$CustomActionResultReceiver`()
        }
        super.write(action, tabIndex)
        // Runs after super.write, on whatever content currentTabContent resolves at that point.
        currentTabContent().RemoteActionCompatParcelizer()
    }

    override fun f_(): String {
        // The summary label is chosen only when performStop.write(), its nested object and the
        // corporate flag are all present and true; a null anywhere in the chain gives the
        // my-status label.
        return if (performStop.write() == null || performStop.write().`MediaBrowserCompat$CustomActionResultReceiver` == null || !performStop.write().`MediaBrowserCompat$CustomActionResultReceiver`.corporate) {
            resources.getString(R.string.tab_view_my_status)
        } else {
            resources.getString(R.string.tab_view_summary)
        }
    }

    override fun onDestroy() {
        // These guards let onDestroy run without throwing when the activity ends before r_ created
        // the contents.
        if (::tabContentFinancial.isInitialized) {
            tabContentFinancial.read()
        }

        if (::tabContentEcological.isInitialized) {
            tabContentEcological.read()
        }
        super.onDestroy()
    }

    override fun O_(): Boolean = true

    override fun isPlayable(): View? = null

    override fun P_(): Boolean = true

    override fun l_(): Boolean = true

    companion object
}
