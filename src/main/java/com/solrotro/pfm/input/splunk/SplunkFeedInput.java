package com.solrotro.pfm.input.splunk;

import com.solrotro.android.bean.BaseGsonInput;

public class SplunkFeedInput extends BaseGsonInput {

}
