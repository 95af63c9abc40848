// Stand-in for the game's TagKey, holding its member values.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location, Set<T> members) {}
