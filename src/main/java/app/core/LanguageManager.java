/*
 * Keeps the app's language state in LanguageState. setLanguage stores the chosen code in
 * preferences, applies it as the locale of the application resources and records it as the current
 * language. loadLanguageMessages rebuilds the per-language message tables from a server output,
 * mapping each lowercased language name to a key-to-text map.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;

import com.solrotro.android.application.GBApplication;
import com.solrotro.pfm.output.ClientRemoteLanguageContainerMobileOutput;
import com.solrotro.pfm.output.ClientRemoteLanguageListItemMobileOutput;
import com.solrotro.pfm.output.ClientRemoteLanguageListMobileOutput;

import java.util.HashMap;
import java.util.Locale;

/**
 * Manager class for changing language of Application
 *
 */

public final class LanguageManager {

    public static void setLanguage(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);

        PreferenceStore2.putString3(context, "languagePref", languageCode);
        // The application context's configuration is changed, not the given context's; the given
        // context only supplies display metrics.
        Configuration config = GBApplication.getAppContext().getResources().getConfiguration();
        config.locale = locale;
        GBApplication.getAppContext().getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        LanguageState.currentLanguage = languageCode;
    }

    public static void loadLanguageMessages(ClientRemoteLanguageContainerMobileOutput output) {
        // The map is replaced before any check, so a null list, a false client-message flag or a
        // set no-container flag leaves it empty rather than keeping old messages.
        LanguageState.messagesByLanguage = new HashMap<String, HashMap<String, String>>();
        if (output.getLangMessageList() != null) {
            if (output.getRmClientMessage()) {
                if (!output.getNoMessageContainerList()) {
                    for (int i = 0; i < output.getLangMessageList().size(); i++) {
                        ClientRemoteLanguageListMobileOutput clientRemoteLanguageListMobileOutput = (ClientRemoteLanguageListMobileOutput) output
                                .getLangMessageList().get(i);
                        HashMap<String, String> messageList = new HashMap<String, String>();
                        if (clientRemoteLanguageListMobileOutput.getLangMessageList() != null) {
                            for (int j = 0; j < clientRemoteLanguageListMobileOutput.getLangMessageList().size(); j++) {
                                ClientRemoteLanguageListItemMobileOutput clientRemoteLanguageListItemMobileOutput = (ClientRemoteLanguageListItemMobileOutput) clientRemoteLanguageListMobileOutput
                                        .getLangMessageList().get(j);
                                // A key repeated within one language keeps its last text.
                                messageList.put(clientRemoteLanguageListItemMobileOutput.getMessageKey(),
                                        clientRemoteLanguageListItemMobileOutput.getMessageText());
                            }
                            // Languages whose message list is null are skipped entirely; two names
                            // differing only in case collapse into one entry, and the later one
                            // wins.
                            LanguageState.messagesByLanguage.put(clientRemoteLanguageListMobileOutput.getLangName()
                                    .toLowerCase(), messageList);
                        }
                    }
                }
            }
        }
    }

}
