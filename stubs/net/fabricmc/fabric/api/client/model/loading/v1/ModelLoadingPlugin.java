// Stand-in for Fabric API's ModelLoadingPlugin: the registered plugins, which the model bake runs.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4fc;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.resources.Identifier;

/**
 * Launcher runs these plugins once; Fabric runs them at every model reload.
 */
public interface ModelLoadingPlugin {
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    static void register(ModelLoadingPlugin plugin) { PLUGINS.add(plugin); }
    void initialize(Context pluginContext);

    record Context(Event<AfterBakeItem> modifyItemModelAfterBake) {}
    interface AfterBakeItem { ItemModel modifyItemModelAfterBake(ItemModel model, AfterBakeContext context); }
    record AfterBakeContext(Identifier itemId, ItemModel.BakingContext bakingContext, Matrix4fc transformation) {}
}
