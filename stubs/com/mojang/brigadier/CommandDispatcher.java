// Stand-in for Brigadier's CommandDispatcher: holds the command trees and runs typed input through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final Map<String, ArgumentBuilder<S>> roots = new HashMap<>();

	public void register(ArgumentBuilder<S> command) {
		roots.put(command.name, command);
	}

	public int execute(String input, S source) {
		String[] words = input.trim().split(" +");
		ArgumentBuilder<S> node = roots.get(words[0]);
		// Failures throw IllegalArgumentException here, where Brigadier throws its checked
		// CommandSyntaxException.
		if (node == null) throw new IllegalArgumentException("Unknown command: " + words[0]);
		CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
		for (int i = 1; i < words.length; i++) node = child(node, words[i], context.arguments());
		if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + input);
		return node.command.run(context);
	}

	private ArgumentBuilder<S> child(ArgumentBuilder<S> node, String word, Map<String, Integer> arguments) {
		for (ArgumentBuilder<S> child : node.children) {
			if (child.type == null && child.name.equals(word)) return child;
			if (child.type != null) {
				arguments.put(child.name, child.type.parse(word));
				return child;
			}
		}
		throw new IllegalArgumentException("Unexpected argument: " + word);
	}
}
