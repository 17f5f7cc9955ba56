/*
 * Holds a query result: masked and plain identity strings, a payment plan list, account and card
 * strings, a radio value, an account and card container, and address and payment-choice lists. No
 * field has a default, so each reference stays null until it is filled.
 */
package com.solrotro.pfm.output.payments.tpc;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.payments.mtv.OnlineMotorVehicleTaxTrafficFineInquiryResultOutput;

import java.util.List;

public class TrafficFinePaymentQueryResultMobileOutput extends BaseGsonOutput
{

    /**
     * Each masked field sits beside a plain one (taxNo, name, surname, tcIdNo), but the class
     * keeps no link between them, so both must be set on their own.
     */
    public String maskedTaxNo;
    public String maskedName;
    public String maskedSurname;
    public String maskedTC;
    public List<OnlineMotorVehicleTaxTrafficFineInquiryResultOutput> paymentPlanList;
    public String taxNo;
    public String name;
    public String surname;
    public String tcIdNo;
    public String processDate;
    public String account;
    public String card;

    public String taxRadioValue;
    public AccountCardMobileContainerOutput accountCardContainer;

    public List<CustomerAddressMobileOutput> customerAddressList;
    public List<ComboOutputData> paymentChoiceList;

}
