/*
 * Holds customer details for a quick credit flow: the cell phone list, whether there are several
 * numbers, a single number, and identity fields.
 */
package com.solrotro.pfm.output.quickcredit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CustomerInfoMobileOutput
extends BaseGsonOutput {
    public ArrayList<PhoneNumberMobileOutput> customerCellPhones;
    public boolean multiplePhoneNumber;
    public String singlePhoneNumber;
    public BigDecimal tckn;
    public String uyruk;

    /**
     * Stores the given list reference; no copy is made.
     */
    public void setCustomerCellPhones(ArrayList<PhoneNumberMobileOutput> arrayList) {
        this.customerCellPhones = arrayList;
    }
}
