/*
 * Sends a target name and a float size to the server, which turns them into a scale command only
 * for senders where m_20310_(2) holds. Packets with no sender or a failing check are ignored.
 * encode and decode handle the string first and then the float.
 */
package fox.org.mc.backyardlib.network.player;

import fox.org.mc.backyardlib.network.BackyardNetwork;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ScalePacket {
    private final String targetName;
    private final float size;

    public ScalePacket(String targetName, float size) {
        this.targetName = targetName;
        this.size = size;
    }

    public static void encode(ScalePacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.targetName);
        buf.writeFloat(msg.size);
    }

    public static ScalePacket decode(FriendlyByteBuf buf) {
        return new ScalePacket(buf.m_130277_(), buf.readFloat());
    }

    public static void handle(ScalePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null && sender.m_20310_(2)) {
                // สั่ง Command ยืดขนาด
                String cmd = String.format(Locale.US, "scale set %.2f %s", msg.size, msg.targetName);
                sender.f_8924_.m_129892_().m_230957_(sender.f_8924_.m_129893_(), cmd);
                BackyardNetwork.sendToast(sender, "สำเร็จ", "ปรับขนาด " + msg.targetName + " เป็น " + String.format("%.2f", msg.size));

            }
        });
        ctx.get().setPacketHandled(true);
    }
}
