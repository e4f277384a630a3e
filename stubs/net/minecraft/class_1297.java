// Minecraft stand-in: an entity.
package net.minecraft;

public abstract class class_1297 {
    public int field_6012;
    private final class_1937 world;
    public class_1297(class_1299<?> type, class_1937 world) { this.world = world; }
    public class_1937 method_37908() { return world; }
}
