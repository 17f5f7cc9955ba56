/*
 * Shows a list of stories in a RecyclerView. onResume sends one service request through
 * ServiceLauncher, with success and error callbacks built around this fragment. setStoryData
 * stores the response, moves already-seen stories to the end using story keys kept in
 * PreferenceStore2, and attaches a new StoryListAdapter. The adapter binds each row's title,
 * colours, border and Picasso image and sends clicks to starterListener, which records the clicked
 * index on the shared output and opens the story screen with it. The output is written to the
 * instance state under "STORY_DATA" and read back in onCreate.
 */
package com.solrotro.pfm.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.garantistory.GarantiStoryListMobileItem;
import com.solrotro.pfm.output.garantistory.GarantiStoryListMobileOutput;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.core.AccountDetailNavigator;
import app.core.PreferenceStore2;
import com.squareup.picasso.RequestCreator;
import o.ClickEventCollectorClickListener;
import o.calculateDtToFit;
import o.StoryListErrorCallback;
import o.setSelectedButtonLabel;
import o.StoryListSuccessCallback;

public class StoryListFragment extends BasePFMFragment {
    /**
     * Replaced by a new adapter on each setStoryData call that has stories; it stays null until
     * the first one.
     */
    private StoryListAdapter adapter;
    /**
     * Becomes true on the first story click and stays true. After that, setStoryData keeps the
     * server order and only refreshes each item's seen flag.
     */
    private boolean storyOpened = false;

    /**
     * Makes sure onResume sends the request only once per fragment instance. A recreated fragment
     * starts with false and requests again, even when it restored data in onCreate.
     */
    public boolean dataRequested = false;

