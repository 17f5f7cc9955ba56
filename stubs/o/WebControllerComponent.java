// Stand-in for the Cells framework's web controller (not in the tree): the global component
// ("component-id-cells-web-controller") that owns the shared web view and its dispatcher, and
// sends messages into the web page (as a posted message). The app's cells pages name it
// WebController and CellsWebController too.
package o;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import shared.ComponentRegistry;
import shared.RegisteredComponent;

public class WebControllerComponent implements RegisteredComponent {
    public static final String ID = "component-id-cells-web-controller";
    public static final PageEvent<Dispatcher> DISPATCHER = new PageEvent<>("dispatcher");
    /** The controller's own channel, which the Cells reactions subscribe to by their page's id. */
    public static final com.rensatec.cellscore.channel.model.Channel<android.os.Bundle> CHANNEL =
            new com.rensatec.cellscore.channel.model.Channel<>(ID);

    public final ComponentWebView webView;
    public final Dispatcher dispatcher;

    public WebControllerComponent(Context context) {
        webView = new ComponentWebView(context);
        dispatcher = new Dispatcher(this);
        ComponentRegistry.registerGlobal(ID, this);
    }

    public void send(String channel, Bundle data) {
        JSONObject json = new JSONObject();
        if (data != null) {
            for (String key : data.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(data.get(key)));
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        post(channel, json);
    }

    void send(String key, String command, Object payload) {
        JSONObject json = new JSONObject();
        try {
            json.put("command", command);
            json.put("payload", JSONObject.wrap(payload));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        post(key, json);
    }

    private void post(String channel, JSONObject data) {
        JSONObject message = new JSONObject();
        try {
            message.put("channel", channel);
            message.put("data", data);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        webView.evaluateJavascript("window.postMessage(" + message + ", '*');", null);
    }
}
