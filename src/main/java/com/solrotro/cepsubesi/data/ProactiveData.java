package com.solrotro.cepsubesi.data;

/**
 * A proactive message that a list's answer carries for its page: the card's title and text, its
 * channel, and the action its button offers.
 */
public class ProactiveData {
    private String title;
    private String content;
    private ProactiveChannelType proactiveChannelType;
    private ProactiveAction proactiveAction;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public ProactiveChannelType getProactiveChannelType() {
        return proactiveChannelType;
    }

    public ProactiveAction getProactiveAction() {
        return proactiveAction;
    }

    /** The card button's text and the page (URL) it opens. */
    public static class ProactiveAction {
        private String actionTitle;
        private String actionUrl;

        public String getActionTitle() {
            return actionTitle;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }
}
