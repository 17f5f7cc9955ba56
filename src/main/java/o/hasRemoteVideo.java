package o;

/**
 * Listener of the ATM and branch map's unit filter (UnitFilterBaseFragment keeps it for its
 * filter pages; none of them calls it yet).
 */
public interface hasRemoteVideo {
}
