/*
 * Shows a screen for registering, changing or removing a mobile phone number definition for Kolas
 * transfers. applySavedData picks add or update mode by whether any phone definitions are already
 * registered, and it must run before createContentView, because the view setup reads the page data
 * and the customer's cell phones that it stores. setupPhoneNumberSelection and the popup handler
 * onPhoneNumberSelected fill selected and selectedUpdate and switch the save button, cancel button
 * and consent checkboxes on or off. The save button runs requestUpdate and the cancel button runs
 * requestDelete, and both reach submitPhoneNumber. Add and update requests go to an SMS OTP
 * signing page, while delete calls its service directly.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import app.core.AccountDetailNavigator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.valranix.appconnect.sdk.AppConnectInternal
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
import com.solrotro.mobilebanking.moneytransfer.model.KolasUpdateDefinitionInput
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.output.accountsandproducts.KolasDefinitionPhoneOutput
import com.solrotro.pfm.output.accountsandproducts.KolasTransferMobilePageOutput
import com.solrotro.pfm.output.quickcredit.PhoneNumberMobileOutput
import com.solrotro.pfm.services.moneytransfer.KolasDefinitionService
import app.core.KolasAddressType
import app.core.IntValued
import o.ServiceInvocationHandler
import o.ServiceResponseCallback
import app.core.ComboPickerDialog
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

class KolasTransferTypePhoneNumSaveUpdateActivity : BaseTransactionEntryActivity() {

    /**
     * Mode flags that submitPhoneNumber checks in the order update, add, delete, so the first true
     * flag decides the request. applySavedData sets one of isUpdate or isAdd to true, and
     * requestDelete and requestUpdate switch isUpdate and isDelete later.
     */
    private var isUpdate = false
    private var isAdd = false
    private var isDelete = false

    lateinit var outputFromNotification: KolasTransferMobilePageOutput
    lateinit var entryOutput: KolasDefinitionPhoneOutput
    lateinit var phoneNumber: SelectorView
    lateinit var confirmCheckBoxGeneral: CheckBoxSelectorView
    lateinit var confirmCheckBoxKvkk: CheckBoxSelectorView
    lateinit var saveButton: GBButton
    lateinit var cancelButton: GBButton
    /**
     * selected holds the displayed phone number and is used to find a registered definition by its
     * formatted value. selectedUpdate holds the trimmed item value that is sent as the address.
     * selected stays unset when no phone is preselected or picked.
     */
    lateinit var selected: String
    lateinit var selectedUpdate: String
    lateinit var content: ViewGroup

    /**
     * Page data used by every step. Its myAccount carries the registered phone list, the
     * confirmation texts and the header rows.
     */
    lateinit var output: KolasDefinitionPageData

    override fun applySavedData(baseInputBean: BaseOutputBean?, baseOutputBean: BaseOutputBean?) {
        super.applySavedData(baseInputBean, baseOutputBean)

        // The input bean is cast directly, so a non-null bean of another type throws
        // ClassCastException.
        if (baseInputBean != null) {
            entryOutput = baseInputBean as KolasDefinitionPhoneOutput
        }

        if (baseOutputBean is KolasDefinitionPageData) {
            output = baseOutputBean

        } else if (baseOutputBean is KolasTransferMobilePageOutput) {
            outputFromNotification = baseOutputBean
            output = KolasDefinitionPageData()
            output.myAccount.kolasTransferMobileOutput = outputFromNotification.kolasTransferMobileOutput
            output.myAccount.headerData = outputFromNotification.headerData
        }

        // Any registered phone definition puts the screen in update mode. A null transfer output,
        // or a null or empty list, selects add mode. For example, a list with one entry gives
        // isUpdate true and isAdd false.
        if (output.myAccount.kolasTransferMobileOutput != null && (output.myAccount.kolasTransferMobileOutput.phoneNumberList != null && !output.myAccount.kolasTransferMobileOutput.phoneNumberList.isEmpty())) {
            isUpdate = true
        } else {
            isAdd = true
        }
    }

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_KOLAS_TRANSFER_DEFINITION

    override fun createContentView(): View {
        content = layoutInflater.inflate(R.layout.activity_kolas_transfer_layout, null) as ViewGroup

        val identityHeaderView = content.findViewById<IdentityHeaderView>(R.id.identityHeader)

        val identityHeaderBeanList = ArrayList<IdentityHeaderView.IdentityHeaderBean>()
        identityHeaderView.visibility = View.VISIBLE

        // The header shows two rows, and each row is a left and right pair taken from headerData.
        identityHeaderBeanList.add(identityHeaderView.IdentityHeaderBean(output.myAccount.headerData.firstRowLeft, output.myAccount.headerData.firstRowRight))
        identityHeaderBeanList.add(identityHeaderView.IdentityHeaderBean(output.myAccount.headerData.secondRowLeft, output.myAccount.headerData.secondRowRight))
        identityHeaderView.populateRows(identityHeaderBeanList)

        phoneNumber = content.findViewById<SelectorView>(R.id.kolasTransferPhoneNumber)
        saveButton = content.findViewById<GBButton>(R.id.saveKolasTransferButton)
        confirmCheckBoxGeneral = content.findViewById<CheckBoxSelectorView>(R.id.confirmCheckBox_general_beyanname)
        confirmCheckBoxKvkk = content.findViewById<CheckBoxSelectorView>(R.id.confirmCheckBox_general_beyanname_kvkk)

        // Tapping a label opens a manifest page with the matching confirmation text, through the
        // listener classes below.
        confirmCheckBoxGeneral.setOnLabelClicked(KolasCheckBoxListener())
        confirmCheckBoxGeneral.setCheckBoxText(resources.getString(R.string.kolas_checkbox_label))

        confirmCheckBoxKvkk.setOnLabelClicked(KvkkCheckBoxListener())
        confirmCheckBoxKvkk.setCheckBoxText(resources.getString(R.string.kolas_kvkk_checkbox_label))

        cancelButton = content.findViewById<GBButton>(R.id.cancelKolasTransferButton)

        saveButton.text = resources.getString(R.string.kolas_new_definition_save)
        cancelButton.text = resources.getString(R.string.kolas_definition_cancel)

        // Save always goes through requestUpdate, which covers both add and update depending on
        // isAdd. Cancel goes through requestDelete.
        saveButton.setOnClickListener { requestUpdate() }
        cancelButton.setOnClickListener { requestDelete() }
        // Must run after the buttons and checkboxes are looked up, because it changes their
        // visibility and text.
        setupPhoneNumberSelection()

        return content

    }

    /**
     * Opens the common manifest page, titled with the checkbox component title, showing the KVKK
     * confirmation text from the transfer output.
     */
    private inner class KvkkCheckBoxListener : CheckBoxSelectorView.OnLabelClickListener {
        override fun onLabelClick(checkBoxSelectorView: CheckBoxSelectorView) {
            val manifestInitializationParameters = ManifestInitializationParameters()
            manifestInitializationParameters.activityTitle = resources.getString(R.string.kolas_checkbox_component_title_text)
            manifestInitializationParameters.contentText = output.myAccount.kolasTransferMobileOutput.kvkkConfirmText
            AccountDetailNavigator(WeakReference(this@KolasTransferTypePhoneNumSaveUpdateActivity)).launchServiceOrNavigate("cs//common/manifest", manifestInitializationParameters, false)
        }
    }

    /**
     * Same as KvkkCheckBoxListener, except that it shows kolasConfirmText for the general
     * declaration checkbox.
     */
    private inner class KolasCheckBoxListener : CheckBoxSelectorView.OnLabelClickListener {
        override fun onLabelClick(checkBoxSelectorView: CheckBoxSelectorView) {
            val manifestInitializationParameters = ManifestInitializationParameters()
            manifestInitializationParameters.activityTitle = resources.getString(R.string.kolas_checkbox_component_title_text)
            manifestInitializationParameters.contentText = output.myAccount.kolasTransferMobileOutput.kolasConfirmText
            AccountDetailNavigator(WeakReference(this@KolasTransferTypePhoneNumSaveUpdateActivity)).launchServiceOrNavigate("cs//common/manifest", manifestInitializationParameters, false)
        }
    }

    /**
     * Opens the phone picker popup on each tap, after reporting the click to AppConnectInternal.
     */
    private class PhoneNumberClickListener : View.OnClickListener {
        private val popup: ComboPickerDialog

        constructor(phoneNumberPopup: ComboPickerDialog) {
            this.popup = phoneNumberPopup
        }

        override fun onClick(v: View) {
            AppConnectInternal.collectButtonClickEvent(v)
            popup.show()
        }
    }

    /**
     * Fills the phone selector from entryOutput.customerCellPhones and sets selected,
     * selectedUpdate and the visibility of the buttons and checkboxes. With exactly one phone the
     * selector is fixed, and with more than one a popup lets the user pick. With none, the popup
     * is built but no click listener is attached, so selected and selectedUpdate stay unset.
     */
    private fun setupPhoneNumberSelection() {

        phoneNumber.visibility = View.VISIBLE

        // The ?. passes null as the label when the transfer output is null.
        phoneNumber.setLabelText(output.myAccount.kolasTransferMobileOutput?.phoneNumberLbl)

        //if phone number count = 1
        if (entryOutput.customerCellPhones.size == 1) {
            // A single phone is shown and the selector is disabled, so it cannot be changed.
            phoneNumber.setValueText((entryOutput.customerCellPhones.get(0) as PhoneNumberMobileOutput).phoneNum)
            phoneNumber.setDataObject(entryOutput.customerCellPhones.get(0))
            phoneNumber.isEnabled = false
            selectedUpdate = (entryOutput.customerCellPhones.get(0) as PhoneNumberMobileOutput).itemValue.trim()

            // In update mode only cancel stays visible for the single phone, whether or not it
            // matches a registered definition. In add mode nothing changes here, so the layout's
            // own visibility applies.
            if (isUpdate) {
                saveButton.visibility = View.GONE
                cancelButton.visibility = View.VISIBLE
                confirmCheckBoxGeneral.visibility = View.GONE
                confirmCheckBoxKvkk.visibility = View.GONE

            }
            selected = (entryOutput.customerCellPhones.get(0) as PhoneNumberMobileOutput).phoneNum


        } else {
            //if phone number count is not 1
            phoneNumber.setDataSource(entryOutput.customerCellPhones)
            // Built even for an empty list, but attached to the selector only when there is more
            // than one phone.
            val phoneNumberPopup = ComboPickerDialog(this@KolasTransferTypePhoneNumSaveUpdateActivity, entryOutput.customerCellPhones)
            // The companion handler is not an inner member, so it receives the activity
            // explicitly.
            phoneNumberPopup.setItemSelectListener { _, item -> onPhoneNumberSelected(this@KolasTransferTypePhoneNumSaveUpdateActivity, item) }
            // popup title
            phoneNumberPopup.title = resources.getString(R.string.kolas_transfer_phone_definition_page)

            if (entryOutput.customerCellPhones.size > 1) {

                for (phone in entryOutput.customerCellPhones) {

                    // If several phones are flagged as selected, the last one wins for the
                    // displayed value and both fields. If none is flagged, selected stays unset
                    // until a registered number is picked from the popup.
                    if (phone.isSelected) {

                        selected = (phone.phoneNum).toString()
                        phoneNumber.setValueText(phone.phoneNum)
                        phoneNumber.setDataObject(phone)

                        selectedUpdate = phone.itemValue.trim()

                        // A preselected phone that is already registered only offers cancel.
                        // Otherwise save is shown and cancel is hidden, and in update mode save is
                        // relabelled as update and the consent boxes are hidden.
                        if (isAlreadyRegistered(phone.phoneNum)) {
                            saveButton.visibility = View.GONE
                            cancelButton.visibility = View.VISIBLE
                            confirmCheckBoxGeneral.visibility = View.GONE
                            confirmCheckBoxKvkk.visibility = View.GONE
                        } else {
                            saveButton.visibility = View.VISIBLE
                            if (isUpdate) {
                                saveButton.text = resources.getString(R.string.kolas_definition_update)
                                confirmCheckBoxGeneral.visibility = View.GONE
                                confirmCheckBoxKvkk.visibility = View.GONE
                            }
                            cancelButton.visibility = View.GONE
                        }
                    }
                }

                phoneNumber.setOnClickListener(PhoneNumberClickListener(phoneNumberPopup))
            }
        }
    }

    /**
     * Compares the phone's display number with each registered definition's addressValueFormatted
     * by exact string equality, so any formatting difference means no match. Returns false when
     * there is no transfer output, or when its list is null or empty.
     */
    private fun isAlreadyRegistered(item: String): Boolean {

        if (output.myAccount.kolasTransferMobileOutput != null && (output.myAccount.kolasTransferMobileOutput.phoneNumberList != null && !output.myAccount.kolasTransferMobileOutput.phoneNumberList.isEmpty())) {
            for (phone in output.myAccount.kolasTransferMobileOutput.phoneNumberList) {

                if ((phone.addressValueFormatted.equals(item))) {
                    return true
                }
            }

        }
        return false
    }

    /**
     * Returns the index of the first registered definition whose formatted value equals select. It
     * returns 0 when nothing matches or the list is null or empty. For example, with formatted
     * values A, B and C, select B gives 1, while select D gives 0, the same result as a match on
     * A.
     */
    private fun indexOfSelected(select: String): Int {
        val pos: Int
        pos = 0
        if (output.myAccount.kolasTransferMobileOutput.phoneNumberList != null && !output.myAccount.kolasTransferMobileOutput.phoneNumberList.isEmpty()) {
            for (phone in output.myAccount.kolasTransferMobileOutput.phoneNumberList) {

                if (select.equals(phone.addressValueFormatted)) {
                    return output.myAccount.kolasTransferMobileOutput.phoneNumberList.indexOf(phone)
                }
            }
        }
        return pos
    }


    override fun getCustomTitle(): String {
        return this.getResources().getString(R.string.kolas_transfer_definition)
    }

    /**
     * The base class submit button is hidden because this screen submits through its own save and
     * cancel buttons. INVISIBLE keeps its layout space.
     */
    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)

        val contentView = submitButton
        contentView?.visibility = View.INVISIBLE
    }

    /**
     * Submits in whatever mode the flags currently hold, and only when validateForm passes.
     */
    override fun onSubmit() {
        super.onSubmit()

        if (validateForm()) {
            submitPhoneNumber()
        }
    }

    /**
     * The proxy is created on every call, but only the delete branch invokes it. Add and update
     * pass their input to the SMS OTP signing page instead.
     */
    private fun submitPhoneNumber() {
        // service proxy whose calls are handled through this activity
        var service = Proxy.newProxyInstance(KolasDefinitionService::class.java.classLoader, arrayOf<Class<*>>(KolasDefinitionService::class.java), ServiceInvocationHandler(this)) as KolasDefinitionService

        if (isUpdate) {
            // pos stays 0 when selected is unset or empty, so the first registered definition's reference
            // number is sent together with the new address in selectedUpdate.
            var pos = 0
            if (::selected.isInitialized && !selected.isEmpty()) {
                pos = indexOfSelected(selected)
            }
            var updateDefinitionInput = KolasUpdateDefinitionInput()
            // The registered definition's reference number identifies which entry to change, while
            // selectedUpdate supplies the new address.
            updateDefinitionInput.setSystemRefNo(output.myAccount.kolasTransferMobileOutput.phoneNumberList.get(pos).systemRefNo.toString())
            updateDefinitionInput.setAddressValue(selectedUpdate)
            updateDefinitionInput.setAddressType(KolasAddressType().phone)

            // The same update input goes to the signing page twice: inside the page data, together
            // with myAccount and the page name, and wrapped in the OTP input below.
            var kolasSMSOTPPageData = KolasSMSOTPPageData()
            kolasSMSOTPPageData.input = updateDefinitionInput
            kolasSMSOTPPageData.myAccount = output.myAccount
            kolasSMSOTPPageData.pageName = (resources.getString(R.string.kolas_transfer_phone_definition_page))

            var kolasDefinitionSmsOtpInput = KolasDefinitionSmsOtpInput()
            kolasDefinitionSmsOtpInput.setKolasUpdateDefinitionInput(updateDefinitionInput)
            AccountDetailNavigator(WeakReference(this@KolasTransferTypePhoneNumSaveUpdateActivity)).launchServiceAndFinish("cs//pfm/trans/kolassmsotpsign", kolasDefinitionSmsOtpInput, kolasSMSOTPPageData)

        } else if (isAdd) {
            // A new definition carries no reference number, only the trimmed address and the phone
            // address type.
            var addNewDefinitionInput = KolasAddNewDefinitionInput()
            addNewDefinitionInput.setAddressValue(selectedUpdate)
            addNewDefinitionInput.setAddressType(KolasAddressType().phone)

            var kolasSMSOTPPageData = KolasSMSOTPPageData()
            kolasSMSOTPPageData.input = addNewDefinitionInput
            kolasSMSOTPPageData.myAccount = output.myAccount
            kolasSMSOTPPageData.pageName = (resources.getString(R.string.kolas_transfer_phone_definition_page))

            var inputBean = KolasDefinitionSmsOtpInput()
            inputBean.setKolasAddNewDefinitionInput(addNewDefinitionInput)
            AccountDetailNavigator(WeakReference(this@KolasTransferTypePhoneNumSaveUpdateActivity)).launchServiceAndFinish("cs//pfm/trans/kolassmsotpsign", inputBean, kolasSMSOTPPageData)

        } else if (isDelete) {
            // Requires selected to be set. It is set on every path where setupPhoneNumberSelection
            // or onPhoneNumberSelected makes cancel visible.
            var pos = indexOfSelected(selected)
            var deleteDefinitionInput = KolasDeleteDefinitionInput()
            // The reference number and address type come from the matched registered definition,
            // but the address value comes from selectedUpdate.
            deleteDefinitionInput.setSystemRefNo(output.myAccount.kolasTransferMobileOutput.phoneNumberList.get(pos).systemRefNo)
            deleteDefinitionInput.setAddressType(output.myAccount.kolasTransferMobileOutput.phoneNumberList.get(pos).addressType)
            deleteDefinitionInput.setAddressValue(selectedUpdate)
            var call = service.callDeleteKolasDefinitionService(deleteDefinitionInput)

            call.send(object : ServiceResponseCallback() {
                override fun `onResponse`(response: Any?) {
                    // The response is cast directly to BaseTransactionOKMobileOutput and passed to
                    // the delete confirmation page.
                    var baseTransactionOKMobileOutput: BaseTransactionOKMobileOutput = response as BaseTransactionOKMobileOutput
                    AccountDetailNavigator(WeakReference(this@KolasTransferTypePhoneNumSaveUpdateActivity)).launchTransactionEntry("cs//kolas/definition/delete/phone/ok", baseTransactionOKMobileOutput)

                }
            })
        }

    }

    /**
     * Clearing isUpdate lets the delete branch run, because update is checked first. isAdd is left
     * as it is, and it is false whenever a registered definition exists, which the code requires
     * before it shows cancel.
     */
    private fun requestDelete() {
        isDelete = true
        isUpdate = false
        super.onSubmit()
        if (validateForm()) {
            submitPhoneNumber()
        }
    }

    private fun requestUpdate() {
        // Setting isUpdate to the opposite of isAdd restores update mode after an earlier delete
        // attempt cleared it. For example, with registered numbers isAdd is false, so isUpdate
        // becomes true; with none, isAdd is true and the add branch runs.
        isDelete = false
        isUpdate = !isAdd
        super.onSubmit()
        if (validateForm()) {
            submitPhoneNumber()
        }
    }

    companion object {

        /**
         * Repeats the button rules of setupPhoneNumberSelection for a number picked from the
         * popup. Picking a registered number sets both selected and selectedUpdate, while picking
         * an unregistered one sets only selectedUpdate.
         */
        fun onPhoneNumberSelected(activity: KolasTransferTypePhoneNumSaveUpdateActivity, item: Any) {
            // Items of any other type are ignored, and the selector and buttons stay as they were.
            if (item is PhoneNumberMobileOutput) {
                activity.phoneNumber.setValueText(item.phoneNum)
                activity.phoneNumber.setDataObject(item)

                // An unregistered pick leaves selected at its previous value. An update then still
                // looks up the reference number through the old selection, or falls back to index
                // 0.
                if (!activity.isAlreadyRegistered(item.phoneNum)) {
                    activity.selectedUpdate = item.itemValue.trim()

                    activity.saveButton.visibility = View.VISIBLE
                    if (activity.isUpdate) {
                        activity.saveButton.text = activity.resources.getString(R.string.kolas_definition_update)
                        activity.confirmCheckBoxGeneral.visibility = View.GONE
                        activity.confirmCheckBoxKvkk.visibility = View.GONE
                    }
                    activity.cancelButton.visibility = View.GONE

                } else {
                    activity.selected = item.phoneNum
                    activity.selectedUpdate = item.itemValue.trim()
                    activity.saveButton.visibility = View.GONE
                    activity.cancelButton.visibility = View.VISIBLE

                    activity.confirmCheckBoxGeneral.visibility = View.GONE
                    activity.confirmCheckBoxKvkk.visibility = View.GONE
                }
            }
        }
    }
}
