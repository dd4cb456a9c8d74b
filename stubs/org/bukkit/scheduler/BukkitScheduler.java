// Stand-in for Bukkit's scheduler: tasks wait for the server's main thread, which runs them after each console line.
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
	public void runTask(final JavaPlugin plugin, final Runnable task) { tasks.add(task); }
	public void runPending() { for (Runnable task; (task = tasks.poll()) != null;) task.run(); }
}
