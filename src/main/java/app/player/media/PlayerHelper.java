package app.player.media;

import com.anythink.basead.exoplayer.j.h;
import com.anythink.basead.exoplayer.j.s;

public final class PlayerHelper {
    public static h getPlayerHandle(s.b_2 variant) {
        return variant.b();
    }
}
