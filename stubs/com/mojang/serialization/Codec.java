// Stand-in for the host's Codec.
package com.mojang.serialization;

public interface Codec<A> {}
