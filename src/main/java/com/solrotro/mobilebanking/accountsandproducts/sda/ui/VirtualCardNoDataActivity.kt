/*
 * Shows an empty-state page for virtual cards with a single create-new-card button. The step
 * framework passes a CommonNodataViewPageInitializationParameters bean into applySavedData, and
 * createContentView inflates the binding. onCreate then builds the no-data view from
 * getContentConfig, adds it to the container and sets the header title from the same parameters.
 * Button clicks go to VirtualCardNoDataClickListener, which wraps this activity.
 * openCardFamilyList is a static entry that hands the card family list URL to
 * AccountDetailNavigator.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.common.pageinitializationparameters.CommonNodataViewPageInitializationParameters
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.input.applications.card.CardsHubMobileInput

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.EmptyStateModel
import app.core.NoDataViews
import com.solrotro.cepsubesi.databinding.ActivityVirtualCardNoDataBinding
import common.VirtualCardNoDataClickListener

class  VirtualCardNoDataActivity : BaseAppStepActivity(){
    private lateinit var binding: ActivityVirtualCardNoDataBinding
    private lateinit var initializationParameters: CommonNodataViewPageInitializationParameters

    override fun applySavedData(baseOutputBean: BaseOutputBean?, outputBean: BaseOutputBean?) {
        // Any other bean type, or null, throws here. onCreate and getContentConfig read this lateinit
        // field, so it must be set before either runs.
        initializationParameters = outputBean as CommonNodataViewPageInitializationParameters
    }

    override fun createContentView(): View {
        // Inflated with a null parent and attachToRoot false, so the root is returned detached for
        // the caller to place.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_virtual_card_no_data, null, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs both binding and initializationParameters assigned by now; reading an unset
        // lateinit throws UninitializedPropertyAccessException. noDataInfo calls getContentConfig
        // below.
        val noDataInfo = contentConfig
        // The icon and message come from the EmptyStateModel built out of the init parameters.
        // This creates a second VirtualCardNoDataClickListener, separate from the one
        // getNoDataClickListener returns; both wrap this activity.
        binding.container.addView(NoDataViews.createNoDataWithButton(this, noDataInfo.icon, noDataInfo.messageText, true, 0, null, VirtualCardNoDataClickListener(this)))
        setHeaderTitle(initializationParameters.noDataPageTitle)
    }

    override fun getContentConfig(): EmptyStateModel {
        // Message text and image resource are copied straight from the init parameters. The button
        // type is not a constructor argument, so it is set on the built model in apply.
        return EmptyStateModel(
            false,
            initializationParameters.noDataMessage,
            initializationParameters.noDataImageResource,
            false
        ).apply {
            buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_CARD
        }
    }

    override fun getNoDataClickListener(): View.OnClickListener? {
        return VirtualCardNoDataClickListener(this)
    }

    companion object {
        @JvmStatic
        fun openCardFamilyList(activity: VirtualCardNoDataActivity) {
            // The input is flagged with setComeFromFixedVersion(true) before it is handed to the
            // navigator.
            val cardsHubMobileInput = CardsHubMobileInput()
            cardsHubMobileInput.setComeFromFixedVersion(true)
            // The navigator gets the activity through a WeakReference, so it does not keep the
            // activity reachable by itself.
            AccountDetailNavigator(WeakReference(activity)).launchServiceAndFinish("cs//appl/cardfamilylist",
                cardsHubMobileInput, null)
        }
    }
}
