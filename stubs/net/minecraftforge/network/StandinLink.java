// Stand-in glue (not a Forge type): links the one client to its server player; records delivered messages.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class StandinLink {
    /** The server twin of the client's local player (set by the start). */
    public static ServerPlayer serverPlayer;
    /** Set by the client: shows a system chat line on the client. */
    public static Consumer<Component> clientChat;
    /** Every delivered message, as decoded on the receiving side, in order. */
    public static final List<Object> sent = Collections.synchronizedList(new ArrayList<>());
}
