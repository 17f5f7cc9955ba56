package app.core;

/**
 * Names the message class M that a message of type T carries (a message's PARSER constant).
 */
public final class MessageParser<T extends MessageBase<T>, M extends MessageBase<M>> {
    public final Class<M> messageClass;

    public MessageParser(Class<M> messageClass) {
        this.messageClass = messageClass;
    }
}
