/*
 * Carries one source string to a page, plus what BaseOutputBean adds.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class AcquisitionPageInitializationParameters extends BaseOutputBean {

    public String source;

}
