// Stand-in for the game's LocalPlayer: the client's player, sharing the server player's inventory and menu.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level);
        this.server = server;
        // Shares the server's inventory object; in the game each side keeps its own, synced by
        // packets.
        inventory = server.getInventory();
        containerMenu = server.containerMenu;
        server.client = this;
    }
    @Override public void closeContainer() { server.closeContainer(); }
}
