// Stand-in for DataFixerUpper's Type: only named as the data-fixer argument of block entity type builders.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
