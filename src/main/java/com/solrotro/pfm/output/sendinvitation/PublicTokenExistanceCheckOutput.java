package com.solrotro.pfm.output.sendinvitation;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicTokenExistanceCheckOutput extends BaseGsonOutput {

	public boolean hasValid;

}
