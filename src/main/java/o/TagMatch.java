package o;

/**
 * One tagged section of the card temporary close page's information message (CardTemporaryCloseActivity):
 * its start and end tags and where the tagged text starts and ends in the message; ordered by its
 * start, so the page can strip the tags in the message's order.
 */
public final class TagMatch implements Comparable<TagMatch> {
    public String startTag;
    public String endTag;
    public int start;
    public int end;

    @Override
    public int compareTo(TagMatch other) {
        return Integer.compare(start, other.start);
    }
}
