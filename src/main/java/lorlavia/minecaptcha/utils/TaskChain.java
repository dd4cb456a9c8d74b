package lorlavia.minecaptcha.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

import lorlavia.minecaptcha.Main;

/**
 * Runs tasks in order on the server's main thread, so they may be started from the async chat
 * thread.
 */
public class TaskChain {

	private List<GenericTask> tasks = new ArrayList<GenericTask>();

	public static TaskChain newChain() {
		return new TaskChain();
	}

	public TaskChain add(final GenericTask task) {
		tasks.add(task);
		return this;
	}

	public void execute() {
		Bukkit.getScheduler().runTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				for (final GenericTask task : tasks) {
					task.run();
				}
			}
		});
	}

	public abstract static class GenericTask {
		public abstract void run();
	}
}
