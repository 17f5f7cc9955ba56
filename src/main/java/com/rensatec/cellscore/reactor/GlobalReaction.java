/*
 * Manages one page's reactive wiring: it collects action relations, reaction relations and
 * components, then connects them through the PubSubHub. createPage runs the subclass's
 * bindChannels and then registers each pending action's channel with the hub, indexing it by
 * component id plus action name so that publish can find it. onStart then subscribes every
 * reaction to its channel's stream. Each stream is filtered, may be delayed, and is held closed
 * until a shared subject signals that all subscriptions exist. Matching messages are handled by
 * executeReaction, which finds the component, notifies internal listeners and runs the action.
 * createPage must run before onStart, because onStart reads the hub's channels and the collected
 * reactions.
 */
package com.rensatec.cellscore.reactor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.rensatec.cellscore.channel.model.Channel;
import com.rensatec.cellscore.logger.LogModule;
import com.rensatec.cellscore.web.data.component.ComponentDefinition;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.subjects.PublishSubject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import shared.ActionRelation;
import io.reactivex.internal.functions.ObjectHelper;
import shared.ArrayHelper;
import shared.ChannelBinder;
import shared.ChannelBindings;
import shared.ComponentEvent;
import shared.ComponentRegistry;
import shared.DefaultEventListener;
import io.reactivex.internal.operators.observable.ObservableDelay;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import shared.EventEntry;
import shared.EventLogger;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableSkipUntil;
import shared.InternalListener;
import shared.MessagePredicate;
import io.reactivex.Observable;
import shared.PageDefinition;
import shared.PageProvider;
import shared.PrivateChannel;
import shared.PubSubHub;
import shared.PubSubMessage;
import shared.ReactionMessageConsumer;
import shared.ReactionRelation;
import shared.Reactor;
import shared.ReactorLifecycle;
import shared.RegisteredComponent;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.functions.Function;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import shared.ValueEntry;

/**
 * Bind and dispatch Components and Channels.
 */
public abstract class GlobalReaction implements Reactor, ReactorLifecycle {

    /**
     * Activity of this page.
     * This reference should be deleted when the {@link PageReaction#onDestroy()} is executed.
     */
    public Activity activity;
    /**
     * Mediator who redirect the PubSub flow.
     */
    public PubSubHub hub;
    /**
     * Platform internal listeners.
     */
    public DefaultEventListener listeners;
    /**
     * Parameter pass to indicate which page would be used in this creation.
     */
    protected String pageName;
    /**
     * it is the default top level component in the same page.
     * only get their information.
     */
    public int rootId;
    /**
     * factory to handle all components information management.
     */
    public PageProvider pageProvider;
    /**
     * Holds every reaction subscription so they can be dropped together. It stays null until the
     * first onStart gets past the started check, and each such call replaces it.
     */
    CompositeDisposable disposables;
    /**
     * Set by onStart. While false, publish sends only to private channels.
     */
    public boolean started;
    /**
     * Filled by addAction and read once by createPage.
     */
    private List<ActionRelation> pendingActions = new ArrayList<>();
    /**
     * Keys are the component id joined to the action name with no separator; for example "btn1"
     * and "click" give "btn1click".
     */
    private Map<String, List<Channel>> channelsByKey = new HashMap<>();
    /**
     * Filled by addReaction and subscribed one by one in onStart.
     */
    private List<ReactionRelation> reactions = new ArrayList<>();
    /**
     * List of private channels created by this reaction.
     */
    List<Channel> channels = new ArrayList<>();

    public final void setPageName(String str) {
        pageName = str;
    }

    /**
     * Logs a reactor event tagged with the page, the reaction class and the owning activity.
     */
    protected final void logEvent(String str, EventEntry... eventEntryArr) {
        String str2 = pageName;
        String simpleName = getClass().getSimpleName();
        ContextWrapper contextWrapper = activity;
        // Resolves to null while there is no activity or its base context is not attached, so the
        // log never calls into a detached activity.
        String localClassName = (contextWrapper == null || contextWrapper.getBaseContext() == null) ? null : activity.getLocalClassName();
        EventLogger eventLogger = EventLogger.INSTANCE;
        // The three fixed page, class and owner entries are combined with the caller's own entries
        // into one log record.
        eventLogger.log(LogModule.Reactor, str, ArrayHelper.plus(new EventEntry[]{
                new ValueEntry("page", str2),
                new ValueEntry("class", simpleName),
                new ValueEntry("activityOwner", localClassName)
        }, eventEntryArr));
    }

