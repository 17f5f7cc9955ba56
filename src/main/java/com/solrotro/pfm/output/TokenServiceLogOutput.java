/*
 * Empty Gson response type that adds no fields to its base output class.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class TokenServiceLogOutput extends BaseGsonOutput {}
