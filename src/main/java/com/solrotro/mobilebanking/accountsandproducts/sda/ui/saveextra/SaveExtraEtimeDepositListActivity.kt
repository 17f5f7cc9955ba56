/*
 * Lets the user pick an e-time deposit account for save-extra and returns the pick to the caller
 * as an activity result. applySavedData copies the list, the preselected index, the no-data flag
 * and the message from SaveExtraListPageInitParams. createContentView then builds a RecyclerView
 * whose adapter calls returnSelectedAccount on a click. When noData is true, onLayoutReady wires
 * the empty state's action button to OpenNewAccountClickListener. The result carries the chosen
 * object and its index under two string keys, and the activity finishes right after setting it.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui.saveextra

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra.SaveExtraEtimeDepositAccountObject
import com.solrotro.mobilebanking.accountsandproducts.sda.data.pageinitialization.SaveExtraListPageInitParams
import com.solrotro.pfm.activity.base.BaseAppStepActivity

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.EmptyStateModel
import com.solrotro.cepsubesi.databinding.ActivityContentSaveExtraEtimeDepositListBinding
import common.NoDataButtonTextResolver
import common.OpenNewAccountClickListener
import common.SaveExtraEtimeDepositAccountAdapter

class SaveExtraEtimeDepositListActivity : BaseAppStepActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var adapter: SaveExtraEtimeDepositAccountAdapter
    private lateinit var binding: ActivityContentSaveExtraEtimeDepositListBinding
    private lateinit var accountList: List<SaveExtraEtimeDepositAccountObject>
    /**
     * Stays -1 until applySavedData copies the caller's index.
     */
    private var selectedIndex = -1
    /**
     * Stays false unless the init params say there is no data; onLayoutReady and getContentConfig
     * branch on it.
     */
    private var noData: Boolean = false
    /**
     * Read by getContentConfig, so that must not run before applySavedData.
     */
    private lateinit var noDataMessage: String

    fun isDefaultBehaviourEnabled(): Boolean {
        return false
    }

    override fun applySavedData(baseOutputBean: BaseOutputBean?, outputBean: BaseOutputBean?) {
        super.applySavedData(baseOutputBean, outputBean)
        // Throws if outputBean is null or not SaveExtraListPageInitParams, leaving the lateinit
        // fields unset.
        val saveExtraListPageInitParams = outputBean as SaveExtraListPageInitParams
        accountList = saveExtraListPageInitParams.accountList
        selectedIndex = saveExtraListPageInitParams.selectedIndex
        noDataMessage = saveExtraListPageInitParams.noDataMessage
        noData = saveExtraListPageInitParams.isNoData
    }

    override fun getContentConfig(): EmptyStateModel {
        // The no-data flag and message come from the init params, and the icon is always
        // no_data_accounts. OPEN_NEW_ACCOUNT matches the button type that onLayoutReady resolves
        // text for.
        return EmptyStateModel(noData, noDataMessage,
                R.drawable.no_data_accounts, false).apply {
            buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
        }
    }

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.activity_content_save_extra_etime_deposit_list,
                null, false)
        // Reads accountList and selectedIndex, so this needs applySavedData to have run first.
        bindingRecyclerView()
        return binding.root
    }

    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        if (noData) {
            // The action button is looked up inside the base content view rather than inside this
            // activity's binding.
            val noDataView = currentContentView
            val clickListener = OpenNewAccountClickListener(this)
            val buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
            val button = noDataView.findViewById<View>(R.id.no_data_action_button) as GBButton
            val buttonText = NoDataButtonTextResolver.getButtonText(noDataView, buttonType)
            // The button is set up only when the resolved text is non-blank; for example "  "
            // trims to "" and the button is left untouched.
            if (!(buttonText == null || buttonText.trim() == "") && button != null) {
                button.visibility = View.GONE
                button.visibility = View.VISIBLE
                button.text = buttonText
                button.setOnClickListener(clickListener)
            }
        }
    }

    private fun bindingRecyclerView() {
        recyclerView = binding.recyclerView.apply {
            // The label is needed because inside apply `this` is the RecyclerView. The manager is
            // both kept in viewManager and applied.
            viewManager = LinearLayoutManager(this@SaveExtraEtimeDepositListActivity)
            layoutManager = viewManager
        }
        adapter = SaveExtraEtimeDepositAccountAdapter(accountList,
                selectedIndex, { item, index -> returnSelectedAccount(this, item, index) })
        recyclerView.adapter = adapter
        // A value of -1 means no preselection and scrolls to the top; selectedIndex 3 scrolls to
        // the fourth row. The index is not checked against the list size.
        recyclerView.scrollToPosition(if (selectedIndex == -1) 0 else selectedIndex)
    }

    override fun getNoDataClickListener(): View.OnClickListener {
        return OpenNewAccountClickListener(this)
    }

    companion object {
        @JvmStatic
        fun openEtimeDepositEntry(activity: SaveExtraEtimeDepositListActivity) {
            // Opens the e-time deposit entry URL with a null input and the flag true.
            AccountDetailNavigator(WeakReference(activity))
                    .launchServiceOrNavigate("cs//appl/etimedepositopen/entry", null, true)

        }

        @JvmStatic
        fun returnSelectedAccount(activity: SaveExtraEtimeDepositListActivity, accountObject: SaveExtraEtimeDepositAccountObject?, index: Int) {
            val intent = Intent()
            // The cast picks the putExtra(String, Parcelable) overload. A null item is stored as
            // null, and a non-Parcelable object throws here.
            intent.putExtra("SaveExtraEtimeDepositAccountObject", accountObject as Parcelable?)
            // The receiving screen must read the same two literal keys.
            intent.putExtra("SaveExtraEtimeDepositAccountObjectIndex", index)
            // The result is set before finish so that it is delivered to the activity that started
            // this one for a result.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
