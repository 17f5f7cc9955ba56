package core;

/**
 * A transaction page told that the page it opened with request code 111 returned RESULT_OK.
 */
public interface ResultReturnListener {
    void onResultReturned();
}
