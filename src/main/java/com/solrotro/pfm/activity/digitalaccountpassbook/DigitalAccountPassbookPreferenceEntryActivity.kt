package com.solrotro.pfm.activity.digitalaccountpassbook

import android.view.View
import android.view.ViewGroup
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.digitalaccountpassbook.model.DigitalAccountPassbookPreferenceEntryMobileOutput
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.accountsandproducts.account.accountpassbook.DigitalAccountPassbookMobileInput
import java.lang.ref.WeakReference
import app.core.AccountCardListUtils
import o.PageEventTracker
import o.ServiceRequestSender

/**
 * Fills the preference screen from the service output and sends the chosen preference back.
 */
class DigitalAccountPassbookPreferenceEntryActivity : BaseTransactionActivity() {

    private lateinit var contentView : View
    private lateinit var passbookInfoView : PrefilledSimpleView
    private lateinit var preferenceTypeView: RadioButtonView
    private var output: DigitalAccountPassbookPreferenceEntryMobileOutput? = null

    override fun handleOutput(
        output: BaseOutputBean?,
        outputDetail: BaseOutputBean?
    ) {
        // Requires a non-null output of this type; any other value makes the cast throw.
        this.output = output as DigitalAccountPassbookPreferenceEntryMobileOutput
    }

    override fun createContentView(): View {
        contentView = layoutInflater.inflate(R.layout.activity_account_passbook_preference_entry,null) as ViewGroup
        passbookInfoView = contentView.findViewById(R.id.account_passbook_preference_info)
        preferenceTypeView = contentView.findViewById(R.id.account_passbook_preference_type)

        passbookInfoView.setValueText(output?.accountPreferenceInfoText)

        preferenceTypeView.useDataObject = true
        preferenceTypeView.setDataObject(AccountCardListUtils.copyList(output?.preferenceList))

        // "D" and "P" select the first option, "N" the second
        when(output?.digitalAccountPreference){
            "D", "P" -> preferenceTypeView.setCheckedWithButtonIndex(0)
            "N"-> preferenceTypeView.setCheckedWithButtonIndex(1)
        }

        return contentView
    }


    override fun submit() {
        val passbookInput = DigitalAccountPassbookMobileInput()
        // Index 0 is sent as "D" and any other index as "N", so a loaded "P" is saved as "D".
        passbookInput.passbookPreference = if (preferenceTypeView.getCheckedButtonIndex() == 0) "D" else "N"
        // The tracked label follows the same index split as the preference value.
        val pageNameRes = if (preferenceTypeView.getCheckedButtonIndex() == 0) R.string.page_name_account_passbook_preference_yes else R.string.page_name_account_passbook_preference_no
        // The tracking event is sent before the request, so it is recorded even if the request
        // fails.
        PageEventTracker(this).trackEvent(resources.getString(R.string.page_name_account_passbook_entry),resources.getString(pageNameRes), HashMap())
        ServiceRequestSender(WeakReference(this)).send("cs//acandpr/accountpassbookpreference/documentconfirm", null, passbookInput, null, null, null,true)
    }
}
