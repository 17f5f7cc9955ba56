// Stand-in for the Cells framework's reaction factory (not in the tree): what a JSON page reaction
// is given to make its components' reactions.
package shared;

public interface ReactionFactory {
}
