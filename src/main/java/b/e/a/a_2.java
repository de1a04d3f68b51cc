package b.e.a;

import androidx.annotation.NonNull;

import java.util.Set;

public abstract class a_2 extends b.e.a.o.a_2 {
    @NonNull
    public abstract Set<Class<?>> c();
}
