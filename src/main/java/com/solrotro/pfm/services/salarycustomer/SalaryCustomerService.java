/*
 * Declares three salarycustomer endpoints; each sends a BaseGsonInput body and yields a
 * ServiceCall of the same SalaryCustomerOperationsOutput type, so all three responses share one
 * shape.
 */
package com.solrotro.pfm.services.salarycustomer;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.salarycustomer.SalaryCustomerOperationsOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface SalaryCustomerService {
    @ServiceEndpoint(path = "salarycustomer/getSalaryJestInfo.json")
    ServiceCall<SalaryCustomerOperationsOutput> callGetSalaryJestInfo(@ServiceBody BaseGsonInput baseInput);

    @ServiceEndpoint(path = "salarycustomer/winnings.json")
    ServiceCall<SalaryCustomerOperationsOutput> callGetSalaryCustomerWinnings(@ServiceBody BaseGsonInput input);

    /**
     * Nested one level deeper than its two siblings, under retiringsalarycustomer.
     */
    @ServiceEndpoint(path = "salarycustomer/retiringsalarycustomer/documents.json")
    ServiceCall<SalaryCustomerOperationsOutput> callGetRetiringSalaryCustomerDocument(@ServiceBody BaseGsonInput input);

}
