// Stand-in for Forge's EventBus: each @SubscribeEvent method gets the events of its parameter's type
// and subtypes, highest priority first; once an event is cancelled, the handlers after it are skipped.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {

    private static class Listener {
        final Object handler;
        final Method method;
        final EventPriority priority;

        Listener(Object handler, Method method, EventPriority priority) {
            this.handler = handler;
            this.method = method;
            this.priority = priority;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object handler) {
        for (Method method : handler.getClass().getMethods()) {
            SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
            if (subscription != null) {
                listeners.add(new Listener(handler, method, subscription.priority()));
            }
        }
        // Registering the same handler twice adds its methods twice, while Forge ignores the
        // second registration.
        listeners.sort(Comparator.comparing(listener -> listener.priority));
    }

    /** True when the event was cancelled. */
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (event.isCanceled()) {
                // Forge still calls later handlers marked receiveCanceled, but here none runs
                // after a cancel.
                break;
            }
            if (listener.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.method.invoke(listener.handler, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
