/*
 * Immutable stat block and workshop price for one weapon, with the whole arsenal kept in the
 * static ALL list, built row by row through the private helper w. WorkshopRecipe.weapon reads the
 * iron, wood, gold and diamonds components of a spec to price the weapon, and the remaining
 * components carry its firing numbers. In the table only the shotguns fire more than one pellet: 9
 * for m3 and 6 for xm1014.
 */
package br.com.cs16;

import java.util.List;

/** Stats and workshop cost of one weapon. */
public record WeaponSpec(
        String id,
        String caliber,
        int capacity,
        float damage,
        int interval,
        int reload,
        float spread,
        int pellets,
        int range,
        boolean automatic,
        String category,
        int iron,
        int wood,
        int gold,
        int diamonds
) {
    /**
     * Positional shortcut that keeps each table row short. Its parameter order must match the
     * record component order exactly, because neighbours share a type (capacity, interval and
     * reload are all int), so a swapped argument would still compile. In the glock18 row this
     * order gives capacity 20, damage 8, interval 3 and reload 44.
     */
    private static WeaponSpec w(String id, String caliber, int capacity, float damage, int interval,
                                int reload, float spread, int pellets, int range, boolean automatic,
                                String category, int iron, int wood, int gold, int diamonds) {
        return new WeaponSpec(id, caliber, capacity, damage, interval, reload, spread, pellets,
                range, automatic, category, iron, wood, gold, diamonds);
    }

    /** Every weapon of the arsenal. */
    public static final List<WeaponSpec> ALL = List.of(
            w("glock18", "9mm", 20, 8f, 3, 44, 1.10f, 1, 64, false, "pistol", 6, 2, 0, 0),
            w("usp", "45acp", 12, 10f, 4, 50, 0.80f, 1, 72, false, "pistol", 8, 2, 0, 0),
            w("p228", "357sig", 13, 11f, 4, 50, 1.00f, 1, 72, false, "pistol", 9, 2, 0, 0),
            w("deagle", "50ae", 7, 18f, 5, 48, 0.65f, 1, 88, false, "pistol", 12, 2, 0, 0),
            w("elite", "9mm", 30, 8f, 2, 76, 1.50f, 1, 64, false, "pistol", 14, 4, 0, 0),
            w("fiveseven", "57mm", 20, 7.5f, 3, 54, 0.70f, 1, 80, false, "pistol", 10, 2, 0, 0),
            w("m3", "12g", 8, 4f, 17, 60, 5.80f, 9, 32, false, "shotgun", 20, 4, 3, 0),
            w("xm1014", "12g", 7, 3.5f, 5, 64, 6.20f, 6, 30, true, "shotgun", 24, 4, 5, 0),
            w("mac10", "45acp", 30, 11f, 2, 62, 2.30f, 1, 56, true, "smg", 16, 2, 2, 0),
            w("tmp", "9mm", 30, 9f, 2, 44, 1.60f, 1, 56, true, "smg", 18, 2, 2, 0),
            w("mp5", "9mm", 30, 10f, 2, 52, 1.15f, 1, 64, true, "smg", 20, 2, 3, 0),
            w("ump45", "45acp", 25, 12f, 3, 70, 1.25f, 1, 64, true, "smg", 22, 2, 3, 0),
            w("p90", "57mm", 50, 9.5f, 2, 66, 1.45f, 1, 72, true, "smg", 24, 2, 5, 0),
            w("galil", "556", 35, 17f, 2, 52, 1.20f, 1, 100, true, "rifle", 24, 3, 0, 2),
            w("famas", "556", 25, 16.5f, 2, 66, 1.00f, 1, 100, true, "rifle", 24, 2, 0, 2),
            w("ak47", "762", 30, 22f, 2, 50, 1.50f, 1, 112, true, "rifle", 28, 4, 0, 3),
            w("m4a1", "556", 30, 18f, 2, 62, 0.85f, 1, 112, true, "rifle", 28, 2, 0, 3),
            w("aug", "556", 30, 18.5f, 2, 66, 0.75f, 1, 120, true, "rifle", 30, 2, 2, 4),
            w("sg552", "556", 30, 18f, 2, 60, 0.85f, 1, 120, true, "rifle", 30, 2, 2, 4),
            w("scout", "762", 10, 52f, 25, 40, 0.12f, 1, 160, false, "sniper", 26, 4, 0, 4),
            w("awp", "338", 10, 80f, 30, 74, 0.08f, 1, 192, false, "sniper", 36, 3, 4, 6),
            w("g3sg1", "762", 20, 48f, 6, 92, 0.45f, 1, 144, true, "sniper", 34, 4, 4, 5),
            w("sg550", "556", 30, 44f, 5, 60, 0.40f, 1, 144, true, "sniper", 34, 2, 4, 5),
            w("m249", "556", 100, 19f, 2, 94, 2.00f, 1, 112, true, "machinegun", 48, 3, 8, 5));

    /** Damage does not depend on distance. */
    public float damageAt(double distance) {
        // The argument is ignored and the range component is not consulted, so the awp returns 80
        // at any distance, including distances past its range of 192.
        return damage;
    }
}
