/*
 * Shows one other bank's POS merchants: a header with the bank name, total blocked amount and an
 * optional error or warning band, and above it a paged merchant list. onCreateView reads two
 * outputs from SessionStore under the companion keys and fills the header from the provider
 * output's errorLevel. DetailAdapter asks for one page at a time, filtered by bank EFT code and
 * currency, and maps each response into a list container. Each row is an OtherBankPosViewHolder
 * that is coloured by the same errorLevel. When arkPageCanBeShown is set, tapping a row gets a
 * customer token and then opens the POS aggregation web page for that merchant.
 */
package com.solrotro.pfm.fragments.PosAggregation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.bean.PosAggregationWebInitializationParameters
import com.solrotro.pfm.activity.cells.posaggregation.PosAggregationWebViewActivity
import com.solrotro.pfm.activity.component.SectionedSelectionListFragment
import com.solrotro.pfm.enums.DynamicTransactionHubType
import com.solrotro.pfm.output.posaggregation.MemberCorporationOtherBankPageFilter
import com.solrotro.pfm.output.posaggregation.PosAggregationOtherBanksPosListOutput
import com.solrotro.pfm.output.posaggregation.PosAggregationWithProviderListOutputs
import com.solrotro.pfm.output.posaggregation.TotalMerchantCurrencyListBasedAmountModelList
import com.squareup.picasso.Picasso
import androidx.core.content.ContextCompat
import app.core.DynamicTransactionHubManager
import app.core.ListItemFactory
import app.core.NumberFormatter
import app.core.RequestType
import app.core.SessionStore
import com.solrotro.android.bean.BaseGsonInput
import common.ActivityLauncher
import o.TokenRequester
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * Takes its data from SessionStore, not from fragment arguments, so both keys must hold values
 * before the view is created.
 */
class PosAggregationOtherBankListDetailFragment : SectionedSelectionListFragment() {

    private lateinit var bankImage: ImageView
    private lateinit var bankTitle: GBTextView
    private lateinit var lastUpdatedText: GBTextView
    private lateinit var totalBalanceValue: GBTextView
    private lateinit var warningLayout: LinearLayout
    private lateinit var warningLayoutText: GBTextView
    private lateinit var warningLayoutImage: ImageView
    private lateinit var recyclerView: RecyclerView
    /**
     * Read from the arkVisibilityTag entry; its arkPageCanBeShown flag decides whether
     * OtherBankPosViewHolder rows respond to taps.
     */
    private var otherBankOutput: PosAggregationOtherBanksPosListOutput? = null
    /**
     * Read from the outputTag entry; it drives the title, the warning band, the total, the icon
     * and the row error colouring.
     */
    private var providerOutput: PosAggregationWithProviderListOutputs? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The fragment must be attached here; a null activity gives a null service, and the cast
        // then throws.
        val inflaterService = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        // The root view is kept in the inherited content field
        containerView = (inflaterService as LayoutInflater).inflate(R.layout.fragment_pos_aggregation_other_account_list_detail, null) as LinearLayout
        // The parameters suit a FrameLayout parent: full width, and height only as tall as the
        // content.
        containerView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        // Every lookup is asserted non-null, so the layout must define all of these ids or view
        // creation throws.
        bankTitle = containerView.findViewById<GBTextView>(R.id.bank_name_text)!!
        lastUpdatedText = containerView.findViewById<GBTextView>(R.id.last_updated_clock_text)!!
        totalBalanceValue = containerView.findViewById<GBTextView>(R.id.total_balance_value_text)!!
        warningLayout = containerView.findViewById<LinearLayout>(R.id.warning_layout)!!
        warningLayoutImage = containerView.findViewById<ImageView>(R.id.warning_layout_image)!!
        bankImage = containerView.findViewById<ImageView>(R.id.bank_icon_image)!!
        warningLayoutText = containerView.findViewById<GBTextView>(R.id.warning_layout_text)!!
        recyclerView = containerView.findViewById<RecyclerView>(R.id.recyclerView)!!

        // as? gives null when the key is missing or holds another type, so the header then falls
        // back to its null-tolerant branches.
        providerOutput = SessionStore.get(outputTag) as? PosAggregationWithProviderListOutputs
        otherBankOutput = SessionStore.get(arkVisibilityTag) as? PosAggregationOtherBanksPosListOutput

