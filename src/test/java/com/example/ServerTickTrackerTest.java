package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ServerTickTrackerTest {
    // Eight fast ticks from the given average: mob moves, then item merge searches.
    private static String run(double average, boolean isClient) {
        ServerTickTracker.currentMsptAverage = average;
        MinecraftServer server = new MinecraftServer(isClient);
        for (int i = 0; i < 8; i++) server.tickWorlds(() -> true);
        return server.mob.moves + " " + server.item.mergeSearches;
    }

    @Test
    void mixinsThrottleByAverageMspt() {
        assertEquals("8 2", run(30, false));
        assertEquals(27.7, ServerTickTracker.currentMsptAverage, 0.1);
        assertEquals("4 2", run(45, false));
        assertEquals("2 2", run(50, false));
        assertEquals("8 8", run(50, true));
    }
}
