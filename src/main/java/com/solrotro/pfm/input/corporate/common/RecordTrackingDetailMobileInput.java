package com.solrotro.pfm.input.corporate.common;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordTrackingDetailMobileInput extends BaseGsonInput {

	public String cashManagementSwiftRecordItemValue;

	public String recordType;

	public String moneytransferseftRecordItemValue;

	public String moneyTransferRecordItemValue;

	public String eftTransferRecordItemValue;

	public String standingPaymentRecordItemValue;

	public String swiftTransferRecordItemValue;

	public String moneytransferseftItemValue;

	public String baslangicTarihi;

	public String cashManagementSwiftFileItemValue;

	public String payRollFileItemValue;

	public String payRollRecordItemValue;

	public String swiftTrackingRecordItemValue;

}
