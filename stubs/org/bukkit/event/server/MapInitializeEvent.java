// Stand-in for Bukkit's MapInitializeEvent.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.map.MapView;

/**
 * Cancellable here, unlike Bukkit's.
 */
public class MapInitializeEvent extends Event {
	private final MapView map;
	public MapInitializeEvent(final MapView map) { this.map = map; }
	public MapView getMap() { return map; }
}
