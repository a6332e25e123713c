// Stand-in for FML's SimpleNetworkWrapper: a channel of server-to-client messages. Each message is written
// to a ByteBuf behind its discriminator byte, read back into a new instance on the client, and handed to
// its handler there. The client is this game's own player alone.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public class SimpleNetworkWrapper {

    private final String channel;
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Integer, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();

    public SimpleNetworkWrapper(String channel) {
        this.channel = channel;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator) {
        try {
            handlers.put(discriminator, (IMessageHandler<IMessage, ?>) handler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        types.put(discriminator, type);
        discriminators.put(type, discriminator);
    }

    public void sendToAll(IMessage message) {
        // Handled at once on the calling thread, a single time, rather than sent over the network
        // to each player.
        deliver(message);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (Minecraft.player != null && Minecraft.player.func_145782_y() == player.func_145782_y()) {
            deliver(message);
        }
    }

    private void deliver(IMessage message) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) {
            throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName() + " in channel " + channel);
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);

        int received = buf.readByte();
        IMessage copy;
        try {
            copy = types.get(received).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        copy.fromBytes(buf);
        handlers.get(received).onMessage(copy, new MessageContext());
    }
}
