package o;

/** The dashboard that shows the cards list as its card: told which card the customer tapped. */
public interface FragmentManager$LaunchedFragmentInfo {
    void read(Object card);
}
