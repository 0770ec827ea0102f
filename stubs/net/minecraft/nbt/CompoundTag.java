// Stand-in for Minecraft's CompoundTag: named values of an item's custom data.
package net.minecraft.nbt;

import java.util.TreeMap;

public class CompoundTag extends TreeMap<String, Object> {
	public void putBoolean(String key, boolean value) {
		put(key, value);
	}

	public void putString(String key, String value) {
		put(key, value);
	}

	public boolean getBooleanOr(String key, boolean fallback) {
		return get(key) instanceof Boolean value ? value : fallback;
	}

	public String getStringOr(String key, String fallback) {
		return get(key) instanceof String value ? value : fallback;
	}

	/**
	 * Copies only the top-level entries, while Minecraft's copy also copies nested tags.
	 */
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		copy.putAll(this);
		return copy;
	}
}
