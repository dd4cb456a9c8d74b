// Stand-in for Bukkit's MapCanvas: records what is drawn, in order, instead of rendering it.
package org.bukkit.map;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

public class MapCanvas {
	public final List<String> drawn = new ArrayList<String>();
	public void drawImage(final int x, final int y, final Image image) { drawn.add("image " + image.getWidth(null) + "x" + image.getHeight(null) + " at " + x + "," + y); }
	public void drawText(final int x, final int y, final MinecraftFont font, final String text) { drawn.add("text at " + x + "," + y + ": " + text); }
}
