package app.core;

/**
 * Runs {@link #run()} on the first call of {@link #execute()}; in the completed
 * state it runs {@link #next} instead.
 */
public abstract class OnceRunnable implements Runnable {

    /**
     * This field is public. A value other than the three states makes execute do nothing.
     */
    public byte state = STATE_PENDING;

    public Runnable next;

    /**
     * Calls while running do nothing. Nothing in this class sets STATE_COMPLETED, so next only
     * runs after the state is set from outside.
     */
    public final void execute() {
        switch (state) {
            case STATE_PENDING:
                state = STATE_RUNNING;
                run();
                break;
            case STATE_RUNNING:
                break;
            case STATE_COMPLETED:
                if (next != null) {
                    next.run();
                }
                state = STATE_COMPLETED;
                break;
        }
    }

    private static final byte STATE_PENDING   = (byte) 0;
    private static final byte STATE_RUNNING   = (byte) 1;
    private static final byte STATE_COMPLETED = (byte) 2;

}
