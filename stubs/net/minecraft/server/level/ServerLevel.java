// Stand-in for Minecraft's ServerLevel: the world a player is in, reaching its server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;

public record ServerLevel(MinecraftServer server) {
	public MinecraftServer getServer() {
		return server;
	}
}
