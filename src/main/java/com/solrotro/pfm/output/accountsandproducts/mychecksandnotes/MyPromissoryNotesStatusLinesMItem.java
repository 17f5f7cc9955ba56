/*
 * Wraps a single status_inp string. The class extends BaseGsonInput even though it sits in the
 * output package.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;

/*Gson*/
public class MyPromissoryNotesStatusLinesMItem extends BaseGsonInput {
    public String status_inp = null; //status_sekme
}
