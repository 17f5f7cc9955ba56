package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.NotePaymentListMobileOutput;

public class SelfNotePaymentEntryMobileInput extends BaseGsonInput {

	public String paymentNote;

	public NotePaymentListMobileOutput notePaymentListOutput;

}
