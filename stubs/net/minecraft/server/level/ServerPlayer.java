// Stand-in for the game's ServerPlayer: keeps its messages, opens menus and ticks its inventory.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public final List<Component> actionBar = new ArrayList<>(), chat = new ArrayList<>();
    /** The client's player, which sees the same inventory and menu. */
    public Player client;
    private int containerCounter;

    public ServerPlayer(ServerLevel level) { super(level); }
    public void sendSystemMessage(Component text, boolean overlay) { (overlay ? actionBar : chat).add(text); }
    /** Builds the menu and opens it on both sides. */
    public void openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(++containerCounter, inventory, this);
        if (client != null) client.containerMenu = containerMenu;
    }
    @Override public void closeContainer() {
        // Null here; the game falls back to the player's own inventory menu.
        containerMenu = null;
        if (client != null) client.containerMenu = null;
    }
    /** Each tick: every stack's inventory tick, the held use, and a menu that is no longer valid closes. */
    @Override public void tick() {
        for (int slot = 0; slot < 41; slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) stack.getItem().inventoryTick(stack, (ServerLevel) level, this,
                slot == inventory.selected ? EquipmentSlot.MAINHAND : slot == 40 ? EquipmentSlot.OFFHAND : null);
        }
        super.tick();
        if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
    }
}
