// Stand-in for Minecraft's ServerPlayer: a player on the server; keeps the messages sent to it.
// World helper: useItem(hand) is the server half of using the held item: calls its m_7203_ with the server
// level and puts the result stack in the hand. Messages reach the client's chat when this is
// StandinLink.serverPlayer (action-bar messages are only recorded).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.StandinLink;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    /** Every message sent to this player, oldest first. */
    public final List<Component> messages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) level; }

    /** As the game does each tick: an open menu that is no longer valid closes. */
    @Override public void tick() {
        super.tick();
        if (f_36096_ != f_36095_ && !f_36096_.m_6875_(this)) closeContainer();
    }

    @Override public void m_213846_(Component message) { messages.add(message); toClient(message); }
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
        if (!actionBar) toClient(message);
    }
    private void toClient(Component message) {
        if (this == StandinLink.serverPlayer && StandinLink.clientChat != null) StandinLink.clientChat.accept(message);
    }

    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack held = m_21120_(hand);
        if (held.m_41619_()) return InteractionResultHolder.m_19098_(held);
        InteractionResultHolder<ItemStack> result = held.m_41720_().m_7203_(level, this, hand);
        setItemInHand(hand, result.getObject().m_41619_() ? ItemStack.f_41583_ : result.getObject());
        return result;
    }

    /** The next menu id (1-100) for a menu opened for this player. */
    public int nextContainerCounter() { return containerCounter = containerCounter % 100 + 1; }

    public CommandSourceStack m_20203_() { return new CommandSourceStack(f_8924_, getPermissionLevel()); }
}
