package shared

import android.content.Context
import android.view.View
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.widget.dcs.ProductSelectionInformationView
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingOfferProductBean

/**
 * Rows of the digital cross-selling offer page: each product bean is shown on its own product
 * card, tagged with the bean's product tag; a tap on the card's edit link hands that tag to the
 * callback.
 */
class RecyclerViewListProdTagSelectedListener(private val callback: Callback) : BaseRecyclerViewAdapter.AdapterDelegate() {

    interface Callback {
        fun onTagSelected(item: String)
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.row_type_digital_cross_selling_offer_product

    override fun createHolderAt(
        view: View, adapterDelegate: BaseRecyclerViewAdapter.AdapterDelegate, viewType: Int,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
    ): BaseRecyclerViewAdapter.ViewHolder = ProductHolder(view, adapterDelegate, listener)

    inner class ProductHolder(
        itemView: View, adapterDelegate: BaseRecyclerViewAdapter.AdapterDelegate,
        listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
    ) : BaseRecyclerViewAdapter.ViewHolder(itemView, adapterDelegate, listener) {

        private val productView: ProductSelectionInformationView = itemView as ProductSelectionInformationView

        override fun bindData(context: Context, any: Any, position: Int, isLastItem: Boolean, viewHolder: BaseRecyclerViewAdapter.ViewHolder) {
            val product = any as DigitalCrossSellingOfferProductBean
            // The page finds its cards by this tag when it checks them before saving.
            productView.tag = product.productTag
            product.imageResId?.let { productView.setImage(it) }
            productView.setTitleText(product.productTitleText)
            productView.setSpecialTitleText(product.productSpecialTitleText)
            productView.setVisibilitySpecialTitleText(visibleIf(product.productSpecialTitleText != null))
            productView.setExplanationText(product.productExplanationText)
            productView.setVisibilityExplanationText(visibleIf(product.productExplanationText != null))
            productView.setExplanationTwoText(product.productExplanationTwoText)
            productView.setVisibilityExplanationTwoText(visibleIf(product.productExplanationTwoText != null))
            productView.setTimeText(product.productTimeText)
            productView.setVisibilityTimeText(visibleIf(product.productTimeText != null))
            productView.setInterestRateText(product.productInterestRateText)
            productView.setVisibilityInterestRateText(visibleIf(product.productInterestRateText != null && !product.hideInterestRate))
            productView.setEditLinkText(product.productEditLinkBtnText)
            // A shown error stays until the card is filled; a filled card hides it.
            product.productErrorMessageText?.let { productView.showErrorMessage(it) }
            if (product.hideError) productView.setVisibilityErrorMessageText(View.GONE)
            productView.setOnClickListenerProductEditLink(View.OnClickListener {
                product.productTag?.let { tag -> callback.onTagSelected(tag) }
            })
        }

        private fun visibleIf(shown: Boolean): Int = if (shown) View.VISIBLE else View.GONE
    }
}
