// Stand-in for Minecraft's ServerPlayer: a player with an open menu and a chat printed to the console.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
	private final ServerLevel level;
	private int containerCounter;
	public AbstractContainerMenu containerMenu;
	public Component menuTitle;

	public ServerPlayer(ServerLevel level) {
		this.level = level;
	}

	public ServerLevel level() {
		return level;
	}

	public void sendSystemMessage(Component message) {
		System.out.println(message.getString());
	}

	public void openMenu(SimpleMenuProvider provider) {
		containerCounter = containerCounter % 100 + 1;
		containerMenu = provider.constructor().createMenu(containerCounter, getInventory(), this);
		menuTitle = provider.title();
	}

	public void closeContainer() {
		// Leaves no menu open, where Minecraft falls back to the player's inventory menu.
		containerMenu = null;
		menuTitle = null;
	}
}
