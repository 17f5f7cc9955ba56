/*
 * Builds the money-transfer-by-alias tab with five fixed items, ordered phone, identity number,
 * email, tax number, passport. write() maps the tapped item's string resource id to a transfer
 * type and an entry route, then navigates with one shared input and one shared parameter object.
 * The quick action flags come from onReceiveResult. onStart and onStop call the same
 * performDestroy helper with the page title, once on entry and once on exit.
 */
package com.solrotro.pfm.fragments.transhub

import android.os.Bundle
import android.view.View
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.common.pageinitializationparameters.MoneyTransferToKolasEntryPageInitializationParameters
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import java.lang.ref.WeakReference
import o.performDestroy
import o.setAlignmentMode

class TransactionHubMoneyTransferToKolasFragment : TransactionHubBaseFragment() {
    override fun read(): ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> {
        val items: ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> = ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer>()
        items.add(RemoteActionCompatParcelizer(R.string.kolas_mt_phone, 0, 0))
        items.add(RemoteActionCompatParcelizer(R.string.kolas_mt_tckn, 0, 0))
        items.add(RemoteActionCompatParcelizer(R.string.kolas_mt_email, 0, 0))
        items.add(RemoteActionCompatParcelizer(R.string.kolas_mt_vkn, 0, 0))
        items.add(RemoteActionCompatParcelizer(R.string.kolas_mt_passport, 0, 0))
        return items
    }

    override fun write(itemData: TransactionHubBaseFragment.RemoteActionCompatParcelizer) {
        // The navigator, parameters and input are built before the branch, so an item id matching
        // none of the five is dropped after that setup.
        val navigationParameters = setAlignmentMode(WeakReference(getActivity() as BaseActivity?))
        val initializeParameters = MoneyTransferToKolasEntryPageInitializationParameters()
        val input: BaseInputBean = BaseGsonInput()
        // The quick action flags are copied from onReceiveResult so that each entry page receives
        // the same origin information.
        input.setFromQuickAction(onReceiveResult.fromQuickAction)
        input.setAccountQuickAction(onReceiveResult.accountQuickAction)

        // Each branch sets the transfer type and the route as a pair; for example, kolas_mt_email
        // sets EMAIL and opens the email entry route.
        if (R.string.kolas_mt_phone == itemData.`MediaBrowserCompat$ItemReceiver`) {
            initializeParameters.transferType = MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString()
            navigationParameters.RemoteActionCompatParcelizer("cs//mntr/kolas/phone/entry", input, initializeParameters)
        } else if (R.string.kolas_mt_tckn == itemData.`MediaBrowserCompat$ItemReceiver`) {
            initializeParameters.transferType = MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER.toString()
            navigationParameters.RemoteActionCompatParcelizer("cs//mntr/kolas/tckn/entry", input, initializeParameters)
        } else if (R.string.kolas_mt_email == itemData.`MediaBrowserCompat$ItemReceiver`) {
            initializeParameters.transferType = MoneyTransferToKolasTrasferTypeEnum.EMAIL.toString()
            navigationParameters.RemoteActionCompatParcelizer("cs//mntr/kolas/email/entry", input, initializeParameters)
        } else if (R.string.kolas_mt_vkn == itemData.`MediaBrowserCompat$ItemReceiver`) {
            initializeParameters.transferType = MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER.toString()
            navigationParameters.RemoteActionCompatParcelizer("cs//mntr/kolas/vkn/entry", input, initializeParameters)
        } else if (R.string.kolas_mt_passport == itemData.`MediaBrowserCompat$ItemReceiver`) {
            initializeParameters.transferType = MoneyTransferToKolasTrasferTypeEnum.PASSPORT.toString()
            navigationParameters.RemoteActionCompatParcelizer("cs//mntr/kolas/passport/entry", input, initializeParameters)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, as in the sustainability fragment, replacing the base class
        // value for this fragment.
        `MediaBrowserCompat$MediaItem` = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Called on every start with the same title that onStop passes, so the two calls stay
        // paired for each visible period.
        performDestroy.`MediaBrowserCompat$CustomActionResultReceiver`().read(this@TransactionHubMoneyTransferToKolasFragment, getString(R.string.kolas_mt_page_title))
    }

    override fun onStop() {
        super.onStop()
        // This is the counterpart of the onStart call, keyed by the same page title string.
        performDestroy.`MediaBrowserCompat$CustomActionResultReceiver`().`MediaBrowserCompat$CustomActionResultReceiver`(this@TransactionHubMoneyTransferToKolasFragment, getString(R.string.kolas_mt_page_title))
    }

    override fun IconCompatParcelizer(): String {
        return "TransactionHubMoneyTransferToKolasFragment"
    }

    /**
     * A fixed true, matching the corporate sustainability fragment; the loan fragment does not
     * override it.
     */
    override val isBrowsable: Boolean
        get() {
            return true
        }

    companion object {
        /**
         * newInstance stores the parameters under this key, the same literal the other hub
         * fragments use.
         */
        private val ARGUMENT_KEY: String = "HubViewInitializationParameters"

        @JvmStatic
        fun newInstance(initializationParams: TransactionHubViewInitializationParameters): TransactionHubMoneyTransferToKolasFragment {
            val fragment = TransactionHubMoneyTransferToKolasFragment()
            val args = Bundle()
            args.putParcelable(ARGUMENT_KEY, initializationParams)
            fragment.setArguments(args)
            return fragment
        }
    }
}
