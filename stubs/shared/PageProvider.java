// Stand-in for the Cells framework's page provider (not in the tree): the page definition of a name.
package shared;

public interface PageProvider {
    PageDefinition getPage(String name);
}
