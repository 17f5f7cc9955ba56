/*
 * Entry screen where the user picks a virtual credit card and enters a card limit and a total
 * limit, then sends them to the confirm service. applySavedData stores the saved output and
 * optional custom args, which createContentView and getContentConfig then read to build the rule
 * text, card list, preselected card and no-data state. processType decides between INQ and UPD
 * from those args: UPD prefills both limits and locks the card selector, while INQ lets the user
 * open the card selection page, whose choice returns through onActivityResult and SessionStore.
 * onSubmit builds the confirm input from the card bound on the selector and the two amounts.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui.virtualcardtopup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.virtualcardtopup.input.VirtualCardTopUpDefinitionConfirmInput
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.virtualcardtopup.output.VirtualCardTopUpDefinitionEntryMobileOutput
import com.solrotro.mobilebanking.accountsandproducts.virtualcardtopup.data.model.VirtualCardsCustomArgs
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput

import java.lang.ref.WeakReference

import androidx.databinding.DataBindingUtil
import app.core.AccountDetailNavigator
import app.core.ActivityTracker
import app.core.CardSelectionKeys
import app.core.EmptyStateModel
import app.core.IntValued
import app.core.SessionStore
import app.core.TransCardListAdapter
import com.solrotro.cepsubesi.databinding.ActivityContentVirtualcardTopupDefinitionEntryBinding
import core.NavigationTarget

/**
 * Define card limit and total limit
 */
class VirtualCardTopUpDefinitionEntryActivity : BaseTransactionEntryActivity() {
    /**
     * Process type codes compared with VirtualCardsCustomArgs.processType; processType() treats
     * any value other than UPD as INQ.
     */
    private val updProcessType = "UPD"
    private val inqProcessType = "INQ"
    private lateinit var entryOutput: VirtualCardTopUpDefinitionEntryMobileOutput
    /**
     * Stays null unless applySavedData received VirtualCardsCustomArgs; null means inquiry mode.
     */
    private var virtualCardsCustomArgs: VirtualCardsCustomArgs? = null
    /**
     * Set only in createContentView when the output has a card list; showCardSelection reads it,
     * and its click listener is attached only in that same branch.
     */
    private lateinit var listArgs: BaseRecyclerViewAdapter.RecyclerViewListCustomArgs
    private lateinit var binding: ActivityContentVirtualcardTopupDefinitionEntryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun applySavedData(output: BaseOutputBean?, baseCustomArgs: BaseOutputBean?) {
        super.applySavedData(output, baseCustomArgs)
        // The entry output must be VirtualCardTopUpDefinitionEntryMobileOutput. A null or other
        // type throws here, and createContentView and getContentConfig rely on this field being set.
        entryOutput = output as VirtualCardTopUpDefinitionEntryMobileOutput

        // Custom args of any other type are ignored, leaving the screen in INQ mode.
        if (baseCustomArgs != null && baseCustomArgs is VirtualCardsCustomArgs) {
            this.virtualCardsCustomArgs = baseCustomArgs
        }
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_NONE
    }

    /**
     * The no-data view appears according to noAvailableVirtualCard. Its button opens the card
     * family list through getNoDataClickListener.
     */
    override fun getContentConfig(): EmptyStateModel {
        val noDataInfo = EmptyStateModel(
            entryOutput.noAvailableVirtualCard,
            R.string.virtual_card_no_data_msg,
            R.drawable.icon_credit_card_no_data_big,
            false
        )

        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION

        return noDataInfo
    }

    override fun getNoDataClickListener(): View.OnClickListener {
        return View.OnClickListener { showCardFamilyList(this) }
    }

