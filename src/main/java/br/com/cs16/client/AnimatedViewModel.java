/*
 * Loads a gzip-compressed JSON rig of bone-bound vertices, textured triangles and named keyframe
 * sequences, then builds posed triangle geometry for a requested action and frame. The constructor
 * fills the vertex, triangle and sequence tables once. frame() blends the two keyframes around the
 * requested time, skins every vertex with its bone's 3x4 matrix and turns each non-degenerate
 * triangle into a quad, caching only the most recent result. submit() asks GunPresentation for the
 * current action and frame, applies recoil offsets and hands the posed quads to the item
 * submission path.
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Vector3f;

/** Posable first-person model. Bone-weighted vertices are posed on the CPU,
 * then rendered as dynamic geometry submitted through the vanilla item pipeline. */
public final class AnimatedViewModel {
    /**
     * Sound event tied to a possibly fractional frame of a sequence; the sound identifier is built
     * through Arsenal.id from the name given in the JSON.
     */
    public record SoundCue(float frame, Identifier sound) {}
    /**
     * Each frames entry is a flat array holding 12 floats per bone, the three rows of a 3x4
     * matrix; frame() reads only frames, while fps and sounds are carried for callers.
     */
    public record Sequence(float fps, float[][] frames, List<SoundCue> sounds) {}

    /**
     * a, b and c index into vertices; u, v and w are atlas UVs packed with UVPair.pack, already
     * mapped through the triangle's sprite.
     */
    private record Triangle(int a, int b, int c, long u, long v, long w, BakedQuad.MaterialInfo material) {}

    /**
     * One entry per vertex: indices 0-2 are the rest position and index 3 is the bone number,
     * truncated to int when skinning.
     */
    private final float[][] vertices;
    private final List<Triangle> triangles = new ArrayList<>();
    public final Map<String, Sequence> sequences = new HashMap<>();
    /**
     * Single-entry cache key for cachedQuads, holding its half-frame time and action name; the
     * starting -1 never equals a clamped, rounded time, and cachedQuads stays null until the first
     * build.
     */
    private long cachedTime = -1;
    private String cachedAction = "";
    private ItemQuads cachedQuads;

