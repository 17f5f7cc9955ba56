/*
 * Fills in the bill-payment details for a shared commission screen: a how-to category, a fixed
 * endpoint path, and a request body built from whichever account or card the user has selected.
 */
package com.solrotro.pfm.activity.trans.payments.billpayment;

import app.core.IntValued;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.billpayment.BillPaymentCommissionMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;


public class BillPaymentCommissionActivity extends AbstractCommissionActivity
{
    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_BILL_PAYMENT;
    }
    
    @Override
    public final BaseGsonInput getRequestBody() {
        final BillPaymentCommissionMobileInput billPaymentCommissionMobileInput = new BillPaymentCommissionMobileInput();
        // The selection is typed as Object, so the concrete class decides which commission field
        // is filled; if it is neither an account nor a card, neither field is assigned.
        final Object fromBundle = this.getSelectedAccount();
        if (fromBundle instanceof TransAccountMobileOutput) {
            // Only one of the two item values is set per request, never both.
            billPaymentCommissionMobileInput.commissionAccountItemValue = ((TransAccountMobileOutput)fromBundle).itemValue;
        }
        else if (fromBundle instanceof TransCardMobileOutput) {
            billPaymentCommissionMobileInput.commissionCardItemValue = ((TransCardMobileOutput)fromBundle).itemValue;
        }
        return billPaymentCommissionMobileInput;
    }
    
    @Override
    public final String getRequestUrl() {
        // This relative path is handed to the base class, which builds the call from it.
        return "cs//pymnt/billpayment/mergedentry/commissionconfirm";
    }
}
