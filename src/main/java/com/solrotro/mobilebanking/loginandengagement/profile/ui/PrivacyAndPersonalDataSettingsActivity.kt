/*
 * Builds the privacy and personal data settings screen as a sectioned list. applySavedData creates
 * a header section and a section of tappable explanation rows, and filterVisibleRows drops any
 * hidden ones. It then wraps each non-empty section and assigns the result to listArgs. Each row
 * pairs a layout with a binder from the companion object, which fills its texts, and a click
 * action that opens a settings route. The ecological approvals row depends on the transaction hub
 * state.
 */
package com.solrotro.mobilebanking.loginandengagement.profile.ui

import android.widget.ImageView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.model.ProfileRowType
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity
import com.solrotro.pfm.enums.DynamicTransactionHubType
import app.core.AccountDetailNavigator
import app.core.AnalyticsTracker
import app.core.DynamicTransactionHubManager
import app.core.SettingsRow
import app.core.SettingsRowViewProvider
import java.lang.ref.WeakReference

class PrivacyAndPersonalDataSettingsActivity : SectionedSelectionListActivity() {

    /**
     * Rebuilds both sections from scratch on every call and replaces listArgs. Row visibility
     * reflects the hub state at the moment of the call.
     */
    override fun applySavedData(
        firstOutput: BaseOutputBean?,
        secondOutput: BaseOutputBean?
    ) {
        // The first section holds a single header row with an image, title and description, and it
        // has no click action. This row never sets showRow, so whether it survives filtering
        // depends on the SettingsRow default.
        val securityList = filterVisibleRows(
            SettingsRow().apply {
                rowType = ProfileRowType.CUSTOM
                layoutResId = R.layout.row_type_image_and_info
                viewBinder = SettingsRow.ViewBinder { _, holder -> bindPrivacyHeader(holder) }
            })

        // Second section: explanation rows sharing row_type_profile_explanation, kept in this
        // order. Each tap creates a fresh AccountDetailNavigator over a weak reference to this
        // activity and launches that row's route.
        val personalInfoList = filterVisibleRows(
            SettingsRow().apply {
                rowType = ProfileRowType.CUSTOM
                layoutResId = R.layout.row_type_profile_explanation
                viewBinder = SettingsRow.ViewBinder { _, holder -> bindPersonalDataUsage(this@PrivacyAndPersonalDataSettingsActivity, holder) }
                clickAction = SettingsRow.ClickAction {
                    AccountDetailNavigator(WeakReference(this@PrivacyAndPersonalDataSettingsActivity))
                        .launchServiceOrNavigate("cs//settings/personaldatausageinfo", null, true)
                }
            },
            SettingsRow().apply {
                rowType = ProfileRowType.CUSTOM
                layoutResId = R.layout.row_type_profile_explanation
                viewBinder = SettingsRow.ViewBinder { _, holder -> bindPrivacyPolicy(this@PrivacyAndPersonalDataSettingsActivity, holder) }
                clickAction = SettingsRow.ClickAction {
                    AccountDetailNavigator(WeakReference(this@PrivacyAndPersonalDataSettingsActivity))
                        .launchServiceOrNavigate("cs//settings/privacypolicyinfo", null, true)
                }
            },
            SettingsRow().apply {
                rowType = ProfileRowType.CUSTOM
                layoutResId = R.layout.row_type_profile_explanation
                viewBinder = SettingsRow.ViewBinder { _, holder -> bindSecurityTips(this@PrivacyAndPersonalDataSettingsActivity, holder) }
                clickAction = SettingsRow.ClickAction {
                    AccountDetailNavigator(WeakReference(this@PrivacyAndPersonalDataSettingsActivity))
                        .launchServiceOrNavigate("cs//settings/securitytipsinfo", null, true)
                }
            },
            SettingsRow().apply {
                rowType = ProfileRowType.CUSTOM
                // The ecological approvals row is shown only when the hub offers that transaction
                if (DynamicTransactionHubManager.instance == null) {
                    DynamicTransactionHubManager.instance = DynamicTransactionHubManager()
                }
                // Visibility is decided once, while the list is built. If getHubItem returns null
                // for EKOLOJIKTOGGLE, showRow is false, filterVisibleRows drops the row and the
                // section has one row fewer.
                showRow =
                    DynamicTransactionHubManager.instance!!.getHubItem(
                        DynamicTransactionHubType.EKOLOJIKTOGGLE
                    ) != null
                layoutResId = R.layout.row_type_profile_explanation
                viewBinder = SettingsRow.ViewBinder { _, holder -> bindEcologicalStatusApproval(this@PrivacyAndPersonalDataSettingsActivity, holder) }
                clickAction = SettingsRow.ClickAction {
                    // Unlike its sibling rows, this row records an analytics screen event and
                    // opens its route with launchPage, not launchServiceOrNavigate.
                    openEcologicalStatusApprovals(this@PrivacyAndPersonalDataSettingsActivity)
                }
            },
            SettingsRow().apply {
                rowType = ProfileRowType.CUSTOM
                layoutResId = R.layout.row_type_profile_explanation
                viewBinder = SettingsRow.ViewBinder { _, holder -> bindApplicationPermissions(this@PrivacyAndPersonalDataSettingsActivity, holder) }
                clickAction = SettingsRow.ClickAction {
                    AccountDetailNavigator(WeakReference(this@PrivacyAndPersonalDataSettingsActivity))
                        .launchServiceOrNavigate("cs//settings/applicationpermissionslist", null, true)
                }
            },
        )


        // Adds sections in a fixed order, header first and personal info second. An empty row list
        // produces no section at all.
        val listOfListContainerModels = ArrayList<BaseRecyclerViewAdapter.ListContainerModel>().apply models@{
            listOf(securityList, personalInfoList).forEach { rowList ->
                if (rowList.isNotEmpty()) {
                    add(
                        BaseRecyclerViewAdapter.ListContainerModel(
                            false,
                            "0",
                            rowList,
                            "",
                            null,
                            false
                        ).apply {
                            // The size is read before add runs, so only the first section added
                            // gets an invisible header. For example, if the header row is filtered
                            // out, the personal info section becomes first and its header is the
                            // one hidden.
                            sectionHeaderInvisible = this@models.size == 0
                        })
                }
            }
        }
        // Assigned only after both sections are complete. The view provider receives this activity
        // along with the section list.
        listArgs =
            BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(SettingsRowViewProvider(this), listOfListContainerModels)
    }

