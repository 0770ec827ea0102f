// Stand-in for Minecraft's EquipmentSlot, with the player inventory index each slot is kept at.
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND(0), CHEST(38), HEAD(39);

	public final int inventoryIndex;

	EquipmentSlot(int inventoryIndex) {
		this.inventoryIndex = inventoryIndex;
	}
}
