/*
 * Shows a selectable list of either credit cards or paracards and hands the chosen card back to
 * the caller. applySavedData picks the list by the output's type, sets isParacard for paracards
 * and wraps the list in the args the base list screen uses with CardListAdapter. Each
 * CardViewHolder reads isParacard to choose which type to cast its row data to, so the flag and
 * the list must come from the same output. Tapping a row puts the item into the activity's own
 * intent, sets RESULT_OK and finishes. The header close button finishes without setting a result
 * here.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import android.support.v7.app.ActionBar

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


class DigitalCrossSellingCardListActivity : RecyclerViewListActivity() {
    /**
     * The same tag registers the header button and is matched in onHeaderButtonClicked(str), so the two must stay
     * equal.
     */
    private val closeTag: String = "HEADER_BUTTON_CLOSE_TAG"
    /**
     * Stays false unless a paracard output arrives. The casts in bindData depend on this flag
     * matching the type of the list.
     */
    private var isParacard: Boolean = false
    private var listContainer: BaseRecyclerViewAdapter.ListContainerModel? = null

    public fun k_(): Boolean {
        return false
    }

    override fun applySavedData(bean: BaseOutputBean?, output: BaseOutputBean?) {
        // A null output leaves listArgs untouched. An output of neither type still rebuilds
        // listArgs with whatever listContainer held before, which is null on the first call.
        if (output != null) {
            if (output is DigitalCrossSellingCreditCardOverlayOutput) {
                // This branch does not reset isParacard, so it relies on the field's default of
                // false.
                this.listContainer = BaseRecyclerViewAdapter.ListContainerModel(false, "", output.creditCardList, null)
            }
            if (output is DigitalCrossSellingParacardOverlayOutput) {
                this.listContainer = BaseRecyclerViewAdapter.ListContainerModel(false, "", output.paracardList, null)
                this.isParacard = true
            }
            // A new CardListAdapter delegate is created on every call that reaches this line.
            this.listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(CardListAdapter(), this.listContainer)
        }
    }

    public override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        // Hides the home-as-up arrow when an action bar exists. Leaving through the header then
        // uses the close button added below.
        val supportActionBar: ActionBar? = this.getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false)
        }
        // Close button shown in the header
        val headerButton = BaseActivity.HeaderButton()
        headerButton.tag = this.closeTag
        headerButton.iconResId = R.drawable.close_icon
        // Stored under closeTag. onHeaderButtonClicked(str) finishes the screen when it receives this same tag.
        this.headerButtons.put(this.closeTag, headerButton)
    }

    public override fun onHeaderButtonClicked(str: String) {
        // The base handler runs first for every tag. Finishing follows only for the close tag.
        super.onHeaderButtonClicked(str)
        if ((this.closeTag == str)) {
            this.finish()
        }
    }

    /**
     * Returns one row layout for every view type and builds a CardViewHolder for each row. Being
     * an inner class, it and its holders can reach the activity's state.
     */
    inner class CardListAdapter : BaseRecyclerViewAdapter.AdapterDelegate() {
        public override fun getItemLayoutId(type: Int): Int {
            return R.layout.row_type_activity_digital_cross_selling_card_list
        }

        public override fun createHolderAt(view: View, parent: BaseRecyclerViewAdapter.AdapterDelegate, type: Int, clickListener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener): BaseRecyclerViewAdapter.ViewHolder {
            return CardViewHolder(view, parent, clickListener)
        }
    }

    /**
     * Looks up the row's views once at construction and fills them again on each bindData call.
     */
    inner class CardViewHolder(rootView: View, parent: BaseRecyclerViewAdapter.AdapterDelegate, clickListener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener) : BaseRecyclerViewAdapter.ViewHolder(rootView, parent, clickListener) {
        private val container: RelativeLayout = rootView.findViewById(R.id.dcs_card_list_item_container)
        private val nameText: GBTextView = rootView.findViewById(R.id.dcs_card_list_item_name)
        private val descriptionText: GBTextView = rootView.findViewById(R.id.dcs_card_list_item_description)
        private val image: ImageView = rootView.findViewById(R.id.dcs_card_list_item_image)

        public override fun bindData(context: Context, data: Any, id: Int, single: Boolean, holder: BaseRecyclerViewAdapter.ViewHolder) {
            // The flag is read each time a row is bound. The cast below assumes the row data is
            // the type that matches isParacard.
            if (DigitalCrossSellingCardListActivity.isParacard(this@DigitalCrossSellingCardListActivity)) {
                val output = data as DigitalCrossSellingParacardOverlayListOutput
                nameText.setText(output.productName)
                // Picasso shows the placeholder until the card image loads. The null callback
                // means nothing extra happens on success or failure.
                Picasso.with(context).load(output.cardImage).placeholder(R.drawable.card_application_placeholder).into(image, null)
                descriptionText.setText(output.productDescription)
                // The listener is set on the inner container and captures this row's item.
                // Rebinding a recycled holder replaces it with the new item's listener.
                container.setOnClickListener { onParacardSelected(this@DigitalCrossSellingCardListActivity, output) }
            } else {
                val overlayOutput = data as DigitalCrossSellingCreditCardOverlayListOutput
                nameText.setText(overlayOutput.productName)
                Picasso.with(context).load(overlayOutput.cardImage).placeholder(R.drawable.card_application_placeholder).into(image, null)
                descriptionText.setText(overlayOutput.productDescription)
                container.setOnClickListener { onCreditCardSelected(this@DigitalCrossSellingCardListActivity, overlayOutput) }
            }
        }

        init {
            // Makes the whole row clickable. Selection itself comes from the container listener
            // set in bindData.
            rootView.setClickable(true)
        }
    }

    companion object {
        /**
         * Static accessor the view holder uses to read the private isParacard flag.
         */
        @JvmStatic
        fun isParacard(dCSCardListActivity: DigitalCrossSellingCardListActivity): Boolean {
            return dCSCardListActivity.isParacard
        }

        // Returns the chosen paracard to the calling screen
        @JvmStatic
        fun onParacardSelected(dCSCardListActivity: DigitalCrossSellingCardListActivity, selectedParacardItem: DigitalCrossSellingParacardOverlayListOutput) {
            // The result reuses the intent that launched this screen, so any extras already on it
            // go back too. The selected item is stored under "dcsParacardList".
            dCSCardListActivity.getIntent().putExtra("dcsParacardList", selectedParacardItem as Parcelable)
            dCSCardListActivity.setResult(RESULT_OK, dCSCardListActivity.getIntent())
            dCSCardListActivity.finish()
        }

        // Returns the chosen credit card to the calling screen
        @JvmStatic
        fun onCreditCardSelected(dCSCardListActivity: DigitalCrossSellingCardListActivity, selectedCreditCardItem: DigitalCrossSellingCreditCardOverlayListOutput) {
            // Same flow as onParacardSelected but stored under "dcsCreditCardList", so the two
            // kinds of selection use different keys.
            dCSCardListActivity.getIntent().putExtra("dcsCreditCardList", selectedCreditCardItem as Parcelable)
            dCSCardListActivity.setResult(RESULT_OK, dCSCardListActivity.getIntent())
            dCSCardListActivity.finish()
        }
    }
}
