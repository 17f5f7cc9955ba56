package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * Parameters for E-vadeli hesap acma confirmation
 * 
 */
public class EtimeDepositOpenConfirmOutput extends BaseTransactionConfirmOutput{
    
}
