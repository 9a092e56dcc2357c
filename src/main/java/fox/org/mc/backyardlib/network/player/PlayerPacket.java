/*
 * Carries one requested player scale, a single double, between client and server, and applies it
 * on whichever side receives it. On the server, handle compares the value with
 * ModConfiguration.PLAYER_SCALE and rejects it if isAllowedScale fails. Otherwise it either saves
 * the value and broadcasts this packet, or answers the sender with a PlayerPacket holding the
 * current config value. On the client, the received value is written straight into PLAYER_SCALE.
 */
package fox.org.mc.backyardlib.network.player;

import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.item.ModItems;
import fox.org.mc.backyardlib.network.BackyardNetwork;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.network.NetworkEvent;

public class PlayerPacket {
    private final double playerScale;

    public PlayerPacket(double playerScale) {
        this.playerScale = playerScale;
    }

    public PlayerPacket(FriendlyByteBuf buf) {
        // Must read exactly what toBytes writes: one double and nothing else.
        this.playerScale = buf.readDouble();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeDouble(playerScale);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // เช็คว่าใครส่งมา (ถ้า null แปลว่า Server ส่งมาให้ Client)
            ServerPlayer sender = context.getSender();
            
            if (sender != null) {
                // --- ด้าน SERVER: ตรวจสอบสิทธิ์การแก้ Config ---
                double currentConfigScale = ModConfiguration.PLAYER_SCALE.get();
                // Differences of 0.001 or less count as no change. A request of 1.0004 against a
                // config value of 1.0 therefore gets no reply, no toast and costs no item.
                boolean isScaleChanged = Math.abs(this.playerScale - currentConfigScale) > 0.001;

                if (isScaleChanged) {
                    // Non-finite or out-of-spec requests are answered with the current config
                    // value so the sender's copy is reset. This happens before m_20310_ or the
                    // inventory is looked at, so no item is taken.
                    if (!isAllowedScale(this.playerScale)) {
                        BackyardNetwork.sendToPlayer(new PlayerPacket(currentConfigScale), sender);
                        return;
                    }

                    // 1. เช็คว่าเป็น OP หรือไม่
                    boolean isOp = sender.m_20310_(2);
                    boolean itemFound = false;

                    // 2. ถ้าไม่ใช่ OP ต้องดูว่ามีไอเทมไหม
                    if (!isOp) {
                        // วนหาไอเทมในกระเป๋า
                        for (int i = 0; i < sender.m_150109_().m_6643_(); ++i) {
                            ItemStack stack = sender.m_150109_().m_8020_(i);
                            if (stack.m_41720_() == ModItems.HEIGHT_CHANGER.get()) {
                                stack.m_41774_(1); // หักไอเทม
                                itemFound = true;
                                break;
                            }
                        }
                    } else {
                        // ถ้าเป็น OP ถือว่าผ่านเลย ไม่ต้องหักไอเทม
                        itemFound = true;
                    }

                    // 3. ดำเนินการสำเร็จ หรือ ปฏิเสธ
                    if (itemFound) {
                        // The value is set in memory first and then written out by SPEC.save().
                        // The broadcast below resends this packet, so clients receiving it take
                        // the else branch and store the new value.
                        ModConfiguration.PLAYER_SCALE.set(this.playerScale);
                        ModConfiguration.SPEC.save();

                        BackyardNetwork.sendToast(sender, "สำเร็จ",
                                "เปลี่ยนส่วนสูงเป็น " + String.format("%.2f", this.playerScale));
                       
                        BackyardNetwork.sendToAll(this);
                    } else {
                        BackyardNetwork.sendToast(sender, "ผิดพลาด",
                                "คุณไม่มีบัตรเปลี่ยนส่วนสูง!");
                        // 4. ส่งข้อความแจ้งเตือนถ้าไม่มีไอเทม
                        sender.m_5661_(Component.m_237113_("§c[!] ต้องการไอเทมบัตรเปลี่ยนส่วนสูงเพื่อดำเนินการ"), false);
                        
                        // ส่ง Packet กลับไปบอก Client ให้ Revert ค่ากลับเป็นค่าเดิม
                        BackyardNetwork.sendToPlayer(new PlayerPacket(currentConfigScale), sender);
                    }
                }
            } else {
                // --- ด้าน CLIENT: อัปเดต Config ตามปกติ ---
                // (กรณี Server บอก Client เองว่าค่าเปลี่ยนแล้ว หรือ Revert กลับ)
                ModConfiguration.PLAYER_SCALE.set(this.playerScale);
            }
        });
        context.setPacketHandled(true);
        return true;
    }

    /**
     * NaN and infinities are refused before the spec is consulted. If no spec entry exists at
     * PLAYER_SCALE's path, any finite value is accepted.
     */
    private static boolean isAllowedScale(double scale) {
        if (!Double.isFinite(scale)) {
            return false;
        }
        ForgeConfigSpec.ValueSpec spec = ModConfiguration.SPEC.getSpec().get(ModConfiguration.PLAYER_SCALE.getPath());
        return spec == null || spec.test(scale);
    }
}
