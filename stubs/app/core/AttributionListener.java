// Stand-in for the Adjust SDK's attribution callback (the Adjust SDK is not served by Maven
// Central), written from its caller (PfmApplication).
package app.core;

import com.adjust.sdk.AdjustAttribution;

public interface AttributionListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
