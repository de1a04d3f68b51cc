// Stand-in for a class of the AnyThink (TopOn) SDK's repackaged ExoPlayer,
// com.anythink.basead.exoplayer.j.s: a data-source kind whose nested factory
// b_2 makes a data source h with b().
package com.anythink.basead.exoplayer.j;

public interface s extends h {
    interface b_2 {
        h b();
    }
}
