/*
 * Builds a one-section list of a customer's registered transfer identifiers (phone, user
 * identifier, email, vkn, passport) from saved page output, shows a two-row header and optional
 * info text above it, and opens a detail service for the tapped row. applySavedData must run
 * before createContentView and onItemClick, because both read the lateinit pageData and
 * kolasOpenListOutput it assigns. A tapped row is matched to its service by comparing the row
 * label with the labels in the transfer output. Back press returns to a current account's details
 * when a session flag is present, otherwise it follows the default behaviour.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.ContextUtils

import app.core.AccountDetailNavigator
import app.core.IntValued
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.MyAccountDetailsMobilePageOutput
import com.solrotro.android.widget.IdentityHeaderView
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.adapter.moneytransfer.KolasDefinitionPageData
import com.solrotro.mobilebanking.moneytransfer.model.KolasDefinitionEmailInput
import com.solrotro.mobilebanking.moneytransfer.model.KolasDefinitionPhoneInput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.accountsandproducts.AccountDetailMobileInput
import com.solrotro.pfm.output.accountsandproducts.KolasDefinitionOpenListOutput
import com.solrotro.pfm.output.accountsandproducts.KolasTransferListMobileOutput
import com.solrotro.pfm.output.accountsandproducts.KolasTransferMobilePageOutput
import java.lang.ref.WeakReference
import java.math.BigDecimal
import app.core.SessionStore
import common.ListItemViewProvider
import app.core.SessionManager

class KolasTransferListActivity : SectionedSelectionListActivity() {

    /**
     * Session key checked in onBackPressed; only its presence matters, not its value.
     */
    private val FROM_CURRENT_ACCOUNT_OPEN_OK = "FROM_CURRENT_ACCOUNT_OPEN_OK"

    /**
     * Rows shown in the list, in display order; onItemClick indexes into this same list, so the
     * two must stay in step.
     */
    private val items = ArrayList<ListItem>()
    lateinit var pageData : KolasDefinitionPageData
    /**
     * Assigned only when the page was opened with a KolasTransferMobilePageOutput; onBackPressed
     * reads it whenever the session flag is set.
     */
    lateinit var outputFromNotification : KolasTransferMobilePageOutput
    lateinit var kolasOpenListOutput : KolasDefinitionOpenListOutput

    /**
     * text holds the row label used for click matching, textData the shown value or the no-record
     * message.
     */
    class ListItem (var text: String = "", var textData: String = "")

    override fun applySavedData(output: BaseOutputBean?, pageOutput: BaseOutputBean?) {
        super.applySavedData(output, pageOutput)

        /**
         * A non-null output is cast unconditionally, so any other output type throws
         * ClassCastException here.
         */
        output?.let {
            kolasOpenListOutput = it as KolasDefinitionOpenListOutput
        }

        /**
         * Either page output shape ends as a KolasDefinitionPageData; for the transfer output,
         * only its transfer data and header are copied into a fresh instance.
         */
        if (pageOutput is KolasDefinitionPageData) {
            pageData = pageOutput
        } else if (pageOutput is KolasTransferMobilePageOutput) {
            outputFromNotification = pageOutput
            pageData = KolasDefinitionPageData()
            pageData.myAccount.kolasTransferMobileOutput = outputFromNotification.kolasTransferMobileOutput
            pageData.myAccount.headerData = outputFromNotification.headerData
        }

        val containerList = ArrayList<ListContainerModel>()
        /**
         * Cleared so a repeated call does not append a second copy of every row.
         */
        items.clear()
        pageData.myAccount.kolasTransferMobileOutput?.let {
            addListItem(it.phoneNumberList, it.phoneNumberLbl)
            // Corporate users get no user identifier or passport rows, so at most three rows
            // instead of five.
            if(!SessionManager.getInstance().currentUserInfo.corporate)
                addItem(it.userIdentifier, it.userIdentifierLbl)
            addListItem(it.emailAddressList, it.emailAddressLbl)
            addItem(it.vkn, it.vknLbl)
            if(!SessionManager.getInstance().currentUserInfo.corporate)
                addItem(it.passportNumber, it.passportNumberLbl)
        }
        /**
         * The container list reads items directly, so the rows built above feed the list that
         * onItemClick later indexes.
         */
        val container1 = ListContainerModel(false, "", items, "", null, true)
        container1.itemSize = items.size
        containerList.add(container1)

        listArgs = RecyclerViewListCustomArgs(ListItemViewProvider(), containerList)
    }

    override fun onBackPressed() {
        // Opened from the current account page: go back to that account's details
        if (SessionStore.get(FROM_CURRENT_ACCOUNT_OPEN_OK) != null) {
            // Expects firstRowLeft as branch and account separated by "-"; e.g. "1234 - 5678901"
            // gives branch "1234" and account "5678901". With no "-" the index 1 access throws,
            // and a non-numeric part makes BigDecimal throw.
            val accNumSplitted = outputFromNotification.headerData.firstRowLeft.split("-")
            val branchNum = accNumSplitted[0].trim()
            val accountNum = accNumSplitted[1].trim()
            val currentAccountDetailMobileInput = AccountDetailMobileInput().apply {
                this.branchNum = BigDecimal(branchNum)
                this.accountNum = BigDecimal(accountNum)
            }
            val currentAccountPageParams = MyAccountDetailsMobilePageOutput().apply {
                this.branchStr = branchNum
                this.branchNum = BigDecimal(branchNum)
                this.accountStr = accountNum
                this.accountNum = BigDecimal(accountNum)
            }
            // Marker put into the session before navigating to the account details page.
            SessionStore.put("FROM_KOLAS_TRANSFER_LIST_PAGE", "Y")
            // CLEAR_TOP with SINGLE_TOP reuses an account details activity already on the back
            // stack and removes the activities above it instead of stacking a new copy.
            AccountDetailNavigator(WeakReference(this)).apply { intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP }.launchServiceAndFinish(
                "cs//acandpr/accountdetails",
                currentAccountDetailMobileInput,
                currentAccountPageParams
            )
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun createContentView(): View {
        // rootView is assigned before setupRecyclerView so the list is bound inside this layout.
        rootView = layoutInflater.inflate(R.layout.content_kolas_transfer_list_layout, null) as ViewGroup

        // Bind header data
        val indentityHeaderView = rootView.findViewById<View>(R.id.identityHeader) as IdentityHeaderView
        val dataList = ArrayList<IdentityHeaderView.IdentityHeaderBean>()
        indentityHeaderView.visibility = View.VISIBLE

        // set first row of data
        var col1Item1 = pageData.myAccount.headerData.firstRowLeft
        var col2Item1 = pageData.myAccount.headerData.firstRowRight
        // Each header bean pairs a left and a right column value for one row.
        dataList.add(indentityHeaderView.IdentityHeaderBean(col1Item1, col2Item1))

        // set second row of data
        col1Item1 = pageData.myAccount.headerData.secondRowLeft
        col2Item1 = pageData.myAccount.headerData.secondRowRight
        dataList.add(indentityHeaderView.IdentityHeaderBean(col1Item1, col2Item1))

        indentityHeaderView.populateRows(dataList)

        //Set information layout
        val informationLayout = rootView.findViewById<View>(R.id.informationLayout) as TextView
        // The info block stays in its layout default state unless infoText is non-null.
        kolasOpenListOutput.infoText?.let {
            (rootView.findViewById<View>(R.id.information) as LinearLayout).visibility = View.VISIBLE
            informationLayout.text = kolasOpenListOutput.infoText
        }

        setupRecyclerView(rootView)

        return rootView
    }

    private fun addListItem(outputList : List<KolasTransferListMobileOutput>?, columnText : String) {
        // Null and empty lists both produce a row with the no-record text, so the label stays
        // clickable.
        if(outputList.isNullOrEmpty()){
            val textInfo = resources.getString(R.string.kolas_transfer_no_available_record)
            items.add(ListItem(columnText, textInfo))
        } else {
            // Only the first list entry is shown; if its formatted value is null, no row is added
            // at all.
            outputList[0].addressValueFormatted?.let { items.add(ListItem(columnText, it)) }
        }
    }

    private fun addItem(output : KolasTransferListMobileOutput?, columnText : String) {
        // A missing single value shows the no-record text; a present value with a null formatted
        // value adds no row.
        if(output == null){
            val textInfo = resources.getString(R.string.kolas_transfer_no_available_record)
            items.add(ListItem(columnText, textInfo))
        } else {
            output.addressValueFormatted?.let { items.add(ListItem(columnText, it)) }
        }
    }

    override fun onItemClick(caller: View, position: Int, sectionId: Int, rowId: Int) {
        super.onItemClick(caller, position, sectionId, rowId)
        // position is shifted down by one before indexing items, so position 1 selects the first
        // row and position 0 would give index -1.
        val positionItem = position - 1

        // Selection goes by label text, not index, so it works whichever optional rows were
        // skipped; if two labels are equal, the first matching branch below wins.
        val columnName = items.get(positionItem).text

        if(columnName == pageData.myAccount.kolasTransferMobileOutput.phoneNumberLbl) {
            val selectedPhoneNumber = KolasDefinitionPhoneInput()
            // With no phone numbers the input is sent with phoneNumber unset; otherwise the first
            // entry's raw addressValue is used, not the formatted text shown in the row.
            if(!pageData.myAccount.kolasTransferMobileOutput.phoneNumberList.isNullOrEmpty()){
                selectedPhoneNumber.phoneNumber = pageData.myAccount.kolasTransferMobileOutput.phoneNumberList.get(0).addressValue
            }

            val activity = ContextUtils.getActivity(this) as BaseActivity
            AccountDetailNavigator(WeakReference(activity)).launchServiceAndFinish("cs//kolas/definition/list/phone/detail", selectedPhoneNumber, pageData)

        } else if(columnName == pageData.myAccount.kolasTransferMobileOutput.userIdentifierLbl) {

            val activity = ContextUtils.getActivity(this) as BaseActivity
            // Identifier, vkn and passport details receive only pageData, with no separate
            // selected-value input.
            AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//kolas/definition/list/identifier/detail", pageData, true)

        } else if(columnName == pageData.myAccount.kolasTransferMobileOutput.emailAddressLbl) {
            val selectedEmail = KolasDefinitionEmailInput()
            // Same rule as phone: only the first email's raw addressValue is sent, and nothing is
            // set when the list is empty.
            if(!pageData.myAccount.kolasTransferMobileOutput.emailAddressList.isNullOrEmpty()){
                selectedEmail.emailAddress = pageData.myAccount.kolasTransferMobileOutput.emailAddressList.get(0).addressValue
            }

            val activity = ContextUtils.getActivity(this) as BaseActivity
            AccountDetailNavigator(WeakReference(activity)).launchServiceAndFinish("cs//kolas/definition/list/email/detail", selectedEmail, pageData)

        } else if(columnName == pageData.myAccount.kolasTransferMobileOutput.vknLbl) {
            val activity = ContextUtils.getActivity(this) as BaseActivity
            AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//kolas/definition/list/vkn/detail", pageData, true)

        } else if(columnName == pageData.myAccount.kolasTransferMobileOutput.passportNumberLbl) {
            val activity = ContextUtils.getActivity(this) as BaseActivity
            AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//kolas/definition/list/passport/detail", pageData, true)

        }

    }

    /**
     * Title shown when no other title is supplied.
     */
    override fun getDefaultTitle(): String = resources.getString(R.string.kolas_transfer_definition)

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_KOLAS_TRANSFER_DEFINITION
}
