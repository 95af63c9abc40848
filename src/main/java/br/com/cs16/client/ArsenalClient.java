/*
 * Client entry point that registers the gun item models, HUD overrides and muzzle particle and
 * adds reload and scope key mappings under one category. It also installs an end-of-tick handler
 * that swaps in the workshop screen, drains key presses and advances GunPresentation once per
 * tick.
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;
import br.com.cs16.ReloadPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.world.inventory.ChestMenu;

public final class ArsenalClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClassicMeshModel.register();
        GunHud.register();
        MuzzleParticle.register();
        KeyMapping.Category category = KeyMapping.Category.register(Arsenal.id("controls"));
        KeyMapping reload = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.cs16.reload",
                21, category));
        KeyMapping scope = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.cs16.scope",
                29, category));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Open the workshop screen in place of the chest screen when the open menu is a workshop.
            if (client.player != null && client.player.containerMenu instanceof ChestMenu menu
                    && !(client.gui.screen() instanceof WorkshopScreen)
                    && WorkshopScreen.isWorkshop(menu)) {
                client.gui.setScreen(new WorkshopScreen(menu));
            }
            // Draining every queued click lets several presses within one tick each send a reload;
            // presses made with a screen open or with no player are consumed and dropped.
            while (reload.consumeClick()) {
                if (client.player != null && client.gui.screen() == null
                        && ClientPlayNetworking.canSend(ReloadPayload.TYPE)) {
                    ClientPlayNetworking.send(ReloadPayload.INSTANCE);
                }
            }
            while (scope.consumeClick()) {
                if (client.player != null && client.gui.screen() == null) GunPresentation.toggleScope();
            }
            GunPresentation.tick();
        });
    }
}
