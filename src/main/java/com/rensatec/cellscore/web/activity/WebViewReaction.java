package com.rensatec.cellscore.web.activity;

import android.app.Activity;

import com.rensatec.cellscore.logger.LogModule;
import com.rensatec.cellscore.reactor.PageReaction;
import com.rensatec.cellscore.web.data.CellsMessage;

import o.BackActions;
import o.BackCommand;
import o.Command;
import o.Dispatcher;
import o.FocusListener;
import o.ReactionRegistry;
import o.ResumeActions;
import o.ResumeCommand;
import o.WebControllerComponent;

import shared.EventLogger;

/**
 * Manages the events that must be captured in the reaction of the web view.
 */
public class WebViewReaction extends PageReaction {

    protected String componentId = "component-id-cells-web-activity";

    @Override
    protected void bindChannels() {

        // The activity's ON_RESUME is forwarded to the web controller as ResumeActions.ON_RESUME.
        component(componentId)
                .to(WebViewActivity.ON_RESUME).build()
                .component("component-id-cells-web-controller")
                .to(ResumeActions.ON_RESUME);

        component(componentId)
                .to(WebViewActivity.ON_BACK)
                .build()
                .component("component-id-cells-web-controller")
                .to(BackActions.ON_BACK);

        // A FocusListener is registered on the dispatcher component once the controller emits its
        // DISPATCHER event.
        component("component-id-cells-web-controller")
                .to(WebControllerComponent.DISPATCHER)
                .build()
                .component("component-id-cells-dispatcher")
                .register(new FocusListener(this));
    }

    /**
     * Logs the resume and registers the resume command for "back" on the dispatcher.
     * @param component The reference of the component.
     */
    public static void onResume(WebControllerComponent component) {
        EventLogger.INSTANCE.log(LogModule.WebController, "sendOnResume");
        Dispatcher dispatcher = component.dispatcher;
        Command command = new ResumeCommand();
        // Both onResume and onBack use the key "back", and check is always called with the same
        // key and command before register.
        Dispatcher.check("back", command);
        dispatcher.commands.register("back", command);
    }

    /**
     * Logs the back action and registers the back command for "back" on the dispatcher.
     * @param component The reference of the component.
     */
    public static void onBack(WebControllerComponent component) {
        EventLogger.INSTANCE.log(LogModule.WebController, "sendOnBack");
        Dispatcher dispatcher = component.dispatcher;
        // The back command is built with a null argument.
        Command command = new BackCommand(null);
        Dispatcher.check("back", command);
        dispatcher.commands.register("back", command);
    }

    /**
     * Intercepts a message from the web view and triggers the
     * corresponding behaviour.
     * @param activity The reference of the activity.
     * @param registry The corresponding registry.
     * @param message The message.
     */
    public static void dispatch(Activity activity, ReactionRegistry registry, CellsMessage message) {
        // The handler is chosen by the message's operation and receives the activity, the message
        // and the reaction resolved for that message.
        registry.factories.get(message.operation()).handle(activity, message, registry.resolve(message));
    }
}
