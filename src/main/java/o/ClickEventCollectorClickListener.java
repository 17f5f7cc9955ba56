package o;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.fragment.StoryListFragment;

/**
 * A story row's tap: recorded as a button click, then the strip opens the stories from that row.
 */
public final class ClickEventCollectorClickListener implements View.OnClickListener {
    private final StoryListFragment.StoryViewHolder holder;
    private final StoryListFragment.OnStoryClickListener listener;

    public ClickEventCollectorClickListener(StoryListFragment.StoryViewHolder holder, StoryListFragment.OnStoryClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (listener != null) {
            listener.onStoryClicked(holder.getAdapterPosition());
        }
    }
}
