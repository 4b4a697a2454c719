// Stand-in for Minecraft's NbtElement (class_2520): common interface of all NBT values.
package net.minecraft;

public interface class_2520 {
    // Type ids as stored in NBT: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array, 12 long array.
    byte method_10711();

    class_2520 method_10707();
}
