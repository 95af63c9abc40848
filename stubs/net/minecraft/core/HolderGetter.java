// Stand-in for the game's HolderGetter.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderGetter<T> { Holder<T> getOrThrow(ResourceKey<T> key); }
