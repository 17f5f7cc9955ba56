package o;

/**
 * The placeholder row of an empty transactions section: its text and picture resources.
 */
public final class EmptySectionRow {
    public final boolean clickable;
    public final int textResId;
    public final int imageResId;

    public EmptySectionRow(boolean clickable, int textResId, int imageResId) {
        this.clickable = clickable;
        this.textResId = textResId;
        this.imageResId = imageResId;
    }
}
