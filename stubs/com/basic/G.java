// Stand-in for the camera maker's FunSDK (native, not served): G, the struct <-> byte[] codec and C-string helpers.
package com.basic;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SDK structs are plain classes whose wire fields are named {@code st_<n>_<name>}; they are laid out
 * in order of n (superclass fields first), little-endian, with fixed-size arrays taking the length
 * of the array the field was created with.
 */
public class G {
    private static final Pattern ST_FIELD = Pattern.compile("^st_(\\d+)_.*");

    /** Writes {@code value} as a NUL-terminated UTF-8 string into {@code field}; the rest is zeroed. */
    public static void SetValue(byte[] field, String value) {
        if (field == null) {
            return;
        }
        java.util.Arrays.fill(field, (byte) 0);
        if (value == null) {
            return;
        }
        byte[] src = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(src, 0, field, 0, Math.min(src.length, Math.max(0, field.length - 1)));
    }

    /** The text before the first NUL byte. */
    public static String ToString(byte[] data) {
        if (data == null) {
            return "";
        }
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, StandardCharsets.UTF_8);
    }

    /** A JSON payload: the text before the first NUL byte, without surrounding whitespace. */
    public static String ToStringJson(byte[] data) {
        return ToString(data).trim();
    }

    /** Serialises a struct, or an array of structs one after the other. */
    public static byte[] ObjToBytes(Object obj) {
        if (obj == null) {
            return new byte[0];
        }
        ByteBuffer buffer = ByteBuffer.allocate(sizeOf(obj)).order(ByteOrder.LITTLE_ENDIAN);
        write(buffer, obj);
        return buffer.array();
    }

    /**
     * Fills a struct, or each element of an array of structs in turn, from {@code data}. Returns the
     * number of bytes read; a short buffer fills as much as it holds.
     */
    public static int BytesToObj(Object obj, byte[] data) {
        if (obj == null || data == null) {
            return 0;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        try {
            read(buffer, obj);
        } catch (java.nio.BufferUnderflowException e) {
            // the device sent fewer bytes than the struct holds: the rest keeps its values
        }
        return buffer.position();
    }

    private static List<Field> structFields(Class<?> cls) {
        List<Field> result = new ArrayList<>();
        if (cls == null || cls == Object.class) {
            return result;
        }
        result.addAll(structFields(cls.getSuperclass()));
        List<Field> own = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || !ST_FIELD.matcher(f.getName()).matches()) {
                continue;
            }
            f.setAccessible(true);
            own.add(f);
        }
        own.sort((a, b) -> Integer.compare(index(a), index(b)));
        result.addAll(own);
        return result;
    }

    private static int index(Field f) {
        Matcher m = ST_FIELD.matcher(f.getName());
        return m.matches() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static int sizeOf(Object obj) {
        Class<?> cls = obj.getClass();
        if (cls.isArray()) {
            int len = Array.getLength(obj);
            Class<?> type = cls.getComponentType();
            if (type.isPrimitive()) {
                return len * primitiveSize(type);
            }
            int size = 0;
            for (int i = 0; i < len; i++) {
                size += sizeOf(elementOrNew(obj, i, type));
            }
            return size;
        }
        int size = 0;
        for (Field f : structFields(cls)) {
            Class<?> type = f.getType();
            if (type.isPrimitive()) {
                size += primitiveSize(type);
            } else {
                size += sizeOf(valueOrNew(obj, f));
            }
        }
        return size;
    }

    private static int primitiveSize(Class<?> type) {
        if (type == byte.class || type == boolean.class) return 1;
        if (type == short.class || type == char.class) return 2;
        if (type == int.class || type == float.class) return 4;
        return 8;
    }

    private static Object valueOrNew(Object owner, Field f) {
        try {
            Object v = f.get(owner);
            if (v == null) {
                v = f.getType().getDeclaredConstructor().newInstance();
                f.set(owner, v);
            }
            return v;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("struct field " + f, e);
        }
    }

    private static Object elementOrNew(Object array, int i, Class<?> type) {
        Object v = Array.get(array, i);
        if (v == null) {
            try {
                v = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("struct element " + type, e);
            }
            Array.set(array, i, v);
        }
        return v;
    }

    private static void write(ByteBuffer b, Object obj) {
        Class<?> cls = obj.getClass();
        if (cls.isArray()) {
            Class<?> type = cls.getComponentType();
            int len = Array.getLength(obj);
            for (int i = 0; i < len; i++) {
                if (type.isPrimitive()) {
                    writePrimitive(b, type, Array.get(obj, i));
                } else {
                    write(b, elementOrNew(obj, i, type));
                }
            }
            return;
        }
        try {
            for (Field f : structFields(cls)) {
                if (f.getType().isPrimitive()) {
                    writePrimitive(b, f.getType(), f.get(obj));
                } else {
                    write(b, valueOrNew(obj, f));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writePrimitive(ByteBuffer b, Class<?> type, Object v) {
        if (type == byte.class) b.put((Byte) v);
        else if (type == boolean.class) b.put((byte) (((Boolean) v) ? 1 : 0));
        else if (type == short.class) b.putShort((Short) v);
        else if (type == char.class) b.putChar((Character) v);
        else if (type == int.class) b.putInt((Integer) v);
        else if (type == float.class) b.putFloat((Float) v);
        else if (type == long.class) b.putLong((Long) v);
        else b.putDouble((Double) v);
    }

    private static void read(ByteBuffer b, Object obj) {
        Class<?> cls = obj.getClass();
        if (cls.isArray()) {
            Class<?> type = cls.getComponentType();
            int len = Array.getLength(obj);
            for (int i = 0; i < len; i++) {
                if (type.isPrimitive()) {
                    Array.set(obj, i, readPrimitive(b, type));
                } else {
                    read(b, elementOrNew(obj, i, type));
                }
            }
            return;
        }
        try {
            for (Field f : structFields(cls)) {
                if (f.getType().isPrimitive()) {
                    f.set(obj, readPrimitive(b, f.getType()));
                } else {
                    read(b, valueOrNew(obj, f));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object readPrimitive(ByteBuffer b, Class<?> type) {
        if (type == byte.class) return b.get();
        if (type == boolean.class) return b.get() != 0;
        if (type == short.class) return b.getShort();
        if (type == char.class) return b.getChar();
        if (type == int.class) return b.getInt();
        if (type == float.class) return b.getFloat();
        if (type == long.class) return b.getLong();
        return b.getDouble();
    }
}
