// Stand-in for Minecraft's Player: the items held and worn, kept in the player's inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Player {
	private final Inventory inventory = new Inventory();

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return inventory.getItem(slot.inventoryIndex);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		inventory.setItem(slot.inventoryIndex, stack);
	}
}
