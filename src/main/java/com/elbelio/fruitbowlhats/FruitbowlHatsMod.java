/*
 * Lets players wear items as hats and pick a custom model for them, using four chat commands and a
 * hook that runs at the end of each server tick. The commands act on the main hand or head slot
 * directly, or they open HatPickerMenu, which writes the chosen model ID onto the stack. Each
 * tick, processHat looks at every player's equippable head item. When a non-zero model ID appears,
 * applyHat removes the item's equipment asset and saves it in custom data together with a marker
 * flag. When the ID is gone, revertHat rebuilds the asset from that saved value and clears the
 * marker, so each change happens only once.
 */
package com.elbelio.fruitbowlhats;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;

public class FruitbowlHatsMod implements ModInitializer {
	@Override
	public void onInitialize() {
		// Commands are added through the registration callback, so they are present every time the
		// server builds its dispatcher.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				registerCommands(dispatcher));
		// Running after every tick means a model change made by a command or by the menu is picked
		// up on the next tick.
		ServerTickEvents.END_SERVER_TICK.register(this::onTick);
	}

	private void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("hat")
				.executes(ctx -> hatCommand(ctx.getSource())));

		dispatcher.register(Commands.literal("pickhat")
				.executes(ctx -> pickHatGui(ctx.getSource(), 1))
				.then(Commands.argument("page", IntegerArgumentType.integer(1, HatPickerMenu.TOTAL_PAGES))
						.executes(ctx -> pickHatGui(ctx.getSource(),
								IntegerArgumentType.getInteger(ctx, "page")))));

		// Plain /setmodel opens the picker in hand mode, while /setmodel <id> writes the ID
		// directly. The range 0..100 matches the menu's MAX_HAT_ID, and 0 means reset.
		dispatcher.register(Commands.literal("setmodel")
				.executes(ctx -> pickModelGui(ctx.getSource(), 1))
				.then(Commands.argument("id", IntegerArgumentType.integer(0, 100))
						.executes(ctx -> setModel(ctx.getSource(),
								IntegerArgumentType.getInteger(ctx, "id")))));

		dispatcher.register(Commands.literal("glint")
				.executes(ctx -> glintToggle(ctx.getSource())));
	}

	/**
	 * Swaps the held item with the head item.
	 */
	private int hatCommand(CommandSourceStack source) {
		// getPlayer gives null when the source is not a player, such as the console, and returning
		// 0 reports the command as failed.
		ServerPlayer player = source.getPlayer();
		if (player == null) return 0;

		// Both stacks are copied before either slot is written, so after the swap neither slot
		// shares a stack object with the other.
		ItemStack hand = player.getMainHandItem().copy();
		ItemStack head = player.getItemBySlot(EquipmentSlot.HEAD).copy();

		// Only both sides being empty is refused; an empty hand with a worn hat simply moves the
		// hat into the hand.
		if (hand.isEmpty() && head.isEmpty()) {
			player.sendSystemMessage(Component.empty()
					.append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
					.append(Component.literal("Hold an item or wear a hat first.").withStyle(ChatFormatting.RED)));
			return 0;
		}

		player.setItemSlot(EquipmentSlot.HEAD, hand);
		player.setItemSlot(EquipmentSlot.MAINHAND, head);

		player.sendSystemMessage(Component.empty()
				.append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
				.append(Component.literal("Swapped!").withStyle(ChatFormatting.GREEN)));
		return 1;
	}

	/**
	 * Opens the hat picker GUI, showing hat models for the item on the player's head.
	 */
	private int pickHatGui(CommandSourceStack source, int page) {
		ServerPlayer player = source.getPlayer();
		if (player == null) return 0;

		// The head stack is passed as-is; the menu copies it for each icon instead of changing it.
		ItemStack headItem = player.getItemBySlot(EquipmentSlot.HEAD);
		if (headItem.isEmpty()) {
			player.sendSystemMessage(Component.empty()
					.append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
					.append(Component.literal("You need to wear something on your head first!").withStyle(ChatFormatting.RED)));
			return 0;
		}

		Component title = Component.literal("Pick a Hat (Page " + page + "/" + HatPickerMenu.TOTAL_PAGES + ")")
				.withStyle(ChatFormatting.DARK_PURPLE);
		// The lambda builds the menu when it opens, and the four-argument constructor selects head
		// mode.
		player.openMenu(new SimpleMenuProvider(
				(syncId, inv, pl) -> new HatPickerMenu(syncId, inv, page, headItem),
				title
		));
		return 1;
	}

	/**
	 * Opens a GUI to choose custom model data for the held item.
	 */
	private int pickModelGui(CommandSourceStack source, int page) {
		ServerPlayer player = source.getPlayer();
		if (player == null) return 0;

		ItemStack handItem = player.getMainHandItem();
		if (handItem.isEmpty()) {
			player.sendSystemMessage(Component.empty()
					.append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
					.append(Component.literal("Hold an item first!").withStyle(ChatFormatting.RED)));
			return 0;
		}

		Component title = Component.literal("Pick a Model (Page " + page + "/" + HatPickerMenu.TOTAL_PAGES + ")")
				.withStyle(ChatFormatting.DARK_PURPLE);
		player.openMenu(new SimpleMenuProvider(
				(syncId, inv, pl) -> new HatPickerMenu(syncId, inv, page, handItem, true),
				title
		));
		return 1;
	}

	/**
	 * Directly sets or resets the custom model data on the held item by ID.
	 */
	private int setModel(CommandSourceStack source, int id) {
		ServerPlayer player = source.getPlayer();
		if (player == null) return 0;

		ItemStack hand = player.getMainHandItem();
		if (hand.isEmpty()) {
			player.sendSystemMessage(Component.empty()
					.append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
					.append(Component.literal("Hold an item first.").withStyle(ChatFormatting.RED)));
			return 0;
		}

		// Zero removes the component. Any other ID is stored as a single float, the form
		// processHat reads with floats().getFirst(); for example, id 7 gives floats [7.0].
		if (id == 0) {
			hand.remove(DataComponents.CUSTOM_MODEL_DATA);
			player.sendSystemMessage(Component.empty()
					.append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
					.append(Component.literal("Model reset!").withStyle(ChatFormatting.GREEN)));
		} else {
			hand.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(
					List.of((float) id),
					List.of(), List.of(), List.of()
			));
			player.sendSystemMessage(Component.empty()
					.append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
					.append(Component.literal("Applied Model #" + id + "!").withStyle(ChatFormatting.GREEN)));
		}
		return 1;
	}

	/**
	 * Toggles the enchantment glint override on the held item.
	 */
	private int glintToggle(CommandSourceStack source) {
		ServerPlayer player = source.getPlayer();
		if (player == null) return 0;

		ItemStack hand = player.getMainHandItem();
		if (hand.isEmpty()) {
			player.sendSystemMessage(Component.empty()
					.append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
					.append(Component.literal("Hold an item first.").withStyle(ChatFormatting.RED)));
			return 0;
		}

		// Null means the item shows its default glint. Only an explicit false counts as hidden, so
		// a null or true override is replaced with false, and the first /glint on a fresh item
		// always hides the glint.
		Boolean current = hand.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE);
		if (current != null && !current) {
			hand.remove(DataComponents.ENCHANTMENT_GLINT_OVERRIDE);
			player.sendSystemMessage(Component.empty()
					.append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
					.append(Component.literal("Glint restored.").withStyle(ChatFormatting.GREEN)));
		} else {
			hand.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false);
			player.sendSystemMessage(Component.empty()
					.append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
					.append(Component.literal("Glint hidden.").withStyle(ChatFormatting.YELLOW)));
		}
		return 1;
	}

	private void onTick(MinecraftServer server) {
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			processHat(player);
		}
	}

	private void processHat(ServerPlayer player) {
		ItemStack head = player.getItemBySlot(EquipmentSlot.HEAD);
		if (head.isEmpty()) return;

		// Items with no EQUIPPABLE component, or one for another slot, are left alone, so a plain
		// item worn through /hat is never rewritten.
		Equippable equippable = head.get(DataComponents.EQUIPPABLE);
		if (equippable == null) return;
		if (equippable.slot() != EquipmentSlot.HEAD) return;

		// Strip the equipment asset while a custom model is set on the head item,
		// and restore it once the custom model has been removed.
		CustomData cd = head.get(DataComponents.CUSTOM_DATA);
		CompoundTag customData = cd != null ? cd.copyTag() : null;
		// copyTag works on a copy, so reading the marker does not change the stored custom data.
		boolean isTagged = customData != null && customData.getBooleanOr("fruitbowl_hat", false);
		CustomModelData cmd = head.get(DataComponents.CUSTOM_MODEL_DATA);
		// A model counts only if the float list is non-empty and its first value is non-zero;
		// floats [0.0] are treated as no model.
		boolean hasCmd = cmd != null && !cmd.floats().isEmpty() && cmd.floats().getFirst() != 0.0f;

		// Writes happen only on a change of state. A tagged item that has a model, or an untagged
		// item without one, is left as it is, so later ticks do nothing.
		if (isTagged && !hasCmd) {
			revertHat(head, equippable);
		} else if (!isTagged && hasCmd) {
			applyHat(head, equippable);
		}
	}

	private void applyHat(ItemStack head, Equippable equippable) {
		// Every field of the component is copied except assetId, which is set to empty.
		Equippable stripped = new Equippable(
				equippable.slot(),
				equippable.equipSound(),
				Optional.empty(),
				equippable.cameraOverlay(),
				equippable.allowedEntities(),
				equippable.dispensable(),
				equippable.swappable(),
				equippable.damageOnHurt(),
				equippable.equipOnInteract(),
				equippable.canBeSheared(),
				equippable.shearingSound()
		);
		head.set(DataComponents.EQUIPPABLE, stripped);

		CustomData cd = head.get(DataComponents.CUSTOM_DATA);
		// Any existing custom data is kept, and the marker is added to a copy of it.
		CompoundTag tag = cd != null ? cd.copyTag() : new CompoundTag();
		tag.putBoolean("fruitbowl_hat", true);
		// The asset is saved only if one exists; without it, revertHat later clears the marker but
		// restores nothing.
		if (equippable.assetId().isPresent()) {
			tag.putString("fruitbowl_hat_asset",
					equippable.assetId().get().identifier().toString());
		}
		head.set(DataComponents.CUSTOM_DATA,
				CustomData.of(tag));
	}

	private void revertHat(ItemStack head, Equippable equippable) {
		// processHat calls this only when the marker is present in custom data.
		CustomData cd = head.get(DataComponents.CUSTOM_DATA);
		if (cd == null) return;

		CompoundTag tag = cd.copyTag();

		// An empty default means no asset was saved, and the stripped component is left in place.
		String assetStr = tag.getStringOr("fruitbowl_hat_asset", "");
		if (!assetStr.isEmpty()) {
			// The string is the identifier text written by applyHat, and it is turned back into a
			// key under EquipmentAssets.ROOT_ID.
			Identifier assetId = Identifier.parse(assetStr);
			Equippable restored = new Equippable(
					equippable.slot(),
					equippable.equipSound(),
					Optional.of(ResourceKey.create(EquipmentAssets.ROOT_ID, assetId)),
					equippable.cameraOverlay(),
					equippable.allowedEntities(),
					equippable.dispensable(),
					equippable.swappable(),
					equippable.damageOnHurt(),
					equippable.equipOnInteract(),
					equippable.canBeSheared(),
					equippable.shearingSound()
			);
			head.set(DataComponents.EQUIPPABLE, restored);
		}

		tag.remove("fruitbowl_hat");
		tag.remove("fruitbowl_hat_asset");
		// When only the marker keys were there, the whole component is removed rather than leaving
		// an empty tag on the stack.
		if (tag.isEmpty()) {
			head.remove(DataComponents.CUSTOM_DATA);
		} else {
			head.set(DataComponents.CUSTOM_DATA,
					CustomData.of(tag));
		}
	}
}
