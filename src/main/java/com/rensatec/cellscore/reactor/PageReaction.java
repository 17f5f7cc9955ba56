/*
 * Ties GlobalReaction to an AndroidX lifecycle. attach runs createPage and then observes the
 * owner, so start, resume, pause, stop and destroy drive subscriptions and cleanup. A reaction
 * that declares permissions is not run directly; dispatch asks PermissionManager and hands a
 * callback bound to the ReactionQueue. onResume delivers any waiting reaction to the queue's
 * granted or denied stream, and onStart subscribes to those streams. hub, activity and the page
 * fields must be set before attach.
 */
package com.rensatec.cellscore.reactor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.rensatec.androidtoolkit.plugin.permission.PermissionManager;
import com.rensatec.cellscore.channel.model.Channel;
import com.rensatec.cellscore.logger.LogModule;

import io.reactivex.internal.functions.Functions;

import java.text.ParseException;

import shared.ComponentRegistry;
import shared.EventLogger;
import shared.PendingReaction;
import shared.PermissionDeniedConsumer;
import shared.PubSubMessage;
import shared.ReactionQueue;
import shared.ReactionQueuePermissionCallback;
import shared.ReactionRelation;
import shared.Reactor;
import shared.ReactorLifecycle;
import shared.ValueEntry;

public abstract class PageReaction extends GlobalReaction implements Reactor, ReactorLifecycle {

    /**
     * Shared with the permission callbacks; resumed records whether the page is in the foreground.
     */
    private ReactionQueue reactionQueue = new ReactionQueue();

    protected LifecycleOwner lifecycleOwner;

    public final void attach(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        super.createPage();
        // AndroidX replays events up to the owner's current state to a new observer, so attaching
        // to a started owner calls onStart at once.
        this.lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        super.onStart();
        // Granted reactions go straight to executeReaction, skipping the permission check in
        // dispatch; denied ones go to PermissionDeniedConsumer.
        disposables.addAll(
                reactionQueue.granted.subscribe(source -> executeReaction(source.reaction, source.message),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()),
                reactionQueue.denied.subscribe(new PermissionDeniedConsumer(this),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer())
        );
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        logEvent("onResume");
        reactionQueue.resumed = true;
        // Deliver the reaction that is waiting, if any
        PendingReaction pending = reactionQueue.pending;
        if (pending != null) {
            // The waiting reaction goes to the granted stream when no permissions were denied and
            // to the denied stream otherwise; it is delivered once and then dropped.
            if (pending.deniedPermissions.isEmpty()) {
                reactionQueue.granted.onNext(pending);
            } else {
                reactionQueue.denied.onNext(pending);
            }
            reactionQueue.pending = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        logEvent("onPause");
        reactionQueue.resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        logEvent("onStop");
        // Runs only once per start. Clearing unsubscribes every reaction and queue stream, so
        // nothing runs until the next onStart.
        if (started) {
            started = false;
            if (disposables != null) {
                disposables.clear();
            }
            reactionQueue.resumed = false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        logEvent("onDestroy");
        // Only private channels created by this page are removed from the hub.
        for (Channel channel : channels) {
            String channelName = channel.name;
            EventLogger.INSTANCE.log(LogModule.PubSub, "removeChannel", new ValueEntry("channel", channelName));
            hub.channels.remove(channelName);
        }
        ComponentRegistry.clear(rootId);
        lifecycleOwner.getLifecycle().removeObserver(this);
        // Releases the activity; reactions run after this that use the activity receive null.
        activity = null;
    }

    @Override
    public final void dispatch(PubSubMessage pubSubMessage, ReactionRelation reactionRelation) throws ParseException {
        // Reactions without permissions run immediately.
        if (reactionRelation.permissions == null) {
            executeReaction(reactionRelation, pubSubMessage);
        } else {
            // The channel is cleared before the request, and the message travels inside the
            // callback instead.
            this.hub.clear(reactionRelation.channel.name);
            PermissionManager.request(activity, reactionRelation.permissions,
                    new ReactionQueuePermissionCallback(reactionQueue, reactionRelation, pubSubMessage));
        }
    }

}
