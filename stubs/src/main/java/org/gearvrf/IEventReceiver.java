/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** An object whose event receiver's listeners get the events sent to it. */
public interface IEventReceiver {
    GVREventReceiver getEventReceiver();
}
