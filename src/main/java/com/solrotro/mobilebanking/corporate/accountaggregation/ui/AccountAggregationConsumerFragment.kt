/*
 * Shows the consumer-side account aggregation consents held by the hosting
 * AccountAggregationActivity and lets the user open, edit or cancel one consent, or start adding a
 * bank. Data arrives as AccountAggregationOutput, read once directly from the activity and then
 * from its LiveData, and updateViews rebuilds the list, buttons and info panel from it each time.
 * Checking a row through ConsentItemHandler stores it as the single selected consent and enables
 * the edit and cancel buttons, which the companion Actions helpers then act on. AA consents open a
 * native detail page, while PSD2 consents, editing and adding a bank go to a web page that needs a
 * page URL and client id, fetched through ArkPageManager and cached, plus a fresh customer token
 * for each opening. The web page calls back through ConsentWebViewAction to return to the edit
 * page or to finish.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.ui

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.text.Html
import app.core.AnalyticsTracker
import com.solrotro.android.dialog.dynamic.ButtonResult
import com.solrotro.android.dialog.dynamic.Cancelable
import com.solrotro.android.dialog.dynamic.DialogResult
import com.solrotro.android.dialog.dynamic.DialogResultListener
import com.solrotro.android.dialog.dynamic.DialogModel
import com.solrotro.android.dialog.dynamic.DynamicDialog
import com.solrotro.android.dialog.dynamic.Icon
import com.solrotro.android.dialog.dynamic.Message
import com.solrotro.android.dialog.dynamic.PrimaryButton
import com.solrotro.android.dialog.dynamic.SecondaryButton
import com.solrotro.android.dialog.dynamic.Title
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.databinding.FragmentAccountAggregationConsumerBinding
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentDetailInput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.CredentialFilter
import com.solrotro.mobilebanking.corporate.accountaggregation.data.ListOptions
import com.solrotro.mobilebanking.corporate.accountaggregation.data.ProductFilter
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.bean.ConsentDetailWebInitializationParameters
import com.solrotro.pfm.fragments.base.BasePFMFragment
import common.ArkPageManager
import common.ArkTokenProvider
import common.ConsentItemHandler
import common.ConsentWebViewAction
import common.ConsumerListAdapter
import app.core.AccountDetailNavigator
import common.ScrollListener
import java.lang.ref.WeakReference

/**
 * Receives row checks and clicks as ConsentItemHandler.Listener, is handed to the list adapter as
 * its ScrollListener, and receives consent web page callbacks as ConsentWebViewAction, because
 * openConsentWebPage registers this fragment on the page parameters.
 */
