// Stand-in for Minecraft's GuiGraphics: draws nothing, records every draw call (and a frame's world results).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Vector4f;

public class GuiGraphics {
    /** y as passed; screenX/screenY after the pose (what the player sees). */
    public record Text(String text, int y, int color, float screenX, float screenY) {}
    public record Blit(ResourceLocation texture, int width, float u, float v, float screenX, float screenY) {}
    public record Fill(int x1, int y1, int x2, int y2) {}
    public record Item(ItemStack stack, int x, int y) {}
    public record TooltipDraw(List<Component> lines) {}

    private final Minecraft mc;
    private final PoseStack pose = new PoseStack();
    /** Every draw in order (Text, Blit, Fill, Item, TooltipDraw). */
    public final List<Object> ops = new ArrayList<>();
    // What the world part of a frame did (filled by Minecraft.renderFrame).
    public final List<Player> playersDrawn = new ArrayList<>();
    public final List<Player> nameTagsDrawn = new ArrayList<>();
    public final MultiBufferSource.Counting worldBuffers = new MultiBufferSource.Counting();
    public float fovModifier = 1.0F;

    public GuiGraphics(Minecraft mc) { this.mc = mc; }

    /** pose */
    public PoseStack m_280168_() { return pose; }

    private float[] screen(float x, float y) {
        Vector4f v = new Vector4f(x, y, 0, 1).mul(pose.m_85850_().m_252922_());
        return new float[] {v.x, v.y};
    }

    private int text(String s, int x, int y, int color) {
        float[] p = screen(x, y);
        ops.add(new Text(s, y, color, p[0], p[1]));
        return x + mc.f_91062_.m_92895_(s);
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { ops.add(new Fill(x1, y1, x2, y2)); }
    /** renderOutline */
    public void m_280637_(int x, int y, int w, int h, int color) { ops.add(new Fill(x, y, x + w, y + h)); }
    /** fillGradient */
    public void m_280024_(int x1, int y1, int x2, int y2, int from, int to) { ops.add(new Fill(x1, y1, x2, y2)); }

    /** drawString(Font, String, x, y, color, shadow) */
    public int m_280056_(Font font, String s, int x, int y, int color, boolean shadow) { return text(s, x, y, color); }
    /** drawString(Font, Component, x, y, color, shadow) */
    public int m_280614_(Font font, Component c, int x, int y, int color, boolean shadow) { return text(c.getString(), x, y, color); }
    /** drawString(Font, String, x, y, color) */
    public int m_280488_(Font font, String s, int x, int y, int color) { return text(s, x, y, color); }
    /** drawCenteredString(Font, String, centreX, y, color) */
    public void m_280137_(Font font, String s, int cx, int y, int color) { text(s, cx - font.m_92895_(s) / 2, y, color); }
    /** drawCenteredString(Font, Component, centreX, y, color) */
    public void m_280653_(Font font, Component c, int cx, int y, int color) { m_280137_(font, c.getString(), cx, y, color); }

    /** blit(texture, x, y, u, v, w, h, texW, texH) */
    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        float[] p = screen(x, y);
        ops.add(new Blit(tex, w, u, v, p[0], p[1]));
    }
    /** blit(texture, x, y, w, h, u, v, uWidth, vHeight, texW, texH) */
    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uW, int vH, int texW, int texH) {
        m_280163_(tex, x, y, u, v, w, h, texW, texH);
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) { ops.add(new Item(stack, x, y)); }
    /** renderFakeItem */
    public void m_280203_(ItemStack stack, int x, int y) { ops.add(new Item(stack, x, y)); }
    /** renderItemDecorations: the stack count when above one */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (!stack.m_41619_() && stack.m_41613_() > 1) text(String.valueOf(stack.m_41613_()), x + 17 - font.m_92895_(String.valueOf(stack.m_41613_())), y + 9, 0xFFFFFF);
    }

    /** renderComponentTooltip (posts RenderTooltipEvent.Pre with an empty stack) */
    public void m_280666_(Font font, List<Component> lines, int x, int y) { tooltip(ItemStack.f_41583_, lines); }

    /** Plain: an item's tooltip (hover name then its appendHoverText lines), posting RenderTooltipEvent.Pre. */
    public void renderItemTooltip(ItemStack stack, int x, int y) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.m_41786_());
        stack.m_41720_().m_7373_(stack, mc.f_91073_, lines, null);
        tooltip(stack, lines);
    }

    private void tooltip(ItemStack stack, List<Component> lines) {
        if (!lines.isEmpty() && !MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.Pre(stack))) ops.add(new TooltipDraw(List.copyOf(lines)));
    }

    // ---- plain readers for tests and tries ----
    private <T> List<T> of(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Object o : ops) if (type.isInstance(o)) out.add(type.cast(o));
        return out;
    }
    public List<Text> strings() { return of(Text.class); }
    public List<String> texts() { return strings().stream().map(Text::text).toList(); }
    public List<Blit> blits() { return of(Blit.class); }
    public List<Item> items() { return of(Item.class); }
    public List<TooltipDraw> tooltips() { return of(TooltipDraw.class); }
    /** First string containing the given text, or null. */
    public Text findText(String part) { return strings().stream().filter(t -> t.text().contains(part)).findFirst().orElse(null); }
    public boolean hasText(String part) { return findText(part) != null; }
    public List<Blit> blitsOf(ResourceLocation tex) { return blits().stream().filter(b -> b.texture().equals(tex)).toList(); }
    public List<String> tooltipTexts() {
        List<String> out = new ArrayList<>();
        for (TooltipDraw t : tooltips()) for (Component c : t.lines()) out.add(c.getString());
        return out;
    }
}
