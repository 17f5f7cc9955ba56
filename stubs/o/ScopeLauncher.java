// Stand-in for the Cells plugin kit's file chooser (not in the tree): runs a block of its scope
// (here at once, on the caller's thread).
package o;

public final class ScopeLauncher {
    private ScopeLauncher() {
    }

    public static void launch(ChooserScope scope, Object context, Object start, Runnable block, int flags) {
        block.run();
    }
}