    private GarantiStoryListMobileOutput storyListOutput;
    private ServiceLauncher serviceLauncher;
    private RecyclerView recyclerView;
    private AccountDetailNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws if the host is not a BaseActivity. Both helpers get a WeakReference, so
        // they do not keep the activity from being collected.
        BaseActivity activity = (BaseActivity) requireActivity();
        this.navigator = new AccountDetailNavigator(new WeakReference<>(activity));
        this.serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));

        if (savedInstanceState != null) {
            // Restore the story data saved in onSaveInstanceState.
            Parcelable parcelable = savedInstanceState.getParcelable("STORY_DATA");
            // The instanceof test also rejects null, so a missing key or an unsaved output leaves
            // storyListOutput unchanged.
            if (parcelable instanceof GarantiStoryListMobileOutput) {
                storyListOutput = (GarantiStoryListMobileOutput) parcelable;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_story_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // recyclerView is assigned only here, and setStoryData uses it without a null check, so
        // story data must arrive after onViewCreated.
        this.recyclerView = (RecyclerView) AppConnectInternal.findViewById(view, R.id.story_recycler_view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Gives an adapter built earlier this fragment's listener again before the list is used.
        if (adapter != null)
            adapter.starterListener = starterListener;

        if (!dataRequested) {
            dataRequested = true;
            // Sends an empty BaseGsonInput. The result reaches the fragment only through the two
            // callback objects built around this.
            this.serviceLauncher.launch(new BaseGsonInput(), new calculateDtToFit(),
                    new StoryListSuccessCallback(this), new StoryListErrorCallback(this),
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores null if no data has arrived yet. onCreate's instanceof check then skips it.
        outState.putParcelable("STORY_DATA", this.storyListOutput);
    }

    /**
     * The output is always stored. The list is re-sorted and a new adapter set only when
     * isToBeSeen is true and the story list is non-null and not empty; otherwise the adapter
     * already on screen stays as it is.
     */
    public final void setStoryData(GarantiStoryListMobileOutput storyListOutput, boolean isToBeSeen) {

        this.storyListOutput = storyListOutput;

        if (isToBeSeen &&
                storyListOutput != null &&
                storyListOutput.storyList != null &&
                !storyListOutput.storyList.isEmpty()) {

            // When a story has been opened, the sorted result is thrown away. The call still sets
            // alreadySeen on items in place and rewrites the stored keys, so rows change colour
            // without changing position.
            if (storyOpened) {
                // Update Seen Items List
                sortSeenLast(storyListOutput.storyList);
            } else {
                storyListOutput.storyList = sortSeenLast(storyListOutput.storyList);
            }

            // A new adapter each time resets the RecyclerView to the new list instead of diffing
            // it.
            this.adapter = new StoryListAdapter(storyListOutput);
            this.adapter.starterListener = this.starterListener;
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * A stable partition: unseen items keep their order, then seen items follow in their order.
     * For example, with list [A,B,C] and stored keys {B,X}, it returns [A,C,B], marks B
     * alreadySeen, and stores only [B], because X is no longer in the list. The flag is only ever
     * set to true here, never cleared.
     */
    private List<GarantiStoryListMobileItem> sortSeenLast(List<GarantiStoryListMobileItem> srcList) {
        List<String> seenCodeList = new ArrayList<>();
        List<GarantiStoryListMobileItem> itemList = new ArrayList<>();
        List<GarantiStoryListMobileItem> seenOnes = new ArrayList<>();

        // load keys of already seen items
        List<String> seenList = PreferenceStore2.read(requireContext(), "GARANTI_STORY_SEEN_ITEMS_SHARED_PREF");
        // A missing preference counts as "nothing seen yet".
        if (seenList == null)
            seenList = new ArrayList<>();

        // A null or empty list returns an empty list and still writes an empty key list, which
        // clears the stored seen keys.
        if (srcList != null && !srcList.isEmpty()) {
            for (int i = 0; i < srcList.size(); i++) {
                GarantiStoryListMobileItem template = srcList.get(i);
                // Items with a null or blank key are always treated as unseen, even if a blank key
                // happens to be stored.
                if (!(template.storyKey == null || template.storyKey.trim().equals("")) && seenList.contains(template.storyKey)) {
                    // If already seen, put it to end of list
                    seenCodeList.add(template.storyKey);
                    template.alreadySeen = true;

                    seenOnes.add(template);
                } else {
                    itemList.add(template);
                }
            }
        }

        // Seen items are added after every unseen item, which puts them at the end.
        if (!seenOnes.isEmpty())
            itemList.addAll(seenOnes);

        // Save seen keys that are still in the list
        PreferenceStore2.write(requireContext(), "GARANTI_STORY_SEEN_ITEMS_SHARED_PREF", seenCodeList);

        return itemList;
    }

    /**
     * Acts only when data is loaded and the fragment is attached. Clicks that arrive before that
     * are dropped.
     */
    private OnStoryClickListener starterListener = new OnStoryClickListener() {
        @Override
        public final void onStoryClicked(int storyIndex) {
            if (storyListOutput != null && getActivity() != null) {
                storyOpened = true;
                // Writes the index onto the same output object that is passed to the navigator, so
                // the story screen knows which story to open first.
                storyListOutput.starterStoryIndex = storyIndex;

                navigator.launchTransactionEntry("cs//garantistory", storyListOutput);

                // Called after launching so that the new screen slides in from the bottom and this
                // one fades out.
                getActivity().overridePendingTransition(R.anim.open_enter_bottom, android.R.anim.fade_out);
            }
        }
    };

    /**
     * Reads both title colours once per holder, so binding only has to switch between them.
     */
    public static final class StoryViewHolder extends RecyclerView.ViewHolder {
        int colorNew;
        int colorRead;

        final ImageView imageView;
        final TextView titleView;

        StoryViewHolder(View view) {
            super(view);

            colorNew = ContextCompat.getColor(view.getContext(), R.color.color_story_new);
            colorRead = ContextCompat.getColor(view.getContext(), R.color.color_story_read);

            titleView = (TextView) AppConnectInternal.findViewById(view, R.id.story_title_view);
            imageView = (ImageView) AppConnectInternal.findViewById(view, R.id.story_item_image_view);
        }
    }

    public interface OnStoryClickListener {
        void onStoryClicked(int index);
    }

    /**
     * getItemCount reads output.storyList without a null check. setStoryData only builds an
     * adapter for a non-null, non-empty list.
     */
    final static class StoryListAdapter extends RecyclerView.Adapter {
        OnStoryClickListener starterListener;

        private GarantiStoryListMobileOutput output;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_type_story_item, parent, false);
            return new StoryViewHolder(view);
        }

        @Override
        public final int getItemCount() {
            return output.storyList.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StoryViewHolder storyHolder = (StoryViewHolder) holder;

            final GarantiStoryListMobileItem template = output.storyList.get(position);
            // The listener is captured at bind time. Rows keep the listener they were bound with
            // until they are bound again.
            final OnStoryClickListener listener = starterListener;

            storyHolder.titleView.setText(template.storyText);

            // Both branches set the colour and the border, because holders are recycled. Otherwise
            // a reused row would keep the previous story's seen state.
            if (template.alreadySeen) {
                storyHolder.titleView.setTextColor(storyHolder.colorRead);
                storyHolder.imageView.setBackgroundResource(R.drawable.garanti_story_seen_item_rounded_border);
            } else {
                storyHolder.titleView.setTextColor(storyHolder.colorNew);
                storyHolder.imageView.setBackgroundResource(R.drawable.garanti_story_rounded_border);
            }

            // Loads the image URL through Picasso's shared instance, using the row's context.
            RequestCreator requestCreator = Picasso.with(storyHolder.itemView.getContext()).load(template.storyImageUrl);

            setSelectedButtonLabel transformation = new setSelectedButtonLabel();
            requestCreator.transform(transformation);

            // The callback changes the scale type only once the load succeeds.
            requestCreator.into(storyHolder.imageView, new StoryListFragment$ImageLoadCallback(storyHolder));

            // The click listener gets both the holder and the captured listener, so it can pass on
            // the clicked row.
            storyHolder.itemView.setOnClickListener(new ClickEventCollectorClickListener(storyHolder, listener));
        }

        StoryListAdapter(GarantiStoryListMobileOutput storyListOutput) {
            this.output = storyListOutput;
        }
    }

}
