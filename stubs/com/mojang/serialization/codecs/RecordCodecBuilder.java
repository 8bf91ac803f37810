// Stand-in for the host's RecordCodecBuilder.
package com.mojang.serialization.codecs;

public class RecordCodecBuilder<O, F> {}
