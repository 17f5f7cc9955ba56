/*
 * Lists promotion campaigns from a saved MgmCampaignListMobileOutput. applySavedData must store
 * the response before createContentView runs, because the view reads its campaign list to pick
 * either a recycler list or an empty-state view.
 */
package com.solrotro.pfm.activity.trans

import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.gt.garanti.ws.output.sendInvitation.MgmCampaignListMobileOutput

import common.MgmCampaignListAdapter

class PromotionCampaignListActivity : BaseAppStepActivity() {

    /**
     * Set only when a response of the expected type arrives. Reading it before that in
     * createContentView throws UninitializedPropertyAccessException.
     */
    lateinit var initialData: MgmCampaignListMobileOutput

    override fun applySavedData(serviceMethodResponseBean: BaseOutputBean?, serviceMethodRequestBean: BaseOutputBean?) {
        if (serviceMethodResponseBean is MgmCampaignListMobileOutput) {
            initialData = serviceMethodResponseBean
        }
    }

    override fun createContentView(): View {
        val linearLayout =
            LayoutInflater.from(this).inflate(R.layout.activity_promotion_code_campaign_list, null)

        val recyclerView = linearLayout.findViewById<RecyclerView>(
            R.id.recyclerView
        )
        val mgmCampaignList = initialData.mgmCampaignList
        val emptyListView =
            linearLayout.findViewById<ConstraintLayout>(
                R.id.emptyListView
            )
        // A null or empty list hides the recycler and shows the empty-state view. Any list with at
        // least one campaign gets a vertical layout manager and an adapter.
        if (mgmCampaignList != null && mgmCampaignList.isNotEmpty() && mgmCampaignList.size > 0) {
            emptyListView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(this)

            recyclerView.adapter = MgmCampaignListAdapter(mgmCampaignList)
        } else {
            emptyListView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }

        return linearLayout
    }

}
