// Stand-in for the Cells framework's page data (not in the tree): a channel of a component in a
// page definition: its name, direction, the bound property or reaction, and its links.
package com.rensatec.cellscore.web.data.component;

public class Channel {
    public enum ChannelType { IN, OUT }

    private final String name;
    private final ChannelType type;
    private final String bind;
    private final String webLink;
    private final String nativeLink;

    public Channel(String name, ChannelType type, String bind, String webLink, String nativeLink) {
        this.name = name;
        this.type = type;
        this.bind = bind;
        this.webLink = webLink == null ? "" : webLink;
        this.nativeLink = nativeLink == null ? "" : nativeLink;
    }

    public String name() { return name; }
    public ChannelType type() { return type; }
    public String bind() { return bind; }
    public String webLink() { return webLink; }
    public String nativeLink() { return nativeLink; }
}
