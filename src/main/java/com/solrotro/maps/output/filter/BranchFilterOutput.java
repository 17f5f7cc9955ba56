package com.solrotro.maps.output.filter;

import com.solrotro.android.bean.BaseGsonOutput;

public class BranchFilterOutput extends BaseGsonOutput {

}
