package app.core;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The virtual assistant's log service (VirtualAssistantLogInput: session opened, failed, closed,
 * ...); its answer carries nothing but the base output fields.
 */
public final class BaseGsonOutputSpec extends ListItemFactory {
    public BaseGsonOutputSpec() {
        super(RequestType.BASE_URL + "virtualassistantlog.json", BaseGsonOutput.class.getName());
    }
}