    companion object {
        /**
         * Fills the header row's image, title and description from fixed resources. The casts
         * throw if the inflated layout lacks these ids or uses other view types, so this binder
         * must stay paired with row_type_image_and_info.
         */
        fun bindPrivacyHeader(holder: BaseRecyclerViewAdapter.ViewHolder) {
            val imageView = holder.itemView.findViewById(R.id.privacy_and_personal_data_image) as ImageView
            imageView.setImageResource(R.drawable.privacy_and_personal_data_icon)
            val title =
                holder.itemView.findViewById(R.id.privacy_and_personal_data_image_title) as GBTextView
            title.setText(R.string.privacy_and_personal_data_info_title)
            val bodyDescription =
                holder.itemView.findViewById(R.id.privacy_and_personal_data_image_description) as GBTextView
            bodyDescription.setText(R.string.privacy_and_personal_data_info_detail)
        }

        /**
         * Each explanation binder expects profileTextTitle and profileTextExplanation to be
         * GBTextViews, as in row_type_profile_explanation. It resolves both texts through the
         * activity's string resources.
         */
        fun bindSecurityTips(
            activity: PrivacyAndPersonalDataSettingsActivity,
            holder: BaseRecyclerViewAdapter.ViewHolder
        ) {
            val titleTextView =
                holder.itemView.findViewById(R.id.profileTextTitle) as GBTextView
            val textViewExplanation =
                holder.itemView.findViewById(R.id.profileTextExplanation) as GBTextView
            titleTextView.text = activity.getString(R.string.security_tips)
            textViewExplanation.text = activity.getString(R.string.security_tips_explanation)
        }

        /**
         * Same lookup as bindSecurityTips, but with the privacy policy title and explanation
         * strings.
         */
        fun bindPrivacyPolicy(
            activity: PrivacyAndPersonalDataSettingsActivity,
            holder: BaseRecyclerViewAdapter.ViewHolder
        ) {
            val titleTextView =
                holder.itemView.findViewById(R.id.profileTextTitle) as GBTextView
            val textViewExplanation =
                holder.itemView.findViewById(R.id.profileTextExplanation) as GBTextView
            titleTextView.text = activity.getString(R.string.privacy_policy)
            textViewExplanation.text = activity.getString(R.string.privacy_policy_explanation)
        }

        /**
         * Text for the hub-dependent row. It runs only when that row survived filtering.
         */
        fun bindEcologicalStatusApproval(
            activity: PrivacyAndPersonalDataSettingsActivity,
            holder: BaseRecyclerViewAdapter.ViewHolder
        ) {
            val titleTextView =
                holder.itemView.findViewById(R.id.profileTextTitle) as GBTextView
            val textViewExplanation =
                holder.itemView.findViewById(R.id.profileTextExplanation) as GBTextView
            titleTextView.text = activity.getString(R.string.ecological_status_approval)
            textViewExplanation.text = activity.getString(R.string.ecological_status_approvals_explanation)
        }

        /**
         * Binds the first explanation row, whose tap opens personaldatausageinfo.
         */
        fun bindPersonalDataUsage(
            activity: PrivacyAndPersonalDataSettingsActivity,
            holder: BaseRecyclerViewAdapter.ViewHolder
        ) {
            val titleTextView =
                holder.itemView.findViewById(R.id.profileTextTitle) as GBTextView
            val textViewExplanation =
                holder.itemView.findViewById(R.id.profileTextExplanation) as GBTextView
            titleTextView.text = activity.getString(R.string.personal_data_usage)
            textViewExplanation.text = activity.getString(R.string.personal_data_usage_explanation)
        }

        /**
         * Binds the last explanation row, whose tap opens applicationpermissionslist.
         */
        fun bindApplicationPermissions(
            activity: PrivacyAndPersonalDataSettingsActivity,
            holder: BaseRecyclerViewAdapter.ViewHolder
        ) {
            val titleTextView =
                holder.itemView.findViewById(R.id.profileTextTitle) as GBTextView
            val textViewExplanation =
                holder.itemView.findViewById(R.id.profileTextExplanation) as GBTextView
            titleTextView.text = activity.getString(R.string.page_title_application_permissions_list)
            textViewExplanation.text = activity.getString(R.string.application_permissions_list_explanation)
        }

        fun openEcologicalStatusApprovals(activity: PrivacyAndPersonalDataSettingsActivity) {
            // The screen name joins the page name and the button name with " : ", and it is
            // recorded before navigation starts.
            AnalyticsTracker.trackScreen(
                activity, activity.getString(R.string.page_name_privacy_personal_data) + " : " +
                activity.getString(R.string.button_name_ecological_status_approvals)
            )
            // Opens the route through launchPage with an empty BaseGsonInput as its input.
            AccountDetailNavigator(WeakReference(activity)).launchPage(
                "cs//settings/ecologicalstatusapprovals",
                BaseGsonInput(),
                null
            )
        }

        // Keeps only the non-null rows that are marked to be shown
        private fun filterVisibleRows(vararg rows: SettingsRow?): List<SettingsRow> {

            // Nulls are removed before showRow is read, so a null argument is skipped instead of
            // failing. For example, rows with showRow true, false and true yield two rows in their
            // original order.
            return rows.filterNotNull().filter { it.showRow }
        }
    }
}