    override fun createContentView(): View? {
        binding =
            DataBindingUtil.inflate<ActivityContentVirtualcardTopupDefinitionEntryBinding>(
                LayoutInflater.from(this),
                R.layout.activity_content_virtualcard_topup_definition_entry,
                null,
                false
            )
        binding.ruleText.setValueText(entryOutput.ruleText)

        // Limits are prefilled only in update mode, from the main card and virtual card available
        // limits carried in the args.
        virtualCardsCustomArgs?.let {
            if (it.processType == updProcessType) {
                binding.cardLimit.amount = it.mainCardAvailableLimit
                binding.totalLimit.amount = it.virtualCardAvailableLimit
            }
        }

        // Without a card list, listArgs stays unset and no selector listener or preselected card
        // is bound.
        entryOutput.virtualCreditCardsMobileOutput?.let { output ->
            listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                TransCardListAdapter(""),
                BaseRecyclerViewAdapter.ListContainerModel(
                    output.hasMore,
                    output.currentOffset,
                    output.transCards,
                    output.sessionKey
                )
            )

            // In update mode the card cannot change: no click listener is set, and the icon is
            // hidden with INVISIBLE, so it keeps its layout space.
            if (processType() != updProcessType) {
                binding.cardSelector.setOnClickListener { showCardSelection(this) }
            } else//Update processinda kart eklenemez
            {
                (binding.cardSelector.findViewById<View>(R.id.iconImageView) as ImageView).visibility =
                    View.INVISIBLE
            }

            // The first card flagged selected is bound; for flags [false, true, true] index 1 is
            // chosen. If none is flagged, the selector stays empty.
            entryOutput.virtualCreditCardsMobileOutput!!.transCards.run {
                var selectedIndex = -1
                for (i in indices) {
                    if (this[i].selected) {
                        selectedIndex = i
                        break
                    }
                }

                if (selectedIndex != -1) {
                    bindSelectedCard(this[selectedIndex], selectedIndex)
                }
            }
        }

        binding.totalLimitLabel.setValueText(resources.getString(R.string.virtual_card_topup_monthly_total_limit_tooltip))

        return binding.root
    }

    /**
     * Stores the card and its index on the selector, where onSubmit reads the card back through
     * dataObject; selectedItem must be a TransCardMobileOutput or the cast throws.
     */
    private fun bindSelectedCard(selectedItem: Any, selectedIndex: Int) {
        binding.cardSelector.setDataObject(selectedItem)
        binding.cardSelector.setSelectedIndex(selectedIndex)
        (selectedItem as TransCardMobileOutput).let { binding.cardSelector.setValueText(it.cardProductName, it.formattedCardNum) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // result of the card selection screen
        if (resultCode == Activity.RESULT_OK && requestCode == 93) {
            bindSelectedCard(
                SessionStore.get(CardSelectionKeys.SELECTED_ITEM),
                SessionStore.get(CardSelectionKeys.SELECTED_INDEX) as Int
            )
        }
    }

    override fun onSubmit() {
        super.onSubmit()
        // Needs a card bound on the selector, through preselection or onActivityResult, because
        // the dataObject cast throws otherwise; the input carries that card's itemValue, both
        // amounts and the current process type.
        AccountDetailNavigator(WeakReference(this)).launchConfirmPage(
            "cs//sda/rules/virtualcardtopup/confirm",
            null,
            VirtualCardTopUpDefinitionConfirmInput(
                (binding.cardSelector.dataObject as TransCardMobileOutput).itemValue,
                binding.cardLimit.amount,
                binding.totalLimit.amount,
                processType()
            ),
            null,
            null,
            null,
            true
        )
    }

    /**
     * Returns UPD only when custom args exist and their processType is UPD; null args or any other
     * value give INQ.
     */
    private fun processType(): String {
        var status = inqProcessType
        virtualCardsCustomArgs?.let {
            if (it.processType == updProcessType) {
                status = updProcessType
            }
        }
        return status
    }

    override fun onDestroy() {
        // Clears the active flag set in onCreate before the base teardown.
        ActivityTracker.INSTANCE.setActive(this, false)

        super.onDestroy()
    }

    companion object {
        /**
         * Opens the card selection page with listArgs and the request code looked up for that
         * page; the result arrives in onActivityResult.
         */
        private fun showCardSelection(activity: VirtualCardTopUpDefinitionEntryActivity) {
            AccountDetailNavigator(WeakReference(activity)).navigateToPage(
                "cs//common/ccselection",
                activity.listArgs, null, NavigationTarget.findRequestCode("cs//common/ccselection")
            )
        }

        /**
         * Called from the no-data button to open the virtual card family list.
         */
        private fun showCardFamilyList(activity: VirtualCardTopUpDefinitionEntryActivity) {
            AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate(
                "cs//appl/cardfamilylist/virtualcard",
                null,
                true
            )
        }
    }
}
