package com.solrotro.maps.output.filter;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class AtmBranchFilterItemOutput extends BaseGsonOutput {

	public List<String> filterItemList;

	public String filterHeader;

}
