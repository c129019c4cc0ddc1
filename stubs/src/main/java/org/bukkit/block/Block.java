package org.bukkit.block;

/** Stand-in for Bukkit's Block: a block that holds the state it shows. */
public class Block {
	private final BlockState state;

	public Block(BlockState state) {
		this.state = state;
	}

	public BlockState getState() {
		return state;
	}
}
