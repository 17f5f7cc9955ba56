// Stand-in for the Adjust SDK's AdjustAttribution (the Adjust SDK is not served by Maven Central),
// written from its callers in this project (PfmApplication's attribution listener reads these fields).
package com.adjust.sdk;

/**
 * Where the install came from: network, campaign, ad group and creative.
 */
public class AdjustAttribution {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
}
