// Stand-in for the Cells framework's named reaction (not in the tree): calls the component's
// method of that name with the message content.
package shared;

import java.lang.reflect.Method;

public class NamedReaction implements ReactionRelation.Action {
    public final String name;

    public NamedReaction(String name) {
        this.name = name;
    }

    @Override
    public void execute(Object component, Object content) {
        if (component == null) {
            return;
        }
        for (Method method : component.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                try {
                    method.invoke(component, content);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