class AccountAggregationConsumerFragment : BasePFMFragment(),
    ConsentItemHandler.Listener, ScrollListener, ConsentWebViewAction {
    lateinit var binding: FragmentAccountAggregationConsumerBinding
    /**
     * Page URL and client id from ArkPageManager.requestPageInfo; callArkPage reuses them only
     * when both are non-null and otherwise requests them again.
     */
    private var psd2PageUrl: String? = null
    private var psd2ClientId: String? = null
    /**
     * Consent of the most recently checked row, read by the edit and cancel actions; cleared when
     * a new list is bound, but not when a row is unchecked.
     */
    private var selectedConsent: AccountAggregationConsentOutput? = null
    /**
     * Last PSD2 consent opened from the list, so that onBackToConsent can reopen it on the edit
     * page.
     */
    private var lastOpenedConsent: AccountAggregationConsentOutput? = null
    /**
     * Checkbox of the selected row, unchecked when another row is checked so that at most one box
     * stays checked.
     */
    private var selectedItem: CheckBox? = null
    /**
     * Both values are compared with consentDetail.categoryId to choose between the PSD2 web flow
     * and the AA native flow.
     */
    private val psd2Category = "PSD2"
    private val oavCategory = "AA"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = LayoutInflater.from(activity)
        binding =
            FragmentAccountAggregationConsumerBinding.inflate(
                layoutInflater,
                null,
                false
            )

        (activity as? AccountAggregationActivity)?.outputLiveData?.observe(viewLifecycleOwner) {
            // Each new output from the activity first rebuilds the views and then calls fullScroll
            // on the content layout, in that order, so the scroll acts on the rebuilt content.
            updateViews(it)
            binding.contentLayout.fullScroll(33)
        }

        // Renders the output the activity already holds right away; the observer above also
        // receives the current value, if one is set, once the view lifecycle starts, so the same
        // output may be rendered twice, which only repeats the same full rebuild.
        updateViews((activity as? AccountAggregationActivity)?.output)

        // The click handlers live in the companion Actions and take this fragment, so they read
        // its selection state at click time.
        binding.consentCancelButton.setOnClickListener { showCancelDataDialog(this) }
        binding.editButton.setOnClickListener { checkEditButtonAction(this) }
        binding.addBankButton.setOnClickListener { onAddBankClicked(this) }
        return binding.root
    }

    /**
     * With null data every button, the info panel and the no-data group are hidden; the list view
     * itself is left as it is.
     */
    private fun updateViews(data: AccountAggregationOutput?) {
        if (data != null) {
            updateConsumerList(data)
            updateEditButton(data)
            updateAddBankButton(data)
            updateInfoText(data)
        } else {
            binding.noDataGroup.visibility = View.GONE
            binding.infoLayout.visibility = View.GONE
            binding.editButton.visibility = View.GONE
            binding.consentCancelButton.visibility = View.GONE
            binding.addBankButton.visibility = View.GONE
        }
    }

    /**
     * A non-empty list gets a fresh adapter, so the old checkbox reference no longer belongs to
     * the list; the selection is therefore reset and both buttons disabled until a row is checked
     * again. An empty or null list hides the list and the cancel button, and the no-data group
     * shows only when there is also no info text, since the info panel then carries the message.
     */
    private fun updateConsumerList(data: AccountAggregationOutput) {
        val isNullOrEmpty =
            data.consumerList.isNullOrEmpty()
        if (!isNullOrEmpty) {
            binding.consumerRecyclerView.visibility = View.VISIBLE
            val adapter =
                ConsumerListAdapter(
                    activity,
                    ConsentItemHandler(this),
                    data.consumerList,
                    this
                )
            binding.consumerRecyclerView.adapter = adapter
            selectedItem = null
            selectedConsent = null
            binding.editButton.apply {
                isEnabled = false
                alpha = 0.5f
            }
            binding.consentCancelButton.apply {
                isEnabled = false
                alpha = 0.5f
            }
            binding.consentCancelButton.visibility = View.VISIBLE
            binding.noDataGroup.visibility = View.GONE
        } else {
            binding.consumerRecyclerView.visibility = View.GONE
            binding.consentCancelButton.visibility = View.GONE

            if (data.infoText.isNullOrEmpty()) {
                binding.noDataGroup.visibility = View.VISIBLE

                // With the directive flag exactly true the no-data text switches to the
                // PSD2-specific string; otherwise the text already in the view is kept.
                if (data.directiveOpenFlag == true) {
                    binding.noDataText.setText(resources.getString(R.string.profile_settings_no_data_received_psd2))
                }
            } else {
                binding.noDataGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Each resume disables both buttons even if a row is still checked, while selectedItem and
     * selectedConsent keep their values; the buttons come back only through the next
     * onConsentChecked.
     */
    override fun onResume() {
        super.onResume()

        binding.editButton.apply {
            isEnabled = false
            alpha = 0.5f
        }

        binding.consentCancelButton.apply {
            isEnabled = false
            alpha = 0.5f
        }
    }

    /**
     * Edit is visible only when the directive flag is exactly true and the list has at least one
     * entry; a null flag counts as false.
     */
    private fun updateEditButton(data: AccountAggregationOutput) {
        if (data.directiveOpenFlag == true && data.consumerList.isNullOrEmpty().not()) {
            binding.editButton.visibility = View.VISIBLE
        } else {
            binding.editButton.visibility = View.GONE
        }
    }

    /**
     * Add bank depends on the directive flag alone; null hides the button just like false.
     */
    private fun updateAddBankButton(data: AccountAggregationOutput) {
        if (data.directiveOpenFlag == true) {
            binding.addBankButton.visibility = View.VISIBLE
        } else {
            binding.addBankButton.visibility = View.GONE
        }
    }

    private fun updateInfoText(data: AccountAggregationOutput) {
        if (data.infoText.isNullOrEmpty().not()) {
            binding.infoLayout.visibility = View.VISIBLE
            binding.infoText.text =
                Html.fromHtml(
                    data.infoText,
                    0
                )
            // Turns each literal backslash followed by n into a real line break and writes the
            // result back into data, e.g. the characters A, backslash, n, B become A and B on two
            // lines; a later pass over the same object finds nothing left to replace.
            data.infoTextDetailBanks =
                data.infoTextDetailBanks?.replace("\\n", "\n")
            // Non-empty detail text gets the red icon and a detail button; otherwise the gray icon
            // is shown and the button hidden.
            if (data.infoTextDetailBanks.isNullOrEmpty().not()) {
                binding.infoIcon.setImageDrawable(context?.getDrawable(R.drawable.info_red_icon))
                binding.infoDetailButton.visibility = View.VISIBLE
                // Copied into a local so the click listener shows the text as it was when bound,
                // whatever data holds later.
                val infoTextDetailBanks = data.infoTextDetailBanks!!
                binding.infoDetailButton.setOnClickListener {
                    showInfoDialog(this, infoTextDetailBanks)
                }
            } else {
                binding.infoIcon.setImageDrawable(context?.getDrawable(R.drawable.info_gray_icon))
                binding.infoDetailButton.visibility = View.GONE
            }
        } else {
            binding.infoLayout.visibility = View.GONE
        }
    }

    /**
     * Fetches a customer token asynchronously, then builds the consent page parameters and asks
     * ArkPageManager to open them; the consent id is optional, and add-bank passes null so no id
     * is set.
     */
    private fun openConsentWebPage(
        pageUrl: String,
        clientId: String,
        consentId: String?,
        pageName: String
    ) {
        val activity = (activity as BaseActivity)
        ArkTokenProvider.getCustomerToken(
            activity,
            object : ArkTokenProvider.Callback {
                override fun onTokenReceived(tokenOutput: ArkSecurityCustomerTokenOutput) {
                    val processingFactory = ConsentDetailWebInitializationParameters()
                    processingFactory.customerToken = tokenOutput
                    // Inserts a timestamp query before each "#!" marker so every opening yields a
                    // distinct URL, e.g. base#!/detail becomes
                    // base?timestamp=1700000000000#!/detail; a URL without "#!" passes unchanged.
                    processingFactory.pageUrl = pageUrl.replace(
                        "#!",
                        "?timestamp=${System.currentTimeMillis()}#!"
                    )
                    processingFactory.setClientId(clientId)
                    // Registering this fragment is what lets the page call onBackToConsent and
                    // onFinishFromBack later.
                    processingFactory.setConsentWebViewAction(this@AccountAggregationConsumerFragment)

                    if (consentId != null) {
                        processingFactory.setConsentId(consentId)
                    }

                    processingFactory.setPageName(pageName)

                    // The shared manager is created on first use, here or in callArkPage,
                    // whichever runs first.
                    if (ArkPageManager.instance == null) {
                        ArkPageManager.instance = ArkPageManager()
                    }
                    val arkPageManager = ArkPageManager.instance!!
                    // If the fragment has lost its activity by the time the token arrives, the
                    // elvis return leaves onTokenReceived without opening the page.
                    arkPageManager.openConsentPage(
                        processingFactory,
                        WeakReference(
                            (this@AccountAggregationConsumerFragment.activity as BaseActivity?) ?: return
                        )
                    )
                }
            })
    }

    /**
     * Opens the named page for an optional consent id. When requestPageInfo hands back a null URL
     * or client id, both fields are still overwritten and no page opens, so the next call asks for
     * the page info again.
     */
    private fun callArkPage(pageName: String, consentId: String?) {
        // Page info is fetched once and cached for later consent pages
        if (psd2ClientId != null && psd2PageUrl != null) {
            openConsentWebPage(psd2PageUrl!!, psd2ClientId!!, consentId, pageName)
        } else {
            val launcher = ServiceLauncher(WeakReference(activity as BaseActivity?))
            if (ArkPageManager.instance == null) {
                ArkPageManager.instance = ArkPageManager()
            }
            ArkPageManager.instance!!.requestPageInfo(launcher) { pageUrl, clientId ->
                psd2PageUrl = pageUrl
                psd2ClientId = clientId
                if (psd2PageUrl != null && psd2ClientId != null) {
                    openConsentWebPage(psd2PageUrl!!, psd2ClientId!!, consentId, pageName)
                }
            }
        }
    }

    /**
     * Both buttons follow the latest event: checked enables them at full opacity, unchecked
     * disables them at half. On uncheck selectedItem and selectedConsent keep their old values;
     * only a new check replaces them.
     */
    override fun onConsentChecked(
        checkBox: CheckBox,
        isChecked: Boolean,
        consent: AccountAggregationConsentOutput?
    ) {
        // Only one consent can be selected at a time
        if (isChecked && selectedItem != checkBox) {
            // Example: with row A selected, checking row B unchecks A's box here, and B becomes
            // the selection further down.
            selectedItem?.isChecked = false
        }

        binding.editButton.apply {
            isEnabled = isChecked
            if (isChecked) {
                alpha = 1.0f
            } else {
                alpha = 0.5f
            }
        }

        binding.consentCancelButton.apply {
            isEnabled = isChecked
            if (isChecked) {
                alpha = 1.0f
            } else {
                alpha = 0.5f
            }
        }

        if (isChecked) {
            selectedItem = checkBox
            selectedConsent = consent
        }
    }

    /**
     * Scroll events are accepted and ignored.
     */
    override fun onScrollChanged(view: View?, scrollX: Int, scrollY: Int, oldScrollY: Int) {}

    /**
     * Maps the category id onto one of the two constants; any other id, or a null consent, matches
     * neither, so onConsentClicked does nothing for it.
     */
    private fun categoryOf(consent: AccountAggregationConsentOutput?) =
        when (consent?.consentDetail?.categoryId) {
            oavCategory -> oavCategory
            psd2Category -> psd2Category
            else -> ""
        }

    /**
     * Routing goes by categoryOf: AA opens the native detail route with fixed filter and list
     * values plus the consent itself, PSD2 opens the web detail page, and any other category is
     * ignored.
     */
    override fun onConsentClicked(consent: AccountAggregationConsentOutput?) {
        // AA consents open the native detail page, with the provider and bank numbers passed as
        // text. A null number stays null.
        if (categoryOf(consent) == oavCategory) {

            (activity as BaseActivity?)!!.let { activity ->
                AccountDetailNavigator(WeakReference(activity)).launchPage(
                    "cs//corporate/profile/accountaggregation/consentdetail",
                    AccountAggregationConsentDetailInput(
                        CredentialFilter(
                            consent?.consentDetail?.providerInfoOutput?.providerNum?.toString(),
                            "T"
                        ),
                        ListOptions(
                            "asc",
                            0,
                            0,
                            "",
                            ""
                        ),
                        ProductFilter(
                            consent?.consentDetail?.providerInfoOutput?.bankNum?.toString(),
                            "A",
                            ""
                        )
                    ), consent
                )
            }
        } else if (categoryOf(consent) == psd2Category) {
            // The consent is remembered after the request so that the web page's back action can
            // reopen it on the edit page.
            val pageName = ArkPageManager.consentDetailPageName()

            callArkPage(pageName, consent?.consentDetail?.consentId)
            lastOpenedConsent = consent
        }
    }

    /**
     * Called by the consent web page to reopen the last PSD2 consent on the edit page; before any
     * PSD2 consent has been opened the consent id is null and the page opens without one.
     */
    override fun onBackToConsent() {
        val pageName = ArkPageManager.consentEditPageName()

        callArkPage(pageName, lastOpenedConsent?.consentDetail?.consentId)
    }

    /**
     * Sets blockOnBackPressed on the activity's consentPageInitialization, when present, before
     * finishing the given consent activity; with a null consent activity only the flag is set.
     */
    override fun onFinishFromBack(consentActivity: Activity?) {
        (activity as AccountAggregationActivity).consentPageInitialization?.blockOnBackPressed =
            true

        consentActivity?.finish()
    }

    /**
     * Click actions kept in the companion; as members of the same class they can read the
     * fragment's private selection state and call callArkPage.
     */
    companion object Actions {
        /**
         * Logs the add-bank event with the title and page name strings, then opens the add-bank
         * page without a consent id.
         */
        fun onAddBankClicked(fragment: AccountAggregationConsumerFragment) {
            AnalyticsTracker.trackEvent(
                fragment.getString(R.string.add_another_bank_title),
                fragment.getString(R.string.page_name_account_aggregation_add_bank)
            )
            val pageName = ArkPageManager.addBankPageName()

            fragment.callArkPage(pageName, null)
        }

        /**
         * Chooses by the selected consent: AA with directiveBankFlag false shows a cannot-edit
         * notice, AA with the flag true shows a switch prompt, and anything else, including PSD2,
         * AA with a null flag or no selection, opens the web edit page. Example: categoryId AA
         * with a null flag fails both checks and reaches the edit page.
         */
        fun checkEditButtonAction(fragment: AccountAggregationConsumerFragment) {
            if (fragment.selectedConsent?.consentDetail?.providerInfoOutput?.directiveBankFlag == false
                && fragment.selectedConsent?.consentDetail?.categoryId == fragment.oavCategory
            ) {
                val activity = (fragment.activity as? AccountAggregationActivity)
                // The notice names the first consent data label, or an empty string, and its close
                // callback does nothing.
                activity?.showDialog(
                    fragment.getString(R.string.Profile_Settings_Cannot_Edit),
                    fragment.getString(
                        R.string.Profile_Settings_Cannot_Edit_Text,
                        fragment.selectedConsent?.consentDataList?.firstOrNull()?.label ?: ""
                    ),
                    R.drawable.info_gray_icon
                ) {
                }
            } else if (fragment.selectedConsent?.consentDetail?.providerInfoOutput?.directiveBankFlag == true
                && fragment.selectedConsent?.consentDetail?.categoryId == fragment.oavCategory
            ) {
                val dialogModel = DialogModel.Builder()
                dialogModel.title =
                    Title(fragment.context?.getString(R.string.information_popup_title) ?: "")

                dialogModel.message = Message(
                    fragment.context?.getString(
                        R.string.Account_Consent_Switch_To_Psd2_For_Edit_Popup,
                        fragment.selectedConsent?.consentDataList?.firstOrNull()?.label ?: ""
                    ) ?: ""
                )

                dialogModel.icon =
                    Icon(R.drawable.info_gray_icon)

                dialogModel.cancelable = Cancelable(true, true, false)

                // Both buttons, and any other dialog result, only dismiss the dialog; nothing else
                // runs from this prompt.
                dialogModel.dialogItems = listOf(
                    PrimaryButton(
                        0,
                        R.string.Account_Switch_To_New_System
                    ),
                    SecondaryButton(
                        1,
                        R.string.Profile_Settings_Cancel
                    )
                )

                dialogModel.gravity = Gravity.CENTER

                val dialog = DynamicDialog.newInstance(dialogModel.build())

                dialog.listener =
                    object : DialogResultListener {
                        override fun onResult(
                            dynamicDialog: DynamicDialog,
                            event: DialogResult
                        ) {
                            when (event) {
                                is ButtonResult -> {
                                    dialog.dismiss()
                                }

                                else -> {
                                    dialog.dismiss()
                                }
                            }
                        }
                    }

                // Shown only while the fragment has a fragment manager.
                fragment.fragmentManager?.let {
                    dialog.showDialog(it)
                }
            } else {
                val pageName = ArkPageManager.consentEditPageName()

                fragment.callArkPage(
                    pageName,
                    fragment.selectedConsent?.consentDetail?.consentId
                )
            }
        }

        /**
         * Shows the bank detail text in a left-aligned dialog with a single close button, using
         * the activity's support fragment manager; without an activity nothing is shown.
         */
        fun showInfoDialog(fragment: AccountAggregationConsumerFragment, info: String) {
            fragment.activity?.supportFragmentManager?.let { manager ->
                val dialogModel = DialogModel.Builder()
                dialogModel.title =
                    Title(fragment.getString(R.string.Profile_Settings_Continuing_Process_Other_Bank))

                dialogModel.message =
                    Message(info)

                dialogModel.icon = Icon(
                    R.drawable.info_gray_icon,
                )

                dialogModel.cancelable = Cancelable(true, true, false)

                dialogModel.dialogItems = listOf(
                    PrimaryButton(
                        0,
                        R.string.close_text
                    )
                )

                dialogModel.gravity = Gravity.LEFT

                val dialog = DynamicDialog.newInstance(dialogModel.build())

                dialog.listener =
                    object : DialogResultListener {
                        override fun onResult(
                            dynamicDialog: DynamicDialog,
                            event: DialogResult
                        ) {
                            when (event) {
                                is ButtonResult -> {
                                    dialog.dismiss()

                                }

                                else -> {
                                    dialog.dismiss()
                                }
                            }
                        }
                    }
                dialog.showDialog(manager)
            }
        }

        /**
         * Asks to confirm cancelling the data of the selected consent, named by its first label;
         * unlike the other dialogs here, its first Cancelable argument is false.
         */
        fun showCancelDataDialog(fragment: AccountAggregationConsumerFragment) {
            val dialogModel = DialogModel.Builder()
            dialogModel.title =
                Title(fragment.context?.getString(R.string.Profile_Settings_Cancel_Data_Taken) ?: "")

            dialogModel.message = Message(
                fragment.context?.getString(
                    R.string.Profile_Settings_Cancel_Data_Taken_Text,
                    fragment.selectedConsent?.consentDataList?.firstOrNull()?.label
                ) ?: ""
            )

            dialogModel.icon =
                Icon(R.drawable.dcs_icon_info_orange)

            dialogModel.gravity = Gravity.LEFT

            dialogModel.cancelable = Cancelable(false, true, false)

            dialogModel.dialogItems = listOf(
                PrimaryButton(
                    0,
                    R.string.Profile_Settings_Cancel_Data_Taken
                ),

                SecondaryButton(
                    1,
                    R.string.abort
                ),
            )

            val dialog = DynamicDialog.newInstance(dialogModel.build())

            dialog.listener =
                object : DialogResultListener {
                    override fun onResult(
                        dynamicDialog: DynamicDialog,
                        event: DialogResult
                    ) {
                        when (event) {
                            is ButtonResult -> {
                                dialog.dismiss()

                                // Only the primary button, id 0, cancels: the class-level
                                // consentType is set to the consumer type before cancelConsent
                                // runs with the selected consent; abort, id 1, and other results
                                // only dismiss, and a host that is not an
                                // AccountAggregationActivity cancels nothing.
                                if (event.dialogButton.id == 0) {
                                    AccountAggregationActivity.consentType =
                                        AccountAggregationActivity.consumerConsentType

                                    (dialog.activity as? AccountAggregationActivity)
                                        ?.cancelConsent(fragment.selectedConsent)
                                }
                            }

                            else -> {
                                dialog.dismiss()
                            }
                        }
                    }
                }
            fragment.fragmentManager?.let {
                dialog.showDialog(it)
            }
        }
    }


}
