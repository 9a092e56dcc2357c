/*
 * Sends a block position from a client to the server. There, a sender passing m_20310_(2) has it
 * passed to m_8733_ on their level along with their m_146908_() value, then receives a toast
 * naming the position.
 */
package fox.org.mc.backyardlib.network.admin;

import fox.org.mc.backyardlib.network.BackyardNetwork;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class GlobalSpawnPacket {
    private final BlockPos pos;

    public GlobalSpawnPacket(BlockPos pos) {
        this.pos = pos;
    }

    public GlobalSpawnPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public static void handle(GlobalSpawnPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A null sender, or one failing the check, gets no change and no toast.
            if (player != null && player.m_20310_(2)) {
                player.m_284548_().m_8733_(msg.pos, player.m_146908_());
                BackyardNetwork.sendToast(player, "Global Spawn", "ตั้งจุดเกิดหลักที่ " + msg.pos.m_123344_());
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
