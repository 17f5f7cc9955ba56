/*
 * Shows a borderless bottom sheet of ways to start a transfer to a new payee: a three-column grid
 * for IBAN, account number and QR code, and a vertical list for phone, tax number, identity
 * number, email, passport and transfer-to-name. Every item's action lambda passes the fragment to
 * one of the companion functions. Each function wraps the host activity in a WeakReference for
 * AccountDetailNavigator, starts the screen at a fixed path and dismisses the sheet. The five
 * identifier-based list items share openKolasEntry, which differs only in the enum constant and
 * path it passes.
 */
package com.solrotro.pfm.fragments.transhub

import android.Manifest.permission
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferToKolasEntryPageInitializationParameters
import com.solrotro.cepsubesi.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solrotro.pfm.activity.base.BaseActivity
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import com.solrotro.cepsubesi.databinding.FragmentMoneyTransferNewPayeeBottomSheetBinding
import common.QuickActionAdapter
import common.QuickActionInput
import common.QuickActionItem
import common.ListItemInput
import common.PermissionRequester

class MoneyTransferNewPayeeBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; onViewCreated reads it afterwards, and reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMoneyTransferNewPayeeBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the standard dialog frame, so the sheet's look comes from the given
        // theme.
        setStyle(
            STYLE_NO_FRAME,
            R.style.MoneyTransferNewPayeeDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and ignores the passed inflater and
        // container, so the root is not attached to any parent here.
        binding = FragmentMoneyTransferNewPayeeBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.quickActionsRecycler) {
            // Three columns and three items, so the grid is a single row.
            layoutManager = GridLayoutManager(context, 3)
            // Named arguments here, positional ones in the list below; both lists use the same
            // adapter class and differ in the input object passed.
            adapter = QuickActionAdapter(
                context = context, input = QuickActionInput(),
                quickActionItems = arrayListOf(
                    QuickActionItem(
                        R.string.Money_Transfer_List_New_IBAN,
                        R.drawable.ic_money_transfer_iban,
                        action = {
                            openWithIban(this@MoneyTransferNewPayeeBottomSheetFragment)
                        }),
                    QuickActionItem(
                        R.string.Money_Transfer_List_New_Account_Number,
                        R.drawable.ic_money_transfer_account_no,
                        action = {
                            openWithAccount(this@MoneyTransferNewPayeeBottomSheetFragment)
                        }),
                    QuickActionItem(
                        R.string.Money_Transfer_List_New_QR,
                        R.drawable.ic_money_transfer_qr,
                        action = {
                            openQrScanner(this@MoneyTransferNewPayeeBottomSheetFragment)
                        }),
                )
            )
        }

        with(binding.listRecycler) {
            layoutManager = LinearLayoutManager(context)
            // The arguments follow the order context, input, items.
            adapter = QuickActionAdapter(
                context, ListItemInput(), arrayListOf(
                    QuickActionItem(
                        title = R.string.kolas_mt_phone,
                        imageId = R.drawable.ic_money_transfer_phone,
                        action = {
                            openKolasEntry(
                                this@MoneyTransferNewPayeeBottomSheetFragment,
                                MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER,
                                "cs//mntr/kolas/phone/entry"
                            )
                        }),
                    QuickActionItem(
                        title = R.string.kolas_mt_vk,
                        imageId = R.drawable.ic_money_transfer_vkn,
                        action = {
                            openKolasEntry(
                                this@MoneyTransferNewPayeeBottomSheetFragment,
                                MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER,
                                "cs//mntr/kolas/vkn/entry"
                            )
                        }),
                    QuickActionItem(
                        R.string.kolas_mt_tc, R.drawable.ic_money_transfer_identity_no, action = {
                            openKolasEntry(
                                this@MoneyTransferNewPayeeBottomSheetFragment,
                                MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER,
                                "cs//mntr/kolas/tckn/entry"
                            )
                        }),
                    QuickActionItem(
                        R.string.kolas_mt_email,
                        R.drawable.ic_money_transfer_email,
                        action = {
                            openKolasEntry(
                                this@MoneyTransferNewPayeeBottomSheetFragment,
                                MoneyTransferToKolasTrasferTypeEnum.EMAIL,
                                "cs//mntr/kolas/email/entry"
                            )
                        }),
                    QuickActionItem(
                        R.string.kolas_mt_passport, R.drawable.ic_money_transfer_passport_no,
                        action = {
                            openKolasEntry(
                                this@MoneyTransferNewPayeeBottomSheetFragment,
                                MoneyTransferToKolasTrasferTypeEnum.PASSPORT,
                                "cs//mntr/kolas/passport/entry"
                            )
                        }),
                    QuickActionItem(
                        R.string.activity_title_money_transfer_via_name_confirm,
                        R.drawable.ic_money_transfer_to_name,
                        action = {
                            openToName(this@MoneyTransferNewPayeeBottomSheetFragment)
                        })
                )
            )
        }
    }

    companion object {
        /**
         * Dismisses before anything else, so the sheet closes even when the scanner is not opened.
         * The activity!! calls throw NullPointerException if the fragment is no longer attached to
         * an activity.
         */
        fun openQrScanner(fragment: MoneyTransferNewPayeeBottomSheetFragment) {
            fragment.dismiss()

            // Request code 101 is passed with the permission request. The check below runs right
            // after this call, using the permission state at that moment.
            PermissionRequester.request(fragment.activity!!, 101)
            // The scanner only opens when camera access is already granted
            if (ContextCompat.checkSelfPermission(
                    fragment.activity!!.baseContext,
                    permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The cast then !! throws ClassCastException if the host is not a BaseActivity and
                // NullPointerException if it is null. The final true flag is passed through to
                // launchServiceOrNavigate unchanged.
                AccountDetailNavigator(WeakReference((fragment.activity as BaseActivity?)!!))
                    .launchServiceOrNavigate("cs//trqrcode/scanner", null, true)
            }
        }

        /**
         * Used by all five identifier list items; csPath selects the entry screen and transferType
         * is put into its initialization parameters. Unlike the other functions, this one has no
         * !!, so a null activity reaches the WeakReference instead of throwing here.
         */
        fun openKolasEntry(
            fragment: MoneyTransferNewPayeeBottomSheetFragment,
            transferType: MoneyTransferToKolasTrasferTypeEnum,
            csPath: String
        ) {
            AccountDetailNavigator(WeakReference(fragment.activity as BaseActivity?))
                .launchServiceAndFinish(
                    csPath, BaseGsonInput(),
                    MoneyTransferToKolasEntryPageInitializationParameters().also {
                        // Enum toString gives the constant name, since the enum defines no
                        // override; for example TAX_NUMBER is sent as "TAX_NUMBER".
                        it.transferType = transferType.toString()
                    }
                )
            // Dismissed only after the launch call returns, so an exception from the launch leaves
            // the sheet open.
            fragment.dismiss()
        }

        /**
         * Same steps as openWithIban; only the path differs, and no initialization parameters are
         * passed.
         */
        fun openWithAccount(fragment: MoneyTransferNewPayeeBottomSheetFragment) {
            AccountDetailNavigator(WeakReference((fragment.activity as BaseActivity?)!!))
                .launchServiceAndFinish("cs//mntr/withaccount/entry", BaseGsonInput(), null)

            fragment.dismiss()
        }

        fun openWithIban(fragment: MoneyTransferNewPayeeBottomSheetFragment) {
            AccountDetailNavigator(WeakReference((fragment.activity as BaseActivity?)!!))
                .launchServiceAndFinish("cs//mntr/withiban/entry", BaseGsonInput(), null)

            fragment.dismiss()
        }

        /**
         * Calls launchTransactionEntry rather than launchServiceAndFinish, with only a path and
         * null, and no BaseGsonInput.
         */
        fun openToName(fragment: MoneyTransferNewPayeeBottomSheetFragment) {
            AccountDetailNavigator(WeakReference((fragment.activity as BaseActivity?)!!))
                .launchTransactionEntry("cs//mntr/mntrtoname/entry", null)

            fragment.dismiss()
        }
    }
}
