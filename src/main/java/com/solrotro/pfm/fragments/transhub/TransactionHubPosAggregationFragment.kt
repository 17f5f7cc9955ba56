/*
 * Fragment for a transaction hub that offers two entries and reacts when one is chosen. read()
 * builds the entries, and write() dispatches on the chosen item's titleResId. For the other-bank
 * entry, write() checks onReceiveResult.otherBankAuthFlag: when it is set, a dialog built from a
 * custom layout shows the No_Data_Info text; otherwise a DynamicDialog asks for authorisation. For
 * the merchant application entry, write() builds a SsoRedirectService proxy whose handler comes
 * from setCallbackParameters over the host activity, then enqueues
 * callMemberMerchantApplicationSSO. newInstance stores the initialization parameters in the
 * fragment arguments.
 */
package com.solrotro.pfm.fragments.transhub

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.dialog.dynamic.Cancelable
import com.solrotro.android.dialog.dynamic.DialogItem
import com.solrotro.android.dialog.dynamic.DialogModel
import com.solrotro.android.dialog.dynamic.DynamicDialog
import com.solrotro.android.dialog.dynamic.Icon
import com.solrotro.android.dialog.dynamic.Message
import com.solrotro.android.dialog.dynamic.PrimaryButton
import com.solrotro.android.dialog.dynamic.Title
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService
import java.lang.reflect.Proxy
import java.util.ArrayList
import o.setCallbackParameters
import o.setClickTimeServerInSeconds
import o.startActivityForResult
import o.startIntentSenderForResult

class TransactionHubPosAggregationFragment : TransactionHubBaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so it overrides any value the base class set during its
        // own onCreate.
        mediaItemFlag = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun screenName(): String = "TransactionHubPosAggregationFragment"

    /**
     * Each call returns a new list, so a caller can change it without affecting later calls.
     */
    override fun read(): ArrayList<TransactionHubBaseFragment.HubItem> {
        val items = ArrayList<TransactionHubBaseFragment.HubItem>()

        items.add(HubItem(R.string.Add_Other_Bank_Account, 0, 287, true))
        items.add(HubItem(R.string.activity_title_member_merchant_application, 0, 237, true))
        return items
    }

    /**
     * Only the two titles built in read() are handled; an item with any other titleResId does
     * nothing.
     */
    override fun write(itemData: TransactionHubBaseFragment.HubItem) {
        if (R.string.Add_Other_Bank_Account == itemData.titleResId) {
            if (onReceiveResult.otherBankAuthFlag) {
                // context!! throws if the fragment is no longer attached when the item is chosen.
                val d = Dialog(context!!)
                d.setContentView(R.layout.card_other_bank_add_dialog)
                // Touching outside does not close the dialog, but setCancelable is left at its
                // default, so the back key still cancels it; the close image and the OK button
                // both dismiss it.
                d.setCanceledOnTouchOutside(false)
                // The transparent window background means only the layout's own background is
                // drawn.
                d.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                val exp : TextView = d.findViewById<GBTextView>(R.id.other_bank_dialog_exp)
                val okButton : GBButton = d.findViewById(R.id.other_bank_dialog_okButton)
                val img : ImageView = d.findViewById(R.id.other_bank_dialog_img_close)
                d.findViewById<ImageView>(R.id.img_info_icon).setImageResource(R.drawable.dcs_icon_info_orange)
                exp.text = resources.getString(R.string.No_Data_Info)

                img.setOnClickListener { d.dismiss() }
                okButton.setOnClickListener { d.dismiss() }
                d.show()
            } else {
                // If the fragment has no activity, no dialog is shown and the tap is ignored.
                activity?.let {
                    val dialogModel = DialogModel.Builder().apply {
                        title = Title(getString(R.string.Other_Bank_Acc_Auth_Title))
                        message =
                            Message(getString(R.string.Other_Bank_Acc_Auth_Val))
                        icon = Icon(R.drawable.dcs_icon_info_orange)
                        cancelable = Cancelable(true, true, false)
                        // filterNotNull turns the array into a List<DialogItem>; with the single
                        // non-null button it removes nothing.
                        buttons = arrayOf<DialogItem>(PrimaryButton(0, R.string.Profile_Settings_Ok)).filterNotNull()
                    }.build()

                    DynamicDialog.newInstance(dialogModel).apply {
                        // Every event from the dialog dismisses it; this@apply refers to the
                        // DynamicDialog, not to the listener object.
                        eventListener = object : startActivityForResult() {
                            override fun onEvent(dynamicDialog: DynamicDialog, event: startIntentSenderForResult) {
                                this@apply.dismiss()
                            }
                        }

                    }.show(it.supportFragmentManager)
                }
            }
        } else if (R.string.activity_title_member_merchant_application == itemData.titleResId) {
            // The SSO service is a dynamic proxy bound to the hosting activity
            val ssoRedirectService: SsoRedirectService = Proxy.newProxyInstance(
                SsoRedirectService::class.java.classLoader,
                arrayOf<Class<*>>(SsoRedirectService::class.java),
                setCallbackParameters(activity as BaseActivity?)
            ) as SsoRedirectService
            // A new proxy is built on each tap; the host activity must be a BaseActivity or null,
            // because otherwise the cast throws ClassCastException.
            ssoRedirectService.callMemberMerchantApplicationSSO(BaseGsonInput())
                .enqueue(object : setClickTimeServerInSeconds() {
                    override fun onResult(o: Any?) {
                        // The result is not used
                    }
                })
        }
    }

    companion object {
        private const val ARG_PARAMETERS = "HubViewInitializationParameters"

        @JvmStatic
        fun newInstance(params: TransactionHubViewInitializationParameters?): TransactionHubPosAggregationFragment {
            val fragment = TransactionHubPosAggregationFragment()
            val bundle = Bundle().apply {
                // params may be null; putParcelable stores the null under the key.
                putParcelable(ARG_PARAMETERS, params)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isBrowsable() = true
}
