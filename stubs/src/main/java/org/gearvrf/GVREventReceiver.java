/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import java.util.ArrayList;
import java.util.List;

public class GVREventReceiver {
    private final List<IEvents> mListeners = new ArrayList<>();

    public synchronized void addListener(IEvents listener) {
        mListeners.add(listener);
    }

    public synchronized void removeListener(IEvents listener) {
        mListeners.remove(listener);
    }

    /** A copy, so a listener may add or remove listeners while an event is sent. */
    synchronized List<IEvents> getListeners() {
        return new ArrayList<>(mListeners);
    }
}
