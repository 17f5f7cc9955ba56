// Stand-in for the Cells plugin kit's file chooser (not in the tree): the scope its result
// handling runs in (here on the caller's thread).
package o;

public final class ChooserScope {
}
