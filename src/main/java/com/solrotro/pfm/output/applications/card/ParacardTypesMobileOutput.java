package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ParacardTypesMobileOutput extends BaseGsonOutput {

	public List<String> paraCardOutput;

}
