/*
 * Shows the answer tags of a direct-channel content item as a list and turns a tapped tag into a
 * confirm request. prepareList stores the page parameters, takes the content output from the
 * response bean or from the parameters' entryOutput, and keeps the first item's answers as
 * tagList. createContentView builds the layout and shows a message and title from pageParameters.
 * If it runs before prepareList has stored them, the title is null and the message ends in "null".
 * A tag tap sends the request through ServiceCaller, and a successful response opens the
 * direct-channels content page with the response's URLs.
 */
package com.solrotro.mobilebanking.publicpage

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.TextView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.DirectToDirectChannelsBranchPageInitializationParameters
import com.solrotro.android.common.pageinitializationparameters.DirectToDirectChannelsContentPageInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.application.TokenizationInfoInput
import com.solrotro.pfm.input.branchoperations.DirectionToDirectChannelConfirmMobileInput
import com.solrotro.pfm.output.branchoperations.DirectChannelsDirectionContentItemMobileOutput
import com.solrotro.pfm.output.branchoperations.DirectChannelsDirectionContentMobileOutput
import com.solrotro.pfm.output.branchoperations.DirectToDigitalContentMobileOutput
import com.solrotro.pfm.output.common.TagMobileOutput
import shared.ClassRegistry
import shared.FeatureFlags
import shared.HowToTypeProvider
import shared.LegacyViewIds
import shared.NewDesignViewIds
import shared.PageMessageHelper
import shared.ServiceCaller
import java.lang.ref.WeakReference

class DirectToDirectChannelsListActivity : RecyclerViewListActivity() {

    /**
     * Set only when prepareList receives this parameter type; onTagClicked and its callback
     * dereference it with !!.
     */
    private var pageParameters: DirectToDirectChannelsBranchPageInitializationParameters? = null
    /**
     * Always the first element of contentItemArr; it supplies the question in the request path and
     * the item passed on to the next page.
     */
    private var contentItem: DirectChannelsDirectionContentItemMobileOutput? = null
    /**
     * The list shown, indexed by adapter position in onTagClicked.
     */
    private var tagList: List<TagMobileOutput>? = null
    private var contentOutput: DirectChannelsDirectionContentMobileOutput? = null

    override fun howToType(): HowToTypeProvider {
        return HowToType.HOW_TO_TYPE_BRANCH_OPERATIONS
    }

