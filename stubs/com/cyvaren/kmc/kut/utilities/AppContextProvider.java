// Stand-in for the Cyvaren mobile capture SDK (its camera, detection and image processing engine is not
// in the app; its licence is never granted here), written from its callers in this project
// (DocumentScannerActivity and the SDK's criteria holders):
// the application context the SDK works in.
package com.cyvaren.kmc.kut.utilities;

import android.content.Context;

public final class AppContextProvider {
    private static Context context;

    private AppContextProvider() {
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
