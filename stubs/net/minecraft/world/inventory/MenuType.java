// Stand-in for the game's MenuType.
package net.minecraft.world.inventory;

public record MenuType<T>(String name) {
    public static final MenuType<ChestMenu> GENERIC_9x6 = new MenuType<>("generic_9x6");
}
