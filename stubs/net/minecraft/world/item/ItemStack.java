// Stand-in for Minecraft's ItemStack: a count of an item with its own components, starting from the item's.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);

	private final Item item;
	private final Map<DataComponentType<?>, Object> components;
	private int count = 1;
	/**
	 * Damage is a plain field here, not a data component as in Minecraft.
	 */
	private int damage;

	public ItemStack(Item item) {
		this(item, item == null ? Map.of() : item.components());
	}

	private ItemStack(Item item, Map<DataComponentType<?>, Object> components) {
		this.item = item;
		this.components = new LinkedHashMap<>(components);
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public ItemStack copy() {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item, components);
		copy.count = count;
		copy.damage = damage;
		return copy;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		components.put(type, value);
	}

	public void remove(DataComponentType<?> type) {
		components.remove(type);
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDamageValue(int damage) {
		this.damage = damage;
	}

	@Override
	public String toString() {
		// Lists the components too, while Minecraft prints only the count and the item.
		return isEmpty() ? "empty" : count + " " + item.name() + (damage > 0 ? " damage " + damage : "") + " " + components;
	}
}
