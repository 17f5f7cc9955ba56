package com.solrotro.pfm.activity.virtualassistant;

import android.content.Intent;

import com.solrotro.pfm.activity.DashBoardActivity;

/**
 * Final step of the close sequence. If a navigation response with a URL exists, it starts the
 * dashboard activity with that response and a navigation marker, then finishes the assistant
 * activity.
 */
final class VirtualAssistantActivity$34$1$1$1 implements Runnable {
    final VirtualAssistantActivity$34$1$1 outer;
    
    VirtualAssistantActivity$34$1$1$1(final VirtualAssistantActivity$34$1$1 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        if (this.outer.outer.outer.activity.navigationResponse != null && this.outer.outer.outer.activity.navigationResponse.navigationUrl != null) {
            final Intent intent = new Intent(this.outer.outer.outer.activity, DashBoardActivity.class);
            intent.putExtra("VIRTUAL_ASSISTANT_NAVIGATION_DATA", this.outer.outer.outer.activity.navigationResponse);
            intent.putExtra("VIRTUAL_ASSISTANT_NAVIGATION", "TRUE");
            intent.addFlags(67108864);
            intent.addFlags(536870912);
            this.outer.outer.outer.activity.startActivity(intent);
        }
        // finish runs even when there is no navigation, so the assistant closes on both paths.
        this.outer.outer.outer.activity.finish();
    }
}
