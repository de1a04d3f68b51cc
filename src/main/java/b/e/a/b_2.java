package b.e.a;

public final class b_2<TranscodeType> extends
    com.bumptech.glide.TransitionOptions<b_2<TranscodeType>, TranscodeType> {
}
