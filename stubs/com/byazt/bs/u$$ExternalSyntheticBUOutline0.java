// Stand-in for an R8 outline (com.byazt.bs) that decompiled view bindings call where the generated code
// throws for a missing view: m(message) throws a NullPointerException with that message (it is declared
// to return it too, so `throw m(...)` reads the same).
package com.byazt.bs;

public final class u$$ExternalSyntheticBUOutline0 {

    private u$$ExternalSyntheticBUOutline0() { }

    public static NullPointerException m(String message) {
        throw new NullPointerException(message);
    }
}
