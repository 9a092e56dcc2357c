package fox.org.mc.backyardlib.network.player;

import fox.org.mc.backyardlib.teams.SafePacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ToastPacket {
    private final String t, m;

    public ToastPacket(String t, String m) {
        this.t = t;
        this.m = m;
    }

    public String getTitle() {
        return t;
    }

    public String getMsg() {
        return m;
    }

    public static void encode(ToastPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.t);
        buf.m_130070_(msg.m);
    }

    public static ToastPacket decode(FriendlyByteBuf buf) {
        return new ToastPacket(buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(ToastPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> SafePacketHandler.handleToast(msg.t, msg.m)));
        ctx.get().setPacketHandled(true);
    }
}
