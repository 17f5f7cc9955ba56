/*
 * Holds a vehicle licence plate split into city, number and letters parts.
 */
package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class LicensePlateOutputData extends BaseGsonOutput {

    public String plateCity;
    public String plateNumber;
    public String plateLetters;

}
