package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationIstanbulCardOkParameters extends BaseGsonOutput {

	public boolean withoutNfcPayment;

}
