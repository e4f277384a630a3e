// Minecraft stand-in: a path-aware mob.
package net.minecraft;

public class class_1314 extends class_1308 {
    public int moves;
    public class_1314(class_1937 world) { super(new class_1299<>(), world); }
    public void tickMovement() { moves++; }
}
