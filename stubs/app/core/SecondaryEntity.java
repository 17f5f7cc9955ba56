// Stand-in for an image metadata library's type that the library copies in app.core name and no registry
// serves under this name, written from its users in this project (EntityHolderSecondary wraps one).
package app.core;

public class SecondaryEntity {
}
