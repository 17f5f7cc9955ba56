/*
 * Handles document approval for the bank change. Approving launches the bankchangeconfirm service
 * with an empty input and finishes the page, and help uses the bank change application topic.
 */
package com.solrotro.pfm.activity.pension;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.documents.DocumentConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;


public class PensionBankChangeApplicationDocumentActivity extends DocumentConfirmActivity {
    @Override
    public final void approveDocuments() {
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//acandpr/pensionoperations/bankchangeconfirm", new BaseGsonInput(), null);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PENSION_BANK_CHANGE_APPLICATION;
    }
}
