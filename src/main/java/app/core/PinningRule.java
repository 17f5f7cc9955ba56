package app.core;

import java.util.List;

/**
 * Certificate pinning for one host: the hex public keys its certificates may carry, and the paths
 * on it that are called without pinning.
 */
public final class PinningRule {
    public List<String> pinnedHashes;
    public List<String> excludedPaths;
}
