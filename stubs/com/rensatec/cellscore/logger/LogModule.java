// Stand-in for the Cells framework's log modules (not in the tree): the parts that log events.
package com.rensatec.cellscore.logger;

public enum LogModule {
    Reactor, PubSub, WebController
}
