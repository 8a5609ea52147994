package events;

/**
 * Sent by a UIButton when it is clicked.
 */
public interface IButtonEvents {
    /**
     * There is no argument, so a listener shared by several buttons cannot tell which one was
     * clicked.
     */
    void onClick();
}
