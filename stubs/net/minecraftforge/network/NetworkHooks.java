// Stand-in for Forge's NetworkHooks: opening a menu on the server and its screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    /** Server: makes the menu and sets containerMenu; client (this player is the client's): opens the registered screen. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        int windowId = player.nextContainerCounter();
        if (player.f_36096_ != player.f_36095_) player.closeContainer();
        AbstractContainerMenu menu = provider.createMenu(windowId, player.m_150109_(), player);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        player.f_36096_ = menu;
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && player == StandinLink.serverPlayer && mc.f_91074_ != null)
            mc.openMenu(windowId, menu, provider.getDisplayName(), buf);
    }
}
