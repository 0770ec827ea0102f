// Stand-in for Minecraft's Items: the menu's items and a few to wear.
package net.minecraft.world.item;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;

public final class Items {
	public static final Item GRAY_STAINED_GLASS_PANE = new Item("gray_stained_glass_pane", Map.of());
	public static final Item ARROW = new Item("arrow", Map.of());
	public static final Item PAPER = new Item("paper", Map.of());
	public static final Item IRON_HELMET = wearable("iron_helmet", EquipmentSlot.HEAD, Optional.of("iron"));
	public static final Item CARVED_PUMPKIN = wearable("carved_pumpkin", EquipmentSlot.HEAD, Optional.empty());
	public static final Item ELYTRA = wearable("elytra", EquipmentSlot.CHEST, Optional.of("elytra"));

	/**
	 * All wearables get the generic equip sound here, while Minecraft gives the iron helmet and
	 * elytra their own.
	 */
	private static Item wearable(String name, EquipmentSlot slot, Optional<String> asset) {
		return new Item(name, Map.of(DataComponents.EQUIPPABLE, new Equippable(slot, Identifier.parse("item.armor.equip_generic"),
				asset.map(id -> ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.parse(id))), Optional.empty(), Optional.empty(),
				true, true, true, false, false, Identifier.parse("item.shears.snip"))));
	}
}
