// Minecraft stand-in: an entity type.
package net.minecraft;

public class class_1299<T> {}
