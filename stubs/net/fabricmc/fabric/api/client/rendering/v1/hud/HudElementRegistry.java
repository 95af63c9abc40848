// Stand-in for Fabric API's HudElementRegistry: the HUD elements in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.Gui;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    /**
     * Only the crosshair is preset; Fabric's registry holds every vanilla HUD layer.
     */
    public static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>(Map.of(VanillaHudElements.CROSSHAIR, Gui::extractCrosshair));

    public static void replaceElement(Identifier id, Function<HudElement, HudElement> replacer) { ELEMENTS.computeIfPresent(id, (key, old) -> replacer.apply(old)); }
    public static void attachElementAfter(Identifier before, Identifier id, HudElement element) {
        Map<Identifier, HudElement> order = new LinkedHashMap<>(ELEMENTS);
        ELEMENTS.clear();
        order.forEach((key, value) -> {
            ELEMENTS.put(key, value);
            if (key.equals(before)) ELEMENTS.put(id, element);
        });
    }
}
