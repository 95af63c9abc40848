// Stand-in for the game's ItemDisplayContext.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    /**
     * Lacks the game's left-hand, head and fixed contexts.
     */
    NONE("none"), THIRD_PERSON_RIGHT_HAND("thirdperson_righthand"), FIRST_PERSON_RIGHT_HAND("firstperson_righthand"), GUI("gui"), GROUND("ground");
    private final String name;
    ItemDisplayContext(String name) { this.name = name; }
    public String getSerializedName() { return name; }
}
