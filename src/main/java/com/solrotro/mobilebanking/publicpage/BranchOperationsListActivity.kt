/*
 * Builds a sectioned list of branch operations from a BranchOperationsListMobileOutput and, when
 * the language is Turkish, adds a UGI card after the sections. Each operation becomes a
 * SettingsRow: bindOperationRow fills in its title and explanation, and its click handler chooses
 * one of three paths. The two direct-channel URLs go through a service call with request and page
 * parameters. Any other non-empty URL is navigated to directly. An empty URL shows a generic
 * error. The finished containers are stored in listArgs, and the companion holds the card's
 * binding and navigation.
 */
package com.solrotro.mobilebanking.publicpage

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.DirectToDirectChannelsBranchPageInitializationParameters
import com.solrotro.android.output.ErrorOutput
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.model.ProfileRowType
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.application.TokenizationInfoInput
import com.solrotro.pfm.input.branchoperations.DirectionToDirectChanneldContentMobileInput
import com.solrotro.pfm.output.branchoperations.BranchOperationsExtendedItemMobileOutput
import com.solrotro.pfm.output.branchoperations.BranchOperationsListMobileOutput
import com.solrotro.pfm.utils.NavigationUtils
import com.solrotro.pfm.utils.dty.DTYUtils
import shared.ClassRegistry
import shared.HowToTypeProvider
import shared.ListHolderImpl
import shared.PreferenceNames
import shared.ServiceCaller
import shared.SettingsRow
import shared.ThemeColors
import java.lang.ref.WeakReference

/**
 * Reports itself as a public page with the branch-operations how-to type, and builds its rows only
 * inside prepareList.
 */
class BranchOperationsListActivity : SectionedSelectionListActivity() {

    /**
     * Holds the last output of the expected type; a bean of another type never replaces it.
     */
    private var operationListOutput: BranchOperationsListMobileOutput? = null

    override fun howToType(): HowToTypeProvider {
        return HowToType.HOW_TO_TYPE_BRANCH_OPERATIONS
    }

    override fun isPublicPage(): Boolean {
        return true
    }

    /**
     * A bean of any other type, or null, leaves both operationListOutput and listArgs unchanged,
     * and customArgs is never read.
     */
    public override fun prepareList(uiThreadMediaMessage: BaseOutputBean?, customArgs: BaseOutputBean?) {
        if (uiThreadMediaMessage is BranchOperationsListMobileOutput) {
            this.operationListOutput = uiThreadMediaMessage

            val listContainers = ArrayList<BaseRecyclerViewAdapter.ListContainerModel>()

            // A section becomes one container even when its operation list is null; it then gets
            // an empty mutable row list and is not skipped.
            operationListOutput?.sectionedOperationList?.forEach { section ->
                val sectionModel = BaseRecyclerViewAdapter.ListContainerModel(
                    false,
                    "0",
                    section.getOperationItemList()?.map { op ->
                        SettingsRow().apply {
                            brandingColor = ProfileRowType.CUSTOM
                            layoutResId = R.layout.row_type_profile_explanation
                            // Binding is deferred until the adapter supplies a holder, and each
                            // row's lambda captures its own op.
                            bindContent = { holder ->
                                holder.bindOperationRow(op)
                            }
                            // Two fixed URLs need a service request before navigating, other
                            // non-empty URLs navigate directly, and a null or empty URL has no
                            // target, so it ends in an error popup.
                            onClickListener = {
                                if (op.navigationUrl == "cs//public/directtodirectchannelscontent" || op.navigationUrl == "cs//public/directtodirectchannelslist") {
                                    // The operation code goes into both the request and the page
                                    // parameters, while the operation name goes only into the page
                                    // parameters, as their title.
                                    val directToDirectChannelsInitParams =
                                        DirectToDirectChannelsBranchPageInitializationParameters()
                                    val directionToDirectChannelReq =
                                        DirectionToDirectChanneldContentMobileInput()
                                    directionToDirectChannelReq.opType = op.operationCode
                                    // Tokenizasyon bilgisi yansıma ile yüklenir
                                    directionToDirectChannelReq.tokenizationInfo = try {
                                        (ClassRegistry.lookup(
                                            Color.red(0),
                                            View.MeasureSpec.makeMeasureSpec(0, 0) + 51,
                                            TextUtils.getOffsetBefore("", 0).toChar()
                                        ) as Class<*>)
                                            .getMethod("read", Context::class.java)
                                            .invoke(null, this@BranchOperationsListActivity) as TokenizationInfoInput?
                                    } catch (e: Throwable) {
                                        // The reflective invoke wraps failures from read in an
                                        // invocation exception, so the cause is rethrown when
                                        // present and the original throwable otherwise.
                                        throw e.cause ?: e
                                    }
                                    directToDirectChannelsInitParams.opType = op.operationCode
                                    directToDirectChannelsInitParams.title = op.operationName
                                    // The activity is passed through a WeakReference, and the same
                                    // navigationUrl serves as the call-and-navigate target.
                                    ServiceCaller(WeakReference(this@BranchOperationsListActivity))
                                        .callAndNavigate(
                                            op.navigationUrl,
                                            directionToDirectChannelReq,
                                            directToDirectChannelsInitParams
                                        )
                                } else if (!op.navigationUrl.isNullOrEmpty()) {
                                    // No service call or parameters are built here; the URL alone
                                    // decides the destination.
                                    NavigationUtils.navigate(
                                        op.navigationUrl,
                                        this@BranchOperationsListActivity
                                    )
                                } else {
                                    // Builds the error locally with id COMMON_ERROR and the
                                    // server_err text, and the DISMISS close type only closes the
                                    // popup.
                                    val defaultErrOutput = ErrorOutput()
                                    defaultErrOutput.setErrorID("COMMON_ERROR")
                                    defaultErrOutput.setExceptionInfo(
                                        resources.getString(R.string.server_err)
                                    )
                                    showErrorPopup(
                                        defaultErrOutput,
                                        BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS
                                    )
                                }
                            }
                        }
                    }?.toMutableList() ?: mutableListOf(),
                    "",
                    null
                )
                // The header is hidden only for the first section, because listContainers is empty
                // only then; with sections A, B and C, A's header is hidden and B's and C's are
                // shown.
                sectionModel.sectionHeaderInvisible = listContainers.size == 0
                listContainers.add(sectionModel)
            }

            // UGİ kartı yalnızca Türkçe dilde gösterilir
            val preferencesName = PreferenceNames.fileName
            // Reads languagePref from the configured preferences file, or from the fixed default
            // file when no name is set; mode 0 is private mode.
            val language = (if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", 0)
            else getSharedPreferences(preferencesName, 0)).getString("languagePref", null)
            // A null or empty language counts as "tr", so the card appears by default, and a
            // stored value such as "en" hides it.
            if ((if (TextUtils.isEmpty(language)) "tr" else language) == "tr") {
                // The card is its own container, appended after every operation section, and its
                // header is always hidden.
                val ugiModel = BaseRecyclerViewAdapter.ListContainerModel(
                    false,
                    "0",
                    arrayListOf(
                        SettingsRow().apply {
                            brandingColor = ProfileRowType.CUSTOM
                            layoutResId = R.layout.branch_operations_card
                            bindContent = { baseViewHolder ->
                                bindUgiCard(
                                    this@BranchOperationsListActivity,
                                    baseViewHolder
                                )
                            }
                        }
                    ),
                    "",
                    null
                )
                ugiModel.sectionHeaderInvisible = true
                listContainers.add(ugiModel)
            }
            // The holder receives the activity and the containers in insertion order, so the card,
            // when present, comes last.
            listArgs =
                BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(ListHolderImpl(this@BranchOperationsListActivity), listContainers)
        }
    }

