/*
 * Builds the loan tab of the transaction hub from two fixed items: credit and limit information,
 * and commercial loan multiple approval. write() branches on the item's string resource id. The
 * first item navigates by route. The second calls an SSO redirect service through a dynamic proxy
 * and ignores the result. Any other id does nothing.
 */
package com.solrotro.pfm.fragments.transhub

import android.os.Bundle
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import o.setAlignmentMode
import o.setCallbackParameters
import o.setClickTimeServerInSeconds

class TransactionHubLoanFragment : TransactionHubBaseFragment() {
    override fun read(): ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> {
        val items: ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> = ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer>()
        items.add(RemoteActionCompatParcelizer(R.string.credit_and_limit_information_tab, 0, 0))
        // The extra true argument is the only difference from the first item's construction.
        items.add(RemoteActionCompatParcelizer(R.string.credit_multiple_approval_tab, 0, 0, true))
        return items
    }

    override fun write(itemData: TransactionHubBaseFragment.RemoteActionCompatParcelizer) {
        if (itemData.`MediaBrowserCompat$ItemReceiver` == R.string.credit_and_limit_information_tab) {
            // The trailing true is passed where the sustainability fragment passes false for its
            // carbon footprint route.
            setAlignmentMode(WeakReference(getActivity() as BaseActivity)).write("cs//acandpr/creditaccounts", null, true)
        } else if (itemData.`MediaBrowserCompat$ItemReceiver` == R.string.credit_multiple_approval_tab) {
            // Java's Proxy sends every SsoRedirectService method call to the InvocationHandler
            // that setCallbackParameters builds for the current activity.
            val sso: SsoRedirectService = Proxy.newProxyInstance(
                SsoRedirectService::class.java.classLoader,
                arrayOf<Class<*>>(SsoRedirectService::class.java),
                setCallbackParameters(getActivity() as BaseActivity?)
            ) as SsoRedirectService
            val baseInput = BaseGsonInput()
            // The request body is an empty BaseGsonInput, and the reply goes to
            // MultipleApprovalSsoCallback.
            sso.callCommercialLoanMultipleApprovalSSO(baseInput).RemoteActionCompatParcelizer(MultipleApprovalSsoCallback())
        }
    }

    // The SSO result needs no handling here
    class MultipleApprovalSsoCallback : setClickTimeServerInSeconds<Any?>() {
        override fun `MediaBrowserCompat$CustomActionResultReceiver`(output: Any?) {
        }
    }

    override fun IconCompatParcelizer(): String {
        // Returns the fully qualified class name, whereas the sibling fragments return a plain
        // simple-name literal.
        return javaClass.getName()
    }

    companion object {
        fun newInstance(initializationParams: TransactionHubViewInitializationParameters): TransactionHubLoanFragment {
            val fragment = TransactionHubLoanFragment()
            val args = Bundle()
            // The key is written inline here; it is the same literal the sibling fragments keep in
            // ARGUMENT_KEY.
            args.putParcelable("HubViewInitializationParameters", initializationParams)
            fragment.setArguments(args)
            return fragment
        }
    }
}
