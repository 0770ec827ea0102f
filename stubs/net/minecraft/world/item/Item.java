// Stand-in for Minecraft's Item: a name and the components each new stack of it starts with.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public record Item(String name, Map<DataComponentType<?>, Object> components) {
}
