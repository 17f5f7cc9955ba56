package com.solrotro.output.dashboard;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DashboardProductFilterModelOutput extends BaseGsonOutput {

	public List<DashboardProductFilterOutput> productList;

}
