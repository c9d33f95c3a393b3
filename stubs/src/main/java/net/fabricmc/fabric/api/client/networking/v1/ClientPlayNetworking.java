/*
 * Stand-in for Fabric API's ClientPlayNetworking. A payload from the stand-in server is written
 * and read back with the codec registered for its id before its receiver is called.
 */
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers = new HashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playS2C().codec(id) == null) throw new IllegalArgumentException("Unregistered payload type " + id);
        return receivers.putIfAbsent(id, handler) == null;
    }

    /** Host side: delivers a payload to the client as if it came over the wire. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void deliver(class_310 client, T payload) {
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        class_9139<class_9129, T> codec = PayloadTypeRegistry.playS2C().codec(id);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) receivers.get(id);
        if (codec == null || handler == null) throw new IllegalStateException("No receiver for " + id);
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        T decoded = codec.decode(buf);
        if (buf.readableBytes() != 0) throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " bytes unread");
        handler.receive(decoded, new Context() {
            @Override public class_310 client() { return client; }

            @Override public class_746 player() { return client.field_1724; }
        });
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();
    }
}
