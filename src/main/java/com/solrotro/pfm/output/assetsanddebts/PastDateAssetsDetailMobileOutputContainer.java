/*
 * Wraps a list of past-date detail rows that starts empty rather than null; unlike the rows, this
 * wrapper is not Parcelable.
 */
package com.solrotro.pfm.output.assetsanddebts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class PastDateAssetsDetailMobileOutputContainer extends BaseGsonOutput {
    public List<PastDateAssetsDetailMobileOutput> items = new ArrayList<PastDateAssetsDetailMobileOutput>();
}
