/*
 * Lets the user pick one of their e-mail addresses and register it as a KOLAS definition, replace
 * an existing definition with it, or delete a definition. applySavedData must run before
 * createContentView, because it fills output and entryOutput and picks the add or update mode that
 * the layout and the submit path read. setupEmailAddress and onItemSelected switch the save
 * button, cancel button and consent checkboxes on or off, depending on whether the shown address
 * is already defined. The confirm callbacks set the mode flags, validate the form and hand off to
 * callDefinitionService. That method either launches an OTP signing route for add or update, or
 * calls the delete service directly and opens its result page.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.ContextUtils

import app.core.AccountDetailNavigator
import app.core.SessionManager
import app.core.IntValued
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.ActivityStatus
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.widget.CheckBoxSelectorView
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.IdentityHeaderView
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.adapter.moneytransfer.KolasDefinitionPageData
import com.solrotro.cepsubesi.adapter.moneytransfer.KolasEmailOTPPageData
import com.solrotro.cepsubesi.adapter.moneytransfer.KolasSMSOTPPageData
import com.solrotro.mobilebanking.moneytransfer.model.KolasAddNewDefinitionInput
import com.solrotro.mobilebanking.moneytransfer.model.KolasDefinitionEmailOtpInput
import com.solrotro.mobilebanking.moneytransfer.model.KolasDefinitionSmsOtpInput
import com.solrotro.mobilebanking.moneytransfer.model.KolasDeleteDefinitionInput
import com.solrotro.mobilebanking.moneytransfer.model.KolasUpdateDefinitionInput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.output.accountsandproducts.KolasDefinitionEmailOutput
import com.solrotro.pfm.output.accountsandproducts.KolasTransferMobilePageOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.services.moneytransfer.KolasDefinitionService
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import o.SdkClickHandler
import o.buildResponseData
import app.core.ActivityHelper
import app.core.KolasAddressType
import o.sendNextSdkClick
import o.ServiceInvocationHandler
import o.ServiceResponseCallback
import app.core.ComboPickerDialog

class KolasTransferTypeEmailSaveUpdateActivity : BaseTransactionEntryActivity() {
    /**
     * Mode flags that callDefinitionService reads in the order isUpdate, isAddNew, isDeleting; the
     * first true flag picks the request. applySavedData sets isUpdate and isAddNew, and the
     * confirm callbacks rewrite the flags later.
     */
    private var isUpdate: Boolean = false
    private var isAddNew: Boolean = false
    private var isDeleting: Boolean = false
    /**
     * Display name of the address preselected when the page opens. In update and delete mode it is
     * turned into an index into the defined list. It stays uninitialized when there are several
     * addresses and none is marked selected.
     */
    lateinit var selected: String
    /**
     * Address value sent in add and update requests. It is set from the initial selection, and
     * onItemSelected replaces it only when the user picks an address that is not yet defined.
     */
    lateinit var selectedUpdate: String
    /**
     * showNoEmailDialog replaces this with a fresh instance each time it runs, so the button
     * listener dismisses the dialog that was just shown.
     */
    private var noEmailDialog: GTDialog = GTDialog()
    /**
     * Page state holding the header data and the already defined KOLAS e-mail definitions in
     * emailAddressList.
     */
    lateinit var output: KolasDefinitionPageData
    lateinit var content: ViewGroup
    lateinit var saveButton: GBButton
    lateinit var cancelButton: GBButton
    lateinit var emailAddress: SelectorView
    /**
     * Entry output whose mailAddressList holds the user's e-mail addresses offered in the picker.
     */
    lateinit var entryOutput: KolasDefinitionEmailOutput
    /**
     * Set only when the page is restored from a KolasTransferMobilePageOutput; its data is copied
     * into a new output.
     */
    lateinit var outputFromNotification: KolasTransferMobilePageOutput
    lateinit var confirmCheckBoxKvkk: CheckBoxSelectorView
    lateinit var confirmCheckBoxGeneral: CheckBoxSelectorView

    /**
     * baseOutputBean must be a KolasDefinitionEmailOutput, or the cast throws. lastState must be a
     * KolasDefinitionPageData or a KolasTransferMobilePageOutput, otherwise output stays unset and
     * later reads of it fail.
     */
    override fun applySavedData(baseOutputBean: BaseOutputBean?, lastState: BaseOutputBean?) {
        super.applySavedData(baseOutputBean, lastState)
        entryOutput = baseOutputBean as KolasDefinitionEmailOutput
        if (lastState is KolasDefinitionPageData) {
            output = lastState
        } else if (lastState is KolasTransferMobilePageOutput) {
            outputFromNotification = lastState
            // Wraps the restored data in page data, so later code reads one shape whatever the
            // source.
            output = KolasDefinitionPageData().apply {
                myAccount.kolasTransferMobileOutput = outputFromNotification.kolasTransferMobileOutput
                myAccount.headerData = outputFromNotification.headerData
            }
        }
        // Existing e-mail definitions mean the page updates, otherwise it adds a new one
        output.myAccount.kolasTransferMobileOutput?.let {
            if (!it.emailAddressList.isNullOrEmpty()) {
                isUpdate = true
                // The early return keeps isAddNew false, so exactly one of the two flags ends up
                // true. Example: a list with one definition sets isUpdate, while a null output or
                // an empty list sets isAddNew.
                return
            }
        }
        isAddNew = true
    }

    override fun onLayoutReady(bundle: Bundle?) {
        super.onLayoutReady(bundle)
        // The base submit button is made invisible; saving goes through this page's own save and
        // cancel buttons.
        submitButton?.visibility = View.INVISIBLE
    }

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_KOLAS_TRANSFER_DEFINITION

    override fun createContentView(): View? {
        content =
                layoutInflater.inflate(R.layout.activity_kolas_transfer_layout, null) as ViewGroup
        val header = content.findViewById<IdentityHeaderView>(R.id.identityHeader)
        val headerBeans = mutableListOf<IdentityHeaderView.IdentityHeaderBean>()
        header.visibility = View.VISIBLE
        // The header shows two rows, each with a left and right value taken from the stored header
        // data.
        headerBeans.add(header.IdentityHeaderBean(
                output.myAccount.headerData.firstRowLeft,
                output.myAccount.headerData.firstRowRight))
        headerBeans.add(header.IdentityHeaderBean(
                output.myAccount.headerData.secondRowLeft,
                output.myAccount.headerData.secondRowRight))
        header.populateRows(ArrayList(headerBeans))

        emailAddress = content.findViewById(R.id.kolasTransferEmailAddress)
        saveButton = content.findViewById(R.id.saveKolasTransferButton)
        confirmCheckBoxGeneral =
                content.findViewById(R.id.confirmCheckBox_general_beyanname)
        confirmCheckBoxKvkk =
                content.findViewById(R.id.confirmCheckBox_general_beyanname_kvkk)
        // Tapping a checkbox label opens the matching consent text page through the listener
        // classes at the end of this class.
        confirmCheckBoxGeneral.setOnLabelClicked(ConfirmLabelClickListener(this))
        confirmCheckBoxGeneral.setCheckBoxText(resources.getString(R.string.kolas_checkbox_label))
        confirmCheckBoxKvkk.setOnLabelClicked(KvkkLabelClickListener(this))
        confirmCheckBoxKvkk.setCheckBoxText(resources.getString(R.string.kolas_kvkk_checkbox_label))
        cancelButton = content.findViewById(R.id.cancelKolasTransferButton)

        saveButton.text = resources.getString(R.string.kolas_new_definition_save)
        cancelButton.text = resources.getString(R.string.kolas_definition_cancel)
        // With no e-mail address to choose from, the user is asked to add one or to leave the
        // page.
        if (entryOutput != null) {
            if (entryOutput.mailAddressList.size == 0) {
                showNoEmailDialog()
            }
        } else {
            showNoEmailDialog()
        }
        saveButton.setOnClickListener(buildResponseData(this))
        cancelButton.setOnClickListener(SdkClickHandler(this))
        // Runs after the buttons and checkboxes are looked up, because it changes their
        // visibility.
        setupEmailAddress()
        return content
    }

    private fun showNoEmailDialog() {
        noEmailDialog = GTDialog.newInstanceWithButtons(resources.getString(R.string.warning),
                resources.getString(R.string.err_no_email_define_email_card_eextre),
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                resources.getString(R.string.yes),
                resources.getString(R.string.no))
        noEmailDialog.apply {
            // The positive answer opens the address entry flow; any other answer dismisses the
            // dialog and goes back.
            buttonListener = GTDialog.ButtonListener { clickType ->
                if (clickType == DialogInterface.BUTTON_POSITIVE) {
                    noEmailDialog.dismiss()
                    ActivityHelper.openAddressEntry(this@KolasTransferTypeEmailSaveUpdateActivity,
                            "cs//acandpr/accntactivities")
                } else {
                    noEmailDialog.dismiss()
                    ContextUtils.getActivity(this@KolasTransferTypeEmailSaveUpdateActivity)!!
                            .onBackPressed()
                }
            }
        }
        // Skips showing while the activity is stopped, since committing a dialog fragment
        // transaction after state has been saved can throw.
        if (activityStatus != ActivityStatus.STOPPED) {
            noEmailDialog.show(this.supportFragmentManager, "KOLAS_NO_EMAIL_WARN_DIALOG")
        }
    }

    private fun setupEmailAddress() {
        emailAddress.visibility = View.VISIBLE
        emailAddress.setLabelText(output.myAccount.kolasTransferMobileOutput?.emailAddressLbl)
        // Three cases by the number of addresses: none, exactly one, or several.
        if (entryOutput == null || entryOutput.mailAddressList.size == 0) {
            // With no address, tapping the field only brings the no-email warning back.
            emailAddress.setOnClickListener { v ->
                AppConnectInternal.collectButtonClickEvent(v)
                if (entryOutput == null || entryOutput.mailAddressList.size == 0) {
                    showNoEmailDialog()
                }
            }
        } else if (entryOutput.mailAddressList.size == 1) {
            // A single address is fixed: it becomes both selected and selectedUpdate, and the
            // field is disabled.
            emailAddress.setValueText(entryOutput.mailAddressList[0].displayName)
            emailAddress.dataObject = entryOutput.mailAddressList[0]
            emailAddress.isEnabled = false
            this.selectedUpdate = entryOutput.mailAddressList[0].displayName
            // In update mode with one address, only cancel stays visible, so that address cannot
            // be submitted as a replacement.
            if (isUpdate) {
                saveButton.visibility = View.GONE
                cancelButton.visibility = View.VISIBLE
                confirmCheckBoxGeneral.visibility = View.GONE
                confirmCheckBoxKvkk.visibility = View.GONE
            }
            this.selected = entryOutput.mailAddressList[0].displayName
            return
        } else {
            // Several addresses are offered through a picker, whose choices arrive in
            // onItemSelected.
            emailAddress.setDataSource(entryOutput.mailAddressList)
            val kolasEmailSelectorDialog = ComboPickerDialog(
                    this,
                    entryOutput.mailAddressList)
            kolasEmailSelectorDialog.setItemSelectListener(sendNextSdkClick(this))
            kolasEmailSelectorDialog.title =
                    resources.getString(R.string.kolas_transfer_email_definition_page)
            if (entryOutput != null && entryOutput.mailAddressList != null) {
                if (entryOutput.mailAddressList.size > 1) {
                    val iterator = entryOutput.mailAddressList.iterator()
                    while (iterator.hasNext()) {
                        val mailAddress = iterator.next()
                        // The address flagged isSelected becomes the initial choice. The loop has
                        // no break, so if several are flagged, the last one wins.
                        if (mailAddress.isSelected) {
                            this.selected = mailAddress.displayName
                            emailAddress.setValueText(mailAddress.displayName)
                            emailAddress.dataObject = mailAddress
                            this.selectedUpdate = mailAddress.displayName
                            // An already defined address leaves only cancel visible. Any other
                            // address shows save, labelled for update in update mode, where the
                            // consent checkboxes are hidden too; so the checkboxes appear only
                            // when adding.
                            if (isDefinedEmail(selectedUpdate)) {
                                saveButton.visibility = View.GONE
                                cancelButton.visibility = View.VISIBLE
                                confirmCheckBoxGeneral.visibility = View.GONE
                                confirmCheckBoxKvkk.visibility = View.GONE
                            } else {
                                saveButton.visibility = View.VISIBLE
                                if (isUpdate) {
                                    saveButton.text =
                                            resources.getString(R.string.kolas_definition_update)
                                    confirmCheckBoxGeneral.visibility =
                                            View.GONE
                                    confirmCheckBoxKvkk.visibility = View.GONE
                                }
                                cancelButton.visibility = View.GONE
                            }
                        }
                    }
                    // The picker opens on tap only in this multi-address branch.
                    emailAddress.setOnClickListener(EmailSelectClickListener(
                            kolasEmailSelectorDialog))
                }
            }
        }
    }

    // Whether the address is already among the defined KOLAS e-mail addresses
    private fun isDefinedEmail(item: String): Boolean {
        // Compares item against each definition's addressValueFormatted, skipping null values.
        // Example: definitions ["a@x", null] give true for "a@x" and false for "b@x", and a null
        // or empty list gives false.
        if (!output.myAccount.kolasTransferMobileOutput?.emailAddressList.isNullOrEmpty()) {
            for (i in output.myAccount.kolasTransferMobileOutput.emailAddressList.indices) {
                if (output.myAccount.kolasTransferMobileOutput.emailAddressList[i].addressValueFormatted != null
                        && output.myAccount.kolasTransferMobileOutput.emailAddressList[i].addressValueFormatted == item
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the position of the first definition whose addressValueFormatted equals select, or 0
     * when nothing matches or the list is empty. Example: definitions ["a@x", "b@x"] give 1 for
     * "b@x" and 0 for "c@x", so an unmatched value falls back to the first definition.
     */
    private fun indexOfEmail(select: String): Int {
        if (!output.myAccount.kolasTransferMobileOutput.emailAddressList.isNullOrEmpty()) {
            for (i in output.myAccount.kolasTransferMobileOutput.emailAddressList.indices) {
                if (output.myAccount.kolasTransferMobileOutput.emailAddressList[i].addressValueFormatted == select) {
                    return output.myAccount.kolasTransferMobileOutput.emailAddressList.indexOf(
                            output.myAccount.kolasTransferMobileOutput.emailAddressList[i])
                }
            }
        }
        return 0
    }

    override fun getCustomTitle(): String {
        return resources.getString(R.string.kolas_transfer_definition)
    }

    override fun onSubmit() {
        super.onSubmit()
        // A request is built only when validateForm passes.
        if (validateForm()) {
            this.callDefinitionService()
        }
    }

    private fun callDefinitionService() {
        // The proxy routes KolasDefinitionService calls through a ServiceInvocationHandler bound
        // to this activity. Only the delete branch uses it; add and update go through OTP signing
        // routes instead.
        val definitionServiceHandler = Proxy.newProxyInstance(
                KolasDefinitionService::class.java.classLoader,
                arrayOf(KolasDefinitionService::class.java),
                ServiceInvocationHandler(this)) as KolasDefinitionService
        // Update is checked before add, and delete runs only when both of the other flags are
        // false.
        if (isUpdate) {
            // The definition being replaced is found through selected, the initially shown
            // address, and index 0 is used when selected is unset or empty. Example: with
            // definitions ["a@x", "b@x"] and selected "b@x", the second definition's systemRefNo
            // is sent together with the newly picked selectedUpdate.
            var select = 0
            if (this::selected.isInitialized && selected.isNotEmpty()) {
                select = indexOfEmail(selected)
            }
            KolasUpdateDefinitionInput().apply {
                systemRefNo =
                        output.myAccount.kolasTransferMobileOutput.emailAddressList[select].systemRefNo.toString()
                addressValue = selectedUpdate
                addressType = KolasAddressType().email
                // The user's kolasEmailActive flag chooses signing by e-mail OTP or by SMS OTP. In
                // both cases the same update input is stored in the page data and in the OTP
                // input.
                if (SessionManager.getInstance().currentUserInfo.kolasEmailActive) {
                    val emailOTPPageData = KolasEmailOTPPageData()
                    emailOTPPageData.input = this
                    emailOTPPageData.pageName = resources.getString(R.string.kolas_transfer_email_definition_page)
                    val kolasDefinitionEmailOtpInput = KolasDefinitionEmailOtpInput()
                    kolasDefinitionEmailOtpInput.kolasUpdateDefinitionInput = this
                    AccountDetailNavigator(WeakReference(this@KolasTransferTypeEmailSaveUpdateActivity))
                            .launchServiceAndFinish("cs//pfm/trans/kolasemailotpsign", kolasDefinitionEmailOtpInput, emailOTPPageData)
                } else {
                    val kolasSMSOTPPageData = KolasSMSOTPPageData()
                    kolasSMSOTPPageData.input = this
                    kolasSMSOTPPageData.pageName = resources.getString(R.string.kolas_transfer_email_definition_page)
                    val kolasDefinitionSmsOtpInput = KolasDefinitionSmsOtpInput()
                    kolasDefinitionSmsOtpInput.kolasUpdateDefinitionInput = this
                    AccountDetailNavigator(WeakReference(this@KolasTransferTypeEmailSaveUpdateActivity))
                            .launchServiceAndFinish("cs//pfm/trans/kolassmsotpsign", kolasDefinitionSmsOtpInput, kolasSMSOTPPageData)
                }
            }

        } else if (isAddNew) {
                // Add mode sends only the address and its type, because no systemRefNo exists yet.
                KolasAddNewDefinitionInput().apply {
                    addressValue = selectedUpdate
                    addressType = KolasAddressType().email
                    if (SessionManager.getInstance().currentUserInfo.kolasEmailActive) {
                        val emailOTPPageData = KolasEmailOTPPageData()
                        emailOTPPageData.input = this
                        emailOTPPageData.pageName = resources.getString(R.string.kolas_transfer_email_definition_page)
                        val kolasDefinitionEmailOtpInput = KolasDefinitionEmailOtpInput()
                        kolasDefinitionEmailOtpInput.kolasAddNewDefinitionInput = this
                        AccountDetailNavigator(WeakReference(this@KolasTransferTypeEmailSaveUpdateActivity))
                                .launchServiceAndFinish("cs//pfm/trans/kolasemailotpsign", kolasDefinitionEmailOtpInput, emailOTPPageData)
                    } else {
                        val kolasSMSOTPPageData = KolasSMSOTPPageData()
                        kolasSMSOTPPageData.input = this
                        kolasSMSOTPPageData.pageName = resources.getString(R.string.kolas_transfer_email_definition_page)
                        val kolasDefinitionSmsOtpInput = KolasDefinitionSmsOtpInput()
                        kolasDefinitionSmsOtpInput.kolasAddNewDefinitionInput = this
                        AccountDetailNavigator(WeakReference(this@KolasTransferTypeEmailSaveUpdateActivity))
                                .launchServiceAndFinish("cs//pfm/trans/kolassmsotpsign", kolasDefinitionSmsOtpInput, kolasSMSOTPPageData)
                    }
                }
        } else if (isDeleting) {
            // Uses the picker's current item when it is a ComboOutputData, otherwise selected; a
            // name with no match falls back to index 0.
            val select: Int = indexOfEmail((emailAddress.dataObject as? ComboOutputData)?.displayName ?: selected)
            KolasDeleteDefinitionInput().apply {
                // Deleting sends the stored systemRefNo, addressType and addressValue of the
                // definition matched by the picker's current value, or by selected if it holds none.
                systemRefNo =
                        output.myAccount.kolasTransferMobileOutput.emailAddressList[select].systemRefNo
                addressType = output.myAccount.kolasTransferMobileOutput.emailAddressList[select].addressType
                addressValue = output.myAccount.kolasTransferMobileOutput.emailAddressList[select].addressValue
                definitionServiceHandler.callDeleteKolasDefinitionService(this)
                        .send(object : ServiceResponseCallback() {
                            override fun `onResponse`(result: Any?) {
                                val okOutput = result as BaseTransactionOKMobileOutput
                                AccountDetailNavigator(WeakReference(this@KolasTransferTypeEmailSaveUpdateActivity))
                                        .launchTransactionEntry("cs//kolas/definition/delete/email/ok", okOutput)
                            }

                        })
            }
        }
    }

    /**
     * Public entry for a confirmed delete. It sets isDeleting and clears isUpdate so the update
     * branch does not take priority, then runs the same validation and service call as onSubmit.
     * callDefinitionService still checks isAddNew before isDeleting.
     */
    fun onDeleteConfirmed() {
        this.isDeleting = true
        this.isUpdate = false
        super.onSubmit()
        if (validateForm()) {
            this.callDefinitionService()
        }
    }

    /**
     * Picker callback that ignores anything other than a ComboOutputData. The field always shows
     * the pick, but selectedUpdate changes only for an address that is not yet defined, so a later
     * submit sends the last undefined pick.
     */
    fun onItemSelected(item: Any?) {
        if (item is ComboOutputData) {
            emailAddress.setValueText(item.displayName)
            emailAddress.dataObject = item
            if (!isDefinedEmail(item.displayName)) {
                this.selectedUpdate = item.displayName
                saveButton.visibility = View.VISIBLE
                if (isUpdate) {
                    saveButton.text = resources.getString(R.string.kolas_definition_update)
                    confirmCheckBoxGeneral.visibility =
                            View.GONE
                    confirmCheckBoxKvkk.visibility = View.GONE
                }
                cancelButton.visibility = View.GONE
            } else {
                saveButton.visibility = View.GONE
                cancelButton.visibility = View.VISIBLE
                confirmCheckBoxGeneral.visibility = View.GONE
                confirmCheckBoxKvkk.visibility = View.GONE
            }
        }
    }

    /**
     * Public entry for a confirmed add or update. It clears isDeleting and derives isUpdate from
     * isAddNew, which restores the mode set in applySavedData after a delete attempt changed it.
     * Example: a page opened with existing definitions has isAddNew false, so isUpdate becomes
     * true again.
     */
    fun onAddNewConfirmed() {
        isDeleting = false
        isUpdate = !isAddNew
        super.onSubmit()
        if (validateForm()) {
            this.callDefinitionService()
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity only through its
     * constructor argument. It opens the manifest page titled with the checkbox component title
     * and showing kvkkConfirmText.
     */
    class KvkkLabelClickListener(private val activity: KolasTransferTypeEmailSaveUpdateActivity) : CheckBoxSelectorView.OnLabelClickListener {
        override fun onLabelClick(checkBoxSelectorView: CheckBoxSelectorView) {
            ManifestInitializationParameters().apply {
                activityTitle = activity.resources.getString(R.string.kolas_checkbox_component_title_text)
                contentText = activity.output.myAccount.kolasTransferMobileOutput.kvkkConfirmText
                AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//common/manifest", this, false)
            }
        }
    }

    /**
     * Works like KvkkLabelClickListener but shows kolasConfirmText.
     */
    class ConfirmLabelClickListener(private val activity: KolasTransferTypeEmailSaveUpdateActivity) : CheckBoxSelectorView.OnLabelClickListener {
        override fun onLabelClick(checkBoxSelectorView: CheckBoxSelectorView) {
            ManifestInitializationParameters().apply {
                activityTitle = activity.resources.getString(R.string.kolas_checkbox_component_title_text)
                contentText = activity.output.myAccount.kolasTransferMobileOutput.kolasConfirmText
                AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//common/manifest", this, false)
            }
        }
    }

    /**
     * Records the click event, then shows the picker dialog built in setupEmailAddress.
     */
    class EmailSelectClickListener(
            private val selector: ComboPickerDialog) :
            View.OnClickListener {
        override fun onClick(v: View?) {
            AppConnectInternal.collectButtonClickEvent(v)
            selector.show()
        }
    }
}
