package com.solrotro.pfm.input.corporate.cashmanagement.the;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransfersEftRecordTrackSelectFileMobileInput extends BaseGsonInput {

	public String fileValue;

	public String baslangicTarihi;

}
