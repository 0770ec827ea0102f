// Stand-in for Minecraft's ChatFormatting: the chat colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
	GOLD, RED, GREEN, YELLOW, DARK_PURPLE, AQUA
}
