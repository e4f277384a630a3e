/*
 * Measures how long each tickWorlds call on MinecraftServer takes and passes that time in
 * milliseconds to ServerTickTracker.updateMspt. The HEAD hook saves a nanoTime stamp in an
 * instance field, and the TAIL hook reads it, so the two hooks must run in that order on the same
 * server.
 */
package com.example.mixin;

import com.example.ServerTickTracker;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {
    private long fabric_perf_mod$tickStartTime;

    // 在每一跳動開始記錄時間
    @Inject(method = "tickWorlds(Ljava/util/function/BooleanSupplier;)V", at = @At("HEAD"))
    private void beforeTick(CallbackInfo ci) {
        fabric_perf_mod$tickStartTime = System.nanoTime();
    }

    // 在跳動結束時算出總共花多少毫秒 (MSPT)
    @Inject(method = "tickWorlds(Ljava/util/function/BooleanSupplier;)V", at = @At("TAIL"))
    private void afterTick(CallbackInfo ci) {
        long tickDurationNanos = System.nanoTime() - fabric_perf_mod$tickStartTime;
        // Dividing by 1_000_000.0 keeps the fraction, so 12,500,000 ns becomes 12.5 ms.
        double tickDurationMs = tickDurationNanos / 1_000_000.0;
        ServerTickTracker.updateMspt(tickDurationMs);
    }
}
