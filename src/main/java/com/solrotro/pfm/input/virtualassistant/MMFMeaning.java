package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class MMFMeaning extends BaseGsonOutput {

	public double confidence;

	public List<MMFBaseConcept> concepts;

}
