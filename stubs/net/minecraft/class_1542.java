// Minecraft stand-in: an item entity.
package net.minecraft;

public class class_1542 extends class_1297 {
    public int mergeSearches;
    public class_1542(class_1937 world) { super(new class_1299<>(), world); }
    public void tryMerge() { mergeSearches++; }
}
