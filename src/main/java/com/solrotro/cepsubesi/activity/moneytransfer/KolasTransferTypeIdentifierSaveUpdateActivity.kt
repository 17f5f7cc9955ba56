/*
 * Shows a form for adding or removing a Kolas transfer identifier definition and sends the
 * matching add or delete request. The base activity first calls applySavedData, which fills the
 * page data and sets one of two mode flags, and then calls createContentView, which reads that
 * data to build the header, the identifier row and the buttons. The save button, the cancel button
 * and onSubmit all run the same sequence: base onSubmit, then validateForm, then
 * callDefinitionService. callDefinitionService picks delete or add from the flags and passes the
 * response to AccountDetailNavigator.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.AccountDetailNavigator
import app.core.IntValued
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters
import com.solrotro.android.widget.CheckBoxSelectorView
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.IdentityHeaderView
import com.solrotro.android.widget.IdentityHeaderView.IdentityHeaderBean
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.adapter.moneytransfer.KolasDefinitionPageData
import com.solrotro.mobilebanking.moneytransfer.model.KolasAddNewDefinitionInput
import com.solrotro.mobilebanking.moneytransfer.model.KolasDeleteDefinitionInput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.output.accountsandproducts.KolasDefinitionIdentifierOutput
import com.solrotro.pfm.output.accountsandproducts.KolasTransferMobilePageOutput
import com.solrotro.pfm.services.moneytransfer.KolasDefinitionService
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import app.core.KolasAddressType
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

class KolasTransferTypeIdentifierSaveUpdateActivity : BaseTransactionEntryActivity() {
    /**
     * Page data read by the header, the identifier label, the delete input and both label
     * listeners, so it must be set in applySavedData before any of them run.
     */
    lateinit var output: KolasDefinitionPageData
    /**
     * Set only when the saved output arrives as a KolasTransferMobilePageOutput; its two fields
     * are then copied into output.
     */
    lateinit var outputFromNotification: KolasTransferMobilePageOutput
    lateinit var saveButton: GBButton
    lateinit var cancelButton: GBButton
    lateinit var userIdentifier: SelectorView
    lateinit var entryOutput: KolasDefinitionIdentifierOutput
    lateinit var savedIdentifier: String
    /**
     * Each call to applySavedData sets exactly one of these flags to true. Neither is ever reset
     * to false, so callDefinitionService checks isExistingDefinition first.
     */
    private var isNewDefinition: Boolean = false
    private var isExistingDefinition: Boolean = false
    lateinit var content: ViewGroup
    lateinit var confirmCheckBoxGeneral: CheckBoxSelectorView
    lateinit var confirmCheckBoxKvkk: CheckBoxSelectorView


    /**
     * Runs before createContentView, which depends on output, entryOutput and the flags set here.
     */
    override fun applySavedData(entryOutput: BaseOutputBean?, savedOutput: BaseOutputBean?) {
        super.applySavedData(entryOutput, savedOutput)

        if (entryOutput != null) {
            // An unchecked cast, so any non-null entry output of another type throws
            // ClassCastException.
            this.entryOutput = entryOutput as KolasDefinitionIdentifierOutput
        }

        if (savedOutput is KolasDefinitionPageData) {
            this.output = savedOutput
        } else if (savedOutput is KolasTransferMobilePageOutput) {
            // Builds fresh page data and copies over only the mobile output and the header data,
            // since those are the only parts of it this screen reads.
            this.outputFromNotification = savedOutput
            this.output = KolasDefinitionPageData()
            output.myAccount.kolasTransferMobileOutput =
                    outputFromNotification.kolasTransferMobileOutput
            output.myAccount.headerData=outputFromNotification.headerData
        }

        // Example: if the mobile output carries a userIdentifier, the screen is in delete mode. If
        // either the mobile output or its userIdentifier is null, the screen is in add mode.
        if(output.myAccount.kolasTransferMobileOutput != null &&
                output.myAccount.kolasTransferMobileOutput.userIdentifier != null) {
            isExistingDefinition = true
        } else {
            isNewDefinition = true
        }
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        // Hides the base class's submit button; the save and cancel buttons inflated below drive
        // the flow instead.
        submitButton?.visibility = View.INVISIBLE
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_KOLAS_TRANSFER_DEFINITION
    }

    override fun createContentView(): View {
        // Inflated without a parent, so the base class is responsible for attaching the returned
        // view.
        val contentView: View = layoutInflater.inflate(R.layout.activity_kolas_transfer_layout, null)
        content = contentView as ViewGroup
        val identityHeaderView = content.findViewById<IdentityHeaderView>(R.id.identityHeader)

        // Declared as List but created as ArrayList, so each add and the populateRows call cast it
        // back to ArrayList.
        val headerList: List<IdentityHeaderBean> = ArrayList()
        identityHeaderView.visibility = View.VISIBLE
        val firstRowLeft: String? = output.myAccount.headerData.firstRowLeft
        val firstRowRight: String? = output.myAccount.headerData.firstRowRight
        (headerList as ArrayList<IdentityHeaderBean>).add(
            identityHeaderView.IdentityHeaderBean(
                firstRowLeft,
            firstRowRight
        ))

        val secondRowLeft: String? = output.myAccount.headerData.secondRowLeft
        val secondRowRight: String? = output.myAccount.headerData.secondRowRight
        (headerList as ArrayList<IdentityHeaderBean>).add(identityHeaderView.IdentityHeaderBean(secondRowLeft, secondRowRight))

        // The header gets exactly two rows, built from the first-row and second-row left/right
        // texts of headerData. Any of these texts may be null.
        identityHeaderView.populateRows(headerList as ArrayList<IdentityHeaderBean>)

        userIdentifier = content.findViewById<SelectorView>(R.id.kolasTransferUserIdentifier)
        saveButton = content.findViewById(R.id.saveKolasTransferButton)
        confirmCheckBoxGeneral = content.findViewById(R.id.confirmCheckBox_general_beyanname)
        confirmCheckBoxKvkk = content.findViewById(R.id.confirmCheckBox_general_beyanname_kvkk)
        // Tapping a checkbox label opens the common manifest screen with the matching consent
        // text; the checkbox itself is not changed here.
        confirmCheckBoxGeneral.setOnLabelClicked(GeneralConfirmLabelListener(this))
        confirmCheckBoxGeneral.setCheckBoxText(resources.getString(R.string.kolas_checkbox_label))
        confirmCheckBoxKvkk.setOnLabelClicked(KvkkConfirmLabelListener(this))
        confirmCheckBoxKvkk.setCheckBoxText(resources.getString(R.string.kolas_kvkk_checkbox_label))

        cancelButton = content.findViewById(R.id.cancelKolasTransferButton)

        saveButton.text = resources.getString(R.string.kolas_new_definition_save)
        cancelButton.text = resources.getString(R.string.kolas_definition_cancel)

        // Save starts the same sequence as onSubmit; the service call is skipped when validateForm
        // returns false.
        saveButton.setOnClickListener {
            super.onSubmit()
            if (validateForm()) {
                callDefinitionService()
            }
        }

        // For an existing definition this button is the one shown and removes the definition
        cancelButton.setOnClickListener {
            super.onSubmit()
            if (validateForm()) {
                callDefinitionService()
            }
        }

        userIdentifier.visibility = View.VISIBLE
        // The safe call only passes a null label when the mobile output is null, which is the add
        // case.
        userIdentifier.setLabelText(output.myAccount.kolasTransferMobileOutput?.userIdentifierLbl )

        // A non-null identifier from the entry output is shown as a locked value and also kept as
        // the row's data object.
        if (entryOutput.identifier != null) {
            userIdentifier.setValueText(entryOutput.identifier)
            userIdentifier.setDataObject(entryOutput.identifier)
            userIdentifier.isEnabled = false
            savedIdentifier = entryOutput.identifier

            // In delete mode only the cancel button remains and both consent checkboxes are
            // hidden. In add mode the save button and the checkboxes stay visible.
            if(isExistingDefinition) {
                saveButton.visibility = View.GONE
                cancelButton.visibility = View.VISIBLE
                confirmCheckBoxGeneral.visibility = View.GONE
                confirmCheckBoxKvkk.visibility = View.GONE
            }
        }

        return content
    }

    override fun getCustomTitle(): String {
        return resources.getString(R.string.kolas_transfer_definition)
    }

    /**
     * Same sequence as the button listeners, for when the base class triggers submission.
     */
    override fun onSubmit() {
        super.onSubmit()
        if (validateForm()) {
            callDefinitionService()
        }
    }

    /**
     * Builds a new proxy on each call. Does nothing if neither flag is set.
     */
    private fun callDefinitionService(){
        // The service interface is backed by a dynamic proxy. Every call on it goes through the
        // handler from ServiceInvocationHandler(this).
        val service: KolasDefinitionService = Proxy.newProxyInstance(KolasDefinitionService::class.java.classLoader,
                arrayOf<Class<*>>(KolasDefinitionService::class.java),
                ServiceInvocationHandler(this)
        ) as KolasDefinitionService

        if (isExistingDefinition) {
            val input = KolasDeleteDefinitionInput()
            // Both delete fields come from the userIdentifier whose presence put the screen in
            // delete mode, so it is non-null on this path.
            input.systemRefNo = output.myAccount.kolasTransferMobileOutput.userIdentifier.systemRefNo
            input.addressType = output.myAccount.kolasTransferMobileOutput.userIdentifier.addressType
            service.callDeleteKolasDefinitionService(input).send(object : ServiceResponseCallback() {
                override fun `onResponse`(addNewKolasDefinitionOutput: Any?) {
                    // The response is cast to a nullable BaseTransactionOKMobileOutput, so null
                    // passes through but any other type throws. The result screen opens under the
                    // route key for the delete path.
                    AccountDetailNavigator(WeakReference(this@KolasTransferTypeIdentifierSaveUpdateActivity)).launchTransactionEntry("cs//kolas/definition/delete/identifier/ok", addNewKolasDefinitionOutput as BaseTransactionOKMobileOutput?)

                }
            })
        } else if (isNewDefinition) {
            // The add input sets only the address type, taken from a new KolasAddressType's
            // identifier field.
            val keyverify = KolasAddNewDefinitionInput()
            keyverify.addressType = KolasAddressType().identifier
            service.callAddKolasDefinitionService(keyverify).send(object : ServiceResponseCallback() {
                override fun `onResponse`(addNewKolasDefinitionOutput: Any?) {
                    // Handled like the delete response, but launched under the route key for the
                    // add path.
                    AccountDetailNavigator(WeakReference(this@KolasTransferTypeIdentifierSaveUpdateActivity)).launchTransactionEntry("cs//kolas/definition/add/identifier/ok", addNewKolasDefinitionOutput as BaseTransactionOKMobileOutput?)

                }
            })
        }

    }

    /**
     * Reads the consent text from activity.output when the label is clicked, not when the listener
     * is created, so output only has to be set by that time.
     */
    class GeneralConfirmLabelListener(private val activity: KolasTransferTypeIdentifierSaveUpdateActivity) : CheckBoxSelectorView.OnLabelClickListener
    {
        override fun onLabelClick(checkBoxSelectorView: CheckBoxSelectorView) {
            val manifestInitializationParameters = ManifestInitializationParameters()
            manifestInitializationParameters.activityTitle = activity.resources.getString(R.string.kolas_checkbox_component_title_text)
            // Assumes kolasTransferMobileOutput is non-null here; in add mode it can be null.
            manifestInitializationParameters.contentText = activity.output.myAccount.kolasTransferMobileOutput.kolasConfirmText
            AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//common/manifest", manifestInitializationParameters as BaseOutputBean?, false)
        }
    }

    /**
     * Same as the general listener except that it shows kvkkConfirmText.
     */
    class KvkkConfirmLabelListener(private val activity: KolasTransferTypeIdentifierSaveUpdateActivity) : CheckBoxSelectorView.OnLabelClickListener
    {
        override fun onLabelClick(checkBoxSelectorView: CheckBoxSelectorView) {
            val manifestInitializationParameters = ManifestInitializationParameters()
            manifestInitializationParameters.activityTitle = activity.resources.getString(R.string.kolas_checkbox_component_title_text)
            manifestInitializationParameters.contentText = activity.output.myAccount.kolasTransferMobileOutput.kvkkConfirmText
            // The false argument is passed through unchanged, exactly as in the general listener.
            AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//common/manifest", manifestInitializationParameters as BaseOutputBean?, false)
        }
    }

}
