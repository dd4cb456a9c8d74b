/*
 * At map initialization, removes the map's existing renderers and adds one that draws, for each
 * viewing player who holds a captcha code, the configured background and eight text lines. In
 * those lines %player% and %captcha% are filled in for that player.
 */
package lorlavia.minecaptcha.events;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.map.MinecraftFont;

import lorlavia.minecaptcha.Main;

public class MapIni implements Listener {

	private Main plugin;

	public MapIni(final Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onMapInitialize(final MapInitializeEvent e) {
		for (final MapRenderer mr : e.getMap().getRenderers()) {
			e.getMap().removeRenderer(mr);
		}

		// render is called separately for each viewing player, so each player sees their own code
		// on the same map.
		e.getMap().addRenderer(new MapRenderer() {
			@Override
			public void render(final MapView view, final MapCanvas canvas, final Player p) {

				// A player without a captcha code has no captcha screen to draw.
				if (plugin.captcha.get(p) == null) {
					return;
				}
				final BufferedImage img;
				try {
					// The image is read from disk on every render call. If reading fails, the
					// stack trace is printed and nothing is drawn for that call.
					img = ImageIO.read(new File(plugin.path, plugin.cfg.background));
				} catch (final IOException e) {
					e.printStackTrace();
					return;
				}
				// Drawn at the top-left corner. The map canvas is 128 by 128 pixels, so anything
				// larger is clipped, and the text at y 108 is the lowest line.
				canvas.drawImage(0, 0, img);
				// "&" becomes "§" so colour codes work. Lines 1–4 sit 14 px apart (7, 21, 35, 49);
				// lines 5–8 start after a wider gap (66, 80, 94, 108).
				canvas.drawText(5, 7, MinecraftFont.Font, plugin.cfg.line1.replace("&", "§").replace("%player%", p.getName()).replace("%captcha%", plugin.captcha.get(p)));
				canvas.drawText(5, 21, MinecraftFont.Font, plugin.cfg.line2.replace("&", "§").replace("%player%", p.getName()).replace("%captcha%", plugin.captcha.get(p)));
				canvas.drawText(5, 35, MinecraftFont.Font, plugin.cfg.line3.replace("&", "§").replace("%player%", p.getName()).replace("%captcha%", plugin.captcha.get(p)));
				canvas.drawText(5, 49, MinecraftFont.Font, plugin.cfg.line4.replace("&", "§").replace("%player%", p.getName()).replace("%captcha%", plugin.captcha.get(p)));
				canvas.drawText(5, 66, MinecraftFont.Font, plugin.cfg.line5.replace("&", "§").replace("%player%", p.getName()).replace("%captcha%", plugin.captcha.get(p)));
				canvas.drawText(5, 80, MinecraftFont.Font, plugin.cfg.line6.replace("&", "§").replace("%player%", p.getName()).replace("%captcha%", plugin.captcha.get(p)));
				canvas.drawText(5, 94, MinecraftFont.Font, plugin.cfg.line7.replace("&", "§").replace("%player%", p.getName()).replace("%captcha%", plugin.captcha.get(p)));
				canvas.drawText(5, 108, MinecraftFont.Font, plugin.cfg.line8.replace("&", "§").replace("%player%", p.getName()).replace("%captcha%", plugin.captcha.get(p)));

			}
		});
	}
}
