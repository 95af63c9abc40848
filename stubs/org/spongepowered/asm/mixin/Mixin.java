// Stand-in for Mixin's @Mixin.
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-kept, unlike Mixin's class retention.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mixin { Class<?>[] value(); }
