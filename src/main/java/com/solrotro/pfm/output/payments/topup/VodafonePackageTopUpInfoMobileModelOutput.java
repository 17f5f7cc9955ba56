package com.solrotro.pfm.output.payments.topup;

import java.util.List;

import com.solrotro.android.bean.BaseGsonOutput;

public class VodafonePackageTopUpInfoMobileModelOutput extends BaseGsonOutput {

	public List<VodafonePackageTopUpInfoMobileOutput> vodafonePackageTopUpInfoList;

}
