// Minecraft stand-in: a server ticking one world that holds one mob and one item.
package net.minecraft.server;

import com.example.ServerTickTracker;
import java.util.function.BooleanSupplier;
import net.minecraft.class_1314;
import net.minecraft.class_1542;
import net.minecraft.class_1937;

public class MinecraftServer {
    public final class_1314 mob;
    public final class_1542 item;
    public long loadMs;

    public MinecraftServer(boolean isClient) {
        class_1937 world = new class_1937(isClient);
        mob = new class_1314(world);
        item = new class_1542(world);
    }

    public void tickWorlds(BooleanSupplier shouldKeepTicking) {
        mob.field_6012++;
        item.field_6012++;
        mob.tickMovement();
        item.tryMerge();
        try { Thread.sleep(loadMs); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    // Arguments: ticks, then milliseconds of work a tick.
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer(false);
        server.loadMs = Long.parseLong(args[1]);
        for (int tick = 1; tick <= Integer.parseInt(args[0]); tick++) {
            server.tickWorlds(() -> true);
            System.out.printf("tick %d: MSPT %.1f, throttle %d, mob moves %d, item merges %d%n", tick,
                    ServerTickTracker.currentMsptAverage, ServerTickTracker.getThrottleLevel(), server.mob.moves, server.item.mergeSearches);
        }
    }
}