    public final void createPage() {
        logEvent("create");
        // bindChannels runs before the loop so that any actions it registers through addAction are
        // included in the index.
        bindChannels();
        for (ActionRelation reactionRelation : this.pendingActions) {
            hub.addChannel(reactionRelation.channel);
            // Builds the same key that publish rebuilds from its first two arguments.
            String str = reactionRelation.componentId + reactionRelation.action.name;
            if (!channelsByKey.containsKey(str)) {
                channelsByKey.put(str, new ArrayList<Channel>());
            }
            List<Channel> list = channelsByKey.get(str);
            // Non-private channels are inserted at the front and private ones appended. For
            // example, public A, private P and public B registered in that order give the list [B,
            // A, P].
            if (!(reactionRelation.channel instanceof PrivateChannel)) {
                list.add(0, reactionRelation.channel);
            } else {
                list.add(reactionRelation.channel);
            }
        }
    }

    /**
     * Addition of accepting actions one by one
     *
     * @param reactionRelation {@link ActionRelation}
     */
    @Override
    public final void addAction(ActionRelation reactionRelation) {
        String str = reactionRelation.label;
        if (str == null) {
            str = reactionRelation.action.name;
        }
        logEvent("addAction", new ValueEntry("action", str));
        // The action is only stored here; it is indexed when createPage runs.
        pendingActions.add(reactionRelation);
    }

    /**
     * Addition of reactions one by one
     *
     * @param reaction {@link ReactionRelation}
     */
    @Override
    public final void addReaction(ReactionRelation reaction) {
        logEvent("addReaction", new ValueEntry("reaction", reaction.toString()));
        // A reaction added after onStart has run gets no subscription until the next start that
        // follows a stop.
        reactions.add(reaction);
    }

    /**
     * Addition of components one by one
     */
    public final void addComponent(String str, Object component) {
        logEvent("addComponent", new ValueEntry("componentId", str));
        // Components are stored under rootId so the whole page's set can be cleared at once.
        ComponentRegistry.register(rootId, str, component);
    }

