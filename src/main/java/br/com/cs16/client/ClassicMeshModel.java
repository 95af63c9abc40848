/*
 * Replaces the baked item model of each cs16 item whose path is a key of Arsenal.GUNS with a
 * static triangle mesh read from a JSON resource, and builds the matching AnimatedViewModel at the
 * same time. Mesh loading, texture lookup and bounding-box computation all happen once in the
 * constructor during model baking. update() only copies the precomputed quads, particle material,
 * display transform, extents and local transform into the render state. The animated views are
 * kept in a static map keyed by item path, so other client code can fetch them through view().
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public final class ClassicMeshModel implements ItemModel {
    /**
     * Filled as gun models are baked and read through view(); a later bake replaces the entry for
     * the same path. A concurrent map allows reads and writes from different threads.
     */
    private static final Map<String, AnimatedViewModel> VIEWS = new ConcurrentHashMap<>();

    /**
     * Returns null for any weapon path that has not been baked.
     */
    public static AnimatedViewModel view(String weapon) { return VIEWS.get(weapon); }

    public static void register() {
        // Runs after each item model is baked; models outside the cs16 namespace or absent from
        // Arsenal.GUNS are returned unchanged.
        ModelLoadingPlugin.register(pluginContext -> pluginContext.modifyItemModelAfterBake().register(
                (model, context) -> {
                    Identifier id = context.itemId();
                    return id.getNamespace().equals("cs16") && Arsenal.GUNS.containsKey(id.getPath())
                            ? new ClassicMeshModel(id, context.bakingContext(), context.transformation()) : model;
                }));
    }

    /**
     * Reads the first three numbers and divides each by divisor; with 16, pixel-style coordinates
     * become block units, so [8, 16, 4] gives (0.5, 1, 0.25).
     */
    private static Vector3f vector(JsonArray array, float divisor) {
        return new Vector3f(array.get(0).getAsFloat() / divisor,
                array.get(1).getAsFloat() / divisor, array.get(2).getAsFloat() / divisor);
    }

    private final ItemQuads quads;
    private final Material.Baked particle;
    private final Map<String, ItemTransform> transforms;
    /**
     * The eight corners of the mesh's axis-aligned bounding box, handed to the render state as
     * extents.
     */
    private final Vector3fc[] extents;
    private final Matrix4fc localTransform;
    /**
     * Counts only triangles that passed the degenerate-area check.
     */
    public final int triangleCount;

    private ClassicMeshModel(Identifier id, ItemModel.BakingContext context, Matrix4fc transformation) {
        // Copied, so later changes to the caller's matrix do not affect this model.
        this.localTransform = new Matrix4f(transformation);
        // The animated view is registered before the static mesh is read, so it stays in VIEWS
        // even if loading the mesh below throws.
        VIEWS.put(id.getPath(), new AnimatedViewModel(id, context));
        String path = "/assets/" + id.getNamespace() + "/meshes/" + id.getPath() + ".json";
        JsonObject root;
        try (InputStream input = ClassicMeshModel.class.getResourceAsStream(path)) {
            // A missing resource is turned into an IOException so it surfaces through the same
            // IllegalStateException as a read failure.
            if (input == null) throw new IOException("Missing " + path);
            root = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot load classic weapon mesh: " + id, e);
        }

        List<Material.Baked> sources = new ArrayList<>();
        for (JsonElement value : root.getAsJsonArray("textures")) {
            Identifier texture = Identifier.parse(value.getAsJsonObject().get("id").getAsString());
            sources.add(context.blockModelBaker().materials().get(new Material(texture), id::toString));
        }
        // The first texture doubles as the particle material; an empty textures array makes
        // getFirst throw.
        this.particle = sources.getFirst();
        List<BakedQuad> quadList = new ArrayList<>();
        List<Vector3f> points = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray("triangles")) {
            JsonObject triangle = element.getAsJsonObject();
            JsonArray vertices = triangle.getAsJsonArray("v");
            Vector3f[] corners = new Vector3f[3];
            long[] uvs = new long[3];
            // t indexes the textures array in its JSON order.
            Material.Baked material = sources.get(triangle.get("t").getAsInt());
            TextureAtlasSprite sprite = material.sprite();
            for (int index = 0; index < 3; index++) {
                // Vertex layout is [x, y, z, u, v]; the position is scaled by 1/16 and u, v are
                // mapped from sprite-local to atlas coordinates.
                JsonArray vertex = vertices.get(index).getAsJsonArray();
                corners[index] = vector(vertex, 16f);
                // Corners are collected before the degenerate check, so skipped triangles still
                // widen the bounding box.
                points.add(corners[index]);
                uvs[index] = UVPair.pack(sprite.getU(vertex.get(3).getAsFloat()),
                        sprite.getV(vertex.get(4).getAsFloat()));
            }
            Vector3f normal = new Vector3f(corners[1]).sub(corners[0])
                    .cross(new Vector3f(corners[2]).sub(corners[0]));
            // Zero-area triangles have a near-zero cross product and are left out of the mesh.
            if (normal.lengthSquared() < 1e-16f) continue;
            var direction = Direction.getApproximateNearest(normal.x, normal.y, normal.z);
            BakedQuad.MaterialInfo source = BakedQuad.MaterialInfo.of(material, sprite.transparency(), -1, null, 0);
            // Same material data as the sprite's baked info, except that the render type is forced
            // to entity cutout on the sprite's atlas.
            BakedQuad.MaterialInfo info = new BakedQuad.MaterialInfo(source.sprite(), source.layer(),
                    RenderTypes.entityCutout(sprite.atlasLocation()),
                    source.itemGlintRenderType(), source.itemGlintSpecialRenderType(),
                    source.tintIndex(), source.shadeDirectionOverride(), source.lightEmission());
            // The fourth corner and UV repeat the third, so each triangle is stored as a
            // degenerate quad.
            quadList.add(new BakedQuad(corners[0], corners[1], corners[2], corners[2],
                    uvs[0], uvs[1], uvs[2], uvs[2], direction, info));
        }
        this.triangleCount = quadList.size();
        this.quads = ItemQuads.split(List.copyOf(quadList));

        // Starting at positive and negative infinity lets the first point set both bounds; with no
        // points, the bounds stay at these infinities.
        Vector3f minimum = new Vector3f(Float.POSITIVE_INFINITY);
        Vector3f maximum = new Vector3f(Float.NEGATIVE_INFINITY);
        points.forEach(point -> { minimum.min(point); maximum.max(point); });
        // Corner order steps x fastest, then y, then z.
        extents = new Vector3fc[] {
                new Vector3f(minimum.x(), minimum.y(), minimum.z()), new Vector3f(maximum.x(), minimum.y(), minimum.z()),
                new Vector3f(minimum.x(), maximum.y(), minimum.z()), new Vector3f(maximum.x(), maximum.y(), minimum.z()),
                new Vector3f(minimum.x(), minimum.y(), maximum.z()), new Vector3f(maximum.x(), minimum.y(), maximum.z()),
                new Vector3f(minimum.x(), maximum.y(), maximum.z()), new Vector3f(maximum.x(), maximum.y(), maximum.z())
        };

        Map<String, ItemTransform> displays = new HashMap<>();
        for (var entry : root.getAsJsonObject("display").entrySet()) {
            JsonObject display = entry.getValue().getAsJsonObject();
            // Rotation and scale are used as written; only translation is divided by 16.
            displays.put(entry.getKey(), new ItemTransform(vector(display.getAsJsonArray("rotation"), 1f),
                    vector(display.getAsJsonArray("translation"), 16f), vector(display.getAsJsonArray("scale"), 1f)));
        }
        // Keys are display context names, matched in update() against getSerializedName().
        this.transforms = Map.copyOf(displays);
        System.out.println("[CS16 Mesh] " + id + ": " + triangleCount + " triangles, " + sources.size() + " source textures");
    }

    @Override
    public void update(ItemStackRenderState output, ItemStack item, ItemModelResolver resolver,
                       ItemDisplayContext display, ClientLevel level, ItemOwner owner, int seed) {
        // Each call adds one layer carrying the shared prebuilt quads; nothing is rebuilt per
        // render.
        ItemStackRenderState.LayerRenderState layer = output.newLayer();
        layer.setQuads(quads);
        layer.setParticleMaterial(particle);
        layer.setUsesBlockLight(true);
        // Contexts absent from the display object render with no transform.
        layer.setItemTransform(transforms.getOrDefault(display.getSerializedName(), ItemTransform.NO_TRANSFORM));
        layer.setExtents(() -> extents);
        layer.setLocalTransform(localTransform);
        output.appendModelIdentityElement(this);
    }
}
