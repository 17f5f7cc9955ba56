/*
 * Lists the provider consents held by the hosting AccountAggregationActivity, lets the user check
 * one of them, and offers to cancel the checked consent through a confirmation dialog. The list
 * comes from the activity's output when the view is created and is rebuilt on every outputLiveData
 * emission. onProviderCheckedChanged keeps the current choice in fields, and the companion's
 * showCancelDialog later reads them. fetchConsentDetail calls the info service, then
 * openConsentWebView fetches a customer token and opens the consent web view with the page URL,
 * client id and consent id.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import app.core.AccountAggregationArkInfoService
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
import com.solrotro.cepsubesi.databinding.FragmentAccountAggregationProviderBinding
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentDetailArkInfoOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.accountaggregation.ConsentDetailWebViewActivity
import com.solrotro.pfm.activity.cells.bean.ConsentDetailWebInitializationParameters
import com.solrotro.pfm.fragments.base.BasePFMFragment
import java.lang.ref.WeakReference
import common.ActivityLauncher
import common.ArkTokenProvider
import o.ConfigurationConstants
import common.ConsumerListAdapter

class AccountAggregationProviderFragment : BasePFMFragment(), ConfigurationConstants.ProviderSelectionListener,
    ConfigurationConstants.ConsentDetailListener {
    /**
     * Assigned only in onCreateView, so updateProviderList and the selection callback must not run
     * before the view exists.
     */
    private lateinit var binding: FragmentAccountAggregationProviderBinding
    /**
     * Remembers the last checked box so that checking another one can uncheck it.
     */
    private var selectedCheckBox: CheckBox? = null
    private var selectedPosition: Int = 0
    /**
     * Read by showCancelDialog for the message label and the cancel call, and stays null until a
     * box is checked.
     */
    private var selectedConsent: AccountAggregationConsentOutput? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false, because the fragment returns the root
        // itself.
        binding = FragmentAccountAggregationProviderBinding.inflate(
            LayoutInflater.from(activity),
            null,
            false
        )

        // Stays null when the activity is not an AccountAggregationActivity or has no output,
        // which leads to the empty state.
        var providerList: List<AccountAggregationConsentOutput>? = null
        (activity as? AccountAggregationActivity)?.output?.providerList?.let {
            providerList = it
        }
        (activity as? AccountAggregationActivity)?.outputLiveData?.observe(viewLifecycleOwner) {
            updateProviderList(it?.providerList)
            binding.scrollView.fullScroll(View.FOCUS_UP)
        }
        // Renders what the activity already holds, so the list appears before any LiveData
        // emission.
        updateProviderList(providerList)
        binding.consentButton.setOnClickListener { showCancelDialog(this) }

        return binding.root
    }

    private fun updateProviderList(list: List<AccountAggregationConsentOutput>?) {
        // A null list and an empty list both show only the empty-state layout and hide the list,
        // its container and the footer.
        if (list.isNullOrEmpty()) {
            binding.providerRecycler.isGone = true
            binding.providerContainer.isGone = true
            binding.emptyStateLayout.isVisible = true
            binding.contentFooter.isGone = true
        } else {
            // Passes this fragment as both listeners, and a new adapter replaces the old one on
            // every refresh.
            val adapter = ConsumerListAdapter(activity, ConfigurationConstants(this, this), list, null)
            binding.providerRecycler.isVisible = true
            binding.providerRecycler.adapter = adapter
            binding.providerContainer.isVisible = true
            binding.contentFooter.isVisible = true
            binding.emptyStateLayout.isGone = true
        }
    }

    override fun onProviderCheckedChanged(
        position: Int,
        checkBox: CheckBox,
        isChecked: Boolean,
        consent: AccountAggregationConsentOutput?
    ) {
        // Only one provider can stay selected at a time
        if (isChecked) {
            // The previous box is unchecked before the button is enabled below, so a false
            // callback from that uncheck cannot leave the button disabled.
            if (selectedCheckBox != checkBox) {
                selectedCheckBox?.isChecked = false
            }
        }

        if (isChecked) {
            binding.consentButton.isEnabled = true
            binding.consentButton.alpha = 1.0f
            selectedCheckBox = checkBox
            selectedPosition = position
            selectedConsent = consent
        } else {
            binding.consentButton.isEnabled = false
            binding.consentButton.alpha = 0.5f
        }
    }

    override fun fetchConsentDetail(item: AccountAggregationConsentOutput?) {
        // Stays null when the item or its consentDetail is null, and is passed through unchanged.
        val consentId = item?.consentDetail?.consentId
        // On success the response goes to openConsentWebView. Failures use the default error
        // handling, and no web view opens.
        ServiceLauncher(WeakReference(activity as BaseActivity?))
            .launch(
                BaseGsonInput(), AccountAggregationArkInfoService(),
                { openConsentWebView(consentId, it) },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
    }

    private fun openConsentWebView(consentId: String?, response: BaseOutputBean) {
        // Requires the service's success output to be an
        // AccountAggregationConsentDetailArkInfoOutput, because any other type throws
        // ClassCastException.
        with(response as AccountAggregationConsentDetailArkInfoOutput) {
            arkPageUrl to clientId
        }.let { (arkPageUrl, clientId) ->
            ArkTokenProvider.getCustomerToken(
                (activity as BaseActivity?)!!,
                object : ArkTokenProvider.Callback {
                    override fun onTokenReceived(tokenOutput: ArkSecurityCustomerTokenOutput) {
                        ConsentDetailWebInitializationParameters().apply {
                            pageToOpen = ConsentDetailWebViewActivity::class.java
                            customerToken = tokenOutput
                            // Inserts a timestamp query before the hash route
                            pageUrl = arkPageUrl?.replace("#!", "?timestamp=${System.currentTimeMillis()}#!")
                            setClientId(clientId)
                            setConsentId(consentId)
                            setComeFrom("Applications")
                            addLangCodeToWebPageUrl = false
                        }.also {
                            ActivityLauncher.getInstance().openActivity(
                                "consentDetailWebViewActivityId",
                                it,
                                WeakReference((activity as BaseActivity?) ?: return)
                            )
                        }
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Static so it can take the fragment explicitly, and it shows nothing when fragmentManager
         * is null.
         */
        fun showCancelDialog(fragment: AccountAggregationProviderFragment) {
            fragment.fragmentManager?.let {
                DynamicDialog.newInstance(
                    DialogModel.Builder()
                        .title(Title(fragment.getString(R.string.Profile_Settings_Cancel_Data_Given)))
                        .message(Message(fragment.getString(R.string.profile_settings_cancel_data_transfer, fragment.selectedConsent?.consentDataList?.firstOrNull()?.label)))
                        .icon(Icon(R.drawable.dcs_icon_info_orange))
                        .type(3)
                        .cancelable(Cancelable(false, true, false))
                        .items(
                            PrimaryButton(0, R.string.Profile_Settings_Cancel_Data_Given),
                            SecondaryButton(1, R.string.abort)
                        )
                        .build()
                ).apply dialog@{
                    // Set before the dialog is shown, so no result arrives without a listener.
                    listener = object : DialogResultListener {
                        override fun onResult(dynamicDialog: DynamicDialog, event: DialogResult) {
                            when (event) {
                                is ButtonResult -> {
                                    // Every button result dismisses first, and any other result
                                    // only dismisses.
                                    this@dialog.dismiss()
                                    when (event.dialogButton.id) {
                                        // Id 0 is the primary button. Id 1 (abort) only dismisses.
                                        // The static consentType is set before cancelConsent is
                                        // called.
                                        0 -> {
                                            AccountAggregationActivity.consentType = AccountAggregationActivity.providerConsentType
                                            (this@dialog.activity as? AccountAggregationActivity)?.cancelConsent(fragment.selectedConsent)
                                        }
                                    }
                                }

                                else -> this@dialog.dismiss()
                            }
                        }
                    }
                }.also { dialog -> dialog.showDialog(it) }
            }
        }
    }
}
