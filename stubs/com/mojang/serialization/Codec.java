// Stand-in for Mojang's Codec: decodes a value from JSON (the only format the stand-in reads).
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }

    static <A> Codec<A> unit(A value) { return json -> value; }
}
