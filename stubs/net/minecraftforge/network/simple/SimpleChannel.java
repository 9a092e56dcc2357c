// Stand-in for Forge's SimpleChannel: messages by id, encoded to bytes and decoded on the other side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.StandinLink;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Unlike Forge, nothing crosses a network: a sent message is encoded to bytes, decoded at once in
 * the same process, and its handler runs synchronously on the sending thread, with a context whose
 * sender is the client's server twin or null. A server message whose target misses the one local
 * client is encoded and then dropped, and on a dedicated server no server message is ever handled.
 */
public class SimpleChannel {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleChannel.class);

    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final String version;
    private final Map<Integer, Message<?>> byId = new TreeMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index out of range 0-255: " + index);
        Message<MSG> m = new Message<>(index, type, encoder, decoder, handler);
        byId.put(index, m);
        byType.put(type, m);
    }

    /** Client to server: the sender is the client's server twin. */
    public <MSG> void sendToServer(MSG msg) {
        if (!FMLEnvironment.dist.isClient()) throw new IllegalStateException("sendToServer has no client on a dedicated server");
        deliver(encode(msg), StandinLink.serverPlayer);
    }

    /** Server to clients: always encoded; handled on the client when the target reaches it. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG msg) {
        byte[] bytes = encode(msg);
        if (FMLEnvironment.dist.isClient() && target.reachesClient()) deliver(bytes, null);
    }

    @SuppressWarnings("unchecked")
    private byte[] encode(Object msg) {
        Message<Object> m = (Message<Object>) byType.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(m.id());
        m.encoder().accept(msg, buf);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    @SuppressWarnings("unchecked")
    private void deliver(byte[] bytes, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
        int id = buf.readByte() & 0xFF;
        Message<Object> m = (Message<Object>) byId.get(id);
        if (m == null) throw new IllegalStateException("Unknown message id " + id + " on channel " + name);
        Object decoded = m.decoder().apply(buf);
        if (buf.readableBytes() > 0)
            LOGGER.warn("{}: {} left {} bytes unread", name, m.type().getSimpleName(), buf.readableBytes());
        StandinLink.sent.add(decoded);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        m.handler().accept(decoded, () -> context);
    }

    public ResourceLocation getName() { return name; }
    public String getVersion() { return version; }

    /** Plain: the registered messages, id -> class, by id. */
    public Map<Integer, Class<?>> messages() {
        Map<Integer, Class<?>> out = new TreeMap<>();
        byId.forEach((id, m) -> out.put(id, m.type()));
        return out;
    }
}
