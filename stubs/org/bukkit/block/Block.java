// Stand-in for Bukkit's Block.
package org.bukkit.block;

public class Block {
	private final BlockState state;
	public Block(final BlockState state) { this.state = state; }
	/**
	 * Same object each call; Bukkit returns fresh snapshots.
	 */
	public BlockState getState() { return state; }
}
