/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/**
 * Stands in for the platform's licence server, which cannot be reached here: every check is
 * refused, whatever the application id.
 */
public class PlatformEntitlementCheck {

    public interface ResultListener {
        void onSuccess();

        void onFailure();
    }

    /** The listener hears of the refusal on the GL thread. */
    public static void start(GVRContext gvrContext, String appId, final ResultListener listener) {
        gvrContext.runOnGlThread(new Runnable() {
            @Override
            public void run() {
                listener.onFailure();
            }
        });
    }
}
