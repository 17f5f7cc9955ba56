package o;

/**
 * The first-use dialog's listener (FTUDialogFragment): told when the user leaves the dialog, by its
 * explore button or the back key. The SME dashboard is one.
 */
public interface FTUDialogListener {
    void getQueueId();
}
