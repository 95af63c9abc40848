// Stand-in for Fabric Loader starting the game: reads fabric.mod.json, runs the main then the client
// entrypoints, then bakes the model of every registered item that has an item model definition through the
// model-loading plugins, as the game's first resource load does.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import org.joml.Matrix4f;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;

public final class Launcher {
    /** Each baked item's model. */
    public static final Map<Identifier, ItemModel> MODELS = new LinkedHashMap<>();
    private static boolean started;

    public static void main(String[] args) { start(); }

    /** Starts once per process. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        JsonObject entrypoints = GsonHelper.read("fabric.mod.json").getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        var context = new ModelLoadingPlugin.Context(new Event<>());
        ModelLoadingPlugin.PLUGINS.forEach(plugin -> plugin.initialize(context));
        var baking = new ItemModel.BakingContext(new ModelBaker(new TextureAtlas()));
        for (Identifier id : BuiltInRegistries.ITEM.entries.keySet()) {
            if (GsonHelper.read("assets", "items", id) == null) continue;
            // The vanilla model the game bakes from the item's definition; it draws nothing here.
            ItemModel model = (output, stack, resolver, display, level, owner, seed) -> {};
            for (var modifier : context.modifyItemModelAfterBake().listeners)
                model = modifier.modifyItemModelAfterBake(model, new ModelLoadingPlugin.AfterBakeContext(id, baking, new Matrix4f()));
            MODELS.put(id, model);
        }
    }

    private static Object create(JsonElement name) {
        try {
            return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + name, e);
        }
    }
}
