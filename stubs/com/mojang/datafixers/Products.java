// Stand-in for Mojang's Products: the field group a record codec is applied to.
package com.mojang.datafixers;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public interface Products {
    final class P1<F, T1> {
        private final RecordCodecBuilder<?, T1> t1;

        public P1(RecordCodecBuilder<?, T1> t1) { this.t1 = t1; }

        public <R> RecordCodecBuilder<R, R> apply(RecordCodecBuilder.Instance<R> inst, Function<T1, R> f) {
            return new RecordCodecBuilder<>(json -> f.apply(t1.decode(json)));
        }
    }
}
