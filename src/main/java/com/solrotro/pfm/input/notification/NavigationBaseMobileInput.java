package com.solrotro.pfm.input.notification;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.HashMap;

public class NavigationBaseMobileInput extends BaseGsonInput {

	public HashMap<String,String> paramDict;

	public void setParamDict(HashMap<String,String> p0) {
		this.paramDict = p0;
	}

}
