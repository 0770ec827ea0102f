// Stand-in for Fabric API's ServerTickEvents: the listeners the server runs at the end of each tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.ArrayList;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
	public static final Event<EndTick> END_SERVER_TICK = new Event<>(new ArrayList<>());

	public interface EndTick {
		void onEndTick(MinecraftServer server);
	}
}
