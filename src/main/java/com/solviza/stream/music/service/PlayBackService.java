/*
 * Plays the streams of a list of VideoBean in order, as a started service. playVideoFromPlayList
 * sends the list and the start position in an Intent. onStartCommand stores them, and play() opens
 * the stream URL of list[position] in a fresh MediaPlayer, preparing it asynchronously. onPrepared
 * starts playback, and onCompletion moves position on until the list runs out; then the service
 * stops itself, and onDestroy releases the player.
 */
package com.solviza.stream.music.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.solviza.stream.music.data.video.VideoBean;
import com.solviza.stream.music.developer.Developer;

import java.io.IOException;
import java.util.ArrayList;

/** Plays a list of videos' streams from a position on, one after the other. */
public class PlayBackService extends Service
    implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

  private MediaPlayer player;
  private ArrayList<VideoBean> list;
  private int position;

  public static void playVideoFromPlayList(Context context, String playlistId,
      ArrayList<VideoBean> list, int position) {
    // The list travels as a Serializable extra, so VideoBean must stay Serializable.
    context.startService(new Intent(context, PlayBackService.class)
        .putExtra("playlistId", playlistId)
        .putExtra("list", list)
        .putExtra("position", position));
  }

  @SuppressWarnings("unchecked")
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // A new start command replaces the list and position, and play() then drops the player that
    // was running.
    if (intent != null) {
      list = (ArrayList<VideoBean>) intent.getSerializableExtra("list");
      position = intent.getIntExtra("position", 0);
      play();
    }
    return START_NOT_STICKY;
  }

  private void play() {
    // Releases the previous player before making a new one, so only one stream plays at a time.
    if (player != null) player.release();
    player = new MediaPlayer();
    player.setOnPreparedListener(this);
    player.setOnCompletionListener(this);
    try {
      player.setDataSource(Developer.getStream(list.get(position).getId()));
      player.prepareAsync();
    } catch (IOException e) {
      Log.e("PlayBackService", "can't play " + list.get(position).getId(), e);
    }
  }

  @Override public void onPrepared(MediaPlayer mediaPlayer) {
    mediaPlayer.start();
  }

  /** Goes on to the next video; stops at the end of the list. */
  @Override public void onCompletion(MediaPlayer mediaPlayer) {
    // Example: a list of 10 started at 8 plays 8, then 9; the completion of 9 makes position 10,
    // which stops the service.
    if (++position < list.size()) {
      play();
    } else {
      stopSelf();
    }
  }

  @Override public void onDestroy() {
    if (player != null) player.release();
    player = null;
    super.onDestroy();
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }
}