    public void onStart() {
        logEvent("onStart");
        // A repeated start without a stop in between returns early, so subscriptions are never
        // duplicated.
        if (started) {
            return;
        }
        PageDefinition lobApiPage = pageProvider.getPage(pageName);
        logEvent("updateComponentsProperties", new ValueEntry("page", lobApiPage));
        for (ComponentDefinition componentDefinition : lobApiPage.components) {
            String str2 = componentDefinition.id();
            // UI components are registered under their Android view id. The id name is resolved to
            // the numeric resource id and turned into a string; getIdentifier returns 0 for an
            // unknown name, which gives "0".
            if (componentDefinition.type() == ComponentDefinition.ComponentType.UI) {
                Context context = activity;
                String componentId = componentDefinition.id();
                str2 = String.valueOf(context.getResources().getIdentifier(componentId, "id", context.getPackageName()));
            }
            if (((RegisteredComponent) ComponentRegistry.findGlobal(str2)) != null) {
                componentDefinition.properties();
            }
            if (((RegisteredComponent) ComponentRegistry.find(rootId, str2)) != null) {
                componentDefinition.properties();
            }
        }
        started = true;
        // A new container is created because onStop clears the previous one.
        disposables = new CompositeDisposable();
        // Add reactions to disposable
        final PublishSubject subject = PublishSubject.create();
        for (final ReactionRelation reaction : reactions) {
            final String str = reaction.channel.name;

            final PubSubHub pubSubHub = hub;

            long delay = reaction.delay;
            ReactionMessageConsumer consumer = new ReactionMessageConsumer(this, reaction);

            Long boxedDelay = delay;

            EventLogger.INSTANCE.log(LogModule.PubSub, "subscribe", new ValueEntry("channel", str), new ValueEntry("delay", boxedDelay));
            final Channel channel = pubSubHub.channels.get(str);
            Disposable subscription;
            // If the named channel is not in the hub, a warning is logged and an empty disposable
            // is used, so the loop carries on with the other reactions.
            if (channel == null) {
                Log.w(PubSubHub.TAG, "Channel [" + str + "] doesn't exist");
                subscription = EmptyDisposable.INSTANCE;
            } else {
                Observable source = channel.stream;
                MessagePredicate predicate = MessagePredicate.INSTANCE;
                ObjectHelper.requireNonNull(predicate, "predicate is null");
                // Only messages accepted by MessagePredicate pass on to the reaction.
                Observable stream = new ObservableFilter<>(source, predicate);
                // Applies the RxJava assembly hook, as the standard operator methods do.
                Function filterHook = RxJavaPlugins.getOnObservableAssembly();
                if (filterHook != null) {
                    stream = RxJavaPlugins.onAssembly(stream);
                }
                // The delay is applied only when it is positive. Delayed messages are timed on the
                // computation scheduler and then moved to the main thread, while undelayed ones
                // arrive on whatever thread the channel emits on.
                if (delay > 0L) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    Scheduler delayScheduler = Schedulers.computation();
                    ObjectHelper.requireNonNull(unit, "unit is null");
                    ObjectHelper.requireNonNull(delayScheduler, "scheduler is null");
                    Observable delayed = new ObservableDelay<>(stream, delay, unit, delayScheduler, false);
                    Function delayHook = RxJavaPlugins.getOnObservableAssembly();
                    if (delayHook != null) {
                        delayed = RxJavaPlugins.onAssembly(delayed);
                    }
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    int bufferSize = Observable.bufferSize();
                    ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
                    ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                    stream = new ObservableObserveOn<>(delayed, mainScheduler, false, bufferSize);
                    Function observeHook = RxJavaPlugins.getOnObservableAssembly();
                    if (observeHook != null) {
                        stream = RxJavaPlugins.onAssembly(stream);
                    }
                }
                // Messages only pass once the subject has signalled that the page is ready
                ObjectHelper.requireNonNull(subject, "other is null");
                // skipUntil discards every message until the subject emits.
                Observable gated = new ObservableSkipUntil<>(stream, subject);
                Function gateHook = RxJavaPlugins.getOnObservableAssembly();
                if (gateHook != null) {
                    gated = RxJavaPlugins.onAssembly(gated);
                }
                // Errors are passed to RxJava's missing-error handler, which reports them through
                // RxJavaPlugins.onError.
                subscription = gated.subscribe(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
            disposables.add(subscription);
        }
        // Indicates component is ready
        subject.onNext(true);
    }

    final void executeReaction(ReactionRelation reaction, PubSubMessage pubSubMessage) throws ParseException {
        logEvent("executeReaction", new ValueEntry("reaction", reaction), new ValueEntry("pubSubMessage", pubSubMessage));
        Object content = pubSubMessage.content;
        // A null condition means the reaction always runs; otherwise it returns without doing
        // anything when the condition is not satisfied.
        if (!(reaction.condition == null || reaction.condition.isSatisfied())) {
            return;
        }
        // The page-scoped registry is searched first and the global registry second. If both miss,
        // the action receives a null component.
        Object component = ComponentRegistry.find(rootId, reaction.componentId);
        if (component == null) {
            component = ComponentRegistry.findGlobal(reaction.componentId);
        }

        DefaultEventListener defaultEventListener = this.listeners;
        // Internal listeners get the created event before the action runs.
        if (reaction.eventFactory != null) {
            ComponentEvent componentEvent = reaction.eventFactory.create();
            for (InternalListener internalListener : defaultEventListener.internalListeners) {
                internalListener.onEvent(componentEvent);
            }
        }

        if (reaction.usesActivity) {
            // The activity variant receives the current activity, which is null once a page has
            // been destroyed.
            reaction.activityAction.execute(activity, component, content);
        } else {
            reaction.action.execute(component, content);
        }
        if (reaction.clearsChannel) {
            // The channel is cleared only after the action has run.
            hub.clear(pubSubMessage.channel);
        }
    }

    /**
     * Implemented by subclasses in order to bind all reactions and channels.
     */
    protected abstract void bindChannels();

    public void dispatch(PubSubMessage child, ReactionRelation reaction) throws ParseException {
        // By default the reaction runs straight away; PageReaction overrides this to handle
        // permissions.
        executeReaction(reaction, child);
    }

    public final void publish(String str, String str2, Object content) {
        // The key is rebuilt in the same way as in createPage, so the arguments must be the
        // component id and the action name.
        List<Channel> list = channelsByKey.get(str + str2);
        if (list != null) {
            for (Channel channel : list) {
                // Before onStart, and after a PageReaction stop, only private channels receive the
                // message.
                if (started || (channel instanceof PrivateChannel)) {
                    PubSubMessage message = new PubSubMessage(channel.name, content);
                    hub.publish(message, true);
                }
            }
        }
    }

    public final ChannelBindings.Source createPrivateChannel(String str) {
        // A random UUID keeps the name unique. For example, "form" becomes "form-channel_"
        // followed by the UUID.
        final String str2 = str + "-channel_" + UUID.randomUUID();
        final PrivateChannel privateChannel = new PrivateChannel<Object>(str2);
        // The channel is tracked so that PageReaction.onDestroy can remove it from the hub.
        channels.add(privateChannel);
        logEvent("createPrivateChannel", new ValueEntry("channel", privateChannel));
        ChannelBinder<Object> group = new ChannelBinder<>(privateChannel, this);
        // The binder keeps the name without the suffix.
        group.sourceName = str;
        return group;
    }

}
