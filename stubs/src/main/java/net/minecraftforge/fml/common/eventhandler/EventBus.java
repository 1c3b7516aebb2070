// Plain stand-in for Forge (Minecraft 1.12.2), written from the mod's calls; not the real class.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    /** Each listener is {object, method}. */
    private final List<Object[]> listeners = new ArrayList<>();

    /** Adds every @SubscribeEvent method of the object that takes one event. */
    public void register(Object target) {
        for (Method m : target.getClass().getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1)
                listeners.add(new Object[] {target, m});
    }

    /** Calls the listeners whose parameter type the event is an instance of; true when it ends cancelled. */
    public boolean post(Event event) {
        for (Object[] listener : new ArrayList<>(listeners)) {
            Method m = (Method) listener[1];
            if (!m.getParameterTypes()[0].isInstance(event))
                continue;
            try {
                m.invoke(listener[0], event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
