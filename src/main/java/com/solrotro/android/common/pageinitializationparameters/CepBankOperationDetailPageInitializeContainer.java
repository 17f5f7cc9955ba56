/*
 * Holds a mobile transfer history item and a selected process type. It extends BaseGsonOutput, not
 * the navigation base used by most of its neighbours.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MobileTransferHistoryMobileOutput;

public class CepBankOperationDetailPageInitializeContainer extends BaseGsonOutput {

    public MobileTransferHistoryMobileOutput mobileTransferHistoryMobileOutput;

    public String selectedProcessType;
}
