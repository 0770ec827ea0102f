// Stand-in for Fabric API's CommandRegistrationCallback: fired by the host with its command dispatcher.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandSourceStack;

public interface CommandRegistrationCallback {
	Event<CommandRegistrationCallback> EVENT = new Event<>(new ArrayList<>());

	void register(CommandDispatcher<CommandSourceStack> dispatcher, Object registryAccess, Object environment);
}
