package com.solrotro.input.dashboard;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class ProductSelectionSettingsMobileInput extends BaseGsonInput {

	public List<String> selectionsItemValues;

}
