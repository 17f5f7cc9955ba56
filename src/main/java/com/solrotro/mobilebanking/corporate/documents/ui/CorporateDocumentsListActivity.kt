/*
 * Shows a firm's documents as grouped sections in a recycler list, filtered by a date drop-down
 * and a status drop-down. applySavedData stores the first server response in output, and
 * createContentView reads it to fill both drop-downs and build the sections, so applySavedData
 * must run first. A change in either drop-down sends a new list request through fetchDocuments,
 * whose success handler replaces output and rebuilds the list. In expand mode a header toggle
 * writes the group's opened flag into output and rebuilds while keeping the scroll position. A row
 * tap routes by status code, and back opens the profile dashboard.
 */
package com.solrotro.mobilebanking.corporate.documents.ui

import app.core.AccountDetailNavigator
import app.core.EmptyStateModel
import app.core.IntValued
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.ProfileInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.DropDown
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.documents.data.input.CorporateDocumentDetailMobileInput
import com.solrotro.mobilebanking.corporate.documents.data.input.CorporateDocumentsListMobileInput
import com.solrotro.mobilebanking.corporate.documents.data.output.CorporateDocumentsListGroupContainer
import com.solrotro.mobilebanking.corporate.documents.data.output.CorporateDocumentsListGroupListItem
import com.solrotro.mobilebanking.corporate.documents.data.output.CorporateDocumentsListMobileOutput
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.documents.DocumentUpdateEntryMobileInput
import com.solrotro.pfm.output.documents.DocumentListSelectedItemInfoOutput
import com.solrotro.pfm.output.documents.DocumentsListGroupListItem
import java.lang.ref.WeakReference
import app.core.CorporateDocumentsListService
import app.core.SectionedAdapter
import app.core.SessionManager
import com.solrotro.android.dialog.ComboItem
import com.solrotro.pfm.output.common.ComboOutputData
import common.ListItemViewProvider

/**
 * The firm's documents (cs//corporate/profile/documents/list), in groups that open and close when
 * the server sends the EXPAND view type; the date and status drop-downs reload the list. A tap on an
 * approved or waiting document opens its detail, on a pending one its update entry.
 */
class CorporateDocumentsListActivity : SectionedSelectionListActivity(), SectionedAdapter.ItemOptionsListener, SectionedAdapter.ItemEventListener {

