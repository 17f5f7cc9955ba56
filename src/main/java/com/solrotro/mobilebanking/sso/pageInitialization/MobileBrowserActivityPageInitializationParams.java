package com.solrotro.mobilebanking.sso.pageInitialization;

import com.solrotro.android.common.pageinitializationparameters.BaseWebActivityPageParameters;

import java.util.List;

/**
 * The single-sign-on browser page: its start URL (initalPageUrl), title, the function code of the
 * page it opens, and the file types it may download.
 */
public class MobileBrowserActivityPageInitializationParams extends BaseWebActivityPageParameters {
    public String pageTitle;
    public String functionCode;
    public List<String> mimeTypes;
}
