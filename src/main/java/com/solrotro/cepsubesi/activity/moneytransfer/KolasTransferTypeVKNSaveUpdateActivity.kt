/*
 * Shows a screen for adding or deleting a transfer definition keyed by a VKN value. applySavedData
 * picks the page data, either taken as is or built from a notification output, and marks whether a
 * definition already exists. createContentView reads that state, so it expects applySavedData to
 * have run first. It also fills the identity header, wires the two confirmation checkboxes and
 * locks the VKN field when the previous page supplied one. The save button, the cancel button and
 * onSubmit all validate and then call callDefinitionService. That call sends either a delete or an
 * add request, and on response moves to the matching result route.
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
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.adapter.moneytransfer.KolasDefinitionPageData
import com.solrotro.mobilebanking.moneytransfer.model.KolasAddNewDefinitionInput
import com.solrotro.mobilebanking.moneytransfer.model.KolasDeleteDefinitionInput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.output.accountsandproducts.KolasDefinitionVknOutput
import com.solrotro.pfm.output.accountsandproducts.KolasTransferMobilePageOutput
import com.solrotro.pfm.services.moneytransfer.KolasDefinitionService
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import app.core.KolasAddressType
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

class KolasTransferTypeVKNSaveUpdateActivity : BaseTransactionEntryActivity() {

    lateinit var vkn: SelectorView
    lateinit var saveButton: GBButton
    lateinit var cancelButton: GBButton
    lateinit var content: ViewGroup
    /**
     * Page data read by every later step; set in applySavedData from either supported page output
     * type.
     */
    lateinit var output: KolasDefinitionPageData
    /**
     * Assigned only when a previous page output exists, and createContentView reads it
     * unconditionally.
     */
    lateinit var entryOutput: KolasDefinitionVknOutput
    lateinit var outputFromNotification: KolasTransferMobilePageOutput
    lateinit var confirmCheckBoxGeneral: CheckBoxSelectorView
    lateinit var confirmCheckBoxKvkk: CheckBoxSelectorView
    /**
     * Set together with hasExistingDefinition in applySavedData; after a single call exactly one
     * of the two is true.
     */
    private var isNewDefinition = false
    /**
     * Holds entryOutput.vkn once the field is locked in createContentView.
     */
    lateinit var savedVkn: String
    private var hasExistingDefinition = false


    override fun applySavedData(previousPageOutput: BaseOutputBean?, currentPageOutput: BaseOutputBean?) {
        super.applySavedData(previousPageOutput, currentPageOutput)
        if (previousPageOutput != null) {
            // Unchecked cast: a previous output of any other type throws ClassCastException here.
            entryOutput = previousPageOutput as KolasDefinitionVknOutput
        }
        if (currentPageOutput is KolasDefinitionPageData) {
            output = currentPageOutput
        } else if (currentPageOutput is KolasTransferMobilePageOutput) {
            outputFromNotification = currentPageOutput
            // A notification output has no page data of its own, so a fresh one is built and only
            // the mobile output and header data are copied in.
            output = KolasDefinitionPageData()
            output.myAccount.kolasTransferMobileOutput = outputFromNotification.kolasTransferMobileOutput
            output.myAccount.headerData = outputFromNotification.headerData
        }

        // A definition counts as existing only when both the mobile output and its vkn entry are
        // non-null; a null vkn, or a null mobile output, makes this a new definition.
        if (output.myAccount.kolasTransferMobileOutput != null && output.myAccount.kolasTransferMobileOutput.vkn != null) {
            hasExistingDefinition = true
        } else {
            isNewDefinition = true
        }
    }

    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        // The base submit button is hidden, while INVISIBLE keeps its layout space; this screen's
        // own save and cancel buttons trigger submission instead.
        submitButton?.visibility = View.INVISIBLE
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_KOLAS_TRANSFER_DEFINITION as IntValued
    }

    override fun createContentView(): View {
        content = layoutInflater.inflate(R.layout.activity_kolas_transfer_layout, null) as ViewGroup

        val identityHeader = content.findViewById<View>(R.id.identityHeader) as IdentityHeaderView
        val identityHeaderList = ArrayList<IdentityHeaderView.IdentityHeaderBean>()
        identityHeader.visibility = View.VISIBLE

        // The header gets exactly two rows, each a left/right pair taken from headerData.
        val firstRowLeft = output.myAccount.headerData.firstRowLeft
        val firstRowRight = output.myAccount.headerData.firstRowRight
        identityHeaderList.add(identityHeader.IdentityHeaderBean(firstRowLeft, firstRowRight))

        val secondRowLeft = output.myAccount.headerData.secondRowLeft
        val secondRowRight = output.myAccount.headerData.secondRowRight
        identityHeaderList.add(identityHeader.IdentityHeaderBean(secondRowLeft, secondRowRight))

        identityHeader.populateRows(identityHeaderList)

        vkn = content.findViewById(R.id.kolasTransferVkn)

        saveButton = content.findViewById(R.id.saveKolasTransferButton)
        cancelButton = content.findViewById(R.id.cancelKolasTransferButton)

        confirmCheckBoxGeneral = content.findViewById<View>(R.id.confirmCheckBox_general_beyanname) as CheckBoxSelectorView
        confirmCheckBoxKvkk = content.findViewById<View>(R.id.confirmCheckBox_general_beyanname_kvkk) as CheckBoxSelectorView

        // Tapping the label opens the common manifest route, titled by a string resource and
        // showing the confirmation text from the mobile output.
        confirmCheckBoxGeneral.setOnLabelClicked {
            val mip = ManifestInitializationParameters()
            mip.activityTitle = resources.getString(R.string.kolas_checkbox_component_title_text)
            mip.contentText = output.myAccount.kolasTransferMobileOutput.kolasConfirmText
            AccountDetailNavigator(WeakReference(this@KolasTransferTypeVKNSaveUpdateActivity))
                    .launchServiceOrNavigate("cs//common/manifest", mip, false)
        }

        confirmCheckBoxGeneral.setCheckBoxText(resources.getString(R.string.kolas_checkbox_label))

        // Same route as the general checkbox, but it shows the KVKK confirmation text.
        confirmCheckBoxKvkk.setOnLabelClicked {
            val mip = ManifestInitializationParameters()
            mip.activityTitle = resources.getString(R.string.kolas_checkbox_component_title_text)
            mip.contentText = output.myAccount.kolasTransferMobileOutput.kvkkConfirmText
            AccountDetailNavigator(WeakReference(this@KolasTransferTypeVKNSaveUpdateActivity))
                    .launchServiceOrNavigate("cs//common/manifest", mip, false)
        }
        confirmCheckBoxKvkk.setCheckBoxText(resources.getString(R.string.kolas_kvkk_checkbox_label))

        saveButton.setText(resources.getString(R.string.kolas_new_definition_save))
        cancelButton.setText(resources.getString(R.string.kolas_definition_cancel))
        saveButton.setOnClickListener {
            // Calls the base step directly and then repeats the validate-and-send done by the
            // overridden onSubmit, so the service is called once per click.
            super.onSubmit()
            if (validateForm()) {
                callDefinitionService()
            }
        }

        // Runs the same flow as saving; with an existing definition this deletes it
        cancelButton.setOnClickListener {
            super.onSubmit()
            if (validateForm()) {
                callDefinitionService()
            }
        }

        vkn.visibility = View.VISIBLE
        // A safe call is used here, while the checkbox label handlers dereference
        // kolasTransferMobileOutput directly.
        vkn.setLabelText(output.myAccount.kolasTransferMobileOutput?.vknLbl)

        // A VKN from the previous page is shown, stored as the selector's data object and made
        // read-only. With an existing definition, only the cancel button stays visible and both
        // checkboxes are hidden.
        if (entryOutput.vkn != null) {
            vkn.setValueText(entryOutput.vkn)
            vkn.setDataObject(entryOutput.vkn)
            vkn.isEnabled = false
            savedVkn = entryOutput.vkn
            if (hasExistingDefinition) {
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
     * Same validation and service call as the two buttons; a failed validateForm sends nothing.
     */
    override fun onSubmit() {
        super.onSubmit()

        if (validateForm()) {
            callDefinitionService()
        }
    }

    private fun callDefinitionService() {
        // A dynamic proxy routes every KolasDefinitionService call through
        // ServiceInvocationHandler bound to this activity.
        val service: KolasDefinitionService = Proxy.newProxyInstance(KolasDefinitionService::class.java.classLoader,
                arrayOf(KolasDefinitionService::class.java), ServiceInvocationHandler(this)) as KolasDefinitionService

        // Delete takes priority: when a definition exists, the add branch is never reached because
        // of the return below.
        if (hasExistingDefinition) {
            val deleteDefinitionInput = KolasDeleteDefinitionInput().apply {
                // The delete request identifies the stored definition by its systemRefNo and
                // addressType, both read from the existing vkn entry.
                setSystemRefNo(output.myAccount.kolasTransferMobileOutput.vkn.systemRefNo)
                setAddressType(output.myAccount.kolasTransferMobileOutput.vkn.addressType)
            }
            service.callDeleteKolasDefinitionService(deleteDefinitionInput).send(object : ServiceResponseCallback() {
                override fun `onResponse`(it: Any?) {
                // The response is cast to BaseTransactionOKMobileOutput and passed unchanged to
                // the delete result route.
                val deleteOkOutput = it as BaseTransactionOKMobileOutput

                AccountDetailNavigator(WeakReference(this@KolasTransferTypeVKNSaveUpdateActivity))
                        .launchTransactionEntry("cs//kolas/definition/delete/vkn/ok", deleteOkOutput)
                }
            })
            return
        }
        // The add request carries only the VKN address type; no VKN value or checkbox state is set
        // on it.
        if (isNewDefinition) {
            val addDefinitionInput: KolasAddNewDefinitionInput = KolasAddNewDefinitionInput().apply {
                setAddressType(KolasAddressType().vkn)
            }

            service.callAddKolasDefinitionService(addDefinitionInput).send(object : ServiceResponseCallback() {
                override fun `onResponse`(it: Any?) {
                val addOkOutput = it as BaseTransactionOKMobileOutput

                AccountDetailNavigator(WeakReference(this@KolasTransferTypeVKNSaveUpdateActivity))
                        .launchTransactionEntry("cs//kolas/definition/add/vkn/ok", addOkOutput)
                }
            })
        }
    }
}
