package o;

import java.io.Serializable;

/**
 * The base of PublicQuickActionData: the public page's quick-action counts and order, kept as one
 * serializable object.
 */
public class postponeEnterTransition implements Serializable {
}
