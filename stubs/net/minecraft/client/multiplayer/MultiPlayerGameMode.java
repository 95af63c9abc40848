// Stand-in for the game's MultiPlayerGameMode: a menu button click reaches the server's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer server = minecraft.player.server;
        // Runs on the server menu directly, with no packet.
        if (server.containerMenu != null && server.containerMenu.containerId == containerId) server.containerMenu.clickMenuButton(server, buttonId);
    }
}
