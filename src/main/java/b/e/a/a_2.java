package b.e.a;

import androidx.annotation.NonNull;

import java.util.Set;

public abstract class a_2 extends com.bumptech.glide.module.AppGlideModule {
    @NonNull
    public abstract Set<Class<?>> c();
}
