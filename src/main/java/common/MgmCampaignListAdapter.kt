package common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrotro.cepsubesi.R
import com.gt.garanti.ws.output.sendInvitation.MgmCampaignMobileOutput

/**
 * The rows of the promotion campaign list: each campaign's name and what it gives.
 */
class MgmCampaignListAdapter(private val campaigns: List<MgmCampaignMobileOutput>) :
    RecyclerView.Adapter<MgmCampaignListAdapter.CampaignHolder>() {

    class CampaignHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.campaignName)
        val description: TextView = view.findViewById(R.id.campaignDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignHolder =
        CampaignHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_mgm_campaign, parent, false))

    override fun onBindViewHolder(holder: CampaignHolder, position: Int) {
        holder.name.text = campaigns[position].campaignName
        holder.description.text = campaigns[position].campaignDescription
    }

    override fun getItemCount(): Int = campaigns.size
}
