package events;

import org.gearvrf.IEvents;

/**
 * Sent by the Menu scene through the event manager to switch screens.
 */
public interface IMenuControllerEvents extends IEvents {
    /**
     * Both methods take no arguments; the listener picks the screen to show.
     */
    void onSpace();

    void onRanking();
}
