/*
 * Gives a self note payment page the payment item and the isFromSelf flag.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.NotePaymentListMobileOutput;

public class SelfNotePaymentPageOutput extends BaseOutputBean {

    public boolean isFromSelf;

    public NotePaymentListMobileOutput paymentItem;
}
