/*
 * Builds a one-section selection list of QR actions and opens the flow for the tapped action.
 * applySavedData fills mediaItems with withdrawal/deposit, then pay-with-QR only when the session
 * user allows it, then send-money. onItemClick maps a tap back to an item by its display text.
 * Withdrawal navigates at once, while the other two go through openQrFlow, which requests camera
 * permission with code 101. If the camera is already granted, openQrFlow navigates itself;
 * otherwise onPermissionResult picks the flow from payWithQrSelected, which must be set before
 * openQrFlow runs.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.ContextUtils

import app.core.IntValued
import android.view.View
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity
import com.solrotro.pfm.constants.HowToType
import app.core.SessionManager
import app.core.AccountDetailNavigator
import common.PermissionRequester
import androidx.core.content.ContextCompat
import common.ListItemViewProvider
import java.lang.ref.WeakReference
import android.view.ViewGroup

class TransactionQRHubActivity : SectionedSelectionListActivity(),
    PermissionRequester.ResultListener, PermissionRequester.MessageProvider {

    /**
     * Holds the list rows in display order. onItemClick reads it by position, so its order must
     * match the adapter's section.
     */
    private val mediaItems: ArrayList<QrHubItem> =
        ArrayList<QrHubItem>()

    // Set when the pay-with-QR item started the camera permission request.
    private var payWithQrSelected = false

    override fun applySavedData(
        output: BaseOutputBean?,
        secondOutput: BaseOutputBean?
    ) {
        super.applySavedData(output, secondOutput)

        val sectionGroups =
            ArrayList<BaseRecyclerViewAdapter.ListContainerModel>()
        // Emptied first so a repeated call rebuilds the list instead of appending duplicate rows.
        mediaItems.clear()

        val withdrawal_depositItem = QrHubItem(getString(R.string.activity_title_qr_withdrawal_deposit))
        mediaItems.add(withdrawal_depositItem)

        // Shown only when shopping with QR is enabled. A corporate user also needs
        // shoppingWithQrEnabledForCorporate, while a non-corporate user needs only the first flag.
        if (SessionManager.getInstance() != null &&
            SessionManager.getInstance().currentUserInfo != null &&
            SessionManager.getInstance().currentUserInfo.isShoppingWithQrEnabled &&
            ( !SessionManager.getInstance().currentUserInfo.corporate || SessionManager.getInstance().currentUserInfo.shoppingWithQrEnabledForCorporate)
        ) {
            val pay_with_qrItem = QrHubItem(getString(R.string.activity_title_pay_with_qr))
            mediaItems.add(pay_with_qrItem)
        }

        val send_money_with_qrItem = QrHubItem(getString(R.string.send_money_with_tr_qr))
        mediaItems.add(send_money_with_qrItem)

        val sectionGroupTitles = BaseRecyclerViewAdapter.ListContainerModel(
            false,
            "",
            mediaItems,
            "",
             null,
            true
        )

        // This is 3 when pay-with-QR is shown and 2 when it is hidden.
        sectionGroupTitles.itemSize = mediaItems.size
        sectionGroups.add(sectionGroupTitles)

        // The single section and ListItemViewProvider become the arguments the base list activity
        // renders from.
        this.listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(ListItemViewProvider(), sectionGroups)
    }

    override fun createContentView(): View {
        rootView =
            layoutInflater.inflate(R.layout.content_transaction_qr_list_layout, null) as ViewGroup
        setupRecyclerView(rootView)

        return rootView
    }

    /**
     * Opens the flow that belongs to the tapped list item.
     */
    override fun onItemClick(
        caller: View,
        positionInTotalList: Int,
        groupPosition: Int,
        childPosition: Int
    ) {
        super.onItemClick(caller, positionInTotalList, groupPosition, childPosition)

        // Cleared on every tap so an earlier pay-with-QR tap cannot steer a later permission
        // result to the shopping flow.
        payWithQrSelected = false

        // The list index is positionInTotalList minus one, and the item is identified by text. For
        // example, with pay-with-QR hidden, position 2 gives index 1, which is send-money.
        if (mediaItems[positionInTotalList -1].text.equals(getString(R.string.activity_title_qr_withdrawal_deposit))) {
            val baseActivity =
                ContextUtils.getActivity(this) as BaseActivity
            AccountDetailNavigator( WeakReference(baseActivity))
                .launchServiceOrNavigate("cs//paramatik/withdrawmoney/entry", null, true)
            return;
        }
        else if (mediaItems[positionInTotalList -1].text.equals(getString(R.string.activity_title_pay_with_qr))) {
            // Must be set before openQrFlow so onPermissionResult can tell the two camera flows
            // apart.
            payWithQrSelected = true
            openQrFlow(mediaItems[positionInTotalList -1].text)
        }
        else if (mediaItems[positionInTotalList -1].text.equals(getString(R.string.send_money_with_tr_qr))) {
            openQrFlow(mediaItems[positionInTotalList -1].text)
        }
        return
    }

    override fun getHowToType(): IntValued? {
        return HowToType.HOW_TO_TYPE_NONE
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.activity_title_qr_operations)
    }

    private fun openQrFlow(value: String) {
        // The request is issued on every call with code 101, which onPermissionResult checks.
        PermissionRequester.request(
            this, 101
        )

        // 0 is PackageManager.PERMISSION_GRANTED. When it is not granted, nothing happens here and
        // navigation waits for onPermissionResult.
        if (ContextCompat.checkSelfPermission(
                baseContext,
                "android.permission.CAMERA"
            ) == 0
        ) {

            // A value matching neither string falls through without navigating.
            if (value.equals(getString(R.string.send_money_with_tr_qr))) {
                val baseActivity =
                    ContextUtils.getActivity(this) as BaseActivity
                AccountDetailNavigator( WeakReference(baseActivity))
                    .launchServiceOrNavigate("cs//trqrcode/scanner", null, true)
                return
            }
            else if (value.equals(getString(R.string.activity_title_pay_with_qr))) {
                val baseActivity =
                    ContextUtils.getActivity(this) as BaseActivity
                AccountDetailNavigator( WeakReference(baseActivity))
                    .launchServiceOrNavigate("cs//application/shoppingpaymentqr/parse", null, true)
                return
            }

        }
    }


    /**
     * The same camera error message is returned for any request code.
     */
    override fun getPermissionErrorMessage(requestCode: Int): Int {
        return R.string.qr_code_camera_error
    }

    override fun onPermissionResult(
        requestCode: Int,
        granted: Boolean
    ) {
        // 101 is the request code passed in openQrFlow.
        if (101 == requestCode && granted) {
            // Any granted result without the flag opens the transfer scanner; in this file, only
            // send-money reaches openQrFlow without setting it.
            if (payWithQrSelected) {
                val baseActivity =
                    ContextUtils.getActivity(this) as BaseActivity
                AccountDetailNavigator( WeakReference(baseActivity))
                    .launchServiceOrNavigate("cs//application/shoppingpaymentqr/parse", null, true)
                return
            }
            else {
                val baseActivity =
                    ContextUtils.getActivity(this) as BaseActivity
                AccountDetailNavigator( WeakReference(baseActivity))
                    .launchServiceOrNavigate("cs//trqrcode/scanner", null, true)
                return
            }
        }
    }

    /**
     * Only text is exposed, and it is both the row label and the key onItemClick matches on.
     */
    class QrHubItem(text: String = "", textData: String = "") {
        private var id = 0

        @JvmField
        var text: String = text
        private var iconRes = 0
        private var textData: String = textData
    }

}
