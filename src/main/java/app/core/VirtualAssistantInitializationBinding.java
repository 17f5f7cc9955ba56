package app.core;

import com.solrotro.pfm.output.virtualassistant.VirtualAssistantInitializationParameters;

/**
 * The virtual assistant's start (VirtualAssistantCustomArgs: where it is opened from), answered
 * with VirtualAssistantInitializationParameters: its speech service's connection, its web page and
 * vocabulary.
 */
public final class VirtualAssistantInitializationBinding extends ListItemFactory {
    public VirtualAssistantInitializationBinding() {
        super(RequestType.BASE_URL + "virtualassistant.json", VirtualAssistantInitializationParameters.class.getName());
    }
}
