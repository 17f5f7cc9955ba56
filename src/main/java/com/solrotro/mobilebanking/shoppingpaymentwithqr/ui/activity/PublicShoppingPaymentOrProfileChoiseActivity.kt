/*
 * Lets the user choose which corporate customer profile to use for public shopping payment with
 * QR, and submits that choice as a profile update. Arguments arrive through applySavedData.
 * createContentView builds the selector from their corporate customer list, and updateSelection is
 * the one place that writes a choice into the selector. After the selection page opened by
 * openCorporateCustomerSelection, onActivityResult reads the chosen item and index from
 * SessionStore and passes them to updateSelection. onSubmit then reads the selector's data object,
 * and when the arguments flag no data, an empty state that points to QR settings is shown instead.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.ui.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import app.core.AccountDetailNavigator
import app.core.CardSelectionKeys
import app.core.EmptyStateModel
import app.core.PreferenceStore2
import app.core.SessionStore
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.databinding.ProfileChoiceBinding
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.bean.PublicShoppingPaymentWithQrArgsBean
import com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input.PublicShoppingPaymentWithQrUpdateProfileInput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.common.CustomerComboOutputData
import com.solrotro.pfm.utils.LoginLauncher
import com.solrotro.pfm.utils.NavigationUtils
import core.NavigationTarget
import java.lang.ref.WeakReference
import shared.CorporateCustomerClickListener
import shared.ListManipulatorFactory
import shared.ProfileChoiceClickListener
import shared.ProfileRoiCallback
import shared.ScreenSecurityHelper
import shared.ServiceErrorHandler

class PublicShoppingPaymentOrProfileChoiseActivity() : BaseTransactionEntryActivity() {
    /**
     * Null until applySavedData runs; while it is null, createContentView shows no selector and
     * getContentConfig returns no empty state.
     */
    private var argsBean: PublicShoppingPaymentWithQrArgsBean? = null
    /**
     * Assigned in createContentView; updateSelection and onSubmit both read it, so they must run
     * only after the view has been created.
     */
    lateinit var binding: ProfileChoiceBinding

    override fun applySavedData(bean: BaseOutputBean?, args: BaseOutputBean?)
     {
        // The cast throws for arguments of any other type, so only the QR args bean is accepted
        // here.
        this.argsBean = args as PublicShoppingPaymentWithQrArgsBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Switched on here and off in onDestroy, so the two calls stay paired over the activity's
        // lifetime.
        ScreenSecurityHelper.Guard.write(this, true)
    }
    fun isBrowsable():Boolean
    {
        return true
    }
    override fun createContentView():View
    {
         binding = ProfileChoiceBinding.inflate(getLayoutInflater())
        val argsBean = this.argsBean
        if(argsBean != null)
        {
            val customerList = argsBean.customerList
            if(customerList != null)
            {
                val corporateCustomerList = customerList.corporateCustomerList
                if(corporateCustomerList != null)
                {
                    // The selector is made visible only when a corporate list exists; otherwise
                    // the layout's own visibility stands.
                    binding.corporateCustomerSelector.setVisibility(View.VISIBLE)
                    binding.corporateCustomerSelector.setDataSource(corporateCustomerList)
                    binding.corporateCustomerSelector.setOnClickListener(CorporateCustomerClickListener(corporateCustomerList, this))
                    // Passing null makes updateSelection look for a flagged customer first. For
                    // example, three customers with none flagged give index 0, so the first one is
                    // shown.
                    updateSelection(null, 0)
                }
            }
        }
        return binding.getRoot()
    }
    override fun getContentConfig():EmptyStateModel?
    {
        val argsBean = this.argsBean
        // The empty state is built only when arguments exist and their isNoData flag is set; the
        // same flag is also passed on as the model's first value.
        if((argsBean != null)&&(argsBean.isNoData))
        {
            val disabledMessage = getResources().getString(R.string.public_paramatik_setting_disabled_warning_message)
            val settingsTitle = getResources().getString(R.string.activity_title_qr_settings)
            return EmptyStateModel(argsBean.isNoData, disabledMessage, R.drawable.notification_warning, true, R.drawable.ntf_settings_icon, settingsTitle)
        }
        return null
    }
    override fun getNoDataClickListener():View.OnClickListener
    {
        return ProfileChoiceClickListener(this)
    }
    // Without a given value, falls back to the customer the list marks as selected.
    private fun updateSelection(`object`:Any?, index:Int)
     {
        val corporateCustomerList =  argsBean?.customerList?.corporateCustomerList
        var selectedValue = `object` as? ComboOutputData
        var selectedIndex = index
        // The loop does not break, so when several customers are flagged the last one wins. When
        // none is flagged, the customer at the given index is used, and nothing is set if there is none.
        if((selectedValue == null)&&(corporateCustomerList != null)&&(corporateCustomerList.size > 0))
        {
            val size = corporateCustomerList.size
            for(i in 0 until size)
            {
                if(corporateCustomerList.get(i).isSelected)
                {
                    selectedValue = corporateCustomerList.get(i)
                    selectedIndex = i
                }

            }

        }
        if(selectedValue == null)
        {
            // getOrNull keeps an out-of-range index, such as 0 on an empty list, from throwing;
            // the return then leaves the selector as it was.
            selectedValue = corporateCustomerList?.getOrNull(selectedIndex) ?: return
        }
        // Text, index and data object are set together, but onSubmit later reads only the data
        // object.
        binding.corporateCustomerSelector.setValueText(selectedValue!!.displayName)
        binding.corporateCustomerSelector.setSelectedIndex(selectedIndex)
        binding.corporateCustomerSelector.setDataObject(selectedValue)
    }
    override fun onActivityResult(
         requestCode:Int,
         resultCode:Int,
         result:Intent?
     )
     {
        // Both SessionStore values must be present, and the request and result codes are not
        // consulted. The index is cast to Int, which throws if the stored value has any other
        // type.
        if(SessionStore.get(CardSelectionKeys.SELECTED_ITEM) != null)
        {
            if(SessionStore.get(CardSelectionKeys.SELECTED_INDEX) != null)
            {
                updateSelection(SessionStore.get(CardSelectionKeys.SELECTED_ITEM), SessionStore.get(CardSelectionKeys.SELECTED_INDEX) as Int)
            }

        }

    }

    override fun onSubmit()
     {
        super.onSubmit()
        val updateProfileInput = PublicShoppingPaymentWithQrUpdateProfileInput()
        // The selector's data object must be a ComboOutputData for this cast to succeed; its
        // displayValue, not its displayName, becomes encCustNo.
        updateProfileInput.encCustNo = (binding.corporateCustomerSelector.getDataObject() as ComboOutputData).displayValue
        AccountDetailNavigator(WeakReference(this)).launch(updateProfileInput, ProfileRoiCallback(), ServiceErrorHandler(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }
    override fun onDestroy()
     {
        // Cleared before super.onDestroy, mirroring the write made in onCreate.
        ScreenSecurityHelper.Guard.write(this, false)
        super.onDestroy()
    }

   companion object {
       @JvmStatic
       public fun openPaymentQrParse(activity: PublicShoppingPaymentOrProfileChoiseActivity) {
           // Launches the QR parse route with null arguments and true as the last flag.
           AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//application/publicshoppingpaymentqr/parse", null, true)
       }
       @JvmStatic
       public fun openCorporateCustomerSelection(
           list: List<CustomerComboOutputData>,
           activity: PublicShoppingPaymentOrProfileChoiseActivity
       ) {
           // The customer list is wrapped unchanged, with false and empty strings as the
           // container's other values.
           val corporateCustomerContainer = BaseRecyclerViewAdapter.ListContainerModel(false, "", list, "")
           val recyclerViewListCustomArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(ListManipulatorFactory(), corporateCustomerContainer)
           // The request code is looked up from the same route that is opened, and the outcome is
           // then picked up in onActivityResult above.
           AccountDetailNavigator(WeakReference(activity)).navigateToPage("cs//public/paramatik/withdrawmoney/entry/corporatecustomerselection", recyclerViewListCustomArgs, null, NavigationTarget.findRequestCode("cs//public/paramatik/withdrawmoney/entry/corporatecustomerselection"))
       }
       @JvmStatic
       public fun openQrSettings(activity: PublicShoppingPaymentOrProfileChoiseActivity) {
           val androidContext = activity as Context
           val sharedPreferencesName = PreferenceStore2.customPreferenceName
           var sharedPreferences: SharedPreferences
           // Without a custom name, the fixed default preference file is read; mode 0 is
           // Context.MODE_PRIVATE.
           if (sharedPreferencesName == null) {
               sharedPreferences = androidContext.getSharedPreferences("com.solrotro.preferences", 0)
           } else {
               sharedPreferences = androidContext.getSharedPreferences(sharedPreferencesName as String, 0)
           }
           val sharedPreferences2 = sharedPreferences
           // A missing key reads as false, which leads to PERSONAL mode below.
           val isPersonalEnabled = sharedPreferences2.getBoolean("HIDE_PERSONAL_ENABLED", false)
           if (isPersonalEnabled) {
               NavigationUtils.navigate("cs//settings/qr", androidContext, LoginLauncher.LoginOpenMode.CORPORATE)
           } else {
               NavigationUtils.navigate("cs//settings/qr", androidContext, LoginLauncher.LoginOpenMode.PERSONAL)
           }
           // The activity is closed once the settings navigation has been started.
           activity.finish()
       }
   }
}
