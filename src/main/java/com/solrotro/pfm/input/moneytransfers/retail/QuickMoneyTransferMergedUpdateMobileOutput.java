package com.solrotro.pfm.input.moneytransfers.retail;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickEFTToNameUpdateConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferToAccountUpdateMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameUpdateConfirmMobileInput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateMobileOutput;

public class QuickMoneyTransferMergedUpdateMobileOutput extends BaseGsonOutput {

	public String transferTypesList;

	public String rentTypeList;

	public String eftRentTypeList;

	public QuickMoneyTransferToAccountUpdateMobileInput mtToAccountUpdateMobileOutput;

	public QuickMoneyTransferToNameUpdateConfirmMobileInput mtToNameUpdateMobileOutput;

	public QuickEFTToAccountUpdateMobileOutput eftToAccountUpdateMobileOutput;

	public QuickEFTToNameUpdateConfirmMobileInput eftToNameUpdateMobileOutput;

}
