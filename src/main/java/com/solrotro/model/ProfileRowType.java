package com.solrotro.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class ProfileRowType extends BaseGsonOutput {

}
