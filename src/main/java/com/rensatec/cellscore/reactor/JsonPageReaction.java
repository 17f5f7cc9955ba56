/*
 * Builds a page's bindings from a PageDefinition when createPage calls bindChannels. Each channel
 * definition on each component reuses or creates a PageChannel with that name and adds it to the
 * hub. An IN channel calls the named reaction on the component. An OUT channel may run a native
 * action or open a web link, and it always binds the component property named by bind as an
 * output.
 */
package com.rensatec.cellscore.reactor;

import com.rensatec.cellscore.web.data.component.Channel;
import com.rensatec.cellscore.web.data.component.ComponentDefinition;

import java.util.HashMap;
import java.util.Map;

import shared.BoundProperty;
import shared.ChannelBinder;
import shared.ChannelOutputBinder;
import shared.NamedReaction;
import shared.NativeActionReaction;
import shared.PageChannel;
import shared.PageDefinition;
import shared.ReactionFactory;

/**
 * Reaction that is specifically used for bind Channels from a JSON Object.
 */
public class JsonPageReaction extends PageReaction {

    private PageDefinition pageData;
    public ReactionFactory reactionFactory;
    /**
     * Components that declare the same channel name share one PageChannel object.
     */
    private Map<String, PageChannel> channelCache;

    public JsonPageReaction(PageDefinition pageData, ReactionFactory reactionFactory) {
        this.pageData = pageData;
        this.reactionFactory = reactionFactory;
        channelCache = new HashMap<>();
    }

    @Override
    protected final void bindChannels() {
        for (ComponentDefinition componentData : pageData.components) {
            for (Channel channelDef : componentData.channels()) {
                PageChannel channel = channelCache.get(channelDef.name());
                if (channel == null) {
                    channel = new PageChannel(channelDef.name());
                    // A channel is linked when it has a web or native link. Both flags are set
                    // only when the channel is first created, so later definitions with the same
                    // name keep them unchanged.
                    channel.linked = !channelDef.webLink().isEmpty() || !channelDef.nativeLink().isEmpty();
                    channel.internal = !channel.linked;
                    channelCache.put(channelDef.name(), channel);
                }

                String component = componentData.id();

                switch (channelDef.type()) {
                    case IN:
                        // For an IN channel, bind names the reaction to call.
                        String reactionName = channelDef.bind();
                        hub.addChannel(channel);
                        new ChannelBinder<>(channel, this)
                                .react()
                                .forComponent(component).callReaction(new NamedReaction(reactionName));
                        break;
                    case OUT:
                        // When both links are set, the native link is used and the web link is
                        // ignored.
                        if (!channelDef.nativeLink().isEmpty()) {
                            String nativeAction = channelDef.nativeLink();
                            hub.addChannel(channel);
                            new ChannelBinder<>(channel, this)
                                    .react()
                                    .forComponent(component)
                                    .runNative(new NativeActionReaction(this, nativeAction));
                        } else if (!channelDef.webLink().isEmpty()) {
                            String webLink = channelDef.webLink();
                            hub.addChannel(channel);
                            new ChannelBinder<>(channel, this)
                                    .react()
                                    .openLink(webLink);
                        }
                        // The output binding is made in every OUT case, whether or not a link was
                        // set.
                        hub.addChannel(channel);
                        new ChannelOutputBinder<>(channel, this)
                                .from(component)
                                .bind(new BoundProperty<>(channelDef.bind()));
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Has no body; calling it does nothing.
     */
    public static void initialize() {}
}
