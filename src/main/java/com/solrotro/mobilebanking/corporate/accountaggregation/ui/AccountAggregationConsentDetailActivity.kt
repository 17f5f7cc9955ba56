/*
 * Shows the details of one account aggregation consent and lets the user cancel it.
 * createContentView reads only what applySavedData stored, so if it runs first the null fields
 * hide the info and total sections. The detail output fills the list, the info banner and the
 * total account text. The consent output supplies the label shown in the header and dialogs, and
 * the provider and bank numbers sent when cancelling. The layout's close button asks for
 * confirmation, then runs the cancel service, and its return code picks a success or failure
 * dialog whose OK button finishes the screen.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.dynamic.Cancelable
import com.solrotro.android.dialog.dynamic.DialogModel
import com.solrotro.android.dialog.dynamic.DynamicDialog
import com.solrotro.android.dialog.dynamic.Icon
import com.solrotro.android.dialog.dynamic.Message
import com.solrotro.android.dialog.dynamic.PrimaryButton
import com.solrotro.android.dialog.dynamic.SecondaryButton
import com.solrotro.android.dialog.dynamic.Title
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.databinding.ActivityAccountAggregationConsentDetailBinding
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentCancelInput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentCancelOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentDetailOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentOutput
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import java.lang.ref.WeakReference
import app.core.AccountAggregationConsentCancelService
import com.solrotro.android.dialog.dynamic.ButtonResult
import com.solrotro.android.dialog.dynamic.DialogResult
import com.solrotro.android.dialog.dynamic.DialogResultListener
import common.ConsentDetailAdapter
import common.ConsentRowFactory

class AccountAggregationConsentDetailActivity : BaseAppStepActivity() {
    /**
     * Set by applySavedData from operationBean; stays null when that bean is missing or of another
     * type.
     */
    private var detailOutput: AccountAggregationConsentDetailOutput? = null
    /**
     * Set by applySavedData from beanToStore; the first consentDataList entry gives the label, and
     * consentDetail gives the numbers for the cancel request.
     */
    var consentOutput: AccountAggregationConsentOutput? = null
    lateinit var binding: ActivityAccountAggregationConsentDetailBinding

    override fun createContentView(): View {
        binding = ActivityAccountAggregationConsentDetailBinding.inflate(
            LayoutInflater.from(this),
            null,
            false
        )
        // The "CLOSE" key and tag must match the branch in onHeaderButtonClicked, which backs out
        // without cancelling anything.
        headerButtons["CLOSE"] = BaseActivity.HeaderButton().apply {
            tag = "CLOSE"
            iconResId = R.drawable.white_close_clean_button

        }
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val consentList = detailOutput?.consentList
        // The title is the saved string, a colon, and the label of the first consent data entry.
        setHeaderTitle(getString(R.string.Profile_Setting_Receive_Info) + ": " + consentOutput?.consentDataList?.first()?.label)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ConsentDetailAdapter(
            context = this,
            rowFactory = ConsentRowFactory(),
            items = consentList,
            actionListener = null
        )

        val infoText = detailOutput?.checkInternetAccountInfoText
        // A null or empty text hides the whole info section, so the directive view and status icon
        // are only set when it is shown.
        if (infoText.isNullOrEmpty()) {
            binding.infoLayout.visibility = View.GONE
        } else {
            binding.apply {
                infoLayout.visibility = View.VISIBLE
                binding.infoText.text = infoText
                // Only an explicit true shows the directive view; false or a null flag or output
                // hides it.
                binding.directiveView.visibility = if (detailOutput?.directiveBankFlag == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.apply {
                    // Only an explicit true errorFlag gives the failure icon; otherwise the gray
                    // info icon is used.
                    if (detailOutput?.errorFlag == true) {
                        statusIcon.setImageResource(R.drawable.ic_dialog_fail)
                    } else {
                        statusIcon.setImageResource(R.drawable.info_gray_icon)
                    }
                }
            }
        }

        // let returns Unit, so run executes only when the text is null; an empty non-null text
        // still shows both views.
        detailOutput?.totalAccountInfoText?.let {
            binding.totalAccountInfoLayout.visibility= View.VISIBLE
            binding.totalAccountInfoText.visibility = View.VISIBLE
            binding.totalAccountInfoText.text = it
        } ?: run {
            binding.totalAccountInfoLayout.visibility= View.GONE
            binding.totalAccountInfoText.visibility = View.GONE
        }

        binding.apply {
            // This layout button leads to cancellation, unlike the header CLOSE button, which only
            // goes back.
            closeButton.setOnClickListener { showCancelDataTakenDialog() }
        }
        return binding.root
    }

    override fun onHeaderButtonClicked(btnId: String?) {
        when (btnId) {
            "CLOSE" -> {
                onBackPressed()
            }
        }
    }

    override fun applySavedData(operationBean: BaseOutputBean?, beanToStore: BaseOutputBean?) {
        super.applySavedData(operationBean, beanToStore)
        // Safe casts turn a bean of the wrong type into null instead of throwing, and
        // createContentView handles each null field.
        detailOutput = operationBean as? AccountAggregationConsentDetailOutput
        consentOutput = beanToStore as? AccountAggregationConsentOutput
    }

    /**
     * Builds a dialog with one OK button; a null title or message falls back to the same saved
     * string resource.
     */
    private fun showDialog(
        title: String?,
        message: String?,
        icon: Int,
        callback: (() -> Unit)?,
    ) {
        // Nothing is shown when the fragment manager is null, and the callback never runs in that
        // case.
        supportFragmentManager?.let { manager ->
            val dialogModel = DialogModel.Builder()
                .title(Title(title ?: getString(R.string.ticket_cancellation_ok_page_title)))
                .message(Message(message ?: getString(R.string.ticket_cancellation_ok_page_title)))
                .icon(Icon(icon))
                .cancelable(Cancelable(true, true, false))
                .items(
                    PrimaryButton(0, R.string.Profile_Settings_Ok),
                ).build()
            val dialog = DynamicDialog.newInstance(dialogModel)
            dialog.listener = object : DialogResultListener {
                override fun onResult(
                    dynamicDialog: DynamicDialog,
                    event: DialogResult,
                ) {
                    // Any result event, not just the OK press, dismisses the dialog and then runs
                    // the callback.
                    dialog.dismiss()
                    callback?.invoke()
                }
            }
            dialog.showDialog(manager)
        }
    }

    private fun showCancelDataTakenDialog() {
        // Confirmation dialog with primary button id 0 to cancel and secondary button id 1 to
        // abort; the onResult branches below match these ids.
        val dialogModel =
            DialogModel.Builder().title(Title(getString(R.string.Profile_Settings_Cancel_Data_Taken)))
                .message(
                    Message(
                        getString(
                            R.string.Profile_Settings_Cancel_Data_Taken_Text,
                            consentOutput?.consentDataList?.first()?.label
                        )
                    )
                ).type(3).icon(Icon(R.drawable.dcs_icon_info_orange))
                .cancelable(Cancelable(false, true, false))
                .items(
                    PrimaryButton(
                        id = 0,
                        textResId = R.string.Profile_Settings_Cancel_Data_Taken
                    ),
                    SecondaryButton(id = 1, textId = R.string.abort),
                ).build()
        val dialog = DynamicDialog.newInstance(dialogModel)

        dialog.listener = object : DialogResultListener {
            override fun onResult(dynamicDialog: DynamicDialog, event: DialogResult) {
                when (event) {
                    is ButtonResult -> {
                        // Dismissed before branching, so neither button needs to close it.
                        dialog.dismiss()
                        when (event.dialogButton.id) {
                            0 -> {
                                // Nullable values turned into strings with toString give the text
                                // "null" when any link in the chain is null. The service's result
                                // arrives in the lambda below.
                                ServiceLauncher(WeakReference(this@AccountAggregationConsentDetailActivity)).launch(
                                    AccountAggregationConsentCancelInput(
                                        consentOutput?.consentDetail?.providerInfoOutput?.providerNum.toString(),
                                        consentOutput?.consentDetail?.providerInfoOutput?.bankNum.toString()
                                    ),
                                    AccountAggregationConsentCancelService(),
                                    {
                                        // Only return code 1 counts as success; any other code, a
                                        // null result model, or an output of another type takes
                                        // the failure branch.
                                        if ((it as? AccountAggregationConsentCancelOutput)?.resultModel?.returnCode == 1) {
                                            // For success, the OK callback sets result code 1035
                                            // before finishing, so the calling screen can tell the
                                            // consent was cancelled.
                                            showDialog(
                                                title = getString(R.string.Profile_Settings_Cancellation_Text),
                                                message = getString(
                                                    R.string.Profile_Settings_Cancellation_Data_Retrieved_Other_Bank,
                                                    consentOutput?.consentDataList?.first()?.label
                                                ),
                                                icon = R.drawable.ic_dialog_success,
                                                callback = {
                                                    setResult(1035)
                                                    finish()
                                                }
                                            )
                                        } else {
                                            // For failure, the screen finishes without setting a
                                            // result, so the caller gets the default one.
                                            showDialog(
                                                title = getString(R.string.Profile_Settings_Other_Bank_Cancel_Fail),
                                                message = getString(R.string.Profile_Settings_Other_Bank_Cancel_Fail_Text),
                                                icon = R.drawable.ic_dialog_fail,
                                                callback = {
                                                    finish()
                                                }
                                            )
                                        }
                                    },
                                    null,
                                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                                )
                            }

                            // Aborting only logs; the dialog is already dismissed and the screen
                            // stays open.
                            1 -> {
                                Log.d("ACC_AGG", "onDialogEvent: ")
                            }
                        }
                    }

                    else -> {
                        // Results that are not button presses only close the dialog.
                        dialog.dismiss()
                    }
                }
            }
        }

        dialog.showDialog(supportFragmentManager)
    }

    companion object {
        /**
         * JvmStatic lets Java code call this as a static method of the activity class; it only
         * writes a debug log line.
         */
        @JvmStatic
        fun logConsentCancelService() {
            Log.d("ACC_AGG_CANCEL", "callConsentCancelService: ")
        }
    }
}
