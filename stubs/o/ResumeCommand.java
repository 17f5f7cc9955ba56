// Stand-in for the Cells framework's resume command (not in the tree): tells the web page that its
// activity resumed.
package o;

public class ResumeCommand extends Command {
    public ResumeCommand() {
        super("resume", null);
    }
}
