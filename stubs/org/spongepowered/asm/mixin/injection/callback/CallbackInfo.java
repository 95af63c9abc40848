// Stand-in for Mixin's CallbackInfo.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    public boolean cancellable;
    private boolean cancelled;
    public void cancel() {
        // Throws IllegalStateException; Mixin's throws its own CancellationException.
        if (!cancellable) throw new IllegalStateException("Not cancellable");
        cancelled = true;
    }
    public boolean isCancelled() { return cancelled; }
}
