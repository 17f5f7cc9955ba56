/*
 * Describes one input field of a contract: its data-type and fieldFixedVarType strings, name,
 * control type, length bounds as BigDecimal, advice text and the contract values it may take.
 */
package com.solrotro.pfm.output.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartContractValueMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class RecordedInvoiceContractPartMobileOutput extends BaseGsonOutput {
    public String fieldDataType;
    public String fieldFixedVarType;
    public String fieldName;
    public String adviceText;
    public String userControlType;
    public BigDecimal fieldMaxLength;
    public BigDecimal fieldMinLength;
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing a null throws a
     * NullPointerException.
     */
    public Boolean showAdvice;
    public List<InvoiceContractPartContractValueMobileOutput> contractValues;
}
