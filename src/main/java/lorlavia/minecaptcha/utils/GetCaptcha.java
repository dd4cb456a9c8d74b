/*
 * Code generator that keeps the plug-in so it reads the config afresh on every call, and reuses
 * one Random for all codes.
 */
package lorlavia.minecaptcha.utils;

import java.util.Random;

import lorlavia.minecaptcha.Main;

public class GetCaptcha {

	private Main plugin;
	private Random random = new Random();

	public GetCaptcha(final Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * A code of captcha_lenght characters, each drawn at random from string_builder.
	 */
	public String getSaltString() {
		final StringBuilder salt = new StringBuilder();
		// A length of zero or less yields an empty code.
		while (salt.length() < plugin.cfg.captcha_lenght) {
			salt.append(plugin.cfg.string_builder.charAt(random.nextInt(plugin.cfg.string_builder.length())));
		}
		return salt.toString();
	}
}
