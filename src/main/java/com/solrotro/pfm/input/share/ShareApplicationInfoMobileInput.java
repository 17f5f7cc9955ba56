package com.solrotro.pfm.input.share;

import com.solrotro.android.bean.BaseGsonInput;

public class ShareApplicationInfoMobileInput extends BaseGsonInput {

}
