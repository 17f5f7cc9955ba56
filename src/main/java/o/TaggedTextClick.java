package o;

/**
 * A tap on a tagged part of a page's text (made tappable by {@link ActionBasedMessageRoomDao}):
 * {@link #write} is the tag of the part tapped, e.g. "&lt;clickhere&gt;".
 */
public final class TaggedTextClick {

    public final String write;

    public TaggedTextClick(String tag) {
        this.write = tag;
    }

    /** Told of each tap on a tagged part of the text. */
    public interface write {
        void RemoteActionCompatParcelizer(TaggedTextClick event);
    }
}
