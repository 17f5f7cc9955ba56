package o;

/** One row of the imaged hub's per-type table (o.GoalDao): the item's title and its picture. */
public final class InboxRoomDao_Impl$d {
    public final String write;
    public final int RemoteActionCompatParcelizer;

    public InboxRoomDao_Impl$d(String title, int imageResId) {
        this.write = title;
        this.RemoteActionCompatParcelizer = imageResId;
    }
}
