/*
 * Builds a transaction hub screen whose items come from a single shared
 * DynamicApplicationsMenuUtils instance, always using that instance's menuId. getItemList asks it
 * for the items. onItemSelected finds the parameter matching the chosen item's name text and,
 * unless its redirect type is the native page value, launches a page for it. newInstance stores
 * the initialization parameters in the arguments bundle.
 */
package com.solrotro.pfm.fragments.transhub.corporatedynamichub

import android.os.Bundle
import android.os.Parcelable
import com.solrotro.pfm.activity.corporate.dynamicmenu.DynamicApplicationsMenuUtils
import com.solrotro.pfm.fragments.transhub.TransactionHubBaseFragment
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters

class TransactionHubDynamicFragment : TransactionHubBaseFragment() {

    companion object {
        private const val PARAMETERS_KEY = "HubViewInitializationParameters"

        @JvmStatic
        fun newInstance(parameters: TransactionHubViewInitializationParameters): TransactionHubDynamicFragment {
            val fragment = TransactionHubDynamicFragment()

            val args = Bundle()
            // The parameters are stored under PARAMETERS_KEY, and the cast throws if they are not
            // Parcelable.
            args.putParcelable(PARAMETERS_KEY, parameters as Parcelable)
            fragment.arguments = args

            return fragment
        }
    }

    // Shared menu utils instance, created on first use
    private fun menuUtils(): DynamicApplicationsMenuUtils {
        // The instance is created on the first call and reused afterwards, so item creation and
        // lookup share one menuId.
        if (DynamicApplicationsMenuUtils.instance == null) {
            DynamicApplicationsMenuUtils.instance = DynamicApplicationsMenuUtils()
        }
        return DynamicApplicationsMenuUtils.instance!!
    }

    override fun getItemList(): ArrayList<ItemData> {
        return menuUtils().createMenuItems(
            this,
            menuUtils().menuId
        )
    }

    override fun onItemSelected(itemData: ItemData?) {
        val utils = menuUtils()
        // Throws if itemData or the hosting activity is null.
        val parameter = utils.findParameter(
            itemData!!.nameText,
            menuUtils().menuId
        )

        // If no parameter is found, the let below skips the launch.
        if (parameter?.redirectType != DynamicApplicationsMenuUtils.PageType.NATIVEPAGE.value) {
            parameter?.let {
                menuUtils().launchPage(
                    activity!!,
                    it,
                    DynamicApplicationsMenuUtils.pageTypeOf(it.redirectType)
                )
            }
        }
    }

    override fun fragmentTag() = "TransactionHubDynamicFragment"
}
