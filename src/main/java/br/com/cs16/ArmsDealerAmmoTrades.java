/*
 * Forces every arms dealer trade whose result is an ammo item to give a stack of 64. A server-side
 * entity-use hook runs the check each time a player interacts with a villager, and it always
 * passes, so normal trading still opens.
 */
package br.com.cs16;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.ItemStack;

/**
 * Garante munição sempre em pilhas de 64. Validado ao interagir com o vendedor,
 * corrigindo também ofertas já salvas.
 */
public final class ArmsDealerAmmoTrades {
	private static final ResourceKey<VillagerProfession> PROFESSION =
		ResourceKey.create(Registries.VILLAGER_PROFESSION, Arsenal.id("arms_dealer"));

	public static void register() {
		UseEntityCallback.EVENT.register((player, world, hand, entity, hit) -> {
			// Skipped on the client, so only the server's copy of the offers is changed.
			if (!world.isClientSide() && entity instanceof Villager villager) updateSavedOffers(villager);
			return InteractionResult.PASS;
		});
	}

	public static void updateSavedOffers(Villager villager) {
		if (!villager.getVillagerData().profession().is(PROFESSION)) return;
		for (var offer : villager.getOffers()) {
			ItemStack result = offer.getResult();
			// The result stack is changed in place. Items are matched against the values of
			// Arsenal.AMMO, which are filled before this hook is installed.
			if (Arsenal.AMMO.containsValue(result.getItem()) && result.getCount() != 64) result.setCount(64);
		}
	}
}
