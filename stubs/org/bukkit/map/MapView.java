// Stand-in for Bukkit's MapView: a map's renderers.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapView {
	/**
	 * Empty at first, unlike Bukkit's maps.
	 */
	private final List<MapRenderer> renderers = new ArrayList<MapRenderer>();
	public List<MapRenderer> getRenderers() { return new ArrayList<MapRenderer>(renderers); }
	public void addRenderer(final MapRenderer renderer) { renderers.add(renderer); }
	public boolean removeRenderer(final MapRenderer renderer) { return renderers.remove(renderer); }
}
