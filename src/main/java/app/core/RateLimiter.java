/*
 * tryAcquire is the only method, and it runs entirely under lock, so tokens and lastTime always
 * change together. The bucket starts full at 30 tokens, and lastTime starts at 0, so the first
 * call always passes the interval check.
 */
package app.core;

/**
 * Token bucket: calls closer than the minimum interval are rejected, tokens refill
 * by elapsed time over the refill interval, up to the maximum.
 */
final class RateLimiter implements Throttle {
    private final Object lock = new Object();
    private final int maxTokens = 30;
    private final long minIntervalMs = 5000L;
    private final long refillIntervalMs = 900000L;
    private final String resourceName;
    private final Clock clock;
    private double tokens;
    private long lastTime;

    public RateLimiter(String resourceName, RealClock clock) {
        this.tokens = (double)this.maxTokens;
        this.resourceName = resourceName;
        this.clock = clock;
    }

    @Override
    public final boolean tryAcquire() {
        Object monitor = this.lock;
        synchronized(monitor) {
            long now = this.clock.currentTimeMillis();
            // This rejection leaves lastTime unchanged, so a burst of calls keeps being measured
            // from the last call that got past this check.
            if (now - this.lastTime < this.minIntervalMs) {
                Logger.warn("Excessive " + this.resourceName + " detected; call ignored.");
                return false;
            } else {
                if (this.tokens < (double)this.maxTokens) {
                    double elapsed = (double)(now - this.lastTime);
                    double refillInterval = (double)this.refillIntervalMs;
                    // Refill adds one token per 900000 ms elapsed. For example, 450000 ms since
                    // lastTime adds 0.5, so 10 tokens become 10.5, and the total is capped at 30.
                    double refill = elapsed / refillInterval;
                    if (refill > 0.0) {
                        this.tokens = Math.min((double)this.maxTokens, this.tokens + refill);
                    }
                }

                // lastTime moves forward even when no token is left, so the next refill counts
                // only the time since this call.
                this.lastTime = now;
                if (this.tokens >= 1.0D) {
                    --this.tokens;
                    return true;
                } else {
                    Logger.warn("Excessive " + this.resourceName + " detected; call ignored.");
                    return false;
                }
            }
        }
    }
}
