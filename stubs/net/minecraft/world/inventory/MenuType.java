// Stand-in for Minecraft's MenuType: the chest layout the picker uses.
package net.minecraft.world.inventory;

public enum MenuType {
	GENERIC_9x6
}
