// Stand-in for Minecraft's PacketByteBuf (class_2540): a growable byte buffer with the read/write methods payload codecs use.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class class_2540 {
    private byte[] data = new byte[64];
    private int readerIndex;
    private int writerIndex;

    // Stand-in constructor: an empty buffer of its own (the real one wraps a netty buffer).
    public class_2540() {
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public class_2540 writeByte(int value) {
        if (writerIndex == data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
        }
        return data[readerIndex++];
    }

    public class_2540 method_52964(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public class_2540 method_53002(int value) {
        writeByte(value >>> 24);
        writeByte(value >>> 16);
        writeByte(value >>> 8);
        return writeByte(value);
    }

    public int readInt() {
        return (readByte() & 0xFF) << 24 | (readByte() & 0xFF) << 16 | (readByte() & 0xFF) << 8 | (readByte() & 0xFF);
    }

    public class_2540 writeLong(long value) {
        method_53002((int) (value >>> 32));
        return method_53002((int) value);
    }

    public long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int method_10816() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            if (shift >= 35) {
                throw new RuntimeException("VarInt too big");
            }
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        for (byte b : bytes) {
            writeByte(b);
        }
        return this;
    }

    public String method_19772() {
        // Only checks against the bytes left; Minecraft also rejects strings over 32767
        // characters.
        int length = method_10816();
        if (length < 0 || length > readableBytes()) {
            throw new RuntimeException("String length " + length + " is out of range");
        }
        String s = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return s;
    }

    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        return writeLong(uuid.getLeastSignificantBits());
    }

    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    public class_2960 method_10810() {
        return class_2960.method_60654(method_19772());
    }

    // NBT is written as a type byte followed by the value (type 0 for null).
    public class_2540 method_10794(class_2520 nbt) {
        if (nbt == null) {
            return writeByte(0);
        }
        writeByte(nbt.method_10711());
        writeNbtValue(nbt);
        return this;
    }

    public class_2487 method_10798() {
        // No size limit is tracked here; Minecraft caps network NBT with a size tracker.
        class_2520 nbt = readNbtValue(readByte());
        if (nbt == null || nbt instanceof class_2487) {
            return (class_2487) nbt;
        }
        throw new RuntimeException("Root tag must be a compound, got " + nbt);
    }

    /**
     * This has its own layout: VarInt counts, a type byte on every list entry and plain UTF-8
     * text. Minecraft writes NBT with int or short lengths, modified UTF-8 and compounds closed by
     * an end tag, so the bytes differ.
     */
    private void writeNbtValue(class_2520 nbt) {
        if (nbt instanceof class_2481 b) {
            writeByte(b.value());
        } else if (nbt instanceof class_2497 i) {
            method_53002(i.value());
        } else if (nbt instanceof class_2503 l) {
            writeLong(l.value());
        } else if (nbt instanceof class_2494 f) {
            method_53002(Float.floatToIntBits(f.value()));
        } else if (nbt instanceof class_2489 d) {
            writeLong(Double.doubleToLongBits(d.value()));
        } else if (nbt instanceof class_2519 s) {
            method_10814(s.value());
        } else if (nbt instanceof class_2495 a) {
            method_10804(a.value().length);
            for (int v : a.value()) {
                method_53002(v);
            }
        } else if (nbt instanceof class_2501 a) {
            method_10804(a.value().length);
            for (long v : a.value()) {
                writeLong(v);
            }
        } else if (nbt instanceof class_2499 list) {
            method_10804(list.size());
            for (class_2520 e : list) {
                method_10794(e);
            }
        } else if (nbt instanceof class_2487 c) {
            method_10804(c.method_10541().size());
            for (String key : c.method_10541()) {
                method_10814(key);
                method_10794(c.method_10580(key));
            }
        } else {
            throw new IllegalArgumentException("Unknown NBT element " + nbt);
        }
    }

    private class_2520 readNbtValue(int type) {
        switch (type) {
            case 0: return null;
            case 1: return class_2481.of(readByte());
            case 3: return class_2497.of(readInt());
            case 4: return class_2503.of(readLong());
            case 5: return class_2494.of(Float.intBitsToFloat(readInt()));
            case 6: return class_2489.of(Double.longBitsToDouble(readLong()));
            case 8: return class_2519.of(method_19772());
            case 11: {
                int[] a = new int[method_10816()];
                for (int i = 0; i < a.length; i++) a[i] = readInt();
                return new class_2495(a);
            }
            case 12: {
                long[] a = new long[method_10816()];
                for (int i = 0; i < a.length; i++) a[i] = readLong();
                return new class_2501(a);
            }
            case 9: {
                class_2499 list = new class_2499();
                int n = method_10816();
                for (int i = 0; i < n; i++) list.add(readNbtValue(readByte()));
                return list;
            }
            case 10: {
                class_2487 c = new class_2487();
                int n = method_10816();
                for (int i = 0; i < n; i++) {
                    String key = method_19772();
                    c.method_10566(key, readNbtValue(readByte()));
                }
                return c;
            }
            default: throw new RuntimeException("Unknown NBT type " + type);
        }
    }
}
