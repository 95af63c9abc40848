/*
 * A gun item that keeps its magazine, reload deadline and shot timing in the stack's custom data
 * under "rounds", "reload_end", "next_shot" and "last_shot". Using it in the main hand fires on
 * the server, or reloads when sneaking, and starts a long use so that onUseTick keeps firing
 * automatic weapons. reload only schedules a deadline; inventoryTick completes it by moving ammo
 * out of the inventory through WorkshopRecipe, or cancels it when the gun leaves the main hand,
 * and shows a status line every 5 ticks. fire traces each pellet, sums damage per target and
 * applies it once per entity. Players in creative mode spend neither rounds nor ammo.
 */
package br.com.cs16;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class GunItem extends Item {
	public final WeaponSpec spec;
	public GunItem(Properties properties, WeaponSpec spec) { super(properties); this.spec = spec; }
	/**
	 * Works on a copy, so writing to the returned tag does not change the stack. Every write goes
	 * through CustomData.update.
	 */
	private static CompoundTag data(ItemStack stack) { return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(); }
	/**
	 * A missing key reads as 0, and stored values are clamped to 0..capacity; for example, 35 with
	 * capacity 30 reads as 30.
	 */
	public int rounds(ItemStack stack) { return Math.clamp(data(stack).getIntOr("rounds", 0), 0, spec.capacity()); }
	private static void put(ItemStack stack, String key, long value) { CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putLong(key, value)); }
	/**
	 * Stores the amount without clamping. The reading overload clamps it.
	 */
	private void rounds(ItemStack stack, int amount) { CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt("rounds", amount)); }
	private static void message(Player player, Component text) {
		// The second argument sends the text to the action bar instead of chat. Nothing is sent to
		// a player that is not a ServerPlayer.
		if (player instanceof ServerPlayer server) server.sendSystemMessage(text, true);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Offhand use passes, so the offhand item can act instead.
		if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
		ItemStack stack = player.getItemInHand(hand);
		if (!level.isClientSide()) {
			// Sneaking reloads instead of firing. On the server it returns before startUsingItem,
			// so no held-fire loop follows.
			if (player.isShiftKeyDown()) {
				reload(stack, player);
				return InteractionResult.CONSUME;
			}
			fire(stack, player);
		}
		player.startUsingItem(hand);
		return InteractionResult.CONSUME;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// Duração longa para manter o uso contínuo ativo.
		return 72_000;
	}

	@Override
	public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.NONE; }

	@Override
	public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int tick) {
		// Armas automáticas continuam disparando enquanto o uso é mantido.
		if (!level.isClientSide() && entity instanceof Player player && spec.automatic()) fire(stack, player);
	}

	public void reload(ItemStack stack, Player player) {
		long now = player.level().getGameTime();
		// Does nothing while a reload is pending or the magazine is full. The ammo check is
		// skipped for players in creative mode.
		if (data(stack).getLongOr("reload_end", 0L) > 0 || rounds(stack) >= spec.capacity()) return;
		if (!player.getAbilities().instabuild && WorkshopRecipe.count(player, Arsenal.AMMO.get(spec.caliber())) == 0) {
			message(player, Component.translatable("message.cs16.no_ammo"));
			return;
		}
		// spec.reload() is in ticks. For example, with now at 1000 and a reload of 50, reload_end
		// becomes 1050.
		put(stack, "reload_end", now + spec.reload());
		message(player, Component.translatable("message.cs16.reloading"));
	}

	@Override
	public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
		if (!(owner instanceof Player player)) return;
		long end = data(stack).getLongOr("reload_end", 0L);
		if (end > 0) {
			// Switching away cancels the reload without taking any ammo. The check compares stack
			// identity.
			if (player.getMainHandItem() != stack) { put(stack, "reload_end", 0); return; }
			if (level.getGameTime() >= end) {
				int currentRounds = rounds(stack);
				// For example, with capacity 30, 12 rounds and 10 ammo in the inventory, need is
				// 18, taken is 10, 10 ammo are removed and the magazine holds 22. In creative mode
				// it fills to capacity.
				int need = spec.capacity() - currentRounds;
				int taken = player.getAbilities().instabuild ? need :
					Math.min(need, WorkshopRecipe.count(player, Arsenal.AMMO.get(spec.caliber())));
				if (!player.getAbilities().instabuild) WorkshopRecipe.remove(player, Arsenal.AMMO.get(spec.caliber()), taken);
				rounds(stack, currentRounds + taken);
				put(stack, "reload_end", 0);
			}
		}
		// Every 5 game ticks the held gun shows its upper-case id, then rounds / capacity, the
		// ammo count in the inventory and the ammo name.
		if (player.getMainHandItem() == stack && level.getGameTime() % 5 == 0) {
			message(player, Component.literal(spec.id().toUpperCase(java.util.Locale.ROOT) + "  ").withStyle(ChatFormatting.GOLD)
				.append(Component.literal(rounds(stack) + " / " + spec.capacity() + "  |  " +
					WorkshopRecipe.count(player, Arsenal.AMMO.get(spec.caliber())) + " ").withStyle(ChatFormatting.WHITE))
				.append(Component.translatable("item.cs16.ammo_" + spec.caliber()))
				.append(end > level.getGameTime() ? Component.translatable("message.cs16.reload_short") : Component.empty()));
		}
	}

	private void fire(ItemStack stack, Player player) {
		if (!(player.level() instanceof ServerLevel level) || player.isSpectator()) return;
		long now = level.getGameTime();
		CompoundTag nbt = data(stack);
		// A shot is blocked by a pending reload, by next_shot still ahead, or by the item cooldown
		// below.
		if (nbt.getLongOr("reload_end", 0L) > 0 || nbt.getLongOr("next_shot", 0L) > now) return;
		if (player.getCooldowns().isOnCooldown(stack)) return;
		// An empty magazine plays the dry-fire sound and sets a 10-tick lockout, so a held
		// automatic weapon does not repeat the click every tick.
		if (rounds(stack) == 0 && !player.getAbilities().instabuild) {
			put(stack, "next_shot", now + 10);
			level.playSound(null, player.blockPosition(), Arsenal.EMPTY, SoundSource.PLAYERS, 0.45f, 1f);
			message(player, Component.translatable("message.cs16.empty"));
			return;
		}
		if (!player.getAbilities().instabuild) rounds(stack, rounds(stack) - 1);
		// next_shot and the item cooldown both use spec.interval().
		put(stack, "next_shot", now + spec.interval());
		player.getCooldowns().addCooldown(stack, spec.interval());
		level.playSound(null, player.blockPosition(), Arsenal.GUN_SOUNDS.get(spec.id()),
			SoundSource.PLAYERS, 1f, 1f);
		Vec3 start = player.getEyePosition();
		put(stack, "last_shot", now);
		Vec3 direction = player.getLookAngle();
		Vec3 muzzlePos = muzzlePosition(player);
		level.sendParticles(Arsenal.MUZZLE_SPARK, muzzlePos.x, muzzlePos.y, muzzlePos.z, 1, 0, 0, 0, 0);
		level.sendParticles(Arsenal.MUZZLE_SMOKE, muzzlePos.x, muzzlePos.y, muzzlePos.z, 1, 0, 0, 0, 0);
		// Damage is summed per entity, so several pellets hitting one target become a single hurt
		// call.
		Map<LivingEntity, Float> hits = new HashMap<>();
		// Each pellet is turned from the look vector by its own random spread.
		for (int i = 0; i < spec.pellets(); i++) {
			Vec3 aim = spread(player, direction);
			Vec3 end = start.add(aim.scale(spec.range()));
			// The block hit limits the pellet. Entities are searched only in the box from the eye
			// to that point, widened by 0.5, and the nearest box intersection wins by squared
			// distance.
			BlockHitResult block = level.clip(new ClipContext(start, end,
				ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
			Vec3 limit = block.getLocation();
			double bestDistance = start.distanceToSqr(limit);
			LivingEntity target = null;
			Vec3 point = limit;
			for (LivingEntity candidate : level.getEntitiesOfClass(LivingEntity.class,
				new AABB(start, limit).inflate(0.5), e -> e != player && e.isAlive() && !e.isSpectator())) {
				// Players the shooter may not harm are skipped, so a target behind them can still
				// be hit.
				if (candidate instanceof Player other && !player.canHarmPlayer(other)) continue;
				var hit = candidate.getBoundingBox().inflate(0.025).clip(start, limit);
				if (hit.isPresent() && start.distanceToSqr(hit.get()) < bestDistance) {
					bestDistance = start.distanceToSqr(hit.get());
					target = candidate; point = hit.get();
				}
			}
			if (target != null) {
				// A hit in the top 22% of the box height doubles damage; for example, a height of
				// 1.8 gives a top band of 0.396 blocks. damageAt gets the true distance, the
				// square root of bestDistance.
				boolean headshot = point.y >= target.getBoundingBox().maxY - target.getBbHeight() * 0.22;
				hits.merge(target, spec.damageAt(Math.sqrt(bestDistance)) * (headshot ? 2f : 1f), Float::sum);
				level.sendParticles(ParticleTypes.CRIT, point.x, point.y, point.z,
					3, 0.06, 0.06, 0.06, 0.05);
			} else if (block.getType() != HitResult.Type.MISS) level.sendParticles(
				ParticleTypes.SMOKE, point.x, point.y, point.z, 2, 0.03, 0.03, 0.03, 0.01);
			// Only the first pellet draws a tracer, along its own line: one dust particle every 2.5
			// blocks, capped at 64 blocks.
			if (i == 0) {
				for (double d = 2.5; d < Math.min(start.distanceTo(point), 64); d += 2.5) {
					Vec3 p = start.add(aim.scale(d));
					level.sendParticles(new DustParticleOptions(0xE7C481, 0.08f),
						p.x, p.y, p.z, 1, 0, 0, 0, 0);
				}
			}
		}
		// Uses the cs16:bullet damage type from the registry, and getOrThrow fails if it is
		// absent. The player is both the direct and the causing entity.
		DamageSource source = new DamageSource(level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE)
			.getOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, Arsenal.id("bullet"))), player, player);
		// Invulnerability is reset first, so a hit from an earlier shot does not block this one.
		hits.forEach((entity, amount) -> { entity.setInvulnerableTime(0); entity.hurtServer(level, source, amount); });
	}

	/**
	 * Turns the look vector by a random angle of up to spec.spread() degrees, around it in a random
	 * direction, from the player's random source.
	 */
	private Vec3 spread(Player player, Vec3 look) {
		// The tilt angle is uniform in [0, spread) degrees and the turn is uniform around the look
		// vector. A spread of 0 returns the look vector unchanged.
		double angle = Math.toRadians(spec.spread() * player.getRandom().nextFloat());
		double turn = 2 * Math.PI * player.getRandom().nextFloat();
		double yaw = Math.toRadians(player.getYRot());
		// The axes come from yaw, so right stays horizontal and up is perpendicular to both right
		// and look.
		Vec3 right = new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw));
		Vec3 up = right.cross(look).normalize();
		return look.scale(Math.cos(angle)).add(right.scale(Math.sin(angle) * Math.cos(turn)))
			.add(up.scale(Math.sin(angle) * Math.sin(turn)));
	}

	public Vec3 muzzlePosition(Player player) {
		Vec3 forward = player.getLookAngle();
		double yaw = Math.toRadians(player.getYRot());
		// Unit vector to the player's right at this yaw; with forward it gives an upward axis for
		// offsetting the muzzle.
		Vec3 right = new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw));
		Vec3 up = right.cross(forward).normalize();
		// Pistols sit closer and nearer the centre: 0.65 forward and 0.16 right, against 0.95 and
		// 0.20 for other guns. Both drop 0.12 along the up axis.
		boolean pistol = spec.category().equals("pistol");
		return player.getEyePosition()
			.add(forward.scale(pistol ? 0.65 : 0.95))
			.add(right.scale(pistol ? 0.16 : 0.20))
			.add(up.scale(-0.12));
	}

	@Override public boolean isBarVisible(ItemStack stack) { return true; }
	/**
	 * Scales to 13 pixels; for example, 7 of 30 rounds gives round(3.03) = 3.
	 */
	@Override public int getBarWidth(ItemStack stack) { return Math.round(13f * rounds(stack) / spec.capacity()); }
	/**
	 * The bar switches colour when the magazine is empty.
	 */
	@Override public int getBarColor(ItemStack stack) { return rounds(stack) == 0 ? 0xE34E4E : 0xDDB36D; }
	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
			Consumer<Component> text, TooltipFlag tooltipFlag) {
		text.accept(Component.translatable("item.cs16.ammo_" + spec.caliber()).withStyle(ChatFormatting.GOLD));
		text.accept(Component.translatable("tooltip.cs16.damage", spec.damage(), spec.pellets(), spec.range()).withStyle(ChatFormatting.GRAY));
		// Reload ticks are shown as seconds; for example, 50 ticks shows 2.5.
		text.accept(Component.translatable("tooltip.cs16.mag", rounds(stack), spec.capacity(), spec.reload() / 20f).withStyle(ChatFormatting.GRAY));
		text.accept(Component.translatable(spec.automatic() ? "tooltip.cs16.auto" : "tooltip.cs16.semi").withStyle(ChatFormatting.DARK_GRAY));
		text.accept(Component.translatable("tooltip.cs16.controls").withStyle(ChatFormatting.YELLOW));
	}
}
