// Stand-in for Minecraft's CommandSourceStack: who runs a command; the player is null for other sources.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player) {
	public ServerPlayer getPlayer() {
		return player;
	}
}
