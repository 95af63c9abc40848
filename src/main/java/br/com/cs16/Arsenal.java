/*
 * Mod entry point that registers the mod's content at startup: sounds, the reload network packet,
 * nine ammo items, one gun item per WeaponSpec entry, the workbench block and its item, the arms
 * dealer point of interest and villager profession, and creative tab entries. Registration fills
 * the shared static maps AMMO, GUNS and GUN_SOUNDS and the RECIPES list, which GunItem and
 * ArmsDealerAmmoTrades read later, so they are empty until onInitialize runs. Within onInitialize
 * the workbench is registered before the point of interest that names it, and the trade hook is
 * installed last.
 */
package br.com.cs16;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.world.poi.PoiHelper;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Arsenal implements ModInitializer {
	public static final String MOD = "cs16";
	/**
	 * Insertion order is kept, so calibers and guns reach the creative tab and the recipe list in
	 * the order they were registered.
	 */
	public static final Map<String, Item> AMMO = new LinkedHashMap<>();
	public static final Map<String, GunItem> GUNS = new LinkedHashMap<>();
	public static final List<WorkshopRecipe> RECIPES = new ArrayList<>();
	/**
	 * Null until onInitialize assigns it.
	 */
	public static Block WORKBENCH;
	/**
	 * Particle types are registered when the class is loaded, unlike the sounds, which wait for
	 * onInitialize.
	 */
	public static final SimpleParticleType MUZZLE_SPARK =
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("muzzle_spark"), FabricParticleTypes.simple());
	public static final SimpleParticleType MUZZLE_SMOKE =
		Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("muzzle_smoke"), FabricParticleTypes.simple());
	/**
	 * Maps a weapon spec id to its firing sound. A value is null when weapon_sounds.json names a
	 * sound that is not a key of classic_sounds.json.
	 */
	public static final Map<String, SoundEvent> GUN_SOUNDS = new HashMap<>();
	public static SoundEvent SHOT;
	public static SoundEvent HEAVY;
	public static SoundEvent SHOTGUN;
	public static SoundEvent RELOAD;
	/**
	 * EMPTY first gets the generic "empty" sound and is then overwritten with the manifest's
	 * classic.dryfire_pistol entry.
	 */
	public static SoundEvent EMPTY;

	/**
	 * For example, id("ammo_9mm") gives cs16:ammo_9mm.
	 */
	public static Identifier id(String path) { return Identifier.fromNamespaceAndPath(MOD, path); }
	/**
	 * Sets the item's registry key on its properties before the item is built. Callers pass the
	 * same name they register the item under.
	 */
	public static Item.Properties properties(String name) {
		return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name)));
	}
	/**
	 * The sound event's id and its sound name are the same identifier. Its hearing range follows
	 * the volume it is played at.
	 */
	private static SoundEvent sound(String name) {
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id(name),
			SoundEvent.createVariableRangeEvent(id(name)));
	}

	@Override
	public void onInitialize() {
		SHOT = sound("shot");
		HEAVY = sound("heavy");
		SHOTGUN = sound("shotgun");
		RELOAD = sound("reload");
		EMPTY = sound("empty");
		// Each key of classic_sounds.json becomes a registered sound event. weapon_sounds.json
		// then maps each weapon id to one of those keys.
		try (var input = Arsenal.class.getResourceAsStream("/assets/cs16/classic_sounds.json")) {
			var manifest = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
			var registered = new HashMap<String, SoundEvent>();
			for (String name : manifest.keySet()) registered.put(name, sound(name));
			try (var weaponInput = Arsenal.class.getResourceAsStream("/assets/cs16/weapon_sounds.json")) {
				var weaponSounds = JsonParser.parseReader(new InputStreamReader(weaponInput, StandardCharsets.UTF_8)).getAsJsonObject();
				weaponSounds.entrySet().forEach(entry -> GUN_SOUNDS.put(entry.getKey(), registered.get(entry.getValue().getAsString())));
			}
			EMPTY = registered.get("classic.dryfire_pistol");
		} catch (IOException e) {
			// An I/O failure while reading the manifests aborts mod initialization.
			throw new IllegalStateException("Missing original CS sound manifest", e);
		}
		// The payload type must be registered for serverbound play before a receiver is bound to
		// it.
		PayloadTypeRegistry.serverboundPlay().register(ReloadPayload.TYPE, ReloadPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(ReloadPayload.TYPE, (payload, context) -> {
			ServerPlayer player = context.player();
			ItemStack stack = player.getMainHandItem();
			// Reloads only when the main-hand item is a gun and the player is not a spectator.
			// Nothing is read from the payload.
			if (!player.isSpectator() && stack.getItem() instanceof GunItem gun) gun.reload(stack, player);
		});
		// Each caliber becomes the item cs16:ammo_<caliber>; for example, "12g" gives
		// cs16:ammo_12g. GunItem finds ammo by the same key through spec.caliber().
		for (String caliber : List.of("9mm", "45acp", "357sig", "50ae", "57mm", "12g", "556", "762", "338")) {
			AMMO.put(caliber, Registry.register(BuiltInRegistries.ITEM, id("ammo_" + caliber),
				new Item(properties("ammo_" + caliber))));
		}
		for (WeaponSpec spec : WeaponSpec.ALL) {
			// Guns stack to 1, so each stack carries its own magazine data.
			GunItem gun = new GunItem(properties(spec.id()).stacksTo(1), spec);
			Registry.register(BuiltInRegistries.ITEM, id(spec.id()), gun);
			GUNS.put(spec.id(), gun);
			RECIPES.add(WorkshopRecipe.weapon(gun));
		}
		// Ammo recipes follow all gun recipes, in caliber order.
		for (String caliber : AMMO.keySet()) RECIPES.add(WorkshopRecipe.ammunition(caliber));
		WORKBENCH = Registry.register(BuiltInRegistries.BLOCK, id("weapon_workbench"),
			new WorkbenchBlock(BlockBehaviour.Properties.of()
				.setId(ResourceKey.create(Registries.BLOCK, id("weapon_workbench")))
				.noOcclusion().strength(3).sound(SoundType.METAL)));
		Registry.register(BuiltInRegistries.ITEM, id("weapon_workbench"),
			new BlockItem(WORKBENCH, properties("weapon_workbench").useBlockDescriptionPrefix()));

		ResourceKey<PoiType> dealerPoi = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, id("arms_dealer"));
		// The point of interest is the workbench block, with one ticket and a valid range of 1.
		PoiHelper.register(dealerPoi.identifier(), 1, 1, WORKBENCH);
		Int2ObjectOpenHashMap tradeSets = new Int2ObjectOpenHashMap();
		// Trade-set keys for levels 1 to 5, for example level 3 gives cs16:arms_dealer/level_3.
		for (int level = 1; level <= 5; level++) tradeSets.put(level, ResourceKey.create(Registries.TRADE_SET, id("arms_dealer/level_" + level)));
		Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, id("arms_dealer"),
			new VillagerProfession(Component.translatable("entity.minecraft.villager.cs16.arms_dealer"),
				holder -> holder.is(dealerPoi), holder -> holder.is(dealerPoi), ImmutableSet.of(), ImmutableSet.of(),
				SoundEvents.VILLAGER_WORK_WEAPONSMITH, tradeSets));

		// Adds guns, then ammo, then the workbench to the vanilla combat tab.
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
			Identifier.fromNamespaceAndPath("minecraft", "combat"))).register(output -> {
			GUNS.values().forEach(output::accept);
			AMMO.values().forEach(output::accept);
			output.accept(WORKBENCH);
		});
		// Installed after AMMO is filled, since the hook checks trade results against it.
		ArmsDealerAmmoTrades.register();
		System.out.println("[CS16] 24 armas, 9 calibres, bancada e vendedor registrados.");
	}
}
