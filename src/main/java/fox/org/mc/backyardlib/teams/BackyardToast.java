/*
 * A Toast that shows a title and a message over a fixed background image for five seconds. The
 * constructor stores both texts, and m_7172_ runs the same steps on each call: it resets the
 * shader colour, enables blending, places the image, writes the two lines and decides whether the
 * toast stays.
 */
package fox.org.mc.backyardlib.teams;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class BackyardToast implements Toast {
    // 纹理路径
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/player.png");
    private final Component title;
    private final Component message;

    public BackyardToast(Component title, Component message) {
        this.title = title;
        this.message = message;
    }

    public Toast.Visibility m_7172_(GuiGraphics graphics, ToastComponent component, long time) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // The whole 160 by 32 texture is passed with its top-left corner at the toast origin, and
        // the texture size given matches that region.
        graphics.m_280163_(TEXTURE, 0, 0, 0.0F, 0.0F, 160, 32, 160, 32);

        // The colours are ARGB: the title is opaque light green at x 18, y 7, and the message is
        // opaque white 11 pixels below.
        graphics.m_280614_(component.m_94929_().f_91062_, title, 18, 7, 0xFF55FF55, false);
        graphics.m_280614_(component.m_94929_().f_91062_, message, 18, 18, 0xFFFFFFFF, false);

        // The toast reports SHOW until time reaches 5000, meaning five seconds, and HIDE from then
        // on.
        return time >= 5000L ? Toast.Visibility.HIDE : Toast.Visibility.SHOW;
    }
}
