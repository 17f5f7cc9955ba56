/*
 * Supplies a custom header title, page name and customer type for a SWIFT money transfer entry
 * page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class SwiftMoneyTransferEntry2InitParams extends BaseOutputBean {

    public String customHeaderTitle;
    public String customPageName;
    public String swiftCustomerType;
}
