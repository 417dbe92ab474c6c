/*
 * Playback contract with two operations: seek to a position, and pause.
 */
package playback;

/**
 * Playback 播放控制
 * */
public interface PlaybackControl {

    void seekTo(long duration);

    void pause();
}
