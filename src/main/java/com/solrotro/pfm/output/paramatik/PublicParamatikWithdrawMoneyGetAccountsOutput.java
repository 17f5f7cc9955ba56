/*
 * Holds the account list returned for the public Paramatik withdrawal, built from public transfer
 * account outputs.
 */
package com.solrotro.pfm.output.paramatik;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.publicpage.PublicTransAccountOutput;

import java.util.List;

public class PublicParamatikWithdrawMoneyGetAccountsOutput extends BaseGsonOutput {
	public List<PublicTransAccountOutput> accountList;

}
