package com.solrotro.igaranti.output.dashboard;

import com.solrotro.android.bean.BaseGsonOutput;

public class IGarantiInitializeDashboardOutput extends BaseGsonOutput {

}
