package com.solrotro.mobilebanking.smartdashboard.data.model.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class DashboardAlertOutput extends BaseGsonOutput {

}
