/*
 * Drives the hat mod through ExampleHost: each test runs commands as the one player, clicks slots
 * of the menu the mod opens, ticks the server and checks hand, head, menu and item components. The
 * helpers store and read the model id as the first float of CustomModelData. Nothing ticks the
 * server on its own here, so tests that need a queued page or the tick handler call
 * host.server.tick() themselves.
 */
package com.elbelio.fruitbowlhats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleHost;

import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.equipment.Equippable;
import org.junit.jupiter.api.Test;

class FruitbowlHatsModTest {
	/**
	 * JUnit makes a new instance per test, so each test gets a fresh dispatcher, server and
	 * player.
	 */
	private final ExampleHost host = new ExampleHost();

	private int run(String command) {
		// Tests read a result of 1 as the command acting and 0 as it refusing.
		return host.dispatcher.execute(command, new CommandSourceStack(host.player));
	}

	private ItemStack hold(Item item) {
		host.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item));
		return host.player.getMainHandItem();
	}

	private ItemStack wear(Item item, float model) {
		ItemStack stack = new ItemStack(item);
		stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(List.of(model), List.of(), List.of(), List.of()));
		host.player.setItemSlot(EquipmentSlot.HEAD, stack);
		return stack;
	}

	private static Float model(ItemStack stack) {
		CustomModelData data = stack.get(DataComponents.CUSTOM_MODEL_DATA);
		return data == null ? null : data.floats().getFirst();
	}

	private ItemStack slot(int index) {
		return host.player.containerMenu.slots.get(index).getItem();
	}

	private void click(int slot) {
		host.player.containerMenu.clicked(slot, 0, ContainerInput.PICKUP, host.player);
	}

	private static CompoundTag tag(ItemStack stack) {
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		return data == null ? null : data.copyTag();
	}

	// One test a job

	@Test
	void startRegistersEveryCommandForPlayersOnly() {
		// A source without a player gets 0 from every command, bare or with an argument.
		for (String command : List.of("hat", "pickhat", "setmodel", "glint", "setmodel 5", "pickhat 2"))
			assertEquals(0, host.dispatcher.execute(command, new CommandSourceStack(null)), command);
	}

	@Test
	void hatSwapsHandAndHeadEvenWhenOneIsEmpty() {
		hold(Items.IRON_HELMET);
		assertEquals(1, run("hat"));
		assertTrue(host.player.getMainHandItem().isEmpty());
		assertEquals(new ItemStack(Items.IRON_HELMET).toString(), host.player.getItemBySlot(EquipmentSlot.HEAD).toString());
		// The swap works again with an empty hand, moving the helmet back to the hand.
		assertEquals(1, run("hat"));
		assertTrue(host.player.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
		assertFalse(host.player.getMainHandItem().isEmpty());
	}

	@Test
	void pickHatAppliesClickedModelAndPagesOnNextTask() {
		ItemStack head = wear(Items.IRON_HELMET, 3);
		assertEquals(1, run("pickhat"));
		assertEquals("Pick a Hat (Page 1/3)", host.player.menuTitle.getString());
		assertEquals("Reset Hat", slot(0).get(DataComponents.ITEM_NAME).getString());
		// Page 1 keeps slot 0 for reset, so slot 7 holds model 7.
		assertEquals(7f, model(slot(7)));
		click(7);
		assertEquals(7f, model(head));
		assertNull(host.player.containerMenu);

		run("pickhat");
		click(53);
		// Next page closes the menu; the new page opens only after a server tick.
		assertNull(host.player.containerMenu);
		host.server.tick();
		assertEquals("Pick a Hat (Page 2/3)", host.player.menuTitle.getString());
		// Pages hold 45 models in slots 0 to 44, so page 2 starts at 45 and page 3 at 90.
		assertEquals(45f, model(slot(0)));
		assertEquals("\u2190 Previous Page", slot(45).get(DataComponents.ITEM_NAME).getString());
	}

	@Test
	void setModelWithoutIdPicksForTheHeldItem() {
		ItemStack hand = hold(Items.PAPER);
		assertEquals(1, run("setmodel"));
		assertEquals("Pick a Model (Page 1/3)", host.player.menuTitle.getString());
		// Slot 5 of the model picker sets model 5 on the held paper.
		click(5);
		assertEquals(5f, model(hand));
	}

	@Test
	void setModelSetsAndResetsById() {
		ItemStack hand = hold(Items.PAPER);
		assertEquals(1, run("setmodel 7"));
		assertEquals(new CustomModelData(List.of(7f), List.of(), List.of(), List.of()), hand.get(DataComponents.CUSTOM_MODEL_DATA));
		// Id 0 removes the model component.
		assertEquals(1, run("setmodel 0"));
		assertNull(model(hand));
	}

	@Test
	void glintHidesThenRestores() {
		ItemStack hand = hold(Items.PAPER);
		run("glint");
		// Absent goes to false, false goes to absent, and an explicit true goes to false.
		assertEquals(false, hand.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
		run("glint");
		assertNull(hand.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
		hand.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
		run("glint");
		assertEquals(false, hand.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
	}

	@Test
	void tickStripsAssetWhileModelIsSetAndRestoresIt() {
		Equippable original = new ItemStack(Items.IRON_HELMET).get(DataComponents.EQUIPPABLE);
		ItemStack head = wear(Items.IRON_HELMET, 3);
		host.server.tick();
		// While a model is set, the tick empties the asset and records minecraft:iron beside the
		// flag.
		assertTrue(head.get(DataComponents.EQUIPPABLE).assetId().isEmpty());
		assertEquals(Map.of("fruitbowl_hat", true, "fruitbowl_hat_asset", "minecraft:iron"), tag(head));
		head.remove(DataComponents.CUSTOM_MODEL_DATA);
		host.server.tick();
		// Without a model, the next tick restores the item's default equippable and drops the
		// custom data.
		assertEquals(original, head.get(DataComponents.EQUIPPABLE));
		assertNull(tag(head));
	}

	// The rules the jobs rest on

	@Test
	void boundsRefusePageAndIdOutOfRange() {
		ItemStack hand = hold(Items.IRON_HELMET);
		wear(Items.IRON_HELMET, 1);
		// Page 4 and id 101 fail parsing, so no menu opens and no model is set.
		assertThrows(IllegalArgumentException.class, () -> run("pickhat 4"));
		assertThrows(IllegalArgumentException.class, () -> run("setmodel 101"));
		assertNull(host.player.containerMenu);
		assertNull(model(hand));
	}

	@Test
	void emptyHandOrHeadChangesNothing() {
		assertEquals(0, run("hat"));
		assertTrue(host.player.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
		ItemStack hand = hold(Items.PAPER);
		assertEquals(0, run("pickhat"));
		assertNull(host.player.containerMenu);

		host.player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
		ItemStack head = wear(Items.IRON_HELMET, 2);
		// With an empty hand these commands refuse and leave the worn helmet alone.
		for (String command : List.of("setmodel", "setmodel 5", "glint")) assertEquals(0, run(command), command);
		assertNull(host.player.containerMenu);
		assertEquals(2f, model(head));
		assertNull(head.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));

		host.player.setItemSlot(EquipmentSlot.MAINHAND, hand);
		run("setmodel");
		host.player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
		// The picker was opened for the paper; with the hand now empty, the click does nothing and
		// the menu stays open.
		click(4);
		assertNull(model(hand));
		assertTrue(host.player.getMainHandItem().isEmpty());
		assertEquals("Pick a Model (Page 1/3)", host.player.menuTitle.getString());
	}

	@Test
	void lastPageStopsAtHundredAndOtherSlotsDoNothing() {
		ItemStack head = wear(Items.IRON_HELMET, 5);
		run("pickhat 3");
		// Slot 10 is 90 + 10 = 100, the last id, so slot 11 is empty; slot 49's count is the page
		// number.
		assertEquals(100f, model(slot(10)));
		assertTrue(slot(11).isEmpty());
		// Next on the last page and previous on the first page are blanks named with one space.
		assertEquals(" ", slot(53).get(DataComponents.ITEM_NAME).getString());
		assertEquals(3, slot(49).getCount());
		click(11);
		click(53);
		run("pickhat 1");
		assertEquals(" ", slot(45).get(DataComponents.ITEM_NAME).getString());
		// Clicks at -999, on slots 45, 46 and 49, and by a different Player change nothing; the
		// tick shows that no page was queued.
		for (int ignored : new int[] {-999, 45, 46, 49}) click(ignored);
		host.player.containerMenu.clicked(3, 0, ContainerInput.PICKUP, new Player());
		host.server.tick();
		assertEquals("Pick a Hat (Page 1/3)", host.player.menuTitle.getString());
		assertEquals(5f, model(head));
		click(0);
		assertNull(model(head));
	}

	@Test
	void tickKeepsOtherCustomData() {
		ItemStack head = wear(Items.IRON_HELMET, 4);
		CompoundTag own = new CompoundTag();
		own.putString("owner", "steve");
		head.set(DataComponents.CUSTOM_DATA, CustomData.of(own));
		host.server.tick();
		// Other custom data survives: the flags sit beside it, and removing the model leaves the
		// tag exactly as it was.
		assertEquals(Map.of("owner", "steve", "fruitbowl_hat", true, "fruitbowl_hat_asset", "minecraft:iron"), tag(head));
		head.remove(DataComponents.CUSTOM_MODEL_DATA);
		host.server.tick();
		assertEquals(own, tag(head));
	}

	@Test
	void tickFlagsAssetlessHatAndLeavesItsEquippable() {
		Equippable original = new ItemStack(Items.CARVED_PUMPKIN).get(DataComponents.EQUIPPABLE);
		ItemStack head = wear(Items.CARVED_PUMPKIN, 4);
		host.server.tick();
		// With no asset, the hat is flagged without an asset key and its equippable is left alone.
		assertEquals(Map.of("fruitbowl_hat", true), tag(head));
		assertEquals(original, head.get(DataComponents.EQUIPPABLE));
		head.remove(DataComponents.CUSTOM_MODEL_DATA);
		host.server.tick();
		assertNull(tag(head));
		assertEquals(original, head.get(DataComponents.EQUIPPABLE));
	}

	@Test
	void tickLeavesOtherSlotsAndUnequippables() {
		for (Item item : List.of(Items.ELYTRA, Items.PAPER)) {
			ItemStack head = wear(item, 4);
			// A chest item and an item with no equippable stay unchanged; toString compares their
			// components too.
			String before = head.toString();
			host.server.tick();
			assertEquals(before, head.toString(), item.name());
		}
	}

	@Test
	void modelZeroOrNoFloatCountsAsNoModel() {
		// A model of 0 or a component with no floats counts as none: no flag is added, and a
		// flagged helmet set back to 0 is unflagged.
		ItemStack head = wear(Items.IRON_HELMET, 0);
		host.server.tick();
		assertNull(tag(head));
		head.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(List.of(), List.of(), List.of(), List.of()));
		host.server.tick();
		assertNull(tag(head));
		head = wear(Items.IRON_HELMET, 6);
		host.server.tick();
		head.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(List.of(0f), List.of(), List.of(), List.of()));
		host.server.tick();
		assertNull(tag(head));
	}
}
