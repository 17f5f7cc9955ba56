/*
 * Runs the screen where a passport-type Kolas definition is either added or deleted.
 * applySavedData turns its inputs into one KolasDefinitionPageData and sets exactly one of isSaved
 * or isNew, depending on whether a passport number is already on record. createContentView then
 * reads that state to fill the header, the passport field, the two confirmation checkboxes and the
 * buttons. The save button, the cancel button and onSubmit all validate and then call
 * submitDefinition. That method either deletes the definition through a proxied service or starts
 * the SMS OTP signing flow for a new one. applySavedData must run before createContentView, since
 * output and entryOutput are lateinit and are only assigned there.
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
import com.solrotro.cepsubesi.adapter.moneytransfer.KolasSMSOTPPageData
import com.solrotro.mobilebanking.moneytransfer.model.KolasAddNewDefinitionInput
import com.solrotro.mobilebanking.moneytransfer.model.KolasDefinitionSmsOtpInput
import com.solrotro.mobilebanking.moneytransfer.model.KolasDeleteDefinitionInput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.output.accountsandproducts.KolasDefinitionPassportOutput
import com.solrotro.pfm.output.accountsandproducts.KolasTransferMobilePageOutput
import com.solrotro.pfm.services.moneytransfer.KolasDefinitionService
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import app.core.KolasAddressType
import o.ServiceInvocationHandler
import o.ServiceResponseCallback

/**
 * Both flags are false until applySavedData runs. The lateinit fields below throw if they are read
 * before they are assigned.
 */
class KolasTransferTypePassportSaveUpdateActivity : BaseTransactionEntryActivity() {
    lateinit var cancelButton: GBButton
    lateinit var confirmCheckBoxGeneral: CheckBoxSelectorView
    lateinit var confirmCheckBoxKvkk: CheckBoxSelectorView
    lateinit var content: ViewGroup
    /**
     * Assigned only when applySavedData gets a non-null first bean. createContentView reads its
     * passport unconditionally.
     */
    lateinit var entryOutput: KolasDefinitionPassportOutput
    lateinit var saveButton: GBButton
    lateinit var passportNum: SelectorView
    /**
     * Set only on the notification path, where it serves as the source for building output.
     */
    lateinit var outputFromNotification: KolasTransferMobilePageOutput
    lateinit var output: KolasDefinitionPageData
    /**
     * Assigned in createContentView, and only when entryOutput carries a passport.
     */
    lateinit var passport: String
    /**
     * isNew and isSaved exclude each other, and submitDefinition chooses its branch from them.
     */
    private var isNew = false
    private var isSaved = false

