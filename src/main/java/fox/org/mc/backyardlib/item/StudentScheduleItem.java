/*
 * A schedule paper tied to a room by the "RoomID" tag on its stack. On use, the non-client side
 * looks up that room's ScheduleData through ScheduleManager and sends it with PacketOpenSchedule
 * for display. A stack with no room set gets a chat message instead. The tooltip shows the same
 * room state along with a usage hint.
 */
package fox.org.mc.backyardlib.item;

import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.network.school.PacketOpenSchedule;
import fox.org.mc.backyardlib.school.ScheduleData;
import fox.org.mc.backyardlib.school.ScheduleManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class StudentScheduleItem extends Item {
    public StudentScheduleItem(Properties p) { super(p); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p, InteractionHand h) {
        ItemStack s = p.m_21120_(h);
        // The sound call comes before the f_46443_ check, so it runs on both sides.
        l.m_6263_(p, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_11713_, SoundSource.PLAYERS, 1.0F, 1.0F);

        if (!l.f_46443_) {
            String roomId = s.m_41784_().m_128461_("RoomID");
            // An empty RoomID means the player gets a message and no packet is sent.
            if (roomId.isEmpty()) {
                p.m_213846_(Component.m_237113_("§cตารางเรียนนี้ยังไม่ได้ระบุห้องเรียน (ติดต่อแอดมิน)"));
            } else {
                // ScheduleManager.get is keyed by the level l. data is whatever getSchedule
                // returns for roomId and is sent as-is along with a false flag.
                ScheduleManager manager = ScheduleManager.get(l);
                ScheduleData data = manager.getSchedule(roomId);
                // The cast to ServerPlayer is reached only where f_46443_ is false.
                BackyardNetwork.sendToPlayer(new PacketOpenSchedule(roomId, false, data), (ServerPlayer) p);
            }
        }
        // The held stack is returned through m_19090_ whether or not a room was found.
        return InteractionResultHolder.m_19090_(s);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // Reads the same "RoomID" tag as m_7203_. A set value shows as a white line naming the
        // room; an empty one shows a red line.
        String roomId = pStack.m_41784_().m_128461_("RoomID");
        if (!roomId.isEmpty()) {
            pTooltip.add(Component.m_237113_("ตารางเรียน " + roomId).m_130940_(ChatFormatting.WHITE));
        } else {
            pTooltip.add(Component.m_237113_("ยังไม่ระบุห้อง").m_130940_(ChatFormatting.RED));
        }
        // The gray hint is added in both cases, and super then appends its own lines after it.
        pTooltip.add(Component.m_237113_("คลิกขวา เพื่อเปิดอ่าน").m_130940_(ChatFormatting.GRAY));
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
    }
}
