// Stand-in for Minecraft's Equippable: the slot an item is worn in and the asset drawn on the wearer.
package net.minecraft.world.item.equipment;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Sounds and entities are plain ids here, not Minecraft's holders.
 */
public record Equippable(EquipmentSlot slot, Identifier equipSound, Optional<ResourceKey> assetId,
		Optional<Identifier> cameraOverlay, Optional<List<Identifier>> allowedEntities, boolean dispensable,
		boolean swappable, boolean damageOnHurt, boolean equipOnInteract, boolean canBeSheared, Identifier shearingSound) {
}
