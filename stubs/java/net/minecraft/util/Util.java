// Stand-in for Minecraft 1.16.5's net.minecraft.util.Util: the system's "open this file" is printed.
package net.minecraft.util;

import java.io.File;

public class Util {
    public enum OS {
        LINUX;

        /** openFile */
        public void func_195641_a(File file) {
            System.out.println("[system] open file " + file.getPath());
        }
    }

    /** getPlatform */
    public static OS func_110647_a() {
        return OS.LINUX;
    }
}
