package com.solrotro.pfm.output.deeplinking;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * A response container holding values returned from the web service for deep linking operation.
 */
public class DeepLinkingOutput extends BaseGsonOutput {
}
