// Stand-in for Brigadier's IntegerArgumentType: parses a word as an integer within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record IntegerArgumentType(int min, int max) {
	public static IntegerArgumentType integer(int min, int max) {
		return new IntegerArgumentType(min, max);
	}

	public static int getInteger(CommandContext<?> context, String name) {
		return context.arguments().get(name);
	}

	public int parse(String word) {
		int value;
		// Bad or out-of-range input throws IllegalArgumentException here, while Brigadier throws
		// its checked CommandSyntaxException.
		try {
			value = Integer.parseInt(word);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Expected an integer: " + word);
		}
		if (value < min || value > max)
			throw new IllegalArgumentException("Integer must be between " + min + " and " + max + ", found " + value);
		return value;
	}
}
