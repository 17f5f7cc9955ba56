package app.core;

import android.content.Context;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.enums.ScanDocumentTypeEnum;

import java.lang.ref.WeakReference;

/**
 * Title of a scan-flow page: the name of the document being scanned, as the transaction hub's
 * document menu names it (both sides of a document share its name).
 */
public final class ScanDocumentTitles {

    private ScanDocumentTitles() {
    }

    public static String forType(WeakReference<? extends Context> contextRef, ScanDocumentTypeEnum type) {
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null || type == null) {
            return null;
        }
        switch (type) {
            case SCAN_NEW_ID_FRONT:
            case SCAN_NEW_ID_BACK:
                return context.getString(R.string.new_identity_card);
            case SCAN_OLD_ID_FRONT:
            case SCAN_OLD_ID_BACK:
                return context.getString(R.string.old_population_wallet);
            case SCAN_DRIVING_LICENCE_FRONT:
            case SCAN_DRIVING_LICENCE_BACK:
                return context.getString(R.string.new_driver_licence);
            case SCAN_PASSPORT:
                return context.getString(R.string.passport);
            default:
                return null;
        }
    }
}
