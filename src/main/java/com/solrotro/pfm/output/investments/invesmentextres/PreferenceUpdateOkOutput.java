package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The answer of an investment product's statement preference update: the message the result page
 * shows.
 */
public class PreferenceUpdateOkOutput extends BaseGsonOutput {

	public String message;

}
