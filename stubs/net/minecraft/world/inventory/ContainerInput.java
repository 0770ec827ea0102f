// Stand-in for Minecraft's ContainerInput: how a menu slot was clicked.
package net.minecraft.world.inventory;

public enum ContainerInput {
	PICKUP
}
