package o;

/**
 * The placeholder row of an empty transactions section: its text and picture resources.
 */
public final class performViewCreated {
    public final boolean clickable;
    public final int textResId;
    public final int imageResId;

    public performViewCreated(boolean clickable, int textResId, int imageResId) {
        this.clickable = clickable;
        this.textResId = textResId;
        this.imageResId = imageResId;
    }
}
