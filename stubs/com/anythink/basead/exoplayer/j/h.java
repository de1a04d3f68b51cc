// Stand-in for a class of the AnyThink (TopOn) SDK's repackaged ExoPlayer,
// com.anythink.basead.exoplayer.j.h: a player data source. Only the type
// is named by the app (PlayerHelper).
package com.anythink.basead.exoplayer.j;

public interface h {
}
