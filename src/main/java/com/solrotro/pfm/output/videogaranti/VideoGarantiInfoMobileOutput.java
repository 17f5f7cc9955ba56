package com.solrotro.pfm.output.videogaranti;

import com.solrotro.android.bean.BaseGsonOutput;

public class VideoGarantiInfoMobileOutput extends BaseGsonOutput {

	public boolean workingHour;

	public String popupMessageFromServer;

	public VideoGarantiOpenType openType;

	public String transactionSetMessage;

}
