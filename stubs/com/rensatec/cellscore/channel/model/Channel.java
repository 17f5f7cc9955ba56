// Stand-in for the Cells framework's channel (not in the tree): a named pub-sub channel whose
// stream keeps its last message, so a reaction that subscribes later still gets it.
package com.rensatec.cellscore.channel.model;

import io.reactivex.subjects.BehaviorSubject;
import shared.PubSubMessage;

public class Channel<T> {
    public final String name;
    public final BehaviorSubject<PubSubMessage> stream = BehaviorSubject.create();

    public Channel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
