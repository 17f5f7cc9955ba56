package com.solrotro.pfm.input.fullsupport;

import com.solrotro.android.bean.BaseGsonInput;

public class VideoCallLogRecordMobileInput extends BaseGsonInput {

	public int logType;

}
