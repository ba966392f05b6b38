/*
 * Receives playback events: metadata, play state, position, preparation, completion, playlist and
 * error changes, most of them keyed by a string audio id.
 */
package cn.tellazo.musiclibrary.listeners;

public interface MusicStateListener {

    //刷新所有列表
    void restartLoader();

    //UI更新
    void onMetaChanged();

    void onPlayStateChange();

    void onPlayPositionChange(String  audioId);

    void onPrepared(String  audioId);

    void onPlayComplete(String  audioId);

    //初始化第一次播放
    void onPlaylistChanged();

    void onPlayError(String  audioId);
}
