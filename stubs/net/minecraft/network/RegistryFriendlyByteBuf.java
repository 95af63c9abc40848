// Stand-in for the game's RegistryFriendlyByteBuf: the buffer a payload is written to and read from.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class RegistryFriendlyByteBuf extends ByteArrayOutputStream {}
