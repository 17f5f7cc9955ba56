package com.solrotro.pfm.output.settings.limits;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LimitInfoMobileOutput;

import java.util.List;

public class MyLimitsMobileOutput extends BaseGsonOutput {

    public List<LimitInfoMobileOutput> moneyTransferLimitList;
    public List<LimitInfoMobileOutput> investmentLimitList;
}
