package o

/**
 * The base class that PublicQuickActionData (the public page's quick-action click counts) extends;
 * no file names a member of it.
 */
open class postponeEnterTransition
