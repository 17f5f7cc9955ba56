// Stand-in for the Cells framework's web dispatcher (not in the tree): sends the commands registered
// under a key to the web page through its controller.
package o;

import java.util.HashMap;
import java.util.Map;

public class Dispatcher {
    final WebControllerComponent controller;
    public final Commands commands = new Commands();

    public Dispatcher(WebControllerComponent controller) {
        this.controller = controller;
    }

    public static void check(String key, Command command) {
        if (key == null || command == null) {
            throw new NullPointerException("key and command are required");
        }
    }

    /** The commands by key; registering one sends it to the page. */
    public final class Commands {
        public final Map<String, Command> byKey = new HashMap<>();

        public void register(String key, Command command) {
            byKey.put(key, command);
            controller.send(key, command.name, command.payload);
        }
    }
}