        // intValueExact throws if the count has a fractional part or does not fit in an Int. A
        // null count skips this branch and falls to the suffixed title.
        if (providerOutput?.memberCorporationConsentProductInfoList?.merchantCount?.intValueExact() == 0) {
            bankTitle.text = providerOutput?.memberCorporationConsentProductInfoList?.bankName
        } else {
            // The suffix counts the entries in the output list, not merchantCount. For example, a
            // bank name "Bank" with 3 entries reads "Bank (3)", and a null output gives an empty title.
            bankTitle.text = providerOutput?.let { it.memberCorporationConsentProductInfoList?.bankName + " (" + it.totalMerchantCurrencyListBasedAmountModelList?.size + ")" } ?: ""
        }

        // Level 2 is the error state: a red message, the error icon, and the total replaced by
        // "-".
        if (providerOutput?.errorLevel?.toInt() == 2) {
            warningLayout.visibility = View.VISIBLE
            warningLayoutText.text = providerOutput?.otherBankErrorText
            // applicationContext!! needs an attached activity, the same precondition as the
            // inflater lookup.
            warningLayoutText.setTextColor(ContextCompat.getColor(activity?.applicationContext!!, R.color.account_aggregation_labelvalue_color_red))
            warningLayoutImage.setImageResource(R.drawable.ic_icon_error)
            totalBalanceValue.text = "-"
        } else if (providerOutput?.errorLevel?.toInt() == 1) {
            // Level 1 is the warning state: the same layout with orange text and the info icon,
            // and no total shown.
            warningLayout.visibility = View.VISIBLE
            warningLayoutText.text = providerOutput?.otherBankErrorText
            warningLayoutText.setTextColor(ContextCompat.getColor(activity?.applicationContext!!, R.color.orange_status_color))
            warningLayoutImage.setImageResource(R.drawable.ic_warning_info_icon)
            totalBalanceValue.text = "-"
        } else {
            // Any other level, null included, hides the band and shows the blocked amount followed
            // by a space and the currency name.
            warningLayout.visibility = View.GONE
            // The pattern groups thousands and keeps exactly two decimals, so 1234567.5 is
            // expected to read 1,234,567.50.
            totalBalanceValue.text = NumberFormatter.format(providerOutput?.memberCorporationConsentProductInfoList?.blockedAmount, "###,###,###,###,##0.00") + " " + providerOutput?.memberCorporationConsentProductInfoList?.currencyName
        }

        // Picasso loads the image asynchronously with no callback, so the icon fills in after the
        // view is returned.
        val picasso = Picasso.with(context)
        picasso.load(providerOutput?.imagePath).into(bankImage, null)

