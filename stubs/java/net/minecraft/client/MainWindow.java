// Stand-in for Minecraft 1.16.5's net.minecraft.client.MainWindow: a window of a set size and GUI scale.
package net.minecraft.client;

public class MainWindow {
    private int width = 854;
    private int height = 480;
    private int guiScale = 2;

    public void resize(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    /** getWindow: the native handle */
    public long func_198092_i() {
        return 1L;
    }

    /** getScreenWidth */
    public int func_198105_m() {
        return width;
    }

    /** getScreenHeight */
    public int func_198083_n() {
        return height;
    }

    /** getGuiScaledWidth */
    public int func_198107_o() {
        return width / guiScale;
    }

    /** getGuiScaledHeight */
    public int func_198087_p() {
        return height / guiScale;
    }
}
