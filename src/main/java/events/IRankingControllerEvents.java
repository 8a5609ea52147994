package events;

import org.gearvrf.IEvents;

/**
 * Sent by the Ranking scene through the event manager to switch screens.
 */
public interface IRankingControllerEvents extends IEvents {
    /**
     * Starts a new game; JobsTest expects a full shield afterwards.
     */
    void onSpace();

    void onMenu();
}