        return containerView
    }

    /**
     * The adapter is built from the same two outputs as the header, plus the currency used to
     * filter the requests.
     */
    class DetailAdapter(private val otherBankOutput: PosAggregationOtherBanksPosListOutput?, private val providerOutput: PosAggregationWithProviderListOutputs?, private val currencyName: String?) : BaseRecyclerViewAdapter.AdapterDelegate() {

        /**
         * Every type and index maps to the same endpoint and output class, so every page response
         * is parsed as PosAggregationWithProviderListOutputs.
         */
        override fun getLayoutForTypeAt(i: Int, i1: Int): ListItemFactory? {
            return ListItemFactory(RequestType.BASE_URL + "posaggregationotherbankposlist.json", PosAggregationWithProviderListOutputs::class.java.name)
        }

        // Page number sent with the next request
        private var page: Int? = 0

        /**
         * Only list index 0 builds a request. page is raised before it is used, so the first call
         * asks for page 1 and the next for page 2. A null currencyName falls back to "TL".
         */
        override fun buildRequestAt(s: String?, s1: String?, i: Int): BaseGsonInput? {

            if (i == 0) {
                page = page?.plus(1)

                val memberCorporationOtherBankPageFilter = MemberCorporationOtherBankPageFilter()
                memberCorporationOtherBankPageFilter.bankEftCode = providerOutput?.bankEftCode
                memberCorporationOtherBankPageFilter.page = page.toString()
                memberCorporationOtherBankPageFilter.currencyName = currencyName ?: "TL"

                return memberCorporationOtherBankPageFilter
            }
            return null
        }


        /**
         * Index 0 gets a new container for each response and never merges with listModel. Other
         * indexes go to the base mapping.
         */
        override fun mapModelWithList(out: BaseOutputBean?, listModel: BaseRecyclerViewAdapter.ListContainerModel, aStartIndex: Int, aSelectedItemSet: ArrayList<Any>?, aOutputType: Int): BaseRecyclerViewAdapter.ListContainerModel {

            val listContainerModel: BaseRecyclerViewAdapter.ListContainerModel?

            if (listModel.listModelIndex == 0) {

                listContainerModel = BaseRecyclerViewAdapter.ListContainerModel()

                if (out != null && out is PosAggregationWithProviderListOutputs) {
                    // Each response must carry pageInfo with hasNext, or this assertion throws.
                    // hasMore decides whether another page is requested.
                    listContainerModel.hasMore = out.pageInfo?.hasNext!!
                    if (out.totalMerchantCurrencyListBasedAmountModelList != null) {
                        if (out.totalMerchantCurrencyListBasedAmountModelList!!.size > 0) {
                            // The list is set only when it is non-empty, so an empty or null page
                            // leaves the container's default list.
                            listContainerModel
                                    .list = out.totalMerchantCurrencyListBasedAmountModelList as List<Any?>
                        }
                    }
                }

            } else {
                listContainerModel = super.mapModelWithList(out, listModel, aStartIndex, aSelectedItemSet, aOutputType)
            }
            return listContainerModel
        }

        /**
         * All rows use one view type, so getItemLayoutId always gets 0.
         */
        override fun getViewTypeFor(aIndex: Int, aListElement: Any?): Int {
            return 0
        }

        override fun createHolder(aView: View?, aAdapter: BaseRecyclerViewAdapter.AdapterDelegate?, itemListener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?): BaseRecyclerViewAdapter.ViewHolder {
            // The provider's errorLevel is passed to each holder, so the rows follow the header's
            // error or warning state.
            return OtherBankPosViewHolder(aView, aAdapter, itemListener, otherBankOutput, providerOutput?.errorLevel?.toInt())
        }

        override fun getItemLayoutId(aItemViewType: Int): Int {
            return R.layout.row_type_pos_aggregation_other_bank_list
        }

    }

    /**
     * The holder binds one TotalMerchantCurrencyListBasedAmountModelList row, and can open the
     * merchant's web page.
     */
    class OtherBankPosViewHolder(aView: View?, aAdapter: BaseRecyclerViewAdapter.AdapterDelegate?, itemListener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener?, private val otherBankOutput: PosAggregationOtherBanksPosListOutput?, private val errorLevel: Int?) : BaseRecyclerViewAdapter.ViewHolder(aView, aAdapter, itemListener) {

        private val otherPosLayout: LinearLayout?
        private val balanceText: GBTextView?
        private val balanceValueText: GBTextView?
        private val accountNameText: GBTextView?
        private val accountNameTextValue: GBTextView?
        private val arkIcon: ImageView?


        init {
            // Lookups may return null, and most uses below go through safe calls. arkIcon is the
            // exception and is asserted where it is hidden.
            otherPosLayout = aView?.findViewById(R.id.other_pos_layout)
            balanceText = aView?.findViewById(R.id.balance_text)
            balanceValueText = aView?.findViewById(R.id.balance_value_text)
            accountNameText = aView?.findViewById(R.id.account_name_text)
            accountNameTextValue = aView?.findViewById(R.id.account_name_text_value)
            arkIcon = aView?.findViewById(R.id.img_go_arkPage)
        }


        override fun bindData(aContext: Context?, aItem: Any?, aIndex: Int, aItemSelected: Boolean, aOnItemClickListener: BaseRecyclerViewAdapter.ViewHolder?) {


            // Items of any other type become null here, so both name fields then show "-".
            val listModel = aItem as? TotalMerchantCurrencyListBasedAmountModelList

            // A null or empty merchant number or name shows as "-".
            accountNameText?.text = if (listModel?.merchantNum.isNullOrEmpty()) "-" else listModel?.merchantNum
            accountNameTextValue?.text = if (listModel?.merchantName.isNullOrEmpty()) "-" else listModel?.merchantName


            // At level 2 both name texts turn red and both balance fields show "-", matching the
            // header.
            if (errorLevel == 2) {
                accountNameText?.setTextColor(ContextCompat.getColor(aContext!!, R.color.account_aggregation_labelvalue_color_red))
                accountNameTextValue?.setTextColor(ContextCompat.getColor(aContext!!, R.color.account_aggregation_labelvalue_color_red))
                balanceValueText?.text = "-"
                balanceText?.text = "-"
            } else if (errorLevel == 1) {
                // Level 1 uses orange and also blanks both balances.
                accountNameText?.setTextColor(ContextCompat.getColor(aContext!!, R.color.orange_status_color))
                accountNameTextValue?.setTextColor(ContextCompat.getColor(aContext!!, R.color.orange_status_color))
                balanceValueText?.text = "-"
                balanceText?.text = "-"
            } else {

                // Only the first currency entry is shown. BigDecimal.valueOf goes through
                // Double.toString, so 0.1 stays 0.1 instead of the long binary expansion that new
                // BigDecimal(0.1) gives. If listModel or its currency list is null or empty, the
                // balance shows "-".
                if (!listModel?.merchantCurrencyList.isNullOrEmpty()) {
                    balanceValueText?.text = "${NumberFormatter.format(listModel?.merchantCurrencyList?.get(0)
                            ?.blokedAmount?.let { BigDecimal.valueOf(it) }, "###,###,###,###,##0.00")} ${listModel?.merchantCurrencyList?.get(0)?.currencyName}"
                } else {
                    balanceValueText?.text = "-"
                }

            }

            // When otherBankOutput is present, a null arkPageCanBeShown throws here. Holders are
            // recycled, so the no-op listener in the else branch replaces any listener left from
            // an earlier bind.
            if (otherBankOutput != null && otherBankOutput.arkPageCanBeShown!!) {
                otherPosLayout?.setOnClickListener { openWebView(aContext, listModel) }
            } else {
                arkIcon!!.visibility = View.GONE
                otherPosLayout?.setOnClickListener { /* nothing */ }
            }
        }

        /**
         * The page URL is resolved first, then a token is requested. The activity opens only from
         * the token callback, so nothing opens if no token arrives.
         */
        private fun openWebView(aContext: Context?, listModel: TotalMerchantCurrencyListBasedAmountModelList?) {

            // The hub manager singleton is created on first use, so getInstance below is non-null
            // when it is asserted.
            if (DynamicTransactionHubManager.getInstance() == null)
                DynamicTransactionHubManager.setInstance(DynamicTransactionHubManager())
            val productDescription = DynamicTransactionHubManager.getInstance()

            val out = productDescription!!.getPageUrl(DynamicTransactionHubType.POSAGGREGATION)
            // The row's context must be a BaseActivity, or this cast throws.
            val activity = aContext as BaseActivity

            TokenRequester.requestToken(activity, object : TokenRequester.Callback {
                override fun onToken(tokenOutput: ArkSecurityCustomerTokenOutput) {

                    // The row's bank EFT code and merchant and customer numbers go to the web
                    // page, together with the token and the page URL resolved before the request.
                    val posAggregationWebInitializationParameters = PosAggregationWebInitializationParameters().apply {
                        this.pageToOpen = PosAggregationWebViewActivity::class.java
                        customerToken = tokenOutput
                        pageUrl = out
                        comeFrom = "Pos_Aggregation"
                        bankEftCode = listModel?.bankEftCode
                        merchantNum = listModel?.merchantNum
                        customerNum = listModel?.customerNum.toString()
                    }

                    // The activity is passed as a WeakReference, so the launcher holds it weakly.
                    ActivityLauncher.getInstance().openActivity("posAggregationWebViewActivityId", posAggregationWebInitializationParameters, WeakReference<BaseActivity>(activity))

                }
            })

        }

    }


        /**
         * Both keys come from PosAggregationOtherBankListFragment's class name, not this class, so
         * code that writes them must build the same strings.
         */
        companion object {
        @JvmField
        var outputTag: String = PosAggregationOtherBankListFragment::class.java.name + "OTHER_ACCOUNT_DETAIL_OUTPUT_TAG"
        @JvmField
        var arkVisibilityTag: String = PosAggregationOtherBankListFragment::class.java.name + "ARK_VISIBILITY_TAG"

        @JvmStatic
        fun newInstance(): PosAggregationOtherBankListDetailFragment  {
            return PosAggregationOtherBankListDetailFragment ()
        }
    }


}