    /**
     * When customArgs has another type, the earlier parameters and output stay and only
     * contentItem and tagList are recomputed. A bean of the content type takes priority over
     * entryOutput.
     */
    override fun prepareList(bean: BaseOutputBean?, customArgs: BaseOutputBean) {
        if (customArgs is DirectToDirectChannelsBranchPageInitializationParameters) {
            this.pageParameters = customArgs
            contentOutput =
                if (bean is DirectChannelsDirectionContentMobileOutput) bean
                else this.pageParameters?.entryOutput
        }
        // A null array leaves contentItem and tagList null, while an empty one makes the index
        // access throw.
        contentItem = contentOutput?.contentItemArr?.let { it[0] }
        tagList = contentItem?.answersArr
        // A single container holds every tag in order, so an adapter position equals the index
        // into tagList.
        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
            TagListAdapterHolder(), BaseRecyclerViewAdapter.ListContainerModel(
                false,
                "0",
                tagList,
                null
            ),
        )
    }

    override fun isPublicPage(): Boolean {
        return true
    }

    /**
     * Returning true makes createContentView below supply the page's root view.
     */
    override fun usesCustomContentView(): Boolean {
        return true
    }

    /**
     * With opType 7, the message is the page_do_wtht_branch string followed by ":7", and the view
     * is registered through setWarnRemainAfterCrash.
     */
    override fun createContentView(): View {
        this.content = LinearLayout(this)
        View.inflate(this, R.layout.recyclerview_list, this.content)
        setWarnRemainAfterCrash(this.content)

        screenName(pageParameters?.title)
        PageMessageHelper(this).show(
            "${resources.getString(R.string.page_do_wtht_branch)}:${pageParameters?.opType}",
            true,
            null
        )

        return this.content
    }

    /**
     * An inner class, so clicks can read the activity's tagList, contentItem and pageParameters.
     */
    inner class TagListAdapterHolder : BaseRecyclerViewAdapter.ListAdapterHolder() {

        /**
         * A single listener shared by every holder, routing each click position to onTagClicked.
         */
        private val listener = BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener { position ->
            onTagClicked(position)
        }

        override fun createViewHolder(
            itemView: View,
            listAdapterHolderImp: BaseRecyclerViewAdapter.ListAdapterHolder,
            listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
        ): BaseRecyclerViewAdapter.ViewHolder {
            // The listener passed in is ignored; every holder gets this.listener instead.
            return ItemViewHolder(itemView, listAdapterHolderImp, this.listener)
        }

        internal inner class ItemViewHolder(
            itemView: View,
            listAdapterHolderImp: BaseRecyclerViewAdapter.ListAdapterHolder,
            listener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
        ) : BaseRecyclerViewAdapter.ViewHolder(itemView, listAdapterHolderImp, listener) {
            /**
             * Looked up on first use and then cached per holder; a missing view yields null and
             * the name is skipped.
             */
            private val nameView by lazy { AppConnectInternal.findViewById(itemView, R.id.nameTextView) as TextView? }

            override fun bindItem(
                context: Context,
                item: Any,
                position: Int,
                isFromBottomList: Boolean,
                holder: BaseRecyclerViewAdapter.ViewHolder
            ) {
                // Every item must be a TagMobileOutput, or this cast throws.
                val tagItem = item as TagMobileOutput
                nameView?.text = tagItem.tagName
            }
        }

        private fun onTagClicked(position: Int) {
            // Needs tagList to be non-null, since the position indexes it directly.
            val tagItem = tagList!![position]
            val directionToDirectChannelReq = DirectionToDirectChannelConfirmMobileInput()
            // Tokenizasyon bilgisi yansıma ile yüklenir
            directionToDirectChannelReq.tokenizationInfo = try {
                (ClassRegistry.lookup(
                    ImageFormat.getBitsPerPixel(0) + 1,
                    51 - Color.alpha(0),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                ) as Class<*>)
                    .getMethod("read", Context::class.java)
                    .invoke(null, this@DirectToDirectChannelsListActivity) as TokenizationInfoInput?
            } catch (e: Throwable) {
                // Unwraps the invocation exception from read in the same way as the list page
                // does.
                throw e.cause ?: e
            }
            directionToDirectChannelReq.opType = pageParameters!!.opType
            // With position 0, question "Q" and tag "T", contains becomes "C:1-0-0;s1.Qc1.T" and
            // selectedPath becomes "1", so the request numbering is 1-based.
            val pathTag = "s1." + contentItem!!.question + "c1." + tagItem.tagName
            val pathIndex = "C:" + (position + 1) + "-0-0;"
            directionToDirectChannelReq.contains = pathIndex + pathTag
            directionToDirectChannelReq.selectedPath = (position + 1).toString() + ""
            // The feature flag decides which view-id set the service call receives.
            val viewIds =
                if (FeatureFlags.useNewDesign()) NewDesignViewIds() else LegacyViewIds()
            // No error callback is supplied, so failures go to the default error handling and only
            // a success reaches the lambda.
            ServiceCaller(WeakReference(this@DirectToDirectChannelsListActivity))
                .callWithResult(
                    directionToDirectChannelReq, viewIds,
                    { uiThreadMediaMessage: BaseOutputBean? ->
                        val directToDirectResponse =
                            uiThreadMediaMessage as DirectToDigitalContentMobileOutput
                        // The next page gets the 0-based index, unlike the 1-based selectedPath,
                        // together with the whole content item.
                        val directToDirectChannelsInitParams =
                            DirectToDirectChannelsContentPageInitializationParameters()

                        directToDirectChannelsInitParams.item = contentItem
                        directToDirectChannelsInitParams.selectedIndex = position
                        directToDirectChannelsInitParams.url = directToDirectResponse.url
                        directToDirectChannelsInitParams.urlString =
                            directToDirectResponse.urlString
                        directToDirectChannelsInitParams.urlStringToBeReplaced =
                            directToDirectResponse.urlStringToBeReplaced
                        directToDirectChannelsInitParams.opType = pageParameters!!.opType
                        directToDirectChannelsInitParams.title = pageParameters!!.title

                        // pageParameters is read when the response arrives, not at click time.
                        ServiceCaller(WeakReference(this@DirectToDirectChannelsListActivity))
                            .callPage("cs//public/directtodirectchannelspage", directToDirectChannelsInitParams, false)
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
        }

        /**
         * The same row layout is used for every perspective value.
         */
        override fun getLayoutId(perspective: Int): Int {
            return R.layout.row_type_branch_operation
        }
    }
}
