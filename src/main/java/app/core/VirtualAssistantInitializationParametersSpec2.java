package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Turns the virtual assistant on or off for the customer (SettingsVirtualAssistantInput); the
 * answer is not read.
 */
public final class VirtualAssistantInitializationParametersSpec2 extends ListItemFactory {
    public VirtualAssistantInitializationParametersSpec2() {
        super(RequestType.BASE_URL + "settingsvirtualassistant.json", DummyOutput.class.getName());
    }
}
