package com.solrotro.output.dashboard;

import java.util.ArrayList;
import com.solrotro.android.bean.BaseGsonOutput;

public class DashboardFailedLoginAttemptsOutput extends BaseGsonOutput {

	public String lastSuccessfulLoginText;

	public String lastFailedLoginAttemptText;

	public ArrayList<String> lastFailedAttempts;

}
