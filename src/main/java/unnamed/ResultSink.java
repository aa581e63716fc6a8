package unnamed;

/**
 * Takes the one outcome of a locate job. BridgeReply implements it to answer the page.
 */
public interface ResultSink {
    void deliver(LocationOutcome outcome);
}
