/*
 * Captures microphone audio and passes it to a worker thread for encoding. startRecording builds
 * the AudioRecord on first use, sets the recording flag and starts a ConvertTask thread. That
 * thread calls writeRawFile until stopRecording clears the flag and releases the device under the
 * same lock, then encodes the raw file to MP3 and may post a message through handler.
 * attachContext must run before startRecording, because it builds the paths the worker reads.
 * volume is rewritten for each chunk read and is polled through getVolume.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioRecorder
  implements RecordController
{
  RecordStateListener listener;
  private Context context;
  private short[] buffer;
  private AudioRecord audioRecord;
  private double volume;
  /**
   * ConvertTask compares this with 2 after encoding; only that value leads to a completion
   * message.
   */
  int state = 0;
  String rawPath = null;
  String mp3Path = null;
  private String rawName = null;
  private String mp3Name = null;
  private volatile boolean recording = false;
  boolean converted = false;
  /**
   * The handler is built with the constructing thread's looper, so its messages are handled on
   * that thread and not on the worker.
   */
  Handler handler = new RecorderMessageHandler(this);

  void writeRawFile(File file)
  {
    DataOutputStream dos = null;
    try
    {
      dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
      AudioRecord record;
      // The recorder is captured once, so the loop ends when stopRecording nulls the field or a
      // new AudioRecord replaces it.
      synchronized (this)
      {
        record = this.audioRecord;
      }
      while (true)
      {
        int read;
        synchronized (this)
        {
          // The checks and the read share the monitor with stopRecording, so a read never runs on
          // a recorder that has been stopped or released.
          if (!this.recording || record == null || this.audioRecord != record)
            break;
          read = record.read(this.buffer, 0, this.buffer.length);
        }
        long sum = 0L;
        for (int j = 0; j < read; j++)
        {
          // DataOutputStream writes big-endian, so reversing the bytes stores each sample
          // little-endian.
          dos.writeShort(Short.reverseBytes(this.buffer[j]));
          // Each square is at most 32768 squared, which fits in an int before it is widened into
          // sum.
          sum += this.buffer[j] * this.buffer[j];
        }
        // mean power of the chunk in decibels
        this.volume = (10.0D * Math.log10((double)sum / read));
        Log.i("INFO", "分贝值:" + this.volume);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (dos != null)
      {
        try
        {
          dos.flush();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        finally
        {
          try
          {
            dos.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
  }

  private String createFileName()
  {
    String mainId = (String)AccessTokenKeeper.readAccessToken(this.context).get("main_id");
    // Four S letters pad milliseconds to four digits, so the name is the main_id token value
    // followed by an 18-digit timestamp.
    String time = new SimpleDateFormat("yyyyMMddHHmmssSSSS").format(new Date(System.currentTimeMillis()));
    return mainId + time;
  }

  private void initRecorder()
  {
    // Source 1, channel 16 and encoding 2 are the platform's microphone, mono-input and 16-bit PCM
    // constants. The buffer holds as many shorts as the minimum size in bytes.
    int minBufferSize = AudioRecord.getMinBufferSize(8000, 16, 2);
    this.buffer = new short[minBufferSize];
    this.audioRecord = new AudioRecord(1, 8000, 16, 2, minBufferSize);
  }

  final void deleteRawFile()
  {
    new File(this.rawPath).delete();
  }

  @Override
  public void startRecording()
  {
    if (this.recording)
      return;
    if (this.audioRecord == null)
      initRecorder();
    this.recording = true;
    this.audioRecord.startRecording();
    new Thread(new ConvertTask(this)).start();
  }

  @Override
  public void setState(int state)
  {
    this.state = state;
  }

  @Override
  public void attachContext(Context context)
  {
    this.context = context;
    // While recording, the paths in use by the worker are kept; only the context is replaced.
    if (this.recording)
      return;
    File recordDir = new File(FileUtils.getRecordDir());
    if (!recordDir.exists())
      recordDir.mkdir();
    // Paths are rebuilt only when external storage reports mounted; otherwise the previous values
    // remain, and they may be null.
    if (Environment.getExternalStorageState().equals("mounted"))
    {
      String fileName = createFileName();
      this.rawName = (fileName + ".raw");
      this.mp3Name = (fileName + ".mp3");
      this.rawPath = FileUtils.getRecordPath(this.rawName);
      this.mp3Path = FileUtils.getRecordPath(this.mp3Name);
    }
  }

  @Override
  public void setStateListener(RecordStateListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void stopRecording()
  {
    if (!this.recording)
      return;
    synchronized (this)
    {
      this.recording = false;
      if (this.audioRecord != null)
      {
        this.audioRecord.stop();
        this.audioRecord.release();
        this.audioRecord = null;
      }
    }
    // With the context cleared, attachContext must be called again before a new file name can be
    // built.
    this.context = null;
  }

  @Override
  public void sendRecording()
  {
    stopRecording();
    // Both files are only scheduled for removal when the process exits.
    new File(this.rawPath).deleteOnExit();
    new File(this.mp3Path).deleteOnExit();
  }

  @Override
  public double getVolume()
  {
    return this.volume;
  }

  public String getMp3Path()
  {
    // Returns the bare file name built in attachContext, not the full path held in mp3Path.
    return this.mp3Name;
  }
}
