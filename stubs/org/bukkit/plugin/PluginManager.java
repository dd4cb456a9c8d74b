// Stand-in for Bukkit's PluginManager: calls each registered @EventHandler whose parameter takes the event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(final Listener listener, final JavaPlugin plugin) {
		for (final Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] { listener, method });
		}
	}

	public void callEvent(final Event event) {
		// Registration order only; Bukkit's priority and ignoreCancelled are not applied.
		for (final Object[] handler : handlers) {
			final Method method = (Method) handler[1];
			if (!method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				method.invoke(handler[0], event);
			} catch (final ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
	}
}
