// Stand-in for the Cells framework's page data (not in the tree): a component of a page definition:
// its id, whether it is a native view (UI) or a web component, its properties and channels.
package com.rensatec.cellscore.web.data.component;

import java.util.List;
import java.util.Map;

public class ComponentDefinition {
    public enum ComponentType { UI, WEB }

    private final String id;
    private final ComponentType type;
    private final Map<String, Object> properties;
    private final List<Channel> channels;

    public ComponentDefinition(String id, ComponentType type, Map<String, Object> properties, List<Channel> channels) {
        this.id = id;
        this.type = type;
        this.properties = properties;
        this.channels = channels;
    }

    public String id() { return id; }
    public ComponentType type() { return type; }
    public Map<String, Object> properties() { return properties; }
    public List<Channel> channels() { return channels; }
}
