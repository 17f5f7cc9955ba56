package o;

/** Told which row of the stock order list was tapped. */
public interface ScreenTrackingAttributeNames {
    void read(int position);
}
