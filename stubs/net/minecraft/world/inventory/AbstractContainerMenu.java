// Stand-in for Minecraft's AbstractContainerMenu: the slots of an open menu and the clicks it takes.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();

	/**
	 * Ignores both, which Minecraft stores.
	 */
	protected AbstractContainerMenu(MenuType menuType, int containerId) {
	}

	protected Slot addSlot(Slot slot) {
		slots.add(slot);
		return slot;
	}

	public abstract void clicked(int slotId, int button, ContainerInput containerInput, Player player);

	public abstract boolean stillValid(Player player);

	public abstract ItemStack quickMoveStack(Player player, int index);
}
