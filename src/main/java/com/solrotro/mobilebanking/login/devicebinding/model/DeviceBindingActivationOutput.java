package com.solrotro.mobilebanking.login.devicebinding.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class DeviceBindingActivationOutput extends BaseGsonOutput {

}
