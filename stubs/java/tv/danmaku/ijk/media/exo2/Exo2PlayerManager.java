// Stand-in for GSYVideoPlayer's ExoPlayer core (tv.danmaku.ijk.media.exo2.Exo2PlayerManager): only
// named as the core to use; the stand-in player renders nothing.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
