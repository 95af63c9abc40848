/*
 * Replaces the chest view of a workshop container with a recipe picker on a 388 by 228 panel. A
 * six-row chest menu counts as a workshop when slot 53, its last, holds an item flagged
 * cs16_workshop. The player filters the recipe grid, picks a cell and compares materials held with
 * those needed; crafting sends a menu button click of 1000 plus the recipe index, so the craft
 * itself is done by the server's menu. tick() keeps the craft button current and drops the screen
 * once the player's open menu is no longer this one.
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;
import br.com.cs16.WorkshopRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

public final class WorkshopScreen extends Screen implements MenuAccess<ChestMenu> {
    private final ChestMenu menu;
    /**
     * selected indexes Arsenal.RECIPES; filter is 0 for all, 1 for the first 24 recipes, 2 for the
     * rest; visible holds the recipe indices the grid shows, in order.
     */
    private int left, top, selected, filter;
    private Button craft;
    private List<Integer> visible = new ArrayList<>();

    public WorkshopScreen(ChestMenu menu) {
        super(Component.translatable("menu.cs16.title"));
        this.menu = menu;
    }

    public static boolean isWorkshop(ChestMenu menu) {
        return menu.getRowCount() == 6 && menu.getContainer().getItem(53)
            .getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
            .getBooleanOr("cs16_workshop", false);
    }

    @Override
    protected void init() {
        left = (width - 388) / 2;
        top = (height - 228) / 2;
        // Three filter buttons, 58 wide at 60 pixel steps; each sets the filter and rebuilds the
        // grid.
        for (int i = 0; i < 3; i++) {
            final int mode = i;
            addRenderableWidget(Button.builder(Component.translatable("menu.cs16.filter" + i),
                button -> {
                    filter = mode;
                    refresh();
                }).bounds(left + 12 + i * 60, top + 29, 58, 18).build());
        }
        craft = addRenderableWidget(Button.builder(Component.translatable("menu.cs16.craft"),
            button -> {
                // The button id carries the recipe: recipe 5 is sent as 1005.
                if (minecraft.gameMode != null)
                    minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 1000 + selected);
            }).bounds(left + 214, top + 186, 160, 22).build());
        addRenderableWidget(Button.builder(Component.literal("×"), button -> onClose())
            .bounds(left + 366, top + 7, 15, 15).build());
        refresh();
    }

    private void refresh() {
        visible.clear();
        for (int i = 0; i < Arsenal.RECIPES.size(); i++)
            if (filter == 0 || i < 24 == (filter == 1)) visible.add(i);
        // A selection hidden by the filter moves to the first visible recipe, so the details panel
        // matches the grid.
        if (!visible.contains(selected)) selected = visible.getFirst();
    }

    @Override public void tick() {
        // Leaves the screen once the player is gone or the open menu has changed or closed.
        if (minecraft.player == null || minecraft.player.containerMenu != menu) {
            minecraft.gui.setScreen(null);
            return;
        }
        WorkshopRecipe recipe = Arsenal.RECIPES.get(selected);
        // Craft is enabled only with enough materials and room for the output.
        craft.active = recipe.canCraft(minecraft.player) && recipe.hasSpace(minecraft.player);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(0, 0, width, height, 0xA8000000);
        graphics.fill(left, top, left + 388, top + 228, 0xFF141B21);
        graphics.outline(left, top, 388, 228, 0xFF806C45);
        graphics.text(font, "CS16 / ARSENAL", left + 12, top + 11, 0xFFDFBC78, false);
        graphics.fill(left + 202, top + 29, left + 203, top + 211, 0xFF3C4246);
        for (int n = 0; n < visible.size(); n++) {
            int recipeIndex = visible.get(n);
            // Cells of 28 by 24 sit in 6 columns at 30 by 26 steps: visible entry n = 7 is column
            // 1, row 1, at left + 42, top + 79.
            int cellX = left + 12 + n % 6 * 30, cellY = top + 53 + n / 6 * 26;
            WorkshopRecipe recipe = Arsenal.RECIPES.get(recipeIndex);
            boolean hover = mouseX >= cellX && mouseX < cellX + 28 && mouseY >= cellY && mouseY < cellY + 24;
            graphics.fill(cellX, cellY, cellX + 28, cellY + 24,
                recipeIndex == selected ? 0xFF65583D : hover ? 0xFF38434B : 0xFF232D35);
            graphics.outline(cellX, cellY, 28, 24,
                recipeIndex == selected ? 0xFFDFBC78 : 0xFF38434B);
            graphics.item(new ItemStack(recipe.output()), cellX + 6, cellY + 3);
            if (recipe.amount() > 1)
                graphics.text(font, recipe.amount() + "", cellX + 17, cellY + 15, 0xFFF0E2C0, false);
            if (hover)
                graphics.setTooltipForNextFrame(font,
                    Component.translatable(recipe.output().getDescriptionId()), mouseX, mouseY);
        }
        WorkshopRecipe recipe = Arsenal.RECIPES.get(selected);
        int rx = left + 214, ry = top + 56;
        graphics.text(font, Component.translatable(recipe.output().getDescriptionId()), rx, ry, 0xFFDFBC78, false);
        ry += 17;
        graphics.text(font, Component.translatable("menu.cs16.output", recipe.amount()), rx, ry, 0xFFB7C2C9, false);
        ry += 20;
        graphics.text(font, Component.translatable("menu.cs16.materials"), rx, ry, 0xFFF0EEE8, false);
        ry += 16;
        if (minecraft.player != null) {
            // needed and items are parallel arrays, and m also picks the material.cs16.short
            // label; materials needing zero are skipped.
            int[] needed = { recipe.iron(), recipe.wood(), recipe.gold(), recipe.diamonds(), recipe.gunpowder() };
            Item[] items = { Items.IRON_INGOT, Items.OAK_PLANKS, Items.GOLD_INGOT, Items.DIAMOND, Items.GUNPOWDER };
            for (int m = 0; m < needed.length; m++) {
                if (needed[m] <= 0) continue;
                // Wood is counted with the planks helper, not by the oak plank item shown as its
                // icon.
                int have = m == 1 ? WorkshopRecipe.planks(minecraft.player) : WorkshopRecipe.count(minecraft.player, items[m]);
                graphics.item(new ItemStack(items[m]), rx, ry - 4);
                graphics.text(font, Component.translatable("material.cs16.short" + m), rx + 21, ry, 0xFFB7C2C9, false);
                graphics.text(font, have + " / " + needed[m], rx + 114, ry,
                    have >= needed[m] ? 0xFF8ECF9D : 0xFFEE9292, false);
                ry += 18;
            }
            // Status reads ready with materials and room, full with materials but no room, need
            // otherwise; green only when both checks pass.
            graphics.text(font, Component.translatable(recipe.canCraft(minecraft.player)
                ? recipe.hasSpace(minecraft.player) ? "menu.cs16.ready" : "menu.cs16.full" : "menu.cs16.need"),
                left + 214, top + 173, recipe.canCraft(minecraft.player) && recipe.hasSpace(minecraft.player)
                    ? 0xFF8ECF9D : 0xFFEE9292, false);
        }
        graphics.text(font, Component.translatable("menu.cs16.stock"), left + 12, top + 213, 0xFF82939D, false);
        // Widgets are drawn after the panel so the buttons sit on top of it.
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The left mouse button selects a cell; other clicks go on to the widgets.
        if (event.button() == 0) {
            for (int n = 0; n < visible.size(); n++) {
                int cellX = left + 12 + n % 6 * 30, cellY = top + 53 + n / 6 * 26;
                if (event.x() >= cellX && event.x() < cellX + 28 && event.y() >= cellY && event.y() < cellY + 24) {
                    // Calling tick() updates the craft button for the new recipe at once instead
                    // of on the next tick.
                    selected = visible.get(n);
                    tick();
                    return true;
                }
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override public ChestMenu getMenu() { return menu; }
    @Override public boolean isPauseScreen() { return false; }
    @Override public boolean isInGameUi() { return true; }
    /**
     * Closing goes through the player's container close, so the menu is closed too and not just
     * this screen.
     */
    @Override public void onClose() { if (minecraft.player != null) minecraft.player.closeContainer(); }
}
