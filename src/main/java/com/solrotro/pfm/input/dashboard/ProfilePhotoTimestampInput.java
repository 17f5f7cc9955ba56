package com.solrotro.pfm.input.dashboard;

import com.solrotro.android.bean.BaseGsonInput;

public class ProfilePhotoTimestampInput extends BaseGsonInput {

}
