package com.solrotro.pfm.output.settings.mtiwarning;

import com.solrotro.android.bean.BaseGsonOutput;

public class MTIConfirmMobileOutput extends BaseGsonOutput {

}
