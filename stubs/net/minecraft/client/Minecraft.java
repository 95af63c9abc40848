// Stand-in for the game's Minecraft client: its player, level, options, gui, particles and tick.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public final Options options = new Options();
    public final Gui gui = new Gui(this);
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final DeltaTracker deltaTracker = new DeltaTracker();

    public static Minecraft getInstance() { return INSTANCE; }
    public DeltaTracker getDeltaTracker() { return deltaTracker; }
    /** Joins the server player's world: a client level and player that mirror it. */
    public void join(ServerPlayer server) {
        level = new ClientLevel((ServerLevel) server.level());
        player = new LocalPlayer(level, server);
        gameMode = new MultiPlayerGameMode(this);
        gui.setScreen(null);
    }
    /** One client tick: the open screen, the particles, then the end-of-tick listeners. */
    public void tick() {
        if (gui.screen() != null) gui.screen().tick();
        particleEngine.tick();
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }
}
