/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** Marks an interface whose methods the event manager can send. */
public interface IEvents {
}
