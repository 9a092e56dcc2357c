/*
 * Carries a title and a message to the client, where handle passes them to
 * SafePacketHandler.handleToast on the main thread. encode writes the title and then the message,
 * and decode reads them back in that same order, so the two strings keep their roles.
 */
package fox.org.mc.backyardlib.network.player;

import fox.org.mc.backyardlib.teams.SafePacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ToastPacket {
    private final String title, message;

    public ToastPacket(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return message;
    }

    public static void encode(ToastPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.title);
        buf.m_130070_(msg.message);
    }

    public static ToastPacket decode(FriendlyByteBuf buf) {
        return new ToastPacket(buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(ToastPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The nested supplier keeps the client-only call inside unsafeRunWhenOn, so nothing runs
        // when this packet is handled on a server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> SafePacketHandler.handleToast(msg.title, msg.message)));
        ctx.get().setPacketHandled(true);
    }
}
