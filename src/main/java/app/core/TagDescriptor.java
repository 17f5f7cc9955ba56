/*
 * Pairs a tag number with its directory and renders it as "[directory name] tag name -
 * description". When the directory has no description for the tag, it uses the directory's
 * unknown-tag name followed by a note instead.
 */
package app.core;

/**
 * Immutable class describing a tag within a {@link Directory}.
 */
public final class TagDescriptor {
    private final int tagType;
    private final Directory directory;

    public TagDescriptor(int tagType, Directory directory) {
        this.tagType = tagType;
        this.directory = directory;
    }

    @Override
    public String toString() {
        String description = directory.getDescription(tagType);
        if (description == null) {
            description = directory.getUnknownTagName(tagType) + " (unable to formulate description)";
        }
        return "[" + directory.getName() + "] " + directory.getTagName(tagType) + " - " + description;
    }
}
