package common;

/**
 * A tapped link of a text that LinkTextFormatter made: its tag as written in the text (e.g.
 * "<clickhere>") and the words that stood between the tags.
 */
public final class LinkClickEvent {

    /** Told of a tapped link. */
    public interface Listener {
        void onLinkClicked(LinkClickEvent tappedLink);
    }

    public final String link;
    public final String text;

    public LinkClickEvent(String link, String text) {
        this.link = link;
        this.text = text;
    }
}
