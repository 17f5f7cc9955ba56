package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBar

import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditCardOverlayListOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditCardOverlayOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingParacardOverlayListOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingParacardOverlayOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import com.squareup.picasso.Picasso

import o.AudioDeviceManagerImpl
import o.correctUserSelectedDevice

class DigitalCrossSellingCardListActivity : RecyclerViewListActivity() {
    /**
     * The same tag registers the header button and is matched in read(str), so the two must stay
     * equal.
     */
    private val closeTag: String = "HEADER_BUTTON_CLOSE_TAG"
    private var isParacard: Boolean = false
    private var listContainer: BaseRecyclerViewAdapter.ListContainerModel? = null

    public override fun k_(): Boolean {
        return false
    }

    /**
     * The adapter args are rebuilt for any non-null output. For an output of neither type,
     * listContainer keeps its earlier value, which is null on the first call.
     */
    override fun read(bean: BaseOutputBean?, output: BaseOutputBean?) {
        if (output != null) {
            if (output is DigitalCrossSellingCreditCardOverlayOutput) {
                this.listContainer = BaseRecyclerViewAdapter.ListContainerModel(false, "", output.getCreditCardList(), null)
            }
            if (output is DigitalCrossSellingParacardOverlayOutput) {
                this.listContainer = BaseRecyclerViewAdapter.ListContainerModel(false, "", output.getParacardList(), null)
                // isParacard is set only here and never cleared. The view holder picks its cast
                // from it, so the list items must match the flag.
                this.isParacard = true
            }
            this.newStarRating = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(CardListAdapter(), this.listContainer)
        }
    }

    public override fun IconCompatParcelizer(bundle: Bundle?) {
        super.IconCompatParcelizer(bundle)
        // The support action bar may be absent, so it is null-checked before use.
        val supportActionBar: ActionBar? = this.ai_()
        if (supportActionBar != null) {
            supportActionBar.RemoteActionCompatParcelizer(false)
        }
        // Close button shown in the header
        val headerButton = BaseActivity.write(0.toByte())
        headerButton.RemoteActionCompatParcelizer = this.closeTag
        headerButton.IconCompatParcelizer = R.drawable.close_icon
        // Stored under closeTag. read(str) finishes the screen when it receives this same tag.
        this.getBitmap.put(this.closeTag, headerButton)
    }

    public override fun read(str: String) {
        // The base handling runs first for every tag. Only the close tag also ends the screen.
        super.read(str)
        if ((this.closeTag == str)) {
            this.finish()
        }
    }

    inner class CardListAdapter : BaseRecyclerViewAdapter.read() {
        public override fun RemoteActionCompatParcelizer(type: Int): Int {
            // Every view type uses the same row layout.
            return R.layout.row_type_activity_digital_cross_selling_card_list
        }

        public override fun IconCompatParcelizer(view: View, parent: BaseRecyclerViewAdapter.read, type: Int, clickListener: BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer): BaseRecyclerViewAdapter.ViewHolder {
            return CardViewHolder(view, parent, clickListener)
        }
    }

    inner class CardViewHolder(rootView: View, parent: BaseRecyclerViewAdapter.read, clickListener: BaseRecyclerViewAdapter.ViewHolder.RemoteActionCompatParcelizer) : BaseRecyclerViewAdapter.ViewHolder(rootView, parent, clickListener) {
        private val container: RelativeLayout = rootView.findViewById(R.id.dcs_card_list_item_container)
        private val nameText: GBTextView = rootView.findViewById(R.id.dcs_card_list_item_name)
        private val descriptionText: GBTextView = rootView.findViewById(R.id.dcs_card_list_item_description)
        private val image: ImageView = rootView.findViewById(R.id.dcs_card_list_item_image)

        public override fun write(context: Context, data: Any, id: Int, single: Boolean, holder: BaseRecyclerViewAdapter.ViewHolder) {
            // The cast follows isParacard. An item of the other card type here would throw
            // ClassCastException.
            if (DigitalCrossSellingCardListActivity.write(this@DigitalCrossSellingCardListActivity)) {
                val output = data as DigitalCrossSellingParacardOverlayListOutput
                nameText.setText(output.getProductName())
                Picasso.write(context).write(output.getCardImage()).`MediaBrowserCompat$CustomActionResultReceiver`(R.drawable.card_application_placeholder).read(image, null)
                descriptionText.setText(output.getProductDescription())
                container.setOnClickListener(correctUserSelectedDevice(this@DigitalCrossSellingCardListActivity, output))
            } else {
                val overlayOutput = data as DigitalCrossSellingCreditCardOverlayListOutput
                nameText.setText(overlayOutput.getProductName())
                Picasso.write(context).write(overlayOutput.getCardImage()).`MediaBrowserCompat$CustomActionResultReceiver`(R.drawable.card_application_placeholder).read(image, null)
                descriptionText.setText(overlayOutput.getProductDescription())
                container.setOnClickListener(AudioDeviceManagerImpl(this@DigitalCrossSellingCardListActivity, overlayOutput))
            }
        }

        init {
            // The row root is made clickable. Selection itself is wired to the inner container's
            // listener.
            rootView.setClickable(true)
        }
    }

    companion object {
        @JvmStatic
        fun write(dCSCardListActivity: DigitalCrossSellingCardListActivity): Boolean {
            return dCSCardListActivity.isParacard
        }

        // Returns the chosen paracard to the calling screen
        @JvmStatic
        fun onParacardSelected(dCSCardListActivity: DigitalCrossSellingCardListActivity, selectedParacardItem: DigitalCrossSellingParacardOverlayListOutput) {
            // The result is the activity's own launching intent with the chosen item added, so its
            // original extras go back too. The Parcelable cast picks the Parcelable putExtra
            // overload and fails if the item does not implement it.
            dCSCardListActivity.getIntent().putExtra("dcsParacardList", selectedParacardItem as Parcelable)
            // -1 is Activity.RESULT_OK.
            dCSCardListActivity.setResult(-1, dCSCardListActivity.getIntent())
            dCSCardListActivity.finish()
        }

        // Returns the chosen credit card to the calling screen
        @JvmStatic
        fun onCreditCardSelected(dCSCardListActivity: DigitalCrossSellingCardListActivity, selectedCreditCardItem: DigitalCrossSellingCreditCardOverlayListOutput) {
            // This is the credit card counterpart of the paracard result and uses its own extra
            // key.
            dCSCardListActivity.getIntent().putExtra("dcsCreditCardList", selectedCreditCardItem as Parcelable)
            dCSCardListActivity.setResult(-1, dCSCardListActivity.getIntent())
            dCSCardListActivity.finish()
        }
    }
}
