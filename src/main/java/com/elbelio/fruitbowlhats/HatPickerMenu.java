/*
 * Shows model IDs as copies of a template item in a 9×6 chest-style menu: three pages of 45 icons
 * above a row of navigation controls. All clicks are handled in clicked(). An arrow reopens the
 * menu on another page. An icon writes its ID as custom model data onto the player's head item, or
 * onto the main-hand item in hand mode, and then closes the menu. The 54 top slots refuse pickup
 * and placement.
 */
package com.elbelio.fruitbowlhats;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;

public class HatPickerMenu extends AbstractContainerMenu {
    /**
     * IDs run from 0 to MAX_HAT_ID inclusive, which is 101 values. Three pages of 45 offer 135
     * slots, so the last page shows only 90..100.
     */
    private static final int MAX_HAT_ID = 100;
    private static final int HATS_PER_PAGE = 45;
    public static final int TOTAL_PAGES = 3;
    /**
     * Slots 45..53 form the bottom row, with PREV at its left end, INFO in the middle and NEXT at
     * its right end.
     */
    private static final int NAV_ROW_START = 45;
    private static final int PREV_SLOT = 45;
    private static final int INFO_SLOT = 49;
    private static final int NEXT_SLOT = 53;

    private final int page;
    private final ItemStack headTemplate;
    /**
     * False targets the head slot and true targets the main hand; clicked and openPage both choose
     * the stack by this flag.
     */
    private final boolean targetHand;

    public HatPickerMenu(int syncId, Inventory playerInv, int page, ItemStack headItem) {
        this(syncId, playerInv, page, headItem, false);
    }

