/*
 * Shows the digital account passbook preference screen: applySavedData keeps the server output,
 * createContentView builds the form from it, and onSubmit sends the chosen preference to the next
 * step. The view is filled from output, so it shows data only once applySavedData has set it. With
 * a null output the info text and option list get null and no option is selected.
 */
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
import app.core.AccountDetailNavigator
import app.core.AnalyticsTracker
import app.core.ComboItemMapper

class DigitalAccountPassbookPreferenceEntryActivity : BaseTransactionActivity() {

    private lateinit var contentView : View
    private lateinit var passbookInfoView : PrefilledSimpleView
    private lateinit var preferenceTypeView: RadioButtonView
    private var output: DigitalAccountPassbookPreferenceEntryMobileOutput? = null

    override fun applySavedData(
        output: BaseOutputBean?,
        outputDetail: BaseOutputBean?
    ) {
        // The cast is to a non-null type, so a null or differently typed output throws here.
        this.output = output as DigitalAccountPassbookPreferenceEntryMobileOutput
    }

    override fun createContentView(): View {
        contentView = layoutInflater.inflate(R.layout.activity_account_passbook_preference_entry,null) as ViewGroup
        passbookInfoView = contentView.findViewById(R.id.account_passbook_preference_info)
        preferenceTypeView = contentView.findViewById(R.id.account_passbook_preference_type)

        passbookInfoView.setValueText(output?.accountPreferenceInfoText)

        preferenceTypeView.setDataObject(ComboItemMapper.toComboItems(output?.preferenceList))

        // "D" and "P" select the first option, "N" the second
        when(output?.digitalAccountPreference){
            "D", "P" -> preferenceTypeView.selectIndex(0)
            "N"-> preferenceTypeView.selectIndex(1)
        }

        return contentView
    }


    override fun onSubmit() {
        val passbookInput = DigitalAccountPassbookMobileInput()
        // Index 0 sends "D" and any other index sends "N". A stored "P" preselects index 0, so it
        // goes back as "D" if the user leaves it unchanged.
        passbookInput.passbookPreference = if (preferenceTypeView.getSelectedIndex() == 0) "D" else "N"
        // The analytics page name follows the same index rule, so it always matches the value that
        // is sent.
        val pageNameRes = if (preferenceTypeView.getSelectedIndex() == 0) R.string.page_name_account_passbook_preference_yes else R.string.page_name_account_passbook_preference_no
        AnalyticsTracker.trackScreen(this, resources.getString(R.string.page_name_account_passbook_entry) + " : " + resources.getString(pageNameRes))
        // The navigator keeps this activity only through a weak reference.
        AccountDetailNavigator(WeakReference(this)).launchServiceAndFinish("cs//acandpr/accountpassbookpreference/documentconfirm", passbookInput, null)
    }
}
