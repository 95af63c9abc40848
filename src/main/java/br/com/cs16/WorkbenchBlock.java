/*
 * Defines a table-shaped block that opens a six-row, chest-style workshop menu on the server when
 * it is used, with or without an item in hand. Each time the menu opens it gets a fresh 54-slot
 * container holding blank iron-bar fillers, one offer per entry of Arsenal.RECIPES, a help book
 * and a flagged paper marker. Slot clicks and shift-clicks do nothing. A craft arrives as a menu
 * button id of 1000 plus the recipe index, which clickMenuButton checks before passing the work to
 * WorkshopRecipe.craft.
 */
package br.com.cs16;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class WorkbenchBlock extends Block {
    public WorkbenchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Outline built once from boxes measured in sixteenths of a block: a full-width top between
     * heights 11 and 13.28, four 2×2 legs up to 11, a front panel, a low frame, and two small
     * pieces on the top. optimize merges them into one shape.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(0, 11, 0, 16, 13.28, 16),
            Block.box(1, 0, 1, 3, 11, 3),
            Block.box(13, 0, 1, 15, 11, 3),
            Block.box(1, 0, 13, 3, 11, 15),
            Block.box(13, 0, 13, 15, 11, 15),
            Block.box(3, 5, 1.5, 13, 10.8, 6),
            Block.box(1, 2, 12, 15, 3.4, 14),
            Block.box(1, 2, 1, 3, 3.4, 14),
            Block.box(13, 2, 1, 15, 3.4, 14),
            Block.box(12, 13, 9, 15, 15.5, 13),
            Block.box(12.5, 13, 13, 14.5, 14.1, 15.5)
    ).optimize();

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos position,
                                  CollisionContext context) {
        return SHAPE;
    }

    /**
     * An empty occlusion shape keeps the partly open model from hiding the faces of neighbouring
     * blocks.
     */
    @Override
    protected VoxelShape getOcclusionShape(BlockState state) {
        return Shapes.empty();
    }

    private InteractionResult open(Level level, BlockPos position, Player player) {
        // Only the server opens the menu, but the client still returns SUCCESS, so the click
        // counts as handled on that side too.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(new SimpleMenuProvider(
                    (id, inventory, ignored) -> new WorkshopMenu(id, inventory, position),
                    Component.translatable("menu.cs16.title")));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos position,
                                               Player player, BlockHitResult hitResult) {
        return open(level, position, player);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
                                          BlockPos position, Player player,
                                          InteractionHand hand, BlockHitResult hitResult) {
        // Using a held item on the block also just opens the menu, so the item itself is never
        // used on the workbench.
        return open(level, position, player);
    }

    /** Chest-style menu listing the recipes; crafting is triggered through menu button ids. */
    public static final class WorkshopMenu extends ChestMenu {
        private final BlockPos position;

        WorkshopMenu(int id, Inventory inventory, BlockPos position) {
            // Six rows match the 54-slot container, which is new for every opening, so nothing
            // placed in it outlives the menu.
            super(MenuType.GENERIC_9x6, id, inventory, new SimpleContainer(54), 6);
            this.position = position.immutable();
            for (int slot = 0; slot < 54; slot++) {
                ItemStack separator = new ItemStack(Items.IRON_BARS);
                separator.set(DataComponents.CUSTOM_NAME, Component.literal(" "));
                getContainer().setItem(slot, separator);
            }

            for (int index = 0; index < Arsenal.RECIPES.size(); index++) {
                WorkshopRecipe recipe = Arsenal.RECIPES.get(index);
                ItemStack offer = new ItemStack(recipe.output(), recipe.amount());
                offer.set(DataComponents.LORE, new ItemLore(recipe.lore()));
                getContainer().setItem(slotFor(index), offer);
            }

            ItemStack help = new ItemStack(Items.BOOK);
            help.set(DataComponents.CUSTOM_NAME, Component.translatable("menu.cs16.help"));
            help.set(DataComponents.LORE, new ItemLore(List.of(
                    Component.translatable("menu.cs16.inventory"),
                    Component.translatable("tooltip.cs16.controls"))));
            // Slot 49 is the middle of the bottom row (5 × 9 + 4). The book and marker are set
            // after the offers, so they hold slots 49 and 53 whatever recipe index maps there.
            getContainer().setItem(49, help);
            ItemStack marker = new ItemStack(Items.PAPER);
            CustomData.update(DataComponents.CUSTOM_DATA, marker,
                    tag -> tag.putBoolean("cs16_workshop", true));
            getContainer().setItem(53, marker);
        }

        private static int slotFor(int recipeIndex) {
            // Recipes 0 to 23 fill slots 0 to 23, and later recipes move three slots ahead, so
            // slots 24 to 26 keep their filler; index 24 lands in slot 27.
            return recipeIndex < 24 ? recipeIndex : recipeIndex + 3;
        }

        @Override
        public boolean stillValid(Player player) {
            // A squared distance to the block centre of at most 64 means a reach of 8 blocks.
            return player.level().getBlockState(position).is(Arsenal.WORKBENCH)
                    && player.distanceToSqr(position.getX() + 0.5, position.getY() + 0.5,
                    position.getZ() + 0.5) <= 64;
        }

        @Override
        public void clicked(int slot, int button, ContainerInput input, Player player) {
            // Slot clicks are ignored; crafting goes through clickMenuButton.
        }

        @Override
        public boolean clickMenuButton(Player player, int id) {
            // Button ids start at 1000, so id 1003 selects recipe 3. Any id below 1000 gives a
            // negative index, which the check below rejects.
            int index = id - 1000;
            // A craft is refused once the menu is no longer valid, for spectators, and while the
            // cursor holds a stack.
            if (!stillValid(player) || player.isSpectator() || !getCarried().isEmpty()
                    || index < 0 || index >= Arsenal.RECIPES.size()) {
                return false;
            }
            boolean crafted = Arsenal.RECIPES.get(index).craft(player);
            // The message goes to the action bar because the second argument is true.
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.sendSystemMessage(Component.translatable(crafted
                        ? "menu.cs16.made" : "menu.cs16.missing"), true);
            }
            // Sends the changed inventory slots to the client straight away.
            broadcastChanges();
            return crafted;
        }

        @Override
        public ItemStack quickMoveStack(Player player, int slot) {
            // Returning EMPTY makes shift-click move nothing.
            return ItemStack.EMPTY;
        }
    }
}
