// Stand-in for Mixin's weaving: the game classes that the mods' mixin configs target call this where woven
// code would run, and it invokes the configs' @Inject handlers at HEAD or RETURN of the method.
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.util.GsonHelper;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Weaver {
    private static List<Class<?>> mixins;

    /** The HEAD handlers; true where one cancelled the method. */
    public static boolean head(Object target, String method, Object... args) {
        CallbackInfo info = new CallbackInfo();
        run(target, method, "HEAD", info, args);
        return info.isCancelled();
    }

    /** The RETURN handlers with the value the method computed; what a handler set is returned instead. */
    public static <R> R returning(Object target, String method, R value, Object... args) {
        CallbackInfoReturnable<R> info = new CallbackInfoReturnable<>(value);
        run(target, method, "RETURN", info, args);
        return info.getReturnValue();
    }

    private static void run(Object target, String method, String at, CallbackInfo info, Object... args) {
        Object[] full = Arrays.copyOf(args, args.length + 1);
        full[args.length] = info;
        for (Class<?> mixin : mixins()) {
            if (!Arrays.asList(mixin.getAnnotation(Mixin.class).value()).contains(target.getClass())) continue;
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null || !Arrays.asList(inject.method()).contains(method) || !inject.at()[0].value().equals(at)) continue;
                info.cancellable = inject.cancellable();
                try {
                    handler.setAccessible(true);
                    // Each handler runs on a fresh mixin instance, unlike Mixin, which merges
                    // handlers into the target class so they run on the target object.
                    handler.invoke(mixin.getDeclaredConstructor().newInstance(), full);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Mixin " + mixin.getName() + " failed", e);
                }
                if (info.isCancelled()) return;
            }
        }
    }

    /** The classes of every mixin config that fabric.mod.json names, common and client. */
    private static synchronized List<Class<?>> mixins() {
        if (mixins != null) return mixins;
        mixins = new ArrayList<>();
        for (JsonElement name : GsonHelper.read("fabric.mod.json").getAsJsonArray("mixins")) {
            JsonObject config = GsonHelper.read(name.getAsString());
            for (String side : List.of("mixins", "client")) {
                if (!config.has(side)) continue;
                for (JsonElement mixin : config.getAsJsonArray(side)) {
                    try {
                        mixins.add(Class.forName(config.get("package").getAsString() + "." + mixin.getAsString()));
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return mixins;
    }
}
