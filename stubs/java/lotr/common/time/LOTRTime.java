// Stand-in for the lotr host mod's lotr.common.time.LOTRTime: the world's tick count, which the server
// keeps and the client mirrors.
package lotr.common.time;

public class LOTRTime {
    private static long worldTime;

    public static long getWorldTime(boolean isClient) {
        return worldTime;
    }

    public static void setWorldTime(long time) {
        worldTime = time;
    }
}
