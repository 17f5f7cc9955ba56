package com.solrotro.pfm.output.videogaranti;

import com.solrotro.android.bean.BaseGsonOutput;

public class VideoGarantiOpenType extends BaseGsonOutput {

}
