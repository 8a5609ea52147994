package events;

import org.gearvrf.IEvents;

/**
 * Sent by the Space scene through the event manager when the player dies.
 */
public interface ISpaceControllerEvents extends IEvents {
    /**
     * Carries the final score, which is then saved to the ranking.
     */
    void onRanking(int score);
}
