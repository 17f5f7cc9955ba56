/*
 * Process-wide countdown for a pending token login. start records the server's pending output and
 * the local start time. getRemainingTime subtracts whole elapsed seconds from the server's
 * remaining time and floors the result at zero.
 */
package app.core;

import com.solrotro.pfm.output.login.InternetBankingTokenLoginCheckPendingOutput;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TokenLoginTimer {

    private static TokenLoginTimer instance = null;

    public InternetBankingTokenLoginCheckPendingOutput output;

    public Date startTime;

    public boolean active;

    protected TokenLoginTimer() {        
    }

    public static TokenLoginTimer getInstance() {
        if (instance == null) {
            instance = new TokenLoginTimer();
        }
        return instance;
    }

    public final void start(InternetBankingTokenLoginCheckPendingOutput output) {
        this.startTime = null;
        this.output = null; 
        this.output = output;
        this.startTime = new Date();
        // the remaining time never exceeds the total time
        int remaining = this.getRemainingTime();
        if (remaining > output.totalTime.intValue()) this.output.remainingTime = output.totalTime;
    }

    public final int getRemainingTime() {
        // Before the first start it reports 0.
        if (this.startTime == null) return 0;
        long elapsedTime = new Date().getTime() - this.startTime.getTime();
        long serverRemainingTime = TimeUnit.SECONDS.convert(elapsedTime, TimeUnit.MILLISECONDS);
        // For example, remainingTime 120 and 45 900 ms elapsed: the conversion truncates to 45,
        // giving 75; past 120 seconds the result is 0.
        int remainingTime = this.output.remainingTime.intValue() - ((int)serverRemainingTime);
        if (remainingTime >= 0) 
            return remainingTime;
        return 0;
    }
}
