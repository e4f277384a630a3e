/*
 * Cancels tickMovement on class_1314 at its head according to ServerTickTracker.getThrottleLevel,
 * so mob movement runs on fewer ticks as the averaged tick time rises. When method_8608 on
 * method_37908() returns true, nothing is cancelled.
 */
package com.example.mixin;

import com.example.ServerTickTracker;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings("UnusedMixin")
@Mixin(value = class_1314.class, priority = 2000)
public abstract class MobAiMixin extends class_1308 {
    protected MobAiMixin(class_1299<? extends class_1308> entityType, class_1937 world) { super(entityType, world); }

    @Inject(method = "tickMovement()V", at = @At("HEAD"), cancellable = true)
    private void adaptiveThrottleAllMobAi(CallbackInfo ci) {
        if (this.method_37908().method_8608()) return;

        // The level is read on every call, so skipping starts or stops on the next tick after the
        // average crosses 30 or 45 ms.
        int throttleLevel = ServerTickTracker.getThrottleLevel();

        // 根據開度決定跳過的頻率
        switch (throttleLevel) {
            case 1 -> {
                if ((this.field_6012 & 1) != 0) ci.cancel(); // 1號油門：隔 1 跳才動一次 (跳過 1 次)
            }
            case 2 -> {
                // Only field_6012 values that are multiples of 4 go through. For example, 12 runs,
                // while 13 to 15 are cancelled.
                if ((this.field_6012 & 3) != 0) ci.cancel(); // 2號油門：隔 3 跳才動一次 (跳過 3 次)
            }
            default -> {
                // 0號油門：全速前進，不攔截
            }
        }
    }
}
