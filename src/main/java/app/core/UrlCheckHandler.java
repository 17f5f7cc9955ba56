/*
 * Classifies a URL with UrlChecker and tells the caller whether to take the default action.
 * resolveUrl maps the numeric lookup result to a UrlClassificationEnum and marks bad, suspicious,
 * phishing and blocked results with "use_default". Other non-zero results get that action only if
 * CheckRegistry.allClean is false. When an action is set, the override flag is recorded in
 * ScanFlag. "use_default" is returned only if every registered check passed and userOverride is
 * false; in every other case the result is null.
 */
package app.core;

import android.content.Context;

import com.obdator.engine.secureweb.UrlClassificationEnum;

public final class UrlCheckHandler implements MonitorHolder.MonitorCallback
{
    /**
     * Last classification computed by resolveUrl; reset to Unknown at the start of each call.
     */
    private UrlClassificationEnum classification;
    private boolean userOverride;

    public UrlCheckHandler()
    {
        classification = UrlClassificationEnum.Unknown;
        userOverride = false;
    }

    @Override
    public final String resolveUrl(Context context, String url)
    {
        UrlChecker urlChecker = new UrlChecker();
        UrlChecker.LookupResult lookupResult = urlChecker.checkUrl(context, url);
        new StringBuilder("URLCheck result: ").append(lookupResult.result);
        ErrorLog.logResult();
        classification = UrlClassificationEnum.Unknown;
        String action = null;
        // Results -1, 0, 4 and any unlisted value leave the classification Unknown with no action;
        // 5 and 8 set a classification but no action.
        switch (lookupResult.result) {
            default:
                break;
            case 1:
                classification = UrlClassificationEnum.KnownBadPage;
                action = "use_default";
                break;
            case 2:
                classification = UrlClassificationEnum.KnownBadDomain;
                action = "use_default";
                break;
            case 3:
                classification = UrlClassificationEnum.Suspicious;
                action = "use_default";
                break;
            case 6:
                classification = UrlClassificationEnum.Phishing;
                action = "use_default";
                break;
            case 5:
                classification = UrlClassificationEnum.Clean;
                break;
            case -1:
            case 4:
            case 0:
                break;
            case 8:
                classification = UrlClassificationEnum.InIgnoreList;
                break;
            case 9:
                classification = UrlClassificationEnum.InBlockList;
                action = "use_default";
                break;
        }
        // For non-zero results still without an action, e.g. 5 or 8, any registered check that is
        // not done forces "use_default"; result 0 skips this step.
        if (action == null && lookupResult.result != 0) {
            IntPair[] intPairs = new IntPair[lookupResult.categories.size()];
            UrlBlocker.extractHost(url);
            lookupResult.categories.toArray(intPairs);
            if (!CheckRegistry.allClean()) {
                action = "use_default";
            }
        }
        if (action != null) {
            ScanFlag.setFlag(userOverride);
            // If some check has not passed, null is returned even for a bad URL.
            if (CheckRegistry.allPassed()) {
                if (!userOverride) {
                    return "use_default";
                }
                CheckRegistry.pruneFailed();
            }
        }
        return null;
    }

    @Override
    public final void onChanged()
    {
        CheckRegistry.pruneFailed();
    }
}
