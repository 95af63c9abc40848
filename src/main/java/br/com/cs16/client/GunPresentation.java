/*
 * Drives the client-side look of the gun in the main hand: zoom level and field of view, decaying
 * recoil kick, which viewmodel animation plays and its timed sound cues. All state is static and
 * shared by the methods. tick() has to run regularly: it reads the stack's last_shot and
 * reload_end custom data, notices gun or slot switches and new shots, and fires sound cues.
 * sample() turns that state, with a wall clock and game time, into a sequence name and fractional
 * frame, while fov(), kick(), sideKick() and scoped() read the same state for the camera.
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;
import br.com.cs16.GunItem;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.component.CustomData;

public final class GunPresentation {
    public record Sample(String action, float frame) {}
    private static GunItem held;
    /**
     * shotStamp is the last last_shot value seen; drawTime and shotTime are millisecond marks from
     * now(), with shotTime 0 meaning no shot since the last draw; reloadEnd mirrors reload_end and
     * is compared against game ticks.
     */
    private static long shotStamp, reloadEnd, drawTime, shotTime;
    /**
     * lastCueFrame is the frame reached in cueAction at the previous tick, so each sound cue fires
     * once as frames pass it; -1 lets a cue on frame 0 fire.
     */
    private static float kick, side, lastCueFrame = -1;
    private static String cueAction = "";
    /**
     * zoom is 0 unscoped or 1 and 2 for scope levels; shotCounter parity picks shoot or shoot_alt;
     * slot is the hotbar slot the held gun was last seen in.
     */
    private static int zoom, shotCounter, slot;
    /**
     * Millisecond mark before which scoped() reports false, so a bolt-action scope drops briefly
     * after a shot.
     */
    private static double scopeResume;
    private static double seconds() { return System.nanoTime() / 1e9; }
    /**
     * now() returns milliseconds and seconds() seconds, both from the monotonic nano clock.
     */
    private static double now() { return System.nanoTime() / 1e6; }

    public static boolean holding() {
        var client = Minecraft.getInstance();
        return client.player != null && client.player.getMainHandItem().getItem() instanceof GunItem;
    }
    /**
     * True only when a zoom level is set, any post-shot delay has passed, a gun is held, the
     * camera is first person and no screen is open.
     */
    public static boolean scoped() {
        var client = Minecraft.getInstance();
        return zoom > 0 && now() >= scopeResume && holding()
            && client.options.getCameraType().isFirstPerson() && client.gui.screen() == null;
    }
    public static float fov() {
        // Level 2 uses 10 for the awp and 15 otherwise; any other level uses 40 for snipers and 55
        // for the rest.
        float base = zoom == 2 ? held != null && held.spec.id().equals("awp") ? 10 : 15
            : held != null && held.spec.category().equals("sniper") ? 40 : 55;
        // Scales the tangent of the half-angle by 0.75 instead of the angle itself, so the zoom
        // stays correct in perspective; a base of 55 gives about 43 degrees.
        return (float) Math.toDegrees(2 * Math.atan(Math.tan(Math.toRadians(base) / 2) * 0.75));
    }
    /**
     * Recoil decays exponentially with a 150 ms time constant: a kick of 2 is about 0.74 after 150
     * ms and 0.27 after 300 ms.
     */
    public static float kick() { return kick * (float) Math.exp(-Math.max(0, now() - shotTime) / 150.0); }
    public static float sideKick() { return side * kick() * 0.004f; }
    /**
     * Ignored while reloading and for guns other than snipers, aug and sg552; snipers cycle 0, 1,
     * 2, 0 and those two rifles 0, 1, 0. Zeroing scopeResume lets a manual toggle cancel the
     * post-shot delay.
     */
    public static void toggleScope() {
        if (held == null || reloadEnd > 0) return;
        boolean sniper = held.spec.category().equals("sniper");
        if (!sniper && !held.spec.id().equals("aug") && !held.spec.id().equals("sg552")) return;
        scopeResume = 0;
        zoom = (zoom + 1) % (sniper ? 3 : 2);
        play(Arsenal.id("classic.zoom"), 0.65f);
    }

    public static void tick() {
        var client = Minecraft.getInstance();
        // Without a gun in hand, held, zoom and reloadEnd are cleared, so the next gun counts as a
        // fresh draw.
        if (client.player == null || !(client.player.getMainHandItem().getItem() instanceof GunItem gun)) {
            held = null; zoom = 0; reloadEnd = 0; return;
        }
        CompoundTag tag = client.player.getMainHandItem()
            .getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        long lastShot = tag.getLongOr("last_shot", 0);
        // Switching to a different gun or hotbar slot resets the draw timer and adopts the stack's
        // last shot as already seen, so the draw never plays a shot.
        int selected = client.player.getInventory().getSelectedSlot();
        if (held != gun || slot != selected) {
            held = gun; slot = selected; drawTime = (long) now(); shotStamp = lastShot;
            shotTime = 0; kick = 0; zoom = 0; cueAction = "";
        }
        // A new nonzero last_shot is a shot. The old kick is read through kick() before shotTime
        // moves, so decay runs from the earlier shot and rapid fire stacks: two pistol shots 150
        // ms apart give about 0.37 + 1.0 = 1.37, capped at 4.
        if (lastShot != shotStamp && lastShot > 0) {
            shotStamp = lastShot; shotCounter++;
            float prior = kick();
            shotTime = (long) now();
            float add = switch (gun.spec.category()) {
                case "pistol" -> gun.spec.id().equals("deagle") ? 1.9f : 1.0f;
                case "shotgun" -> 2.6f;
                case "sniper" -> 2.3f;
                default -> 0.8f;
            };
            kick = Math.min(4, prior + add);
            side = lastShot % 2 == 0 ? 1 : -1;
            // The awp and scout leave the scope for interval times 50 ms (one tick is 50 ms); zoom
            // stays set, so the scope returns afterwards.
            if (zoom > 0 && (gun.spec.id().equals("awp") || gun.spec.id().equals("scout")))
                scopeResume = now() + gun.spec.interval() * 50;
            // Clearing cueAction restarts cue tracking, so the shoot sounds replay even if the
            // shoot sequence was already playing.
            cueAction = "";
        }
        reloadEnd = tag.getLongOr("reload_end", 0);
        if (reloadEnd > 0) zoom = 0;
        if (client.gui.screen() != null) zoom = 0;
        AnimatedViewModel model = ClassicMeshModel.view(gun.spec.id());
        if (model == null) return;
        Sample sample = sample(model);
        // A new action, or a frame that went backwards as when a loop wraps, restarts tracking so
        // cue frames can be crossed again.
        if (!sample.action().equals(cueAction) || sample.frame() < lastCueFrame) {
            cueAction = sample.action(); lastCueFrame = -1;
        }
        // Plays each cue whose frame lies after lastCueFrame and up to the current frame, so a cue
        // fires once even when a tick skips frames.
        for (var cue : model.sequences.get(sample.action()).sounds())
            if (cue.frame() > lastCueFrame && cue.frame() <= sample.frame()) play(cue.sound(), 0.65f);
        lastCueFrame = sample.frame();
    }

    private static void play(Identifier sound, float volume) {
        var client = Minecraft.getInstance();
        if (client.player != null)
            client.player.playSound(SoundEvent.createVariableRangeEvent(sound), volume, 1);
    }

    /**
     * Priority is reload, then shoot, then draw, then looping idle; elapsed time becomes a
     * fractional frame.
     */
    public static Sample sample(AnimatedViewModel model) {
        if (held == null) return new Sample("idle", 0);
        String action; float frame;
        if (reloadEnd > 0) {
            action = "reload";
            // Progress runs from 0 to 1 over the reload using game time plus partial tick: a
            // 40-tick reload with 10 ticks left gives 0.75.
            float progress = (float) (1 - (double) (reloadEnd - Minecraft.getInstance().level.getGameTime() - Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(false)) / held.spec.reload());
            frame = Math.clamp(progress, 0, 1) * (model.sequences.get(action).frames().length - 1);
            if (model.sequences.containsKey("reload_start")) {
                // Split reload into start, looped insert and end phases
                if (progress < 0.16f) {
                    action = "reload_start";
                    frame = Math.clamp(progress / 0.16f, 0, 1) * (model.sequences.get(action).frames().length - 1);
                } else if (progress > 0.84f) {
                    action = "reload_end";
                    frame = Math.clamp((progress - 0.84f) / 0.16f, 0, 1) * (model.sequences.get(action).frames().length - 1);
                } else {
                    // The middle 68 percent repeats the reload sequence once per missing round,
                    // between 1 and 4 times: with 2 loops, progress 0.33 gives (0.17 / 0.68) * 2 =
                    // 0.5, the sequence midpoint.
                    int remaining = held.spec.capacity() - held.rounds(Minecraft.getInstance().player.getMainHandItem());
                    int loops = Math.max(1, Math.min(remaining, 4));
                    frame = ((progress - 0.16f) / 0.68f * loops) % 1 * (model.sequences.get(action).frames().length - 1);
                }
            }
        } else if (shotTime > 0 && (now() - shotTime) / 1000
            < (model.sequences.get("shoot").frames().length - 1) / model.sequences.get("shoot").fps()) {
            // Requiring shotTime > 0 keeps a fresh draw from showing the shoot animation; shoot
            // and draw each last (frames - 1) / fps seconds.
            action = "shoot"; frame = (float) ((now() - shotTime) / 1000) * model.sequences.get(action).fps();
        } else if ((now() - drawTime) / 1000
            < (model.sequences.get("draw").frames().length - 1) / model.sequences.get("draw").fps()) {
            action = "draw"; frame = (float) ((now() - drawTime) / 1000) * model.sequences.get(action).fps();
        } else {
            // Idle loops on the wall clock modulo the last frame index, so it has no fixed start.
            action = "idle"; frame = (float) (seconds() * model.sequences.get(action).fps()
                % (model.sequences.get(action).frames().length - 1));
        }
        // Models with shoot_alt use it on even shot counts.
        if (action.equals("shoot") && model.sequences.containsKey("shoot_alt") && shotCounter % 2 == 0)
            action = "shoot_alt";
        return new Sample(action, frame);
    }
}
