/*
 * Cancels tryMerge on class_1542 at its head when method_8608 on method_37908() returns false and
 * field_6012 is not a multiple of 4. The merge body then runs on only one tick in four.
 */
package com.example.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings("UnusedMixin")
@Mixin(value = class_1542.class, priority = 2000)
public abstract class ItemMergeMixin extends class_1297 {
    public ItemMergeMixin(class_1299<?> type, class_1937 world) { super(type, world); }

    @Inject(method = "tryMerge()V", at = @At("HEAD"), cancellable = true)
    private void throttleMergeSearching(CallbackInfo ci) {
        // The mask keeps the low two bits. With field_6012 at 8 the result is 0 and the merge goes
        // ahead; 9, 10 and 11 give a nonzero result and are cancelled.
        if (!this.method_37908().method_8608() && (this.field_6012 & 3) != 0) { ci.cancel(); }
    }
}
