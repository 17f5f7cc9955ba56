// Stand-in for an image metadata library's type that the library copies in app.core name and no registry
// serves under this name, written from its users in this project (Metadata keeps a list of them, TagDescriptor describes a tag of one).
package app.core;

public interface Directory {
    String getName();

    String getTagName(int tagType);

    String getDescription(int tagType);

    String getUnknownTagName(int tagType);
}
