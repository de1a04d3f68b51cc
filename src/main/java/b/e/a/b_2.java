package b.e.a;

public final class b_2<TranscodeType> extends
    j<b_2<TranscodeType>, TranscodeType> {
}
