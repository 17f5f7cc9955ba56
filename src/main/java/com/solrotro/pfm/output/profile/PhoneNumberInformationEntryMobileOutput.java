/*
 * Holds the fixed phone numbers for a profile entry screen, with a flag for when there are none.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class PhoneNumberInformationEntryMobileOutput
extends BaseGsonOutput {
    public static final long serialVersionUID = 735635440117027750L;
    public boolean hasNoAvailableRecord;
    public List<FixedPhoneNumberMobileOutput> phoneNumberList;

    /**
     * Stores the given list reference as it is; a null list is accepted.
     */
    public void setPhoneNumberList(List<FixedPhoneNumberMobileOutput> list) {
        this.phoneNumberList = list;
    }
}
