// Stand-in for Minecraft's Component: chat text with appended parts; styles are left to the client.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class Component {
	private final String text;
	private final List<Component> siblings = new ArrayList<>();

	private Component(String text) {
		this.text = text;
	}

	public static Component empty() {
		return new Component("");
	}

	public static Component literal(String text) {
		return new Component(text);
	}

	public Component append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	/**
	 * Ignores the format, where Minecraft's withStyle applies it.
	 */
	public Component withStyle(ChatFormatting format) {
		return this;
	}

	public String getString() {
		StringBuilder string = new StringBuilder(text);
		siblings.forEach(sibling -> string.append(sibling.getString()));
		return string.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
