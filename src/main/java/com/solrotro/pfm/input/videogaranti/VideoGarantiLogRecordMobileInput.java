package com.solrotro.pfm.input.videogaranti;

import com.solrotro.android.bean.BaseGsonInput;

public class VideoGarantiLogRecordMobileInput extends BaseGsonInput {

}
