package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;

public class MMFBaseConcept extends BaseGsonOutput {

	public String literal;

	public String name;

	public String value;

}
