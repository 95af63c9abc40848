// Stand-in for the game's resource reading: JSON files from the classpath, as the game reads its packs.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.Identifier;

public final class GsonHelper {
    /** The object in the file at this classpath path, or null where there is none. */
    public static JsonObject read(String path) {
        try (InputStream input = GsonHelper.class.getResourceAsStream("/" + path)) {
            return input == null ? null : JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The object in the pack file <root>/<namespace>/<dir>/<path>.json of this id, or null where there is none. */
    public static JsonObject read(String root, String dir, Identifier id) {
        return read(root + "/" + id.getNamespace() + "/" + dir + "/" + id.getPath() + ".json");
    }
}
