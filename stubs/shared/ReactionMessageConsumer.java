// Stand-in for the Cells framework's reaction subscriber (not in the tree): hands each message of a
// channel to the reaction's page, which runs the reaction.
package shared;

import com.rensatec.cellscore.reactor.GlobalReaction;

import io.reactivex.functions.Consumer;

public class ReactionMessageConsumer implements Consumer<PubSubMessage> {
    private final GlobalReaction reactor;
    private final ReactionRelation reaction;

    public ReactionMessageConsumer(GlobalReaction reactor, ReactionRelation reaction) {
        this.reactor = reactor;
        this.reaction = reaction;
    }

    @Override
    public void accept(PubSubMessage message) throws Exception {
        reactor.dispatch(message, reaction);
    }
}
