/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GVREventManager {

    /**
     * Calls the named method of eventsClass on the target, when it implements the interface, and
     * on each listener of the target's event receiver that implements it.
     */
    public void sendEvent(Object target, Class<? extends IEvents> eventsClass, String eventName,
                          Object... params) {
        Method method = null;
        for (Method m : eventsClass.getMethods()) {
            if (m.getName().equals(eventName) && m.getParameterCount() == params.length) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException(eventsClass.getName() + " has no " + eventName);
        }
        if (eventsClass.isInstance(target)) {
            invoke(method, target, params);
        }
        if (target instanceof IEventReceiver) {
            for (IEvents listener : ((IEventReceiver) target).getEventReceiver().getListeners()) {
                if (eventsClass.isInstance(listener)) {
                    invoke(method, listener, params);
                }
            }
        }
    }

    private static void invoke(Method method, Object receiver, Object[] params) {
        try {
            method.invoke(receiver, params);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
