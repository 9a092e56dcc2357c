/*
 * Right-clicking this item sends a room-list request to the server, only from the side where
 * f_46443_ is true.
 */
package fox.org.mc.backyardlib.item;

import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.network.school.PacketRequestRoomList;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AdminScheduleItem extends Item {
    public AdminScheduleItem(Properties p) { super(p); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Where f_46443_ is false nothing is sent, so the request leaves only once per use.
        if (level.f_46443_) BackyardNetwork.sendToServer(new PacketRequestRoomList());
        // The held stack is returned unchanged through m_19090_.
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }
}
