// Minecraft stand-in: a mob.
package net.minecraft;

public abstract class class_1308 extends class_1297 {
    protected class_1308(class_1299<?> type, class_1937 world) { super(type, world); }
}
