/*
 * Stand-in for Minecraft's PacketByteBuf (class_2540): a growable byte buffer with VarInts and
 * UTF-8 strings checked against their length limits, plus the Netty calls for fixed-size values.
 */
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private byte[] bytes = new byte[64];
    private int writer;
    private int reader;

    private void put(byte value) {
        if (writer == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writer++] = value;
    }

    private byte get() {
        if (reader >= writer) throw new IndexOutOfBoundsException("Read past the end of the buffer");
        return bytes[reader++];
    }

    public int readableBytes() { return writer - reader; }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            put((byte) (value & 0x7F | 0x80));
            value >>>= 7;
        }
        put((byte) value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalArgumentException("VarInt too big");
            byte next = get();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) return value;
        }
    }

    public class_2540 method_10788(String value, int maxLength) {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        // An overlong string throws IllegalArgumentException here, where Minecraft throws Netty's
        // EncoderException, and the string read below also throws IllegalArgumentException where
        // Minecraft throws DecoderException.
        if (value.length() > maxLength || utf8.length > maxLength * 3)
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        method_10804(utf8.length);
        for (byte b : utf8) put(b);
        return this;
    }

    public String method_10800(int maxLength) {
        int length = method_10816();
        if (length < 0 || length > maxLength * 3 || length > readableBytes())
            throw new IllegalArgumentException("Invalid string length " + length + " (max " + maxLength * 3 + ")");
        String value = new String(bytes, reader, length, StandardCharsets.UTF_8);
        reader += length;
        if (value.length() > maxLength)
            throw new IllegalArgumentException("String too long (" + value.length() + " > " + maxLength + ")");
        return value;
    }

    public class_2540 writeBoolean(boolean value) {
        put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() { return get() != 0; }

    public class_2540 writeInt(int value) {
        for (byte b : ByteBuffer.allocate(4).putInt(value).array()) put(b);
        return this;
    }

    public int readInt() {
        return ByteBuffer.wrap(new byte[] {get(), get(), get(), get()}).getInt();
    }

    public class_2540 writeLong(long value) {
        for (byte b : ByteBuffer.allocate(8).putLong(value).array()) put(b);
        return this;
    }

    public long readLong() {
        return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL;
    }
}