    override fun getCustomTitle(): String {
        return this.resources.getString(R.string.kolas_transfer_definition)
    }

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_KOLAS_TRANSFER_DEFINITION
    }

    override fun onLayoutReady(p0: Bundle?) {
        super.onLayoutReady(p0)
        // The base submit button is hidden because the save and cancel buttons in the content take
        // its place. INVISIBLE keeps its layout space, whereas GONE would not.
        submitButton?.visibility = View.INVISIBLE
    }

    /**
     * The first bean is cast without a check, so a bean of another type throws. The second bean
     * must be one of the two handled types, or output stays unassigned and the flag checks below
     * throw.
     */
    override fun applySavedData(p0: BaseOutputBean?, p1: BaseOutputBean?) {
        super.applySavedData(p0, p1)
        if (p0 != null) {
            this.entryOutput = p0 as KolasDefinitionPassportOutput
        }
        if (p1 is KolasDefinitionPageData) {
            this.output = p1
        } else if (p1 is KolasTransferMobilePageOutput) {
            this.outputFromNotification = p1
            // The page data is built fresh here, and only the mobile output and the header data
            // are copied in. Every other myAccount field keeps the default of a new
            // KolasDefinitionPageData.
            this.output = KolasDefinitionPageData()
            this.output.myAccount.kolasTransferMobileOutput =
                    this.outputFromNotification.kolasTransferMobileOutput
            this.output.myAccount.headerData = this.outputFromNotification.headerData
        }

        // A passport number already on record means the definition exists and can only be deleted
        if (this.output.myAccount.kolasTransferMobileOutput != null) {
            if (this.output.myAccount.kolasTransferMobileOutput.passportNumber != null) {
                this.isSaved = true
            } else {
                this.isNew = true
            }

        } else {
            // A missing mobile output counts as a new definition, the same as a missing passport
            // number.
            this.isNew = true
        }
    }

    override fun createContentView(): View {
        val inflater = layoutInflater
        this.content = inflater.inflate(R.layout.activity_kolas_transfer_layout, null) as ViewGroup
        val identityHeaderView = content.findViewById<IdentityHeaderView>((R.id.identityHeader))
        val headerData = ArrayList<IdentityHeaderView.IdentityHeaderBean>()
        identityHeaderView.visibility = View.VISIBLE
        // The header shows two rows, each a left/right pair taken from the header data.
        headerData.add(
                identityHeaderView.IdentityHeaderBean(this.output.myAccount.headerData.firstRowLeft,
                        this.output.myAccount.headerData.firstRowRight))
        headerData.add(
                identityHeaderView.IdentityHeaderBean(this.output.myAccount.headerData.secondRowLeft,
                        this.output.myAccount.headerData.secondRowRight))
        identityHeaderView.populateRows(headerData)
        this.passportNum = content.findViewById<SelectorView>(R.id.kolasTransferPassport)
        this.saveButton = content.findViewById<GBButton>(R.id.saveKolasTransferButton)
        this.confirmCheckBoxGeneral = content.findViewById(R.id.confirmCheckBox_general_beyanname)
        this.confirmCheckBoxKvkk = content.findViewById(R.id.confirmCheckBox_general_beyanname_kvkk)
        confirmCheckBoxGeneral.setOnLabelClicked(GeneralConfirmLabelListener(this))
        confirmCheckBoxGeneral.setCheckBoxText(this.resources.getString(R.string.kolas_checkbox_label))
        confirmCheckBoxKvkk.setOnLabelClicked(KvkkConfirmLabelListener(this))
        confirmCheckBoxKvkk.setCheckBoxText(this.resources.getString(R.string.kolas_kvkk_checkbox_label))
        this.cancelButton = content.findViewById(R.id.cancelKolasTransferButton)
        this.saveButton.text = this.resources.getString(R.string.kolas_new_definition_save)
        this.cancelButton.text = this.resources.getString(R.string.kolas_definition_cancel)
        // Both buttons validate the entry and then save or delete the definition
        this.saveButton.setOnClickListener {
            // Calls the base onSubmit and then repeats the same validate-and-submit steps as the
            // onSubmit override below.
            super.onSubmit()
            if (validateForm()) {
                submitDefinition()
            }
        }
        // When isSaved, this button acts as the delete action: submitDefinition takes the delete
        // branch because of the flag, not because of which button was pressed.
        this.cancelButton.setOnClickListener {
            super.onSubmit()
            if (validateForm()) {
                submitDefinition()
            }
        }
        this.passportNum.visibility = View.VISIBLE
        // The passport label is set only when the mobile output exists. Otherwise the selector
        // keeps its layout default.
        if (this.output.myAccount.kolasTransferMobileOutput != null) {
            this.passportNum.setLabelText(
                    this.output.myAccount.kolasTransferMobileOutput.passportNumberLbl)
        }

        // A known passport locks the field against editing. For a saved definition only the
        // cancel/delete button stays visible and the checkboxes are hidden. For a new one, the
        // visibility of every control besides the field is left to the layout.
        if (this.entryOutput.passport != null) {
            this.passportNum.setValueText(entryOutput.passport)
            this.passportNum.setDataObject(entryOutput.passport)
            this.passportNum.isEnabled = false
            this.passport = this.entryOutput.passport
            if (this.isSaved) {
                this.saveButton.visibility = View.GONE
                this.cancelButton.visibility = View.VISIBLE
                confirmCheckBoxGeneral.visibility = View.GONE
                confirmCheckBoxKvkk.visibility = View.GONE
            }
        }
        return content
    }

    override fun onSubmit() {
        super.onSubmit()
        if (validateForm()) {
            submitDefinition()
        }
    }

    /**
     * If neither flag is set, this method sends no request and navigates nowhere.
     */
    private fun submitDefinition() {
        // Service calls go through the handler from ServiceInvocationHandler(this), which receives
        // every method invoked on the proxy.
        val kolasDefinitionService =
                Proxy.newProxyInstance(KolasDefinitionService::class.java.classLoader,
                        arrayOf<Class<KolasDefinitionService>>(KolasDefinitionService::class.java),
                        ServiceInvocationHandler(this)) as KolasDefinitionService
        // passportNumber is non-null here, because isSaved is only set when it is. Its reference
        // number and address type identify the definition to delete.
        if (this.isSaved) {
            val kolasDeleteDefinitionInput = KolasDeleteDefinitionInput()
            kolasDeleteDefinitionInput.systemRefNo =
                    this.output.myAccount.kolasTransferMobileOutput.passportNumber.systemRefNo
            kolasDeleteDefinitionInput.addressType =
                    this.output.myAccount.kolasTransferMobileOutput.passportNumber.addressType
            kolasDefinitionService.callDeleteKolasDefinitionService(
                    kolasDeleteDefinitionInput).send(object :
                    ServiceResponseCallback() {
                // The response is cast to a nullable OK output, so a null response is passed on
                // unchanged to the delete confirmation route.
                override fun `onResponse`(p0: Any?) {
                    val baseTransactionOKOutput: BaseTransactionOKMobileOutput? =
                            p0 as BaseTransactionOKMobileOutput?
                    AccountDetailNavigator(
                            WeakReference(this@KolasTransferTypePassportSaveUpdateActivity)).launchTransactionEntry("cs//kolas/definition/delete/passport/ok", baseTransactionOKOutput)
                }
            })
        } else if (this.isNew) {

            // The same input instance goes into both the OTP page data and the OTP service input.
            // Only the passport address type is set on it here.
            val kolasAddNewDefinitionInput = KolasAddNewDefinitionInput()
            kolasAddNewDefinitionInput.addressType = KolasAddressType().passport
            val kolasSMSOTPPageData = KolasSMSOTPPageData()
            kolasSMSOTPPageData.input = kolasAddNewDefinitionInput
            kolasSMSOTPPageData.myAccount = this.output.myAccount
            kolasSMSOTPPageData.pageName =
                    this.resources.getString(R.string.kolas_transfer_passport_definition_page)
            val smsOtpInput = KolasDefinitionSmsOtpInput()
            smsOtpInput.kolasAddNewDefinitionInput = kolasAddNewDefinitionInput
            // Starts the SMS OTP signing route. The page data carries the account data and the
            // page name for the signing screen.
            AccountDetailNavigator(WeakReference(this@KolasTransferTypePassportSaveUpdateActivity)).launchServiceAndFinish("cs//pfm/trans/kolassmsotpsign", smsOtpInput, kolasSMSOTPPageData)
        }
    }

    /**
     * Opens the common manifest page, titled with the checkbox component title and showing the
     * general confirmation text. It reads kolasTransferMobileOutput without a null check, unlike
     * the label setup in createContentView.
     */
    private class GeneralConfirmLabelListener(
            private val activity: KolasTransferTypePassportSaveUpdateActivity) : CheckBoxSelectorView.OnLabelClickListener {

        override fun onLabelClick(checkBoxSelectorView: CheckBoxSelectorView) {
            val bean = ManifestInitializationParameters()
            bean.activityTitle =
                    activity.resources.getString(R.string.kolas_checkbox_component_title_text)
            bean.contentText =
                    activity.output.myAccount.kolasTransferMobileOutput.kolasConfirmText
            AccountDetailNavigator(
                    WeakReference(activity)).launchServiceOrNavigate("cs//common/manifest", bean, false)
        }
    }

    /**
     * Works the same way as the general listener, but shows the KVKK confirmation text. It also
     * assumes kolasTransferMobileOutput is non-null.
     */
    private class KvkkConfirmLabelListener(
            private val activity: KolasTransferTypePassportSaveUpdateActivity) : CheckBoxSelectorView.OnLabelClickListener {

        override fun onLabelClick(checkBoxSelectorView: CheckBoxSelectorView) {
            val bean = ManifestInitializationParameters()
            bean.activityTitle =
                    activity.resources.getString(R.string.kolas_checkbox_component_title_text)
            bean.contentText =
                    activity.output.myAccount.kolasTransferMobileOutput.kvkkConfirmText
            AccountDetailNavigator(
                    WeakReference(activity)).launchServiceOrNavigate("cs//common/manifest", bean, false)
        }
    }

}
