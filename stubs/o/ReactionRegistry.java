// Stand-in for the Cells framework's web message registry (not in the tree): the handler of each
// operation a web page posts, and the reaction a message goes to.
package o;

import android.app.Activity;

import com.rensatec.cellscore.web.data.CellsMessage;

import java.util.HashMap;
import java.util.Map;

public class ReactionRegistry {
    public interface Handler {
        void handle(Activity activity, CellsMessage message, Object reaction);
    }

    public final Map<String, Handler> factories = new HashMap<>();
    public final Map<String, Object> reactions = new HashMap<>();

    /** The reaction registered for the message's operation, or null. */
    public Object resolve(CellsMessage message) {
        return reactions.get(message.operation());
    }
}