    /**
     * The title is always written. The explanation is hidden when it is null or empty, and
     * otherwise set to VISIBLE, so a holder hidden for an earlier row shows its text again.
     */
    private fun BaseRecyclerViewAdapter.ViewHolder.bindOperationRow(operationItem: BranchOperationsExtendedItemMobileOutput) {
        (AppConnectInternal.findViewById(this@bindOperationRow.itemView, R.id.profileTextTitle) as GBTextView).text = operationItem.operationName

        val profileTextExp = AppConnectInternal.findViewById(this@bindOperationRow.itemView, R.id.profileTextExplanation) as GBTextView
        if (operationItem.getOperationExplanation().isNullOrEmpty()) {
            profileTextExp.visibility = View.GONE
        } else {
            profileTextExp.text = operationItem.getOperationExplanation()
            profileTextExp.visibility = View.VISIBLE
        }
    }

    /**
     * Both helpers take the activity as a parameter: bindUgiCard uses it to resolve theme colors
     * and as the click target.
     */
    companion object {
        /**
         * Binds the UGI card. View ids come from both com.ralvara.iksdk.R and the app's R, so the card
         * layout must contain all of them.
         */
        internal fun bindUgiCard(
            activity: BranchOperationsListActivity,
            baseViewHolder: BaseRecyclerViewAdapter.ViewHolder
        ) {
            val itemView = baseViewHolder.itemView
            // The icon is looked up by an SDK id and the card by an app id, and each gets a fixed
            // drawable.
            DTYUtils.setImage(
                AppConnectInternal.findViewById(itemView, com.ralvara.iksdk.R.id.icon) as ImageView,
                R.drawable.ic_dty_ugi
            )
            (AppConnectInternal.findViewById(itemView, R.id.card) as View).setBackgroundResource(R.drawable.bg_dty_offer_white)

            // Texts come from the item view's resources, while colors are resolved through
            // ThemeColors against the activity.
            val titleTv = AppConnectInternal.findViewById(itemView, com.ralvara.iksdk.R.id.title) as GBTextView
            titleTv.text = itemView.resources.getString(R.string.branch_operations_card_ugi_title)
            titleTv.setTextColor(ThemeColors.resolve(activity, R.color.textPrimary))

            val descTv = AppConnectInternal.findViewById(itemView, R.id.description) as GBTextView
            descTv.text = itemView.resources.getString(R.string.branch_operations_card_ugi_description)
            descTv.setTextColor(ThemeColors.resolve(activity, R.color.textSecondary))

            // The button gets only its label; click handling is set on the whole item view below.
            val btnTv = AppConnectInternal.findViewById(itemView, R.id.button) as GBTextView
            btnTv.text = itemView.resources.getString(R.string.branch_operations_card_ugi_button)

            // A tap anywhere on the item view opens the UGI page.
            itemView.setOnClickListener { openUgiPage(activity) }
        }

        /**
         * Always goes to the fixed cs//ugi route, with no parameters.
         */
        internal fun openUgiPage(activity: BranchOperationsListActivity) {
            NavigationUtils.navigate("cs//ugi", activity)
        }
    }
}
