package com.solrotro.pfm.output.search;

import com.solrotro.android.bean.BaseGsonOutput;

public class URLNavigationOutput extends BaseGsonOutput {

}
