// Stand-in for Minecraft's server: queues tasks and ticks its players' world through Fabric's tick event.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
	private final PlayerList playerList = new PlayerList();
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public PlayerList getPlayerList() {
		return playerList;
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void tick() {
		for (int queued = tasks.size(); queued > 0; queued--) tasks.poll().run();
		ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
	}
}
