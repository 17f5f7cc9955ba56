package com.solrotro.pfm.input.moneytransfers.retail;

import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickEFTToNameUpdateConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferToAccountUpdateMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameUpdateConfirmMobileInput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateMobileOutput;

public class QuickMoneyTransferMergedUpdateMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> transferTypesList;

	public List<RentTypeMobileOutput> rentTypeList;

	public List<RentTypeMobileOutput> eftRentTypeList;

	public QuickMoneyTransferToAccountUpdateMobileInput mtToAccountUpdateMobileOutput;

	public QuickMoneyTransferToNameUpdateConfirmMobileInput mtToNameUpdateMobileOutput;

	public QuickEFTToAccountUpdateMobileOutput eftToAccountUpdateMobileOutput;

	public QuickEFTToNameUpdateConfirmMobileInput eftToNameUpdateMobileOutput;

}
