/*
 * Builds three content URIs, one per path named in the static block, under an authority read from
 * a string resource when the class loads.
 */
package app.core;

import android.net.Uri;

import com.solrotro.android.application.GBApplication;

public final class CepsubeMigrationUris
{
    public static final String authority;

    static {
        // The authority is assigned first because each Uri below is built from it.
        authority = GBApplication.getInstance().getString(AppResourceIds.StringResources.cepsubesi_cepsifrematik_content_provider);
        checkActivationUri = Uri.parse("content://" + CepsubeMigrationUris.authority + "/checkActivationOnCepsube");
        migrateUri = Uri.parse("content://" + CepsubeMigrationUris.authority + "/migrateDataToCepsifrematik");
        deletePreMigrationUri = Uri.parse("content://" + CepsubeMigrationUris.authority + "/deletePreMigrationDataOnCepsube");
    }

    public static final Uri checkActivationUri;
    public static final Uri migrateUri;
    public static final Uri deletePreMigrationUri;
}
