package com.example;

public class ServerTickTracker {
    public static double currentMsptAverage = 20.0;

    // Dynamic Adaptive 判定門檻 (毫秒)
    private static final double THROTTLE_START_MSPT = 30.0; // MSPT 超過 30ms 開始省電
    private static final double THROTTLE_AGGRESSIVE_MSPT = 45.0; // MSPT 超過 45ms 全力省電

    public static void updateMspt(double mspt) {
        // Exponential moving average with weight 1/100 per sample. Starting at 20, one 120 ms tick
        // moves it to (20*99+120)/100 = 21. Tuning the 99/100 changes how fast throttling reacts.
        currentMsptAverage = (currentMsptAverage * 99 + mspt) / 100;
    }

    /**
     * 取得目前的油門開度等級
     * @return 0: 不降頻, 1: 輕度降頻 (隔1跳), 2: 全力降頻 (隔3跳)
     */
    public static int getThrottleLevel() {
        // The aggressive check must come first, because any value above 45 also exceeds 30.
        if (currentMsptAverage > THROTTLE_AGGRESSIVE_MSPT) return 2;
        if (currentMsptAverage > THROTTLE_START_MSPT) return 1;
        return 0;
    }
}
