// Stand-in for the Cells framework's page definition (not in the tree): the components of a page.
package shared;

import com.rensatec.cellscore.web.data.component.ComponentDefinition;

import java.util.ArrayList;
import java.util.List;

public class PageDefinition {
    public final String name;
    public final List<ComponentDefinition> components;

    public PageDefinition(String name, List<ComponentDefinition> components) {
        this.name = name;
        this.components = components != null ? components : new ArrayList<ComponentDefinition>();
    }

    @Override
    public String toString() {
        return name;
    }
}
