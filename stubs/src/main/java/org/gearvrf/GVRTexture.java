/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/** A texture; its id is known at once, since nothing is uploaded. */
public class GVRTexture extends GVRHybridObject {
    private static final AtomicInteger mNextId = new AtomicInteger(1);

    private final int mId = mNextId.getAndIncrement();

    public GVRTexture(GVRContext gvrContext) {
        super(gvrContext);
    }

    public Future<Integer> getFutureId() {
        return CompletableFuture.completedFuture(mId);
    }
}