    /**
     * Latest list response and the only source the section builder, header binder and empty state
     * read; the groups' opened flags live on its objects.
     */
    private lateinit var output: CorporateDocumentsListMobileOutput
    /**
     * Read by fetchDocuments on every selection, so both must be assigned in createContentView
     * before any selection event can arrive.
     */
    private lateinit var dateDropDown: DropDown
    private lateinit var statusDropDown: DropDown

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_CORPORATE_DOCUMENTS as IntValued
    }

    override fun applySavedData(response: BaseOutputBean?, secondResponse: BaseOutputBean?) {
        // A null or differently typed response throws here.
        output = response as CorporateDocumentsListMobileOutput
    }

    override fun createContentView(): View {
        contentView = LayoutInflater.from(this).inflate(
            R.layout.activity_content_corporate_documents_list,
            null,
            false
        ) as ViewGroup

        dateDropDown = contentView.findViewById(R.id.dateDropDown)
        statusDropDown = contentView.findViewById(R.id.statusDropDown)

        val dateData = toDropDownItems(output.dateOptionsList)
        val statusData = toDropDownItems(output.statusList)

        val dateDropDown = contentView.findViewById<DropDown>(R.id.dateDropDown)
        dateDropDown.setData(dateData)
        dateDropDown.setOnItemSelectedListener(DateSelectedListener(this))

        val statusDropDown = contentView.findViewById<DropDown>(R.id.statusDropDown)
        statusDropDown.setData(statusData)
        statusDropDown.setOnItemSelectedListener(StatusSelectedListener(this))

        // Needs contentView and both drop-downs set above, because the first sections are built
        // from the saved response.
        refreshSections()

        return contentView
    }

    private fun refreshSections() {
        // In expand mode a closed group keeps its header though it has no rows, and every header
        // opens and closes its group.
        keepEmptySections = isExpandMode().also { collapsible = it }

        // Sections are rebuilt from the current output on every refresh, never patched in place.
        listArgs = RecyclerViewListCustomArgs(ListItemViewProvider(), buildSections())

        // Setup and binding run again on every refresh, after drop-down reloads and header toggles
        // as well as at creation.
        setupRecyclerView(contentView as ViewGroup)
        bindList(contentView as ViewGroup, listArgs, true)
        // The headers' open/closed icons follow each group's expanded flag as the adapter binds
        // them (iconImageView, getIconViewId).
    }

    private fun toDropDownItems(options: List<ComboOutputData>?): List<ComboItem> {
        // Keeps the server order and each option's selected flag; no options give an empty
        // drop-down.
        val items = ArrayList<ComboItem>()
        // A null options list gives an empty item list rather than an error.
        options?.forEach { items.add(ComboItem(it.displayName, it.displayValue, it.isSelected())) }
        return items
    }

    override fun getContentConfig(): EmptyStateModel {
        // Empty state shows when the container is null, its group list is null (isEmpty gives
        // null, so the elvis yields true), or the list has no groups.
        return EmptyStateModel(
            output.container == null || output.container.groupContainerList?.isEmpty() ?: true,
            R.string.no_data_text,
            R.drawable.no_data_accounts,
            false
        )
    }

    /**
     * One section per group, in server order. Example: in expand mode, with group A opened holding
     * 3 items and group B closed holding 2, sections get 3 and 0 rows, with expanded true and
     * false. Outside expand mode both keep all their rows, and neither is expandable.
     */
    private fun buildSections(): ArrayList<ListContainerModel> {
        val isExpandable = isExpandMode()
        val isExpandMode = isExpandMode()
        val container = output.container
        val sections = ArrayList<ListContainerModel>()

        // A null group list yields no sections, which matches the empty state chosen in
        // getContentConfig.
        if (container.groupContainerList != null) {
            for (section in container.groupContainerList!!) {
                val items = if (isExpandMode && !section.opened) ArrayList<CorporateDocumentsListGroupListItem>() else section.itemList

                val listContainerModel =
                    ListContainerModel(false, "", items, "")
                listContainerModel.sectionHeader = section.title.uppercase(java.util.Locale.getDefault())
                listContainerModel.sectionHeaderInvisible = false
                listContainerModel.mExpandableSection = isExpandable
                listContainerModel.expanded = isExpandable && section.opened

                sections.add(listContainerModel)
            }
        }

        return sections
    }

    override fun onBackPressed() {
        // Back does not call super; it opens the profile list with dashboard initialization and
        // the session's customer name, finishing this screen once that succeeds.
        val p = ProfileInitializationParameters()
        p.initializationType = ProfileInitializationParameters.ProfileInitializationType.DASHBOARD
        p.customerName = SessionManager.getInstance().currentUserInfo.userCustomerName
        AccountDetailNavigator(WeakReference(this)).apply { finishAfterSuccess = true }
            .launchServiceOrNavigate("cs//profile/list", p, true)
    }

    override fun onItemClick(v: View, position: Int, count: Int, viewType: Int) {
        super.onItemClick(v, position, count, viewType)
        // selectedObject is read only after super.onItemClick has run for the tapped row.
        onItemClicked(selectedObject as CorporateDocumentsListGroupListItem?)
    }

    private fun onItemClicked(item: CorporateDocumentsListGroupListItem?) {

        // A disabled row only shows a warning, using the server's disabled message or the generic
        // server error text when that message is null.
        if (item!!.disabled) {
            showInfoDialog(
                resources.getString(R.string.warning),
                output.container.disabledDocumentMessage ?: resources.getString(
                    R.string.server_err
                )
            )
            return
        }

        // Codes are compared exactly and case-sensitively; any other status, such as one outside
        // these three values, leaves the tap without effect.
        if (item.statusCode.equals("APPROVED") || item.statusCode.equals("WAITING")) {
            val detailInput = CorporateDocumentDetailMobileInput()
            detailInput.documentItemValue = item.itemValue
            detailInput.processStatusCode = item.statusCode
            AccountDetailNavigator(WeakReference(this))
                .launchServiceAndFinish("cs//corporate/profile/documents/list/detail", detailInput, null)
            return
        }
        if (item.statusCode.equals("PENDING")) {
            // The pending route needs the row to be a DocumentsListGroupListItem as well;
            // otherwise this cast throws.
            val docItem = item as DocumentsListGroupListItem
            val input = DocumentUpdateEntryMobileInput()
            input.documentItemValue = docItem.itemValue
            val selectedItemInfo = DocumentListSelectedItemInfoOutput()
            // Tells the update entry whether an investment document exists, passed as the launch's
            // second data argument.
            selectedItemInfo.investmentDocumentData = docItem.investmentDocumentExist
            AccountDetailNavigator(WeakReference(this))
                .launchServiceAndFinish(
                    "cs//corporate/profile/documents/update/entry",
                    input,
                    selectedItemInfo
                )
            return
        }
    }

    override fun bindGroupView(context: Context?, sectionView: View?, sectionIndex: Int) {
        // The header view must not be null; the title is written only when a group exists at that
        // index.
        val typedSectionView = AppConnectInternal.findViewById(sectionView!!, R.id.titleTextView) as GBTextView
        val container = getGroupContainer(sectionIndex)
        if (container != null) {
            typedSectionView.text = container.title
        }
    }

    private fun getGroupContainer(index: Int): CorporateDocumentsListGroupContainer? {
        var container: CorporateDocumentsListGroupContainer? = null
        val groupContainerList = output.container.groupContainerList
        if (groupContainerList != null) {
            // The index is not range-checked, so one past the list's end throws.
            container = groupContainerList[index]
        }
        return container
    }

    override fun onSectionExpandedChanged(
        view: View?,
        itemIndex: Int,
        sectionIndex: Int,
        itemViewType: Int,
        expanded: Boolean
    ) {
        // Toggles are ignored outside expand mode, where every group's rows are already shown.
        if (isExpandMode()) {
            val container = getGroupContainer(sectionIndex)!!
            // Writing onto the group in output is what lets buildSections hide or show its rows on
            // the rebuild below.
            container.opened = expanded

            // The layout manager's state is saved before rebuilding and restored after, so the
            // list keeps its scroll position when the sections are rebound.
            val state = recyclerView.layoutManager!!.onSaveInstanceState()
            refreshSections()
            recyclerView.layoutManager!!.onRestoreInstanceState(state)
        }
    }

    private fun isExpandMode(): Boolean {
        // Matches case-insensitively, so "expand" counts too; a null view type is not expand mode.
        return "EXPAND".equals(output.container.viewType, ignoreCase = true)
    }

    // The headers' open/closed icon.
    override fun getExpandIconResId(): Int {
        return R.id.iconImageView
    }

    // The group header layout.
    override fun getLayoutId(): Int {
        return R.layout.row_type_corporate_documents_list_section_view
    }

    /**
     * Holds the activity strongly and reloads on any date selection; StatusSelectedListener below
     * behaves the same for status.
     */
    private class DateSelectedListener(private val activity: CorporateDocumentsListActivity) :
        AdapterView.OnItemSelectedListener {

        override fun onNothingSelected(parent: AdapterView<*>) {

        }

        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            fetchDocuments(activity)
        }
    }

    private class StatusSelectedListener(private val activity: CorporateDocumentsListActivity) :
        AdapterView.OnItemSelectedListener {

        override fun onNothingSelected(parent: AdapterView<*>) {

        }

        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            fetchDocuments(activity)
        }
    }

    companion object {

        /**
         * Both drop-downs' current display values are sent together, so changing one keeps the
         * other's filter. Failures use the launcher's default error handling.
         */
        private fun fetchDocuments(activity: CorporateDocumentsListActivity) {

            val input = CorporateDocumentsListMobileInput(
                activity.dateDropDown.getSelectedItem().displayValue,
                activity.statusDropDown.getSelectedItem().displayValue
            )
            ServiceLauncher(WeakReference(activity)).launch(
                input, CorporateDocumentsListService(),
                { response -> onSuccess(activity, response) },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }

        private fun onSuccess(activity: CorporateDocumentsListActivity, response: BaseOutputBean) {
            // Replaces the whole response, so group opened flags come from the new data; the
            // drop-downs keep their items and are not refilled.
            activity.output = response as CorporateDocumentsListMobileOutput
            activity.refreshSections()
        }
    }
}