    public HatPickerMenu(int syncId, Inventory playerInv, int page, ItemStack headItem, boolean targetHand) {
        super(MenuType.GENERIC_9x6, syncId);
        this.page = page;
        this.headTemplate = headItem;
        this.targetHand = targetHand;

        SimpleContainer container = new SimpleContainer(54);

        // Fill hat slots for this page
        int startId = (page - 1) * HATS_PER_PAGE;
        int endId = Math.min(startId + HATS_PER_PAGE - 1, MAX_HAT_ID);

        for (int i = startId; i <= endId; i++) {
            // Each icon is a copy, so the template itself is never changed; the count is set to 1
            // so no stack number is drawn.
            ItemStack icon = headItem.copy();
            icon.setCount(1);

            if (i == 0) {
                icon.remove(DataComponents.CUSTOM_MODEL_DATA);
                icon.set(DataComponents.ITEM_NAME, Component.literal("Reset Hat").withStyle(ChatFormatting.RED));
            } else {
                icon.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(
                        List.of((float) i), List.of(), List.of(), List.of()
                ));
                icon.set(DataComponents.ITEM_NAME, Component.literal("Hat #" + i).withStyle(ChatFormatting.GOLD));
            }
            // Turning glint off and resetting damage makes every icon look the same, whatever
            // state the template item is in.
            icon.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false);
            icon.setDamageValue(0);
            container.setItem(i - startId, icon);
        }

        // Navigation row (row 5)
        for (int i = NAV_ROW_START; i < 9 * 6; i++) {
            ItemStack pane = new ItemStack(Items.GRAY_STAINED_GLASS_PANE);
            pane.set(DataComponents.ITEM_NAME, Component.literal(" "));
            container.setItem(i, pane);
        }

        // Previous page button
        if (page > 1) {
            ItemStack prev = new ItemStack(Items.ARROW);
            prev.set(DataComponents.ITEM_NAME,
                    Component.literal("\u2190 Previous Page").withStyle(ChatFormatting.YELLOW));
            container.setItem(PREV_SLOT, prev);
        }

        // Page info
        ItemStack info = new ItemStack(Items.PAPER);
        // The paper's stack count shows the page number.
        info.setCount(page);
        info.set(DataComponents.ITEM_NAME,
                Component.literal("Page " + page + "/" + TOTAL_PAGES).withStyle(ChatFormatting.AQUA));
        container.setItem(INFO_SLOT, info);

        // Next page button
        if (page < TOTAL_PAGES) {
            ItemStack next = new ItemStack(Items.ARROW);
            next.set(DataComponents.ITEM_NAME,
                    Component.literal("Next Page \u2192").withStyle(ChatFormatting.YELLOW));
            container.setItem(NEXT_SLOT, next);
        }

        // Hat slots (non-interactable - click intercepted by clicked())
        for (int j = 0; j < 6; j++) {
            for (int k = 0; k < 9; k++) {
                // The 54 top slots lie on an 18-pixel grid starting at x=8, y=18.
                addSlot(new Slot(container, k + j * 9, 8 + k * 18, 18 + j * 18) {
                    @Override
                    public boolean mayPickup(Player player) {
                        return false;
                    }

                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return false;
                    }
                });
            }
        }

        // Player inventory
        for (int j = 0; j < 3; j++) {
            for (int k = 0; k < 9; k++) {
                // Inventory indexes 9..35 are the three main rows; the hotbar, 0..8, is added
                // below them.
                addSlot(new Slot(playerInv, k + j * 9 + 9, 8 + k * 18, 104 + 36 + j * 18));
            }
        }
        for (int j = 0; j < 9; j++) {
            addSlot(new Slot(playerInv, j, 8 + j * 18, 104 + 36 + 3 * 18 + 4));
        }
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput containerInput, Player player) {
        // super.clicked is never called, so no item moves by default anywhere in this menu,
        // including the player inventory slots.
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        // Navigation
        if (slotId == PREV_SLOT && page > 1) {
            openPage(serverPlayer, page - 1);
            return;
        }
        if (slotId == NEXT_SLOT && page < TOTAL_PAGES) {
            openPage(serverPlayer, page + 1);
            return;
        }

        // Hat slot clicked
        if (slotId < 0 || slotId >= NAV_ROW_START) return;

        // Example: page 3, slot 5 gives 90 + 5 = 95.
        int hatId = (page - 1) * HATS_PER_PAGE + slotId;
        if (hatId > MAX_HAT_ID) return;
        if (!slots.get(slotId).hasItem()) return;

        // Apply hat
        ItemStack target = targetHand
                ? serverPlayer.getMainHandItem()
                : serverPlayer.getItemBySlot(EquipmentSlot.HEAD);
        String errorMsg = targetHand ? "Hold an item first!" : "You need a helmet on first!";

        if (target.isEmpty()) {
            serverPlayer.sendSystemMessage(Component.empty()
                    .append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
                    .append(Component.literal(errorMsg).withStyle(ChatFormatting.RED)));
            return;
        }

        // ID 0 removes the model, and for a head item processHat restores its asset on the next
        // tick.
        if (hatId == 0) {
            target.remove(DataComponents.CUSTOM_MODEL_DATA);
            serverPlayer.sendSystemMessage(Component.empty()
                    .append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
                    .append(Component.literal("Hat reset!").withStyle(ChatFormatting.GREEN)));
        } else {
            target.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(
                    List.of((float) hatId), List.of(), List.of(), List.of()));
            serverPlayer.sendSystemMessage(Component.empty()
                    .append(Component.literal("[Hats] ").withStyle(ChatFormatting.GOLD))
                    .append(Component.literal("Applied Hat #" + hatId + "!").withStyle(ChatFormatting.GREEN)));
        }

        serverPlayer.closeContainer();
    }

    private void openPage(ServerPlayer serverPlayer, int newPage) {
        // The template is read from the player again, so the new page shows the current item.
        ItemStack headItem = targetHand
                ? serverPlayer.getMainHandItem()
                : serverPlayer.getItemBySlot(EquipmentSlot.HEAD);
        serverPlayer.closeContainer();
        String titlePrefix = targetHand ? "Pick a Model" : "Pick a Hat";
        // Reopening is scheduled on the server's task queue instead of inside the click handler,
        // after the close call above.
        serverPlayer.level().getServer().execute(() -> {
            Component title = Component.literal(titlePrefix + " (Page " + newPage + "/" + TOTAL_PAGES + ")")
                    .withStyle(ChatFormatting.DARK_PURPLE);
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (syncId, inv, pl) -> new HatPickerMenu(syncId, inv, newPage, headItem, targetHand),
                    title));
        });
    }

    @Override
    public boolean stillValid(Player player) {
        // Always true: the menu never closes itself because of distance or anything else.
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-click moves nothing, because it returns an empty stack.
        return ItemStack.EMPTY;
    }
}
