package app.core;

import android.net.Uri;

import com.solrotro.android.application.GBApplication;

public final class CepsifrematikUris {
    public static final Uri statusPathUri;

    /**
     * Set before the static block runs because Java runs static initialisers in textual order; the
     * URIs declared after the block are assigned there.
     */
    public static final String authority = GBApplication.getInstance().getResources().getString(AppResourceIds.StringResources.cepsifrematik_content_provider);

    static {
        generateHashUri = Uri.parse("content://" + CepsifrematikUris.authority + "/generateHash");
        statusPathUri = Uri.parse("content://" + CepsifrematikUris.authority + "/getStatusPath");
        validatePinUri = Uri.parse("content://" + CepsifrematikUris.authority + "/validatePin");
        reactivatePathUri = Uri.parse("content://" + CepsifrematikUris.authority + "/reactivateCepsifrematikPath");
        generateSignUri = Uri.parse("content://" + CepsifrematikUris.authority + "/generateSign");
    }

    public static final Uri generateHashUri;
    public static final Uri reactivatePathUri;
    public static final Uri validatePinUri;
    public static final Uri generateSignUri;
}
