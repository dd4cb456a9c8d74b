// Stand-in for Bukkit's Event, holding the cancelled flag of the events that the plug-in cancels.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(final boolean cancel) { cancelled = cancel; }
}
