// Stand-in for Fabric API's ClientPlayNetworking: client and server share this process, so a payload is
// encoded, decoded and handed to the server's receiver with the server-side player.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        return Minecraft.getInstance().player != null && ServerPlayNetworking.RECEIVERS.containsKey(type)
            && PayloadTypeRegistry.serverboundPlay().codecs.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public static void send(CustomPacketPayload payload) {
        var codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) PayloadTypeRegistry.serverboundPlay().codecs.get(payload.type());
        var handler = (ServerPlayNetworking.PlayPayloadHandler<CustomPacketPayload>) ServerPlayNetworking.RECEIVERS.get(payload.type());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        // The server's handler runs here, before send returns, rather than later on the server
        // thread as in Fabric.
        handler.receive(codec.decode(buffer), new ServerPlayNetworking.Context(Minecraft.getInstance().player.server));
    }
}
