// Stand-in for Bukkit's Material: the captcha map and one ordinary item.
package org.bukkit;

public enum Material { EMPTY_MAP, DIAMOND }
