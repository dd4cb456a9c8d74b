/*
 * Reads the plugin's configuration once, when an instance is built, into public fields that other
 * code such as Captcha reads directly; bypass_permission, the item name and slot, clearinventory
 * and prevent_move steer how a player is held and restored. Message strings get the prefix put in
 * front, and each '&' becomes '§', the sign Minecraft uses for colour codes. Field initializers
 * run top to bottom, so config must stay declared before every field that reads it.
 */
package lorlavia.minecaptcha.utils;

import org.bukkit.configuration.file.FileConfiguration;

import lorlavia.minecaptcha.Main;

public class Config {
	FileConfiguration config = Main.getInstance().getConfig();
	
	public Config (){
		
	}
	
	/*	Messages	*/
	public String click_item = config.getString("messages.prefix").replace("&", "§") + config.getString("messages.click_item").replace("&", "§");
	/**
	 * Each message is prefix plus text with every '&' replaced, so a prefix "&a[MC] " and text
	 * "&fDone" give "§a[MC] §fDone"; a missing key makes getString return null and replace then
	 * throws, so building Config fails.
	 */
	public String succefull_captcha = config.getString("messages.prefix").replace("&", "§") + config.getString("messages.succefull_captcha").replace("&", "§");
	public String invalid_captcha = config.getString("messages.prefix").replace("&", "§") + config.getString("messages.invalid_captcha").replace("&", "§");
	public String noplayer = config.getString("messages.prefix").replace("&", "§") + config.getString("messages.player_not_exist").replace("&", "§");
	public String noplayerarg = config.getString("messages.prefix").replace("&", "§") + config.getString("messages.no_player_args").replace("&", "§");
	public String onlyplayers = config.getString("messages.prefix").replace("&", "§") + config.getString("messages.only_player").replace("&", "§");
	public String noperms = config.getString("messages.prefix").replace("&", "§") + config.getString("messages.no_permissions").replace("&", "§");
	
	public boolean captcha_on_join = config.getBoolean("plugin.captcha_on_join");
	public boolean debug = config.getBoolean("plugin.debug");
	
	public String setcaptcha_permission = config.getString("permissions.setcaptcha_command");
	public String captcha_permission = config.getString("permissions.captcha_command");
	public String bypass_permission = config.getString("permissions.bypass");
	
	/*	Item	*/
	public String iten_name = config.getString("item.name").replace("&", "§");
	/**
	 * Captcha uses this as the inventory slot for the captcha item and, when the inventory is not
	 * cleared, as the index into the saved contents array; an absent key reads as 0.
	 */
	public int position = config.getInt("item.position");
	
	public String background = config.getString("item.background");
	public String line1 = config.getString("item.line1");
	public String line2 = config.getString("item.line2");
	public String line3 = config.getString("item.line3");
	public String line4 = config.getString("item.line4");
	public String line5 = config.getString("item.line5");
	public String line6 = config.getString("item.line6");
	public String line7 = config.getString("item.line7");
	public String line8= config.getString("item.line8");
	
	/*	Captcha	*/
	public String string_builder = config.getString("captcha.string_builder");
	public int captcha_lenght = config.getInt("captcha.lenght");
	
	/*	Motd	*/
	public boolean motdshow = config.getBoolean("motd.enable");
	public String motd = config.getString("motd.message").replace("&", "§");
	
	/*	Commands	*/
	public boolean usecmd = config.getBoolean("commands.invalid_captcha.enable");
	/**
	 * Only the '&' to '§' change is applied here; the command text gets no prefix.
	 */
	public String failcmd = config.getString("commands.invalid_captcha.command").replace("&", "§");
	public boolean enablemaxvls = config.getBoolean("commands.max_violations.enable"); 
	public int maxvls = config.getInt("commands.max_violations.violations");
	public String maxvlscmd = config.getString("commands.max_violations.command").replace("&", "§");
	
	/* 	Commands success */
	public boolean consolecmdenable = config.getBoolean("commands.succefull_captcha.console.enable");
	public boolean playercmdenable = config.getBoolean("commands.succefull_captcha.player.enable");
	public String playercmd = config.getString("commands.succefull_captcha.player.command");
	public String consolecmd = config.getString("commands.succefull_captcha.console.command");
    
	/*  Events  */
	public boolean prevent_drop = config.getBoolean("events.prevent_drop");
	public boolean prevent_break = config.getBoolean("events.prevent_block_break");
	public boolean prevent_command = config.getBoolean("events.prevent_use_of_commands");
	public boolean prevent_containers = config.getBoolean("events.prevent_use_containers");
	/**
	 * When true, Captcha sets walk and fly speed to 0 while the player is held and back to 0.2 on
	 * restore.
	 */
	public boolean prevent_move = config.getBoolean("events.prevent_player_move");
	public boolean prevent_chat = config.getBoolean("events.prevent_chat_usage");
	/**
	 * When true, Captcha saves and clears the whole inventory and Restore puts all of it back;
	 * when false, only the captcha item's slot is refilled from the saved array.
	 */
	public boolean clearinventory = config.getBoolean("events.clear_inventory");
    
	
	public void reloadConfig () {
		// Reloads the plugin's stored configuration only; the fields of this instance keep the
		// values read when it was built.
		Main.getInstance().reloadConfig();
	}
}
