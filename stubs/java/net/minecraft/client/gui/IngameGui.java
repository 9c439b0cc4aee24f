// Stand-in for Minecraft 1.16.5's net.minecraft.client.gui.IngameGui: the in-game overlay, with the name
// of the selected hotbar item, then Forge's overlay events.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class IngameGui extends AbstractGui {
    private final Minecraft minecraft;
    private final NewChatGui chat = new NewChatGui();

    public IngameGui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** getChat */
    public NewChatGui func_146158_b() {
        return chat;
    }

    public void render(MatrixStack ms) {
        renderSelectedItemName(ms);
        // Only Post events are posted; Forge's overlay also posts a Pre event for each element.
        for (RenderGameOverlayEvent.ElementType type : RenderGameOverlayEvent.ElementType.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(ms, type));
        }
    }

    /**
     * Drawn every frame in white; the game shows the name only briefly after a selection change,
     * fading, in the item's rarity colour.
     */
    public void renderSelectedItemName(MatrixStack ms) {
        ItemStack stack = minecraft.field_71439_g.field_71071_by.getSelected();
        if (!stack.isEmpty()) {
            IFormattableTextComponent name = new StringTextComponent("").func_230529_a_(stack.func_200301_q()).withStyle(TextFormatting.WHITE);
            if (stack.func_82837_s()) name.withStyle(TextFormatting.ITALIC);
            int width = minecraft.field_71466_p.width(name);
            int x = (minecraft.func_228018_at_().func_198107_o() - width) / 2;
            int y = minecraft.func_228018_at_().func_198087_p() - 59;
            minecraft.field_71466_p.func_243246_a(ms, name, x, y, 0xFFFFFF);
        }
    }
}