    public AnimatedViewModel(Identifier id, ItemModel.BakingContext context) {
        JsonObject json;
        try (GZIPInputStream in = new GZIPInputStream(Objects.requireNonNull(getClass()
                .getResourceAsStream("/assets/cs16/animations/" + id.getPath() + ".json.gz")))) {
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot load animated view model " + id, e);
        }

        JsonArray vertexArray = json.getAsJsonArray("vertices");
        vertices = new float[vertexArray.size()][];
        for (int index = 0; index < vertices.length; index++) {
            vertices[index] = floats(vertexArray.get(index).getAsJsonArray());
        }
        // Materials are kept in JSON order because each triangle's t field is an index into this
        // list.
        var sprites = context.blockModelBaker().materials();
        List<Material.Baked> materials = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray("materials")) {
            materials.add(sprites.get(new Material(Identifier.parse(element.getAsString())), id::toString));
        }
        for (JsonElement element : json.getAsJsonArray("triangles")) {
            JsonObject value = element.getAsJsonObject();
            // Each corner is [vertexIndex, u, v]; u and v are converted from sprite-local to atlas
            // coordinates below.
            JsonArray corners = value.getAsJsonArray("v");
            JsonArray first = corners.get(0).getAsJsonArray();
            JsonArray second = corners.get(1).getAsJsonArray();
            JsonArray third = corners.get(2).getAsJsonArray();
            Material.Baked material = materials.get(value.get("t").getAsInt());
            TextureAtlasSprite sprite = material.sprite();
            BakedQuad.MaterialInfo sourceInfo = BakedQuad.MaterialInfo.of(material, sprite.transparency(), -1, null, 0);
            // Keeps the sprite and layer from the baked material but forces an entity cutout
            // render type on the sprite's atlas, with tint index -1, no shade override and zero
            // light emission.
            BakedQuad.MaterialInfo info = new BakedQuad.MaterialInfo(sourceInfo.sprite(), sourceInfo.layer(),
                    RenderTypes.entityCutout(sprite.atlasLocation()),
                    sourceInfo.itemGlintRenderType(), sourceInfo.itemGlintSpecialRenderType(), -1, null, 0);
            long[] uvs = new long[3];
            for (int vertex = 0; vertex < 3; vertex++) {
                JsonArray point = corners.get(vertex).getAsJsonArray();
                uvs[vertex] = UVPair.pack(sprite.getU(point.get(1).getAsFloat()), sprite.getV(point.get(2).getAsFloat()));
            }
            triangles.add(new Triangle(first.get(0).getAsInt(), second.get(0).getAsInt(),
                    third.get(0).getAsInt(), uvs[0], uvs[1], uvs[2], info));
        }
        for (var entry : json.getAsJsonObject("sequences").entrySet()) {
            JsonObject value = entry.getValue().getAsJsonObject();
            JsonArray frameArray = value.getAsJsonArray("frames");
            float[][] frames = new float[frameArray.size()][];
            for (int index = 0; index < frames.length; index++) {
                frames[index] = floats(frameArray.get(index).getAsJsonArray());
            }
            List<SoundCue> sounds = new ArrayList<>();
            for (JsonElement event : value.getAsJsonArray("events")) {
                JsonObject cue = event.getAsJsonObject();
                sounds.add(new SoundCue(cue.get("frame").getAsFloat(),
                        Arsenal.id(cue.get("sound").getAsString())));
            }
            // The sound list is stored as an immutable copy, so callers cannot alter a sequence's
            // cues.
            sequences.put(entry.getKey(), new Sequence(value.get("fps").getAsFloat(), frames, List.copyOf(sounds)));
        }
    }

    private static float[] floats(JsonArray value) {
        float[] result = new float[value.size()];
        for (int index = 0; index < result.length; index++) result[index] = value.get(index).getAsFloat();
        return result;
    }

    /**
     * Counts every loaded triangle, including those frame() later drops as degenerate.
     */
    public int triangleCount() { return triangles.size(); }

    /** Half-frame quantization keeps cache rebuilds rare while still interpolating between frames. */
    public ItemQuads frame(String action, float animationFrame) {
        // Unknown action names fall back to the idle sequence.
        Sequence clip = sequences.getOrDefault(action, sequences.get("idle"));
        // Time is counted in half frames: the frame is clamped to the clip's range and doubled
        // before rounding, so 3.3 becomes 6.6 and then 7; the cache compares this value, and it is
        // halved back to 3.5 below.
        long time = Math.round(Math.clamp(animationFrame, 0, clip.frames.length - 1) * 2);
        if (cachedQuads != null && time == cachedTime && action.equals(cachedAction)) return cachedQuads;
        float frame = time / 2f;
        // With 3.5 this picks keyframes 3 and 4 and alpha 0.5; at the last keyframe both indices
        // coincide and alpha is 0, so the blend never reads past the end.
        int first = Math.min((int) frame, clip.frames.length - 1);
        int second = Math.min(first + 1, clip.frames.length - 1);
        float alpha = frame - first;
        float[] frameA = clip.frames[first];
        float[] frameB = clip.frames[second];
        Vector3f[] points = new Vector3f[vertices.length];
        for (int vertex = 0; vertex < vertices.length; vertex++) {
            float[] source = vertices[vertex];
            // Each bone occupies 12 consecutive floats in a frame, so bone 2 starts at offset 24.
            int boneBase = (int) source[3] * 12;
            float[] authored = new float[3];
            for (int axis = 0; axis < 3; axis++) {
                int matrix = boneBase + axis * 4;
                for (int part = 0; part < 4; part++) {
                    // Matrix entries are linearly blended before use; parts 0-2 multiply the rest
                    // position and part 3 is the translation, giving row · (x, y, z, 1).
                    float value = frameA[matrix + part] + (frameB[matrix + part] - frameA[matrix + part]) * alpha;
                    authored[axis] += value * (part == 3 ? 1 : source[part]);
                }
            }
            // Source units and axes are remapped to item model space.
            points[vertex] = new Vector3f(authored[1] / 32f, authored[2] / 32f, -authored[0] / 32f);
        }
        List<BakedQuad> output = new ArrayList<>(triangles.size());
        for (Triangle triangle : triangles) {
            Vector3f pointA = points[triangle.a], pointB = points[triangle.b], pointC = points[triangle.c];
            // Face normal from the cross product of two edges; its nearest axis direction is
            // stored on the quad.
            Vector3f normal = new Vector3f(pointB).sub(pointA).cross(new Vector3f(pointC).sub(pointA));
            // Triangles that collapse to zero area in this pose give a near-zero normal and are
            // skipped.
            if (normal.lengthSquared() < 1e-16f) continue;
            // The triangle is stored as a quad whose fourth corner and UV repeat the third.
            output.add(new BakedQuad(pointA, pointB, pointC, pointC, triangle.u, triangle.v, triangle.w, triangle.w,
                    Direction.getApproximateNearest(normal.x, normal.y, normal.z), triangle.material));
        }
        // Cache fields are written only after the full rebuild, so a change in either the action
        // or the half-frame time triggers a new build.
        cachedTime = time;
        cachedAction = action;
        cachedQuads = ItemQuads.split(List.copyOf(output));
        return cachedQuads;
    }

    /**
     * Reads action and frame from GunPresentation.sample, then renders through submitItem with the
     * first-person right-hand display context, no overlay, an empty tint array and no foil.
     */
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light) {
        var sample = GunPresentation.sample(this);
        // Push and pop confine the recoil translation and rotation to this submission.
        poseStack.pushPose();
        // Offset and tilt the model by the current recoil kick.
        poseStack.translate(GunPresentation.sideKick(), -GunPresentation.kick() * 0.007f,
                GunPresentation.kick() * 0.012f);
        // Pitches the model around X by 0.8 degrees per unit of kick.
        poseStack.rotateDegrees(Axis.XP, GunPresentation.kick() * 0.8f);
        collector.submitItem(poseStack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, light,
                OverlayTexture.NO_OVERLAY, 0, new int[0], frame(sample.action(), sample.frame()),
                ItemStackRenderState.FoilType.NONE);
        poseStack.popPose();
    }
}
