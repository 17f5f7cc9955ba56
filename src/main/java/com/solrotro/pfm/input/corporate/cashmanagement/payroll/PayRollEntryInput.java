/*
 * Adds no members, so it carries only what BaseGsonInput defines.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.payroll;

import com.solrotro.android.bean.BaseGsonInput;

public class PayRollEntryInput extends BaseGsonInput {

}
